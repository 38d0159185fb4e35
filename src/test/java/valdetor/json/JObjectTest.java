package valdetor.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

public class JObjectTest
{
	@Test
	public void testReadRequestBody() throws Exception
	{
		JObject jo = new JObject(new StringReader("{\"User\":\"ab\",\"n\":3,\"b\":true,\"z\":null,"
			+ "\"names\":[\"a\",\"b\"],\"widths\":[120,\"80\"],\"visible\":[true,\"false\"],"
			+ "\"Rows\":[[\"x\",1]],\"objs\":[{\"k\":\"v\"}]}"), false);
		assertEquals("ab", jo.getStringForKey("User"));
		assertEquals("3", jo.getStringForKey("n"));
		assertEquals("true", jo.getStringForKey("b"));
		assertNull(jo.getStringForKey("z"));
		assertNull(jo.getStringForKey("missing"));
		assertNull(jo.getArrayForKey("User"));

		assertEquals("b", jo.getArrayForKey("names").getString(1));
		assertEquals(120, jo.getArrayForKey("widths").getInteger(0));
		assertEquals(80, jo.getArrayForKey("widths").getInteger(1));
		assertTrue(jo.getArrayForKey("visible").getBoolean(0));
		assertFalse(jo.getArrayForKey("visible").getBoolean(1));
		assertEquals("1", jo.getArrayForKey("Rows").getArray(0).getString(1));
		assertEquals("v", jo.getArrayForKey("objs").getObject(0).getStringForKey("k"));
	}

	@Test
	public void testWriteReplyEscaped() throws Exception
	{
		JObject jo = new JObject();
		jo.set("User", "say \"hi\"\n");
		JArray ja = new JArray();
		jo.set("Matching", ja);
		JObject joMatch = new JObject();
		joMatch.set("Text", "a\\b");
		ja.add(joMatch);
		jo.set("Limit", 32);
		jo.set("LimitMax", true);

		String strJSON = "{\"User\":\"say \\\"hi\\\"\\n\",\"Matching\":[{\"Text\":\"a\\\\b\"}],\"Limit\":32,\"LimitMax\":true}";
		assertEquals(strJSON, jo.getJSON());
		assertEquals(strJSON, jo.toString());
		assertEquals("say \"hi\"\n", new JObject(strJSON).getStringForKey("User"));
		assertEquals(1, ja.getSize());
	}
}
