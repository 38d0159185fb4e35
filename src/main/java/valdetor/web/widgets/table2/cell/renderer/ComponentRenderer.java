package valdetor.web.widgets.table2.cell.renderer;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.Debug;
import valdetor.web.widgets.Component;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.table2.cell.ICellRenderer;

/**
 * 
 * Writes a component for the table cell.  The object must be a
 * component element.
 * 
 */
public class ComponentRenderer implements ICellRenderer {

    /**
     * Writes a component for the table cell.
     * 
     * @param pageContext The webpage's context.
     * @param cellWriter The cell writer to write to.
     * @param value The component to render.
     */
    @Override
    public void write(PageContext pageContext, Writer cellWriter, Object value) {
        // A null writer or value writes nothing. Any other value must be a Component; otherwise
        // the cast throws ClassCastException, which is not caught here.
        if(cellWriter != null && value != null) {

            try {

                Component component = (Component)value;
                component.write(pageContext, cellWriter);

            } catch (IOException ex) {
                Debug.getInstance().log(ex);
            }
        }
    }

}
