/*
 * Builds pages from layout, display, menu and dialog widgets, serves them through TestHttp and
 * checks the HTML for expected fragments. Other tests check that a MenuItem copy keeps its key
 * scripts, attributes, data key and margin, and that a posted tab value stays checked. They also
 * check that BorderContainer handles components with no region on render, ajax and post, and that
 * named CSS colours map to the expected AWT colours.
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * Job 7: layout and display widgets written through a page.
 */
public class WidgetsTest
{
	@Test
	public void testJob7LayoutAndDisplayWidgetsRender() throws Exception
	{
		Page pg = new Page();
		Container sec = pg.getSection();
		HorizontalContainer hc = new HorizontalContainer();
		hc.setContainerCaption("Row");
		sec.add(hc);
		sec.add(new VerticalContainer());
		GridContainer grid = new GridContainer();
		// Places the label in the grid by the two position arguments 1 and 2.
		grid.add(new Label("cell"), 1, 2);
		sec.add(grid);
		BorderContainer bc = new BorderContainer();
		bc.add(new Label("north"), BorderContainer.NORTH);
		bc.add(new Label("center"), BorderContainer.CENTER);
		sec.add(bc);
		BoxedArea box = new BoxedArea();
		box.add(new Label("boxed"));
		sec.add(box);
		BlockContainer block = new BlockContainer();
		block.add(new Label("block"));
		sec.add(block);
		HoverContainer hover = new HoverContainer();
		hover.add(new Label("fly"), HoverContainer.HOVER);
		sec.add(hover);
		ToggleContainer tog = new ToggleContainer();
		tog.setCaption("More");
		tog.getContent().add(new Label("hidden"));
		sec.add(tog);
		SelectableContainer sel = new SelectableContainer();
		sel.setName("sel");
		sec.add(sel);
		DMPairContainer dm = new DMPairContainer();
		dm.add(new Label("d"));
		dm.add(new Label("m"));
		sec.add(dm);
		Tabs tabs = new Tabs();
		tabs.setName("t");
		tabs.addTab(new Label("one"), "First");
		tabs.addTab(new Label("two"), "Second");
		sec.add(tabs);
		// GregorianCalendar counts months from zero, so month argument 2 shows as 03 in the
		// expected label text.
		Label lblDate = new Label(new GregorianCalendar(2024, 2, 5));
		Label lblMoney = new Label();
		// Formats as currency: 1234.5 is expected as "$1,234.50", with a grouping comma and two
		// decimals.
		lblMoney.setCurrency(new BigDecimal("1234.5"));
		Label lblPct = new Label();
		// 0.125 is expected as "12.5%", the value times 100 with a percent sign.
		lblPct.setPercent(new BigDecimal("0.125"));
		Link link = new Link("Docs");
		link.setHREF("docs.html");
		IFrame frame = new IFrame("f");
		frame.setHREF("frame.html");
		frame.setHeight(100);
		RawHtml raw = new RawHtml();
		raw.setHtml("<b>raw</b>");
		FontAwesome fa = new FontAwesome(FontAwesome.fa_check);
		fa.setSize(FontAwesome.SIZE_LG2);
		for (Component c : new Component[] { lblDate, lblMoney, lblPct, link, new Heading(2, "Title"), new Image("pic.png"), frame,
				raw, new HorizontalRule(), fa, new ResourceContent("valdetor/web/widgets/Snippet.html"), new ColorPicker("c") })
		{
			sec.add(c);
		}
		Menu menu = new Menu("Edit");
		menu.add(new MenuItem("Copy"));
		menu.add(new MenuSeparator());
		MenuBar bar = new MenuBar();
		bar.add(menu);
		pg.addMenuBar(bar);
		Question q = new Question("q", "Sure?");
		q.addButton("Yes");
		q.addCancelButton();
		pg.addDialog(q);

		// The User-Agent header comes from PageContextTest.IPHONE, and a null query means a plain
		// page request.
		String str = new TestHttp(null).header("User-Agent", PageContextTest.IPHONE).serve(pg);
		for (String strPart : new String[] { "class=\"nhcp nctrborder\"", "nctrborderlabel\" >Row</label>", "class=\"nvcp\"",
				"<table class=\"ngridc\">", "class=\"nbc_north\"", "class=\"nbc_center\"", "class=\"nboxed\"",
				"<div class=\"nhcb\">", "class=\"flyout\"", "hoverShowContent(this,'right');", "ntc_toggle(this)",
				"display: none", ">More</label>", "name=\"TF_sel\" value=\"N\"", "toggleSelectableContainer(this)",
				"class=\"ndm1\"", "class=\"ndm2\"", "class=\"ntabs\"", "value=\"First\"  checked=\"checked\"", ">Second</label>",
				">2024-03-05</label>", ">$1,234.50</label>", ">12.5%</label>", "href=\"docs.html\">Docs", "<H2>Title</H2>",
				"<img src=\"pic.png\"", "src=\"frame.html\"", "<b>raw</b>", "<hr  class=\"nhr\">", "<i class=\"fa fa-check fa-2x\"",
				"<p>snippet</p>", "<input type=\"color\" class=\"ncolor\" name=\"TF_c\" value=\"\">", "class=\"nmbar\"",
				"nmenuShow(this);", ">Copy</a>", "<hr>", "<H2>Sure?</H2>", "name=\"TF_q_Yes\"", "hideDialog('q')",
				"<div id=\"DoWait\"" })
		{
			// Each fragment is checked on its own, and the fragment itself is the failure message,
			// so a failure names what is missing.
			assertTrue(str.contains(strPart), strPart);
		}
	}

	@Test
	public void testCopiedScriptsMarginsCaptionAndResourceText() throws Exception
	{
		MenuItem mi = new MenuItem("Go");
		// Both handlers end up in a single onKeyPress attribute, each followed by a semicolon:
		// "a();b();".
		mi.addOnKeyPress(() -> "a()");
		mi.addOnEnterPress(() -> "b()");
		mi.addAttribute("title", "tip");
		mi.setHtmlDataKeyAttribute("data-key=\"k\"");
		mi.setMarginLeft(8);
		HorizontalContainer hc = new HorizontalContainer();
		hc.setContainerCaption("Old");
		// The second caption replaces the first; the assertion below checks that "Old" is gone.
		hc.setContainerCaption("New");
		// Adds a copy made by MenuItem's copy constructor, so the rendered link shows what the
		// copy kept from mi.
		hc.add(new MenuItem(mi));
		hc.add(new ResourceContent("valdetor/web/widgets/Snippet.html"));
		Page pg = new Page();
		pg.getSection().add(hc);
		String str = new TestHttp(null).serve(pg);
		assertTrue(str.contains("<a title=\"tip\" style=\"margin-left: 8px\" data-key=\"k\" onKeyPress=\"a();b();\">Go</a>"), str);
		assertTrue(str.contains("class=\"nhcp nctrborder\"") && str.contains(">New</label>") && !str.contains(">Old</label>"), str);
		// The non-ASCII character in the expected text checks that the resource text reaches the
		// output intact.
		assertTrue(str.contains("<p>café</p>"), str);
	}

	@Test
	public void testTabsKeepPostedTab() throws Exception
	{
		Tabs tabs = new Tabs();
		tabs.setName("t");
		Label lblSecond = new Label("two");
		tabs.addTab(new Label("one"), "First");
		tabs.addTab(lblSecond, "Second");
		Page pg = new Page();
		pg.getSection().add(tabs);
		// The parameter name joins "ntabs-" with the Tabs name "t"; its value picks the tab to
		// check.
		String str = new TestHttp(null).param("ntabs-t", "Second").serve(pg);
		assertTrue(str.contains("value=\"Second\"  checked=\"checked\""));
		assertFalse(str.contains("value=\"First\"  checked"));
	}

	@Test
	public void testBorderContainerRemovesAndListsUnplaced() throws Exception
	{
		BorderContainer bc = new BorderContainer();
		bc.setContainerCaption("Old caption");
		// Setting an empty caption removes the earlier one, so "Old caption" must not appear in
		// the output.
		bc.setContainerCaption("");
		Div div = new Div();
		div.setCSSID("free");
		div.add(new Label("inside"));
		bc.add(div);
		Page pg = new Page();
		pg.getSection().add(bc);
		assertFalse(new TestHttp(null).serve(pg).contains("Old caption"));
		// The div added with no region is still counted as the container's only component.
		assertEquals(1, bc.getComponentCount());
		// body() makes this a POST; the query asks for the component whose CSS id is "free", and
		// the answer starts with that div.
		String str = new TestHttp("ajax=&GetFromID=free").body("{}").serve(pg);
		assertTrue(str.startsWith("<div id=\"free\">") && str.contains("inside"), str);
	}

	@Test
	public void testBorderContainerPostsUnplacedAndCSSColours() throws Exception
	{
		BorderContainer bc = new BorderContainer();
		TextField tf = new TextField("free");
		bc.add(tf);
		Page pg = new Page();
		pg.getSection().add(bc);
		// The posted value reaches the text field even though it was added to the BorderContainer
		// with no region.
		new TestHttp(null).param("TF_free", "typed").serve(pg);
		assertEquals("typed", tf.stringValue());
		// Named colours are expected as these AWT colours, compared by RGB components.
		assertEquals(new java.awt.Color(0xff, 0x7f, 0x50), new Color("coral").getAWTColor());
		assertEquals(new java.awt.Color(0, 128, 0), new Color("green").getAWTColor());
	}
}
