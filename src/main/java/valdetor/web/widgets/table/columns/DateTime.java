/*
 * Shows a java.util.Date as yyyy-MM-dd HH:mm:ss, right aligned, and parses posted text back with
 * that one pattern.
 */
package valdetor.web.widgets.table.columns;


import valdetor.util.Debug;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.DefaultTableCell;

public class DateTime extends DefaultTableCell
	{
	/**
	 * Used both to format and to parse, so a post must match this pattern.
	 */
	final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public DateTime()
		{
		setAlignment(ALIGN_RIGHT);
		}


	@Override
	protected String getFormattedValue(Table table,Object o,int nRow,int nCol)
		{
			String str="";
			if (o instanceof java.util.Date)
			{
				java.util.Date date=(java.util.Date)o;
				str=sdf.format(date);
			}
			return str;
		}

	@Override
	public Object getTableCellValueFromPost(Table table,String strPost,int nRow,int nCol)
		{
			Object o=null;
			// Text that fails to parse, an empty string included, is logged and returns null.
			if (strPost!=null)
			{
				try
				{
					o=sdf.parse(strPost);
				}catch (Exception ex)
				{
					Debug.getInstance().log(ex);
				}
			}
			return o;
		}

	@Override
	public int getCharacterCountWidth(Object o)
		{
		return 10;
		}
	}
