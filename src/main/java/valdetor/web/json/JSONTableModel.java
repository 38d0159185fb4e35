/*
 * Adapts a JSON array to a table model: each row is one array object, and each added column reads
 * one key from it through a Column. Columns come from addColumn or from a comma-separated list. An
 * optional JSONTableLink supplies each row's URI, and external URIs are never offered.
 */
package valdetor.web.json;

import java.util.ArrayList;
import java.util.List;

import valdetor.iui.table2.ITableModel;
import valdetor.iui.table2.ITableModelColumn;
import valdetor.json.JArray;
import valdetor.util.NString;

public class JSONTableModel implements ITableModel
    {
    JArray                      ja;
    ArrayList<ITableModelColumn>   alColumns =new ArrayList<ITableModelColumn>();
    String                      strModelName = "JSON Response";
    JSONTableLink               link;

    public JSONTableModel(JArray jaData)
      {
      ja=jaData;
      }

    public void addColumn(String strColumnName)
      {
      alColumns.add(new Column(ja,strColumnName));
      }

    public void addColumnList(String strColumnList)
      {
      // A list such as "name,age" yields two columns, in that order.
      for (String strColumn : NString.splitBy(strColumnList, ','))
        {
        addColumn(strColumn);
        }
      }

    @Override
    public int getRowCount()
      {
      // A null array gives zero rows rather than failing.
      return(ja==null ? 0: ja.getSize());
      }

    public void setJSONLink(JSONTableLink newLink)
      {
      link=newLink;
      }

    public List<ITableModelColumn> getColumns()
      {
      return(alColumns);
      }

    public ITableModelColumn getColumn(String strColumnName)
      {
      ITableModelColumn col=null;
      // The loop does not stop at a match, so with duplicate names the last one added is returned;
      // the result is null when none matches.
      for (ITableModelColumn colTest : alColumns)
        {
        if (colTest.getColumnName().equals(strColumnName))
          col=colTest;
        }
      return(col);
      }

    public ITableModelColumn getColumn(int nColumn)
      {
      return(alColumns.get(nColumn));
      }

    @Override
    public String getRowUri(int nRow)
      {
      String strURI=null;
      // Without a link, every row URI is null.
      if (link!=null)
        strURI=link.getLink(ja.getObject(nRow));
      return(strURI);
      }

    public void setRowUri(int nRow,String strURI)
      {
      }

    @Override
    public String getExternalRowUri(int nRow)
      {
      return(null);
      }
    
    public void setExternalRowUri(int nRow,String strURI)
      {
      }
    
    @Override
    public boolean hasExternalUri()
      {
      return(false);
      }
    }
