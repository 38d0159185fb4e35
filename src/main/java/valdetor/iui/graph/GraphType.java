/*
 * The chart kind a graph model names through getGraphType.
 */
package valdetor.iui.graph;

/**
 * Kinds of chart a graph model can ask for.
 */
public enum GraphType
{
	VERTICAL_BAR,
	HORIZONTAL_BAR,
	STACKED_HORIZONTAL_BAR,
	PIE,
	DONUT,
	MIX_DONUT,
	LINE
}
