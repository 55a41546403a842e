package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The telephone zones tab against the billing core's stand-in: each zone's row carries the ids of
 * its directions, which the zone's edit dialog starts from.
 */
public class MainTZTabTest {

	@Rule
	public CoreSession core = new CoreSession("0x10309 0x5052");

	@Before
	public void logIn() throws Exception {
		// UrfaTelZonesList: count, then id, supplier id, name, creation and update dates
		core.reply("10309", "int 2\n"
				+ "int 1\nint 0\nstring Local\nint 1600000000\nint 1600000000\n"
				+ "int 2\nint 0\nstring Long distance\nint 1600000000\nint 1600000000\n");
		// UrfaGetTelZones: count, then id, name, creation date and the direction ids
		core.reply("5052", "int 2\n"
				+ "int 2\nstring Long distance\nint 1600000000\nint 0\n"
				+ "int 1\nstring Local\nint 1600000000\nint 2\nint 11\nint 12\n");
		core.connect();
	}

	@Test
	public void eachZoneCarriesItsDirections() throws Exception {
		Vector<Map<String, Object>> rows = new MainTZTab().setTableData();
		assertEquals(2, rows.size());
		// Rows follow the zones list, so id 1 comes first. The second reply lists zone 2 first, so
		// direction ids must be matched by zone id, not by position.
		assertEquals(1, rows.get(0).get("id"));
		assertArrayEquals(new int[] { 11, 12 }, (int[]) rows.get(0).get("directions_id_array"));
		// A zone with no directions gets an empty array, not null.
		assertArrayEquals(new int[0], (int[]) rows.get(1).get("directions_id_array"));
	}
}
