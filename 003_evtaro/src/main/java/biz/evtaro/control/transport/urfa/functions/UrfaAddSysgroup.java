/*
 * Sends one remote request that adds a system group with a name, an info text and a list of (fid,
 * allowed) pairs. Setters fill fields until call() starts. call() writes the fields in order,
 * invokes the request and closes the invocation. It reads no reply, so the class has no result
 * getter.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * AddSysGroup
 */
public class UrfaAddSysgroup implements UrfaSysgroupInt{
    private UrfaManager _h;

    private boolean _calledYet = false;
    
    private int _i_GroupId;
    private String _s_GroupName;
    private String _s_GroupInfo;
    /**
     * A value of 0 means the fid array's length is used instead; call() overwrites this field with
     * that length.
     */
    private int _i_NumOfFids;
    private int  []_ia_Fid;
    /**
     * Parallel to _ia_Fid: entry i sends the fid and then the allowed value, so this array must be
     * at least as long as the count that is used.
     */
    private int  []_ia_Allowed;
    
    public UrfaAddSysgroup(UrfaManager h) {
        _h = h;
    }
    
    public void setGroupId(int p) {
        
        if (!_calledYet)
            _i_GroupId = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setGroupName(String p) {
        
        if (!_calledYet)
            _s_GroupName = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setGroupInfo(String p) {
        
        if (!_calledYet)
            _s_GroupInfo = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setNumOfFids(int p) {
        
        if (!_calledYet)
            _i_NumOfFids = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setFid1( int[] p) {
        if (!_calledYet)
            _ia_Fid = p;
        else
            throw new IllegalStateException("Already invoked");
    }
    public void setAllowed1( int[] p) {
        if (!_calledYet)
            _ia_Allowed = p;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void call() throws UrfaException {
        _calledYet = true;
        UrfaInvocation invoc = _h.startInvocation(9220);
        try
        {        
            invoc.putInt(_i_GroupId);
            invoc.putString(_s_GroupName);
            invoc.putString(_s_GroupInfo);
            // no count given: take it from the fid array
            if (_i_NumOfFids == 0)
            	_i_NumOfFids = _ia_Fid.length;
            // A nonzero count is sent as given, so both arrays must be at least that long; a count
            // of 0 with 5 fids sends 5 and then 5 (fid, allowed) pairs.
            invoc.putInt(_i_NumOfFids);
            for (int i = 0; i < _i_NumOfFids; i++) {
                invoc.putInt(_ia_Fid[i]);
                invoc.putInt(_ia_Allowed[i]);
            }

            // Nothing is read back after invoke(), so the caller gets no value from the server.
            invoc.invoke();
            
        } finally {
            invoc.close();
        }
    }
}
