/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" part of a chart: shared labels and the datasets.
 */
public abstract class Data<T>
{
	private List<String> labels;
	private final List<T> datasets = new ArrayList<T>();

	public void setLabels(List<String> labels)
	{
		this.labels = labels;
	}

	/**
	 * Returns nothing here, while the library returns the data object for chaining.
	 */
	public void addDataset(T dataset)
	{
		datasets.add(dataset);
	}
}
