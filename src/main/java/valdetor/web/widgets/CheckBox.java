/*
 * Models a Y/N checkbox rendered as a hidden real checkbox plus a clickable inline image that
 * shows its state, with a hidden field so that an unchecked box still submits a value. post turns
 * the submitted values back into "Y" or "N", and isChecked and setChecked work on that same stored
 * string.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class CheckBox extends TextField
{
    public CheckBox()
    {
	strInputType="checkbox";
	super.setCSSClass("ncheckbox");
	// getOnScripts writes this click script on both the checkbox input and the state image in
	// editable mode.
	addOnClick(new ShowHide());
    }
    
    public CheckBox(String strName)
    {
	strInputType="checkbox";
        setName(strName);
	setEditable(true);
	setCSSClass("ncheckbox");
	addOnClick(new ShowHide());
    }

    public CheckBox(String strName, String strValue)
    {
	strInputType="checkbox";
	setName(strName);
	setValue(strValue);
	setEditable(true);
	setCSSClass("ncheckbox");
	addOnClick(new ShowHide());
    }

    public void setChecked(boolean b)
    {
	// Stores "Y" or "N". isChecked compares against "Y" only, so any other stored value reads as
	// unchecked.
	setValue(b?"Y":"N");
    }
    
    public boolean isChecked()
    {
	return(NString.equals(stringValue(),"Y"));
    }

    @Override
    public void setValue(String str)
    {
	super.setValue(str);
    }
    
    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
	if (isEditable())
	{
	    // The hidden field always submits 'N' under the input name, so a submission still arrives
	    // when the box is unchecked. The checkbox's 'Y' can then appear alongside it, which post
	    // handles.
	    os.write("<input type=\"hidden\" value='N' ");
	    os.write(" name=\""+getInputName()+"\"");
	    os.write(">\n");

	    // The real checkbox is hidden from view; the image that follows is what the user sees and
	    // clicks.
	    os.write("<input type=\"checkbox\" value='Y' style='opacity:0;display: none;'");
	    os.write(getAttributeSetters());
	    if (isChecked())
		os.write(" checked ");
	    os.write(getOnScripts());
	    os.write(">\n");

	    if (isChecked())
		os.write("<img "+getAttributeSetters()+getOnScripts()+"height='15'src='data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA0NSA0NSI+PGRlZnM+PHN0eWxlPi5jbHMtMXtmaWxsOiM0ZTRlNGU7fS5jbHMtMntmaWxsOiNmZmY7fTwvc3R5bGU+PC9kZWZzPjxyZWN0IGNsYXNzPSJjbHMtMSIgd2lkdGg9IjQ1IiBoZWlnaHQ9IjQ1IiByeD0iOS42MiIvPjxwYXRoIGNsYXNzPSJjbHMtMiIgZD0iTTE5LjEyLDMyLjVhMi40OSwyLjQ5LDAsMCwxLTEuNzctLjczTDkuMTIsMjMuNTRBMi41LDIuNSwwLDAsMSwxMi42NSwyMGw2LjQ3LDYuNDZMMzIuMzUsMTMuMjNhMi41LDIuNSwwLDAsMSwzLjUzLDMuNTRsLTE1LDE1QTIuNDcsMi40NywwLDAsMSwxOS4xMiwzMi41WiIvPjwvc3ZnPg=='/>");
	    else
		os.write("<img "+getAttributeSetters()+getOnScripts()+"height='15'src='data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA0NSA0NSI+PGRlZnM+PHN0eWxlPi5jbHMtMXtmaWxsOiM0ZTRlNGU7fTwvc3R5bGU+PC9kZWZzPjx0aXRsZT5VbmNoZWNrZWQgQWN0aXZlPC90aXRsZT48cGF0aCBjbGFzcz0iY2xzLTEiIGQ9Ik0zNS4zOCwzQTYuNjMsNi42MywwLDAsMSw0Miw5LjYyVjM1LjM4QTYuNjMsNi42MywwLDAsMSwzNS4zOCw0Mkg5LjYyQTYuNjMsNi42MywwLDAsMSwzLDM1LjM4VjkuNjJBNi42Myw2LjYzLDAsMCwxLDkuNjIsM0gzNS4zOG0wLTNIOS42MkE5LjYyLDkuNjIsMCwwLDAsMCw5LjYyVjM1LjM4QTkuNjIsOS42MiwwLDAsMCw5LjYyLDQ1SDM1LjM4QTkuNjIsOS42MiwwLDAsMCw0NSwzNS4zOFY5LjYyQTkuNjIsOS42MiwwLDAsMCwzNS4zOCwwWiIvPjwvc3ZnPg=='/>");
	}
	else
	{
	    // When the box is not editable, only a state image is written, with no inputs or click
	    // scripts, so nothing for this box is submitted.
	    if (isChecked())
		os.write("<img "+getAttributeSetters()+"height='15'src='data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA0NSA0NSI+PGRlZnM+PHN0eWxlPi5jbHMtMXtmaWxsOiNjY2NjY2I7fS5jbHMtMntmaWxsOiNmZmY7fTwvc3R5bGU+PC9kZWZzPjxyZWN0IGNsYXNzPSJjbHMtMSIgd2lkdGg9IjQ1IiBoZWlnaHQ9IjQ1IiByeD0iOS42MiIvPjxwYXRoIGNsYXNzPSJjbHMtMiIgZD0iTTE5LjEyLDMyLjVhMi40OSwyLjQ5LDAsMCwxLTEuNzctLjczTDkuMTIsMjMuNTRBMi41LDIuNSwwLDAsMSwxMi42NSwyMGw2LjQ3LDYuNDZMMzIuMzUsMTMuMjNhMi41LDIuNSwwLDAsMSwzLjUzLDMuNTRsLTE1LDE1QTIuNDcsMi40NywwLDAsMSwxOS4xMiwzMi41WiIvPjwvc3ZnPg=='/>");
	    else
		os.write("<img "+getAttributeSetters()+"height='15'src='data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA0NSA0NSI+PGRlZnM+PHN0eWxlPi5jbHMtMXtmaWxsOiNjY2NjY2I7fTwvc3R5bGU+PC9kZWZzPjx0aXRsZT5VbmNoZWNrZWQgSW5hY3RpdmU8L3RpdGxlPjxwYXRoIGNsYXNzPSJjbHMtMSIgZD0iTTM1LjM4LDNBNi42Myw2LjYzLDAsMCwxLDQyLDkuNjJWMzUuMzhBNi42Myw2LjYzLDAsMCwxLDM1LjM4LDQySDkuNjJBNi42Myw2LjYzLDAsMCwxLDMsMzUuMzhWOS42MkE2LjYzLDYuNjMsMCwwLDEsOS42MiwzSDM1LjM4bTAtM0g5LjYyQTkuNjIsOS42MiwwLDAsMCwwLDkuNjJWMzUuMzhBOS42Miw5LjYyLDAsMCwwLDkuNjIsNDVIMzUuMzhBOS42Miw5LjYyLDAsMCwwLDQ1LDM1LjM4VjkuNjJBOS42Miw5LjYyLDAsMCwwLDM1LjM4LDBaIi8+PC9zdmc+'/>");
	}
    }

    @Override
    public void post(PageContext pc)
    {
	// Non-editable boxes, and requests without the parameter, keep their current value.
	if (isEditable())
	{
	    String[] astr = pc.getParameterValues(getInputName());
	    if (astr!=null)
	    {
		if (astr.length==1)
		{
		    // A single value counts as checked only when it is "checked" or "Y", so the lone
		    // hidden "N" of an unchecked box gives "N".
		    if (astr[0].equals("checked") || astr[0].equals("Y"))
			strValue="Y";
		    else
			strValue="N";
		}
		else
		{
		    // With several values, any "Y" wins: ["N","Y"] sets "Y", while ["N","N"] leaves "N".
		    strValue="N";
		    for (String str:astr)
		    {
			if (str!=null && str.equals("Y"))
			    strValue="Y";
		    }
		}
	    }
	}
    }
    
    /**
     * Supplies the click script, which calls cb_toggle with the clicked element.
     */
    public class ShowHide implements IScript
    {
	@Override
	public String getScript()
	{
	    return("cb_toggle(this)");
	}
    }
}
