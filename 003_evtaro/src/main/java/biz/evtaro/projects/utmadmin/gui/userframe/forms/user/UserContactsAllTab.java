/*
 * Lists a user's additional contacts in a table tab by calling UrfaGetUserContactsNew for the
 * stored uid and turning its parallel result arrays into one row map per contact. Rows whose
 * exec-man id is 1 or 2 are left out of the table. Adding hands a row that holds only the uid to
 * ContacnNewDialog, and deleting removes a contact by its row id through ContactFunctions.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserContactsNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.contact.ContactFunctions;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.contact.ContacnNewDialog;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class UserContactsAllTab extends TabPanelWithTable {
    private int uid;
    public UserContactsAllTab(int uid) {
            setSmallIcon(new ImageIcon(getClass()
                            .getResource("/biz/evtaro/utmutils/swing/resourses/user/additional_contacts_24.png")));
            this.setReadPermission(new int[] { 8257 });
            this.setEditPermission(new int[] { 8259 });
            this.setAddPermission(new int[] { 8258 });
            this.setDeletePermission(new int[] { 8227 });
            this.uid = uid;
    }
    @Override
    public String getTabName() {
        return "Additional contacts";
    }

    @Override
    public int getTabType() {
        return 2;
    }

    @Override
    public String getGroupName() {
        return "User";
    }

    @Override
    public int getMode() {
        return 1;
    }
    @Override
    public Map<String, String> getColumnNames() {
        // Insertion order sets the column order, so this tab shows the short name before the
        // position.
        Map<String, String> columnList = new LinkedHashMap<String, String>();
        columnList.put("id", "ID");
        columnList.put("full_name", "Full name");
        columnList.put("short_name", "Short name");
        columnList.put("position", "Position");
        columnList.put("contact", "Contact");
        columnList.put("email", "E-mail");

        return columnList;
    }
    @Override
    protected void add() {
            log.log(10, "Add element - "+this.getTabName());
            // The new row carries just the uid, so the dialog knows which user the contact belongs
            // to, and the tab itself is passed to run.
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("uid", this.uid);
            getItemDialog(row).run(this);
    }
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
       // The user id has to be set before call(), since the call fetches contacts for that user
       // only.
       UrfaGetUserContactsNew ugucn=new UrfaGetUserContactsNew(UrfaManagerImpl.getInstance());
       ugucn.setUserId(uid);
       ugucn.call();
       // Index i reads the same position from every result array, so each array must hold at least
       // getSize() entries.
       for(int i=0;i<ugucn.getSize();i++)
       {
           Map<String, Object> row = new HashMap<String, Object>();
           row.put("id", ugucn.getId1()[i]);
           row.put("full_name", ugucn.getPerson1()[i]);
           row.put("short_name", ugucn.getShortName1()[i]);
           row.put("position", ugucn.getDescr1()[i]);
           row.put("contact", ugucn.getContact1()[i]);
           row.put("email", ugucn.getEmail1()[i]);
           // A contact whose exec-man id is 1 or 2 is skipped, while one with 3 is kept; the
           // filtered rows are never shown in the table.
           if(ugucn.getIdExecMan1()[i]!=1&&
              ugucn.getIdExecMan1()[i]!=2    
           )result.add(row);
       }
       return result;
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        // The cast needs the row's id value to be an Integer.
        ContactFunctions.deleteContact(uid,(Integer) row.get("id"));

    }
    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // Each call builds a new dialog around the given map, whether that is the uid-only row
        // from add or an existing row.
        return new ContacnNewDialog(item);
    }
}
