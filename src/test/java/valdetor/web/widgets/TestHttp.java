/*
 * Fakes one servlet request and its response for tests. Public fields hold what the request
 * reports: method, URL, query, body, parameters, headers, cookies, multipart parts and session
 * attributes. The response handlers write status, headers, cookies, redirect and output back into
 * the other public fields. The fluent setters param, header, body and part fill the request
 * fields, then context() builds a servlet, a request and a response. Most handlers read or write
 * those fields at call time, so a field changed after context() is still seen, except the body
 * reader, which is built once per request(). Every interface is answered by proxy(), and any
 * method a handler does not list throws the exception built by unknown().
 */
package valdetor.web.widgets;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;
import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.Part;

/**
 * Test double of one servlet request and its response, built with java.lang.reflect.Proxy. Set the
 * public request fields, call context() (or request()/response()), then read the response fields.
 * A member it does not know throws UnsupportedOperationException.
 */
public class TestHttp
{
	// request
	public String strMethod = "GET";
	public String strURL = "http://127.0.0.1/app/page";
	public String strContextPath = "/app";
	/**
	 * Has no default and is set only by the constructor; a null query makes getQueryString return
	 * null.
	 */
	public String strQuery;
	public String strBody = "";
	public String strRemoteAddr = "127.0.0.1";
	/**
	 * Each name maps to all its values in the order added; the LinkedHashMap also keeps
	 * getParameterNames in insertion order.
	 */
	public LinkedHashMap<String, String[]> hmParams = new LinkedHashMap<>();
	/**
	 * Keys are stored lowercase by header() and looked up lowercase by getHeader, so a key put
	 * here directly with capitals is never found.
	 */
	public HashMap<String, String> hmHeaders = new HashMap<>();
	public ArrayList<Cookie> alCookies = new ArrayList<>();
	/**
	 * Part contents as bytes; insertion order becomes the order getParts returns.
	 */
	public LinkedHashMap<String, byte[]> hmParts = new LinkedHashMap<>();
	/**
	 * Backs the session of every request built from this object, so attributes set while serving
	 * one request are visible to the next.
	 */
	public HashMap<String, Object> hmSession = new HashMap<>();
	/** Where the servlet context's getRealPath points. */
	public File fileRoot = new File(System.getProperty("java.io.tmpdir"));

	// response
	public StringWriter swOut = new StringWriter();
	/**
	 * Receives bytes written through getOutputStream; text() always places them after the writer's
	 * text, whatever order they were written in.
	 */
	public ByteArrayOutputStream baosOut = new ByteArrayOutputStream();
	public HashMap<String, String> hmRespHeaders = new HashMap<>();
	public ArrayList<Cookie> alRespCookies = new ArrayList<>();
	/**
	 * Stays null until setContentType is called.
	 */
	public String strContentType;
	/**
	 * Stays -1 until setContentLength is called.
	 */
	public int nContentLength = -1;
	/**
	 * Starts at 200; setStatus, sendError and sendRedirect (which sets 302) overwrite it.
	 */
	public int nStatus = 200;
	public String strRedirect;

	public TestHttp(String strQuery)
	{
		this.strQuery = strQuery;
	}

	/** Adds a request parameter value (repeat for several values). */
	public TestHttp param(String strName, String strValue)
	{
		// The old values are copied into a new array with the new value appended. For example,
		// param("a","1") then param("a","2") leaves {"1","2"}, and getParameter("a") returns "1".
		String[] astrOld = hmParams.get(strName);
		ArrayList<String> al = new ArrayList<>();
		if (astrOld != null)
		{
			Collections.addAll(al, astrOld);
		}
		al.add(strValue);
		hmParams.put(strName, al.toArray(new String[0]));
		return this;
	}

	public TestHttp header(String strName, String strValue)
	{
		hmHeaders.put(strName.toLowerCase(), strValue);
		return this;
	}

	/** Sets the body (e.g. JSON) and makes it a POST. */
	public TestHttp body(String str)
	{
		// The reader is built from strBody when request() runs, so the body must be set before
		// context() or serve().
		strMethod = "POST";
		strBody = str;
		return this;
	}

	/** Adds a multipart part and sets the multipart content type. */
	public TestHttp part(String strName, String strContent)
	{
		strMethod = "POST";
		// The header lets code that checks the content type treat the request as multipart; the
		// parts are served straight from hmParts, and the body is never parsed.
		header("content-type", "multipart/form-data; boundary=x");
		// A second part with the same name replaces the first one's content.
		hmParts.put(strName, strContent.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/** Everything written to the response, writer text then stream bytes. */
	public String text()
	{
		return swOut.toString() + baosOut.toString(StandardCharsets.UTF_8);
	}

	public PageContext context()
	{
		// Each call builds a new servlet, request and response, but they all share this object's
		// fields. Output from repeated calls therefore accumulates in swOut and baosOut.
		return new PageContext(servlet(), request(), response());
	}

	/** Runs pg.service on this request and gives back the response text. */
	public String serve(Page pg) throws Exception
	{
		pg.service(context());
		return text();
	}

	/** Object's own members (hashCode, equals, toString) are answered here, the rest by h. */
	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> cls, InvocationHandler h)
	{
		// Answering Object's methods here keeps the proxy usable in maps and sets. Calling
		// p.hashCode() instead would send the call back through this handler without end, which is
		// why identityHashCode is used.
		InvocationHandler hObject = (p, m, a) ->
		{
			switch (m.getName())
			{
				case "hashCode": return System.identityHashCode(p);
				// Equality is identity: a proxy equals only itself.
				case "equals": return p == a[0];
				case "toString": return "TestHttp " + cls.getSimpleName();
				default: return h.invoke(p, m, a);
			}
		};
		// Each proxy implements exactly one interface, so a cast to any other type fails.
		return (T) Proxy.newProxyInstance(TestHttp.class.getClassLoader(), new Class<?>[] { cls }, hObject);
	}

	static UnsupportedOperationException unknown(String strName)
	{
		return new UnsupportedOperationException("TestHttp: " + strName);
	}

	public HttpServlet servlet()
	{
		ServletContext sc = proxy(ServletContext.class, (p, m, a) ->
		{
			switch (m.getName())
			{
				// Resolves the path under fileRoot, so pages that look up real files read them
				// from that directory.
				case "getRealPath": return new File(fileRoot, (String) a[0]).getPath();
				case "getContextPath": return strContextPath;
				// Every resource lookup returns null, as if no resource existed.
				case "getResource": return null;
				default: throw unknown(m.getName());
			}
		});
		ServletConfig cfg = proxy(ServletConfig.class, (p, m, a) ->
		{
			switch (m.getName())
			{
				case "getServletContext": return sc;
				case "getServletName": return "test";
				case "getInitParameter": return null;
				default: throw unknown(m.getName());
			}
		});
		// HttpServlet is abstract, hence the empty anonymous subclass. init(cfg) stores the config
		// so that getServletContext() returns the proxy sc.
		HttpServlet servlet = new HttpServlet()
		{
		};
		try
		{
			servlet.init(cfg);
		}
		catch (Exception e)
		{
			// init declares a checked ServletException, so it is rethrown unchecked to keep
			// servlet() free of throws clauses.
			throw new IllegalStateException(e);
		}
		return servlet;
	}

	public HttpServletRequest request()
	{
		// Only getAttribute and setAttribute are supported; any other session call throws.
		HttpSession session = proxy(HttpSession.class, (p, m, a) ->
		{
			switch (m.getName())
			{
				case "getAttribute": return hmSession.get(a[0]);
				case "setAttribute": hmSession.put((String) a[0], a[1]); return null;
				default: throw unknown(m.getName());
			}
		});
		// One reader per request() call: the body can be read once per request, and a later change
		// to strBody does not reach a request that already exists.
		BufferedReader reader = new BufferedReader(new StringReader(strBody));
		return proxy(HttpServletRequest.class, (p, m, a) ->
		{
			switch (m.getName())
			{
				case "getMethod": return strMethod;
				case "getQueryString": return strQuery;
				case "getRequestURL": return new StringBuffer(strURL);
				case "getContextPath": return strContextPath;
				case "getRemoteAddr": return strRemoteAddr;
				case "getReader": return reader;
				case "getParameter":
				{
					String[] astr = hmParams.get(a[0]);
					// Returns only the first value when a name was given several.
					return astr == null ? null : astr[0];
				}
				case "getParameterValues": return hmParams.get(a[0]);
				case "getParameterNames": return Collections.enumeration(hmParams.keySet());
				case "getHeader": return hmHeaders.get(((String) a[0]).toLowerCase());
				case "getHeaderNames": return Collections.enumeration(hmHeaders.keySet());
				// Returns null rather than an empty array when there are no cookies.
				case "getCookies": return alCookies.isEmpty() ? null : alCookies.toArray(new Cookie[0]);
				case "getSession": return session;
				case "getParts":
				{
					ArrayList<Part> al = new ArrayList<>();
					for (String strName : hmParts.keySet())
					{
						// Builds a new Part proxy for each name on every call.
						al.add(part(strName));
					}
					return al;
				}
				case "getPart": return hmParts.containsKey(a[0]) ? part((String) a[0]) : null;
				default: throw unknown(m.getName());
			}
		});
	}

	Part part(String strName)
	{
		return proxy(Part.class, (p, m, a) ->
		{
			switch (m.getName())
			{
				case "getName": return strName;
				// Gives a new stream over the stored bytes on each call, so a part can be read
				// more than once.
				case "getInputStream": return new ByteArrayInputStream(hmParts.get(strName));
				default: throw unknown(m.getName());
			}
		});
	}

	public HttpServletResponse response()
	{
		PrintWriter pw = new PrintWriter(swOut);
		// Bytes arrive one at a time into baosOut; isReady is always true and the write listener
		// is ignored.
		ServletOutputStream sos = new ServletOutputStream()
		{
			@Override
			public void write(int b)
			{
				baosOut.write(b);
			}

			@Override
			public boolean isReady()
			{
				return true;
			}

			@Override
			public void setWriteListener(WriteListener wl)
			{
			}
		};
		return proxy(HttpServletResponse.class, (p, m, a) ->
		{
			switch (m.getName())
			{
				// Returns the same PrintWriter on every call, so all writer output lands in swOut.
				case "getWriter": return pw;
				case "getOutputStream": return sos;
				case "setContentType": strContentType = (String) a[0]; return null;
				case "getContentType": return strContentType;
				case "setContentLength": nContentLength = (Integer) a[0]; return null;
				case "setHeader":
				// setHeader and addHeader both replace any earlier value; names are lowercased, so
				// hmRespHeaders must be read with lowercase keys.
				case "addHeader": hmRespHeaders.put(((String) a[0]).toLowerCase(), (String) a[1]); return null;
				case "addCookie": alRespCookies.add((Cookie) a[0]); return null;
				// Records the target and status 302 but writes nothing to the body.
				case "sendRedirect": strRedirect = (String) a[0]; nStatus = 302; return null;
				case "setStatus": nStatus = (Integer) a[0]; return null;
				// Only the status is kept; any message argument is dropped and no output is
				// produced.
				case "sendError": nStatus = (Integer) a[0]; return null;
				case "setCharacterEncoding": return null;
				default: throw unknown(m.getName());
			}
		});
	}
}
