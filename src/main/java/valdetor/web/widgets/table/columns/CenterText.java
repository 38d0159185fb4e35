/*
 * A default table cell whose only change is centered alignment.
 */
package valdetor.web.widgets.table.columns;

import valdetor.web.widgets.table.DefaultTableCell;

public class CenterText extends DefaultTableCell
	{
	public CenterText()
		{
		setAlignment(ALIGN_CENTER);
		}
	}
