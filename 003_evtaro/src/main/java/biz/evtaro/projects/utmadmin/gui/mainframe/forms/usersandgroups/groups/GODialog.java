/*
 * Offers a fixed list of four group operations in a one-column table and sends the chosen one to
 * the server for the group whose item map was passed in. createUIComponents fills the table with
 * rows that hold a display title under "operation" and a numeric code under "id". setupUI places
 * that table in the form that getForm returns. On save, the code of the first selected row becomes
 * the operation sent by UrfaGroupOp; code 4 first asks ChangeTariffDialog for a source and a
 * target tariff plan.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.groups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGroupOp;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * GO stands for group operations 
 * @see GroupDialog
 */
public class GODialog extends DialogModel {
    private JPanel mainPanel;
    private TablePanelImpl goTablePanel;

    /**
     * Only "operation" is declared as a column, so each row's "id" stays out of view in the row
     * map. saveInfo reads it back, and these codes 1 to 4 are what UrfaGroupOp receives as the
     * operation.
     */
    private void createUIComponents() {
        goTablePanel = new TablePanelImpl(this.getClass().getName() + "_" + "go", true);
        MapTableModel tm = goTablePanel.getTableModel();
        tm.addColumn("operation", "Group operation title", true, false);
        goTablePanel.setEditable(false);
        goTablePanel.setAppendable(false);
        goTablePanel.applyTableSettings();

        Map<String, Object> turnOnRow = new HashMap<String, Object>();
        turnOnRow.put("operation", resource.getString("Turn Internet on"));
        turnOnRow.put("id", 1);
        goTablePanel.getTableModel().addRow(turnOnRow);

        Map<String, Object> turnOffRow = new HashMap<String, Object>();
        turnOffRow.put("operation", resource.getString("Turn Internet off"));
        turnOffRow.put("id", 2);
        goTablePanel.getTableModel().addRow(turnOffRow);

        Map<String, Object> blockedRow = new HashMap<String, Object>();
        blockedRow.put("operation", resource.getString("Add all blocked users(accounts) here"));
        blockedRow.put("id", 3);
        goTablePanel.getTableModel().addRow(blockedRow);

        Map<String, Object> tariffRow = new HashMap<String, Object>();
        tariffRow.put("operation", resource.getString("Set tariff plan for next accounting period"));
        tariffRow.put("id", 4);
        goTablePanel.getTableModel().addRow(tariffRow);

        // A double click on a row presses OK, so it follows the same save path as selecting a row
        // and clicking the button.
        goTablePanel.registerOneRowButton(buttonOK);
        goTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
                buttonOK.doClick();
            }
        });
    }
    
    public GODialog(){
        super();
        setupUI();
    }

    /**
     * Unlike the no-argument constructor, this one does not build the UI; getForm does that
     * through setupUI.
     */
    public GODialog(Map<String, Object> item){
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Group operation";
    }

    @Override
    protected void loadInfo() throws UrfaException {
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Uses only the first selected row, so at least one row must be selected. With no
        // selection, indexing the empty array throws.
        int selectedOperation = (Integer)goTablePanel.getSelectedTableRows()[0].get("id");
        // The tariff ids stay 0 and are sent only when the operation code is 4.
        int tpFrom = 0;
        int tpTo = 0;
        if (selectedOperation == 4){
            ChangeTariffDialog dialog = new ChangeTariffDialog();
            dialog.setVisible(true);
            // Cancelling the tariff dialog returns before any server call and leaves this dialog
            // open.
            if (dialog.isOkPressed()){
                tpFrom = dialog.getTPFrom();
                tpTo = dialog.getTPTo();
            }
            else {
                return;
            }
        }
        try{
            UrfaGroupOp groupOp = new UrfaGroupOp(UrfaManagerImpl.getInstance());
            // The group id comes from the item map, for example the row selected in the groups
            // table of MainGroupsTab.
            groupOp.setGroupId((Integer)item.get("id"));
            groupOp.setGroupOp(selectedOperation);
            if (selectedOperation == 4){
                groupOp.setTpidFrom(tpFrom);
                groupOp.setTpidTo(tpTo);
            }
            groupOp.call();
            // A non-zero error code is only logged. The dialog still closes below, just as it does
            // after an exception.
            int errorCode = groupOp.getErrorCode();
            if (errorCode != 0){
               log.log(1, "Error executing group operation: " + errorCode);
            }
        }
        catch(Exception e){
           log.log(0, "Error call group operation: " + e.getMessage());
        }
        dispose();
        setVisible(false);
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    // CHECKSTYLE:OFF
    /** @noinspection ALL */
    private void setupUI() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JPanel tablePanel;
        tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout(0, 0));
        tablePanel.setMinimumSize(new Dimension(280, 100));
        tablePanel.setPreferredSize(new Dimension(280, 100));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(tablePanel, gbc);
        goTablePanel.setMinimumSize(new Dimension(0, 66));
        goTablePanel.setPreferredSize(new Dimension(0, 66));
        tablePanel.add(goTablePanel, BorderLayout.CENTER);
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
    // CHECKSTYLE:ON
}
