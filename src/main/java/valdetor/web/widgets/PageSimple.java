/*
 * Builds a page whose first section is a one-row header table, with content areas created on
 * demand by the getters. The inner TopHeader renders the left, middle and right-menu areas into
 * its three cells, writing only those a getter has created, so unused cells stay empty. Every
 * getter parents its new container to that header, and only the search area and the footer are
 * also added as page sections.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class PageSimple extends Page{
	TopHeader th = new TopHeader();
	Container cLeftTop;
	Container cMiddleTop;
	Menu cRightTop;
	Container cHeader;
	Container cLeftNav;
	Container cSearch;
	Container cFooter;
	public PageSimple() {
		addSection(th);
	}
	/**
	 * Reads the enclosing page's fields at write time, so areas created after construction still
	 * render; the middle cell takes 80% of the width and the menu is wrapped in a login div and a
	 * list.
	 */
	public class TopHeader extends Div
	{
		public TopHeader()
		{
		}
		public void write(PageContext pc, Writer os) throws IOException 
		{
			os.write("<table width=\"100%\"><tr><td>");
			if(cLeftTop != null)
			{
				cLeftTop.write(pc, os);
			}
			os.write("</td><td align=center width=\"80%\">");
			if(cMiddleTop != null)
			{
				cMiddleTop.write(pc, os);
			}
			os.write("</td><td>");
			if(cRightTop != null)
			{
				os.write("<div class=\"login\">\n");
				os.write("<ul>\n");
				cRightTop.write(pc, os);
				os.write("</ul>\n");
				os.write("</div>\n");
			}
			os.write("</td></tr></table>");
		}
	}
	public Container getHeader()
	{
		if(cHeader == null)
		{
			cHeader = new Div();
			cHeader.setCSSID("header");
			cHeader.setParent(th);
		}
		return cHeader;
	}
	public Container getLeftNav()
	{
		if(cLeftNav == null)
		{
			cLeftNav = new Div();
			cLeftNav.setCSSID("nav");
			cLeftNav.setParent(th);
		}
		return cLeftNav;
	}
	public Container getLeftTop()
	{
		if(cLeftTop == null)
		{
			cLeftTop = new Div();
			cLeftTop.setParent(th);
		}
		return cLeftTop;
	}
	public Container getMiddleTop()
	{
		if(cMiddleTop == null)
		{
			cMiddleTop = new Div();
			cMiddleTop.setParent(th);
		}
		return cMiddleTop;
	}
	public Menu getRightTopMenu()
	{
		if(cRightTop == null)
		{
			cRightTop = new Menu();
			cRightTop.setParent(th);
		}
		return cRightTop;
	}
	public Container getSearchArea()
	{
		if(cSearch == null)
		{
			cSearch = new Div();
			// Added as a section only on first creation, so repeated calls don't add it twice.
			addSection(cSearch);
			cSearch.setCSSID("search");
			cSearch.setParent(th);
		}
		return cSearch;
	}
	public Container getFooter()
	{
		if(cFooter == null)
		{
			cFooter = new Div();
			addSection(cFooter);
			cFooter.setCSSID("footer");
			cFooter.setParent(th);
		}
		return cFooter;
	}
}
