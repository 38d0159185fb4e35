/*
 * Both formats use the default time zone.
 */
package valdetor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Standard date text forms.
 */
public class DateUtil
{
	public static String getDatabaseStandard(Date d)
	{
		// A new formatter per call, because SimpleDateFormat is not safe to share between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	public static String getOasisDateTimeStandard(Date d)
	{
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(d);
	}
}
