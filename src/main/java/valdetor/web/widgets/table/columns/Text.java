/*
 * A default table cell whose only change is left alignment.
 */
package valdetor.web.widgets.table.columns;

import valdetor.web.widgets.table.DefaultTableCell;

public class Text extends DefaultTableCell
	{
	public Text()
		{
		setAlignment(ALIGN_LEFT);
		}
	}
