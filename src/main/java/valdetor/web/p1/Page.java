/*
 * Parses an HTML string into a node tree and answers questions about it: its title, its full
 * visible text, its links and how it differs from another page. The tree is stored once, and
 * getContent flattens it into a cached depth-first list of Content items. Most queries (tag
 * positions, previous text, HREF lists, tag counts, differences) walk that same list, so they all
 * share one ordering. Text extraction instead walks the tree directly, looking for the body
 * element first.
 */
package valdetor.web.p1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import valdetor.io.RWFile;
import valdetor.util.Debug;
import valdetor.util.Internet;
import valdetor.util.NString;
import valdetor.xml.doc.IXMLNode;

public class Page
{
	/**
	 * Recursion limit for flattening the tree; nodes deeper than this are left out of the content
	 * list.
	 */
	static final int MAX_PARSE_DEPTH = 1000;
	IXMLNode n;
	List<Content> alContent;
	
	public Page(String str) throws Exception
	{
		this(str, false);
	}
	
	/**
	 * When bDebug is set, the raw input is written to debug.html in the working directory before
	 * parsing. Whether the input is null or the parser returns null, n ends up as an empty
	 * HTMLNode, so other methods can use n without a null check.
	 */
	public Page(String str, boolean bDebug) throws Exception
	{
		if (bDebug)
		{
			File file = new File("debug.html");
			RWFile.writeString(file, str);
		}

		if (str != null)
		{
			HTMLDocReader rdr = new HTMLDocReader();
			if (bDebug)
			{
				rdr.setDebug(bDebug);
			}
			n = rdr.parse(str, true);
		}

		if (n == null)
		{
			n = new HTMLNode();
		}
	}

	public String getTitle()
	{
		IXMLNode nL = n;

		// Descends through nested html elements so the lookups below start at the innermost one.
		while (nL.getNodeAtPath("html") != null)
		{
			nL = nL.getNodeAtPath("html");
		}

		// Tries head.title first, then html.head.title. The title is cleaned by dropping newline,
		// tab and carriage-return characters, trimming, passing it through Internet.denormalize
		// and removing the ™ and ® signs.
		String str = nL.getNodeValueAtPath("head.title");
		if (str == null)
		{
			str = nL.getNodeValueAtPath("html.head.title");
		}
		if (str != null)
		{
			str = NString.removeChars(str, "\n\t\r");
			str = str.trim();
			str = Internet.denormalize(str);
			str = NString.replaceAll(str, "™", "");
			str = NString.replaceAll(str, "®", "");
		}
		return str;
	}
	
	/**
	 * Built on first call and cached, so later changes to the node tree are not seen by this list
	 * or by anything that uses it.
	 */
	public List<Content> getContent()
	{
		if (alContent == null)
		{
			alContent = new ArrayList<Content>();
			getContentI(n, alContent);
		}
		return alContent;
	}
	
	/**
	 * Returns the 1-based count of items with c's tag name, up to and including c's node, so the
	 * third "td" gives 3. Nodes are matched by identity, and -1 means c's node is not in the list.
	 */
	public int getTagNth(Content c)
	{
		int nRC = -1;
		int nL = 0;
		for (Content cT:getContent())
		{
			if (NString.equals(cT.getTagName(), c.getTagName()))
			{
				nL++;
			}
			if (c.getNode() == cT.getNode())
			{
				nRC = nL;
				break;
			}
		}
		return nRC;
	}
	
	/**
	 * Returns the untrimmed text of the last tagged item with non-blank text that comes before
	 * content's node, or null if there is none.
	 */
	public String getPreviousNodeContent(Content content)
	{
		String strPreviousNodeText = null;

		for (Content cT:getContent())
		{
			if (cT.getNode() == content.getNode()) 
				break;
			
	    	if (!NString.isBlank(cT.getTagName()))
	    	{
	    		String strTagText = NString.trim(cT.getText());
	    		if (!NString.isBlank(strTagText))
	    		{
	    			strPreviousNodeText = cT.getText();
	    		}
	    	}
			
		}

		return strPreviousNodeText;
	}

	public int getOffset(Content content)
	{
		// Returns -1 when the item is not in the content list, following the List.indexOf
		// contract.
		return getContent().indexOf(content);
	}
	
	public IXMLNode getPageXML()
	{
		return n;
	}
	
	void getContentI(IXMLNode n, List<Content> al)
	{
		getContentI(n, al, 1);
	}
	
	/**
	 * The root is at depth 1, so any subtree below depth 1000 is skipped after one log line, and
	 * the rest of the list is still built.
	 */
	void getContentI(IXMLNode n, List<Content> al, int nDepth)
	{
		if (nDepth > MAX_PARSE_DEPTH)
		{
			Debug.getInstance().log("MAX PARSE DEPTH! ");
		}
		else
		{
			if (n != null)
			{
				al.add(new Content(this, n));
				
				if (n.getChildren() != null)
				{
					for (IXMLNode nChild:n.getChildren())
					{
						getContentI(nChild, al, nDepth + 1);
					}
				}
			}
		}
	}
	
	/**
	 * Compares the two lists position by position and pairs items whose tag name or text differ,
	 * with this page's item first. The walk stops at the end of the shorter list, so any extra
	 * trailing items are not reported.
	 */
	public List<Content[]> getDifferences(Page pOld)
	{
		List<Content[]> al = new ArrayList<Content[]>();
		
		List<Content> alThis = getContent();
		List<Content> alOld  = pOld.getContent();
		int nThis = 0;
		int nOld = 0;
		
		while (nThis < alThis.size()
		&& nOld  < alOld .size())
		{
			Content cThis = alThis.get(nThis);
			Content cOld  = alOld .get(nOld);
			if (cThis.getTagName().equals(cOld.getTagName())
			&&  cThis.getText   ().equals(cOld.getText()))
			{
				nThis++;
				nOld ++;
			}
			else
			{
				Content[] a = new Content[2];
				a[0] = cThis;
				a[1] = cOld;
				al.add(a);
				nThis++;
				nOld ++;
			}
		}
		
		return al;
	}
	
	public List<String> getAllHREFs()
	{
		List<String> al = new ArrayList<String>();
		
		for (Content c:getContent())
		{
			String strHREF = c.getHREF();
			if (!NString.isBlank(strHREF))
			{
				al.add(strHREF);
			}
		}
		
		return al;
	}
	
	/**
	 * For each item, adds its href first and then each alternative attribute, in the order of
	 * alAlts. Blank values are skipped and duplicates are kept.
	 */
	public List<String> getAllHREFs(List<String> alAlts)
	{
		List<String> al = new ArrayList<String>();
		
		for (Content c:getContent())
		{
			String strHREF = c.getHREF();
			if (!NString.isBlank(strHREF))
			{
				al.add(strHREF);
			}
			for (String strAltHREF:alAlts)
			{
				String strHREF2 = c.getAtribute(strAltHREF);
				if (!NString.isBlank(strHREF2))
				{
					al.add(strHREF2);
				}				
			}
		}
		
		return al;
	}
	
	
	public static void main(String[] args)
	{
		try
		{
			File file = new File("debug.html");
			String strXML = RWFile.readString(file);

			// Debug mode writes debug.html again, using the content just read from it.
			Page p = new Page(strXML, true);
			System.out.println();

			String str = p.getTitle();
			System.out.println(str);

			for (Content c:p.getContent())
			{
				System.out.println(c.getTagName() + "(id=" + c.getAtribute("id") + ") ==> " + c.getText());
			}
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
		}
	}

	public int countTagsLike(String strTag)
	{
		int n = 0;
		for (Content c:getContent())
		{
			if (c.getTagName().equals(strTag))
			{
				n++;
			}
		}
		return n;
	}
	
	
	/**
	 * Puts the title on its own line, then the text found under the first body element on each
	 * path down the tree.
	 */
	public String getAllText()
	{
		StringBuilder sb = new StringBuilder();
		if (!NString.isBlank(getTitle()))
		{
			sb.append(getTitle());
			sb.append("\n");
		}
		getAllText_before_body(sb, n);
		return sb.toString();
	}
	
	void getAllText_in_body(StringBuilder sb, IXMLNode n)
	{
		if (n.getNodeName() != null)
		{
			switch (n.getNodeName())
			{
			// Only a script or style node's own value is skipped; the children loop below still
			// visits its descendants.
			case "script": break; // skip
			case "style" : break; // skip
			// p and br values end with a newline, and every other value ends with a space.
			case "p":
			case "br":
				if (!NString.isBlank(n.getNodeValue()))
				{
					sb.append(n.getNodeValue());
					sb.append("\n");
				}
				break;
			default:
				if (!NString.isBlank(n.getNodeValue()))
				{
					sb.append(n.getNodeValue());
					sb.append(" ");
				}
				break;
			}
		}
		if (n.getChildren() != null)
		{
			for (IXMLNode nC:n.getChildren())
			{
				getAllText_in_body(sb, nC);
			}
		}
	}

	/**
	 * Collects no text until a body element is reached; once it is, that element's children are
	 * handed to the in-body walk.
	 */
	void getAllText_before_body(StringBuilder sb, IXMLNode n)
	{
		if (NString.equals(n.getNodeName(), "body"))
		{
			if (n.getChildren() != null)
			{
				for (IXMLNode nC:n.getChildren())
				{
					getAllText_in_body(sb, nC);
				}
			}
		}
		else
		{
			if (n.getChildren() != null)
			{
				for (IXMLNode nC:n.getChildren())
				{
					getAllText_before_body(sb, nC);
				}
			}
		}
	}
	
}
