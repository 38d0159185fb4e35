/*
 * Wraps a jackson ArrayNode, sharing the mapper of JObject.
 */
package valdetor.json;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A JSON array, kept as a jackson tree. Numbers and booleans given as text are read as such.
 */
public class JArray
{
	/**
	 * The wrapped tree; JObject.set stores it directly.
	 */
	ArrayNode node;

	public JArray()
	{
		node = JObject.mapper.createArrayNode();
	}

	JArray(ArrayNode an)
	{
		node = an;
	}

	public void add(JObject jo)
	{
		// Adds jo's node itself, so later changes to jo show up in this array.
		node.add(jo.node);
	}

	public int getSize()
	{
		return node.size();
	}

	public String getString(int nIndex)
	{
		// asText turns numbers and booleans into text, for example 12 into "12".
		return node.get(nIndex).asText();
	}

	public int getInteger(int nIndex)
	{
		return node.get(nIndex).asInt();
	}

	public boolean getBoolean(int nIndex)
	{
		return node.get(nIndex).asBoolean();
	}

	public JArray getArray(int nIndex)
	{
		// Wraps the same child node, so changes through it change this array.
		return new JArray((ArrayNode) node.get(nIndex));
	}

	public JObject getObject(int nIndex)
	{
		return new JObject((ObjectNode) node.get(nIndex));
	}
}
