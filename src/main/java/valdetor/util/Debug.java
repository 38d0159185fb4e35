/*
 * One shared instance writes everything to standard error.
 */
package valdetor.util;

/**
 * Logs messages and errors to standard error.
 */
public class Debug
{
	/**
	 * Created when the class loads.
	 */
	static final Debug debug = new Debug();

	public static Debug getInstance()
	{
		return debug;
	}

	public void log(String str)
	{
		System.err.println(str);
	}

	public void log(Throwable t)
	{
		// printStackTrace writes to standard error, like log(String).
		t.printStackTrace();
	}

	/** Logs where it was called from. */
	public static void logStackTrace()
	{
		new Throwable("Stack trace").printStackTrace();
	}
}
