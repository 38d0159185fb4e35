/*
 * Shows numbers as right-aligned text with default-locale grouping, and parses posted text back
 * into a BigDecimal.
 */
package valdetor.web.widgets.table.columns;

import java.math.BigDecimal;

import valdetor.math.BDMath;
import valdetor.util.Debug;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.DefaultTableCell;

public class Number extends DefaultTableCell
	{
	final java.text.NumberFormat cf=java.text.NumberFormat.getNumberInstance();

	public Number()
		{
		setAlignment(ALIGN_RIGHT);
		}

	@Override
	protected String getFormattedValue(Table table,Object o,int nRow,int nCol)
		{
			String str="";
			BigDecimal bd=null;

			if (o instanceof String) bd=BDMath.convert((String) o);
			else if (o instanceof BigDecimal) bd=(BigDecimal)o;
			else if (o!=null)
			{
				// Other non-null types, such as Integer, are shown by toString without locale
				// formatting.
				str=o.toString();
			}

			// Only String and BigDecimal input reach the number format.
			if (bd!=null) str=cf.format(bd);
			return str;
		}

	@Override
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
