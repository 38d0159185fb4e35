/*
 * Wraps one servlet request and its response for page code. It reads parameters, JSON bodies,
 * multipart parts, cookies, headers and session values, and writes headers, cookies and file or
 * byte content back. The parsed query string, the JSON body and the temp directory are built on
 * first use and cached in fields, so one instance serves one request. Parameter lookups consult
 * the JSON body only after getJSON or getJSONForce has loaded it, so one of those must run first
 * for JSON-posted data. The browser and device checks all come from substring tests on the
 * user-agent header.
 */
package valdetor.web.widgets;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.Part;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import valdetor.io.FileName;
import valdetor.json.JObject;
import valdetor.util.Debug;
import valdetor.util.NString;

@SuppressWarnings("restriction")
public class PageContext
{
	HttpServlet servlet;
	HttpServletRequest request;
	HttpServletResponse response;
	/**
	 * Parsed query string, created lazily by getQueryStringParsed and reused by every later
	 * lookup.
	 */
	QueryStringParser qsp;
	/**
	 * Request body parsed as JSON; while it is null, parameter lookups go to the servlet request
	 * instead.
	 */
	JObject json;
	/**
	 * Per-application temp directory, created once by getAppTempFile.
	 */
	File fileContext;
	
	boolean bDebug = false;
	/**
	 * When true, parameter lookups skip the JSON body, and with no JSON loaded they return null
	 * outright.
	 */
	boolean bIgnorePost = false;
	/**
	 * Set by the send paths that write content, so callers can tell through didSendFile that the
	 * response body has been written.
	 */
	boolean bDidSend = false;

	/**
	 * Token set earlier in this same request; it takes precedence over the incoming Authorization
	 * cookie.
	 */
	String strBearerToken = "";

	public PageContext(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response)
	{
		this.servlet = servlet;
		this.request = request;
		this.response = response;
	}

	public QueryStringParser getQueryStringParsed()
	{
		if (qsp == null)
		{
			qsp = new QueryStringParser(request.getQueryString());
		}
		return qsp;
	}

	public String getQueryString()
	{
		return request.getQueryString();
	}

	/**
	 * Parses the body only when the query string carries an ajax key; otherwise it returns null,
	 * or a body already loaded by getJSONForce. The result is cached, so the body is parsed at
	 * most once.
	 */
	public JObject getJSON() throws Exception
	{
		if (json == null && getQueryStringParsed().getValue("ajax") != null)
		{
			json = JSONHelper.getInstance().getJSONRequest(this.request, bDebug);
		}
		return json;
	}

	/**
	 * Parses the request reader as JSON whatever the query string holds, caching the result the
	 * same way getJSON does.
	 */
	public JObject getJSONForce() throws Exception
	{
		if (json == null)
		{
			json = new JObject(request.getReader(), bDebug);
		}
		return json;
	}

	public void setDebug(boolean bValue)
	{
		bDebug = bValue;
	}

	public boolean getDebug()
	{
		return bDebug;
	}

	public PrintWriter getWriter() throws IOException
	{
		return response.getWriter();
	}

	public OutputStream getOutputStream() throws IOException
	{
		return response.getOutputStream();
	}

	public void setContentType(String strContentType)
	{
		response.setContentType(strContentType);
	}

	/**
	 * The file name is inserted unquoted into both the disposition header and the content type.
	 */
	public void setContentPDFFileName(String strFileName)
	{
		response.setHeader("Content-Disposition", "attachment; filename=" + strFileName);
		response.setContentType("application/pdf; filename=" + strFileName);
	}

	public void addHeader(String strKey, String strValue)
	{
		response.addHeader(strKey, strValue);
	}

	/**
	 * An nMaxAgeDays of -1 selects the default of 30 days (2592000 seconds); 7 gives 604800.
	 * Secure and SameSite=Lax are added only when isLocalHost is false.
	 */
	public void setBearerToken(String strValue, int nMaxAgeDays)
	{
		int nMaxAge = 30 * 24 * 60 * 60;
		if (nMaxAgeDays != -1)
		{
			nMaxAge = nMaxAgeDays * 24 * 60 * 60;
		}
		Cookie cookie = new Cookie("Authorization", strValue);
		cookie.setMaxAge(nMaxAge);
		cookie.setHttpOnly(true);
		if (isLocalHost() == false)
		{
			cookie.setSecure(true);
			cookie.setAttribute("SameSite", "Lax");
		}
		response.addCookie(cookie);
		// Cached so getBearerToken returns the new token within this request, before the browser
		// sends the cookie back.
		strBearerToken = strValue;
	}

	/**
	 * Returns the token set during this request if there is one, else the Authorization cookie
	 * value, or null if neither exists.
	 */
	public String getBearerToken()
	{
		if (NString.blank(strBearerToken) == false)
		{
			return strBearerToken;
		}
		return getCookie("Authorization");
	}

	public File getRealFile(String strRelative)
	{
		String strFile = servlet.getServletContext().getRealPath(strRelative);
		return new File(strFile);
	}

	/**
	 * Returns the context path joined to the relative path, so context "/app" and "/img/a.png"
	 * give "/app/img/a.png"; getResource runs first and throws for a path not starting with a
	 * slash.
	 */
	public String getFileURL(String strRelative) throws Exception
	{
		servlet.getServletContext().getResource(strRelative);
		return servlet.getServletContext().getContextPath() + strRelative;
	}

	public String getRequestURL()
	{
		return request.getRequestURL().toString();
	}

	public void sendRedirect(String strURL) throws IOException
	{
		response.sendRedirect(strURL);
	}

	/**
	 * Without a query string the plain request URL is returned; otherwise "?" and the query are
	 * appended.
	 */
	public String getPageAndQueryString()
	{
		return request.getRequestURL().toString() + (request.getQueryString() == null ? "" : "?" + request.getQueryString());
	}

	/**
	 * True only when exactly two values arrive under the name; none, one or three values give
	 * false.
	 */
	public boolean getCheckboxParameter(String strName)
	{
		String[] astrValues = getParameterValues(strName);
		return (astrValues == null) ? false : astrValues.length == 2;
	}

	/**
	 * With JSON loaded, a query-string value wins over a JSON key of the same name; without JSON,
	 * the servlet request supplies both query and form values.
	 */
	public String getParameter(String strName)
	{
		String strRC = null;
		if (json != null)
		{
			strRC = getQueryStringParsed().getValue(strName);
			if (strRC == null && bIgnorePost == false)
			{
				strRC = json.getStringForKey(strName);
			}
		}
		else
		{
			if (bIgnorePost == false)
			{
				strRC = request.getParameter(strName);
			}
		}
		return strRC;
	}

	/**
	 * Collects header names into a set to drop repeats, then returns them sorted.
	 */
	public String[] getHeaders()
	{
		HashSet<String> hs = new HashSet<String>();
		Enumeration<String> e = request.getHeaderNames();
		while (e.hasMoreElements())
		{
			hs.add(e.nextElement());
		}
		return valdetor.util.HashSet.getAndSortKeys(hs);
	}

	public String getHeader(String strName)
	{
		return request.getHeader(strName);
	}

	public boolean isMozilla5()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.startsWith("Mozilla/5.0 "))
			{
				bResult = true;
			}
		}
		return bResult;
	}

	/**
	 * Matches "Chrome/" but not Chromium strings; strings that also carry Opera or Edge tokens
	 * match as well, which is why getBrowserType checks Chrome first.
	 */
	public boolean isChrome()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("Chrome/") && strUserAgent.contains("Chromium") == false)
			{
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean isFirefox()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("Firefox/") && strUserAgent.contains("Seamonkey/") == false)
			{
				bResult = true;
			}
		}
		return bResult;
	}

	/**
	 * Chrome user agents also contain "Safari/", so strings with Chrome or Chromium are excluded
	 * here.
	 */
	public boolean isSafari()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("Safari/") && (strUserAgent.contains("Chromium") == false && strUserAgent.contains("Chrome") == false))
			{
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean isOpera()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("OPR/") || strUserAgent.contains("Opera/"))
			{
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean isEdge()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("Edge/"))
			{
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean isInternetExplorer()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("Trident") && strUserAgent.contains("rv:"))
			{
				bResult = true;
			}
		}
		return bResult;
	}

	/**
	 * Only strings with both Trident and "rv:" are rejected; a missing user-agent header counts as
	 * supported.
	 */
	public boolean isSupportedBrowser()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent == null)
		{
			bResult = true;
		}
		else
		{
			if (strUserAgent.contains("Trident") && strUserAgent.contains("rv:"))
			{
				bResult = false;
			}
			else
			{
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean isMacintosh()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("(Macintosh"))
			{
				bResult = true;
			}
		}
		return bResult;
	}
	
	public boolean isLinux()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("(Linux"))
			{
				bResult = true;
			}
		}
		return bResult;
	}
	public boolean isAndroid()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains(" Android "))
			{
				bResult = true;
			}
		}
		return bResult;
	}
	
	public boolean isWindows()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("(Windows"))
			{
				bResult = true;
			}
		}
		return bResult;
	}
	
	public boolean didSendFile()
	{
		return bDidSend;
	}
	
	public boolean isIPhone()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains("(iPhone"))
			{
				bResult = true;
			}
		}
		return bResult;
	}
	
	public boolean isMobile()
	{
		boolean bResult = false;
		String strUserAgent = getHeader("user-agent");
		if (strUserAgent != null)
		{
			if (strUserAgent.contains(" Mobile"))
			{
				bResult = true;
			}
		}
		return bResult;
	}
	
	/**
	 * True if the lower-cased user agent contains "tablet", "ipad" or "kindle fire"; a missing or
	 * blank header gives false.
	 */
	public boolean isTablet()
	{
		boolean bResult = false;
		String userAgent = getHeader("user-agent");
        if (this.isTablet(userAgent) ||
                this.isIpad(userAgent)||
                this.isKindleFire(userAgent)) {
        	bResult = true;
        }
		return bResult;
	}
	/**
	 * These private overloads take the header text so getDevice can reuse them; their matching is
	 * case-insensitive, unlike the public checks.
	 */
	private boolean isKindleFire(String userAgent) {
        return NString.isBlank(userAgent)
                ? false
                : userAgent.toLowerCase().contains("kindle fire");
    }
	private boolean isTablet(String userAgent) {
        return NString.isBlank(userAgent)
                ? false
                : userAgent.toLowerCase().contains("tablet");
    }

    private boolean isIpad(String userAgent) {
        return NString.isBlank(userAgent)
                ? false
                : userAgent.toLowerCase().contains("ipad");
    }

	public String getSafariVersion()
	{
		return getKeyVersion(" Safari/");
	}

	public String getChromeVersion()
	{
		return getKeyVersion(" Chrome/");
	}

	public String getInternetExplorerVersion()
	{
		return getKeyVersion(" Trident/");
	}

	/**
	 * Prefers an " Opera/" token and falls back to " OPR/"; returns "" when neither is present.
	 */
	public String getOperaVersion()
	{
		if (NString.blank(getKeyVersion(" Opera/")) == false)
		{
			return getKeyVersion(" Opera/");
		}
		return getKeyVersion(" OPR/");
	}

	public String getFirefoxVersion()
	{
		return getKeyVersion(" Firefox/");
	}

	public String getEdgeVersion()
	{
		return getKeyVersion(" Edge/");
	}

	public String getMobileVersion()
	{
		return getKeyVersion(" Mobile/");
	}

	public String getAppleWebKitVersion()
	{
		return getKeyVersion(" AppleWebKit/");
	}

	public String getSamsungBrowserVersion()
	{
		return getKeyVersion(" SamsungBrowser/");
	}

	/**
	 * Finds strKey and returns the text after it up to the next space or the end of the header, so
	 * key " X/" in "A X/9.8 B" gives "9.8". The key's leading space means a token at the very
	 * start of the header is not found. A missing header, a missing key or any exception yields
	 * "".
	 */
	String getKeyVersion(String strKey)
	{
		String strVersion = "";
		try
		{
			String strUserAgent = getHeader("user-agent");
			if (strUserAgent != null)
			{
				int nIndex = strUserAgent.indexOf(strKey);
				if (nIndex >= 0)
				{
					int nStart = nIndex + strKey.length();
					int nEnd = strUserAgent.indexOf(" ", nStart);
					if (nEnd < 0)
					{
						nEnd = strUserAgent.length();
					}
					strVersion = strUserAgent.substring(nStart, nEnd);
				}
			}
		}
		catch (Exception e)
		{
		}
		return strVersion;
	}

	public void setMaxAge(int nSeconds)
	{
		// For example, setMaxAge(3600) sends "max-age=3600".
		response.setHeader("cache-Control", "max-age=" + String.valueOf(nSeconds));
	}

	/**
	 * A substring test, so a content type that also carries a boundary parameter still matches.
	 */
	public boolean hasMultipartMime()
	{
		boolean bResult = false;
		String strContentType = request.getHeader("content-type");
		if (strContentType != null)
		{
			if (strContentType.contains("multipart/form-data"))
			{
				bResult = true;
			}
		}
		return bResult;
	}

	/**
	 * Reads the whole named part into memory and decodes it as UTF-8; returns null when the
	 * request isn't multipart or has no part of that name.
	 */
	public String getPartAsString(String strName) throws Exception
	{
		String strRC = null;
		if (hasMultipartMime())
		{
			Iterator<Part> itParts = request.getParts().iterator();
			while(itParts.hasNext())
			{
				Part partT = itParts.next();
				// Prints every part name to standard output before the lookup.
				System.out.println("N: " + partT.getName());
			}
			Part part = request.getPart(strName);
			if (part != null)
			{
				
				try (InputStream is = part.getInputStream())
				{
					if (is != null)
					{
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						byte[] bytes = new byte[1024];
						// read returns -1 at end of stream, which ends the loop; the 1 KB buffer
						// is reused on each pass.
						int nRead = is.read(bytes);
						while (nRead > 0)
						{
							baos.write(bytes, 0, nRead);
							nRead = is.read(bytes);
						}
						strRC = baos.toString(StandardCharsets.UTF_8);
					}
				}
			}
		}
		return strRC;
	}

	/**
	 * Copies the named part into file, replacing its contents, and returns true once the copy
	 * finishes; returns false when the request isn't multipart or the part is absent.
	 */
	public boolean getPartAsFile(File file, String strName) throws Exception
	{
		boolean bResult = false;
		if (hasMultipartMime())
		{
			Part part = request.getPart(strName);
			if (part != null)
			{
				try (InputStream is = part.getInputStream())
				{
					if(is != null)
					{
						try(FileOutputStream fos = new FileOutputStream(file))
						{
							byte[] bytes = new byte[1024];
							int nRead = is.read(bytes);
							while(nRead > 0)
							{
								fos.write(bytes, 0, nRead);
								nRead = is.read(bytes);
							}
						}
						bResult = true;
					}
				}
			}
		}
		return bResult;
	}
	
	/**
	 * Follows the same source order as getParameter, but a value from the query or JSON comes back
	 * as a one-element array; without JSON the servlet's whole array is returned.
	 */
	public String[] getParameterValues(String strName)
	{
		String[] strRCs = null;
		if (json != null)
		{
			String strRC = getQueryStringParsed().getValue(strName);
			if (strRC == null && bIgnorePost == false)
			{
				strRC = json.getStringForKey(strName);
			}
			if (strRC != null)
			{
				strRCs = new String[1];
				strRCs[0] = strRC;
			}
		}
		else
		{
			if (bIgnorePost == false)
				strRCs = request.getParameterValues(strName);
		}
		return strRCs;
	}

	/**
	 * Names come from the servlet request, while values go through getParameterValues, so once
	 * JSON is loaded each name maps to at most one value, or to null.
	 */
	public HashMap getAllParameterValues()
	{
		HashMap<String, String[]> hm = new HashMap();
		ArrayList<String> strNames = Collections.list(request.getParameterNames());
		for (String strName : strNames)
		{
			hm.put(strName, getParameterValues(strName));
		}
		return hm;
	}

	/**
	 * Logs one line per name with its values joined, so values a and b give "a; b; "; a null array
	 * logs as empty.
	 */
	public void logAllParameterValues()
	{
		HashMap<String, String[]> hm = getAllParameterValues();
		for (String strName : hm.keySet())
		{
			String[] strValues = hm.get(strName);
			String strValue = "";
			for (String strElement : (strValues == null) ? new String[0] : strValues)
			{
				strValue += (strElement + "; ");
			}
			Debug.getInstance().log("Key: " + strName + " Values: " + strValue);
		}
	}

	public void setIgnorePost(boolean bValue)
	{
		bIgnorePost = bValue;
	}

	public String getSessionAttributeString(String strName)
	{
		return (String) request.getSession().getAttribute(strName);
	}

	public void setSessionAttribute(String strKey, String strValue)
	{
		request.getSession().setAttribute(strKey, strValue);
	}

	public String getAppContext()
	{
		// Strips spaces and slashes, so "/shop" becomes "shop" and the root context becomes "".
		return NString.removeChars(request.getContextPath(), " /\\");
	}

	/**
	 * The directory is created under java.io.tmpdir on the first call and then reused; with the
	 * root context the files land in the temp directory itself.
	 */
	public File getAppTempFile(String strName)
	{
		if (fileContext == null)
		{
			File fileTMP = new File(System.getProperty("java.io.tmpdir"));
			fileContext = new File(fileTMP, getAppContext());
			fileContext.mkdirs();
		}
		return new File(fileContext, strName);
	}

	/**
	 * Type and attachment disposition come from the file's own name only when no content type has
	 * been set yet; a null file sends nothing and returns 0.
	 */
	public int send(File file) throws IOException
	{
		int n = 0;
		if (file != null)
		{
			if (response.getContentType() == null)
			{
				setContentTypeAndDispositionFromFileName(file.getName());
			}
			// The length is set before streaming so the header goes out ahead of the body.
			response.setContentLength((int) file.length());
			try (FileInputStream fis = new FileInputStream(file))
			{
				n = send(fis);
			}
		}

		return n;
	}

	/**
	 * Forces the content type from the given extension and adds no disposition header; an unknown
	 * extension passes a null content type.
	 */
	public int send(File file, String fileExtension) throws IOException
	{
		int n = 0;
		if (file != null)
		{
			response.setContentType(getContentTypeFromExtension(fileExtension));
			response.setContentLength((int) file.length());
			try (FileInputStream fis = new FileInputStream(file))
			{
				n = send(fis);
			}
		}

		return n;
	}

	/**
	 * Like send(File), but type and disposition always come from strFileName, so the download name
	 * can differ from the file on disk.
	 */
	public int sendWithFileName(File file, String strFileName) throws IOException
	{
		int n = 0;
		if (file != null)
		{
			setContentTypeAndDispositionFromFileName(strFileName);
			response.setContentLength((int) file.length());
			try (FileInputStream fis = new FileInputStream(file))
			{
				n = send(fis);
			}
		}

		return n;
	}

	/**
	 * Sets headers only for extensions that getContentTypeFromExtension knows, so "report.pdf"
	 * yields "attachment; filename=report.pdf" and "application/pdf; filename=report.pdf"; unknown
	 * or null names leave the headers untouched.
	 */
	public boolean setContentTypeAndDispositionFromFileName(String strFileName)
	{
		boolean bResult = false;
		if (strFileName != null)
		{
			String strExtension = FileName.getExtension(strFileName);
			String strContentType = getContentTypeFromExtension(strExtension);
			if (strContentType != null)
			{
				response.setHeader("Content-Disposition", "attachment; filename=" + strFileName);
				response.setContentType(strContentType + "; filename=" + strFileName);
			}
		}
		return bResult;
	}

	/**
	 * Works like the method above, except the caller supplies the whole Content-Disposition value.
	 */
	public boolean setContentTypeAndDisposition(String strFileName, String strDisposition)
	{
		boolean bResult = false;
		if (strFileName != null)
		{
			String strExtension = FileName.getExtension(strFileName);
			String strContentType = getContentTypeFromExtension(strExtension);
			if (strContentType != null)
			{
				response.setHeader("Content-Disposition", strDisposition);
				response.setContentType(strContentType + "; filename=" + strFileName);
			}
		}
		return bResult;
	}

	/**
	 * Matching is case-insensitive, so "Png" and "PNG" both map to image/png; null or unlisted
	 * extensions give null.
	 */
	public String getContentTypeFromExtension(String strExtension)
	{
		String strContentType = null;
		if (strExtension != null)
		{
			switch (strExtension.toUpperCase())
			{
				case "SVG":
					strContentType = "image/svg+xml";
					break;

				case "JPG":
					strContentType = "image/jpg";
					break;

				case "PNG":
					strContentType = "image/png";
					break;

				case "HTM":
				case "HTML":
					strContentType = "text/html";
					break;
				case "PDF":
					strContentType = "application/pdf";
					break;

				case "XLS":
					strContentType = "application/xls";
					break;

				case "CSV":
					strContentType = "application/csv";
					break;

				case "XLSX":
					strContentType = "application/xlsx";
					break;

				case "ZIP":
					strContentType = "application/zip";
					break;
			}
		}
		return strContentType;
	}

	/**
	 * Copies the stream in 1 KB chunks and returns the byte count; the stream is not closed here,
	 * so the caller closes it, as the file overloads do with try-with-resources.
	 */
	public int send(InputStream is) throws IOException
	{
		int nSent = 0;
		OutputStream os = response.getOutputStream();
		byte[] bytes = new byte[1024];
		int nRead = is.read(bytes);
		while (nRead > 0)
		{
			os.write(bytes, 0, nRead);
			nSent += nRead;
			nRead = is.read(bytes);
		}
		bDidSend = true;
		return nSent;
	}
	public void send(byte[] bytes)throws IOException
	{
		OutputStream os = response.getOutputStream();
		os.write(bytes);
		bDidSend = true;
	}

	/**
	 * Headers come from the file name and the length from the array, then everything is written at
	 * once; a null array writes nothing.
	 */
	public int sendWithFileName(byte[] bytes, String strFileName) throws IOException
	{
		int n = 0;
		if (bytes != null)
		{
			setContentTypeAndDispositionFromFileName(strFileName);
			response.setContentLength(bytes.length);
			OutputStream os = response.getOutputStream();
			os.write(bytes);
			bDidSend = true;
		}
		return n;
	}
	public int sendWithFileNameAndDisposition(byte[] bytes, String strFileName, String strDisposition) throws IOException
	{
		int n = 0;
		if (bytes != null)
		{
			setContentTypeAndDisposition(strFileName, strDisposition);
			response.setContentLength(bytes.length);
			OutputStream os = response.getOutputStream();
			os.write(bytes);
			bDidSend = true;
		}
		return n;
	}
	
	/**
	 * Creates the cache folder under the web app root if it is missing, then a uniquely named file
	 * with a cleaned prefix and suffix; File.createTempFile throws if the cleaned prefix is
	 * shorter than three characters.
	 */
	public File createTempFileInCache(String strName, String strSuffix) throws IOException
	{
		File fileCache = getRealFile("/cache");
		if (fileCache.exists() == false)
		{
			fileCache.mkdir();
		}
		return File.createTempFile(FileName.zapBadCharacters(strName), FileName.zapBadCharacters(strSuffix), fileCache);
	}

	public String getRemoteAddr()
	{
		String strAddr = null;
		if (request != null)
		{
			strAddr = request.getRemoteAddr();
		}
		return strAddr;
	}

	/**
	 * Sets a 30-day (2592000-second) HttpOnly cookie.
	 */
	public void setCookie(String strKey, String strValue)
	{
		Cookie cookie = new Cookie(strKey, strValue);
		cookie.setMaxAge(30 * 24 * 60 * 60);
		cookie.setHttpOnly(true);
		response.addCookie(cookie);
	}

	/**
	 * Returns the value of the first cookie whose name matches exactly, case included, or null
	 * when none matches or the request has no cookies.
	 */
	public String getCookie(String strK)
	{
		String strV = null;
		if (request.getCookies() != null)
		{
			Cookie[] cookies = request.getCookies();
			for (Cookie cookie : cookies)
			{
				if (cookie.getName().equals(strK))
				{
					strV = cookie.getValue();
					break;
				}
			}
		}
		return strV;
	}

	/**
	 * The checks run in a fixed order and the first match wins; because isChrome doesn't exclude
	 * Opera tokens, a string with both "Chrome/" and "OPR/" reports as Chrome.
	 */
	public String getBrowserType()
	{
		String strUserAgent = getHeader("user-agent");
		if (NString.blank(strUserAgent) == false)
		{
			if (isChrome())
			{
				return "Chrome v" + getChromeVersion();
			}

			if (isSafari())
			{
				return "Safari v" + getSafariVersion();
			}

			if (isFirefox())
			{
				return "Firefox v" + getFirefoxVersion();
			}

			if (isOpera())
			{
				return "Opera v" + getOperaVersion();
			}
			if (isEdge())
			{
				return "Edge v" + getEdgeVersion();
			}
			if (isInternetExplorer())
			{
				return "Internet Explorer v" + getInternetExplorerVersion();
			}
		}
		return "Unknown";
	}

	/**
	 * The first matching check decides, so an iPad string that also contains " Mobile" returns
	 * "IPad", and Android is reported before any desktop OS check.
	 */
	public String getDevice()
	{
		//Android
		if (isAndroid())
		{
			return "Android";
		}

		//IPhone
		if (isIPhone())
		{
			return "IPhone";
		}
		//IPad
		if (isIpad(getHeader("user-agent")))
		{
			return "IPad";
		}
		//Kindle
		if (isKindleFire(getHeader("user-agent")))
		{
			return "Kindle Fire";
		}
		//Mobile
		if (isMobile())
		{
			return "Mobile";
		}
		//MacOS
		if (isMacintosh())
		{
			return "Macintosh";
		}
		//Linux
		if (isLinux())
		{
			return "Linux";
		}
		//Windows
		if (isWindows())
		{
			return "Windows";
		}
		return "Unknown";
	}
	
	boolean isLocalHost()
	{
		String strURL = request.getRequestURL().toString().toUpperCase(); 
		boolean bLocalHost;
		if(strURL.startsWith("HTTP://LOCALHOST"))
		{
			bLocalHost = true;
		}
		else
		{
			bLocalHost = false;
		}
		return bLocalHost;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}
	public HttpServletResponse getResponse()
	{
		return response;
	}
}
