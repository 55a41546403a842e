/*
 * Shows IP groups as a table tab: the constructor sets the icons and the one permission code
 * needed to refresh, getColumnNames maps row keys to headers in display order, and setTableData
 * fetches the rows from IpGroupFunctions.getGroupsList. init builds on the base setup by adding an
 * Export button that writes the main table panel to CSV through ExportClass.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.ipgroups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.ipgroup.IpGroupFunctions;
import biz.evtaro.utmutils.control.export.ExportClass;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MainIpGroupsTab extends TabPanelWithTable {

    private JButton exportButton;

    public MainIpGroupsTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("ip_groups_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("ip_groups.png")));
        // Refresh is guarded by an array holding a single code, 10496.
        int perms[] = new int[1];
        perms[0] = 10496;
        setRefreshPermission(perms);
    }	

    public int getTabType() {
        return 1;
    }

    public String getGroupName() {
        return "Users and groups";
    }

    public String getTabName() {
        return "IP Groups";
    }

    public int getMode() {
        return 2;
    }

    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the headers run ID, IP, Mask, MAC, User name,
        // Allowed CID, under the keys that getGroupsList fills in each row map.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("ip", "IP");
        columns.put("mask", "Mask");
        columns.put("mac", "MAC");
        columns.put("user_name", "User name");
        columns.put("allowed_cid", "Allowed CID");
        return columns;
    }

    /**
     * An UrfaException from the fetch is not caught here and passes to the caller.
     */
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        return IpGroupFunctions.getGroupsList();
    }

    public void removeItem(Map<String, Object> obj) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> obj) {
        return null;
    }

    @Override
    protected void init() {
        // The base init runs before the button is created and placed in getAdditionalButtonPanel2.
        super.init();
        exportButton = new JButton();
        exportButton.setText(resource.getString("Export"));
        // The leading slash makes this an absolute classpath path, unlike the tab icons, which
        // resolve relative to this class's package.
        exportButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/export16.png")));
        getAdditionalButtonPanel2().add(exportButton);
        exportButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Each click exports whatever mainTablePanel holds at that moment.
                ExportClass.exportToCsv(mainTablePanel);
            }
        });
    }
}
