/*
 * Builds opening div tags that carry one of three alignment class names, and a matching closing
 * tag.
 */
package valdetor.web.widgets.util;

public class DivUtil {
	
	public static String getLeftJustifiedDiv() {
		return DivUtil.getAlignedDiv( "leften-container" );
	}
	
	public static String getRightJusitfiedDiv() {
		return DivUtil.getAlignedDiv( "righten-container" );
	}
	
	public static String getCenterJustifiedDiv() {
		return DivUtil.getAlignedDiv( "centered-container");
	}
	
	/**
	 * Callers write this themselves to close any of the three opening tags.
	 */
	public static String getEndingTag() {
		return "</div>";
	}
	
	private static String getAlignedDiv( String alignmentClass ) {
		return "<div class=\"" + alignmentClass + "\">";
	}
}
