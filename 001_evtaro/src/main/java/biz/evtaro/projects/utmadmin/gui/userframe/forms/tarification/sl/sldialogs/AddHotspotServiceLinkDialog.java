package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.HotspotSL;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for a hotspot service link: the periodic link's accounting period, dates, cost
 * coefficient (in percent), charge policy and "unabon" flag, plus the hotspot login and password.
 * slinkId 0 creates a link, any other id edits that link.
 */
public class AddHotspotServiceLinkDialog extends AddPeriodicServiceLinkDialog {
    // These fields have no initialisers: the superclass constructor fills them through addFields
    // and loadData, and an initialiser would run after it and overwrite them.
    private JTextField loginTextField;
    private JTextField passwordTextField;
    private HotspotSL hsl;

    public AddHotspotServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
        // slinkId 0, with tariff link and discount period 0, opens the dialog for a new link.
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    public AddHotspotServiceLinkDialog(int uid, int aid, int serviceId, String serviceName,
            int slinkId, int tariffLinkId, int discountPeriod) {
        super("Hotspot service link", uid, aid, serviceId, serviceName, slinkId, tariffLinkId, discountPeriod);
    }

    protected PeriodicSL loadData() throws UrfaException {
        // Reads into the fields addFields built, so addFields must run first. If this call throws,
        // hsl stays null and saveData starts from a fresh HotspotSL.
        hsl = SLFunctions.getHotspotSL(slinkId);
        loginTextField.setText(hsl.getHotspotLogin());
        passwordTextField.setText(hsl.getHotspotPassword());
        // Only the periodic part goes back to the superclass; login and password were already
        // filled above.
        PeriodicSL data = new PeriodicSL();
        data.setStartDate(hsl.getStartDate());
        data.setExpireDate(hsl.getExpireDate());
        data.setDiscountPeriodId(hsl.getDiscountPeriodId());
        data.setCostCoef(hsl.getCostCoef());
        data.setUnabon(hsl.isUnabon());
        data.setPolicyId(hsl.getPolicyId());
        return data;
    }

    /**
     * A new link, or one that could not be read, is saved from a fresh HotspotSL; a link that was
     * read keeps the values this dialog does not show.
     */
    protected void saveData(PeriodicSL item) throws UrfaException {
        if (hsl == null)
            hsl = new HotspotSL();
        hsl.setUserId(item.getUserId());
        hsl.setAccountId(item.getAccountId());
        hsl.setServiceId(item.getServiceId());
        hsl.setServiceType(4);
        hsl.setTariffLinkId(item.getTariffLinkId());
        hsl.setDiscountPeriodId(item.getDiscountPeriodId());
        hsl.setStartDate(item.getStartDate());
        hsl.setExpireDate(item.getExpireDate());
        hsl.setPolicyId(item.getPolicyId());
        hsl.setUnabon(item.isUnabon());
        hsl.setCostCoef(item.getCostCoef());
        // The slinkId stored in hsl comes from item, but add or edit is chosen from the dialog's
        // own slinkId.
        hsl.setSlinkId(item.getSlinkId());
        hsl.setHotspotLogin(loginTextField.getText());
        hsl.setHotspotPassword(passwordTextField.getText());
        if (slinkId == 0)
            SLFunctions.addHotspotSL(hsl);
        else
            SLFunctions.editHotspotSL(hsl);
    }

    protected int addFields(JPanel fields, int row) {
        addRow(fields, row, "Login", loginTextField = new JTextField(), null);
        addRow(fields, row + 1, "Password", passwordTextField = new JTextField(), null);
        // Two rows are used, row and row + 1, and the next free row is returned for whatever
        // follows.
        return row + 2;
    }
}
