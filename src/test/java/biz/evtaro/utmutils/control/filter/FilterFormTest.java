/*
 * Checks FilterForm.filter on a checkbox column. A condition row added to the form's search table
 * names a column by its caption, an operator word from the bundle and a Boolean value. filter then
 * narrows the table model's data to the rows that match. The form is built over the same rows the
 * test reads back through the table.
 */
package biz.evtaro.utmutils.control.filter;

import static org.junit.Assert.assertEquals;

import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * The filter panel of a report or list tab, over the rows the tab has read.
 */
public class FilterFormTest {

	private static Map<String, Object> row(String login, boolean blocked) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("login", login);
		row.put("blocked", blocked);
		return row;
	}

	@Test
	public void equalsOnACheckboxColumnKeepsTheMatchingRows() {
		TablePanelImpl table = new TablePanelImpl(getClass().getName(), true);
		table.getTableModel().addColumn("login", "Login", true, false);
		table.getTableModel().addColumn("blocked", "Blocked", true, false);
		Vector<Map<String, Object>> rows = new Vector<Map<String, Object>>();
		rows.add(row("ivanov", true));
		rows.add(row("petrov", false));
		FilterForm form = new FilterForm(table, rows);
		// as the value column's checkbox editor leaves it
		Map<String, Object> condition = new HashMap<String, Object>();
		// The field is the column's caption, Blocked, not its key, blocked.
		condition.put("field", "Blocked");
		// The operator must be the localised word the form compares against.
		condition.put("condition", Utils.getResource().getString("equals"));
		// A Boolean rather than the text true, as a checkbox editor stores it.
		condition.put("value", Boolean.TRUE);
		form.getCustomSearchTablePanel().getTableModel().addRow(condition);
		form.filter();
		// Only ivanov has blocked set to true, so petrov's row is filtered out.
		assertEquals(1, table.getTableModel().data.size());
		assertEquals("ivanov", table.getTableModel().data.get(0).get("login"));
	}
}
