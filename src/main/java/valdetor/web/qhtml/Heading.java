/*
 * Renders text inside an H tag built from the given level. The level is not checked, and the text
 * goes through Internet.normalize before it is output.
 */
package valdetor.web.qhtml;

import valdetor.util.Internet;

public class Heading extends Element
{
	
	int nLevel;
	String strText;
	
	public Heading(int nLevel, String strText)
	{
		this.nLevel = nLevel;
		this.strText = strText;
	}

	@Override
	public void appendHTML(StringBuilder sb)
	{
		sb.append("<H" + nLevel);
		appendStylesAttribute(sb);
		sb.append(">\n");
		sb.append(Internet.normalize(strText));
		sb.append("</H" + nLevel + ">\n");
	}

	@Override
	public String getStringRepresentation()
	{
		// Plain summary text, for example "H2 Results", that other code can compare or sort on.
		return "H" + nLevel + " " + strText;
	}

}
