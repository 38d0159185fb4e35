/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options.plugins;

import be.ceau.chart.javascript.JavaScriptFunction;

/**
 * Options of the datalabels plugin.
 */
public class DataLabels
{
	private JavaScriptFunction formatter;

	public void setFormatter(JavaScriptFunction formatter)
	{
		this.formatter = formatter;
	}
}
