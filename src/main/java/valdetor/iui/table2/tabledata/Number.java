/*
 * Values are read leniently and formatted with the locale's number format; Currency and Percent
 * override format.
 */
package valdetor.iui.table2.tabledata;

import java.math.BigDecimal;
import java.text.NumberFormat;

import valdetor.math.BDMath;

/**
 * Display text of a number cell: "" for null, text that is no number unchanged.
 */
public class Number
{
	public String getValue(Object oValue)
	{
		if (oValue == null) return "";
		BigDecimal bd;
		if (oValue instanceof BigDecimal) bd = (BigDecimal)oValue;
		else bd = BDMath.convert(oValue.toString());
		// In an English locale 1234.50 shows as "1,234.5".
		return bd == null ? oValue.toString() : format(bd);
	}

	/**
	 * Default locale format, with at most three fraction digits.
	 */
	protected String format(BigDecimal bd)
	{
		return NumberFormat.getNumberInstance().format(bd);
	}
}
