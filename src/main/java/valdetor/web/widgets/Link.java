/*
 * Writes an HTML anchor whose text is one stored string, followed by any child components. The
 * value setters turn dates into year-month-day text and turn BigDecimals into text through Styles'
 * currency or percent format. The href and target attributes are written only when they are not
 * blank.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import valdetor.util.NString;
import valdetor.util.Styles;

public class Link extends Div {
	/**
	 * Each Link has its own formatter, but SimpleDateFormat is not thread-safe, so one Link should
	 * not format dates from several threads at once.
	 */
	final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	String strValue = "";

	String strHREF = null;
	String strTarget = null;

	public String getHREF() {
		return strHREF;
	}

	public void setHREF(String strHREF) {
		this.strHREF = strHREF;
	}

	public void setTarget(String str) {
		strTarget = str;
	}

	public void setTargetNewWindow() {
		// Setting the target to "_blank" makes the browser open the link in a new window or tab.
		strTarget = "_blank";
	}

	public String getStrHREF() {
		return strHREF;
	}

	public void setStrHREF(String strHREF) {
		this.strHREF = strHREF;
	}

	public Link() {
		super("a");
	}

	public void setValue(String str) {
		strValue = str;
	}

	public Link(String str) {
		super("a");
		setValue(str);
	}

	/**
	 * These two constructors do not pass "a" to Div, but write outputs the <a> tag itself in every
	 * case.
	 */
	public Link(String strClass, String str) {
		setCSSClass(strClass);
		setValue(str);
	}

	public Link(Date date) {
		setValue(date);
	}

	public void setValue(Date d) {
		// The date is formatted as a zero-padded four-digit year, then month, then day, joined by
		// hyphens.
		setValue(sdf.format(d));
	}

	public void setCurrency(BigDecimal bd) {
		setValue(Styles.getInstance().CFormat(bd));
	}

	public void setPercent(BigDecimal bd) {
		setValue(Styles.getInstance().PFormat(bd));
	}

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		os.write("<a " + getAttributeSetters() + " " + getOnScripts());
		if (!NString.blank(strHREF))
			os.write(" href=\"" + strHREF + "\"");
		if (!NString.blank(strTarget))
			os.write(" target=\"" + strTarget + "\"");
		os.write(">");
		os.write(eht(strValue));
		for (Component c : getComponents())
			c.write(pc, os);
		os.write("</a>\n");
	}
}
