/*
 * Wraps one parsed HTML element node, optionally tied to the Page it came from. Position and
 * preceding-text queries go to that Page and return -1 or null when there is none. Tag name, text
 * and attribute values are read straight from the node.
 */
package valdetor.web.p1;

import java.util.ArrayList;
import java.util.List;

import valdetor.util.NString;
import valdetor.xml.doc.IXMLNode;

public class Content
{
	Page page;
	IXMLNode n;

	public Content(Page page,IXMLNode n)
	{	this.page = page;
		this.n = n;
	}
	public void print()
	{	System.out.println(n.toString());
	}
	public String getTagName()
	{	return n.getNodeName();
	}
	
	public int getTagNth() 
	{	return page == null ? -1 : page.getTagNth(this);
	}
	
	public int getOffset() 
	{	return page == null ? -1 : page.getOffset(this);
	}
	
	public String getPreviousNodeText() 
	{	return page == null ? null : page.getPreviousNodeContent(this);
	}
	/**
	 * Images carry their text in the alt attribute, so img uses that and any other tag uses the
	 * node value; both pass through NString.trim.
	 */
	public String getText()
	{	String str;
		if (getTagName().equals("img"))
		{	str = NString.trim(n.getAttributeValue("alt"));
		}
		else
		{	str = NString.trim(n.getNodeValue());
		}
		return str;
	}
   public String getHREF()
	{	return n.getAttributeValue("href");
	}
   public String getClasses()
	{	return n.getAttributeValue("class");
	}
	public String getStyles()
	{	return n.getAttributeValue("style");
	}
   /**
    * Gathers image sources in the order src, data-src, then the srcset pieces; absent attributes
    * are skipped, so the list can be empty.
    */
   public List<String> getSRCAL()
	{	List<String> al = new ArrayList<String>();	
		
		String str = n.getAttributeValue("src");
		if (str != null)
		{	al.add(str);
		}
		str = n.getAttributeValue("data-src");
		if (str != null)
		{	al.add(str);
		}		
		str = n.getAttributeValue("srcset");		
		if (str != null)
		{	addArray(al,str);
		}
		return al;
	}
	/**
	 * Splits on single spaces and keeps pieces longer than ten characters, which drops srcset
	 * descriptors: "photo-large.jpg 2x" yields only "photo-large.jpg" (15 characters), while a
	 * short name such as "a.png" is dropped too.
	 */
	void addArray(List<String> al, String strAddURL)
	{	for (String str : NString.splitBy(strAddURL,' '))
		{	if (str.length()>10)
		 	{	al.add(str);
			}
		}
	}
	/**
	 * first attribute value that is an http(s) URL, otherwise the first one containing ".pdf"
	 * @return the value, or null if none matches
	 */
	public String getAnyHTML()
	{
		String strHTML = null;
		for (String strK : n.getAttributeKeys())
		{	String strV = n.getAttributeValue(strK);
			if (strV.startsWith("http://") || strV.startsWith("https://"))
			{	strHTML = strV;
				break;
			}
		}
		if (strHTML == null)
		{	for (String strK : n.getAttributeKeys())
			{	String strV = n.getAttributeValue(strK);
				if (strV.contains(".pdf"))
				{	strHTML = strV;
					break;
				}
			}
		}
		return strHTML;
	}
	public String getAtribute(String str)
	{	return n.getAttributeValue(str);
	}
	public IXMLNode getNode()
	{	return n;
	}
}
