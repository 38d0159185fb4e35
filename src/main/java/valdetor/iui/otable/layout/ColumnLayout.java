/*
 * Keeps one ColumnDefinition per model column, created lazily. Every public method goes through
 * getColumns, which rebuilds the list whenever its size differs from the model's column count. A
 * rebuild discards widths and visibility.
 */
package valdetor.iui.otable.layout;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import valdetor.iui.otable.converter.TableModelDataConverterRegistry;

/**
 * The view order, visibility and widths of a model's columns. Columns are rebuilt when the model's column count changes.
 */
public class ColumnLayout
{
	/**
	 * Set through setModel; null counts as no columns.
	 */
	TableModel model;
	ArrayList<ColumnDefinition> alColumns = new ArrayList<ColumnDefinition>();

	public void setModel(TableModel model)
	{
		this.model = model;
		// Clearing makes the next getColumns build definitions for the new model.
		alColumns.clear();
	}

	ArrayList<ColumnDefinition> getColumns()
	{
		int nCount = model == null ? 0 : model.getColumnCount();
		// Comparing counts is the only change check: a new model with the same column count keeps
		// the old settings.
		if (alColumns.size() != nCount)
		{
			alColumns.clear();
			for (int nCol = 0; nCol < nCount; nCol++)
			{
				alColumns.add(new ColumnDefinition(nCol));
			}
		}
		return alColumns;
	}

	/**
	 * The visible columns in view order.
	 */
	public List<ColumnDefinition> getVisible()
	{
		// A new list each call, so changing it does not change the layout.
		ArrayList<ColumnDefinition> alVisible = new ArrayList<ColumnDefinition>();
		for (ColumnDefinition cd : getColumns())
		{
			if (cd.bVisible) alVisible.add(cd);
		}
		return alVisible;
	}

	/**
	 * Sizes each column to its longest text, header included, at about half the font size per character.
	 */
	public void rightSizeAllColumns(int nFontSize, int nPadding)
	{
		// Cell text goes through the registry, so a converter's display text decides the width.
		TableModelDataConverterRegistry registry = TableModelDataConverterRegistry.getInstance();
		for (ColumnDefinition cd : getColumns())
		{
			String strName = model.getColumnName(cd.nModelColumn);
			int nMaxChars = strName == null ? 0 : strName.length();
			Class cClass = model.getColumnClass(cd.nModelColumn);
			// Reads every row, so the cost grows with the row count.
			for (int nRow = 0; nRow < model.getRowCount(); nRow++)
			{
				String strValue = registry.convertToString(cClass, model.getValueAt(nRow, cd.nModelColumn));
				if (strValue != null && strValue.length() > nMaxChars) nMaxChars = strValue.length();
			}
			// With header "Name", longest value "Alexandra" (9 chars), font 14 and padding 4:
			// 9*14/2 + 2*4 = 63 + 8 = 71.
			cd.nWidth = nMaxChars * nFontSize / 2 + 2 * nPadding;
		}
	}

	public void setVisibleByColumnName(String strName, boolean bVisible)
	{
		for (ColumnDefinition cd : getColumns())
		{
			// Every column with that name is changed, not only the first; a null name changes
			// none.
			if (strName != null && strName.equals(model.getColumnName(cd.nModelColumn))) cd.bVisible = bVisible;
		}
	}

	public void hideAll()
	{
		// Only visibility changes; widths are kept.
		for (ColumnDefinition cd : getColumns()) cd.bVisible = false;
	}

	public void showAll()
	{
		for (ColumnDefinition cd : getColumns()) cd.bVisible = true;
	}
}
