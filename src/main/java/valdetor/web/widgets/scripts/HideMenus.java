/*
 * Emits a call to the page's hideMenus function with no arguments.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class HideMenus implements IScript
{
  public String getScript()
  {
    return "hideMenus();";
  }
  
}
