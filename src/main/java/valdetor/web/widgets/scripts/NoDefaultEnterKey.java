/*
 * Produces a jQuery window keydown handler that cancels Enter (keyCode 13) everywhere except in
 * textareas, so Enter still adds newlines there.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class NoDefaultEnterKey implements IScript
{
  public String getScript()
  {
    return 
    " $(window).keydown(function(event){\n" +
    "  if (!$(event.target).is(\"textarea\")){\n" + 
    "      if(event.keyCode === 13) {\n" + 
    "        event.preventDefault();\n" +
    "        return false;\n" +
    "      }\n" +
    "    }\n" +
    "  });\n";
  }
  
}
