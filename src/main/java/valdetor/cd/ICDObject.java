/*
 * Lets the library read, change and save a caller's object by value name without knowing its
 * class.
 */
package valdetor.cd;

import java.util.ArrayList;

/**
 * A caller's data object with named values. The library's caller implements it.
 */
public interface ICDObject
{
	Object getByName(String strName) throws Exception;

	void setByName(String strName, Object oValue) throws Exception;

	/**
	 * The names of the values that identify this object.
	 */
	ArrayList<String> getKeys() throws Exception;

	/**
	 * True once a value was changed and not yet saved.
	 */
	boolean isDirty();

	/**
	 * Persists the changed values; callers can test isDirty first to skip an unneeded save.
	 */
	void save() throws Exception;
}
