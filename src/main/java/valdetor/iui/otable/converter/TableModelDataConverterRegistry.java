/*
 * Column classes that implement the converter interface are created once and cached. Every other
 * class falls back to toString for display, to the text itself for values, and to 0 for alignment.
 */
package valdetor.iui.otable.converter;

import java.util.HashMap;

import valdetor.util.Debug;

/**
 * Hands conversions on to the converter class a model names as its column class; any other class is plain text.
 */
public class TableModelDataConverterRegistry
{
	/**
	 * Lazily created, shared instance.
	 */
	static TableModelDataConverterRegistry registry;

	HashMap<Class, ITableModelDataConverter> hmConverters = new HashMap<Class, ITableModelDataConverter>();

	/**
	 * Synchronized so concurrent first calls create only one registry.
	 */
	public static synchronized TableModelDataConverterRegistry getInstance()
	{
		if (registry == null)
		{
			registry = new TableModelDataConverterRegistry();
		}
		return registry;
	}

	/**
	 * Synchronized because the HashMap cache is not safe for concurrent updates.
	 */
	synchronized ITableModelDataConverter getConverter(Class cClass)
	{
		// Null or an ordinary value class such as String has no converter, and the callers then
		// fall back to plain text.
		if (cClass == null || !ITableModelDataConverter.class.isAssignableFrom(cClass))
		{
			return null;
		}
		ITableModelDataConverter converter = hmConverters.get(cClass);
		if (converter == null)
		{
			try
			{
				// Needs a no-argument constructor that can be called.
				converter = (ITableModelDataConverter)cClass.getDeclaredConstructor().newInstance();
				hmConverters.put(cClass, converter);
			}
			catch (Exception ex)
			{
				// A failed creation is not cached, so the next call tries again and falls back to
				// plain text meanwhile.
				Debug.getInstance().log(ex);
			}
		}
		return converter;
	}

	public String convertToString(Class cClass, Object oObject)
	{
		ITableModelDataConverter converter = getConverter(cClass);
		if (converter != null)
		{
			return converter.convertToString(cClass, oObject);
		}
		// Null shows as "".
		return oObject == null ? "" : oObject.toString();
	}

	public Object convertToObject(Class cClass, String strValue)
	{
		ITableModelDataConverter converter = getConverter(cClass);
		if (converter != null)
		{
			return converter.convertToObject(cClass, strValue);
		}
		return strValue;
	}

	public int getAlignment(Class cClass, Object oObject)
	{
		ITableModelDataConverter converter = getConverter(cClass);
		if (converter != null)
		{
			return converter.getAlignment(cClass, oObject);
		}
		// 0 is the plain-text alignment.
		return 0;
	}
}
