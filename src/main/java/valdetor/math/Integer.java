/*
 * Stops at the first non-digit instead of failing.
 */
package valdetor.math;

/**
 * Lenient int reading.
 */
public class Integer
{
	/** The leading number of the text, e.g. " 50% " gives 50; 0 for null or no number. */
	public static int parse(String str)
	{
		if (str == null)
		{
			return 0;
		}
		String strT = str.trim();
		int n = 0;
		// One leading sign is allowed, so "+7" gives 7 and "-12abc" gives -12.
		if (n < strT.length() && (strT.charAt(n) == '-' || strT.charAt(n) == '+'))
		{
			n++;
		}
		int nStart = n;
		while (n < strT.length() && Character.isDigit(strT.charAt(n)))
		{
			n++;
		}
		// No digits, as in "-" or "abc", gives 0.
		if (n == nStart)
		{
			return 0;
		}
		try
		{
			return java.lang.Integer.parseInt(strT.substring(0, n));
		}
		catch (NumberFormatException ex)
		{
			// A number too big for int, such as "99999999999", gives 0.
			return 0;
		}
	}
}
