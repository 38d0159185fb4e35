/*
 * Subclasses give the numbers, and the defaults are 50 each.
 */
package valdetor.iui.graph.model;

/**
 * Size of a chart. The numbers are read as vw/vh when the chart is responsive and as pixels
 * otherwise.
 */
public abstract class ChartDimension
{
	/**
	 * 50 means 50vw and 50vh when the chart is responsive, and 50 pixels otherwise.
	 */
	public static final int DEFAULT_WIDTH = 50;
	public static final int DEFAULT_HEIGHT = 50;

	public abstract int getWidth();

	public abstract int getHeight();
}
