/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.dataset;

import java.util.ArrayList;
import java.util.List;

import be.ceau.chart.color.Color;

/**
 * A dataset with one background and one border colour per value, and a list of labels.
 */
public abstract class BackgroundBorderDataset extends Dataset
{
	private final List<Color> backgroundColor = new ArrayList<Color>();
	private final List<Color> borderColor = new ArrayList<Color>();
	private List<String> label;

	/**
	 * Returns nothing here, unlike the library, where it returns the dataset for chaining.
	 */
	public void addBackgroundColor(Color color)
	{
		backgroundColor.add(color);
	}

	public void addBorderColor(Color color)
	{
		borderColor.add(color);
	}

	public void setLabel(List<String> label)
	{
		this.label = label;
	}
}
