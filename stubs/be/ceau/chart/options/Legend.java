/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The chart legend: shown or not, and on which side.
 */
public class Legend
{
	private Boolean display;
	private Position position;

	public void setDisplay(Boolean display)
	{
		this.display = display;
	}

	public void setPosition(Position position)
	{
		this.position = position;
	}

	/**
	 * Side of the chart, written in lower case.
	 */
	public enum Position
	{
		TOP,
		BOTTOM,
		LEFT,
		RIGHT;

		@JsonValue
		public String toJson()
		{
			return name().toLowerCase();
		}
	}
}
