/*
 * Declares a callback that produces a file for a page context.
 */
package valdetor.web.widgets;

public interface IGetFile
{
	public void getFile(PageContext pc) throws Exception;
}
