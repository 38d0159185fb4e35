/*
 * Builds a dialog with a level-2 heading above a horizontal row of buttons; both constructors lay
 * this out through init. Buttons are keyed by caption, so asking for a caption that already exists
 * returns that button instead of adding another.
 */
package valdetor.web.widgets;

import java.util.HashMap;

public class Question extends Dialog
{
    Heading hTitle=new Heading(2,"Question");
    HashMap<String,Button> aButtons=new HashMap<String,Button>();
    HorizontalContainer hcButtons=new HorizontalContainer();

    public Question(String strDialogName, String strTitle)
    {
        super(strDialogName);
        init();
        setTitle(strTitle);
    }
    public Question(String strDialogName)
    {
        super(strDialogName);
        init();
    }
    private void init()
    {
        VerticalContainer vc=new VerticalContainer();
        add(vc);
        vc.add(hTitle);
        vc.add(hcButtons);
    }

    public void setTitle(String str)
    {
        hTitle.setValue(str);
    }
    public Button addCancelButton()
    {
        Button button=addButton("Cancel");
        button.addOnClick(getCloseScript());
        return button;
    }
    public Button addButton(String strCaption)
    {
        Button button=aButtons.get(strCaption);
        if (button==null)
        {
            // The element name joins the dialog name and the caption. For example, dialog "del"
            // and caption "Cancel" give "del_Cancel". The name is fixed when the button is first
            // created.
            button=new Button(getName()+"_"+strCaption,strCaption);
            hcButtons.add(button);
            aButtons.put(strCaption,button);
        }
        return button;
    }
    public Button getButton(String strCaption)
    {
        return aButtons.get(strCaption);
    }

}
