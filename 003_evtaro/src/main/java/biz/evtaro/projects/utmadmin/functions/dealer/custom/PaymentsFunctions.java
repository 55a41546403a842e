/*
 * Reads payment methods and records new payments over URFA, each operation picking an admin or
 * dealer request by Utils.isAdmin(). getPMList converts the method list into PaymentMethod objects
 * and lets UrfaException propagate. newPayment copies fields from a Payment into the request,
 * calls it and returns the transaction id that the request reports. Failures in newPayment are
 * printed and shown in a modal Swing error dialog instead of being thrown, so the method blocks
 * until the dialog is dismissed.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddPaymentForAccountNotify;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddPaymentForAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPaymentMethodsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPaymentMethodsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.Payment;
import biz.evtaro.projects.utmadmin.functions.objects.PaymentMethod;
import biz.evtaro.utmutils.control.Utils;

import javax.swing.JOptionPane;

public class PaymentsFunctions {

    /**
     * The try/catch only rethrows, so any UrfaException from call() reaches the caller unchanged.
     * On success, the array length is getPaymentsListCount(), and slot i takes id and name from
     * index i of the parallel arrays.
     */
    public static PaymentMethod[] getPMList() throws UrfaException{
        if(Utils.isAdmin()){
            UrfaGetPaymentMethodsList pmList = new UrfaGetPaymentMethodsList(UrfaManagerImpl.getInstance());
                try {
                    pmList.call();
                } catch (UrfaException e) {
                    throw e;
                }
                PaymentMethod[] retArr = new PaymentMethod[pmList.getPaymentsListCount()];
                for(int i=0; i<pmList.getPaymentsListCount();i++){
                    retArr[i]=new PaymentMethod();
                    retArr[i].setId(pmList.getId1()[i]);
                    retArr[i].setName(pmList.getName1()[i]);
                }
                return retArr;
        } else {
            UrfaDealerGetPaymentMethodsList pmList = new UrfaDealerGetPaymentMethodsList(UrfaManagerImpl.getInstance());
                try {
                    pmList.call();
                } catch (UrfaException e) {
                    throw e;
                }
                PaymentMethod[] retArr = new PaymentMethod[pmList.getPaymentsListCount()];
                for(int i=0; i<pmList.getPaymentsListCount();i++){
                    retArr[i]=new PaymentMethod();
                    retArr[i].setId(pmList.getId1()[i]);
                    retArr[i].setName(pmList.getName1()[i]);
                }
                return retArr;
        }
    }
    
    /**
     * Both branches copy the same Payment fields, but the request setters differ in name:
     * setBurnTime versus setBurnDate, setPaymentIncurrency versus setPayment, setMethod versus
     * setPaymentMethod, and setActualDate versus setPaymentDate. Only the admin request also
     * carries the hash and a notify flag.
     */
    public static int newPayment(Payment payment){
        if(Utils.isAdmin()){
            UrfaAddPaymentForAccountNotify newPmFunction = new UrfaAddPaymentForAccountNotify(UrfaManagerImpl.getInstance());
            newPmFunction.setAccountId(payment.getAccountId());
            newPmFunction.setAdminComment(payment.getAdminComment());
            newPmFunction.setBurnTime(payment.getBurnDate());
            newPmFunction.setCurrencyId(payment.getCurrencyId());
            newPmFunction.setPaymentIncurrency(payment.getPayment());
            newPmFunction.setMethod(payment.getPaymentMethod());
            newPmFunction.setPaymentExtNumber(payment.getPaymentExtNumber());
            newPmFunction.setActualDate(payment.getPaymentDate());
            newPmFunction.setPaymentToInvoice(payment.getPaymentToInvoice());
            newPmFunction.setTurnOnInet(payment.getTurnOnInet());
            newPmFunction.setHash(payment.getHash());
            newPmFunction.setComment(payment.getComment());
            newPmFunction.setPaymentToInvoice(payment.getPaymentToInvoice());
            // The notify flag is sent as an integer: 1 when isSendToEmail() is true, 0 otherwise.
            newPmFunction.setNotify(payment.isSendToEmail()?1:0);
            try {
                newPmFunction.call();
            } catch (UrfaException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null,"Error while add payment: \n" + e.getMessage(), "Error", 0);
            }
            return newPmFunction.getPaymentTransactionId();
        } else {
            UrfaDealerAddPaymentForAccount newPmFunction = new UrfaDealerAddPaymentForAccount(UrfaManagerImpl.getInstance());
            newPmFunction.setAccountId(payment.getAccountId());
            newPmFunction.setAdminComment(payment.getAdminComment());
            newPmFunction.setBurnDate(payment.getBurnDate());
            newPmFunction.setCurrencyId(payment.getCurrencyId());
            newPmFunction.setPayment(payment.getPayment());
            newPmFunction.setPaymentMethod(payment.getPaymentMethod());
            newPmFunction.setPaymentExtNumber(payment.getPaymentExtNumber());
            newPmFunction.setPaymentDate(payment.getPaymentDate());
            newPmFunction.setPaymentToInvoice(payment.getPaymentToInvoice());
            newPmFunction.setTurnOnInet(payment.getTurnOnInet());
            newPmFunction.setComment(payment.getComment());
            try {
                newPmFunction.call();
            } catch (UrfaException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null,"Error while add payment: \n" + e.getMessage(), "Error", 0);
                // On failure the dealer branch returns 0 after the dialog closes, giving callers a
                // value to test for.
                return 0;
            }
            return newPmFunction.getPaymentTransactionId();
        }
    }
}
