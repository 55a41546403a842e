/*
 * Edits a tariff plan's name, comment and balance reset flag, and manages the services attached to
 * it. getForm builds the form and services table; loadInfo then wires the service buttons and, for
 * a saved plan, loads it from the server into both form and table. Adding or editing a service
 * opens ServiceFrame on a worker thread with this dialog passed in. Deleting sends one removal per
 * selected row. Both paths end by reloading the table through loadTariff and fillServices.
 * saveInfo writes only the plan's own fields, because services are sent by their own calls as soon
 * as they change.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tp;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTariffNew;
import biz.evtaro.control.transport.urfa.functions.UrfaDelServiceFromTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTariffNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.fictiveservices.MainFictiveServicesTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog of a tariff plan: its name, comment, balance reset flag and the services it
 * holds. A service is put into the plan by copying a fictive service in {@link ServiceFrame}, which
 * calls {@link #refreshDetails()} once it is saved. Services can be managed only for a saved plan.
 */
public class TPDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField idTextField;
    private JTextField nameTextField;
    private JTextField commentTextField;
    private JCheckBox balanceRolloverCheckBox;
    /**
     * Rows carry more keys than the visible columns: type_id and is_dynamic are stored but not
     * shown.
     */
    private TablePanelImpl servicesTablePanel;
    private JButton addServiceButton;
    private JButton editServiceButton;
    private JButton deleteServiceButton;

    public TPDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Tariff plan";
    }

    /**
     * Not modal: the ServiceFrame it opens must take input.
     */
    @Override
    protected boolean isModalDialog() {
        return false;
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // The buttons exist only after getForm has run setupUI, so attaching listeners here
        // requires loadInfo to run after it.
        addServiceButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addService();
            }
        });
        editServiceButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editService();
            }
        });
        deleteServiceButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteServices();
            }
        });
        // Edit is registered for single-row selection and delete for multi-row selection;
        // editService reads only the first selected row.
        servicesTablePanel.registerOneRowButton(editServiceButton);
        servicesTablePanel.registerMultiRowButton(deleteServiceButton);
        if (isAddMode()) {
            // An unsaved plan has no id for openServiceFrame to pass, so adding services waits
            // until the plan is saved.
            addServiceButton.setEnabled(false);
        } else {
            UrfaGetTariffNew get = loadTariff();
            idTextField.setText("" + item.get("id"));
            nameTextField.setText(get.getTariffName());
            commentTextField.setText(get.getComments());
            // Any non-zero flag ticks the box; saveInfo writes it back as exactly 1 or 0.
            balanceRolloverCheckBox.setSelected(get.getTariffBalanceRollover() != 0);
            fillServices(get);
        }
    }

    /**
     * Fetches the whole plan, services included, by the id in the item map; it serves both the
     * first load and every table refresh.
     */
    private UrfaGetTariffNew loadTariff() throws UrfaException {
        UrfaGetTariffNew get = new UrfaGetTariffNew(UrfaManagerImpl.getInstance());
        get.setTariffId((Integer) item.get("id"));
        get.call();
        return get;
    }

    private void fillServices(UrfaGetTariffNew get) {
        // Clears the table first, so a refresh replaces the rows instead of appending duplicates.
        servicesTablePanel.getTableModel().removeAllRows();
        // The server returns parallel arrays of getServicesCount entries, where entry i of the id,
        // type and name arrays all describe the same service.
        for (int i = 0; i < get.getServicesCount(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", get.getServiceIdArray1()[i]);
            // The numeric type is kept for openServiceFrame, while "type" holds its resolved
            // display name for the column.
            row.put("type_id", get.getServiceTypeArray1()[i]);
            row.put("type", Resolve.getServiceTypeName(get.getServiceTypeArray1()[i]));
            row.put("name", get.getServiceNameArray1()[i]);
            row.put("comment", get.getCommentArray1()[i]);
            row.put("link_by_default", get.getLinkByDefaultArray1()[i]);
            row.put("is_dynamic", get.getIsDynamicArray1()[i]);
            servicesTablePanel.getTableModel().addRow(row);
        }
    }

    /**
     * Reloads the services of the plan; called by {@link ServiceFrame} after it saved a service of
     * this plan.
     */
    public void refreshDetails() {
        try {
            fillServices(loadTariff());
        } catch (UrfaException e) {
            // Failures are logged rather than thrown, because callers such as deleteServices and
            // ServiceFrame run outside the dialog's load and save steps.
            log.error(resource.getString(getItemName()) + ": " + resource.getString("Cannot load details"), e);
        }
    }

    /**
     * The chosen fictive service is copied into this plan.
     */
    private void addService() {
        // isOkPressed is read right after setVisible, so the selection dialog must block until it
        // closes.
        SelectFromTableDialogModel select = new SelectFromTableDialogModel(new MainFictiveServicesTab());
        select.setVisible(true);
        if (select.isOkPressed()) {
            // Passes the fictive service's id and type with toTariff true, unlike editService.
            openServiceFrame((Integer) select.getItem().get("id"), (Integer) select.getItem().get("type_id"), true);
        }
    }

    private void editService() {
        // Only the first selected row is used, and the service is opened with toTariff false since
        // it is already one of this plan's rows.
        Map<String, Object> row = servicesTablePanel.getSelectedTableRows()[0];
        openServiceFrame((Integer) row.get("id"), (Integer) row.get("type_id"), false);
    }

    private void openServiceFrame(final int serviceId, final int type, final boolean toTariff) {
        // The plan id is read on the calling thread before the worker starts, and unboxing it
        // needs a saved plan.
        final int tariffId = (Integer) item.get("id");
        new Thread() {
            public void run() {
                // The tray icon lists the job while ServiceFrame is built and drops it before the
                // frame is shown.
                UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("Service"));
                // Passing TPDialog.this lets the frame call refreshDetails after saving.
                ServiceFrame frame = new ServiceFrame(serviceId, tariffId, type, toTariff, TPDialog.this);
                UTMTrayIcon.getInstance().removeProcess(this);
                frame.setVisible(true);
            }
        }.start();
    }

    private void deleteServices() {
        if (!Dialogs.showYesNoDialog(resource.getString("delete_warn") + " \"" + resource.getString("Services") + "\"?")) {
            return;
        }
        try {
            // Sends one removal per selected row, and the first failure jumps to the catch so
            // later rows are not sent. For example, with three rows selected and the second
            // failing, only the first is removed.
            for (Map<String, Object> row : servicesTablePanel.getSelectedTableRows()) {
                UrfaDelServiceFromTariff del = new UrfaDelServiceFromTariff(UrfaManagerImpl.getInstance());
                del.setTpId((Integer) item.get("id"));
                del.setSid((Integer) row.get("id"));
                del.call();
            }
        } catch (UrfaException e) {
            log.error(resource.getString("Services") + ": " + resource.getString("Cannot delete item(s)"), e);
        }
        // Runs after success and failure alike, so the table shows what the server holds.
        refreshDetails();
    }

    @Override
    protected void saveInfo() throws UrfaException {
        if (isAddMode()) {
            // A new plan sends no id, whereas edit sends the id from the item map.
            UrfaAddTariffNew add = new UrfaAddTariffNew(UrfaManagerImpl.getInstance());
            add.setName(nameTextField.getText());
            add.setBalanceRollover(balanceRolloverCheckBox.isSelected() ? 1 : 0);
            add.setComments(commentTextField.getText());
            add.call();
        } else {
            UrfaEditTariffNew edit = new UrfaEditTariffNew(UrfaManagerImpl.getInstance());
            edit.setTpId((Integer) item.get("id"));
            edit.setName(nameTextField.getText());
            edit.setBalanceRollover(balanceRolloverCheckBox.isSelected() ? 1 : 0);
            edit.setComments(commentTextField.getText());
            edit.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Only the name is validated; the comment has no check.
        checkName(nameTextField, "Name");
    }

    private void createServicesTable() {
        // The key is this class name plus "_services", and the table's settings are applied only
        // after all columns are added.
        servicesTablePanel = new TablePanelImpl(getClass().getName() + "_services", true);
        MapTableModel model = servicesTablePanel.getTableModel();
        model.addColumn("id", "ID", true, false);
        model.addColumn("type", "Type", true, false);
        model.addColumn("name", "Name", true, false);
        model.addColumn("comment", "Comment", true, false);
        model.addColumn("link_by_default", "Attach by default", true, false);
        servicesTablePanel.setEditable(false);
        servicesTablePanel.setAppendable(false);
        servicesTablePanel.applyTableSettings();
        servicesTablePanel.setCellRenderer("link_by_default", new CheckboxCellRenderer(false));
        servicesTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
                // Double-click follows the same rule as the edit button, so it does nothing while
                // edit is disabled.
                if (editServiceButton.isEnabled()) {
                    editService();
                }
            }
        });
    }

    private void setupUI() {
        createServicesTable();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        idTextField = new JTextField();
        // The id is read-only in both modes, and a new plan leaves it empty.
        idTextField.setEditable(false);
        nameTextField = new JTextField();
        commentTextField = new JTextField();
        addRow(0, "ID", idTextField);
        addRow(1, "Name", nameTextField);
        addRow(2, "Comment", commentTextField);
        balanceRolloverCheckBox = new JCheckBox(resource.getString("Reset balance at the accounting period end"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(balanceRolloverCheckBox, gbc);
        final JPanel servicesPanel = new JPanel();
        servicesPanel.setLayout(new BorderLayout(0, 0));
        servicesPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Services")));
        servicesPanel.setPreferredSize(new Dimension(500, 220));
        servicesPanel.add(servicesTablePanel, BorderLayout.CENTER);
        final JPanel buttonsPanel = new JPanel();
        addServiceButton = new JButton(resource.getString("Add"));
        editServiceButton = new JButton(resource.getString("Edit"));
        deleteServiceButton = new JButton(resource.getString("Delete"));
        buttonsPanel.add(addServiceButton);
        buttonsPanel.add(editServiceButton);
        buttonsPanel.add(deleteServiceButton);
        servicesPanel.add(buttonsPanel, BorderLayout.SOUTH);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        // The services panel spans all three columns and takes all spare width and height when the
        // dialog grows.
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(servicesPanel, gbc);
    }

    /**
     * Places the label in column 0, an empty spacer in column 1 and the field in column 2, where
     * it takes spare width. Unlike the services panel, these rows get no extra height.
     */
    private void addRow(int row, String labelKey, JTextField field) {
        final JLabel label = new JLabel();
        label.setText(resource.getString(labelKey));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        final JPanel spacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        label.setLabelFor(field);
    }
}
