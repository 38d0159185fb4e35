/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options.ticks;

import be.ceau.chart.javascript.JavaScriptFunction;

/**
 * Ticks of a linear axis.
 */
public class LinearTicks
{
	private Boolean beginAtZero;
	private JavaScriptFunction callback;

	public void setBeginAtZero(Boolean beginAtZero)
	{
		this.beginAtZero = beginAtZero;
	}

	public void setCallback(JavaScriptFunction callback)
	{
		this.callback = callback;
	}
}
