/*
 * Starts one local HttpServer for all tests, with a Handler that routes /app to a test servlet,
 * /files to a folder and /qs to class path resources. Real requests are then sent through
 * java.net.http clients. The checks cover request data, sessions by cookie, multipart parts,
 * redirects and errors. They also cover missing paths and a path that tries to climb out of the
 * files folder.
 */
package valdetor.web.qs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpServer;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.Part;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HandlerTest
{
	static HttpServer server;
	static String strBase;
	/**
	 * The temporary folder must be static because the static BeforeAll setup uses it.
	 */
	@TempDir
	static Path pathTemp;

	/** Answers by the last path segment; only GET and POST are overridden. */
	static class TestServlet extends HttpServlet
	{
		@Override
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException
		{
			// The case is chosen by the text after the last slash, so /app/echo selects echo.
			String strWhat = req.getRequestURI().substring(req.getRequestURI().lastIndexOf('/') + 1);
			PrintWriter pw = resp.getWriter();
			switch (strWhat)
			{
				case "echo":
					Cookie[] aCookies = req.getCookies();
					// For a GET without a body, the reader's readLine gives null, which is printed
					// as body=null.
					pw.print(req.getMethod() + " " + req.getRequestURL() + " a=" + req.getParameter("a")
						+ " v=" + String.join(",", req.getParameterValues("v")) + " names=" + Collections.list(req.getParameterNames())
						+ " cookies=" + (aCookies == null ? "null" : aCookies[0].getName() + ":" + aCookies[1].getValue())
						+ " body=" + req.getReader().readLine());
					break;
				case "session":
					HttpSession session = req.getSession();
					Integer nCount = (Integer) session.getAttribute("count");
					// The count lives in the session, so it grows only while the client returns
					// the session cookie.
					session.setAttribute("count", nCount == null ? 1 : nCount + 1);
					pw.print(session.getAttribute("count"));
					break;
				case "parts":
					try
					{
						for (Part part : req.getParts())
						{
							try (InputStream is = req.getPart(part.getName()).getInputStream())
							{
								pw.print(part.getName() + "=" + new String(is.readAllBytes(), StandardCharsets.UTF_8) + ";");
							}
						}
						// f1 is a plain form field and can be read as a parameter; f2 carries a
						// filename and gives null.
						pw.print(req.getParameter("f1") + "," + req.getParameter("f2"));
					}
					catch (ServletException ex)
					{
						pw.print("not multipart");
					}
					break;
				case "redirect":
					resp.sendRedirect("/app/echo");
					break;
				case "error":
					// The text written before sendError is discarded; the client sees only the 404
					// and the message gone.
					pw.print("partial");
					resp.sendError(404, "gone");
					break;
				default:
			}
		}

		@Override
		protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException
		{
			doGet(req, resp);
		}
	}

	@BeforeAll
	public static void start() throws IOException
	{
		// secret.txt sits one level above the files folder so a climbing path can be tested.
		File fFiles = pathTemp.resolve("files").toFile();
		fFiles.mkdir();
		Files.writeString(fFiles.toPath().resolve("hello.txt"), "hello file");
		Files.writeString(pathTemp.resolve("secret.txt"), "secret");
		Handler handler = new Handler("/");
		handler.registerServlet("app", new TestServlet());
		handler.addFiles("files", fFiles);
		// The request path qs/Handler.class is appended to this prefix, giving
		// valdetor/web/qs/Handler.class on the class path.
		handler.addJarReference("qs", "valdetor/web/");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", handler);
		server.start();
		strBase = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterAll
	public static void stop()
	{
		server.stop(0);
	}

	static HttpClient client()
	{
		// Each client has its own cookie store, so a new client starts a new session.
		return HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).cookieHandler(new CookieManager()).build();
	}

	static HttpRequest.Builder request(String strPath)
	{
		return HttpRequest.newBuilder(URI.create(strBase + strPath)).timeout(Duration.ofSeconds(10));
	}

	static HttpResponse<String> send(HttpClient client, HttpRequest.Builder rb) throws Exception
	{
		return client.send(rb.build(), BodyHandlers.ofString());
	}

	@Test
	public void testServletAnswersItsPath() throws Exception
	{
		// %C3%A9 decodes as UTF-8 to é; repeated v values join in order, and v appears once among
		// the names.
		HttpResponse<String> resp = send(client(), request("/app/echo?a=1&v=x&v=%C3%A9"));
		assertEquals(200, resp.statusCode());
		assertEquals("GET " + strBase + "/app/echo a=1 v=x,é names=[a, v] cookies=null body=null", resp.body());
	}

	@Test
	public void testFilesServedFromTheirFolderOnly() throws Exception
	{
		assertEquals("hello file", send(client(), request("/files/hello.txt")).body());
		// %2e%2e is an encoded .., which must not reach the parent folder's secret.txt.
		HttpResponse<String> resp = send(client(), request("/files/%2e%2e/secret.txt"));
		assertFalse(resp.body().contains("secret"));
	}

	@Test
	public void testJarReferenceServesClasspathResource() throws Exception
	{
		HttpResponse<byte[]> resp = client().send(request("/qs/Handler.class").build(), BodyHandlers.ofByteArray());
		try (InputStream is = Handler.class.getResourceAsStream("Handler.class"))
		{
			assertArrayEquals(is.readAllBytes(), resp.body());
		}
	}

	@Test
	public void testUnknownPathOrMissingFileAnsweredAsFailure() throws Exception
	{
		HttpResponse<String> resp = send(client(), request("/nothing/here"));
		assertEquals(404, resp.statusCode());
		assertEquals("", resp.body());
		// An unknown prefix and a missing file answer 404 with no body, while a missing class path
		// resource answers 500.
		assertEquals(404, send(client(), request("/files/missing.txt")).statusCode());
		assertEquals(500, send(client(), request("/qs/Missing.class")).statusCode());
	}

	@Test
	public void testSessionKeptPerClientByCookie() throws Exception
	{
		HttpClient client = client();
		assertEquals("1", send(client, request("/app/session")).body());
		assertEquals("2", send(client, request("/app/session")).body());
		assertEquals("1", send(client(), request("/app/session")).body());
	}

	@Test
	public void testMultipartPartsAndPlainRequestRefused() throws Exception
	{
		String strBody = "--XyZ\r\nContent-Disposition: form-data; name=\"f1\"\r\n\r\nhello\r\n"
			+ "--XyZ\r\nContent-Disposition: form-data; name=\"f2\"; filename=\"a.txt\"\r\nContent-Type: text/plain\r\n\r\ndata\r\nline\r\n--XyZ--\r\n";
		HttpResponse<String> resp = send(client(), request("/app/parts")
			.header("Content-Type", "multipart/form-data; boundary=XyZ").POST(BodyPublishers.ofString(strBody)));
		// The CRLF inside f2's content is kept; only the one before the boundary ends the part.
		assertEquals("f1=hello;f2=data\r\nline;hello,null", resp.body());
		assertEquals("not multipart", send(client(), request("/app/parts")).body());
	}

	@Test
	public void testRedirectAndErrors() throws Exception
	{
		HttpResponse<String> resp = send(client(), request("/app/redirect"));
		assertEquals(302, resp.statusCode());
		// The redirect keeps the relative Location as given.
		assertEquals("/app/echo", resp.headers().firstValue("Location").get());
		resp = send(client(), request("/app/error"));
		assertEquals(404, resp.statusCode());
		assertEquals("gone", resp.body());
	}
}
