/*
 * Adds what the select dialog needs: a title, the filters offered, those chosen, and the rows they
 * give.
 */
package valdetor.iui;

import java.util.List;

/**
 * A MultiSelect model that can also be browsed in the select dialog, with filters and a find.
 */
public interface IMultiSelectModelWithBrowse extends IMultiSelectModel
{
	public String getDialogTitle();
	public List<String> getFilterList();
	/**
	 * The filters currently chosen, handed back to getSimilar.
	 */
	public List<String> getSelectedFilterList();
	/** The find text is a LIKE pattern ('%' wildcard), or null when none was given. */
	public List<IMultiSelectModelSelectable> getSimilar(List<String> alFilters, String strFind);
}
