/*
 * Collects a new subscriber's details from four tabs and creates the user on the billing server,
 * then either closes the window or opens the new user's own frame. init builds the button panel
 * and the tabs and wires every button. OK and Apply both run propertiesIsOk and then save, which
 * reads the tab fields through getUserData. save takes one of two routes: a direct server call
 * when the operator is an admin and permission check 8485 passes, otherwise AddUserFunction
 * followed by saving the switch-and-port tab. A return of 0 from save is reported to the operator
 * as a duplicated login.
 */
package biz.evtaro.projects.utmadmin.gui.adduserframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSetting;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUaparamList;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveAccount;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.adduser.adduser.AddUserFunction;
import biz.evtaro.projects.utmadmin.functions.objects.UTMUser;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.projects.utmadmin.gui.userframe.UserFrame;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.UserSwithAndPortTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserAdditionalParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContactsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserMainParamsTab;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Frame for add new user
 */
public class AddUserFrame extends TabbedWindow {
    private JButton buttonOK;
    private JButton buttonCancel;
    private JButton applyButton;
    private BottomButtons bottomButtons;
    private UserMainParamsTab mainTab;
    private UserAdditionalParamsTab additionalTab;
    private UserContactsTab contactsTab;
    /**
     * Created with 0 in init and given the new user id only on the non-admin route. Its router,
     * port and currency values are read by save on the admin route, while getTabPanels shows the
     * tab only to admins.
     */
    private UserSwithAndPortTab switchAndPortTab;
    private final static Logger logger = Utils.getLogger();

    /**
     * Validates, saves, and on a nonzero user id closes this frame and refreshes the main user
     * list. A zero id or a server error keeps the frame open with an error dialog, so the entered
     * data is kept.
     */
    private void onOK() {
        if (propertiesIsOk()) {
            try {
                if (save() != 0) {
                    dispose();
                    MainFrame.getInstance().refreshUsers();
                }
                else
                    Dialogs.showErrorDialog("Error creating user: Login duplicated");
            } catch (UrfaException e) {
                Dialogs.showErrorDialog(e.getMessage());
            }
        }
    }

    /**
     * Same flow as onOK, but the returned id is used to build a UserFrame for the new user. It is
     * created before dispose and shown only after the user list is refreshed.
     */
    private void applyUser() {
        if (propertiesIsOk()) {
            try {
                int userId;
                if ((userId = save()) != 0) {
                    UserFrame userFrame = new UserFrame(userId);
                    MainFrame.getInstance().refreshUsers();
                    dispose();
                    userFrame.setVisible(true);
                }
                else
                    Dialogs.showErrorDialog("Error creating user: Login duplicated");
            } catch (UrfaException e) {
                Dialogs.showErrorDialog(e.getMessage());
            }
        }
    }

    /**
     * Returns the new user id, or 0 when the server created no basic account or AddUserFunction
     * returned 0. An UrfaException from any server call propagates to the caller, which shows its
     * message.
     */
    private int save() throws UrfaException {
        // The condition matches the one in init, because init fills the additional-parameters
        // table only for this route.
        if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(8485)) {
            UrfaAddUserNew call = new UrfaAddUserNew(UrfaManagerImpl.getInstance());
            UTMUser user = getUserData();
            call.setLogin(user.login);
            call.setPassword(user.password);
            call.setFullName(user.fullName);
            call.setActAddress(user.actAddress);
            call.setIsJuridical(user.isJuridical);
            call.setJurAddress(user.jurAddress);
            call.setActAddress(user.actAddress);
            call.setFlatNumber(user.flatNumber);
            call.setEntrance(user.entrance);
            call.setFloor(user.floor);
            call.setDistrict(user.district);
            call.setBuilding(user.building);
            call.setPassport(user.passport);
            call.setHouseId(user.houseId);
            call.setWorkTel(user.workTel);
            call.setHomeTel(user.homeTel);
            call.setMobTel(user.mobTel);
            call.setWebPage(user.webPage);
            call.setIcqNumber(user.icqNumber);
            call.setTaxNumber(user.taxNumber);
            call.setKppNumber(user.kppNumber);
            call.setEmail(user.email);
            call.setBankId(user.bankId);
            call.setBankAccount(user.bankAccount);
            call.setComments(user.comments);
            call.setPersonalManager(user.personalManager);
            call.setConnectDate(user.connectDate);
            call.setIsSendInvoice(user.isSendInvoice);
            call.setAdvancePayment(user.advancePayment);
            // The count is the table's row count, and the id and value arrays come from the same
            // table data, so all three describe the same rows.
            call.setParametersCount(user.parametersCount);
            call.setParameterId1(user.parameterId1);
            call.setParameterValue1(user.parameterValue1);
            call.setSwitchId(switchAndPortTab.getRouterId());
            call.setPortNumber(switchAndPortTab.getPort());
            call.setBindedCurrencyId(switchAndPortTab.getCurrencyId());
            call.call();
            // A zero basic account means no user was created, and returning 0 here skips the
            // account settings below.
            if (call.getBasicAccount() == 0)
                return 0;
            // Always true at this point, since the outer branch already required isAdmin. The new
            // account is updated with server-wide defaults, read one setting at a time.
            if (Utils.isAdmin()) {
                UrfaSaveAccount urfaSaveAccount = new UrfaSaveAccount(UrfaManagerImpl.getInstance());
                urfaSaveAccount.setAccountId(call.getBasicAccount());
                UrfaGetSetting vatSetting = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                vatSetting.setVariable("default_vat_rate");
                vatSetting.call();
                // If the setting is absent or not a number, setVatRate is never called and the
                // problem is only logged at level 2.
                if (vatSetting.getValuesCount() > 0) {
                    try {
                        double vatRate = Double.parseDouble(vatSetting.getValue()[0]);
                        urfaSaveAccount.setVatRate(vatRate);
                    } catch (NumberFormatException nfe) {
                        logger.log(2, "VAT format is incorrect");
                    }
                }
                UrfaGetSetting postpaymentBlockSetting = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                postpaymentBlockSetting.setVariable("block_recalc_abon");
                postpaymentBlockSetting.call();
                if (postpaymentBlockSetting.getValuesCount() > 0) {
                    try {
                        int postpaymentBlock = Integer.parseInt(postpaymentBlockSetting.getValue()[0]);
                        // The server flag is inverted: a setting of 1 stores 0, and any other
                        // integer stores 1; for example "1" gives 0 and "0" gives 1. A missing or
                        // unparsable setting also stores 1. The prepaid block below follows the
                        // same rule.
                        urfaSaveAccount.setBlockRecalcAbon(postpaymentBlock == 1 ? 0 : 1);
                    } catch (NumberFormatException nfe) {
                        logger.log(2, "block_recalc_abon format is incorrect");
                        urfaSaveAccount.setBlockRecalcAbon(1);
                    }
                } else
                    urfaSaveAccount.setBlockRecalcAbon(1);
                UrfaGetSetting prepaymentBlockSetting = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                prepaymentBlockSetting.setVariable("block_recalc_prepaid");
                prepaymentBlockSetting.call();
                if (prepaymentBlockSetting.getValuesCount() > 0) {
                    try {
                        int prepaymentBlock = Integer.parseInt(prepaymentBlockSetting.getValue()[0]);
                        urfaSaveAccount.setBlockRecalcPrepaid(prepaymentBlock == 1 ? 0 : 1);
                    } catch (NumberFormatException nfe) {
                        logger.log(2, "block_recalc_prepaid format is incorrect");
                        urfaSaveAccount.setBlockRecalcPrepaid(1);
                    }
                } else
                    urfaSaveAccount.setBlockRecalcPrepaid(1);
                urfaSaveAccount.call();
            }
            // The user id, not the basic account id, is what callers pass to UserFrame.
            return call.getUserId();
        } else {
            // On this route the switch and port data are saved separately, only after a nonzero id
            // exists, by giving that id to the tab first.
            int result = AddUserFunction.addUser(getUserData());
            if (result != 0) {
                switchAndPortTab.setUid(result);
                switchAndPortTab.save();
            }
            return result;
        }
    }

    /**
     * Copies the current tab values into a fresh UTMUser, turning check boxes into 1 or 0.
     */
    private UTMUser getUserData() {
        UTMUser result = new UTMUser();
        result.login = mainTab.getLogin();
        result.password = mainTab.getPassword();
        result.fullName = mainTab.getFullName();
        result.isJuridical = contactsTab.getLegalPersonCheckBox() ? 1 : 0;
        result.jurAddress = contactsTab.getLegalAddress();
        result.actAddress = contactsTab.getActualAddress();
        result.flatNumber = contactsTab.getApartment();
        result.entrance = contactsTab.getPorch();
        result.floor = contactsTab.getFloor();
        result.district = contactsTab.getDistrict();
        result.building = contactsTab.getBuilding();
        result.passport = additionalTab.getPassport();
        result.houseId = contactsTab.getBuildingID();
        result.workTel = contactsTab.getWorkPhone();
        result.homeTel = contactsTab.getHomePhone();
        result.mobTel = contactsTab.getMobilePhone();
        result.webPage = contactsTab.getWebPage();
        result.icqNumber = contactsTab.getIcqNumber();
        result.taxNumber = additionalTab.getItin();
        result.kppNumber = additionalTab.getRegCode();
        result.email = contactsTab.getEmail();
        result.bankId = additionalTab.getBankId();
        result.bankAccount = additionalTab.getBankAccount();
        result.comments = additionalTab.getComments();
        result.personalManager = additionalTab.getPersonalManager();
        // Divides getTime() by 1000 and truncates to int; for example 1500000000999 becomes
        // 1500000000.
        result.connectDate = (int) (additionalTab.getConnectionDate().getTime() / 1000);
        result.isSendInvoice = contactsTab.getSendInvoicesToEmailCheckBox() ? 1 : 0;
        result.advancePayment = mainTab.getPaymentInAdvance() ? 1 : 0;
        result.parametersCount = additionalTab.getAdditionalParameters().getTableModel().getRowCount();
        result.parameterId1 = ArrayFromVector.getIntArrayFromData(additionalTab.getAdditionalParameters().getTableModel().data, "id");
        result.parameterValue1 = ArrayFromVector.getStringArrayFromData(additionalTab.getAdditionalParameters().getTableModel().data, "value");
        return result;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a dialog and switches to the
     * main tab so the operator sees the field in question.
     */
    private boolean propertiesIsOk() {
        if (!loginIsOk()) {
            Dialogs.showErrorDialog("Login is incorrect");
            setTab(mainTab, mainTab.getSideMenuItem());
            return false;
        }
        // compareTo returns 0 only for equal strings, so any difference, including letter case,
        // fails.
        if (mainTab.getPassword().compareTo(mainTab.getConfirmPassword()) != 0) {
            Dialogs.showErrorDialog("Password doesn't match");
            setTab(mainTab, mainTab.getSideMenuItem());
            return false;
        }
        return true;
    }

    /**
     * An empty login is rejected before Checkers.loginOk is consulted.
     */
    private boolean loginIsOk() {
        if (mainTab.getLogin().length() == 0)
            return false;
        return Checkers.loginOk(mainTab.getLogin());
    }

    private void onCancel() {
        dispose();
    }

    @Override
    protected Component getBottomPanel() {
        // bottomButtons is assigned in init, so this must run after init.
        return bottomButtons.getPanel();
    }

    @Override
    protected void init() {
        iconPanel.setVisible(false);
        // BottomButtons must exist before initButtons copies its three buttons into the fields
        // that the listeners below attach to.
        bottomButtons = new BottomButtons();
        initButtons();
        mainTab = new UserMainParamsTab();
        additionalTab = new UserAdditionalParamsTab();
        contactsTab = new UserContactsTab();
        switchAndPortTab = new UserSwithAndPortTab(0);
        switchAndPortTab.getPanel();
        mainTab.createUserModeOn();
        // One generated value fills the account field, the password and the confirmation, so the
        // password check passes unless the operator edits one of them.
        String password = Resolve.getPassword();
        mainTab.setPrimaryAccountTextField(password);
        mainTab.setPasswordField(password);
        mainTab.setConfirmPasswordField(password);
        mainTab.disableID();
        mainTab.getGenerateDocumentForUserButton().setVisible(false);
        // Only on this route is the table rebuilt from the server list. Rows get "id" and "name",
        // and the value column is left for the operator to fill in.
        if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(8485)) {
            additionalTab.getAdditionalParameters().getTableModel().removeAllRows();
            UrfaGetUaparamList uaparamList = new UrfaGetUaparamList(UrfaManagerImpl.getInstance());
            try {
                uaparamList.call();
                for (int i = 0; i < uaparamList.getUparamSize(); i++) {
                    // Parameters whose visible flag is not 1 are skipped.
                    if (uaparamList.getVisible1()[i] == 1) {
                        Map<String, Object> rows = new HashMap<String, Object>();
                        rows.put("id", uaparamList.getId1()[i]);
                        rows.put("name", uaparamList.getDisplayName1()[i]);
                        additionalTab.getAdditionalParameters().getTableModel().addRow(rows);
                    }
                }
            } catch (UrfaException e) {
                // If the list cannot be loaded, the whole panel is hidden instead of showing a
                // partial table.
                additionalTab.getApPanel().setVisible(false);
            }
        } else
            additionalTab.getApPanel().setVisible(false);
        // The connection-date controls are hidden, while getUserData still reads their current
        // value.
        additionalTab.getConnectionDateLabel().setVisible(false);
        additionalTab.getConnectionDateDateTime().setVisible(false);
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
        // Closing the window, Cancel and Escape all lead to onCancel, which only disposes the
        // frame, so nothing is saved.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work while focus is in any field inside
        // mainPanel.
        mainPanel.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyUser();
            }
        });
        // Refresh replaces all three fields with one new generated value, so they stay equal.
        mainTab.getRefreshButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String password = Resolve.getPassword();
                mainTab.setPrimaryAccountTextField(password);
                mainTab.setPasswordField(password);
                mainTab.setConfirmPasswordField(password);
            }
        });
    }

    private void initButtons() {
        buttonOK = bottomButtons.getButtonOK();
        buttonCancel = bottomButtons.getButtonCancel();
        applyButton = bottomButtons.getApplyButton();
    }

    @Override
    protected Dimension getWindowSize() {
        return new Dimension(950, 600);
    }

    @Override
    protected String getWindowTitle() {
        return "Add user";
    }

    /**
     * The switch-and-port tab is listed only for admins; the other three tabs are always present,
     * in this order.
     */
    protected Vector<TabPanel> getTabPanels() {
        Vector<TabPanel> result = new Vector<TabPanel>();
        result.add(mainTab);
        result.add(additionalTab);
        result.add(contactsTab);
        if (Utils.isAdmin())
            result.add(switchAndPortTab);
        return result;
    }
}
