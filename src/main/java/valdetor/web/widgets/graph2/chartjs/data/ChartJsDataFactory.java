/*
 * Lazily created single instance that maps each graph type to a chart builder; getCreator returns
 * a new builder on every call.
 */
package valdetor.web.widgets.graph2.chartjs.data;

import valdetor.iui.graph.GraphType;

public class ChartJsDataFactory {

	private static ChartJsDataFactory factory;

	private ChartJsDataFactory() {
		//singleton
	}

	public static ChartJsDataFactory getInstance() {
		if (factory == null) {
			factory = new ChartJsDataFactory();
		}
		return factory;
	}

	public IChartJsData getCreator(GraphType graphType) {
		// Donut and pie share one builder and the three bar types share another; any type not
		// listed yields null.
		switch (graphType) {
		// vertical and horizontal bar charts
		case VERTICAL_BAR:
		case HORIZONTAL_BAR:
		case STACKED_HORIZONTAL_BAR:
			return new BarChartJsData();
		case DONUT:
		case PIE:
			return new PieChartJsData();		
		case MIX_DONUT:
			return new MixedDonutChartJsData();
		case LINE:
			return new LineChartJsData();
		default:
			return null;
		}
	}

}
