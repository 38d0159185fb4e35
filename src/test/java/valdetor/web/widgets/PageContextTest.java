/*
 * Exercises PageContext through TestHttp fake requests. It covers parameters from the query
 * string, form, JSON body and multipart parts, as well as headers, session attributes and the
 * bearer token cookie. It also covers user agent checks, temporary and cache files, and sending a
 * file as the response. The first test reads these values inside an overridden buildPage while a
 * whole Page is served.
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import jakarta.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 6: what a page reads from and sends through its PageContext.
 */
public class PageContextTest
{
	/**
	 * User agent strings for browser detection; the Chrome string also contains Safari, so the
	 * checks must tell the two apart.
	 */
	static final String CHROME = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
	static final String SAFARI = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Safari/605.1.15";
	static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1";

	@Test
	public void testJob6PageReadsRequestAndUpload() throws Exception
	{
		String[] astr = new String[5];
		FileUpload fu = new FileUpload("doc");
		Page pg = new Page()
		{
			@Override
			protected void buildPage(PageContext pc) throws Exception
			{
				getSection().add(fu);
				astr[0] = pc.getParameter("id");
				astr[1] = pc.getHeader("X-Tenant");
				astr[2] = pc.getBearerToken();
				pc.setSessionAttribute("user", "ann");
				astr[3] = pc.getSessionAttributeString("user");
				astr[4] = pc.getBrowserType();
			}
		};
		TestHttp http = new TestHttp("id=7").param("id", "7").header("X-Tenant", "acme").header("User-Agent", CHROME)
				.part("TF_doc", "uploaded text");
		http.alCookies.add(new Cookie("Authorization", "tok"));
		String str = http.serve(pg);
		assertArrayEquals(new String[] { "7", "acme", "tok", "ann", "Chrome v120.0.0.0" }, astr);
		assertEquals("uploaded text", fu.stringValue());
		assertTrue(str.contains("<input type=\"file\" class=\"ntextfield\" name=\"TF_doc\">"));
		// Deletes the uploaded file left on disk.
		fu.getAsFile().delete();
	}

	@Test
	public void testParameterSources() throws Exception
	{
		TestHttp http = new TestHttp("ajax=x&a=query").param("a", "form").param("c", "1").param("c", "2").body("{\"a\":\"json\",\"b\":\"json\"}");
		PageContext pc = http.context();
		// Before getJSON, form parameters answer, and two c values count as checked.
		assertEquals("form", pc.getParameter("a"));
		assertTrue(pc.getCheckboxParameter("c"));
		pc.getJSON();
		// After getJSON the query string value of a wins over the JSON one, b comes from the body,
		// and the form's c is no longer seen.
		assertEquals("query", pc.getParameter("a"));
		assertEquals("json", pc.getParameter("b"));
		assertArrayEquals(new String[] { "json" }, pc.getParameterValues("b"));
		assertFalse(pc.getCheckboxParameter("c"));
		// Ignoring the post drops the JSON body but keeps the query string.
		pc.setIgnorePost(true);
		assertNull(pc.getParameter("b"));
		assertEquals("query", pc.getParameter("a"));
	}

	@Test
	public void testBrowserChecks()
	{
		PageContext pc = new TestHttp(null).header("User-Agent", CHROME).context();
		assertTrue(pc.isChrome() && pc.isMozilla5());
		assertFalse(pc.isSafari() || pc.isFirefox() || pc.isMobile());
		pc = new TestHttp(null).header("User-Agent", SAFARI).context();
		assertTrue(pc.isSafari() && pc.isMacintosh() && pc.isSupportedBrowser());
		// The version read is 605.1.15, not the 17.0 of the Version token.
		assertEquals("Safari v605.1.15", pc.getBrowserType());
		pc = new TestHttp(null).header("User-Agent", IPHONE).context();
		assertEquals("IPhone", pc.getDevice());
		assertTrue(pc.isMobile());
		pc = new TestHttp(null).header("User-Agent", PageServiceTest.IE11).context();
		assertFalse(pc.isSupportedBrowser());
		// With no user agent at all, the browser counts as supported and both type and device read
		// Unknown.
		pc = new TestHttp(null).context();
		assertTrue(pc.isSupportedBrowser());
		assertEquals("Unknown", pc.getBrowserType());
		assertEquals("Unknown", pc.getDevice());
	}

	@Test
	public void testMultibytePartAndParameterLog() throws Exception
	{
		// 1 + 600 × 2 = 1201 bytes in UTF-8. Each é starts at an odd offset, so one spans bytes
		// 1023 and 1024 and must be decoded whole.
		String strText = "x" + "é".repeat(600);
		PageContext pc = new TestHttp(null).param("a", "1").part("note", strText).context();
		assertEquals(strText, pc.getPartAsString("note"));
		pc.setIgnorePost(true);
		pc.logAllParameterValues();
	}

	@Test
	public void testBearerTokenCookie()
	{
		TestHttp http = new TestHttp(null);
		http.alCookies.add(new Cookie("Authorization", "old"));
		PageContext pc = http.context();
		// The new token replaces the cookie value for this request, and 7 days give a max age of
		// 604800 seconds.
		pc.setBearerToken("new", 7);
		assertEquals("new", pc.getBearerToken());
		Cookie cookie = http.alRespCookies.get(0);
		assertEquals(7 * 24 * 60 * 60, cookie.getMaxAge());
		assertTrue(cookie.isHttpOnly() && cookie.getSecure());
		assertEquals("Lax", cookie.getAttribute("SameSite"));

		http = new TestHttp(null);
		http.strURL = "http://localhost:8080/app/page";
		// For this http localhost URL the cookie is not Secure, and a negative day count falls
		// back to 30 days, or 2592000 seconds.
		http.context().setBearerToken("t", -1);
		cookie = http.alRespCookies.get(0);
		assertEquals(30 * 24 * 60 * 60, cookie.getMaxAge());
		assertFalse(cookie.getSecure());
	}

	@Test
	public void testPartsTempCacheAndSend(@TempDir Path dir) throws Exception
	{
		TestHttp http = new TestHttp(null).part("note", "hello");
		http.fileRoot = dir.toFile();
		PageContext pc = http.context();
		assertEquals("hello", pc.getPartAsString("note"));
		assertNull(pc.getPartAsString("missing"));
		// A context without that part reports false instead of writing a file.
		assertFalse(new TestHttp(null).context().getPartAsFile(dir.resolve("x").toFile(), "note"));

		File fileTemp = pc.getAppTempFile("a.txt");
		// App temp files sit in an app folder under java.io.tmpdir, while cache files go under
		// cache in the file root.
		assertEquals(new File(new File(System.getProperty("java.io.tmpdir"), "app"), "a.txt"), fileTemp);
		File fileCache = pc.createTempFileInCache("report", ".csv");
		assertEquals(dir.resolve("cache").toFile(), fileCache.getParentFile());

		Files.writeString(fileCache.toPath(), "1,2");
		assertFalse(pc.didSendFile());
		// send answers the byte count, marks the file as sent and names the content type after the
		// file.
		assertEquals(3, pc.send(fileCache));
		assertTrue(pc.didSendFile());
		assertEquals("1,2", http.text());
		assertEquals(3, http.nContentLength);
		assertTrue(http.strContentType.startsWith("application/csv; filename=report"));
	}
}
