/*
 * Renders a text value as an HTML label; its setters first format dates, calendars, currency and
 * percentages into that text. When written, the text is trimmed and escaped, and an optional for
 * attribute ties the label to another element's id. With type submit, post acts as in Image: a
 * parameter under the input name marks the label as hit and registers it with the page.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import valdetor.util.NString;
import valdetor.util.Styles;

public class Label extends InputBase
{
	/**
	 * Date-only pattern used by setValue(Date) and setValue(Calendar); setValueDT uses the second
	 * pattern, which adds the time of day. Each label holds its own formatter instances.
	 */
	final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat sdfDT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	String strType;
	boolean bWasHit = false;
	private String elementBoundTo;
	
	public Label()
	{
		super.addCSSClass("nlbl");
	}

	public Label(String value)
	{
		setCSSClass("nlbl");
		setValue(value);
	}

	public Label(Date date)
	{
		setCSSClass("nlbl");
		setValue(date);
	}

	public Label(Calendar cal)
	{
		setCSSClass("nlbl");
		setValue(cal);
	}

	public void setValue(Date date)
	{
		if( date == null )
		{
			setValue("");
		}
		else
		{
			setValue(sdf.format(date));
		}
	}

	public void setValueDT(Date date)
	{
		if( date == null )
		{
			setValue("");
		}
		else
		{
			setValue(sdfDT.format(date));
		}
	}

	public void setValue(Calendar cal)
	{
		if( cal == null )
		{
			setValue("");
		}
		else
		{
			setValue(sdf.format(cal.getTime()));
		}
	}

	public void setCurrency(BigDecimal bd)
	{
		setValue(Styles.getInstance().CFormat(bd));
	}

	public void setPercent(BigDecimal bd)
	{
		setValue(Styles.getInstance().PFormat(bd));
	}

	/**
	 * Returns the trimmed text; the labeled widgets also call it to decide whether a caption
	 * exists at all.
	 */
	public String getFormattedValue()
	{
		return NString.trim(stringValue());
	}
	
	public void setFor(String strID) {
		this.elementBoundTo = strID;
	}

  @Override
	public void write(PageContext pc, Writer os) throws IOException
	{
		os.write(" <label ");
		os.write(getAttributeSetters());
		os.write(getTooltipAtrribute());
		if( !NString.blank(strType) )
		{
			os.write(" type=\"" + strType + "\"");
		}
		// The for attribute is written only after setFor has been given a non-blank id;
		// LabeledCheckBox uses this to link the label to its checkbox.
		if (!NString.isBlank(elementBoundTo)) {
			os.write(" for=\""+elementBoundTo+"\"");
		}
		os.write(" "+getOnScripts());

		os.write(">");
		os.write(escapeText(getFormattedValue()));
		os.write("</label>\n");
	}

	/**
	 * Replaces the five HTML-special characters, e.g. Tom's <b> becomes Tom&#39;s &lt;b&gt;.
	 */
	private static String escapeText(String text)
	{
		if( text == null )
		{
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for( int i = 0; i < text.length(); i++ )
		{
			char c = text.charAt(i);
			switch( c )
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public void setType(String type)
	{
		strType = type;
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
