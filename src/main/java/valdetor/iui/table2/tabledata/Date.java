/*
 * DateTime overrides only the pattern.
 */
package valdetor.iui.table2.tabledata;

import java.text.SimpleDateFormat;

/**
 * Display text of a date cell: a java.util.Date as yyyy-MM-dd, "" for null, anything else as its text.
 */
public class Date
{
	/**
	 * Subclasses override this to change the format.
	 */
	protected String getPattern()
	{
		return "yyyy-MM-dd";
	}

	public String getValue(Object oValue)
	{
		if (oValue == null) return "";
		// A new SimpleDateFormat per call, because one instance is not safe to share between
		// threads.
		if (oValue instanceof java.util.Date) return new SimpleDateFormat(getPattern()).format((java.util.Date)oValue);
		return oValue.toString();
	}
}
