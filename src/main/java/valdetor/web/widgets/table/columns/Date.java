/*
 * Shows a java.util.Date as yyyy-MM-dd in a text input. When editable, clicking the input calls
 * ncal_popup; otherwise the input is readonly. The input takes the column's alignment and, when
 * set, its width. Posted text is parsed as yyyy-MM-dd first, then as MM/dd/yyyy.
 */
package valdetor.web.widgets.table.columns;


import valdetor.util.Debug;
import valdetor.util.Internet;
import valdetor.util.NString;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.DefaultTableCell;

public class Date extends DefaultTableCell
	{
	/**
	 * Pattern used for display, conversion to string and the first parse attempt.
	 */
	final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Fallback pattern, used only when parsing with the first pattern fails.
	 */
	final java.text.SimpleDateFormat sdf2 = new java.text.SimpleDateFormat("MM/dd/yyyy");

	public Date()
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
	public String getTableCellHTML(Table table,Object o,boolean bEditable,int nRow,int nCol)
		{
			// A width of zero or less adds no width style.
			int nWidth=table.getColumnModel().getModelColumnWidth(nCol);
			String strName=table.getModel().getModelName()+"_R"+nRow+"_C"+nCol;
			String str="<input type=\"text\" value=\""+Internet.normalize(getFormattedValue(table,o,nRow,nCol))+"\" name=\""+strName+"\"";
			if (bEditable)
			{
				str+=" autocomplete=\"off\"  spellcheck=\"false\" ";
				// stopPropagation keeps the click from bubbling to enclosing elements before the
				// popup opens.
				str+=" onclick=\"event.stopPropagation(); ncal_popup(this);\"";
			}
			else
			{
				str+=" readonly ";
			}
			String strStyle="";
			// The constructor sets right alignment, so unless it is changed this adds text-align:
			// right.
			switch (getAlignment())
				{
					case ALIGN_CENTER:
						strStyle+="text-align: center;";
						break;

					case ALIGN_RIGHT:
						strStyle+="text-align: right;";
						break;

					default:

						break;
				}
			if (nWidth>0)
			{
				if (bEditable)
				{
					strStyle+="width:"+nWidth+"px;";
				}
				else
				{
					strStyle+="width:"+nWidth+"px;";
				}
			}
			if (!NString.blank(strStyle)) str+=" style=\""+strStyle+"\" ";
			str+=">\n";
			return str;
		}

	@Override
public Object getTableCellValueFromPost(Table table,String strPost,int nRow,int nCol)
		{
			Object o=null;
			// A null or blank post returns null and is not logged.
			if (!NString.blank(strPost))
			{
				try
				{
					o=sdf.parse(strPost);
				}catch (Exception ex)
				{
					try
					{
						o=sdf2.parse(strPost);
					}
					catch (Exception pex)
					{
						// Only the second failure is logged; the cell value stays null.
						Debug.getInstance().log(pex);
					}
				}
			}
			return o;
		}

	@Override
	public int getCharacterCountWidth(Object o)
		{
		// Ten characters fit the yyyy-MM-dd form.
		return 10;
		}
		
	/**
	 * Dates use the display pattern, Strings pass through, and any other value gives empty text.
	 */
	public String convertToString(Class cReference,Object o)
		{
			String str="";
			if (o!=null)
			{
				if (o instanceof java.util.Date)
					{
						java.util.Date d=(java.util.Date)o;
						str=sdf.format(d);
					}
					else if (o instanceof String)
				{
					str=(String)o;
				}
			}
			return str;
		}
	}
