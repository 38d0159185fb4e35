/*
 * Forwards every count, name, class and value call straight to the wrapped TableModel. The wrapper
 * keeps no copy, so it always shows the model's current contents, and it fires no change events of
 * its own.
 */
package valdetor.web.widgets.table;

import javax.swing.table.AbstractTableModel;

/**
 * Shows a TableModel as the model that ColumnLayout and RowMap take.
 */
public class ModelWrapper extends AbstractTableModel
{
	/**
	 * Every method dereferences this, so it must not be null.
	 */
	TableModel model;

	public ModelWrapper(TableModel model)
	{
		this.model = model;
	}

	@Override
	public int getRowCount()
	{
		return model.getRowCount();
	}

	@Override
	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	@Override
	public String getColumnName(int nCol)
	{
		return model.getColumnName(nCol);
	}

	@Override
	public Class<?> getColumnClass(int nCol)
	{
		return model.getColumnClass(nCol);
	}

	@Override
	public Object getValueAt(int nRow, int nCol)
	{
		return model.getValueAt(nRow, nCol);
	}
}
