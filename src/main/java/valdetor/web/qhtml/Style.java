/*
 * Holds the CSS property/value pairs for one selector. Styles writes it into a style block.
 */
package valdetor.web.qhtml;

import java.util.HashMap;

public class Style
{
	HashMap<String, String> hm;
	
	public Style()
	{
		hm = new HashMap<String, String>();
	}

	public void add(String strKey, String strValue)
	{
		hm.put(strKey, strValue);
	}

	public boolean hasKeys()
	{
		return !hm.isEmpty();
	}

	/**
	 * Writes every pair on one line as "  key: value; " in HashMap order.
	 */
	public void append(StringBuilder sb)
	{
		for (String strKey:hm.keySet())
		{
			sb.append("  ");
			sb.append(strKey);
			sb.append(": ");
			sb.append(hm.get(strKey));
			sb.append("; ");
		}
	}

}
