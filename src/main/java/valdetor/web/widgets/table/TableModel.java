/*
 * Describes the data a table widget reads and edits: a named model with typed columns, cell values
 * and editability by row and column, and, for each row shown, a link script and an update key that
 * identifies the row when an edited value is written back.
 */
package valdetor.web.widgets.table;

import valdetor.web.widgets.IScript;

public interface TableModel {
    public  String getModelName();
    public  boolean isEditable();
    public  int getRowCount();
    public  int getColumnCount();
    public  String getColumnName(int nCol);
    public  Class<?> getColumnClass(int nCol);
    public  boolean isCellEditable(int nRow,int nCol);
    public  Object getValueAt(int nRow,int nCol);
    public  IScript getRowLink(int nRowInView);
    public  String getRowUpdateKey(int nRowInView);
    /**
     * Receives the converted value, the row's update key and the model column.
     */
    public void setValueAt(Object value, String strRowKey, int nCol);
}
