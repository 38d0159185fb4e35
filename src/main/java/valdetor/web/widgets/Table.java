/*
 * Renders a TableModel as an HTML table under a caption menu bar, and reads edited cell values
 * back from a form post. write chooses the layout: one row per record through writeAsTableI, or
 * one row per column through writeHorizontally. Both layouts send each cell through writeCell,
 * which gets a TableCell renderer for the column class from getCell's cache. With delayed loading,
 * the first render has only headers and a loading menu, and setParent registers two data endpoints
 * keyed by the model name that render the table again with data. Column preferences arrive as JSON
 * through process, which notifies the listeners, such as the one that setPreferencesStore adds.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import valdetor.json.JObject;
import valdetor.pref.IArea;
import valdetor.util.Debug;
import valdetor.util.NString;
import valdetor.web.widgets.events.ActionEvent;
import valdetor.web.widgets.events.EventListener;
import valdetor.web.widgets.table.DefaultTableCell;
import valdetor.web.widgets.table.PreferencesListener;
import valdetor.web.widgets.table.SaveXLS;
import valdetor.web.widgets.table.ShowPreferences;
import valdetor.web.widgets.table.TableCell;
import valdetor.web.widgets.table.TableColumnModel;
import valdetor.web.widgets.table.TableModel;

/**
 *A-list/HTML-TABLE
 */
public class Table extends Component implements IAjax
{
TableModel model;
TableColumnModel colmodel=new TableColumnModel(this);
/**
 * Renderers cached per column class by getCell. A class that could not be instantiated maps to
 * cellDefault, so it is tried only once.
 */
HashMap<Class, TableCell> hCell=new HashMap();
TableCell cellDefault=new DefaultTableCell();
HashMap<String,Object> hUserObject=new HashMap();
/**
 * Combo box models keyed by column number. The table only stores and returns them.
 */
HashMap<Integer, IComboBoxModel> hComboBoxModel=new HashMap();

/**
 * Notified in registration order by fireActionListenerEvent.
 */
ArrayList<EventListener> aListeners=new ArrayList();
public static final String ACTION_SAVE_COLUMN_PREFERENCES="Save Column Preferences";

String strCaption="";

boolean bHorizontal=false;
/**
 * Passed by write to writeHorizontally as its header and data widths.
 */
int nHLabels=2, nHData=2;
/**
 * Row cap for the record-per-row layout. Zero or a negative value turns the cap off.
 */
int nMaxRows=200;
boolean bDoRightSize=false;
boolean bDelayLoad=false;
/**
 * Set by the ":bAll" endpoint and never cleared here, so once it is set, every later render shows
 * all rows.
 */
boolean bShowAll=false;
String modelName="";

boolean bDontShowAll=false;

boolean bShowMenuBar=false;
MenuBar mbar;
Menu menuCaption;
Menu menuBookmark;
/**
 * Menus that describe the last render's state (cap, Show All, count or loading). writeAsTableI
 * removes them from mbar before adding new ones, so they do not pile up across renders.
 */
ArrayList<Menu> alStateMenus=new ArrayList();
    /**
     * The caption starts as the model name, and menuCaption is always the first menu in the bar.
     */
    public Table(TableModel model)
    {
    this.model=model;
    strCaption=model.getModelName();
    mbar=new MenuBar();
    menuCaption=new Menu();
    mbar.add(menuCaption);
    addCSSClass("ntable");
    }

    /**
     * Creates the bookmark menu on first use and appends it to the bar at that moment. Its
     * position relative to the state menus therefore depends on when it is first asked for.
     */
    Menu getBookmark() {
        if(menuBookmark==null)
        {
        menuBookmark=new Menu();
        menuBookmark.setImage(new FontAwesome("fa-bookmark-o"));
        mbar.add(menuBookmark);
        }
    return menuBookmark;
    }
    
    public MenuBar getMenuBar()
    {
    return mbar;
    }
    
    public void showSaveXLS()
    {
    MenuItem mi=new MenuItem("Save XLS");
    mi.addOnClick(new SaveXLS());
    getBookmark().add(mi);
    }
    
    public void setComboBoxModel(int n, IComboBoxModel m)
    {
    hComboBoxModel.put(n,m);
    }
    public IComboBoxModel getComboBoxModel(int n)
    {
    return hComboBoxModel.get(n);
    }
    public void setDoRightSize(boolean b)
    {
    bDoRightSize=b;
    }
    public void setDelayLoad(boolean b)
    {
    bDelayLoad=b;
    }
        
    public void setShowMenuBar(boolean b)
    {
    bShowMenuBar=b;
    }
    /**
     * Needs getPage() to be non-null, so the table must already have a parent. A null area or a
     * missing key skips loading saved preferences, but the ajax handler, listener and menu item
     * are still registered. Each call adds them again.
     */
    public void setPreferencesStore(IArea area, String strKey) throws Exception
    {
    if(area!=null)
        {
        String str=area.get(strKey, null);
        if(str!=null) getColumnModel().setPreferences(str);
        }
    getPage().addAjax("TablePreferences_"+model.getModelName(), this);
    addListener(new PreferencesListener(this, area, strKey));
    MenuItem miPreferences=new MenuItem("Preferences");
    miPreferences.addOnClick(new ShowPreferences());
    getBookmark().add(miPreferences);
    }
    
    
    public TableModel getModel()
    {
    return model;
    }
    
    public TableColumnModel getColumnModel()
    {
    return colmodel;
    }
    
    public void setCaption(String str)
    {
    strCaption=str;
    }
    
    public String getCaption()
    {
    return strCaption;
    }

    /**
     * The horizontal layout wins over delayed loading. A delayed render writes only headers inside
     * a div named "ntable_" plus the model name.
     */
    public void write(PageContext pc, Writer os) throws IOException
    {
    if(bHorizontal)
        {
        writeHorizontally(pc, os, nHLabels, nHData);
        return;
        }
    
    if(bDelayLoad)
        {
        os.write("<div class=\"ntable_outlline\" name=\"ntable_"+model.getModelName()+"\">");
        writeAsTableI(pc,os,false);
        os.write("</div>\n");
        }    
    else writeAsTableI(pc,os,true);
    }


public void setWriteHorizontally(boolean b)
    {
    bHorizontal=b;
    }

public void setWriteHorizontally(int nHLabels, int nHData)
    {
    bHorizontal=true;
    this.nHLabels=nHLabels;
    this.nHData=nHData;
    }

/**
 * Registers the onload script and both data endpoints only when a page is reachable. Each such
 * call registers them again under the same keys.
 */
public void setParent(Container c)
    {
    super.setParent(c);
    
    if(getPage()!=null)
        {
        getPage().addOnLoad(new IScript() {
            public String getScript() {
                return "ntable_reload(\""+model.getModelName()+"\");";
            }});
        
        getPage().addGetFile("TableData_"+model.getModelName(), new IGetFile() {
            public void getFile(PageContext pc) throws Exception {
            writeAsTableI(pc, pc.getWriter(), true);
            }});

        // The ":bAll" suffix matches the key that the Show All menu script passes.
        getPage().addGetFile("TableData_"+model.getModelName()+":bAll", new IGetFile() {
            public void getFile(PageContext pc) throws Exception {
            bShowAll=true;
            writeAsTableI(pc, pc.getWriter(), true);
            }});
        }
    }
    

    public void writeAsTable(PageContext pc, Writer os) throws IOException
    {
    writeAsTableI(pc, os, true);
    }
    
    /**
     * When true, hidden columns are written with display:none instead of being skipped.
     */
    boolean bWriteHidden=false;
    protected void writeAsTableI(PageContext pc, Writer os, boolean bIncludeData) throws IOException
    {
    // Column right-sizing runs only when rows are rendered, after the model has been asked for its
    // row count.
    if(bIncludeData&&bDoRightSize)
        {
        model.getRowCount();
        getColumnModel().doRightSize();
        }

    menuCaption.setText(getCaption());
    // The row count and loading menus of the last render give way to this render's.
    for(Menu menu:alStateMenus) mbar.remove(menu);
    alStateMenus.clear();

    if(bIncludeData)
        {
        if(!bShowAll)
            {
            // Example with a cap of 200 and 350 rows: the bar gets a "200!" menu and, unless
            // bDontShowAll is set, a Show All menu. With 150 rows it shows "Count: 150". With zero
            // rows no count menu is added.
            if(nMaxRows>0&&model.getRowCount()>nMaxRows)
                {
                Menu menu=new Menu(""+nMaxRows+"!");
                mbar.add(menu);
                alStateMenus.add(menu);
            
                if(!this.bDontShowAll)
                    {
                    Menu showAll=new Menu("Show All");
                    showAll.addOnClick(new IScript() {
                    @Override
                    public String getScript() {
                    return "ntable_showall('"+model.getModelName()+":bAll');"; 
                    }});
                    mbar.add(showAll);
                    alStateMenus.add(showAll);
                    }
                }
            else if(model.getRowCount()>0)
                {
                String count="Count: "+model.getRowCount();
                // An exact count of 2000 gets a "!" appended.
                if(model.getRowCount()==2000) count=count+"!";
            
                Menu menu=new Menu(count);
                mbar.add(menu);
                alStateMenus.add(menu);
                }
            }
        model.getRowCount();
        }
    else
        {
        // Without data the caption shows only this menu, so the header-only table reads as
        // pending.
        Menu menu=new Menu("... LOADING ...");
        menu.setImage(new FontAwesome("fa-hourglass-half"));
        mbar.add(menu);
        alStateMenus.add(menu);
        }
    os.write("<table "+getIDAttributeSetter()+" "+getClassAttributeSetter()+" "+getStyleAttributeSetter()+">\n");
    
    os.write("  <caption>\n");
    mbar.write(pc, os);
    // Carries the model name in a hidden input marked with the ntableMN class.
    os.write("  <input type=\"hidden\" class=\"ntableMN\" value=\""+model.getModelName()+"\">\n");

    // These row and column counts are the ones post reads back to know how many cell fields to
    // look for.
    if(model.isEditable())
        {
        os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_Rows\" value=\""+model.getRowCount()+"\">\n");
        os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_Columns\" value=\""+model.getColumnCount()+"\">\n");
        }
    os.write("  </caption>\n");

    os.write(" <thead>\n");
    //***********************************************
    //*** C O L U M N      L A B E L S 
    os.write("  <tr>\n");
    // nColTable is the view position. It gives the hidden flag and the width, and getModelColumn
    // maps it to the model column used for the name and the COL_ class.
    for(int nColTable=0;nColTable<model.getColumnCount();nColTable++)
        {
        boolean bHidden=colmodel.isColumnHidden(nColTable);
        if(bHidden&&!bWriteHidden) continue;

        int nCol=colmodel.getModelColumn(nColTable);
        int nWidth=colmodel.getColumnWidth(nColTable);
        String strName=model.getColumnName(nCol);
        
        String strHidden="";
        if(bHidden) strHidden=";display:none";
        os.write("    <th class=\"COL_"+nCol+"\" style=\"width:"+nWidth+strHidden+"\">");
        os.write(NString.trim(strName));
        os.write("    </th>\n");
        }
    os.write("  </tr>\n");
    os.write(" </thead>\n");

    
    os.write(" <tbody>\n");
        if(bIncludeData)
        {
        int nRowEnd=model.getRowCount();
        // Example: 350 rows with a cap of 200 writes rows 0 to 199 unless bShowAll is set.
        if(nMaxRows>0&&nRowEnd>nMaxRows&&!bShowAll) nRowEnd=nMaxRows;
        for(int nRow=0;nRow<nRowEnd;nRow++)
            {
            IScript script=model.getRowLink(nRow);

            if(script==null)os.write("  <tr>\n");
            else os.write("  <tr onclick=\""+script.getScript()+";\">\n");

            // One update key per row, named like "Orders_R3_Key" for model "Orders" and row 3.
            // post passes it to setValueAt in place of the row index.
            if(model.isEditable()) os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_R"+nRow+"_Key\" value=\""+model.getRowUpdateKey(nRow)+"\">\n");
            for(int nCol=0;nCol<model.getColumnCount();nCol++)
                {
                boolean bHidden=colmodel.isColumnHidden(nCol);
                // Passes the view position; writeCell maps it to the model column itself.
                if(!bHidden||bWriteHidden) writeCell(os, nRow, nCol, 0);
                }
            os.write("  </tr>\n");
            }
        }

    os.write(" </tbody>\n");
    os.write("</table>\n");
    os.flush();
    }    

    

/**
 * Writes the transposed layout: one tr per view column, holding a header cell and then one cell
 * per row. No row cap applies. Hidden columns are not skipped; writeCell styles their cells
 * display:none. The caption is written only when bShowMenuBar is set, but the edit-count inputs
 * are always written for an editable model.
 */
public void writeHorizontally(PageContext pc, Writer os, int nHeaderWidth, int nDataWidth) throws IOException
{
model.getRowCount();

if(bDoRightSize) getColumnModel().doRightSize();
os.write("<table "+getIDAttributeSetter()+" "+getClassAttributeSetter()+" "+getStyleAttributeSetter()+">\n");

if(bShowMenuBar)
    {
    os.write("  <caption>\n");
    mbar.write(pc, os);
    os.write("  <input type=\"hidden\" class=\"ntableMN\" value=\""+model.getModelName()+"\">\n");

    if(model.isEditable())
        {
        os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_Rows\" value=\""+model.getRowCount()+"\">\n");
        os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_Columns\" value=\""+model.getColumnCount()+"\">\n");
        }
    os.write("  </caption>\n");
    }
else if(model.isEditable())
    {
    os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_Rows\" value=\""+model.getRowCount()+"\">\n");
    os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_Columns\" value=\""+model.getColumnCount()+"\">\n");
    }

for(int nCol=0;nCol<model.getColumnCount();nCol++)
    {
    os.write("  <tr>\n");    
    String strName=model.getColumnName(colmodel.getModelColumn(nCol));
    // The COL_ class here uses the view position, while the other layout uses the model column.
    os.write("    <th class=\"COL_"+nCol+"\">");
    os.write(strName);
    os.write("    </th>\n");
    for(int nRow=0;nRow<model.getRowCount();nRow++)
        {
        // Row keys are written only while the first column's row is emitted, so each key appears
        // once.
        if(nCol==0&&model.isEditable()) os.write("  <input type=\"hidden\" name=\""+model.getModelName()+"_R"+nRow+"_Key\" value=\""+model.getRowUpdateKey(nRow)+"\">\n");
        // A positive nDataWidth is passed to writeCell as nSetWidth.
        writeCell(os, nRow, nCol, nDataWidth);
        }
    
    os.write("  </tr>\n");
    }

os.write("</table>\n");
os.flush();
}


/**
 * nColTable is a view position, mapped to the model column for the renderer, the value and the
 * COL_ class. A positive nSetWidth replaces the column model's width. The renderer's HTML is
 * written exactly as returned.
 */
void writeCell(Writer os, int nRow, int nColTable, int nSetWidth) throws IOException
    {
    int nCol=colmodel.getModelColumn(nColTable);
    int nWidth=colmodel.getColumnWidth(nColTable);
    model.getColumnName(nCol);
    String strHidden="";
    if(colmodel.isColumnHidden(nColTable)) strHidden="style=\"display:none\"";
    if(nSetWidth>0) nWidth=nSetWidth;
    
 
    // A null column class uses cellDefault.
    TableCell cell=getCell(model.getColumnClass(nCol));
    // A cell is editable only when both the model and that cell allow it.
    boolean bEditable=model.isEditable()&&model.isCellEditable(nRow,nCol);
    String strHTML=cell.getTableCellHTML(this, model.getValueAt(nRow, nCol),
        bEditable, nRow, nCol);


    os.write("    <td class=\"COL_"+nCol+"\" "+strHidden+" >");
    os.write(strHTML);
    os.write("    </td>\n");
    }

    
/**
 * Creates the renderer through the class's no-argument constructor. On failure it logs the error
 * and caches cellDefault for that class.
 */
public TableCell getCell(Class c)
    {
    TableCell cell;
    if(c==null) cell=cellDefault;
    else
        {
        cell=hCell.get(c);
        if(cell==null)
            {
            try
                {
                cell=(TableCell) c.newInstance();
                } catch (InstantiationException | IllegalAccessException ex)
                {
                Debug.getInstance().log(ex);
                cell=cellDefault;
                }
            hCell.put(c,cell);
            }
        }
    return cell;
    }
    
/**
 * Reads the row and column counts that the render wrote, then the field named like "Orders_R0_C2"
 * for each cell. A value is written back only when the model calls the cell editable and the
 * column, looked up in the view by its name, is not hidden. The renderer converts the posted
 * string, and setValueAt receives the row's update key.
 */
public void post(PageContext pc)
    {
    if(model.isEditable())
        {
        model.getRowCount();
        
        String strRows=pc.getParameter(model.getModelName()+"_Rows");
        String strColumns=pc.getParameter(model.getModelName()+"_Columns");
        
        int nRows=valdetor.math.Integer.parse(strRows);
        int nColumns=valdetor.math.Integer.parse(strColumns);
        
        for(int nRow=0;nRow<nRows;nRow++)
            {
            String strRowUpdateKey=pc.getParameter(model.getModelName()+"_R"+nRow+"_Key");
            for(int nCol=0;nCol<nColumns;nCol++)
                {
                String strValue=pc.getParameter(model.getModelName()+"_R"+nRow+"_C"+nCol);
                if(model.isCellEditable(nRow, nCol)&&!colmodel.isColumnHidden(colmodel.getViewColumn(model.getColumnName(nCol))))
                    {
                    TableCell cell=getCell(model.getColumnClass(nCol));
                    Object o=cell.getTableCellValueFromPost(this,strValue,nRow,nCol);
                    model.setValueAt(o,strRowUpdateKey, nCol);
                    }
                }
            }
        }
    }

   
    
public void setUserObject(String str, Object o)
    {
    hUserObject.put(str,o);
    }
public Object getUserObject(String str)
    {
    return hUserObject.get(str);
    }

public void setMaxRows(int n)
    {
    nMaxRows=n;
    }

//============================================================= JSON-PROCESS

public JObject process(PageContext pc, JObject json) throws Exception
    {
    // F I L L - I N   P R E F E R E N C E S //
    getColumnModel().setPreferences(json);
    // Applies the posted column preferences first, then notifies listeners, so a saving listener
    // sees the updated column model. The reply is always {"save":1}.
    fireActionListenerEvent(ACTION_SAVE_COLUMN_PREFERENCES);
    
    return new JObject("{\"save\":1}");
    }

//============================================================ EVENT LISTENERS

public void addListener(EventListener l)
    {
    // The same listener can be added twice and is then notified twice.
    aListeners.add(l);
    }


public void removeListener(EventListener l)
    {
    aListeners.remove(l);
    }    

protected void fireActionListenerEvent(String str)
    {
    // Listeners run synchronously in order, and one that throws stops the rest.
    ActionEvent ae=new ActionEvent(this,str);
    Iterator ii=aListeners.iterator();
    while(ii.hasNext())
        {
        EventListener l=(EventListener) ii.next();
        l.processEvent(ae);
        }
    }

/**
 * Hides only the Show All menu. The cap still applies, and the ":bAll" endpoint stays registered.
 */
public void setDontShowAll(boolean b)
    {
    bDontShowAll=b;
    }
}
