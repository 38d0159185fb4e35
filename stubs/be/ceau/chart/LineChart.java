/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart;

import be.ceau.chart.data.LineData;
import be.ceau.chart.options.LineOptions;

/**
 * Line chart, type "line".
 */
public class LineChart extends Chart
{
	public LineChart()
	{
		super("line");
	}

	public static LineData data()
	{
		return new LineData();
	}

	public static LineOptions options()
	{
		return new LineOptions();
	}

	public void setData(LineData data)
	{
		this.data = data;
	}

	public void setOptions(LineOptions options)
	{
		this.options = options;
	}
}
