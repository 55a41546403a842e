/*
 * Creates a subscriber on the server and picks the request path by Utils.isAdmin(). On the admin
 * path it creates the user, then a basic account for that user id, then reads a registry form for
 * a "Default vat rate" entry and saves it onto the account. On the dealer path it sends the same
 * user fields through a dealer-side request and stops once the user exists. Both paths throw
 * UrfaException when the server returns a non-positive user id.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.adduser.adduser;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRegistryForm;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveAccount;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMUser;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;

public class AddUserFunction {
  /**
   * Shared by all calls. It is used only to report a VAT value that does not parse.
   */
  private static Logger log = Utils.getLogger();

  /**
   * Returns the new user id, or 0 when the admin path creates the user but gets account id 0.
   * Exceptions from any server call propagate unchanged.
   */
  public static int addUser(UTMUser user) throws UrfaException {
    if (Utils.isAdmin()) {
      UrfaAddUserNew addUserNew = new UrfaAddUserNew(UrfaManagerImpl.getInstance());
      addUserNew.setLogin(user.login);
      addUserNew.setPassword(user.password);
      addUserNew.setFullName(user.fullName);
      addUserNew.setActAddress(user.actAddress);
      addUserNew.setIsJuridical(user.isJuridical);
      addUserNew.setJurAddress(user.jurAddress);
      addUserNew.setActAddress(user.actAddress);
      addUserNew.setFlatNumber(user.flatNumber);
      addUserNew.setEntrance(user.entrance);
      addUserNew.setFloor(user.floor);
      addUserNew.setDistrict(user.district);
      addUserNew.setBuilding(user.building);
      addUserNew.setPassport(user.passport);
      addUserNew.setHouseId(user.houseId);
      addUserNew.setWorkTel(user.workTel);
      addUserNew.setHomeTel(user.homeTel);
      addUserNew.setMobTel(user.mobTel);
      addUserNew.setWebPage(user.webPage);
      addUserNew.setIcqNumber(user.icqNumber);
      addUserNew.setTaxNumber(user.taxNumber);
      addUserNew.setKppNumber(user.kppNumber);
      addUserNew.setEmail(user.email);
      addUserNew.setBankId(user.bankId);
      addUserNew.setBankAccount(user.bankAccount);
      addUserNew.setComments(user.comments);
      addUserNew.setPersonalManager(user.personalManager);
      addUserNew.setConnectDate(user.connectDate);
      addUserNew.setIsSendInvoice(user.isSendInvoice);
      addUserNew.setAdvancePayment(user.advancePayment);
      addUserNew.setParametersCount(user.parametersCount);
      addUserNew.setParameterId1(user.parameterId1);
      addUserNew.setParameterValue1(user.parameterValue1);
      // Built before the user call but filled and sent only afterwards, because it needs the user
      // id that call returns.
      UrfaAddAccount account = new UrfaAddAccount(UrfaManagerImpl.getInstance());
      addUserNew.call();
      // Any id of 0 or below is reported as a duplicate login. The text passed to getString is a
      // resource key, so the message shown comes from the bundle.
      if (addUserNew.getUserId() <= 0) {
        throw new UrfaException(Utils.getResource().getString("Error creating user: Login duplicated"));
      }
      // Binds the account to the user just created, with the flag set to 1 below.
      account.setUserId(addUserNew.getUserId());
      account.setIsBasic(1);
      account.call();
      // The user already exists on the server at this point. A zero account id returns 0 without
      // undoing that creation.
      if (account.getAccountId() == 0) {
        return 0;
      } else {
        if (Utils.isAdmin()) {
          UrfaSaveAccount saveAccount = new UrfaSaveAccount(UrfaManagerImpl.getInstance());
          saveAccount.setAccountId(account.getAccountId());
          UrfaGetRegistryForm form = new UrfaGetRegistryForm(UrfaManagerImpl.getInstance());
          // Reads the registry form for group 9 and object 0, whose rows are then matched by
          // description.
          form.setGroupId(9);
          form.setObjectId(0);
          form.call();
          int i = 0;
          // Stops at the first row whose description equals "Default vat rate", ignoring case. The
          // first entry of that row's value array is parsed as the rate, so for example "18"
          // becomes 18.0.
          for (; i < form.getCount(); i++) {
            if (form.getDescriptionArray1()[i].equalsIgnoreCase("Default vat rate")) {
              try {
                saveAccount.setVatRate(Double.parseDouble(form.getValueArray2()[i][0]));
              } catch (NumberFormatException e) {
                log.log(2, "VAT format is incorrect");
              }
              break;
            }
          }
          // Sent even when no matching row was found. In that case only the account id has been
          // set on the request.
          saveAccount.call();
        }
        return addUserNew.getUserId();
      }
    } else {
      // Dealer path: the same fields go through the dealer request, with no account or VAT step.
      UrfaDealerAddUser dealerAddUser = new UrfaDealerAddUser(UrfaManagerImpl.getInstance());
      dealerAddUser.setLogin(user.login);
      dealerAddUser.setPassword(user.password);
      dealerAddUser.setFullName(user.fullName);
      dealerAddUser.setActAddress(user.actAddress);
      dealerAddUser.setIsJuridical(user.isJuridical);
      dealerAddUser.setJurAddress(user.jurAddress);
      dealerAddUser.setActAddress(user.actAddress);
      dealerAddUser.setFlatNumber(user.flatNumber);
      dealerAddUser.setEntrance(user.entrance);
      dealerAddUser.setFloor(user.floor);
      dealerAddUser.setDistrict(user.district);
      dealerAddUser.setBuilding(user.building);
      dealerAddUser.setPassport(user.passport);
      dealerAddUser.setHouseId(user.houseId);
      dealerAddUser.setWorkTel(user.workTel);
      dealerAddUser.setHomeTel(user.homeTel);
      dealerAddUser.setMobTel(user.mobTel);
      dealerAddUser.setWebPage(user.webPage);
      dealerAddUser.setIcqNumber(user.icqNumber);
      dealerAddUser.setTaxNumber(user.taxNumber);
      dealerAddUser.setKppNumber(user.kppNumber);
      dealerAddUser.setEmail(user.email);
      dealerAddUser.setBankId(user.bankId);
      dealerAddUser.setBankAccount(user.bankAccount);
      dealerAddUser.setComments(user.comments);
      dealerAddUser.setPersonalManager(user.personalManager);
      dealerAddUser.setConnectDate(user.connectDate);
      dealerAddUser.setIsSendInvoice(user.isSendInvoice);
      dealerAddUser.setAdvancePayment(user.advancePayment);
      dealerAddUser.setParametersCount(user.parametersCount);
      dealerAddUser.setParameterId1(user.parameterId1);
      dealerAddUser.setParameterValue1(user.parameterValue1);
      dealerAddUser.call();
      // Same rule as the admin path: a non-positive id is treated as a duplicate login.
      if (dealerAddUser.getUserId() <= 0) {
        throw new UrfaException(Utils.getResource().getString("Error creating user: Login duplicated"));
      }

      return dealerAddUser.getUserId();
    }
  }
}
