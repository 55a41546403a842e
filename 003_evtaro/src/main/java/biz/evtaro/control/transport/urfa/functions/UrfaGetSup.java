/*
 * Runs one remote call that takes no input and unpacks its reply into seventeen parallel column
 * arrays, with one entry per row. call() opens the invocation and reads a row count. It then sizes
 * every column to that count, reads each row's fields in a fixed order, and closes the invocation
 * even on failure. Row i of the table is the i-th element of every column array. The getters
 * return the stored results and throw IllegalStateException until call() has been run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSup {
  /**
   * Supplies each invocation and is kept for the object's lifetime. call() can therefore run
   * again, and each run replaces the stored columns.
   */
  private UrfaManager manager;
  /**
   * This is set as the first step of call(), before any remote work. So once call() has started,
   * the getters stop throwing even if that call then fails, and some columns may still be null at
   * that point.
   */
  private boolean invoked = false;

  // output tables
  private int outCount;
  /**
   * All column arrays below share the length read into outCount. Index i in each of them refers to
   * the same row.
   */
  private int[] outId1;
  private String[] outName1;
  private String[] outUrAdress1;
  private String[] outActAdress1;
  private String[] outInn1;
  private String[] outKpp1;
  private int[] outBankId1;
  private String[] outAccount1;
  private String[] outFioHeadman1;
  private String[] outFioBookeeper1;
  private String[] outFioHeadmanSh1;
  private String[] outFioBookeeperSh1;
  private String[] outNameSh1;
  private String[] outBankBic1;
  private String[] outBankName1;
  private String[] outBankCity1;
  private String[] outBankKschet1;

  public UrfaGetSup(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    // Opens the invocation for this function's fixed code. Everything from here up to close()
    // below must go through this same invocation.
    UrfaInvocation invocation = manager.startInvocation(32785);
    try {
      // don't need input
      invocation.invoke();
      // output 1
      outCount = invocation.getInt();
      // allocate
      outId1 = new int[outCount];
      outName1 = new String[outCount];
      outUrAdress1 = new String[outCount];
      outActAdress1 = new String[outCount];
      outInn1 = new String[outCount];
      outKpp1 = new String[outCount];
      outBankId1 = new int[outCount];
      outAccount1 = new String[outCount];
      outFioHeadman1 = new String[outCount];
      outFioBookeeper1 = new String[outCount];
      outFioHeadmanSh1 = new String[outCount];
      outFioBookeeperSh1 = new String[outCount];
      outNameSh1 = new String[outCount];
      outBankBic1 = new String[outCount];
      outBankName1 = new String[outCount];
      outBankCity1 = new String[outCount];
      outBankKschet1 = new String[outCount];
      // process output tables
      for (int i = 0; i < outCount; i++) {
        // fetch
        outId1[i] = invocation.getInt();
        outName1[i] = invocation.getString();
        outUrAdress1[i] = invocation.getString();
        outActAdress1[i] = invocation.getString();
        outInn1[i] = invocation.getString();
        outKpp1[i] = invocation.getString();
        outBankId1[i] = invocation.getInt();
        outAccount1[i] = invocation.getString();
        outFioHeadman1[i] = invocation.getString();
        outFioBookeeper1[i] = invocation.getString();
        outFioHeadmanSh1[i] = invocation.getString();
        outFioBookeeperSh1[i] = invocation.getString();
        outNameSh1[i] = invocation.getString();
        outBankBic1[i] = invocation.getString();
        outBankName1[i] = invocation.getString();
        outBankCity1[i] = invocation.getString();
        outBankKschet1[i] = invocation.getString();
      }
    } finally {
      // Runs whether reading succeeds or throws, so the invocation is released on every path. A
      // failure after invoke() leaves the partly filled columns in place.
      invocation.close();
    }
  }

  // getters for output tables columns

  public int getCount() {
    // Returns the row count read by the last call(). Every column getter below returns an array of
    // this length.
    if (invoked)
      return outCount;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Column getters return the stored array itself, not a copy. A caller that writes into it
   * changes what later getters return.
   */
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

  public String[] getUrAdress1() {
    if (invoked)
      return outUrAdress1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getActAdress1() {
    if (invoked)
      return outActAdress1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getInn1() {
    if (invoked)
      return outInn1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getKpp1() {
    if (invoked)
      return outKpp1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getBankId1() {
    if (invoked)
      return outBankId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getAccount1() {
    if (invoked)
      return outAccount1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getFioHeadman1() {
    if (invoked)
      return outFioHeadman1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getFioBookeeper1() {
    if (invoked)
      return outFioBookeeper1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getFioHeadmanSh1() {
    if (invoked)
      return outFioHeadmanSh1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getFioBookeeperSh1() {
    if (invoked)
      return outFioBookeeperSh1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getNameSh1() {
    if (invoked)
      return outNameSh1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getBankBic1() {
    if (invoked)
      return outBankBic1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getBankName1() {
    if (invoked)
      return outBankName1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getBankCity1() {
    if (invoked)
      return outBankCity1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getBankKschet1() {
    if (invoked)
      return outBankKschet1;
    else
      throw new IllegalStateException("Didn't invoke");
  }
}
