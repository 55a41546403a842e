/*
 * Static wrappers for user account operations on the server: create, delete, read, edit and list
 * accounts, plus six card and set-top-box actions that take card numbers. Most methods ask
 * Utils.isAdmin() and then build either the admin or the dealer URFA request. Each request gets
 * its inputs through setters, is sent with call(), and its outputs are read back through getters.
 * getAccountsDetailed builds on getAccounts: for each account id it makes an info call and a
 * payment call and packs the results into string-keyed maps. Errors are handled in three ways:
 * some methods throw UrfaException, deleteAccount and getAccountsDetailed catch it and show a
 * Swing dialog, and addAccount returns 0 when the server gives no account id.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetAccountInfo;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetRequirementPayment;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUserAccountList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerSaveAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAccountinfo;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRequirementPayment;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserAccountList;
import biz.evtaro.control.transport.urfa.functions.UrfaIrdetoActivate;
import biz.evtaro.control.transport.urfa.functions.UrfaIrdetoDeactivate;
import biz.evtaro.control.transport.urfa.functions.UrfaIrdetoOverwriteParentalPinCode;
import biz.evtaro.control.transport.urfa.functions.UrfaIrdetoPairChipset;
import biz.evtaro.control.transport.urfa.functions.UrfaIrdetoSynchronize;
import biz.evtaro.control.transport.urfa.functions.UrfaIrdetoUnpairAllChipsets;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveAccount;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.Account;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AccountFunctions {


    /**
     * Creates a non-basic account (is-basic flag 0) for user uid. A returned account id of 0
     * counts as failure: an error dialog is shown and 0 is returned, so callers must test for 0.
     * UrfaException from call() still propagates.
     */
    public static int addAccount(int uid) throws UrfaException {
        if ( Utils.isAdmin() ) {
            UrfaAddAccount account = new UrfaAddAccount ( UrfaManagerImpl.getInstance() ) ;
            account.setUserId(uid);
            account.setIsBasic(0);
            account.call();
            if ( account.getAccountId()!=0 )
                return account.getAccountId();
            else
                JOptionPane.showMessageDialog(null, "Error creating account","Error", JOptionPane.ERROR_MESSAGE);
        } else {
            UrfaDealerAddAccount account = new UrfaDealerAddAccount ( UrfaManagerImpl.getInstance() ) ;
            account.setUserId(uid);
            account.setIsBasic(0);
            account.call();
            if ( account.getAccountId()!=0 )
                return account.getAccountId();
            else
                JOptionPane.showMessageDialog(null, "Error creating account","Error", JOptionPane.ERROR_MESSAGE);
        }
        return 0;

    }

    /**
     * Errors from either request are caught and shown as a modal dialog that names the aid. The
     * method returns normally either way, so callers cannot tell whether the account was removed.
     */
    public static void deleteAccount (int aid){
        if ( Utils.isAdmin() ) {
            UrfaRemoveAccount del = new UrfaRemoveAccount(UrfaManagerImpl.getInstance());
            del.setAccountId(aid);
            try {
                del.call();
            } catch (UrfaException e) {
                JOptionPane.showMessageDialog(null, "Error deleting account AID = "+aid+": \n"+e.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            UrfaDealerDeleteAccount del = new UrfaDealerDeleteAccount(UrfaManagerImpl.getInstance());
            del.setAccountId(aid);
            try {
                del.call();
            } catch (UrfaException e) {
                JOptionPane.showMessageDialog(null, "Error deleting account AID = "+aid+": \n"+e.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }


    /**
     * Sends the access card and set-top-box numbers and returns the server's answer text unparsed.
     * There is no admin/dealer branch here or in the five card methods below: every session uses
     * the same request, and UrfaException propagates.
     */
    public static String irdetoPairChipset(String access_card_number, String stb_number) throws UrfaException {
        UrfaIrdetoPairChipset action = new UrfaIrdetoPairChipset (UrfaManagerImpl.getInstance());
        action.setInIrdetoAccessCurdNumber(access_card_number);
        action.setInIrdetoSTBNumber(stb_number);
        action.call();
        return action.getOutAnswer();
    }

    /**
     * Like the pairing call, this and the four methods that follow take only the card number and
     * return the server's answer string for the caller to interpret.
     */
    public static String irdetoUnpairAllChipsets (String access_card_number) throws UrfaException {
        UrfaIrdetoUnpairAllChipsets action = new UrfaIrdetoUnpairAllChipsets(UrfaManagerImpl.getInstance());
        action.setInIrdetoAccessCurdNumber(access_card_number);
        action.call();
        return action.getOutAnswer();
    }

    public static String irdetoOverwriteParentalPinCode (String access_card_number) throws UrfaException {
        UrfaIrdetoOverwriteParentalPinCode action = new UrfaIrdetoOverwriteParentalPinCode(UrfaManagerImpl.getInstance());
        action.setInIrdetoAccessCurdNumber(access_card_number);
        action.call();
        return action.getOutAnswer();
    }

    public static String irdetoSynchronize (String access_card_number) throws UrfaException {
        UrfaIrdetoSynchronize action = new UrfaIrdetoSynchronize (UrfaManagerImpl.getInstance());
        action.setInIrdetoAccessCurdNumber(access_card_number);
        action.call();
        return action.getOutAnswer();
    }

    /**
     * Activation and deactivation use separate request classes but the same input and output, so
     * they are symmetric from the caller's side.
     */
    public static String irdetoActivateCard (String access_card_number) throws UrfaException {
        UrfaIrdetoActivate action = new UrfaIrdetoActivate (UrfaManagerImpl.getInstance());
        action.setInIrdetoAccessCurdNumber(access_card_number);
        action.call();
        return action.getOutAnswer();
    }

    public static String irdetoDeactivateCard (String access_card_number) throws UrfaException {
        UrfaIrdetoDeactivate action = new UrfaIrdetoDeactivate (UrfaManagerImpl.getInstance());
        action.setInIrdetoAccessCurdNumber(access_card_number);
        action.call();
        return action.getOutAnswer();
    }



    /**
     * Copies the editable fields of acc into a save request; balance is not among them, so this
     * never changes the balance. Only the admin request sends the external id and the
     * auto-enable-internet flag; for dealers those Account values are not sent. Block start and
     * end dates come from getStartDate and getEndDate.
     */
    public static void editAccount (Account acc) throws UrfaException {
        if (Utils.isAdmin()) {
            UrfaSaveAccount data = new UrfaSaveAccount (UrfaManagerImpl.getInstance());
            data.setAccountId(acc.getAccountId());
            data.setBlockEndDate(acc.getEndDate());
            data.setBlockStartDate(acc.getStartDate());
            data.setCredit(acc.getCredit());
            data.setIntStatus(acc.getIntStatus());
            data.setIsBlocked(acc.getBlocked());
            data.setSaleTaxRate(acc.getSaleTaxRate());
            data.setUnlimited(acc.getUnlimited());
            data.setVatRate(acc.getVatRate());
            data.setExternalId(acc.getExternalId());
            data.setIrdetoAccessCurdNumber(acc.getIrdetoAccessCard());
            data.setIrdetoSTBSerialNumber(acc.getIrdetoSTBSerialNumber());
            data.setAutoEnableInet(acc.getAutoEnableInet());
            data.call();
        } else {
            UrfaDealerSaveAccount data = new UrfaDealerSaveAccount (UrfaManagerImpl.getInstance());
            data.setAccountId(acc.getAccountId());
            data.setBlockEndDate(acc.getEndDate());
            data.setBlockStartDate(acc.getStartDate());
            data.setCredit(acc.getCredit());
            data.setIntStatus(acc.getIntStatus());
            data.setIsBlocked(acc.getBlocked());
            data.setSaleTaxRate(acc.getSaleTaxRate());
            data.setUnlimited(acc.getUnlimited());
            data.setVatRate(acc.getVatRate());
            data.setIrdetoAccessCurdNumber(acc.getIrdetoAccessCard());
            data.setIrdetoSTBSerialNumber(acc.getIrdetoSTBSerialNumber());
            data.call();
        }
    }

    /**
     * Fills a new Account by assigning its fields directly. The admin branch takes accountId from
     * the argument, while the dealer branch takes it from the server reply. The dealer reply gives
     * no external id or auto-enable flag, so these are fixed to "" and 1. Block dates are not read
     * here.
     */
    public static Account getAccount (int aid) throws UrfaException {
        Account acc = new Account ();
        if (Utils.isAdmin()) {
            UrfaGetAccountinfo account = new UrfaGetAccountinfo(UrfaManagerImpl.getInstance());
            account.setAccountId( aid );
            account.call();
            acc.accountId = aid;
            acc.balance = account.getBalance();
            acc.credit = account.getCredit();
            acc.intStatus = account.getIntStatus();
            acc.isBlocked = account.getIsBlocked();
            acc.saleTaxRate = account.getSaleTaxRate();
            acc.unlimited = account.getUnlimited();
            acc.vatRate = account.getVatRate();
            acc.externalId = account.getExternalId();
            acc.autoEnableInet = account.getAutoEnableInet();
            acc.irdetoAccessCard = account.getIrdetoAccessCardNumber();
            acc.irdetoSTBSerialNumber = account.getIrdetoSTBSerialNumber();
            
        } else {
            UrfaDealerGetAccountInfo account = new UrfaDealerGetAccountInfo(UrfaManagerImpl.getInstance());
            account.setAccountId( aid );
            account.call();
            acc.accountId = account.getAccountId();
            acc.balance = account.getBalance();
            acc.credit = account.getCredit();
            acc.intStatus = account.getIntStatus();
            acc.isBlocked = account.getIsBlocked();
            acc.saleTaxRate = account.getSaleTaxRate();
            acc.unlimited = account.getUnlimited();
            acc.vatRate = account.getVatRate();
            acc.externalId = "";
            acc.autoEnableInet = 1;
            acc.irdetoAccessCard = account.getIrdetoAccessCardNumber();
            acc.irdetoSTBSerialNumber = account.getIrdetoSTBSerialNumber();
        }
        return acc;
    }

    /**
     * Returns one display map per account of user uid, built from one list call plus two calls per
     * account; three accounts mean seven server calls. A UrfaException at any step stops the loop
     * and shows a dialog. The maps built before the failure are still returned, so when the method
     * returns the vector is never null. Keys keep their spelling as written, including "ballance".
     */
    public static Vector<Map<String,Object>> getAccountsDetailed (int uid) {
        Vector<Map<String, Object>> data = null;
        if (Utils.isAdmin()) {
            data = new Vector<Map<String, Object>>();
            try {
                for ( int aid : getAccounts (uid) ) {
                    UrfaGetAccountinfo account = new UrfaGetAccountinfo (UrfaManagerImpl.getInstance());
                    account.setAccountId( aid );
                    account.call();
                    Map<String, Object> map = new HashMap<String, Object> ();
                    map.put("aid", aid);
                    map.put("id", aid);
                    map.put("uid", uid);
                    // Stores the resolved block type name rather than the numeric code, so
                    // consumers of the map get display text.
                    map.put("block_id", Resolve.getBlockTypeName(account.getIsBlocked()));
                    // Only status 1 maps to true; 0, 2 or any other value gives false.
                    map.put("internet_status", account.getIntStatus()==1 ? true : false);
                    map.put("vat_rate", account.getVatRate());
                    map.put("credit", account.getCredit());
                    map.put("sale_tax_rate", account.getSaleTaxRate());
                    map.put("ballance", account.getBalance());
                    UrfaGetRequirementPayment payment = new UrfaGetRequirementPayment(UrfaManagerImpl.getInstance());
                    payment.setAccountId(aid);
                    payment.call();
                    // The result of the separate requirement-payment request is stored unchanged.
                    map.put("requirement_payment", payment.getResult());
                    data.add ( map );
                }
            } catch (UrfaException e) {
                JOptionPane.showMessageDialog(null, "Error getting accounts list: \n"+e.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            data = new Vector<Map<String, Object>>();
            try {
                for ( int aid : getAccounts (uid) ) {
                    UrfaDealerGetAccountInfo account = new UrfaDealerGetAccountInfo(UrfaManagerImpl.getInstance());
                    account.setAccountId( aid );
                    account.call();
                    Map<String, Object> map = new HashMap<String, Object> ();
                    // The dealer branch takes "aid" and "id" from the reply, while the payment
                    // request below uses the loop's aid.
                    map.put("aid", account.getAccountId());
                    map.put("id", account.getAccountId());
                    map.put("uid", uid);
                    map.put("block_id", Resolve.getBlockTypeName(account.getIsBlocked()));
                    map.put("internet_status", account.getIntStatus()==1 ? true : false);
                    map.put("vat_rate", account.getVatRate());
                    map.put("credit", account.getCredit());
                    map.put("sale_tax_rate", account.getSaleTaxRate());
                    map.put("ballance", account.getBalance());
                    UrfaDealerGetRequirementPayment payment = new UrfaDealerGetRequirementPayment(UrfaManagerImpl.getInstance());
                    payment.setAccountId(aid);
                    payment.call();
                    map.put("requirement_payment", payment.getResult());
                    data.add ( map );
                }
            } catch (UrfaException e) {
                JOptionPane.showMessageDialog(null, "Error getting accounts list: \n"+e.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        return  data;
    }

    /**
     * Returns the account ids of user uid, read from getAccount1 of the admin or dealer list
     * request. UrfaException propagates, and getAccountsDetailed iterates over the array this
     * returns.
     */
    public static int[] getAccounts ( int uid ) throws UrfaException {
        int[] data = null;
        if (Utils.isAdmin()) {
            UrfaGetUserAccountList account = new UrfaGetUserAccountList(UrfaManagerImpl.getInstance());
            account.setUserId( uid );
            account.call();
            data = account.getAccount1();
        } else {
            UrfaDealerGetUserAccountList account = new UrfaDealerGetUserAccountList(UrfaManagerImpl.getInstance());
            account.setUserId( uid );
            account.call();
            data = account.getAccount1();
        }
        return  data;
    }

    
}
