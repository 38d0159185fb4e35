/*
 * Container element that renders its children, in insertion order, between div tags carrying its
 * own style attribute. Each add method builds a child and appends it. Every add method except
 * addHeading returns the new child, so callers can style it or fill it in after adding it.
 */
package valdetor.web.qhtml;

import java.util.ArrayList;

public class Div extends Element
{
	/**
	 * Children in the order they were added, which is also the order they are rendered.
	 */
	ArrayList<Element> alElements = new ArrayList<Element>();
	
	public Div()
	{
		
	}
	
	public void addHeading(int n, String str)
	{
		alElements.add(new Heading(n, str));
	}
	
	public TextP addText(String str)
	{
		TextP p = new TextP(str);
		alElements.add(p);
		return p;
	}

	public LinkAndText addLinkAndText(String str, String strHREF)
	{
		LinkAndText p = new LinkAndText(str, strHREF);
		alElements.add(p);
		return p;
	}

	public Image addImage(String str, String strHREF)
	{
		Image i = new Image(str, strHREF);
		alElements.add(i);
		return i;
	}

	public ErrorTextP addErrorText(String str)
	{
		ErrorTextP p = new ErrorTextP(str);
		alElements.add(p);
		return p;
	}


	public Div addDiv()
	{
		Div div = new Div();
		alElements.add(div);
		return div;
	}
	
	public Table addTable()
	{
		Table table = new Table();
		alElements.add(table);
		return table;
	}

	@Override
	public void appendHTML(StringBuilder sb)
	{
		sb.append("<div");
		appendStylesAttribute(sb);
		sb.append(">\n");
		
		for (Element e:alElements)
		{
			e.appendHTML(sb);
		}
		sb.append("</div>\n");
	}
	
	@Override
	public String getStringRepresentation()
	{
		return "div";
	}

}
