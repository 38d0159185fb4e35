/*
 * Builds an ncal_popup call from the element and event, with date and time flags that both default
 * to true. A non-blank action name chains a setQuickEdit call with that name and value.
 */
package valdetor.web.widgets.scripts;

import valdetor.util.NString;
import valdetor.web.widgets.IScript;

public class ShowDatePopup implements IScript
{
  boolean bShowTime = true;
  boolean bShowDate = true;
  String strActionName;
  String strActionValue;

  public void setShowTime(boolean b)
  {
    bShowTime = b;
  }

  public boolean getShowTime()
  {
    return bShowTime;
  }

  public void setShowDate(boolean b)
  {
    bShowDate = b;
  }

  public boolean getShowDate()
  {
    return bShowDate;
  }

  public void setQuickEdit(String strActionName, String strActionValue)
  {
    this.strActionName = strActionName;
    this.strActionValue = strActionValue;
  }

  @Override
  public String getScript()
  {
    // Date on, time off, and action save with value 1 give
    // ncal_popup(this,event,true,false).setQuickEdit('save','1');
    if (!NString.blank(strActionName))
      return "ncal_popup(this,event," + bShowDate + "," + bShowTime + ")" + ".setQuickEdit('" + strActionName + "','" + strActionValue + "');";

    return "ncal_popup(this,event," + bShowDate + "," + bShowTime + ");";
  }

}
