package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Called when execute URFA method GetTechParamByUid
 * 
 */
public class UrfaGetTechParamByUid
{
  /**
   * Supplies the invocation for each call.
   */
  private UrfaManager manager;

  /**
   * Set at the start of call() and never reset, which locks the setters and unlocks the getters
   * for the rest of the object's life.
   */
  private boolean invoked = false;

  /**
   * Both request parameters default to 0 if not set before call().
   */
  private int inUserId;

  private int inAccountId;

  private int outSizeTp;

  /**
   * Holds only the inner count of the most recent outer entry read. Per-entry counts live in
   * outSizeVecLtpArray1.
   */
  private int outSizeVecLtp;

  /**
   * Records the inner length of each outer entry. outSizeVecLtpArray1[i] equals the length of
   * outId2[i] and of every other second-level array at i.
   */
  private int[] outSizeVecLtpArray1;

  /**
   * Jagged arrays: the first index is the outer entry, the second its inner item. Rows may differ
   * in length.
   */
  private int[][] outId2;

  private int[][] outTypeId2;

  private String[][] outTypeName2;

  private String[][] outParam2;

  private int[][] outRegDate2;

  private int[][] outSlinkId2;

  private String[][] outServiceName2;

  private String[][] outPassword2;

  /**
   * Constructor. Sets attribute manager.
   */
  public UrfaGetTechParamByUid(UrfaManager manager)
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

    // The method code sent to the server. The request layout is two ints: the user id first, then
    // the account id.
    UrfaInvocation invocation = manager.startInvocation(0x9000);
    try
    {
      // The write order must match the server's parameter order: user id, then account id.
      invocation.putInt(inUserId);
      invocation.putInt(inAccountId);

      invocation.invoke();

      // Outer count. A value of 0 leaves every outer array empty and ends the reads here. A
      // negative value throws from allocation.
      outSizeTp = invocation.getInt();

      outSizeVecLtpArray1 = new int[outSizeTp];

      // Only the outer dimension is allocated here. Each row is created inside the loop once its
      // own length has been read.
      outId2 = new int[outSizeTp][];
      outTypeId2 = new int[outSizeTp][];
      outTypeName2 = new String[outSizeTp][];
      outParam2 = new String[outSizeTp][];
      outRegDate2 = new int[outSizeTp][];
      outSlinkId2 = new int[outSizeTp][];
      outServiceName2 = new String[outSizeTp][];
      outPassword2 = new String[outSizeTp][];
      for (int i = 0; i < outSizeTp; i++)
      {
        // Each outer entry begins with its own inner count on the wire, so rows are sized one at a
        // time. For example, the counts 2 and 0 give rows of lengths 2 and 0.
        outSizeVecLtp = invocation.getInt();

        outSizeVecLtpArray1[i] = outSizeVecLtp;

        outId2[i] = new int[outSizeVecLtp];
        outTypeId2[i] = new int[outSizeVecLtp];
        outTypeName2[i] = new String[outSizeVecLtp];
        outParam2[i] = new String[outSizeVecLtp];
        outRegDate2[i] = new int[outSizeVecLtp];
        outSlinkId2[i] = new int[outSizeVecLtp];
        outServiceName2[i] = new String[outSizeVecLtp];
        outPassword2[i] = new String[outSizeVecLtp];
        // Each inner item is read as eight fields in this order: int, int, string, string, int,
        // int, string, string. An inner count of 2 therefore means 16 reads before the next outer
        // count.
        for (int i1 = 0; i1 < outSizeVecLtp; i1++)
        {
          outId2[i][i1] = invocation.getInt();

          outTypeId2[i][i1] = invocation.getInt();

          outTypeName2[i][i1] = invocation.getString();

          outParam2[i][i1] = invocation.getString();

          outRegDate2[i][i1] = invocation.getInt();

          outSlinkId2[i][i1] = invocation.getInt();

          outServiceName2[i][i1] = invocation.getString();

          outPassword2[i][i1] = invocation.getString();
        }
      }

    }
    finally
    {
      // Closes the invocation whether the nested reads finish or fail.
      invocation.close();
    }
  }

  /**
   * Sets URFA method parameter: <code>user_id</code>
   */
  public void setUserId(int inUserId)
  {
    // Inputs are accepted only before call(). After that the request has already been built, so
    // the setter throws.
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
   * Returns URFA method output: <code>size_Tp</code><br/>
   * Size of arrays <code>id2[]</code>, <code>type_id2[]</code>, <code>type_name2[]</code>, <code>param2[]</code>, <code>reg_date2[]</code>, <code>slink_id2[]</code>, <code>service_name2[]</code>, <code>password2[]</code>, <code>size_vec_ltp_array1[]</code><br/>
   */
  public int getSizeTp()
  {
    if (invoked)
      return outSizeTp;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>size_vec_ltp</code>
   */
  public int getSizeVecLtp()
  {
    // Reflects only the last outer entry read, or 0 when the outer count was 0. Use
    // getSizeVecLtpArray1 to get each row's length.
    if (invoked)
      return outSizeVecLtp;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>size_vec_ltp_array1[]</code>
   * @return array of size: <b>size_Tp</b>
   */
  public int[] getSizeVecLtpArray1()
  {
    if (invoked)
      return outSizeVecLtpArray1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>id2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public int[][] getId2()
  {
    // Returns the internal jagged array, not a copy.
    if (invoked)
      return outId2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>type_id2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public int[][] getTypeId2()
  {
    if (invoked)
      return outTypeId2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>type_name2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public String[][] getTypeName2()
  {
    if (invoked)
      return outTypeName2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>param2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public String[][] getParam2()
  {
    if (invoked)
      return outParam2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>reg_date2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public int[][] getRegDate2()
  {
    if (invoked)
      return outRegDate2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>slink_id2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public int[][] getSlinkId2()
  {
    if (invoked)
      return outSlinkId2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>service_name2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public String[][] getServiceName2()
  {
    if (invoked)
      return outServiceName2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns URFA method output: <code>password2[]</code>
   * @return array two-dimentional of size: <br/><ul><li/><b>size_Tp</b><br/><li/><b>size_vec_ltp_array1[array_index1]</b></ul><br/>
   */
  public String[][] getPassword2()
  {
    if (invoked)
      return outPassword2;
    else
      throw new IllegalStateException("Didn't invoke");
  }

}
