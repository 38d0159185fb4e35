/*
 * Holds one row's cells as elements and wraps each one in the tag returned by getCellTag when
 * rendering. The add overloads turn strings, ints and dates into Text cells, or add links and
 * images.
 */
package valdetor.web.qhtml;

import java.util.ArrayList;
import java.util.Date;

public class TableRow extends Element
{

	ArrayList<Element> al;

	public TableRow()
	{
		al = new ArrayList<Element>();
	}
	
	public void add(String str)
	{
		al.add(new Text(str));
	}
	
	public void add(int i)
	{
		al.add(new Text(i));
	}
	
	public void add(Date d)
	{
		al.add(new Text(d));
	}
	
	public void addLinkAndText(String strText, String strHREF)
	{
		al.add(new LinkAndText(strText, strHREF));
	}
	
	public Image addImage(String strText, String strHREF)
	{
		Image i = new Image(strText, strHREF);
		al.add(i);
		return i;
	}
	
	
	
	@Override
	public void appendHTML(StringBuilder sb)
	{
		sb.append("<tr");
		appendStylesAttribute(sb);
		sb.append(">\n");
		for (Element e:al)
		{
			// Each cell is wrapped in a fresh open and close tag, whatever markup the element
			// itself writes.
			sb.append("<" + getCellTag() + ">");
			e.appendHTML(sb);
			sb.append("</" + getCellTag() + ">\n");
		}
		sb.append("</tr>\n");
	}

	/**
	 * Package-private, so a subclass in this package can change the cell tag without rewriting
	 * appendHTML.
	 */
	String getCellTag()
	{
		return "td";
	}
	
	/**
	 * Index is zero-based, and ArrayList.get throws IndexOutOfBoundsException when it is out of
	 * range.
	 */
	public Element getCell(int n)
	{
		return al.get(n);
	}

	@Override
	public String getStringRepresentation()
	{
		return "<tr>";
	}
}
