/*
 * Lays out child components in insertion order as a vertical stack of blocks. write emits an outer
 * div with the container's attributes and wraps each child in its own nhcb div, and post forwards
 * form data to every child in the same order.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class BlockContainer extends Container
{
    ArrayList<Component> al=new ArrayList<>();
    
    public BlockContainer()
    {
	setCSSClass("nhcpb");
    }
    
    @Override
    public void add(Component c)
    {
	al.add(c);
	c.setParent(this);
    }

    @Override
    public void add(Component c, Object o)
    {
	// The layout constraint is ignored, so this behaves exactly like add(Component).
	al.add(c);
	c.setParent(this);
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
	os.write("<div "+getAttributeSetters()+">\n");

	for (Component c:al)
	{
	    os.write("<div class=\"nhcb\">\n");
	    c.write(pc, os);
	    os.write("</div>\n");
	}
	
	os.write("</div>\n");
    }

    @Override
    public void remove(Component c)
    {
	al.remove(c);
	c.setParent(null);
    }

    @Override
    public void removeAll()
    {
	for (Component c:al)
	{
	    c.setParent(null);
	}
	al.clear();
    }

    @Override
    public int getComponentCount()
    {
	return (al.size());
    }
    
    @Override
    public Component[] getComponents()
    {
	// Returns a new array, so callers changing it do not affect the container's list.
	Component[] cmps = new Component[al.size()];
	int nComponent=0;
	
	for (Component c:al)
	{
	    cmps[nComponent++]=c;
	}

	return(cmps);
    }

    @Override
    public void post(PageContext pc)
    {
	for (Component c:al)
	{
	    c.post(pc);
	}
    }
}
