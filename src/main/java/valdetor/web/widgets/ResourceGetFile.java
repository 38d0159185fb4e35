/*
 * Streams one named classpath resource to the client, and the resource name is resolved relative
 * to this class's package unless it starts with '/'. A missing resource is only logged, and
 * nothing is sent.
 */
package valdetor.web.widgets;

import java.io.InputStream;

import valdetor.io.FileName;
import valdetor.util.Debug;

/**
 * Answers a GetFile request with a classpath resource, its content type taken from the extension.
 */
public class ResourceGetFile implements IGetFile
{
	String strResource;

	public ResourceGetFile(String strResource)
	{
		this.strResource = strResource;
	}

	@Override
	public void getFile(PageContext pc) throws Exception
	{
		// try-with-resources accepts the null stream and closes a real one after sending.
		try (InputStream is = getClass().getResourceAsStream(strResource))
		{
			if (is == null)
			{
				Debug.getInstance().log("No resource " + strResource);
			}
			else
			{
				pc.setContentType(pc.getContentTypeFromExtension(FileName.getExtension(strResource)));
				pc.send(is);
			}
		}
	}
}
