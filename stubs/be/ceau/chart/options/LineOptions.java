/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options;

import be.ceau.chart.options.scales.BarScale;

/**
 * Options of a line chart.
 */
public class LineOptions extends Options
{
	private BarScale scales;

	public void setScales(BarScale scales)
	{
		this.scales = scales;
	}
}
