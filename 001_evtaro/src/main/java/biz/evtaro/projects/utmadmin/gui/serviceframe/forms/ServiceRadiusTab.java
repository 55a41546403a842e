/*
 * Shows RADIUS attribute rows in a table and lets the user add, edit and remove them through a
 * dialog, keeping the rows only in the table model. The public constructor builds the layout,
 * creates the table and wires the buttons in one pass. The protected constructor only sets the
 * icon, so createUI must run before the table or any button is touched. Each row is a map keyed by
 * the column names from getColumns. The dialog from getDialog reads and returns such maps, and
 * getData and setData move whole row sets in and out of the model.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.custom.radius.RadiusDialogN;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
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
import javax.swing.JTable;

public class ServiceRadiusTab extends TabPanel {
    private JButton deleteButton;
    private JButton addButton;
    private JButton editButton;
    /**
     * Created in createTable before the layout code places it. Every action and the data accessors
     * go through its table model.
     */
    private TablePanelImpl radiusTablePanel;
    private JPanel mainPanel;
    @Override
    public int getTabType() {
        return 4;
    }

    public String getGroupName() {
        return "Service";
    }

    public String getTabName() {
        return "Radius parameters";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    /**
     * Packs one column's settings into a map under the keys that createTable reads back, so the
     * key strings in both places must match.
     */
    protected Map<String, Object> makeColumnDefinition(String name, String caption, boolean visible, boolean appendable) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("caption", caption);
        map.put("visible", visible);
        map.put("appendable", appendable);
        return map;
    }

    /**
     * Defines the columns in display order. The names must match the keys of the row maps, and
     * "param" is also the key the type renderer is attached to.
     */
    protected Vector<Map<String, Object>> getColumns() {
        Vector<Map<String, Object>> v = new Vector<Map<String, Object>>();
        v.add(makeColumnDefinition("vendor", "Vendor", true, false));
        v.add(makeColumnDefinition("attribute", "Attribute", true, false));
        v.add(makeColumnDefinition("value_show", "Value", true, false));
        v.add(makeColumnDefinition("param", "Type", true, false));
        return v;
    }

    /**
     * Passing null asks the dialog for a new item. Passing a row map makes it edit that row, as
     * addTB and editTB do.
     */
    protected DialogModel getDialog(Map<String, Object> item) {
        return new RadiusDialogN(item);
    }

    public void setTableAppendable(boolean flag) {
        radiusTablePanel.setAppendable(flag);
    }

    /**
     * Enables the add button directly. Edit and delete are only re-registered with the table panel
     * when enabling and are not switched here. Firing a data change afterwards makes the table
     * repaint in its new state.
     */
    public void setTableEnabled(boolean enable) {
        radiusTablePanel.setEnabled(enable);
        addButton.setEnabled(enable);
        if (enable) {
            radiusTablePanel.registerOneRowButton(editButton);
            radiusTablePanel.registerMultiRowButton(deleteButton);
        }
        radiusTablePanel.getTableModel().fireTableDataChanged();
    }

    /**
     * Unlike the public constructor, builds no components, so every field stays null until
     * createUI is called.
     */
    protected ServiceRadiusTab(boolean init) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/RADIUS_parameters_24.png")));
    }

    /**
     * Does the same setup as the public constructor after the icon. Calling it twice would build a
     * second layout and add each listener again.
     */
    protected void createUI() {
        $$$setupUI$$$();
        radiusTablePanel.registerOneRowButton(editButton);
        radiusTablePanel.registerMultiRowButton(deleteButton);
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addTB();
            }
        });
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editTB();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeTB();
            }
        });
    }

    /**
     * The layout must be built first, because the button registrations and listeners below need
     * the fields it assigns.
     */
    public ServiceRadiusTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/RADIUS_parameters_24.png")));
        $$$setupUI$$$();
        radiusTablePanel.registerOneRowButton(editButton);
        radiusTablePanel.registerMultiRowButton(deleteButton);
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addTB();
            }
        });
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editTB();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeTB();
            }
        });
    }

    /**
     * Called at the start of the layout code, so the table panel exists before it is added to the
     * main panel.
     */
    private void createUIComponents() {
        createTable();
    }

    private void refreshTable() {
    }

    private void createTable() {
        // The settings key includes the runtime class name, so each subclass gets its own key.
        radiusTablePanel = new TablePanelImpl(getClass().getName() + "_radius", true);
        MapTableModel tableModel = radiusTablePanel.getTableModel();
        Vector<Map<String, Object>> metadata = getColumns();
        // Adds columns in vector order, casting each value back to the type makeColumnDefinition
        // stored.
        for (int i = 0; i < metadata.size(); i++) {
            Map<String, Object> columnDefinition = metadata.get(i);
            String name = (String) columnDefinition.get("name");
            String caption = (String) columnDefinition.get("caption");
            Boolean visible = (Boolean) columnDefinition.get("visible");
            Boolean appendable = (Boolean) columnDefinition.get("appendable");
            tableModel.addColumn(name, caption, visible, appendable);
        }
        // Shows the numeric attribute type as a localized name
        radiusTablePanel.setCellRenderer("param", radiusTablePanel.new InternalTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                                                           boolean isSelected, boolean hasFocus, int row, int column) {
                // Only Integer values are translated; other non-null values and null pass to the
                // default renderer unchanged. For example 2 becomes the text for key "IP", and 7
                // falls to the default branch and shows "Unknown".
                if (value != null && value instanceof Integer) {
                    switch ((Integer) value) {
                        case 0:
                            value = resource.getString("Number");
                            break;
                        case 1:
                            value = resource.getString("String");
                            break;
                        case 2:
                            value = resource.getString("IP");
                            break;
                        case 3:
                            value = resource.getString("Binary");
                            break;
                        default:
                            value = resource.getString("Unknown");
                            break;
                    }
                }
                setHorizontalAlignment(JLabel.RIGHT);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        });

        // Rows cannot be edited in place or appended in the grid; all changes go through the
        // dialog and the buttons.
        radiusTablePanel.setEditable(false);
        radiusTablePanel.setAppendable(false);
        radiusTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performSelectionChanged(Map<String, Object>[] selectedItems) {

            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> item) {
                editTB();
            }

            @Override
            public void performRowModified(Map<String, Object> item) {
            }

            @Override
            public void performColumnVisibilityChanged(String name, boolean visible) {
            }

            // The menu depends on how many rows are selected. With none it offers only Refresh.
            // With several it offers Remove and Refresh, since editing takes a single row. With
            // exactly one it offers Edit, Remove and Refresh.
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] itemsSelected) {
                JMenuItem mit_refresh = new JMenuItem(resource.getString("Refresh"));
                JMenuItem mit_add = new JMenuItem(resource.getString("Add"));
                JMenuItem mit_edit = new JMenuItem(resource.getString("Edit"));
                JMenuItem mit_delete = new JMenuItem(resource.getString("Remove"));
                mit_refresh.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        refreshTable();
                    }
                });
                mit_add.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        addTB();
                    }
                });
                mit_delete.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) { removeTB(); }
                });
                mit_edit.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) { editTB(); }
                });
                if (itemsSelected.length < 1) {
                    return new JMenuItem[]{mit_refresh};
                } else if (itemsSelected.length > 1) {
                    return new JMenuItem[]{mit_delete, mit_refresh};
                } else {
                    return new JMenuItem[]{mit_edit, mit_delete, mit_refresh};
                }
            }
        });
        // Runs after the columns, renderer and listener are set on the panel.
        radiusTablePanel.applyTableSettings();
    }

    /**
     * The row is added only when the dialog closes with OK, and the added map is whatever the
     * dialog's getItem returns.
     */
    private void addTB() {
        DialogModel newTB = getDialog(null);
        newTB.load();
        if (newTB.isOkPressed()) {
            Map<String, Object> tbItem = newTB.getItem();
            radiusTablePanel.getTableModel().addRow(tbItem);
        }
    }

    /**
     * The user confirms first. The selected rows are collected into an array before any removal,
     * so removing rows does not change what the loop iterates over.
     */
    private void removeTB() {
        if (Dialogs.showYesNoDialog("Do you wish to continue?")) {
            Map<String, Object>[] selected = radiusTablePanel.getSelectedTableRows();
            for (Map<String, Object> tbi : selected) {
                radiusTablePanel.getTableModel().removeRow(tbi);
            }
        }
    }

    /**
     * Edits the first selected row. On OK the selection is read again and that row is removed
     * before the dialog's item is added, so the edited row is a new entry and not an update in
     * place.
     */
    private void editTB() {
        DialogModel tbItem = getDialog(radiusTablePanel.getSelectedTableRows()[0]);
        tbItem.load();
        if (tbItem.isOkPressed()) {
            radiusTablePanel.getTableModel().removeRow(radiusTablePanel.getSelectedTableRows()[0]);
            radiusTablePanel.getTableModel().addRow(tbItem.getItem());
        }
    }

    public Component getTab() {
        return mainPanel;
    }

    /**
     * Returns the model's own data vector, so changes to it act on the table's rows directly.
     */
    public Vector<Map<String, Object>> getData() {
        return radiusTablePanel.getTableModel().data;
    }

    /**
     * Clears the table, then adds each map in order. An empty vector leaves the table empty, and a
     * null vector throws NullPointerException in the loop.
     */
    public void setData(Vector<Map<String,Object>> data) {
        radiusTablePanel.getTableModel().removeAllRows();
        for(Map<String, Object> item : data)
            radiusTablePanel.getTableModel().addRow(item);
    }

    /**
     * Places the table in the centre and a button bar on top. In that bar the buttons sit in
     * columns 2, 4 and 6, with empty panels in columns 3, 5 and 7 as gaps. The empty panel in
     * column 0 has weightx 1.0 and takes the spare width, pushing the buttons to the right. The
     * panels in rows 0 and 2 of column 4 pad the bar above and below.
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(radiusTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        // Each button's label is looked up by key in the Language bundle and goes through
        // $$$loadButtonText$$$, so an '&' in the text sets its mnemonic.
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        editButton = new JButton();
        editButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(editButton, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel7, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
                    // The index is the current length of the stripped text, so it points at the
                    // mnemonic character as it appears on the button.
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
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
