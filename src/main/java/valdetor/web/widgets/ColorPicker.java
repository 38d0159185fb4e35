/*
 * Renders one HTML input element, of type color unless setInputType changes it. write emits the
 * attributes, the value, the event scripts and the data key in that order, and adds disabled when
 * the widget is not editable. The constructor that takes a value also stores it as the default
 * value.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.web.widgets.scripts.NavigateTo;

public class ColorPicker extends InputBase {
    /**
     * Written as-is into the type attribute by write.
     */
    String inputType = "color";

    boolean bEditable = true;
    public ColorPicker() {
        addCSSClass("ncolor");
    }

    public ColorPicker(String strName) {
        addCSSClass("ncolor");
        setName(strName);
    }

    public ColorPicker(String strName, String strValue) {
        addCSSClass("ncolor");
        setName(strName);
        this.strValue = strValue;
        // The starting value is also kept as the default.
        strDefaultValue = strValue;
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException {
        os.write("<input type=\""+inputType+"\"");
        os.write(getAttributeSetters());
        os.write(" value=\"" + eht(getFormattedValue()) + "\"");
        os.write(getOnScripts());
        os.write(getHtmlDataKey());
        // Set through setEditable(false).
        if (!bEditable)
            os.write(" disabled");
        os.write(">\n");
    }

    public  String     getFormattedValue(){
        return strValue;
    }

    public void setOnClickLink(String strLink){
        // Added to the click scripts that getOnScripts writes.
        addOnClick(new NavigateTo(strLink));
    }

    @Override
    public void setEditable(boolean bEditable){
        this.bEditable = bEditable;
    }

    public void setInputType(String type){
        this.inputType = type;
    }
}
