/*
 * Sends a new dealer to the server through UrfaAddDealer and reports failure to the user with a
 * modal error dialog instead of throwing.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.adddealer.adddealer;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDealer;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMDealer;

import javax.swing.JOptionPane;

public class AddDealerFunction
{
    /**
     * Add's a dealer
     * @param dealer
     * @return DealerId if completed, otherwise return 0
     */
    public static int addDealer(UTMDealer dealer) {
        // Each field is copied straight from the UTMDealer into a request bound to the shared
        // UrfaManagerImpl instance.
        UrfaAddDealer urfaDealer = new UrfaAddDealer(UrfaManagerImpl.getInstance());
        urfaDealer.setLogin(dealer.login);
        urfaDealer.setPassword(dealer.password);
        urfaDealer.setFullName(dealer.fullName);
        urfaDealer.setActAddress(dealer.actAddress);
        urfaDealer.setActAddress(dealer.actAddress);
        urfaDealer.setPassport(dealer.passport);
        urfaDealer.setWorkTel(dealer.workTel);
        urfaDealer.setHomeTel(dealer.homeTel);
        urfaDealer.setMobTel(dealer.mobTel);
        urfaDealer.setWebPage(dealer.webPage);
        urfaDealer.setIcqNumber(dealer.icqNumber);
        urfaDealer.setEmail(dealer.email);
        urfaDealer.setComments(dealer.comments);
        urfaDealer.setIpAddress(dealer.ipAddress);
        urfaDealer.setMask(dealer.mask);
        urfaDealer.setGroupId1(dealer.getGroupId1());
        try {
            urfaDealer.call();
            // A completed call that yields id 0 counts as failure; the dialog is shown, and that 0
            // is still returned.
            if (urfaDealer.getDealerId() == 0) {
                JOptionPane.showMessageDialog(null, "Error creating dealer", "Error", JOptionPane.ERROR_MESSAGE);
            }
            return urfaDealer.getDealerId();
            
        }
        catch (UrfaException e) {
            // The exception is handled here, so callers can detect failure only through the 0
            // return.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error creating dealer: \n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }
}
