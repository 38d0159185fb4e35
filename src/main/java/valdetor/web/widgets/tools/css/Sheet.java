package valdetor.web.widgets.tools.css;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Simple object oriented representation of cascading stylesheets. This should be enough for this 
 * project, but if more is needed, this might be a good place to start.
 *
 */
public class Sheet {

	ArrayList<Style> styles = new ArrayList<Style>();
	HashMap<String, Style> selectorMap;
	
	public void add( Style s ) {
		int existingIndex = -1;
		// at-rules may appear several times, so only regular selectors replace an existing style
		if( !s.getSelector().startsWith("@") ) {
			for( int i = 0; i < styles.size(); i++) {
				if( s.getSelector().equals( styles.get(i).getSelector() ) ) {
					existingIndex = i;
					break;
				}
			}	
		}
		if( existingIndex >= 0 ) {
			// Replacing in place keeps the style at its original position, so output order stays
			// the same.
			styles.remove( existingIndex );
			styles.add(existingIndex, s);
		} else {
			styles.add(s);
		}
		// Drop the lookup cache so getStyle rebuilds it with this change.
		selectorMap = null;
	}
	
	public String getSheetString() {
		StringBuilder sb = new StringBuilder();
		for( Style s : styles ) {
			sb.append( s.getStyleString());
			sb.append( "\n" );
		}
		return sb.toString();
	}
	
	public Style getStyle( String strSelector ) {
		if( selectorMap == null ) {
			selectorMap = new HashMap<String, Style>();
			for( Style s: styles ) {
				// Keys are upper-cased so lookups ignore case. Selectors differing only by case,
				// or repeated at-rules, collapse to the last one.
				selectorMap.put( s.getSelector().toUpperCase(), s );
			}
		}
		return selectorMap.get( strSelector.toUpperCase() );	
	}
	
}
