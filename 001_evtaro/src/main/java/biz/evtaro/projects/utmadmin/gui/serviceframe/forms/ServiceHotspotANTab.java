/*
 * Holds a hotspot service's allowed networks as an in-memory table that the service window fills
 * with setData and reads with getData. refreshTab loads nothing, so rows come only from setData or
 * from the Add button. Add parses the network and mask fields through addNetwork, which checks
 * both values before adding a row. Delete removes the selected rows. The table shows only the
 * dotted text columns and cannot be edited, has no context menu and ignores double clicks. The
 * input row sits above the table, with the network field, mask field, Add and Delete laid out left
 * to right.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.iptextfield.IPTextField;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tab holding the networks a hotspot service lets its users reach. Rows hold the network and mask
 * as packed IPv4 ints ("network", "mask") and as dotted text ("network_str", "mask_str"); the table
 * lives only in memory and the service window reads it back with getData().
 */
public class ServiceHotspotANTab extends TabPanel {
    private JPanel mainPanel;
    private IPTextField networkTextField;
    private JTextField maskTextField;
    private JButton addButton;
    private JButton deleteButton;
    private TablePanelImpl networksTablePanel;

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Service";
    }

    @Override
    public String getTabName() {
        return "Hotspot allowed networks";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    public ServiceHotspotANTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/IP_zones_24.png")));
        // Must run before the wiring below, because it creates the buttons and the table panel
        // these lines use.
        $$$setupUI$$$();
        // Hands the Delete button to the table panel's multi-row button handling.
        networksTablePanel.registerMultiRowButton(deleteButton);
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addTypedNetwork();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Map<String, Object> row : networksTablePanel.getSelectedTableRows()) {
                    networksTablePanel.getTableModel().removeRow(row);
                }
            }
        });
    }

    private void createUIComponents() {
        networksTablePanel = new TablePanelImpl(getClass().getName() + "_networks", true);
        MapTableModel model = networksTablePanel.getTableModel();
        // Only the dotted-text columns are shown; the packed ints under "network" and "mask" stay
        // in each row map for the service window.
        model.addColumn("network_str", "Network", true, false);
        model.addColumn("mask_str", "Mask", true, false);
        // The table is read-only, so the shown text cannot drift from the packed ints stored in
        // the same row.
        networksTablePanel.setEditable(false);
        networksTablePanel.setAppendable(false);
        // The listener returns an empty context menu and does nothing on double click, so rows can
        // be changed only through Add and Delete.
        networksTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
                return new JMenuItem[0];
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
            }
        });
        networksTablePanel.applyTableSettings();
    }

    /**
     * Adds the network typed into the fields. A refused value has its field tinted and the reason
     * shown; the fields are cleared only after a row was added.
     */
    private void addTypedNetwork() {
        // Both fields are reset to white first, so a tint left by an earlier failed attempt clears
        // on the next try.
        networkTextField.setBackground(Color.WHITE);
        maskTextField.setBackground(Color.WHITE);
        try {
            addNetwork(networkTextField.getText(), maskTextField.getText());
        } catch (IllegalArgumentException ex) {
            // The message decides which field is tinted: "Mask is incorrect" tints the mask, and
            // any other message tints the network.
            if ("Mask is incorrect".equals(ex.getMessage())) {
                maskTextField.setBackground(new Color(255, 204, 204));
            } else {
                networkTextField.setBackground(new Color(255, 204, 204));
            }
            Dialogs.showErrorDialog(ex.getMessage());
            return;
        }
        // Reached only when addNetwork returned normally; after a failure the typed text is left
        // for correction.
        networkTextField.setText("");
        maskTextField.setText("");
    }

    /**
     * Adds one row for the network and mask. The network must be a dotted IPv4 address; the mask
     * may be a prefix length ("24", "/24") or a dotted mask ("255.255.255.0"); neither may be
     * empty. A bad value adds nothing and throws IllegalArgumentException with the message key
     * "IP is incorrect" or "Mask is incorrect".
     */
    public void addNetwork(String network, String mask) throws IllegalArgumentException {
        int ip;
        int netmask;
        try {
            // A blank address is turned into a failure here rather than being passed to the
            // parser.
            if (network.trim().isEmpty()) {
                throw new Exception("empty address");
            }
            // Any exception from parse_ip, like the empty check above, comes out as "IP is
            // incorrect".
            ip = Resolve.parse_ip(network);
        } catch (Exception e) {
            throw new IllegalArgumentException("IP is incorrect");
        }
        try {
            if (mask.trim().isEmpty()) {
                throw new Exception("empty mask");
            }
            // The mask is trimmed before parsing, so " 24 " is handled the same as "24".
            netmask = Resolve.parse_mask(mask.trim());
        } catch (Exception e) {
            throw new IllegalArgumentException("Mask is incorrect");
        }
        // The row is built only after both values have parsed, so a failure on either one leaves
        // the table unchanged.
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("network", ip);
        row.put("mask", netmask);
        // The text columns are rebuilt from the parsed ints rather than copied from the input, so
        // they show the parsed value.
        row.put("network_str", Resolve.ip_toString(ip));
        row.put("mask_str", Resolve.ip_toString(netmask));
        networksTablePanel.getTableModel().addRow(row);
    }

    /**
     * The model's live row vector, not a copy.
     */
    public Vector<Map<String, Object>> getData() {
        return networksTablePanel.getTableModel().data;
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void setData(Vector<Map<String, Object>> data) {
        // Rows are added as given, without passing through addNetwork. They must already hold the
        // four keys, or the table and getData readers will find missing values.
        networksTablePanel.getTableModel().removeAllRows();
        for (Map<String, Object> row : data) {
            networksTablePanel.getTableModel().addRow(row);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Runs first, because networksTablePanel is added to mainPanel just below and would
        // otherwise still be null.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(networksTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        final JLabel networkLabel = new JLabel();
        networkLabel.setText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Network"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(networkLabel, gbc);
        // Only the network uses IPTextField; the mask is a plain text field because it also takes
        // prefix lengths such as "/24".
        networkTextField = new IPTextField();
        networkTextField.setColumns(15);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(networkTextField, gbc);
        final JLabel maskLabel = new JLabel();
        maskLabel.setText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Mask"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(maskLabel, gbc);
        maskTextField = new JTextField();
        maskTextField.setColumns(15);
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(maskTextField, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        // Empty panels in the odd columns and in rows 0 and 2 are spacers.
        for (int column = 1; column <= 11; column += 2) {
            gbc = new GridBagConstraints();
            gbc.gridx = column;
            gbc.gridy = 1;
            gbc.fill = GridBagConstraints.VERTICAL;
            panel1.add(new JPanel(), gbc);
        }
        for (int row = 0; row <= 2; row += 2) {
            gbc = new GridBagConstraints();
            gbc.gridx = 2;
            gbc.gridy = row;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel1.add(new JPanel(), gbc);
        }
        // Links each label to its field, so assistive tools announce the label with the field.
        networkLabel.setLabelFor(networkTextField);
        maskLabel.setLabelFor(maskTextField);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Uses the same '&' rules as the button texts elsewhere. For example, "&Add" gives the
        // text "Add", mnemonic 'A' and index 0, and "&&" becomes a literal '&'.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel.
        return mainPanel;
    }
}
