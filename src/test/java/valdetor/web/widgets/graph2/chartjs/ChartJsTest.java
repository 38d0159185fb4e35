/*
 * Tests the HTML and script that ChartJs writes for a graph model. render() writes the chart,
 * keeps the canvas style attribute in strStyle and runs the script after HARNESS in a new Nashorn
 * engine. It then reads back, as JSON, the canvas id and config the script passed to Chart, plus
 * the datalabels defaults after any merge. Because the engine stays in the field, tests can call
 * functions from the captured config after rendering. Model is a mutable IClickableGraphModel
 * whose fields the tests change between renders.
 */
package valdetor.web.widgets.graph2.chartjs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import valdetor.iui.graph.GraphType;
import valdetor.iui.graph.data.IGraphData;
import valdetor.iui.graph.model.ChartDimension;
import valdetor.iui.graph.model.GraphDataSet;
import valdetor.iui.graph.model.IClickableGraphModel;
import valdetor.iui.graph.model.legend.GraphLegend;
import valdetor.iui.graph.model.legend.LegendPosition;
import valdetor.iui.graph.options.GraphOption;
import valdetor.iui.graph.options.GraphOptions;
import valdetor.web.widgets.graph2.chartjs.dimension.BaseDimension;
import valdetor.web.widgets.graph2.chartjs.dimension.HorizontalBarDimension;
import valdetor.web.widgets.graph2.chartjs.dimension.VerticalBarDimension;

/**
 * Runs the script that ChartJs writes in Nashorn against a stand-in Chart, and reads back the
 * configuration it was given as JSON (functions become "fn:" plus their source).
 */
class ChartJsTest
{
	/**
	 * Defines what the chart script needs to run. getElementById returns an object holding just
	 * the id, so captured.canvas is the canvas id. window.location starts empty, so href stays
	 * undefined until a click handler sets it. The datalabels defaults start empty, so any align
	 * found there was merged by the script. merge copies each key of the source into the target,
	 * one level deep.
	 */
	private static final String HARNESS = "var document={getElementById:function(id){return {id:id};}};"
			+ "var window={location:{}};function getBaseUiUrl(){return 'http://127.0.0.1/ui';}"
			+ "var captured={};function Chart(ctx,cfg){captured.canvas=ctx.id;captured.cfg=cfg;}"
			+ "Chart.defaults={global:{plugins:{datalabels:{}}}};"
			+ "Chart.helpers={merge:function(t,s){for(var k in s){t[k]=s[k];}return t;}};\n";

	/**
	 * Both fields are overwritten by every render, so evals and style checks always refer to the
	 * latest render.
	 */
	private ScriptEngine engine;
	private String strStyle;

	/**
	 * The record accessors getValue() and getBackGroundColor() serve as the data point's value and
	 * colour.
	 */
	record Point(BigDecimal getValue, Color getBackGroundColor) implements IGraphData
	{
	}

	static class Model implements IClickableGraphModel
	{
		GraphType type;
		String strName = "Sales Chart";
		List<GraphDataSet> alSets = new ArrayList<GraphDataSet>();
		GraphOptions options = new GraphOptions();
		ChartDimension dimension = new BaseDimension();
		GraphLegend legend = new GraphLegend(true, LegendPosition.BOTTOM);
		Map<Integer, String> hmUris = new HashMap<Integer, String>();

		Model(GraphType type)
		{
			this.type = type;
			// One dataset: the value 1.5 in red and the value 2 in a blue, labelled s1 and s2. The
			// false last argument leaves it visible, as the hidden assertions in the tests below
			// show.
			alSets.add(new GraphDataSet(List.of(new Point(new BigDecimal("1.5"), Color.RED),
					new Point(new BigDecimal("2"), new Color(0, 128, 255))), List.of("s1", "s2"), false));
		}

		public String getName()
		{
			return strName;
		}

		public GraphType getGraphType()
		{
			return type;
		}

		public List<String> getDataLabels()
		{
			return List.of("Q1", "Q2");
		}

		public List<GraphDataSet> getDataSets()
		{
			return alSets;
		}

		public GraphOptions getOptions()
		{
			return options;
		}

		public ChartDimension getDimensions()
		{
			return dimension;
		}

		public GraphLegend getLegend()
		{
			return legend;
		}

		public Map<Integer, String> getAllUris()
		{
			return hmUris;
		}

		public String getUri(int nIndex)
		{
			// Returns null for an index with no URI; an empty map means no element links anywhere.
			return hmUris.get(nIndex);
		}
	}

	private JsonNode render(Model model) throws Exception
	{
		ChartJs chart = new ChartJs();
		chart.setGraphModel(model);
		return render(chart);
	}

	private JsonNode render(ChartJs chart) throws Exception
	{
		StringWriter sw = new StringWriter();
		chart.write(null, sw);
		String strHtml = sw.toString();
		// Takes the text between the first style=" and the first "> in the HTML. This relies on
		// the canvas style being the first such attribute written.
		strStyle = strHtml.substring(strHtml.indexOf("style=\"") + 7, strHtml.indexOf("\">"));
		// The script runs from just after the first "<script >" (9 characters) to the last
		// "</script>".
		String strScript = strHtml.substring(strHtml.indexOf("<script >") + 9, strHtml.lastIndexOf("</script>"));
		// A new engine for every render, so globals such as captured and window never leak between
		// renders.
		engine = new NashornScriptEngineFactory().getScriptEngine("--language=es6");
		engine.eval(HARNESS + strScript);
		// The replacer turns every function value into "fn:" plus its source, so the JSON can hold
		// formatters and callbacks and the tests can search their text.
		String strJson = (String) engine.eval("JSON.stringify({canvas:captured.canvas,cfg:captured.cfg,"
				+ "merged:Chart.defaults.global.plugins.datalabels},function(k,v){return typeof v=='function'?'fn:'+v:v;})");
		return new ObjectMapper().readTree(strJson);
	}

	/**
	 * Runs once for each GraphType constant.
	 */
	@ParameterizedTest
	@EnumSource(GraphType.class)
	void writesEveryGraphType(GraphType type) throws Exception
	{
		JsonNode root = render(new Model(type));
		JsonNode cfg = root.get("cfg");
		// The canvas id is the model name with its spaces removed: "Sales Chart" becomes
		// "SalesChart".
		assertEquals("SalesChart", root.get("canvas").asText());
		// Maps each graph type to the Chart.js type name the script should use; every type not
		// named here is expected as "pie".
		String strType = switch (type)
		{
			case VERTICAL_BAR -> "bar";
			case HORIZONTAL_BAR, STACKED_HORIZONTAL_BAR -> "horizontalBar";
			case LINE -> "line";
			default -> "pie";
		};
		assertEquals(strType, cfg.get("type").asText());
		assertEquals("[\"Q1\",\"Q2\"]", cfg.at("/data/labels").toString());
		JsonNode set = cfg.at("/data/datasets/0");
		assertEquals("[1.5,2]", set.get("data").toString());
		assertFalse(set.get("hidden").asBoolean());
		JsonNode options = cfg.get("options");
		assertTrue(options.get("responsive").asBoolean());
		assertFalse(options.get("maintainAspectRatio").asBoolean());
		// A line dataset takes one label string and one colour string rather than arrays; the
		// expected colour is the second point's colour at alpha 0.6, with no fill.
		if (type == GraphType.LINE)
		{
			assertEquals("s1", set.get("label").asText());
			assertEquals("rgba(0,128,255,0.6)", set.get("backgroundColor").asText());
			assertFalse(set.get("fill").asBoolean());
			assertTrue(options.path("legend").isMissingNode());
			assertTrue(options.at("/scales/yAxes/0/ticks/beginAtZero").asBoolean());
			return;
		}
		assertEquals("[\"s1\",\"s2\"]", set.get("label").toString());
		// Only MIX_DONUT uses full opacity for backgrounds; borders are always expected at alpha
		// 1.0.
		String strAlpha = type == GraphType.MIX_DONUT ? "1.0" : "0.6";
		assertEquals("rgba(255,0,0," + strAlpha + ")", set.at("/backgroundColor/0").asText());
		assertEquals("rgba(0,128,255,1.0)", set.at("/borderColor/1").asText());
		if (type == GraphType.MIX_DONUT)
		{
			assertEquals("{\"display\":false}", options.get("legend").toString());
		}
		else
		{
			assertEquals("{\"display\":true,\"position\":\"bottom\"}", options.get("legend").toString());
		}
		// path() returns a missing node whose text is "", so the empty case asserts that
		// cutoutPercentage is absent.
		String strCutout = switch (type)
		{
			case PIE -> "0";
			case DONUT, MIX_DONUT -> "50";
			default -> "";
		};
		assertEquals(strCutout, options.path("cutoutPercentage").asText());
	}

	@Test
	void nameWithHyphenParenthesisOrLeadingDigitStillDrawsTheChart() throws Exception
	{
		Model model = new Model(GraphType.LINE);
		// The name has a leading digit, a hyphen and parentheses; only the spaces are removed from
		// the canvas id.
		model.strName = "2024 Sales-North (Q1)";
		assertEquals("2024Sales-North(Q1)", render(model).get("canvas").asText());
		// The script must also store the chart under window[id], which works even though the id is
		// not a valid identifier.
		assertEquals(true, engine.eval("window['2024Sales-North(Q1)'] instanceof Chart"));
	}

	@Test
	void mixedDonutWritesFunctionsAsCode() throws Exception
	{
		Model model = new Model(GraphType.MIX_DONUT);
		model.options.setOption(GraphOption.LABELS_PERCENT, "true");
		model.hmUris.put(1, "p1");
		JsonNode options = render(model).at("/cfg/options");
		assertTrue(options.at("/plugins/datalabels/formatter").asText().startsWith("fn:"));
		assertTrue(options.get("onClick").asText().startsWith("fn:"));
		// Calls the tooltip label for dataset 0, element 1; the result joins that element's label
		// "s2" and its value 2.
		Object label = engine.eval("captured.cfg.options.tooltips.callbacks.label({datasetIndex:0,index:1},captured.cfg.data)");
		assertEquals("s2: 2", label);
	}

	@Test
	void labelAndTickOptionsFormatValues() throws Exception
	{
		Model model = new Model(GraphType.VERTICAL_BAR);
		model.options.setOption(GraphOption.LABELS_CURRENCY, "true");
		model.options.setOption(GraphOption.TICKS_CURRENCY, "true");
		model.options.setOption(GraphOption.TICKS_LIMIT_LENGTH, "true");
		JsonNode root = render(model);
		JsonNode options = root.at("/cfg/options");
		// With label options set on a bar chart, the script merges align "right" into the
		// datalabels defaults.
		assertEquals("right", root.at("/merged/align").asText());
		assertTrue(options.at("/plugins/datalabels/formatter").asText().contains("currency:\"USD\""));
		assertTrue(options.at("/tooltips/callbacks/label").asText().contains("\"currency\":\"USD\""));
		assertTrue(options.at("/scales/yAxes/0/ticks/callback").asText().contains("\"currency\":\"USD\""));
		// With TICKS_LIMIT_LENGTH, "and" becomes "&", 16 characters are kept ("Research & Devel")
		// and "..." is added.
		assertEquals("Research & Devel...",
				engine.eval("captured.cfg.options.scales.xAxes[0].ticks.callback('Research and Development')"));
	}

	@Test
	void labelOptionRules() throws Exception
	{
		Model pie = new Model(GraphType.PIE);
		pie.options.setOption(GraphOption.LABELS_PERCENT, "true");
		JsonNode root = render(pie);
		// For a pie chart, the merged align is "center" instead of "right".
		assertEquals("center", root.at("/merged/align").asText());
		assertTrue(root.at("/cfg/options/plugins/datalabels/formatter").asText().contains("percent"));

		// currency wins over percent
		pie.options.setOption(GraphOption.LABELS_CURRENCY, "true");
		// With both options set, the tooltip uses currency.
		assertTrue(render(pie).at("/cfg/options/tooltips/callbacks/label").asText().contains("currency"));

		// an option set to false still attaches the plugin, with no formatter and no tooltip
		Model bar = new Model(GraphType.HORIZONTAL_BAR);
		bar.options.setOption(GraphOption.LABELS_CURRENCY, "false");
		root = render(bar);
		assertEquals("{}", root.at("/cfg/options/plugins/datalabels").toString());
		assertTrue(root.at("/cfg/options/tooltips").isMissingNode());
		assertEquals("right", root.at("/merged/align").asText());

		// no option at all: no merge, no tick callback
		root = render(new Model(GraphType.VERTICAL_BAR));
		assertTrue(root.at("/merged/align").isMissingNode());
		assertTrue(root.at("/cfg/options/scales/xAxes/0/ticks/callback").isMissingNode());
	}

	/**
	 * A hidden legend keeps a default position of "right" when none is given, a null legend leaves
	 * out the legend key, and the third GraphDataSet argument true marks the second dataset as
	 * hidden.
	 */
	@Test
	void legendAndHiddenRules() throws Exception
	{
		Model bar = new Model(GraphType.VERTICAL_BAR);
		bar.legend = new GraphLegend(false, null);
		bar.alSets.add(new GraphDataSet(List.of(new Point(BigDecimal.ONE, Color.BLUE)), List.of("s3"), true));
		JsonNode cfg = render(bar).get("cfg");
		assertEquals("{\"display\":false,\"position\":\"right\"}", cfg.at("/options/legend").toString());
		assertTrue(cfg.at("/data/datasets/1/hidden").asBoolean());

		bar.legend = null;
		assertTrue(render(bar).at("/cfg/options/legend").isMissingNode());
	}

	@Test
	void clickSendsBrowserToPageOfElement() throws Exception
	{
		Model model = new Model(GraphType.VERTICAL_BAR);
		// With no URIs the config has no onClick handler at all.
		assertTrue(render(model).at("/cfg/options/onClick").isMissingNode());

		model.hmUris.put(0, "p0");
		model.hmUris.put(1, "p1");
		render(model);
		// A click on no element leaves window.location.href unset.
		engine.eval("captured.cfg.options.onClick(null,[])");
		assertEquals(null, engine.eval("window.location.href"));
		// A click on element index 1 sends the browser to the base UI URL with PageID set to that
		// index's URI.
		engine.eval("captured.cfg.options.onClick(null,[{_index:1}])");
		assertEquals("http://127.0.0.1/ui?PageID=p1", engine.eval("window.location.href"));
	}

	@Test
	void sizeComesFromDimensionOrComponent() throws Exception
	{
		Model model = new Model(GraphType.VERTICAL_BAR);
		List<Point> alPoints = new ArrayList<Point>();
		// Two datasets of 30 points each (the same set added twice) feed the dimension classes.
		for (int i = 0; i < 30; i++)
		{
			alPoints.add(new Point(BigDecimal.ONE, Color.RED));
		}
		model.alSets.set(0, new GraphDataSet(new ArrayList<IGraphData>(alPoints), List.of("s1"), false));
		model.alSets.add(model.alSets.get(0));
		model.dimension = new VerticalBarDimension(model.alSets);
		render(model);
		// The vertical bar dimension gives these viewport-unit sizes in the style attribute.
		assertEquals("position: relative;  height:50vh; width:170vw;", strStyle);

		model.dimension = new HorizontalBarDimension(model.alSets);
		assertEquals(170, model.dimension.getHeight());
		model.options.setOption(GraphOption.RESPONSIVE, "false");
		ChartJs chart = new ChartJs();
		chart.setGraphModel(model);
		chart.setHeight(400);
		render(chart);
		// With RESPONSIVE off, the height set on the component wins and both sizes are written in
		// pixels.
		assertEquals("position: relative;  height:400px; width:50px;", strStyle);
	}
}
