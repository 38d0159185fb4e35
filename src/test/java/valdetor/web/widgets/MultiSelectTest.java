/*
 * Drives a MultiSelect named fruit over two in-memory models. Fruits offers three names with
 * prefix search, and BrowsableFruits adds a dialog title, filters and a find that records its
 * arguments. Pages are served through TestHttp, and GetFile=MultiSelect_fruit queries reach the
 * widget's popup, title, filters and find answers. A model without browse support gets no Add
 * button and empty answers.
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import valdetor.iui.IMultiSelectModel;
import valdetor.iui.IMultiSelectModelSelectable;
import valdetor.iui.IMultiSelectModelWithBrowse;

/**
 * Job 8: a MultiSelect over a caller's model, and its MultiSelect_&lt;name&gt; GetFile requests.
 */
public class MultiSelectTest
{
	static class Fruits implements IMultiSelectModel
	{
		/**
		 * The selection starts with apple and is shared with the widget through getSelectedList.
		 */
		ArrayList<String> alSelected = new ArrayList<>(List.of("apple"));

		@Override
		public String getValues()
		{
			return String.join("; ", alSelected);
		}

		@Override
		public void setValues(String strValues)
		{
			// setValues only clears, so entries come back only through addSelected.
			alSelected.clear();
		}

		@Override
		public ArrayList<String> getSelectedList()
		{
			return alSelected;
		}

		@Override
		public boolean addSelected(String strValue)
		{
			// Names outside the three fruits are refused; a duplicate is not added again but still
			// counts as accepted.
			if (!List.of("apple", "apricot", "banana").contains(strValue))
			{
				return false;
			}
			if (!alSelected.contains(strValue))
			{
				alSelected.add(strValue);
			}
			return true;
		}

		@Override
		public boolean getAllowOmit()
		{
			return true;
		}

		@Override
		public ArrayList<String> getSimilarList(String strText, int nMaxCount)
		{
			ArrayList<String> al = new ArrayList<>();
			for (String str : List.of("apple", "apricot", "banana"))
			{
				// Matches by prefix and stops adding once nMaxCount is reached.
				if (str.startsWith(strText) && al.size() < nMaxCount)
				{
					al.add(str);
				}
			}
			return al;
		}
	}

	static class BrowsableFruits extends Fruits implements IMultiSelectModelWithBrowse
	{
		List<String> alFilters;
		/**
		 * Starts as unset, so a later null proves that find ran without any find text.
		 */
		String strFind = "unset";

		@Override
		public String getDialogTitle()
		{
			return "Pick fruit";
		}

		@Override
		public List<String> getFilterList()
		{
			return List.of("Red", "Yellow");
		}

		@Override
		public List<String> getSelectedFilterList()
		{
			return List.of("Red");
		}

		@Override
		public List<IMultiSelectModelSelectable> getSimilar(List<String> alFilters, String strFind)
		{
			// Records the arguments so tests can check how the widget parsed the query; the one
			// result has no second line.
			this.alFilters = alFilters;
			this.strFind = strFind;
			return List.of(new IMultiSelectModelSelectable()
			{
				@Override
				public String getHeadline()
				{
					return "apple";
				}

				@Override
				public String getLine1()
				{
					return "from the orchard";
				}

				@Override
				public String getLine2()
				{
					return null;
				}
			});
		}
	}

	static Page page(IMultiSelectModel model)
	{
		Page pg = new Page();
		MultiSelect ms = new MultiSelect();
		ms.setName("fruit");
		ms.setCaption("Fruit");
		ms.setModel(model);
		pg.getSection().add(ms);
		return pg;
	}

	static String getFile(IMultiSelectModel model, String strQuery) throws Exception
	{
		// The GetFile value routes the query to the widget named fruit on a fresh page.
		return new TestHttp("GetFile=MultiSelect_fruit&" + strQuery).serve(page(model));
	}

	@Test
	public void testJob8WritePostAndPopup() throws Exception
	{
		BrowsableFruits model = new BrowsableFruits();
		String str = new TestHttp(null).serve(page(model));
		for (String strPart : new String[] { "<input type=\"hidden\" name=\"TF_fruit\" value=\"apple\">",
				"<span style='font-weight: bold'>apple</span>; ", "nms_key_type(this, event);", "value='Add'",
				"showMultiSelectDialog(this)", "clearMultiSelect(this)", "id=\"MultiSelectDialog\"", "okMultiSelectAccept()",
				"goMultiSelectFind()" })
		{
			assertTrue(str.contains(strPart), strPart);
		}

		// Posting TF_fruit with two names leaves exactly those two selected.
		new TestHttp(null).param("TF_fruit", "apple; banana").serve(page(model));
		assertEquals(List.of("apple", "banana"), model.alSelected);

		// Removing banana makes it offerable again. The popup matches the last entry after the
		// semicolon with its tags ignored, and marks the first item selected.
		model.alSelected.remove("banana");
		assertEquals("<div class='nms_popup_outer'><table class='nms_popup'><tbody><tr><td class='nms_popup_item nms_popup_item_sel'"
				+ " onclick='nms_click(this)'>banana</td></tr></tbody></table></div>",
				getFile(model, "request=popup&text=apple%3B%20<b>ban</b>"));
		assertEquals("Pick fruit", getFile(model, "request=title"));
	}

	@Test
	public void testFiltersAndFind() throws Exception
	{
		BrowsableFruits model = new BrowsableFruits();
		String str = getFile(model, "request=filters");
		assertTrue(str.contains(">Red</label>") && str.contains(">Yellow</label>") && str.contains("goMultiSelectFind()"));
		// Only Red, the one selected filter, is checked.
		assertEquals(1, str.split(" checked ", -1).length - 1);

		str = getFile(model, "request=find&filters=Red,,Dark%2CRed&find=ap*le%20r");
		// Filters split on raw commas and empty ones are dropped, then %2C decodes inside an
		// entry. In the find text, * turns into % and a % is appended.
		assertEquals(List.of("Red", "Dark,Red"), model.alFilters);
		assertEquals("ap%le r%", model.strFind);
		assertTrue(str.contains("class=\"nvcp nms_selectable\"") && str.contains("name=\"TF_Selectable\"")
				&& str.contains(">apple</label>") && str.contains(">from the orchard</label>"));

		getFile(model, "request=find");
		// Without find or filters, the model gets null and an empty list.
		assertNull(model.strFind);
		assertTrue(model.alFilters.isEmpty());
	}

	@Test
	public void testPopupOmitPrefixesAndNothingForUnknown() throws Exception
	{
		Fruits model = new Fruits();
		// A leading - or Omit marks omission, so every prefix match is offered with OMIT and the
		// first one is marked selected.
		String str = getFile(model, "request=popup&text=-ap");
		assertTrue(str.contains("nms_popup_item_sel' onclick='nms_click(this)'>OMIT apple</td>"), str);
		assertTrue(str.contains("<td class='nms_popup_item' onclick='nms_click(this)'>OMIT apricot</td>"), str);
		assertTrue(getFile(model, "request=popup&text=Omit%20ban").contains(">OMIT banana</td>"));
		assertEquals("", getFile(model, "request=popup&text=kiwi"));
		// No match, a match that is already selected, no text and an unknown request all answer
		// empty.
		assertEquals("", getFile(model, "request=popup&text=apple"));
		assertEquals("", getFile(model, "request=popup"));
		assertEquals("", getFile(model, "request=other"));
	}

	@Test
	public void testModelWithoutBrowse() throws Exception
	{
		Fruits model = new Fruits();
		assertFalse(new TestHttp(null).serve(page(model)).contains("value='Add'"));
		assertEquals("", getFile(model, "request=title"));
		assertEquals("", getFile(model, "request=filters"));
		assertEquals("", getFile(model, "request=find&find=a"));
		MultiSelect ms = new MultiSelect();
		ms.setCaptionWidth(120);
		assertEquals(120, ms.getCaptionWidth());
	}
}
