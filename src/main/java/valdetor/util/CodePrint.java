/*
 * Numbers each line from 1.
 */
package valdetor.util;

/**
 * Prints code to standard output with line numbers.
 */
public class CodePrint
{
	String strCode;

	public CodePrint(String strCode)
	{
		this.strCode = strCode;
	}

	public void print()
	{
		// Empty lines keep their number; with "\r\n" endings the '\r' stays at each line end, and
		// a final newline prints one extra empty numbered line.
		String[] astrLines = NString.tokenize(strCode, "\n");
		for (int n = 0; n < astrLines.length; n++)
		{
			System.out.println((n + 1) + ": " + astrLines[n]);
		}
	}
}
