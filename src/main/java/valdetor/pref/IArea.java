/*
 * Preferences are stored as text values by key, and any store can throw.
 */
package valdetor.pref;

/**
 * A store of saved preferences, kept by key. The library's caller implements it.
 */
public interface IArea
{
	/**
	 * The value saved under strKey, or strDefault when there is none.
	 */
	String get(String strKey, String strDefault) throws Exception;

	/**
	 * Saves strValue under strKey.
	 */
	void set(String strKey, String strValue) throws Exception;
}
