/*
 * Callback that turns one row's JSON object into that row's link URI.
 */
package valdetor.web.json;

import valdetor.json.JObject;

public interface JSONTableLink
    {
    public String getLink(JObject jo);
    }
