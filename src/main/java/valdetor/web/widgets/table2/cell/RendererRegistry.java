/*
 * Maps each column definition to the renderer that writes its cells. A single shared instance is
 * created lazily on the first getInstance call. Its constructor registers seven renderers, one per
 * supported definition, and getRenderer is a plain map lookup that returns null for any definition
 * not registered.
 */
package valdetor.web.widgets.table2.cell;

import java.util.HashMap;
import java.util.Map;

import valdetor.iui.table2.ColumnDefinition;
import valdetor.web.widgets.table2.cell.renderer.ComponentRenderer;
import valdetor.web.widgets.table2.cell.renderer.CurrencyRenderer;
import valdetor.web.widgets.table2.cell.renderer.DateRenderer;
import valdetor.web.widgets.table2.cell.renderer.DateTimeRenderer;
import valdetor.web.widgets.table2.cell.renderer.NumberRenderer;
import valdetor.web.widgets.table2.cell.renderer.PercentRenderer;
import valdetor.web.widgets.table2.cell.renderer.TextRenderer;

public class RendererRegistry {

  /**
   * The shared instance, created on demand by getInstance.
   */
  private static RendererRegistry one;

  private Map<ColumnDefinition, ICellRenderer> allRenderers;

  /**
   * Synchronized so that concurrent first calls still create only one registry.
   */
  public static synchronized RendererRegistry getInstance() {
    if (one == null) {
      one = new RendererRegistry();
    }
    return one;
  }

  public ICellRenderer getRenderer(ColumnDefinition columnDefinition) {
    return allRenderers.get(columnDefinition);
  }

  /**
   * The map is filled once, so each renderer instance is shared by every caller of the registry.
   */
  private RendererRegistry() {
    allRenderers = new HashMap<ColumnDefinition, ICellRenderer>();

    register(ColumnDefinition.TEXT, new TextRenderer());
    register(ColumnDefinition.CURRENCY, new CurrencyRenderer());
    register(ColumnDefinition.INTEGER, new NumberRenderer());
    register(ColumnDefinition.PERCENT, new PercentRenderer());
    register(ColumnDefinition.DATE_TIME, new DateTimeRenderer());
    register(ColumnDefinition.DATE, new DateRenderer());
    register(ColumnDefinition.COMPONENT, new ComponentRenderer());

  }

  /**
   * Registering a definition a second time replaces its earlier renderer, because HashMap.put
   * overwrites the existing entry.
   */
  private void register(ColumnDefinition definition, ICellRenderer cellWriter) {
    allRenderers.put(definition, cellWriter);
  }

}
