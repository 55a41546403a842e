/*
 * Fetches the DHCP options of an object through function 4353, sending an id and a type set
 * beforehand with setId and setType. The reply is a count followed by records of five ints and a
 * value whose encoding depends on the fifth int, the data type. For types 1 to 5 the value goes
 * into exactly one of five value arrays chosen by that type. The other four value arrays keep
 * their defaults at that index: 0 for ints and null for references. Getters throw
 * IllegalStateException until call begins and return the arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetObjectDhcpOptionsList {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;

    public void setId(int inId) {
        if (!invoked) this.inId = inId;
        else throw new IllegalStateException("Already invoked");
    }

    private int inType;

    public void setType(int inType) {
        if (!invoked) this.inType = inType;
        else throw new IllegalStateException("Already invoked");
    }

    /**
     * Record count, and all ten arrays are allocated with this length.
     */
    private int outSize;
    private int[] outId1;
    private int[] outOptionId1;
    private int[] outOwnerType1;
    private int[] outOwnerId1;
    private int[] outDataType1;
    private int[] outAttrDataInt1;
    private String[] outAttrDataString1;
    private InetAddress[] outAttrDataIp1;
    private String[] outAttrDataHexBin1;
    /**
     * Jagged array: row i is created only when record i has data type 5, sized by that record's
     * own count, and stays null otherwise.
     */
    private InetAddress[][] outAttrtDataIpArray1;

    public UrfaGetObjectDhcpOptionsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(4353);
        try {
            invocation.putInt(inId);
            invocation.putInt(inType);
            invocation.invoke();
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outOptionId1 = new int[outSize];
            outOwnerType1 = new int[outSize];
            outOwnerId1 = new int[outSize];
            outDataType1 = new int[outSize];
            outAttrDataInt1 = new int[outSize];
            outAttrDataString1 = new String[outSize];
            outAttrDataIp1 = new InetAddress[outSize];
            outAttrDataHexBin1 = new String[outSize];
            // Only the outer dimension is sized here, because each inner length comes from the
            // reply.
            outAttrtDataIpArray1 = new InetAddress[outSize][];
            for (int i = 0; i < outSize; i++) {
                outId1[i] = invocation.getInt();
                outOptionId1[i] = invocation.getInt();
                outOwnerType1[i] = invocation.getInt();
                outOwnerId1[i] = invocation.getInt();
                // The data type decides what follows in the reply, if anything. A value outside 1
                // to 5 reads nothing more for the record, so the next read starts the next record.
                outDataType1[i] = invocation.getInt();
                // Types 2 and 4 both read a string but store it in different arrays, so callers
                // must check getDataType1 to know which array holds index i.
                if (outDataType1[i] == 1) outAttrDataInt1[i] = invocation.getInt();
                if (outDataType1[i] == 2) outAttrDataString1[i] = invocation.getString();
                if (outDataType1[i] == 3) outAttrDataIp1[i] = invocation.getIpAddress();
                if (outDataType1[i] == 4) outAttrDataHexBin1[i] = invocation.getString();
                // Type 5 carries its own count followed by that many addresses. A count of 2 reads
                // two addresses into a new two-element row, and a count of 0 gives an empty row
                // rather than null.
                if (outDataType1[i] == 5) {
                    int sizeArray = invocation.getInt();
                    outAttrtDataIpArray1[i] = new InetAddress[sizeArray];
                    for (int j = 0; j < sizeArray; j++) {
                        outAttrtDataIpArray1[i][j] = invocation.getIpAddress();
                    }
                }
            }
        } finally {
            // Releases the invocation even if a read in the nested loop throws.
            invocation.close();
        }
    }

    public int getSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outSize;
    }

    public int[] getId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    public int[] getOptionId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outOptionId1;
    }

    public int[] getOwnerType1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outOwnerType1;
    }

    public int[] getOwnerId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outOwnerId1;
    }

    public int[] getDataType1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outDataType1;
    }

    public int[] getAttrDataInt1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAttrDataInt1;
    }

    public String[] getAttrDataString1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAttrDataString1;
    }

    public InetAddress[] getAttrDataIp1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAttrDataIp1;
    }

    public String[] getAttrDataHexBin1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAttrDataHexBin1;
    }

    /**
     * Returns the jagged array. Check getDataType1()[i] == 5 before using row i, because other
     * rows are null.
     */
    public InetAddress[][] getAttrDataIpArray1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAttrtDataIpArray1;
    }
}
