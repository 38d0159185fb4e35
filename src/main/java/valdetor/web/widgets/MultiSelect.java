/*
 * Renders a captioned multi-value selector as an HTML table. Its cells hold a caption; a hidden
 * input with the model's values, an editable typing area and the list of selected items; and Clear
 * and optional Add buttons. Values come from an IMultiSelectModel, which post and setValues need
 * to be set. post splits the submitted string on ";" and passes each trimmed token to the model.
 * setParent, once a page is reachable, registers an Ajax file handler keyed by this component's
 * name and adds one shared MultiSelect_dialog to the page if none is there yet.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JPopupMenu;

import valdetor.iui.IMultiSelectModel;
import valdetor.iui.IMultiSelectModelWithBrowse;
import valdetor.util.Debug;
import valdetor.util.Internet;
import valdetor.util.NString;

public class MultiSelect  extends InputBase
    {

    /**
     * Source of the current values and selected items, and the target of post.
     */
    IMultiSelectModel dm;

    HashSet<String> alPredicates = new HashSet<>();
    boolean bAddNewLine = false;
    JPopupMenu popup;
    int nMaxPopupCount = 32;
    int nMinPopupMatch = 1;

    /**
     * The caption is kept in this label, which write places in its own cell.
     */
    Label lbl = new Label();
    Boolean bVertical = false;
    int nCaptionWidth;
    /**
     * Starts at 300 pixels wide. getWidth also falls back to 300 when the stored width is
     * negative.
     */
    public MultiSelect()
        {
        setWidth(300);
        }

    public void setMaxPopupCount(int count)
        {
        nMaxPopupCount = count;
        }
    public int getMaxPopupCount()
        {
        return nMaxPopupCount;
        }

    public void setMinPopupMatch(int match)
        {
        nMinPopupMatch = match;
        }

    public int getMinPopupMatch()
        {
        return nMinPopupMatch;
        }

    public void setModel(IMultiSelectModel dm)
        {
        this.dm = dm;
        }

    public IMultiSelectModel getModel()
        {
        return dm;
        }

    public void setCaption(String caption)
        {
        lbl.setValue(caption);
        }

    public String getCaption()
        {
        return lbl.stringValue();
        }

    public void setCaptionWidth(int nWidth)
        {
        nCaptionWidth = nWidth;
        }

    public void setCaptionFontSize(int fontSize)
        {
        lbl.setFontSize(fontSize);
        }

    public int getCaptionWidth()
        {
        return nCaptionWidth;
        }

    public void setCaptionColor(Color c)
        {
        lbl.setForeground(c);
        }

    public String getValues()
        {
        // Returns null without a model, after logging the component name.
        if (dm == null)
            {
            Debug.getInstance().log("Null model for LabeldMultiSelect: " + getName());
            return null;
            }
        return dm.getValues();
        }

    public void setValues(String values)
        {
        // Dereferences the model directly, so setModel must be called first.
        dm.setValues(values);
        }

    public void setAddNewLine(boolean bNewLine)
        {
        bAddNewLine = bNewLine;
        }
    public boolean getAddNewLine()
        {
        return bAddNewLine;
        }
    private String getLabelDivStyle()
        {
        String strStyle;
        // Example: a caption width of 120 gives " style='width: 120px'". Zero or a negative width
        // adds no style.
        if (nCaptionWidth > 0)
            strStyle = " style='width: " + nCaptionWidth + "px'";
        else
            strStyle = "";
        return strStyle;
        }

    @Override
    public void write(PageContext pc, Writer os) throws IOException
        {
        os.write("<table class='nms'>\n");
        // Vertical layout puts the caption in a row of its own and starts a new row for the input.
        // Horizontal layout keeps the caption cell in the same row.
        if (bVertical)
            {
            os.write("<tr>\n");
            os.write("<td>\n");
            lbl.write(pc, os);
            os.write("</td>\n");
            os.write("</tr>\n");
            os.write("<tr>\n");
            }
        else
            {
            os.write("<tr>\n");
            os.write("<td " + getLabelDivStyle() + ">\n");
            lbl.write(pc, os);
            os.write("</td>\n");
            }
        os.write("<td>\n");
        os.write("<div class=\"nms_outer\"");
        os.write(getAttributeSetters());
        os.write(getOnScripts());
        os.write(">\n");
        os.write("<input type=\"hidden\"");
        os.write(" name=\"" + getInputName() + "\"");
        // The hidden input is named by getInputName() and carries the model's values as the
        // submitted value.
        os.write(" value=\"" + Internet.normalize(getValues()) + "\"");
        os.write(">\n");
        // The editable area's id is the component name plus "-inner". Key presses call the
        // nms_key_type script.
        os.write("<div id='" + getName() + "-inner' class=\"nms_inner\" name=\"" + getName()
                + "\" contenteditable=\"true\" onkeyup=\"nms_key_type(this, event);\">\n");
        os.write("</div>\n");
        os.write("<div id='" + getName() + "-inner-saved' class=\"nms_inner_saved\" name=\"" + getName() + "-saved\">\n");
        if (dm == null)
            {
            Debug.getInstance().log("Null model for LabeldMultiSelect: " + getName());
            }
        else
            {
            // Each selected item is escaped, shown in bold and followed by "; ", with an optional
            // line break when bAddNewLine is set.
            ArrayList<String> al = dm.getSelectedList();
            if (al != null)
                {
                for (String strItem : al)
                    {
                    os.write("<span style='font-weight: bold'>");
                    os.write(eht(strItem));
                    os.write("</span>; ");
                    if (bAddNewLine)
                        os.write("<BR>");
                    }
                }
            }
        os.write("</div>\n");
        os.write("</div>\n");
        os.write("</td>\n");

        String strHV;
        // The layout picks the letter used in the button container's class names: vertical layout
        // also closes the row so the buttons get a row of their own.
        if (bVertical)
            {
            os.write("</tr>\n");
            strHV = "h";
            os.write("<tr>\n");
            }
        else
            strHV = "v";

        os.write("<td>\n");
        os.write("<div class='n" + strHV + "cp'>\n");
        // The Add button, which opens the shared dialog, appears only when the model implements
        // IMultiSelectModelWithBrowse. Clear always appears.
        if (dm instanceof IMultiSelectModelWithBrowse)
            {
            os.write(
                    "<div style=\"margin-bottom:8px\" class='n" + strHV + "c'>\n");
            os.write("<input type='button' id='" + getName() + "' style='cursor: pointer;'" + " class='nms_button' value='Add' onclick=\"event.stopPropagation();showMultiSelectDialog(this);return false;\">\n");
            os.write("</div>\n");
            }

        os.write("<div class='n" + strHV + "c'>\n");
        os.write("<input type='button' id='" + getName() + "' style='cursor: pointer;'" + " class='nms_button' value='Clear' onclick='event.stopPropagation();clearMultiSelect(this);return false;'>\n");
        os.write("</div>\n");
        os.write("</div>\n");
        os.write("</td>\n");
        os.write("</tr>\n");
        os.write("</table>\n");
        }

    @Override
    public void post(PageContext pc)
        {
        super.post(pc);
        String strValue = stringValue();
        // A blank value leaves the model untouched. Example: "Red; Blue" passes "Red" and then
        // "Blue" to addSelected.
        if (!NString.blank(strValue))
            {
            for (String strT : NString.tokenize(strValue, ";"))
                dm.addSelected(strT.trim());
            }
        }

    @Override
    public void setParent(Container c)
        {
        super.setParent(c);
        // Does nothing while the component is not yet reachable from a page.
        if (getPage() != null)
            {
            getPage().addGetFile("MultiSelect_" + getName(), new MultiSelect_Ajax(this));
            boolean bHaveMSDialog = false;
            // Scans the page's dialogs so that however many selectors attach, only one
            // MultiSelect_dialog is added.
            for (Dialog d : getPage().alDialogs)
                {
                if (d instanceof MultiSelect_dialog)
                    {
                    bHaveMSDialog = true;
                    break;
                    }
                }
            if (!bHaveMSDialog)
                {
                getPage().addDialog(new MultiSelect_dialog());
                }
            }
        }

    public void setVerticalLayout(boolean bVerticalLayout)
        {
        bVertical = bVerticalLayout;
        }

    @Override
    public int getWidth()
        {
        // A negative base width is reported as 300.
        if (super.getWidth() < 0)
            return 300;
        return super.getWidth();
        }

    }
