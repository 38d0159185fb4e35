/*
 * Reuses Date's handling with a pattern that includes the time.
 */
package valdetor.iui.table2.tabledata;

/**
 * Display text of a date and time cell: a java.util.Date as yyyy-MM-dd HH:mm:ss.
 */
public class DateTime extends Date
{
	@Override
	protected String getPattern()
	{
		return "yyyy-MM-dd HH:mm:ss";
	}
}
