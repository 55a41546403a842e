/*
 * Shows the core's tray settings as an editable two-column table of attribute and value rows.
 * refreshTab fetches the pairs from the core and rebuilds the table. Add and Delete change only
 * the table in memory until Save sends the rows and then refreshes from the core, so the table
 * ends up showing what the core stored. getMainPanel builds the table and buttons lazily on its
 * first call, and refreshTab, save and applyPermissions all use those fields, so they rely on
 * getMainPanel having run first.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTraySettings;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveTraySettings;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Settings the core keeps for the users' tray application, shown and edited as the attribute and
 * value pairs the core stores.
 */
public class TrayTab extends TabPanel {
    private JPanel panel;
    private TablePanelImpl settingsTablePanel;
    private JButton addButton;
    private JButton deleteButton;
    private JButton saveButton;

    public TrayTab() {
        super();
        setRefreshPermission(new int[]{8490});
    }

    @Override
    public String getTabName() {
        return "Tray settings";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getGroupName() {
        return "User settings";
    }

    @Override
    protected void refreshTab() throws UrfaException {
        // The call runs before the table is cleared, so if it throws UrfaException the rows
        // already shown stay as they were.
        UrfaGetTraySettings get = new UrfaGetTraySettings(UrfaManagerImpl.getInstance());
        get.call();
        settingsTablePanel.getTableModel().removeAllRows();
        // getAttribute1 and getValue1 are parallel arrays; index i in both gives one pair, for i
        // from 0 up to getCount.
        for (int i = 0; i < get.getCount(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("attribute", get.getAttribute1()[i]);
            row.put("value", get.getValue1()[i]);
            settingsTablePanel.getTableModel().addRow(row);
        }
    }

    /**
     * All rows with an attribute are sent; the core keeps the pairs it is sent.
     */
    private void save() {
        // Commits a cell still being edited into its row map; without this, the value being typed
        // would be missing from the rows read below.
        if (settingsTablePanel.getTable().isEditing()) {
            settingsTablePanel.getTable().getCellEditor().stopCellEditing();
        }
        Vector<String> attributes = new Vector<String>();
        Vector<String> values = new Vector<String>();
        for (Map<String, Object> row : settingsTablePanel.getTableModel().data) {
            Object attribute = row.get("attribute");
            // Rows whose attribute is null or blank are dropped. The attribute is trimmed, the
            // value is not, and a null value is sent as "". For example, {attribute " color ",
            // value null} is sent as "color" and "".
            if (attribute != null && attribute.toString().trim().length() > 0) {
                attributes.add(attribute.toString().trim());
                values.add(row.get("value") == null ? "" : row.get("value").toString());
            }
        }
        UrfaSaveTraySettings save = new UrfaSaveTraySettings(UrfaManagerImpl.getInstance());
        // The count and both arrays come from the same filtered loop, so they always have the same
        // length.
        save.setCount(attributes.size());
        save.setAttribute1(attributes.toArray(new String[attributes.size()]));
        save.setValue1(values.toArray(new String[values.size()]));
        try {
            save.call();
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot save details"), e);
            JOptionPane.showMessageDialog(panel, resource.getString("Cannot save details"),
                    resource.getString(getTabName()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        refresh();
    }

    @Override
    protected void applyPermissions() {
        // With the permission, Delete is handed to the table panel's multi-row handling. Without
        // it, all three buttons are disabled and the table is made read-only.
        if (UrfaManagerImpl.getInstance().isPermitted(0x212b)) {
            settingsTablePanel.registerMultiRowButton(deleteButton);
        } else {
            addButton.setEnabled(false);
            deleteButton.setEnabled(false);
            saveButton.setEnabled(false);
            settingsTablePanel.setEditable(false);
        }
    }

    @Override
    protected Component getMainPanel() {
        // The UI is built once; later calls return the same panel.
        if (panel == null) {
            setupUI();
        }
        return panel;
    }

    private void setupUI() {
        settingsTablePanel = new TablePanelImpl(getClass().getName() + "_settings", true);
        MapTableModel model = settingsTablePanel.getTableModel();
        model.addColumn("attribute", "Attribute", true, true);
        model.addColumn("value", "Value", true, true);
        settingsTablePanel.setEditable(true);
        settingsTablePanel.setAppendable(false);
        settingsTablePanel.applyTableSettings();
        panel = new JPanel(new BorderLayout(0, 0));
        panel.setBorder(BorderFactory.createTitledBorder(resource.getString("Tray settings")));
        panel.add(settingsTablePanel, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addButton = new JButton(resource.getString("Add"));
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        deleteButton = new JButton(resource.getString("Delete"));
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        saveButton = new JButton(resource.getString("Save"));
        saveButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/apply16.png")));
        buttons.add(addButton);
        buttons.add(deleteButton);
        buttons.add(saveButton);
        panel.add(buttons, BorderLayout.SOUTH);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new row starts with empty strings, and save skips it until an attribute is
                // typed in.
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("attribute", "");
                row.put("value", "");
                settingsTablePanel.getTableModel().addRow(row);
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Removes every selected row from the model; nothing reaches the core until Save.
                for (Map<String, Object> row : settingsTablePanel.getSelectedTableRows()) {
                    settingsTablePanel.getTableModel().removeRow(row);
                }
            }
        });
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
    }
}
