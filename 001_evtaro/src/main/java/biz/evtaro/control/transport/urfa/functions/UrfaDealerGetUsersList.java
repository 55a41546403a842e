/*
 * Fetches a range of users from the server and fills the per-user result arrays inherited from
 * UrfaUsersList, including a nested table of IP addresses for each user. setFrom and setTo must be
 * called before call(), and each throws once call() has begun. call() sends both bounds, then
 * reads a user count followed by one record per user.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDealerGetUsersList extends UrfaUsersList {

    private UrfaManager manager;
    private boolean invoked = false;

    // input
    private int inFrom = 0;
    /**
     * These are the default bounds sent when the setters are not used: from 0, to -1.
     */
    private int inTo = -1;

    public UrfaDealerGetUsersList(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(1879048278);
        try {
            // set params
            invocation.putInt(inFrom);
            invocation.putInt(inTo);
            invocation.invoke();
            // parse results
            outCnt = invocation.getInt();
            outUserIdArray1 = new int[outCnt];
            outLoginArray1 = new String[outCnt];
            outBasicAccount1 = new int[outCnt];
            outFullName1 = new String[outCnt];
            outIsBlocked1 = new int[outCnt];
            outBalance1 = new double[outCnt];
            outIpAdrSizeArray1 = new int[outCnt];
            outGroupSizeArray2 = new int[outCnt][];
            outIpAddress3 = new InetAddress[outCnt][][];
            outMask3 = new int[outCnt][][];
            outGroupType3 = new int[outCnt][][];
            outUserIntStatus1 = new int[outCnt];
            for (int i=0; i < outCnt; ++i) {
                outUserIdArray1[i] = invocation.getInt();
                outLoginArray1[i] = invocation.getString();
                outBasicAccount1[i] = invocation.getInt();
                outFullName1[i] = invocation.getString();
                outIsBlocked1[i] = invocation.getInt();
                outBalance1[i] = invocation.getDouble();
                // Each user record nests two levels: count1 groups, each holding count2 entries of
                // address, mask and type. For example, count1 = 2 with count2 values 1 and 3 makes
                // outIpAddress3[i] a jagged array whose rows have lengths 1 and 3.
                int count1 = invocation.getInt();
                outIpAdrSizeArray1[i] = count1;
                outGroupSizeArray2[i] = new int[count1];
                outIpAddress3[i] = new InetAddress[count1][];
                outMask3[i] = new int[count1][];
                outGroupType3[i] = new int[count1][];
                for (int j=0; j < count1; ++j) {
                    int count2 = invocation.getInt();
                    outGroupSizeArray2[i][j] = count2;
                    outIpAddress3[i][j] = new InetAddress[count2];
                    outMask3[i][j] = new int[count2];
                    outGroupType3[i][j] = new int[count2];
                    for (int k=0; k < count2; ++k) {
                        outIpAddress3[i][j][k] = invocation.getIpAddress();
                        outMask3[i][j][k] = invocation.getInt();
                        outGroupType3[i][j][k] = invocation.getInt();
                    }
                }
                // The status follows the whole address block for that user, so it must be read
                // only after both inner loops finish.
                outUserIntStatus1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }
    }

    // first user index (starting from 0)
    public void setFrom(int inFrom) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inFrom = inFrom;
    }

    // last user index
    public void setTo(int inTo) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inTo = inTo;
    }

}
