/*
 * Renders one browse result as a checkbox named "Selectable", captioned with the result's
 * headline. A label follows for the first and for the second detail line, each only when that line
 * is not blank.
 */
package valdetor.web.widgets;

import valdetor.iui.IMultiSelectModelSelectable;
import valdetor.util.NString;

public class MultiSelect_selectable extends VerticalContainer
{
	public MultiSelect_selectable(IMultiSelectModelSelectable sel)
	{
		// check for multiple lines of text...
		super.addCSSClass("nms_selectable");
		LabeledCheckBox cb=new LabeledCheckBox();
			cb.setName("Selectable");
				cb.setCaption(sel.getHeadline());
		super.add(cb);
		if(!NString.blank(sel.getLine1()))
		{
			Label lbl=new Label(sel.getLine1());
				super.add(lbl);
		}
		if(!NString.blank(sel.getLine2()))
		{
			Label lbl=new Label(sel.getLine2());
				super.add(lbl);
		}
	}
}
