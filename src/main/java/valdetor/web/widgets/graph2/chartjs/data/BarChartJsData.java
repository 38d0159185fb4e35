/*
 * Translates a graph model into a Chart.js bar chart configuration through the be.ceau.chart
 * library. getData sets the orientation, then one dataset per model data set with one color per
 * bar, then the options: legend, tooltip formatting, responsive sizing, zero-based axes with an
 * optional tick callback, a datalabels plugin, and a click handler for clickable models. Several
 * options are emitted as JavaScript source inside JavaScriptFunction objects, so number formatting
 * (en-US locale, USD currency, percent with two significant digits) happens in the browser.
 * Currency takes precedence over percent in the tooltip and data label formatters.
 */
package valdetor.web.widgets.graph2.chartjs.data;

import be.ceau.chart.BarChart;
import be.ceau.chart.Chart;
import be.ceau.chart.color.Color;
import be.ceau.chart.data.BarData;
import be.ceau.chart.dataset.BarDataset;
import be.ceau.chart.javascript.JavaScriptFunction;
import be.ceau.chart.options.BarOptions;
import be.ceau.chart.options.Callbacks;
import be.ceau.chart.options.Legend;
import be.ceau.chart.options.Tooltips;
import be.ceau.chart.options.plugins.DataLabels;
import be.ceau.chart.options.plugins.Plugins;
import be.ceau.chart.options.scales.BarScale;
import be.ceau.chart.options.scales.XAxis;
import be.ceau.chart.options.scales.YAxis;
import be.ceau.chart.options.ticks.LinearTicks;

import java.util.List;
import java.util.Map;

import valdetor.iui.graph.data.IGraphData;
import valdetor.iui.graph.model.GraphDataSet;
import valdetor.iui.graph.model.IClickableGraphModel;
import valdetor.iui.graph.model.IGraphModel;
import valdetor.iui.graph.model.legend.LegendPosition;
import valdetor.iui.graph.options.GraphOption;
import valdetor.iui.graph.options.GraphOptions;
import valdetor.json.JObject;
import valdetor.util.NString;

public class BarChartJsData implements IChartJsData {

	@Override
	public Chart getData(IGraphModel graphModel) {
		BarChart barChart = new BarChart();

		setType(barChart, graphModel);
		setData(barChart, graphModel);
		setOptions(barChart, graphModel);

		return barChart;
	}

	/**
	 * Only the orientation is chosen here: VERTICAL_BAR sets vertical, both horizontal types set
	 * horizontal, and any other type keeps the library default.
	 */
	private void setType(BarChart chart, IGraphModel graphModel) {

		switch (graphModel.getGraphType()) {
		//check if this is a Vertical Bar Chart
		case VERTICAL_BAR:
			chart.setVertical();
			break;
		// check if this is a Horizontal Bar Chart (plain or stacked)
		case HORIZONTAL_BAR:
		case STACKED_HORIZONTAL_BAR:
			chart.setHorizontal();
			break;
		default:
			break;
		}
	}

	/**
	 * Each model data set becomes one bar dataset, and the category labels come from the model's
	 * data labels.
	 */
	private void setData(BarChart chart, IGraphModel graphModel) {
		BarData barData = BarChart.data();
		barData.setLabels(graphModel.getDataLabels());

		List<GraphDataSet> allDataSets = graphModel.getDataSets();
		for (GraphDataSet dataset : allDataSets) {
			BarDataset barDataSet = new BarDataset();
			for (IGraphData graphData : dataset.getData()) {
				barDataSet.addData(graphData.getValue());

				int red = graphData.getBackGroundColor().getRed();
				int green = graphData.getBackGroundColor().getGreen();
				int blue = graphData.getBackGroundColor().getBlue();
				// Colors are added per point, so each bar gets its own color: the model color at
				// 0.6 opacity for the fill and fully opaque for the border. For example, (200, 30,
				// 30) gives a translucent red bar with a solid red edge.
				barDataSet.addBackgroundColor(new Color(red, green, blue, 0.6));
				barDataSet.addBorderColor(new Color(red, green, blue, 1.0));
			}

			barDataSet.setHidden(dataset.isHidden());
			barDataSet.setLabel(dataset.getLabel());

			barData.addDataset(barDataSet);
		}
		chart.setData(barData);
	}

	private void setOptions(BarChart chart, IGraphModel graphModel) {
		GraphOptions graphOptions = graphModel.getOptions();
		BarOptions barOptions = BarChart.options();

		setLegend(barOptions, graphModel);
		setToolTipOptions(graphOptions, barOptions);

		// Aspect ratio is not kept, so the chart fills the div that ChartJs sizes instead of
		// deriving its height from its width.
		barOptions.setMaintainAspectRatio(Boolean.FALSE);
		barOptions.setResponsive(Boolean.TRUE);
		setScaleOptions(graphOptions, barOptions);

		// A Plugins object is always set; it holds datalabels only when a currency or percent
		// label option is present.
		barOptions.setPlugins(getPlugins(graphModel));
		setOnClick(graphModel, barOptions);
		chart.setOptions(barOptions);
	}

	/**
	 * Only models implementing IClickableGraphModel that have at least one URI get an onClick
	 * handler; otherwise the option is left unset.
	 */
	private void setOnClick(IGraphModel graphModel, BarOptions barOptions) {
		if (graphModel instanceof IClickableGraphModel) {
			JavaScriptFunction onClick = getOnclickCallBack((IClickableGraphModel) graphModel);

			if (onClick != null) {
				barOptions.setOnClick(onClick);
			}
		}
	}

	private void setScaleOptions(GraphOptions graphOptions, BarOptions barOptions) {
		// One LinearTicks instance is shared by both axes, so beginAtZero and any tick callback
		// apply to the x and y axes alike.
		XAxis<LinearTicks> xAxes = new XAxis<LinearTicks>();
		YAxis<LinearTicks> yAxes = new YAxis<LinearTicks>();
		LinearTicks ticks = new LinearTicks();
		ticks.setBeginAtZero(true);
		BarScale scales = new BarScale();

		setTickOptions(graphOptions, ticks);

		xAxes.setTicks(ticks);
		yAxes.setTicks(ticks);

		scales.addxAxes(xAxes);
		scales.addyAxes(yAxes);
		barOptions.setScales(scales);

	}

	private void setTickOptions(GraphOptions graphOptions, LinearTicks ticks) {
		// No callback is attached when the model has no options at all. When options are present,
		// the function is attached even if none of the three steps adds code, in which case it
		// returns the value unchanged.
		if (graphOptions.hasOptions()) {
			StringBuilder tickCallBack = new StringBuilder("function(value, index, values) {\n");
			tickCallBack.append("let tickValue = value\n");

			// Order matters: the percent and currency steps turn numbers into strings, and the
			// length limiter, which runs last, acts only on strings, so formatted values are
			// shortened too. If both percent and currency are on, the currency step leaves the
			// percent string unchanged, because a string's toLocaleString returns the string
			// itself.
			setTickPercentFormat(graphOptions, tickCallBack);
			setTickCurrencyFormat(graphOptions, tickCallBack);
			setTickLengthLimiter(graphOptions, tickCallBack);

			tickCallBack.append("\nreturn tickValue\n}");
			ticks.setCallback(new JavaScriptFunction(tickCallBack.toString()));
		}
	}

	private void setTickPercentFormat(GraphOptions graphOptions, StringBuilder tickCallBack) {
		String isPercentFormat = graphOptions.getOption(GraphOption.TICKS_PERCENT);
		if (!NString.isBlank(isPercentFormat) && NString.convertStringToBoolean(isPercentFormat)) {
			// For example, 0.256 renders as "26%", with at most two significant digits.
			tickCallBack.append("tickValue =  tickValue.toLocaleString(\"en-US\""
					+ ",{\"style\": \"percent\", \"maximumSignificantDigits\":\"2\"})\n");
		}
	}

	private void setTickCurrencyFormat(GraphOptions graphOptions, StringBuilder tickCallBack) {
		String isCurrencyFormat = graphOptions.getOption(GraphOption.TICKS_CURRENCY);
		if (!NString.isBlank(isCurrencyFormat) && NString.convertStringToBoolean(isCurrencyFormat)) {
			// For example, 1200 renders as "$1,200.00".
			tickCallBack.append("tickValue =  tickValue.toLocaleString(\"en-US\""
					+ ",{\"style\": \"currency\", \"currency\":\"USD\"})\n");
		}
	}

	private void setTickLengthLimiter(GraphOptions graphOptions, StringBuilder tickCallBack) {
		String setTickLimit = graphOptions.getOption(GraphOption.TICKS_LIMIT_LENGTH);
		if (!NString.isBlank(setTickLimit) && NString.convertStringToBoolean(setTickLimit)) {
			// Only string tick values are shortened. The first " and " becomes " & ", and anything
			// longer than 16 characters is cut to 16 characters plus "...".
			tickCallBack.append("if(typeof tickValue == 'string'){\n");
			// For example, "Research and Development" becomes "Research & Development" (22
			// characters) and then "Research & Devel...".
			tickCallBack.append("tickValue = tickValue.replace(' and ', ' & ')\n").append("if (tickValue.length > 16) {\n")
			        .append("tickValue = tickValue.substring(0, 16) + '...'\n").append("}}");
		}
	}

	private Plugins getPlugins(IGraphModel graphModel) {
		Plugins plugins = new Plugins();
		// Presence is tested against null rather than by the boolean value, so an option set to a
		// false value still adds a datalabels plugin, which then has no formatter.
		if (graphModel.getOptions().getOption(GraphOption.LABELS_CURRENCY) != null
		        || graphModel.getOptions().getOption(GraphOption.LABELS_PERCENT) != null) {
			plugins.setDatalabels(getDataLabelPlugin(graphModel));
		}
		return plugins;
	}

	private DataLabels getDataLabelPlugin(IGraphModel graphModel) {
		DataLabels dataLabelPlugin = new DataLabels();
		boolean doLabelCurrency = NString
		        .convertStringToBoolean(graphModel.getOptions().getOption(GraphOption.LABELS_CURRENCY));
		boolean doLabelPercentage = NString
		        .convertStringToBoolean(graphModel.getOptions().getOption(GraphOption.LABELS_PERCENT));
		// Currency wins when both options are true.
		if (doLabelCurrency) {
			dataLabelPlugin.setFormatter(getCurrencyLabelFormatter());
		} else if (doLabelPercentage) {
			dataLabelPlugin.setFormatter(getPercentLabelFormatter());
		}

		return dataLabelPlugin;
	}

	private JavaScriptFunction getPercentLabelFormatter() {
		return new JavaScriptFunction("function(value, context) {\n"
				+ "                    return value.toLocaleString(\"en-US\",{style:\"percent\", maximumSignificantDigits:\"2\"});\n"
				+ "                }");
	}

	private JavaScriptFunction getCurrencyLabelFormatter() {
		return new JavaScriptFunction("function(value, context) {\n"
				+ "                    return value.toLocaleString(\"en-US\",{style:\"currency\", currency:\"USD\"});\n"
				+ "                }");
	}

	private JavaScriptFunction getOnclickCallBack(IClickableGraphModel graphModel) {
		// The handler embeds the URI map as an object literal keyed by the string form of each
		// index. On a click it reads the first active element's _index, looks up that key, and
		// navigates through the page-level getBaseUiUrl function with the URI as the PageID. For
		// example, with URIs {0: "home", 2: "sales"}, a click on the bar at index 2 loads the base
		// URL followed by "?PageID=sales".
		Map<Integer, String> uris = graphModel.getAllUris();
		// A null or empty URI map yields null, which setOnClick treats as no handler.
		if (uris != null && !uris.isEmpty()) {
			StringBuilder onclickFunction = new StringBuilder("function(chartEvent, activeElements){\n");
			onclickFunction.append("if(activeElements && activeElements.length > 0)\n {");

			JObject allUris = new JObject();
			for (int index : graphModel.getAllUris().keySet()) {
				allUris.set(String.valueOf(index), graphModel.getUri(index));
			}
			onclickFunction.append("let allUris = ");
			onclickFunction.append(allUris.toString()).append("\n");
			onclickFunction.append("let clickedElementIndex = activeElements[0]._index\n");
			onclickFunction.append("let redirectQueryParam =  allUris[clickedElementIndex]\n");
			onclickFunction
			        .append("window.location.href = getBaseUiUrl().concat('?PageID=').concat(redirectQueryParam)");
			onclickFunction.append("}\n}");

			return new JavaScriptFunction(onclickFunction.toString());
		}
		return null;
	}

	private void setLegend(BarOptions barOptions, IGraphModel graphModel) {
		// With no legend on the model, no legend options are set and the Chart.js defaults apply.
		if (graphModel.getLegend() != null) {
			Legend legend = new Legend();
			legend.setDisplay(graphModel.getLegend().display());
			LegendPosition lp = graphModel.getLegend().getLegendPosition();
			// if no legend position is set, default to "right"
			if (lp == null) {
				lp = LegendPosition.RIGHT;
			}
			switch (lp) {
			case TOP:
				legend.setPosition(Legend.Position.TOP);
				break;
			case BOTTOM:
				legend.setPosition(Legend.Position.BOTTOM);
				break;
			case LEFT:
				legend.setPosition(Legend.Position.LEFT);
				break;
			case RIGHT:
				legend.setPosition(Legend.Position.RIGHT);
				break;
			// In case we missed something in the case statement, set to the
			// default of "Right"
			default:
				legend.setPosition(Legend.Position.RIGHT);
				break;
			}
			barOptions.setLegend(legend);
		}
	}

	private void setToolTipOptions(GraphOptions graphOptions, BarOptions barOptions) {
		// Unlike the data label plugin check, these flags are parsed as booleans, so an option set
		// to a false value adds no tooltip callback.
		boolean doLabelCurrency = NString.convertStringToBoolean(graphOptions.getOption(GraphOption.LABELS_CURRENCY));
		boolean doLabelPercentage = NString.convertStringToBoolean(graphOptions.getOption(GraphOption.LABELS_PERCENT));

		if (doLabelCurrency) {
			StringBuilder tooltipCallBack = new StringBuilder("function(tooltipItem, data)  {\n");
			// Tooltip text is the category label, a colon and the formatted value, e.g. "Q1:
			// $1,200.00".
			tooltipCallBack.append("let toolTipLabel = data.labels[tooltipItem.index] + ': '; \n");
			tooltipCallBack.append("let currencyValue =  data.datasets[tooltipItem.datasetIndex].data" + "[tooltipItem"
			        + ".index].toLocaleString(\"en-US\",{\"style\": \"currency\", \"currency\":\"USD\"})\n");
			tooltipCallBack.append("\nreturn toolTipLabel + currencyValue\n}");
			JavaScriptFunction formatterFunction = new JavaScriptFunction(tooltipCallBack.toString());

			Tooltips toolTipOption = new Tooltips();
			Callbacks callBacks = new Callbacks();
			callBacks.setLabel(formatterFunction);
			toolTipOption.setCallbacks(callBacks);
			barOptions.setTooltips(toolTipOption);
		} else if (doLabelPercentage) {
			// Percent tooltips use the same layout, e.g. "Q1: 26%" for 0.256.
			StringBuilder tooltipCallBack = new StringBuilder("function(tooltipItem, data)  {\n");
			tooltipCallBack.append("let toolTipLabel = data.labels[tooltipItem.index] + ': '; \n");
			tooltipCallBack.append("let percentValue =  data.datasets[tooltipItem.datasetIndex].data" + "[tooltipItem"
					        + ".index].toLocaleString(\"en-US\",{\"style\": \"percent\", " + "\"maximumSignificantDigits\":\"2\"})\n");
			tooltipCallBack.append("\nreturn toolTipLabel + percentValue\n}");
			JavaScriptFunction formatterFunction = new JavaScriptFunction(tooltipCallBack.toString());

			Tooltips toolTipOption = new Tooltips();
			Callbacks callBacks = new Callbacks();
			callBacks.setLabel(formatterFunction);
			toolTipOption.setCallbacks(callBacks);
			barOptions.setTooltips(toolTipOption);
		}
	}
}
