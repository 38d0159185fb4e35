/*
 * Declares a source of script text, passed to components' event-handler adders.
 */
package valdetor.web.widgets;

public interface IScript
{
	public String getScript();
}
