/*
 * Builds a style element from selector rules. Rules are made on demand through get, and selectors
 * left with no properties are skipped when rendering.
 */
package valdetor.web.qhtml;

import java.util.HashMap;

public class Styles extends Element
{

	HashMap<String, Style> hm;
	
	public Styles()
	{
		hm = new HashMap<String, Style>();
	}
	
	/**
	 * Creates and stores an empty Style for a new selector, so get("td").add("padding", "2px")
	 * later renders as "td {\n  padding: 2px; }\n".
	 */
	public Style get(String strKey)
	{
		Style s = hm.get(strKey);
		if (s == null)
		{
			s = new Style();
			hm.put(strKey, s);
		}
		return s;
	}

	@Override
	public void appendHTML(StringBuilder sb)
	{
		sb.append("<style>\n");
		for (String strKey:hm.keySet())
		{
			Style s = hm.get(strKey);
			if (s.hasKeys())
			{
				sb.append(strKey);
				sb.append(" {\n");
				s.append(sb);
				sb.append("}\n");
			}
		}

		sb.append("</style>\n");
	}

	@Override
	public String getStringRepresentation()
	{
		return "<styles>";
	}

}
