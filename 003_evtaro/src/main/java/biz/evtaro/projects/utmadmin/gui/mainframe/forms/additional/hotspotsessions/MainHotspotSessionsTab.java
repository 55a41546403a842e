/*
 * Shows hotspot sessions fetched from the server as a table tab. getColumnNames fixes the column
 * keys and headers, and setTableData makes one remote URFA call. It then turns the call's parallel
 * arrays into one map per session, keyed by those same column keys. removeItem is empty and
 * getItemDialog returns null.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.hotspotsessions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaHotspotSessionsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * Hotspot Sessions tab
 *
 */
public class MainHotspotSessionsTab extends TabPanelWithTable {

	public MainHotspotSessionsTab() {
		super();
		setRefreshPermission(new int[]{
				17160
		});
	}

	/**
	 * Get Hotspot sessions tab name
	 */
	@Override
	public String getTabName() {
		return "Hotspot Sessions";
	}

	/**
	 * Get tab type
	 */
	@Override
	public int getTabType() {
		return 1;
	}

	/**
	 * Get Additional group name
	 */
	@Override
	public String getGroupName() {
		return "Additional features";
	}

	/**
	 * Get mode of tab
	 */
	@Override
	public int getMode() {
		return 2;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * biz.evtaro.utmutils.swing.tab.TabPanelWithTable#getColumnNames()
	 */
	@Override
	public Map<String, String> getColumnNames() {
		// LinkedHashMap keeps insertion order, so the table columns appear in the order of these
		// put calls. Each key must match a key that setTableData puts into its row maps.
		Map<String, String> names = new java.util.LinkedHashMap<String, String>();
		names.put("dhs_sess_id", "DHS session ID");
		names.put("nas_sess_id", "NAS Session ID");
		names.put("web_sess_id", "Web session ID");
		names.put("start_date", "Start date");
		names.put("end_date", "End date");
		names.put("slink_id", "Slink ID");
		names.put("ip", "IP");
		names.put("login", "Login");
		names.put("balance", "Balance");
		return names;
	}
    
    /*
	 * (non-Javadoc)
	 *
	 * @see
	 * biz.evtaro.utmutils.swing.tab.TabPanelWithTable#setTableData()
	 */
	@Override
	public Vector<Map<String, Object>> setTableData() throws UrfaException {
		UrfaHotspotSessionsList function = new UrfaHotspotSessionsList(UrfaManagerImpl.getInstance());
		// The call must finish before the getters below are read, since they return its results.
		function.call();

		Vector<Map<String, Object>> array = new Vector<Map<String, Object>>();
		
		// Index i picks the same session from every parallel array, so each array is expected to
		// hold at least getSessCount entries.
		for (int i = 0 ; i < function.getSessCount() ; i++) {
			Map<String, Object> item = new java.util.HashMap<String, Object>();
			item.put("dhs_sess_id", function.getDhsSessId1()[i]);
			item.put("nas_sess_id", function.getNasSessId1()[i]);
			item.put("web_sess_id", function.getWebSessId1()[i]);
			// The server gives times in seconds and Date wants milliseconds. The 1000L literal
			// makes the product a long, so 2000000000 seconds becomes 2000000000000 ms without int
			// overflow.
			item.put("start_date", new Date(function.getStartDate1()[i]*1000L));
			item.put("end_date", new Date(function.getEndDate1()[i]*1000L));
			item.put("slink_id", function.getSlinkId1()[i]);
			// The raw IP value is turned into text by Resolve.ip_toString, so this column holds a
			// string.
			item.put("ip", Resolve.ip_toString(function.getIp1()[i]));
			item.put("login", function.getLogin1()[i]);
			item.put("balance", function.getBanalce1()[i]);
			array.add(item);
		}
		
		return array;
	}

	@Override
	public void removeItem(Map<String, Object> row) throws UrfaException {
		
	}

	@Override
	public DFModel getItemDialog(Map<String, Object> item) {
		return null;
	}

}
