/*
 * Fetches one account's details: the caller sets the account id, runs call(), then reads the
 * results through the getters. call() marks the object as invoked, puts the id, invokes, and
 * copies thirteen reply values into the out fields in a fixed order before closing the connection.
 * The invoked flag is the only shared state. The setter works only before call() and the getters
 * only after it; each throws IllegalStateException otherwise.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetAccountInfo {
  private UrfaManager manager;
  /**
   * Set at the start of call() and never reset. It gates the setter and every getter, so one
   * instance serves a single request.
   */
  private boolean     invoked                 = false;
  // input params
  private int         inAccountId;
  // output params
  private int         outAccountId;
  private int         outDiscountPeriodId;
  private int         outIsBlocked;
  private double      outVatRate;
  private double      outSaleTaxRate;
  private double      outComissionCoefficient;
  private double      outDefaultComissionValue;
  private double      outCredit;
  private double      outBalance;
  private int         outIntStatus;
  private int         outBlockRecalcAbon;
  private int         outBlockRecalcPrepaid;
  private int         outUnlimited;

  public UrfaDealerGetAccountInfo (UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    // Set first, so if startInvocation, invoke or a read throws, the getters still unlock and
    // return whatever was filled (zero for fields not yet read), and setAccountId is locked.
    invoked = true;
    // Opens the invocation with a fixed function code. The input is put before invoke(), and every
    // output is read after it.
    UrfaInvocation conn = manager.startInvocation(0x70000013);
    try {
      conn.putInt(inAccountId);
      conn.invoke();
      // Reply values are read one by one in this fixed sequence of ints and doubles. Changing the
      // order or a type here changes which value lands in which field.
      outAccountId = conn.getInt();
      outDiscountPeriodId = conn.getInt();
      outIsBlocked = conn.getInt();
      outVatRate = conn.getDouble();
      outSaleTaxRate = conn.getDouble();
      outComissionCoefficient = conn.getDouble();
      outDefaultComissionValue = conn.getDouble();
      outCredit = conn.getDouble();
      outBalance = conn.getDouble();
      outIntStatus = conn.getInt();
      outBlockRecalcAbon = conn.getInt();
      outBlockRecalcPrepaid = conn.getInt();
      outUnlimited = conn.getInt();
    } finally {
      // Runs whether reading succeeded or threw, so the connection is closed on every path.
      conn.close();
    }
  }

  public void setAccountId(int val) {
    // Accepted only before call(); afterwards the value could no longer reach the request, so the
    // setter throws instead.
    if (!invoked) inAccountId = val;
    else throw new IllegalStateException("Already invoked");
  }

  public int getAccountId() {
    // Every getter shares this guard. Before call() it throws; after call() it returns the stored
    // value, even when call() ended in an exception.
    if (invoked) return outAccountId;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getDiscountPeriodId() {
    if (invoked) return outDiscountPeriodId;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getIsBlocked() {
    if (invoked) return outIsBlocked;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double getVatRate() {
    if (invoked) return outVatRate;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double getSaleTaxRate() {
    if (invoked) return outSaleTaxRate;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double getComissionCoefficient() {
    if (invoked) return outComissionCoefficient;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double getDefaultComissionValue() {
    if (invoked) return outDefaultComissionValue;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double getCredit() {
    if (invoked) return outCredit;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double getBalance() {
    if (invoked) return outBalance;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getIntStatus() {
    if (invoked) return outIntStatus;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getBlockRecalcAbon() {
    if (invoked) return outBlockRecalcAbon;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getBlockRecalcPrepaid() {
    if (invoked) return outBlockRecalcPrepaid;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getUnlimited() {
    if (invoked) return outUnlimited;
    else throw new IllegalStateException("Didn't invoke");
  }

}
