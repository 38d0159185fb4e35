/*
 * Builds a script that submits a form through submitFormUsingAjax, optionally with a button name
 * and value. The form is addressed by its ID when that is not blank; otherwise jQuery finds the
 * FORM that is the parent of the element running the script. The button pair may come from the
 * three-argument constructor or from setSubmitButton, and getScript reads whichever was set last.
 */
package valdetor.web.widgets.scripts;

import valdetor.util.NString;
import valdetor.web.widgets.Form;
import valdetor.web.widgets.IScript;

public class FormSubmitUsingAjax implements IScript
{
  Form form;
  String strButton;
  String strButtonValue;

  public FormSubmitUsingAjax(Form form)
  {
    this.form = form;
  }

  public FormSubmitUsingAjax(Form form, String strButtonName, String strButtonValue)
  {
    this.form = form;
    this.strButton = strButtonName;
    this.strButtonValue = strButtonValue;
  }
  
  public void setSubmitButton(String strButtonName, String strButtonValue)
  {
    this.strButton = strButtonName;
    this.strButtonValue = strButtonValue;
  }
  
  public String getScript()
  {
    String str;
    // The form must not be null, since getID is called without a check.
    if (NString.blank(this.form.getID()))
    {
      // A null button name drops both button arguments, while an empty name still emits them
      // quoted, e.g. submitFormUsingAjax(...,'','x').
      if (strButton == null)
        str = "submitFormUsingAjax($(this).parent('FORM'));";
      else
        str = "submitFormUsingAjax($(this).parent('FORM'),'" 
                                          + strButton
                                          + "','"
                                          + strButtonValue + "');";
    }
    else
    {
      if (strButton == null)
        str = "submitFormUsingAjax(document.getElementById('" 
                                 + form.getID() 
                                 + "'));";
      else
        str = "submitFormUsingAjax(document.getElementById('" 
                                 + form.getID() 
                                 + "'),'"
                                 + strButton
                                 + "','"
                                 + strButtonValue + "');";
    }
    return str;
  }
  
}
