/*
 * Shows a Y/N flag as a star image instead of a native checkbox, storing the value as "Y" or "N".
 * When the box is editable, write emits the image with its click scripts plus a hidden input that
 * carries the value in the form; when it is read-only, only an image is written. post reads the
 * hidden input back, and setChecked and isChecked convert between the string and a boolean.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class StarCheckBox extends TextField
{
    /**
     * Unlike the other constructors, this one does not call setEditable(true), so editability
     * stays at the inherited default.
     */
    public StarCheckBox()
    {
        strInputType="checkbox";
        setCSSClass("nstarcheckbox");
        // Every constructor registers ShowHide, so a click on the editable image calls
        // tcb_star(this) in the page.
        addOnClick(new ShowHide());
    }
    public StarCheckBox(String strName)
    {
        strInputType="checkbox";
        setName(strName);
        setEditable(true);
        setCSSClass("nstarcheckbox");
        addOnClick(new ShowHide());
    }
    public StarCheckBox(String strName, String strValue)
    {
        strInputType="checkbox";
        setName(strName);
        setValue(strValue);
        setEditable(true);
        setCSSClass("nstarcheckbox");
        addOnClick(new ShowHide());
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
        // Editable output is an img whose data-checkname and data-checkvalue attributes give the
        // input name and the current value. It is followed by a hidden input with the same name
        // and value, and that hidden input is what the form submits.
        if (isEditable())
        {
            // as an <img> element backed with an <input type="hidden">
            if (isChecked())
            {
                // Checked state: data-checkvalue is Y and the checked image is shown. The
                // component's click scripts go on this img, but its other attribute setters are
                // not written.
                os.write("<img data-checkname=\""+getInputName()+"\" data-checkvalue=\"Y\""+getOnScripts());
                // The image is an inline SVG data URI drawn 15 pixels high; each of the four
                // branches embeds its own image.
                os.write("height='15'src='data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA1MTkuOTMgNDk2LjQ4Ij48ZGVmcz48c3R5bGU+LmNscy0xe2ZpbGw6I2Y5ZTI2ZTtzdHJva2U6I2RkYzY2NDtzdHJva2UtbWl0ZXJsaW1pdDoxMDt9PC9zdHlsZT48L2RlZnM+PHBhdGggY2xhc3M9ImNscy0xIiBkPSJNMjc3Ljc2LDExLjU2bDY0LjgxLDEzMS4zMmExOS44MiwxOS44MiwwLDAsMCwxNC45NCwxMC44NWwxNDQuOTIsMjEuMDZhMTkuODQsMTkuODQsMCwwLDEsMTEsMzMuODRMNDA4LjU2LDMxMC44NWExOS44NCwxOS44NCwwLDAsMC01LjcxLDE3LjU2bDI0Ljc2LDE0NC4zNGExOS44NCwxOS44NCwwLDAsMS0yOC43OSwyMC45MUwyNjkuMiw0MjUuNTFhMTkuODIsMTkuODIsMCwwLDAtMTguNDYsMEwxMjEuMTEsNDkzLjY2YTE5Ljg0LDE5Ljg0LDAsMCwxLTI4Ljc4LTIwLjkxbDI0Ljc1LTE0NC4zNGExOS44MywxOS44MywwLDAsMC01LjctMTcuNTZMNi41MSwyMDguNjNhMTkuODQsMTkuODQsMCwwLDEsMTEtMzMuODRsMTQ0LjkyLTIxLjA2YTE5LjgzLDE5LjgzLDAsMCwwLDE0Ljk0LTEwLjg1TDI0Mi4xOCwxMS41NkExOS44NCwxOS44NCwwLDAsMSwyNzcuNzYsMTEuNTZaIi8+PC9zdmc+'/>");
                // The hidden input carries Y under the input name, and post reads it back.
                os.write("<input type=\"hidden\" value='Y' ");
                os.write(" name=\""+getInputName()+"\"");                
                os.write("/>\n");
            }
            else
            {           
                // The unchecked state mirrors the checked branch, with N in both the data
                // attribute and the hidden input.
                os.write("<img data-checkname=\""+getInputName()+"\" data-checkvalue=\"N\""+getOnScripts()); 
                os.write("height='15'src='data:image/svg+xml;base64,PHN2ZyBmaWxsPSIjMDAwMDAwIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciICB2aWV3Qm94PSIwIDAgMjQgMjQiIHdpZHRoPSIyNHB4IiBoZWlnaHQ9IjI0cHgiPjxwYXRoIGQ9Ik0gMTIgNS4xMDkzNzUgTCAxMy41NDI5NjkgOC43NDIxODggTCAxNC4wMTU2MjUgOS44NDM3NSBMIDE1LjIxMDkzOCA5Ljk0OTIxOSBMIDE5LjE0MDYyNSAxMC4yOTY4NzUgTCAxNi4xNjQwNjMgMTIuODg2NzE5IEwgMTUuMjU3ODEzIDEzLjY3NTc4MSBMIDE1LjUyNzM0NCAxNC44NDM3NSBMIDE2LjQxNDA2MyAxOC42OTE0MDYgTCAxMy4wMjczNDQgMTYuNjYwMTU2IEwgMTIgMTYuMDQyOTY5IEwgMTAuOTcyNjU2IDE2LjY2MDE1NiBMIDcuNTg1OTM4IDE4LjY5MTQwNiBMIDguNDcyNjU2IDE0Ljg0Mzc1IEwgOC43NDIxODggMTMuNjc1NzgxIEwgNy44MzU5MzggMTIuODg2NzE5IEwgNC44NTkzNzUgMTAuMjk2ODc1IEwgOC43ODkwNjMgOS45NTMxMjUgTCA5Ljk4NDM3NSA5Ljg0NzY1NiBMIDEwLjQ1NzAzMSA4Ljc0MjE4OCBMIDEyIDUuMTA5Mzc1IE0gMTIgMCBMIDguNjEzMjgxIDcuOTYwOTM4IEwgMCA4LjcxODc1IEwgNi41MjM0MzggMTQuMzk4NDM4IEwgNC41ODU5MzggMjIuODI0MjE5IEwgMTIgMTguMzc4OTA2IEwgMTkuNDE0MDYzIDIyLjgyODEyNSBMIDE3LjQ3NjU2MyAxNC4zOTg0MzggTCAyNCA4LjcxODc1IEwgMTUuMzg2NzE5IDcuOTYwOTM4IFoiLz48L3N2Zz4='/>");
                os.write("<input type=\"hidden\" value='N' "); 
                os.write(" name=\""+getInputName()+"\"");
                os.write("/>\n");
            }
        }
        else
        {
            // as an <img> element alone (no hidden input)
            
            if (isChecked())
            {
                // Read-only output puts the attribute setters on the img but writes no click
                // scripts and no hidden input, so nothing is posted for this field. post ignores
                // it anyway while it is not editable.
                os.write("<img "+getAttributeSetters());
                os.write("height='15'src='data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHhtbG5zOnhsaW5rPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5L3hsaW5rIiB2aWV3Qm94PSIwIDAgMTU2Ljg1IDkyLjk5Ij48ZGVmcz48c3R5bGU+LmNscy0xe2ZpbGw6Izk5OTt9LmNscy0ye2ZpbGw6I2ZmZjt9LmNscy0ze2ZpbGw6dXJsKCNsaW5lYXItZ3JhZGllbnQpO308L3N0eWxlPjxsaW5lYXJHcmFkaWVudCBpZD0ibGluZWFyLWdyYWRpZW50IiB4MT0iOTUuMDUiIHkxPSIxMy40NCIgeDI9IjEyNi4zMiIgeTI9IjgwLjk1IiBncmFkaWVudFVuaXRzPSJ1c2VyU3BhY2VPblVzZSI+PHN0b3Agb2Zmc2V0PSIwIiBzdG9wLWNvbG9yPSIjZjNmM2YzIi8+PHN0b3Agb2Zmc2V0PSIwLjMzIiBzdG9wLWNvbG9yPSIjZjlmOWY5Ii8+PHN0b3Agb2Zmc2V0PSIxIiBzdG9wLWNvbG9yPSIjZmZmIi8+PC9saW5lYXJHcmFkaWVudD48L2RlZnM+PHBhdGggY2xhc3M9ImNscy0xIiBkPSJNMTEwLjM2LDBINDYuNWE0Ni41LDQ2LjUsMCwxLDAsMCw5M2g2My44NmE0Ni41LDQ2LjUsMCwwLDAsMC05M1oiLz48cGF0aCBjbGFzcz0iY2xzLTIiIGQ9Ik0xNTMsNDYuNUE0Mi42Nyw0Mi42NywwLDEsMSwxMTAuMzYsMy44Myw0Mi42Niw0Mi42NiwwLDAsMSwxNTMsNDYuNVoiLz48cGF0aCBjbGFzcz0iY2xzLTMiIGQ9Ik0xNTAuNzcsNDYuNUE0MC40MSw0MC40MSwwLDEsMSwxMTAuMzYsNi4wOSw0MC40MSw0MC40MSwwLDAsMSwxNTAuNzcsNDYuNVoiLz48L3N2Zz4='/>");
            }
            else
            {
                os.write("<img "+getAttributeSetters());
                os.write("height='15'src='data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHhtbG5zOnhsaW5rPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5L3hsaW5rIiB2aWV3Qm94PSIwIDAgMTU2Ljg1IDkyLjk5Ij48ZGVmcz48c3R5bGU+LmNscy0xe2ZpbGw6Izk5OTt9LmNscy0ye2ZpbGw6I2ZmZjt9LmNscy0ze2ZpbGw6dXJsKCNsaW5lYXItZ3JhZGllbnQpO308L3N0eWxlPjxsaW5lYXJHcmFkaWVudCBpZD0ibGluZWFyLWdyYWRpZW50IiB4MT0iMzEuMyIgeTE9IjEzLjQ1IiB4Mj0iNjIuNTYiIHkyPSI4MC45NSIgZ3JhZGllbnRVbml0cz0idXNlclNwYWNlT25Vc2UiPjxzdG9wIG9mZnNldD0iMCIgc3RvcC1jb2xvcj0iI2YzZjNmMyIvPjxzdG9wIG9mZnNldD0iMC4zMyIgc3RvcC1jb2xvcj0iI2Y5ZjlmOSIvPjxzdG9wIG9mZnNldD0iMSIgc3RvcC1jb2xvcj0iI2ZmZiIvPjwvbGluZWFyR3JhZGllbnQ+PC9kZWZzPjxwYXRoIGNsYXNzPSJjbHMtMSIgZD0iTTExMC4zNiwwSDQ2LjVhNDYuNSw0Ni41LDAsMSwwLDAsOTNoNjMuODZhNDYuNSw0Ni41LDAsMCwwLDAtOTNaIi8+PHBhdGggY2xhc3M9ImNscy0yIiBkPSJNODkuMjcsNDYuNUE0Mi42Nyw0Mi42NywwLDEsMSw0Ni42LDMuODMsNDIuNjcsNDIuNjcsMCwwLDEsODkuMjcsNDYuNVoiLz48cGF0aCBjbGFzcz0iY2xzLTMiIGQ9Ik04Nyw0Ni41QTQwLjQxLDQwLjQxLDAsMSwxLDQ2LjYsNi4wOCw0MC40MSw0MC40MSwwLDAsMSw4Nyw0Ni41WiIvPjwvc3ZnPg=='/>");
                
            }
            
        }
    }
    /**
     * Only editable boxes read the request, and a missing parameter leaves the value unchanged. A
     * single value counts as checked only when it is exactly Y; any other single value, including
     * "checked", gives N. Two or more values count as checked, so ["N","Y"] gives Y.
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
                    if (astr[0].equals("Y"))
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
    
    /**
     * Supplies the tcb_star(this) click handler. It keeps no state, and in the page, this refers
     * to the clicked img.
     */
    public class ShowHide implements IScript
    {
        public ShowHide()
        {
            
        }
        public String getScript()
        {
            return "tcb_star(this)";
        }
        
    }
    
}
