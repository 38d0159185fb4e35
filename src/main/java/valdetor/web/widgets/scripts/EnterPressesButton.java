/*
 * Makes a key-handler script that passes the event and the button's input name to clickButton.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.Button;
import valdetor.web.widgets.IScript;

public class EnterPressesButton implements IScript
{
  String strControlName;

  public EnterPressesButton(Button button)
  {
    // Only the name string is kept, so getScript does not read the button again.
    strControlName = button.getInputName();
  }

  public String getScript()
  {
    return "clickButton(event, '" + strControlName + "');";
  }
  
}
