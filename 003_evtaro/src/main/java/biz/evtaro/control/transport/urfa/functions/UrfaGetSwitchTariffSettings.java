/*
 * Runs one remote call that takes no input and unpacks a two-level reply: a list of rows, each
 * with four int fields and its own nested list of entries. call() reads the row count, allocates
 * the per-row columns and the outer level of six jagged arrays. For each row it then reads the row
 * fields, the nested entry count, and that many entries. Inner arrays are allocated row by row, so
 * each row's inner length can differ, and that length is recorded in outTpSizeArray1. The getters
 * throw IllegalStateException until call() has run, and they return the stored arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSwitchTariffSettings {
  private UrfaManager manager;
  private boolean invoked = false;

  // output tables
  private int outCount;
  private int[] outId1;
  private int[] outGroupId1;
  private int[] outPriopity1;
  private int[] outIsEnabled1;
  /**
   * This is rewritten for every row, so after call() it holds only the last row's entry count.
   * When the row count is zero it keeps its earlier value, which is 0 on a first call. Use
   * outTpSizeArray1 for per-row counts.
   */
  private int outTpSize;
  private int[] outTpSizeArray1;
  /**
   * Jagged tables indexed as [row][entry]. Row i of each table has length outTpSizeArray1[i].
   */
  private int[][] outTpId2;
  private double[][] outMinBalance2;
  private int[][] outUseMinBalance2;
  private double[][] outFreeBalance2;
  private int[][] outUseFreeBalance2;
  private int[][] outServiceId2;
  public UrfaGetSwitchTariffSettings(UrfaManager manager) {
    this.manager = manager;
  }
  public void call() throws UrfaException {
    // Set before the call starts, so a call that fails still lets the getters return whatever was
    // filled in, or null.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(86016);
    try {
// don't need input
      invocation.invoke();
// output 1
      outCount = invocation.getInt();
// allocate
      outId1 = new int[outCount];
      outGroupId1 = new int[outCount];
      outPriopity1 = new int[outCount];
      outIsEnabled1 = new int[outCount];
      outTpSizeArray1 = new int[outCount];
      // Only the outer level is allocated here. Each row's inner length is not known until that
      // row's entry count is read inside the loop.
      outTpId2 = new int[outCount][];
      outMinBalance2 = new double[outCount][];
      outUseMinBalance2 = new int[outCount][];
      outFreeBalance2 = new double[outCount][];
      outUseFreeBalance2 = new int[outCount][];
      outServiceId2 = new int[outCount][];
// process output tables
      for(int i = 0; i < outCount; i++) {
// fetch
        outId1[i] = invocation.getInt();
        outGroupId1[i] = invocation.getInt();
        outPriopity1[i] = invocation.getInt();
        outIsEnabled1[i] = invocation.getInt();
        // Reads this row's entry count. Example: rows with counts 3 then 1 give outTpSizeArray1 =
        // {3, 1}, inner arrays of lengths 3 and 1, and getTpSize() = 1 afterwards.
        outTpSize = invocation.getInt();
        outTpSizeArray1[i] = outTpSize;
        outTpId2[i] = new int[outTpSize];
        outMinBalance2[i] = new double[outTpSize];
        outUseMinBalance2[i] = new int[outTpSize];
        outFreeBalance2[i] = new double[outTpSize];
        outUseFreeBalance2[i] = new int[outTpSize];
        outServiceId2[i] = new int[outTpSize];
        for(int i1 = 0; i1 < outTpSize; i1++) {
          // Each entry has six values in this fixed order: int, double, int, double, int, int.
          // Each get consumes the next value from the reply, so this order must match the reply
          // exactly.
          outTpId2[i][i1] = invocation.getInt();
          outMinBalance2[i][i1] = invocation.getDouble();
          outUseMinBalance2[i][i1] = invocation.getInt();
          outFreeBalance2[i][i1] = invocation.getDouble();
          outUseFreeBalance2[i][i1] = invocation.getInt();
          outServiceId2[i][i1] = invocation.getInt();
        }
      }
    } finally {
      // Closes the invocation on success and on every exception, including a
      // NegativeArraySizeException from a negative count.
      invocation.close();
    }
  }
// getters for output tables columns
  public int getCount() {
    if(invoked) return outCount;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[] getId1() {
    if(invoked) return outId1;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[] getGroupId1() {
    if(invoked) return outGroupId1;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[] getPriopity1() {
    if(invoked) return outPriopity1;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[] getIsEnabled1() {
    if(invoked) return outIsEnabled1;
    else throw new IllegalStateException("Didn't invoke");
  }
  /**
   * Returns the entry count of the last row read, not a total across rows.
   */
  public int getTpSize() {
    if(invoked) return outTpSize;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[] getTpSizeArray1() {
    if(invoked) return outTpSizeArray1;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[][] getTpId2() {
    if(invoked) return outTpId2;
    else throw new IllegalStateException("Didn't invoke");
  }
  public double[][] getMinBalance2() {
    if(invoked) return outMinBalance2;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[][] getUseMinBalance2() {
    if(invoked) return outUseMinBalance2;
    else throw new IllegalStateException("Didn't invoke");
  }
  public double[][] getFreeBalance2() {
    if(invoked) return outFreeBalance2;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[][] getUseFreeBalance2() {
    if(invoked) return outUseFreeBalance2;
    else throw new IllegalStateException("Didn't invoke");
  }
  public int[][] getServiceId2() {
    if(invoked) return outServiceId2;
    else throw new IllegalStateException("Didn't invoke");
  }
}
