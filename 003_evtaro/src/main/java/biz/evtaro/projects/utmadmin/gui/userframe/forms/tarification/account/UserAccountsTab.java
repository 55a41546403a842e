/*
 * Shows one user's accounts in a table and lets staff add, edit, delete, pay into and switch
 * Internet access on the selected accounts. Rows come from AccountFunctions.getAccountsDetailed
 * for the stored uid, and each row gets an external account ID when permission 8249 is granted.
 * The constructor stores the uid and the primary account id and sets the permission codes. init
 * then adds a New payment button and ties the delete button to the primary account's aid. Each
 * Internet on/off action reloads every selected account, sets its status, saves it and refreshes
 * the table.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.account;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAccountExternalId;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts.AccountFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Account;
import biz.evtaro.projects.utmadmin.gui.custom.newpayment.NewPaymentDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.account.accountsdialogs.UserAccountEditDialog;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

public class UserAccountsTab extends TabPanelWithTable {

    /**
     * Shown or enabled according to the new_payment permission in applyPermissions, and registered
     * in init as a button that acts on one selected row.
     */
    private JButton newPaymentButton = new JButton();

    private int uid;
    /**
     * aid of the user's primary account; removeItem will not delete it, and init registers the
     * delete button against this aid.
     */
    private int primary_account;

    @Override
	public int getTabType() {
	return 2;
    }

    @Override
    public String getGroupName() {
	return "Tariffication";
    }

    @Override
    protected void applyPermissions() {
	Permissions.apply(newPaymentButton, "new_payment");
    }

    @Override
    public String getTabName() {
	return "Accounts";
    }

    @Override
    public int getMode() {
	return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
	Map<String, String> availableNames = new LinkedHashMap<String, String>();
	availableNames.put("aid", "AID");
	availableNames.put("block_id", "Block ID");
	availableNames.put("internet_status", "Internet status");
	availableNames.put("vat_rate", "VAT rate");
	availableNames.put("credit", "Credit");
	availableNames.put("sale_tax_rate", "Sale tax rate");
	availableNames.put("ballance", "Ballance");
	availableNames.put("is_recalculate", "Is recalculate");
	availableNames.put("is_prepaid", "Is prepaid");
	// Checked with the same permission as in setTableData, so the column appears exactly when the
	// data is filled in.
	if (UrfaManagerImpl.getInstance().isPermitted(8249)) {
	    availableNames.put("external_id", "External account ID");// requires UrfaGetAccountExternalId
								     // function
	}
	return availableNames;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
	Vector<Map<String, Object>> data = AccountFunctions.getAccountsDetailed(uid);
	if (UrfaManagerImpl.getInstance().isPermitted(8249)) {
	    // One extra remote call per row, each with a fresh function object: a user with four
	    // accounts costs one detailed fetch plus four external ID calls.
	    for (Map<String, Object> map : data) {
		UrfaGetAccountExternalId fn = new UrfaGetAccountExternalId(UrfaManagerImpl.getInstance());
		fn.setAid((Integer) map.get("aid"));
		fn.call();
		map.put("external_id", fn.getExternalId());
	    }
	}
	return data;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
	int id = ((Integer) item.get("aid")).intValue();

	// A request to delete the primary account returns without error and without deleting anything.
	if (primary_account != id) {
	    AccountFunctions.deleteAccount(id);
	}
    }

    @Override
    protected void init() {
	super.init();
	newPaymentButton.setIcon(new ImageIcon(
		getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/money16.png")));//$NON-NLS-1$
	newPaymentButton.setText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
		.getString("New payment"));//$NON-NLS-1$
	getAdditionalButtonPanel2().add(newPaymentButton);
	mainTablePanel.registerOneRowButton(newPaymentButton);
	// Must follow super.init(), which is expected to create mainTablePanel and deleteButton used
	// here.
	mainTablePanel.registerFieldButtonBlock(deleteButton, "aid", primary_account);
	// installing listeners
	newPaymentButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		newPayment();
	    }
	});
    }

    public UserAccountsTab(int uid, int primary_account) {
	setSmallIcon(
		new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/account_24.png")));//$NON-NLS-1$
	setRefreshPermission(new int[] { 8243, 8240 });
	setAddPermission(new int[] { 69906, 17412, 8241, 8242 });
	setDeletePermission(new int[] { 8244 });
	setEditPermission(new int[] { 69906, 8240, 8242 });
	setUseThread(false);
	this.uid = uid;
	this.primary_account = primary_account;
    }

    private void newPayment() {
	NewPaymentDialog dialog = new NewPaymentDialog(uid,
		(Integer) mainTablePanel.getSelectedTableRows()[0].get("aid"));
	dialog.setVisible(true);
	// The table reloads only when the dialog closed with OK, so a cancelled payment leaves the
	// view as it was.
	if (dialog.isOkPressed()) {
	    refresh();
	}
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
	return new UserAccountEditDialog(item);
    }

    @Override
    protected void add() {
	Map<String, Object> item = new HashMap<String, Object>();
	// aid 0 tells the edit dialog to create an account rather than edit one.
	item.put("aid", Integer.valueOf(0));// sign of adding
	item.put("uid", Integer.valueOf(uid));
	new UserAccountEditDialog(item).run(this);
    }

    private void turnInternetOn() {
	try {
	    Map<String, Object> obj[] = mainTablePanel.getSelectedTableRows();
	    for (Map<String, Object> item : obj) {
		Account acc = AccountFunctions.getAccount((Integer) item.get("aid"));
		// Status 1 means on, 0 off. If one save fails, the loop stops, accounts already changed
		// stay changed, and the table still refreshes.
		acc.setIntStatus(1);
		AccountFunctions.editAccount(acc);
	    }
	} catch (UrfaException e) {
	    log.error("Error updating accounts list", e);
	}
	refresh();
    }

    private void turnInternetOff() {
	try {
	    Map<String, Object> obj[] = mainTablePanel.getSelectedTableRows();
	    for (Map<String, Object> item : obj) {
		Account acc = AccountFunctions.getAccount((Integer) item.get("aid"));
		acc.setIntStatus(0);
		AccountFunctions.editAccount(acc);
	    }
	} catch (UrfaException e) {
	    log.error("Error updating accounts list", e);
	}
	refresh();
    }

    @Override
    protected JMenuItem[] getMenuItems(Map<String, Object>[] items) {
	JMenuItem onItem = new JMenuItem(resource.getString("Turn Internet on"));//$NON-NLS-1$
	JMenuItem offItem = new JMenuItem(resource.getString("Turn Internet off"));//$NON-NLS-1$
	offItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		turnInternetOff();
	    }
	});
	onItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		turnInternetOn();
	    }
	});
	// Several rows may differ in status, so both actions are offered; one row gets only the
	// opposite of its internet_status, which must be a non-null Boolean; an empty selection yields
	// null.
	if (items.length > 1) {// many rows selected
	    return new JMenuItem[] { onItem, offItem };
	} else if (items.length == 1) {
	    if ((Boolean) items[0].get("internet_status")) {
		return new JMenuItem[] { offItem };
	    } else {
		return new JMenuItem[] { onItem };
	    }
	}
	return null;
    }
}
