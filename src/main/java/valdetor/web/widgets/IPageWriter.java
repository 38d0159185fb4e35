/*
 * Declares a page writer that renders output and can toggle translation.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public interface IPageWriter
{
	public void write(PageContext pc, Writer os) throws IOException;
	public void setTranslate(boolean bTranslate);
}
