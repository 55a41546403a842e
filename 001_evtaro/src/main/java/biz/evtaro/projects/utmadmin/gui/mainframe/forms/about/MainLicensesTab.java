/*
 * Shows the core's licenses in a table. getColumnNames fixes the column keys and their order, and
 * setTableData makes one license list call and turns each license into a row under the same keys,
 * resolving ids to names through Resolve and converting the times to Dates. The constructor sets
 * the icons and the permission needed to refresh, and getMode returns REFRESH_MODE.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.about;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetLicenseList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Table tab listing the licenses as the core returns them, one row per license with its features;
 * it is read-only, since removeItem does nothing and no item dialog is offered.
 */
public class MainLicensesTab extends TabPanelWithTable {

    public MainLicensesTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("about_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("about.png")));
        setRefreshPermission(new int[]{8482});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Licenses";
    }

    @Override
    public String getGroupName() {
        return "About";
    }

    @Override
    public int getMode() {
        return REFRESH_MODE;
    }

    /**
     * LinkedHashMap keeps insertion order, which becomes the column order; the keys must match the
     * ones setTableData puts into each row.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", "ID");
        params.put("license", "License");
        params.put("since", "Active since");
        params.put("till", "Active till");
        params.put("features", "Features list");
        return params;
    }

    /**
     * One row per license in the order received; the features are listed as name=value pairs, in
     * the order received.
     */
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> rows = new Vector<Map<String, Object>>();

        UrfaGetLicenseList list = new UrfaGetLicenseList(UrfaManagerImpl.getInstance());
        list.call();
        // getLicCount bounds the per-license arrays, all of which are indexed by the license
        // position i.
        for (int i = 0; i < list.getLicCount(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", list.getLicenseId1()[i]);
            row.put("license", Resolve.getLicenseName(list.getLicenseId1()[i]));
            // The times arrive in seconds; casting to long before multiplying by 1000 keeps large
            // values from overflowing int, e.g. 2000000000 s becomes 2000000000000 ms.
            row.put("since", new Date((long) list.getLicenseSince1()[i] * 1000));
            row.put("till", new Date((long) list.getLicenseTill1()[i] * 1000));
            StringBuilder features = new StringBuilder();
            // The feature arrays are two-level, [i] the license and [j] its feature, and ids and
            // values are read with the same indices; two features give text like "A=1, B=2", with
            // names from Resolve.
            for (int j = 0; j < list.getFeatureId2()[i].length; j++) {
                if (j > 0) {
                    features.append(", ");
                }
                features.append(Resolve.getLicenseValueName(list.getFeatureId2()[i][j]))
                        .append("=").append(list.getFeatureValue2()[i][j]);
            }
            row.put("features", features.toString());
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> currentItem) {
        return null;
    }
}
