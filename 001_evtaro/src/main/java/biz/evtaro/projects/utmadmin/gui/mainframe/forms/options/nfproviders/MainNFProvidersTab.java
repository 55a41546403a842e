/*
 * Feeds the netflow provider table to TabPanelWithTable. The constructor sets the icons and
 * permission codes, getColumnNames fixes the column keys and order, and setTableData turns the
 * core's parallel arrays into one map per provider. removeItem deletes a provider by id and shows
 * any error the core returns. The keys that setTableData fills must match the column keys, and
 * NFProviderDialog reads the same keys when it edits a row.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.nfproviders;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelNfProvider;
import biz.evtaro.control.transport.urfa.functions.UrfaGetNfProvidersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Table tab listing the netflow providers, each sending its records to a traffic collector;
 * adding and editing go through NFProviderDialog.
 */
public class MainNFProvidersTab extends TabPanelWithTable {

    public MainNFProvidersTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));
        // Add and edit share one permission code; refresh and delete each have their own.
        setRefreshPermission(new int[] { 20577 });
        setAddPermission(new int[] { 20578 });
        setEditPermission(new int[] { 20578 });
        setDeletePermission(new int[] { 20579 });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "NetFlow providers";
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
        // Insertion order fixes the column order. Each key must be one that setTableData puts in
        // every row.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("name", "Name");
        columns.put("address", "Address");
        columns.put("collector_id", "Collector ID");
        columns.put("comments", "Comments");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetNfProvidersList function = new UrfaGetNfProvidersList(UrfaManagerImpl.getInstance());
        function.call();
        // Entry i of each getter array belongs to provider i. Because getSize bounds the loop, an
        // empty list gives an empty table.
        for (int i = 0; i < function.getSize(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", function.getId1()[i]);
            row.put("collector_id", function.getCollectorId1()[i]);
            row.put("name", function.getName1()[i]);
            row.put("comments", function.getComments1()[i]);
            // The address is stored as display text. NFProviderDialog shows this text and turns it
            // back into an address with IpAddressFromView when it saves.
            row.put("address", Resolve.IpAddressToView(function.getAddress1()[i]));
            data.add(row);
        }
        return data;
    }

    /**
     * A non-empty error message from the core is a resource key and is shown to the user.
     */
    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        UrfaDelNfProvider function = new UrfaDelNfProvider(UrfaManagerImpl.getInstance());
        function.setId((Integer) row.get("id"));
        function.call();
        // The error is shown in a dialog, not thrown, so removeItem returns normally even when the
        // core refuses the delete.
        if (!function.getErrorMessage().isEmpty()) {
            Dialogs.showErrorDialog(resource.getString(function.getErrorMessage()));
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> row) {
        return new NFProviderDialog(row);
    }
}
