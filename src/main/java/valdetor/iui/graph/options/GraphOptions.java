/*
 * Maps each GraphOption to a string value, with at most one value per option.
 */
package valdetor.iui.graph.options;

import java.util.EnumMap;
import java.util.Map;

/**
 * The options set on a graph model.
 */
public class GraphOptions
{
	/**
	 * EnumMap iterates in the enum's declared order.
	 */
	private final Map<GraphOption, String> hmOptions = new EnumMap<GraphOption, String>(GraphOption.class);

	public void setOption(GraphOption option, String strValue)
	{
		// Setting an option a second time replaces the earlier value.
		hmOptions.put(option, strValue);
	}

	/** Null when the option is not set. */
	public String getOption(GraphOption option)
	{
		return hmOptions.get(option);
	}

	public boolean hasOptions()
	{
		return !hmOptions.isEmpty();
	}
}
