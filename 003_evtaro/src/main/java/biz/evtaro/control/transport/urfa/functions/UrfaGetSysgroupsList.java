/*
 * Runs one remote call that takes no input and unpacks a list of groups into three parallel
 * arrays, holding an int id and two strings per group. call() reads the count, sizes the arrays,
 * reads each group in order, and closes the invocation even on failure. The getters throw
 * IllegalStateException until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSysgroupsList {
  private UrfaManager manager;
  private boolean invoked = false;

  // output tables
  private int outGroupsSize;
  private int[] outGroupId1;
  private String[] outGroupName1;
  private String[] outGroupInfo1;

  public UrfaGetSysgroupsList(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    // Set before the call, so a failed call leaves the getters returning null or partial arrays
    // rather than throwing.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(9219);
    try {
      // don't need input
      invocation.invoke();
      // output 1
      outGroupsSize = invocation.getInt();
      // allocate
      outGroupId1 = new int[outGroupsSize];
      outGroupName1 = new String[outGroupsSize];
      outGroupInfo1 = new String[outGroupsSize];
      // process output tables
      for (int i = 0; i < outGroupsSize; i++) {
        // fetch
        outGroupId1[i] = invocation.getInt();
        outGroupName1[i] = invocation.getString();
        outGroupInfo1[i] = invocation.getString();
      }
    } finally {
      invocation.close();
    }
  }

  // getters for output tables columns

  public int getGroupsSize() {
    if (invoked)
      return outGroupsSize;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getGroupId1() {
    if (invoked)
      return outGroupId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getGroupName1() {
    if (invoked)
      return outGroupName1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getGroupInfo1() {
    if (invoked)
      return outGroupInfo1;
    else
      throw new IllegalStateException("Didn't invoke");
  }
}
