/*
 * Builder contract that turns a graph model into a be.ceau.chart Chart.
 */
package valdetor.web.widgets.graph2.chartjs.data;

import be.ceau.chart.Chart;

import valdetor.iui.graph.model.IGraphModel;

public interface IChartJsData  {

	public Chart getData(IGraphModel graphModel);

}
