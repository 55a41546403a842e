/*
 * Table tab listing accounting periods in the Tariffication group. Rows come from
 * PeriodFunctions.getPeriodsList as maps keyed by the column names given here. Opening a row
 * builds an APDialog from its map, and the dialog reads serial_id from that map to choose between
 * showing a stored period and adding a new one.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.PeriodFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainAPTab extends TabPanelWithTable {

    public MainAPTab() {
        super();
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/accounting_periods_24.png")));
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/accounting_periods.png")));
        setRefreshPermission(new int[]{9728});
        // Adding and editing check the same permission code.
        setAddPermission(new int[]{9733});
        setReadPermission(new int[]{9730});
        setEditPermission(new int[]{9733});
    }

    public char getShortcut() {
        return 'D';
    }

    public String getTabName() {
        return "Accounting Periods";
    }

    public String getGroupName() {
        return "Tariffication";
    }

    public int getMode() {
        return 3;
    }

    /**
     * The LinkedHashMap's insertion order fixes the column order, and the keys must match the keys
     * of the row maps.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> names = new LinkedHashMap<String, String>();
        names.put("id", "ID");
        names.put("serial_id", "Serial ID");
        names.put("beginning_date", "Beginning date");
        names.put("stop_date", "Stop date");
        names.put("period_type", "Period type");
        return names;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {

        return PeriodFunctions.getPeriodsList();

    }

    public void removeItem(Map<String, Object> item) throws UrfaException {

    }

    /**
     * The row map goes to the dialog unchanged, so it must carry the serial_id key that
     * APDialog.loadInfo reads in edit mode.
     */
    public DFModel getItemDialog(Map<String, Object> item) {
        return new APDialog(item);
    }


    public int getTabType() {
        return 1;
    }
}
