/*
 * Fetches a range of users from the server and unpacks the reply into the parallel and nested
 * arrays inherited from the superclass. Setters must come before call() and getters only after it,
 * both enforced by the invoked flag. For each user the reply carries fixed fields, then a count of
 * IP groups, then for each group a count of entries. Each entry is an address, a mask and a type,
 * and the user ends with one status int.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetUsersList
    extends UrfaUsersList {
  private UrfaManager manager;
  private boolean invoked = false;
  private int inFrom;
  private int inTo;
  /**
   * Sent as 0 unless setCardUser is called before call().
   */
  private int inCardUser = 0;

  public UrfaGetUsersList(UrfaManager manager) {
    this.manager = manager;
  }

  @Override
  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(8260);
    try {
      invocation.putInt(inFrom);
      invocation.putInt(inTo);
      invocation.putInt(inCardUser);
      invocation.invoke();
      // Every top-level array is sized from this count before the loop, so a count of 0 gives
      // empty arrays rather than nulls.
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
      for (int i = 0; i < outCnt; i++) {
        outUserIdArray1[i] = invocation.getInt();
        outLoginArray1[i] = invocation.getString();
        outBasicAccount1[i] = invocation.getInt();
        outFullName1[i] = invocation.getString();
        outIsBlocked1[i] = invocation.getInt();
        outBalance1[i] = invocation.getDouble();
        outIpAdrSizeArray1[i] = invocation.getInt();
        // The inner arrays are jagged, with lengths taken from counts read just before them. For
        // example, a user with 2 groups of sizes 1 and 3 reads 4 address/mask/type triples, and
        // outIpAddress3[i][1] has length 3.
        outGroupSizeArray2[i] = new int[outIpAdrSizeArray1[i]];
        outIpAddress3[i] = new InetAddress[outIpAdrSizeArray1[i]][];
        outMask3[i] = new int[outIpAdrSizeArray1[i]][];
        outGroupType3[i] = new int[outIpAdrSizeArray1[i]][];
        for (int j1 = 0; j1 < outIpAdrSizeArray1[i]; j1++) {
          outGroupSizeArray2[i][j1] = invocation.getInt();
          outIpAddress3[i][j1] = new InetAddress[outGroupSizeArray2[i][j1]];
          outMask3[i][j1] = new int[outGroupSizeArray2[i][j1]];
          outGroupType3[i][j1] = new int[outGroupSizeArray2[i][j1]];
          for (int j2 = 0; j2 < outGroupSizeArray2[i][j1]; j2++) {
            outIpAddress3[i][j1][j2] = invocation.getIpAddress();
            outMask3[i][j1][j2] = invocation.getInt();
            outGroupType3[i][j1][j2] = invocation.getInt();
          }
        }
        // The status int follows the whole nested group block, so it must be read only after both
        // inner loops finish.
        outUserIntStatus1[i] = invocation.getInt();
      }
    }
    finally {
      invocation.close();
    }
  }

  public void setFrom(int inFrom) {
    if (!invoked) {
      this.inFrom = inFrom;
    }
    else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setTo(int inTo) {
    if (!invoked) {
      this.inTo = inTo;
    }
    else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setCardUser(int inCardUser) {
    if (!invoked) {
      this.inCardUser = inCardUser;
    }
    else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public int getCnt() {
    if (invoked) {
      return outCnt;
    }
    else {
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int[] getUserIdArray1() {
    if (invoked) {
      return outUserIdArray1;
    }
    else {
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String[] getLoginArray1() {
    if (invoked) {
      return outLoginArray1;
    }
    else {
      throw new IllegalStateException("Didn't invoke");
    }
  }
}
