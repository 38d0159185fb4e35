/*
 * Name, cell type and value for each row of one column.
 */
package valdetor.iui.table2;

/**
 * One column of a table model.
 */
public interface ITableModelColumn
{
	String getColumnName();

	ColumnDefinition getColumnDefinition();

	Object getValueAt(int nRow);
}
