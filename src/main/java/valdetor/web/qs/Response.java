/*
 * Collects a servlet-style response in memory and sends it over one HttpExchange. Status, declared
 * length and body wait in fields until done, while headers go straight into the exchange's
 * response headers, so header changes after done have no effect. The writer and the output stream
 * both fill the same buffer; the writer is flushed in done and in sendError so its pending text
 * lands in that buffer. done must be called once per request to send the answer and close the
 * exchange.
 */
package valdetor.web.qs;

import com.sun.net.httpserver.HttpExchange;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Locale;

/**
 * The servlet response of the qs host. The body is buffered until done, which sends status,
 * headers and body and closes the exchange. Members the library does not use throw
 * UnsupportedOperationException.
 */
public class Response implements HttpServletResponse
{
	HttpExchange t;
	ByteArrayOutputStream baosBody = new ByteArrayOutputStream();
	SOS sos;
	PrintWriter pw;
	String strContentType;
	/**
	 * -1 means no declared length, and done then sends the whole buffer.
	 */
	int nContentLength = -1;
	int nStatus = SC_OK;

	public Response(HttpExchange t)
	{
		this.t = t;
	}

	/** Sends the answer, unless the exchange was already answered, and closes the exchange. */
	public void done() throws IOException
	{
		try
		{
			// -1 means no headers have been sent on this exchange yet, so a second call sends
			// nothing but still closes.
			if (t.getResponseCode() == -1)
			{
				if (pw != null)
				{
					pw.flush();
				}
				byte[] abBody = baosBody.toByteArray();
				// A declared length cuts the body, as a servlet container does.
				int nLength = nContentLength >= 0 ? Math.min(nContentLength, abBody.length) : abBody.length;
				// The JDK server reads 0 as a chunked body of unknown length and -1 as no body, so
				// an empty answer is sent as -1. Example: 10 buffered bytes with
				// setContentLength(4) send 4 bytes.
				t.sendResponseHeaders(nStatus, nLength == 0 ? -1 : nLength);
				if (nLength > 0)
				{
					try (OutputStream os = t.getResponseBody())
					{
						os.write(abBody, 0, nLength);
					}
				}
			}
		}
		finally
		{
			// Runs in finally, so the exchange is closed even when sending fails.
			t.close();
		}
	}

	@Override
	public PrintWriter getWriter()
	{
		if (pw == null)
		{
			// UTF-8 matches getCharacterEncoding. The writer buffers, so its text reaches baosBody
			// only when it is flushed.
			pw = new PrintWriter(new OutputStreamWriter(baosBody, StandardCharsets.UTF_8));
		}
		return pw;
	}

	@Override
	public ServletOutputStream getOutputStream()
	{
		if (sos == null)
		{
			sos = new SOS(baosBody);
		}
		return sos;
	}

	@Override
	public String getCharacterEncoding()
	{
		return "UTF-8";
	}

	@Override
	public void setContentType(String strType)
	{
		strContentType = strType;
		// The type also becomes a header at once, so it must be set before done.
		setHeader("Content-Type", strType);
	}

	/** Null until set. */
	@Override
	public String getContentType()
	{
		return strContentType;
	}

	@Override
	public void setContentLength(int nLength)
	{
		nContentLength = nLength;
	}

	@Override
	public void setHeader(String strName, String strValue)
	{
		// set replaces any earlier values of the header, while addHeader appends another one.
		t.getResponseHeaders().set(strName, strValue);
	}

	@Override
	public void addHeader(String strName, String strValue)
	{
		t.getResponseHeaders().add(strName, strValue);
	}

	@Override
	public boolean containsHeader(String strName)
	{
		return t.getResponseHeaders().containsKey(strName);
	}

	@Override
	public void setDateHeader(String strName, long nDate)
	{
		// Example: 0 gives "Thu, 1 Jan 1970 00:00:00 GMT".
		setHeader(strName, DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(nDate).atZone(ZoneOffset.UTC)));
	}

	@Override
	public void addCookie(Cookie cookie)
	{
		StringBuilder sb = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue());
		// Max-Age is written only when it is zero or more; the Cookie default of -1 leaves it out.
		if (cookie.getMaxAge() >= 0)
		{
			sb.append("; Max-Age=").append(cookie.getMaxAge());
		}
		if (cookie.isHttpOnly())
		{
			sb.append("; HttpOnly");
		}
		if (cookie.getSecure())
		{
			sb.append("; Secure");
		}
		if (cookie.getAttribute("SameSite") != null)
		{
			sb.append("; SameSite=").append(cookie.getAttribute("SameSite"));
		}
		addHeader("Set-Cookie", sb.toString());
	}

	@Override
	public void setStatus(int nCode)
	{
		nStatus = nCode;
	}

	/** Drops what was written so far; the message becomes the body. */
	@Override
	public void sendError(int nCode, String strMessage) throws IOException
	{
		nStatus = nCode;
		if (pw != null)
		{
			pw.flush();
		}
		// The writer is flushed first so that reset drops its text too; otherwise that text would
		// surface later from the writer's buffer.
		baosBody.reset();
		if (strMessage != null)
		{
			baosBody.write(strMessage.getBytes(StandardCharsets.UTF_8));
		}
	}

	@Override
	public void sendError(int nCode) throws IOException
	{
		sendError(nCode, null);
	}

	@Override
	public void sendRedirect(String strLocation)
	{
		// Only the status and Location are set; any body already written still goes out with done.
		nStatus = SC_FOUND;
		setHeader("Location", strLocation);
	}

	@Override
	public String encodeURL(String strURL)
	{
		throw Request.unsupported();
	}

	@Override
	public String encodeRedirectURL(String strURL)
	{
		throw Request.unsupported();
	}

	@Override
	public void addDateHeader(String strName, long nDate)
	{
		throw Request.unsupported();
	}

	@Override
	public void setIntHeader(String strName, int nValue)
	{
		throw Request.unsupported();
	}

	@Override
	public void addIntHeader(String strName, int nValue)
	{
		throw Request.unsupported();
	}

	@Override
	public int getStatus()
	{
		throw Request.unsupported();
	}

	@Override
	public String getHeader(String strName)
	{
		throw Request.unsupported();
	}

	@Override
	public Collection<String> getHeaders(String strName)
	{
		throw Request.unsupported();
	}

	@Override
	public Collection<String> getHeaderNames()
	{
		throw Request.unsupported();
	}

	@Override
	public void setCharacterEncoding(String strEncoding)
	{
		throw Request.unsupported();
	}

	@Override
	public void setContentLengthLong(long nLength)
	{
		throw Request.unsupported();
	}

	@Override
	public void setBufferSize(int nSize)
	{
		throw Request.unsupported();
	}

	@Override
	public int getBufferSize()
	{
		throw Request.unsupported();
	}

	@Override
	public void flushBuffer()
	{
		throw Request.unsupported();
	}

	@Override
	public void resetBuffer()
	{
		throw Request.unsupported();
	}

	@Override
	public boolean isCommitted()
	{
		throw Request.unsupported();
	}

	@Override
	public void reset()
	{
		throw Request.unsupported();
	}

	@Override
	public void setLocale(Locale locale)
	{
		throw Request.unsupported();
	}

	@Override
	public Locale getLocale()
	{
		throw Request.unsupported();
	}
}
