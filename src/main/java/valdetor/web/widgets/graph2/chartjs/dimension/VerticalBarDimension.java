/*
 * Sizes a vertical bar chart: height stays at the default, and width grows with the longest
 * dataset and with the number of datasets.
 */
package valdetor.web.widgets.graph2.chartjs.dimension;

import java.math.BigDecimal;
import java.util.List;

import valdetor.iui.graph.model.ChartDimension;
import valdetor.iui.graph.model.GraphDataSet;
import valdetor.math.BDMath;

public class VerticalBarDimension extends ChartDimension{
    private List<GraphDataSet> allDataSets;
    
    public VerticalBarDimension(List<GraphDataSet> dataset) {
        this.allDataSets = dataset;
    }

    @Override
    public int getHeight(){
        return DEFAULT_HEIGHT;
    }

    @Override
    public int getWidth(){
        BigDecimal maxSize = BigDecimal.TEN;
        for(GraphDataSet dataset : allDataSets){
            if(dataset.getData().size() > maxSize.intValue()){
                maxSize = new BigDecimal(dataset.getData().size());
            }
        }
        // maxSize starts at 10, so at least one set of ten is counted. For example, with two
        // datasets whose longest has 30 entries, 30/10 = 3 and 3*20*2 = 120 pixels are added to
        // the default width.
        BigDecimal setsOf10Rows = BDMath.divide(maxSize, BigDecimal.TEN, 0);
        int additionalWidth = (setsOf10Rows.intValue() * 20) * allDataSets.size();
        return DEFAULT_WIDTH + additionalWidth;
    }
}
