/*
 * Sizes a horizontal bar chart: width stays at the default, and height grows with the longest
 * dataset and with the number of datasets.
 */
package valdetor.web.widgets.graph2.chartjs.dimension;

import java.math.BigDecimal;
import java.util.List;

import valdetor.iui.graph.model.ChartDimension;
import valdetor.iui.graph.model.GraphDataSet;
import valdetor.math.BDMath;

public class HorizontalBarDimension extends ChartDimension{
    private List<GraphDataSet> allDataSets;
    
    public HorizontalBarDimension(List<GraphDataSet> datasets) {
        this.allDataSets = datasets;
    }


    @Override
    public int getHeight(){
        BigDecimal maxSize = BigDecimal.TEN;
        for(GraphDataSet dataset : allDataSets){
            if(dataset.getData().size() > maxSize.intValue()){
                maxSize = new BigDecimal(dataset.getData().size());
            }
        }
        // maxSize starts at 10, so at least one set of ten rows is counted. For example, with
        // three datasets whose longest has 40 entries, 40/10 = 4 and 4*20*3 = 240 pixels are added
        // to the default height.
        BigDecimal setsOf10Rows = BDMath.divide(maxSize, BigDecimal.TEN, 0);
        int additionalHeight = (setsOf10Rows.intValue()*20)*allDataSets.size();
        return DEFAULT_HEIGHT+additionalHeight;
    }

    @Override
    public int getWidth(){
        return DEFAULT_WIDTH;
    }
}
