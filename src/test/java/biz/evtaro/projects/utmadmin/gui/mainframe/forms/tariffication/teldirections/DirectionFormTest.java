package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

/**
 * A direction's edit dialog opened on a row of the directions tab, against the billing core's
 * stand-in. Needs a display (a dialog); the pom runs it with LoginDialogTest.
 */
public class DirectionFormTest {

	@Rule
	public CoreSession core = new CoreSession("0x10309 0x1031d 0x1031e 0x5052 0x505a");

	@Test
	public void editKeepsTheDirectionsPrefix() throws Exception {
		// UrfaTelDirectionsList: count, then id, zone, supplier, name, calling and called prefix, dates
		core.reply("1031d", "int 1\nint 3\nint 0\nint 0\nstring Moscow city\nstring\nstring 495\nint 0\nint 0\n");
		core.connect();
		// The row is built by the tab itself, so the form is tested with the keys the tab really
		// produces.
		Map<String, Object> row = new MainTDTab().setTableData().get(0);
		DirectionForm form = new DirectionForm(row);
		form.loadInfo();
		form.saveInfo();
		// The edit sends the id, the called prefix and the name. The empty calling prefix is not
		// part of the call.
		assertEquals("0x505a int 3 string \"495\" string \"Moscow city\"", core.sent("0x505a"));
	}
}
