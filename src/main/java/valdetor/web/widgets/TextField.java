/*
 * Renders a form value as one HTML input element and can build a script that sets that value in
 * the browser. write emits the opening tag, adds attributes chosen by the flags and strings set
 * through the accessors, then the inherited attribute setters, the trimmed and normalized value,
 * and the inherited event scripts. getValueSetterScript returns a ValueSetterScript only for a
 * named field. strInputType is shared with subclasses, which change the rendered type.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.Internet;
import valdetor.util.NString;

public class TextField extends InputBase {
    boolean bAutoFocus = false;
    boolean bAutoComplete = false;
    /**
     * On by default, so unless turned off every rendered field selects its whole text when
     * focused.
     */
    boolean bAutoSelectAll = true;
    String strPlaceholder = null;
	String strInputType = "text";//The type attribute of the rendered <input>, e.g. text or checkbox
    String strOnFocusOut = null;

    public TextField() {
        setEditable(true);
        super.addCSSClass("ntextfield");
    }

    public TextField(String str) {
	    setName(str);
        setEditable(true);
        setCSSClass("ntextfield");
    }

	public TextField(String strName, String strValue) {
		setName(strName);
		setValue(strValue);
		setEditable(true);
		setCSSClass("ntextfield");
	}
	/**
	 * Trims the raw string value; write renders this trimmed form.
	 */
	public String getFormattedValue() {
		return NString.trim(stringValue());
	}


    public void setAutoFocus(boolean b) {
        bAutoFocus= b;
    }
    public boolean getAutoFocus() {
        return bAutoFocus;
    }
    public void setPlaceholder(String str) {
        strPlaceholder= str;
    }
    public String getPlaceholder() {
        return strPlaceholder;
    }

    public void setAutoComplete(boolean b) {
        bAutoComplete= b;
    }
    public boolean getAutoComplete() {
        return bAutoComplete;
    }

    public void setAutoSelectAll(boolean b) {
        bAutoSelectAll= b;
    }
    public boolean getAutoSelectAll() {
        return bAutoSelectAll;
    }

    public void setOnFocusOut(String strOn) {
        strOnFocusOut= strOn;
    }

    /**
     * Returns null when the field has no name, because the script finds the element by name;
     * callers must handle null.
     */
    public IScript getValueSetterScript(String strValue) {
        IScript script= null;
        if(!NString.blank(getName())) {
            script= new ValueSetterScript(strValue);
        }
        return script;
    }
    public class ValueSetterScript implements IScript {
        String strValue;
        public ValueSetterScript(String str) {
            strValue= str;
        }
        public String getScript() {
            // The value sits inside single quotes, so escapeJsString has to encode the quote
            // characters that would end the literal early.
            return "document.getElementsByName('"+getInputName()+"').item(0).value='"+escapeJsString(strValue)+"';";
        }
    }

    static String escapeJsString(String str) {
        String s= String.valueOf(str);
        StringBuilder sb= new StringBuilder(s.length());
        for(int i= 0; i < s.length(); i++) {
            char ch= s.charAt(i);
            // U+2028 and U+2029 act as line terminators inside older JavaScript string literals,
            // and escaping the angle brackets and ampersand keeps the script from being read as
            // HTML markup.
            if(ch < 0x20 || ch == '\'' || ch == '"' || ch == '\\' || ch == '<' || ch == '>' || ch == '&' || ch == '\u2028' || ch == '\u2029') {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public void write(PageContext pc, final Writer os) throws IOException {
            os.write("<input type=\""+strInputType+"\"");
			os.write(getTooltipAtrribute());
            if(bAutoSelectAll) {
                // Returning false from onmouseup stops the mouse release from undoing the
                // selection that onfocus just made.
                os.write(" onfocus=\"this.select();this.selAll=1;\" onmouseup=\"return false\"");
            }
            if(!bAutoComplete) {
                os.write(" autocomplete=\"off\"");
            }
            if(bAutoFocus) {
                os.write(" autofocus");
            }
            if(!NString.blank(strPlaceholder)) {
                os.write(" placeholder=\""+strPlaceholder+"\"");
            }
            if(!NString.blank(strOnFocusOut)) {
                os.write(" onfocusout=\""+strOnFocusOut+"\"");
            }
            if(! isEditable()) {
                os.write( " readonly" );
            }
			os.write(getAttributeSetters());

			// The value attribute is omitted when the normalized value is blank.
			final String strValueCond = Internet.normalize(getFormattedValue());
			if(!NString.blank(strValueCond)) {
				os.write(" value=\""+ strValueCond +"\"");
			}
			os.write(getOnScripts());
            os.write(">\n");
   }
}
