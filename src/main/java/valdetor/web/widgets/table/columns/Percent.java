/*
 * Shows String or BigDecimal values as percentages, right aligned. The stored value is a whole
 * percent, so 12.5 means 12.5 percent. Posted text is parsed to a BigDecimal without dividing, so
 * it stays in the same whole-percent form.
 */
package valdetor.web.widgets.table.columns;

import java.math.BigDecimal;

import valdetor.math.BDMath;
import valdetor.util.Debug;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.DefaultTableCell;

public class Percent extends DefaultTableCell
	{
	java.text.NumberFormat pf=java.text.NumberFormat.getPercentInstance();
	static final BigDecimal bd100=new BigDecimal(100);

	public Percent()
		{
		// Allows up to four decimal places after the percent scaling.
		pf.setMaximumFractionDigits(4);
		setAlignment(ALIGN_RIGHT);
		}

	@Override
	protected String getFormattedValue(Table table,Object o,int nRow,int nCol)
		{
			String str="";
			BigDecimal bd=null;

			if (o instanceof String) bd=BDMath.convert((String) o);
			else if (o instanceof BigDecimal) bd=(BigDecimal)o;

			if (bd!=null)
			{
				// The percent format multiplies by 100, so the value is first divided by 100 at
				// scale 6: 12.5 becomes 0.125 and prints as 12.5%.
				bd=BDMath.divide(bd,bd100,6);
				str=pf.format(bd);
			}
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
					Debug.getInstance().log(ex);
				}
			}
			return o;
		}
	}
