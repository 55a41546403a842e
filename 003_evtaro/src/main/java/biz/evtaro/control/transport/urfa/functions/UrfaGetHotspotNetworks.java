/*
 * Sends a service id under function code 0x10201 and reads back a count of networks, each given as
 * two ints stored at the same index in the ips and masks arrays. Setters work only before call()
 * and getters only after it has begun, as tracked by the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetHotspotNetworks {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inServiceId;

    private int outCnt;
    private int[] outIps;
    private int[] outMasks;

    public UrfaGetHotspotNetworks(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(0x10201);
        try {
            invocation.putInt(inServiceId);
            invocation.invoke();
            // The count sizes both arrays. For a count of 2 the reads run ip, mask, ip, mask, and
            // a negative count makes allocation throw NegativeArraySizeException.
            outCnt = invocation.getInt();
            outIps = new int[outCnt];
            outMasks = new int[outCnt];
            for (int i=0; i<outCnt; i++) {
                outIps[i] = invocation.getInt();
                outMasks[i] = invocation.getInt();
            }
        } finally {
            // Closes the invocation on both normal and exceptional exit.
            invocation.close();
        }
    }

    public void setServiceId(int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getCnt() {
        if (invoked) {
            return outCnt;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIp1() {
        if (invoked) {
            return outIps;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getMask1() {
        if (invoked) {
            return outMasks;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
