/*
 * Makes a vertical container clickable: a click calls the page script toggleSelectableContainer,
 * and the Y/N state lives in an embedded hidden field that starts at N. Value and name calls go to
 * that field, so it posts under the container's name.
 */
package valdetor.web.widgets;

public class SelectableContainer extends VerticalContainer
{
    HiddenField h=new HiddenField("SelectableContainer");
    
    public SelectableContainer()
    {
        h.setCSSClass("nsch");
        h.setValue("N");
        add(h);
        addOnClick(new ToggleScript());
    }
    public class ToggleScript implements IScript
    {        
        public String getScript()
        {
            return "toggleSelectableContainer(this)";
        }        
    }
    public void setName(String str)
    {
        super.setName(str);
        h.setName(str);
    }
    public String stringValue()
    {
        return h.stringValue();
    }
    public void setValue(String str)
    {
        h.setValue(str);
    }
   
}
