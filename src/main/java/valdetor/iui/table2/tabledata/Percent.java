/*
 * The value is divided by 100 before formatting, because the percent format multiplies by 100.
 */
package valdetor.iui.table2.tabledata;

import java.math.BigDecimal;
import java.text.NumberFormat;

import valdetor.math.BDMath;

/**
 * Display text of a percent cell. Values are whole percentages, so 12.5 shows as 12.5%.
 */
public class Percent extends Number
{
	static final BigDecimal BD100 = new BigDecimal(100);

	@Override
	protected String format(BigDecimal bd)
	{
		NumberFormat pf = NumberFormat.getPercentInstance();
		pf.setMaximumFractionDigits(4);
		// 12.5 becomes 0.125000, which formats as "12.5%"; at most four fraction digits are shown.
		return pf.format(BDMath.divide(bd, BD100, 6));
	}
}
