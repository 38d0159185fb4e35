/*
 * Holds the data points, labels and hidden flag a model returns from getDataSets.
 */
package valdetor.iui.graph.model;

import java.util.List;

import valdetor.iui.graph.data.IGraphData;

/**
 * One series of a graph: its data points, its labels and whether it starts hidden.
 */
public class GraphDataSet
{
	private final List<IGraphData> alData;
	private final List<String> alLabel;
	private final boolean bHidden;

	public GraphDataSet(List<IGraphData> alData, List<String> alLabel, boolean bHidden)
	{
		// The caller's lists are kept themselves, not copied, so later changes to them show
		// through the getters.
		this.alData = alData;
		this.alLabel = alLabel;
		this.bHidden = bHidden;
	}

	public List<IGraphData> getData()
	{
		return alData;
	}

	public List<String> getLabel()
	{
		return alLabel;
	}

	public boolean isHidden()
	{
		// True makes the series start hidden.
		return bHidden;
	}
}
