/*
 * Creates the file through File.createTempFile, splitting the given name into a prefix and a
 * suffix.
 */
package valdetor.io;

import java.io.File;
import java.io.IOException;

/**
 * Unique empty files in the temp folder.
 */
public class TempFile
{
	/** A new empty file keeping the extension of strName. */
	public static File createTempFile(String strName) throws IOException
	{
		String strExtension = FileName.getExtension(strName);
		// For example, "report.pdf" gives base "report" and extension "pdf", so the file is named
		// like "report_123.pdf".
		String strBase = strExtension.isEmpty() ? strName : strName.substring(0, strName.length() - strExtension.length() - 1);
		// A null suffix makes File.createTempFile use ".tmp".
		return File.createTempFile(strBase + "_", strExtension.isEmpty() ? null : "." + strExtension);
	}
}
