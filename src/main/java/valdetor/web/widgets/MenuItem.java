/*
 * Renders one leaf menu entry as a list item holding an anchor. The entry navigates only through
 * click scripts, never an href attribute, and can be wrapped in a submit button. On post a
 * submit-type item whose button parameter is in the request marks itself as hit and registers as
 * the page's hit component. Menu's copy constructor and add accept this type as a child.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;
import valdetor.web.widgets.scripts.NavigateTo;
import valdetor.web.widgets.scripts.NavigateToNewWindow;

public class MenuItem extends Component
    {
    String    strText;
    Image     img;
    String    strTarget = null;
    String    strType;
    /**
     * Set only by post, when the submit button's parameter is present.
     */
    boolean   bWasHit = false;
    
    /**
     * Copies text, target, type and the image reference only.
     */
    public MenuItem(MenuItem mi)
        {
        super(mi);
        strText = mi.strText;
        img = mi.img;
        strTarget = mi.strTarget;
        strType = mi.strType;
        }
    
    public MenuItem()
        {
        }
    public MenuItem(String text)
        {
        strText = text;
        }
    public MenuItem(String strTitle, String strHREF)
        {
        strText = strTitle;
        // Navigation is done by a click script; this class writes no href.
        addOnClick(new NavigateTo(strHREF));
        }
    public void setText(String text)
        {
        strText = text;
        }

    public String getText()
        {
        return strText;
        }
    public void setImage(Image image)
        {
        img = image;
        }
    /**
     * Each call adds another click script rather than replacing the previous one. bNewWindow
     * chooses a script that opens a new window instead of navigating in place.
     */
    public void setHREF(String strHREF, boolean bNewWindow)
        {
        if (bNewWindow)
            addOnClick(new NavigateToNewWindow(strHREF));
        else
            addOnClick(new NavigateTo(strHREF));
        }
    public void setTarget(String target)
        {
        strTarget = target;
        }

    public void setTargetNewWindow()
        {
        strTarget = "_blank";
        }
    public void setType( String type )
        {
        strType = type;
        }
    
    @Override
    public void write( PageContext pc, Writer os ) throws IOException
        {
        // Writes nothing when the text is blank and there is no image.
        if (!NString.blank(strText) || img != null)
            {
            os.write("<li");
            os.write(">\n");
            
            // The button name TF_ plus the name matches getInputName(), which post checks.
            // stopPropagation keeps the click from reaching enclosing handlers.
            if (NString.equals(strType, "submit"))
                os.write("<button type=\"submit\" name=\"TF_"+getName()+"\" onclick=\"event.stopPropagation()\" style=\"all: inherit\">");
            os.write("<a");
            os.write(getAttributeSetters());
            os.write(getOnScripts());
            // The target is written whenever it is set, even though the anchor has no href.
            if (!NString.blank(strTarget))
                os.write(" target=\"" + strTarget + "\"");
            os.write(">");
            
            if (img != null)
                img.write( pc, os );
            os.write(eht(strText));
            os.write("</a>\n");
            if (NString.equals(strType, "submit"))
                os.write("</button>");
            os.write("</li>\n"); 
            }    
        } 

    @Override
    public void post( PageContext pc )
        {
        // Submit-type items without a name never register a hit.
        if (NString.equals(strType, "submit") && getInputName() != null)
            {
            String strParam = pc.getParameter(getInputName());
            if (strParam != null)
                {
                bWasHit = true;
                getPage().setHitComponent(this);
                }
            }
        }
    
    public String getInputName()
        {
        String strInputName = null;
        // Null when unnamed. For example, the name "Save" gives "TF_Save".
        if (this.getName() != null)
            strInputName = "TF_" + getName();
        return strInputName;
        }
    
    public boolean wasHit()
        {
        return bWasHit;
        }
    }
