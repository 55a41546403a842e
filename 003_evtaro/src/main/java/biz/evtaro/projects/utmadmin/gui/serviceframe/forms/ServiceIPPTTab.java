package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.custom.pt.PTDialog;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class ServiceIPPTTab extends TabPanel {

    private JPanel mainPanel;
    private TablePanelImpl ptTablePanel;
    private JButton deleteButton;
    private JButton addButton;
    private JButton editButton;
    private ServiceFrame serviceFrame;

    @Override
    public String getTabName() {
        return "Prepaid traffic";
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Service";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    public ServiceIPPTTab() {
        this.setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/prepaid_traffic_24.png")));
        $$$setupUI$$$();
        ptTablePanel.registerOneRowButton(editButton);
        ptTablePanel.registerMultiRowButton(deleteButton);

        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                addTB();
            }
        });

        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                editTB();
            }
        });

        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                removeTB();
            }
        });
    }

    public ServiceIPPTTab(ServiceFrame sf) {
        this();
        this.serviceFrame = sf;
    }

    private void createUIComponents() {
        createTable();
    }

    private void refreshTable() {
    }

    private void createTable() {
        ptTablePanel = new TablePanelImpl(this.getClass().getName() + "_pt", true);
        MapTableModel model = ptTablePanel.getTableModel();
        model.addColumn("tclass_name", "Traffic class", true, false);
        model.addColumn("volume_str", "Traffic volume", true, false);
        model.addColumn("prepayment_str", "Accumulate no more than", true, false);
        ptTablePanel.setEditable(false);
        ptTablePanel.setAppendable(false);

        ptTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performSelectionChanged(Map<String, Object>[] selected) {

            }

            @Override
            public void performColumnVisibilityChanged(String column_name, boolean visible) {

            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedItems) {
                JMenuItem refreshItem = new JMenuItem(resource.getString("Refresh"));
                JMenuItem addItem = new JMenuItem(resource.getString("Add"));
                JMenuItem editItem = new JMenuItem(resource.getString("Edit"));
                JMenuItem deleteItem = new JMenuItem(resource.getString("Remove"));
                refreshItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                        refreshTable();
                    }
                });
                addItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                        addTB();
                    }
                });
                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                        removeTB();
                    }
                });
                editItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                        editTB();
                    }
                });
                if (selectedItems.length < 1) {
                    return new JMenuItem[]{refreshItem};
                }
                if (selectedItems.length > 1) {
                    return new JMenuItem[]{deleteItem, refreshItem};
                }
                return new JMenuItem[]{editItem, deleteItem, refreshItem};
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> params) {
                editTB();
            }

            @Override
            public void performRowModified(Map<String, Object> modifiedRow) {

            }
        });
        ptTablePanel.applyTableSettings();
    }

    private void addTB() {
        PTDialog d = new PTDialog();
        d.setVisible(true);
        if (d.isOkPressed()) {
            for (Map<String, Object> pt : ptTablePanel.getTableModel().data) {
                if (Objects.equals(pt.get("tclass"), d.getPt().get("tclass"))) {
                    Dialogs.showErrorDialog("Attempt to add one more prepaid traffic for tclass");
                    return;
                }
            }
            ptTablePanel.getTableModel().addRow(d.getPt());
        }
        checkLock();
    }

    private void removeTB() {
        if (Dialogs.showYesNoDialog(resource.getString("delete_warn") + " \"" + resource.getString(getTabName()) + "\"?")) {
            Map<String, Object>[] te = ptTablePanel.getSelectedTableRows();
            for (Map<String, Object> par : te) {
                ptTablePanel.getTableModel().removeRow(par);
            }
        }
        checkLock();
    }
    
    private void checkLock() {
        // the tab may be created without an owning frame
        if (serviceFrame != null) {
            serviceFrame.checkIPService();
        }
    }

    private void editTB() {
        PTDialog d = new PTDialog(ptTablePanel.getSelectedTableRows()[0]);
        d.setVisible(true);
        if (d.isOkPressed()) {
            ptTablePanel.getTableModel().removeRow(ptTablePanel.getSelectedTableRows()[0]);
            ptTablePanel.getTableModel().addRow(d.getPt());
        }
    }

    public Component getTab() {
        return mainPanel;
    }

    public Vector<Map<String, Object>> getData() {
        return this.ptTablePanel.getTableModel().data;
    }

    public void setData(Vector<Map<String, Object>> data) {
        ptTablePanel.getTableModel().removeAllRows();
        for (Map<String, Object> pt : data) {
            ptTablePanel.getTableModel().addRow(pt);
        }
    }

    public int getType() {
        return ptTablePanel.getTable().getRowCount() > 0 ? 1 : 0;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(ptTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        editButton = new JButton();
        editButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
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
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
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
        return mainPanel;
    }
}
