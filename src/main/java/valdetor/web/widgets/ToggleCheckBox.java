/*
 * Shows a Y/N value as a clickable toggle image instead of a native checkbox. When editable, write
 * emits the image, which carries the input name and state in data attributes, followed by a hidden
 * input with the same name holding Y or N. The ShowHide click script calls tcb_toggle on the
 * image, and post reads the hidden input back. Read-only rendering emits only the image with the
 * attribute setters.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class ToggleCheckBox extends TextField {
    /**
     * The implicit TextField() call has already made this editable.
     */
    public ToggleCheckBox() {
		strInputType= "checkbox";
        setCSSClass("ntogglecheckbox");
        addOnClick(new ShowHide());
    }
    public ToggleCheckBox(String strName) {
        strInputType= "checkbox";
	    setName(strName);
        setEditable(true);
        setCSSClass("ntogglecheckbox");
        addOnClick(new ShowHide());
    }
	public ToggleCheckBox(String strName, String strValue) {
		strInputType= "checkbox";
		setName(strName);
		setValue(strValue);
		setEditable(true);
        setCSSClass("ntogglecheckbox");
        addOnClick(new ShowHide());
    }
    public void setChecked(boolean b) {
        setValue(b? "Y": "N");
    }
    /**
     * Parsing of the stored text is left to NString.convertStringToBoolean.
     */
    public boolean isChecked() {
        return NString.convertStringToBoolean(stringValue());
    }
    public void setValue(String str) {
        super.setValue(str);
    }

    public void write(PageContext pc, Writer os) throws IOException {
        if(isEditable()) {
            if(isChecked()) {
                // The checked state picks the image file and the hidden input's value.
                os.write("<img data-checkname=\""+getInputName()+"\" data-checkvalue=\"Y\""+getOnScripts()+"height='15'src='?GetFile=TOGGLE_SELECTED.svg'/>");
                os.write("<input type=\"hidden\" value='Y' ");
                os.write(" name=\""+getInputName()+"\"");
                os.write("/>\n");
            } else {
                os.write("<img data-checkname=\""+getInputName()+"\" data-checkvalue=\"N\""+getOnScripts()+"height='15'src='?GetFile=TOGGLE_UNSELECTED.svg'/>");
                os.write("<input type=\"hidden\" value='N' ");
                os.write(" name=\""+getInputName()+"\"");
                os.write("/>\n");
            }
        } else {
            if(isChecked()) {
                os.write("<img "+getAttributeSetters()+"height='15'src='?GetFile=TOGGLE_SELECTED.svg'/>");
            } else {
                os.write("<img "+getAttributeSetters()+"height='15'src='?GetFile=TOGGLE_UNSELECTED.svg'/>");
            }
        }
    }
	/**
	 * Only editable boxes read the request, and a missing parameter leaves the value as it was. A
	 * single value sets Y only if it is exactly "Y" and N otherwise, so "y" gives N. Two or more
	 * values, for example N and Y, give Y.
	 */
	public void post(PageContext pc) {
		if(isEditable()) {
			String[] aStr= pc.getParameterValues(getInputName());
			if(aStr!=null) {
				if(aStr.length==1) {
					if(aStr[0].equals("Y")) {
						strValue= "Y";
					} else {
						strValue= "N";
					}
				} else {
					strValue= "Y";
				}
			}
		}
	}
    public class ShowHide implements IScript {
        public String getScript() {
            return "tcb_toggle(this)";
        }
    }
}
