/*
 * Read-only view of a parsed element, implemented by XMLNode and filled by DocReader_handler.
 */
package valdetor.xml.doc;

import java.util.List;
import java.util.Set;

/**
 * One element of a parsed document: its name, its text, its attributes and its children.
 */
public interface IXMLNode
{
	public String getNodeName();

	/**
	 * All text directly inside this element, or null when it has none.
	 */
	public String getNodeValue();

	public List<IXMLNode> getChildren();

	/**
	 * Follows a dotted path of child names, such as "head.title", below this node; null when a
	 * step is missing.
	 */
	public IXMLNode getNodeAtPath(String strPath);

	/**
	 * The text of the node that getNodeAtPath finds, or null when the path or the text is missing.
	 */
	public String getNodeValueAtPath(String strPath);

	/**
	 * The value, or null when the attribute is absent.
	 */
	public String getAttributeValue(String strName);

	public Set<String> getAttributeKeys();
}
