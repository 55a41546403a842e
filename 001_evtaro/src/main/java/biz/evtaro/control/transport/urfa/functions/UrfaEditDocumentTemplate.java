/*
 * Edits a document template through one remote call. Template id, doc type, name and a binary
 * payload are written in that order, the call is invoked, and a single int result is read back.
 * The invoked flag is set at the start of call(), so setters are refused from then on and
 * getResult becomes available, even if the call fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditDocumentTemplate {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inTemplateId;
    private int inDocType;
    private String inName;
    private byte[] inOdtData;
    private int outResult;

    public UrfaEditDocumentTemplate(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17923);
        try {
            invocation.putInt(inTemplateId);
            invocation.putInt(inDocType);
            invocation.putString(inName);
            invocation.putBinary(inOdtData);
            invocation.invoke();
            outResult = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setTemplateId(int inTemplateId) {
        if (!invoked) {
            this.inTemplateId = inTemplateId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDocType(int inDocType) {
        if (!invoked) {
            this.inDocType = inDocType;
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

    public void setOdtData(byte[] inOdtData) {
        if (!invoked) {
            this.inOdtData = inOdtData;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * If call() threw before the result was read, this still returns, giving 0 because outResult
     * was never assigned.
     */
    public int getResult() {
        if (invoked) {
            return outResult;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
