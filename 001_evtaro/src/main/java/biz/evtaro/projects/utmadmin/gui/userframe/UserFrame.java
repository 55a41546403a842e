/*
 * A Swing window for viewing and editing one user, identified by the id passed to the constructor.
 * init() loads the user through UserFunctions.getUser, builds the tabs (some only for admins), and
 * fills them with setUserData. It then registers every editable control so that any change enables
 * OK and Apply through buttonsEdit, and wires the buttons. OK and Apply check login and password,
 * send the form as built by getUserData to UserFunctions.editUser, save the switch/port and
 * new-contacts tabs when they are in use, and refresh the main window's user list; OK also closes
 * the window. State shared between calls includes editMap, which holds the last seen text of each
 * control, and invisibleAddParams, which carries hidden parameters from load to save.
 */
package biz.evtaro.projects.utmadmin.gui.userframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUaparamList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUaparamList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.permissions.PermissionFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.user.UserFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMUser;
import biz.evtaro.projects.utmadmin.gui.dealerframe.BottomButtons;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.BlocksReportNew;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.BurntPaymentReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.CustomChargesReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DHSReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DetailedTrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DhcpLeasesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DocumentReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.FundsFlowReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GraphReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.OtherChargesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.PaymentsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelDirectionsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelephonyReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.UserChangeLogAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.dealers.MainDealersTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.UserSwithAndPortTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.account.UserAccountsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.iptv.ActivationCodesTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.UserSLinksTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tl.UserTLinksTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp.UserTechParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserAdditionalParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContacts2Tab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContactsNewTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContactsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContractsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserDocumentsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserGroupsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserMainParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserMiscTab;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;

/**
 * Tab fields are created in init(). When Utils.isAdmin() is false, the admin-only tabs (groups,
 * snp, contactsNew, contracts, docs, iptv_ac) stay null, so every use of them is either
 * null-checked or guarded by the same admin test.
 */
public class UserFrame extends TabbedWindow {
    /**
     * Loaded once in init() and used for the title and the primary account of the accounts tab;
     * refresh() passes a newly fetched user straight to setUserData and leaves this field as it
     * was.
     */
    private UTMUser user;

    private BottomButtons bb;
    private UserMainParamsTab main;
    private UserAdditionalParamsTab additional;
    private UserContactsTab contacts;
    private UserContacts2Tab contacts2;
    /**
     * Declared as TabPanel but cast to UserContactsNewTab for saving and registering; it is used
     * only when non-null and isAllowedRefresh() is true.
     */
    private TabPanel contactsNew;
    private UserMiscTab misc;
    private TabPanel accounts;
    private TabPanel tl;
    private TabPanel sl;
    private TabPanel tp;
    private TabPanel iptv_ac;
    TabPanel groups;
    /**
     * Cast to UserSwithAndPortTab wherever its fields are read or saved; every such place first
     * checks that it is non-null and that isAllowedRefresh() is true.
     */
    TabPanel snp;
    TabPanel contracts;
    TabPanel docs;
    TabPanel blockReportAdmin;
    TabPanel trafficReportAdmin;
    TabPanel paymentsReportAdmin;
    TabPanel fundsFlow;
    TabPanel dhsReportAdmin;
    TabPanel telReportAdmin;
    TabPanel detailedTrafficReportAdmin;
    TabPanel userChangeLog;
    TabPanel burntPaymentReportAdmin;
    TabPanel documents;
    TabPanel graphReport;
    TabPanel generalReportNew;
    TabPanel serviceReportNew;
    TabPanel otherChargesReport;
    TabPanel customChargesReport;
    TabPanel telDirectionsReportAdmin;
    TabPanel dhcpLeasesReportAdmin;
    /**
     * Parameters whose visible flag is not 1, as id to value. It is rebuilt on each setUserData
     * and appended after the table rows by getUserData, so hidden values are sent back on save
     * although the table doesn't show them.
     */
    Map<Integer, String> invisibleAddParams;

    private JButton buttonOK;
    private JButton buttonCancel;
    private JButton applyButton;
    private JButton refreshButton;
    /**
     * Last seen text of each registered text component. The caret listener compares against it, so
     * caret moves that don't change the text do not mark the form as edited.
     */
    private Map<Component, String> editMap;

    /**
     * The id is kept by TabbedWindow; init() treats 0 as a user being created.
     */
    public UserFrame(int ID) {
        super(ID);        
    }

    @Override
    protected Component getBottomPanel() {
        // Depends on init() having created bb; before that, bb is null.
        return bb.getPanel();
    }

    /**
     * Caches the four buttons of bb so that the listeners added in init() and the enabling in
     * buttonsStart/buttonsEdit work on the same instances.
     */
    private void initButtons() {
        buttonOK = bb.getButtonOK();
        buttonCancel = bb.getButtonCancel();
        applyButton = bb.getApplyButton();
        refreshButton = bb.getRefreshButton();
    }

    private void docForUser() {
        try {
        	// A server error is only logged; the user sees no dialog.
        	DocFunctions.openDocument(id, 3, id);
        } catch (UrfaException e) {
            log.error(e);
        }
    }

    // refresh form
    private void refresh() {
        // Only on confirmation does it reload the user and refill the form, then refresh the
        // account and link tabs, plus snp and contactsNew when they are in use. If getUser fails,
        // the fields keep their edits but the other tabs are still refreshed. buttonsStart runs
        // last because setUserData changes registered controls whose listeners may call
        // buttonsEdit.
        if (Dialogs.showYesNoDialog("All changes will be lost. Are you sure?")) {
            try {
                setUserData(UserFunctions.getUser(id));
            } catch (UrfaException e) {
                e.printStackTrace();
            }

            accounts.refresh();
            tl.refresh();
            sl.refresh();
            if (snp != null && snp.isAllowedRefresh())
                snp.refresh();
            if (contactsNew != null) {
                if (contactsNew.isAllowedRefresh()) {
                    contactsNew.refresh();
                }
            }
            buttonsStart();
        }
    }

    /**
     * Sends the whole form in one editUser call. The exception is passed on, so onOK/onApply skip
     * the other saves and keep the window open when it fails.
     */
    private void applyChanges() throws UrfaException {
    	UserFunctions.editUser(getUserData());
    }

    /**
     * Checks the login first, then the password match; on failure it shows the error and switches
     * to the main tab where the field is. With both wrong, only the login error is shown.
     */
    private boolean propertiesIsOk() {
        if (!loginIsOk()) {
            Dialogs.showErrorDialog("Login is incorrect");
            setTab(main, main.getSideMenuItem());
            return false;
        }
        // compareTo is non-zero when the strings differ in any character or length; for example
        // "abc" and "abd" fail.
        if (main.getPassword().compareTo(main.getConfirmPassword()) != 0) {
            Dialogs.showErrorDialog("Password doesn't match");
            setTab(main, main.getSideMenuItem());
            return false;
        }
        return true;
    }

    private boolean loginIsOk() {
        // An empty login is rejected before Checkers.loginOk is consulted.
        return (main.getLogin().length() != 0)
                && (Checkers.loginOk(main.getLogin()));
    }

    /**
     * Saves in a fixed order: the user record first, then the switch/port and new-contacts tabs.
     * If editUser throws, nothing else is saved, the error is logged and the window stays open.
     */
    private void onOK() {
        if (propertiesIsOk()) {
            try {
                applyChanges();
                // The same condition as in getTabPanels and registerButtons, so only a tab that is
                // shown and registered gets saved.
                if (snp != null)
                    if (snp.isAllowedRefresh()) {
                        ((UserSwithAndPortTab) snp).save();
                    }
                if (contactsNew != null) {
                    if (contactsNew.isAllowedRefresh()) {
                        ((UserContactsNewTab) contactsNew).save();
                    }
                }

                // Reloads the main window's user list so the saved login or name appears there
                // before this window closes.
                MainFrame.getInstance().refreshUsers();
                dispose();
            } catch (UrfaException e) {
                Utils.getLogger().error("User not saved", e);
            }
        }
    }

    /**
     * Does the same saves as onOK but keeps the window open; buttonsStart then disables OK and
     * Apply until the next edit.
     */
    private void onApply() {
        if (propertiesIsOk()) {
            try {
                applyChanges();
                if (snp != null)
                    if (snp.isAllowedRefresh()) {
                        ((UserSwithAndPortTab) snp).save();
                    }
                if (contactsNew != null) {
                    if (contactsNew.isAllowedRefresh()) {
                        ((UserContactsNewTab) contactsNew).save();
                    }
                }

                buttonsStart();
                MainFrame.getInstance().refreshUsers();
            } catch (UrfaException e) {
                Utils.getLogger().error("User not saved", e);
            }
        }
    }

    /**
     * Closes the window without saving; the window-close handler and Escape also lead here.
     */
    private void onCancel() {
        dispose();
    }

    /**
     * Builds a fresh UTMUser from the controls. Fields not set here keep whatever the UTMUser
     * constructor gives them, so only what the form shows is sent to editUser.
     */
    private UTMUser getUserData() {
        UTMUser user = new UTMUser();
        
        user.uid = id;
        user.login = main.getLogin();
        user.password = main.getPassword();
        user.fullName = main.getFullName();
        // Checkboxes are sent as 1 for checked and 0 for unchecked; setUserData reads them back
        // with the same coding.
        user.isJuridical = (contacts.getLegalPersonCheckBox()) ? 1 : 0;
        user.jurAddress = contacts.getLegalAddress();
        user.actAddress = contacts.getActualAddress();
        user.flatNumber = contacts.getApartment();
        user.entrance = contacts.getPorch();
        user.floor = contacts.getFloor();
        user.district = contacts.getDistrict();
        user.building = contacts.getBuilding();
        user.passport = additional.getPassport();
        user.houseId = contacts.getBuildingID();
        user.workTel = contacts.getWorkPhone();
        user.homeTel = contacts.getHomePhone();
        user.mobTel = contacts.getMobilePhone();
        user.webPage = contacts.getWebPage();
        user.icqNumber = contacts.getIcqNumber();
        user.taxNumber = additional.getItin();
        user.kppNumber = additional.getRegCode();
        user.email = contacts.getEmail();
        user.bankId = additional.getBankId();
        user.bankAccount = additional.getBankAccount();
        user.comments = additional.getComments();
        user.personalManager = additional.getPersonalManager();
        // Converts milliseconds to whole seconds, dropping the remainder; 1,500,000,000,999 ms
        // becomes 1,500,000,000. The int cast holds values up to 2,147,483,647 seconds.
        user.connectDate = (int) (additional.getConnectionDate().getTime() / 1000);
        user.isSendInvoice = (contacts.getSendInvoicesToEmailCheckBox()) ? 1 : 0;
        user.advancePayment = (main.getPaymentInAdvance()) ? 1 : 0;
        // Without an active switch/port tab, these three fields keep the UTMUser defaults.
        if (snp != null && snp.isAllowedRefresh()) {
            user.switchId = ((UserSwithAndPortTab) snp).getRouterId();
            user.portNumber = ((UserSwithAndPortTab) snp).getPort();
            user.bindedCurrencyId = ((UserSwithAndPortTab) snp).getCurrencyId();
        }
        
		// The arrays hold the table rows first, in table order, then the hidden parameters in
		// HashMap order. For example, 3 rows and 2 hidden entries give arrays of 5, with indexes
		// 0–2 from the table and 3–4 from invisibleAddParams.
		Vector data = additional.getAdditionalParameters()
                .getTableModel().data;
        user.parameterId1 = new int[data.size() + invisibleAddParams.size()];
        user.parameterValue1 = new String[data.size() + invisibleAddParams.size()];
        int i = 0;
        for (Map m : (Vector<Map>) data) {
            user.parameterId1[i] = (Integer) m.get("id");
            user.parameterValue1[i++] = (m.get("value").toString());
        }
        for (Map.Entry entry : invisibleAddParams.entrySet()) {
            user.parameterId1[i] = (Integer) entry.getKey();
            user.parameterValue1[i++] = (String) entry.getValue();
        }
        return user;
    }

    /**
     * Fills every tab from the given user. It also fetches the list of additional parameters to
     * learn their names and visibility, and splits the user's values between the table and
     * invisibleAddParams.
     */
    private void setUserData(final UTMUser user) {
        main.setLoginTextField(user.login);
        main.setIDTextField(id);
        main.setPasswordField(user.password);
        main.setConfirmPasswordField(user.password);
        main.setFullNameTextField(user.fullName);
        main.setPrimaryAccountTextField(user.basicAccount + "");
        main.setPaymentInAdvanceCheckBox(user.advancePayment == 1 ? true
                : false);

        additional.setBankAccountField(user.bankAccount);
        additional.setBankNameField(user.bankId);
        additional.setCommentsTextArea(user.comments);
        additional.setConnectionDate(new Date(((long) user.connectDate) * 1000));
        additional.setItinField(user.taxNumber);
        additional.setPassportField(user.passport);
        additional.setPersonalManagerField(user.personalManager);
        additional.setRegCodeField(user.kppNumber);
        additional.getAdditionalParameters().getTableModel().removeAllRows();

        // ids keeps the order of the server list; names and visible are looked up by id.
        Vector<Integer> ids = new Vector<Integer>();
        Map<Integer, String> names = new HashMap<Integer, String>();
        Map<Integer, Integer> visible = new HashMap<Integer, Integer>();
        try {
            // Admins use UrfaGetUaparamList and others use the dealer variant; both loops fill the
            // same three collections.
            if (Utils.isAdmin()) {
                UrfaGetUaparamList list = new UrfaGetUaparamList(UrfaManagerImpl.getInstance());
                list.call();
                for (int i = 0; i < list.getUparamSize(); i++) {
                    ids.add(list.getId1()[i]);
                    names.put(list.getId1()[i], list.getDisplayName1()[i]);
                    visible.put(list.getId1()[i], list.getVisible1()[i]);
                }
            } else {
                UrfaDealerGetUaparamList list = new UrfaDealerGetUaparamList(UrfaManagerImpl.getInstance());
                list.call();
                for (int i = 0; i < list.getUparamSize(); i++) {
                    ids.add(list.getId1()[i]);
                    names.put(list.getId1()[i], list.getDisplayName1()[i]);
                    visible.put(list.getId1()[i], list.getVisible1()[i]);
                }
            }
        } catch (UrfaException e) {
            log.error(e);
            // Without the list the user's own parameters are kept as hidden ones, so a save sends
            // them back unchanged instead of none.
            for (int i = 0; i < user.parameterId1.length; i++) {
                ids.add(user.parameterId1[i]);
                names.put(user.parameterId1[i], "");
                visible.put(user.parameterId1[i], 0);
            }
        }
        // A new map each time, so a refresh leaves no entries from the previous load.
        invisibleAddParams = new HashMap<Integer, String>();
        // For each listed parameter, the user's value is found by linear search (the first match
        // wins); a parameter the user has no value for gets "". Values whose id is not in the list
        // end up in neither the table nor the hidden map.
        for (int i = 0; i < names.size(); i++) {
            HashMap<String, Object> hm = new HashMap<String, Object>();
            int id = ids.get(i);
            String value = "";
            for (int j = 0; j < user.parameterId1.length; j++) {
                if (user.parameterId1[j] == id) {
                    value = user.parameterValue1[j];
                    break;
                }
            }
            // Example: list ids 5 (visible 1) and 7 (visible 0), with the user holding 7="x". This
            // gives table row {id 5, its name, ""} and hidden entry 7→"x".
            if (visible.get(id) == 1) {
                hm.put("id", id);
                hm.put("name", names.get(id));
                hm.put("value", value);
                additional.getAdditionalParameters().getTableModel().addRow(hm);
            } else {
                invisibleAddParams.put(id, value);
            }
        }
        int i = 0;

        // The listener is added on the first call only, so a refresh() adds no second one and one
        // click runs linkToDealer once.
        JButton button = main.getLinkToDealerButton();
        if (Utils.isAdmin()) {
            if (button.getActionListeners().length == 0)
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        linkToDealer();
                    }
                });
            Permissions.apply(button, "link_to_dealer");
        }
        // Non-admins never see the link button; for admins, visibility and permissions are set in
        // the block above.
        button.setVisible(Utils.isAdmin());
        // Unlike the link button, this one is subject to the "generate_doc" permission for every
        // user.
        Permissions.apply(main.getGenerateDocumentForUserButton(),
                "generate_doc");
        contacts.setActualAddressTextField(user.actAddress);
        contacts.setApartmentTextField(user.flatNumber);
        contacts.setBuildingIDTextField(user.houseId);
        contacts.setBuildingTextField(user.building);
        contacts.setDistrictTextField(user.district);
        contacts.setEmailTextField(user.email);
        contacts.setFloorTextField(user.floor);
        contacts.setHomePhoneTextField(user.homeTel);
        contacts.setIcqNumberTextField(user.icqNumber);
        contacts.setLegalAddressTextField(user.jurAddress);
        contacts.setLegalPersonCheckBox(user.isJuridical == 1 ? true : false);
        contacts.setMobilePhoneTextField(user.mobTel);
        contacts.setPorchTextField(user.entrance);
        // With no email, the send-invoices box is cleared and disabled, so getUserData sends 0.
        // Otherwise the stored flag is shown.
        if (user.email.isEmpty()) {
            contacts.setSendInvoicesToEmailCheckBox(false);
            contacts.sendInvoices().setEnabled(false);
        } else {
            contacts.setSendInvoicesToEmailCheckBox(user.isSendInvoice == 1 ? true : false);
        }
        contacts.setWebPageTextField(user.webPage);
        contacts.setWorkPhoneTextField(user.workTel);
        // Uses the default SimpleDateFormat pattern of the locale. The stored seconds are widened
        // to long before multiplying by 1000; in int, 1,000,000,000 × 1000 would overflow.
        SimpleDateFormat df = new SimpleDateFormat();
        // Creator and last modifier are stored as ids and resolved to names for display.
        misc.setCreatedByTextField(Resolve.getUserName(user.whoCreate));
        misc
                .setModifiedByTextField(Resolve.getUserName(user.whoChange));
        misc
                .setCreatedOnTextField(df
                        .format(new Date((long) (user.createDate) * 1000)));
        misc
                .setModifiedLastTimeOnTextField(df.format(new Date(
                        (long) (user.lastChangeDate) * 1000)));
    }

    /**
     * Lets an admin pick a dealer from the dealers tab. If OK was pressed, the selected row's "id"
     * is passed to PermissionFunctions.changePerm together with this user's id in a one-element
     * array.
     */
    private void linkToDealer() {
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(
                new MainDealersTab());
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            PermissionFunctions.changePerm((int) (Integer) dialog.getItem().get("id"),
                    1, new int[]{id},
                    1);
        }
    }

    /**
     * The id inherited from TabbedWindow, which is also the uid that getUserData sends.
     */
    public int getUid() {
        return id;
    }

    /**
     * Registers every control whose change should enable OK/Apply. It must run after setUserData,
     * so that editMap records the loaded text as the baseline. The switch/port and new-contacts
     * controls are added only for admins when those tabs are in use.
     */
    private void registerButtons() {
        // user main tab editable controls
        registerComponent(main.getLoginTextField());
        registerComponent(main.getFullNameTextField());
        registerComponent(main.getPasswordField());
        registerComponent(main.getConfirmPasswordField());
        registerComponent(main.getPaymentInAdvanceCheckBox());
        // user addition tab editable controls
        registerComponent(additional.getPassportField());
        registerComponent(additional.getItinField());
        registerComponent(additional.getRegCodeField());
        registerComponent(additional.getBankNameField());
        registerComponent(additional.getBankAccountField());
        registerComponent(additional.getCommentsTextArea());
        registerComponent(additional.getPersonalManagerField());
        registerComponent(additional.getConnectionDateDateTime());
        registerComponent(additional.getAdditionalParameters());
        // user contacts tab editable controls
        registerComponent(contacts.getWebPageTextField());
        registerComponent(contacts.getLegalPersonCheckBoxC());
        registerComponent(contacts.getLegalAddressTextField());
        registerComponent(contacts.getActualAddressTextField());
        registerComponent(contacts.getApartmentTextField());
        registerComponent(contacts.getPorchTextField());
        registerComponent(contacts.getFloorTextField());
        registerComponent(contacts.getDistrictTextField());
        registerComponent(contacts.getWorkPhoneTextField());
        registerComponent(contacts.getIcqNumberTextField());
        registerComponent(contacts.getHomePhoneTextField());
        registerComponent(contacts.getMobilePhoneTextField());
        registerComponent(contacts.getEmailTextField());
        registerComponent(contacts.getBuildingTextField());
        registerComponent(contacts.getSendInvoicesToEmailCheckBoxC());
        registerComponent(contacts.getBuildingIDTextField());
        if (Utils.isAdmin()) {
            // user remote switch and port tab editable controls
            if (snp != null)
                if (snp.isAllowedRefresh()) {
                    registerComponent(((UserSwithAndPortTab) snp)
                            .getRemoteSwitchComboBox());
                    registerComponent(((UserSwithAndPortTab) snp)
                            .getPortTextField());
                    registerComponent(((UserSwithAndPortTab) snp)
                            .getCurrencyComboBox());
                    registerComponent(((UserSwithAndPortTab) snp)
                            .getProfileComboBox());
                }
            // user default contacts tab editable controls
            if (contactsNew != null)
                if (contactsNew.isAllowedRefresh()) {
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getEMailTextField1());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getPositionNameTextField1());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getFullNameTextField1());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getReasonTextField1());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getShortNameTextField1());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getTelephoneTextField1());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getEMailTextField2());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getPositionNameTextField2());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getFullNameTextField2());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getReasonTextField2());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getShortNameTextField2());
                    registerComponent(((UserContactsNewTab) contactsNew)
                            .getTelephoneTextField2());
                }
        }
    }

    /**
     * Chooses listeners by type, and a component of several matching types gets each of them; any
     * other type is registered with no listener. Text components use caret events, which also fire
     * on caret moves, so the text is compared with editMap and the baseline is updated on change.
     */
    private void registerComponent(final Component component) {
        if (component instanceof JTextComponent) {
            editMap.put(component, ((JTextComponent) component).getText());
            ((JTextComponent) component)
                    .addCaretListener(new CaretListener() {
                        public void caretUpdate(CaretEvent e) {
                            if (!editMap.get(component).equals(
                                    ((JTextComponent) component).getText())) {
                                editMap.put(component,
                                        ((JTextComponent) component).getText());
                                buttonsEdit();
                            }
                        }
                    });
        }
        if (component instanceof JCheckBox) {
            ((JCheckBox) component)
                    .addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            buttonsEdit();
                        }
                    });
        }
        if (component instanceof JDateTime) {
            ((JDateTime) component)
                    .addChangeListener(new ChangeListener() {
                        public void stateChanged(ChangeEvent e) {
                            buttonsEdit();
                        }
                    });
        }
        if (component instanceof TablePanel) {
            ((TablePanel) component).getTableModel()
                    .addTableModelListener(new TableModelListener() {
                        public void tableChanged(TableModelEvent e) {
                            buttonsEdit();
                        }
                    });
        }
        if (component instanceof JComboBox) {
            ((JComboBox) component).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonsEdit();
                }
            });
        }
    }

    /**
     * The form matches what was loaded or saved, so OK and Apply are off and Cancel reads "Close".
     */
    private void buttonsStart() {
        buttonOK.setEnabled(false);
        applyButton.setEnabled(false);
        buttonCancel.setText(resource.getString("Close"));
    }

    /**
     * Without the "edit_user" permission, edits change nothing here, so OK and Apply stay disabled
     * and the form cannot be saved from this window.
     */
    private void buttonsEdit() {
        if (Permissions.isPermitted("edit_user")) {
            buttonOK.setEnabled(true);
            applyButton.setEnabled(true);
            buttonCancel.setText(resource.getString("Cancel"));
        }
    }

    @Override
    protected void init() {
    	// editMap and bb are created first, because initButtons and registerButtons use them.
    	editMap = new HashMap<Component, String>();
        bb = new BottomButtons();
        initButtons();
        user = new UTMUser();
        // If loading fails, user stays a blank UTMUser, and the title and accounts tab use its
        // default values.
        try {
            user = UserFunctions.getUser(id);
        } catch (UrfaException e) {
            log.error(e);
        }
        tp = new UserTechParamsTab(id);
        // getPanel() is called on snp and contactsNew here, before registerButtons and
        // getTabPanels check isAllowedRefresh on them.
        if (Utils.isAdmin()) {
            groups = new UserGroupsTab(id);
            snp = new UserSwithAndPortTab(id);
            contactsNew = new UserContactsNewTab(id);
            snp.getPanel();
            contactsNew.getPanel();
            contracts = new UserContractsTab(id);
            docs = new UserDocumentsTab(id);
            iptv_ac = new ActivationCodesTab(id);
        }
        blockReportAdmin = new BlocksReportNew(id);
        trafficReportAdmin = new TrafficReportAdmin(id);
        paymentsReportAdmin = new PaymentsReportAdmin(id);
        fundsFlow = new FundsFlowReportAdmin(id);
        dhsReportAdmin = new DHSReportAdmin(id);
        telReportAdmin = new TelephonyReportAdmin(id);
        detailedTrafficReportAdmin = new DetailedTrafficReportAdmin(id);
        userChangeLog = new UserChangeLogAdmin(id);
        burntPaymentReportAdmin = new BurntPaymentReportAdmin(id);
        documents = new DocumentReport(id);
        graphReport = new GraphReport(id);
        generalReportNew = new GeneralReportNewAdmin(id);
        serviceReportNew = new ServicesReportNewAdmin(id);
        otherChargesReport = new OtherChargesReportAdmin(id);
        customChargesReport = new CustomChargesReport(id);
        telDirectionsReportAdmin = new TelDirectionsReportAdmin(id);
        dhcpLeasesReportAdmin = new DhcpLeasesReportAdmin(id);
        main = new UserMainParamsTab();
        additional = new UserAdditionalParamsTab();
        contacts = new UserContactsTab();
        contacts2 = new UserContacts2Tab(id);
        misc = new UserMiscTab();
        // The accounts tab receives the primary account of the loaded user.
        accounts = new UserAccountsTab(id, user.basicAccount);
        tl = new UserTLinksTab(id);
        sl = new UserSLinksTab(id);
        if (id == 0) // skip adding listeners and doesn't set data, if user is
        // created.
            return;
        // The title uses the login from init's user; refresh() does not update it.
        setTitle(resource.getString("User") + " " + user.getLogin());
        // Order matters: the data first, then the registration that records those values as
        // baselines, then buttonsStart to clear any edit state set along the way.
        setUserData(user);
        registerButtons();
        buttonsStart();

        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                onOK();
            }
        });
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                onCancel();
            }
        });
        // DISPOSE_ON_CLOSE and the windowClosing handler both end in disposal; onCancel saves
        // nothing either way.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
        // call onCancel() on ESCAPE
        mainPanel.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                onApply();
            }
        });

        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                refresh();
            }
        });
        main.getGenerateDocumentForUserButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        docForUser();
                    }
                });
        // The main tab's own refresh button is disabled; reloading goes through refreshButton and
        // refresh(), which asks for confirmation first.
        main.getRefreshButton().setEnabled(false);
    }

    @Override
    protected Dimension getWindowSize() {
        // A fixed window size of 1080 by 650 pixels.
        return new Dimension(1080, 650);
    }

    @Override
    protected String getWindowTitle() {
        return "User";
    }
    
	@Override
	protected Vector<TabPanel> getTabPanels() {
		Vector<TabPanel> panels = new Vector<TabPanel>();		
		panels.add(main);
		panels.add(additional);
		panels.add(contacts);		
		if (Utils.isAdmin()) {
			if (contactsNew.isAllowedRefresh())
				panels.add(contactsNew);
			else
				panels.add(contacts2);				
			panels.add(groups);
			panels.add(snp);
			panels.add(contracts);
			panels.add(docs);
		} else
			panels.add(contacts2);			
		panels.add(misc);
		panels.add(accounts);
		panels.add(sl);
		panels.add(tl);
		panels.add(tp);
		panels.add(generalReportNew);
		panels.add(blockReportAdmin);
		panels.add(trafficReportAdmin);
		panels.add(telReportAdmin);
		if (Utils.isAdmin()) {
			panels.add(telDirectionsReportAdmin);
			panels.add(iptv_ac);
		}
		panels.add(dhsReportAdmin);
		panels.add(paymentsReportAdmin);
		panels.add(serviceReportNew);
		panels.add(otherChargesReport);
		if (Utils.isAdmin()) {
			panels.add(fundsFlow);
			panels.add(detailedTrafficReportAdmin);
			panels.add(documents);
			panels.add(userChangeLog);
			panels.add(burntPaymentReportAdmin);
			panels.add(graphReport);
			panels.add(customChargesReport);
			panels.add(dhcpLeasesReportAdmin);
		}
		return panels;
	}

}
