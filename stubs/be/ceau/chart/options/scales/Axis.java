/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options.scales;

/**
 * One axis: shown or not, its scale type and its ticks.
 */
public abstract class Axis<T>
{
	private Boolean display;
	private String type;
	private T ticks;

	public void setDisplay(Boolean display)
	{
		this.display = display;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setTicks(T ticks)
	{
		this.ticks = ticks;
	}
}
