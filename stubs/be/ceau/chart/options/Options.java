/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options;

import be.ceau.chart.javascript.JavaScriptFunction;
import be.ceau.chart.options.plugins.Plugins;

/**
 * The "options" part of a chart, common to every chart type.
 */
public abstract class Options
{
	private Boolean responsive;
	private Boolean maintainAspectRatio;
	private Title title;
	private Legend legend;
	private Tooltips tooltips;
	private JavaScriptFunction onClick;
	private Plugins plugins;

	/**
	 * Setters here return nothing; the library's options setters return the options object for
	 * chaining.
	 */
	public void setResponsive(Boolean responsive)
	{
		this.responsive = responsive;
	}

	public void setMaintainAspectRatio(Boolean maintainAspectRatio)
	{
		this.maintainAspectRatio = maintainAspectRatio;
	}

	public void setTitle(Title title)
	{
		this.title = title;
	}

	public void setLegend(Legend legend)
	{
		this.legend = legend;
	}

	public void setTooltips(Tooltips tooltips)
	{
		this.tooltips = tooltips;
	}

	public void setOnClick(JavaScriptFunction onClick)
	{
		this.onClick = onClick;
	}

	public void setPlugins(Plugins plugins)
	{
		this.plugins = plugins;
	}
}
