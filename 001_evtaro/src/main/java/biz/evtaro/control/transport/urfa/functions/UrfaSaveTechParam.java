package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveTechParam implements SaveTechParamIter {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inTypeId;
    private int inSlinkId;
    private int inId;
    private java.lang.String inParam;
    private int inRegDate;
    private java.lang.String inPasswd;
    /**
     * Holds the integer reply; it stays 0 if call throws before reading it.
     */
    private int outResult;

    public UrfaSaveTechParam(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(36869);
        try {
            invocation.putInt(inTypeId);
            invocation.putInt(inSlinkId);
            invocation.putInt(inId);
            // The string fields have no default, so an unset parameter or password reaches
            // putString as null.
            invocation.putString(inParam);
            invocation.putInt(inRegDate);
            invocation.putString(inPasswd);
            invocation.invoke();

            // The reply is read only after invoke has returned.
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setTypeId(int val) {
        if (!invoked)
            inTypeId = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setSlinkId(int val) {
        if (!invoked)
            inSlinkId = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setId(int val) {
        if (!invoked)
            inId = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setParam(java.lang.String val) {
        if (!invoked)
            inParam = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setRegDate(int val) {
        if (!invoked)
            inRegDate = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setPassword(java.lang.String val) {
        if (!invoked)
            inPasswd = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    /**
     * Throws until call has been entered; after that it returns outResult even if call threw.
     */
    public int getResult() {
        if (invoked)
            return outResult;
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
