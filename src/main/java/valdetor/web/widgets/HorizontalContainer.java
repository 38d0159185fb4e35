/*
 * Lays out child components in one div with the nhcp class, writing them in the order they were
 * added after an optional border caption label. Each child whose CSS class text contains "tcIcon"
 * is wrapped in a table-cell div centred vertically. setAlign places the whole container through
 * the align-self style.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class HorizontalContainer extends Container
{
    ArrayList<Component> al = new ArrayList();
    
    public HorizontalContainer()
    {
        super.addCSSClass("nhcp");
    }

    @Override
    public void add(Component c)
    {
        al.add(c);
        c.setParent( this);
    }
    
    @Override
    public void add(Component c, Object constraint)
    {
        // The constraint is ignored.
        al.add(c);
        c.setParent( this);
    }
    
    @Override
    public void setAlign( int nAlign)
    {
        // ALIGN_LEFT removes align-self, ALIGN_CENTER centres and ALIGN_RIGHT aligns to the end.
        // Any other value leaves the style as it is.
        switch( nAlign)
        {
            case ALIGN_LEFT: hStyles.remove( "align-self"); break;
            case ALIGN_CENTER: hStyles.put( "align-self", "center"); break;
            case ALIGN_RIGHT: hStyles.put( "align-self", "flex-end"); break;
        }
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
        // The attributes, event scripts and data key all go into the opening tag.
        os.write("<div " + getAttributeSetters() + " " + getOnScripts() + getHtmlDataKey() + ">\n");
        if (lblBorderCaption != null)
        {
            // The caption is written first, ahead of every child.
            lblBorderCaption.write(pc, os);
        }

        for (Component c : al)
        {
            // This is a substring match, so a class such as "tcIconSmall" is wrapped too.
            if (c.getCSSClass().contains("tcIcon"))
            {
                os.write("<div style=\"  display: table-cell; vertical-align: middle;\">\n");
                c.write(pc, os);
                os.write("</div>\n");
            }
            else if (c != lblBorderCaption)
            {
                // Reached only for children other than the caption, which is already written
                // above.
                c.write(pc, os);
            }
        }
        os.write("</div>\n");
    }

    @Override
    public void remove(Component c)
    {
        al.remove( c);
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
        // This is a copy, so changes to the array leave the child list as it is.
        Component[] cmps = new Component[al.size()];
        int nComponent = 0;
        for (Component c : al)
        {
            cmps[nComponent++]=c;
        }
        return cmps;
    }
    
    @Override
    public void post(PageContext pc)
    {
        for (Component c : al)
        {
            c.post(pc);
        }
    }
}
