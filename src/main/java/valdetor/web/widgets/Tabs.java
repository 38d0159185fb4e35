/*
 * Renders child components as tabs built from a radio group. Each child's String hint, set by
 * addTab, serves as both the tab label and the radio value. post reads the group's posted value
 * and selects the child whose text matches, and write checks that child's radio.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class Tabs extends SimpleContainer
{

Component cSelected=null;


public String getTabText(Component c)
    {
    String str="";
    Hint h=getHint(c);
    // Returns "" when the hint is missing or not a String.
    if(h!=null&&h.o instanceof String) str=(String) h.o;
    return str;
    }
    
public void setTabText(Component c, String str)
    {
    Hint h=getHint(c);
    // Replaces only an existing String hint; otherwise nothing changes.
    if(h!=null&&h.o instanceof String) h.o=str;
    }
    
public void addTab(Component c, String str)
    {
    add(c,str);
    c.setParent(this);
    }

public void setSelected(int n)
    {
    Component ac[]=getComponents();
    // An index at or beyond the child count leaves the selection unchanged.
    if(ac!=null&&n<ac.length) cSelected=ac[n];
    }
    
public void setSelected(Component c)
    {
    cSelected=c;
    }    

/**
 * The first child with matching text wins. If none matches, the selection is kept.
 */
public void setSelected(String str)
    {
    Component ac[]=getComponents();
    for(int nItem=0;nItem<ac.length;nItem++)
        {
        Component c=ac[nItem];
        if(NString.equals(str,getTabText(c)))
            {
            cSelected=c;
            break;
            }
        }
    }
    
public void post(PageContext pc)
    {
    // The parameter name must match the radio group name that write produces.
    String strTabSet="ntabs-"+getName();
    String str=pc.getParameter(strTabSet);
    if(str!=null) setSelected(str);
    super.post(pc);
    }
    
public void write(PageContext pc, Writer os) throws IOException
    {
    os.write("<div "+getStyleAttributeSetter()+" class=\"ntabs\">\n");
    os.write("<ul>\n");

    String strTabSet="ntabs-"+getName();
    Component ac[]=getComponents();
    // With nothing selected, the first tab becomes the selection and stays stored.
    if(cSelected==null&&ac!=null&&ac.length>0) cSelected=ac[0];
    
    for(int nItem=0;nItem<ac.length;nItem++)
        {
        Component c=ac[nItem];
        // Ids like "ntabs-main-0" link each label to its radio.
        String strTabSignature=strTabSet+"-"+nItem;
            
        os.write("<li>\n");
            os.write(
            "<input type=\"radio\" ");
            os.write(" name=\""+strTabSet+"\" ");
            os.write(" value=\""+eav(getTabText(c))+"\" ");
            if(c==cSelected) os.write(" checked=\"checked\" ");
            os.write(" id=\""+strTabSignature+"\"/>\n");
        
            os.write("<label for=\""+strTabSignature+"\">");
            os.write(getTabText(c));
            os.write("</label>\n");
        
            os.write("<div>\n");
            c.write(pc, os);
            os.write("</div>\n");
        os.write("</li>\n");
        }
    os.write("</ul>\n");
    os.write("</div>\n");    
    }
}
