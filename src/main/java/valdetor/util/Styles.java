/*
 * Turns BigDecimal amounts into display strings through one shared instance. Each method maps null
 * to an empty string and builds its NumberFormat on every call, so no formatter state is shared
 * between threads.
 */
package valdetor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Currency and percent formats.
 */
public class Styles
{
	/**
	 * Created eagerly when the class loads; getInstance always hands back this same object.
	 */
	static final Styles styles = new Styles();

	public static Styles getInstance()
	{
		return styles;
	}

	/** US currency, e.g. "$1,234.50". */
	public String CFormat(BigDecimal bd)
	{
		if (bd == null)
		{
			return "";
		}
		return NumberFormat.getCurrencyInstance(Locale.US).format(bd);
	}

	/** A fraction as a percent, e.g. 0.125 gives "12.5%". */
	public String PFormat(BigDecimal bd)
	{
		if (bd == null)
		{
			return "";
		}
		NumberFormat nf = NumberFormat.getPercentInstance(Locale.US);
		// Without this the percent format keeps no fraction digits, so 0.125 would print without
		// its decimal part.
		nf.setMaximumFractionDigits(4);
		return nf.format(bd);
	}

	/** A whole percentage with two decimals, e.g. 12.5 gives "12.50%". */
	public String P2Format100(BigDecimal bd)
	{
		if (bd == null)
		{
			return "";
		}
		// Takes the value as already multiplied by 100, unlike PFormat; HALF_UP turns 12.345 into
		// "12.35%".
		return bd.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
	}
}
