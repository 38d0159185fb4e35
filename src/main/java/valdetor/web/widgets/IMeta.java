/*
 * Declares an object that writes its markup to a page's writer.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public interface IMeta
{
	public void write(PageContext pc, Writer os) throws IOException;
}
