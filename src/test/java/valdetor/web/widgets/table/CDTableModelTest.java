/*
 * Tests CDTableModel with an in-memory ICDObject. It renders a Table from the model and checks the
 * row inputs, then posts form fields through Page.service with TestHttp. It checks that selection,
 * edited values, saves and password columns reach the caller's objects. Posted names follow the
 * pattern of the rendered HTML: Items_Rows, Items_Columns, Items_R{row}_Key and
 * Items_R{row}_C{col}.
 */
package valdetor.web.widgets.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import valdetor.cd.ICDObject;
import valdetor.web.widgets.Page;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.TableTest;
import valdetor.web.widgets.TestHttp;
import valdetor.web.widgets.table.columns.Password;
import valdetor.web.widgets.table.columns.Text;

public class CDTableModelTest
{
	/** A caller's object: values by name, keyed by "id", dirty once set, counting saves. */
	static class Item implements ICDObject
	{
		HashMap<String, Object> hm = new HashMap<>();
		boolean bDirty = false;
		int nSaves = 0;

		Item(String strID, String strName)
		{
			hm.put("id", strID);
			hm.put("name", strName);
		}

		public Object getByName(String strName) { return hm.get(strName); }
		public void setByName(String strName, Object oValue) { hm.put(strName, oValue); bDirty = true; }
		/**
		 * The only key field is "id", so row keys render and post as "id=1;" or "id=2;".
		 */
		public ArrayList<String> getKeys() { return new ArrayList<>(List.of("id")); }
		public boolean isDirty() { return bDirty; }
		/**
		 * A save counts once and clears the dirty flag; the save test expects only changed objects
		 * to be saved.
		 */
		public void save() { nSaves++; bDirty = false; }
	}

	@Test
	void cdModelShowsSelectsAndSavesCallerObjects() throws Exception
	{
		Item item1 = new Item("1", "One");
		Item item2 = new Item("2", "Two");
		CDTableModel model = new CDTableModel()
		{
			public ArrayList<ICDObject> getCDObjects() { return new ArrayList<>(List.of(item1, item2)); }
		};
		model.setModelName("Items");
		model.addColumn("name", "Name").setColumnClass(Text.class);
		model.addEditableColumn("qty").setColumnClass(Text.class);
		model.setSelectable(true);
		// The %id% placeholder is filled from each object's id, giving "edit?id=2" for the second
		// row.
		model.setRowLink("edit?id=%id%");

		String strHTML = TableTest.render(new Table(model));
		// Row 1 shows item2: the name column is read-only, qty is an editable text input, and
		// column C2 is the selection checkbox.
		assertTrue(strHTML.matches("(?s).*>Name </th> <th [^>]*>qty </th> <th [^>]*> </th>.*"
				+ "<tr onclick=\"location.href='edit\\?id=2';\"> <input type=\"hidden\" name=\"Items_R1_Key\" value=\"id=2;\">"
				+ " <td [^>]*><input type=\"text\" value=\"Two\" name=\"Items_R1_C0\" readonly.*"
				+ "name=\"Items_R1_C1\" autocomplete.*<input type=\"checkbox\" value=\"Y\" name=\"Items_R1_C2\">.*"), strHTML);

		Page page = new Page();
		page.getSection().add(new Table(model));
		// Row 0 posts qty "5" and ticks the checkbox; row 1 posts only its key, so item2 receives
		// no change.
		page.service(new TestHttp(null).param("Items_Rows", "2").param("Items_Columns", "3").param("Items_R0_Key", "id=1;")
				.param("Items_R0_C1", "5").param("Items_R0_C2", "Y").param("Items_R1_Key", "id=2;").context());
		// Only item1 was changed by the post, so only item1 should be saved.
		model.save();

		assertEquals(List.of(item1), model.getSelectedCDObjects());
		assertEquals("5", item1.getByName("qty"));
		assertEquals(1, item1.nSaves);
		assertEquals(0, item2.nSaves);
	}

	@Test
	void passwordColumnKeepsStoredPasswordsOutOfThePageAndUnchangedByAnEmptyPost() throws Exception
	{
		Item item1 = new Item("1", "One");
		item1.hm.put("pw", "secret");
		Item item2 = new Item("2", "Two");
		CDTableModel model = new CDTableModel()
		{
			public ArrayList<ICDObject> getCDObjects() { return new ArrayList<>(List.of(item1, item2)); }
		};
		model.setModelName("Items");
		model.setEditable(true);
		model.addEditableColumn("pw").setColumnClass(Password.class);

		String strHTML = TableTest.render(new Table(model));
		// The stored password must not appear anywhere in the HTML; the input is rendered with an
		// empty value.
		assertFalse(strHTML.contains("secret"), strHTML);
		assertTrue(strHTML.contains("<input type=\"password\" value=\"\" name=\"Items_R1_C0\""), strHTML);

		Page page = new Page();
		page.getSection().add(new Table(model));
		// Row 0 posts an empty password and row 1 posts "new". The empty post must leave the
		// stored value alone, while "new" replaces item2's value.
		page.service(new TestHttp(null).param("Items_Rows", "2").param("Items_Columns", "1").param("Items_R0_Key", "id=1;")
				.param("Items_R0_C0", "").param("Items_R1_Key", "id=2;").param("Items_R1_C0", "new").context());

		assertEquals("secret", item1.getByName("pw"));
		assertEquals("new", item2.getByName("pw"));
	}
}
