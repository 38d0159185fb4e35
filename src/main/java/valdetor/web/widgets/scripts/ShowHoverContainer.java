package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

// this call can be used as an event handler for onClick, onLoad, etc
// it does not need to be called inside a fl-ghost objects containing the hover content

public class ShowHoverContainer implements IScript
{
  /**
   * Defaults to right. The value goes inside single quotes, e.g. left gives
   * hoverShowContent(this,'left');
   */
  String strAlign = "right";

  public ShowHoverContainer(String strAlign)
  {
    this.strAlign = strAlign;
  }

  public ShowHoverContainer()
  {
  }

  public void setHoverAlignment(String str)
  {
    this.strAlign = str;
  }

  @Override
  public String getScript()
  {
    return "hoverShowContent(this,'" + strAlign + "');";
  }
}
