/*
 * Inherits Number's null and text handling.
 */
package valdetor.iui.table2.tabledata;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * Display text of a currency cell, in the default locale's currency format.
 */
public class Currency extends Number
{
	@Override
	protected String format(BigDecimal bd)
	{
		// The output depends on the default locale, for example "$1,234.50" in a US locale.
		return NumberFormat.getCurrencyInstance().format(bd);
	}
}
