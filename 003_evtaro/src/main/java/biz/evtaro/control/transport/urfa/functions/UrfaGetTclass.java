package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Called when execute URFA method GetTclass
 * 
 */
public class UrfaGetTclass
{
  /**
   * Supplies the invocation for each call; it is set once in the constructor and never replaced.
   */
  private UrfaManager manager;

  /**
   * Set at the start of call() and never reset. One instance therefore serves one call: setters
   * work only before it and getters only after it.
   */
  private boolean invoked = false;

  /**
   * Request parameter. It keeps the int default of 0 unless setTclassId is called before call().
   */
  private int inTclassId;

  private String outTclassName;

  private int outGraphColor;

  private int outIsDisplay;

  private int outIsFill;

  private int outTimeRangeId;

  private int outDontSave;

  private int outLocalTrafPolicy;

  /**
   * Element count of every per-entry array below. It is read from the reply, not computed locally.
   */
  private int outTclassCount;

  /**
   * This array and the ones after it are parallel. Index i in each holds one field of the same
   * reply entry.
   */
  private int[] outSaddr1;

  private int[] outSaddrMask1;

  private int[] outSport1;

  private int[] outInput1;

  private int[] outSrcAs1;

  private int[] outDaddr1;

  private int[] outDaddrMask1;

  private int[] outDport1;

  private int[] outOutput1;

  private int[] outDstAs1;

  private int[] outProto1;

  private int[] outTos1;

  private int[] outNexthop1;

  private int[] outTcpFlags1;

  private int[] outIpFrom1;

  private int[] outUseSport1;

  private int[] outUseInput1;

  private int[] outUseSrcAs1;

  private int[] outUseDport1;

  private int[] outUseOutput1;

  private int[] outUseDstAs1;

  private int[] outUseProto1;

  private int[] outUseTos1;

  private int[] outUseNexthop1;

  private int[] outUseTcpFlags1;

  private int[] outSkip1;

  /**
   * Constructor. Sets attribute manager.
   */
  public UrfaGetTclass(UrfaManager manager)
  {
    this.manager = manager;
  }

  /**
   * Ivokes URFA method.
   */
  public void call()
    throws UrfaException
  {
    // The flag is raised before any I/O. If startInvocation, invoke or a read throws, setters
    // still reject further input, and getters return whatever fields were filled before the
    // failure (null arrays or 0 for the rest).
    invoked = true;

    // Method code sent to the manager. It must match the server method whose request and reply
    // layout this class reads field by field.
    UrfaInvocation invocation = manager.startInvocation(0x2302);
    // The try block ensures close() runs whether the exchange succeeds or throws part way through
    // the reply.
    try
    {
      // Parameters are written before invoke(). Their number and order must match what the server
      // reads, here a single int.
      invocation.putInt(inTclassId);

      // Reply fields are read only after invoke(). They are read strictly in wire order, so
      // inserting, removing or reordering any get call shifts every later field.
      invocation.invoke();

      outTclassName = invocation.getString();

      outGraphColor = invocation.getInt();

      outIsDisplay = invocation.getInt();

      outIsFill = invocation.getInt();

      outTimeRangeId = invocation.getInt();

      outDontSave = invocation.getInt();

      outLocalTrafPolicy = invocation.getInt();

      // This count drives both the array sizes and the loop bound. A count of 0 yields empty
      // (non-null) arrays and no reads. A negative count makes the array allocation throw
      // NegativeArraySizeException, which escapes call() after close().
      outTclassCount = invocation.getInt();

      // All arrays are allocated before the loop, so each index can be filled as its entry
      // arrives.
      outSaddr1 = new int[outTclassCount];
      outSaddrMask1 = new int[outTclassCount];
      outSport1 = new int[outTclassCount];
      outInput1 = new int[outTclassCount];
      outSrcAs1 = new int[outTclassCount];
      outDaddr1 = new int[outTclassCount];
      outDaddrMask1 = new int[outTclassCount];
      outDport1 = new int[outTclassCount];
      outOutput1 = new int[outTclassCount];
      outDstAs1 = new int[outTclassCount];
      outProto1 = new int[outTclassCount];
      outTos1 = new int[outTclassCount];
      outNexthop1 = new int[outTclassCount];
      outTcpFlags1 = new int[outTclassCount];
      outIpFrom1 = new int[outTclassCount];
      outUseSport1 = new int[outTclassCount];
      outUseInput1 = new int[outTclassCount];
      outUseSrcAs1 = new int[outTclassCount];
      outUseDport1 = new int[outTclassCount];
      outUseOutput1 = new int[outTclassCount];
      outUseDstAs1 = new int[outTclassCount];
      outUseProto1 = new int[outTclassCount];
      outUseTos1 = new int[outTclassCount];
      outUseNexthop1 = new int[outTclassCount];
      outUseTcpFlags1 = new int[outTclassCount];
      outSkip1 = new int[outTclassCount];

      // Entries are interleaved on the wire: all 26 ints of entry 0, then all 26 of entry 1, and
      // so on. With a count of 2, the loop reads 52 ints. The per-iteration read order must stay
      // exactly as written.
      for (int i = 0; i < outTclassCount; i++)
      {
        // First field of each entry. The order continues down to outSkip1, the 26th.
        outSaddr1[i] = invocation.getInt();

        outSaddrMask1[i] = invocation.getInt();

        outSport1[i] = invocation.getInt();

        outInput1[i] = invocation.getInt();

        outSrcAs1[i] = invocation.getInt();

        outDaddr1[i] = invocation.getInt();

        outDaddrMask1[i] = invocation.getInt();

        outDport1[i] = invocation.getInt();

        outOutput1[i] = invocation.getInt();

        outDstAs1[i] = invocation.getInt();

        outProto1[i] = invocation.getInt();

        outTos1[i] = invocation.getInt();

        outNexthop1[i] = invocation.getInt();

        outTcpFlags1[i] = invocation.getInt();

        outIpFrom1[i] = invocation.getInt();

        outUseSport1[i] = invocation.getInt();

        outUseInput1[i] = invocation.getInt();

        outUseSrcAs1[i] = invocation.getInt();

        outUseDport1[i] = invocation.getInt();

        outUseOutput1[i] = invocation.getInt();

        outUseDstAs1[i] = invocation.getInt();

        outUseProto1[i] = invocation.getInt();

        outUseTos1[i] = invocation.getInt();

        outUseNexthop1[i] = invocation.getInt();

        outUseTcpFlags1[i] = invocation.getInt();

        outSkip1[i] = invocation.getInt();
      }

    }
    finally
    {
      // Closes the invocation even when a read or invoke fails. Any exception still propagates to
      // the caller.
      invocation.close();
    }
  }

  /**
   * Sets URFA method parameter: <code>tclass_id</code>
   */
  public void setTclassId(int inTclassId)
  {
    // Parameters can only be set before call(). Afterwards the value would never reach the
    // request, so the setter throws instead.
    if (!invoked)
    {
      this.inTclassId = inTclassId;
    }
    else
    {
      throw new IllegalStateException("Already invoked");
    }
  }

  /**
   * Returns URFA method output: <code>Tclass_name</code>
   */
  public String getTclassName()
  {
    // Every getter throws until call() has started. After a successful call it returns the reply
    // value.
    if (invoked)
      return outTclassName;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Graph_color</code>
   */
  public int getGraphColor()
  {
    if (invoked)
      return outGraphColor;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Is_display</code>
   */
  public int getIsDisplay()
  {
    if (invoked)
      return outIsDisplay;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Is_fill</code>
   */
  public int getIsFill()
  {
    if (invoked)
      return outIsFill;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>time_range_id</code>
   */
  public int getTimeRangeId()
  {
    if (invoked)
      return outTimeRangeId;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>dont_save</code>
   */
  public int getDontSave()
  {
    if (invoked)
      return outDontSave;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>local_traf_policy</code>
   */
  public int getLocalTrafPolicy()
  {
    if (invoked)
      return outLocalTrafPolicy;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>tclass_count</code><br/>
   * Size of arrays <code>Saddr1[]</code> to <code>Skip1[]</code><br/>
   */
  public int getTclassCount()
  {
    // Equals the length of every array getter's result. When the call completed, that length is 0
    // for an empty reply.
    if (invoked)
      return outTclassCount;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Saddr1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getSaddr1()
  {
    // Returns the internal array itself, not a copy. Changes made by the caller are visible
    // through later getter calls.
    if (invoked)
      return outSaddr1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Saddr_mask1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getSaddrMask1()
  {
    if (invoked)
      return outSaddrMask1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Sport1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getSport1()
  {
    if (invoked)
      return outSport1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Input1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getInput1()
  {
    if (invoked)
      return outInput1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Src_as1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getSrcAs1()
  {
    if (invoked)
      return outSrcAs1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Daddr1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getDaddr1()
  {
    if (invoked)
      return outDaddr1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Daddr_mask1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getDaddrMask1()
  {
    if (invoked)
      return outDaddrMask1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Dport1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getDport1()
  {
    if (invoked)
      return outDport1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Output1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getOutput1()
  {
    if (invoked)
      return outOutput1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Dst_as1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getDstAs1()
  {
    if (invoked)
      return outDstAs1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Proto1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getProto1()
  {
    if (invoked)
      return outProto1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Tos1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getTos1()
  {
    if (invoked)
      return outTos1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Nexthop1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getNexthop1()
  {
    if (invoked)
      return outNexthop1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Ip_from1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getIpFrom1()
  {
    if (invoked)
      return outIpFrom1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_sport1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseSport1()
  {
    if (invoked)
      return outUseSport1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_input1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseInput1()
  {
    if (invoked)
      return outUseInput1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_src_as1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseSrcAs1()
  {
    if (invoked)
      return outUseSrcAs1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_dport1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseDport1()
  {
    if (invoked)
      return outUseDport1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_output1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseOutput1()
  {
    if (invoked)
      return outUseOutput1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_dst_as1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseDstAs1()
  {
    if (invoked)
      return outUseDstAs1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_proto1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseProto1()
  {
    if (invoked)
      return outUseProto1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_tos1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseTos1()
  {
    if (invoked)
      return outUseTos1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_nexthop1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseNexthop1()
  {
    if (invoked)
      return outUseNexthop1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Use_tcp_flags1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getUseTcpFlags1()
  {
    if (invoked)
      return outUseTcpFlags1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Tcp_flags1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getTcpFlags1()
  {
    // The returned array follows the wire position of Tcp_flags1 (14th field), not this getter's
    // place in the class.
    if (invoked)
      return outTcpFlags1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>Skip1[]</code>
   * @return array of size: <b>tclass_count</b>
   */
  public int[] getSkip1()
  {
    if (invoked)
      return outSkip1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

}
