package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.custom.tb.TBDialog;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class ServiceIPTBTab extends TabPanel {
    private ServiceFrame serviceFrame;
    private Set<Integer> excludeSet;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton addButton;
    private javax.swing.JButton editButton;
    private biz.evtaro.swing.table.impl.TablePanelImpl tbTablePanel;

    public void setExcludeSet(Set<Integer> excludeSet) {
        this.excludeSet = excludeSet;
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
    public String getTabName() {
        return "Tariffication borders";
    }

    public ServiceIPTBTab(ServiceFrame frame) {
        this();
        serviceFrame = frame;
    }

    public ServiceIPTBTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/tariffication_borders_24.png")));
        $$$setupUI$$$();
        tbTablePanel.registerOneRowButton(editButton);
        tbTablePanel.registerMultiRowButton(deleteButton);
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

    private void createUIComponents() {
        createTable();
    }

    private void refreshTable() {
    }

    private void createTable() {
        tbTablePanel = new TablePanelImpl(getClass().getName() + "_tb", true);
        MapTableModel model = tbTablePanel.getTableModel();
        model.addColumn("tclass_name", "Traffic class", true, false);
        model.addColumn("volume_str", "Traffic volume", true, false);
        model.addColumn("cost", "Cost per Mbyte", true, false);
        tbTablePanel.setEditable(false);
        tbTablePanel.setAppendable(false);
        tbTablePanel.setTablePanelListener(
                new TablePanelAdapter() {
                    @Override
                    public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
                        JMenuItem refresh = new javax.swing.JMenuItem(resource.getString("Refresh"));
                        JMenuItem add = new javax.swing.JMenuItem(resource.getString("Add"));
                        JMenuItem edit = new javax.swing.JMenuItem(resource.getString("Edit"));
                        JMenuItem remove = new javax.swing.JMenuItem(resource.getString("Remove"));
                        refresh.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                refreshTable();
                            }
                        });
                        add.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                addTB();
                            }
                        });
                        remove.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                removeTB();
                            }
                        });
                        edit.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                editTB();
                            }
                        });
                        if (selectedRows.length < 1) {
                            return new javax.swing.JMenuItem[]{refresh};
                        }
                        if (selectedRows.length > 1) {
                            return new javax.swing.JMenuItem[]{remove, refresh};
                        }
                        return new javax.swing.JMenuItem[]{edit, remove, refresh};
                    }

                    @Override
                    public void performTableRowDoubleClicked(Map<String, Object> row) {
                        editTB();
                    }
                }
        );
        tbTablePanel.applyTableSettings();
    }

    private void addTB() {
        TBDialog tbDialog = new TBDialog( excludeSet );
        tbDialog.setVisible(true);
        if (tbDialog.isOkPressed()) {
            tbTablePanel.getTableModel().addRow(tbDialog.getTb());
        }
        serviceFrame.checkIPService();
    }

    private void removeTB() {
        if (Dialogs.showYesNoDialog(resource.getString("delete_warn") + " \"" + resource.getString(getTabName()) + "\"?")) {
            for (Map row: tbTablePanel.getSelectedTableRows()) {
                tbTablePanel.getTableModel().removeRow(row);
            }
        }
        serviceFrame.checkIPService();
    }

    private void editTB() {
        TBDialog tbDialog = new TBDialog(tbTablePanel.getSelectedTableRows()[0]);
        tbDialog.setVisible(true);
        if (tbDialog.isOkPressed()) {
            tbTablePanel.getTableModel().removeRow(tbTablePanel.getSelectedTableRows()[0]);
            tbTablePanel.getTableModel().addRow(tbDialog.getTb());
        }
    }

    @Override
    protected void refreshTab() throws UrfaException {

    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    public Component getTab() {
        return mainPanel;
    }

    public Vector<Map<String, Object>> getData() {
        return tbTablePanel.getTableModel().data;
    }

    public void setData(Vector<Map<String, Object>> data) {
        tbTablePanel.getTableModel().removeAllRows();
        for (Map row :data) {
            tbTablePanel.getTableModel().addRow(row);
        }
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
        mainPanel = new javax.swing.JPanel();
        mainPanel.setLayout(new java.awt.BorderLayout(0, 0));
        final javax.swing.JPanel panel1 = new javax.swing.JPanel();
        panel1.setLayout(new java.awt.BorderLayout(0, 0));
        mainPanel.add(panel1, java.awt.BorderLayout.CENTER);
        panel1.add(tbTablePanel, java.awt.BorderLayout.CENTER);
        final javax.swing.JPanel panel2 = new javax.swing.JPanel();
        panel2.setLayout(new java.awt.GridBagLayout());
        panel1.add(panel2, java.awt.BorderLayout.NORTH);
        deleteButton = new javax.swing.JButton();
        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        java.awt.GridBagConstraints gbc;
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(deleteButton, gbc);
        addButton = new javax.swing.JButton();
        addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(addButton, gbc);
        editButton = new javax.swing.JButton();
        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(editButton, gbc);
        final javax.swing.JPanel spacer1 = new javax.swing.JPanel();
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(spacer1, gbc);
        final javax.swing.JPanel spacer2 = new javax.swing.JPanel();
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(spacer2, gbc);
        final javax.swing.JPanel spacer3 = new javax.swing.JPanel();
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(spacer3, gbc);
        final javax.swing.JPanel spacer4 = new javax.swing.JPanel();
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = java.awt.GridBagConstraints.VERTICAL;
        panel2.add(spacer4, gbc);
        final javax.swing.JPanel spacer5 = new javax.swing.JPanel();
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = java.awt.GridBagConstraints.VERTICAL;
        panel2.add(spacer5, gbc);
        final javax.swing.JPanel spacer6 = new javax.swing.JPanel();
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = java.awt.GridBagConstraints.VERTICAL;
        panel2.add(spacer6, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(javax.swing.AbstractButton component, String text) {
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
