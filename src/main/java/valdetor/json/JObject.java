/*
 * Every JObject and JArray shares the same mapper, and set and get work directly on the tree.
 * getJSON writes the tree out.
 */
package valdetor.json;

import java.io.IOException;
import java.io.Reader;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import valdetor.util.Debug;

/**
 * A JSON object, kept as a jackson tree.
 */
public class JObject
{
	/**
	 * Shared by all instances; an ObjectMapper is safe to use across threads once configured.
	 */
	static final ObjectMapper mapper = new ObjectMapper();

	ObjectNode node;

	public JObject()
	{
		node = mapper.createObjectNode();
	}

	public JObject(String strJSON) throws IOException
	{
		// The text must be a JSON object, since the result is cast to ObjectNode.
		node = (ObjectNode) mapper.readTree(strJSON);
	}

	/**
	 * Reads the whole reader (a request body) as one JSON object; bDebug logs the text read.
	 */
	public JObject(Reader reader, boolean bDebug) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		char[] ac = new char[4096];
		int nRead;
		// Reads until the end of the stream; the reader is not closed here.
		while ((nRead = reader.read(ac)) > 0)
		{
			sb.append(ac, 0, nRead);
		}
		if (bDebug)
		{
			Debug.getInstance().log("JSON request: " + sb);
		}
		// Parsing happens after logging, so malformed text is still logged when bDebug is set.
		node = (ObjectNode) mapper.readTree(sb.toString());
	}

	JObject(ObjectNode on)
	{
		node = on;
	}

	public void set(String strKey, String strValue)
	{
		// An existing key is overwritten.
		node.put(strKey, strValue);
	}

	public void set(String strKey, int nValue)
	{
		node.put(strKey, nValue);
	}

	public void set(String strKey, boolean bValue)
	{
		node.put(strKey, bValue);
	}

	public void set(String strKey, JArray ja)
	{
		// Stores ja's node itself, not a copy.
		node.set(strKey, ja.node);
	}

	/**
	 * The value as text (numbers and booleans too), or null when the key is absent or null.
	 */
	public String getStringForKey(String strKey)
	{
		JsonNode jn = node.get(strKey);
		// A JSON null is treated like a missing key.
		return (jn == null || jn.isNull()) ? null : jn.asText();
	}

	/**
	 * The array under the key, or null when there is none.
	 */
	public JArray getArrayForKey(String strKey)
	{
		JsonNode jn = node.get(strKey);
		return (jn != null && jn.isArray()) ? new JArray((ArrayNode) jn) : null;
	}

	public String getJSON()
	{
		return node.toString();
	}

	@Override
	public String toString()
	{
		return getJSON();
	}
}
