/*
 * Renders a bar as a div that holds an unordered list of top-level menus, followed by any other
 * components ("riders") written after the list. add sends Menu instances to al and any other
 * non-null component to alRiders. Only the menus count for getComponentCount, getComponents,
 * remove and removeAll. Style pairs collected by addStyleToUL become the style attribute of the
 * list. post is forwarded to the menus first and then to the riders.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

import valdetor.util.NString;

public class MenuBar extends Container
    {
    /**
     * Top-level menus, written inside the list.
     */
    ArrayList<Component> al       = new ArrayList<>();
    /**
     * Non-menu components, written after the list but still inside the div.
     */
    ArrayList<Component> alRiders = new ArrayList<>();
    /**
     * CSS property to value, used for the list's style attribute.
     */
    HashMap<String, String> ulStyles = new HashMap<>();
    
    public MenuBar()
        {
        addCSSClass( "nmbar" );
        }

    @Override
    public void add( Component c )
        {
        if (c != null)
            {
            if (c instanceof Menu)
                {
                al.add( c );
                c.setParent( this ); 
                }
            else
                {
                alRiders.add(c);
                c.setParent( this );
                }
            }
        }
    
    public void addToRiders(Component c)
        {
        if (c != null)
            {
            alRiders.add(c);
            c.setParent( this );
            }
        }    

    /**
     * Puts the menu ahead of all others. Non-menus are ignored here.
     */
    public void addAsFirst(Component c)
        {
        if (c instanceof Menu)
            {
            al.add( 0,c );
            c.setParent( this ); 
            } 
        }
    
    @Override
    public void add( Component c, Object o )
        {
        if (c instanceof Menu)
            {
            al.add( c );
            c.setParent( this ); 
            } 
        } 

    @Override
    public void remove( Component c )
        {
        // Riders cannot be removed through this method.
        if (c instanceof Menu)
            {
            al.remove( c );
            c.setParent( null ); 
            }
        }

    @Override
    public void removeAll()
        {
        // Clears and detaches the menus only; the riders stay attached.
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
        Component[] ac = new Component[al.size()];
        for (int nIndex = 0; nIndex < al.size(); nIndex++)
            ac[nIndex] = al.get( nIndex );
        return ac;
        }

    @Override
    public void write( PageContext pc, Writer os ) throws IOException
        {
        // With no menus nothing is written, even when riders exist.
        if (!al.isEmpty())
            {
            os.write( "<div " + getAttributeSetters() + ">\n" );
            if (!ulStyles.isEmpty())
                os.write( "<ul " + getULStyleAttributeSetter() + ">\n" );
            else
                os.write( "<ul>\n" );

            for (Component m : al)
                m.write( pc, os );
            os.write( "</ul>\n" );
            for (Component m : alRiders)
                m.write( pc, os );
            os.write( "</div>\n" );
            }
        }

    @Override
    public void post( PageContext pc )
        {
        for (Component m : al)
            m.post( pc );
        for (Component m : alRiders)
            m.post( pc );
        }
    
    public void addStyleToUL(String strKey, String strValue)
        {
        // Pairs with a blank key or blank value are ignored. Adding an existing key replaces its
        // value.
        if (!NString.blank(strValue) && ! NString.blank(strKey))
            ulStyles.put( strKey,strValue );
        }
    
    public String getULStyleAttributeSetter()
        {
        // Example: {color=red, width=100%} gives style="color: red; width: 100%". The pairs appear
        // in HashMap iteration order, which need not match insertion order. An empty map gives "".
        String strStyle = null;
        for (String strKey:ulStyles.keySet())
            {
            String strValue = ulStyles.get( strKey );
            if (strStyle == null)
                strStyle = "";
            else
                strStyle += "; ";
            strStyle += strKey +": "+strValue;
            }
        if (strStyle != null)
            strStyle = "style=\"" + strStyle + "\"";
        else 
            strStyle = "";
        return strStyle;
        }

    /**
     * Returns the live list, so changes go straight to the bar without setting the parent.
     */
    public ArrayList<Component> getAllComponents()
        {
        return al;
        }

    public ArrayList<Component> getAllRiders()
        {
        return alRiders;
        }

    public HashMap<String,String> getAllULStyles()
        {
        return ulStyles;
        }
    }
