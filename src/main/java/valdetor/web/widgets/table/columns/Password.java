package valdetor.web.widgets.table.columns;

import valdetor.util.NString;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.TableCell;

public class Password implements TableCell
{
	@Override
public String getTableCellHTML(Table table,Object o,boolean bEditable,int nRow,int nCol)
		{
			int nWidth=table.getColumnModel().getModelColumnWidth(nCol);
			String strName=table.getModel().getModelName()+"_R"+nRow+"_C"+nCol;
			// The stored value is not written into the page; the field starts empty.
			String str="<input type=\"password\" value=\"\" name=\""+strName+"\"";
			if (bEditable)
			{
				str+=" autocomplete=\"off\"  spellcheck=\"false\" ";
			}
			else
			{
				str+=" readonly ";
			}
			String strStyle="";
			if (nWidth>0)
			{
				strStyle+="width:"+nWidth+"px;";
			}
			if (!NString.blank(strStyle)) str+=" style=\""+strStyle+"\" ";
			str+=">\n";
			return str;
		}

	@Override
public Object getTableCellValueFromPost(Table table,String strPost,int nRow,int nCol)
		{
			// The posted text comes back unchanged, with no trimming or conversion. An empty post
			// (the field left as written) yields null, so the stored password is kept.
			return (strPost==null||strPost.isEmpty())?null:strPost;
		}

	@Override
	public int getCharacterCountWidth(Object o)
		{
		// Fixed width of 20 characters, whatever the value.
		return 20;
		}
		
	public String convertToString(Class cReference,Object o)
		{
		// Only String or null values are accepted. Other types throw ClassCastException.
		return (String)o;
		}
		
	public Object convertToObject(Class cReference,String str)
		{
		return str;
		}
		
	public int getAlignment(Class cReference,Object o)
		{
		return 0;
		}
		
	public int compare(Class cReference,Object o1,Object o2)
		{
		return NString.compare((String)o1,(String) o2);
		}

}
