/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart;

import be.ceau.chart.data.PieData;
import be.ceau.chart.options.PieOptions;

/**
 * Pie chart, type "pie"; a cutout percentage in its options makes it a doughnut.
 */
public class PieChart extends Chart
{
	public PieChart()
	{
		super("pie");
	}

	public static PieData data()
	{
		return new PieData();
	}

	public static PieOptions options()
	{
		return new PieOptions();
	}

	public void setData(PieData data)
	{
		this.data = data;
	}

	public void setOptions(PieOptions options)
	{
		this.options = options;
	}
}
