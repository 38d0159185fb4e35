/*
 * Produces a jQuery call that toggles a CSS class on the element selected by the component's CSS
 * ID.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.Component;
import valdetor.web.widgets.IScript;

public class ToggleClass implements IScript
{
  Component cmp;
  String strClass;

  public ToggleClass(Component cmp, String strClass)
  {
    this.cmp = cmp;
    this.strClass = strClass;
  }

  public String getScript()
  {
    // The ID is read when the script is built, not at construction.
    String strID = cmp.getCSSID();
    return "$('#" + strID + "').toggleClass('" + strClass + "');";
  }
  
}
