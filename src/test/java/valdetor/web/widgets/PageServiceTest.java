package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import valdetor.json.JObject;
import valdetor.web.widgets.meta.NoIndex;
import valdetor.web.widgets.meta.ViewPort;
import valdetor.web.widgets.page.TemplatePageWriter;

/**
 * Jobs 1 to 5 of the widget framework, each through Page.service, and the rules they rest on.
 */
public class PageServiceTest
{
	static final String IE11 = "Mozilla/5.0 (Windows NT 10.0; WOW64; Trident/7.0; rv:11.0) like Gecko";

	/** A page as a servlet author builds it on each request. */
	static class ShopPage extends Page
	{
		@Override
		protected void buildPage(PageContext pc)
		{
			setTitle("Shop");
			addCSS("css/shop.css");
			addJS("js/shop.js");
			addMeta(new NoIndex());
			addMeta(new ViewPort());
			appendHeaderScript("var nShop=1;\n");
			addOnLoad(() -> "startShop()");
			Menu menu = new Menu("File");
			menu.add(new MenuItem("Open", "open.html"));
			getMenuBar().add(menu);
			getSection().add(new Label("Welcome"));
			Dialog dlg = new Dialog("dlgAbout");
			dlg.setTitle("About");
			addDialog(dlg);
		}
	}

	@Test
	public void testJob1RendersFullPage() throws Exception
	{
		String str = new TestHttp(null).serve(new ShopPage());
		assertTrue(str.startsWith("<html translate=\"no\">\n<head>\n"));
		for (String strPart : new String[] { "<title>Shop</title>", "href=\"css/valdetor-main.css\"", "href=\"css/shop.css\"",
				"src=\"js/valdetor-main.js\"", "src=\"js/shop.js\"", "<meta name=\"robots\" content=\"noindex\">",
				"<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\"/>",
				"<script >\nvar nShop=1;\nfunction valdetor_on_load(){\nstartShop();\n}\n</script>",
				"<body onload=\"valdetor_on_load();\">", "class=\"nmbar\"", ">Open</a>", "id=\"section\"", "Welcome",
				"class=\"ndialog\"", "<h>About</h>" })
		{
			assertTrue(str.contains(strPart), strPart);
		}
		assertTrue(str.indexOf("nmbar") < str.indexOf("Welcome") && str.indexOf("Welcome") < str.indexOf("dlgAbout"));
		assertTrue(str.endsWith("</body>\n</html>\n"));
	}

	@Test
	public void testTemplatePageWriterPlaceholders() throws Exception
	{
		Page pg = new ShopPage();
		pg.setPageWriter(new TemplatePageWriter(pg,
				"<html><head>{{page_head}}</head><body {{page_body_onload}}>{a}{{page_body}}{{unknown}}</body></html>"));
		String str = new TestHttp(null).serve(pg);
		assertTrue(str.startsWith("<html><head><link rel=\"preload\""));
		assertTrue(str.contains("<title>Shop</title>\n</head><body onload=\"valdetor_on_load();\">{a}<div  class=\"nmbar\">"));
		assertTrue(str.endsWith("</div>\n</body></html>"));
	}

	@Test
	public void testSectionAddedAgainAndRightTopMenu() throws Exception
	{
		PageSimple pg = new PageSimple();
		pg.getRightTopMenu();
		Div div = new Div();
		div.add(new Label("Back"));
		pg.addSection(div);
		pg.removeSection(div);
		pg.addSection(div);
		String str = new TestHttp(null).serve(pg);
		assertTrue(str.contains("<div class=\"login\">") && str.contains(">Back</label>"), str);
	}

	@Test
	public void testJob2FormPostReadsInputsHitAndSubAction() throws Exception
	{
		ArrayList<Component> alSubAction = new ArrayList<>();
		Form form = new Form("save")
		{
			@Override
			public void doSubAction(PageContext pc)
			{
				alSubAction.add(getPage().getHitComponent());
			}
		};
		TextField tf = new TextField("t");
		PasswordField pw = new PasswordField("pw");
		HiddenField hf = new HiddenField("h");
		TextArea ta = new TextArea("ta", "");
		CheckBox cb = new CheckBox("cb");
		RadioButton rb = new RadioButton("rb");
		StarCheckBox star = new StarCheckBox("star");
		ToggleCheckBox tog = new ToggleCheckBox("tog");
		ComboBox cmb = new ComboBox("cmb");
		cmb.addItem("a");
		cmb.addItem("b");
		DateField df = new DateField("d");
		df.setTimeVisible(false);
		ColorPicker cp = new ColorPicker("col");
		LabeledTextField ltf = new LabeledTextField("lt", "Name");
		LabeledNumberField lnf = new LabeledNumberField("num", "Count");
		LabeledCurrencyField lcf = new LabeledCurrencyField("cur", "Amount");
		LabeledPercentageField lpf = new LabeledPercentageField("pct", "Rate");
		LabeledPassword lpw = new LabeledPassword("lpw", "Password");
		LabeledCheckBox lcb = new LabeledCheckBox("lcb", "Agree");
		LabeledRadioButton lrb = new LabeledRadioButton("lrb", "Pick");
		LabeledToggleCheckBox ltog = new LabeledToggleCheckBox("ltog", "On");
		LabeledComboBox lcmb = new LabeledComboBox("lcmb", "Size");
		lcmb.addItem("S");
		LabeledDateField ldf = new LabeledDateField("ldf", "When");
		ldf.setTimeVisible(false);
		LabeledColorPicker lcp = new LabeledColorPicker("lcol", "Colour");
		Button btnSave = new Button("save", "Save");
		Button btnCancel = new Button("cancel", "Cancel");
		for (Component c : new Component[] { tf, pw, hf, ta, cb, rb, star, tog, cmb, df, cp, ltf, lnf, lcf, lpf, lpw, lcb, lrb,
				ltog, lcmb, ldf, lcp, btnSave, btnCancel })
		{
			form.add(c);
		}
		Page pg = new Page();
		pg.addSection(form);

		TestHttp http = new TestHttp(null);
		http.param("SubAction", "save").param("TF_t", "text").param("TF_pw", "secret").param("TF_h", "hidden")
				.param("TF_ta", "line1\nline2").param("TF_cb", "N").param("TF_cb", "Y").param("TF_rb", "N").param("TF_rb", "Y")
				.param("TF_star", "Y").param("TF_tog", "Y").param("TF_cmb", "b").param("TF_d", "03/04/2021")
				.param("TF_col", "#ff0000").param("TF_lt", "Ann").param("TF_num", "42").param("TF_cur", "$1,234.50")
				.param("TF_pct", "12.5%").param("TF_lpw", "pw2").param("TF_lcb", "N").param("TF_lcb", "Y").param("TF_lrb", "N")
				.param("TF_lrb", "Y").param("TF_ltog", "Y").param("TF_lcmb", "S").param("TF_ldf", "2021-12-31")
				.param("TF_lcol", "#00ff00").param("TF_save", "Save");
		http.strMethod = "POST";
		http.serve(pg);

		assertEquals("text", tf.stringValue());
		assertEquals("secret", pw.stringValue());
		assertEquals("hidden", hf.stringValue());
		assertEquals("line1\nline2", ta.stringValue());
		assertTrue(cb.isChecked() && rb.isChecked() && star.isChecked() && tog.isChecked());
		assertEquals("b", cmb.stringValue());
		assertEquals("2021-03-04", df.stringValue());
		assertEquals("#ff0000", cp.stringValue());
		assertEquals("Ann", ltf.stringValue());
		assertEquals(42, lnf.intValue());
		assertEquals("1234.50", lcf.bdValue().toPlainString());
		assertEquals("12.5", lpf.bdValue().toPlainString());
		assertEquals("pw2", lpw.stringValue());
		assertTrue(lcb.isChecked() && lrb.isChecked() && ltog.isChecked());
		assertEquals("S", lcmb.stringValue());
		assertEquals("2021-12-31", ldf.stringValue());
		assertEquals("#00ff00", lcp.stringValue());
		assertTrue(btnSave.wasHit());
		assertFalse(btnCancel.wasHit());
		assertSame(btnSave, pg.getHitComponent());
		assertEquals(1, alSubAction.size());
		assertSame(btnSave, alSubAction.get(0));
	}

	@Test
	public void testImageAndMenusBecomeHitComponent() throws Exception
	{
		Image img = new Image("go.png");
		img.setName("go");
		img.setType("submit");
		MenuItem mi = new MenuItem("Delete");
		mi.setName("del");
		mi.setType("submit");
		Menu menu = new Menu("Edit");
		menu.setName("edit");
		menu.setType("submit");
		menu.add(mi);
		MenuBar bar = new MenuBar();
		bar.add(menu);
		Page pg = new Page();
		pg.addMenuBar(bar);
		Form form = new Form();
		form.add(img);
		pg.addSection(form);

		String[] astrParams = { "TF_go", "TF_del", "TF_edit" };
		Component[] acHit = { img, mi, menu };
		for (int n = 0; n < astrParams.length; n++)
		{
			pg.setHitComponent(null);
			TestHttp http = new TestHttp(null).param(astrParams[n], "");
			String str = http.serve(pg);
			assertSame(acHit[n], pg.getHitComponent(), astrParams[n]);
			assertTrue(str.contains("<button type=\"submit\" name=\"" + astrParams[n] + "\""), astrParams[n]);
		}
	}

	@Test
	public void testSuffixedImageAndCopiedMenuAreHit() throws Exception
	{
		Image img = new Image("go.png");
		img.setName("go");
		img.setType("submit");
		img.setInputNameSuffix("_2");
		MenuItem mi = new MenuItem("Delete");
		mi.setName("del");
		mi.setType("submit");
		Menu sub = new Menu("More");
		sub.setSubMenu(true);
		sub.add(new MenuItem("Paste"));
		Menu menu = new Menu("Edit");
		menu.setName("edit");
		menu.setType("submit");
		menu.setMenuID("mEdit");
		menu.add(mi);
		menu.add(sub);
		Menu menuCopy = new Menu(menu);
		MenuBar bar = new MenuBar();
		bar.add(menuCopy);
		Page pg = new Page();
		pg.addMenuBar(bar);
		Form form = new Form();
		form.add(img);
		pg.addSection(form);

		String str = new TestHttp(null).param("TF_edit", "").serve(pg);
		assertSame(menuCopy, pg.getHitComponent());
		for (String strPart : new String[] { "<button type=\"submit\" name=\"TF_go_2\"", "<button type=\"submit\" name=\"TF_edit\"",
				"<ul id=\"mEdit\" class=\"nmenuhide\"", "<button type=\"submit\" name=\"TF_del\"", "class=\"nsubmenuhide\"" })
		{
			assertTrue(str.contains(strPart), strPart);
		}
	}

	@Test
	public void testEscapedButtonValueAndSetterScriptCheckedY() throws Exception
	{
		Form form = new Form();
		TextArea ta = new TextArea("ta", "");
		RadioButton rb = new RadioButton("rb");
		CheckBox cb = new CheckBox("cb");
		Button btn = new Button("go", "Go");
		btn.addOnClick(ta.getValueSetterScript("it's"));
		for (Component c : new Component[] { ta, rb, cb, btn })
		{
			form.add(c);
		}
		Page pg = new Page();
		pg.addSection(form);
		String str = new TestHttp(null).param("TF_go", "Go <b>").param("TF_rb", "Y").param("TF_cb", "Y").serve(pg);
		assertTrue(str.contains("value=\"Go &lt;b&gt;\""), str);
		assertTrue(str.contains(".value='it\\u0027s';"), str);
		assertTrue(rb.isChecked() && cb.isChecked());

		DateField df = new DateField("d");
		df.setValue("2021-03-04 10:30:00");
		pg = new Page();
		pg.getSection().add(df);
		assertTrue(new TestHttp(null).serve(pg).contains("value=\"2021-03-04 10:30:00\""));
	}

	@Test
	public void testJob3AjaxAndTypeAhead() throws Exception
	{
		Page pg = new Page();
		pg.addAjax("sum", (pc, jo) ->
		{
			JObject joR = new JObject();
			joR.set("Sum", Integer.parseInt(jo.getStringForKey("A")) + Integer.parseInt(jo.getStringForKey("B")));
			return joR;
		});
		assertEquals("{\"Sum\":5}", new TestHttp("ajax=sum").body("{\"A\":2,\"B\":\"3\"}").serve(pg));

		Page pgCTF = new Page();
		ComboTextField ctf = new ComboTextField("fruit");
		ctf.setModel(pgCTF, new ComboTextFieldModel()
		{
			@Override
			public String getModelName()
			{
				return "Fruit";
			}

			@Override
			public ArrayList<String> getMatching(String strUser)
			{
				ArrayList<String> al = new ArrayList<>();
				for (String str : new String[] { "apple", "banana", "apricot" })
				{
					if (str.startsWith(strUser))
					{
						al.add(str);
					}
				}
				return al;
			}
		});
		assertEquals("{\"User\":\"ap\",\"Matching\":[{\"Text\":\"apple\"},{\"Text\":\"apricot\"}]}",
				new TestHttp("ajax=CTF_Fruit").body("{\"User\":\"ap\"}").serve(pgCTF));
	}

	@Test
	public void testAjaxWithoutHandlerAnswersQuestionMark() throws Exception
	{
		assertEquals("?", new TestHttp("ajax=none").body("{}").serve(new Page()));
	}

	@Test
	public void testJob4PartialRenderAndFileRequest() throws Exception
	{
		Page pg = new Page();
		Div div = new Div();
		div.setCSSID("box");
		div.add(new Label("inside"));
		pg.getSection().add(div);
		pg.getSection().add(new Label("outside"));
		pg.addGetFile("report.csv", pc -> pc.sendWithFileName("a,b\n".getBytes(), "report.csv"));

		String str = new TestHttp("ajax=&GetFromID=box").body("{}").serve(pg);
		assertTrue(str.startsWith("<div id=\"box\">") && str.contains("inside"), str);
		assertFalse(str.contains("outside") || str.contains("<html"));

		TestHttp http = new TestHttp("GetFile=report.csv");
		assertEquals("a,b\n", http.serve(pg));
		assertEquals("application/csv; filename=report.csv", http.strContentType);
		assertEquals(4, http.nContentLength);
		assertEquals("attachment; filename=report.csv", http.hmRespHeaders.get("content-disposition"));
	}

	@Test
	public void testPartialRenderPostsJsonBodyFirst() throws Exception
	{
		Page pg = new Page();
		Form form = new Form();
		form.setCSSID("frm");
		TextField tf = new TextField("t");
		CheckBox cb = new CheckBox("cb");
		form.add(tf);
		form.add(cb);
		pg.getSection().add(form);
		String str = new TestHttp("ajax=&GetFromID=frm").body("{\"TF_t\":\"typed\",\"TF_cb\":\"checked\"}").serve(pg);
		assertEquals("typed", tf.stringValue());
		assertTrue(cb.isChecked());
		assertTrue(str.contains("value=\"typed\""));
	}

	@Test
	public void testJob5RedirectDontWriteAndNotSupported() throws Exception
	{
		Page pg = new Page();
		pg.setRedirect("list");
		TestHttp http = new TestHttp(null);
		assertEquals("", http.serve(pg));
		assertEquals("http://127.0.0.1/app/pagelist", http.strRedirect);

		pg = new Page();
		pg.setDontWrite(true);
		http = new TestHttp(null);
		assertEquals("", http.serve(pg));
		assertNull(http.strRedirect);

		pg = new ShopPage();
		String str = new TestHttp(null).header("User-Agent", IE11).serve(pg);
		assertTrue(str.contains("Shop") && !str.contains("$Application") && !str.contains("nmbar"), str);
	}

	@Test
	public void testAbsoluteRedirectIsKept() throws Exception
	{
		Page pg = new Page();
		pg.setRedirect("HTTPS://127.0.0.1/other");
		TestHttp http = new TestHttp(null);
		http.serve(pg);
		assertEquals("HTTPS://127.0.0.1/other", http.strRedirect);
	}
}
