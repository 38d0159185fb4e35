/*
 * Presents one named field of every JSON object in an array as a text table column, looking values
 * up per row on demand.
 */
package valdetor.web.json;

import valdetor.iui.table2.ColumnDefinition;
import valdetor.iui.table2.ITableModelColumn;
import valdetor.json.JArray;

public class Column implements ITableModelColumn
    {
    String  strName;
    JArray  ja;

    public Column(JArray jaData,String strColumnName)
      {
      strName=strColumnName;
      ja=jaData;
      }

    @Override
    public String getColumnName()
      {
      return(strName);
      }

    @Override
    public ColumnDefinition getColumnDefinition()
      {
      return(ColumnDefinition.TEXT);
      }

    @Override
    public Object getValueAt(int nRow)
      {
      // Row n maps to the n-th object of the array; the cell is that object's string for this
      // column's name.
      return(ja.getObject(nRow).getStringForKey(strName));
      }

    public void setValueAt(Object objValue, int nRow)
      {
      }
    }
