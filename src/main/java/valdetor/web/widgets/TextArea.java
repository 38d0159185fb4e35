/*
 * Renders a text value as an editable textarea, or read-only as a pre block or as a paragraph with
 * one break per line. In every mode the value is trimmed and HTML-escaped. ValueSetterScript
 * builds browser script that sets the field's value on the client.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class TextArea extends InputBase
{
boolean bAutoFocus=false;
boolean bAutoComplete=false;
boolean bAutoSelectAll=false;
boolean bPreformatted=false;
boolean bEditable=true;

public TextArea()
    {
    super.addCSSClass("ntextarea");
    }
public TextArea(String strName, boolean b)
    {
    setName(strName);
    setCSSClass("ntextarea");
    }    
public TextArea(String strName, String strValue)
    {
    setName(strName);
    setValue(strValue);
    setEditable(true);
    setCSSClass("ntextarea");
    }
/**
 * setEditable(true) runs first, but the final state comes from bEditable.
 */
public TextArea(String strName, String strValue, boolean bEditable)
    {
    setName(strName);
    setValue(strValue);
    setEditable(true);
    setCSSClass("ntextarea");
    setEditable(bEditable);
    }

public String getFormattedValue()
    {
    return NString.trim(stringValue());
    }

public void setPreformatted(boolean b)
    {
    bPreformatted=b;
    }
public void setAutoFocus(boolean b)
    {
    bAutoFocus=b;
    }
public boolean getAutoFocus()
    {
    return bAutoFocus;
    }

public void setAutoComplete(boolean b)
    {
    bAutoComplete=b;
    }
public boolean getAutoComplete()
    {
    return bAutoComplete;
    }


public void setAutoSelectAll(boolean b)
    {
    bAutoSelectAll=b;
    }
public boolean getAutoSelectAll()
    {
    return bAutoSelectAll;
    }
        

/**
 * Returns null when the component has no name, so callers must handle a null script.
 */
public IScript getValueSetterScript(String strValue)
    {
    IScript script=null;
    if(!NString.blank(getName())) script=new ValueSetterScript(strValue);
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
    // Sets the first element carrying this input name, with the value escaped through
    // TextField.escapeJsString.
    return "document.getElementsByName('"+getInputName()+"').item(0).value='"+TextField.escapeJsString(strValue)+"';";
    }
    }

public void setEditable(boolean b)
    {
    super.setEditable(b);
    }

/**
 * Example: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null input is returned as null.
 */
private static String escapeHTML(String str)
    {
    if(str==null) return str;
    StringBuilder sb=new StringBuilder(str.length());
    for(int n=0;n<str.length();n++)
        {
        char c=str.charAt(n);
        switch(c)
            {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
    return sb.toString();
    }

public void write(PageContext pc, Writer os) throws IOException
    {
    if(isEditable())
        {
        os.write("<textarea spellcheck=\"false\" \n      autocapitalize=\"off\" \n      autocorrect=\"off\"  ");
        // Selects all text on focus, and returning false on mouseup keeps that click from clearing
        // the selection.
        if(bAutoSelectAll) os.write(" onfocus=\"this.select();this.selAll=1;\" onmouseup=\"return false\"");
        if(!bAutoComplete) os.write(" autocomplete=\"off\"");
        if(bAutoFocus) os.write(" autofocus");
        if(!NString.blank(getPlaceHolder())) os.write(" placeholder=\""+getPlaceHolder()+"\"");
        os.write(getAttributeSetters());
        os.write(getOnScripts());
        os.write(">\n");
        os.write(escapeHTML(getFormattedValue()));
        os.write("</textarea>");
        }
    else
        {
        if(bPreformatted)
            {
            os.write("<pre "+getAttributeSetters()+">\n");
            os.write(escapeHTML(getFormattedValue()));
            os.write("</pre>\n");
            }
        else
            {
            os.write("<p "+getAttributeSetters()+">\n");
            String strD=getFormattedValue();
            // The null check guards the tokenizing below.
            if(strD!=null)
                {
                // Each newline-separated token is escaped on its own and followed by a break, so
                // "a\nb" gives "a<BR>" and then "b<BR>", with a break after the last line as well.
                for(String str:NString.tokenize(strD,"\n"))
                    {
                    os.write(escapeHTML(str));
                    os.write("<BR>\n");
                    }
                }
            os.write("</p>\n");
            }
        }
    }
}
