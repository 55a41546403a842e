/*
 * Shows the services returned by a shaped-services query as table rows with an id, name and
 * comment, and adds each listed service id to the shared `shaped` set. Deleting a row sends a
 * shaping delete request keyed on that row's id, then drops the id from the set. Adding opens the
 * item dialog with that same set object under the key "shaped".
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.shaping;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaGetShapedServices;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainShapingTab extends TabPanelWithTable {

    /**
     * Holds the service ids of the loaded rows, minus ones removed here; it is handed to the add
     * dialog by reference, not copied.
     */
    Set<Integer> shaped = new HashSet<>();

    public MainShapingTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/projects/utmadmin/gui/mainframe/forms/options/shaping/shaping_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/projects/utmadmin/gui/mainframe/forms/options/shaping/shaping.png")));
        setRefreshPermission(new int[]{73734});
        setAddPermission(new int[]{73730});
        setReadPermission(new int[]{73732});
        setEditPermission(new int[]{73731});
        setDeletePermission(new int[]{73733});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Dynamic shaping";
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
        // A LinkedHashMap keeps the keys in insertion order: id, name, comment. The keys match
        // those put into each row map in setTableData.
        Map<String, String> cn = new LinkedHashMap<>();
        cn.put("id", "Service ID");
        cn.put("name", "Service name");
        cn.put("comment", "Comment");
        return cn;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> res = new Vector<>();
        UrfaGetShapedServices usl = new UrfaGetShapedServices(UrfaManagerImpl.getInstance());
        usl.call();
        // The id, name and comment arrays are read at the same index i, up to getSvcCount(). A
        // count of zero gives an empty table and adds nothing to the set.
        for (int i = 0; i < usl.getSvcCount(); i++) {
            Map<String, Object> um = new HashMap<>();
            um.put("id", usl.getServiceIdArray1()[i]);
            um.put("name", usl.getServiceNameArray1()[i]);
            um.put("comment", usl.getServiceCommentArray1()[i]);
            res.add(um);
            shaped.add(usl.getServiceIdArray1()[i]);
        }
        return res;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDeleteShaping dls = new UrfaDeleteShaping(UrfaManagerImpl.getInstance());
        // The cast expects the id to be an Integer, as stored from the service id array in
        // setTableData.
        dls.setSlinkId((Integer) item.get("id"));
        dls.call();
        // This runs only after call() returns. If the delete throws UrfaException, the id stays in
        // the set.
        shaped.remove((Integer) item.get("id"));
    }

    @Override
    protected void add() {
        Map<String, Object> param = new HashMap<>();
        // The live set goes into the dialog parameters, so the dialog sees the ids as they stand
        // when it is opened.
        param.put("shaped", shaped);
        getItemDialog(param).run(this);
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> param) {
        return new ShapingDialog(param);
    }
}
