/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.dataset;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Values of one dataset and whether it starts hidden.
 */
public abstract class Dataset
{
	private final List<BigDecimal> data = new ArrayList<BigDecimal>();
	private Boolean hidden;

	public void addData(BigDecimal value)
	{
		data.add(value);
	}

	public void setHidden(Boolean hidden)
	{
		this.hidden = hidden;
	}
}
