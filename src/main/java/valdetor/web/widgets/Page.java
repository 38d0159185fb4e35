/*
 * Serves one web page. It holds the page's content sections, dialogs and stylesheet and script
 * lists, plus registries that map request keys to ajax handlers, file providers and forms. service
 * routes each request: a JSON body with an "ajax" value goes to the matching IAjax handler.
 * Otherwise buildPage runs, and then one of three things happens: a single component found by CSS
 * ID is written, a registered IGetFile answers, or the whole page is set up and written. Setup
 * runs prePost, post, the form sub action and adjustAfterPost in that order, and serviceDone
 * follows each request that completes. Subclasses fill in the protected hooks, and the generic
 * Container add and remove methods throw.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import valdetor.json.JObject;
import valdetor.util.Debug;
import valdetor.util.Internet;
import valdetor.util.NString;
import valdetor.web.widgets.page.PageWriter;
import valdetor.web.widgets.table.TableXLSWriter;

public class Page extends Container
{
	// Architecture - javascript
	ArrayList<String> alCSS=new ArrayList<String>();
	/**
	 * Script paths, kept in the order they were added; the constructor puts the library entries
	 * ahead of the main ones.
	 */
	ArrayList<String> alJS=new ArrayList<String>();
	// Top Level Components
	String strTitle;
	MenuBar mbarCurrent;
	/**
	 * Default section, created lazily by getSection; removeSection refuses to remove it.
	 */
	Container cSectionCurrent;
	ArrayList<IMeta> alMeta=new ArrayList<IMeta>();
	/**
	 * Top-level containers in display order; menu bars and sections both live in this list.
	 */
	protected ArrayList<Container> alContent=new ArrayList<Container>();
	ArrayList<Dialog> alDialogs=new ArrayList<Dialog>();
	/**
	 * Registries keyed by request value; registering the same key again replaces the earlier
	 * entry.
	 */
	HashMap<String,IAjax> hAjax=new HashMap<String,IAjax>();
	HashMap<String,IGetFile> hGetFile=new HashMap<String,IGetFile>();
	HashMap<String,Form> hsForms=new HashMap<String,Form>();
	ArrayList<IScript> alOnLoad=new ArrayList<IScript>();
	/**
	 * Stays null until the first appendHeaderScript, so getHeaderScript returns null rather than
	 * an empty string when nothing was added.
	 */
	StringBuilder sbHeaderScript=null;
	// Work data
	Component cmpHit=null;
	String strRedirect=null;
	boolean bWrite=true;	// by default, will write when service is called.
	
	// page util
	DoWait dlgDoWait;
	public TablePreferences tablePreferences;
	
	public Page()
	{
		alCSS.add("lib/fontawesome/css/font-awesome.min.css");
		alJS.add("lib/jquery/jquery.min.js");
		
		alCSS.add("css/valdetor-main.css");
		alJS.add("js/valdetor-main.js");

		tablePreferences=new TablePreferences();
		// Every page registers the table preferences and wait dialogs plus the TableGetXLSX ajax
		// handler, and the icons the widgets ask for with ?GetFile=.
		this.addDialog(tablePreferences);
		this.addAjax("TableGetXLSX", new TableXLSWriter());
		for(String strIcon:new String[]{"TOGGLE_SELECTED.svg","TOGGLE_UNSELECTED.svg","EYE_HIDE.svg","NAVIGATION_RIGHT.svg"})
		{
			this.addGetFile(strIcon, new ResourceGetFile("/valdetor/web/widgets/icons/"+strIcon));
		}

		dlgDoWait=new DoWait();
		this.addDialog(dlgDoWait);

	}
	
	public void addCSS(String strCSS){alCSS.add(strCSS);}
	public void removeCSS(String path){alCSS.remove(path);}
	public ArrayList<String> getCSS(){return alCSS;}
	
	public void appendHeaderScript(String strScript)
	{
		if(sbHeaderScript==null)
		{
			sbHeaderScript=new StringBuilder();
		}
		sbHeaderScript.append(strScript);
	}
	public String getHeaderScript()
	{
		return (sbHeaderScript==null)?null:sbHeaderScript.toString();
	}
	
	public void addJS(String strJS){alJS.add(strJS);}
	public ArrayList<String> getJS(){return alJS;}
	
	public IScript getDoWaitShowScript()
	{
		return dlgDoWait.getShowScript();
	}
	public IScript getDoWaitCloseScript()
	{
		return dlgDoWait.getCloseScript();
	}
	
	
	public void setTitle(String title){strTitle=title;}
	public String getTitle(){return strTitle;}
	
	public void addOnLoad(IScript s){alOnLoad.add(s);}
	public ArrayList<IScript> getOnLoad(){return alOnLoad;}

	public void addMeta(IMeta meta){alMeta.add(meta);}
	public ArrayList<IMeta> getMeta(){return alMeta;}
	
	public void addDialog(Dialog dlg){alDialogs.add(dlg);dlg.setParent(this);}
	public void removeDialog(Dialog dlg){if(dlg!=null){if(alDialogs!=null){alDialogs.remove(dlg);} dlg.setParent(null);}}
	/**
	 * Returns a shallow copy, so callers can change the returned list without changing the page's
	 * own dialog list.
	 */
	public ArrayList<Dialog> getDialogs(){return (ArrayList<Dialog>) alDialogs.clone();}
	
	/**
	 * Forms are looked up by their sub action; if two forms share a sub action, only the later one
	 * stays registered.
	 */
	public void registerForm(Form f){hsForms.put(f.getSubAction(), f);}
	public Form getForm(String strSubAction)
	{
		return hsForms.get(strSubAction);
	}
	
	/**
	 * On the first call this creates a Div with CSS ID "section" and appends it after whatever
	 * content exists at that moment.
	 */
	public Container getSection()
	{
		if(cSectionCurrent==null)
		{
			cSectionCurrent=new Div();
			cSectionCurrent.setCSSID("section");
			alContent.add(cSectionCurrent);
			cSectionCurrent.setParent(this);
		}
		return cSectionCurrent;
	}
	public void addSection(Container c)
	{
		// A container that already has a parent is refused and only logged, so it never ends up
		// listed twice.
		if(c.getParent()==null)
		{
			c.setParent(this);
			alContent.add(c);
		}
		else
		{
			Debug.getInstance().log("Error: container already assgined a parent.");
		}
	}
	/**
	 * The parent is cleared only when the container was actually in the list and is not the
	 * default section.
	 */
	public void removeSection(Container c){if(c!=cSectionCurrent&&alContent.remove(c)){c.setParent(null);}}

	public ArrayList<Container> getContent(){return alContent;}
	
	public void addMenuBar(MenuBar bar)
	{
		// Inserts after the last menu bar already present, or first when there is none; content
		// [MenuBar, Div, MenuBar, Div] gives position 3.
		int nPos=0;
		for(int n=0;n<alContent.size();n++)
		{
			if(alContent.get(n) instanceof MenuBar)
			{
				nPos=n+1;
			}
		}
		alContent.add(nPos, bar);
		bar.setParent(this);
	}
	/**
	 * Always inserts at the front, and the new bar becomes the one getMenuBar returns; getMenuBar
	 * creates and installs an empty bar on its first call.
	 */
	public void setMenuBar(MenuBar bar){alContent.add(0,bar);mbarCurrent=bar;mbarCurrent.setParent(this);}
	public MenuBar getMenuBar(){if(mbarCurrent==null){setMenuBar(new MenuBar());}return mbarCurrent;}
	
	
	
	@Override
	public void post(PageContext pc)
	{
		// Content containers receive post before the dialogs do.
		for(Container c:alContent)
		{
			c.post(pc);
		}
		for(Dialog dlg:alDialogs)
		{
			dlg.post(pc);
		}
	}
	
	public void addAjax(String strLU,IAjax ajax){hAjax.put(strLU, ajax);}
	public void addGetFile(String strLU,IGetFile igf){hGetFile.put(strLU, igf);}
	public IGetFile getGetFile(String strLU){return hGetFile.get(strLU);}
	public boolean hasGetFile(String strLU){return hGetFile.containsKey(strLU);}
	
	private static final String API_REQUEST_KEY = "ajax";
	private static final String GET_FROM_ID_REQUEST_KEY = "GetFromID";
	private static final String GET_FILE_REQUEST_KEY = "GetFile";
	
	/**
	 * called to process all http requests
	 */
	public void service(PageContext pc) throws Exception 
	{
		
		// The API check comes first, so a request with a JSON body and an "ajax" value never
		// reaches the UI path, even if it also names GetFile or GetFromID.
		if(isApiRequest(pc))
		{
			serviceAPI(pc);
		}
		else
		{
			serviceUI(pc);
		}
		// Runs after either path, but not when that path throws.
		serviceDone(pc);
	}
	
	/**
	 * called to process api requests
	 */
	protected void serviceAPI(PageContext pc) throws Exception
	{
		JObject jsonRC=null;
		String apiRequest=getApiRequest(pc);
			// An unknown key, or a handler that returns null, produces the response body "?".
			IAjax ajax=hAjax.get(apiRequest);
			if(ajax!=null)
			{
				jsonRC=ajax.process(pc, pc.getJSON());
			}
			else
			{
				Debug.getInstance().log("COULD NOT FILE ajax="+apiRequest+". NOTHING HAPPENED.");
			}
			String strRC="?";
	    	if(jsonRC!=null)
	    	{
	    		strRC=jsonRC.getJSON();
	    	}
	    	pc.getWriter().append(strRC);
	}
	
	/**
	 * called to process ui requests
	 */
	protected void serviceUI(PageContext pc) throws Exception
	{
		// buildPage runs on every UI request, GetFile ones included, before any routing.
		buildPage(pc);

		if(isGetFromIDRequest(pc))
		{
			// Like the API path, GetFromID also needs a JSON body. The full setup still runs so
			// that posted values are applied, but only the matching component is written.
			this.doMinSetup(pc);
			if(bWrite)
			{
				Component cmp=getComponentWithID(getGetFromIDRequest(pc));
		    	if(cmp!=null)
		    	{
		    		try(PrintWriter pw=pc.getWriter())
		    		{
		    			cmp.write(pc, pw);
		    			pw.flush();
		    		}
		    	}
			}
	    }
	    else if(isGetFileRequest(pc))
	    {
	    	// GetFile requests skip doMinSetup entirely. The name is URL-decoded before the
	    	// lookup, so the icons registered in the constructor match their plain file names.
	    	String strGetFile=Internet.url_decode(getGetFileRequest(pc));

	    	IGetFile igf=hGetFile.get(strGetFile);
	    	if(igf!=null)
	    	{
	    		igf.getFile(pc);
	    	}
	    	else
	    	{
				Debug.getInstance().log("COULD NOT FILE GetFile="+strGetFile+". NOTHING HAPPENED.");
	    	}
	    }
		else
	    {
	    	doMinSetup(pc);
	    	// Calling setDontWrite(true) during setup suppresses output, so neither a redirect nor
	    	// the page is sent.
	    	if(bWrite)
	    	{
	    		write(pc);
	    	}
	    }
	}
	
	public void doMinSetup(PageContext pc) throws Exception
	{
		// order: prePost, post, doSubAction, adjustAfterPost
		prePost(pc);
		post(pc);
		doSubAction(pc);
		adjustAfterPost(pc);
	}
	
	/**
	 * Searches depth-first, content before dialogs, and returns the first component whose CSS ID
	 * matches, or null when none does. The search starts from alContent and alDialogs because
	 * Page's own getComponents throws.
	 */
	public Component getComponentWithID(String strID)
	{
		Component cmpR=null;
		for(Container cntrT:alContent)
		{
			cmpR=getComponentWithID(cntrT,strID);
			if(cmpR!=null)
			{
				break;
			}
		}
		if(cmpR==null)
		{
			for(Dialog dlgT:alDialogs)
			{
				cmpR=getComponentWithID(dlgT,strID);
				if(cmpR!=null)
				{
					break;
				}
			}
		}
		return cmpR;
	}
	public Component getComponentWithID(Component cmp, String strID)
	{
		Component cmpR=null;
		if(NString.equals(cmp.getCSSID(), strID))
		{
			cmpR=cmp;
		}
		else
		{
			if(cmp instanceof Container)
			{
				Container cntr=(Container)cmp;
				for(Component cmpT:cntr.getComponents())
				{
					cmpR=getComponentWithID(cmpT,strID);
					if(cmpR!=null)
					{
						break;
					}
				}
			}
		}
		return cmpR;
	}
	
	
	
	/**
	 * Uses the same order and first-match rule as getComponentWithID, but compares component
	 * names.
	 */
	public Component getComponentWithName(String strName)
	{
		Component cmpR=null;
		for(Container cntrT:alContent)
		{
			cmpR=getComponentWithName(cntrT,strName);
			if(cmpR!=null)
			{
				break;
			}
		}
		if(cmpR==null)
		{
			for(Dialog dlgT:alDialogs)
			{
				cmpR=getComponentWithName(dlgT,strName);
				if(cmpR!=null)
				{
					break;
				}
			}
		}
		return cmpR;
	}
	public Component getComponentWithName(Component cmp, String strName)
	{
		Component cmpR=null;
		if(NString.equals(cmp.getName(), strName))
		{
			cmpR=cmp;
		}
		else
		{
			if(cmp instanceof Container)
			{
				Container cntr=(Container)cmp;
				for(Component cmpT:cntr.getComponents())
				{
					cmpR=getComponentWithName(cmpT,strName);
					if(cmpR!=null)
					{
						break;
					}
				}
			}
		}
		return cmpR;
	}

	
	
	/**
	 * Empty hooks for subclasses: buildPage runs before request routing, while prePost and
	 * adjustAfterPost come before and after post and the sub action.
	 */
	protected void prePost(PageContext pc) throws Exception {}
	protected void serviceDone(PageContext pc){}
	protected void buildPage(PageContext pc) throws Exception
	{
	}
	protected void adjustAfterPost(PageContext pc) throws Exception
	{
	}
	
	public void setRedirect(String strURL){strRedirect=strURL;}
	public String getRedirect(){return strRedirect;}

	public void setDontWrite(boolean bDontWrite){bWrite=!bDontWrite;}
	public boolean getDontWrite(){return !bWrite;}
	
	public void sendNotSupportedBrowser(PageContext pc) throws Exception
	{
		// When the resource is missing, nothing is written.
		URL url=this.getClass().getResource("/valdetor/web/widgets/NotSupported.html");
		if(url!=null)
		{
			try(Reader r=new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))
			{
				try(PrintWriter pw=pc.getWriter())
				{
					StringBuilder sb=new StringBuilder();
					// Reads the UTF-8 text char by char up to the end of the stream. "$Application"
					// is replaced with the page title.
					for(int ch=r.read();ch>=0;ch=r.read())
					{
						sb.append((char)ch);
					}
					String strError=sb.toString();
					strError=NString.replace(strError, "$Application", strTitle);
					pw.append(strError);
				}
			}
		}
		
	}
	
	public void write(PageContext pc) throws Exception
	{
		// An unsupported browser gets the fallback page even when a redirect is set, and nothing
		// is written once a file has already been sent.
		if(!pc.isSupportedBrowser())
		{
			sendNotSupportedBrowser(pc);
		}
		else if(!pc.didSendFile())
		{
			if(NString.blank(strRedirect))
			{
				try(PrintWriter pw=pc.getWriter())
				{
					this.write(pc, pw);
				}
			}
			else
			{
				String strTarget=strRedirect;
				if(!strTarget.toLowerCase().startsWith("http"))
				{
					strTarget=pc.getRequestURL()+strTarget;
				}
				pc.sendRedirect(strTarget);
			}
		}
	}

	/**
	 * Makes doSubAction run at most once per Page instance; nothing here resets the flag, so later
	 * calls, even in later requests, do nothing.
	 */
	boolean bDidSubActions=false;
	public void doSubAction(PageContext pc) throws Exception
	{
		if(!bDidSubActions)
		{
			bDidSubActions=true;
			// Only a form registered under the SubAction parameter's value is called; blank or
			// unknown values are ignored.
			String strSubAction=pc.getParameter("SubAction");
			if(!NString.blank(strSubAction))
			{
				Form f=this.getForm(strSubAction);
				if(f!=null)
				{
					f.doSubAction(pc);
				}
			}
		}
	}

	IPageWriter pageWriter=null;
	public void setPageWriter(IPageWriter pageWriter)
	{
		this.pageWriter=pageWriter;
	}
	
	boolean bTranslate=false;
	
	@Override
	public void write(PageContext pc, Writer writer) throws IOException
	{
		// The default PageWriter is created on the first write and then kept. The translate flag
		// is pushed on every write, so a later setTranslatePage still takes effect.
		if(pageWriter==null)
		{
			pageWriter=new PageWriter(this);
		}
		pageWriter.setTranslate(bTranslate);
		pageWriter.write(pc,writer);
	}
	
	public void setHitComponent(Component cmp){cmpHit=cmp;}
	public Component getHitComponent(){return cmpHit;}
	
	
	@Override
	public void add(Component c)
	{
		// Content goes in through addSection, addMenuBar and addDialog; each of these inherited
		// container methods throws.
		throw new UnsupportedOperationException("Not allowed on Page.");
	}

	@Override
	public void add(Component c,Object o)
	{
		throw new UnsupportedOperationException("Not allowed on Page.");
	}

	@Override
	public void remove(Component c)
	{
		throw new UnsupportedOperationException("Not allowed on Page.");
	}

	@Override
	public void removeAll()
	{
		throw new UnsupportedOperationException("Not allowed on Page.");
	}
	
	@Override
	public int getComponentCount()
	{
		throw new UnsupportedOperationException("Not allowed on Page.");
	}
	
	@Override
	public Component[] getComponents()
	{
		throw new UnsupportedOperationException("Not allowed on Page.");
	}
	
	private boolean isApiRequest(PageContext pc) throws Exception 
	{
        // Needs both an "ajax" query value and a JSON body; if getJSON throws, the exception
        // propagates out of service.
        return pc.getJSON() != null && !NString.isBlank(getApiRequest(pc));
    }
	
	private String getApiRequest(PageContext pc) {
        return pc.getQueryStringParsed().getValue(API_REQUEST_KEY);
    }
	
	private boolean isGetFromIDRequest(PageContext pc) throws Exception
	{
		return pc.getJSON() != null && !NString.isBlank(getGetFromIDRequest(pc));
	}
	
	private String getGetFromIDRequest(PageContext pc)
	{
		return pc.getQueryStringParsed().getValue(GET_FROM_ID_REQUEST_KEY);
	}
	
	
	private boolean isGetFileRequest(PageContext pc) 
	{
        // Unlike the other two routes, GetFile needs no JSON body.
        return !NString.isBlank(getGetFileRequest(pc));
    }
	private String getGetFileRequest(PageContext pc) 
	{
        return pc.getQueryStringParsed().getValue(GET_FILE_REQUEST_KEY);
    }
	
	public void setTranslatePage(boolean bTranslate)
	{
		this.bTranslate=bTranslate;
	}
	

}
