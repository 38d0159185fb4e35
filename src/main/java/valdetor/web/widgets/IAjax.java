/*
 * Handles a JSON request in a page context and returns a JSON reply.
 */
package valdetor.web.widgets;

import valdetor.json.JObject;

public interface IAjax
{
    public JObject process(PageContext context, JObject request) throws Exception;
}
