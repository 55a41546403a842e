/*
 * Shows the tariffs that one dealer may be granted, each with a "Permissions granted" checkbox,
 * and writes every change to the server through PermissionFunctions.changePerm with permission
 * type 3. Rows are loaded only in init, after the constructor has stored the dealer id. A cell
 * edit, a double-click and the Check/Uncheck menu items all change the same flag. Granting can
 * also grant permissions for all services in the tariff after a yes/no prompt; revoking always
 * removes them.
 */
package biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.permissions.PermissionFunctions;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class DealerTariffPermissionsTab extends TabPanel {
    private JPanel panel;
    private TablePanelImpl tariffsTablePanel;
    /**
     * Dealer id used in every PermissionFunctions call. It is assigned after setupUi, so it stays
     * 0 until the constructor ends; listeners read it only when they fire.
     */
    private int did;

    @Override
    public String getTabName() {
        return "Permissions over tariffs";
    }

    @Override
    public int getTabType() {
        return 3;
    }

    @Override
    public String getGroupName() {
        return "Permissions";
    }

    @Override
    protected void refreshTab() throws UrfaException {

    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    public DealerTariffPermissionsTab(int did) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/tariff_plans_24.png")));
        // setupUi runs before did is set. This is fine because nothing in setupUi loads data, and
        // the listeners built there read did only later.
        setupUi();
        this.did = did;
    }

    @Override
    protected void init() {
        super.init();

        // The table's first load happens here, after super.init, not in the constructor.
        refreshTable();
    }

    private void createUIComponents() {
        createTable();
    }

    private void refreshTable() {
        // Clears the table first so that a refresh replaces the rows instead of adding to them.
        tariffsTablePanel.getTableModel().removeAllRows();
        for (Map m : PermissionFunctions.getTariffPerms(did)) {
            tariffsTablePanel.getTableModel().addRow(m);
        }
    }

    private void createTable() {
        tariffsTablePanel = new TablePanelImpl(getClass().getName() + "_userperms", true);
        MapTableModel mtm = tariffsTablePanel.getTableModel();
        mtm.addColumn("id", "ID", true, false);
        mtm.addColumn("name", "Tariff name", true, false);
        mtm.addColumn("expire_date", "Expire date", true, false);
        mtm.addColumn("rollover", "Rollover ballance", true, false);
        // This is the only column passed true as the last flag, and it is also the only column
        // that gets a cell editor below.
        mtm.addColumn("check", "Permissions granted", true, true);
        tariffsTablePanel.setEditable(true);
        tariffsTablePanel.setAppendable(false);
        tariffsTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] rows) {
                JMenuItem refresh = new JMenuItem(resource.getString("Refresh"));
                JMenuItem check = new JMenuItem(resource.getString("Check"));
                JMenuItem uncheck = new JMenuItem(resource.getString("Uncheck"));

                refresh.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        DealerTariffPermissionsTab.this.refreshTable();
                    }
                });
                check.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        DealerTariffPermissionsTab.this.check();
                    }
                });
                uncheck.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        DealerTariffPermissionsTab.this.uncheck();
                    }
                });

                // With no selection the menu offers only Refresh, and with several rows it offers
                // both Check and Uncheck. With a single row it offers only the opposite of that
                // row's state. For example, check=0 gives [Check, Refresh]. A null value or any
                // value other than 0 or 1 leaves just Refresh.
                if (rows.length < 1)
                    return new JMenuItem[]{refresh};

                if (rows.length > 1)
                    return new JMenuItem[]{check, uncheck, refresh};

                Integer stat = (Integer) rows[0].get("check");
                ArrayList<JMenuItem> ops = new ArrayList<JMenuItem>();
                if (null != stat && stat == 0)
                    ops.add(check);

                if (null != stat && stat == 1)
                    ops.add(uncheck);
                ops.add(refresh);
                return ops.toArray(new JMenuItem[ops.size()]);
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
                // Any nonzero value counts as granted here, while the menu tests for exactly 1.
                // check() and uncheck() act on all selected rows, not only on the row passed in.
                Integer stat = (Integer) row.get("check");
                ArrayList<JMenuItem> ops = new ArrayList<JMenuItem>();
                if (null != stat && stat == 0)
                    DealerTariffPermissionsTab.this.check();
                if (null != stat && stat != 0)
                    DealerTariffPermissionsTab.this.uncheck();
            }

            @Override
            public void performSelectionChanged(Map<String, Object>[] rows) {
            }

            @Override
            public void performRowModified(Map<String, Object> row) {
                row.put("X-STATUS", null);
                int[] gids = new int[] {(Integer) row.get("id") };
                // 3 is the tariff permission type
                PermissionFunctions.changePerm(did, 3, gids, (Integer) row.get("check"));

                // An edit that turns the box on asks about services on each edit. An edit that
                // turns it off removes the service permissions without asking.
                if ((Integer) row.get("check") == 1) {
                    if (Dialogs.showYesNoDialog("Add permissions for all services?"))
                        PermissionFunctions.addPermissionsForServicesInTariff(did, (Integer) row.get("id"));
                } else {
                    PermissionFunctions.removePermissionsForServicesInTariff(did, (Integer) row.get("id"));
                }
            }

            @Override
            public void performColumnVisibilityChanged(String id, boolean visibility) {
            }
        });
        tariffsTablePanel.applyTableSettings();
        tariffsTablePanel.setCellRenderer("check", new CheckboxCellRenderer());
        tariffsTablePanel.setCellRenderer("rollover", new CheckboxCellRenderer(false));
        tariffsTablePanel.setCellEditor("check", new CheckboxCellEditor());
    }

    private void check() {
        // The prompt is shown once, before the loop, so one answer applies to every selected row.
        // It appears even when no rows are selected.
        boolean addServices = Dialogs.showYesNoDialog("Add permissions for all services?");
        for (Map<String, Object> user : tariffsTablePanel.getSelectedTableRows()) {
            // The row is set to 1 before changePerm reads "check" back, so the server call and the
            // displayed value match. The table repaints after each row.
            user.put("check", 1);
            int[] gids = new int[] { (Integer) user.get("id") };
            PermissionFunctions.changePerm(did, 3, gids, (Integer) user.get("check"));
            tariffsTablePanel.getTableModel().fireTableDataChanged();

            if (addServices)
                PermissionFunctions.addPermissionsForServicesInTariff(did, (Integer) user.get("id"));
        }
    }

    private void uncheck() {
        for (Map<String, Object> user : tariffsTablePanel.getSelectedTableRows()) {
            // Besides clearing the flag, each tariff's service permissions are removed
            // unconditionally, the same as an edit that turns the box off.
            user.put("check", 0);
            int[] gids = new int[] { (Integer) user.get("id") };
            PermissionFunctions.changePerm(did, 3, gids, (Integer) user.get("check"));
            tariffsTablePanel.getTableModel().fireTableDataChanged();

            PermissionFunctions.removePermissionsForServicesInTariff(did, (Integer) user.get("id"));
        }
    }

    /**
     * @noinspection ALL
     */
    private void setupUi() {
        // Must run before the panel.add below, because the table panel is created inside
        // createUIComponents.
        createUIComponents();
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        panel.add(tariffsTablePanel, BorderLayout.CENTER);
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel.
        return panel;
    }
}
