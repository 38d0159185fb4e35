/*
 * Renders a named dialog as an outer div that holds a content div, with an optional title bar, an
 * optional close link and the child components inside an inner content area. The size and colour
 * setters go to the content div rather than the outer one, and width and height also set the inner
 * area's size. The scripts from getShowScript and getCloseScript call showDialog or hideDialog
 * with the dialog's name.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class Dialog extends Div
{
    boolean bHasClose = true;
    Div divContent =  new Div();
    String strTitle;
    int nWidthInner = 0, nHeightInner = 0;
    
    public Dialog( String strName)
    {
        super();
        super.setName( strName);
        super.addCSSClass("ndialog");
    }

    @Override
    public void setHeight(int height)
    {
        divContent.setHeight( height);
        // The inner area is 40 pixels shorter than the content div, so setHeight(300) gives an
        // inner height of 260px.
        nHeightInner = height-40;
    }
    
    @Override
    public void setWidth( int width)
    {
        divContent.setWidth( width);
        // The inner area is 20 pixels narrower, so setWidth(300) gives 280px.
        nWidthInner = width-20;
    }
    
    public void setTitle( String title)
    {
        strTitle = title;
    }
            
    public void setHasClose( boolean hasClose)
    {
        bHasClose = hasClose;
    }
    
    public boolean getHasClose()
    {
        return bHasClose;
    }
    
    @Override
    public void setForeground(Color color)
    {
        divContent.setForeground( color);
    }

    @Override
    public void setBackground(Color color)
    {
        divContent.setBackground( color);
    }
    
    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
        // Without an explicit ID, the element takes the dialog's name as its ID.
        if (getID() == null)
        {
            setID( getName());
        }
        os.write("<div " + getAttributeSetters() + ">\n");
        
        
        os.write("<div " + divContent.getAttributeSetters() + ">\n");
        if (!NString.blank( strTitle))
        {
            os.write("<div class=\"ndialogtb\"><h>" + eht( strTitle) + "</h></div>\n");
        }
        os.write("<div class=\"ndialogcontent\"");

        //If inner sizes are set, write them as an inline style
        if ((nWidthInner > 0) || (nHeightInner > 0))
        {
            // Sizes of zero or less are skipped, so setHeight(40) or lower writes no height rule.
            os.write(" style=\"");
            if (nWidthInner > 0)
            {
               os.write("width:" + nWidthInner + "px; ");
            }
            if (nHeightInner > 0)
            {
               os.write("height:" + nHeightInner + "px; ");
            }
            os.write("\">\n");
        }
        else
        {
            os.write(">\n");
        }
        
        if (bHasClose)
        {
            // The link runs the same hideDialog call that getCloseScript returns.
            os.write("<a href=\"#close\" onclick=\"" + getCloseScript().getScript() + "\" title=\"Close\" class=\"ndialog-close\">X</a>\n");
        }
        
        for (Component c : getComponents())
        {
            c.write( pc, os);
        }
        // These three tags close, in order, the content area, the content div and the outer div.
        os.write("</div>\n");
        os.write("</div>\n");
        os.write("</div>\n");
    }
    
    public IScript getShowScript()
    {
        return new IScript()
        {
            @Override
            public String getScript()
            {
                return "showDialog('" + Dialog.this.getName() + "')";
            }
        };
    }
    
    public IScript getCloseScript()
    {
        return new IScript()
        {
            @Override
            public String getScript()
            {
                return "hideDialog('" + Dialog.this.getName() + "')";
            }
        };
    }
}
