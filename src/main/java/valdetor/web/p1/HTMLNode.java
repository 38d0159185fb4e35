package valdetor.web.p1;

import valdetor.xml.doc.XMLNode;

/**
 * Node type the HTML handler creates for every element.
 */
public class HTMLNode extends XMLNode
{
    /**
     * Bad attributes are tolerated in HTML, so nothing is logged
     * @param strValue
     */
    protected void logBadAttribute(String strValue)
    {
    }
}
