/*
 * Runs one remote call that takes no input and unpacks a list of users into four parallel column
 * arrays, one entry per user. call() reads the list size and sizes every column to it. It then
 * reads each user's fields in a fixed order and closes the invocation in all cases. The getters
 * throw IllegalStateException until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSysUsersList {
  private UrfaManager manager;
  private boolean invoked = false;

  // output tables
  private int outInfoSize;
  private int[] outUserId1;
  private String[] outLogin1;
  private int[] outIpAddress1;
  private int[] outMask1;

  public UrfaGetSysUsersList(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    // Set before any remote work, so a failed call still lets the getters return partly filled or
    // null columns.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(17413);
    try {
      // don't need input
      invocation.invoke();
      // output 1
      outInfoSize = invocation.getInt();
      // allocate
      outUserId1 = new int[outInfoSize];
      outLogin1 = new String[outInfoSize];
      outIpAddress1 = new int[outInfoSize];
      outMask1 = new int[outInfoSize];
      // process output tables
      for (int i = 0; i < outInfoSize; i++) {
        // fetch
        outUserId1[i] = invocation.getInt();
        outLogin1[i] = invocation.getString();
        outIpAddress1[i] = invocation.getInt();
        outMask1[i] = invocation.getInt();
      }
    } finally {
      invocation.close();
    }
  }

  // getters for output tables columns

  public int getInfoSize() {
    if (invoked)
      return outInfoSize;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getUserId1() {
    if (invoked)
      return outUserId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getLogin1() {
    if (invoked)
      return outLogin1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getIpAddress1() {
    if (invoked)
      return outIpAddress1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getMask1() {
    if (invoked)
      return outMask1;
    else
      throw new IllegalStateException("Didn't invoke");
  }
}
