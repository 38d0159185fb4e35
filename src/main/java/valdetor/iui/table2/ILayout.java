/*
 * The order of the list is the order the table shows.
 */
package valdetor.iui.table2;

import java.util.List;

/**
 * The columns a table shows, in order, and their widths.
 */
public interface ILayout
{
	/**
	 * Only the columns shown; model columns left out of it are hidden.
	 */
	List<ITableModelColumn> getShowingColumns();

	/**
	 * 0 or less leaves the width to the browser.
	 */
	int getWidth(ITableModelColumn column);
}
