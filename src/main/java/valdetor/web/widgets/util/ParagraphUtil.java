/*
 * Supplies the fixed paragraph opening and closing tags as strings.
 */
package valdetor.web.widgets.util;

public class ParagraphUtil {
	public static String getStartingTag() {
		return "<p>";
	}
	public static String getEndTag() {
		return "</p>";
	}
}
