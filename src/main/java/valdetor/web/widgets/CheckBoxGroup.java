/*
 * Links checkbox- and radio-style components so that a change in one toggles the others and shows
 * or hides rider components. Components of any other type become riders.
 */
package valdetor.web.widgets;

import java.util.ArrayList;

public class CheckBoxGroup
{
    ArrayList<Component> alGroup = new ArrayList<>();
    ArrayList<Component> alRiders = new ArrayList<>();

    public void add(Component c)
    {
	if (c instanceof CheckBox
	||  c instanceof LabeledCheckBox
	||  c instanceof RadioButton
	||  c instanceof LabeledRadioButton
	||  c instanceof ToggleCheckBox)
	{
	    alGroup.add(c);
	    c.addOnChange(new CBGToggle(c));
	}
	else
	    alRiders.add(c);
    }
    
    
    public class CBGToggle implements IScript
    {
	Component c;
	public CBGToggle(Component c)
	{
	    this.c=c;
	}
	
	@Override
	public String getScript()
	{
	    // The script is built when requested, so members added later are included. For members a,
	    // b, c and rider r, a's script is ncbg_toggle(this,'b','c');ncbg_toggle_visible('r').
	    String str="ncbg_toggle(this";
	    for (Component cR:alGroup)
		if (cR!=c)
		    str+=",'"+cR.getName()+"'";
	    str+=")";
	    if (!alRiders.isEmpty())
	    {
		str+=";ncbg_toggle_visible(";
		boolean bFirst=true;
		for (Component cR:alRiders)
		{
		    if (bFirst)
			bFirst=false;
		    else
			str+=",";
		    str+="'"+cR.getName()+"'";
		}
		str+=")";
	    }
	    return(str);
	}
    }
}
