/*
 * Builds the rows of a read-only statistics table. The first row is collector id 0, labelled
 * "System", and each traffic collector the server lists adds one row after it, each row from its
 * own stats call. setTableData drives the flow, and getStats turns one call's answers into a row
 * map whose keys match those in getColumnNames. An UrfaException from the list call or from any
 * stats call leaves setTableData at once, so no partial list is returned.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.statistic;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetStats;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTrafficCollectorsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Read-only tab with the core's counters per traffic collector (the core itself as collector 0):
 * status, uptime, events and errors, in all and since the last query.
 */
public class MainStatisticTab extends TabPanelWithTable {
    public MainStatisticTab() {
        // Registers permission 71 as the one the tab's refresh needs.
        setRefreshPermission(new int[]{71});
    }

    public int getTabType() {
        return 1;
    }

    public String getTabName() {
        return "Statistic";
    }

    public String getGroupName() {
        return "Additional features";
    }

    public int getMode() {
        return 2;
    }

    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps the columns in the order they are put here. Each key must be one
        // that getStats puts into a row, or that column has no value to show.
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("id", "ID");
        m.put("name", "Name");
        m.put("status", "Status");
        m.put("uptime", "Uptime");
        m.put("uptime_last", "Uptime (last)");
        m.put("events", "Events");
        m.put("events_last", "Events (last)");
        m.put("errors", "Errors");
        m.put("errors_last", "Errors (last)");
        return m;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> v = new Vector<Map<String, Object>>();
        // The System row is fetched before the collector list is requested. A failing stats call
        // for it ends the refresh before any list call is made.
        v.add(getStats(0, "System"));
        UrfaGetTrafficCollectorsList collectors = new UrfaGetTrafficCollectorsList(UrfaManagerImpl.getInstance());
        collectors.call();
        for (int i = 0; i < collectors.getSize(); i++) {
            // Row i takes the i-th entry of the getId1 and getName1 arrays, for each i below
            // getSize.
            v.add(getStats(collectors.getId1()[i], collectors.getName1()[i]));
        }
        return v;
    }

    private Map<String, Object> getStats(int collectorId, String name) throws UrfaException {
        UrfaGetStats stats = new UrfaGetStats(UrfaManagerImpl.getInstance());
        stats.setCollectorId(collectorId);
        stats.call();
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("id", collectorId);
        m.put("name", name);
        m.put("status", stats.getStatus());
        // Both uptime values are shown as duration text from Resolve, while the event and error
        // counters go in as the call returns them.
        m.put("uptime", Resolve.getDurationString(stats.getUptime()));
        m.put("uptime_last", Resolve.getDurationString(stats.getUptimeLast()));
        m.put("events", stats.getEvents());
        m.put("events_last", stats.getEventsLast());
        m.put("errors", stats.getErrors());
        m.put("errors_last", stats.getErrorsLast());
        return m;
    }

    /**
     * Left empty: counters cannot be removed.
     */
    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        // There is no edit form for a counter row: null comes back whatever row is passed.
        return null;
    }
}
