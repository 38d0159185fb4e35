/*
 * Parses a JSON request body only when the query string contains ajax or GetFromID, and returns
 * null otherwise. getInstance creates one shared instance on first use and returns it after that.
 */
package valdetor.web.widgets;

import jakarta.servlet.http.HttpServletRequest;

import valdetor.json.JObject;

public class JSONHelper
{
	static JSONHelper one;

	public static JSONHelper getInstance()
	{
		if( one == null )
		{
			one = new JSONHelper();
		}

		return one;
	}

	public JObject getJSONRequest(HttpServletRequest request, boolean bDebug) throws Exception
	{
		JObject json = null;
		String query = request.getQueryString();
		
		if( query != null && (query.contains("ajax") || query.contains("GetFromID")) )
		{
			json = new JObject(request.getReader(), bDebug);
		}

		return json;
	}
}
