/*
 * Produces a JavaScript appendTolist call. Both arguments are pasted in verbatim and unquoted, so
 * each must already be a script expression.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class AppendToList implements IScript
{
  String strList;
  String strElement;

  public AppendToList(String strList, String strElement)
  {
    this.strElement = strElement;
    this.strList = strList;
  }

  public String getScript()
  {
    return "appendTolist(" + strList + "," + strElement + ");";
  }
  
}
