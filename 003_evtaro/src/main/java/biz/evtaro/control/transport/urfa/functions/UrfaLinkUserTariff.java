/*
 * Sends six integer inputs through invocation 12312 and reads back one integer tariff link id. The
 * inputs are user, account, current tariff, next tariff, discount period and tariff link id.
 * Callers set the inputs through the UrfaLinkUserTariffInt methods, run call() once, then read the
 * result. Each setter throws once call() has started, and the getter throws until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaLinkUserTariff implements UrfaLinkUserTariffInt {
    private UrfaManager manager;

    private boolean invoked = false;

        
    //input params    
    

    private int inUserId;

    

    /**
     * Account and link id are sent as 0 when their setters are never called. The other int inputs
     * also start at 0, because Java gives int fields that default.
     */
    private int inAccountId = 0;

    

    private int inTariffCurrent;

    

    /**
     * Initialized while inTariffCurrent is still 0. Unless setTariffNext is called, call() sends
     * whatever setTariffCurrent later sets as the next tariff.
     */
    private int inTariffNext = inTariffCurrent;
    /**
     * This flag is true only after setTariffNext runs. So an explicit setTariffNext(0) sends 0 and
     * does not fall back to the current tariff.
     */
    private boolean tariffNextSet = false;

    

    private int inDiscountPeriodId;

    

    private int inTariffLinkId = 0;

    


    //output params    
    
    
    private int outTariffLinkId;

    

    public UrfaLinkUserTariff(UrfaManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(12312);
        try {
            
            
            // The six values go out by position, so these puts must stay in this order.
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inTariffCurrent);
            // For example, setTariffCurrent(5) with no setTariffNext sends 5 twice. Adding
            // setTariffNext(7) sends 5 and then 7.
            invocation.putInt(tariffNextSet ? inTariffNext : inTariffCurrent);
            invocation.putInt(inDiscountPeriodId);
            invocation.putInt(inTariffLinkId);
            invocation.invoke();
            
    
            // The field is assigned only after the reply arrives. If invoke() throws, it stays 0
            // while getTariffLinkId no longer throws.
            outTariffLinkId = invocation.getInt();
        
            if (outTariffLinkId == 0) {

            }

        
            
        } finally {
            invocation.close();
        }
    }

    
        //input params setters

    
    @Override
    public void setUserId(int user_id) {
        if (!invoked) {
            this.inUserId = user_id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    @Override
    public void setAccountId(int account_id) {
        if (!invoked) {
            this.inAccountId = account_id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    @Override
    public void setTariffCurrent(int tariff_current) {
        if (!invoked) {
            this.inTariffCurrent = tariff_current;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    @Override
    public void setTariffNext(int tariff_next) {
        if (!invoked) {
            this.inTariffNext = tariff_next;
            this.tariffNextSet = true;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    @Override
    public void setDiscountPeriodId(int discount_period_id) {
        if (!invoked) {
            this.inDiscountPeriodId = discount_period_id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    @Override
    public void setTariffLinkId(int tariff_link_id) {
        if (!invoked) {
            this.inTariffLinkId = tariff_link_id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
        //output params getters

    
    
    @Override
    public int getTariffLinkId() {
        if (invoked) {
            return outTariffLinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    

}
