/*
 * Supplies the three texts shown for one row.
 */
package valdetor.iui;

/**
 * One row offered in the MultiSelect dialog: a headline and up to two lines below it.
 */
public interface IMultiSelectModelSelectable
{
	public String getHeadline();
	public String getLine1();
	public String getLine2();
}
