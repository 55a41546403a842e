/*
 * Loads a single document template by id. The caller sets the template id and then runs call(),
 * which sends the id, invokes the remote function and reads a result flag. When the flag is
 * non-zero, the template's type, timestamps, name, path and raw file bytes follow. Setters throw
 * once call() has started, and getters throw until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * @urfa GetDocumentTemplate Load odt-file of document template
 * @in TemplateId1
 * @out Result
 *            0 if template wasn't found, then others params were not returned
 *     DocType
 *     Created
 *     Modified
 *     Name
 *     Path
 *     OdtData
 */
public class UrfaGetDocumentTemplate {
    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Sent as the only input; it stays 0 if setTemplateId1 is never called.
     */
    private int     inTemplateId1;

    private int     outResult;
    private int     outDocType;
    private int     outCreated;
    private int     outModified;
    private String  outName;
    private String  outPath;
    private byte[]  outOdtData;

    public UrfaGetDocumentTemplate(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Setting the flag here also locks setTemplateId1, so the id must be set before call().
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(17925);
        try {
            inv.putInt(inTemplateId1);
            inv.invoke();
            // A result of 0 means no template was found and nothing else is read. In that case
            // getDocType, getCreated and getModified return 0, and getName, getPath and getOdtData
            // return null.
            outResult = inv.getInt();
            if (outResult != 0) {
                outDocType = inv.getInt();
                outCreated = inv.getInt();
                outModified = inv.getInt();
                outName = inv.getString();
                outPath = inv.getString();
                // Read last, after the two strings, to match the field order of the reply.
                outOdtData = inv.getBinary();
            }
        } finally {
            inv.close();
        }
    }

    public void setTemplateId1(int inTemplateId1) {
        if (!invoked) {
            this.inTemplateId1 = inTemplateId1;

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

    public int getDocType() {
        if (invoked) {
            return outDocType;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getCreated() {
        if (invoked) {
            return outCreated;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int getModified() {
        if (invoked) {
            return outModified;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getName() {
        if (invoked) {
            return outName;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String getPath() {
        if (invoked) {
            return outPath;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public byte[] getOdtData() {
        if (invoked) {
            return outOdtData;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
