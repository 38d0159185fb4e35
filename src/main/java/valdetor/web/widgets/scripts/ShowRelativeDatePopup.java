/*
 * Emits ncal_popup_relative with only the element running the script.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class ShowRelativeDatePopup implements IScript
{
  @Override
  public String getScript()
  {
    return "ncal_popup_relative(this);";
  }
}
