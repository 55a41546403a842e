/*
 * Manages a user's billing accounts: create, delete, edit, read one, and list them with details.
 * Every method checks Utils.isAdmin() and then drives either an admin request or a dealer request,
 * each built fresh on UrfaManagerImpl.getInstance(). The class keeps no state of its own.
 * addAccount, editAccount, getAccount and getAccounts let UrfaException reach the caller.
 * deleteAccount and getAccountsDetailed catch it and show a Swing error dialog instead.
 * getAccountsDetailed first calls getAccounts for the id list, then fetches the details of each
 * account into a map.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetAccountInfo;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUserAccountList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerSaveAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAccountinfo;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserAccountList;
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

/**
 * A class executing account functions.
 * It automatically checks an user's permissions and executes correct function.
 *
 */
public class AccountFunctions {

    /**
     * Adds a new account for user.
     * @param uid The user ID.
     * @return The new account ID.
     * @throws UrfaException If problems with connection appear.
     */
    public static int addAccount(int uid) throws UrfaException {
        // A returned account id of 0 counts as failure: a dialog is shown and the method falls
        // through to return 0, so callers must check for 0. UrfaException from call() is not
        // caught here and goes to the caller.
        if (Utils.isAdmin()) {
            UrfaAddAccount add = new UrfaAddAccount(UrfaManagerImpl.getInstance());
            add.setUserId(uid);
            // Both paths pass 0 for the is-basic flag.
            add.setIsBasic(0);
            add.call();
            if (add.getAccountId() != 0) {
                return add.getAccountId();
            } else {
                JOptionPane.showMessageDialog(null, "Error creating account", "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            UrfaDealerAddAccount add = new UrfaDealerAddAccount(UrfaManagerImpl.getInstance());
            add.setUserId(uid);
            add.setIsBasic(0);
            add.call();
            if (add.getAccountId() != 0) {
                return add.getAccountId();
            } else {
                JOptionPane.showMessageDialog(null, "Error creating account", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Reached only after a zero account id, because a successful add returns inside its
        // branch.
        return 0;
    }

    /**
     * Deletes an account by ID.
     * @param aid The account ID.
     */
    public static void deleteAccount(int aid) {
        // Unlike addAccount, errors here are caught and shown in a dialog, so the caller cannot
        // tell that a delete failed.
        if (Utils.isAdmin()) {
            UrfaRemoveAccount add = new UrfaRemoveAccount(UrfaManagerImpl.getInstance());
            add.setAccountId(aid);
            try {
                add.call();
            } catch (UrfaException ex) {
                JOptionPane.showMessageDialog(null, "Error deleting account AID = " + aid + ": \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            UrfaDealerDeleteAccount add = new UrfaDealerDeleteAccount(UrfaManagerImpl.getInstance());
            add.setAccountId(aid);
            try {
                add.call();
            } catch (UrfaException ex) {
                JOptionPane.showMessageDialog(null, "Error deleting account AID = " + aid + ": \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Edits an account specified.
     * @param acc The account to edit.
     * @throws UrfaException If problems with connection appear.
     */
    public static void editAccount(Account acc) throws UrfaException {
        // Both paths send the same eleven fields, and the balance is not among them. The Account's
        // start and end dates go to the block start and end dates. UrfaException propagates to the
        // caller.
        if (Utils.isAdmin()) {
            UrfaSaveAccount sa = new UrfaSaveAccount(UrfaManagerImpl.getInstance());
            sa.setAccountId(acc.getAccountId());
            sa.setBlockEndDate(acc.getEndDate());
            sa.setBlockStartDate(acc.getStartDate());
            sa.setBlockRecalcAbon(acc.getBlockRecalcAbon());
            sa.setBlockRecalcPrepaid(acc.getBlockRecalcPrepaid());
            sa.setCredit(acc.getCredit());
            sa.setIntStatus(acc.getIntStatus());
            sa.setIsBlocked(acc.getBlocked());
            sa.setSaleTaxRate(acc.getSaleTaxRate());
            sa.setUnlimited(acc.getUnlimited());
            sa.setVatRate(acc.getVatRate());
            sa.call();
        } else {
            UrfaDealerSaveAccount sa = new UrfaDealerSaveAccount(UrfaManagerImpl.getInstance());
            sa.setAccountId(acc.getAccountId());
            sa.setBlockEndDate(acc.getEndDate());
            sa.setBlockStartDate(acc.getStartDate());
            sa.setBlockRecalcAbon(acc.getBlockRecalcAbon());
            sa.setBlockRecalcPrepaid(acc.getBlockRecalcPrepaid());
            sa.setCredit(acc.getCredit());
            sa.setIntStatus(acc.getIntStatus());
            sa.setIsBlocked(acc.getBlocked());
            sa.setSaleTaxRate(acc.getSaleTaxRate());
            sa.setUnlimited(acc.getUnlimited());
            sa.setVatRate(acc.getVatRate());
            sa.call();
        }
    }

    /**
     * Gets an account from system.
     * @param aid The account ID.
     * @return The received account.
     * @throws UrfaException In case of internet problems.
     */
    public static Account getAccount(int aid) throws UrfaException {
        // Fields are assigned directly on a new Account. No block start or end date is copied from
        // the response.
        Account acc = new Account();
        if (Utils.isAdmin()) {
            UrfaGetAccountinfo gai = new UrfaGetAccountinfo(UrfaManagerImpl.getInstance());
            gai.setAccountId(aid);
            gai.call();
            // The admin path takes the id from the argument; the dealer path below takes it from
            // the response.
            acc.accountId = aid;
            acc.balance = gai.getBalance();
            acc.blockRecalcAbon = gai.getBlockRecalcAbon();
            acc.blockRecalcPrepaid = gai.getBlockRecalcPrepaid();
            acc.credit = gai.getCredit();
            acc.intStatus = gai.getIntStatus();
            acc.isBlocked = gai.getIsBlocked();
            acc.saleTaxRate = gai.getSaleTaxRate();
            acc.unlimited = gai.getUnlimited();
            acc.vatRate = gai.getVatRate();
        } else {
            UrfaDealerGetAccountInfo add = new UrfaDealerGetAccountInfo(UrfaManagerImpl.getInstance());
            add.setAccountId(aid);
            add.call();
            acc.accountId = add.getAccountId();
            acc.balance = add.getBalance();
            acc.blockRecalcAbon = add.getBlockRecalcAbon();
            acc.blockRecalcPrepaid = add.getBlockRecalcPrepaid();
            acc.credit = add.getCredit();
            acc.intStatus = add.getIntStatus();
            acc.isBlocked = add.getIsBlocked();
            acc.saleTaxRate = add.getSaleTaxRate();
            acc.unlimited = add.getUnlimited();
            acc.vatRate = add.getVatRate();
        }
        return acc;
    }

    /**
     * Returns the accounts in vector with details.
     * @param uid The user ID.
     * @return The accounts with details.
     */
    public static Vector<Map<String, Object>> getAccountsDetailed(int uid) {
        // Makes one list request and then one info request per account, so a user with n accounts
        // costs n + 1 server calls.
        Vector<Map<String, Object>> ret;
        if (Utils.isAdmin()) {
            ret = new Vector<Map<String, Object>>();
            try {
                int accs[] = getAccounts(uid);
                for (int i = 0; i < accs.length; i++) {
                    UrfaGetAccountinfo gai = new UrfaGetAccountinfo(UrfaManagerImpl.getInstance());
                    gai.setAccountId(accs[i]);
                    gai.call();
                    Map<String, Object> curr = new HashMap<String, Object>();
                    // aid and id both carry the account id, so callers may read either key.
                    curr.put("aid", accs[i]);
                    curr.put("id", accs[i]);
                    curr.put("uid", uid);
                    curr.put("block_id", Resolve.getBlockTypeName(gai.getIsBlocked()));
                    // internet_status is true only when the status code is exactly 1.
                    curr.put("internet_status", gai.getIntStatus() == 1);
                    curr.put("vat_rate", gai.getVatRate());
                    curr.put("credit", gai.getCredit());
                    curr.put("sale_tax_rate", gai.getSaleTaxRate());
                    curr.put("ballance", gai.getBalance());
                    // These two keys are true when the matching block-recalc flag is 0. The dealer
                    // path stores Integer 1 or 0 for the same keys, so readers must handle both
                    // types. For example, a prepaid flag of 0 gives Boolean true here and Integer
                    // 1 on the dealer path.
                    curr.put("is_prepaid", gai.getBlockRecalcPrepaid() == 0);
                    curr.put("is_recalculate", gai.getBlockRecalcAbon() == 0);
                    ret.add(curr);
                }
            } catch (UrfaException ex) {
                // The first failing call ends the loop, and the maps already added are returned.
                // With three accounts and a failure on the second info call, the vector holds one
                // entry.
                JOptionPane.showMessageDialog(null, "Error getting accounts list: \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            ret = new Vector<Map<String, Object>>();
            try {
                int accs[] = getAccounts(uid);
                for (int i = 0; i < accs.length; i++) {
                    UrfaDealerGetAccountInfo gai = new UrfaDealerGetAccountInfo(UrfaManagerImpl.getInstance());
                    gai.setAccountId(accs[i]);
                    gai.call();
                    Map<String, Object> curr = new HashMap<String, Object>();
                    // The dealer path reads aid and id from the info response rather than from the
                    // list entry.
                    curr.put("aid", gai.getAccountId());
                    curr.put("id", gai.getAccountId());
                    curr.put("uid", uid);
                    curr.put("block_id", Resolve.getBlockTypeName(gai.getIsBlocked()));
                    curr.put("internet_status", gai.getIntStatus() == 1);
                    curr.put("vat_rate", gai.getVatRate());
                    curr.put("credit", gai.getCredit());
                    curr.put("sale_tax_rate", gai.getSaleTaxRate());
                    curr.put("ballance", gai.getBalance());
                    curr.put("is_prepaid", gai.getBlockRecalcPrepaid() == 0 ? 1 : 0);
                    curr.put("is_recalculate", gai.getBlockRecalcAbon() == 0 ? 1 : 0);
                    ret.add(curr);
                }
            } catch (UrfaException ex) {
                JOptionPane.showMessageDialog(null, "Error getting accounts list: \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        return ret;
    }

    /**
     * Gets accounts from the system.
     * @param uid The user ID.
     * @return The array of accounts.
     * @throws UrfaException If problems with internet connection appear.
     */
    public static int[] getAccounts(int uid) throws UrfaException {
        // Returns the response's account array as is. getAccountsDetailed loops over it by its
        // length.
        if (Utils.isAdmin()) {
            UrfaGetUserAccountList gal = new UrfaGetUserAccountList(UrfaManagerImpl.getInstance());
            gal.setUserId(uid);
            gal.call();
            return gal.getAccount1();
        } else {
            UrfaDealerGetUserAccountList gal = new UrfaDealerGetUserAccountList(UrfaManagerImpl.getInstance());
            gal.setUserId(uid);
            gal.call();
            return gal.getAccount1();
        }
    }
}
