/*
 * Shows the type 3 documents for one user id as a table of system id, template id, creation date
 * and signed flag, and lets the user generate, sign, view, edit and delete them through URFA
 * calls. setTableData fills the rows from one docs-list call. Generating, signing and a confirmed
 * edit each end with refresh, so the table is read again after each change. The uid given to the
 * constructor is the only state; it selects the listed documents and is the owner of any newly
 * generated one. The signed column decides which buttons and menu items apply to a row.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelDoc;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUser;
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
     * User id fixed at construction; it is the ground of the docs query and both the base id and
     * the user id when a document is generated.
     */
    private int uid;
    

    public int getTabType() {
        return 2;
    }

    public String getGroupName() {
        return "User";
    }

    public UserContractsTab(int uid) {
        super(); 
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/contracts_24.png")));
        // Each action gets its own array of numeric permission codes; the read array reuses the
        // first code of the edit array.
        setRefreshPermission(new int[]{0x7036});
        setAddPermission(new int[]{0x7024,0x7022,0x7030});
        setEditPermission(new int[]{0x7032,0x7031});
        setReadPermission(new int[]{0x7032});
        setDeletePermission(new int[]{0x7035});
        this.uid = uid;
    }

    public String getTabName() {
        return "Contracts";

    }

    public int getMode() {
        return 1;
    }

    /**
     * A LinkedHashMap keeps insertion order, so the columns appear in the order put here; each key
     * must match a key written by setTableData.
     */
    public Map<String, String> getColumnNames() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("system_id", "System ID");
        linkedHashMap.put("template_id", "Template ID");
        linkedHashMap.put("date_of_creation", "Date of creation");
        linkedHashMap.put("signed", "Signed");
        return linkedHashMap;
    }

    @SuppressWarnings({"unchecked"})
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetDocsList urfaGetDocsList = new UrfaGetDocsList(UrfaManagerImpl.getInstance());
        urfaGetDocsList.setDocType(3);
        urfaGetDocsList.setGround(this.uid);
        urfaGetDocsList.call();
        
        // One row per index below getRetCodeCount, reading the parallel id, template id,
        // generation date and sign-flag arrays at the same index i.
        for (int i = 0; i < urfaGetDocsList.getRetCodeCount(); i++) {
            Map<String,Object> row = new HashMap<String,Object>();
            row.put("system_id", urfaGetDocsList.getId1()[i]);
            row.put("template_id", urfaGetDocsList.getDocTemplateId1()[i]);
            // The generation time is in seconds and Date wants milliseconds; multiplying by the
            // long literal 1000L does the product in long arithmetic, so 2,000,000,000 s becomes
            // 2,000,000,000,000 ms without wrapping.
            Date date = new Date(urfaGetDocsList.getGenDate1()[i] * 1000L);
            row.put("date_of_creation", date);
            row.put("signed", urfaGetDocsList.getIsSign1()[i]);
            data.add(row);
        }
        return data;
    }

    public void removeItem(Map<String, Object> row) throws UrfaException {
        UrfaDelDoc urfaDelDoc = new UrfaDelDoc(UrfaManagerImpl.getInstance());
        // The row must hold an Integer under system_id, as the rows built by setTableData are
        // expected to; any other type fails the cast.
        urfaDelDoc.setDocId(((Integer) row.get("system_id")).intValue());
        urfaDelDoc.call();
    }

    public DFModel getItemDialog(Map<String, Object> row) {
    	return null;
    }

	@Override
	protected void init() {
		super.init();
		addButton.setText(resource.getString("Generate"));
		JButton signButton = new JButton(resource.getString("Sign"));
		signButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
		// The sign button is gated by the named permission contract_sign, unlike the numeric codes
		// set in the constructor.
		Permissions.apply(signButton,"contract_sign");
		getAdditionalButtonPanel2().add(signButton);
        // Sign is tied to a single selected row, and delete, edit and sign are each registered
        // against the signed field with value 0, which ties these buttons to unsigned documents.
        mainTablePanel.registerOneRowButton(signButton);
        mainTablePanel.registerFieldButton(deleteButton, "signed", 0);
        mainTablePanel.registerFieldButton(editButton, "signed", 0);
        mainTablePanel.registerFieldButton(signButton, "signed", 0);
        
        this.getReadPanel().setVisible(true);
        
        // The signed flag is drawn as a checkbox rather than as a number.
        this.getMainTablePanel().setCellRenderer("signed", new CheckboxCellRenderer());
		signButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				//биллинг сам подписывает договор
				UrfaSignDoc urfaSignDoc = new UrfaSignDoc(UrfaManagerImpl.getInstance());
                // Only the first selected row is signed, even when more rows are selected.
                urfaSignDoc.setDocId(((Integer) mainTablePanel.getSelectedTableRows()[0].get("system_id")).intValue());
                try {
                	// A failed call is only printed to the stack trace; refresh still runs
                	// afterwards and reloads the table from the server.
                	urfaSignDoc.call(); 
                }
                catch(UrfaException urfaException) {
                	urfaException.printStackTrace();
                }
                refresh();
			}
		});
	}

	@Override
	protected void add() {
        MainTemplatesTab mainTemplatesTab = new MainTemplatesTab();
		SelectFromTableDialogModel dialogModel = new SelectFromTableDialogModel(mainTemplatesTab);
	    Set<Integer> filter = new HashSet<Integer>();
	    filter.add(3); //document to user (contract)
	    // The template picker is filtered on type_id against the set holding 3, the same document
	    // type that setTableData lists.
	    dialogModel.filterInverse(filter, "type_id");
        dialogModel.setVisible(true);
        if(dialogModel.isOkPressed()) {
        	UrfaGenerateDocForUser urfaGenerateDocForUser = new UrfaGenerateDocForUser(UrfaManagerImpl.getInstance());
        	// uid goes in as both the base id and the user id of the new document.
        	urfaGenerateDocForUser.setBaseId(uid);
        	urfaGenerateDocForUser.setDocTemplateId(((Integer) dialogModel.getItem().get("template_id")).intValue());
        	urfaGenerateDocForUser.setDocTypeId(3);
        	urfaGenerateDocForUser.setUserId(uid);
            try {
            	urfaGenerateDocForUser.call();
            }
            catch(UrfaException urfaException) {
            	urfaException.printStackTrace();
            }
            refresh();
        }
	}

	@Override
	protected void edit() {
		Map<String,Object> map = new HashMap<String,Object>();
		// The dialog gets the system and template ids of the first selected row plus an edit
		// marker; the table refreshes only when runEdit returns true.
		map.put("system_id", ((Integer) mainTablePanel.getSelectedTableRows()[0].get("system_id")));
		map.put("template_id", ((Integer) mainTablePanel.getSelectedTableRows()[0].get("template_id")));
		map.put("edit", "edit");
		PrintEditDialog printEditDialog = new PrintEditDialog(map);
		if(printEditDialog.runEdit()) {
			refresh();
		}
	}

	@Override
	protected void read() {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("system_id", ((Integer) mainTablePanel.getSelectedTableRows()[0].get("system_id")));
		map.put("template_id", ((Integer) mainTablePanel.getSelectedTableRows()[0].get("template_id")));
		map.put("edit", "edit");
		PrintEditDialog printEditDialog = new PrintEditDialog(map);
		// read builds the same map as edit, but switches the dialog to read mode and never
		// refreshes afterwards.
		printEditDialog.setReadMode();
		printEditDialog.run();
	}

	@Override
	protected void isEditVisible(JMenuItem jMenuItem) {
		// Only the first selected row is checked; a signed value of 1 hides the edit item, and
		// nothing here makes it visible again.
		if(((Integer) mainTablePanel.getSelectedTableRows()[0].get("signed")).intValue()==1) jMenuItem.setVisible(false);
	}

	@Override
	protected void isDeleteVisible(JMenuItem jMenuItem) {
		Map<String,Object>[] selectedItems = mainTablePanel.getSelectedTableRows();
		// Every selected row is checked, so a single signed row hides delete; for example, signed
		// values 0, 1, 0 hide it.
		for(Map<String,Object> row : selectedItems) {
			if(((Integer) row.get("signed")).intValue()==1) jMenuItem.setVisible(false);
		}
	}

	@Override
	protected void doubleClick() {
		// A double-click opens the document in read mode instead of editing it.
		read();
	}
}
