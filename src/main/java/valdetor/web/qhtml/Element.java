/*
 * Base for the HTML builder elements, giving each one an optional inline style map. Subclasses
 * write their own markup in appendHTML and call appendStylesAttribute inside their opening tag.
 */
package valdetor.web.qhtml;

import java.util.HashMap;

public abstract class Element
{

	/**
	 * Created on the first setStyle call. Setting a key that is already present overwrites its
	 * value.
	 */
	HashMap<String, String> hmStyles;
	
	public Element()
	{
		
	}

	public abstract String getStringRepresentation();
	public abstract void appendHTML(StringBuilder sb);
	
	public void setStyle(String strKey, String strValue)
	{
		if (hmStyles == null)
		{
			hmStyles = new HashMap<String, String>();
		}
		hmStyles.put(strKey, strValue);
	}

	/**
	 * Writes nothing when there are no styles; otherwise writes ` style="k: v; " ` in HashMap
	 * iteration order, not insertion order.
	 */
	public void appendStylesAttribute(StringBuilder sb)
	{
		if (hmStyles != null
		&& !hmStyles.isEmpty())
		{
			sb.append(" style=\"");
			for (String strKey:hmStyles.keySet())
			{
				sb.append(strKey);
				sb.append(": ");
				sb.append(hmStyles.get(strKey));
				sb.append("; ");
			}
			sb.append("\" ");
		}
	}

}
