/*
 * Identity mapping: the view shows model rows in order.
 */
package valdetor.iui.otable.rowmap;

import javax.swing.table.TableModel;

/**
 * Maps the rows of the view to the rows of the model; rows are shown in model order.
 */
public class RowMap
{
	public void setModel(TableModel model)
	{
	}

	public int getModelRow(int nViewRow)
	{
		// View row 3 is model row 3.
		return nViewRow;
	}
}
