/*
 * Translates a graph model into a Chart.js line chart configuration through the be.ceau.chart
 * library. getData first builds one unfilled, straight-segment line per model data set. It then
 * sets the options: responsive sizing without a fixed aspect ratio, a category x axis and a
 * zero-based linear y axis, a hidden title and, for clickable models, a navigation click handler.
 * Unlike the bar builder, it sets no legend, tooltip, tick formatting or data label options.
 */
package valdetor.web.widgets.graph2.chartjs.data;

import be.ceau.chart.Chart;
import be.ceau.chart.LineChart;
import be.ceau.chart.color.Color;
import be.ceau.chart.data.LineData;
import be.ceau.chart.dataset.LineDataset;
import be.ceau.chart.javascript.JavaScriptFunction;
import be.ceau.chart.options.LineOptions;
import be.ceau.chart.options.Title;
import be.ceau.chart.options.elements.Fill;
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
import valdetor.iui.graph.options.GraphOptions;
import valdetor.json.JObject;

public class LineChartJsData implements IChartJsData {

	@Override
	public Chart getData(IGraphModel graphModel) {
		LineChart lineChart = new LineChart();

		setData(lineChart, graphModel);
		setOptions(lineChart, graphModel);

		return lineChart;
	}

	private void setData(LineChart chart, IGraphModel graphModel) {
		LineData lineData = LineChart.data();
		lineData.setLabels(graphModel.getDataLabels());

		List<GraphDataSet> allDataSets = graphModel.getDataSets();
		for (GraphDataSet dataset : allDataSets) {
			LineDataset lineDataSet = new LineDataset();
			for (IGraphData graphData : dataset.getData()) {
				lineDataSet.addData(graphData.getValue());

				int red = graphData.getBackGroundColor().getRed();
				int green = graphData.getBackGroundColor().getGreen();
				int blue = graphData.getBackGroundColor().getBlue();
				// Colors are set per point rather than added, so the whole line keeps the last
				// point's color, at 0.6 opacity for the fill and opaque for the line; a data set
				// with no points leaves both colors unset.
				lineDataSet.setBackgroundColor(new Color(red, green, blue, 0.6));
				lineDataSet.setBorderColor(new Color(red, green, blue, 1.0));
			}

			lineDataSet.setHidden(dataset.isHidden());
			// Only the first entry of the data set's label list becomes the line's label, so an
			// empty list makes get(0) throw.
			lineDataSet.setLabel(dataset.getLabel().get(0));
			// Fill false leaves the area under the line empty, and tension 0 draws straight
			// segments between points instead of curves.
			lineDataSet.setFill(new Fill(false));
			lineDataSet.setLineTension(new Float(0.0));
			
			lineData.addDataset(lineDataSet);
		}
		chart.setData(lineData);
	}

	private void setOptions(LineChart chart, IGraphModel graphModel) {
		GraphOptions graphOptions = graphModel.getOptions();
		LineOptions lineOptions = LineChart.options();

		// Aspect ratio is not kept, so the chart fills the div that ChartJs sizes.
		lineOptions.setMaintainAspectRatio(Boolean.FALSE);
		lineOptions.setResponsive(Boolean.TRUE);
		setScaleOptions(graphOptions, lineOptions);

		setOnClick(graphModel, lineOptions);
		chart.setOptions(lineOptions);
	}

	private void setOnClick(IGraphModel graphModel, LineOptions lineOptions) {
		if (graphModel instanceof IClickableGraphModel) {
			JavaScriptFunction onClick = getOnclickCallBack((IClickableGraphModel) graphModel);

			if (onClick != null) {
				lineOptions.setOnClick(onClick);
			}
		}
	}

	/**
	 * Builds the same handler as the bar chart: clicking the point at index i navigates to the
	 * base UI URL plus "?PageID=" and the URI stored under i. A null or empty URI map gives no
	 * handler.
	 */
	private JavaScriptFunction getOnclickCallBack(IClickableGraphModel graphModel) {
		Map<Integer, String> uris = graphModel.getAllUris();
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

	private void setScaleOptions(GraphOptions graphOptions, LineOptions lineOptions) {
		// Only the y axis gets these ticks, so only it starts at zero; the x axis treats its
		// labels as categories.
		LinearTicks ticks = new LinearTicks();
		ticks.setBeginAtZero(true);
		
		XAxis<LinearTicks> xAxes = new XAxis<LinearTicks>();
		xAxes.setDisplay(true);
		xAxes.setType("category");
		YAxis<LinearTicks> yAxes = new YAxis<LinearTicks>();
		yAxes.setDisplay(true);
		yAxes.setType("linear");
		yAxes.setTicks(ticks);
		// The x and y axis lists are carried in a BarScale object.
		BarScale scales = new BarScale();
		scales.addxAxes(xAxes);
		scales.addyAxes(yAxes);
		lineOptions.setScales(scales);
		
		Title chartTitle = new Title();
		chartTitle.setDisplay(false);
		lineOptions.setTitle(chartTitle);
	}
}
