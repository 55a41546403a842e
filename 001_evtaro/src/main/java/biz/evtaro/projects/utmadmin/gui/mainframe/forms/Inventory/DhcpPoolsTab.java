/*
 * Shows DHCP pools as an ID and Name table in the Inventory group, and lets a user add, open or
 * delete them. setTableData fetches the pool list from the server, turns each pool into a row map,
 * keeps the list in poolsData and hands the same list to BlockedPoolIdParameters. removeItem reads
 * that poolsData, so it checks blocked-pool references against the most recent load. add and edit
 * open a DhcpPoolFrame on a worker thread and pass this tab as its owner.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDhcpPoolList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveDhcpPool;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Class DhcpPoolsTab tab for panel with info about DHCP pool.
 *
 * @see TabPanelWithTable
 */

public class DhcpPoolsTab extends TabPanelWithTable {

    /**
     * Rows from the last setTableData call; removeItem scans it for pools that name another pool
     * as their blocked pool.
     */
    private Vector<Map<String,Object>> poolsData;

    public int getTabType() {
        return 1;
    }

    public int getMode() {
        return 1;
    }

    public DhcpPoolsTab() {
        super();
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools.png")));
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools_24.png")));
        // Each operation is gated by its own numeric permission code, passed to the base tab as a
        // one-element array.
        setRefreshPermission(new int[]{1796});
        setAddPermission(new int[]{1793});
        setReadPermission(new int[]{1792});
        setEditPermission(new int[]{1795});
        setDeletePermission(new int[]{1794});
    }

    public Map<String,String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so ID is shown before Name; these keys must match
        // the row-map keys built in setTableData.
        Map<String,String> header = new LinkedHashMap<String,String>();
        header.put("id","ID");
        header.put("name","Name");
        return header;
    }

    /**
     * Replaces poolsData with a fresh list on every call. The server call fills parallel arrays,
     * and index i picks the same pool from each getter; a size of 0 yields an empty list.
     */
    public Vector<Map<String,Object>> setTableData() throws UrfaException {
        poolsData = new Vector<Map<String,Object>>();
        UrfaGetDhcpPoolList urfaGetDhcpPoolList = new UrfaGetDhcpPoolList(UrfaManagerImpl.getInstance());
        urfaGetDhcpPoolList.call();
        int size = urfaGetDhcpPoolList.getSize();
        for (int i = 0; i < size; i++) {
            Map<String,Object> poolData = new HashMap<String,Object>();
            poolData.put("id", urfaGetDhcpPoolList.getId1()[i]);
            poolData.put("domain", urfaGetDhcpPoolList.getDomainName1()[i]);
            poolData.put("flags", urfaGetDhcpPoolList.getFlags1()[i]);
            poolData.put("blocked_pool_id", urfaGetDhcpPoolList.getBlockPoolId1()[i]);
            poolData.put("gateway", urfaGetDhcpPoolList.getGateway1()[i]);
            poolData.put("mask", urfaGetDhcpPoolList.getNetmask1()[i]);
            // Must come after the other puts, because the display name is derived from this row
            // map itself.
            poolData.put("name", Resolve.getDhcpPoolName(poolData, false));
            poolsData.add(poolData);
        }
        // Shares the reloaded list so the blocked-pool parameters see the same pools as this
        // table.
        BlockedPoolIdParameters.setPoolsData(poolsData);
        return poolsData;
    }

    protected void add() {
        // The frame is built off the calling thread. The thread is registered with the tray icon
        // only while the frame is constructed, and it is removed before the frame is shown.
        new Thread() {
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this);
                // An id of -1 opens the frame for a new pool, whereas edit passes the id of an
                // existing pool.
                DhcpPoolFrame dhcpPoolFrame = new DhcpPoolFrame(-1, DhcpPoolsTab.this);
                UTMTrayIcon.getInstance().removeProcess(this);
                dhcpPoolFrame.setVisible(true);
            }
        }.start();
    }

    protected void edit() {
        // Reads the id from the first selected row on the calling thread, so the worker thread
        // only sees the captured final copy.
        final int id = (Integer) mainTablePanel.getSelectedTableRows()[0].get("id");
        new Thread() {
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this);
                DhcpPoolFrame dhcpPoolFrame = new DhcpPoolFrame(id, DhcpPoolsTab.this);
                UTMTrayIcon.getInstance().removeProcess(this);
                dhcpPoolFrame.setVisible(true);
            }
        }.start();
    }

    public DFModel getItemDialog(Map<String, Object> data) {
        return null;
    }

    public void removeItem(Map<String, Object> selectedRow) throws UrfaException {
        // A row without an id is ignored, and nothing is sent to the server.
        if (selectedRow.get("id") != null) {
            int id = (Integer)selectedRow.get("id");
            // Refuses the delete when any loaded pool has this pool as its blocked_pool_id. For
            // example, deleting pool 3 stops at the first row whose blocked_pool_id is 3 and shows
            // that row's pool name in the error.
            for ( int i = 0; i < poolsData.size(); i++) {
                Map<String, Object> data = poolsData.get(i);
                if (((Integer) data.get("blocked_pool_id")).intValue() == id) {
                    Dialogs.showErrorDialog(Utils.getResource().getString("Pool is used as blocked by pool <%pool_name%>").replaceAll("<%pool_name%>", Resolve.getDhcpPoolName(data, true)));
                    return;
                }
            }
            UrfaRemoveDhcpPool urfaRemoveDhcpPool = new UrfaRemoveDhcpPool(UrfaManagerImpl.getInstance());
            urfaRemoveDhcpPool.setId(id);
            urfaRemoveDhcpPool.call();
            // The call returns an id; if it differs from the requested one, the pool is reported
            // as not deleted.
            if (urfaRemoveDhcpPool.getId() != id) {
                Dialogs.showErrorDialog("cant delete "+"DHCP pool"+". Maybe it is used");
                return;
            }
        }
    }

    public String getTabName() {
        return "DHCP pools";
    }

    public String getGroupName() {
        return "Inventory";
    }
}
