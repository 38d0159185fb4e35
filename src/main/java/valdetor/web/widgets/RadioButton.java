/*
 * Renders a Y/N flag as a radio input paired with a hidden input, and reads the posted values back
 * into the stored value. The value is kept as the string "Y" or "N", and setChecked and isChecked
 * convert between it and a boolean. getValueSetterScript builds client-side code that writes a
 * value into the page.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class RadioButton extends InputBase
{
    boolean bAutoFocus=false;
    String strInputType="radio";

    public RadioButton()
    {
        setEditable(true);
        setCSSClass("nradio");
    }
    public RadioButton(String strName)
    {
        setName(strName);
        setEditable(true);
        setCSSClass("nradio");
    }
    public RadioButton(String strName, String strValue)
    {
        setName(strName);
        setValue(strValue);
        setEditable(true);
        setCSSClass("nradio");
    }

    public String getFormattedValue()
    {
        return NString.trim(stringValue());
    }
    public void setAutoFocus(boolean b)
    {
        bAutoFocus=b;
    }
    public boolean getAutoFocus()
    {
        return bAutoFocus;
    }
    public void setChecked(boolean b)
    {
        setValue(b?"Y":"N");
    }
    public boolean isChecked()
    {
        return NString.equals(stringValue(),"Y");
    }
    public void setValue(String str)
    {
        super.setValue(str);
    }

    public void write(PageContext pc,Writer os) throws IOException
    {
        // The hidden N comes first and is always submitted. An unselected button therefore still
        // posts a single N, which post turns into N, while a missing parameter leaves the value
        // unchanged.
        os.write("<input type=\"hidden\" value='N' "); // static value = N
        os.write(" name=\""+getInputName()+"\"");
        os.write(">\n");
        os.write("<input type=\"radio\" value='Y' ");  // static value = Y
        os.write(getAttributeSetters());
        if (isChecked())
            os.write(" checked ");
        if (!isEditable())
            os.write(" disabled");
        os.write(getOnScripts());
        os.write(">\n");
    }
    /**
     * Only editable buttons take posted values, and a missing parameter leaves the value
     * unchanged. A single value counts as checked only if it is "checked" or "Y". Two or more values
     * count as checked.
     */
    public void post(PageContext pc)
    {
        if (isEditable())
        {
            String[] astr=pc.getParameterValues(getInputName());
            if (astr!=null)
            {
                if (astr.length==1)
                {
                    if (astr[0].equals("checked") || astr[0].equals("Y"))
                        strValue="Y";
                    else
                        strValue="N";
                }
                else
                {
                    strValue="Y";
                }
            }
        }
    }

    public IScript getValueSetterScript(String strValue)
    {
        // Returns null when the component has no name, so callers must handle the case where there
        // is no script.
        IScript script=null;
        if (!NString.blank(getName()))
            script=new ValueSetterScript(strValue);
        return script;
    }
    public class ValueSetterScript implements IScript
    {
        String strValue;
        public ValueSetterScript(String str)
        {
            strValue=str;
        }
        public String getScript()
        {
            // The input name is read when the script text is produced, not when the script object
            // is built. item(0) is the first element with that name, which in the markup from
            // write is the hidden input.
            return "document.getElementsByName('"+getInputName()+"').item(0).value='"+TextField.escapeJsString(strValue)+"';";
        }
    }

}
