/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options;

import java.math.BigDecimal;

/**
 * Options of a pie chart; the cutout percentage sizes the doughnut hole.
 */
public class PieOptions extends Options
{
	private BigDecimal cutoutPercentage;

	public void setCutoutPercentage(BigDecimal cutoutPercentage)
	{
		this.cutoutPercentage = cutoutPercentage;
	}
}
