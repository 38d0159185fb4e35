/*
 * Turns HTML text into an IXMLNode tree: each parse call builds a fresh HTMLDocReader_handler and
 * HTMLReader, runs the reader over the input and returns the root the handler assembled. A shared
 * instance comes from getInstance, which creates one on first use unless setFactory installed one.
 * The debug flag reaches the reader only through the String overloads.
 */
package valdetor.web.p1;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;

import valdetor.util.Debug;
import valdetor.xml.doc.IXMLNode;

// ENTRANCE FOR HTML

public class HTMLDocReader
{	
    static HTMLDocReader one;
    boolean bDebug = false;
    public static void setFactory(HTMLDocReader hdr)
    {	one = hdr;
    }
    public static HTMLDocReader getInstance()
    {	if(one==null)
        {	one = new HTMLDocReader();
        }
        return one;
    }
    
    public IXMLNode parse(Reader r) throws Exception
    {	return parse(r,false);
    }
	 /**
	  * The file reader is closed when parsing returns or throws, and bad characters are not
	  * tolerated.
	  */
	 public IXMLNode parse(File file) throws Exception
	 {   try(FileReader fr = new FileReader(file))
	    {	return parse(fr,false);
	    } 
	 }

    public IXMLNode parse(Reader r, boolean bIgnoreBadChars) throws Exception
    {	HTMLDocReader_handler h = new HTMLDocReader_handler();
        HTMLReader rdr = new HTMLReader(r,h);
        rdr.parse(bIgnoreBadChars);
		return h.getRootNode();
    }
    
    public void setDebug(boolean b)
    {	bDebug = b;
    }

    public IXMLNode parse(String str, boolean bIgnoreBadChars)	throws Exception
    {	HTMLDocReader_handler h = new HTMLDocReader_handler();
		StringReader r = new StringReader(str);
		HTMLReader rdr = new HTMLReader(r,h);
		rdr.setDebug(bDebug);
		rdr.parse(bIgnoreBadChars);
		return h.getRootNode();
    }
    /**
     * Parses with bad characters tolerated and logs any exception instead of throwing it, then
     * returns whatever root the handler holds at that point.
     */
    public IXMLNode parseSuppressErrors(String str)	 
    {	HTMLDocReader_handler h = new HTMLDocReader_handler();
		StringReader r = new StringReader(str);
		HTMLReader rdr = new HTMLReader(r,h);
		rdr.setDebug(bDebug);
        
        try
        {
            rdr.parse(true);
        }
        catch(Exception ex)
        {   Debug.getInstance().log(ex);
        }
        return h.getRootNode();
    }
}
