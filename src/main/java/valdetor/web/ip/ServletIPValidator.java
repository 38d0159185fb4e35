/*
 * Decides whether a servlet request's remote address is allowed, using one IPValidator for plain
 * HTTP and one for HTTPS, and builds the HTML error page shown when it is not. Both validators are
 * created lazily. load or setupVerify fills the HTTP one and, if the HTTPS one does not exist yet,
 * makes both fields refer to that same instance. isOk then picks the validator by req.isSecure().
 * getErrorPage caches a classpath template after its first successful read and fills in
 * per-request values on each call.
 */
package valdetor.web.ip;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import valdetor.net.IPValidator;
import valdetor.util.NString;

public class ServletIPValidator
    {
    IPValidator ipHTTP;
    IPValidator ipHTTPS;
    /**
     * Substituted for $Application only when the template is first read; because that result is
     * cached, setApplication has to run before the first error page to take effect.
     */
    String      strApplication="NONE";
    /**
     * Cached template with $Application already filled in; it stays null while the PHPError.html
     * resource is absent, so each call looks the resource up again.
     */
    String      strPHPError;

    static final long TIMEOUT_AFTER           =480000L;


    public ServletIPValidator()
      {
      }

    public IPValidator getHTTPValidator()
      {
      if (ipHTTP==null)
        ipHTTP=new IPValidator();
      return(ipHTTP);
      }

    public IPValidator getHTTPSValidator()
      {
      if (ipHTTPS==null)
        ipHTTPS=new IPValidator();
      return(ipHTTPS);
      }

    public void setApplication(String app)
      {
      strApplication=app;
      }

    public void load(File fLoad)
      throws IOException
      {
      getHTTPValidator().load(fLoad);
      // Sharing the instance makes HTTPS requests use the same loaded list; if getHTTPSValidator
      // was called earlier, the HTTPS validator stays separate and is not loaded here.
      if (ipHTTPS==null)
        ipHTTPS=ipHTTP;
      }

    public boolean isOk(HttpServletRequest req)
      {
      boolean bOk;
      if (req.isSecure())
        bOk=getHTTPSValidator().isValidIP(req.getRemoteAddr());
      else
        bOk=getHTTPValidator().isValidIP(req.getRemoteAddr());
      return(bOk);
      }
      
    public void setupVerify(String strConfigFile)
      throws IOException
      {
	    // Looks for the file under the user's home at lib/Verify/conf; a missing file is only
	    // reported on standard output, and the validators are left as they were.
	    File fHome=new File(System.getProperty("user.home"));
  		File fLib=new File(fHome,"lib");
	   	File fVerify=new File(fLib,"Verify");
  		File fConf=new File(fVerify,"conf");
		    File fFile=new File(fConf,strConfigFile);
		    if (fFile.isFile())
		      {
		      System.out.println("Loading verify file: "+fFile);
		      load(fFile);
		      // Set on the HTTP instance, which the HTTPS side also uses when load linked the two.
		      getHTTPValidator().setAutoReloadAfter(TIMEOUT_AFTER);
		      }
		    else
		      {
		      System.out.println("**** Could not load verify file: "+fFile);
		      } 
      }

    public String getErrorPage(HttpServletRequest req)
      throws IOException
      {
      String strPage;
      if (strPHPError==null)
        {
        URL url=getClass().getResource("PHPError.html");
        if (url!=null)
          {
		  try(InputStream is=url.openStream())
			{
			StringBuilder sb=new StringBuilder();
			int ch=is.read();
			// Each byte becomes one char, and reading stops at the first byte that is not
			// positive, which includes end of stream (-1).
			while (ch>0)
			  {
			  sb.append((char)ch);
			  ch=is.read();
			  }
			strPHPError=sb.toString();
			strPHPError=NString.replace(strPHPError, "$Application", strApplication);
			}
          }
        }
      if (strPHPError==null)
        {
        strPage="<html><body>PHP ERROR"+
                "<BR>IP "+escapeHTML(req.getRemoteAddr())+
                "</body></html>";
        }
      else
        {
        strPage=strPHPError;
        // Request values are HTML-escaped before insertion; $Asset is the URI plus '?' and the
        // query string when there is one, e.g. /app/x?id=3.
        strPage=NString.replace(strPage,"$IPAddress",escapeHTML(req.getRemoteAddr()));
        strPage=NString.replace(strPage,"$Asset",escapeHTML(req.getRequestURI()+(req.getQueryString()==null?"":"?"+req.getQueryString())));
        }
      return(strPage);              
      }

    /**
     * Escapes the five HTML-special characters, so a<b becomes a&lt;b. Null stays null.
     */
    private static String escapeHTML(String strText)
      {
      if (strText==null)
        return(null);
      StringBuilder sb=new StringBuilder();
      for (int n=0;n<strText.length();n++)
        {
        char ch=strText.charAt(n);
        switch(ch)
          {
          case '&':  sb.append("&amp;");  break;
          case '<':  sb.append("&lt;");   break;
          case '>':  sb.append("&gt;");   break;
          case '"':  sb.append("&quot;"); break;
          case '\'': sb.append("&#39;");  break;
          default:   sb.append(ch);       break;
          }
        }
      return(sb.toString());
      }
      
    public void sendErorrPage(HttpServletRequest  req,
                              HttpServletResponse resp)
      throws IOException,ServletException
      {
      String strHTML=getErrorPage(req);
      // try-with-resources closes the response stream after the page bytes, encoded with the
      // platform default charset, are written.
      try(OutputStream os=resp.getOutputStream())
		{
	    os.write(strHTML.getBytes());
		}
      }

    }
