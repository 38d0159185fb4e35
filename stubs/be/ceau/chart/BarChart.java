/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart;

import be.ceau.chart.data.BarData;
import be.ceau.chart.options.BarOptions;

/**
 * Bar chart: type "bar", or "horizontalBar" once set horizontal.
 */
public class BarChart extends Chart
{
	public BarChart()
	{
		super("bar");
	}

	public static BarData data()
	{
		return new BarData();
	}

	public static BarOptions options()
	{
		return new BarOptions();
	}

	public void setVertical()
	{
		type = "bar";
	}

	public void setHorizontal()
	{
		type = "horizontalBar";
	}

	public void setData(BarData data)
	{
		this.data = data;
	}

	public void setOptions(BarOptions options)
	{
		this.options = options;
	}
}
