package valdetor.web.widgets.table.columns;

import valdetor.web.widgets.table.DefaultTableCell;

public class CenterText extends DefaultTableCell
	{
	public CenterText()
		{
		// Alignment 1 means centred, as Date's style switch renders it.
		setAlignment(1);
		}
	}
