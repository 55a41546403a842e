/*
 * Builds a table tab of time ranges with four columns keyed by id, name, range and priority. Rows
 * come from TRFunctions.getTRList, narrowed by an optional id filter. A row is deleted through a
 * URFA delete-time-range call using its id, and it is edited in a TRDialog. The constructor sets
 * numeric permission codes for refresh, add, edit and delete.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.timeranges;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelTimeRange;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TRFunctions;
import biz.evtaro.projects.utmadmin.gui.custom.IdFilter;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

@SuppressWarnings( { "serial" })
public class MainTimeRangesTab extends TabPanelWithTable {
    // Stays null until setIdFilter is called, and is passed unchanged to getTRList on every data
    // load, so a new filter takes effect on the next load.
    private IdFilter idFilter;

    public MainTimeRangesTab() {
        super();
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges_24.png")));
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges.png")));
        setRefreshPermission(new int[]{66384});
        setAddPermission(new int[]{66385});
        setEditPermission(new int[]{66386});
        setDeletePermission(new int[]{66387});
        idFilter = null;
    }

    public void setIdFilter(IdFilter idFilter) {
        this.idFilter = idFilter;
    }

    @Override
    public String getHelpTarget() {
        return "range";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Time Ranges";
    }

    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so columns appear in put order; each key must match
        // a key in the row maps returned by setTableData.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("id", "ID");
        result.put("name", "Name");
        result.put("range", "Range");
        result.put("priority", "Priority");
        return result;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // Each call fetches a fresh list using whatever filter is set at that moment.
        return TRFunctions.getTRList(idFilter);
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDelTimeRange delTRFunction = new UrfaDelTimeRange(UrfaManagerImpl.getInstance());
        // The row's "id" value must be an Integer, or the cast throws ClassCastException before
        // any call is made.
        delTRFunction.setTimeRangeId((Integer) item.get("id"));
        delTRFunction.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> selectedItem) {
        return new TRDialog(selectedItem);
    }
}
