package biz.evtaro.projects.utmadmin.gui.searchframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUsersToGroup;
import biz.evtaro.control.transport.urfa.functions.UrfaChangeIntstatForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaCoreBuild;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDiscountPeriods;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHousesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysUsersList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.permissions.PermissionFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users.UsersFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts.AccountFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Account;
import biz.evtaro.projects.utmadmin.functions.objects.SearchConditions;
import biz.evtaro.projects.utmadmin.gui.custom.newpayment.NewPaymentDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.dealers.MainDealersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.groups.MainGroupsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.UserFrame;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.DateTimeCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.export.ExportClass;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.types.SearchSetting;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class SearchFrame extends JFrame {

    private JPanel contentPane;
    private JButton buttonOK;
    private JTabbedPane tabbedPane1;
    private JComboBox ballanceComboBox;
    private JTextField ballanceTextField;
    private JTextField fullNameTextField;
    private JTextField loginTextField;
    private JButton deleteButton;
    private JButton addButton;
    private JComboBox andOrComboBox;
    private JButton findNowButton;
    private JButton clearButton;
    private TablePanelImpl usersTablePanel;
    private TablePanelImpl customSearchTablePanel;
    private JTextField UIDTextField;
    private JTextField basicAccountTextField;
    private JTextField textFieldIpAddress;
    private JButton newPaymentButton;
    private JButton editButton;
    private JPanel buttonsPanel;
    private JButton addToGroupButton;
    private JButton linkToDealerButton;
    private JButton exportButton;
    private JButton OKButton;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Map<String, Integer> whatData;
    private Map<String, Integer> criteriaData;
    private Map<String, Integer> criteriaDataDate;
    private Map<String, Integer> criteriaDataBoolean;
    private Map<String, String> systemUserIdMap;
    private Map<String, Integer> groupIdMap;
    private Map<String, Integer> tariffIdMap;
    private Map<String, Integer> serviceIdMap;
    private Map<String, Integer> houseIdMap;
    private Map<String, Integer> apMap;
    private boolean selectMode = false;
    private DFModel df = null;
    private Logger log = Utils.getLogger();
    private int rowId = 0;

    public SearchFrame() {
        $$$setupUI$$$();
        if (!Utils.isAdmin()) {
            addToGroupButton.setVisible(false);
            linkToDealerButton.setVisible(false);
        } else {
            Permissions.apply(linkToDealerButton, "link_to_dealer");
            Permissions.apply(editButton, "view_user");
            if (!Permissions.isPermitted("edit_user")) {
                editButton.setText(resource.getString("Read"));
            }
            Permissions.apply(addToGroupButton, "add_to_group");
            Permissions.apply(newPaymentButton, "new_payment");
        }
        setContentPane(contentPane);
        getRootPane().setDefaultButton(findNowButton);
        URL iconUrl = this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        ImageIcon icon = new ImageIcon(iconUrl);
        setSize(800, 600);
        setMinimumSize(new Dimension(800, 600));
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension winSize = getSize();
        setLocation((dim.width - winSize.width) / 2, (dim.height - winSize.height) / 2);
        setTitle(Utils.getResource().getString("Search"));
        setIconImage(icon.getImage());
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        findNowButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshTable();
            }
        });
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addSearchCriteria();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteSearchCriteria();
            }
        });
        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearAll();
            }
        });
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editUser();
            }
        });
        addToGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addToGroup();
            }
        });
        newPaymentButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                newPayment();
            }
        });
        this.linkToDealerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                linkToDealer();
            }
        });
        this.usersTablePanel.registerOneRowButton(editButton);
        this.usersTablePanel.registerOneRowButton(OKButton);
        this.usersTablePanel.registerOneRowButton(newPaymentButton);
        this.usersTablePanel.registerMultiRowButton(addToGroupButton);
        this.usersTablePanel.registerMultiRowButton(linkToDealerButton);
        this.usersTablePanel.setSummaryVisible(true);
        this.usersTablePanel.getTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                usersTablePanel.setSummaryText(resource.getString("Row count") + ": " + usersTablePanel.getTable().getRowCount());
            }
        });
        this.exportButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ExportClass.exportToCsv(usersTablePanel);
            }
        });
        this.OKButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                df.actionFinished(usersTablePanel.getSelectedTableRows()[0]);
                setVisible(false);
            }
        });


        for (SearchSetting s : Settings.getSearchValueFromPerst()) {
            Map<String, Object> userMap = new HashMap<String, Object>();
            userMap.put("field", s.getField());
            userMap.put("condition", s.getCondition());
            userMap.put("value", "");
            this.customSearchTablePanel.getTableModel().addRow(userMap);
        }
    }


    private void linkToDealer() {
        SelectFromTableDialogModel m = new SelectFromTableDialogModel(new MainDealersTab());
        m.setVisible(true);
        if (m.isOkPressed()) {
            Map<String, Object>[] rows = this.usersTablePanel.getSelectedTableRows();
            for (Map<String, Object> row : rows) {
                PermissionFunctions.changePerm((Integer) m.getItem().get("id"), 1, new int[]{(Integer) row.get("uid")}, 1);
            }
        }
    }


    private void addToGroup() {
        SelectFromTableDialogModel m = new SelectFromTableDialogModel(new MainGroupsTab());
        m.setVisible(true);
        if (m.isOkPressed()) {
            try {
                UrfaAddUsersToGroup addUsersToGroup = new UrfaAddUsersToGroup(UrfaManagerImpl.getInstance());
                addUsersToGroup.setUserId1(ArrayFromVector.getIntArrayFromData(new Vector<Map<String, Object>>(Arrays.asList(usersTablePanel.getSelectedTableRows())), "uid"));
                addUsersToGroup.setGroupId((Integer) m.getItem().get("id"));
                addUsersToGroup.call();
            } catch (UrfaException e) {
                Utils.getLogger().error("Cannot complete operation", e);
            }
        }
    }


    private void clearAll() {
        if (tabbedPane1.getSelectedIndex() == 0) {
            ballanceTextField.setText("");
            loginTextField.setText("");
            fullNameTextField.setText("");
            textFieldIpAddress.setText("");
            UIDTextField.setText("");
            basicAccountTextField.setText("");
        } else {
            customSearchTablePanel.getTableModel().removeAllRows();
        }
        usersTablePanel.getTableModel().removeAllRows();
    }


    private void onOK() {
        dispose();
    }

    private void onCancel() {
        dispose();
    }

    private void createUIComponents() {
        createUsersTable();
        createCustomSearchTable();
        andOrComboBox = new JComboBox();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(resource.getString("All conditions"));
        model.addElement(resource.getString("At least one condition"));
        andOrComboBox.setModel(model);
    }

    void fillCombo() {
        whatData = new TreeMap<String, Integer>();
        whatData.put(resource.getString("ID"), 1);
        whatData.put(resource.getString("Login"), 2);
        whatData.put(resource.getString("Basic account"), 3);
        whatData.put(resource.getString("Accounting period"), 4);
        whatData.put(resource.getString("Accounting period ID"), 104);
        whatData.put(resource.getString("Name"), 5);
        whatData.put(resource.getString("Created on"), 6);
        whatData.put(resource.getString("Modified last time on"), 7);
        whatData.put(resource.getString("Created by"), 8);
        whatData.put(resource.getString("Modified by"), 9);
        whatData.put(resource.getString("Created by") + " ID", 108);
        whatData.put(resource.getString("Modified by") + " ID", 109);
        whatData.put(resource.getString("Juridical"), 10);
        whatData.put(resource.getString("Juridical address"), 11);
        whatData.put(resource.getString("Actual address"), 12);
        whatData.put(resource.getString("Work phone"), 13);
        whatData.put(resource.getString("Home phone"), 14);
        whatData.put(resource.getString("Mobile phone"), 15);
        whatData.put(resource.getString("Web page"), 16);
        whatData.put(resource.getString("ICQ number"), 17);
        whatData.put(resource.getString("TAX number"), 18);
        whatData.put(resource.getString("KPP number"), 19);
        whatData.put(resource.getString("Building"), 21);
        whatData.put(resource.getString("Building ID"), 121);
        whatData.put(resource.getString("Apartment #"), 22);
        whatData.put(resource.getString("Porch"), 23);
        whatData.put(resource.getString("Floor"), 24);
        whatData.put(resource.getString("E-mail"), 25);
        whatData.put(resource.getString("Person's ID"), 26);
        whatData.put(resource.getString("IP-address"), 28);
        whatData.put(resource.getString("Contract"), 29);
        whatData.put(resource.getString("Group"), 30);
        whatData.put(resource.getString("Group ID"), 130);
        whatData.put(resource.getString("Balance"), 31);
        whatData.put(resource.getString("Personal manager"), 32);
        whatData.put(resource.getString("Connect date"), 33);
        whatData.put(resource.getString("Comments"), 34);
        whatData.put(resource.getString("Internet status"), 35);
        whatData.put(resource.getString("Tariff"), 36);
        whatData.put(resource.getString("Service"), 37);
        whatData.put(resource.getString("Tariff ID"), 136);
        whatData.put(resource.getString("Service ID"), 137);
        whatData.put(resource.getString("Service link ID"), 38);
        whatData.put(resource.getString("Tariff link ID"), 39);
        whatData.put(resource.getString("District"), 40);
        whatData.put(resource.getString("Building"), 41);
        whatData.put(resource.getString("MAC addr"), 42);
        whatData.put(resource.getString("Login in service links"), 43);

        UrfaCoreBuild coreBuild = new UrfaCoreBuild(UrfaManagerImpl.getInstance());
        try {
            coreBuild.call();
            if (Integer.parseInt(coreBuild.getBuild()) > 7) {
                whatData.put(resource.getString("External account ID"), 44);
            }
        } catch (UrfaException e) {
        }

        criteriaData = new LinkedHashMap<String, Integer>();
        criteriaData.put(resource.getString("contains"), 1);
        criteriaData.put(resource.getString("not contains"), 11);
        criteriaData.put(resource.getString("equals"), 3);
        criteriaData.put(resource.getString("not equals"), 4);
        criteriaData.put(resource.getString("higher"), 7);
        criteriaData.put(resource.getString("lower"), 8);
        criteriaData.put(resource.getString("higher or equals"), 9);
        criteriaData.put(resource.getString("lower or equals"), 10);

        criteriaDataDate = new LinkedHashMap<String, Integer>();
        criteriaDataDate.put(resource.getString("equals"), 3);
        criteriaDataDate.put(resource.getString("not equals"), 4);
        criteriaDataDate.put(resource.getString("higher"), 7);
        criteriaDataDate.put(resource.getString("lower"), 8);
        criteriaDataDate.put(resource.getString("higher or equals"), 9);
        criteriaDataDate.put(resource.getString("lower or equals"), 10);

        criteriaDataBoolean = new LinkedHashMap<String, Integer>();
        criteriaDataBoolean.put(resource.getString("equals"), 3);
        criteriaDataBoolean.put(resource.getString("not equals"), 4);
        if (Utils.isAdmin()) {

            try {
                if (UrfaManagerImpl.getInstance().isPermitted(17413)) {
                    systemUserIdMap = new LinkedHashMap<String, String>();
                    UrfaGetSysUsersList sysUsersList = new UrfaGetSysUsersList(UrfaManagerImpl.getInstance());
                    sysUsersList.call();
                    for (int i = 0; i < sysUsersList.getInfoSize(); i++) {
                        systemUserIdMap.put(sysUsersList.getLogin1()[i] + " (" + sysUsersList.getUserId1()[i] + ")", sysUsersList.getLogin1()[i]);
                    }
                }


                if (UrfaManagerImpl.getInstance().isPermitted(10256)) {
                    houseIdMap = new LinkedHashMap<String, Integer>();
                    UrfaGetHousesList housesList = new UrfaGetHousesList(UrfaManagerImpl.getInstance());
                    housesList.call();
                    for (int i = 0; i < housesList.getHousesSize(); i++) {
                        houseIdMap.put(housesList.getStreet1()[i] + " " + housesList.getNumber1()[i] + " " + housesList.getBuilding1()[i] + " (" + housesList.getHouseId1()[i] + ")", housesList.getHouseId1()[i]);
                    }
                }

                if (UrfaManagerImpl.getInstance().isPermitted(9216)) {
                    groupIdMap = new LinkedHashMap<String, Integer>();
                    UrfaGetGroupsList groupsList = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
                    groupsList.call();
                    for (int i = 0; i < groupsList.getGroupsCount(); i++) {
                        groupIdMap.put(groupsList.getGroupName1()[i] + " (" + groupsList.getGroupId1()[i] + ")", groupsList.getGroupId1()[i]);
                    }
                }

                if (UrfaManagerImpl.getInstance().isPermitted(12304)) {
                    tariffIdMap = new LinkedHashMap<String, Integer>();
                    UrfaGetTariffsList tariffsList = new UrfaGetTariffsList(UrfaManagerImpl.getInstance());
                    tariffsList.call();
                    for (int i = 0; i < tariffsList.getTariffsCount(); i++) {
                        tariffIdMap.put(tariffsList.getName1()[i] + " (" + tariffsList.getId1()[i] + ")", tariffsList.getId1()[i]);
                    }
                }

                if (UrfaManagerImpl.getInstance().isPermitted(8449)) {
                    serviceIdMap = new LinkedHashMap<String, Integer>();
                    UrfaGetServicesList servicesList = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
                    servicesList.call();
                    for (int i = 0; i < servicesList.getServicesCount(); i++) {
                        serviceIdMap.put(servicesList.getServiceNameArray1()[i] + " (" + servicesList.getServiceIdArray1()[i] + ")", servicesList.getServiceIdArray1()[i]);
                    }
                }

                if (UrfaManagerImpl.getInstance().isPermitted(9728)) {
                    apMap = new LinkedHashMap<String, Integer>();
                    UrfaGetDiscountPeriods discountPeriods = new UrfaGetDiscountPeriods(UrfaManagerImpl.getInstance());
                    discountPeriods.call();
                    for (int i = 0; i < discountPeriods.getDiscountPeriodsCount(); i++) {
                        SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy");
                        apMap.put(s.format(new Date(discountPeriods.getStartDate1()[i] * 1000l)) + " - " + s.format(new Date(discountPeriods.getEndDate1()[i] * 1000l)) + " (" + discountPeriods.getDiscountPeriodId1()[i] + ")", discountPeriods.getDiscountPeriodId1()[i]);
                    }
                }


            } catch (UrfaException e) {
                e.printStackTrace();
            }

        }
    }

    private void createCustomSearchTable() {
        customSearchTablePanel = new TablePanelImpl(getClass().getName() + "_customSearch", true);
        MapTableModel tm = customSearchTablePanel.getTableModel();
        tm.addColumn("field", "Field:", true, true);
        tm.addColumn("condition", "Condition:", true, true);
        tm.addColumn("value", "Value:", true, true);
        customSearchTablePanel.setEditable(true);
        customSearchTablePanel.setAppendable(false);
        customSearchTablePanel.setTablePanelListener(new TablePanelAdapter() {

            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRow) {
                JMenuItem refreshTable = new JMenuItem(resource.getString("Remove"));
                JMenuItem addRow = new JMenuItem(resource.getString("Add"));
                refreshTable.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteSearchCriteria();
                    }
                });
                addRow.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addSearchCriteria();
                    }
                });
                if (selectedRow.length < 1) {
                    return new JMenuItem[]{addRow};
                } else {
                    return new JMenuItem[]{addRow, refreshTable};
                }
            }

            public void performTableRowDoubleClicked(Map<String, Object> data) {

            }

            public void performSelectionChanged(Map<String, Object>[] selectedRowData) {

            }

            public void performRowModified(Map<String, Object> data) {

            }

            @Override
            public void performColumnVisibilityChanged(String columnName, boolean isVisible) {
            }
        });
        customSearchTablePanel.applyTableSettings();
        customSearchTablePanel.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        customSearchTablePanel.getTable().setColumnSelectionAllowed(true);

        fillCombo();


        JComboBox fieldId = new JComboBox();
        JComboBox conditionId = new JComboBox();
        final JComboBox conditionIdDate = new JComboBox();
        JComboBox conditionIdBoolean = new JComboBox();
        JComboBox sysUserId = new JComboBox();
        JComboBox groupId = new JComboBox();
        JComboBox houseId = new JComboBox();
        JComboBox tariffId = new JComboBox();
        JComboBox serviceId = new JComboBox();
        JComboBox apId = new JComboBox();

        if (Utils.isAdmin()) {
            if (systemUserIdMap != null) {
                for (String s : systemUserIdMap.keySet()) {
                    sysUserId.addItem(s);
                }
            } else {
                sysUserId.setEditable(true);
            }
            if (groupIdMap != null) {
                for (String s : groupIdMap.keySet()) {
                    groupId.addItem(s);
                }
            } else {
                groupId.setEditable(true);
            }
            if (houseIdMap != null) {
                for (String s : houseIdMap.keySet()) {
                    houseId.addItem(s);
                }
            } else {
                houseId.setEditable(true);
            }
            if (tariffIdMap != null) {
                for (String s : tariffIdMap.keySet()) {
                    tariffId.addItem(s);
                }
            } else {
                tariffId.setEditable(true);
            }
            if (serviceIdMap != null) {
                for (String s : serviceIdMap.keySet()) {
                    serviceId.addItem(s);
                }
            } else {
                serviceId.setEditable(true);
            }
            if (apMap != null) {
                for (String s : apMap.keySet()) {
                    apId.addItem(s);
                }
            } else {
                apId.setEditable(true);
            }
        }
        for (String s : whatData.keySet()) {
            fieldId.addItem(s);
        }

        for (String s : criteriaData.keySet()) {
            conditionId.addItem(s);
        }
        for (String s : criteriaDataDate.keySet()) {
            conditionIdDate.addItem(s);
        }
        for (String s : criteriaDataBoolean.keySet()) {
            conditionIdBoolean.addItem(s);
        }

        customSearchTablePanel.getTableModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                if (e.getColumn() == 0 && e.getFirstRow() >= 0 && !customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).get("field").equals(customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).get("old_field")) && !updatingTable) {
                    updatingTable = true;
                    customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("old_field", customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).get("field"));
                    int fieldId = whatData.get(customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).get("field"));
                    customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-RENDERERS", null);
                    customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", null);
                    if (fieldId == 33 || fieldId == 6 || fieldId == 7) {
                        Map<String, Object> editors = new HashMap<String, Object>();
                        editors.put("value", new DateTimeCellEditor("Not defined", true));
                        editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdDate), true, false));
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                    } else if (fieldId == 10) {
                        Map<String, Object> editors = new HashMap<String, Object>();
                        editors.put("value", new CheckboxCellEditor("", ""));
                        editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdBoolean), true, false));
                        Map<String, Object> renderers = new HashMap<String, Object>();
                        renderers.put("value", new CheckboxCellRenderer(false));
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-RENDERERS", renderers);
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                    } else if (fieldId >= 22 && fieldId <= 24) {
                        Map<String, Object> editors = new HashMap<String, Object>();
                        editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdBoolean), true, false));
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                    } else if (Utils.isAdmin()) {
                        if (fieldId == 8 || fieldId == 9) {
                            Map<String, Object> editors = new HashMap<String, Object>();
                            editors.put("value", new ComboBoxCellEditor(getCopy(sysUserId), true, false));
                            editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdDate), true, false));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                        } else if (fieldId == 30) {
                            Map<String, Object> editors = new HashMap<String, Object>();
                            editors.put("value", new ComboBoxCellEditor(getCopy(groupId), true, false));
                            editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdDate), true, false));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                        } else if (fieldId == 36) {
                            Map<String, Object> editors = new HashMap<String, Object>();
                            editors.put("value", new ComboBoxCellEditor(getCopy(tariffId), true, false));
                            editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdDate), true, false));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                        } else if (fieldId == 37) {
                            Map<String, Object> editors = new HashMap<String, Object>();
                            editors.put("value", new ComboBoxCellEditor(getCopy(serviceId), true, false));
                            editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdDate), true, false));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                        } else if (fieldId == 21) {
                            Map<String, Object> editors = new HashMap<String, Object>();
                            editors.put("value", new ComboBoxCellEditor(getCopy(houseId), true, false));
                            editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdDate), true, false));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                        } else if (fieldId == 4) {
                            Map<String, Object> editors = new HashMap<String, Object>();
                            editors.put("value", new ComboBoxCellEditor(getCopy(apId), true, false));
                            editors.put("condition", new ComboBoxCellEditor(getCopy(conditionIdDate), true, false));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("condition", resource.getString("equals"));
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", editors);
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                        } else {
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", null);
                            customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                        }
                    } else {
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("X-EDITORS", null);
                        customSearchTablePanel.getTableModel().data.get(e.getFirstRow()).put("value", "");
                    }
                    customSearchTablePanel.getTableModel().fireTableDataChanged();
                    customSearchTablePanel.getTable().clearSelection();
                    customSearchTablePanel.getTable().addRowSelectionInterval(e.getFirstRow(), e.getFirstRow());
                    updatingTable = false;
                }
            }
        });


        customSearchTablePanel.setCellEditor("field", new ComboBoxCellEditor(fieldId, true, false));
        customSearchTablePanel.setCellEditor("condition", new ComboBoxCellEditor(conditionId, true, false));

    }

    private boolean updatingTable = false;

    private void addSearchCriteria() {
        HashMap<String, Object> search = new HashMap<String, Object>();
        search.put("condition", resource.getString("contains"));
        search.put("field", resource.getString("Name"));
        search.put("value", "");
        customSearchTablePanel.getTableModel().addRow(search);
    }

    private void deleteSearchCriteria() {
        Map<String, Object>[] data = customSearchTablePanel.getSelectedTableRows();
        for (Map<String, Object> map : data) {
            customSearchTablePanel.getTableModel().removeRow(map);
        }

    }

    private void createUsersTable() {
        usersTablePanel = new TablePanelImpl(getClass().getName() + "_sr", true);
        MapTableModel tm = usersTablePanel.getTableModel();
        tm.addColumn("uid", "UID", true, false);
        tm.addColumn("login", "Login", true, false);
        tm.addColumn("master_account", "Master account", true, false);
        tm.addColumn("full_name", "Full name", true, false);
        tm.addColumn("status", "Status", true, false);
        tm.addColumn("ballance", "Ballance", true, false);
        tm.addColumn("ip_vpn", "IP (VPN)", true, false);
        tm.addColumn("ip_not_vpn", "IP (not VPN)", true, false);
        tm.addColumn("Actual address", "Actual address", false, false);
        tm.addColumn("Building", "Building", false, false);
        tm.addColumn("Created on", "Created on", false, false);
        tm.addColumn("District", "District", false, false);
        tm.addColumn("E-mail", "E-mail", false, false);
        tm.addColumn("Porch", "Porch", false, false);
        tm.addColumn("Apartment #", "Apartment #", false, false);
        tm.addColumn("Floor", "Floor", false, false);
        tm.addColumn("Home phone", "Home phone", false, false);
        tm.addColumn("Building ID", "Building ID", false, false);
        tm.addColumn("ICQ number", "ICQ number", false, false);
        tm.addColumn("Juridical", "Juridical", false, false);
        tm.addColumn("Juridical address", "Juridical address", false, false);
        tm.addColumn("KPP number", "KPP number", false, false);
        tm.addColumn("Modified last time on", "Modified last time on", false, false);
        tm.addColumn("Mobile phone", "Mobile phone", false, false);
        tm.addColumn("Person's ID", "Person's ID", false, false);
        tm.addColumn("TAX number", "TAX number", false, false);
        tm.addColumn("Web page", "Web page", false, false);
        tm.addColumn("Modified by", "Modified by", false, false);
        tm.addColumn("Created by", "Created by", false, false);
        tm.addColumn("Work phone", "Work phone", false, false);
        UrfaCoreBuild coreBuild = new UrfaCoreBuild(UrfaManagerImpl.getInstance());
        try {
            coreBuild.call();
            if (Integer.parseInt(coreBuild.getBuild()) > 7) {
                tm.addColumn("External account ID", "External account ID", false, false);
            }
        } catch (UrfaException e) {
        }

        usersTablePanel.setEditable(false);
        usersTablePanel.setAppendable(false);
        CheckboxCellRenderer renderer = new CheckboxCellRenderer(false);
        usersTablePanel.setCellRenderer("Juridical", renderer);
        usersTablePanel.setTablePanelListener(new TablePanelAdapter() {

            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRow) {
                JMenuItem refreshTable = new JMenuItem(resource.getString("Refresh"));
                JMenuItem removeUser = new JMenuItem(resource.getString("Remove"));
                JMenuItem editUser = new JMenuItem(resource.getString("Edit"));
                JMenuItem newPayment = new JMenuItem(resource.getString("New payment"));
                JMenuItem internetOn = new JMenuItem(resource.getString("Turn Internet on"));
                JMenuItem internetOff = new JMenuItem(resource.getString("Turn Internet off"));
                refreshTable.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        refreshTable();
                    }
                });
                removeUser.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteUser();
                    }
                });
                editUser.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        editUser();
                    }
                });
                newPayment.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        newPayment();
                    }
                });
                internetOff.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        turnInternetOff();
                    }
                });
                internetOn.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        turnInternetOn();
                    }
                });

                removeUser.setVisible(Permissions.isPermitted("delete_user"));
                editUser.setVisible(Permissions.isPermitted("view_user"));
                newPayment.setVisible(Permissions.isPermitted("new_payment"));

                if (selectedRow.length < 1) {
                    return new JMenuItem[]{refreshTable};
                } else if (selectedRow.length > 1) {
                    return new JMenuItem[]{removeUser, internetOn, internetOff, refreshTable};
                } else {
                    ArrayList<JMenuItem> list = new ArrayList<JMenuItem>();
                    list.add(editUser);
                    list.add(removeUser);
                    list.add(internetOn);
                    list.add(internetOff);
                    list.add(newPayment);
                    list.add(refreshTable);
                    return list.toArray(new JMenuItem[list.size()]);
                }
            }

            public void performTableRowDoubleClicked(Map<String, Object> data) {
                if (selectMode) {
                    df.actionFinished(usersTablePanel.getSelectedTableRows()[0]);
                    setVisible(false);
                } else {
                    if (Permissions.isPermitted("view_user")) {
                        editUser();
                    }
                }

            }

            public void performSelectionChanged(Map<String, Object>[] selectedRowData) {

            }

            public void performRowModified(Map<String, Object> data) {

            }

            @Override
            public void performColumnVisibilityChanged(String columnName, boolean isVisible) {
            }
        });

        usersTablePanel.applyTableSettings();
    }

    public void refreshTable() {
        usersTablePanel.getTableModel().removeAllRows();
        SearchConditions conditions = getSearchCriteria();

        for (Map<String, Object> user : UsersFunctions.searchUsers(conditions)) {
            usersTablePanel.getTableModel().addRow(user);
        }
    }

    public void setSelectMode(DFModel model) {
        if (model != null) {
            this.selectMode = true;
            this.df = model;
            OKButton.setVisible(true);
        } else {
            this.selectMode = false;
            this.df = null;
            OKButton.setVisible(false);
        }
    }


    private SearchConditions getSearchCriteria() {
        SearchConditions conditions = new SearchConditions();
        if (tabbedPane1.getSelectedIndex() == 0) {
            conditions.selectType = 0;
            if (!loginTextField.getText().isEmpty()) {
                conditions.addCondition(2, 1, loginTextField.getText());
            }
            if (!fullNameTextField.getText().isEmpty()) {
                conditions.addCondition(5, 1, fullNameTextField.getText());
            }
            if (!ballanceTextField.getText().isEmpty()) {
                if (ballanceComboBox.getSelectedIndex() == 0) {
                    conditions.addCondition(31, 3, ballanceTextField.getText());
                } else if (ballanceComboBox.getSelectedIndex() == 1) {
                    conditions.addCondition(31, 7, ballanceTextField.getText());
                } else if (ballanceComboBox.getSelectedIndex() == 2) {
                    conditions.addCondition(31, 8, ballanceTextField.getText());
                }
            }
            if (!UIDTextField.getText().isEmpty()) {
                conditions.addCondition(1, 1, UIDTextField.getText());
            }
            if (!basicAccountTextField.getText().isEmpty()) {
                conditions.addCondition(3, 1, basicAccountTextField.getText());
            }
            if (!textFieldIpAddress.getText().isEmpty()) {
                conditions.addCondition(28, 1, textFieldIpAddress.getText());
            }
        } else {

            Vector<SearchSetting> list = new Vector<SearchSetting>();
            conditions.selectType = andOrComboBox.getSelectedIndex();
            for (Map<String, Object> con : customSearchTablePanel.getTableModel().data) {
                int fieldId = whatData.get(con.get("field"));
                int valueId;
                if ("".equals(con.get("value").toString())) {
                    conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), con.get("value"));
                } else if (Utils.isAdmin() && fieldId == 4) {
                    if (apMap != null) {
                        valueId = apMap.get(con.get("value"));
                    } else {
                        valueId = getValue(con.get("value"));
                    }
                    conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), valueId);
                } else if (Utils.isAdmin() && fieldId == 21) {
                    if (houseIdMap != null) {
                        valueId = houseIdMap.get(con.get("value"));
                    } else {
                        valueId = getValue(con.get("value"));
                    }
                    conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), valueId);
                } else if (Utils.isAdmin() && fieldId == 30) {
                    if (groupIdMap != null) {
                        valueId = groupIdMap.get(con.get("value"));
                    } else {
                        valueId = getValue(con.get("value"));
                    }
                    conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), valueId);
                } else if (Utils.isAdmin() && fieldId == 36) {
                    if (tariffIdMap != null) {
                        valueId = tariffIdMap.get(con.get("value"));
                    } else {
                        valueId = getValue(con.get("value"));
                    }
                    conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), valueId);
                } else if (Utils.isAdmin() && fieldId == 37) {
                    if (serviceIdMap != null) {
                        valueId = serviceIdMap.get(con.get("value"));
                    } else {
                        valueId = getValue(con.get("value"));
                    }
                    conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), valueId);
                } else if (Utils.isAdmin() && (fieldId == 8 || fieldId == 9)) {
                    String value;

                    if (systemUserIdMap != null) {
                        value = systemUserIdMap.get(con.get("value"));
                    } else {
                        value = "" + con.get("value");
                    }
                    conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), value);
                } else {
                    // ids above 100 are the "... ID" variants of the base field
                    if (fieldId > 100) {
                        conditions.addCondition(fieldId - 100, criteriaData.get(con.get("condition")), con.get("value"));
                    } else {
                        conditions.addCondition(fieldId, criteriaData.get(con.get("condition")), con.get("value"));
                    }
                }
                SearchSetting setting = new SearchSetting("" + con.get("field"), "" + con.get("condition"));
                list.add(setting);
            }
            Settings.writeSearchValueToPerst(list);

        }
        for (int i = 0; i < usersTablePanel.getTableModel().getColumnCount(); i++) {
            conditions.addPole(usersTablePanel.getTableModel().getColumnName(i));
        }

        return conditions;
    }

    private int getValue(Object o) {
        if (o == null) {
            return 0;
        }
        try {
            return Integer.parseInt("" + o);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    private void deleteUser() {
        if (Dialogs.showYesNoDialog("Delete user(s)?")) {
            Map<String, Object>[] maps = usersTablePanel.getSelectedTableRows();
            for (Map<String, Object> map : maps) {
                Integer uid = (Integer) map.get("uid");
                try {
                    UsersFunctions.deleteUser(uid);
                } catch (UrfaException e) {
                    Dialogs.showErrorDialog(e.getMessage());
                }
            }

            refreshTable();
        }
    }


    private void newPayment() {
        NewPaymentDialog dialog = new NewPaymentDialog((Integer) usersTablePanel.getSelectedTableRows()[0].get("uid"), 0);
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            refreshTable();
        }
    }

    private void editUser() {
        new UserFrame((Integer) usersTablePanel.getSelectedTableRows()[0].get("uid")).setVisible(true);
    }

    /**
     * Turn Internet on
     */
    private void turnInternetOn() {
        for (Map<String, Object> row : usersTablePanel.getSelectedTableRows()) {
            if (Utils.isAdmin()) {
                UrfaChangeIntstatForUser user = new UrfaChangeIntstatForUser(UrfaManagerImpl.getInstance());
                user.setUserId((Integer) row.get("uid"));
                user.setNeedBlock(0);
                try {
                    user.call();
                } catch (UrfaException e) {
                    log.error("Error updating accounts list", e);
                }
            } else {
                try {
                    Account account = AccountFunctions.getAccount((Integer) row.get("master_account"));
                    account.setIntStatus(1);
                    AccountFunctions.editAccount(account);
                } catch (UrfaException e) {
                    log.error("Error updating accounts list", e);
                }

            }
        }
        refreshTable();
    }

    /**
     * Turn Internet off
     */
    private void turnInternetOff() {
        for (Map<String, Object> row : usersTablePanel.getSelectedTableRows()) {
            if (Utils.isAdmin()) {
                UrfaChangeIntstatForUser user = new UrfaChangeIntstatForUser(UrfaManagerImpl.getInstance());
                user.setUserId((Integer) row.get("uid"));
                user.setNeedBlock(1);
                try {
                    user.call();
                } catch (UrfaException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Account account = AccountFunctions.getAccount((Integer) row.get("master_account"));
                    account.setIntStatus(0);
                    AccountFunctions.editAccount(account);
                } catch (UrfaException e) {
                    log.error("Error updating accounts list", e);
                }
            }
        }
        refreshTable();

    }

    /**
     * @return гарантированная JComboBox копия
     */
    private JComboBox getCopy(JComboBox cb) {
        JComboBox box = new JComboBox();
        for (int i = 0; i < cb.getItemCount(); i++) {
            box.addItem(cb.getItemAt(i));

        }
        return box;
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
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        buttonOK = new JButton();
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(buttonOK, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Close"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonOK, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(spacer3, gbc);
        OKButton = new JButton();
        OKButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        this.$$$loadButtonText$$$(OKButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("OK"));
        OKButton.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(OKButton, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(spacer4, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer5, gbc);
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel3.add(panel4, gbc);
        tabbedPane1 = new JTabbedPane();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel4.add(tabbedPane1, gbc);
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridBagLayout());
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Simple"), panel5);
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        panel5.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Full name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        panel5.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ballance"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.EAST;
        panel5.add(label3, gbc);
        ballanceComboBox = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        defaultComboBoxModel1.addElement("=");
        defaultComboBoxModel1.addElement(">");
        defaultComboBoxModel1.addElement("<");
        ballanceComboBox.setModel(defaultComboBoxModel1);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.weightx = 0.2;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(ballanceComboBox, gbc);
        fullNameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 8;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(fullNameTextField, gbc);
        loginTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 8;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(loginTextField, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("UID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        panel5.add(label4, gbc);
        UIDTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(UIDTextField, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Basic account"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        panel5.add(label5, gbc);
        basicAccountTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(basicAccountTextField, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(spacer6, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(spacer7, gbc);
        final JPanel spacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel5.add(spacer8, gbc);
        final JPanel spacer9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel5.add(spacer9, gbc);
        final JPanel spacer10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel5.add(spacer10, gbc);
        final JPanel spacer11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel5.add(spacer11, gbc);
        final JPanel spacer12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel5.add(spacer12, gbc);
        final JPanel spacer13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(spacer13, gbc);
        final JPanel spacer14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(spacer14, gbc);
        ballanceTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 7;
        gbc.weightx = 0.5;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(ballanceTextField, gbc);
        final JPanel spacer15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(spacer15, gbc);
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP-address"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.EAST;
        panel5.add(label6, gbc);
        textFieldIpAddress = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(textFieldIpAddress, gbc);
        final JPanel spacer16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel5.add(spacer16, gbc);
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridBagLayout());
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Custom"), panel6);
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel6.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        panel7.add(panel8, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 0, 3, 0);
        panel8.add(andOrComboBox, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 0, 4, 0);
        panel8.add(addButton, gbc);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.insets = new Insets(3, 0, 3, 0);
        panel8.add(deleteButton, gbc);
        final JPanel spacer17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel8.add(spacer17, gbc);
        final JPanel spacer18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel8.add(spacer18, gbc);
        final JPanel spacer19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel8.add(spacer19, gbc);
        final JPanel spacer20 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel8.add(spacer20, gbc);
        final JPanel panel9 = new JPanel();
        panel9.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel7.add(panel9, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel9.add(customSearchTablePanel, gbc);
        final JPanel spacer21 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel9.add(spacer21, gbc);
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel4.add(panel10, gbc);
        panel10.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null));
        findNowButton = new JButton();
        findNowButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        this.$$$loadButtonText$$$(findNowButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Find now"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel10.add(findNowButton, gbc);
        clearButton = new JButton();
        clearButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        this.$$$loadButtonText$$$(clearButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel10.add(clearButton, gbc);
        final JPanel spacer22 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel10.add(spacer22, gbc);
        final JPanel spacer23 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel10.add(spacer23, gbc);
        final JPanel spacer24 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(spacer24, gbc);
        buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        panel4.add(buttonsPanel, gbc);
        newPaymentButton = new JButton();
        newPaymentButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/money16.png")));
        this.$$$loadButtonText$$$(newPaymentButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("New payment"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(newPaymentButton, gbc);
        editButton = new JButton();
        editButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edituser16.png")));
        this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(editButton, gbc);
        addToGroupButton = new JButton();
        addToGroupButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/groups16.png")));
        this.$$$loadButtonText$$$(addToGroupButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add to group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(addToGroupButton, gbc);
        final JPanel spacer25 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(spacer25, gbc);
        final JPanel spacer26 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(spacer26, gbc);
        final JPanel spacer27 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonsPanel.add(spacer27, gbc);
        final JPanel spacer28 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonsPanel.add(spacer28, gbc);
        final JPanel spacer29 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonsPanel.add(spacer29, gbc);
        linkToDealerButton = new JButton();
        linkToDealerButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/dealers16.png")));
        this.$$$loadButtonText$$$(linkToDealerButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Link to dealer"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(linkToDealerButton, gbc);
        exportButton = new JButton();
        exportButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/export16.png")));
        this.$$$loadButtonText$$$(exportButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Export"));
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonsPanel.add(exportButton, gbc);
        final JPanel spacer30 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonsPanel.add(spacer30, gbc);
        final JPanel panel11 = new JPanel();
        panel11.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel3.add(panel11, gbc);
        panel11.add(usersTablePanel, BorderLayout.CENTER);
        final JPanel spacer31 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(spacer31, gbc);
        label1.setLabelFor(loginTextField);
        label2.setLabelFor(fullNameTextField);
        label3.setLabelFor(ballanceComboBox);
        label4.setLabelFor(UIDTextField);
        label5.setLabelFor(basicAccountTextField);
    }

    /**
     * Load label text and mnemonic
     *
     * @param component component
     * @param text      label text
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
     * Load button text and mnemonic
     *
     * @param component component
     * @param text      button text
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
        return contentPane;
    }
}
