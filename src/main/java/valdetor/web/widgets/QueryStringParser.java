/*
 * Splits a query string on '&' into a name-to-value map, cutting each pair at its first '=' so
 * values may contain '='. Pairs without two parts are dropped, a repeated key keeps its last
 * value, and a null string leaves the map empty.
 */
package valdetor.web.widgets;

import java.util.HashMap;

import valdetor.util.NString;

public class QueryStringParser
{
    HashMap<String,String> hsQS=new HashMap<String,String>();

    public QueryStringParser(String strQS)
    {
        if (strQS!=null)
        {
            for (String strPair:NString.tokenize(strQS,"&"))
            {
                String[] strs=NString.splitByFirst(strPair,'=');
                if (strs.length >=2)
                    hsQS.put(strs[0],strs[1]);
            }
        }
    }

    public String[] getKeys()
    {
        return valdetor.util.HashMap.getAndSortKeys(hsQS);
    }

    public String getValue(String str)
    {
        return hsQS.get(str);
    }


}
