/*
 * Sends one remote request that adds a system user with a login, password, address, mask and group
 * list, and keeps the int the server returns. Setters fill fields until call() starts. call()
 * writes the fields in order, invokes the request, reads the reply and closes the invocation.
 * getResult() works only after call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * AddSysUser = 17414
 */
public class UrfaAddSysUser {
    private UrfaManager _h;
    
    private boolean _calledYet = false;
    
    private int _i_UserId;
    private String _s_Login;
    private String _s_Password;
    /**
     * IP address and mask are each sent as a single int exactly as given; no conversion happens
     * here.
     */
    private int _i_IpAddress;
    private int _i_Mask;
    private int _i_GroupsSize;
    private int _ia_GroupId[];
    
    /**
     * Remains 0 until the reply is read.
     */
    private int _r_Result;

    public UrfaAddSysUser(UrfaManager h) {
        _h = h;
    }

    public void setUserId(int p) {
        
        if (!_calledYet)
            _i_UserId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setLogin(String p) {
        
        if (!_calledYet)
            _s_Login = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setPassword(String p) {
        
        if (!_calledYet)
            _s_Password = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setIpAddress(int p) {
        
        if (!_calledYet)
            _i_IpAddress = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setMask(int p) {
        
        if (!_calledYet)
            _i_Mask = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setGroupsSize(int p) {
        
        if (!_calledYet)
            _i_GroupsSize = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    /**
     * The array reference is kept rather than copied, so it must be non-null by the time call()
     * runs; an empty array sends a count of 0 and no ids.
     */
    public void setGroupId1(int[] p) {
        
        if (!_calledYet)
            _ia_GroupId = p;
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
        // Set before anything is written, so setters reject changes even if the call then fails.
        _calledYet = true;
        UrfaInvocation invoc = _h.startInvocation(17414);
        try
        {
            invoc.putInt(_i_UserId);
            invoc.putString(_s_Login);
            invoc.putString(_s_Password);
            invoc.putInt(_i_IpAddress);
            invoc.putInt(_i_Mask);
            // The declared size is taken from the group array, so it always matches what the
            // loop below sends; a null group array throws here.
            invoc.putInt(_ia_GroupId.length);
            // Loop bound is the array length, the same as the declared count.
            for (int i = 0; i < _ia_GroupId.length; i++) {
                invoc.putInt(_ia_GroupId[i]);
            }

            invoc.invoke();

            // The first int of the reply, read after invoke(), becomes the result.
            _r_Result = invoc.getInt();
            
        } finally {
            // Always closes the invocation, including when a null group array breaks off the
            // writing.
            invoc.close();
        }
    }
    
}
