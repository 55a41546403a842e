/*
 * Sends one user id to a remote call and unpacks the reply: a login string, two ints, and a table
 * of groups held as three parallel arrays. The caller sets the id with setUserId() and then runs
 * call(). Once call() has started, the setter throws and the getters return results; before that,
 * the getters throw IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSysUser {
  private UrfaManager manager;
  private boolean invoked = false;
  // input
  private int inUserId;

  // output tables
  private String outLogin;
  private int outIp;
  private int outMask;
  private int outGroupsSize;
  private int[] outGroupId1;
  private String[] outGroupName1;
  private String[] outGroupInfo1;

  public UrfaGetSysUser(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    // Setting the flag first means that a call which fails still blocks setUserId() and unblocks
    // the getters.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(17417);
    try {
      // input
      invocation.putInt(inUserId);
      // call
      invocation.invoke();
      // output 1
      outLogin = invocation.getString();
      outIp = invocation.getInt();
      outMask = invocation.getInt();
      // Size of the group table. Zero leaves the three arrays empty. A negative value makes the
      // allocation throw, and the finally block still closes the invocation.
      outGroupsSize = invocation.getInt();
      // allocate
      outGroupId1 = new int[outGroupsSize];
      outGroupName1 = new String[outGroupsSize];
      outGroupInfo1 = new String[outGroupsSize];
      // process output table
      for (int i = 0; i < outGroupsSize; i++) {
        // Each group is three values in this order: an int, then two strings. This must match the
        // order in which the reply is consumed.
        outGroupId1[i] = invocation.getInt();
        outGroupName1[i] = invocation.getString();
        outGroupInfo1[i] = invocation.getString();
      }
    } finally {
      invocation.close();
    }
  }

  // setter for input variables
  public void setUserId(int val) {
    if (invoked)
      throw new IllegalStateException("Already invoked");
    this.inUserId = val;
  }

  // getters for output variables
  public String getLogin() {
    if (invoked)
      return outLogin;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getIp() {
    if (invoked)
      return outIp;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getMask() {
    if (invoked)
      return outMask;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getGroupsSize() {
    if (invoked)
      return outGroupsSize;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  // getters for output tables columns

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
