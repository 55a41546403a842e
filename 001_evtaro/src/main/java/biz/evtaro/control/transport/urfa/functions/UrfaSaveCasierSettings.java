package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveCasierSettings {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inCount;
    private java.lang.String[] inAttribute1;
    private java.lang.String[] inValue1;
    private int outResult;

    public UrfaSaveCasierSettings(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // invoked is already true at this point, so if the invocation fails, getResult returns 0
        // instead of throwing.
        UrfaInvocation invocation = manager.startInvocation(8493);
        try {
            invocation.putInt(inCount);
            // Both arrays must hold at least inCount entries. For example, a count of 2 writes
            // attribute[0], value[0], attribute[1], value[1], and a count of 0 sends only the
            // zero.
            for (int i = 0; i < inCount; i++) {
                invocation.putString(inAttribute1[i]);
                invocation.putString(inValue1[i]);
            }
            invocation.invoke();

            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setCount(int val) {
        if (!invoked)
            inCount = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setAttribute1(java.lang.String[] val) {
        if (!invoked)
            inAttribute1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setValue1(java.lang.String[] val) {
        if (!invoked)
            inValue1 = val;
        else
            throw new IllegalStateException("Already invoked");
    }

    public int getResult() {
        if (invoked)
            return outResult;
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
