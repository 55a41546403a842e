/*
 * Sends one remote request that adds tariff-switch settings for a group, together with a list of
 * per-tariff entries, and keeps the int the server returns. Values go in through the setters,
 * call() runs once, and then getResult() reads the reply. The _calledYet flag makes setters throw
 * after call() starts and makes getResult throw before it. The six per-entry arrays are parallel:
 * entry i is built from index i of each.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * AddSwitchTariffSettings = 86017
 */
public class UrfaAddSwitchTariffSettings {
    private UrfaManager _h;
    
    private boolean _calledYet = false;
    
    private int _i_GroupId;
    private int _i_Priopity;
    private int _i_IsEnabled;
    /**
     * Number of tariff entries. Each of the six arrays needs at least this many elements; with 0
     * none is read, and they may be left null.
     */
    private int _i_tp_size;
    private int _ia_tp_id[];
    private double _da_min_balance[];
    private int _ia_use_min_balance[];
    private double _da_free_balance[];
    private int _ia_use_free_balance[];
    private int _ia_good_service_id[];
    /**
     * Stays 0 if call() fails before reading the reply.
     */
    private int _r_Result;


    public UrfaAddSwitchTariffSettings(UrfaManager h) {
        _h = h;
    }

    public void setGroupId(int p) {
        
        if (!_calledYet)
            _i_GroupId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setPriopity(int p) {
        
        if (!_calledYet)
            _i_Priopity = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setIsEnabled(int p) {
        
        if (!_calledYet)
            _i_IsEnabled = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setTpSize(int p) {
        
        if (!_calledYet)
            _i_tp_size = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setTpId1(int[] p) {
        
        if (!_calledYet)
            _ia_tp_id = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setMinBalance1(double[] p) {
        
        if (!_calledYet)
            _da_min_balance = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setUseMinBalance1(int[] p) {
        
        if (!_calledYet)
            _ia_use_min_balance = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setFreeBalance1(double[] p) {
        
        if (!_calledYet)
            _da_free_balance = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setUseFreeBalance1(int[] p) {
        
        if (!_calledYet)
            _ia_use_free_balance = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    /**
     * Fills _ia_good_service_id, which is sent as the last value of each entry.
     */
    public void setServiceId1(int[] p) {
        
        if (!_calledYet)
            _ia_good_service_id = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    
    public int getResult() {
        if (_calledYet)
            return _r_Result;
        else
            throw new IllegalStateException("Didn't invoke");
    }
    
    public void call() throws UrfaException {
        // The flag goes up before the request is built, so even a failed call leaves the object
        // closed to further setting.
        _calledYet = true;
        UrfaInvocation invoc = _h.startInvocation(86017);
        try
        {
            invoc.putInt(_i_GroupId);
            invoc.putInt(_i_Priopity);
            invoc.putInt(_i_IsEnabled);
            invoc.putInt(_i_tp_size);
            // Each entry goes out as tariff id, min balance as a double, its use flag, free
            // balance as a double, its use flag, and then the service id; with a size of 2 that is
            // 12 values after the four header ints.
            for (int i = 0; i < _i_tp_size; i++) {
                invoc.putInt(_ia_tp_id[i]);
                invoc.putDouble(_da_min_balance[i]);
                invoc.putInt(_ia_use_min_balance[i]);
                invoc.putDouble(_da_free_balance[i]);
                invoc.putInt(_ia_use_free_balance[i]);
                invoc.putInt(_ia_good_service_id[i]);
            }

            invoc.invoke();

            _r_Result = invoc.getInt();
            
        } finally {
            // Runs on every path, including an index exception from an array shorter than the
            // size.
            invoc.close();
        }
    }
    
}
