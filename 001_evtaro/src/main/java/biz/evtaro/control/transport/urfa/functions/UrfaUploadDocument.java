/*
 * Wraps one remote call that sends a user id, a document type, a base id and a binary payload,
 * then reads back one int result. A caller sets the inputs, runs call() once and then reads
 * getResult(). The setters throw once call() has started, and getResult() throws until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaUploadDocument {
  private UrfaManager manager;
  /**
   * Set at the very start of call(), so even a call that throws locks the setters and lets
   * getResult() return the default 0.
   */
  private boolean invoked = false;

  private int inUserId;
  private int inDocType;
  private int inBaseId;
  private byte[] inOdtData;

  private int outResult;

  public UrfaUploadDocument(UrfaManager manager)
  {
    this.manager = manager;
  }

  public void call()
    throws UrfaException
  {
    this.invoked = true;
    // 17953 selects the remote function, and the four arguments must be written in exactly the
    // order the peer reads them.
    UrfaInvocation invocation = this.manager.startInvocation(17953);

    try {
      invocation.putInt(this.inUserId);

      invocation.putInt(this.inDocType);

      invocation.putInt(this.inBaseId);

      invocation.putBinary(this.inOdtData);

      invocation.invoke();
      this.outResult = invocation.getInt();
    }
    finally {
      // Closing in finally releases the invocation even when invoke() or getInt() throws.
      invocation.close();
    }
  }

  public void setUserId(int userId) {
    if (!this.invoked)
      this.inUserId = userId;
    else
      throw new IllegalStateException("Already invoked");
  }

  public void setDocType(int docType)
  {
    if (!this.invoked)
      this.inDocType = docType;
    else
      throw new IllegalStateException("Already invoked");
  }

  public void setBaseId(int baseId)
  {
    if (!this.invoked)
      this.inBaseId = baseId;
    else
      throw new IllegalStateException("Already invoked");
  }

  public void setOdtData(byte[] odtData)
  {
    if (!this.invoked)
      this.inOdtData = odtData;
    else
      throw new IllegalStateException("Already invoked");
  }

  public int getResult()
  {
    if (this.invoked) {
      return this.outResult;
    }
    throw new IllegalStateException("Didn't invoke");
  }
}
