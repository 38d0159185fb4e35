/*
 * Implemented by converter classes that the registry creates by reflection.
 */
package valdetor.iui.otable.converter;

/**
 * Converts the values of one column class to and from display text.
 */
public interface ITableModelDataConverter
{
	/**
	 * cClass is the converter's own class, as the registry passes it.
	 */
	String convertToString(Class cClass, Object oObject);

	Object convertToObject(Class cClass, String strValue);

	int getAlignment(Class cClass, Object oObject);
}
