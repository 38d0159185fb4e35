/*
 * Callers implement this model, and a MultiSelect reads and sets selections through it.
 */
package valdetor.iui;

import java.util.ArrayList;

/**
 * The caller's model behind a MultiSelect: the values it holds and the selections made.
 */
public interface IMultiSelectModel
{
	/**
	 * All values as one string, which setValues accepts back.
	 */
	public String getValues();
	public void setValues(String strValues);
	public ArrayList<String> getSelectedList();
	/** Returns false when the model does not know the value. */
	public boolean addSelected(String strValue);
	/** Whether "OMIT x" or "-x" may name a value to leave out. */
	public boolean getAllowOmit();
	/**
	 * Candidate values matching strText, for suggestions.
	 */
	public ArrayList<String> getSimilarList(String strText, int nMaxCount);
}
