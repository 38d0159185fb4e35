/*
 * load reads the list, and isValidIP checks addresses against it, reloading the file itself once
 * the auto-reload period has passed. Every method is synchronized, so a reload never interleaves
 * with a check.
 */
package valdetor.net;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import valdetor.util.Debug;

/**
 * Allow list of client addresses read from a file: one address (127.0.0.1) or prefix ending in a
 * period (10.1.) per line; blank lines and # comments are skipped.
 */
public class IPValidator
{
	ArrayList<String> alAllowed = new ArrayList<>();
	File fLoaded;
	long nLoadedAt;
	/**
	 * -1 turns auto-reload off; 0 reloads on every check.
	 */
	long nReloadAfter = -1;

	public IPValidator()
	{
	}

	public synchronized void load(File fLoad) throws IOException
	{
		ArrayList<String> alLines = new ArrayList<>();
		for (String strLine : Files.readAllLines(fLoad.toPath(), StandardCharsets.UTF_8))
		{
			strLine = strLine.trim();
			if (!strLine.isEmpty() && !strLine.startsWith("#"))
			{
				alLines.add(strLine);
			}
		}
		// The new list replaces the old one only after the whole file was read, so a failing read
		// keeps the old rules.
		alAllowed = alLines;
		fLoaded = fLoad;
		nLoadedAt = System.currentTimeMillis();
	}

	/** The loaded file is read again by the first check made nMillis or more after the last load. */
	public synchronized void setAutoReloadAfter(long nMillis)
	{
		nReloadAfter = nMillis;
	}

	public synchronized boolean isValidIP(String strIP)
	{
		// Auto-reload only applies after a successful load, since fLoaded stays null until then.
		if (nReloadAfter >= 0 && fLoaded != null && System.currentTimeMillis() - nLoadedAt >= nReloadAfter)
		{
			try
			{
				load(fLoaded);
			}
			catch (IOException ex)
			{
				// The rules loaded before stay in force until the file can be read again.
				Debug.getInstance().log(ex);
				// Resetting the time makes the next attempt wait another full period instead of
				// retrying on every check.
				nLoadedAt = System.currentTimeMillis();
			}
		}
		if (strIP != null)
		{
			for (String strAllowed : alAllowed)
			{
				if (strAllowed.endsWith(".") ? strIP.startsWith(strAllowed) : strIP.equals(strAllowed))
				{
					return true;
				}
			}
		}
		return false;
	}
}
