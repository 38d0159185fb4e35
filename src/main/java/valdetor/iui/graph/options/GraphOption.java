/*
 * Keys of GraphOptions.
 */
package valdetor.iui.graph.options;

/**
 * Names of the options a graph model can set; values are strings such as "true".
 */
public enum GraphOption
{
	RESPONSIVE,
	LABELS,
	LABELS_CURRENCY,
	LABELS_PERCENT,
	TICKS_PERCENT,
	TICKS_CURRENCY,
	TICKS_LIMIT_LENGTH
}
