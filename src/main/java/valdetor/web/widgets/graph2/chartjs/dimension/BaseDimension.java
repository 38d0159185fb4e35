/*
 * Gives a chart the default height and width from ChartDimension, whatever data the chart holds.
 */
package valdetor.web.widgets.graph2.chartjs.dimension;

import valdetor.iui.graph.model.ChartDimension;

public class BaseDimension extends ChartDimension{
    @Override
    public int getHeight(){
        return DEFAULT_HEIGHT;
    }

    @Override
    public int getWidth(){
        return DEFAULT_WIDTH;
    }
}
