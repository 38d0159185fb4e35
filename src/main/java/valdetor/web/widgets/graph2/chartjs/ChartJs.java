/*
 * Renders a graph model as an HTML block for the Chart.js library: a relatively positioned div
 * sized from the component or the model, a canvas inside it, and a script that builds the chart.
 * The chart configuration JSON comes from ChartJsData, which picks a per-type builder from the
 * model's graph type. Sizing and responsiveness read the model's dimensions and options.
 * setGraphModel must be called before write, since nearly every step reads the model. The created
 * chart object is stored on window under the same name as the canvas id.
 */
package valdetor.web.widgets.graph2.chartjs;

import java.io.IOException;
import java.io.Writer;

import valdetor.iui.graph.GraphType;
import valdetor.iui.graph.IGraph;
import valdetor.iui.graph.model.IGraphModel;
import valdetor.iui.graph.options.GraphOption;
import valdetor.util.NString;
import valdetor.web.widgets.Component;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.graph2.chartjs.data.ChartJsData;

public class ChartJs extends Component implements IGraph {

	private IGraphModel graphModel;
	/**
	 * Fallback used only when the model's RESPONSIVE option is blank; it defaults to true, which
	 * sizes the chart in viewport units.
	 */
	private boolean isResponsive = true;

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		// The name is used both as the canvas id and as the name of a global (window) property
		// holding the chart, so spaces are removed from the model name; all other characters pass
		// through unchanged.
		final String graphName = getGraphName();

		// Height comes before width in the style, and each fragment starts with a space and ends
		// with a semicolon, e.g. "position: relative;  height:40vh; width:50vw;".
		os.write("<div style=\"position: relative; " + getGraphHeight(pc) + getGraphWidth(pc) + "\">");
		os.write("<canvas id=\"" + graphName + "\"></canvas>");
		os.write("</div>");

		os.write("<script >\n");
		os.write("var ctx = document.getElementById('" + graphName + "')\n");
		// Emits either nothing or a merge into the Chart.js global datalabels defaults; it runs
		// before the Chart constructor below, so this chart is built after the defaults change.
		os.write(getChartGlobalOptions() + "\n");
		os.write("window['" + graphName + "'] = new Chart(ctx, ");
		// The configuration object built from the model is written as the constructor's second
		// argument.
		os.write(getChartData());
		os.write(")\n");
		os.write("</script>");

	}

	/**
	 * Returns null when no model is set; otherwise the model name with every space removed, e.g.
	 * "Sales By Region" becomes "SalesByRegion".
	 */
	private String getGraphName() {
		String name = null;

		if (graphModel != null) {
			name = NString.replaceAll(graphModel.getName(), " ", "");

		}

		return name;
	}

	@Override
	public void post(PageContext pc) {

	}

	public void setGraphModel(IGraphModel model) {
		this.graphModel = model;

	}

	@Override
	public int getWidth() {
		return super.getWidth();
	}

	@Override
	public int getHeight() {
		return super.getHeight();
	}

	protected void setIsRepsonsive(boolean isResponsive) {
		this.isResponsive = isResponsive;
	}

	/**
	 * Builds a fresh ChartJsData on each call, so the JSON reflects the model's current state.
	 */
	public String getChartData() {

		ChartJsData data = new ChartJsData(graphModel);
		return data.getJsonString();
	}

	private String getGraphWidth(PageContext pc) {
		StringBuilder width = new StringBuilder(" width:");
		// A component width of zero or less falls back to the model's dimensions; e.g. width 0 and
		// model width 50 give " width:50vw;" when responsive and " width:50px;" otherwise.
		int graphWidthNumber = getWidth() > 0 ? getWidth() : graphModel.getDimensions().getWidth();
		width.append(graphWidthNumber);

		if (getIsResponsive()) {
			width.append("vw;");
		} else {
			width.append("px;");
		}

		return width.toString();
	}

	private String getGraphHeight(PageContext pc) {
		StringBuilder height = new StringBuilder(" height:");
		// Same fallback and unit rule as the width, with vh in place of vw.
		int graphHeightNumber = getHeight() > 0 ? getHeight() : graphModel.getDimensions().getHeight();

		height.append(graphHeightNumber);

		if (getIsResponsive()) {
			height.append("vh;");
		} else {
			height.append("px;");
		}

		return height.toString();
	}

	/**
	 * A non-blank RESPONSIVE option on the model overrides the field; only a blank value falls
	 * back to the value set by setIsRepsonsive.
	 */
	private boolean getIsResponsive() {
		String isResponsiveAttribute = graphModel.getOptions().getOption(GraphOption.RESPONSIVE);
		if (NString.isBlank(isResponsiveAttribute)) {
			return isResponsive;
		} else {
			return NString.convertStringToBoolean(isResponsiveAttribute);
		}
	}

	private String getChartGlobalOptions() {
		// Any of the three label options being non-null, even when set to a false value, triggers
		// the global merge.
		if (graphModel.getOptions().getOption(GraphOption.LABELS) == null
		        && graphModel.getOptions().getOption(GraphOption.LABELS_CURRENCY) == null
		        && graphModel.getOptions().getOption(GraphOption.LABELS_PERCENT) == null) {
			return "";
		}
		// Pie charts center the data labels; every other type aligns them right.
		String labelAlignment = graphModel.getGraphType() == GraphType.PIE ? "center" : "right";
		return "// Change default options for ALL charts\nChart.helpers.merge(Chart.defaults.global.plugins.datalabels, {\n" + 
				"                \"align\": \"" + labelAlignment + "\",\n" + 
				"                \"padding.top\": 10,\n" + 
				"                \"padding.bottom\": 10,\n" + 
				"                \"font-weight\": \"bold\"});";
	}

}
