/*
 * Table tab of the banks reference book. Its columns come from getColumnNames, and setTableData
 * takes the whole list from BankFunctions.getBankList. Deleting sends UrfaDelBank with the row's
 * id, while adding and editing open a BankDialog on the row.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.banks;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelBank;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.BankFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Table tab listing the banks, with the row keys of BankFunctions.getBankList; adding and editing
 * go through BankDialog.
 */
public class MainBanksTab extends TabPanelWithTable {

    public MainBanksTab() {
        super();
        // Both icons are loaded from the classpath by absolute resource path.
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods_24.png")));
        // Add and edit share one permission, since the same BankDialog and the same save call
        // serve both.
        setRefreshPermission(new int[] { 24578 });
        setAddPermission(new int[] { 24577 });
        setEditPermission(new int[] { 24577 });
        setDeletePermission(new int[] { 24579 });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Banks";
    }

    @Override
    public String getGroupName() {
        return "Reference book";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear as listed; the keys must
        // match those of the rows from getBankList.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("bin", "BIN");
        columns.put("name", "Name");
        columns.put("city", "City");
        columns.put("correspondent_account", "Correspondent account");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        return BankFunctions.getBankList();
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        // Deletes by the row's Integer id; a failed call throws UrfaException to the caller.
        UrfaDelBank function = new UrfaDelBank(UrfaManagerImpl.getInstance());
        function.setId((Integer) row.get("id"));
        function.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> row) {
        // The same dialog serves add and edit; BankDialog tells them apart with isAddMode.
        return new BankDialog(row);
    }
}
