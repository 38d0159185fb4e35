/*
 * Each data point gives both its value and its own colour.
 */
package valdetor.iui.graph.data;

import java.awt.Color;
import java.math.BigDecimal;

/**
 * One data point of a graph: its value and the colour it is drawn in.
 */
public interface IGraphData
{
	public BigDecimal getValue();

	public Color getBackGroundColor();
}
