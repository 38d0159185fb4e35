/*
 * An immutable pair of a display flag and a side.
 */
package valdetor.iui.graph.model.legend;

/**
 * Whether a chart shows its legend, and where.
 */
public class GraphLegend
{
	private final boolean bDisplay;
	private final LegendPosition legendPosition;

	public GraphLegend(boolean bDisplay, LegendPosition legendPosition)
	{
		this.bDisplay = bDisplay;
		this.legendPosition = legendPosition;
	}

	/**
	 * False hides the legend even though a position is set.
	 */
	public boolean display()
	{
		return bDisplay;
	}

	public LegendPosition getLegendPosition()
	{
		return legendPosition;
	}
}
