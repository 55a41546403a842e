/*
 * Fills a Swing combo box with the DHCP pools that may serve as another pool's blocked pool, and
 * reads the chosen pool id back. The pool list is a static Vector that every instance shares, so
 * setPoolsData must run before attachToComboBox. filterData then trims the box for the pool being
 * edited and records whether other pools point at it. setId and getId move the selection by pool
 * id.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;

public class BlockedPoolIdParameters {

    private JComboBox comboBox;
    /**
     * Each map needs "flags", "id", "gateway", "mask" and "blocked_pool_id" entries; the int casts
     * unbox them, so a missing key throws NullPointerException.
     */
    private static Vector<Map<String, Object>> poolsData;

    private boolean hasReferences;

    public static void setPoolsData(Vector<Map<String, Object>> _poolsData) {
        poolsData = _poolsData;
    }

    public void attachToComboBox(JComboBox _comboBox) {
        comboBox = _comboBox;
        for (int i = 0; i < poolsData.size(); i++) {
            Map<String, Object> data = poolsData.get(i);
            int flags = (int) data.get("flags");
            // the low four bits of the flags hold the block action type
            if ((flags & 0xf) != DhcpPoolMainParametersTab.BlockActionType.UsePoolForBlocked.getValue()) {
                Integer id = (int) data.get("id");
                InetAddress gateway = (InetAddress) data.get("gateway");
                InetAddress mask = (InetAddress) data.get("mask");
                comboBox.addItem(new BlockedPoolIdItem(id, gateway, mask));
            }
        }
    }

    /**
     * If any pool names selfId as its blocked pool, the whole box is emptied; otherwise the entry
     * with the pool's own id is removed so a pool cannot pick itself.
     */
    public void filterData(int selfId) {
        hasReferences = false;
        for (int i = 0; i < poolsData.size(); i++) {
            int poolId = (int) poolsData.get(i).get("blocked_pool_id");
            if (poolId == selfId) {
                hasReferences = true;
                break;
            }
        }

        if (hasReferences) {
            comboBox.removeAllItems();
        } else {
            for (int i = 0; i < comboBox.getItemCount(); i++) {
                BlockedPoolIdItem item = (BlockedPoolIdItem) comboBox.getItemAt(i);
                if (Integer.valueOf(item.id) == selfId) {
                    comboBox.removeItemAt(i);
                }
            }
        }
    }

    public boolean hasReferences() {
        return hasReferences;
    }

    public boolean isEmpty() {
        return comboBox.getItemCount() == 0;
    }

    public void setId(int id) {
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            BlockedPoolIdItem item = (BlockedPoolIdItem) comboBox.getItemAt(i);
            if (Integer.valueOf(item.id) == id) {
                comboBox.setSelectedIndex(i);
            }
        }
    }

    /**
     * Returns 0 when nothing is selected, for example after filterData has emptied the box.
     */
    public int getId() {
        BlockedPoolIdItem item = (BlockedPoolIdItem) comboBox.getSelectedItem();
        return (item != null) ? item.id : 0;
    }

    private class BlockedPoolIdItem {

        private int id;
        private InetAddress gateway;
        private InetAddress netmask;

        BlockedPoolIdItem(int _id, InetAddress _gateway, InetAddress _netmask) {
            gateway = _gateway;
            netmask = _netmask;
            id = _id;
        }

        @Override
        public String toString() {
            Map<String, Object> data = new HashMap<>();
            data.put("gateway", gateway);
            data.put("mask", netmask);
            data.put("id", id);
            // Rebuilds a map with the pool-data keys so Resolve.getDhcpPoolName can produce the
            // text the combo box shows.
            return Resolve.getDhcpPoolName(data, true);
        }
    }

}
