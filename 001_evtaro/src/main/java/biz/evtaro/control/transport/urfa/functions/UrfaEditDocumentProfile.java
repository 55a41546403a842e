/*
 * Edits a document profile through one remote call. The caller sets a profile id, a name, a count
 * and two int arrays paired by index, then call() writes them in that order onto an
 * UrfaInvocation, invokes it and reads back an int result. Setters work only before call() and
 * getResult only after it, so each instance serves one call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditDocumentProfile {
    private UrfaManager manager;
    /**
     * Set at the start of call() and never cleared, so it stays true even when the call throws.
     */
    private boolean invoked = false;
    private int inProfileId;
    private String inName;
    private int inCount;
    private int[] inDocTypeArray1;
    private int[] inTemplateIdArray1;
    private int outResult;

    public UrfaEditDocumentProfile(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17928);
        try {
            invocation.putInt(inProfileId);
            invocation.putString(inName);
            // The count comes from setCount, not from the arrays' lengths. With inCount 2 the
            // stream holds 2, doc[0], tmpl[0], doc[1], tmpl[1]. A zero or negative count sends no
            // pairs. A count past either array's length throws ArrayIndexOutOfBoundsException
            // midway, and the finally block still closes the invocation.
            invocation.putInt(inCount);
            for (int i = 0; i < this.inCount; i++) {
                invocation.putInt(inDocTypeArray1[i]);
                invocation.putInt(inTemplateIdArray1[i]);
            }
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setProfileId(int inProfileId) {
        if (!invoked) {
            this.inProfileId = inProfileId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setName(String inName) {
        if (!invoked) {
            this.inName = inName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCount(int inCount) {
        if (!invoked) {
            this.inCount = inCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDocTypeArray1(int[] inDocTypeArray1) {
        if (!invoked) {
            this.inDocTypeArray1 = inDocTypeArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTemplateIdArray1(int[] inTemplateIdArray1) {
        if (!invoked) {
            this.inTemplateIdArray1 = inTemplateIdArray1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        if (invoked) {
            return outResult;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    
}
