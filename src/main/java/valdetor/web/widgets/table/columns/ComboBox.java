/*
 * Renders a cell as a select list built from the table's combo box model for that column, or as
 * the default cell HTML when the column has no model. The posted option value is returned
 * unchanged.
 */
package valdetor.web.widgets.table.columns;

import valdetor.util.Internet;
import valdetor.util.NString;
import valdetor.web.widgets.IComboBoxModel;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.table.DefaultTableCell;

public class ComboBox extends DefaultTableCell
{
	@Override
public String getTableCellHTML(Table table,Object o,boolean bEditable,int nRow,int nCol)
		{
		String str;
			IComboBoxModel model=table.getComboBoxModel(nCol);
			if (model!=null)
			{
				StringBuilder sb=new StringBuilder();
			
				// A null value is matched as empty text.
				String strValueIn=(o==null?"":o.toString());
			
				String strName=table.getModel().getModelName()+"_R"+nRow+"_C"+nCol;
				sb.append("<select ");
			
				sb.append(" name=\""+strName+"\"");
				// Browsers do not submit disabled fields, so a read-only cell posts no value.
				if (!bEditable) sb.append(" disabled ");
				sb.append(">\n");
			
				for (int nIndex=0;nIndex<model.getCount();nIndex++)
				{
					String strID=model.getUniqueID(nIndex);
					String strValue=model.getDisplay(nIndex);
					// The option's value is its unique ID and its text is the display string, both
					// passed through Internet.normalize.
					sb.append("<option value=\""+Internet.normalize(String.valueOf(strID))+"\"");
					// The option whose unique ID equals the cell value's text is preselected.
					if (NString.equals(model.getUniqueID(nIndex),strValueIn))
					{
						sb.append(" selected ");
					}
					sb.append(">");
					sb.append(Internet.normalize(String.valueOf(strValue)));
					sb.append("</option>\n");
				}
				sb.append("</select>\n");
				str=sb.toString();
			}
			else
			{
				str=super.getTableCellHTML(table,o,bEditable,nRow,nCol);
			}
			return str;
		}

	@Override
	public Object getTableCellValueFromPost(Table table,String strPost,int nRow,int nCol)
			{
	
			return strPost;
			}
}
