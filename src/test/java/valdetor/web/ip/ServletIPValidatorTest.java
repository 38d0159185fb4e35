/*
 * Checks that a ServletIPValidator loaded from a rules file lets listed client addresses through
 * and answers others with an error page. It does this both through a real local HTTP server and
 * through stub requests. Rules go into a temporary verify.txt before each load, and the second
 * test shows the HTTPS validator shares the loaded rules only when it did not exist before load.
 */
package valdetor.web.ip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valdetor.web.qs.Handler;

public class ServletIPValidatorTest
{
	@TempDir
	Path pathTemp;

	/**
	 * Writes the rule text to verify.txt in the temporary folder, replacing any earlier rules,
	 * then loads it into a new validator.
	 */
	ServletIPValidator load(String strRules) throws IOException
	{
		File file = pathTemp.resolve("verify.txt").toFile();
		Files.writeString(file.toPath(), strRules);
		ServletIPValidator siv = new ServletIPValidator();
		siv.load(file);
		return siv;
	}

	/** Serves one request through the qs host with a servlet guarded by siv. */
	static String serve(ServletIPValidator siv) throws Exception
	{
		Handler handler = new Handler("/");
		handler.registerServlet("guarded", new HttpServlet()
		{
			@Override
			protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException
			{
				if (siv.isOk(req))
					resp.getWriter().print("welcome");
				else
					siv.sendErorrPage(req, resp);
			}
		});
		// Port 0 lets the system pick a free port, which getAddress reads back for the request
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", handler);
		server.start();
		try
		{
			HttpRequest req = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/guarded"))
				.timeout(Duration.ofSeconds(10)).build();
			return HttpClient.newHttpClient().send(req, BodyHandlers.ofString()).body();
		}
		finally
		{
			// Stopping in finally frees the port even when the request fails or times out.
			server.stop(0);
		}
	}

	static HttpServletRequest request(boolean bSecure)
	{
		return (HttpServletRequest) Proxy.newProxyInstance(ServletIPValidatorTest.class.getClassLoader(),
			new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> method.getName().equals("isSecure") ? bSecure : "127.0.0.1");
	}

	@Test
	public void testListedAddressAcceptedOtherRefusedWithPage() throws Exception
	{
		assertEquals("welcome", serve(load("127.0.0.1\n")));
		ServletIPValidator siv = load("10.1.\n");
		siv.setApplication("Guarded");
		String strPage = serve(siv);
		assertTrue(strPage.contains("<h1>Guarded</h1>"), strPage);
		assertTrue(strPage.contains("127.0.0.1 to /guarded."), strPage);
	}

	@Test
	public void testHTTPSSharesRulesUnlessItsValidatorCameFirst() throws Exception
	{
		ServletIPValidator siv = load("127.0.0.1\n");
		assertTrue(siv.isOk(request(true)));
		siv = new ServletIPValidator();
		// Asking for the HTTPS validator before load creates it empty, so the loaded rules reach
		// plain requests but secure ones are refused.
		siv.getHTTPSValidator();
		siv.load(pathTemp.resolve("verify.txt").toFile());
		assertTrue(siv.isOk(request(false)));
		assertFalse(siv.isOk(request(true)));
	}
}
