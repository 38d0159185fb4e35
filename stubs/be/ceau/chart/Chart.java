/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * A chart configuration: {type, data, options}. Fields are written, nulls and empty values left out.
 */
public abstract class Chart
{
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.setVisibility(PropertyAccessor.ALL, Visibility.NONE)
			.setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
			.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);

	protected String type;
	protected Object data;
	protected Object options;

	protected Chart(String type)
	{
		this.type = type;
	}

	public String toJson()
	{
		try
		{
			return MAPPER.writeValueAsString(this);
		}
		catch (JsonProcessingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
