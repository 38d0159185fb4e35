package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

public class NumberFormatsTest
{
	@Test
	public void testPercentageFieldRoundTrip()
	{
		LabeledPercentageField lpf = new LabeledPercentageField();
		lpf.setValue(new BigDecimal("12.5"));
		assertEquals("12.50%", lpf.stringValue());
		assertEquals(new BigDecimal("12.50"), lpf.bdValue());
		lpf.setValue("7%");
		assertEquals(new BigDecimal("7.00"), lpf.bdValue());
	}

	@Test
	public void testTextFieldReadsRenderedNumbersLeniently()
	{
		TextField tf = new TextField();
		tf.setValue("-3");
		assertEquals(new BigDecimal("-3"), tf.bdValue());
		assertEquals(-3, tf.intValue());
		tf.setValue(" 50% ");
		assertEquals(50, tf.intValue());
		tf.setValue("0.5");
		assertEquals(0, tf.intValue());
		tf.setValue("n/a");
		assertNull(tf.bdValue());
		assertEquals(0, tf.intValue());
		tf.setValue(null);
		assertNull(tf.bdValue());
		assertEquals(0, tf.intValue());
	}
}
