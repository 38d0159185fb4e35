/*
 * Builds a script that assigns a URL to location.href, escaping characters that could end the
 * quoted string or the surrounding markup.
 */
package valdetor.web.widgets.scripts;

import valdetor.web.widgets.IScript;

public class NavigateTo implements IScript
{
  String strURL;

  public NavigateTo(String strURL)
  {
    this.strURL = strURL;
  }
  
  public String getScript()
  {
    // String.valueOf turns a null URL into the text null rather than throwing.
    return "location.href='" + escapeForScript(String.valueOf(strURL)) + "'";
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
