/*
 * Lists DHCP leases from the server in a filterable Inventory table, and adds two bulk actions on
 * the selected rows: mark each lease expired, or drop it. setTableData turns each lease into a row
 * map with formatted times, a text flag summary and a hidden expiry time in milliseconds.
 * ValidateCellRenderer reads that hidden value for every painted cell and tints rows whose expiry
 * lies in the past. Both buttons call the server once per selected row and refresh the table after
 * each successful call.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetLeasesList;
import biz.evtaro.control.transport.urfa.functions.UrfaMakeLeaseExpired;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveLease;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LeasesTab extends TabPanelWithTable {
    @Override
    protected boolean useFilter() {
        // Turns on the base tab's filter for this table.
        return true;
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public String getTabName() {
        return "DHCP lease";
    }

    @Override
    public String getGroupName() {
        return "Inventory";
    }

    public LeasesTab() {
        super();

        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools.png")));
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_pools_24.png")));
        // Only refresh is gated here; the two action buttons are enabled or disabled below by
        // their own permission codes.
        setRefreshPermission(new int[]{4944});

        // Inside the anonymous listeners, this refers to the listener, so the tab is captured here
        // for the refresh calls.
        final LeasesTab owner = this;

        makeExpiredButton = new JButton();
        makeExpiredButton.setText(resource.getString("Make expired"));
        makeExpiredButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                Map<String, Object>[] selectedRows = getMainTablePanel().getSelectedTableRows();
                // Each selected row is handled on its own: a server error shows a dialog for that
                // row, and the loop then goes on to the next row.
                for (int i = 0; i < selectedRows.length; i++) {
                    UrfaMakeLeaseExpired urfaMakeLeaseExpired = new UrfaMakeLeaseExpired(UrfaManagerImpl.getInstance());
                    try {
                        urfaMakeLeaseExpired.setId((Integer) selectedRows[i].get("id"));
                        urfaMakeLeaseExpired.call();
                        owner.refresh();
                    } catch (UrfaException e1) {
                        Dialogs.showErrorDialog("cant make expired");
                    }
                }
            }
        });
        // When the permission check fails, the button is still built and wired, only disabled.
        if (!UrfaManagerImpl.getInstance().isPermitted(new int[]{4945})) {
            makeExpiredButton.setEnabled(false);
        }

        dropButton = new JButton();
        dropButton.setText(resource.getString("Drop"));
        dropButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Asks for confirmation once for the whole selection; answering no leaves every
                // row untouched.
                if (Dialogs.showYesNoDialog(resource.getString("delete_warn") + " \"" + resource.getString(getTabName()) + "\"?")) {
                    Map<String, Object>[] selectedRows = getMainTablePanel().getSelectedTableRows();
                    for (int i = 0; i < selectedRows.length; i++) {
                        UrfaRemoveLease urfaRemoveLease = new UrfaRemoveLease(UrfaManagerImpl.getInstance());
                        try {
                            urfaRemoveLease.setId((Integer) selectedRows[i].get("id"));
                            urfaRemoveLease.call();
                            owner.refresh();
                        } catch (UrfaException e1) {
                            Dialogs.showErrorDialog("cant delete");
                        }
                    }
                }
            }
        });
        if (!UrfaManagerImpl.getInstance().isPermitted(new int[]{4946})) {
            dropButton.setEnabled(false);
        }

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        // Row 0 holds three cells: make-expired in column 0, a spacer panel in column 1 that fills
        // horizontally, and drop in column 2.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        buttonPanel.add(makeExpiredButton, gridBagConstraints3);

        JPanel panel2 = new JPanel();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(panel2, gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;
        buttonPanel.add(dropButton, gridBagConstraints5);

        this.getAdditionalButtonPanel2().add(buttonPanel);

        // One renderer instance is shared by all these columns, so every cell of an expired lease
        // gets the same tint.
        ValidateCellRenderer validateCellRenderer = new ValidateCellRenderer(this);
        getMainTablePanel().setCellRenderer("id", validateCellRenderer);
        getMainTablePanel().setCellRenderer("value", validateCellRenderer);
        getMainTablePanel().setCellRenderer("ip", validateCellRenderer);
        getMainTablePanel().setCellRenderer("mac", validateCellRenderer);
        getMainTablePanel().setCellRenderer("server_id", validateCellRenderer);
        getMainTablePanel().setCellRenderer("client_id", validateCellRenderer);
        getMainTablePanel().setCellRenderer("expired", validateCellRenderer);
        getMainTablePanel().setCellRenderer("updated", validateCellRenderer);
        getMainTablePanel().setCellRenderer("flags", validateCellRenderer);
    }

    public Map<String, String> getColumnNames() {
        // Insertion order sets the column order. expired_unix_time is left out, so it stays in
        // each row map but is never shown as a column.
        Map<String, String> header = new LinkedHashMap<String, String>();
        header.put("id", "ID");
        header.put("ip", "IP");
        header.put("mac", "MAC");
        header.put("server_id", "Server id");
        header.put("client_id", "Client id");
        header.put("expired", "Expired");
        header.put("updated", "Updated");
        header.put("flags", "Flags");
        return header;
    }

    /**
     * Any bit in 0x03 means Dynamic, and bit 0x04 appends Modified. For example, flags 5 gives
     * Dynamic,Modified, flags 4 gives Static,Modified, and 0 gives Static.
     */
    private String flag_to_string(Integer flags) {
        String f = "Static";
        if ((flags.intValue() & 0x03) != 0) f = "Dynamic";
        if ((flags.intValue() & 0x04) != 0) f += ",Modified";
        return f;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetLeasesList urfaGetLeases = new UrfaGetLeasesList(UrfaManagerImpl.getInstance());
        urfaGetLeases.call();
        int size = urfaGetLeases.getSize();
        // Times are shown in local time as day.month.year hours:minutes:seconds; the formatter is
        // local to this call.
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        for (int i = 0; i < size; i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", urfaGetLeases.getId1()[i]);
            row.put("ip", urfaGetLeases.getIp1()[i].getHostAddress().toString());
            row.put("mac", urfaGetLeases.getMac1()[i]);
            row.put("server_id", urfaGetLeases.getServerId1()[i]);
            row.put("client_id", urfaGetLeases.getClientId1()[i]);
            // Server times are in seconds and Date expects milliseconds. The L suffix keeps the
            // product in long arithmetic; for example, 90 seconds becomes 90000 ms.
            row.put("expired", timeFormat.format(new Date(urfaGetLeases.getExpired1()[i] * 1000L)));
            row.put("updated", timeFormat.format(new Date(urfaGetLeases.getUpdated1()[i] * 1000L)));
            row.put("flags", flag_to_string(urfaGetLeases.getFlags1()[i]));
            // The raw expiry in milliseconds, boxed as a Long, which the renderer casts back and
            // compares with the current time.
            row.put("expired_unix_time", urfaGetLeases.getExpired1()[i] * 1000L);
            data.add(row);
        }
        return data;
    }

    public DFModel getItemDialog(Map<String, Object> data) {
        return null;
    }

    public void removeItem(Map<String, Object> data) throws UrfaException {

    }

    /**
     * Both buttons are created in the constructor and placed in the additional button panel.
     */
    private JButton makeExpiredButton;
    private JButton dropButton;

    /**
     * Colours a cell light red when its row's lease has expired, and white otherwise.
     */
    class ValidateCellRenderer extends DefaultTableCellRenderer {
        private LeasesTab leasesTab;

        public ValidateCellRenderer(LeasesTab _leasesTab) {
            leasesTab = _leasesTab;
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {

            // Looks up the row through the tab's table model rather than the value argument, so
            // every column sees the expiry of its own row. Calling the superclass setter stores
            // the colour as the renderer's unselected background, which the superclass method then
            // applies to cells that are not selected.
            super.setBackground(new Date((Long)leasesTab.getMainTablePanel().getTableModel().getRow(row).get("expired_unix_time")).before(new Date())?new Color(255, 204, 204):Color.WHITE);

            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        /**
         * Ignores background changes made through this setter, so only the expiry colour set above
         * reaches the renderer.
         */
        public void setBackground(Color col) {
        }

        /**
         * Foreground changes made through this setter are ignored as well.
         */
        public void setForeground(Color col) {
        }
    }


}
