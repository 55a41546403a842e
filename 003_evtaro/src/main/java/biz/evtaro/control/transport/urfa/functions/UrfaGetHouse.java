/*
 * Fetches one house record by id with a single request through the URFA manager: it sends the id,
 * reads a fixed set of address values, then a counted list of zone id and name pairs. A shared
 * invoked flag fixes the call order, allowing setHouseId only before call and the getters only
 * after. The list lands in two parallel arrays that are indexed together.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetHouse {
    private UrfaManager manager;
    /**
     * Set at the start of call and never cleared.
     */
    private boolean invoked = false;

    /**
     * Request argument; it is 0 if setHouseId is never called.
     */
    private int inHouseId;

    /**
     * Holds the id as read back from the reply, kept apart from the inHouseId that was sent.
     */
    private int outHouseId;
    private int outConnectDate;
    private String outPostCode;
    private String outCountry;
    private String outRegion;
    private String outCity;
    private String outStreet;
    private String outNumber;
    private String outBuilding;
    private int outAdditionalIpZonesIdsCount;
    private int outIpZoneId;
    private String outIpZoneName;
    /**
     * Number of zone entries in the reply and the length of both zone arrays.
     */
    private int outCount;
    private int[] outIpzoneId1;
    private String[] outIpzoneName1;

    public UrfaGetHouse(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before any I/O, so after a failed call the getters return whatever was read before
        // the exception, with null or zero elsewhere.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x2812);
        try {
            // Written before invoke so that it is part of the request.
            invocation.putInt(inHouseId);

            invocation.invoke();

            outHouseId = invocation.getInt();
            outConnectDate = invocation.getInt();
            outPostCode = invocation.getString();
            outCountry = invocation.getString();
            outRegion = invocation.getString();
            outCity = invocation.getString();
            outStreet = invocation.getString();
            outNumber = invocation.getString();
            outBuilding = invocation.getString();
            // This count sizes both arrays before the loop; with 2, the loop reads int, string,
            // int, string, filling indexes 0 and 1. A count of 0 gives empty arrays and no reads,
            // and a negative count makes the allocation throw NegativeArraySizeException.
            outCount = invocation.getInt();
            outIpzoneId1 = new int[outCount];
            outIpzoneName1 = new String[outCount];
            for (int i = 0; i < outCount; i++) {
                outIpzoneId1[i] = invocation.getInt();
                outIpzoneName1[i] = invocation.getString();
            }
        } finally {
            // Closes the invocation on every path and lets any failure propagate.
            invocation.close();
        }
    }

    /**
     * Throws IllegalStateException once call has started, since the id has already been sent.
     */
    public void setHouseId(int inHouseId) {
        if (!invoked) {
            this.inHouseId = inHouseId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Each getter throws IllegalStateException until call has run.
     */
    public int getHouseId() {
        if (invoked) {
            return outHouseId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getConnectDate() {
        if (invoked) {
            return outConnectDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getPostCode() {
        if (invoked) {
            return outPostCode;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getCountry() {
        if (invoked) {
            return outCountry;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getRegion() {
        if (invoked) {
            return outRegion;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getCity() {
        if (invoked) {
            return outCity;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getStreet() {
        if (invoked) {
            return outStreet;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getNumber() {
        if (invoked) {
            return outNumber;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getBuilding() {
        if (invoked) {
            return outBuilding;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getAdditionalIpZonesIdsCount() {
        if (invoked) {
            return outAdditionalIpZonesIdsCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIpZoneId() {
        if (invoked) {
            return outIpZoneId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getIpZoneName() {
        if (invoked) {
            return outIpZoneName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the array itself, so edits by the caller show up in later reads.
     */
    public int[] getIpzoneId1() {
        if (invoked) {
            return outIpzoneId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getIpzoneName1() {
        if (invoked) {
            return outIpzoneName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
