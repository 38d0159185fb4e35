/*
 * Conversion is lenient for formatted amounts, and division uses a fixed scale and rounding.
 */
package valdetor.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

import valdetor.util.NString;

/**
 * BigDecimal reading and arithmetic.
 */
public class BDMath
{
	/** Reads "1,234.50", "$1,234.50", "12.5%" or "-3"; null for blank or unreadable text. */
	public static BigDecimal convert(String str)
	{
		if (NString.blank(str))
		{
			return null;
		}
		try
		{
			// "$1,234.50" becomes "1234.50"; "12.5%" becomes 12.5, not 0.125; "(3)" fails and
			// gives null.
			return new BigDecimal(NString.removeChars(str.trim(), "$,% "));
		}
		catch (NumberFormatException ex)
		{
			return null;
		}
	}

	/** a/b at nScale, half-up. */
	public static BigDecimal divide(BigDecimal bdA, BigDecimal bdB, int nScale)
	{
		// A zero divisor throws ArithmeticException; 1/3 at scale 2 is 0.33.
		return bdA.divide(bdB, nScale, RoundingMode.HALF_UP);
	}
}
