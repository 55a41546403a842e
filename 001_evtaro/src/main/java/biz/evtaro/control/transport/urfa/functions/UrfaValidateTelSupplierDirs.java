/*
 * Sends a supplier id plus a counted list of direction ids to a remote check and keeps the four
 * ints it returns. A caller sets the inputs, runs call() once and then reads the getters. The
 * setters throw after call() has begun, and the getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class  UrfaValidateTelSupplierDirs {

  private UrfaManager manager;
  private boolean invoked = false;

  private int inSupplierId;
  /**
   * The count, not inDir1.length, decides how many entries are sent. A count larger than the array
   * throws ArrayIndexOutOfBoundsException inside the try, and a count of zero or less sends no
   * entries.
   */
  private int inDirsCnt;
  private int[] inDir1;

  private int outResult;
  private int outFoundedDirId;
  private int outFoundedZoneId;
  private int outFoundedSupplierId;

  public UrfaValidateTelSupplierDirs(UrfaManager manager)
  {
    this.manager = manager;
  }

  public void call()
    throws UrfaException
  {
    // The flag is set before any I/O, so a failed call still locks the inputs.
    this.invoked = true;
    // 66337 selects the remote function on the peer.
    UrfaInvocation invocation = this.manager.startInvocation(66337);

    try
    {
      invocation.putInt(this.inSupplierId);

      // The count goes before the entries so the peer knows how many ints follow; for example,
      // supplier 4 with dirs {5, 7} sends 4, 2, 5, 7.
      invocation.putInt(this.inDirsCnt);

      for (int i = 0; i < this.inDirsCnt; i++)
      {
        invocation.putInt(this.inDir1[i]);
      }

      invocation.invoke();
      // The reply is read as four ints in this fixed order: result, dir id, zone id, supplier id.
      this.outResult = invocation.getInt();
      this.outFoundedDirId = invocation.getInt();
      this.outFoundedZoneId = invocation.getInt();
      this.outFoundedSupplierId = invocation.getInt();
    }
    finally
    {
      // The finally block releases the invocation even when the loop or a read throws.
      invocation.close();
    }
  }

  public void setSupplierId(int supplierId)
  {
    if (!this.invoked)
      this.inSupplierId = supplierId;
    else
      throw new IllegalStateException("Already invoked");
  }

  public void setDirsCnt(int dirsCnt)
  {
    if (!this.invoked)
      this.inDirsCnt = dirsCnt;
    else
      throw new IllegalStateException("Already invoked");
  }

  public void setDir1(int[] dirs)
  {
    if (!this.invoked)
      this.inDir1 = dirs;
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

  public int getFoundedDirId()
  {
    if (this.invoked) {
      return this.outFoundedDirId;
    }
    throw new IllegalStateException("Didn't invoke");
  }

  public int getFoundedZoneId()
  {
    if (this.invoked) {
      return this.outFoundedZoneId;
    }
    throw new IllegalStateException("Didn't invoke");
  }

  public int getFoundedSupplierId()
  {
    if (this.invoked) {
      return this.outFoundedSupplierId;
    }
    throw new IllegalStateException("Didn't invoke");
  }
}
