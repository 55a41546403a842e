/*
 * Fetches the list of IP pools with one parameterless remote call. The reply starts with a count,
 * followed by that many records of id, name, address and mask, which call() spreads across four
 * parallel arrays that share one index. The getters throw until call() has run, and then return
 * the stored arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDealerGetIppoolsList {
    private UrfaManager manager;
    private boolean invoked = false;
	/**
	 * Length of each of the four arrays; index i in every array describes the same pool.
	 */
	private int outSize;
	private int[] outId1;
	private String[] outName1;
	private InetAddress[] outAddress1;
	private int[] outMask1;

    public UrfaDealerGetIppoolsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x7000006d);
        try {
            invocation.invoke();

            outSize = invocation.getInt();
// All four arrays are sized from the count before any record is read. A count of 0 gives empty
// arrays, and a negative count makes the allocation throw NegativeArraySizeException.
outId1 = new int[outSize];
outName1 = new String[outSize];
outAddress1 = new InetAddress[outSize];
outMask1 = new int[outSize];
// Within each record the four values must be read in exactly this order, because each read
// consumes the next value in the reply.
for(int i=0;i<outSize;i++) {
            outId1[i] = invocation.getInt();

            outName1[i] = invocation.getString();

            outAddress1[i] = invocation.getIpAddress();

            outMask1[i] = invocation.getInt();

}

        } finally {
            invocation.close();
        }
    }



    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    /**
     * Returns the array field itself, so a caller's writes to it change what later calls return.
     */
    public int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[] getName1() {
        if (invoked) {
            return outName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public InetAddress[] getAddress1() {
        if (invoked) {
            return outAddress1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getMask1() {
        if (invoked) {
            return outMask1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
