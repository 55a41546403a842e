package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Called when execute URFA method GetTechParamType
 * 
 */
public class UrfaGetTechParamType
{
  /**
   * Supplies the invocation for each call.
   */
  private UrfaManager manager;

  /**
   * Set at the start of call() and never reset, so each instance is good for one call.
   */
  private boolean invoked = false;

  private int outCount;

  private int[] outId1;

  private String[] outName1;

  /**
   * Constructor. Sets attribute manager.
   */
  public UrfaGetTechParamType(UrfaManager manager)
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

    // No parameters are sent. The reply is a count followed by that many (int, string) pairs.
    UrfaInvocation invocation = manager.startInvocation(0x9002);
    try
    {
      invocation.invoke();

      // A count of 0 yields empty arrays. A negative count throws NegativeArraySizeException
      // before any pair is read.
      outCount = invocation.getInt();

      outId1 = new int[outCount];
      outName1 = new String[outCount];

      // The id is read before the name in each pair. Swapping the two reads would misparse the
      // whole reply.
      for (int i = 0; i < outCount; i++)
      {
        outId1[i] = invocation.getInt();

        outName1[i] = invocation.getString();
      }

    }
    finally
    {
      // Runs on success and on failure alike.
      invocation.close();
    }
  }

  /**
   * Returns URFA method output: <code>count</code><br/>
   * Size of arrays <code>id1[]</code>, <code>name1[]</code><br/>
   */
  public int getCount()
  {
    if (invoked)
      return outCount;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>id1[]</code>
   * @return array of size: <b>count</b>
   */
  public int[] getId1()
  {
    // The internal array is returned directly.
    if (invoked)
      return outId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>name1[]</code>
   * @return array of size: <b>count</b>
   */
  public String[] getName1()
  {
    if (invoked)
      return outName1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

}
