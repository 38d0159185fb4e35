/*
 * Holds one column's settings, which ColumnLayout changes directly through package access.
 */
package valdetor.iui.otable.layout;

/**
 * One column of a ColumnLayout: the model column it shows, its width and whether it is visible.
 */
public class ColumnDefinition
{
	/**
	 * Index of the column in the TableModel.
	 */
	int nModelColumn;
	int nWidth = 0;
	/**
	 * Columns start visible with width 0.
	 */
	boolean bVisible = true;

	public ColumnDefinition(int nModelColumn)
	{
		this.nModelColumn = nModelColumn;
	}

	public int getModelColumn()
	{
		return nModelColumn;
	}

	/**
	 * 0 leaves the width to the browser.
	 */
	public int getWidth()
	{
		return nWidth;
	}
}
