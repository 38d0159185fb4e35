/*
 * Wraps a ready-made JavaScript string and returns it unchanged as the script.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class QuickWrapper implements IScript
{
  String strJS;

  public QuickWrapper(String strJS)
  {
    this.strJS = strJS;
  }

  @Override
  public String getScript()
  {
    return strJS;
  }

}
