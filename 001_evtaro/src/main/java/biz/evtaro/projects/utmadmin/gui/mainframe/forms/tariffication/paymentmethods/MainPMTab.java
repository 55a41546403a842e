/*
 * Shows the payment methods returned by PMFunctions.getPMList as an ID and Name table in a
 * reference-book tab, and opens a PMDialog to add or edit one. Rows whose disable field is 1 get
 * their edit button blocked in init, and the edit menu item is hidden by isEditVisible.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.paymentmethods;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.main.tariffication.PMFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class MainPMTab extends TabPanelWithTable {

    public MainPMTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods.png")));
        setRefreshPermission(new int[] {12544});
        setAddPermission(new int[] {12545});
        setEditPermission(new int[] {12546});
    }


    public int getTabType() {
        return 1;
    }


    public String getTabName() {
        return "Payment Methods";
    }


    public String getGroupName() {
        return "Reference book";
    }


    public int getMode() {
        return 3;
    }


    public java.util.Map<String, String> getColumnNames() {
        java.util.Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("name", "Name");
        return columns;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        return PMFunctions.getPMList();
    }


    public void removeItem(Map<String, Object> item) throws UrfaException {
    }


    /**
     * Suggests the next id: one more than the largest id below 655360 already in the table, raised
     * to at least 100. Ids 5, 120 and 700000 give 121; ids 5 and 7 give 8, raised to 100; an empty
     * table also gives 100.
     */
    protected void add() {
        int max_id = 0;
        for (Map<String, Object> data : mainTablePanel.getTableModel().data) {
            int id = ((Integer)data.get("id")).intValue();
            // ids from 655360 upward are excluded from the maximum
            if (id < 655360 && max_id < id)
                max_id = id;
        }
        max_id++;
        if (max_id < 100)
            max_id = 100;

        Map<String, Object> item = new HashMap<String, Object>();
        item.put("name", "");
        item.put("id", max_id);
        getItemDialog(item).run(this);
    }


    public DFModel getItemDialog(Map<String, Object> item) {
        return new PMDialog(item);
    }


    /**
     * The item is shown by default and hidden only when exactly one row is selected and its
     * disable value is 1; multi-row selections keep it visible.
     */
    protected void isEditVisible(JMenuItem item) {
        item.setVisible(true);
        if (mainTablePanel.getSelectedTableRows().length == 1 && ((Integer)mainTablePanel.getSelectedTableRows()[0].get("disable")).intValue() == 1)
            item.setVisible(false);
    }


    protected void init() {
        super.init();
        // Links the edit button to the disable field with value 1, the same rule isEditVisible
        // applies to the menu item.
        mainTablePanel.registerFieldButtonBlock(editButton, "disable", 1);
    }
}
