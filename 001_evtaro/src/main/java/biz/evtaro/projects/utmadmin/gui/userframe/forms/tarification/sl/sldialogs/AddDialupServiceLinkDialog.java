package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.DialupSL;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for a dialup service link: the periodic link's accounting period, dates, cost
 * coefficient (in percent), charge policy and "unabon" flag, plus the dialup login, password,
 * allowed calling and called station ids and the callback and ringdown permissions. slinkId 0
 * creates a link, any other id edits that link.
 */
public class AddDialupServiceLinkDialog extends AddPeriodicServiceLinkDialog {
    // These fields have no initialisers: the superclass constructor fills them through addFields
    // and loadData, and an initialiser would run after it and overwrite them.
    private JTextField loginTextField;
    private JTextField passwordTextField;
    private JTextField allowedCidTextField;
    private JTextField allowedCsidTextField;
    private JCheckBox callbackCheckBox;
    private JCheckBox ringdownCheckBox;
    private DialupSL dsl;

    public AddDialupServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
        // slinkId 0, with tariff link and discount period 0, opens the dialog for a new link.
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    public AddDialupServiceLinkDialog(int uid, int aid, int serviceId, String serviceName,
            int slinkId, int tariffLinkId, int discountPeriod) {
        super("Dialup service link", uid, aid, serviceId, serviceName, slinkId, tariffLinkId, discountPeriod);
    }

    protected PeriodicSL loadData() throws UrfaException {
        // Reads into the fields addFields built, so addFields must run first. If this call throws,
        // dsl stays null and saveData starts from a fresh DialupSL.
        dsl = SLFunctions.getDialupSL(slinkId);
        loginTextField.setText(dsl.getDialupLogin());
        passwordTextField.setText(dsl.getDialupPassword());
        allowedCidTextField.setText(dsl.getDialupAllowedCid());
        allowedCsidTextField.setText(dsl.getDialupAllowedCsid());
        callbackCheckBox.setSelected(dsl.isCallbackIsAllowed());
        ringdownCheckBox.setSelected(dsl.isRingdownIsAllowed());
        // Only the periodic part goes back to the superclass; the dialup fields were already
        // filled above.
        PeriodicSL data = new PeriodicSL();
        data.setStartDate(dsl.getStartDate());
        data.setExpireDate(dsl.getExpireDate());
        data.setDiscountPeriodId(dsl.getDiscountPeriodId());
        data.setCostCoef(dsl.getCostCoef());
        data.setUnabon(dsl.isUnabon());
        data.setPolicyId(dsl.getPolicyId());
        return data;
    }

    /**
     * A new link, or one that could not be read, is saved from a fresh DialupSL; a link that was
     * read keeps the values this dialog does not show.
     */
    protected void saveData(PeriodicSL item) throws UrfaException {
        if (dsl == null)
            dsl = new DialupSL();
        dsl.setUserId(item.getUserId());
        dsl.setAccountId(item.getAccountId());
        dsl.setServiceId(item.getServiceId());
        dsl.setServiceType(5);
        dsl.setTariffLinkId(item.getTariffLinkId());
        dsl.setDiscountPeriodId(item.getDiscountPeriodId());
        dsl.setStartDate(item.getStartDate());
        dsl.setExpireDate(item.getExpireDate());
        dsl.setPolicyId(item.getPolicyId());
        dsl.setUnabon(item.isUnabon());
        dsl.setCostCoef(item.getCostCoef());
        // The slinkId stored in dsl comes from item, but add or edit is chosen from the dialog's
        // own slinkId.
        dsl.setSlinkId(item.getSlinkId());
        dsl.setDialupLogin(loginTextField.getText());
        dsl.setDialupPassword(passwordTextField.getText());
        dsl.setDialupAllowedCid(allowedCidTextField.getText());
        dsl.setDialupAllowedCsid(allowedCsidTextField.getText());
        dsl.setCallbackIsAllowed(callbackCheckBox.isSelected());
        dsl.setRingdownIsAllowed(ringdownCheckBox.isSelected());
        if (slinkId == 0)
            SLFunctions.addDialupSL(dsl);
        else
            SLFunctions.editDialupSL(dsl);
    }

    protected int addFields(JPanel fields, int row) {
        addRow(fields, row, "Login", loginTextField = new JTextField(), null);
        addRow(fields, row + 1, "Password", passwordTextField = new JTextField(), null);
        addRow(fields, row + 2, "Allowed CID", allowedCidTextField = new JTextField(), null);
        addRow(fields, row + 3, "Allowed CSID", allowedCsidTextField = new JTextField(), null);
        addRow(fields, row + 4, "Callback is allowed", callbackCheckBox = new JCheckBox(), null);
        ringdownCheckBox = new JCheckBox();
        // Ticked by default; loadData overwrites it with the stored value when it runs.
        ringdownCheckBox.setSelected(true);
        addRow(fields, row + 5, "Ringdown is allowed", ringdownCheckBox, null);
        // Six rows are used, row to row + 5, and the next free row is returned for whatever
        // follows.
        return row + 6;
    }
}
