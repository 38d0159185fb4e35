/*
 * Overrides only the cell tag, so all other rendering comes from TableRow.
 */
package valdetor.web.qhtml;

/**
 * The header row of a Table: its cells render as th.
 */
public class TableHeader extends TableRow
{
	@Override
	String getCellTag()
	{
		return "th";
	}
}
