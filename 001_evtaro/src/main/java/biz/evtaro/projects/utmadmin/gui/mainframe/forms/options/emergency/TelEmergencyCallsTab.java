/*
 * Builds the emergency-call table: setTableData fetches the stored emergency-call entries, the
 * service list, the telephone zones and the directions, then joins the ids to names. Each
 * resulting row stands for one service. It holds a short text of its first zone names, the full
 * set of zone ids, and a reference to one set of every service id that has an entry. Rows are
 * edited through TelEmergencyCallDialog. Removing a row sends the same service with an empty zone
 * list.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.emergency;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelEmergencyCalls;
import biz.evtaro.control.transport.urfa.functions.UrfaSetTelEmergencyCalls;
import biz.evtaro.control.transport.urfa.functions.UrfaTelDirectionsList;
import biz.evtaro.control.transport.urfa.functions.UrfaTelZonesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;

public class TelEmergencyCallsTab extends TabPanelWithTable {

    public TelEmergencyCallsTab() {
        setRefreshPermission(new int[]{86066});
        setEditPermission(new int[]{86066, 86067});
        setDeletePermission(new int[]{86067});
        setAddPermission(new int[]{86066, 86067});
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/emergency_24.png")));
    }

    @Override
    public String getTabName() {
        return "Emergency Calls";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getGroupName() {
        return "Options";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("service", "Service ID");
        columns.put("service_name", "Name");
        columns.put("zones", "Zones/Directions");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // Rows are built in the order the emergency-call reply returns its services; the service,
        // zone and direction lookups only supply names.
        Vector dataVector = new Vector();
        UrfaGetTelEmergencyCalls rpc = new UrfaGetTelEmergencyCalls(UrfaManagerImpl.getInstance());
        rpc.call();

        UrfaGetServicesList servRpc = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        servRpc.call();
        Map<Integer, String> servNames = new LinkedHashMap<Integer, String>();
        for (int i = 0; i < servRpc.getServicesCount(); i++) {
            servNames.put(servRpc.getServiceIdArray1()[i], servRpc.getServiceNameArray1()[i]);
        }
        // Every row stores this one set object, so each row can see all service ids that already
        // have an entry.
        Set<Integer> allServices = new HashSet<Integer>();
        for (int i = 0; i < rpc.getServiceCount(); i++) {
            allServices.add(rpc.getServiceIdArray1()[i]);
        }

        // Zones and directions share one id-to-name map. Directions are put in second, so a
        // direction whose id matches a zone id replaces that zone's name.
        Map<Integer, String> zoneNames = new LinkedHashMap<Integer, String>();

        UrfaTelZonesList zonesRpc = new UrfaTelZonesList(UrfaManagerImpl.getInstance());
        zonesRpc.call();
        for (int i = 0; i < zonesRpc.getZoneCount(); i++) {
            zoneNames.put(zonesRpc.getZoneIdArray1()[i], zonesRpc.getNameArray1()[i]);
        }

        UrfaTelDirectionsList dirRpc = new UrfaTelDirectionsList(UrfaManagerImpl.getInstance());
        dirRpc.call();
        for (int i = 0; i < dirRpc.getDirCount(); i++) {
            zoneNames.put(dirRpc.getDirIdArray1()[i], dirRpc.getDirNameArray1()[i]);
        }

        for (int i = 0; i < rpc.getServiceCount(); i++) {
            Map<String, Object> line = new LinkedHashMap();
            int servId = rpc.getServiceIdArray1()[i];
            // Service id 0 is the entry for all services: it shows the localized "All" label and a
            // "---" name, but keeps 0 as service_id for saving and removal.
            if (servId == 0) {
                line.put("service", resource.getString("All"));
                line.put("service_id", 0);
                line.put("service_name", "---");
            } else {
                line.put("service", servId);
                line.put("service_id", servId);
                if (servNames.get(servId) != null) {
                    line.put("service_name", servNames.get(servId));
                } else {
                    line.put("service_name", resource.getString("Unknown"));
                }
            }
            Set<Integer> selectedZones = new HashSet<Integer>();
            String nameField = "";
            // Only the first three ids feed the text, and the ellipsis is added when index 2 is
            // reached. For ids 5,7,9,11 named A,B,C,D the text is "A; B; C; ..."; 11 goes only
            // into the id set. Ids with no name are left out of the text but still kept in the
            // set.
            for (int j = 0; j < rpc.getZoneIdArray2()[i].length; j++) {
                if (j < 3) {
                    String name = zoneNames.get(rpc.getZoneIdArray2()[i][j]);
                    if (name != null) {
                        nameField += name + "; ";
                    }
                    if (j == 2) {
                        nameField += "...";
                    }
                }
                selectedZones.add(rpc.getZoneIdArray2()[i][j]);
            }
            line.put("zones", nameField);
            line.put("zone_id", selectedZones);
            line.put("all_services", allServices);
            dataVector.add(line);
        }
        return dataVector;
    }

    @Override
    public void removeItem(Map<String, Object> map) throws UrfaException {
        UrfaSetTelEmergencyCalls rpc = new UrfaSetTelEmergencyCalls(UrfaManagerImpl.getInstance());
        rpc.setServiceId((Integer) map.get("service_id"));
        rpc.setZoneCount(0);
        rpc.setZoneIdArray1(new int[]{});
        rpc.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> map) {
        return new TelEmergencyCallDialog(map);
    }
}
