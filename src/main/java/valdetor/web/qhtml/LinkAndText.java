/*
 * Renders an anchor around normalized link text. Quote characters in the href are percent-encoded
 * so the single-quoted attribute stays intact.
 */
package valdetor.web.qhtml;

import valdetor.util.Internet;
import valdetor.util.NString;

public class LinkAndText extends Element
{
	
	String strText;
	String strHREF;
	
	public LinkAndText(String str, String strHREF)
	{
		strText = str;
		this.strHREF = strHREF;
	}

	@Override
	public void appendHTML(StringBuilder sb)
	{
		// strHREF must not be null, because contains would throw a NullPointerException.
		String str = strHREF;
		if (str.contains("\""))
		{
			str = NString.replaceAll(str, "\"", "%22");
		}
		if (str.contains("'"))
		{
			str = NString.replaceAll(str, "'", "%27");
		}
		sb.append("<a href='");
		sb.append(str);
		sb.append("'");
		appendStylesAttribute(sb);
		sb.append(">\n");
		sb.append(Internet.normalize(strText));
		sb.append("</a>\n");
	}

	@Override
	public String getStringRepresentation()
	{
		return "A " + strText;
	}

}
