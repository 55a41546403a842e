package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetContractTemplates Urfa function.
 */
public class UrfaGetContractTemplates {
    private UrfaManager manager;
    private boolean invoked = false;


    private int outUsrTemplatesSize;

    private int[] outId1;
    private String[] outContractNumber1;
    private int[] outDate1;
    private String[] outTemplateName1;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetContractTemplates(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked first; getters then work even after a failed call, returning whatever was
        // read.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(28672);
        try {
            in.invoke();
            // Server-supplied template count sizing every array below; zero gives empty arrays, a
            // negative value throws.
            outUsrTemplatesSize = in.getInt();

            final int outIdSize1 = outUsrTemplatesSize;
            outId1 = new int[outIdSize1];
            outContractNumber1 = new String[outIdSize1];
            outDate1 = new int[outIdSize1];
            outTemplateName1 = new String[outIdSize1];

            // Each record is read as id, contract number, date, template name; changing the order
            // misaligns all later records.
            for (int i = 0; i < outIdSize1; i++) {
                outId1[i] = in.getInt();
                outContractNumber1[i] = in.getString();
                outDate1[i] = in.getInt();
                outTemplateName1[i] = in.getString();
            }
        } finally {
            // Closed in finally so a read error still releases the invocation.
            in.close();
        }
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getUsrTemplatesSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUsrTemplatesSize;
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getContractNumber1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outContractNumber1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getDate1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDate1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getTemplateName1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTemplateName1;
    }
}
