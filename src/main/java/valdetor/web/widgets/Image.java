/*
 * Renders an image and can wrap it in a submit button; on post it detects whether that button was
 * the one clicked. The button's name comes from InputBase's input name, so the browser sends a
 * parameter under that name when this image submits the form. post then stores the value, flags
 * the hit and registers this component as the page's hit component.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class Image extends InputBase
{
	String strHREF = null;
	String strHeight;
	String strWidth;
	String strType;
	/**
	 * Set only by post and never reset here, so it stays true for the life of this instance.
	 */
	boolean bWasHit = false;

	public Image()
	{
	}

	public Image(String href)
	{
		strHREF = href;
	}

	public void setHREF(String href)
	{
		strHREF = href;
	}

	public String getHREF()
	{
		return strHREF;
	}

	public void setHeight(String height)
	{
		strHeight = height;
	}

	public void setWidth(String width)
	{
		strWidth = width;
	}

	public void setType(String type)
	{
		strType = type;
	}

	@Override
	public void write(PageContext pc, Writer os) throws IOException
	{
		// No markup at all is written without a source, so a blank HREF hides both the image and
		// its button.
		if( !NString.blank(strHREF) )
		{
			// Type "submit" wraps the image in a submit button named by getInputName; stopPropagation
			// keeps the click from reaching enclosing handlers.
			if (!NString.blank(strType) && strType.equals("submit")) {
				os.write("<button type=\"submit\" name=\"" + getInputName() + "\" onclick=\"event.stopPropagation()\">");
			}
			os.write("<img src=\"" + strHREF + "\"");
			os.write(getTooltipAtrribute());
			if( !NString.blank(strHeight) )
			{
				os.write(" height=\"" + strHeight + "\"");
			}
			if( !NString.blank(strWidth) )
			{
				os.write(" width=\"" + strWidth + "\"");
			}
			os.write(getAttributeSetters());
			os.write(getOnScripts());

			os.write(" " + getHtmlDataKey());
			os.write("/>\n");
			// Closes the button opened above; repeating the same test keeps the tags paired.
			if (!NString.blank(strType) && strType.equals("submit")) {
				os.write("</button>");
			}
		}
	}

	@Override
	public void post(PageContext pc)
	{
		// need to look for inputname
		if( NString.equals(strType, "submit") && (getInputName() != null) )
		{
			String value = pc.getParameter(getInputName());
			if( value != null )
			{
				strValue = value;
				bWasHit = true;
				getPage().setHitComponent(this);
			}

			if( isBlank() )
			{
				strValue = strDefaultValue;
			}
		}
	}

	public boolean wasHit()
	{
		return bWasHit;
	}
}
