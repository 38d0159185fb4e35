/*
 * Serves JDK HTTP server exchanges by routing on one path segment: a registered servlet handles
 * the request, otherwise a classpath resource under a jar base or a file under a registered
 * directory is streamed back, and anything else gets 404. Errors are logged as a 500, and
 * resp.done() runs after every branch.
 */
package valdetor.web.qs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import valdetor.io.RWFile;
import valdetor.io.TempFile;
import valdetor.util.Debug;
import valdetor.util.NString;

public class Handler implements HttpHandler
{
    String strHandlerBase;
    HashMap<String,HttpServlet> hmServlets = new HashMap<>();
    HashMap<String,File> hmFiles = new HashMap<>();
    HashMap<String,String> hmJarReference = new HashMap<>();
    boolean bDebug=false;
    
    public Handler(String str)
    {
	strHandlerBase = str;
    }
    
    public void setDebug(boolean b)
    {
	bDebug=b;
    }
    
    public void registerServlet(String strName, HttpServlet srv)
    {
	hmServlets.put(strName, srv);
    }
    
    public void addFiles(String strName, File fileBase)
    {
	hmFiles.put(strName, fileBase);
    }
    
    public void addJarReference(String strName, String strBase)
    {
	hmJarReference.put(strName, strBase);
    }
    
    @Override
    public void handle(HttpExchange t) throws IOException
    {
	HttpServletRequest req = new Request(t);
	Response resp = new Response(t);
	
	try
	{
	    System.out.println(t.getRequestURI().getRawPath()+"?"+t.getRequestURI().getRawQuery());
	    String strPath = t.getRequestURI().getPath();
	    
	    if (strPath!=null)
	    {
		String astr[]=NString.tokenize(strPath, "?");
		if (astr.length>0)
		    strPath=astr[0];

		// The routing key is the token at index 1 of the path split on '/'; with fewer tokens it
		// is the empty string.
		String[] astrPath = NString.tokenize(strPath, "/");
		String strPathReq = astrPath.length>1?astrPath[1]:"";
                
		// When a segment is registered in several maps, servlets are checked before jar
		// references, and jar references before directories.
		HttpServlet srv=hmServlets.get(strPathReq);
		if (srv!=null)
		{
		    srv.service(req, resp);
		}
		else
		{
		    String strJarBase = hmJarReference.get(strPathReq);
		    
		    if (strJarBase!=null)
		    {
                        String strFileReq = strHandlerBase+strPathReq;
                        // Strips the handler base plus the segment from the path. With base "/"
                        // and path "/static/css/a.css", the remainder is "/css/a.css", so the
                        // resource name is strJarBase + "static/css/a.css".
                        String strFileName = strPath.substring(strFileReq.length(),strPath.length());
			if (NString.blank(strFileName))
			    strFileName = strJarBase + strPathReq;
			else
			    strFileName = strJarBase + strPathReq + strFileName;

			// Copying to a temp file gives the byte length that sendResponseHeaders needs before
			// the body is written. The finally block deletes the copy even if streaming fails.
			File fTemp = TempFile.createTempFile("QuickServer.bin");
			try
			{
                        long nLength;
			try (InputStream is = getClass().getClassLoader().getResourceAsStream(strFileName))
                        {
                            nLength = RWFile.write(fTemp, is);
			}
			try (InputStream is = new FileInputStream(fTemp))
                        {
			    if (is != null)
			    {
				t.sendResponseHeaders(200, nLength);
				byte[] bytes = new byte[1024];

				try (OutputStream os = t.getResponseBody())
                                {
				    int nRead = is.read(bytes);
				    while (nRead > 0)
				    {
					os.write(bytes, 0, nRead);
					nRead = is.read(bytes);
				    }
				}
			    }
			    else
			    {
				throw new IOException("Entry not found: " + strFileName);
			    }
                        }
			}
			finally
			{
			    fTemp.delete();
			}
		    }
		    else
		    {
			File fileBase=hmFiles.get(strPathReq);
			if (fileBase!=null)
			{
                            String strFileReq = strHandlerBase+strPathReq;
                            // Uses the same prefix strip as the jar branch; a blank remainder
                            // serves fileBase itself.
                            String strFileName = strPath.substring(strFileReq.length(),strPath.length());
                            
                            File file;
                            
                            if (NString.blank(strFileName))
                                file = fileBase;
                            else
                                file = new File(fileBase, strFileName);
                            
			    // The file is served only if its resolved path stays under fileBase, so names with
			    // '..' segments are rejected before the existence check.
			    if(isInside(fileBase, file) && file.exists())
			    {
				byte[] bytes= RWFile.readBytes(file);
				
				t.sendResponseHeaders(200, bytes.length);

				try (OutputStream os = t.getResponseBody())
				{
				    os.write(bytes);
				}
			    }
			    else
			    {
				System.out.println("File not found: "+file);
				resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
			    }
			}
			else
			{
			    System.out.println("No content: "+strPathReq);
			    resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
			}
		    }
		}
	    }
	}
	catch (Exception ex)
	{
	    // Any exception from the branches above, such as an IOException while streaming, ends here
	    // and sets status 500.
	    Debug.getInstance().log(ex);
	    resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	}
	resp.done();
    }
    
    /**
     * Compares canonical paths, which resolves '..' and symbolic links. Path.startsWith matches
     * whole name elements, so /data/pub is not inside /data/p.
     */
    private static boolean isInside(File fileBase, File file) throws IOException
    {
	return file.getCanonicalFile().toPath().startsWith(fileBase.getCanonicalFile().toPath());
    }
}
