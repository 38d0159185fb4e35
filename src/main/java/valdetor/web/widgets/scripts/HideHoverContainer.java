package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

// this call can be used as an event handler for onClick, onLoad, etc
// it does not need to be called inside a fl-ghost objects containing the hover content

public class HideHoverContainer implements IScript
{
  @Override
  public String getScript()
  {
    // Passes the element whose event handler runs this script.
    return "hoverHideContent(this);";
  }
}
