/*
 * Renders a cell as an HTML checkbox, reads the posted box back as Y or N, and converts Boolean
 * values to that Y/N form.
 */
package valdetor.web.widgets.table.columns;

import valdetor.util.NString;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.TableCell;

public class CheckBox implements TableCell
{
	@Override
public String getTableCellHTML(Table table,Object o,boolean bEditable,int nRow,int nCol)
		{
			String strV;
			if (o==null)
			{
					strV="";
			}
			else
			{
				strV=o.toString();
			}
			// The name joins model name, row and column, for example Orders_R3_C2, so a post can
			// be matched back to its cell.
			String strName=table.getModel().getModelName()+"_R"+nRow+"_C"+nCol;
			String str="<input type=\"checkbox\" value=\"Y\" name=\""+strName+"\"";
			if (!bEditable) str+=" readonly ";
			// Only the texts Y and true check the box; a null value becomes empty text and stays
			// unchecked.
			if  (strV!=null && (strV.equals("Y") || strV.equals("true"))) str+=" checked ";
			str+=">\n";
			return str;
		}

	@Override
	public Object getTableCellValueFromPost(Table table,String strPost,int nRow,int nCol)
	{
			// An unchecked box posts nothing, so a null post maps to N.
			return (strPost!=null && strPost.equals("Y")?"Y":"N");
	}

	@Override
	public int getCharacterCountWidth(Object o)
	{
		return 2;
	}
	
	public String convertToString(Class cReference,Object o)
	{
		if (o==null)
		{
			return "";
		}
		else if (o instanceof Boolean)
		{
			Boolean b=(Boolean)o;
			// Booleans become Y or N, the same text the renderer treats as checked.
			return b.booleanValue()?"Y":"N";
		}
		else return o.toString();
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
		// Both values must be Strings, or the cast throws.
		return NString.compare((String)o1,(String)o2);
		}

}
