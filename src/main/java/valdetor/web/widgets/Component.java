/*
 * Holds the shared state of an HTML widget and turns it into attribute text for subclass write
 * methods: CSS classes, an inline style map, id, name, tooltip, extra attributes, a data-key
 * string and lists of event scripts. Setters fill these fields, and getAttributeSetters and
 * getOnScripts build them into strings placed inside a tag. Sizes, margins and font size are
 * stored in hStyles as "Npx" text and are read back by stripping "px". Parent links let a
 * component find its enclosing Page or Form. Visibility is the CSS class "nshide" in the same
 * class list.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

import valdetor.util.Debug;
import valdetor.util.NString;

public abstract class Component {

	/**
	 * Values for setAlign; ALIGN_DEFAULT matches no case there, so it leaves any text-align
	 * already set.
	 */
	public final static int ALIGN_DEFAULT = 0;
	public final static int ALIGN_LEFT    = 1;
	public final static int ALIGN_CENTER  = 2;
	public final static int ALIGN_RIGHT   = 3;

	/**
	 * Values for setFontStyle, which handles one per call; passing 3 (BOLD | ITALIC) matches
	 * neither case and sets nothing, so set bold and italic with two calls.
	 */
	public final static int BOLD = 1;
	public final static int ITALIC = 2;

	/**
	 * CSS cursor keywords, passed as they are to setCursor.
	 */
	public final static String CURSOR_AUTO        = "auto";
	public final static String CURSOR_CROSSHAIR   = "crosshair";
	public final static String CURSOR_DEFAULT     = "default";
	public final static String CURSOR_POINTER     = "pointer";
	public final static String CURSOR_MOVE        = "move";
	public final static String CURSOR_E_RESIZE    = "e-resize";
	public final static String CURSOR_NE_RESIZE   = "ne-resize";
	public final static String CURSOR_N_RESIZE    = "n-resize";
	public final static String CURSOR_SE_RESIZE   = "se-resize";
	public final static String CURSOR_SW_RESIZE   = "sw-resize";
	public final static String CURSOR_S_RESIZE    = "s-resize";
	public final static String CURSOR_W_RESIZE    = "w-resize";
	public final static String CURSOR_TEXT        = "text";
	public final static String CURSOR_WAIT        = "wait";
	public final static String CURSOR_HELP        = "help";
	public final static String CURSOR_PROGRESS    = "progress";
	
	/**
	 * Set by setParent; getPage and getForm walk upward from here.
	 */
	Container cParent = null;
	/**
	 * Classes are written in this order; duplicates are allowed.
	 */
	ArrayList<String> alClasses = new ArrayList<String>();

	/**
	 * Each script list stays null until its first add, so the getters can return null;
	 * getOnScripts skips null or empty lists.
	 */
	ArrayList<IScript> aOnClick;
	private ArrayList<IScript> aOnMouseOut;
	ArrayList<IScript> aOnMouseover;
	ArrayList<IScript> aOnChange;
	ArrayList<IScript> aOnFocus;
	ArrayList<IScript> aOnFocusIn;
	ArrayList<IScript> aOnFocusOut;
	ArrayList<IScript> aOnKeyDown;
	ArrayList<IScript> aOnKeyPress;
	ArrayList<IScript> aOnKeyUp;
	ArrayList<IScript> aOnEnterPress;
	String strID            = null;
	/**
	 * Inline CSS properties keyed by property name; setPlaceholder also stores here, so the
	 * placeholder is written as a style declaration.
	 */
	HashMap<String, String> hStyles     = new HashMap<String, String>();
	String strNameP;
	String strToolTip;
	/**
	 * Extra attributes written first by getAttributeSetters, with values escaped by eav.
	 */
	HashMap<String, String> hAttributes = new HashMap<String, String>();

	/**
	 * Appended verbatim by getAttributeSetters, so it must hold complete attribute text.
	 */
	private String htmlDataKey = null;
	
	public abstract void write(PageContext pg, Writer os) throws IOException;

	public Component() {
	}
	
	/**
	 * Null stays null; otherwise this makes a shallow clone, so the copy has its own list but
	 * shares the same IScript objects with the source.
	 */
	final ArrayList<IScript> copyFrom(ArrayList<IScript> scripts) {
		ArrayList<IScript> copy = null;
		if (scripts != null) {
			copy = (ArrayList<IScript>) scripts.clone();
		}
		return copy;
	}
	
	
	/**
	 * Copy constructor. Classes, styles, extra attributes and the copied script lists become
	 * separate lists. Parent, id, name, tooltip and data key are copied as references.
	 */
	public Component(Component source) {
		// The clones below are shallow: strings and IScript objects are shared, and only the list
		// and map structures are new.
		cParent = source.cParent;
		if (source.alClasses != null) {
			alClasses = (ArrayList<String>) source.alClasses.clone();
		}
		// aOnClick is cloned inline with the same null rule that copyFrom applies to the other
		// lists.
		if (source.aOnClick != null) {
			aOnClick = (ArrayList<IScript>) source.aOnClick.clone();
		}
		aOnMouseover = copyFrom (source.aOnMouseover);
		aOnMouseOut  = copyFrom (source.aOnMouseOut);
		aOnChange    = copyFrom (source.aOnChange);
		aOnFocus     = copyFrom (source.aOnFocus);
		aOnFocusIn   = copyFrom (source.aOnFocusIn);
		aOnFocusOut  = copyFrom (source.aOnFocusOut);
		aOnKeyDown   = copyFrom (source.aOnKeyDown);
 		aOnKeyPress  = copyFrom (source.aOnKeyPress);
 		aOnKeyUp     = copyFrom (source.aOnKeyUp);
		aOnEnterPress = copyFrom (source.aOnEnterPress);

		strID = source.strID;
		hStyles = (HashMap<String, String>) source.hStyles.clone();
		strNameP = source.strNameP;
		strToolTip = source.strToolTip;
		hAttributes = (HashMap<String, String>) source.hAttributes.clone();
		htmlDataKey = source.htmlDataKey;
	}

	public String getID() {
		return strID;
	}

	/**
	 * Same field as setCSSID, so each setter overwrites the other.
	 */
	public void setID(String id) {
 		this.strID = id;
	}

	public void setName(String name) {
		this.strNameP = name;
	}

	public String getName() {
		return strNameP;
	}
	
	public void setToolTip(String toolTip) {
		this.strToolTip = toolTip;
	}

	public String getToolTip() {
		return strToolTip;
	}

	private boolean hasToolTip() {
		return !NString.isBlank(strToolTip);
	}

	/**
	 * Unlike the other attribute builders, the result starts with a space; a blank tooltip gives
	 * "". Example: a"b gives ` tooltip="a&quot;b"`.
	 */
	public String getTooltipAtrribute() {
		if (hasToolTip())  {
			return " tooltip=\"" + eav(getToolTip()) + "\"";
		}
		return "";
	}

	public void setParent(Container parent) {
		cParent = parent;
	}

	public Container getParent() {
		return cParent;
	}

	/**
	 * Returns the nearest ancestor that is a Page, never this component itself, or null when the
	 * chain ends first.
	 */
	public Page getPage() {
		Page pg = null;
		for (Container cT = getParent(); cT != null; cT = cT.getParent()) {
			if (cT instanceof Page) {
				pg = (Page) cT;
				break;
			}
		}
		return pg;
	}

	/**
	 * Same walk as getPage but stops at the nearest Form; null if none is found.
	 */
	public Form getForm() {
		Form frm = null;
		for (Component c = this.getParent(); c != null; c = c.getParent()) {
			if (c instanceof Form) {
				frm = (Form) c;
				break;
			}
		}
		return frm;
	}

	public void setHtmlDataKeyAttribute(String datakey) {
		this.htmlDataKey = datakey;
	}

	/**
	 * A blank or null key gives "", which getAttributeSetters then skips.
	 */
	public String getHtmlDataKey() {
		if (NString.isBlank(htmlDataKey)) {
			return "";
		}
		return htmlDataKey;
	}

	/**
	 * Margins are stored in pixels with the "px" unit, like the width and height setters.
	 */
	public void setMarginLeft(int marginLeft) {
		hStyles.put("margin-left", "" + marginLeft + "px");
	}
	
	public void setMarginRight(int marginRight) {
		hStyles.put("margin-right", "" + marginRight + "px");
	}

	public void setMarginTop(int marginTop) {
		hStyles.put("margin-top", "" + marginTop + "px");
	}

	public void setMarginBottom(int marginBottom) {
		hStyles.put("margin-bottom", "" + marginBottom + "px");
	}

	/**
	 * Stored as bare integer text with no unit, e.g. setOpacity(1) stores "1".
	 */
	public void setOpacity(int nOpacity) {
		hStyles.put("opacity", String.valueOf(nOpacity));
	}

	public void setPlaceholder(String placeHolder) {
		hStyles.put("placeholder", placeHolder);
	}

	public String getPlaceHolder() {
		return hStyles.get("placeholder");
	}

	public void setForeground(String propertyValue) {
		hStyles.put("color", propertyValue);
	}

	public void setForeground(Color color) {
		hStyles.put("color", color.getStyleColor());
	}

	public String getForeground() {
		return hStyles.get("color");
	}

	public String getBackground() {
		return hStyles.get("background");
	}

	public void setBackground(Color color) {
		hStyles.put("background", color.getStyleColor());
	}

	public void setBackground(String propertyValue) {
		hStyles.put("background", propertyValue);
	}

	public void setBoxShadow(String propertyValue) {
		hStyles.put("box-shadow", propertyValue);
	}

	public void setMinWidth(int width) {
		hStyles.put("min-width", "" + width + "px");
	}

	/**
	 * Returns -1 when unset; otherwise it removes every "px" and parses the rest, so
	 * setMinWidth(120) reads back as 120.
	 */
	public int getMinWidth() {
		int width = -1;
		String value = hStyles.get("min-width");
		if (value != null) {
			value = value.replaceAll("px", "");
			width = valdetor.math.Integer.parse(value);
		}
		return width;
	}

	public String getMinWidthAttribute() {
		return hStyles.get("min-width");
	}
	
	public void setMaxWidth(int width) {
		hStyles.put("max-width", "" + width + "px");
	}

	public int getMaxWidth() {
		int width = -1;
		String value = hStyles.get("max-width");
		if (value != null) {
			value = value.replaceAll("px", "");
			width = valdetor.math.Integer.parse(value);
		}
		return width;
	}

	public String getMaxWidthAttribute() {
		return hStyles.get("max-width");
	}
	
	public void setWidth(int width) {
		hStyles.put("width", "" + width + "px");
	}

	/**
	 * Shares the width key with setWidth, so the last call wins; getWidth strips only "px", not
	 * "%".
	 */
	public void setWidthByPercentage(int percentage) {
		hStyles.put("width", "" + percentage + "%");
	}

	public int getWidth() {
		int width = -1;
		String value = hStyles.get("width");
		if (value != null) {
			value = value.replaceAll("px", "");
			width = valdetor.math.Integer.parse(value);
		}
		return width;
	}

	public String getWidthAttribute() {
		return hStyles.get("width");
	}
	
	public void setFontSize(int size) {
		hStyles.put("font-size", "" + size + "px");
	}

	/**
	 * Same scheme as the width getters, removing "px" with NString.removeChars before parsing; -1
	 * when unset.
	 */
	public int getFontSize() {
		int size = -1;
		String value = hStyles.get("font-size");
		if (value != null) {
			size = valdetor.math.Integer.parse(NString.removeChars(value,"px"));
		}
		return size;
	}

	public void setMaxHeight(int height) {
		hStyles.put("max-height", "" + height + "px");
	}

	public int getMaxHeight() {
		int height = -1;
		String value = hStyles.get("max-height");
		if (value != null) {
			value = value.replaceAll("px", "");
			height = valdetor.math.Integer.parse(value);
		}
		return height;
	}

	public String getMaxHeightAttribute() {
		return hStyles.get("max-height");
	}

	public void setMinHeight(int height) {
		hStyles.put("min-height", "" + height + "px");
	}

	public int getMinHeight() {
		int height = -1;
		String value = hStyles.get("min-height");
		if (value != null) {
			value = value.replaceAll("px", "");
			height = valdetor.math.Integer.parse(value);
		}
		return height;
	}

	public String getMinHeightAttribute() {
		return hStyles.get("min-height");
	}

	public void setHeight(int height) {
		hStyles.put("height", "" + height + "px");
	}

	public int getHeight() {
		int height = -1;
		String value = hStyles.get("height");
		if (value != null) {
			value = value.replaceAll("px", "");
			height = valdetor.math.Integer.parse(value);
		}
		return height;
	}

	public String getHeightAttribute() {
		return hStyles.get("height");
	}
	
	/**
	 * Other values, including ALIGN_DEFAULT, match no case and change nothing.
	 */
	public void setAlign(int nAlign) {
		switch(nAlign) {
			case ALIGN_LEFT:
				hStyles.put("text-align", "left");
				break;
			case ALIGN_CENTER:
				hStyles.put("text-align", "center");
				break;
			case ALIGN_RIGHT:
				hStyles.put("text-align", "right");
				break;
		}
	}

	public void setFontStyle(int fontStyle) {
		switch (fontStyle) {
			case BOLD :
				hStyles.put("font-weight", "bold");
				break;
			case ITALIC :
				hStyles.put("font-style", "italic");
				break;
		}
	}

	/**
	 * Null removes the cursor property instead of storing a null value.
	 */
	public void setCursor(String cursor) {
		if (cursor == null) {
			hStyles.remove("cursor");
		}
		else {
			hStyles.put("cursor", cursor);
		}
	}

	/**
	 * Replaces every class with one entry; null just clears them.
	 */
	public void setCSSClass(String cssClass) {
		alClasses.clear();
		if (cssClass != null) {
			addCSSClass(cssClass);
		}
	}

	/**
	 * ArrayList.remove drops only the first match, so a class added twice needs two removals.
	 */
	public void removeCSSClass(String strClass) {
		alClasses.remove(strClass);
	}

	public void clearCSSClasses() {
		alClasses.clear();
	}

	public void addCSSClass(String strClass) {
		if (strClass != null) {
			alClasses.add(strClass);
		}
	}

	public boolean hasCSSClass() {
		return !alClasses.isEmpty();
	}

	/**
	 * Joins classes with single spaces, e.g. ["a","b"] becomes "a b"; an empty list gives "".
	 */
	public String getCSSClass() {
		StringBuilder sb = new StringBuilder();
		for (String strClass : alClasses) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			sb.append(strClass);
		}
		return sb.toString();
	}

	public void setCSSID(String id) {
		this.strID = id;
	}

	public String getCSSID() {
		return strID;
	}

	/**
	 * Blank keys are ignored.
	 */
	public void removeStyle(String key) {
		if (!NString.isBlank(key)) {
			hStyles.remove(key);
		}
	}
	
	/**
	 * A null value deletes the key, so this setter never stores null in hStyles.
	 */
	public void setStyle(String strKey, String strValue) {
 		if (strValue == null) {
 			hStyles.remove(strKey);
 		}
 		else {
 			hStyles.put(strKey, strValue);
 		}
	}

	/**
	 * Declarations follow HashMap iteration order, not insertion order, and are joined by "; "
	 * with values escaped by eav. Example: color red and width 10px give style="color: red; width:
	 * 10px" in either order; an empty map gives "".
	 */
	public String getStyleAttributeSetter() {
		String strStyle = null;

		for (String key : hStyles.keySet()) {
			String strValue = hStyles.get(key);
			if (strStyle == null) {
				strStyle = "";
			}
			else {
				strStyle += "; ";
			}
			strStyle += key + ": " + eav(strValue);
		}

		if (strStyle != null) {
			strStyle = "style=\"" + strStyle + "\"";
		}
		else {
			strStyle = "";
		}

		return strStyle;
	}

	public String getClassAttributeSetter() {
		String attribute = "";
		if (hasCSSClass()) {
			attribute = "class=\"" + getCSSClass() + "\"";
		}
		return attribute;
	}

	/**
	 * The id goes through eav; the name below goes through eht, which also turns newlines into
	 * <BR>.
	 */
	public String getIDAttributeSetter() {
		String attribute = "";
		if (!NString.blank(strID)) {
			attribute = "id=\"" + eav(strID) + "\"";
		}
		return attribute;
	}

	public String getNameAttributeSetter() {
		String attribute = "";
		if (!NString.blank(strNameP)) {
			attribute = "name=\"" + eht(strNameP) + "\"";
		}
		return attribute;
	}

	/**
	 * Enter-press scripts are written by getOnScripts inside onKeyPress. A null script is not
	 * stored, and Debug.logStackTrace records the call site.
	 */
	public void addOnEnterPress(IScript script) {
		if (script != null) {
			if (aOnEnterPress == null) {
				aOnEnterPress = new ArrayList<IScript>();
			}
			aOnEnterPress.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}
	
	public void addAttribute(String strKey, String strValue) {
		hAttributes.put(strKey, strValue);
	}

	/**
	 * Builds a space-prefixed string in this order: extra attributes in map order, then class,
	 * style, id, name and the raw data key, each only when non-blank. Example: class "a" and width
	 * 10 give ` class="a" style="width: 10px"`.
	 */
	public String getAttributeSetters() {
		String attributes = "";
		if (!hAttributes.isEmpty()) {
			for (String strKey : hAttributes.keySet()) {
				String strR = strKey + "=\"" + eav(hAttributes.get(strKey)) + "\"";
				if (!NString.blank(strR)) {
					attributes += " " + strR;
				}
			}
		}

		String strR = getClassAttributeSetter();
		if (!NString.blank(strR)) {
			attributes += " " + strR;
		}
		strR = getStyleAttributeSetter();
		if (!NString.blank(strR)) {
			attributes += " " + strR;
		}

		strR = getIDAttributeSetter();
		if (!NString.blank(strR)) {
			attributes += " " + strR;
		}

		strR = getNameAttributeSetter();
		if (!NString.blank(strR)) {
			attributes += " " + strR;
		}

		strR = getHtmlDataKey();
		if (!NString.isBlank(strR)) {
			attributes += " " + strR;
		}
		
		return attributes;
	}
	
	public abstract void post(PageContext pageContext);

	/**
	 * Escapes the five characters that are special in HTML attribute values; null is returned as
	 * null. Example: a"b<c becomes a&quot;b&lt;c.
	 */
	protected String eav(String value) {
		if (value == null) {
			return value;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char ch : value.toCharArray()) {
			switch(ch) {
				case '&':
					sb.append("&amp;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				default:
					sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Creates the list on first use; a null script is not stored and only logs a stack trace, the
	 * same pattern the other add methods follow.
	 */
	public void addOnClick(IScript script) {
		if (script != null) {
			if (aOnClick == null) {
				aOnClick = new ArrayList<IScript>();
			}
			aOnClick.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	/**
	 * Does nothing when no click script was ever added.
	 */
	public void removeOnClick(IScript script) {
		if (aOnClick != null) {
			aOnClick.remove(script);
		}
	}

	public void addOnChange(IScript script) {
		if (script != null) {
			if (aOnChange == null) {
				aOnChange = new ArrayList<IScript>();
			}
			aOnChange.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnFocus(IScript script) {
		if (script != null) {
			if (aOnFocus == null) {
				aOnFocus = new ArrayList<IScript>();
			}
			aOnFocus.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnFocusIn(IScript script) {
		if (script != null) {
			if (aOnFocusIn == null) {
				aOnFocusIn = new ArrayList<IScript>();
			}
			aOnFocusIn.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnFocusOut(IScript script) {
		if (script != null) {
			if (aOnFocusOut == null) {
				aOnFocusOut = new ArrayList<IScript>();
			}
			aOnFocusOut.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnKeyDown(IScript script) {
		if (script != null) {
			if (aOnKeyDown == null) {
				aOnKeyDown = new ArrayList<IScript>();
			}
			aOnKeyDown.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnKeyPress(IScript script) {
		if (script != null) {
			if (aOnKeyPress == null) {
				aOnKeyPress = new ArrayList<IScript>();
			}
			aOnKeyPress.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnKeyUp(IScript script) {
		if (script != null) {
			if (aOnKeyUp == null) {
				aOnKeyUp = new ArrayList<IScript>();
			}
			aOnKeyUp.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnMouseOut(IScript script) {
		if (script != null) {
			if (aOnMouseOut == null) {
				aOnMouseOut = new ArrayList<IScript>();
			}
			aOnMouseOut.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	public void addOnMouseover(IScript script) {
		if (script != null) {
			if (aOnMouseover == null) {
				aOnMouseover = new ArrayList<IScript>();
			}
			aOnMouseover.add(script);
		}
		else {
			Debug.logStackTrace();
		}
 	}

	/**
	 * These getters return the live lists, so a caller's changes affect what getOnScripts writes.
	 */
	public ArrayList<IScript> getOnClickScripts() {
		return aOnClick;
	}

	public ArrayList<IScript> getOnKeyDownScripts() {
		return aOnKeyDown;
	}

	public ArrayList<IScript> getOnKeyPressScripts() {
		return aOnKeyPress;
	}

	public ArrayList<IScript> getOnKeyUpScripts() {
		return aOnKeyUp;
	}

	public ArrayList<IScript> getOnChangeScripts() {
		return aOnChange;
	}

	public ArrayList<IScript> getOnFocusScripts() {
		return aOnFocus;
	}

	public ArrayList<IScript> getOnFocusInScripts() {
		return aOnFocusIn;
	}

	public ArrayList<IScript> getOnFocusOutScripts() {
		return aOnFocusOut;
	}

	public ArrayList<IScript> getOnMouseOutScripts() {
		return aOnMouseOut;
	}

	public ArrayList<IScript> getOnMouseoverScripts() {
		return aOnMouseover;
	}

	/**
	 * Each non-empty list becomes one attribute, with ";" written after each script. Click,
	 * change, focus and mouse handlers start with event.stopPropagation(); key handlers do not.
	 * Script text is inserted without escaping. Example: click scripts a() and b() give `
	 * onclick="event.stopPropagation(); a();b();"`.
	 */
	public String getOnScripts() {
		String scripts = "";

		if (aOnClick != null && !aOnClick.isEmpty()) {
			scripts += " onclick=\"event.stopPropagation(); ";
			for (IScript script : aOnClick) {
				 scripts += script.getScript() + ";";
			}
			scripts += "\"";
		}
		if (aOnChange != null && !aOnChange.isEmpty()) {
			scripts += " onchange=\"event.stopPropagation(); ";
			for (IScript script : aOnChange) {
				 scripts += script.getScript() + ";";
			}
			scripts += "\"";
		}
		if (aOnFocus != null && !aOnFocus.isEmpty()) {
			scripts += " onFocus=\"event.stopPropagation(); ";
			for (IScript script : aOnFocus) {
				scripts += script.getScript() + ";";
			}
			scripts += "\"";
		}
		if (aOnFocusIn != null && !aOnFocusIn.isEmpty()) {
			scripts += " onFocusIn=\"event.stopPropagation(); ";
			for (IScript script : aOnFocusIn) {
				scripts += script.getScript() + ";";
			}
			scripts += "\"";
		}
		if (aOnFocusOut != null && !aOnFocusOut.isEmpty()) {
			scripts += " onFocusOut=\"event.stopPropagation(); ";
			for (IScript script : aOnFocusOut) {
				scripts += script.getScript() + ";";
			}
			scripts += "\"";
		}
		if (aOnKeyDown != null && !aOnKeyDown.isEmpty()) {
			scripts += " onKeyDown=\"";
			for (IScript script : aOnKeyDown) {
			 	scripts += script.getScript() + ";";
 			}
			scripts += "\"";
		}
		if (aOnKeyPress != null && !aOnKeyPress.isEmpty()) {
			scripts += " onKeyPress=\"";
			for (IScript script : aOnKeyPress) {
			 	scripts += script.getScript() + ";";
 			}
			// Enter-press scripts join this attribute after the key-press scripts, so only one
			// onKeyPress attribute is written.
			if (aOnEnterPress != null) {
				for (IScript script : aOnEnterPress) {
					scripts += script.getScript() + ";";
				}
			}
			scripts += "\"";
		}
 		if (aOnKeyUp != null && !aOnKeyUp.isEmpty()) {
			scripts += " onKeyUp=\"";
			for (IScript script : aOnKeyUp) {
			 	scripts += script.getScript() + ";";
 			}
			scripts += "\"";
		}
		if (aOnMouseover != null && !aOnMouseover.isEmpty()) {
			scripts += " onmouseover=\"event.stopPropagation(); ";
			for (IScript script : aOnMouseover) {
				 scripts += script.getScript() + ";";
			}
			scripts += "\"";
		}
  		if (aOnMouseOut != null && !aOnMouseOut.isEmpty()) {
			scripts += " onmouseout=\"event.stopPropagation(); ";
			for (IScript script : aOnMouseOut) {
				 scripts += script.getScript() + ";";
			}
			scripts += "\"";
		}
		// When there are no key-press scripts, the enter-press scripts get their own onKeyPress
		// attribute at the end.
		if (aOnEnterPress != null && !aOnEnterPress.isEmpty() && (aOnKeyPress == null || aOnKeyPress.isEmpty())) {
			scripts += " onKeyPress=\"";
			for (IScript script : aOnEnterPress) {
			 	scripts += script.getScript() + ";";
 			}
			scripts += "\"";
		}
		
		return scripts;
	}

	/**
	 * Escapes text for HTML content: newline becomes <BR> and apostrophe becomes &apos;. Null
	 * gives "".
	 */
	protected String eht(String text) {
		// Example: "a\nb" becomes a<BR>b.
		StringBuilder sb = new StringBuilder();
		if (text != null) {
			for (char ch : text.toCharArray()) {
				switch(ch) {
					case '\n':
						sb.append("<BR>");
						break;
					case '&':
						sb.append("&amp;");
						break;
					case '\'':
						sb.append("&apos;");
						break;
					case '"':
						sb.append("&quot;");
						break;
					case '<':
						sb.append("&lt;");
						break;
					case '>':
						sb.append("&gt;");
						break;
					default:
						sb.append(ch);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Hiding adds "nshide" on every call, and showing removes one copy, so isVisible stays false
	 * until every copy is removed.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			removeCSSClass("nshide");
		}
		else {
			addCSSClass("nshide");
		}
	}

	public boolean isVisible() {
		return !alClasses.contains("nshide");
	}
}
