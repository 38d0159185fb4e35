package valdetor.web.widgets.scripts;

import valdetor.util.NString;
import valdetor.web.widgets.Form;
import valdetor.web.widgets.IScript;

public class FormSubmit implements IScript
{
  Form form;

  public FormSubmit(Form form)
  {
    this.form = form;
  }
  
  /*
   *  returns a string that causes the form to be submitted as if the
   *  submit button was pressed 
   * 
   */
  public String getScript()
  {
    // Without a form or a non-blank ID, the fallback uses the handler element's direct parent,
    // which must be the FORM.
    if (form != null && !NString.blank(form.getID()))
    {
      return "document.getElementById('" + form.getID() + "').submit();";
    }
    
    return "$(this).parent('FORM').submit();";
  }
}
