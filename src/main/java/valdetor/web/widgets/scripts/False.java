/*
 * Yields a handler script that returns false, cancelling the event's default action.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class False implements IScript
{
  public String getScript()
  {
    return "return false;";
  }
  
}
