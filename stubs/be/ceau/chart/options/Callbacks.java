/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options;

import be.ceau.chart.javascript.JavaScriptFunction;

/**
 * Tooltip callbacks.
 */
public class Callbacks
{
	private JavaScriptFunction label;

	public void setLabel(JavaScriptFunction label)
	{
		this.label = label;
	}
}
