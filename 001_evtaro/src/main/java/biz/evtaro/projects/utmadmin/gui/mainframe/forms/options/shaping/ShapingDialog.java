/*
 * Edits the dynamic shaping of one service: incoming and outgoing rate tables, the traffic classes
 * each direction applies to, turbo-mode presets and RADIUS attributes, each on its own tab. In
 * loadInfo, each ShapingTableData helper is bound to its table and buttons, the time-range and
 * traffic-class lists are fetched, and then either candidate services are offered (add mode) or
 * the existing shaping of the service in item is fetched and spread over all tables (edit mode).
 * saveInfo flattens every table into parallel arrays and sends one add or edit call, deleting the
 * old shaping first when the service has links. The time-range maps tr and trNames, filled by
 * loadTR, are shared with both helpers, which name and recognise time-range columns by the text
 * "name (id)". checkInfo validates the tables before saving.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.shaping;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaAddShapingInt2;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaEditShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaGetBytesInKb;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclasses;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.functions.UrfaIsServiceUsed;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.ServiceFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMService;
import biz.evtaro.projects.utmadmin.gui.custom.IdFilter;
import biz.evtaro.projects.utmadmin.gui.custom.radiusnew.RadiusDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.timeranges.MainTimeRangesTab;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelListener;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.types.InformationVolume;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.hs.BytesTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * The no-argument constructor builds the UI at once. The map constructor leaves that to getForm,
 * so the UI fields are null until getForm runs.
 */
public class ShapingDialog extends DialogModel {
    private JPanel panel;
    private JComboBox serviceComboBox;
    private JCheckBox applyToVPNIPCheckBox;
    private JCheckBox applyToNonVPNCheckBox;
    private TablePanelImpl shapingTablePanel;
    private TablePanelImpl classesTablePanel;
    private JButton removeInTimeRangeButton;
    private JButton addInTimeRangeButton;
    private JButton removeButton;
    private JButton addTrafficClassButton;
    private JButton addInBorderButton;
    private JButton removeInBorderButton;
    private JComboBox tcComboBox;
    private JTabbedPane tabbedPane1;
    private TablePanelImpl shapingTablePanel1;
    private TablePanelImpl classesTablePanel1;
    private JButton addTrafficClassButton1;
    private JButton removeButton1;
    private JButton addOutBorderButton;
    private JButton removeOutBorderButton;
    private JButton addOutTimeRangeButton;
    private JButton removeOutTimeRangeButton;
    private JComboBox tcComboBox1;
    private JButton deleteButton;
    private JButton addButton;
    private TablePanelImpl radiusTablePanel;
    private JButton editButton;
    private JPanel checkBoxPanel;
    private JPanel inPanel;
    private JPanel outPanel;
    private JButton addSettingsBtn;
    private JButton editSettingsBtn;
    private JButton deleteSettingsBtn;
    private TablePanelImpl TurboModeSettingsPanel;
    /**
     * Maps a combo label "name (id)" to the service id. LinkedHashMap keeps the server's order for
     * the combo. In edit mode it holds only the edited service, so saveInfo's recreate path can
     * still look the id up through the combo.
     */
    private Map<String, Integer> servicesMap = new LinkedHashMap<String, Integer>();
    /**
     * Label "name (id)" to traffic class id for the incoming combo; loadTC clears and rebuilds it.
     */
    private Map<String, Integer> tcMap = new LinkedHashMap<String, Integer>();
    /**
     * Same as tcMap but for the outgoing combo, rebuilt by loadTC1.
     */
    private Map<String, Integer> tcMap1 = new LinkedHashMap<String, Integer>();
    /**
     * Time-range column name "name (id)" to id. The helpers use it to decide whether a table
     * column is a time-range column, by checking if its name is a key here.
     */
    private Map<String, Integer> trNames = new HashMap<String, Integer>();
    /**
     * Time-range id to plain name. It rebuilds the "name (id)" column keys from the ids the server
     * returns, so it must be filled before either helper's load runs.
     */
    private Map<Integer, String> tr = new HashMap<Integer, String>();
    /**
     * Set in edit mode when the service reports links. It makes saveInfo delete the shaping and
     * add it again instead of calling the edit function.
     */
    private boolean recreate = false;

    /**
     * Helpers for the two directions. They do nothing useful until loadInfo calls init, which
     * binds each one to its table panel and four buttons.
     */
    ShapingTableData inShapingData = new ShapingTableData();
    ShapingTableData outShapingData = new ShapingTableData();

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // The tables must exist before the layout below adds them to their panels; otherwise those
        // add calls would receive null components.
        createUIComponents();
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setMinimumSize(new Dimension(500, 500));
        panel.setPreferredSize(new Dimension(500, 500));
        panel.setRequestFocusEnabled(false);
        // Row 1 of the root grid holds the tabs, and the weights give them all spare space;
        // checkBoxPanel with the service selector sits above in row 0.
        tabbedPane1 = new JTabbedPane();
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel.add(tabbedPane1, gbc);
        inPanel = new JPanel();
        inPanel.setLayout(new GridBagLayout());
        // The incoming tab stacks two titled sections, shaping in row 0 and traffic classes in row
        // 1. Both have weight 1.0, so they split the height evenly.
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Incoming shaping"), inPanel);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        inPanel.add(panel1, gbc);
        panel1.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Shaping")));
        // Button strip above the shaping table. The empty panels added to it are only spacers; the
        // one with weightx 1.0 in column 0 pushes the buttons to the right edge.
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel1.add(panel2, BorderLayout.NORTH);
        removeInTimeRangeButton = new JButton();
        this.$$$loadButtonText$$$(removeInTimeRangeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove time range"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(removeInTimeRangeButton, gbc);
        addInTimeRangeButton = new JButton();
        this.$$$loadButtonText$$$(addInTimeRangeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add time range"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(addInTimeRangeButton, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel6, gbc);
        // Second button row spanning all six columns, holding the border buttons with their own
        // left spacer.
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 6;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(panel7, gbc);
        addInBorderButton = new JButton();
        // Starts disabled; ShapingTableData enables it only while at least one time-range column
        // exists, because a border row needs limit cells to hold values.
        addInBorderButton.setEnabled(false);
        this.$$$loadButtonText$$$(addInBorderButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add border"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(addInBorderButton, gbc);
        removeInBorderButton = new JButton();
        this.$$$loadButtonText$$$(removeInBorderButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove border"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(removeInBorderButton, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel7.add(panel9, gbc);
        // The shaping table fills the centre under the button strip, so it gets all the vertical
        // space of its section.
        panel1.add(shapingTablePanel, BorderLayout.CENTER);
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        inPanel.add(panel10, gbc);
        panel10.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic classes")));
        final JPanel panel11 = new JPanel();
        panel11.setLayout(new GridBagLayout());
        panel10.add(panel11, BorderLayout.NORTH);
        removeButton = new JButton();
        this.$$$loadButtonText$$$(removeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel11.add(removeButton, gbc);
        addTrafficClassButton = new JButton();
        this.$$$loadButtonText$$$(addTrafficClassButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add TClass"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel11.add(addTrafficClassButton, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel11.add(panel12, gbc);
        // Traffic-class picker in column 2, just left of the add button; its items come from
        // loadTC.
        tcComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel11.add(tcComboBox, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel11.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel11.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel11.add(panel15, gbc);
        panel10.add(classesTablePanel, BorderLayout.CENTER);
        // The outgoing tab repeats the incoming layout exactly, using the fields with the suffix 1
        // and the Out button names.
        outPanel = new JPanel();
        outPanel.setLayout(new GridBagLayout());
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Outgoing shaping"), outPanel);
        final JPanel panel16 = new JPanel();
        panel16.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        outPanel.add(panel16, gbc);
        panel16.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Shaping")));
        final JPanel panel17 = new JPanel();
        panel17.setLayout(new GridBagLayout());
        panel16.add(panel17, BorderLayout.NORTH);
        removeOutTimeRangeButton = new JButton();
        this.$$$loadButtonText$$$(removeOutTimeRangeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove time range"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel17.add(removeOutTimeRangeButton, gbc);
        addOutTimeRangeButton = new JButton();
        this.$$$loadButtonText$$$(addOutTimeRangeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add time range"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel17.add(addOutTimeRangeButton, gbc);
        final JPanel panel18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel17.add(panel18, gbc);
        final JPanel panel19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel17.add(panel19, gbc);
        final JPanel panel20 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel17.add(panel20, gbc);
        final JPanel panel21 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel17.add(panel21, gbc);
        final JPanel panel22 = new JPanel();
        panel22.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 6;
        gbc.fill = GridBagConstraints.BOTH;
        panel17.add(panel22, gbc);
        addOutBorderButton = new JButton();
        // Disabled for the same reason as the incoming add-border button, until outgoing time
        // ranges exist.
        addOutBorderButton.setEnabled(false);
        this.$$$loadButtonText$$$(addOutBorderButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add border"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(addOutBorderButton, gbc);
        removeOutBorderButton = new JButton();
        this.$$$loadButtonText$$$(removeOutBorderButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove border"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(removeOutBorderButton, gbc);
        final JPanel panel23 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(panel23, gbc);
        final JPanel panel24 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel22.add(panel24, gbc);
        panel16.add(shapingTablePanel1, BorderLayout.CENTER);
        final JPanel panel25 = new JPanel();
        panel25.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        outPanel.add(panel25, gbc);
        panel25.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic classes")));
        final JPanel panel26 = new JPanel();
        panel26.setLayout(new GridBagLayout());
        panel25.add(panel26, BorderLayout.NORTH);
        removeButton1 = new JButton();
        this.$$$loadButtonText$$$(removeButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel26.add(removeButton1, gbc);
        addTrafficClassButton1 = new JButton();
        this.$$$loadButtonText$$$(addTrafficClassButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add TClass"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel26.add(addTrafficClassButton1, gbc);
        final JPanel panel27 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel26.add(panel27, gbc);
        tcComboBox1 = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel26.add(tcComboBox1, gbc);
        final JPanel panel28 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel26.add(panel28, gbc);
        final JPanel panel29 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel26.add(panel29, gbc);
        final JPanel panel30 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel26.add(panel30, gbc);
        panel25.add(classesTablePanel1, BorderLayout.CENTER);
        final JPanel panel31 = new JPanel();
        panel31.setLayout(new BorderLayout(0, 0));
        // Turbo-mode tab: a strip of add, edit and delete buttons above TurboModeSettingsPanel,
        // with spacer panels between the buttons.
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Turbo mode"), panel31);
        final JPanel panel32 = new JPanel();
        panel32.setLayout(new GridBagLayout());
        panel31.add(panel32, BorderLayout.NORTH);
        deleteSettingsBtn = new JButton();
        this.$$$loadButtonText$$$(deleteSettingsBtn, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel32.add(deleteSettingsBtn, gbc);
        addSettingsBtn = new JButton();
        this.$$$loadButtonText$$$(addSettingsBtn, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel32.add(addSettingsBtn, gbc);
        editSettingsBtn = new JButton();
        this.$$$loadButtonText$$$(editSettingsBtn, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel32.add(editSettingsBtn, gbc);
        final JPanel panel33 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel32.add(panel33, gbc);
        final JPanel panel34 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel32.add(panel34, gbc);
        final JPanel panel35 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel32.add(panel35, gbc);
        final JPanel panel36 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel32.add(panel36, gbc);
        final JPanel panel37 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel32.add(panel37, gbc);
        final JPanel panel38 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel32.add(panel38, gbc);
        panel31.add(TurboModeSettingsPanel, BorderLayout.CENTER);
        final JPanel panel39 = new JPanel();
        panel39.setLayout(new BorderLayout(0, 0));
        // RADIUS tab laid out the same way: add, edit and delete buttons over radiusTablePanel.
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("RADIUS parameters"), panel39);
        final JPanel panel40 = new JPanel();
        panel40.setLayout(new GridBagLayout());
        panel39.add(panel40, BorderLayout.NORTH);
        deleteButton = new JButton();
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel40.add(deleteButton, gbc);
        addButton = new JButton();
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel40.add(addButton, gbc);
        editButton = new JButton();
        this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel40.add(editButton, gbc);
        final JPanel panel41 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel40.add(panel41, gbc);
        final JPanel panel42 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel40.add(panel42, gbc);
        final JPanel panel43 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel40.add(panel43, gbc);
        final JPanel panel44 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel40.add(panel44, gbc);
        final JPanel panel45 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel40.add(panel45, gbc);
        final JPanel panel46 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel40.add(panel46, gbc);
        final JPanel panel47 = new JPanel();
        panel47.setLayout(new BorderLayout(0, 0));
        panel39.add(panel47, BorderLayout.CENTER);
        panel47.add(radiusTablePanel, BorderLayout.CENTER);
        // Top section of the root grid: service label and combo in row 0, and the two flag check
        // boxes in rows 2 and 4, with spacer panels in the rows between.
        checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        panel.add(checkBoxPanel, gbc);
        final JLabel serviceLabel = new JLabel();
        this.$$$loadLabelText$$$(serviceLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        checkBoxPanel.add(serviceLabel, gbc);
        serviceComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        checkBoxPanel.add(serviceComboBox, gbc);
        applyToVPNIPCheckBox = new JCheckBox();
        applyToVPNIPCheckBox.setSelected(false);
        this.$$$loadButtonText$$$(applyToVPNIPCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Apply to VPN IP"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        checkBoxPanel.add(applyToVPNIPCheckBox, gbc);
        applyToNonVPNCheckBox = new JCheckBox();
        applyToNonVPNCheckBox.setSelected(false);
        this.$$$loadButtonText$$$(applyToNonVPNCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Apply to non-VPN IP"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        checkBoxPanel.add(applyToNonVPNCheckBox, gbc);
        final JPanel panel48 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        checkBoxPanel.add(panel48, gbc);
        final JPanel panel49 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        checkBoxPanel.add(panel49, gbc);
        final JPanel panel50 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        checkBoxPanel.add(panel50, gbc);
        final JPanel panel51 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        checkBoxPanel.add(panel51, gbc);
        final JPanel panel52 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        checkBoxPanel.add(panel52, gbc);
        // Ties the label to the combo, so the label's mnemonic moves focus to the service
        // selector.
        serviceLabel.setLabelFor(serviceComboBox);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips '&' markers from a localized string. The first '&' followed by another character
        // marks that character as the mnemonic, and "&&" gives a literal '&'. Example: "Add &time"
        // gives the text "Add time" with mnemonic 't' at index 4; "A&&B" gives "A&B" with no
        // mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the very end has no character after it, so it is dropped and the
                // loop stops.
                if (i == text.length()) break;
                // Only the first marker counts; later '&x' pairs just emit x without changing the
                // mnemonic.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken in the output text, which is shorter than the input by
                    // the markers already removed.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        // The text is set even when no mnemonic was found; the mnemonic setters run only when one
        // was.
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
        // Same parsing as the label variant, but it sets the mnemonic through
        // AbstractButton.setMnemonic, so it serves buttons and check boxes.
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
            // The button variant uses setMnemonic, where the label variant uses
            // setDisplayedMnemonic.
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the root panel, which is null until $$$setupUI$$$ has run.
        return panel;
    }

    /**
     * Creates new form
     */
    public ShapingDialog() {
        // Builds the whole component tree right away, including the tables from
        // createUIComponents.
        $$$setupUI$$$();
    }

    public ShapingDialog(Map<String, Object> item) {
        // Passes item to DialogModel without building the UI; getForm does that later.
        super(item);
    }

    /**
     * Get GUI form for rendering in TabbedPane
     *
     * @return reference for JPanel
     */
    @Override
    public Component getForm() {
        // Every call builds a new component tree and reassigns every UI field. Listeners and
        // helper bindings made in loadInfo therefore belong to whichever tree was built last.
        $$$setupUI$$$();
        return panel;
    }

    /**
     * Get object name for display in Tab
     *
     * @return string with object name
     */
    @Override
    public String getItemName() {
        // A fixed tab title, returned as is and not looked up in the resource bundle.
        return "Dynamic shaping";
    }

    /**
     * Exposes the incoming helper; its table and buttons are bound only after loadInfo has called
     * init.
     */
    public ShapingTableData getIncomingShaping() {
        return inShapingData;
    }

    public ShapingTableData getOutgoingShaping() {
        return outShapingData;
    }

    /**
     * Form plug for loading info
     *
     * @throws UrfaException if error on call Urfa functions while loading form
     */
    @Override
    protected void loadInfo() throws UrfaException {
        // The presence of a "shaped" entry switches to add mode. Its value, the set of service ids
        // that already have shaping, is read again in loadServices.
        if (item.get("shaped") != null) {
            setAddMode(true);
        }

        // Both helpers are bound before any data is loaded, because load, getShapingData and
        // checkInfo all work on the table passed here.
        inShapingData.init(shapingTablePanel, addInBorderButton, addInTimeRangeButton, removeInBorderButton, removeInTimeRangeButton);
        outShapingData.init(shapingTablePanel1, addOutBorderButton, addOutTimeRangeButton, removeOutBorderButton, removeOutTimeRangeButton);

        // Gives the selection-driven buttons to their tables and attaches the class, RADIUS and
        // turbo-mode button actions.
        registerButtons();

        // Lets cells be selected by column as well as by row in both shaping tables, since the
        // time-range buttons work on columns.
        shapingTablePanel.getTable().setColumnSelectionAllowed(true);
        shapingTablePanel1.getTable().setColumnSelectionAllowed(true);

        // Must run before the helpers' load calls below, which turn time-range ids into column
        // names through tr.
        loadTR();
        loadTC();
        loadTC1();
        // Add mode: the user picks one of the services that has no shaping yet.
        if (isAddMode()) {
            loadServices();
            // With no candidate service the dialog is made read-only, since saveInfo would have no
            // service id to send.
            if (!(serviceComboBox.getItemCount() > 0)) {
                setReadOnly();
            } else {
                // Changing the service empties both class tables and reloads both class lists, so
                // selected classes do not carry over to the newly chosen service.
                serviceComboBox.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        classesTablePanel.getTableModel().removeAllRows();
                        classesTablePanel1.getTableModel().removeAllRows();
                        loadTC();
                        loadTC1();
                    }
                });
            }
        } else {
            // Edit mode: the combo shows the one service, locked. The servicesMap entry uses the
            // same label, so the recreate branch of saveInfo finds the id through the combo.
            serviceComboBox.addItem(item.get("name") + " (" + item.get("id") + ")");
            serviceComboBox.setEnabled(false);
            servicesMap.put(item.get("name") + " (" + item.get("id") + ")", (Integer) item.get("id"));
            UrfaGetShaping urfaCall = new UrfaGetShaping(UrfaManagerImpl.getInstance());
            urfaCall.setServiceId((Integer) item.get("id"));
            urfaCall.call();
            // Flags are a bit sum: 1 marks VPN IPs, 2 non-VPN IPs, 3 both. Any other value leaves
            // both boxes unchecked. saveInfo rebuilds the same sum from the boxes.
            switch (urfaCall.getFlags()) {
                case 1:
                    applyToVPNIPCheckBox.setSelected(true);
                    break;
                case 2:
                    applyToNonVPNCheckBox.setSelected(true);
                    break;
                case 3:
                    applyToVPNIPCheckBox.setSelected(true);
                    applyToNonVPNCheckBox.setSelected(true);
                    break;
            }

            // The regex drops everything from the first " (" to the last ")" of the resolved name,
            // so for example "Web (5)" is shown as "Web", while the id column keeps the number.
            for (int i : urfaCall.getInTclassIdArray1()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", i);
                map.put("name", Resolve.getTCname(i).replaceAll(" \\(.*\\)", ""));
                classesTablePanel.getTableModel().addRow(map);
            }
            for (int i : urfaCall.getOutTclassIdArray1()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", i);
                map.put("name", Resolve.getTCname(i).replaceAll(" \\(.*\\)", ""));
                classesTablePanel1.getTableModel().addRow(map);
            }
            // The server returns flat parallel arrays with one entry per border, account state and
            // time range; load groups them back into table rows.
            inShapingData.load(urfaCall.getInAccStatesArray1(),
                    urfaCall.getInBordersArray1(),
                    urfaCall.getInTimerangesArray1(),
                    urfaCall.getInLimitsArray1());
            outShapingData.load(urfaCall.getOutAccStatesArray1(),
                    urfaCall.getOutBordersArray1(),
                    urfaCall.getOutTimerangesArray1(),
                    urfaCall.getOutLimitsArray1());
            // Each RADIUS parameter becomes a row. Type codes 1, 2 and 3 get both a numeric "type"
            // and a display label; any other code leaves both keys unset.
            for (int i = 0; i < urfaCall.getRadCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("attribute", urfaCall.getRadAttr1()[i]);
                map.put("vendor", urfaCall.getRadVendor1()[i]);
                map.put("value", urfaCall.getRadValue1()[i]);
                if (urfaCall.getRadType1()[i] == 1) {
                    map.put("type", 1);
                    map.put("type_str", "String");
                } else if (urfaCall.getRadType1()[i] == 2) {
                    map.put("type", 2);
                    map.put("type_str", "Number");
                } else if (urfaCall.getRadType1()[i] == 3) {
                    map.put("type", 3);
                    map.put("type_str", "Bynari");
                }
                radiusTablePanel.getTableModel().addRow(map);
            }

            // A positive link count sets recreate, which switches saveInfo from edit to delete and
            // add again.
            UrfaIsServiceUsed urfaIsServiceUsed = new UrfaIsServiceUsed(UrfaManagerImpl.getInstance());
            urfaIsServiceUsed.setSid((Integer) item.get("id"));
            urfaIsServiceUsed.call();
            if (urfaIsServiceUsed.getLinksCount() > 0) {
                recreate = true;
            }

            // Bytes per kilobyte is fetched once and passed to every InformationVolume below, so
            // each limit is shown in the server's unit.
            UrfaGetBytesInKb getBytesInKb = new UrfaGetBytesInKb(UrfaManagerImpl.getInstance());
            getBytesInKb.call();
            int bytesInKb = getBytesInKb.getBytesInKb();

            // Each turbo-mode setting becomes a row. The raw values are kept under their own keys
            // for saveInfo, and the display columns speed, price and work_until are derived from
            // them.
            int cnt = urfaCall.getTurboModeSettingsCnt();
            for (int i = 0; i < cnt; i++) {
                InformationVolume incomingLimit = new InformationVolume(urfaCall.getTurboModeIncomingLimit()[i], bytesInKb);
                InformationVolume outgoingLimit = new InformationVolume(urfaCall.getTurboModeOutgoingLimit()[i], bytesInKb);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", urfaCall.getTurboModeId()[i]);
                map.put("name", urfaCall.getTurboModeName()[i]);
                map.put("duration", urfaCall.getTurboModeDuration()[i]);
                map.put("incoming_rate", new RateValue(urfaCall.getTurboModeIncomingRate()[i]));
                map.put("outgoing_rate", new RateValue(urfaCall.getTurboModeOutgoingRate()[i]));
                map.put("incoming_limit", incomingLimit);
                map.put("outgoing_limit", outgoingLimit);
                map.put("once_service_id", urfaCall.getTurboModeServiceId()[i]);
                map.put("untill_ap", urfaCall.getTurboModeTillPeriodEnd()[i]);

                // One extra server call per setting, to get the price of its linked once service.
                UrfaGetOnceService service = new UrfaGetOnceService(UrfaManagerImpl.getInstance());
                service.setSid(urfaCall.getTurboModeServiceId()[i]);
                service.call();

                // Speed shows both RateValue labels, for example "-1" and "512" give
                // "<unlimited>/512", with the first part taken from the resource bundle.
                map.put("speed", map.get("incoming_rate") + "/" + map.get("outgoing_rate"));
                map.put("price", service.getCost());

                // With both volume limits at zero the setting is time-based: either until the
                // aggregation period ends or for the stored duration. Otherwise it shows the
                // incoming and outgoing volumes joined by "/".
                if (urfaCall.getTurboModeIncomingLimit()[i] == 0 &&
                        urfaCall.getTurboModeOutgoingLimit()[i] == 0) {
                    if (urfaCall.getTurboModeTillPeriodEnd()[i]) {
                        map.put("work_until", Utils.getResource().getString("until aggregation period end"));
                    } else {
                        map.put("work_until", Resolve.getDurationString(urfaCall.getTurboModeDuration()[i]));
                    }
                } else {
                    map.put("work_until", incomingLimit.toString() + "/" + outgoingLimit.toString());
                }

                TurboModeSettingsPanel.getTableModel().addRow(map);
            }
        }
    }

    /**
     * Fetches every time range and fills both lookup maps. Entries are added without clearing, so
     * repeated calls keep earlier ids.
     */
    private void loadTR() throws UrfaException {
        UrfaGetTimeRanges urfaGetTimeRanges = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
        urfaGetTimeRanges.call();
        for (int i = 0; i < urfaGetTimeRanges.getSizeTr(); i++) {
            String trName = urfaGetTimeRanges.getTrName1()[i];
            int trId = urfaGetTimeRanges.getRangeId1()[i];
            tr.put(trId, trName);
            // This key format must match the column names the helpers build, or their trNames
            // lookups will miss those columns.
            trNames.put(trName + " (" + trId + ")", trId);
        }
    }

    /**
     * Hands each remove or edit button to the table whose selection it acts on, by row, by several
     * rows or by column. It then attaches the actions that are not handled by ShapingTableData.
     */
    private void registerButtons() {
        classesTablePanel.registerMultiRowButton(removeButton);
        shapingTablePanel.registerOneRowButton(removeInBorderButton);
        shapingTablePanel.registerColumnButton(removeInTimeRangeButton);
        classesTablePanel1.registerMultiRowButton(removeButton1);
        shapingTablePanel1.registerOneRowButton(removeOutBorderButton);
        shapingTablePanel1.registerColumnButton(removeOutTimeRangeButton);
        radiusTablePanel.registerOneRowButton(editButton);
        radiusTablePanel.registerMultiRowButton(deleteButton);
        TurboModeSettingsPanel.registerOneRowButton(editSettingsBtn);
        TurboModeSettingsPanel.registerMultiRowButton(deleteSettingsBtn);

        addTrafficClassButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With an empty class list there is nothing to add; loadTC also disables this
                // button in that case.
                if (!(tcComboBox.getItemCount() > 0))
                    return;
                String item = tcComboBox.getSelectedItem().toString();
                // Turns the combo label back into an id. Scanning the rows first makes adding the
                // same class twice a no-op.
                int id = tcMap.get(item);
                for (Map<String, Object> row : classesTablePanel.getTableModel().data) {
                    // Rows hold Integer ids, both from loadInfo and from this handler, so the cast
                    // and unboxed comparison hold.
                    if (((Integer) row.get("id")) == id)
                        return;
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", id);
                // Stores the class name without its "(id)" suffix, matching how loadInfo fills the
                // same column.
                map.put("name", item.replaceAll(" \\(.*\\)", ""));
                classesTablePanel.getTableModel().addRow(map);
            }
        });
        // Outgoing twin of the handler above, working on tcComboBox1, tcMap1 and
        // classesTablePanel1.
        addTrafficClassButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!(tcComboBox1.getItemCount() > 0))
                    return;
                String item = tcComboBox1.getSelectedItem().toString();
                int id = tcMap1.get(item);
                for (Map<String, Object> row : classesTablePanel1.getTableModel().data) {
                    if (((Integer) row.get("id")) == id)
                        return;
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", id);
                map.put("name", item.replaceAll(" \\(.*\\)", ""));
                classesTablePanel1.getTableModel().addRow(map);
            }
        });
        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Removes every selected class row; the server only sees the change when saveInfo
                // sends the remaining ids.
                for (Map<String, Object> row : classesTablePanel.getSelectedTableRows()) {
                    classesTablePanel.getTableModel().removeRow(row);
                }
            }
        });
        removeButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Map<String, Object> row : classesTablePanel1.getSelectedTableRows()) {
                    classesTablePanel1.getTableModel().removeRow(row);
                }
            }
        });
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A null item opens the RADIUS dialog empty; the row is appended only if the user
                // confirms.
                RadiusDialog radiusDialog = new RadiusDialog(null);
                radiusDialog.load();
                if (radiusDialog.isOkPressed()) {
                    radiusTablePanel.getTableModel().addRow(radiusDialog.getItem());
                }
            }
        });
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editRadius();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Map<String, Object> row : radiusTablePanel.getSelectedTableRows()) {
                    radiusTablePanel.getTableModel().removeRow(row);
                }
            }
        });
        // A turbo-mode setting needs a once service. The scan looks for any service whose type is
        // 1 and stops with an error dialog if none exists. If the list call throws, the check is
        // skipped and the dialog still opens.
        addSettingsBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    UTMService[] services = ServiceFunctions.getServicesList(-1);
                    int i = 0;
                    // look for at least one once service (type 1)
                    for (; i < services.length && services[i].getServiceType() != 1; i++) {
                    }
                    // The loop only reaches the end of the array when no service of type 1 was
                    // found.
                    if (i == services.length) {
                        Dialogs.showErrorDialog("You must create at least one once service");
                        return;
                    }
                } catch (UrfaException e1) {
                }
                // Passes this dialog to the settings dialog as its second argument; the row is
                // added only on OK.
                TurboModeSettingsDialog turboModeSettingsDialog = new TurboModeSettingsDialog(null, ShapingDialog.this);
                turboModeSettingsDialog.load();
                if (turboModeSettingsDialog.isOkPressed()) {
                    TurboModeSettingsPanel.getTableModel().addRow(turboModeSettingsDialog.getItem());
                }
            }
        });
        editSettingsBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Edits only the first selected row, even when several rows are selected.
                editTurboModeSettings(TurboModeSettingsPanel.getSelectedTableRows()[0]);
            }
        });
        deleteSettingsBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Map<String, Object> row : TurboModeSettingsPanel.getSelectedTableRows()) {
                    TurboModeSettingsPanel.getTableModel().removeRow(row);
                }
            }
        });
    }

    /**
     * Replaces the first selected row with the dialog's result. Because the old row is removed and
     * the new one appended, an edited row moves to the end of the table.
     */
    private void editRadius() {
        Map<String, Object> item = radiusTablePanel.getSelectedTableRows()[0];
        RadiusDialog radiusDialog = new RadiusDialog(item);
        radiusDialog.load();
        if (radiusDialog.isOkPressed()) {
            radiusTablePanel.getTableModel().removeRow(item);
            radiusTablePanel.getTableModel().addRow(radiusDialog.getItem());
        }
    }

    /**
     * Same remove-then-append replacement for a turbo-mode row, whether reached from the button or
     * from a double-click.
     */
    private void editTurboModeSettings(Map<String, Object> item) {
        TurboModeSettingsDialog turboModeSettingsDialog = new TurboModeSettingsDialog(item, this);
        turboModeSettingsDialog.load();
        if (turboModeSettingsDialog.isOkPressed()) {
            TurboModeSettingsPanel.getTableModel().removeRow(item);
            TurboModeSettingsPanel.getTableModel().addRow(turboModeSettingsDialog.getItem());
        }
    }

    /**
     * Rebuilds the incoming class combo from the server list, labels in "name (id)" form. If the
     * call fails, the map stays empty and the add button is disabled.
     */
    private void loadTC() {
        tcComboBox.removeAllItems();
        tcMap.clear();
        try {
            UrfaGetTclasses urfaGetTclasses = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
            urfaGetTclasses.call();
            for (int i = 0; i < urfaGetTclasses.getTclassListSize(); i++) {
                tcMap.put(urfaGetTclasses.getTclassName1()[i] + " (" + urfaGetTclasses.getTclassId1()[i] + ")", urfaGetTclasses.getTclassId1()[i]);
            }
            // The combo gets the labels in the map's insertion order, which is the server's order.
            for (String item : tcMap.keySet()) {
                tcComboBox.addItem(item);
            }
        } catch (UrfaException e) {
        }
        if (tcMap.size() == 0)
            addTrafficClassButton.setEnabled(false);
    }

    /**
     * Same as loadTC, for the outgoing combo and tcMap1.
     */
    private void loadTC1() {
        tcComboBox1.removeAllItems();
        tcMap1.clear();
        try {
            UrfaGetTclasses urfaGetTclasses = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
            urfaGetTclasses.call();
            for (int i = 0; i < urfaGetTclasses.getTclassListSize(); i++) {
                tcMap1.put(urfaGetTclasses.getTclassName1()[i] + " (" + urfaGetTclasses.getTclassId1()[i] + ")", urfaGetTclasses.getTclassId1()[i]);
            }
            for (String item : tcMap1.keySet()) {
                tcComboBox1.addItem(item);
            }
        } catch (UrfaException e) {
        }
        if (tcMap1.size() == 0)
            addTrafficClassButton1.setEnabled(false);
    }

    /**
     * Lists candidate services for add mode: type 3, not in the "shaped" set from item, and status
     * not equal to 1. The set must be present; loadInfo only enters add mode when it is.
     */
    private void loadServices() throws UrfaException {
        serviceComboBox.removeAllItems();
        servicesMap.clear();
        Set<Integer> shaped = (Set<Integer>) item.get("shaped");
        UrfaGetServicesList servicesList = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        servicesList.setWhichService(1);
        servicesList.call();
        for (int i = 0; i < servicesList.getServicesCount(); i++) {
            if (servicesList.getServiceTypeArray1()[i] == 3 &&
                    !shaped.contains(servicesList.getServiceIdArray1()[i]) &&
                    servicesList.getServiceStatusArray1()[i] != 1) {
                // Each label is "name (id)", and the map gives the id back to saveInfo for
                // whichever label is selected.
                servicesMap.put(servicesList.getServiceNameArray1()[i] + " (" + servicesList.getServiceIdArray1()[i] + ")", servicesList.getServiceIdArray1()[i]);
            }
        }
        for (String item : servicesMap.keySet()) {
            serviceComboBox.addItem(item);
        }
    }

    /**
     * Form plug for saving info
     *
     * @throws UrfaException if error on call Urfa functions while saving form
     */
    @Override
    protected void saveInfo() throws UrfaException {
        // Both the add and the edit call are handled through the UrfaAddShapingInt2 type, so every
        // setter below works for either branch.
        UrfaAddShapingInt2 urfaCall = null;
        // When the service has links, its existing shaping is deleted first, using the service id
        // from item, and then added again below.
        if (recreate) {
            UrfaDeleteShaping oldShaping = new UrfaDeleteShaping(UrfaManagerImpl.getInstance());
            oldShaping.setSlinkId((Integer) item.get("id"));
            oldShaping.call();
        }
        // Add and recreate take the service id from the selected combo label; in edit mode
        // servicesMap holds that service under its own label.
        if (isAddMode() || recreate) {
            urfaCall = new UrfaAddShaping(UrfaManagerImpl.getInstance());
            urfaCall.setServiceId(servicesMap.get(serviceComboBox.getSelectedItem().toString()));
        } else {
            urfaCall = new UrfaEditShaping(UrfaManagerImpl.getInstance());
            urfaCall.setServiceId(((Integer) item.get("id")).intValue());
        }
        // Example: with both boxes checked, flags = 1 + 2 = 3, the same value loadInfo maps back
        // to two checks.
        int flags = 0;
        if (applyToVPNIPCheckBox.isSelected())
            flags += 1;
        if (applyToNonVPNCheckBox.isSelected())
            flags += 2;
        urfaCall.setFlags(flags);
        // Class ids are read from the "id" key of each row, in table order, with the count
        // matching the row count.
        urfaCall.setInTclassCount(classesTablePanel.getTableModel().getRowCount());
        urfaCall.setInTclassIdArray1(ArrayFromVector.getIntArrayFromData(classesTablePanel.getTableModel().data, "id"));
        urfaCall.setOutTclassCount(classesTablePanel1.getTableModel().getRowCount());
        urfaCall.setOutTclassIdArray1(ArrayFromVector.getIntArrayFromData(classesTablePanel1.getTableModel().data, "id"));
        // An empty table yields limits null, and then no incoming limit fields are set on the call
        // at all.
        ShapingLimitsData limitsData = inShapingData.getShapingData();
        if (limitsData.limits != null) {
            urfaCall.setInLimitsCount(limitsData.limits.length);
            urfaCall.setInBordersArray1(limitsData.borders);
            urfaCall.setInAccountStatesArray1(limitsData.accStates);
            urfaCall.setInTimerangesArray1(limitsData.timeranges);
            urfaCall.setInLimitsArray1(limitsData.limits);
        }
        limitsData = outShapingData.getShapingData();
        if (limitsData.limits != null) {
            urfaCall.setOutLimitsCount(limitsData.limits.length);
            urfaCall.setOutBordersArray1(limitsData.borders);
            urfaCall.setOutAccountStatesArray1(limitsData.accStates);
            urfaCall.setOutTimerangesArray1(limitsData.timeranges);
            urfaCall.setOutLimitsArray1(limitsData.limits);
        }
        // The four RADIUS arrays are read from the rows by key in the same row order, so index i
        // describes one attribute across all four arrays.
        urfaCall.setRadCount(radiusTablePanel.getTableModel().getRowCount());
        urfaCall.setRadAttr1(ArrayFromVector.getIntArrayFromData(radiusTablePanel.getTableModel().data, "attribute"));
        urfaCall.setRadType1(ArrayFromVector.getIntArrayFromData(radiusTablePanel.getTableModel().data, "type"));
        urfaCall.setRadValue1(ArrayFromVector.getStringArrayFromData(radiusTablePanel.getTableModel().data, "value"));
        urfaCall.setRadVendor1(ArrayFromVector.getIntArrayFromData(radiusTablePanel.getTableModel().data, "vendor"));
        // The turbo-mode rows are unpacked into nine parallel arrays, with one index per row.
        Vector<Map<String, Object>> data = TurboModeSettingsPanel.getTableModel().data;
        int arraySize = data.size();

        int[] id = new int[arraySize];
        int[] once_service_id = new int[arraySize];
        String[] incomingRate = new String[arraySize];
        String[] outgoingRate = new String[arraySize];
        long[] incomingLimit = new long[arraySize];
        long[] outgoingLimit = new long[arraySize];
        String[] name = new String[arraySize];
        int[] duration = new int[arraySize];
        boolean[] untill_ap = new boolean[arraySize];

        urfaCall.setTurboModeSettingsCnt(data.size());

        for (int i = 0; i < arraySize; i++) {
            Map<String, Object> item = data.get(i);
            // Every row must carry each of these keys with exactly these types, or a cast fails.
            // Rows come from loadInfo or from TurboModeSettingsDialog.getItem.
            id[i] = (Integer) item.get("id");
            once_service_id[i] = (Integer) item.get("once_service_id");
            // The raw rate string is sent back, not its display label, so "-1" stays "-1".
            incomingRate[i] = ((RateValue) item.get("incoming_rate")).getValue();
            outgoingRate[i] = ((RateValue) item.get("outgoing_rate")).getValue();
            // The stored volume value is sent as a long, not its formatted text.
            incomingLimit[i] = ((InformationVolume) item.get("incoming_limit")).getValue();
            outgoingLimit[i] = ((InformationVolume) item.get("outgoing_limit")).getValue();
            duration[i] = (Integer) item.get("duration");
            name[i] = (String) item.get("name");
            untill_ap[i] = (Boolean) item.get("untill_ap");
        }
        urfaCall.setTurboModeSettingsCnt(arraySize);
        urfaCall.setTurboModeId(id);
        urfaCall.setTurboModeServiceId(once_service_id);
        urfaCall.setTurboModeIncomingRate(incomingRate);
        urfaCall.setTurboModeOutgoingRate(outgoingRate);
        urfaCall.setTurboModeIncomingLimit(incomingLimit);
        urfaCall.setTurboModeOutgoingLimit(outgoingLimit);
        urfaCall.setTurboModeDuration(duration);
        urfaCall.setTurboModeName(name);
        urfaCall.setTurboModeTillPeriodEnd(untill_ap);
        urfaCall.call();
        // A negative result only shows an error dialog; nothing is thrown, so the caller gets no
        // failure from this method.
        if (urfaCall.getResult() < 0) {
            Dialogs.showErrorDialog("cant save shaping data");
        }
    }

    /**
     * Form plug, that check form for consistent data.
     * If form inconsistent throws IllegalArgumentException.
     *
     * @throws IllegalArgumentException if object is not consistent
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Skipped entirely while the inherited settingListeners flag is set. For each direction,
        // the checks run when that table has rows or the other one is empty. Example: incoming
        // filled and outgoing empty checks only incoming; both empty checks both; both filled
        // checks both.
        if (!settingListeners) {
            if (shapingTablePanel.getTable().getRowCount() == 0 || shapingTablePanel1.getTable().getRowCount() != 0) {
                checkTablePanel(shapingTablePanel1, "Dynamic shaping");
                checkTablePanel(classesTablePanel1, "Traffic classes");
            }
            if (shapingTablePanel1.getTable().getRowCount() == 0 || shapingTablePanel.getTable().getRowCount() != 0) {
                checkTablePanel(shapingTablePanel, "Dynamic shaping");
                checkTablePanel(classesTablePanel, "Traffic classes");
            }
            // After the table-level checks, each helper validates its own cells, duplicate rows
            // and time-range columns.
            inShapingData.checkInfo();
            outShapingData.checkInfo();
        }
    }

    /**
     * Holds the state of one shaping direction. It is the button listener, the cell renderer and
     * the cell-edit listener for its table. Columns are border, one per time range named "name
     * (id)", and account state. Each row map also holds border_long, the raw border, and
     * account_state as an AccountStateData.
     */
    class ShapingTableData extends DefaultTableCellRenderer implements ActionListener, TablePanelImpl.CellEditingListener {
        private TablePanelImpl table;
        /**
         * Time-range id to name, in insertion order. That order fixes the time-range column order
         * and the entry order in getShapingData.
         */
        private Map<Integer, String> usedTimeRanges = new LinkedHashMap<Integer, String>();
        private JButton addBorderButton;
        private JButton addTimerangeButton;
        private JButton removeBorderButton;
        private JButton removeTimerangeButton;

        /**
         * Asks for a border value and appends a row with account state 0 ("Not used"). The border
         * comes from the dialog's "border" and "border_long" entries.
         */
        private void addBorder() {
            DialogModel borderDialog = new BorderDialog(null);
            borderDialog.setVisible(true);
            if (!borderDialog.isOkPressed()) return;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("account_state", new AccountStateData(0));
            map.put("border", ((Map) borderDialog.getItem()).get("border"));
            map.put("border_long", ((Map) borderDialog.getItem()).get("border_long"));
            // Each existing time-range cell starts at 0, which checkInfo rejects until it is
            // replaced by a positive number or a value starting with 's'.
            for (Map.Entry<Integer, String> entry : usedTimeRanges.entrySet()) {
                map.put(entry.getValue() + " (" + entry.getKey() + ")", 0);
            }
            table.getTableModel().addRow(map);
        }

        /**
         * Rebuilds the view columns in a fixed order: Border, then time ranges, then Account
         * state. Columns whose headers match none of these three groups are not added back to the
         * view.
         */
        private void reorderColumns() {
            JTable jTable = table.getTable();
            TableColumn[] columns = new TableColumn[jTable.getColumnCount()];
            for (int i = 0; i < columns.length; i++) {
                // All columns are taken first, because removing columns shifts the indexes the
                // loop would use.
                columns[i] = jTable.getColumn(jTable.getColumnName(i));
            }
            while (jTable.getColumnCount() > 0) {
                jTable.removeColumn(jTable.getColumn(jTable.getColumnName(0)));
            }
            // Headers are matched against resource strings, so this relies on the table showing
            // the localized names from the same bundle.
            for (int i = 0; i < columns.length; i++)
                if (columns[i].getHeaderValue().toString().equals(resource.getString("Border")))
                    jTable.addColumn(columns[i]);
            for (int i = 0; i < columns.length; i++)
                if (trNames.containsKey(columns[i].getHeaderValue().toString()))
                    jTable.addColumn(columns[i]);
            for (int i = 0; i < columns.length; i++)
                if (columns[i].getHeaderValue().toString().equals(resource.getString("Account state")))
                    jTable.addColumn(columns[i]);

            // The account-state editor and this renderer are set again for every column after the
            // rebuild.
            JComboBox combo = new JComboBox();
            combo.addItem(new AccountStateData(0));
            combo.addItem(new AccountStateData(BlockType.TYPE_SYSTEM));
            combo.addItem(new AccountStateData(BlockType.TYPE_ADMIN));
            combo.addItem(new AccountStateData(BlockType.TYPE_USER));
            table.setCellEditor("account_state", new ComboBoxCellEditor(combo, false, false));
            for (int i = 0; i < table.getTable().getColumnCount(); i++) {
                table.setCellRenderer(table.getTableModel().getColumnName(i), this);
            }
        }

        /**
         * Opens a multi-select time-range picker, giving IdFilter the ids already in use. Each new
         * range becomes an editable column, and then the view is reordered.
         */
        private void addTimerange() {

            IdFilter idFilter = new IdFilter();
            idFilter.setFilterIds(usedTimeRanges.keySet());
            idFilter.setFilterOrder(IdFilter.FilterOrder.NORMAL);
            MainTimeRangesTab mainTimeRangesTab = new MainTimeRangesTab();
            mainTimeRangesTab.setIdFilter(idFilter);

            SelectFromTableDialogModel selectTRDialog = new SelectFromTableDialogModel(mainTimeRangesTab);
            selectTRDialog.setMultiRowSelection(true);
            selectTRDialog.setVisible(true);
            if (!selectTRDialog.isOkPressed()) return;

            MapTableModel model = table.getTableModel();
            for (Map<String, Object> mapRow : selectTRDialog.getResult()) {
                // A range that already has a column is skipped, so picking it again does not
                // create a duplicate column.
                if (!usedTimeRanges.containsKey(mapRow.get("id"))) {
                    usedTimeRanges.put((Integer) mapRow.get("id"), (String) mapRow.get("name"));
                    model.addColumn((String) mapRow.get("name") + " (" + mapRow.get("id") + ")", mapRow.get("name") + " (" + mapRow.get("id") + ")", true, true);
                    table.setCellRenderer((String) mapRow.get("name") + " (" + mapRow.get("id") + ")", this);
                }
            }
            // Fills missing cells with 0 so every row has a value for every used range. Values
            // left in rows after a range was removed come back unchanged when that range is added
            // again.
            for (Map<String, Object> dataRow : model.data) {
                for (int tr_id : usedTimeRanges.keySet()) {
                    if (dataRow.get(usedTimeRanges.get(tr_id) + " (" + tr_id + ")") == null)
                        dataRow.put(usedTimeRanges.get(tr_id) + " (" + tr_id + ")", 0);
                }
            }
            // At least one range now exists, so both the add-border and remove-time-range buttons
            // become usable.
            removeTimerangeButton.setEnabled(true);
            addBorderButton.setEnabled(usedTimeRanges.size() > 0);
            reorderColumns();
        }

        /**
         * Deletes the selected border rows; nothing else needs updating, since the columns do not
         * depend on rows.
         */
        private void removeBorder() {
            for (Map<String, Object> s : table.getSelectedTableRows()) {
                table.getTableModel().removeRow(s);
            }
        }

        /**
         * Removes the leftmost time-range column in view order. The cell values stay in the row
         * maps, but getShapingData and checkInfo only read ranges still in usedTimeRanges.
         */
        private void removeTimerange() {
            int c = table.getTable().getColumnCount();
            for (int i = 0; i < c; i++) {
                String column = table.getTable().getColumnName(i);
                if (trNames.containsKey(column)) {
                    table.getTableModel().removeColumn(column);
                    usedTimeRanges.remove(trNames.get(column));
                    break;
                }
            }
            reorderColumns();
            addBorderButton.setEnabled(usedTimeRanges.size() > 0);
            // The remove button is disabled once the last range is gone, and add-border follows
            // the same count.
            if (usedTimeRanges.size() == 0) {
                removeTimerangeButton.setEnabled(false);
            }
        }

        /**
         * A row is valid only if no other row has both the same account state and the same raw
         * border. Example: two rows with state 0 and border_long 1048576 both fail; changing one
         * state to 1 makes both pass.
         */
        private boolean checkRow(int r) {
            AccountStateData accStateRow = ((AccountStateData) table.getTableModel().getRow(r).get("account_state"));
            // Compares the raw Long, not the formatted text, so different formatting of one byte
            // count still counts as a duplicate.
            long borderRow = (Long) table.getTableModel().getRow(r).get("border_long");
            Vector<Map<String, Object>> data = table.getTableModel().data;
            for (int i = 0; i < data.size(); i++) {
                if (i == r) continue;
                AccountStateData accState = (AccountStateData) data.get(i).get("account_state");
                long border = (Long) data.get(i).get("border_long");
                if (accState.getAccountState() == accStateRow.getAccountState() &&
                        border == borderRow)
                    return false;
            }
            return true;
        }

        /**
         * True as soon as any view column name is a known time-range name; rows with no limit
         * columns are shown as invalid.
         */
        private boolean checkTimaranges() {
            for (int i = 0; i < table.getTable().getColumnCount(); i++) {
                if (trNames.containsKey(table.getTable().getColumnName(i)))
                    return true;
            }
            return false;
        }

        /**
         * One listener serves all four buttons, and it chooses the action by the event source.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == addBorderButton) {
                addBorder();
            } else if (e.getSource() == addTimerangeButton) {
                addTimerange();
            } else if (e.getSource() == removeBorderButton) {
                removeBorder();
            } else if (e.getSource() == removeTimerangeButton) {
                removeTimerange();
            }
        }

        /**
         * On edit start, the editor turns pink when the row duplicates another. Time-range editors
         * are cast to JTextField and the account-state editor to JComboBox, so other editor types
         * would fail these casts.
         */
        @Override
        public void BeginCellEditing(int col, int row, TableCellEditor editor) {
            String columnName = table.getTable().getColumnName(col);
            for (Map.Entry<Integer, String> usedTimeRange : usedTimeRanges.entrySet()) {
                    if (columnName.equals(usedTimeRange.getValue() + " (" + usedTimeRange.getKey() + ")")) {
                        ((JTextField) editor.getTableCellEditorComponent(table.getTable(), null, true, row, col)).setBackground(!checkRow(row) ? new Color(255, 204, 204) : Color.WHITE);
                    }
            }
            if (columnName.equals(resource.getString("Account state"))) {
                ((JComboBox) editor.getTableCellEditorComponent(table.getTable(), null, true, row, col)).setBackground(!checkRow(row) ? new Color(255, 204, 204) : Color.WHITE);
            }
        }

        /**
         * Repaints after an edit so the renderer recomputes the tint of every row with the new
         * value.
         */
        @Override
        public void EndCellEditing(int row, int col, Object value) {
            table.repaint();
        }

        /**
         * A cell is white only when its row is unique and a time-range column exists; otherwise it
         * is pink. The colour is set through super before the normal rendering.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.setBackground((checkRow(row) && checkTimaranges()) ? Color.WHITE : new Color(255, 204, 204));
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        /**
         * Calls to this object's own setBackground and setForeground are ignored, so the tint can
         * only be changed through super.
         */
        @Override
        public void setBackground(Color c) {
        }

        @Override
        public void setForeground(Color c) {
        }

        /**
         * Binds the helper to one direction's table and buttons and registers this object as their
         * listener. It must run once before load, getShapingData or checkInfo. Sorting and header
         * reordering are turned off so view rows and columns match the model that checkRow and
         * reorderColumns read.
         */
        public void init(TablePanelImpl table, JButton addBorderButton, JButton addTimerangeButton, JButton removeBorderButton, JButton removeTimerangeButton) {
            this.addBorderButton = addBorderButton;
            this.addTimerangeButton = addTimerangeButton;
            this.removeBorderButton = removeBorderButton;
            this.removeTimerangeButton = removeTimerangeButton;
            this.table = table;

            this.addBorderButton.addActionListener(this);
            this.addTimerangeButton.addActionListener(this);
            this.removeBorderButton.addActionListener(this);
            this.removeTimerangeButton.addActionListener(this);
            this.table.setCellRenderer("border", this);
            this.table.setCellRenderer("account_state", this);
            this.table.addCellEditListeners(this);
            this.table.getTable().getTableHeader().setReorderingAllowed(false);
            this.table.setSortingEnabled(false);
        }

        /**
         * Groups the flat server arrays into rows keyed by account state and border, and puts each
         * limit under its time-range id. Example: entries (0,1000,tr 2,"s1") and (0,1000,tr
         * 3,"64") give one row with two limits. All arrays must be at least as long as limit.
         */
        public void load(int[] accountState, long[] border, int[] timerange, String[] limit) {
            Vector<ShapingTableRow> data = new Vector<ShapingTableRow>();
            for (int i = 0; i < limit.length; i++) {
                int accState = accountState[i];
                long brd = border[i];
                int autorangeId = timerange[i];
                String autorangeData = limit[i];
                int j = 0;
                // Linear search for an existing row with the same state and border; the first
                // match takes the limit.
                for (; j < data.size(); j++) {
                    ShapingTableRow row = data.get(j);
                    if (row.accountState == accState &&
                            row.border == brd) {
                        row.limits.put(autorangeId, autorangeData);
                        break;
                    }
                }
                if (j == data.size()) {
                    ShapingTableRow row = new ShapingTableRow();
                    row.accountState = accState;
                    row.border = brd;
                    row.limits = new HashMap<Integer, String>();
                    row.limits.put(autorangeId, autorangeData);
                    data.add(row);
                }
                // Each id seen in the data is recorded once, with its name from tr, so a column
                // exists for it below.
                if (!usedTimeRanges.containsKey(autorangeId)) {
                    usedTimeRanges.put(autorangeId, tr.get(autorangeId));
                }
            }
            // One editable column per used range, each rendered by this helper so invalid rows are
            // tinted.
            for (Map.Entry<Integer, String> usedTimeRange : usedTimeRanges.entrySet()) {
                String m = usedTimeRange.getValue() + " (" + usedTimeRange.getKey() + ")";
                table.getTableModel().addColumn(m, m, true, true);
                table.setCellRenderer(m, this);
            }
            for (int i = 0; i < data.size(); i++) {
                ShapingTableRow row = data.get(i);
                Map<String, Object> map = new HashMap<String, Object>();
                // The display text is formatted with BytesTextField, while border_long keeps the
                // raw number for duplicate checks and for saving.
                map.put("border", BytesTextField.getString(row.border));
                map.put("border_long", row.border);
                map.put("account_state", new AccountStateData(row.accountState));
                for (Map.Entry<Integer, String> entry : row.limits.entrySet()) {
                    int j = entry.getKey();
                    map.put(tr.get(j) + " (" + j + ")", entry.getValue());
                }
                table.getTableModel().addRow(map);
            }
            // After loading, the view order is fixed, and both border and time-range buttons
            // follow whether any range exists.
            reorderColumns();
            addBorderButton.setEnabled(usedTimeRanges.size() > 0);
            removeTimerangeButton.setEnabled(usedTimeRanges.size() > 0);
        }

        /**
         * Flattens the table back into parallel arrays of size ranges × rows, row by row. Example:
         * 2 rows and 3 ranges give 6 entries, with row 0 at k = 0 to 2 in usedTimeRanges order. An
         * empty table returns all arrays null.
         */
        public ShapingLimitsData getShapingData() {
            ShapingLimitsData result = new ShapingLimitsData();
            Vector<Map<String, Object>> data = table.getTableModel().data;
            if (data.size() == 0) {
                return result;
            }
            int size = usedTimeRanges.size() * data.size();
            result.borders = new long[size];
            result.accStates = new int[size];
            result.timeranges = new int[size];
            result.limits = new String[size];
            /*
           Finally we will take same size arrays with all timeranges for one border + state in each iteration
            */
            int k = 0; // just iterator
            for (int i = 0; i < data.size(); i++) {
                Map<String, Object> row = data.get(i);
                long brd = (Long) row.get("border_long");
                int accs = ((AccountStateData) row.get("account_state")).getAccountState();
                for (Integer tr_id : usedTimeRanges.keySet()) {
                    result.borders[k] = brd;
                    result.accStates[k] = accs;
                    result.timeranges[k] = tr_id;
                    // Each limit is read by rebuilding the column key from tr, in the same "name
                    // (id)" form the columns were created with.
                    result.limits[k] = (String) row.get(tr.get(tr_id) + " (" + tr_id + ")");
                    k++;
                }
            }
            return result;
        }

        /**
         * Each used time-range cell must either start with 's' or parse as an integer greater than
         * 0. Example: "512" passes, "0" and "abc" fail, and "s100" passes without further checks.
         * Duplicate rows fail too, and a non-empty table must have a time-range column.
         */
        public void checkInfo() throws IllegalArgumentException {
            MapTableModel model = table.getTableModel();
            Vector<Map<String, Object>> data = model.data;
            for (int row = 0; row < data.size(); row++) {
                Map<String, Object> rowData = data.get(row);
                for (int tr_id : usedTimeRanges.keySet()) {
                    String cell = String.valueOf(rowData.get(usedTimeRanges.get(tr_id) + " (" + tr_id + ")"));
                    // An empty cell is treated as a space, so it goes on to parsing and fails as a
                    // non-integer.
                    char c = cell.isEmpty() ? ' ' : cell.charAt(0);
                    if (c != 's') {
                        try {
                            // Any parse failure, including values too large for int, ends in the
                            // NumberFormatException branch below.
                            if (Integer.parseInt(String.valueOf(rowData.get(usedTimeRanges.get(tr_id) + " (" + tr_id + ")"))) <= 0) {
                                log.log(1, resource.getString("Values must be greater than 0"));
                                throw new IllegalArgumentException("Values must be greater than 0");
                            }
                        } catch (NumberFormatException ex) {
                            log.log(1, resource.getString("Values must be integer or start from 's' "));
                            throw new IllegalArgumentException("Values must be integer or start from 's' ");
                        }
                    }
                    // The duplicate check runs once per time-range cell, so a table with no used
                    // ranges never reaches it.
                    if (!checkRow(row)) {
                        log.log(1, resource.getString("Invalid table data"));
                        throw new IllegalArgumentException("Invalid table data");
                    }
                }
            }
            // A non-empty table with no time-range column is rejected, since its rows would send
            // no limits.
            if (data.size() != 0 && !checkTimaranges()) {
                log.log(1, resource.getString("You must specify at least one timerange"));
                throw new IllegalArgumentException("You must specify at least one timerange");
            }
        }
    }

    /**
     * Temporary bucket used by load: one per distinct account state and border, with limits keyed
     * by time-range id.
     */
    class ShapingTableRow {
        public long border;
        public int accountState;
        Map<Integer, String> limits;
    }

    /**
     * Wraps an account-state code for the combo editor and the table. toString gives the localized
     * label, and equals compares only the code, so a loaded value matches the combo entry with the
     * same code.
     */
    class AccountStateData {
        private int accState;

        AccountStateData(int accState) {
            this.accState = accState;
        }

        int getAccountState() {
            return accState;
        }

        @Override
        public String toString() {
            // Codes 1 to 3 are block types and 0 is "Not used"; any other code shows the unknown
            // label.
            if (accState == BlockType.TYPE_SYSTEM)
                return resource.getString("System block");
            else if (accState == BlockType.TYPE_ADMIN)
                return resource.getString("Admin block");
            else if (accState == BlockType.TYPE_USER)
                return resource.getString("User block");
            else if (accState == 0)
                return resource.getString("Not used");
            return resource.getString("Unknown block type");
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof AccountStateData)) return false;
            return ((AccountStateData) obj).accState == accState;
        }
    }

    /**
     * Account-state codes shown in the shaping tables; 0, outside this class, means no block
     * state.
     */
    class BlockType {
        public static final int TYPE_SYSTEM = 1;
        public static final int TYPE_ADMIN = 2;
        public static final int TYPE_USER = 3;
    }

    /**
     * Parallel arrays built by getShapingData: index k describes one border, state and time-range
     * limit across all four arrays. All stay null when the table is empty.
     */
    public class ShapingLimitsData {
        long[] borders;
        int[] accStates;
        int[] timeranges;
        String[] limits;
    }

    /*
    Special class to show rate values in table
    If values is -1 it means "Unlimited"
    If value 0 it means "Disabled"
     */
    public static class RateValue {
        /**
         * The raw rate string, returned unchanged by getValue for saving; only toString maps it to
         * a label.
         */
        private String value;

        public RateValue(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Example: "-1" shows the localized "unlimited", "0" shows "Disabled", and "256" stays
            // "256".
            if (value.equals("-1"))
                return Utils.getResource().getString("unlimited");
            else if (value.equals("0"))
                return Utils.getResource().getString("Disabled");
            else {
                return "" + value;
            }
        }
    }

    /**
     * Creates all six table panels before the layout code places them; their order here does not
     * matter.
     */
    private void createUIComponents() {
        createShapingTable();
        createTCTable();
        createRadiusTable();
        createTurboModeSettingsTable();
    }

    /**
     * RADIUS table: it cannot be edited or extended in place, so changes go through RadiusDialog,
     * and a double-click opens the same edit as the Edit button.
     */
    private void createRadiusTable() {
        radiusTablePanel = new TablePanelImpl(this.getClass().getName() + "_radius", true);
        MapTableModel model = radiusTablePanel.getTableModel();
        model.addColumn("vendor", "Vendor", true, false);
        model.addColumn("attribute", "Attribute", true, false);
        model.addColumn("value", "Value", true, false);
        model.addColumn("type_str", "Type", true, false);
        radiusTablePanel.setEditable(false);
        radiusTablePanel.setAppendable(false);
        radiusTablePanel.applyTableSettings();
        radiusTablePanel.setTablePanelListener(new TablePanelListener() {
            @Override
            public void performSelectionChanged(Map<String, Object>[] selectedItems) {

            }

            @Override
            public void performRowModified(Map<String, Object> row) {

            }

            @Override
            public void performColumnVisibilityChanged(String columnName, boolean visible) {

            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
                // Double-click calls editRadius, which edits the first selected row rather than
                // the clicked row passed in.
                editRadius();
            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedItems) {
                return new JMenuItem[0];
            }
        });

    }

    /**
     * Turbo-mode table, read-only in place. A double-click passes the clicked row straight to
     * editTurboModeSettings.
     */
    private void createTurboModeSettingsTable() {
        TurboModeSettingsPanel = new TablePanelImpl(this.getClass().getName() + "_turbo_mode_settings", true);
        MapTableModel model = TurboModeSettingsPanel.getTableModel();
        model.addColumn("name", "Name", true, false);
        model.addColumn("speed", "Speed", true, false);
        model.addColumn("price", "Price", true, false);
        model.addColumn("work_until", "Work until", true, false);
        TurboModeSettingsPanel.setEditable(false);
        TurboModeSettingsPanel.setAppendable(false);
        TurboModeSettingsPanel.applyTableSettings();
        TurboModeSettingsPanel.setTablePanelListener(new TablePanelListener() {
            @Override
            public void performSelectionChanged(Map<String, Object>[] selectedItems) {

            }

            @Override
            public void performRowModified(Map<String, Object> row) {

            }

            @Override
            public void performColumnVisibilityChanged(String columnName, boolean visible) {

            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
                editTurboModeSettings(row);
            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedItems) {
                return new JMenuItem[0];
            }
        });
    }

    /**
     * Two identical two-column tables, id and name, for incoming and outgoing classes. Rows change
     * only through the add and remove buttons.
     */
    private void createTCTable() {
        classesTablePanel = new TablePanelImpl(this.getClass().getName() + "_classes", true);
        MapTableModel model = classesTablePanel.getTableModel();
        model.addColumn("id", "ID", true, false);
        model.addColumn("name", "Name", true, false);
        classesTablePanel.setEditable(false);
        classesTablePanel.setAppendable(false);
        classesTablePanel.applyTableSettings();

        classesTablePanel1 = new TablePanelImpl(this.getClass().getName() + "_classes1", true);
        model = classesTablePanel1.getTableModel();
        model.addColumn("id", "ID", true, false);
        model.addColumn("name", "Name", true, false);
        classesTablePanel1.setEditable(false);
        classesTablePanel1.setAppendable(false);
        classesTablePanel1.applyTableSettings();
    }

    /**
     * Shaping tables start with only border and account-state columns; time-range columns are
     * added later by the helpers. A combo of the four account states edits the state cell.
     */
    private void createShapingTable() {
        shapingTablePanel = new TablePanelImpl(this.getClass().getName() + "_shaping", true);
        MapTableModel model = shapingTablePanel.getTableModel();
        model.addColumn("border", "Border", true, false);
        model.addColumn("account_state", "Account state", true, true);
        JComboBox combo = new JComboBox();
        combo.addItem(new AccountStateData(0));
        combo.addItem(new AccountStateData(BlockType.TYPE_SYSTEM));
        combo.addItem(new AccountStateData(BlockType.TYPE_ADMIN));
        combo.addItem(new AccountStateData(BlockType.TYPE_USER));
        shapingTablePanel.setCellEditor("account_state", new ComboBoxCellEditor(combo, false, false));
        shapingTablePanel.setEditable(true);
        shapingTablePanel.setAppendable(false);
        shapingTablePanel.configureTable();

        shapingTablePanel1 = new TablePanelImpl(this.getClass().getName() + "_shaping1", true);
        model = shapingTablePanel1.getTableModel();
        model.addColumn("border", "Border", true, false);
        model.addColumn("account_state", "Account state", true, true);
        // The outgoing editor is built on the same combo instance as the incoming one.
        shapingTablePanel1.setCellEditor("account_state", new ComboBoxCellEditor(combo, false, false));
        shapingTablePanel1.setEditable(true);
        shapingTablePanel1.setAppendable(false);
        shapingTablePanel1.configureTable();
    }
}
