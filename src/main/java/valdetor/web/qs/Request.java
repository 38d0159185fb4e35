/*
 * Adapts one HttpExchange to the servlet request interface, so servlet-style code can run on the
 * JDK's built-in HTTP server. The body is read from the exchange once into abBody, and the
 * parameters, the reader and the multipart parts are all derived from that cached copy, so any
 * order of calls sees the same bytes. Parameters and parts are parsed lazily on first use and kept
 * for the life of the request. Sessions live in a static map shared by every request and keyed by
 * the id carried in a cookie. A new session puts its Set-Cookie header straight onto the
 * exchange's response headers.
 */
package valdetor.web.qs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import jakarta.servlet.AsyncContext;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletConnection;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.HttpUpgradeHandler;
import jakarta.servlet.http.Part;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import valdetor.util.Debug;

/**
 * The servlet request of the qs host, read from an HttpExchange. Members the library does not use
 * throw UnsupportedOperationException.
 */
public class Request implements HttpServletRequest
{
	/**
	 * Cookie name under which getSession looks up session ids and issues new ones.
	 */
	static final String SESSION_COOKIE = "QSSESSIONID";
	/**
	 * Shared by all requests across threads, hence a concurrent map; getSession adds every new
	 * session here.
	 */
	static final Map<String, Session> hmSessions = new ConcurrentHashMap<>();

	HttpExchange t;
	/**
	 * Null until getBody first drains the stream; after that it is the only copy of the body,
	 * because the exchange's stream can be read once.
	 */
	byte[] abBody;
	/**
	 * Null until getParameters builds it. Insertion order keeps query names ahead of body names,
	 * and each name keeps its values in arrival order.
	 */
	LinkedHashMap<String, ArrayList<String>> hmParameters;
	/**
	 * Null until getParts parses the body.
	 */
	ArrayList<Part> alParts;
	/**
	 * Cached so that repeated getSession calls in one request return the same session and issue at
	 * most one cookie.
	 */
	Session session;

	public Request(HttpExchange t)
	{
		this.t = t;
	}

	/**
	 * Returns the exception instead of throwing it, so callers write throw unsupported() and the
	 * compiler sees that the method ends there.
	 */
	static UnsupportedOperationException unsupported()
	{
		return new UnsupportedOperationException("Not supported yet.");
	}

	/** The whole body, read once. */
	byte[] getBody() throws IOException
	{
		if (abBody == null)
		{
			// try-with-resources closes the request stream once it is drained; every later reader
			// uses abBody.
			try (InputStream is = t.getRequestBody())
			{
				abBody = is.readAllBytes();
			}
		}
		return abBody;
	}

	/** Query values first, then those of a url-encoded form body or the multipart parts without a filename. */
	LinkedHashMap<String, ArrayList<String>> getParameters()
	{
		if (hmParameters == null)
		{
			hmParameters = new LinkedHashMap<>();
			addParameters(getQueryString());
			// String.valueOf turns a missing header into "null", which matches neither prefix, so
			// a request without a Content-Type yields query parameters only.
			String strContentType = String.valueOf(getHeader("Content-Type")).toLowerCase(Locale.ROOT);
			try
			{
				if (strContentType.startsWith("application/x-www-form-urlencoded"))
				{
					addParameters(new String(getBody(), StandardCharsets.UTF_8));
				}
				else if (strContentType.startsWith("multipart/form-data"))
				{
					// Parts with a filename are uploads and can be reached only through getParts.
					// The cast holds because getParts builds nothing but QPart.
					for (Part part : getParts())
					{
						if (((QPart) part).strFileName == null)
						{
							hmParameters.computeIfAbsent(part.getName(), k -> new ArrayList<>())
								.add(new String(((QPart) part).abContent, StandardCharsets.UTF_8));
						}
					}
				}
			}
			catch (IOException | ServletException ex)
			{
				// A failed body read or a non-multipart body is logged. Whatever was already added
				// stays, so the query values still come through.
				Debug.getInstance().log(ex);
			}
		}
		return hmParameters;
	}

	void addParameters(String strEncoded)
	{
		if (strEncoded == null || strEncoded.isEmpty())
		{
			return;
		}
		// Example: "a=1&b=x%20y&a=2&flag" gives a→[1, 2], b→[x y], flag→[""]. Empty pairs such as
		// those from "&&" are skipped.
		for (String strPair : strEncoded.split("&"))
		{
			if (strPair.isEmpty())
			{
				continue;
			}
			// Only the first '=' splits the pair, so "k=a=b" gives the value "a=b".
			int nEquals = strPair.indexOf('=');
			String strName = nEquals < 0 ? strPair : strPair.substring(0, nEquals);
			String strValue = nEquals < 0 ? "" : strPair.substring(nEquals + 1);
			// Name and value are decoded after splitting, so an encoded %26 or %3D inside them
			// cannot break the pair.
			hmParameters.computeIfAbsent(URLDecoder.decode(strName, StandardCharsets.UTF_8), k -> new ArrayList<>())
				.add(URLDecoder.decode(strValue, StandardCharsets.UTF_8));
		}
	}

	@Override
	public String getParameter(String strName)
	{
		ArrayList<String> alValues = getParameters().get(strName);
		// A list is never empty once created, so get(0) is the first value: a query value comes
		// before a body value of the same name.
		return alValues == null ? null : alValues.get(0);
	}

	@Override
	public String[] getParameterValues(String strName)
	{
		ArrayList<String> alValues = getParameters().get(strName);
		// Returns a new array, so a caller changing it does not touch the stored values.
		return alValues == null ? null : alValues.toArray(new String[0]);
	}

	@Override
	public Enumeration<String> getParameterNames()
	{
		return Collections.enumeration(getParameters().keySet());
	}

	@Override
	public BufferedReader getReader() throws IOException
	{
		// Built over the cached bytes, so each call starts at the beginning and getParameters can
		// still read the body afterwards.
		return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(getBody()), StandardCharsets.UTF_8));
	}

	@Override
	public String getMethod()
	{
		return t.getRequestMethod();
	}

	@Override
	public String getProtocol()
	{
		return t.getProtocol();
	}

	@Override
	public String getQueryString()
	{
		// Kept in raw form with its percent escapes; addParameters decodes them.
		return t.getRequestURI().getRawQuery();
	}

	@Override
	public String getRequestURI()
	{
		return t.getRequestURI().getRawPath();
	}

	/** scheme://host:port/path, the host and port as the client named them. */
	@Override
	public StringBuffer getRequestURL()
	{
		return new StringBuffer(isSecure() ? "https://" : "http://").append(getHeader("Host")).append(getRequestURI());
	}

	@Override
	public String getContextPath()
	{
		// An empty context path treats the application as mounted at the root, so getRequestURI is
		// the whole path.
		return "";
	}

	@Override
	public String getHeader(String strName)
	{
		// Gives only the first value when a header repeats; the exchange's Headers map matches
		// names regardless of case.
		return t.getRequestHeaders().getFirst(strName);
	}

	@Override
	public Enumeration<String> getHeaderNames()
	{
		return Collections.enumeration(t.getRequestHeaders().keySet());
	}

	@Override
	public long getDateHeader(String strName)
	{
		throw unsupported();
	}

	/** Null when the request has no cookies. */
	@Override
	public Cookie[] getCookies()
	{
		ArrayList<Cookie> alCookies = new ArrayList<>();
		// Each Cookie header may hold several "name=value" pairs separated by ';', and every
		// Cookie header is read.
		for (String strHeader : t.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
		{
			for (String strPair : strHeader.split(";"))
			{
				int nEquals = strPair.indexOf('=');
				// A pair with no '=' or with '=' first is skipped. The value keeps any further '='
				// signs.
				if (nEquals > 0)
				{
					alCookies.add(new Cookie(strPair.substring(0, nEquals).trim(), strPair.substring(nEquals + 1).trim()));
				}
			}
		}
		// Callers such as getSession must check for null before they loop.
		return alCookies.isEmpty() ? null : alCookies.toArray(new Cookie[0]);
	}

	@Override
	public String getRemoteAddr()
	{
		return t.getRemoteAddress().getAddress().getHostAddress();
	}

	@Override
	public boolean isSecure()
	{
		// True only for exchanges made by an HTTPS server.
		return t instanceof HttpsExchange;
	}

	/** The session named by the client's cookie, or a new one whose cookie goes out with the answer. */
	@Override
	public HttpSession getSession()
	{
		if (session == null)
		{
			// An unknown id in the cookie is ignored and a fresh session is made below. If several
			// QSSESSIONID cookies name known sessions, the last one wins.
			Cookie[] aCookies = getCookies();
			if (aCookies != null)
			{
				for (Cookie cookie : aCookies)
				{
					if (SESSION_COOKIE.equals(cookie.getName()) && hmSessions.containsKey(cookie.getValue()))
					{
						session = hmSessions.get(cookie.getValue());
					}
				}
			}
			if (session == null)
			{
				// A random UUID serves as the id, so in practice two sessions never share one.
				session = new Session(UUID.randomUUID().toString());
				hmSessions.put(session.getId(), session);
				// The header goes onto the exchange now, so it reaches the client only if the
				// headers have not yet been sent. Path=/ makes the browser return the cookie for
				// every path of the host.
				t.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session.getId() + "; Path=/; HttpOnly");
			}
		}
		return session;
	}

	/** The parts of a multipart/form-data body; another request throws as a servlet container does. */
	@Override
	public Collection<Part> getParts() throws IOException, ServletException
	{
		if (alParts == null)
		{
			String strContentType = getHeader("Content-Type");
			// Both the type and a boundary parameter are required. The type check ignores case,
			// but the search for "boundary=" does not.
			if (strContentType == null || !strContentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !strContentType.contains("boundary="))
			{
				throw new ServletException("Not a multipart/form-data request");
			}
			// Takes the text after "boundary=" (9 characters) up to the next ';', then trims it
			// and strips the quotes. Example: multipart/form-data; boundary="abc"; x=y gives abc.
			String strBoundary = strContentType.substring(strContentType.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
			alParts = parseParts(getBody(), strBoundary);
		}
		return alParts;
	}

	@Override
	public Part getPart(String strName) throws IOException, ServletException
	{
		// Searches the parts in body order and returns the first with that name, or null when none
		// matches.
		for (Part part : getParts())
		{
			if (part.getName().equals(strName))
			{
				return part;
			}
		}
		return null;
	}

	/**
	 * Walks the body from delimiter to delimiter. Each part's header text runs from the end of the
	 * boundary to the first blank line, and its content runs from after that blank line up to the
	 * CRLF that opens the next delimiter. Parsing stops at the closing "--", or when a blank line
	 * or a following delimiter is missing, so a truncated last part is dropped.
	 */
	static ArrayList<Part> parseParts(byte[] abBody, String strBoundary)
	{
		ArrayList<Part> alResult = new ArrayList<>();
		// ISO-8859-1 maps each character to one byte, so the delimiter compares byte for byte with
		// the raw body.
		byte[] abDelimiter = ("\r\n--" + strBoundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] abHeaderEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		// The first delimiter may open the body without a line break before it.
		int nPos = indexOf(abBody, Arrays.copyOfRange(abDelimiter, 2, abDelimiter.length), 0);
		// The first match lacks the leading CRLF, so it is two bytes shorter; after the first part
		// the full delimiter length applies.
		int nDelimiterLength = abDelimiter.length - 2;
		while (nPos >= 0)
		{
			int nStart = nPos + nDelimiterLength;
			// A boundary followed by "--" is the closing delimiter and ends the parts.
			if (nStart + 1 < abBody.length && abBody[nStart] == '-' && abBody[nStart + 1] == '-')
			{
				break;
			}
			int nHeaderEnd = indexOf(abBody, abHeaderEnd, nStart);
			// The search starts after the header block, so a part's content ends at the first
			// CRLF-plus-boundary after its headers; that CRLF belongs to the delimiter, not to the
			// content.
			int nNext = nHeaderEnd < 0 ? -1 : indexOf(abBody, abDelimiter, nHeaderEnd);
			if (nNext < 0)
			{
				break;
			}
			String strHeaders = new String(abBody, nStart, nHeaderEnd - nStart, StandardCharsets.UTF_8);
			// A part whose headers carry no name=" is skipped, and parsing goes on with the next
			// part.
			int nName = strHeaders.indexOf("name=\"");
			if (nName >= 0)
			{
				String strName = strHeaders.substring(nName + 6, strHeaders.indexOf('"', nName + 6));
				int nFileName = strHeaders.indexOf("filename=\"");
				String strFileName = nFileName < 0 ? null : strHeaders.substring(nFileName + 10, strHeaders.indexOf('"', nFileName + 10));
				// The +4 skips the blank line; the content stops right before the CRLF of the next
				// delimiter.
				alResult.add(new QPart(strName, strFileName, Arrays.copyOfRange(abBody, nHeaderEnd + 4, nNext)));
			}
			// nNext points at the CRLF of the next delimiter, which is why the full delimiter
			// length applies from here on.
			nPos = nNext;
			nDelimiterLength = abDelimiter.length;
		}
		return alResult;
	}

	static int indexOf(byte[] abData, byte[] abFind, int nFrom)
	{
		// A plain nested scan that costs data length times pattern length. It returns -1 when
		// nothing matches, including when the pattern is longer than what remains after nFrom.
		for (int n = nFrom; n <= abData.length - abFind.length; n++)
		{
			int m = 0;
			while (m < abFind.length && abData[n + m] == abFind[m])
			{
				m++;
			}
			if (m == abFind.length)
			{
				return n;
			}
		}
		return -1;
	}

	/** One part of a multipart body: its name, its filename (null for a form field) and bytes. */
	static class QPart implements Part
	{
		String strName;
		String strFileName;
		byte[] abContent;

		QPart(String strName, String strFileName, byte[] abContent)
		{
			this.strName = strName;
			this.strFileName = strFileName;
			this.abContent = abContent;
		}

		@Override
		public String getName()
		{
			return strName;
		}

		@Override
		public InputStream getInputStream()
		{
			// Each call gives a new stream positioned at the start of the same bytes.
			return new ByteArrayInputStream(abContent);
		}

		@Override
		public String getContentType()
		{
			throw unsupported();
		}

		@Override
		public String getSubmittedFileName()
		{
			throw unsupported();
		}

		@Override
		public long getSize()
		{
			throw unsupported();
		}

		@Override
		public void write(String strFileName)
		{
			throw unsupported();
		}

		@Override
		public void delete()
		{
			throw unsupported();
		}

		@Override
		public String getHeader(String strName)
		{
			throw unsupported();
		}

		@Override
		public Collection<String> getHeaders(String strName)
		{
			throw unsupported();
		}

		@Override
		public Collection<String> getHeaderNames()
		{
			throw unsupported();
		}
	}

	/** A session kept in memory while the program runs. */
	static class Session implements HttpSession
	{
		String strId;
		/**
		 * Concurrent because one session can serve several requests on different threads at the
		 * same time.
		 */
		Map<String, Object> hmAttributes = new ConcurrentHashMap<>();

		Session(String strId)
		{
			this.strId = strId;
		}

		@Override
		public String getId()
		{
			return strId;
		}

		@Override
		public Object getAttribute(String strName)
		{
			return hmAttributes.get(strName);
		}

		/** A null value removes the attribute. */
		@Override
		public void setAttribute(String strName, Object objValue)
		{
			if (objValue == null)
			{
				hmAttributes.remove(strName);
			}
			else
			{
				hmAttributes.put(strName, objValue);
			}
		}

		@Override
		public long getCreationTime()
		{
			throw unsupported();
		}

		@Override
		public long getLastAccessedTime()
		{
			throw unsupported();
		}

		@Override
		public ServletContext getServletContext()
		{
			throw unsupported();
		}

		@Override
		public void setMaxInactiveInterval(int nSeconds)
		{
			throw unsupported();
		}

		@Override
		public int getMaxInactiveInterval()
		{
			throw unsupported();
		}

		@Override
		public Enumeration<String> getAttributeNames()
		{
			throw unsupported();
		}

		@Override
		public void removeAttribute(String strName)
		{
			throw unsupported();
		}

		@Override
		public void invalidate()
		{
			throw unsupported();
		}

		@Override
		public boolean isNew()
		{
			throw unsupported();
		}
	}

	@Override
	public String getAuthType()
	{
		throw unsupported();
	}

	@Override
	public Enumeration<String> getHeaders(String strName)
	{
		throw unsupported();
	}

	@Override
	public int getIntHeader(String strName)
	{
		throw unsupported();
	}

	@Override
	public String getPathInfo()
	{
		throw unsupported();
	}

	@Override
	public String getPathTranslated()
	{
		throw unsupported();
	}

	@Override
	public String getRemoteUser()
	{
		throw unsupported();
	}

	@Override
	public boolean isUserInRole(String strRole)
	{
		throw unsupported();
	}

	@Override
	public Principal getUserPrincipal()
	{
		throw unsupported();
	}

	@Override
	public String getRequestedSessionId()
	{
		throw unsupported();
	}

	@Override
	public String getServletPath()
	{
		throw unsupported();
	}

	@Override
	public HttpSession getSession(boolean bCreate)
	{
		throw unsupported();
	}

	@Override
	public String changeSessionId()
	{
		throw unsupported();
	}

	@Override
	public boolean isRequestedSessionIdValid()
	{
		throw unsupported();
	}

	@Override
	public boolean isRequestedSessionIdFromCookie()
	{
		throw unsupported();
	}

	@Override
	public boolean isRequestedSessionIdFromURL()
	{
		throw unsupported();
	}

	@Override
	public boolean authenticate(HttpServletResponse resp)
	{
		throw unsupported();
	}

	@Override
	public void login(String strUser, String strPassword)
	{
		throw unsupported();
	}

	@Override
	public void logout()
	{
		throw unsupported();
	}

	@Override
	public <T extends HttpUpgradeHandler> T upgrade(Class<T> cHandler)
	{
		throw unsupported();
	}

	@Override
	public Object getAttribute(String strName)
	{
		throw unsupported();
	}

	@Override
	public Enumeration<String> getAttributeNames()
	{
		throw unsupported();
	}

	@Override
	public String getCharacterEncoding()
	{
		throw unsupported();
	}

	@Override
	public void setCharacterEncoding(String strEncoding)
	{
		throw unsupported();
	}

	@Override
	public int getContentLength()
	{
		throw unsupported();
	}

	@Override
	public long getContentLengthLong()
	{
		throw unsupported();
	}

	@Override
	public String getContentType()
	{
		throw unsupported();
	}

	@Override
	public ServletInputStream getInputStream()
	{
		throw unsupported();
	}

	@Override
	public Map<String, String[]> getParameterMap()
	{
		throw unsupported();
	}

	@Override
	public String getScheme()
	{
		throw unsupported();
	}

	@Override
	public String getServerName()
	{
		throw unsupported();
	}

	@Override
	public int getServerPort()
	{
		throw unsupported();
	}

	@Override
	public String getRemoteHost()
	{
		throw unsupported();
	}

	@Override
	public void setAttribute(String strName, Object objValue)
	{
		throw unsupported();
	}

	@Override
	public void removeAttribute(String strName)
	{
		throw unsupported();
	}

	@Override
	public Locale getLocale()
	{
		throw unsupported();
	}

	@Override
	public Enumeration<Locale> getLocales()
	{
		throw unsupported();
	}

	@Override
	public RequestDispatcher getRequestDispatcher(String strPath)
	{
		throw unsupported();
	}

	@Override
	public int getRemotePort()
	{
		throw unsupported();
	}

	@Override
	public String getLocalName()
	{
		throw unsupported();
	}

	@Override
	public String getLocalAddr()
	{
		throw unsupported();
	}

	@Override
	public int getLocalPort()
	{
		throw unsupported();
	}

	@Override
	public ServletContext getServletContext()
	{
		throw unsupported();
	}

	@Override
	public AsyncContext startAsync()
	{
		throw unsupported();
	}

	@Override
	public AsyncContext startAsync(ServletRequest req, ServletResponse resp)
	{
		throw unsupported();
	}

	@Override
	public boolean isAsyncStarted()
	{
		throw unsupported();
	}

	@Override
	public boolean isAsyncSupported()
	{
		throw unsupported();
	}

	@Override
	public AsyncContext getAsyncContext()
	{
		throw unsupported();
	}

	@Override
	public DispatcherType getDispatcherType()
	{
		throw unsupported();
	}

	@Override
	public String getRequestId()
	{
		throw unsupported();
	}

	@Override
	public String getProtocolRequestId()
	{
		throw unsupported();
	}

	@Override
	public ServletConnection getServletConnection()
	{
		throw unsupported();
	}
}
