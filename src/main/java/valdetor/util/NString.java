/*
 * Most methods accept null instead of throwing.
 */
package valdetor.util;

import java.util.ArrayList;

/**
 * Null-safe string helpers.
 */
public class NString
{
	public static boolean blank(String str)
	{
		// Text that is only whitespace counts as blank.
		return str == null || str.trim().isEmpty();
	}

	public static boolean isBlank(String str)
	{
		return blank(str);
	}

	public static boolean equals(String str1, String str2)
	{
		// Two nulls are equal.
		if (str1 == null)
		{
			return str2 == null;
		}
		return str1.equals(str2);
	}

	/** Orders null before any text. */
	public static int compare(String str1, String str2)
	{
		if (str1 == null)
		{
			return str2 == null ? 0 : -1;
		}
		if (str2 == null)
		{
			return 1;
		}
		return str1.compareTo(str2);
	}

	public static String trim(String str)
	{
		return str == null ? "" : str.trim();
	}

	/** Drops every char of strChars from str. */
	public static String removeChars(String str, String strChars)
	{
		if (str == null || strChars == null)
		{
			// Null input comes back unchanged.
			return str;
		}
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < str.length(); n++)
		{
			char ch = str.charAt(n);
			if (strChars.indexOf(ch) < 0)
			{
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** Replaces every occurrence of strFind, literally. */
	public static String replace(String str, String strFind, String strReplace)
	{
		// An empty strFind returns the text as it is, since String.replace would otherwise insert
		// the replacement between every character.
		if (str == null || strFind == null || strFind.isEmpty())
		{
			return str;
		}
		// A null replacement deletes the matches.
		return str.replace(strFind, strReplace == null ? "" : strReplace);
	}

	public static String replaceAll(String str, String strFind, String strReplace)
	{
		return replace(str, strFind, strReplace);
	}

	/** Splits at each char of strDelims, keeping empty tokens. */
	public static String[] tokenize(String str, String strDelims)
	{
		ArrayList<String> alTokens = new ArrayList<String>();
		// Null gives an empty array, while "" gives [""].
		if (str == null)
		{
			return new String[0];
		}
		int nStart = 0;
		for (int n = 0; n < str.length(); n++)
		{
			if (strDelims.indexOf(str.charAt(n)) >= 0)
			{
				alTokens.add(str.substring(nStart, n));
				nStart = n + 1;
			}
		}
		// Everything after the last delimiter is the final token, so "a,,b," gives ["a", "", "b",
		// ""].
		alTokens.add(str.substring(nStart));
		return alTokens.toArray(new String[0]);
	}

	public static String[] splitBy(String str, char ch)
	{
		// Splits at a single character.
		return tokenize(str, String.valueOf(ch));
	}

	/** Gives [before, after] at the first ch, or [str] when ch is absent. */
	public static String[] splitByFirst(String str, char ch)
	{
		int n = str.indexOf(ch);
		if (n < 0)
		{
			return new String[] { str };
		}
		// Only the first ch splits: "k=v=w" gives ["k", "v=w"].
		return new String[] { str.substring(0, n), str.substring(n + 1) };
	}

	/** "Y", "yes", "true" and "1" in any case are true. */
	public static boolean convertStringToBoolean(String str)
	{
		if (str == null)
		{
			return false;
		}
		String strT = str.trim();
		// Case is ignored and spaces around the value are trimmed; anything else, "0" and "no"
		// included, is false.
		return strT.equalsIgnoreCase("Y") || strT.equalsIgnoreCase("yes") || strT.equalsIgnoreCase("true") || strT.equals("1");
	}
}
