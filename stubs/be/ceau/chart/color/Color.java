/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.color;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A colour, written as a CSS "rgba(r,g,b,a)" string.
 */
public class Color
{
	private final int r;
	private final int g;
	private final int b;
	private final double alpha;

	/**
	 * Unlike the library, there is no check that each channel is in 0–255 and alpha in 0–1.
	 */
	public Color(int r, int g, int b, double alpha)
	{
		this.r = r;
		this.g = g;
		this.b = b;
		this.alpha = alpha;
	}

	@JsonValue
	public String toRGBA()
	{
		return "rgba(" + r + "," + g + "," + b + "," + alpha + ")";
	}
}
