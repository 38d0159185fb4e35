/*
 * Builds one stylesheet rule by appending text fragments to a selector and an attribute body,
 * renders them as "selector{body}", and splits the body into key/value pairs on semicolons and
 * colons.
 */
package valdetor.web.widgets.tools.css;

import java.util.HashMap;

import valdetor.util.NString;

/**
 * 
 * Object oriented way to represent a single stylesheet selector. This should be enough for this 
 * project, but if more is needed, this might be a good place to start.
 * 
 *
 */
public class Style {
		
	String strSelector = "";
	String strAttribute = "";
	
	public void addSelector( String selector ) {
		strSelector = strSelector + selector;
	}
	
	/**
	 * Gives the index of the last colon, or -1 if there is none; for "a.b:hover" it returns 3.
	 */
	public int getLastPseudoSelctorStart(){
		if( this.hasPseudoSelector() ) {
			return strSelector.lastIndexOf( ":" );
		} else {
			return -1;
		}
	}
	
	/**
	 * Gives the index of the last dot, or -1 if there is none; for "a.b:hover" it returns 1.
	 */
	public int getLastClassStart(){
		if( this.hasClass() ) {
			return strSelector.lastIndexOf( "." );
		} else {
			return -1;
		}
	}
	
	public String getSelector() {
		return strSelector;
	}
	
	public void addAttribute( String attribute ) {
		strAttribute = strAttribute + attribute;
	}
	
	public String getAttribute() {
		return strAttribute;
	}
	
	public String getStyleString() {
		return strSelector + "{" + strAttribute + "}";
	}
	
	public HashMap<String, String> getParsedAttributes() {
		HashMap<String, String> attributes = new HashMap<String, String>();
		for( String strPair : NString.tokenize( strAttribute, ";" ) ){
			String[] pair = NString.tokenize(strPair, ":" );
			// Drops any fragment that does not split into exactly two parts, and a later duplicate
			// key overwrites an earlier one.
			if( pair.length == 2 ) {
				String strKey = pair[0].trim();
				String strValue = pair[1].trim();
				// The length check keeps substring from failing on a lone quote; "\"Arial\""
				// becomes Arial, and the last character is cut without being checked.
				if( strValue.length() >= 2 ){
					if( strValue.charAt(0) == '"'){
						strValue = strValue.substring(1, strValue.length() -1);
					}
				}
				attributes.put( strKey, strValue );
			}
		}
		return attributes;
	}
	
	
	private boolean hasClass() { 
		return strSelector.contains( "." );
	}
	
	public boolean hasPseudoSelector() { 
		return strSelector.contains( ":" );
	}
}
