/*
 * Builds and runs the edit window for one user account. init() loads the user record by id,
 * creates the tab panels (several only for admins), fills the widgets through setUserData() and
 * wires the bottom buttons; getTabPanels() returns the tabs in display order. Listeners added by
 * registerComponent() turn on OK and Apply through buttonsEdit() when something is edited, and
 * buttonsStart() turns them off again after loading, applying or refreshing. OK and Apply check
 * the login and password, rebuild a UTMUser from the widgets with getUserData(), send it with
 * UserFunctions.editUser(), then save the admin-only switch and contact tabs when they exist. bb
 * and every tab field are set only in init(), so it has to run before any other method here.
 */
package biz.evtaro.projects.utmadmin.gui.userframe;

import biz.evtaro.control.transport.urfa.UrfaException;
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
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DHSReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DetailedTrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GraphReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.InvoicesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.OtherChargesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.PaymentsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelephonyReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.UserChangeLogAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.dealers.MainDealersTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.UserSwithAndPortTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.account.UserAccountsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.UserSLinksTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tl.UserTLinksTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp.UserTechParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserAdditionalParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContacts2Tab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContactsNewTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContactsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContractsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserGroupsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserMainParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserMiscTab;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.PrintDialog;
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
 * Класс, отвечающий за все, что происходит в окне информации о пользователе.
 * Содержит в себе кучу разных таб-панелей и вообще занимается всей логикой.
 */
public class UserFrame extends TabbedWindow {

    /**
     * Record loaded in init(). It starts as an empty UTMUser, so user.basicAccount can still be
     * read for the accounts tab if the load fails.
     */
    private UTMUser user;
    /**
     * Supplies the bottom panel and its four buttons. It is created in init() before initButtons()
     * reads from it.
     */
    private BottomButtons bb;
    private UserMainParamsTab main;
    private UserAdditionalParamsTab additional;
    private UserContactsTab contacts;
    private UserContacts2Tab contacts2;
    /**
     * Built as a UserContactsNewTab for admins only and null otherwise, which is why each use
     * checks for null before casting.
     */
    private TabPanel contactsNew;
    private UserMiscTab misc;
    /**
     * accounts, tl and sl are reloaded by refresh() without a confirmation of their own and
     * without any permission check.
     */
    private TabPanel accounts;
    private TabPanel tl;
    private TabPanel sl;
    /**
     * Tech parameters tab; built and shown for admins only.
     */
    private TabPanel tp;
    /**
     * groups, snp and contracts are built only for admins. snp is always a UserSwithAndPortTab
     * when it is not null.
     */
    TabPanel groups;
    TabPanel snp;
    TabPanel contracts;
    /**
     * All report tabs are built for every user, but getTabPanels() adds the last five (detailed
     * traffic, invoices, change log, burnt payments, graph) only for admins.
     */
    TabPanel blockReportAdmin;
    TabPanel trafficReportAdmin;
    TabPanel paymentsReportAdmin;
    TabPanel dhsReportAdmin;
    TabPanel generalReportAdmin;
    TabPanel telReportAdmin;
    TabPanel serviceReportAdmin;
    TabPanel detailedTrafficReportAdmin;
    TabPanel userChangeLog;
    TabPanel burntPaymentReportAdmin;
    TabPanel invoices;
    TabPanel graphReport;
    TabPanel generalReportNew;
    TabPanel serviceReportNew;
    TabPanel otherChargesReport;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JButton applyButton;
    private JButton refreshButton;
    /**
     * Last seen text of each registered text component. The caret listener compares against it to
     * tell a real text change from a mere caret move.
     */
    private Map<Component, String> editMap;

    public UserFrame(int uid) {
        super(uid);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Component getBottomPanel() {
        // bb is assigned only in init(), so this returns nothing usable before init() has run.
        return bb.getPanel();
    }

    /**
     * Caches the buttons from bb so that the handlers, buttonsStart() and buttonsEdit() can reach
     * them directly.
     */
    private void initButtons() {
        buttonOK = bb.getButtonOK();
        buttonCancel = bb.getButtonCancel();
        applyButton = bb.getApplyButton();
        refreshButton = bb.getRefreshButton();
    }

    /**
     * Fetches the printable document text for this user from the server and shows it as pages in a
     * print dialog. On an UrfaException only a log entry is written and the dialog is never shown.
     */
    private void docForUser() {
        PrintDialog printDialog = new PrintDialog(false, null);
        try {
            String toPrint = DocFunctions.generateDocForUser(id);
            // Splits at each marker: for "A@PAGE_SEPARATOR@B" the loop adds page "A" and leaves
            // "B", which the line after the loop adds as the last page. Text with no marker
            // becomes a single page, and text ending with a marker ends with an empty page.
            while (toPrint.indexOf("@PAGE_SEPARATOR@") != -1) {
                printDialog.addPage(toPrint.substring(0, toPrint.indexOf("@PAGE_SEPARATOR@")));
                toPrint = toPrint.substring(toPrint.indexOf("@PAGE_SEPARATOR@") + "@PAGE_SEPARATOR@".length());
            }
            printDialog.addPage(toPrint);
            printDialog.getEditButton().setVisible(false);
            printDialog.setVisible(true);
        } catch (UrfaException e) {
            log.error(e);
        }
    }

    /**
     * Asks for confirmation, then reloads the user from the server into the widgets and reloads
     * the accounts, link tabs and, when present and allowed, the switch and new-contacts tabs. If
     * the reload fails, only the stack trace is printed; the tab refreshes and buttonsStart()
     * still run and the old field values stay.
     */
    private void refresh() {
        if (Dialogs.showYesNoDialog("All changes will be lost. Are you sure?")) {
            try {
                setUserData(UserFunctions.getUser(id));
            } catch (UrfaException e) {
                e.printStackTrace();
            }
            accounts.refresh();
            tl.refresh();
            sl.refresh();
            if (snp != null && snp.isAllowedRefresh()) {
                snp.refresh();
            }
            if (contactsNew != null && contactsNew.isAllowedRefresh()) {
                contactsNew.refresh();
            }
            // Runs last so that change events fired while the widgets are refilled do not leave OK
            // and Apply enabled.
            buttonsStart();
        }
    }

    /**
     * Sends the whole form as one UTMUser. An UrfaException propagates, so onOK() and onApply()
     * skip the tab saves and the window stays open.
     */
    private void applyChanges() throws UrfaException {
        UserFunctions.editUser(getUserData());
    }

    /**
     * Checks the login first, then that both password fields hold the same text. On the first
     * failure it shows an error, switches to the main tab where both fields are, and returns
     * false. compareTo returns 0 only for identical strings, so the comparison is exact and
     * case-sensitive.
     */
    private boolean propertiesIsOk() {
        if (!loginIsOk()) {
            Dialogs.showErrorDialog("Login is incorrect");
            setTab(main, main.getSideMenuItem());
            return false;
        }
        if (main.getPassword().compareTo(main.getConfirmPassword()) != 0) {
            Dialogs.showErrorDialog("Password doesn't match");
            setTab(main, main.getSideMenuItem());
            return false;
        }
        return true;
    }

    private boolean loginIsOk() {
        // An empty login is rejected before Checkers.loginOk is consulted.
        return main.getLogin().length() != 0 && Checkers.loginOk(main.getLogin());
    }

    /**
     * Saves in a fixed order: the user record, then the switch tab, then the new-contacts tab,
     * then the main user list is refreshed and the window closes. If a step in the try throws
     * UrfaException, the steps after it are skipped, the error is logged and the window stays open
     * with the edited values.
     */
    private void onOK() {
        if (propertiesIsOk()) {
            try {
                applyChanges();
                // A tab is saved only when it was built (admins) and reports isAllowedRefresh(),
                // the same test used by refresh() and registerButtons().
                if (snp != null && snp.isAllowedRefresh()) {
                    ((UserSwithAndPortTab) snp).save();
                }
                if (contactsNew != null && contactsNew.isAllowedRefresh()) {
                    ((UserContactsNewTab) contactsNew).save();
                }
                MainFrame.getInstance().refreshUsers();
                this.dispose();
            } catch (UrfaException e) {
                Utils.getLogger().error("User not saved", e);
            }
        }
    }

    /**
     * Same validation and save sequence as onOK(), but the window stays open. buttonsStart() marks
     * the form as unchanged before the user list is refreshed.
     */
    private void onApply() {
        if (propertiesIsOk()) {
            try {
                applyChanges();
                if (snp != null && snp.isAllowedRefresh()) {
                    ((UserSwithAndPortTab) snp).save();
                }
                if (contactsNew != null && contactsNew.isAllowedRefresh()) {
                    ((UserContactsNewTab) contactsNew).save();
                }
                buttonsStart();
                MainFrame.getInstance().refreshUsers();
            } catch (UrfaException e) {
                Utils.getLogger().error("User not saved", e);
            }

        }
    }

    /**
     * Closes without saving and without a prompt. The Cancel button, the window close box and
     * Escape all lead here, so unsaved edits are dropped.
     */
    private void onCancel() {
        this.dispose();
    }

    /**
     * Builds a new UTMUser from the current widgets only. Fields the form does not edit, such as
     * basicAccount, whoCreate or createDate, keep whatever value new UTMUser() gives them.
     */
    private UTMUser getUserData() {
        UTMUser res = new UTMUser();

        res.uid = id;
        res.login = main.getLogin();
        res.password = main.getPassword();
        res.fullName = main.getFullName();

        res.isJuridical = contacts.getLegalPersonCheckBox() ? 1 : 0;
        res.jurAddress = contacts.getLegalAddress();
        res.actAddress = contacts.getActualAddress();
        res.flatNumber = contacts.getApartment();
        res.entrance = contacts.getPorch();
        res.floor = contacts.getFloor();
        res.district = contacts.getDistrict();
        res.building = contacts.getBuilding();
        res.passport = additional.getPassport();
        res.houseId = contacts.getBuildingID();

        res.workTel = contacts.getWorkPhone();
        res.homeTel = contacts.getHomePhone();
        res.mobTel = contacts.getMobilePhone();
        res.webPage = contacts.getWebPage();
        res.icqNumber = contacts.getIcqNumber();

        res.taxNumber = additional.getItin();
        res.kppNumber = additional.getRegCode();
        res.email = contacts.getEmail();
        res.bankId = additional.getBankId();
        res.bankAccount = additional.getBankAccount();
        res.comments = additional.getComments();
        res.personalManager = additional.getPersonalManager();
        // Converts milliseconds to whole seconds, dropping the remainder, so 5,500 ms becomes 5.
        // setUserData() does the reverse.
        res.connectDate = (int) (additional.getConnectionDate().getTime() / 1000);

        res.isSendInvoice = contacts.getSendInvoicesToEmailCheckBox() ? 1 : 0;
        res.advancePayment = main.getPaymentInAdvance() ? 1 : 0;

        // Only admins send additional parameters. For others both arrays are empty, which matches
        // setUserData() hiding that panel from them.
        if (Utils.isAdmin()) {
            // Both arrays are sized from the same row count, and i keeps them aligned: row k
            // supplies id k and value k. Ids are read as Integer and values through toString(),
            // which fits the rows setUserData() builds.
            res.parameterId1 = new int[additional.getAdditionalParameters().getTableModel().data.size()];
            res.parameterValue1 = new String[additional.getAdditionalParameters().getTableModel().data.size()];
            int i = 0;
            for (Map<String, Object> u : additional.getAdditionalParameters().getTableModel().data) {
                res.parameterId1[i] = (Integer) u.get("id");
                res.parameterValue1[i++] = u.get("value").toString();
            }
        } else {
            res.parameterId1 = new int[0];
            res.parameterValue1 = new String[0];
        }

        return res;
    }

    /**
     * Copies a loaded UTMUser into the widgets of the main, additional, contacts and misc tabs.
     * The password goes into both password fields, so propertiesIsOk() passes until one of them is
     * edited.
     */
    private void setUserData(UTMUser u) {
        main.setLoginTextField(u.login);
        main.setIDTextField(id);
        main.setPasswordField(u.password);
        main.setConfirmPasswordField(u.password);
        main.setFullNameTextField(u.fullName);
        main.setPrimaryAccountTextField("" + u.basicAccount);
        main.setPaymentInAdvanceCheckBox(u.advancePayment == 1);

        additional.setBankAccountField(u.bankAccount);
        additional.setBankNameField(u.bankId);
        additional.setCommentsTextArea(u.comments);
        // Multiplies by 1000L so the math is done in long; in int, 3,000,000 seconds times 1000
        // would overflow.
        additional.setConnectionDate(new Date(u.connectDate * 1000L));
        additional.setItinField(u.taxNumber);
        additional.setPassportField(u.passport);
        additional.setPersonalManagerField(u.personalManager);
        additional.setRegCodeField(u.kppNumber);

        // For admins the additional-parameter table is rebuilt from scratch. First the user's own
        // parameters whose type is visible are added with their values, then each remaining
        // visible type is added with an empty value. Example: visible types 1 and 2 and user
        // parameters 2 and 5 give a row for 2 with its value and an empty row for 1; 5 is dropped.
        if (Utils.isAdmin()) {
            additional.getAdditionalParameters().getTableModel().removeAllRows();

            // Maps visible parameter ids to display names. Entries are removed as the user's
            // parameters claim them, so what is left are the types still to be added with empty
            // values.
            Map<Integer, String> types = new HashMap<Integer, String>();
            UrfaGetUaparamList ua = new UrfaGetUaparamList((UrfaManagerImpl.getInstance()));

            // If the type list cannot be loaded, every parameter the user has is taken as a shown
            // type, so a save sends them back unchanged instead of none.
            try {
                ua.call();
                for (int i = 0; i < ua.getUparamSize(); ++i) {
                    if (ua.getVisible1()[i] == 1) {
                        types.put(ua.getId1()[i], ua.getDisplayName1()[i]);
                    }
                }
            } catch (UrfaException e) {
                log.error(e);
                for (int i = 0; i < u.parameterId1.length; ++i) {
                    types.put(u.parameterId1[i], u.parameterName1[i]);
                }
            }

            for (int i = 0; i < u.parameterId1.length; ++i) {
                Map<String, Object> newRow = new HashMap<String, Object>();
                newRow.put("id", u.parameterId1[i]);
                newRow.put("name", u.parameterName1[i]);
                newRow.put("value", u.parameterValue1[i]);
                // A duplicate id in the user's list gets only one row, because the first
                // occurrence removes the id from types.
                if (types.containsKey(u.parameterId1[i])) {
                    types.remove(u.parameterId1[i]);
                    additional.getAdditionalParameters().getTableModel().addRow(newRow);
                }
            }
            // These empty rows come in HashMap iteration order, not in the order the server listed
            // the types.
            for (Integer i : types.keySet()) {
                Map<String, Object> newRow = new HashMap<String, Object>();
                newRow.put("id", i);
                newRow.put("name", types.get(i));
                newRow.put("value", "");
                additional.getAdditionalParameters().getTableModel().addRow(newRow);
            }
            main.getLinkToDealerButton().setVisible(true);
            // The listener is added the first time this runs only, so after a refresh() one click
            // still calls linkToDealer() once.
            if (main.getLinkToDealerButton().getActionListeners().length == 0) {
                main.getLinkToDealerButton().addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        linkToDealer();
                    }
                });
            }
            // Both permission checks are applied every time setUserData() runs, including after a
            // refresh.
            Permissions.apply(main.getLinkToDealerButton(), ("link_to_dealer"));
            Permissions.apply(main.getGenerateDocumentForUserButton(), ("generate_doc"));
        } else {
            // Non-admins never see the additional-parameter panel.
            additional.getApPanel().setVisible(false);
        }


        contacts.setActualAddressTextField(u.actAddress);
        contacts.setApartmentTextField(u.flatNumber);
        contacts.setBuildingIDTextField(u.houseId);
        contacts.setBuildingTextField(u.building);
        contacts.setDistrictTextField(u.district);
        contacts.setEmailTextField(u.email);
        contacts.setFloorTextField(u.floor);
        contacts.setHomePhoneTextField(u.homeTel);
        contacts.setIcqNumberTextField(u.icqNumber);
        contacts.setLegalAddressTextField(u.jurAddress);
        contacts.setLegalPersonCheckBox(u.isJuridical == 1);

        contacts.setMobilePhoneTextField(u.mobTel);
        contacts.setPorchTextField(u.entrance);

        // With no e-mail the send-invoices box is cleared and disabled, so getUserData() then
        // sends 0 for isSendInvoice.
        if (u.email.isEmpty()) {
            contacts.setSendInvoicesToEmailCheckBox(false);
            contacts.sendInvoices().setEnabled(false);
        } else {
            contacts.setSendInvoicesToEmailCheckBox(u.isSendInvoice == 1);
        }
        contacts.setWebPageTextField(u.webPage);
        contacts.setWorkPhoneTextField(u.workTel);

        // Uses the default locale's date and time pattern. createDate and lastChangeDate are in
        // seconds, hence the multiplication by 1000L.
        SimpleDateFormat sdf = new SimpleDateFormat();
        // Resolve turns the creator and last-editor ids into user names for display.
        misc.setCreatedByTextField(Resolve.getUserName(u.whoCreate));
        misc.setModifiedByTextField(Resolve.getUserName(u.whoChange));
        misc.setCreatedOnTextField(sdf.format(new Date(u.createDate * 1000L)));
        misc.setModifiedLastTimeOnTextField(sdf.format(new Date(u.lastChangeDate * 1000L)));
    }

    /**
     * Opens a dealer picker built from MainDealersTab. Only if OK is pressed does it call
     * changePerm with the chosen row's "id" and this user's id as a one-element array; otherwise
     * nothing changes.
     */
    private void linkToDealer() {
        SelectFromTableDialogModel selectWindow = new SelectFromTableDialogModel(new MainDealersTab());
        selectWindow.setVisible(true);
        if (selectWindow.isOkPressed()) {
            PermissionFunctions.changePerm((Integer) selectWindow.getItem().get("id"), 1, new int[]{id}, 1);
        }
    }

    /**
     * Метод, возвращающий значение текущего пользователя.
     *
     * @return id
     */
    public int getUid() {
        // Returns the id this window was built for; 0 means no user was loaded.
        return id;
    }

    /**
     * Registers each editable widget so that an edit enables OK and Apply. It must run after
     * setUserData(), because text components take their current text as the unchanged baseline
     * when they are registered.
     */
    private void registerButtons() {
        this.registerComponent(main.getLoginTextField());
        this.registerComponent(main.getFullNameTextField());
        this.registerComponent(main.getPasswordField());
        this.registerComponent(main.getConfirmPasswordField());
        this.registerComponent(main.getPaymentInAdvanceCheckBox());

        this.registerComponent(additional.getPassportField());
        this.registerComponent(additional.getItinField());
        this.registerComponent(additional.getRegCodeField());
        this.registerComponent(additional.getBankNameField());
        this.registerComponent(additional.getBankAccountField());
        this.registerComponent(additional.getCommentsTextArea());
        this.registerComponent(additional.getPersonalManagerField());
        this.registerComponent(additional.getConnectionDateDateTime());
        this.registerComponent(additional.getAdditionalParameters());

        this.registerComponent(contacts.getWebPageTextField());
        this.registerComponent(contacts.getLegalPersonCheckBoxC());
        this.registerComponent(contacts.getLegalAddressTextField());
        this.registerComponent(contacts.getActualAddressTextField());
        this.registerComponent(contacts.getApartmentTextField());
        this.registerComponent(contacts.getPorchTextField());
        this.registerComponent(contacts.getFloorTextField());
        this.registerComponent(contacts.getDistrictTextField());
        this.registerComponent(contacts.getWorkPhoneTextField());
        this.registerComponent(contacts.getIcqNumberTextField());
        this.registerComponent(contacts.getHomePhoneTextField());
        this.registerComponent(contacts.getMobilePhoneTextField());
        this.registerComponent(contacts.getEmailTextField());
        this.registerComponent(contacts.getBuildingTextField());
        this.registerComponent(contacts.getSendInvoicesToEmailCheckBoxC());
        this.registerComponent(contacts.getBuildingIDTextField());

        if (Utils.isAdmin()) {

            // The admin-only tabs are registered only when they exist and allow refresh, matching
            // the save checks in onOK() and onApply().
            if (snp != null && snp.isAllowedRefresh()) {
                this.registerComponent(((UserSwithAndPortTab) snp).getRemoteSwitchComboBox());
                this.registerComponent(((UserSwithAndPortTab) snp).getPortTextField());
                this.registerComponent(((UserSwithAndPortTab) snp).getCurrencyComboBox());
            }

            if (contactsNew != null && contactsNew.isAllowedRefresh()) {
                this.registerComponent(((UserContactsNewTab) contactsNew).getEMailTextField1());
                this.registerComponent(((UserContactsNewTab) contactsNew).getPositionNameTextField1());
                this.registerComponent(((UserContactsNewTab) contactsNew).getFullNameTextField1());
                this.registerComponent(((UserContactsNewTab) contactsNew).getReasonTextField1());
                this.registerComponent(((UserContactsNewTab) contactsNew).getShortNameTextField1());
                this.registerComponent(((UserContactsNewTab) contactsNew).getTelephoneTextField1());
                this.registerComponent(((UserContactsNewTab) contactsNew).getEMailTextField2());
                this.registerComponent(((UserContactsNewTab) contactsNew).getPositionNameTextField2());
                this.registerComponent(((UserContactsNewTab) contactsNew).getFullNameTextField2());
                this.registerComponent(((UserContactsNewTab) contactsNew).getReasonTextField2());
                this.registerComponent(((UserContactsNewTab) contactsNew).getShortNameTextField2());
                this.registerComponent(((UserContactsNewTab) contactsNew).getTelephoneTextField2());
            }
        }
    }

    /**
     * Attaches a listener that fits the widget's type; a component of none of these types gets no
     * listener. For text, caret events also fire on caret moves and selections, so only a text
     * that differs from the stored one counts as an edit, and that text becomes the new baseline.
     */
    private void registerComponent(final Component component) {
        if (component instanceof JTextComponent) {
            editMap.put(component, ((JTextComponent) component).getText());
            ((JTextComponent) component).addCaretListener(new CaretListener() {
                @Override
                public void caretUpdate(CaretEvent caretEvent) {
                    if (!editMap.get(component).equals(((JTextComponent) component).getText())) {
                        editMap.put(component, ((JTextComponent) component).getText());
                        buttonsEdit();
                    }
                }
            });
        }
        if (component instanceof JCheckBox) {
            ((JCheckBox) component).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent actionEvent) {
                    buttonsEdit();
                }
            });
        }

        if (component instanceof JDateTime) {
            ((JDateTime) component).addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent changeEvent) {
                    buttonsEdit();
                }
            });
        }

        // Any table model event counts as an edit, whether a row was added, removed or changed.
        if (component instanceof TablePanel) {
            ((TablePanel) component).getTableModel().addTableModelListener(new TableModelListener() {
                @Override
                public void tableChanged(TableModelEvent tableModelEvent) {
                    buttonsEdit();
                }
            });
        }
        if (component instanceof JComboBox) {
            ((JComboBox) component).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent actionEvent) {
                    buttonsEdit();
                }
            });
        }
    }

    /**
     * Resets to the unchanged state: OK and Apply are off, and the cancel button reads Close
     * because there is nothing to lose.
     */
    private void buttonsStart() {
        buttonOK.setEnabled(false);
        applyButton.setEnabled(false);
        buttonCancel.setText(resource.getString("Close"));
    }

    /**
     * Without the edit_user permission, edits never enable saving, so the window can only be
     * closed.
     */
    private void buttonsEdit() {
        if (Permissions.isPermitted("edit_user")) {
            buttonOK.setEnabled(true);
            applyButton.setEnabled(true);
            buttonCancel.setText(resource.getString("Cancel"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void init() {
        // Order matters: bb before initButtons(), all tabs before setUserData(), setUserData()
        // before registerButtons() so the baselines hold the loaded text, and buttonsStart() after
        // both, so loading does not count as an edit.
        editMap = new HashMap<Component, String>();
        iconPanel.setVisible(false);
        bb = new BottomButtons();
        initButtons();
        user = new UTMUser();
        // A failed load is only logged, and the window goes on with the empty UTMUser.
        try {
            user = UserFunctions.getUser(id);
        } catch (UrfaException e) {
            log.error(e);
        }

        if (Utils.isAdmin()) {
            tp = new UserTechParamsTab(id);
            groups = new UserGroupsTab(id);
            snp = new UserSwithAndPortTab(id);
            contactsNew = new UserContactsNewTab(id);
            // getPanel() is called on these two right away, before getTabPanels(), setUserData()
            // and registerButtons() consult them.
            snp.getPanel();
            contactsNew.getPanel();
            contracts = new UserContractsTab(id);
        }

        blockReportAdmin = new BlocksReportNew(id);
        trafficReportAdmin = new TrafficReportAdmin(id);
        paymentsReportAdmin = new PaymentsReportAdmin(id);
        dhsReportAdmin = new DHSReportAdmin(id);
        generalReportAdmin = new GeneralReportAdmin(id);
        telReportAdmin = new TelephonyReportAdmin(id);
        serviceReportAdmin = new ServicesReportAdmin(id);
        detailedTrafficReportAdmin = new DetailedTrafficReportAdmin(id);
        userChangeLog = new UserChangeLogAdmin(id);
        burntPaymentReportAdmin = new BurntPaymentReportAdmin(id);
        invoices = new InvoicesTab(id);
        graphReport = new GraphReport(id);
        generalReportNew = new GeneralReportNewAdmin(id);
        serviceReportNew = new ServicesReportNewAdmin(id);
        otherChargesReport = new OtherChargesReportAdmin(id);

        main = new UserMainParamsTab();
        additional = new UserAdditionalParamsTab();
        contacts = new UserContactsTab();
        contacts2 = new UserContacts2Tab(id);
        misc = new UserMiscTab();
        accounts = new UserAccountsTab(id, user.basicAccount);
        tl = new UserTLinksTab(id);
        sl = new UserSLinksTab(id);

        // With id 0 the tabs exist, but no data is loaded and no handlers are attached, so the
        // buttons do nothing.
        if (id == 0) {
            return;
        }

        setTitle(resource.getString("User") + " " + user.getLogin());
        setUserData(user);

        registerButtons();

        buttonsStart();

        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });
        // Closing the window, like Cancel and Escape, goes through onCancel() and discards edits.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
        // Escape closes the window whenever focus is anywhere inside mainPanel.
        this.mainPanel.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                onApply();
            }
        });
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                refresh();
            }
        });
        main.getGenerateDocumentForUserButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                docForUser();
            }
        });
        // The main tab's own refresh button stays disabled; the bottom refresh button, wired
        // above, is the one that reloads.
        main.getRefreshButton().setEnabled(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Dimension getWindowSize() {
        return new Dimension(1080, 650);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getWindowTitle() {
        return "User";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Vector<TabPanel> getTabPanels() {
        // The order of additions is the tab order. Admins get the new-contacts tab if it allows
        // refresh and otherwise contacts2, plus groups, switch, contracts, tech params and five
        // extra reports; other users get contacts2 and the common reports. contactsNew is read
        // without a null check only inside the admin branch, where init() always built it.
        Vector<TabPanel> res = new Vector<TabPanel>();
        res.add(main);
        res.add(additional);
        res.add(contacts);
        if (Utils.isAdmin()) {
            if (contactsNew.isAllowedRefresh()) {
                res.add(contactsNew);
            } else {
                res.add(contacts2);
            }
            res.add(groups);
            res.add(snp);
            res.add(contracts);
        } else {
            res.add(contacts2);
        }
        res.add(misc);
        res.add(accounts);
        res.add(sl);
        res.add(tl);
        if (Utils.isAdmin()) {
            res.add(tp);
        }
        res.add(generalReportAdmin);
        res.add(generalReportNew);
        res.add(blockReportAdmin);
        res.add(trafficReportAdmin);
        res.add(telReportAdmin);
        res.add(dhsReportAdmin);
        res.add(paymentsReportAdmin);
        res.add(serviceReportAdmin);
        res.add(serviceReportNew);
        res.add(otherChargesReport);
        if (Utils.isAdmin()) {
            res.add(detailedTrafficReportAdmin);
            res.add(invoices);
            res.add(userChangeLog);
            res.add(burntPaymentReportAdmin);
            res.add(graphReport);
        }
        return res;
    }
}
