package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import valdetor.web.widgets.scripts.AppendToList;
import valdetor.web.widgets.scripts.CloneComponent;
import valdetor.web.widgets.scripts.ComboBoxQuickEdit;
import valdetor.web.widgets.scripts.EnterPressesButton;
import valdetor.web.widgets.scripts.FormSubmit;
import valdetor.web.widgets.scripts.FormSubmitUsingAjax;
import valdetor.web.widgets.scripts.GoBack;
import valdetor.web.widgets.scripts.HideHoverContainer;
import valdetor.web.widgets.scripts.HideMenus;
import valdetor.web.widgets.scripts.LabelQuickTextEdit;
import valdetor.web.widgets.scripts.NavigateTo;
import valdetor.web.widgets.scripts.NavigateToNewWindow;
import valdetor.web.widgets.scripts.PostAndReload;
import valdetor.web.widgets.scripts.ShowHoverContainer;
import valdetor.web.widgets.scripts.ShowRelativeDatePopup;
import valdetor.web.widgets.scripts.ToggleClass;

/**
 * Job 9: the calls that the scripts (and the widgets) put in a page are functions that the client
 * file defines.
 */
public class ScriptsTest
{
	/** Names called in the page's on... handlers, leaving out member calls such as event.stopPropagation(). */
	static TreeSet<String> calledFunctions(String strHTML)
	{
		TreeSet<String> ts = new TreeSet<>();
		Matcher mHandler = Pattern.compile("\\son\\w+=(\"[^\"]*\"|'[^']*')", Pattern.CASE_INSENSITIVE).matcher(strHTML);
		while (mHandler.find())
		{
			Matcher mCall = Pattern.compile("(?<![\\w.$])([A-Za-z_]\\w*)\\s*\\(").matcher(mHandler.group(1));
			while (mCall.find())
			{
				if (!List.of("if", "for", "while", "switch", "function", "return").contains(mCall.group(1)))
				{
					ts.add(mCall.group(1));
				}
			}
		}
		return ts;
	}

	@Test
	public void testJob9ScriptCallsAreDefinedByClientFile() throws Exception
	{
		Page pg = new Page();
		Form form = new Form("save");
		form.setCSSID("frm");
		Div divTarget = new Div();
		divTarget.setCSSID("target");
		pg.getSection().add(form);
		pg.getSection().add(divTarget);
		Button btnSave = new Button("save", "Save");
		DateField df = new DateField("when");
		df.setQuickEdit("save", "Save");
		form.add(btnSave);
		form.add(df);
		Dialog dlg = new Dialog("dlgEdit");
		Form formDialog = new Form();
		formDialog.setCSSID("frmDlg");
		dlg.add(formDialog);
		pg.addDialog(dlg);
		IScript[] aScripts = { new AppendToList("list", "el"), new CloneComponent("t", "s"), new CloneComponent("t", "s", "2"),
				new ComboBoxQuickEdit(form), new EnterPressesButton(btnSave), new FormSubmit(form), new FormSubmitUsingAjax(form),
				new GoBack(), new HideHoverContainer(), new HideMenus(), new LabelQuickTextEdit(btnSave), new NavigateTo("a.html"),
				new NavigateToNewWindow("b.html"), new PostAndReload(form, divTarget), new PostAndReload(formDialog, divTarget),
				new ShowHoverContainer("left"), new ShowRelativeDatePopup(), new ToggleClass(divTarget, "on") };
		for (IScript script : aScripts)
		{
			Label lbl = new Label("x");
			lbl.addOnClick(script);
			form.add(lbl);
		}
		TreeSet<String> tsCalled = calledFunctions(new TestHttp(null).serve(pg));
		assertTrue(tsCalled.containsAll(List.of("appendTolist", "cloneComponent", "cloneComponentWithSequence", "ComboBoxQuickEdit",
				"clickButton", "submitFormUsingAjax", "hoverHideContent", "hideMenus", "LabelQuickTextEdit", "postAndReload",
				"postAndReloadAndClose", "hoverShowContent", "ncal_popup", "ncal_popup_relative", "hideDialog")), tsCalled.toString());

		String strJS;
		try (InputStream is = getClass().getResourceAsStream("/valdetor/web/js/valdetor-main.js"))
		{
			assertNotNull(is, "client file");
			strJS = new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
		for (String strName : tsCalled)
		{
			assertTrue(strJS.contains("function " + strName + "("), strName);
		}
	}

	@Test
	public void testScriptBranches()
	{
		Form form = new Form();
		Div div = new Div();
		assertEquals("alert('form and or target component does not have CSS IDs');", new PostAndReload(form, div).getScript());
		assertEquals("$(this).parent('FORM').submit();", new FormSubmit(form).getScript());
		assertEquals("submitFormUsingAjax($(this).parent('FORM'),'TF_go','Go');",
				new FormSubmitUsingAjax(form, "TF_go", "Go").getScript());
		form.setCSSID("f");
		div.setCSSID("d");
		assertEquals("postAndReload(this, 'f','d');", new PostAndReload(form, div).getScript());
		assertEquals("submitFormUsingAjax(document.getElementById('f'));", new FormSubmitUsingAjax(form).getScript());
		assertEquals("document.getElementById('f').submit();", new FormSubmit(form).getScript());
		assertEquals("(new ComboBoxQuickEdit('f','null','null',this)).commit();", new ComboBoxQuickEdit(form).getScript());
		assertEquals("location.href='a\\u0027b'", new NavigateTo("a'b").getScript());
		assertEquals("window.open('x?q=%22')", new NavigateToNewWindow("x?q=\"").getScript());
		DateField df = new DateField("d");
		df.setTimeVisible(false);
		df.setQuickEdit("go", "Go");
		assertEquals("ncal_popup(this,event,true,false).setQuickEdit('go','Go');", df.getOnClickScripts().get(0).getScript());
	}
}
