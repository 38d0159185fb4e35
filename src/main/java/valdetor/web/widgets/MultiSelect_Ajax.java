/*
 * Answers the multi-select widget's GetFile requests and picks the reply from the "request" query
 * value: "popup" gives type-ahead suggestions, "filters" gives the filter checkboxes, "find" gives
 * matching selectables and "title" gives the dialog title. Each reply is written straight to the
 * page writer as text or an HTML fragment. The filters, find and title requests write something
 * only when the widget's model also implements IMultiSelectModelWithBrowse. The popup request
 * works with the base model and, as a side effect, adds typed entries to its selection.
 */
package valdetor.web.widgets;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import valdetor.iui.IMultiSelectModelSelectable;
import valdetor.iui.IMultiSelectModelWithBrowse;
import valdetor.util.Internet;
import valdetor.util.NString;

public class MultiSelect_Ajax implements IGetFile
{
	/**
	 * Widget whose model (dm) and popup limits (nMinPopupMatch, nMaxPopupCount) the requests read.
	 */
	MultiSelect ms;
	public MultiSelect_Ajax(MultiSelect ms)
	{
		this.ms=ms;
	}
	
	@Override
	public void getFile(PageContext pc) throws Exception
	{
		String strRequest=pc.getQueryStringParsed().getValue("request");
		// A missing or unknown request value writes nothing, so the response body stays empty.
		if(strRequest!=null)
		{
			 switch (strRequest)
			 {
			case "popup":
				getPopupMenu(pc);
				break;
			case "filters":
				this.getFilterList(pc);
				break;
			case "find":
				this.getFindSelectables(pc);
				break;
			case "title":
				this.getTitle(pc);
				break;
			default:
				break;
			}
		}
	}
	
	void getTitle(PageContext pc) throws Exception
	{
		if(ms.dm instanceof IMultiSelectModelWithBrowse)
		{
			IMultiSelectModelWithBrowse mwb=(IMultiSelectModelWithBrowse)ms.dm;
			Writer wo=pc.getWriter();
			wo.write(mwb.getDialogTitle());
		}
	}
	void getFindSelectables(PageContext pc) throws Exception
	{
		if(ms.dm instanceof IMultiSelectModelWithBrowse)
		{
			IMultiSelectModelWithBrowse mwb=(IMultiSelectModelWithBrowse)ms.dm;

			
			//get filters
			ArrayList<String> alFilters=new ArrayList<>();
			// The value is split on commas first and each piece is URL-decoded afterwards; blank
			// pieces are dropped, so "a,,b" gives two filters.
			String strFilters=pc.getQueryStringParsed().getValue("filters");
			if(strFilters!=null)
			{
				for(String strFilter:NString.splitBy(strFilters, ','))
				{
					if(!NString.blank(strFilter))
					{
						alFilters.add(Internet.url_decode(strFilter));
					}
				}
			}
			
			String strFind=pc.getQueryStringParsed().getValue("find");
			if(strFind!=null)
			{
				// Turns the typed text into a prefix pattern: each '*' becomes '%' and a '%' is
				// appended, so "ab*c" becomes "ab%c%". A missing find value stays null and is
				// passed to getSimilar as null.
				strFind=Internet.url_decode(strFind).replace('*', '%')+"%";
			}
			List<IMultiSelectModelSelectable> alSelectables=mwb.getSimilar(alFilters, strFind);
			VerticalContainer vc=new VerticalContainer();
			for(IMultiSelectModelSelectable sel:alSelectables)
			{
				// Each match becomes a checkbox named "Selectable" followed by its non-blank
				// detail lines.
				vc.add(new MultiSelect_selectable(sel));
			}
			Writer wo=pc.getWriter();
			vc.write(pc, wo);
		}
	}
	void getFilterList(PageContext pc) throws Exception
	{
		if(ms.dm instanceof IMultiSelectModelWithBrowse)
		{
			IMultiSelectModelWithBrowse mwb=(IMultiSelectModelWithBrowse)ms.dm;
			List<String> alR=mwb.getFilterList();
			List<String> alSelected=mwb.getSelectedFilterList();
			VerticalContainer vc=new VerticalContainer();
			for(String strFilter:alR)
			{
				LabeledCheckBox cb=new LabeledCheckBox();
				cb.addCSSClass("nms_filter");
				cb.setName("Filter");
				cb.setCaption(strFilter);
				// Filters the model reports as selected come back pre-checked, and clicking any
				// checkbox runs the find script again.
				if(alSelected.contains(strFilter))
				{
					cb.setChecked(true);
				}
				cb.addOnClick(new IScript() 
				{
					@Override
					public String getScript()
					{
						return "goMultiSelectFind()";
					}
				});
				vc.add(cb);
			}
			Writer wo=pc.getWriter();
			vc.write(pc, wo);
		}
	}
	/**
	 * Escapes &, <, >, " and ' so suggestion text appears literally inside the table cell; null
	 * gives an empty string.
	 */
	private static String escapeHtml(String str)
	{
		if(str==null)
		{
			return "";
		}
		StringBuilder sb=new StringBuilder(str.length());
		for(int n=0;n<str.length();n++)
		{
			char ch=str.charAt(n);
			switch(ch)
			{
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(ch); break;
			}
		}
		return sb.toString();
	}
	void getPopupMenu(PageContext pc) throws Exception
	{
		Writer wo=pc.getWriter();
		String strPattern=pc.getQueryStringParsed().getValue("text");
		strPattern=Internet.url_decode(strPattern);
		// Blank text writes nothing.
		if(!NString.blank(strPattern))
		{
			// remove all Tags from text and then tokenize by ';';
			String strText=Internet.killTags(strPattern);
			// Trimmed entries go into a set, so a repeated entry is tried only once.
			HashSet<String> hsOnScreen=new HashSet<String>();
			for(String strT:NString.tokenize(strText, ";"))
			{
				strT=strT.trim();
			    hsOnScreen.add(strT);
			}
			// remove all existing selectables
			ArrayList<String> alR=ms.dm.getSelectedList();
			// Entries the model already lists as selected are dropped, so only new text reaches
			// addSelected.
			for(String strT:alR)
			{
				hsOnScreen.remove(strT);
			}
			
			// add missing
			boolean bAdded=false;
			String strNotFound=null;
			// Every remaining entry is offered to addSelected. When several entries fail, only the
			// one visited last is kept in strNotFound and drives the popup, and HashSet order is
			// unspecified.
			for(String strT:hsOnScreen)
			{
				bAdded=ms.dm.addSelected(strT.trim());
				if(!bAdded)
				{
					strNotFound=strT.trim();
				}
			}
			// show some options to select.
			if(!NString.blank(strNotFound))
			{
				// Shorter text gets no suggestions; with nMinPopupMatch 3, "ab" shows nothing.
				if(strNotFound.length()>=ms.nMinPopupMatch)
				{
					String strT=strNotFound.toUpperCase();
					boolean bOmit=false;
					// If the model allows omission, an "OMIT " prefix in any case, or a leading
					// "-", is stripped before the lookup and remembered. So "-smith" searches
					// "smith" and each suggestion is shown as "OMIT ...".
					if(ms.dm.getAllowOmit())
					{
						if(strT.startsWith("OMIT "))
						{
							strNotFound=strNotFound.substring(5).trim();
							bOmit=true;
						}
					}
					if(ms.dm.getAllowOmit())
					{
						if(strT.startsWith("-"))
						{
							strNotFound=strNotFound.substring(1).trim();
							bOmit=true;
						}
					}
					// At most nMaxPopupCount suggestions are requested; an empty list writes
					// nothing.
					ArrayList<String> al=ms.dm.getSimilarList(strNotFound, ms.nMaxPopupCount);
					if(!al.isEmpty())
					{
						wo.write("<div class='nms_popup_outer'>");
						
						wo.write("<table class='nms_popup'>");
						wo.write("<tbody>");
						boolean bFirst=true;
						for(String strI:al)
						{
							if(bOmit)
							{
								strI="OMIT "+strI;
							}
							// Only the first row gets the extra nms_popup_item_sel class.
							if(bFirst)
							{
								bFirst=false;
								wo.write("<tr><td class='nms_popup_item nms_popup_item_sel' onclick='nms_click(this)'>"+escapeHtml(strI)+"</td></tr>");
							}
							else
							{
								wo.write("<tr><td class='nms_popup_item' onclick='nms_click(this)'>"+escapeHtml(strI)+"</td></tr>");
							}
						}
						wo.write("</tbody>");
						wo.write("</table>");
						wo.write("</div>");
					}
				}
			}
		}
	}
}
