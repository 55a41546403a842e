/*
 * Sends one group id to a remote call and unpacks the reply: two strings and a table of four
 * parallel columns. The caller sets the id with setGroupId() before call(). Once call() has
 * started, the setter throws IllegalStateException and the getters return the stored values;
 * before that, the getters refuse.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSysgroup {
  private UrfaManager manager;
  private boolean invoked = false;
  // input
  private int inGroupId;

  // output tables
  private String outGroupName;
  private String outGroupInfo;
  private int outInfoSize;
  private int[] outId1;
  private String[] outName1;
  private String[] outModule1;
  private int[] outFids1;

  public UrfaGetSysgroup(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    // Marked first, so a call that throws still locks the input and unlocks the getters.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(9222);
    try {
      // input
      invocation.putInt(inGroupId);
      // call
      invocation.invoke();
      // output 1
      outGroupName = invocation.getString();
      outGroupInfo = invocation.getString();
      // Row count for the table. Zero leaves the four columns empty. A negative value throws on
      // allocation, after which the finally block still closes the invocation.
      outInfoSize = invocation.getInt();
      // allocate
      outId1 = new int[outInfoSize];
      outName1 = new String[outInfoSize];
      outModule1 = new String[outInfoSize];
      outFids1 = new int[outInfoSize];
      // process output table
      for (int i = 0; i < outInfoSize; i++) {
        // Each row is int, string, string, int, in that order. Each get takes the next reply
        // value, so reordering these shifts every later column.
        outId1[i] = invocation.getInt();
        outName1[i] = invocation.getString();
        outModule1[i] = invocation.getString();
        outFids1[i] = invocation.getInt();
      }
    } finally {
      invocation.close();
    }
  }

  // setter for input variables
  public void setGroupId(int val) {
    if (invoked)
      throw new IllegalStateException("Already invoked");
    this.inGroupId = val;
  }

  // getters for output variables
  public String getGroupName() {
    if (invoked)
      return outGroupName;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String getGroupInfo() {
    if (invoked)
      return outGroupInfo;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getInfoSize() {
    if (invoked)
      return outInfoSize;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  // getters for output tables columns

  public int[] getId1() {
    if (invoked)
      return outId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getName1() {
    if (invoked)
      return outName1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getModule1() {
    if (invoked)
      return outModule1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns the stored array itself, so writes by the caller change later results.
   */
  public int[] getFids1() {
    if (invoked)
      return outFids1;
    else
      throw new IllegalStateException("Didn't invoke");
  }
}
