package valdetor.web.widgets.scripts;

import valdetor.util.NString;
import valdetor.web.widgets.IScript;

public class NavigateToNewWindow implements IScript
{
  String strURL;

  public NavigateToNewWindow(String strURL)
  {
    this.strURL = strURL;
  }

  public String getScript()
  {
    // some characters have to be escaped
    // the double quote is URL-encoded, the rest is escaped for the script string
    String str = strURL;
    if (str.contains("\""))
      str = NString.replaceAll(str,"\"","%22");
    
    return "window.open('" + escapeForScript(str) + "')";
  }

  private static String escapeForScript(String str)
  {
    StringBuilder sb = new StringBuilder(str.length());
    for (int i = 0; i < str.length(); i++)
    {
      char c = str.charAt(i);
      if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == '\u2028' || c == '\u2029')
        sb.append(String.format("\\u%04x", (int) c));
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
