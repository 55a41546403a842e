/*
 * Table tab listing the suppliers whose type matches the telephone-operator value, with their id,
 * name and balance. Add and edit each open a SupplierFrame on a new thread, passing -1 for a new
 * supplier or the selected row's id for an existing one. Removal first deletes the supplier; then,
 * if the server reports a service id for it, it also deletes that supplier's telephony service.
 * getItemDialog returns null, so editing goes only through SupplierFrame.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteSupplier;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteTelSupplierService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServiceIdForSupplier;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSuppliersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class TelOperatorsTab extends TabPanelWithTable {

    public TelOperatorsTab() {
        // Each action is registered with its own array of numeric permission codes: refresh, add,
        // read, edit and delete.
        setRefreshPermission(new int[]{32793, 32788});
        setAddPermission(new int[]{32838});
        setReadPermission(new int[]{32793, 32835});
        setEditPermission(new int[]{32837});
        setDeletePermission(new int[]{32791});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Telephone operators";
    }

    @Override
    public String getGroupName() {
        return "Options";
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> res = new LinkedHashMap<String, String>();
        res.put("id", "ID");
        res.put("name", "Name");
        res.put("balance", "Balance");
        return res;
    }

    /**
     * Runs on a new thread, so the caller returns at once; the tray icon lists the dialog as a
     * running process while the frame is being built, and the entry is removed just before the
     * frame is shown.
     */
    private void CreateNewSupplierFrame(final int Id) {
        new Thread() {

            @Override
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("Supplier"));
                SupplierFrame supF = new SupplierFrame(Id, TelOperatorsTab.this, SupplierFrame.SupplierType.TelOperator);
                UTMTrayIcon.getInstance().removeProcess(this);
                supF.setVisible(true);
            }
        }.start();
    }

    @Override
    protected void edit() {
        // Reads the "id" of the first selected row; it needs at least one selected row, and the
        // Integer cast matches the ids that setTableData stores.
        CreateNewSupplierFrame((Integer) getMainTablePanel().getSelectedTableRows()[0].get("id"));
    }

    @Override
    protected void add() {
        CreateNewSupplierFrame(-1);
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // Each row is a HashMap whose keys match the column identifiers returned by
        // getColumnNames.
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        Map<String, Object> item;
        UrfaGetSuppliersList request = new UrfaGetSuppliersList(UrfaManagerImpl.getInstance());
        try {
            request.call();
        } catch (UrfaException ex) {
            // The user sees the error dialog, and the exception is still rethrown so the caller
            // knows the load failed.
            Dialogs.showErrorDialog(ex.getMessage());
            throw ex;
        }
        int numr = request.getCount();
        for (int d = 0; d < numr; d++) {
            // Suppliers of any other type are skipped; for example, a count of 3 with types
            // [operator, other, operator] gives two rows.
            if (request.getType1()[d] == SupplierFrame.SupplierType.TelOperator.getValue()) {
                item = new HashMap<String, Object>();
                item.put("id", request.getId1()[d]);
                item.put("name", request.getName1()[d]);
                item.put("balance", request.getBalance1()[d]);
                data.add(item);
            }
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDeleteSupplier request;
        int supId = (Integer) item.get("id");
        try {
            request = new UrfaDeleteSupplier(UrfaManagerImpl.getInstance());
            request.setId(supId);
            request.call();
            // A negative id in the reply means the deletion failed: -1 and -2 become exceptions
            // with their own messages, while any other negative value falls through the switch and
            // the method goes on.
            if (request.getId() < 0) {
                switch (request.getId()) {
                    case -1:
                        throw new UrfaException("Cannot delete supplier");
                    case -2:
                        throw new UrfaException("Cannot delete supplier: is linked with users");
                }
            }
        } catch (UrfaException ex) {
            // Errors are shown, logged and rethrown, so the user and the caller are told the
            // removal failed; the message is used as a resource key.
            Dialogs.showErrorDialog(ex.getMessage());
            log.error(resource.getString(getTabName()) + ": " + resource.getString(ex.getMessage()), ex);
            throw ex;
        }
        // This runs only after the supplier itself has been deleted; if the lookup fails, the
        // error is logged and the method returns normally, so the caller treats the removal as
        // successful.
        UrfaGetServiceIdForSupplier req = new UrfaGetServiceIdForSupplier(UrfaManagerImpl.getInstance());
        try {
            req.setSupplierId(supId);
            req.call();
        } catch (UrfaException ex) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get service id for supplier"), ex);
            return;
        }
        // A service id of 0 is taken to mean the supplier has no telephony service, so no second
        // delete is sent.
        if (req.getServiceId() != 0) {
            try {
                UrfaDeleteTelSupplierService req1 = new UrfaDeleteTelSupplierService(UrfaManagerImpl.getInstance());
                req1.setSupplierId(supId);
                req1.call();
            } catch (UrfaException ex) {
                // A failure here is only logged and not rethrown, so the supplier row is still
                // treated as removed.
                log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot delete supplier"), ex);
                return;
            }
        }

    }

    /**
     * No item dialog model is provided; add and edit open SupplierFrame instead.
     */
    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }
}
