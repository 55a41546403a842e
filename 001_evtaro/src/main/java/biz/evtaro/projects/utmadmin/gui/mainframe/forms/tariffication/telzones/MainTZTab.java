/*
 * Swing tab that lists telephone zones for the tariffication group, optionally narrowed by an id
 * filter. setTableData fetches the zone list and the zones with their directions in two server
 * calls, joins them by zone id, and builds one row map per zone; the row keys are the column keys
 * from getColumnNames plus "directions_id_array". removeItem deletes a zone by its row id, and
 * getItemDialog opens a ZoneForm on the selected row map.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelZones;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveTelZone;
import biz.evtaro.control.transport.urfa.functions.UrfaTelZonesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.IdFilter;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainTZTab extends TabPanelWithTable {
	/**
	 * Stays null until setIdFilter is called; while it is null, every zone is listed.
	 */
	private IdFilter idFilter;
	
    public MainTZTab(){
    	super();
    	setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_zones_24.png")));
    	setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_zones.png")));
    	setRefreshPermission(new int[]{66311, 66313});
    	setAddPermission(new int[]{66307});
    	setReadPermission(new int[]{66313});
    	setEditPermission(new int[]{66308});
    	setDeletePermission(new int[]{66309});
    	idFilter = null;
    }

	public void setIdFilter(IdFilter idFilter) {
		this.idFilter = idFilter;
	}
	
	@Override
	public int getTabType() {
		return 1;
	}

	@Override
	protected boolean useFilter() {
		return true;
	}
	
	@Override
	public String getHelpTarget() {
		return "zone";
	}
	
	@Override
	public String getTabName() {
		return "Telephone Zones";
	}

	@Override
	public String getGroupName() {
		return "Tariffication";
	}

	@Override
	public int getMode() {
		return 0x01;
	}

	@Override
	public Map<String, String> getColumnNames() {
		// LinkedHashMap keeps insertion order, so the columns appear in this order; each key must
		// match a key that setTableData puts into the row maps.
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("id", "ID");
		r.put("name", "Name");
		r.put("created_on", "Created on");
		r.put("updated_on", "Updated on");
		r.put("supplier_id", "Supplier id");
		return r;
	}

	@Override
	public Vector<Map<String, Object>> setTableData() throws UrfaException {
		Map<String, Object> map;
        Vector<Map<String, Object>> vec_tzs = new Vector<Map<String, Object>>();
		UrfaTelZonesList tzl = new UrfaTelZonesList(UrfaManagerImpl.getInstance());
		tzl.call();
		// ZoneForm edits a zone's directions from "directions_id_array", which this list doesn't
		// hold; the zones with their directions give it.
		UrfaGetTelZones zones = new UrfaGetTelZones(UrfaManagerImpl.getInstance());
		zones.call();
		Map<Integer, int[]> zoneDirections = new HashMap<Integer, int[]>();
		for (int i = 0; i < zones.getZonesCount(); i++) {
			// If a zone id appears twice, the later directions array replaces the earlier one. A
			// listed zone with no entry here gets null for "directions_id_array".
			zoneDirections.put(zones.getId1()[i], zones.getDirsId2()[i]);
		}
		for (int i = 0; i < tzl.getZoneCount(); i++) {
			map = new HashMap<String, Object>();
			if(idFilter==null || !idFilter.skip(tzl.getZoneIdArray1()[i])) {
				map.put("id", tzl.getZoneIdArray1()[i]);
				map.put("name", tzl.getNameArray1()[i]);
				// The server timestamps are seconds, and Date expects milliseconds; the long
				// literal keeps the product in long, e.g. 1,500,000,000 s becomes
				// 1,500,000,000,000 ms, which an int cannot hold.
				map.put("created_on", new Date(tzl.getCreateDateArray1()[i] * 1000L));
				map.put("updated_on", new Date(tzl.getUpdateDateArray1()[i] * 1000L));
				map.put("supplier_id", tzl.getSupplierIdArray1()[i]);
				map.put("directions_id_array", zoneDirections.get(tzl.getZoneIdArray1()[i]));
				vec_tzs.add(map);
			}
		}
        return vec_tzs;
	}

	@Override
	public void removeItem(Map<String, Object> item) throws UrfaException {
		UrfaRemoveTelZone tz;
		tz = new UrfaRemoveTelZone(UrfaManagerImpl.getInstance());
		// The cast relies on the "id" value that setTableData stored for this row.
		tz.setZoneId((Integer) item.get("id"));
        tz.call();
        // A negative id after the call is taken to mean the zone is still in use. This is only
        // logged, so the method still returns normally.
        if(tz.getZoneId()<0) log.log(1, resource.getString("Telephone zone")+" "+item.get("name")+" "+resource.getString("is used"));
	}

	@Override
	public DFModel getItemDialog(Map<String, Object> item) {
		// The dialog gets the whole row map, including the directions joined in setTableData.
		return new ZoneForm(item);
	}
}
