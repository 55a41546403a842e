/*
 * Sends a contract number, an int date, a text and a template name through one UrfaManager
 * invocation and reads back one integer result. Setters take effect only before call(); call()
 * sets invoked first, so later setters throw and getResult() returns the read value, or 0 if the
 * call failed before reading it. The invocation is closed in finally whatever happens.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddContractTemplate {

    private UrfaManager manager;
    private boolean invoked = false;
    private String inContractNumber;
    private int inDate;
    private String inText;
    private String inTemplateName;
    private int outResult;

    public UrfaAddContractTemplate(final UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        this.invoked = true;
        // The four values go out in this order: number, date, text, template name; any left unset
        // is passed as null or 0.
        UrfaInvocation in = this.manager.startInvocation(28673);
        try {
            in.putString(this.inContractNumber);
            in.putInt(this.inDate);
            in.putString(this.inText);
            in.putString(this.inTemplateName);
            in.invoke();
            this.outResult = in.getInt();
        } finally {
            in.close();
        }
    }

    public void setContractNumber(final String inContractNumber) {
        if (!invoked) {
            this.inContractNumber = inContractNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDate(final int inDate) {
        if (!invoked) {
            this.inDate = inDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setText(final String inText) {
        if (!invoked) {
            this.inText = inText;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTemplateName(final String inTemplateName) {
        if (!invoked) {
            this.inTemplateName = inTemplateName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws IllegalStateException until call() has been entered.
     */
    public int getResult() {
        if (invoked) {
            return this.outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
