package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Called when execute URFA method GetTclasses
 * 
 */
public class UrfaGetTclasses
{
  /**
   * Supplies the invocation for each call; it is set once in the constructor.
   */
  private UrfaManager manager;

  /**
   * Raised at the start of call() and never cleared, so each instance performs one call and its
   * getters work only afterwards.
   */
  private boolean invoked = false;

  /**
   * Count read from the reply. It sizes the five parallel arrays below, where index i across them
   * is one entry.
   */
  private int outTclassListSize;

  private int[] outTclassId1;

  private String[] outTclassName1;

  private int[] outGraphColor1;

  private int[] outIsDisplay1;

  private int[] outIsFill1;

  /**
   * Constructor. Sets attribute manager.
   */
  public UrfaGetTclasses(UrfaManager manager)
  {
    this.manager = manager;
  }

  /**
   * Ivokes URFA method.
   */
  public void call()
    throws UrfaException
  {
    // Set before any I/O. After a failed call the getters still return, yielding whatever was read
    // or null.
    invoked = true;

    // No request parameters are written. invoke() follows immediately after the invocation is
    // started.
    UrfaInvocation invocation = manager.startInvocation(0x2300);
    try
    {
      invocation.invoke();

      // A count of 0 produces empty arrays and no further reads. A negative count throws
      // NegativeArraySizeException from allocation.
      outTclassListSize = invocation.getInt();

      outTclassId1 = new int[outTclassListSize];
      outTclassName1 = new String[outTclassListSize];
      outGraphColor1 = new int[outTclassListSize];
      outIsDisplay1 = new int[outTclassListSize];
      outIsFill1 = new int[outTclassListSize];

      // Each entry is read as int, string, int, int, int, in that order. With 3 entries, that is
      // 15 reads in total.
      for (int i = 0; i < outTclassListSize; i++)
      {
        outTclassId1[i] = invocation.getInt();

        outTclassName1[i] = invocation.getString();

        outGraphColor1[i] = invocation.getInt();

        outIsDisplay1[i] = invocation.getInt();

        outIsFill1[i] = invocation.getInt();
      }

    }
    finally
    {
      // close() runs on both success and failure.
      invocation.close();
    }
  }

  /**
   * Returns URFA method output: <code>Tclass_list_size</code><br/>
   * Size of arrays <code>Tclass_id1[]</code>, <code>Tclass_name1[]</code>, <code>Graph_color1[]</code>, <code>Is_display1[]</code>, <code>Is_fill1[]</code><br/>
   */
  public int getTclassListSize()
  {
    if (invoked)
      return outTclassListSize;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Tclass_id1[]</code>
   * @return array of size: <b>Tclass_list_size</b>
   */
  public int[] getTclassId1()
  {
    // Returns the internal array, not a copy.
    if (invoked)
      return outTclassId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Tclass_name1[]</code>
   * @return array of size: <b>Tclass_list_size</b>
   */
  public String[] getTclassName1()
  {
    if (invoked)
      return outTclassName1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Graph_color1[]</code>
   * @return array of size: <b>Tclass_list_size</b>
   */
  public int[] getGraphColor1()
  {
    if (invoked)
      return outGraphColor1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Is_display1[]</code>
   * @return array of size: <b>Tclass_list_size</b>
   */
  public int[] getIsDisplay1()
  {
    if (invoked)
      return outIsDisplay1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Is_fill1[]</code>
   * @return array of size: <b>Tclass_list_size</b>
   */
  public int[] getIsFill1()
  {
    if (invoked)
      return outIsFill1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

}
