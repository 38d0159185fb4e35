package valdetor.iui.table2.tabledata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

public class TableDataTest
{
	@Test
	void cellsShowNullAsEmptyNumbersFormattedAndOtherTextUnchanged()
	{
		java.util.Date d = new java.util.Date(1700000000000L);
		NumberFormat pf = NumberFormat.getPercentInstance();
		pf.setMaximumFractionDigits(4);

		assertEquals("", new Currency().getValue(null));
		assertEquals("", new Date().getValue(null));
		assertEquals(NumberFormat.getCurrencyInstance().format(new BigDecimal("1234.5")), new Currency().getValue("$1,234.50"));
		assertEquals(pf.format(new BigDecimal("0.125")), new Percent().getValue(new BigDecimal("12.5")));
		assertEquals("n/a", new Number().getValue("n/a"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(d), new Date().getValue(d));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d), new DateTime().getValue(d));
	}
}
