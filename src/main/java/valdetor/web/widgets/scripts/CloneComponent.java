/*
 * Emits a JavaScript call that clones a source component into a target, and uses the sequenced
 * variant only when a sequence is supplied.
 */
package valdetor.web.widgets.scripts;

import valdetor.util.NString;
import valdetor.web.widgets.IScript;

public class CloneComponent implements IScript
{
  String strSource;
  String strTarget;
  String strSequence;

  /**
   * Leaves the sequence unset, so getScript takes the plain two-argument branch.
   */
  public CloneComponent(String strTarget, String strSource)
  {
    this.strSource = strSource;
    this.strTarget = strTarget;
  }

  public CloneComponent(String strTarget, String strSource, String strSequence)
  {
    this.strSource = strSource;
    this.strTarget = strTarget;
    this.strSequence = strSequence;
  }

  public String getScript()
  {
    String str;
    // A sequence that NString.blank reports as blank falls back to cloneComponent. Every argument
    // is inserted unquoted in both branches.
    if (NString.blank(strSequence))
      str = "cloneComponent(" + strTarget + "," + strSource + ");";
    else
      str = "cloneComponentWithSequence(" + strTarget + "," + strSource + "," + strSequence + ");";
    return str;
  }
  
}
