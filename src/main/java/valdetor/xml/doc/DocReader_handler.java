/*
 * Receives a document reader's events and keeps the open elements on a stack, whose top takes new
 * children, attributes and text. parseStarted must run first to clear state left by an earlier
 * parse, and parseStopped attaches any pending text. Text arrives one character at a time through
 * addData and is attached by endData.
 */
package valdetor.xml.doc;

import java.util.Stack;

/**
 * Builds a node tree from a reader's events. The first element is the root; a later top-level
 * element becomes a child of the root.
 */
public class DocReader_handler
{
	protected StringBuilder sbData;
	XMLNode nodeRoot;
	Stack<XMLNode> stack = new Stack<XMLNode>();

	public DocReader_handler()
	{
	}

	/**
	 * Makes every node of the tree, so a subclass can supply its own node type.
	 */
	protected XMLNode newNode()
	{
		return new XMLNode();
	}

	public void parseStarted()
	{
		nodeRoot = null;
		stack.clear();
		sbData = null;
	}

	public void parseStopped()
	{
		endData();
	}

	public void startTag(String strName)
	{
		XMLNode node = newNode();
		node.setNodeName(strName);
		if (!stack.isEmpty())
		{
			stack.peek().addChild(node);
		}
		else if (nodeRoot != null)
		{
			// Example: the events for "<a/><b/>" give root a with child b.
			nodeRoot.addChild(node);
		}
		else
		{
			nodeRoot = node;
		}
		// endTag pops without comparing names, so nesting follows the order of the events alone.
		stack.push(node);
	}

	public void endTag(String strName)
	{
		if (!stack.isEmpty())
		{
			stack.pop();
		}
	}

	public void setAttribute(String strKey, String strValue)
	{
		if (!stack.isEmpty())
		{
			stack.peek().setAttribute(strKey, strValue);
		}
	}

	public void startData()
	{
		sbData = new StringBuilder();
	}

	/**
	 * Appends the text read since startData to the open element; text outside any element is
	 * dropped.
	 */
	public void endData()
	{
		if (sbData != null && sbData.length() > 0 && !stack.isEmpty())
		{
			stack.peek().addNodeValue(sbData.toString());
		}
		sbData = null;
	}

	public void addData(char ch)
	{
		if (sbData == null)
		{
			sbData = new StringBuilder();
		}
		sbData.append(ch);
	}

	public IXMLNode getRootNode()
	{
		return nodeRoot;
	}
}
