/*
 * Fetches the full house list in one request that takes no arguments, reading a count and then
 * that many records of three ints and seven strings. Each record is spread across ten parallel
 * arrays, so index i in every array belongs to the same house. Callers run call first and then
 * read; the invoked flag makes every getter throw until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetHousesList {
    private UrfaManager manager;
    /**
     * Set at the start of call and never cleared; with no setters, it only gates the getters.
     */
    private boolean invoked = false;

    /**
     * Length of all ten arrays after a successful call.
     */
    private int outHousesSize;
    private int[] outHouseId1;
    private int[] outIpZoneId1;
    private int[] outConnectDate1;
    private String[] outPostCode1;
    private String[] outCountry1;
    private String[] outRegion1;
    private String[] outCity1;
    private String[] outStreet1;
    private String[] outNumber1;
    private String[] outBuilding1;

    public UrfaGetHousesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before any I/O, so after a failed call the getters return whatever was filled before
        // the exception.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x2810);
        try {
            // No arguments are written, so invoke follows startInvocation directly.
            invocation.invoke();

            // This count sizes every array before the loop; with 3, the loop reads ten values per
            // house, thirty in all, into indexes 0 to 2. Zero gives empty arrays, and a negative
            // count makes the first allocation throw NegativeArraySizeException.
            outHousesSize = invocation.getInt();
            outHouseId1 = new int[outHousesSize];
            outIpZoneId1 = new int[outHousesSize];
            outConnectDate1 = new int[outHousesSize];
            outPostCode1 = new String[outHousesSize];
            outCountry1 = new String[outHousesSize];
            outRegion1 = new String[outHousesSize];
            outCity1 = new String[outHousesSize];
            outStreet1 = new String[outHousesSize];
            outNumber1 = new String[outHousesSize];
            outBuilding1 = new String[outHousesSize];
            for (int i = 0; i < outHousesSize; i++) {
                // Read order within one record must match the reply exactly, since a misplaced
                // read shifts every later value into the wrong array.
                outHouseId1[i] = invocation.getInt();
                outIpZoneId1[i] = invocation.getInt();
                outConnectDate1[i] = invocation.getInt();
                outPostCode1[i] = invocation.getString();
                outCountry1[i] = invocation.getString();
                outRegion1[i] = invocation.getString();
                outCity1[i] = invocation.getString();
                outStreet1[i] = invocation.getString();
                outNumber1[i] = invocation.getString();
                outBuilding1[i] = invocation.getString();
            }
        } finally {
            // Closes the invocation on all paths, letting exceptions propagate.
            invocation.close();
        }
    }

    /**
     * Each getter throws IllegalStateException until call has run.
     */
    public int getHousesSize() {
        if (invoked) {
            return outHousesSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the array itself, not a copy.
     */
    public int[] getHouseId1() {
        if (invoked) {
            return outHouseId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIpZoneId1() {
        if (invoked) {
            return outIpZoneId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getConnectDate1() {
        if (invoked) {
            return outConnectDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getPostCode1() {
        if (invoked) {
            return outPostCode1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getCountry1() {
        if (invoked) {
            return outCountry1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getRegion1() {
        if (invoked) {
            return outRegion1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getCity1() {
        if (invoked) {
            return outCity1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getStreet1() {
        if (invoked) {
            return outStreet1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getNumber1() {
        if (invoked) {
            return outNumber1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getBuilding1() {
        if (invoked) {
            return outBuilding1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
