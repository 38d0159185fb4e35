/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options.elements;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The "fill" of a line dataset, written as a boolean.
 */
public class Fill
{
	private final boolean fill;

	public Fill(boolean fill)
	{
		this.fill = fill;
	}

	@JsonValue
	public boolean getFill()
	{
		return fill;
	}
}
