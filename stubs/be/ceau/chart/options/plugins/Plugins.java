/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options.plugins;

/**
 * Per-chart plugin options ("options.plugins").
 */
public class Plugins
{
	private DataLabels datalabels;

	public void setDatalabels(DataLabels datalabels)
	{
		this.datalabels = datalabels;
	}
}
