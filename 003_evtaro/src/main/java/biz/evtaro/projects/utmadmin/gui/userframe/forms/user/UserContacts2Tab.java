/*
 * Shows a user's additional contacts as a table tab: setTableData loads the rows for the stored
 * uid through ContactFunctions, getColumnNames maps their keys to headings, and removeItem deletes
 * a contact by its row id. The uid given to the constructor is used for loading, deleting and both
 * dialogs. Adding and editing open a ContactDialog and refresh the table once the dialog reports
 * OK.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.contact.ContactFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Contact;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.contact.ContactDialog;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class UserContacts2Tab extends TabPanelWithTable {
    /**
     * User whose contacts are loaded, deleted and passed to the dialogs; it is fixed at
     * construction.
     */
    private int uid;
    public UserContacts2Tab(int uid)
    {
        setSmallIcon(new ImageIcon(getClass()
                .getResource("/biz/evtaro/utmutils/swing/resourses/user/additional_contacts_24.png")));
        // Permission codes are handed to the base class as arrays, so one action can list several
        // codes, as edit does.
        setRefreshPermission(new int[]{8225});
        setEditPermission(new int[]{8226,8227});
        setDeletePermission(new int[]{8227});
        this.uid = uid;
    }
    @Override
    protected void edit()
    {
        // Only the first selected row is read, so with several rows selected the others are
        // ignored; the keys used here must match those that getColumnNames lists and setTableData
        // fills.
        Contact contact=new Contact();
        contact.setContact((String)mainTablePanel.getSelectedTableRows()[0].get("contact"));
        contact.setDescr((String)mainTablePanel.getSelectedTableRows()[0].get("position"));
        contact.setEmail((String)mainTablePanel.getSelectedTableRows()[0].get("email"));
        contact.setPerson((String)mainTablePanel.getSelectedTableRows()[0].get("full_name"));
        contact.setShortName((String)mainTablePanel.getSelectedTableRows()[0].get("short_name"));
        // Unboxing the id means a row whose id is missing or not an Integer throws here, before
        // any dialog opens.
        int id=(Integer)mainTablePanel.getSelectedTableRows()[0].get("id");
        ContactDialog cd=new ContactDialog(uid,contact);
        cd.setVisible(true);
        if(cd.isOkPressed())
        {
            ContactFunctions.deleteContact(uid, id);
            this.refresh();
        }
    }
    @Override
    protected void read()
    {
      // Viewing a row opens the same dialog as editing it.
      edit();
    }
    @Override
    protected void add()
    {
        ContactDialog cd=new ContactDialog(uid);
        cd.setVisible(true);
        if(cd.isOkPressed())
        {
            this.refresh();
        }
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
        // A LinkedHashMap keeps insertion order, so the columns appear in the order they are put,
        // with the ID column first.
        Map<String, String> columnList=new LinkedHashMap<String, String>();
        columnList.put("id","ID");
        columnList.put("full_name", "Full name");
        columnList.put("position", "Position");
        columnList.put("contact", "Contact");
        columnList.put("email", "E-mail");
        columnList.put("short_name", "Short name");
        return columnList;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        return ContactFunctions.getUserContacts(uid);
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        // The cast needs the row's id value to be an Integer, as edit also assumes.
        ContactFunctions.deleteContact(uid,(Integer) row.get("id"));
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }

}
