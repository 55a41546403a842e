/*
 * Creates a user on the server over URFA, choosing the call set by Utils.isAdmin(). In admin mode
 * it adds the user with UrfaAddUserNew, then adds a basic account for the returned user id, then
 * reads three server settings and saves them onto that account with UrfaSaveAccount. In dealer
 * mode it sends only UrfaDealerAddUser. Both paths copy the same UTMUser fields, throw
 * UrfaException when the server returns a non-positive user id, and let UrfaException from any
 * call propagate.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.adduser.adduser;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSetting;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveAccount;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMUser;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;

public class AddUserFunction
{

    /**
     * Shared static logger from Utils, used here only for warnings about settings that fail to
     * parse.
     */
    private static Logger log = Utils.getLogger();

    /**
     * Returns the new user id on success, or 0 in admin mode when the account call returns id 0;
     * callers must handle both the 0 return and a thrown UrfaException.
     */
    public static int addUser(UTMUser params) throws UrfaException {
        if (Utils.isAdmin()) {
            UrfaAddUserNew urfaUser = new UrfaAddUserNew(UrfaManagerImpl.getInstance());
            urfaUser.setLogin(params.login);
            urfaUser.setPassword(params.password);
            urfaUser.setFullName(params.fullName);
            urfaUser.setActAddress(params.actAddress);
            urfaUser.setIsJuridical(params.isJuridical);
            urfaUser.setJurAddress(params.jurAddress);
            urfaUser.setActAddress(params.actAddress);
            urfaUser.setFlatNumber(params.flatNumber);
            urfaUser.setEntrance(params.entrance);
            urfaUser.setFloor(params.floor);
            urfaUser.setDistrict(params.district);
            urfaUser.setBuilding(params.building);
            urfaUser.setPassport(params.passport);
            urfaUser.setHouseId(params.houseId);
            urfaUser.setWorkTel(params.workTel);
            urfaUser.setHomeTel(params.homeTel);
            urfaUser.setMobTel(params.mobTel);
            urfaUser.setWebPage(params.webPage);
            urfaUser.setIcqNumber(params.icqNumber);
            urfaUser.setTaxNumber(params.taxNumber);
            urfaUser.setKppNumber(params.kppNumber);
            urfaUser.setEmail(params.email);
            urfaUser.setBankId(params.bankId);
            urfaUser.setBankAccount(params.bankAccount);
            urfaUser.setComments(params.comments);
            urfaUser.setPersonalManager(params.personalManager);
            urfaUser.setConnectDate(params.connectDate);
            urfaUser.setIsSendInvoice(params.isSendInvoice);
            urfaUser.setAdvancePayment(params.advancePayment);
            urfaUser.setParametersCount(params.parametersCount);
            urfaUser.setParameterId1(params.parameterId1);
            urfaUser.setParameterValue1(params.parameterValue1);
            
            // The account request is built here, but its user id can be filled only after
            // urfaUser.call() returns the new id.
            UrfaAddAccount urfaAccount = new UrfaAddAccount(UrfaManagerImpl.getInstance());
            urfaUser.call();
            // Any id of 0 or below is reported as a duplicate login and stops the method before an
            // account is created.
            if (urfaUser.getUserId() <= 0) {
                // The literal text is passed to getString on the Utils resource, so it is looked
                // up as a key and the message shown may be a translation.
                throw new UrfaException(Utils.getResource().getString("Error creating user: Login duplicated"));
            }
            urfaAccount.setUserId(urfaUser.getUserId());
            // Flag 1 marks this as the user's basic account.
            urfaAccount.setIsBasic(1);
            urfaAccount.call();
            // A zero account id returns 0 without throwing, even though the user was already
            // created with a positive id.
            if (urfaAccount.getAccountId() == 0) {
                return 0;
            }
            
            // Setup account extended parameters
            if (Utils.isAdmin()) {
                // set vat_rate
                UrfaSaveAccount urfaSaveAc = new UrfaSaveAccount(UrfaManagerImpl.getInstance());
                // The three settings below are all applied to this one save request, which is sent
                // once at the end.
                urfaSaveAc.setAccountId(urfaAccount.getAccountId());
                // depending from the settings
                UrfaGetSetting urfaGSVAT = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                urfaGSVAT.setVariable("default_vat_rate");
                urfaGSVAT.call();
                // Only the first returned value is used. With no value, or a non-numeric one that
                // is logged, no VAT rate is set on the request; a value of "18" sets 18.0.
                if (urfaGSVAT.getValuesCount() > 0) {
                    try {
                        urfaSaveAc.setVatRate(Double.parseDouble(urfaGSVAT.getValue()[0]));
                    }
                    catch (NumberFormatException nfe) {
                        log.log(2, "VAT format is incorrect");
                    }
                }
                
                // set block_recalc_abon
                UrfaGetSetting urfaGSBA = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                urfaGSBA.setVariable("block_recalc_abon");
                urfaGSBA.call();
                if (urfaGSBA.getValuesCount() > 0) {
                    try {
                        // The flag is the inverse of the setting: "1" gives 0, while "0" or "2"
                        // gives 1, so the flag is 0 only when the setting parses to exactly 1.
                        urfaSaveAc.setBlockRecalcAbon(Integer.parseInt(urfaGSBA.getValue()[0]) == 1 ? 0 : 1);
                    }
                    catch (NumberFormatException nfe) {
                        log.log(2, "block_recalc_abon format is incorrect");
                        // An unparsable value falls back to 1, the same as a missing setting.
                        urfaSaveAc.setBlockRecalcAbon(1);
                    }
                }
                else {
                    urfaSaveAc.setBlockRecalcAbon(1);
                }
                
                // set block_recalc_prepaid
                UrfaGetSetting urfaGSBR = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                urfaGSBR.setVariable("block_recalc_prepaid");
                urfaGSBR.call();
                if (urfaGSBR.getValuesCount() > 0) {
                    try {
                        // Same inversion as block_recalc_abon: only a setting that parses to 1
                        // yields 0, and every other case, including a missing or unparsable value,
                        // yields 1.
                        urfaSaveAc.setBlockRecalcPrepaid(Integer.parseInt(urfaGSBR.getValue()[0]) == 1 ? 0 : 1);
                    }
                    catch (NumberFormatException nfe) {
                        log.log(2, "block_recalc_prepaid format is incorrect");
                        urfaSaveAc.setBlockRecalcPrepaid(1);
                    }
                }
                else {
                    urfaSaveAc.setBlockRecalcPrepaid(1);
                }
                // Only an UrfaException from this call stops the method before the user id is
                // returned.
                urfaSaveAc.call();
            }
            
            // The user id, not the account id, is the return value.
            return urfaUser.getUserId();
        }
        else {
            // Dealer mode: one call with the same field set; this path makes no account or
            // settings calls.
            UrfaDealerAddUser urfaUser = new UrfaDealerAddUser(UrfaManagerImpl.getInstance());
            urfaUser.setLogin(params.login);
            urfaUser.setPassword(params.password);
            urfaUser.setFullName(params.fullName);
            urfaUser.setActAddress(params.actAddress);
            urfaUser.setIsJuridical(params.isJuridical);
            urfaUser.setJurAddress(params.jurAddress);
            urfaUser.setActAddress(params.actAddress);
            urfaUser.setFlatNumber(params.flatNumber);
            urfaUser.setEntrance(params.entrance);
            urfaUser.setFloor(params.floor);
            urfaUser.setDistrict(params.district);
            urfaUser.setBuilding(params.building);
            urfaUser.setPassport(params.passport);
            urfaUser.setHouseId(params.houseId);
            urfaUser.setWorkTel(params.workTel);
            urfaUser.setHomeTel(params.homeTel);
            urfaUser.setMobTel(params.mobTel);
            urfaUser.setWebPage(params.webPage);
            urfaUser.setIcqNumber(params.icqNumber);
            urfaUser.setTaxNumber(params.taxNumber);
            urfaUser.setKppNumber(params.kppNumber);
            urfaUser.setEmail(params.email);
            urfaUser.setBankId(params.bankId);
            urfaUser.setBankAccount(params.bankAccount);
            urfaUser.setComments(params.comments);
            urfaUser.setPersonalManager(params.personalManager);
            urfaUser.setConnectDate(params.connectDate);
            urfaUser.setIsSendInvoice(params.isSendInvoice);
            urfaUser.setAdvancePayment(params.advancePayment);
            urfaUser.setParametersCount(params.parametersCount);
            urfaUser.setParameterId1(params.parameterId1);
            urfaUser.setParameterValue1(params.parameterValue1);

            urfaUser.call();
            // Same non-positive check and message as the admin path.
            if (urfaUser.getUserId() <= 0) {
                throw new UrfaException(Utils.getResource().getString("Error creating user: Login duplicated"));
            }
            return urfaUser.getUserId();
        }
    }
}
