/*
 * Shows String or BigDecimal values as right-aligned currency in the default locale, and parses
 * posted text back into a BigDecimal.
 */
package valdetor.web.widgets.table.columns;

import java.math.BigDecimal;

import valdetor.math.BDMath;
import valdetor.util.Debug;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.DefaultTableCell;

public class Currency extends DefaultTableCell
{
	final java.text.NumberFormat cf=java.text.NumberFormat.getCurrencyInstance();

	public Currency()
	{
		setAlignment(ALIGN_RIGHT);
	}

	protected String getFormattedValue(Table table,Object o,int nRow,int nCol)
		{
			String str="";
			BigDecimal bd=null;

			// Values that are neither String nor BigDecimal, null included, show as empty text.
			if (o instanceof String) bd=BDMath.convert((String) o);
			else if (o instanceof BigDecimal) bd=(BigDecimal)o;

			if (bd!=null) str=cf.format(bd);
			return str;
		}

	public Object getTableCellValueFromPost(Table table,String strPost,int nRow,int nCol)
		{
			Object o=null;
			if (strPost!=null)
			{
				try
				{
					o=BDMath.convert(strPost);
				}catch (Exception ex)
				{
					// If the conversion throws, it is logged and the cell value becomes null.
					Debug.getInstance().log(ex);
				}
			}
			return o;
		}
}
