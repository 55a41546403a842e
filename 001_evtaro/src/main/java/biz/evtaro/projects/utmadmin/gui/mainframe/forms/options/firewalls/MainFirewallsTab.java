/*
 * Shows the configured routers in a table and colors each row by the router's network status.
 * setTableData fetches the router list, builds one row map per router, and rebuilds the statuses
 * map from router id to status code. It installs CustomCellRenderer on the columns once. The
 * renderer then reads statuses through the row's id, so the table must be loaded before it is
 * painted. Rows are edited through RouterDialog, and deletion reports two refusal codes from the
 * server as error dialogs.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.firewalls;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelRouter;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRoutersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.Color;
import java.awt.Component;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class MainFirewallsTab extends TabPanelWithTable {

    /**
     * Set after the first load so that later refreshes do not create and install renderers again.
     */
    private boolean renderersSet;
    /**
     * Replaced on every setTableData call, so routers gone from the server also drop out of the
     * color lookup.
     */
    private Map<Integer, Integer> statuses;

    public MainFirewallsTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/firewalls.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/firewalls_24.png")));
        setRefreshPermission(new int[]{0x5043});
        setAddPermission(new int[]{0x501D});
        setEditPermission(new int[]{0x501D});
        setDeletePermission(new int[]{0x501D});
        renderersSet = false;
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Firewalls";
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
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("type", "Type");
        columns.put("name", "Name");
        columns.put("login", "Login");
        columns.put("comments", "Comments");
        columns.put("ip", "IP");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector dataVector = new Vector();
        statuses = new HashMap<Integer, Integer>();
        UrfaGetRoutersList rpc = new UrfaGetRoutersList(UrfaManagerImpl.getInstance());
        rpc.call();
        for (int i = 0; i < rpc.getRoutersSize(); i++) {
            Map<String, Object> line = new HashMap();
            line.put("id", rpc.getRouterId1()[i]);
            // Only type 0 gets the local label; every other value shows the remote label. The raw
            // code is kept under type_id so RouterDialog can preselect it.
            if (rpc.getRouterType1()[i] == 0) {
                line.put("type", resource.getString("Local"));
            } else {
                line.put("type", resource.getString("Remote Cisco"));
            }
            InetAddress addr = rpc.getRouterBinIp1()[i];
            line.put("type_id", rpc.getRouterType1()[i]);
            // The "name" column comes from the router's IP string field; RouterDialog saves it
            // back through setRouterIp.
            line.put("name", rpc.getRouterIp1()[i]);
            line.put("login", rpc.getLogin1()[i]);
            line.put("password", rpc.getPassword1()[i]);
            line.put("comments", rpc.getRouterComments1()[i]);
            line.put("ip_ip", rpc.getRouterBinIp1()[i]);
            // The binary address is kept as an InetAddress under ip_ip for the dialog, while the
            // visible ip column gets its text form, or an empty string when the server sent none.
            line.put("ip", addr != null ? addr.getHostAddress() : "");
            statuses.put(rpc.getRouterId1()[i], rpc.getNetworkStatuses()[i]);
            dataVector.add(line);
        }
        // The renderer is installed for every key put in the row maps, including type_id, password
        // and ip_ip, which getColumnNames does not list.
        if (renderersSet == false) {
            mainTablePanel.setCellRenderer("id", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("type", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("type_id", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("name", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("login", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("password", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("comments", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("ip_ip", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("ip", new CustomCellRenderer());
            renderersSet = true;
        }
        return dataVector;
    }

    @Override
    public void removeItem(Map<String, Object> map) throws UrfaException {
        UrfaDelRouter rpc = new UrfaDelRouter(UrfaManagerImpl.getInstance());
        rpc.setRouterId((Integer) map.get("id"));
        rpc.call();
        // A code of -1 or -2 means the server refused the deletion and the matching message is
        // shown; other codes show nothing.
        if (rpc.getRouterCode() == -1) {
            Dialogs.showErrorDialog(resource.getString("Router used by user"));
        } else if (rpc.getRouterCode() == -2) {
            Dialogs.showErrorDialog(resource.getString("Router linked by rule"));
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> map) {
        return new RouterDialog(map);
    }

    /**
     * Status codes as they come from getNetworkStatuses: 0 idle, 1 connected, 2 disconnected.
     */
    private static class NetworkState {

        public static final int NS_IDLE = 0;
        public static final int NS_CONNECTED = 1;
        public static final int NS_DISCONNECTED = 2;
    }

    /**
     * Colors every cell of a row the same way. It uses the router id in that row, not the cell
     * value, so all columns of one router share one color.
     */
    class CustomCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Integer routerID = (Integer) mainTablePanel.getTableModel().getRow(row).get("id");
            // super is used because this class's own color setters ignore their calls. On
            // DefaultTableCellRenderer, the setters store the unselected colors that its rendering
            // method then applies; selected rows still take the table's selection colors.
            super.setForeground(Color.BLACK);
            int networkstatus = statuses.get(routerID);
            // Idle rows are grey (0xCBCBCB), connected rows light green (0x99FF99) and
            // disconnected rows light pink (0xFFCCCC). Any other code leaves the background from
            // the previous call.
            if (networkstatus == NetworkState.NS_IDLE) {
                super.setBackground(new Color(0xCB, 0xCB, 0xCB));
            } else if (networkstatus == NetworkState.NS_CONNECTED) {
                super.setBackground(new Color(0x99, 0xFF, 0x99));
            } else if (networkstatus == NetworkState.NS_DISCONNECTED) {
                super.setBackground(new Color(0xFF, 0xCC, 0xCC));
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        // Colors are set only by the network status in getTableCellRendererComponent
        @Override
        public void setForeground(Color c) {
        }

        /**
         * Color calls from outside this class are ignored, so nothing but the status color set
         * through super reaches the unselected background.
         */
        @Override
        public void setBackground(Color c) {
        }
    }
}
