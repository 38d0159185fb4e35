/*
 * Collects child components and writes them inside an HTML form element built from its method,
 * action, autocomplete and encoding settings. A hidden SubAction field is added when a sub-action
 * is set. On post, the form first registers itself with its page, if it has one, and then lets
 * each child read the request in the order added. getSubmitScript gives a FormSubmit script for
 * this form.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import valdetor.util.NString;
import valdetor.web.widgets.scripts.FormSubmit;

public class Form extends Container
{
    ArrayList<Component> al = new ArrayList();
    String strMethod = "POST";
    String strAction = "";
    String strSubAction = null;
    /**
     * Must be true for a form that holds a file input, since browsers send file contents only with
     * multipart/form-data encoding.
     */
    boolean bMimeEncoded = false;
    boolean bAutocomplete = true;
    
    public Form() {}
    
    public Form( String strSubAction)
    {
        this.strSubAction = strSubAction;
    }
    
    public void setMethod( String method)
    {
        strMethod = method;
    }
    
    public String getMethod()
    {
        return strMethod;
    }

    public void setAction( String action)
    {
        strAction = action;
    }

    public String getAction()
    {
        return strAction;
    }
    
    public void setMimeEncoded( boolean mimeEncoded)
    {
        bMimeEncoded = mimeEncoded;
    }
    
    public boolean getMimeEncoded()
    {
        return bMimeEncoded;
    }
    
    public void setSubAction( String subAction)
    {
        strSubAction=subAction;
    }
    
    public void setDefaultAction( PageContext pc)
    {
        // Points the form back at the current page and query, so "/list?id=5" becomes
        // "/list?id=5#".
        String strURL = pc.getPageAndQueryString();
        setAction(strURL + "#");
    }
    
    public String getSubAction()
    {
        return strSubAction;
    }
    
    public void setAutocomplete( boolean autocomplete)
    {
        bAutocomplete = autocomplete;
    }
    
    public boolean getAutocomplete()
    {
        return bAutocomplete;
    }
    
    @Override
    public void add(Component c)
    {
        al.add(c);
        c.setParent( this);
    }
    
    public void registerForm()
    {
        Page pg = getPage();
        // Does nothing while the form has no page.
        if (pg != null)
        {
            pg.registerForm(this);
        }
    }
    
    @Override
    public void add(Component c, Object constraint)
    {
        al.add(c);
        c.setParent(this);
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
        os.write("<form");
        os.write(getAttributeSetters());
        // The method is written as set, while the action and sub-action are passed through eht.
        os.write(" method=\"" + strMethod + "\"");
        os.write(" action=\"" + eht( strAction) + "\"");
        if (!bAutocomplete)
        {
            os.write(" autocomplete=\"off\" ");
        }
        os.write(bMimeEncoded ? " enctype=\"multipart/form-data\"" : "");
        // novalidate turns off the browser's own form validation.
        os.write(" novalidate>\n");
        if (!NString.blank( strSubAction))
        {
            // The value is submitted under the fixed name SubAction.
            os.write("<input type=\"hidden\" name=\"SubAction\" value=\"" + eht( strSubAction) + "\">\n");
        }
        for (Component c : al)
        {            
            c.write( pc, os);
        }
        os.write("</form>\n");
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
        // This is a copy of the list, so changing the array does not change the form's children.
        Component[] cmps = new Component[al.size()];
        int nComponent = 0;
        for (Component c : al)
        {
            cmps[nComponent++]=c;
        }
        return cmps;
    }
    
    @Override
    public void post( PageContext pc)
    {
        // The page is told about this form before any child handles the request.
        registerForm();
        for (Component c : al)
        {
            c.post(pc);
        }
    }

    public void doSubAction(PageContext pc)
    {
    }
    
    public IScript getSubmitScript()
    {
        return new FormSubmit( this);
    }
}
