/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options.scales;

import java.util.ArrayList;
import java.util.List;

/**
 * The x and y axes of a bar chart.
 */
public class BarScale
{
	private final List<XAxis<?>> xAxes = new ArrayList<XAxis<?>>();
	private final List<YAxis<?>> yAxes = new ArrayList<YAxis<?>>();

	public void addxAxes(XAxis<?> xAxis)
	{
		xAxes.add(xAxis);
	}

	public void addyAxes(YAxis<?> yAxis)
	{
		yAxes.add(yAxis);
	}
}
