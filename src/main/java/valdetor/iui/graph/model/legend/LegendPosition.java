/*
 * The four sides a GraphLegend can name.
 */
package valdetor.iui.graph.model.legend;

/**
 * Side of the chart where the legend is drawn.
 */
public enum LegendPosition
{
	TOP,
	BOTTOM,
	LEFT,
	RIGHT
}
