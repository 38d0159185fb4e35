/*
 * Collects template output for the script engine; append adds any object's string form, and the
 * no-argument append adds nothing.
 */
package valdetor.web.jssp;

public class StringBuilderWrapper
  {
  StringBuilder sb=new StringBuilder();
  public void append(Object obj)
    {
    sb.append(obj);
    }
  public void append()
    {
    }
  @Override
  public String toString()
    {
    return(sb.toString());
    }
  }
