/*
 * Holds one parsed element: its name, its text joined from pieces, its attributes in insertion
 * order and its child nodes in document order. DocReader_handler fills it through setNodeName,
 * setAttribute, addNodeValue and addChild, and readers then navigate it through the interface's
 * path lookups. getChildren and getAttributeKeys return the node's own list and key view, so
 * changes a caller makes reach the node.
 */
package valdetor.xml.doc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import valdetor.util.Debug;

public class XMLNode implements IXMLNode
{
	String strName = "";
	/**
	 * Null until text is added, which lets getNodeValue report an element with no text as null.
	 */
	StringBuilder sbValue;
	List<IXMLNode> alChildren = new ArrayList<IXMLNode>();
	LinkedHashMap<String, String> hmAttributes = new LinkedHashMap<String, String>();

	public XMLNode()
	{
	}

	public void setNodeName(String strNewName)
	{
		strName = strNewName;
	}

	@Override
	public String getNodeName()
	{
		return strName;
	}

	/**
	 * Text read in several pieces (around child elements) is joined.
	 */
	public void addNodeValue(String str)
	{
		if (sbValue == null)
		{
			sbValue = new StringBuilder();
		}
		sbValue.append(str);
	}

	@Override
	public String getNodeValue()
	{
		return sbValue == null ? null : sbValue.toString();
	}

	public void addChild(IXMLNode node)
	{
		alChildren.add(node);
	}

	@Override
	public List<IXMLNode> getChildren()
	{
		return alChildren;
	}

	@Override
	public IXMLNode getNodeAtPath(String strPath)
	{
		IXMLNode node = this;
		// Example: "head.title" finds the first child named head, then that child's first child
		// named title. Among several children with the same name only the first is followed.
		for (String strStep : strPath.split("\\."))
		{
			IXMLNode nodeFound = null;
			for (IXMLNode nodeChild : node.getChildren())
			{
				if (strStep.equals(nodeChild.getNodeName()))
				{
					nodeFound = nodeChild;
					break;
				}
			}
			if (nodeFound == null)
			{
				return null;
			}
			node = nodeFound;
		}
		return node;
	}

	@Override
	public String getNodeValueAtPath(String strPath)
	{
		IXMLNode node = getNodeAtPath(strPath);
		return node == null ? null : node.getNodeValue();
	}

	/**
	 * A repeated attribute keeps its first value and is logged.
	 */
	public void setAttribute(String strKey, String strValue)
	{
		if (hmAttributes.containsKey(strKey))
		{
			logBadAttribute(strKey + "=" + strValue);
		}
		else
		{
			hmAttributes.put(strKey, strValue);
		}
	}

	/**
	 * Protected so a subclass can report repeated attributes its own way.
	 */
	protected void logBadAttribute(String strValue)
	{
		Debug.getInstance().log("Repeated attribute in <" + strName + ">: " + strValue);
	}

	@Override
	public String getAttributeValue(String strAttrName)
	{
		return hmAttributes.get(strAttrName);
	}

	@Override
	public Set<String> getAttributeKeys()
	{
		return hmAttributes.keySet();
	}

	/**
	 * The element as markup: attributes, then its text, then its children.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append('<').append(strName);
		// Attributes come out in the order they were first set.
		for (String strKey : hmAttributes.keySet())
		{
			sb.append(' ').append(strKey).append("=\"").append(hmAttributes.get(strKey)).append('"');
		}
		sb.append('>');
		if (sbValue != null)
		{
			sb.append(sbValue);
		}
		// Recursion covers the whole subtree. All text is placed before all children, whatever its
		// position in the source.
		for (IXMLNode node : alChildren)
		{
			sb.append(node.toString());
		}
		sb.append("</").append(strName).append('>');
		return sb.toString();
	}
}
