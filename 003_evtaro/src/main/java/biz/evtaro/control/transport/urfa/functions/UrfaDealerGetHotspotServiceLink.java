/*
 * Fetches one service link from the remote manager by its link id and keeps the reply for later
 * reading. Callers construct it with a UrfaManager, set the link id, run call() once, and then
 * read the results through the getters. The invoked flag enforces this order: the setter throws
 * after call(), and the getters throw before it. call() writes the id, invokes, and then reads
 * twelve reply values in a fixed sequence into the out fields.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetHotspotServiceLink {
  private UrfaManager manager;
  /**
   * This is set at the start of call(), before any traffic, so a call that fails part way still
   * counts as invoked. The setter then rejects input, and the getters return whatever was read,
   * with zero or null for the rest.
   */
  private boolean invoked = false;
  
  /*Input data*/
  private int inSlinkId;
  
  /*Output data*/
  private int outSid;
  private int outTariffLinkId;
  private int outIsBlocked;
  private int outDiscountPeriodId;
  private int outStartDate;
  private int outExpireDate;
  private String outLogin;
  private String outPassword;
  private int outIsUnabonPeriod;
  private int outIsUnprepayPeriod;
  private int outTariffId;
  private int outParentId;
  
  public UrfaDealerGetHotspotServiceLink(UrfaManager manager) {
    this.manager = manager;
  }

  /**
   * The reads must follow the reply's exact order of ten ints and two strings. Adding or dropping
   * a read shifts every later value into the wrong field. The finally block closes the invocation
   * whether or not reading throws.
   */
  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(0x7000001A);
    try {
      // Without a prior setSlinkId, this sends the int default of 0.
      invocation.putInt(inSlinkId); //SlinkId
      invocation.invoke();
      outSid = invocation.getInt();

        if (outSid == 0) {
        }
      outTariffLinkId = invocation.getInt();

      outIsBlocked = invocation.getInt();

      outDiscountPeriodId = invocation.getInt();

      outStartDate = invocation.getInt();

      outExpireDate = invocation.getInt();

      outLogin = invocation.getString();

      outPassword = invocation.getString();

      outIsUnabonPeriod = invocation.getInt();

      outIsUnprepayPeriod = invocation.getInt();

      outTariffId = invocation.getInt();

      outParentId = invocation.getInt();

    }
    finally {
      invocation.close();
    }
  }

  /**
   * This is only allowed before call(); once invoked, the input is frozen because it has already
   * been sent.
   */
  public void setSlinkId(int inSlinkId) {
    if (!this.invoked)
      this.inSlinkId = inSlinkId;
    else
      throw new IllegalStateException("Already invoked");
  }

  public int getSid() {
    if (this.invoked)
      return outSid;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getTariffLinkId() {
    if (this.invoked)
      return outTariffLinkId;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getIsBlocked() {
    if (this.invoked)
      return outIsBlocked;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getDiscountPeriodId() {
    if (this.invoked)
      return outDiscountPeriodId;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getStartDate() {
    if (this.invoked)
      return outStartDate;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getExpireDate() {
    if (this.invoked)
      return outExpireDate;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String getLogin() {
    if (this.invoked)
      return outLogin;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String getPassword() {
    if (this.invoked)
      return outPassword;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getIsUnabonPeriod() {
    if (this.invoked)
      return outIsUnabonPeriod;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getIsUnprepayPeriod() {
    if (this.invoked)
      return outIsUnprepayPeriod;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getTariffId() {
    if (this.invoked)
      return outTariffId;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getParentId() {
    if (this.invoked)
      return outParentId;
    else
      throw new IllegalStateException("Didn't invoke");
  }
}
