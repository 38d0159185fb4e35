/*
 * Converts a graph model into a Chart.js doughnut chart through the be.ceau.chart builder, with
 * each model dataset drawn as one ring and every slice filled and bordered in its data point's
 * opaque color. getData fills the data first and the options second on one new PieChart, and both
 * steps read the same model. The options fix the hole at half the radius, hide the legend, always
 * attach a tooltip label callback, add a data-label formatter when currency or percent labels are
 * configured, and give clickable models a handler that navigates to the clicked slice's page. All
 * chart-side behavior is written as JavaScript source held in JavaScriptFunction values, so it
 * runs in the browser.
 */
package valdetor.web.widgets.graph2.chartjs.data;

import be.ceau.chart.Chart;
import be.ceau.chart.PieChart;
import be.ceau.chart.color.Color;
import be.ceau.chart.data.PieData;
import be.ceau.chart.dataset.PieDataset;
import be.ceau.chart.javascript.JavaScriptFunction;
import be.ceau.chart.options.Callbacks;
import be.ceau.chart.options.Legend;
import be.ceau.chart.options.PieOptions;
import be.ceau.chart.options.Tooltips;
import be.ceau.chart.options.plugins.DataLabels;
import be.ceau.chart.options.plugins.Plugins;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import valdetor.iui.graph.data.IGraphData;
import valdetor.iui.graph.model.GraphDataSet;
import valdetor.iui.graph.model.IClickableGraphModel;
import valdetor.iui.graph.model.IGraphModel;
import valdetor.iui.graph.options.GraphOption;
import valdetor.iui.graph.options.GraphOptions;
import valdetor.json.JObject;
import valdetor.util.NString;

public class MixedDonutChartJsData implements IChartJsData
{
    @Override
    public Chart getData(IGraphModel graphModel)
    {
        PieChart pieChart = new PieChart();

        setData(pieChart, graphModel);
        setOptions(pieChart, graphModel);
        return pieChart;
    }

    private void setData(PieChart chart, IGraphModel graphModel)
    {
        // The labels are shared by all datasets, so the nth model data label names the nth slice
        // of every ring.
        PieData pieData = PieChart.data();
        
        pieData.setLabels(graphModel.getDataLabels());
        
        List<GraphDataSet> allDataSets = graphModel.getDataSets();

        // One PieDataset is built per model dataset, in model order, and Chart.js draws several
        // datasets as concentric rings.
        for ( GraphDataSet dataset : allDataSets )
        {
            PieDataset pieDataSet = new PieDataset();
            
            for ( IGraphData graphData : dataset.getData() )
            {
                pieDataSet.addData(graphData.getValue());
                
                // Only the red, green and blue channels are copied and alpha is forced to 1, so
                // fill and border get the same opaque color and any transparency on the model
                // color is dropped.
                int red = graphData.getBackGroundColor().getRed();
                int green = graphData.getBackGroundColor().getGreen();
                int blue = graphData.getBackGroundColor().getBlue();
                
                pieDataSet.addBackgroundColor(new Color(red, green, blue, 1d));
                pieDataSet.addBorderColor(new Color(red, green, blue, 1d));
            }
            
            // Hidden datasets are still added, so dataset positions stay aligned with the model's
            // list.
            pieDataSet.setHidden(dataset.isHidden());
            pieDataSet.setLabel(dataset.getLabel());
            
            pieData.addDataset(pieDataSet);
        }
        
        chart.setData(pieData);
    }

    private void setOptions(PieChart chart, IGraphModel graphModel)
    {
        PieOptions pieOptions = PieChart.options();

        // setToolTipOptions installs a label callback on every call, whichever format flags are
        // set.
        setToolTipOptions(pieOptions, graphModel.getOptions());

        setLegend(pieOptions, graphModel);
        
        // The cutout is fixed at 50 percent, so every chart from this class is a doughnut whatever
        // graph type the model reports.
        pieOptions.setCutoutPercentage(new BigDecimal(50));
        pieOptions.setMaintainAspectRatio(Boolean.FALSE);
        pieOptions.setResponsive(Boolean.TRUE);
        pieOptions.setPlugins(getPlugins(graphModel));
        
        
        setOnClick(graphModel, pieOptions);

        chart.setOptions(pieOptions);
    }

    private void setLegend(PieOptions pieOptions, IGraphModel graphModel)
    {
        // The legend is always hidden here, whatever legend settings the model carries.
        Legend legend = new Legend();

        legend.setDisplay(Boolean.FALSE);

        pieOptions.setLegend(legend);

    }

    private void setOnClick(IGraphModel graphModel, PieOptions pieOptions)
    {
        // check if is an instance of clickable graph
        if ( graphModel instanceof IClickableGraphModel )
        {

            JavaScriptFunction onClickCallBack = getOnclickCallBack( (IClickableGraphModel) graphModel);

            // A null callback means the model has no URIs, and onClick is then left unset.
            if ( onClickCallBack != null )
            {
                pieOptions.setOnClick(onClickCallBack);
            }
        }
    }

    private Plugins getPlugins(IGraphModel graphModel)
    {
        Plugins plugins = new Plugins();
        
        // The presence of either option, not its value, decides whether the datalabels plugin is
        // added; an option whose value does not convert to true still adds the plugin, only
        // without a formatter.
        if(graphModel.getOptions().getOption(GraphOption.LABELS_CURRENCY) != null ||
                graphModel.getOptions().getOption(GraphOption.LABELS_PERCENT) != null)
        {
            plugins.setDatalabels(getDataLabelPlugin(graphModel));
        }
        
        return plugins;
    }
    
    private DataLabels getDataLabelPlugin(IGraphModel graphModel)
    {
        DataLabels dataLabelPlugin = new DataLabels();

        boolean doLabelCurrency = NString.convertStringToBoolean(graphModel.getOptions().getOption(GraphOption.LABELS_CURRENCY));
        boolean doLabelPercentage = NString.convertStringToBoolean(graphModel.getOptions().getOption(GraphOption.LABELS_PERCENT));
        
        // Currency takes precedence when both flags are true, so a value of 1234.5 shows as
        // "$1,234.50" and not as a percent.
        if(doLabelCurrency)
        {
            dataLabelPlugin.setFormatter(getCurrencyLabelFormatter());
        }
        else if(doLabelPercentage)
        {
            dataLabelPlugin.setFormatter(getPercentLabelFormatter());
        }
        
        return dataLabelPlugin;
    }
    
    private JavaScriptFunction getPercentLabelFormatter()
    {
        // The Intl percent style multiplies by 100, so 0.256 becomes "26%" with at most two
        // significant digits.
        return new JavaScriptFunction("function(value, context) {\n                    return value.toLocaleString('en-US',{'style':'percent', 'maximumSignificantDigits':'2'});\n                }");
    }
    
    private JavaScriptFunction getCurrencyLabelFormatter()
    {
        return new JavaScriptFunction("function(value, context) {\n                    return value.toLocaleString('en-US',{'style':'currency', 'currency':'USD'});\n                }");
    }
    
    private JavaScriptFunction getOnclickCallBack(IClickableGraphModel graphModel)
    {
        // build one onclick callback that maps each element index to its uri
        Map<Integer, String> uris = graphModel.getAllUris();

        // A null or empty map produces no handler at all.
        if ( uris != null && !uris.isEmpty() )
        {
            StringBuilder onclickFunction = new StringBuilder( "function(chartEvent, activeElements){\n");

            onclickFunction.append("if(activeElements && activeElements.length > 0)\n {");

            JObject allUris = new JObject();

            // Keys come from getAllUris but each value comes from getUri, and every key becomes a
            // string property name of the embedded object.
            for ( int index : graphModel.getAllUris().keySet() )
            {
                allUris.set(String.valueOf(index), graphModel.getUri(index));
            }

            onclickFunction.append("let allUris = ");
            // The object's string form is pasted directly into the function source, so it must
            // read as a JavaScript object literal.
            onclickFunction.append(allUris.toString()).append("\n");

            // Only the first active element counts; with keys 0 and 2 mapped to "a" and "b",
            // clicking slice 2 reads allUris[2] and navigates to the base URL plus "?PageID=b".
            onclickFunction.append("let clickedElementIndex = activeElements[0]._index\n");
            onclickFunction.append("let redirectQueryParam =  allUris[clickedElementIndex]\n");
            // getBaseUiUrl is resolved at click time, so the page must define it globally.
            onclickFunction.append("window.location.href = getBaseUiUrl().concat('?PageID=').concat(redirectQueryParam)");
            onclickFunction.append("}\n}");

            return new JavaScriptFunction(onclickFunction.toString());
        }

        return null;
    }

    private void setToolTipOptions(PieOptions pieOptions, GraphOptions graphOptions)
    {

        boolean doLabelCurrency = NString.convertStringToBoolean(graphOptions.getOption(GraphOption.LABELS_CURRENCY));
        boolean doLabelPercentage = NString.convertStringToBoolean(graphOptions.getOption(GraphOption.LABELS_PERCENT));

        // In the callback, datasetIndex picks the ring and index picks the slice within it.
        StringBuilder tooltipCallBack = new StringBuilder("function(tooltipItem, data)  {\n");
        tooltipCallBack.append(" let dataset = data.datasets[tooltipItem.datasetIndex]; \n");
        tooltipCallBack.append(" let index = tooltipItem.index; \n");
        tooltipCallBack.append(" let toolTipLabel = dataset.label[index] + ': ' \n");


        // The precedence matches the data labels: currency is checked before percent, and with
        // neither flag the raw value is appended unformatted.
        if(doLabelCurrency)
        {
            tooltipCallBack.append("let currencyValue =  dataset.data[index].toLocaleString('en-US',{'style': 'currency', 'currency':'USD'})\n");
            tooltipCallBack.append("\nreturn toolTipLabel + currencyValue\n}");
        }
        else if(doLabelPercentage)
        {
            tooltipCallBack.append("let percentValue =  dataset.data[index].toLocaleString('en-US',{'style': 'percent', 'maximumSignificantDigits':'2'})\n");
            tooltipCallBack.append("\nreturn toolTipLabel + percentValue\n}");
        }
        else
        {
            tooltipCallBack.append("\nreturn toolTipLabel + dataset.data[index];\n}");
        }
        
        JavaScriptFunction formatterFunction = new JavaScriptFunction(tooltipCallBack.toString());

        Tooltips toolTipOption = new Tooltips();
        Callbacks callBacks = new Callbacks();

        callBacks.setLabel(formatterFunction);
        toolTipOption.setCallbacks(callBacks);

        pieOptions.setTooltips(toolTipOption);

    }
}
