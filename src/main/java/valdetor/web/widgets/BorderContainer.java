/*
 * Arranges children in a border layout rendered as a three-column HTML table. North and south rows
 * span all columns, and the middle row holds the west, center and east cells. Components added
 * without a constraint go to a plain list that is written inside the outer div before the table.
 * Count, getComponents, post and removeAll all cover both that list and the five slots.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class BorderContainer extends Container
{
    public static final String NORTH ="North";
    public static final String SOUTH ="South";
    public static final String EAST  ="East";
    public static final String WEST  ="West";
    public static final String CENTER ="Center";
    
    Component cNorth;
    Component cSouth;
    Component cEast;
    Component cWest;
    Component cCenter;
    
    ArrayList<Component> al = new ArrayList<>();
    
    public BorderContainer()
    {
	super.addCSSClass("nbc");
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
	// The constraint must be one of the String constants. A non-String throws ClassCastException,
	// null throws NullPointerException in the switch, and any other string leaves the component
	// unattached. A second add to the same slot replaces the first.
	String str = (String)o;
	switch (str)
	{
	    case NORTH:
		cNorth=c;
		c.setParent(this);
	    break;
	    case SOUTH:
		cSouth=c;
		c.setParent(this);
	    break;
	    case EAST:
		cEast=c;
		c.setParent(this);
	    break;
	    case WEST:
		cWest=c;
		c.setParent(this);
	    break;
	    case CENTER:
		cCenter=c;
		c.setParent(this);
	    break;
	}
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
	os.write("<div "+getAttributeSetters()+" "+getOnScripts()+">\n");
	
	for (Component c:al)
	{
	    c.write(pc, os);
	}

	os.write("<table class=\"nbc_table\">\n");
	
	if (cNorth!=null)
	{
	    os.write("<tr>\n");
		os.write("<td colspan=\"3\" align=\"left\" class=\"nbc_north\" width=\"100%\">\n");
		cNorth.write(pc, os);
		os.write("</td>\n");
	    os.write("</tr>\n");
	}
	
	// The middle row is written if any of its three slots is set. Empty cells are still emitted so
	// the center stays in the second column.
	if (cEast!=null || cCenter!=null || cWest!=null)
	{
	    os.write("<tr>\n");
		os.write("<td class=\"nbc_west\">\n");
		if (cWest!=null)
		    cWest.write(pc, os);
		os.write("</td>\n");
		os.write("<td class=\"nbc_center\" align=\"center\" width=\"100%\">\n");
		if (cCenter!=null)
		    cCenter.write(pc, os);
		os.write("</td>\n");
		os.write("<td class=\"nbc_east\">\n");
		if (cEast!=null)
		    cEast.write(pc, os);
		os.write("</td>\n");
	    os.write("</tr>\n");
	}
	
	if (cSouth!=null)
	{
	    os.write("<tr>\n");
		os.write("<td colspan=\"3\" class=\"nbc_south\">\n");
		cSouth.write(pc, os);
		os.write("</td>\n");
	    os.write("</tr>\n");
	}
	
	os.write("</table>\n");
	
	os.write("</div>\n");
    }

    @Override
    public void remove(Component c)
    {
	// The null guard lets removeAll pass empty slots through. Slots are tested by identity before
	// the list is searched.
	if (c==null)
	    return;
	if (c==cNorth)
	{
	    cNorth=null;
	    c.setParent(null);
	}
	else if (c==cSouth)
	{
	    cSouth=null;
	    c.setParent(null);
	}
	else if (c==cEast)
	{
	    cEast=null;
	    c.setParent(null);
	}
	else if (c==cWest)
	{
	    cWest=null;
	    c.setParent(null);
	}
	else if (c==cCenter)
	{
	    cCenter=null;
	    c.setParent(null);
	}
	else if (al.remove(c))
	{
	    c.setParent(null);
	}
    }

    @Override
    public void removeAll()
    {
	for (Component c:al)
	{
	    c.setParent(null);
	}
	al.clear();
	
	remove(cNorth);
	remove(cSouth);
	remove(cEast);
	remove(cWest);
	remove(cCenter);
    }

    @Override
    public int getComponentCount()
    {
	int nCount=al.size();
	
	if (cNorth!=null)
	    nCount++;
	if (cSouth!=null)
	    nCount++;
	if (cEast!=null)
	    nCount++;
	if (cWest!=null)
	    nCount++;
	if (cCenter!=null)
	    nCount++;
	return (nCount);
    }

    @Override
    public Component[] getComponents()
    {
        // Order is list children first, then north, south, east, west, center. For two list
        // children plus north and center, the array has four entries in that order.
        ArrayList<Component> alAll = new ArrayList<>(this.al);
	if (cNorth!=null)
	    alAll.add(cNorth);
	if (cSouth!=null)
	    alAll.add(cSouth);
	if (cEast!=null)
	    alAll.add(cEast);
	if (cWest!=null)
	    alAll.add(cWest);
	if (cCenter!=null)
	    alAll.add(cCenter);
	
	Component[] cmps = new Component[alAll.size()];
	return(alAll.toArray(cmps));
    }
    
    
    @Override
    public void post(PageContext pc)
    {
	for (Component c:al)
	    c.post(pc);
	if (cNorth!=null)
	    cNorth.post(pc);
	if (cSouth!=null)
	    cSouth.post(pc);
	if (cEast!=null)
	    cEast.post(pc);
	if (cWest!=null)
	    cWest.post(pc);
	if (cCenter!=null)
	    cCenter.post(pc);
    }
}
