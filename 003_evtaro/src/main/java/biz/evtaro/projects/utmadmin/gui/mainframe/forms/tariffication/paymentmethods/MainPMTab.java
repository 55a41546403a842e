/*
 * Lists payment methods in a reference-book table and edits them through PMDialog. Add picks the
 * new id on the client from the loaded table rows, then runs the dialog with an empty name, which
 * is how PMDialog recognises add mode. Rows whose "disable" field equals 1 have editing hidden in
 * the menu and blocked on the button.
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
    {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods.png")));
        setRefreshPermission(new int[]{12544});
        setAddPermission(new int[]{12545});
        setEditPermission(new int[]{12546});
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

    public Map<String, String> getColumnNames() {
        Map columnNames = new LinkedHashMap();
        columnNames.put("id", "ID");
        columnNames.put("name", "Name");
        return columnNames;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // Building the rows is left entirely to PMFunctions.getPMList. Its row keys must include
        // "id" and "name" for the columns, and "disable" for the edit checks below.
        return PMFunctions.getPMList();
    }

    public void removeItem(Map<String, Object> item) throws UrfaException {

    }

    @Override
    protected void add() {
        // new id: one past the largest existing id, but at least 100
        Integer max = 0;
        // Example: existing ids 1, 2, 5 give max 5, then 6, which is raised to 100. Ids 3 and 150
        // give 151. An empty table gives 1, raised to 100.
        for (Map<String, Object> t : mainTablePanel.getTableModel().data)
            if (max < (Integer) t.get("id"))
                max = (Integer) t.get("id");
        max++;
        if (max < 100)
            max = 100;

        Map<String, Object> newMap = new HashMap<String, Object>();
        // The empty name is the signal PMDialog.loadInfo uses to switch into add mode.
        newMap.put("name", "");
        newMap.put("id", max);

        getItemDialog(newMap).run(this);
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        return new PMDialog(item);
    }

    @Override
    protected void isEditVisible(JMenuItem editItem) {
        editItem.setVisible(true);
        // The edit item is hidden only when a single selected row has "disable" equal to 1. That
        // field is cast to Integer, so it must be present in every row.
        if (mainTablePanel.getSelectedTableRows().length == 1
                && (Integer) mainTablePanel.getSelectedTableRows()[0].get("disable") == 1) {
            editItem.setVisible(false);
        }
    }

    protected void init() {
        super.init();
        // The edit button is tied to the same "disable" = 1 condition, so the toolbar matches the
        // menu check in isEditVisible.
        mainTablePanel.registerFieldButtonBlock(editButton, "disable", 1);
    }
}
