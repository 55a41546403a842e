/*
 * Wraps one remote call that fetches a list of users. call() sends inFrom, inTo and inCardUser,
 * then reads a count and, for each user, an id, login, basic account, full name, blocked flag,
 * double balance, a nested list of IP entries, each holding a group of (address, mask, type)
 * triples, and finally a status int. Results are stored as arrays indexed by user, with jagged 2-
 * and 3-dimensional arrays for the nested lists. Setters work only before call() and getters only
 * after, and the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetUsersList {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inFrom;
    private int inTo;
    /**
     * Explicitly 0, the same as the int default; inFrom and inTo also start at 0 and all three are
     * sent as is if their setters aren't called.
     */
    private int inCardUser = 0;
    private int outCnt;
    private int[] outUserIdArray1;
    private String[] outLoginArray1;
    private int[] outBasicAccount1;
    private String[] outFullName1;
    private int[] outIsBlocked1;
    private double[] outBalance1;
    /**
     * Scratch value overwritten for each user; after call() it holds only the last user's IP list
     * size, or 0 if the count was 0.
     */
    private int outIpAdrSize;
    private int[] outIpAdrSizeArray1;
    /**
     * Also scratch: after call() it holds the last group size read across all users.
     */
    private int outGroupSize;
    /**
     * outGroupSizeArray2[i][j] is the number of triples in user i's j-th IP entry, and so the
     * length of outIpAddress3[i][j], outMask3[i][j] and outGroupType3[i][j].
     */
    private int[][] outGroupSizeArray2;
    private int[][][] outIpAddress3;
    private int[][][] outMask3;
    private int[][][] outGroupType3;
    private int[] outUserIntStatus1;

    public UrfaGetUsersList(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // URFA function code
        UrfaInvocation invocation = manager.startInvocation(8193);
        try {
            invocation.putInt(inFrom);
            invocation.putInt(inTo);
            invocation.putInt(inCardUser);
            invocation.invoke();
            outCnt = invocation.getInt();
            // Every per-user array is sized by outCnt before the loop; the inner dimensions are
            // left null here and filled per user as their own counts arrive. A negative count
            // throws NegativeArraySizeException before any user is read.
            outUserIdArray1 = new int[outCnt];
            outLoginArray1 = new String[outCnt];
            outBasicAccount1 = new int[outCnt];
            outFullName1 = new String[outCnt];
            outIsBlocked1 = new int[outCnt];
            outBalance1 = new double[outCnt];
            outIpAdrSizeArray1 = new int[outCnt];
            outGroupSizeArray2 = new int[outCnt][];
            outIpAddress3 = new int[outCnt][][];
            outMask3 = new int[outCnt][][];
            outGroupType3 = new int[outCnt][][];
            outUserIntStatus1 = new int[outCnt];
            for (int i = 0; i < outCnt; i ++) {
                outUserIdArray1[i] = invocation.getInt();
                outLoginArray1[i] = invocation.getString();
                outBasicAccount1[i] = invocation.getInt();
                outFullName1[i] = invocation.getString();
                outIsBlocked1[i] = invocation.getInt();
                outBalance1[i] = invocation.getDouble();
                // The IP list size arrives in the middle of the record, after the balance, and
                // sizes the second dimension for this user only, so users can have lists of
                // different lengths.
                outIpAdrSize = invocation.getInt();
                outIpAdrSizeArray1[i] = outIpAdrSize;
                outGroupSizeArray2[i] = new int[outIpAdrSize];
                outIpAddress3[i] = new int[outIpAdrSize][];
                outMask3[i] = new int[outIpAdrSize][];
                outGroupType3[i] = new int[outIpAdrSize][];
                // Example: a user whose IP size is 2, with a first entry of group size 1 and a
                // second of group size 0, consumes int 1, three ints for the one triple, then int
                // 0. This gives outGroupSizeArray2[i] = {1, 0}, outIpAddress3[i][0] of length 1
                // and outIpAddress3[i][1] of length 0.
                for (int i1 = 0; i1 < outIpAdrSize; i1 ++) {
                    outGroupSize = invocation.getInt();
                    outGroupSizeArray2[i][i1] = outGroupSize;
                    outIpAddress3[i][i1] = new int[outGroupSize];
                    outMask3[i][i1] = new int[outGroupSize];
                    outGroupType3[i][i1] = new int[outGroupSize];
                    // Each triple is read as address, mask, type in that order into the three
                    // parallel arrays at the same index.
                    for (int i2 = 0; i2 < outGroupSize; i2 ++) {
                        outIpAddress3[i][i1][i2] = invocation.getInt();
                        outMask3[i][i1][i2] = invocation.getInt();
                        outGroupType3[i][i1][i2] = invocation.getInt();
                    }
                }
                // The status comes after the nested lists, so it is read last for each user; any
                // miscounted read above would put the wrong value here and shift every later user.
                outUserIntStatus1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }
    }

    /**
     * Like the other setters here, accepted only before call(); afterwards it throws
     * IllegalStateException.
     */
    public void setFrom(int inFrom) {
        if (!invoked) {
            this.inFrom = inFrom;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTo(int inTo) {
        if (!invoked) {
            this.inTo = inTo;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCardUser(int inCardUser) {
        if (!invoked) {
            this.inCardUser = inCardUser;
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

    public int[] getUserIdArray1() {
        if (invoked) {
            return outUserIdArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getLoginArray1() {
        if (invoked) {
            return outLoginArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getBasicAccount1() {
        if (invoked) {
            return outBasicAccount1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getFullName1() {
        if (invoked) {
            return outFullName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIsBlocked1() {
        if (invoked) {
            return outIsBlocked1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[] getBalance1() {
        if (invoked) {
            return outBalance1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Only the last user's IP list size; the per-user sizes are in getIpAdrSizeArray1().
     */
    public int getIpAdrSize() {
        if (invoked) {
            return outIpAdrSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIpAdrSizeArray1() {
        if (invoked) {
            return outIpAdrSizeArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Only the last group size read; the per-entry sizes are in getGroupSizeArray2().
     */
    public int getGroupSize() {
        if (invoked) {
            return outGroupSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getGroupSizeArray2() {
        if (invoked) {
            return outGroupSizeArray2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Indexed [user][IP entry][triple] and returned without copying, like the other array getters.
     */
    public int[][][] getIpAddress3() {
        if (invoked) {
            return outIpAddress3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getMask3() {
        if (invoked) {
            return outMask3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getGroupType3() {
        if (invoked) {
            return outGroupType3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getUserIntStatus1() {
        if (invoked) {
            return outUserIntStatus1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
