/*
 * Adds a tooltip with its own colours to each row.
 */
package valdetor.iui.table2;

import java.awt.Color;

/**
 * A column that also gives a tooltip, with its colours, for each row.
 */
public interface ITableModelColumnExtended extends ITableModelColumn
{
	String getToolTip(int nRow);

	Color getTipForegroundColor(int nRow);

	Color getTipBackgroundColor(int nRow);
}
