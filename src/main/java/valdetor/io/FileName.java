/*
 * Works on a name's text only and never touches the disk.
 */
package valdetor.io;

/**
 * File name helpers.
 */
public class FileName
{
	/** The extension without the dot, "" when none. */
	public static String getExtension(String strName)
	{
		if (strName == null)
		{
			return "";
		}
		int nDot = strName.lastIndexOf('.');
		// A dot before the last separator belongs to a folder name, so "a.b/c" gives "" and
		// "a/c.txt" gives "txt".
		int nSlash = Math.max(strName.lastIndexOf('/'), strName.lastIndexOf('\\'));
		if (nDot < 0 || nDot < nSlash)
		{
			return "";
		}
		return strName.substring(nDot + 1);
	}

	/** Replaces chars unsafe in a file name with "_". */
	public static String zapBadCharacters(String strName)
	{
		// Also replaces the control chars 0 to 31.
		return strName.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1F]", "_");
	}
}
