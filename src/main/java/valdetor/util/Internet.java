/*
 * normalize and denormalize are meant as inverses for the five characters normalize escapes.
 */
package valdetor.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * HTML escaping and URL decoding.
 */
public class Internet
{
	/** Escapes & < > " ' for text and attribute values. */
	public static String normalize(String str)
	{
		if (str == null)
		{
			return "";
		}
		// One pass over the characters, so an '&' that was just produced is never escaped a second
		// time.
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < str.length(); n++)
		{
			char ch = str.charAt(n);
			switch (ch)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** Reverses normalize, and reads numeric entities. */
	public static String denormalize(String str)
	{
		if (str == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		int n = 0;
		while (n < str.length())
		{
			char ch = str.charAt(n);
			// An entity runs from '&' to the next ';'.
			int nEnd = ch == '&' ? str.indexOf(';', n) : -1;
			// "&;" gives an empty entity, which decodeEntity rejects.
			String strEntity = nEnd > n ? str.substring(n + 1, nEnd) : null;
			String strChar = strEntity == null ? null : decodeEntity(strEntity);
			// Unknown entities are kept literally: "a &lt; b &x; c" gives "a < b &x; c".
			if (strChar == null)
			{
				sb.append(ch);
				n++;
			}
			else
			{
				sb.append(strChar);
				// Skips past the ';' so the entity is not read again.
				n = nEnd + 1;
			}
		}
		return sb.toString();
	}

	static String decodeEntity(String strEntity)
	{
		switch (strEntity)
		{
			case "amp": return "&";
			case "lt": return "<";
			case "gt": return ">";
			case "quot": return "\"";
			case "apos": return "'";
			default: break;
		}
		// Numeric entities in decimal or hex, so "&#39;" and "&#x27;" both give "'".
		if (strEntity.startsWith("#"))
		{
			try
			{
				boolean bHex = strEntity.startsWith("#x") || strEntity.startsWith("#X");
				// Bad digits or an invalid code point throw IllegalArgumentException, and the
				// entity then stays literal.
				int nCode = bHex ? java.lang.Integer.parseInt(strEntity.substring(2), 16) : java.lang.Integer.parseInt(strEntity.substring(1));
				return new String(Character.toChars(nCode));
			}
			catch (IllegalArgumentException ex)
			{
				return null;
			}
		}
		return null;
	}

	/** The text without markup. */
	public static String killTags(String str)
	{
		if (str == null)
		{
			return "";
		}
		// Removes each "<" to the next ">"; a "<" with no ">" after it, as in "a < b", stays.
		return str.replaceAll("<[^>]*>", "");
	}

	public static String url_decode(String str)
	{
		if (str == null)
		{
			return null;
		}
		// '+' becomes a space and %XX sequences are read as UTF-8.
		return URLDecoder.decode(str, StandardCharsets.UTF_8);
	}
}
