/*
 * Turns a graph model into Chart.js JSON by asking ChartJsDataFactory for the builder that matches
 * the model's graph type and serializing the chart that builder returns. The model is fixed at
 * construction, and every getJsonString call builds the chart anew.
 */
package valdetor.web.widgets.graph2.chartjs.data;

import be.ceau.chart.Chart;

import valdetor.iui.graph.GraphType;
import valdetor.iui.graph.model.IGraphModel;

public class ChartJsData {

	private final IGraphModel graphModel;

	public ChartJsData(IGraphModel model) {
		this.graphModel = model;
	}

	public String getJsonString() {
		Chart chart = getChart();
		return chart.toJson();
	}

	private Chart getChart() {
		IChartJsData chartJsCreator = getChartJsCreator(graphModel.getGraphType());
		return chartJsCreator.getData(graphModel);
	}

	private IChartJsData getChartJsCreator(GraphType graphType) {
		return ChartJsDataFactory.getInstance().getCreator(graphType);
	}

}
