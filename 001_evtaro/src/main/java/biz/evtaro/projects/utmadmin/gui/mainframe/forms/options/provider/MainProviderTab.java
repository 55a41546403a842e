package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSupplier;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Tab of the provider itself: the system supplier (id 1), shown as a one-row table that can only
 * be edited; editing opens its SupplierFrame, which for the system supplier holds the details
 * alone.
 */
public class MainProviderTab extends TabPanelWithTable {

    /**
     * The only supplier this tab shows or edits; the table row and the edit frame both use this
     * id.
     */
    private static final int SYSTEM_SUPPLIER_ID = 1;

    public MainProviderTab() {
        setRefreshPermission(new int[] { 32835 });
        setEditPermission(new int[] { 32837 });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public int getMode() {
        return EDIT_MODE;
    }

    @Override
    public String getTabName() {
        return "Provider";
    }

    @Override
    public String getGroupName() {
        return "Options";
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> names = new LinkedHashMap<String, String>();
        names.put("id", "ID");
        names.put("name", "Name");
        names.put("inn", "TAX number");
        names.put("kpp", "KPP");
        names.put("account", "Bank account");
        return names;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // Always one row, for the system supplier alone. A failed call throws UrfaException before
        // any row is added.
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetSupplier function = new UrfaGetSupplier(UrfaManagerImpl.getInstance());
        function.setId(SYSTEM_SUPPLIER_ID);
        function.call();
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("id", function.getId());
        row.put("name", function.getName());
        row.put("inn", function.getInn());
        row.put("kpp", function.getKpp());
        row.put("account", function.getAccount());
        data.add(row);
        return data;
    }

    /**
     * Builds the frame on a new thread while the tray icon shows it loading, as the other supplier
     * tabs do.
     */
    @Override
    protected void edit() {
        new Thread() {
            @Override
            public void run() {
                // The process is registered before SupplierFrame is built and removed right after,
                // so the tray shows loading only while the frame is being built.
                UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("Supplier"));
                // Built off the calling thread, so the tab stays responsive while the frame loads
                // its data.
                SupplierFrame frame = new SupplierFrame(SYSTEM_SUPPLIER_ID, MainProviderTab.this, SupplierFrame.SupplierType.LegalEntity);
                UTMTrayIcon.getInstance().removeProcess(this);
                frame.setVisible(true);
            }
        }.start();
    }

    /**
     * The provider is neither added nor deleted: the mode shows neither button.
     */
    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // There is no item dialog. Editing goes through edit() instead.
        return null;
    }
}
