/*
 * Sends a document type id, a template id, a name and then the template text split into pieces
 * under function code 28704, and reads one int back. call() writes the number of pieces first,
 * then each piece followed by send(), before the final invoke. Setters fill the inputs beforehand,
 * and getResult returns the reply afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDocTemplate {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inDocTypeId;
    private int inDocTemplateId;
    private String inDocName;
    private String inDocText;
    /* Template add result. */
    private int outResult;

    public UrfaAddDocTemplate(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28704);
        try {
            /* 0. Fill request. */
            invocation.putInt(inDocTypeId);
            invocation.putInt(inDocTemplateId);
            invocation.putString(inDocName);
            // The text is sent in chunks of 2048 characters, each followed by a send.
            invocation.putInt(inDocText.length() / 2048 + 1);
            for (int i = 0; i < inDocText.length() / 2048 + 1; i++) {
                // Trace for 5000 characters: i=0 takes characters 0–2047, i=1 takes 2048–4095, and
                // i=2 is the last index and takes the remaining 904. For exact multiples such as
                // 4096, the last piece starts at the end of the text, so this branch sends an
                // empty string; empty text sends a single empty piece.
                if (inDocText.length() == i * 2048) {
                    invocation.putString("");
                } else if (i == inDocText.length() / 2048) {
                    invocation.putString(inDocText.substring(i * 2048));
                } else {
                    invocation.putString(inDocText.substring(i * 2048, (i + 1) * 2048));
                }
                invocation.send();
            }

            /* 1. Execute. */
            invocation.invoke();

            /* 2. Read reply. */
            outResult = invocation.getInt();

        } finally {
            invocation.close();
        }
    }

    public void setDocTypeId(int inDocTypeId) {
        if (!invoked) {
            this.inDocTypeId = inDocTypeId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDocTemplateId(int inDocTemplateId) {
        if (!invoked) {
            this.inDocTemplateId = inDocTemplateId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDocName(String inDocName) {
        if (!invoked) {
            this.inDocName = inDocName;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDocText(String inDocText) {
        if (!invoked) {
            this.inDocText = inDocText;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Throws until call() has begun; afterwards it returns the int read from the reply, or 0 if
     * call() failed first.
     */
    public int getResult() {
        if (invoked) {
            return outResult;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
