package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Called when execute URFA method GetTechparamSlinkByUid
 * 
 */
public class UrfaGetTechparamSlinkByUid
{
  /**
   * Supplies the invocation for each call.
   */
  private UrfaManager manager;

  /**
   * Raised at the start of call() and never cleared. The setters then throw and the getters
   * return.
   */
  private boolean invoked = false;

  /**
   * Both request parameters stay 0 unless set before call().
   */
  private int inUserId;

  private int inAccountId;

  private int outCount;

  private int[] outSlinkId1;

  private String[] outServiceName1;

  /**
   * Constructor. Sets attribute manager.
   */
  public UrfaGetTechparamSlinkByUid(UrfaManager manager)
  {
    this.manager = manager;
  }

  /**
   * Ivokes URFA method.
   */
  public void call()
    throws UrfaException
  {
    invoked = true;

    // The request carries two ints, user id then account id. The reply is a count followed by
    // (int, string) pairs.
    UrfaInvocation invocation = manager.startInvocation(0x9003);
    try
    {
      // Write order must match the server's parameter order.
      invocation.putInt(inUserId);
      invocation.putInt(inAccountId);

      invocation.invoke();

      // Sizes both parallel arrays. A value of 0 gives empty arrays, and a negative value throws
      // from allocation.
      outCount = invocation.getInt();

      outSlinkId1 = new int[outCount];
      outServiceName1 = new String[outCount];

      // Per entry, the slink id is read before the service name. Index i in both arrays refers to
      // the same entry.
      for (int i = 0; i < outCount; i++)
      {
        outSlinkId1[i] = invocation.getInt();

        outServiceName1[i] = invocation.getString();
      }

    }
    finally
    {
      // close() runs whether the reads finish or throw.
      invocation.close();
    }
  }

  /**
   * Sets URFA method parameter: <code>user_id</code>
   */
  public void setUserId(int inUserId)
  {
    // Rejected after call(), since the request has already been sent.
    if (!invoked)
    {
      this.inUserId = inUserId;
    }
    else
    {
      throw new IllegalStateException("Already invoked");
    }
  }

  /**
   * Sets URFA method parameter: <code>account_id</code>
   */
  public void setAccountId(int inAccountId)
  {
    if (!invoked)
    {
      this.inAccountId = inAccountId;
    }
    else
    {
      throw new IllegalStateException("Already invoked");
    }
  }

  /**
   * Returns URFA method output: <code>count</code><br/>
   * Size of arrays <code>slink_id1[]</code>, <code>service_name1[]</code><br/>
   */
  public int getCount()
  {
    if (invoked)
      return outCount;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>slink_id1[]</code>
   * @return array of size: <b>count</b>
   */
  public int[] getSlinkId1()
  {
    // The internal array is returned directly.
    if (invoked)
      return outSlinkId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>service_name1[]</code>
   * @return array of size: <b>count</b>
   */
  public String[] getServiceName1()
  {
    if (invoked)
      return outServiceName1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

}
