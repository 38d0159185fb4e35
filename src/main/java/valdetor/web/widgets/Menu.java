/*
 * Renders a menu title as an HTML list item, with its children (items, nested menus and
 * separators) written into a hidden nested list that client scripts reveal. Children are kept in
 * this class's own list, and add, remove and removeAll keep each child's parent link in step with
 * it. The bSubMenu flag changes three things: the show script, the CSS class of the dropdown and
 * the trailing arrow image. setMenuID supplies the id written on the dropdown list. On post the
 * menu first checks whether its own submit button was pressed, then forwards the post to every
 * child in insertion order.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import valdetor.util.NString;
import valdetor.web.widgets.scripts.NavigateTo;

public class Menu  extends Container
    {
    /**
     * Holds the children in insertion order; write and post walk them in that same order.
     */
    ArrayList<Component> al = new ArrayList<>();
    /**
     * Drop sizes: 0 means unset. Height in pixels takes priority over height in vh units, and
     * width is in pixels.
     */
    int       nDropHeight   = 0;
    int       nDropHeightPVH   = 0;
    
    int       nDropWidth    = 0;
    String    strTarget     = null;
    String    strHREF       = null;
    boolean   bSubMenu      = false;  // Start with the assumption that this is not a sub-menu
    String    strType;                // Currently only supports null and "submit"
    /**
     * Set only by post, when this menu is of submit type and its button's parameter is in the
     * request.
     */
    boolean   bWasHit = false;
  
    String    strText;
    Image     img;
    String strMenuID;   //If the menu has children, the one who writes it will display it with this ID
    
    /**
     * Copies each child through the copy constructor of its own type, so the copy gets its own
     * child objects. The image object is shared, and bWasHit starts false again.
     */
    public Menu(Menu m)
        {
        super(m);
        // Children of any type other than the three listed are not carried into the copy. Going
        // through add also sets each copied child's parent to the new menu.
        for (Component c: m.al)
            {
            if (c instanceof MenuItem)
                add(new MenuItem((MenuItem)c));
            else if (c instanceof Menu)
                add(new Menu((Menu)c));
            else if (c instanceof MenuSeparator)
                add(new MenuSeparator((MenuSeparator)c));
            }
        nDropHeight   = m.nDropHeight;
        nDropHeightPVH= m.nDropHeightPVH;
        nDropWidth    = m.nDropWidth;
        strTarget     = m.strTarget;
        strHREF       = m.strHREF;
        strText       = m.strText;
        img           = m.img;
        strType       = m.strType;
        bSubMenu      = m.bSubMenu;
        strMenuID     = m.strMenuID;
        }
    
   /**
    * Registers the show/hide script as the click handler, so clicking the title opens the dropdown
    * when there are children.
    */
   public Menu()
        {
        super.addOnClick(new ShowHideMenu()); 
        }

    /**
     * Reads the outer menu's children and bSubMenu at the moment the script is requested, so
     * children added after construction still count.
     */
    public class ShowHideMenu implements IScript
        {
        @Override
        public String getScript()
            {
            String strScript = null;
            // With no children it returns null and there is no dropdown to show.
            if (!al.isEmpty())
                {
                if (!bSubMenu)
                    strScript = "nmenuShow(this);";
                else
                    strScript = "nmenuShowSubMenu(this)";
                }
            return strScript;
            }
        }

    public Menu(String strTitle)
        {
        strText = strTitle;
        super.addOnClick(new ShowHideMenu()); 
        }
    /**
     * Uses a navigation script instead of the show/hide script. In write, the non-blank HREF is
     * emitted as an href attribute and the click scripts are not written.
     */
    public Menu(String strTitle, String strHREF)
        {
        strText = strTitle;
        this.strHREF = strHREF;
        super.addOnClick(new NavigateTo(strHREF));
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
     * Adds a NavigateTo script on top of any script already registered, such as the show/hide one
     * from the constructor.
     */
    public void setHREF(String strHREF)
        {
        this.strHREF = strHREF;
        addOnClick(new NavigateTo(strHREF));
        }
    
    public void setTarget(String target)
        {
        strTarget = target;
        }

    /**
     * The target is written only when an HREF is set.
     */
    public void setTargetNewWindow()
        {
        strTarget = "_blank";
        }
    
    @Override
    public void add( Component c )
        {
        if (c instanceof MenuItem || c instanceof Menu || c instanceof MenuSeparator)
            {
            al.add( c );
            c.setParent( this ); 
            } 
        }

    @Override
    public void add( Component c, Object o )
        {
        // The constraint object is ignored, and this overload does not accept separators.
        if (c instanceof MenuItem || c instanceof Menu)
            {
            al.add( c );
            c.setParent( this ); 
            } 
        } 

    @Override
    public void remove( Component c )
        {
        // Acts only on MenuItem and Menu instances; a component of any other type is left in the
        // list.
        if (c instanceof MenuItem || c instanceof Menu)
            {
            al.remove( c );
            c.setParent( null ); 
            }
        }

    @Override
    public void removeAll()
        {
        // Detaches every child, separators included, before clearing the list.
        for (Component c : al)
            {
            c.setParent( null );
            }
        al.clear();
        } 

    @Override
    public int getComponentCount()
        {
        return al.size();
        }

    @Override
    public Component[] getComponents()
        {
        // Returns a new array, so changing it does not change the menu's children.
        Component[] ac = new Component[al.size()];
        for (int nIndex = 0; nIndex < al.size(); nIndex++)
            ac[nIndex] = al.get( nIndex );
        return ac;
        }
    
    public void setDropHeightPVH(int nHeightPVH)
        {
        nDropHeightPVH = nHeightPVH;
        }

    public void setDropHeight(int nHeight)
        {
        nDropHeight = nHeight;
        }

    public void setDropWidth(int nWidth)
        {
        nDropWidth = nWidth;
        }

    public void setType( String type )
        {
        strType = type;
        }
    boolean bAddedShowScript = false;
    @Override
    public void write( PageContext pc, Writer os ) throws IOException
        {
        // Writes nothing at all when the text is blank and there is no image.
        if (!NString.blank(strText) || img != null)
            {
            if (bSubMenu)
                {
                os.write("<li");
                // The flex row puts the submenu arrow image, written later, on the same line as
                // the label.
                os.write(" style=\"display: flex;flex-direction: row;align-items: center;\"");
                os.write(getTooltipAtrribute());
                os.write(">\n");
                }
            else
                {
                os.write("<li");
                os.write(getTooltipAtrribute());
                os.write(">");
                }
            // The button name matches getInputName(), which is how post finds it in the request.
            // stopPropagation keeps the click from reaching handlers on enclosing elements.
            if (NString.equals(strType, "submit"))
                os.write("<button type=\"submit\" name=\"TF_"+getName()+"\" onclick=\"event.stopPropagation()\" style=\"all: inherit\">");

            os.write("<a ");
            os.write(getAttributeSetters());

            // A non-blank HREF makes a plain link, with the target only in this case. Otherwise
            // the click scripts are written, such as the show/hide script.
            if (!NString.blank(strHREF))
                {
                os.write(" href=\"" + strHREF + "\"");
                if (!NString.isBlank(strTarget))
                    os.write(" target=\"" + strTarget + "\"");
                }
            else
                os.write(getOnScripts());
            os.write(">\n");

            if (img != null)
                img.write( pc, os );
            if (!NString.blank(strText))
                os.write(eht(strText)+"\n");
            os.write("</a>\n");
            if (NString.equals(strType, "submit"))
                os.write("</button>");
            // The dropdown list is written only when there are children. Top-level menus and
            // submenus get different hide classes.
            if (!al.isEmpty())
                {
                if (!bSubMenu)
                    os.write("<ul id=\"" + strMenuID + "\" class=\"nmenuhide\"");
                else
                    os.write("<ul id=\"" + strMenuID + "\" class=\"nsubmenuhide\"");
                // Example: nDropHeight 200, nDropHeightPVH 50 and nDropWidth 150 give
                // style="text-overflow: ellipsis; height:200px; width:150px;". The vh height is
                // dropped because the pixel height wins.
                if (nDropHeight > 0 || nDropHeightPVH > 0 || nDropWidth > 0)
                    {
                    os.write(" style=\"text-overflow: ellipsis;");
                    if (nDropHeight > 0)
                        os.write(" height:" + nDropHeight + "px;");
                    else if (nDropHeightPVH > 0)
                        os.write(" height:" + nDropHeightPVH + "vh;");
                    if (nDropWidth > 0)
                        os.write(" width:" + nDropWidth + "px;");
                    os.write("\"");
                    }
                os.write(">\n");
                for (Component mi : al)
                    mi.write( pc, os );
                os.write("</ul>\n");
                }
            // The arrow is written after the dropdown and carries the same href, target or click
            // scripts as the anchor, so clicking it acts like clicking the title.
            if (bSubMenu)
                {
                os.write("<img");
                os.write(" src=\"?GetFile=NAVIGATION_RIGHT.svg\"");
                if (!NString.blank(strHREF))
                    {
                    os.write(" href=\"" + strHREF + "\"");
                    if (!NString.isBlank(strTarget))
                        os.write(" target=\"" + strTarget + "\"");
                    }
                else
                    os.write(getOnScripts());
                os.write(" name=\"TF_Submenu\" style=\"cursor: pointer;width: 10px;margin-right: 10px;\"/>\n");
                }
            os.write("</li>\n"); 
            }    
        } 

    @Override
    public void post( PageContext pc )
        {
        // A hit needs three things: submit type, a component name, and a request parameter named
        // TF_ plus that name.
        if (NString.equals(strType, "submit") && getInputName() != null)
            {
            String strParam = pc.getParameter(getInputName());
            if (strParam != null)
                {
                bWasHit = true;
                getPage().setHitComponent(this);
                }
            }
        // Children are posted whether or not this menu was hit.
        for (Component c : al)
            c.post( pc );
        }

    public void setSubMenu(boolean bSub)
        {
        bSubMenu = bSub;
        }
    public String getInputName()
        {
        // Null when the component has no name. For example, the name "File" gives "TF_File".
        String strInputName = null;
        if (this.getName() != null)
            strInputName = "TF_" + getName();
        return strInputName;
        }
    
    public boolean wasHit()
        {
        return bWasHit;
        }
    public void setMenuID(String strID)
        {
        strMenuID = strID;
        }
    }
