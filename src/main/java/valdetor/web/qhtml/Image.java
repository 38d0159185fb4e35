/*
 * Renders an img tag whose src and alt values are single-quoted. Width and height attributes are
 * added only when they have been set to positive values.
 */
package valdetor.web.qhtml;

import valdetor.util.Internet;
import valdetor.util.NString;

public class Image extends Element
{

	String str;
	String strHREF;
	/**
	 * The -1 default keeps the width and height attributes out of the output until setSize is
	 * called with positive values.
	 */
	int nWidth = -1;
	int nHeight = -1;
	
	public Image(String str, String strHREF)
	{
		this.str = str;
		this.strHREF = strHREF;
	}

	@Override
	public void appendHTML(StringBuilder sb)
	{
		String strSrc = strHREF;
		// Quote characters become %22 and %27 so the value cannot end the single-quoted src
		// attribute early. A null href is written as the text "null" by StringBuilder.
		if (strSrc != null && strSrc.contains("\""))
		{
			strSrc = NString.replaceAll(strSrc, "\"", "%22");
		}
		if (strSrc != null && strSrc.contains("'"))
		{
			strSrc = NString.replaceAll(strSrc, "'", "%27");
		}
		sb.append("<img src='");
		sb.append(strSrc);
		sb.append("' alt='");
		sb.append(Internet.normalize(str));
		sb.append("'");
		if (nWidth > 0)
		{
			sb.append(" width=\"");
			sb.append(nWidth);
			sb.append("\"");
		}
		if (nHeight > 0)
		{
			sb.append(" height=\"");
			sb.append(nHeight);
			sb.append("\"");
		}
		appendStylesAttribute(sb);
		sb.append(">\n");
	}
	
	/**
	 * Sets both the HTML attributes and pt-based styles, so setSize(40, 20) emits width="40",
	 * height="20" and style entries of 40pt and 20pt.
	 */
	public void setSize(int nWidth, int nHeight)
	{
		this.nWidth = nWidth;
		this.nHeight = nHeight;
		setStyle("width", "" + nWidth + "pt");
		setStyle("height", "" + nHeight + "pt");
	}

	@Override
	public String getStringRepresentation()
	{
		return "IMG " + strHREF;
	}

}
