/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.dataset;

import be.ceau.chart.color.Color;
import be.ceau.chart.options.elements.Fill;

/**
 * Dataset of a line chart: one colour pair, one label, fill and line tension.
 */
public class LineDataset extends Dataset
{
	private String label;
	private Color backgroundColor;
	private Color borderColor;
	private Fill fill;
	private Float lineTension;

	/**
	 * Setters here return nothing; in the library they return the dataset for chaining.
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setBackgroundColor(Color backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public void setBorderColor(Color borderColor)
	{
		this.borderColor = borderColor;
	}

	public void setFill(Fill fill)
	{
		this.fill = fill;
	}

	public void setLineTension(Float lineTension)
	{
		this.lineTension = lineTension;
	}
}
