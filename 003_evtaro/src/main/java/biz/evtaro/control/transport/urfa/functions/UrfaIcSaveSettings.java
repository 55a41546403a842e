package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * callable class "IC.SaveSettings"
 */
public class UrfaIcSaveSettings
{
    /**
     * One instance serves a single call: invoked is never reset, so settings cannot be changed and
     * sent again.
     */
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSendUsers;
    private int inSendInv;
    private int inSendPayments;
    private int inRecvPayments;
    private int inSyncCard;
    private int inSyncEmptyName;
    private int inSyncEmptyInn;
    private int inSyncEmptyKpp;
    private int inSyncUsersSince;
    private int inSyncUsersTill;
    private int inSyncInvSince;
    private int inSyncInvTill;
    private int inSyncPaymentsSince;
    private int inSyncPaymentsTill;
    private int outResult;

    public UrfaIcSaveSettings(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        // Fourteen int values are sent in exactly this order; the server reads them by position,
        // so adding or reordering a setter's value changes what every later one means.
        UrfaInvocation invocation = manager.startInvocation(81922);
        try {
            // Every unset field is sent as 0, since int fields default to zero.
            invocation.putInt(inSendUsers);
            invocation.putInt(inSendInv);
            invocation.putInt(inSendPayments);
            invocation.putInt(inRecvPayments);
            invocation.putInt(inSyncCard);
            invocation.putInt(inSyncEmptyName);
            invocation.putInt(inSyncEmptyInn);
            invocation.putInt(inSyncEmptyKpp);
            // Each since and till pair is sent as two separate ints; this class does not check
            // that since comes before till.
            invocation.putInt(inSyncUsersSince);
            invocation.putInt(inSyncUsersTill);
            invocation.putInt(inSyncInvSince);
            invocation.putInt(inSyncInvTill);
            invocation.putInt(inSyncPaymentsSince);
            invocation.putInt(inSyncPaymentsTill);
            invocation.invoke();
            // The single int reply is stored as given and its meaning is left to the caller.
            outResult = invocation.getInt();
        }
        finally {
            // The invocation is always closed here, including when invoke or the read throws.
            invocation.close();
        }
    }

    /**
     * method to set up "IN send_users"
     * @param inSendUsers "send_users" incoming to function
     */
    public void setSendUsers(int inSendUsers)
    {
        // Setters throw once call has begun, because their values have already been sent.
        if (invoked == false) {
            this.inSendUsers=inSendUsers;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN send_inv"
     * @param inSendInv "send_inv" incoming to function
     */
    public void setSendInv(int inSendInv)
    {
        if (invoked == false) {
            this.inSendInv=inSendInv;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN send_payments"
     * @param inSendPayments "send_payments" incoming to function
     */
    public void setSendPayments(int inSendPayments)
    {
        if (invoked == false) {
            this.inSendPayments=inSendPayments;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN recv_payments"
     * @param inRecvPayments "recv_payments" incoming to function
     */
    public void setRecvPayments(int inRecvPayments)
    {
        if (invoked == false) {
            this.inRecvPayments=inRecvPayments;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_card"
     * @param inSyncCard "sync_card" incoming to function
     */
    public void setSyncCard(int inSyncCard)
    {
        if (invoked == false) {
            this.inSyncCard=inSyncCard;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_empty_name"
     * @param inSyncEmptyName "sync_empty_name" incoming to function
     */
    public void setSyncEmptyName(int inSyncEmptyName)
    {
        if (invoked == false) {
            this.inSyncEmptyName=inSyncEmptyName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_empty_inn"
     * @param inSyncEmptyInn "sync_empty_inn" incoming to function
     */
    public void setSyncEmptyInn(int inSyncEmptyInn)
    {
        if (invoked == false) {
            this.inSyncEmptyInn=inSyncEmptyInn;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_empty_kpp"
     * @param inSyncEmptyKpp "sync_empty_kpp" incoming to function
     */
    public void setSyncEmptyKpp(int inSyncEmptyKpp)
    {
        if (invoked == false) {
            this.inSyncEmptyKpp=inSyncEmptyKpp;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_users_since"
     * @param inSyncUsersSince "sync_users_since" incoming to function
     */
    public void setSyncUsersSince(int inSyncUsersSince)
    {
        if (invoked == false) {
            this.inSyncUsersSince=inSyncUsersSince;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_users_till"
     * @param inSyncUsersTill "sync_users_till" incoming to function
     */
    public void setSyncUsersTill(int inSyncUsersTill)
    {
        if (invoked == false) {
            this.inSyncUsersTill=inSyncUsersTill;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_inv_since"
     * @param inSyncInvSince "sync_inv_since" incoming to function
     */
    public void setSyncInvSince(int inSyncInvSince)
    {
        if (invoked == false) {
            this.inSyncInvSince=inSyncInvSince;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_inv_till"
     * @param inSyncInvTill "sync_inv_till" incoming to function
     */
    public void setSyncInvTill(int inSyncInvTill)
    {
        if (invoked == false) {
            this.inSyncInvTill=inSyncInvTill;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_payments_since"
     * @param inSyncPaymentsSince "sync_payments_since" incoming to function
     */
    public void setSyncPaymentsSince(int inSyncPaymentsSince)
    {
        if (invoked == false) {
            this.inSyncPaymentsSince=inSyncPaymentsSince;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN sync_payments_till"
     * @param inSyncPaymentsTill "sync_payments_till" incoming to function
     */
    public void setSyncPaymentsTill(int inSyncPaymentsTill)
    {
        if (invoked == false) {
            this.inSyncPaymentsTill=inSyncPaymentsTill;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to get "OUT result"
     * @return "result" outgoing from function
     */
    public int getResult()
    {
        // Reading the result before call throws instead of returning the default 0.
        if (invoked == true) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
