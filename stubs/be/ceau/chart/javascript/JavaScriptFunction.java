/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.javascript;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * JavaScript code, written into the JSON as it is (not as a quoted string).
 */
@JsonSerialize(using = JavaScriptFunction.Serializer.class)
public class JavaScriptFunction
{
	private final String function;

	public JavaScriptFunction(String function)
	{
		this.function = function;
	}

	public static class Serializer extends JsonSerializer<JavaScriptFunction>
	{
		@Override
		public void serialize(JavaScriptFunction value, JsonGenerator gen, SerializerProvider serializers) throws IOException
		{
			gen.writeRawValue(value.function);
		}
	}
}
