/*
 * Starts an HTTP server on the loopback address. Its handler routes "app" to a servlet that builds
 * a new ExamplePage for every request, and it also serves the library's scripts and styles from
 * the jar and the files of the lib folder. After a post, the Send button copies the name field
 * into the label. The "Echo" ajax call returns the request's "text" value under "echo".
 */
package valdetor.web.example;

import com.sun.net.httpserver.HttpServer;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.net.InetSocketAddress;

import valdetor.json.JObject;
import valdetor.util.Debug;
import valdetor.web.qs.Handler;
import valdetor.web.widgets.Button;
import valdetor.web.widgets.Form;
import valdetor.web.widgets.IAjax;
import valdetor.web.widgets.Label;
import valdetor.web.widgets.LabeledTextField;
import valdetor.web.widgets.Page;
import valdetor.web.widgets.PageContext;

/**
 * Example: serves one widget page on the library's own servlet host (valdetor.web.qs) at 127.0.0.1.
 * Arguments: [port] [folder holding lib/jquery and lib/fontawesome]; defaults 8080 and target/example-lib.
 */
public class ExampleServer
{
	/** The page, built per request: a form that shows back what was posted, and an ajax echo. */
	public static class ExamplePage extends Page
	{
		/**
		 * Fields of the page, so each request starts with fresh widgets because the servlet
		 * creates a new page every time.
		 */
		LabeledTextField ltfName = new LabeledTextField("Name", "Your name");
		Button btnSend = new Button("Send", "Send");
		Label lblPosted = new Label();

		public ExamplePage()
		{
			setTitle("valdetor.web example");
			Form f = new Form();
			f.add(ltfName);
			f.add(btnSend);
			f.add(lblPosted);
			getSection().add(f);
			// The ajax call is registered under the name "Echo"; getStringForKey gives null when
			// "text" is absent.
			addAjax("Echo", new IAjax()
			{
				@Override
				public JObject process(PageContext pc, JObject jsonRequest)
				{
					JObject json = new JObject();
					json.set("echo", jsonRequest.getStringForKey("text"));
					return json;
				}
			});
		}

		@Override
		protected void adjustAfterPost(PageContext pc)
		{
			// The label is only filled when this button caused the post, so other posts leave it
			// empty.
			if (btnSend.wasHit())
			{
				lblPosted.setValue("Posted: " + ltfName.stringValue());
			}
		}
	}

	public static class ExampleServlet extends HttpServlet
	{
		@Override
		protected void service(HttpServletRequest req, HttpServletResponse resp)
		{
			resp.setContentType("text/html; charset=UTF-8");
			try
			{
				// A new page per request keeps one user's posted values out of another's page.
				new ExamplePage().service(new PageContext(this, req, resp));
			}
			catch (Exception ex)
			{
				// Any failure while building or serving the page is only logged and is not
				// rethrown to the server.
				Debug.getInstance().log(ex);
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		// The first argument overrides the example.port system property, which overrides 8080; a
		// non-numeric argument throws NumberFormatException and startup stops.
		int nPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("example.port", 8080);
		File fileLib = new File(args.length > 1 ? args[1] : "target/example-lib");

		Handler handler = new Handler("/");
		handler.registerServlet("app", new ExampleServlet());
		// Both "js" and "css" are looked up under the same jar folder.
		handler.addJarReference("js", "valdetor/web/");
		handler.addJarReference("css", "valdetor/web/");
		handler.addFiles("lib", fileLib);

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", nPort), 0);
		server.createContext("/", handler);
		server.start();
		// The port is read back from the bound socket, so a port argument of 0 prints the port the
		// system chose.
		System.out.println("Example running at http://127.0.0.1:" + server.getAddress().getPort() + "/app");
	}
}
