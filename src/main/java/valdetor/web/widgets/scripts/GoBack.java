/*
 * Returns script that moves the browser back one history entry.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class GoBack implements IScript
{
  public String getScript()
  {
    return "history.go(-1)";
  }
  
}
