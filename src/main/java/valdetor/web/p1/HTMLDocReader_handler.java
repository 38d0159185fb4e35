/*
 * Document handler for HTML that creates HTMLNode instances and adds two operations on the
 * inherited text buffer sbData, which HTMLReader uses to spot and strip a closing script or style
 * tag.
 */
package valdetor.web.p1;

import valdetor.xml.doc.DocReader_handler;
import valdetor.xml.doc.XMLNode;

public class HTMLDocReader_handler extends DocReader_handler
{
    protected XMLNode newNode()
    {	return new HTMLNode ();
    }

    public void removeLast(int n)
    {	sbData.setLength(sbData.length()-n);
    }
    /**
     * Compares the last str.length() buffered characters with str; a null or shorter buffer gives
     * false.
     */
    public boolean endsWith(String str)
    {	boolean b = true;
        if(sbData==null || sbData.length()<str.length())
        {	b = false;
        }
        else
         {  int nTest = 0;
            for(int nThis=sbData.length()-str.length();nThis<sbData.length();nThis++)
            {	if(sbData.charAt(nThis) != str.charAt(nTest++))
                {	b = false;
                    break;
                }
            }
         }
         return b;
    }
}
