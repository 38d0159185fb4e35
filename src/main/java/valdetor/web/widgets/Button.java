/*
 * Renders a form input button, submit by default, and during post detects whether this button was
 * the one pressed by looking for its parameter in the request.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;
import valdetor.web.widgets.scripts.NavigateTo;

public class Button extends InputBase
{
    String inputType="submit";

    Image image = null;
    boolean bWasHit = false;
    boolean bEditable=true;
    
    public Button()
    {
        addCSSClass("nbutton");
    }
    
    public Button(String strName)
    {
	addCSSClass("nbutton");
        setName(strName);
	strValue=strName;
        strDefaultValue=strName;
    }

    public Button(String strName, String strValue)
    {
	addCSSClass("nbutton");
        setName(strName);
	this.strValue=strValue;
        strDefaultValue=strValue;
    }
    
    @Override
    public void post(PageContext pc)
    {
	// Without an input name there is no parameter to read, so the value and hit state stay
	// unchanged.
	if (getInputName()!=null)
	{
	    String str = pc.getParameter(getInputName());

	    if (str!=null)
	    {
		strValue = str;

		// A non-blank submitted value marks this button as hit and records it on the page. bWasHit
		// is never reset here, so it stays true once set.
		if (!NString.blank(str))
		{
		    bWasHit=true;
		    getPage().setHitComponent(this);
		}
	    }

            // When isBlank reports the value blank, whether absent or submitted empty, the default
            // value is restored so the rendered label does not go empty.
            if (isBlank())
                strValue = strDefaultValue;
	}
    }

    
    public boolean wasHit()
    {
	return (bWasHit);
    }
    
    public void setImage(Image i)
    {
	image=i;
    }
    
    public Image getImage()
    {
	return (image);
    }
    
    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
	os.write("<input type=\""+inputType+"\"");
	os.write(getAttributeSetters());
	os.write(" value=\""+eav(getFormattedValue())+"\"");
	os.write(getOnScripts());
	os.write(getHtmlDataKey());
	if (!bEditable)
	    os.write(" disabled");
	os.write(">\n");
    }
    
    public String getFormattedValue()
    {
	return(strValue);
    }
    
    public void setOnClickLink(String str)
    {
	addOnClick(new NavigateTo(str));
    }
    
    @Override
    public void setEditable(boolean b)
    {
	bEditable=b;
    }
    
    public void setInputType(String type)
    {
	inputType=type;
    }
    
}
