package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTclass2;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTclass;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTclassInt;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclass;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.export.ExportClass;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Used for adding/editing traffic class.
 */
public class TCDialog
        extends DialogModel {
    private JTextField trafficClassNameTextField;
    private JComboBox timeRangeComboBox;
    private JButton colorButton;
    private JComboBox localTrafficPolicyComboBox;
    private JCheckBox displayCheckBox;
    private JButton deleteButton;
    private JButton addButton;
    private JButton editButton;
    private JTextField classIDTextField;
    private JPanel mainPanel;
    private TablePanelImpl subclassesTablePanel;
    private JCheckBox fillInCheckBox;
    private JCheckBox donTSaveCheckBox;
    private JButton exportButton;
    private JButton importButton;
    private HashMap<Integer, String> trs;
    private boolean init = false;


    public TCDialog() {
        $$$setupUI$$$();

    }

    public TCDialog(Map<String, Object> item) {
        super(item);
    }

    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    public String getItemName() {
        return "Traffic class";
    }


    /**
     * Add all listeners to the components in form
     */
    private void init() {

        subclassesTablePanel.registerOneRowButton(editButton);
        subclassesTablePanel.registerMultiRowButton(deleteButton);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addSubclass();
            }
        });
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editSubclass();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSubclass();
            }
        });
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                 ExportClass.exportToCsv(subclassesTablePanel);
            }
        });
        importButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

               ExportClass.importFromCsv(subclassesTablePanel);

            }
        });
        colorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                colorChange();
            }
        });
    }

    protected void loadInfo() throws UrfaException {
        if (!init) {
            init();
            init = true;
        }

        UrfaGetTimeRanges ranges = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
        ranges.call();
        trs = new HashMap<Integer, String>();
        trs.put(0, resource.getString("Not defined"));
        for (int i = 0; i < ranges.getSizeTr(); i++) {
            trs.put(ranges.getRangeId1()[i], ranges.getTrName1()[i] + " (" + ranges.getRangeId1()[i] + ")");
        }
        timeRangeComboBox.removeAllItems();
        for (String s : trs.values()) {
            timeRangeComboBox.addItem(s);
        }
        localTrafficPolicyComboBox.removeAllItems();
        localTrafficPolicyComboBox.addItem(resource.getString("to receiver"));
        localTrafficPolicyComboBox.addItem(resource.getString("to sender"));
        localTrafficPolicyComboBox.addItem(resource.getString("both"));
        if (!isAddMode()) {
            UrfaGetTclass tclass = new UrfaGetTclass(UrfaManagerImpl.getInstance());
            tclass.setTclassId((Integer) item.get("id"));
            tclass.call();

            classIDTextField.setText("" + item.get("id"));
            classIDTextField.setEditable(false);
            trafficClassNameTextField.setText(tclass.getTclassName());
            timeRangeComboBox.setSelectedItem(trs.get(tclass.getTimeRangeId()));
            colorButton.setBackground(new Color(tclass.getGraphColor()));
            localTrafficPolicyComboBox.setSelectedIndex(tclass.getLocalTrafPolicy());
            displayCheckBox.setSelected(tclass.getIsDisplay() == 1);
            fillInCheckBox.setSelected(tclass.getIsFill() == 1);
            donTSaveCheckBox.setSelected(tclass.getDontSave() == 1);
            for (int i = 0; i < tclass.getTclassCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("out_of_network", Resolve.ip_toString(tclass.getSaddr1()[i]));
                map.put("smask", Resolve.ip_toString(tclass.getSaddrMask1()[i]));
                map.put("out_of_network_ip", tclass.getSaddr1()[i]);
                map.put("smask_ip", tclass.getSaddrMask1()[i]);

                if (tclass.getUseSport1()[i] == 1) {
                    map.put("sport", tclass.getSport1()[i]);
                    map.put("use_sport", 1);
                } else {
                    map.put("sport", "");
                    map.put("use_sport", 0);
                }

                if (tclass.getUseInput1()[i] == 1) {
                    map.put("incoming", tclass.getInput1()[i]);
                    map.put("use_incoming", 1);
                } else {
                    map.put("incoming", "");
                    map.put("use_incoming", 0);
                }

                if (tclass.getUseSrcAs1()[i] == 1) {
                    map.put("src_as", tclass.getSrcAs1()[i]);
                    map.put("use_src_as", 1);
                } else {
                    map.put("src_as", "");
                    map.put("use_src_as", 0);
                }

                map.put("to_network", Resolve.ip_toString(tclass.getDaddr1()[i]));
                map.put("dmask", Resolve.ip_toString(tclass.getDaddrMask1()[i]));
                map.put("to_network_ip", tclass.getDaddr1()[i]);
                map.put("dmask_ip", tclass.getDaddrMask1()[i]);

                if (tclass.getUseDport1()[i] == 1) {
                    map.put("dport", tclass.getDport1()[i]);
                    map.put("use_dport", 1);
                } else {
                    map.put("dport", "");
                    map.put("use_dport", 0);
                }

                if (tclass.getUseOutput1()[i] == 1) {
                    map.put("outgoing", tclass.getOutput1()[i]);
                    map.put("use_outgoing", 1);
                } else {
                    map.put("outgoing", "");
                    map.put("use_outgoing", 0);
                }

                if (tclass.getUseDstAs1()[i] == 1) {
                    map.put("dst_as", tclass.getDstAs1()[i]);
                    map.put("use_dst_as", 1);
                } else {
                    map.put("dst_as", "");
                    map.put("use_dst_as", 0);
                }

                if (tclass.getUseProto1()[i] == 1) {
                    map.put("proto", tclass.getProto1()[i]);
                    map.put("use_proto", 1);
                } else {
                    map.put("proto", "");
                    map.put("use_proto", 0);
                }

                if (tclass.getUseTos1()[i] == 1) {
                    map.put("tos", tclass.getTos1()[i]);
                    map.put("use_tos", 1);
                } else {
                    map.put("tos", "");
                    map.put("use_tos", 0);
                }

                if (tclass.getUseNexthop1()[i] == 1) {
                    map.put("next_router", Resolve.ip_toString(tclass.getNexthop1()[i]));
                    map.put("next_router_ip", tclass.getNexthop1()[i]);
                    map.put("use_next_router", 1);
                } else {
                    map.put("next_router", "");
                    map.put("next_router_ip", "");
                    map.put("use_next_router", 0);
                }

                if (tclass.getUseTcpFlags1()[i] == 1) {
                    map.put("tcp_flags", tclass.getTcpFlags1()[i]);
                    map.put("use_tcp_flags", 1);
                } else {
                    map.put("tcp_flags", "");
                    map.put("use_tcp_flags", 0);
                }

                map.put("skip", tclass.getSkip1()[i]);
                map.put("router_ip", Resolve.ip_toString(tclass.getIpFrom1()[i]));
                map.put("router_ip_ip", tclass.getIpFrom1()[i]);

                subclassesTablePanel.getTableModel().addRow(map);
            }
        }
    }

    private void addSubclass() {
        SubclassDialog dialog = new SubclassDialog(null);
        dialog.load();
        if (dialog.isOkPressed()) {
            subclassesTablePanel.getTableModel().addRow(dialog.getSubclass());
        }
    }

    private void editSubclass() {
        SubclassDialog dialog = new SubclassDialog(subclassesTablePanel.getSelectedTableRows()[0]);
        dialog.load();
        if (dialog.isOkPressed()) {
            subclassesTablePanel.getTableModel().removeRow(subclassesTablePanel.getSelectedTableRows()[0]);
            subclassesTablePanel.getTableModel().addRow(dialog.getSubclass());
        }
    }

    private void deleteSubclass() {
        for (Map<String, Object> map : subclassesTablePanel.getSelectedTableRows()) {
            subclassesTablePanel.getTableModel().removeRow(map);
        }
    }

    private void colorChange() {
        Color color = JColorChooser.showDialog(this, "Select color", Color.GREEN);
        if (color != null) {
            colorButton.setBackground(color);
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        UrfaEditTclassInt tclassEdit;
        if (isAddMode()) {
            tclassEdit = new UrfaAddTclass2(UrfaManagerImpl.getInstance());
        } else {
            tclassEdit = new UrfaEditTclass(UrfaManagerImpl.getInstance());
        }

        tclassEdit.setSaddr1(ArrayFromVector.getIpArrayFromData(subclassesTablePanel.getTableModel().data,
                "out_of_network"));
        tclassEdit.setSaddrMask1(ArrayFromVector.getIpArrayFromData(subclassesTablePanel.getTableModel().data,
                "smask"));
        tclassEdit.setSport1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "sport"));
        tclassEdit.setInput1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "incoming"));
        tclassEdit.setSrcAs1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "src_as"));
        tclassEdit.setDaddr1(ArrayFromVector.getIpArrayFromData(subclassesTablePanel.getTableModel().data,
                "to_network"));
        tclassEdit.setDaddrMask1(ArrayFromVector.getIpArrayFromData(subclassesTablePanel.getTableModel().data,
                "dmask"));
        tclassEdit.setDport1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "dport"));
        tclassEdit.setOutput1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "outgoing"));
        tclassEdit.setDstAs1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "dst_as"));
        tclassEdit.setProto1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "proto"));
        tclassEdit.setTos1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "tos"));
        tclassEdit.setNexthop1(ArrayFromVector.getIpArrayFromData(subclassesTablePanel.getTableModel().data,
                "next_router"));
        tclassEdit.setTcpFlags1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "tcp_flags"));
        tclassEdit.setSkip1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data,
                "skip"));
        tclassEdit.setIpFrom1(ArrayFromVector.getIpArrayFromData(subclassesTablePanel.getTableModel().data,
                "router_ip"));
        tclassEdit.setUseDport1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "dport"));
        tclassEdit.setUseSport1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "sport"));
        tclassEdit.setUseDstAs1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "dst_as"));
        tclassEdit.setUseSrcAs1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "src_as"));
        tclassEdit.setUseInput1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "incoming"));
        tclassEdit.setUseOutput1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "outgoing"));
        tclassEdit.setUseNexthop1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "next_router"));
        tclassEdit.setUseProto1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "proto"));
        tclassEdit.setUseTcpFlags1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "tcp_flags"));
        tclassEdit.setUseTos1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data,
                "tos"));
        tclassEdit.setDontSave(donTSaveCheckBox.isSelected()?1:0);
        tclassEdit.setGraphColor(colorButton.getBackground().getRGB());
        tclassEdit.setIsDisplay(displayCheckBox.isSelected() ? 1 : 0);
        tclassEdit.setIsFill(fillInCheckBox.isSelected() ? 1 : 0);
        tclassEdit.setLocalTrafPolicy(localTrafficPolicyComboBox.getSelectedIndex());
        tclassEdit.setTclassCount(subclassesTablePanel.getTable().getRowCount());
        tclassEdit.setTclassId(Integer.parseInt(classIDTextField.getText()));
        for (Integer i : trs.keySet()) {
            if (trs.get(i).equals(timeRangeComboBox.getSelectedItem())) {
                tclassEdit.setTimeRangeId(i);
            }
        }
        tclassEdit.setTclassName(trafficClassNameTextField.getText());

        tclassEdit.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkInt(classIDTextField, "ID");
        checkName(trafficClassNameTextField, "Name");
        checkTablePanel(subclassesTablePanel, "Traffic subclasses");
    }

    protected void createUIComponents() {
        createSubclassesTable();
        colorButton = new JButton() {
            @Override
            public Dimension getPreferredSize() {
                return new Dimension(20, 20);
            }
        };
        colorButton.setBackground(Color.GREEN);
    }

    private void createSubclassesTable() {
        subclassesTablePanel = new TablePanelImpl(getClass().getName() + "_directions", true);
        MapTableModel mapTableModel = subclassesTablePanel.getTableModel();
        mapTableModel.addColumn("out_of_network",
                "Out of network", true, false);
        mapTableModel.addColumn("smask", "Src mask", true, false);
        mapTableModel.addColumn("sport", "Src port", true, false);
        mapTableModel.addColumn("incoming", "Incoming", true, false);
        mapTableModel.addColumn("src_as", "Src_as", true, false);
        mapTableModel.addColumn("to_network", "To network", true, false);
        mapTableModel.addColumn("dmask", "Dst mask", true, false);
        mapTableModel.addColumn("dport", "Dst port", true, false);
        mapTableModel.addColumn("outgoing", "Outgoing", true, false);
        mapTableModel.addColumn("dst_as", "Dst_as", true, false);
        mapTableModel.addColumn("proto", "Proto", true, false);
        mapTableModel.addColumn("tos", "Tos", true, false);
        mapTableModel.addColumn("next_router", "Next router", true, false);
        mapTableModel.addColumn("tcp_flags", "TCP flags", true, false);
        mapTableModel.addColumn("skip", "Skip", true, false);
        mapTableModel.addColumn("router_ip", "Router IP", true, false);
        subclassesTablePanel.setEditable(false);
        subclassesTablePanel.setAppendable(false);
        subclassesTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> map) {
                editSubclass();
            }
        });
        subclassesTablePanel.setCellRenderer("skip", new CheckboxCellRenderer(false));

        subclassesTablePanel.applyTableSettings();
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
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(700, 450));
        mainPanel.setPreferredSize(new Dimension(700, 450));
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Class ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Time range"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic class name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        trafficClassNameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(trafficClassNameTextField, gbc);
        timeRangeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(timeRangeComboBox, gbc);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.gridwidth = 7;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        panel1.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic subclasses")));
        deleteButton = new JButton();
        deleteButton.setEnabled(true);
        $$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        addButton = new JButton();
        $$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        editButton = new JButton();
        editButton.setEnabled(true);
        $$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(editButton, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        panel2.add(subclassesTablePanel, BorderLayout.CENTER);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 6;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel8, gbc);
        exportButton = new JButton();
        $$$loadButtonText$$$(exportButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Export"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel8.add(exportButton, gbc);
        importButton = new JButton();
        $$$loadButtonText$$$(importButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Import"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel8.add(importButton, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel8.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel8.add(panel10, gbc);
        classIDTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(classIDTextField, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel15, gbc);
        final JPanel panel16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel16, gbc);
        final JPanel panel17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel17, gbc);
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Graph color"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        colorButton.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(colorButton, gbc);
        final JLabel label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Local traffic policy"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label5, gbc);
        localTrafficPolicyComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(localTrafficPolicyComboBox, gbc);
        donTSaveCheckBox = new JCheckBox();
        $$$loadButtonText$$$(donTSaveCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Don't save"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(donTSaveCheckBox, gbc);
        fillInCheckBox = new JCheckBox();
        $$$loadButtonText$$$(fillInCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Fill in"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(fillInCheckBox, gbc);
        displayCheckBox = new JCheckBox();
        $$$loadButtonText$$$(displayCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Display"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(displayCheckBox, gbc);
        label1.setLabelFor(classIDTextField);
        label2.setLabelFor(timeRangeComboBox);
        label3.setLabelFor(trafficClassNameTextField);
        label5.setLabelFor(localTrafficPolicyComboBox);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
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
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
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
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
