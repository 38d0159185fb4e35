/*
 * Each cell type names the type the page's script sorts it by.
 */
package valdetor.iui.table2;

/**
 * The cell types of a table column.
 */
public enum ColumnDefinition
{
	TEXT("String"),
	CURRENCY("Number"),
	INTEGER("Number"),
	PERCENT("Number"),
	DATE_TIME("Date"),
	DATE("Date"),
	/**
	 * Component cells hold widgets, so there is no script type to sort by.
	 */
	COMPONENT(null);

	private final String strJavaScriptType;

	/**
	 * Several types share "Number" or "Date", so they sort the same way.
	 */
	ColumnDefinition(String strJavaScriptType)
	{
		this.strJavaScriptType = strJavaScriptType;
	}

	/**
	 * The type the page's script sorts by; null for a column it cannot sort.
	 */
	public String getJavaScriptType()
	{
		return strJavaScriptType;
	}
}
