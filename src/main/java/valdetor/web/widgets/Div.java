/*
 * Holds child components in the order they were added and writes them between an opening and a
 * closing tag. The tag is div unless the constructor is given another name. Posting and writing
 * pass to each child in that same order.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class Div extends Container
{
    String strDivTag = "div";
    ArrayList<Component> al = new ArrayList();
    
    public Div()
    {
    }

    public Div(String tag)
    {
        strDivTag = tag;
    }

    @Override
    public void add(Component c)
    {
        al.add( c);
        c.setParent( this);
    }

    /**
     * The constraint is ignored, so this behaves like add(Component).
     */
    @Override
    public void add( Component c, Object constraint)
    {
        al.add( c);
        c.setParent( this);
    }

    @Override
    public void remove(Component c)
    {
        al.remove( c);
        // The parent is cleared even when c was not a child.
        c.setParent(null);
    }

    @Override
    public void removeAll()
    {
        for (Component c : al)
        {
            c.setParent( null);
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
        // A fresh array is returned, so loops over it, such as those in post and write, are not
        // disturbed if a child changes this list meanwhile.
        Component ac[] = new Component[al.size()];
        for( int nIndex = 0; nIndex < al.size(); nIndex++)
        {
            ac[nIndex] = al.get(nIndex);
        }        
        return ac;
    }

    @Override
    public void post(PageContext pc)
    {
        for (Component c : getComponents())
        {
            c.post(pc);
        }
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
        os.write("<" + strDivTag + getAttributeSetters() + ">\n");
        {
            for (Component c : getComponents())
            {
                c.write(pc, os);
            }
        }
        os.write("</" + strDivTag + ">\n");
    }
}
