/*
 * Shows the contract documents of one user in a table and lets the operator generate, sign, edit,
 * view and delete them through URFA calls. The user is identified by the uid given to the
 * constructor. setTableData loads that user's documents of type 3 into row maps keyed by the
 * column ids from getColumnNames. Each action reads the selected row's system_id or template_id
 * from those maps, calls the server and then refreshes so the table is reloaded. Rows whose signed
 * value is 1 lose their edit and delete menu items, and the delete, edit and sign buttons are
 * registered against a signed value of 0.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelDoc;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocsList;
import biz.evtaro.control.transport.urfa.functions.UrfaSignDoc;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.MainTemplatesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.PrintEditDialog;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

public class UserContractsTab extends TabPanelWithTable {

    /**
     * User the tab is bound to, set once in the constructor; it is the ground for listing and both
     * the base id and the user id when generating a contract.
     */
    private int uid;

    public int getTabType() {
        return 2;
    }

    public String getGroupName() {
        return "User";
    }

    public UserContractsTab(int uid) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/contracts_24.png")));
        // Each setter receives the permission ids for one action; the numbers are handed to the
        // base class as they are.
        setRefreshPermission(new int[]{28726});
        setAddPermission(new int[]{28708, 28706, 28729});
        setEditPermission(new int[]{28722, 28721});
        setReadPermission(new int[]{28722});
        setDeletePermission(new int[]{28725});
        this.uid = uid;
    }

    public String getTabName() {
        return "Contracts";
    }

    public int getMode() {
        return 1;
    }

    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear in this order; the keys must
        // match those written into each row by setTableData.
        Map<String, String> cols = new LinkedHashMap<String, String>();
        cols.put("system_id", "System ID");
        cols.put("template_id", "Template ID");
        cols.put("date_of_creation", "Date of creation");
        cols.put("signed", "Signed");
        return cols;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        UrfaGetDocsList cmd = new UrfaGetDocsList(UrfaManagerImpl.getInstance());
        cmd.setDocType(3); // 3 contract
        cmd.setGround(uid);
        cmd.call();
        Vector<Map<String, Object>> res = new Vector<Map<String, Object>>();
        // The command's arrays are read in parallel by index, one row per entry; getRetCodeCount
        // gives the count, so zero entries yield an empty table.
        for (int i = 0; i < cmd.getRetCodeCount(); i++) {
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("system_id", cmd.getId1()[i]);
            tmp.put("template_id", cmd.getDocTemplateId1()[i]);
            // The server gives seconds, and the cast to long comes before the multiply, so
            // 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
            tmp.put("date_of_creation", new Date((long) cmd.getGenDate1()[i] * 1000));
            tmp.put("signed", cmd.getIsSign1()[i]);
            res.add(tmp);
        }
        return res;
    }

    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDelDoc deldoc = new UrfaDelDoc(UrfaManagerImpl.getInstance());
        // system_id holds the value taken from getId1 in setTableData and is cast back to Integer
        // to name the document to delete.
        deldoc.setDocId((Integer) item.get("system_id"));
        deldoc.call();
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        addButton.setText(resource.getString("Generate"));
        JButton sign = new JButton(resource.getString("Sign"));
        sign.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        Permissions.apply(sign, "contract_sign");
        getAdditionalButtonPanel2().add(sign);
        // Sign acts on the first selected row, so it is registered as a one-row button; the next
        // three calls tie delete, edit and sign to the row's signed value 0.
        mainTablePanel.registerOneRowButton(sign);
        mainTablePanel.registerFieldButton(deleteButton, "signed", 0);
        mainTablePanel.registerFieldButton(editButton, "signed", 0);
        mainTablePanel.registerFieldButton(sign, "signed", 0);
        // Shows the read action, which here opens the contract's template in read-only mode.
        getReadPanel().setVisible(true);
        getMainTablePanel().setCellRenderer("signed", new CheckboxCellRenderer());

        sign.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        UrfaSignDoc sign = new UrfaSignDoc(UrfaManagerImpl.getInstance());
                        // Only the first selected row is signed.
                        sign.setDocId((Integer)mainTablePanel.getSelectedTableRows()[0].get("system_id"));
                        try {
                            sign.call();
                        } catch (UrfaException e1) {
                            e1.printStackTrace();
                        }
                        // The refresh runs even when the call has thrown, so the table is reloaded
                        // after every attempt.
                        refresh();
                    }
                }
        );
    }

    @Override
    protected void add() {
        // Lets the operator pick a template; filterInverse gets the single value 3 on type_id, the
        // same code this class uses for contracts.
        SelectFromTableDialogModel dm = new SelectFromTableDialogModel(new MainTemplatesTab());
        Set<Integer> o = new HashSet<Integer>();
        o.add(3);
        dm.filterInverse(o, "type_id");
        dm.setVisible(true);
        if (dm.isOkPressed()) {
            UrfaGenerateDocForUserNew generate = new UrfaGenerateDocForUserNew(UrfaManagerImpl.getInstance());
            // Both the base id and the user id are the tab's uid.
            generate.setBaseId(uid);
            generate.setDocTemplateId((Integer) dm.getItem().get("template_id"));
            generate.setDocTypeId(3); // Contract
            generate.setUserId(uid);
            try {
                generate.call();
            } catch (UrfaException e) {
                e.printStackTrace();
            }
            // Reloads the table so a new contract appears; this also runs after a failed call.
            refresh();
        }
    }

    @Override
    protected void edit() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The document id, the template id and an edit marker are passed to PrintEditDialog; the
        // table is refreshed only when runEdit returns true.
        map.put("system_id", mainTablePanel.getSelectedTableRows()[0].get("system_id"));
        map.put("template_id", mainTablePanel.getSelectedTableRows()[0].get("template_id"));
        map.put("edit", "edit");
        PrintEditDialog ped = new PrintEditDialog(map);
        if (ped.runEdit()) {
            refresh();
        }
    }

    @Override
    protected void read() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("system_id", mainTablePanel.getSelectedTableRows()[0].get("system_id"));
        map.put("template_id", mainTablePanel.getSelectedTableRows()[0].get("template_id"));
        map.put("edit", "edit");
        PrintEditDialog ped = new PrintEditDialog(map);
        // Builds the same map as edit, but the dialog is switched to read mode and nothing is
        // refreshed afterwards.
        ped.setReadMode();
        ped.run();
    }

    @Override
    protected void isEditVisible(JMenuItem edit) {
        // Only the first selected row is checked, since edit acts on one row.
        if ((Integer) mainTablePanel.getSelectedTableRows()[0].get("signed") == 1) {
            edit.setVisible(false);
        }
    }

    @Override
    protected void isDeleteVisible(JMenuItem delete) {
        // Delete can cover several rows, so the menu item is hidden if any one of them is signed.
        for (Map<String, Object> item : mainTablePanel.getSelectedTableRows()) {
            if ((Integer) item.get("signed") == 1) {
               delete.setVisible(false);
            }
        }
    }

    @Override
    protected void doubleClick() {
        // Double-click opens the selected contract read-only.
        read();
    }

}
