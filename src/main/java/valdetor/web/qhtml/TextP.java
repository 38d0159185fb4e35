/*
 * Text wrapped in a styled p element. It can be built from a string, an int such as 42 (stored as
 * "42") or a date formatted by DateUtil.getDatabaseStandard.
 */
package valdetor.web.qhtml;

import java.util.Date;

import valdetor.util.DateUtil;
import valdetor.util.Internet;

public class TextP extends Element
{
	
	String str;
	
	public TextP(String str)
	{
		this.str = str;
	}

	public TextP(int n)
	{
		this.str = "" + n;
	}
	
	public TextP(Date d)
	{
		str = DateUtil.getDatabaseStandard(d);
	}

	@Override
	public void appendHTML(StringBuilder sb)
	{
		sb.append("<p");
		appendStylesAttribute(sb);
		sb.append(">\n");
		sb.append(Internet.normalize(str));
		sb.append("</p>\n");
	}

	@Override
	public String getStringRepresentation()
	{
		// Prefixed with "P ", so when sorting TextP cells only the text after this common prefix
		// sets the order.
		return "P " + str;
	}

}
