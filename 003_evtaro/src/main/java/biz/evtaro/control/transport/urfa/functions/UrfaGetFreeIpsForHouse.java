/*
 * Asks for the free IPs of the house id set through setHouseId. It reads back a count, that many
 * int and string pairs into two parallel arrays, and a trailing error string. The setter must run
 * before call and the getters after it, as the invoked flag enforces. The invocation is closed in
 * a finally block even when a read fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetFreeIpsForHouse {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inHouseId;
    private int outIpsSize;
    private int[] outIpsIp1;
    private String[] outZoneName1;
    private String outError;

    public UrfaGetFreeIpsForHouse(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(10259);
        try {
            // An unset house id is sent as 0.
            invocation.putInt(inHouseId);
            invocation.invoke();
            // There is no sentinel check here. A count of 0 gives empty arrays and skips the loop,
            // and a negative count throws NegativeArraySizeException.
            outIpsSize = invocation.getInt();
            outIpsIp1 = new int[outIpsSize];
            outZoneName1 = new String[outIpsSize];
            // Each entry is an int address followed by its zone name string, so index i pairs an
            // address with its zone.
            for (int i = 0; i < outIpsSize; i++) {
                outIpsIp1[i] = invocation.getInt();
                outZoneName1[i] = invocation.getString();
            }
            // The error string comes after the last pair, so it is read only once the whole list
            // has been consumed. It is read even when the list is empty.
            outError = invocation.getString();
        } finally {
            invocation.close();
        }
    }

    public void setHouseId(int inHouseId) {
        if (!invoked) {
            this.inHouseId = inHouseId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getIpsSize() {
        if (invoked) {
            return outIpsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIpsIp1() {
        if (invoked) {
            return outIpsIp1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getZoneName1() {
        if (invoked) {
            return outZoneName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getError() {
        if (invoked) {
            // Returns null if call threw before reaching the trailing string.
            return outError;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
