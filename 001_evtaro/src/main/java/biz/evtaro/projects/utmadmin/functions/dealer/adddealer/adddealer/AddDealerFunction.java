/*
 * Registers a new dealer on the server by copying the fields of a UTMDealer onto an UrfaAddDealer
 * request and sending it. It returns the dealer id the server assigns. On any failure it shows a
 * Swing error dialog and returns 0 instead of throwing.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.adddealer.adddealer;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDealer;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMDealer;

import javax.swing.JOptionPane;

public class AddDealerFunction {

  /**
   * Returns the new dealer id, or 0 when the call throws or the server reports id 0. The user has
   * already seen a dialog in both cases, so callers only need to test for 0.
   */
  public static int addDealer(UTMDealer dealer) {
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
    // Console trace of the address pair before sending, in the form "IPv4:addr/mask
    // IPv6:addr/mask".
    System.out.println("IPv4:" + dealer.ipAddress4 + "/" + dealer.mask4 + " IPv6:" + dealer.ipAddress6 + "/" + dealer.mask6);
    urfaDealer.setIpAddress4(dealer.ipAddress4);
    urfaDealer.setMask4(dealer.mask4);
    urfaDealer.setIpAddress6(dealer.ipAddress6);
    urfaDealer.setMask6(dealer.mask6);
    urfaDealer.setGroupId1(dealer.getGroupId1());
    try {
      urfaDealer.call();
      // A call that succeeds but yields id 0 still counts as a failure. The dialog is shown, and
      // the 0 then falls through to the return below.
      if (urfaDealer.getDealerId() == 0) {
        JOptionPane.showMessageDialog(null, "Error creating dealer", "Error", JOptionPane.ERROR_MESSAGE);
      }
      return urfaDealer.getDealerId();
    } catch (UrfaException e) {
      // The exception is consumed here, so UrfaException never reaches the caller.
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "Error creating dealer: \n"+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      return 0;
    }
  }
}
