/*
 * Sends one remote request that creates a tariff from a name, an expiry date, a blocked flag and a
 * balance-rollover value, and keeps the tariff id the server returns. Setters work only before
 * call() starts, and getTpId() works only after. call() writes the four values in order, invokes
 * the request, reads the id and closes the invocation on every path.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * AddTariff = 12306
 */
public class UrfaAddTariff {
    private UrfaManager _h;

    private boolean _calledYet = false;
    
    private String _s_Name;
    private int _i_ExpireDate;
    private int _i_IsBlocked;
    private int _i_BalanceRollover;
    
    /**
     * Stays 0 if call() fails before the reply is read.
     */
    private int _o_TpId;

    public UrfaAddTariff(UrfaManager h) {
        _h = h;
    }
    

    public void setName(String p) {
        
        if (!_calledYet)
            _s_Name = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setExpireDate(int p) {
        
        if (!_calledYet)
            _i_ExpireDate = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setIsBlocked(int p) {
        
        if (!_calledYet)
            _i_IsBlocked = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setBalanceRollover(int p) {
        
        if (!_calledYet)
            _i_BalanceRollover = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    
    public int getTpId() {
        if (_calledYet)
            return _o_TpId;
        else
            throw new IllegalStateException("Didn't invoke");
    }
    
    public void call() throws UrfaException {
        // Set first, so setters refuse changes from here on even if the call fails.
        _calledYet = true;
        UrfaInvocation invoc = _h.startInvocation(12306);
        try
        {
            invoc.putString(_s_Name);
            invoc.putInt(_i_ExpireDate);
            invoc.putInt(_i_IsBlocked);
            invoc.putInt(_i_BalanceRollover);
            
            invoc.invoke();
            
            // The id is the first int of the reply, read after invoke().
            _o_TpId = invoc.getInt();
            
        } finally {
            invoc.close();
        }
    }
    
}
