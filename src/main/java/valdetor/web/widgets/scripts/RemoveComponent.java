/*
 * Emits remove() on the given expression. It is pasted unquoted, so it must evaluate to an object
 * with remove.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class RemoveComponent implements IScript
{
  String strCSSID;

  public RemoveComponent(String strCSSID)
  {
    this.strCSSID = strCSSID;
  }
  
  public String getScript()
  {
    return strCSSID + ".remove();";
  }
  
}
