/*
 * The single source a graph component reads for kind, data, options, size and legend.
 */
package valdetor.iui.graph.model;

import java.util.List;

import valdetor.iui.graph.GraphType;
import valdetor.iui.graph.model.legend.GraphLegend;
import valdetor.iui.graph.options.GraphOptions;

/**
 * What a graph component reads to draw a chart.
 */
public interface IGraphModel
{
	/** Used as canvas id and script variable name, with spaces removed. */
	public String getName();

	public GraphType getGraphType();

	/** Category labels, shared by every dataset by position. */
	public List<String> getDataLabels();

	/**
	 * Each dataset's points line up with getDataLabels by index, so the first point belongs to the
	 * first label.
	 */
	public List<GraphDataSet> getDataSets();

	/** Never null. */
	public GraphOptions getOptions();

	/**
	 * The chart's width and height; ChartDimension says how they are read.
	 */
	public ChartDimension getDimensions();

	/** Null for no legend. */
	public GraphLegend getLegend();
}
