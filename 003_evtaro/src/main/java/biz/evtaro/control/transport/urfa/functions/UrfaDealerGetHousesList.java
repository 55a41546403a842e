/*
 * Retrieves the list of houses from the remote manager and keeps each field of the reply in its
 * own array, with index i in every array describing the same house. call() reads the count first
 * and allocates all ten arrays at that size. It then reads each house's three ints and seven
 * strings in a fixed order. The invoked flag, set at the start of call(), makes every getter throw
 * IllegalStateException until call() has run. After that, the getters hand back the stored arrays
 * without copying.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetHousesList {
  private UrfaManager manager;
  /**
   * Because this flips before the request is made, a failed call leaves the getters returning
   * field defaults instead of throwing. Those defaults are a zero count and null arrays, or partly
   * filled arrays if reading stopped mid-list.
   */
  private boolean invoked = false;
  
  /*Output data*/
  private int outHousesSize;

  private int[] outHouseId1;

  private int[] outIpZoneId1;

  private int[] outConnectDate1;

  private String[] outPostCode1;

  private String[] outCountry1;

  private String[] outRegion1;

  private String[] outCity1;

  private String[] outStreet1;

  private String[] outNumber1;

  private String[] outBuilding1;
  
  public UrfaDealerGetHousesList(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(0x7000000D);
    try {
      invocation.invoke();
      // The count decides both the array length and the loop bound. A count of 3 gives arrays of
      // length 3 and thirty reads, while 0 gives empty arrays and no further reads.
      outHousesSize = invocation.getInt();
      outHouseId1 = new int[outHousesSize];
      outIpZoneId1 = new int[outHousesSize];
      outConnectDate1 = new int[outHousesSize];
      outPostCode1 = new String[outHousesSize];
      outCountry1 = new String[outHousesSize];
      outRegion1 = new String[outHousesSize];
      outCity1 = new String[outHousesSize];
      outStreet1 = new String[outHousesSize];
      outNumber1 = new String[outHousesSize];
      outBuilding1 = new String[outHousesSize];
      for (int i=0; i < outHousesSize; i++) {
        // The order of these reads must match the reply, with each house taking ten consecutive
        // values. Adding or removing a read shifts the values of this house and every later one
        // into the wrong fields.
        outHouseId1[i] = invocation.getInt();
        outIpZoneId1[i] = invocation.getInt();
        outConnectDate1[i] = invocation.getInt();
        outPostCode1[i] = invocation.getString();
        outCountry1[i] = invocation.getString();
        outRegion1[i] = invocation.getString();
        outCity1[i] = invocation.getString();
        outStreet1[i] = invocation.getString();
        outNumber1[i] = invocation.getString();
        outBuilding1[i] = invocation.getString();
      }
    }
    finally {
      // This runs even when a read throws, so a started invocation is closed on every path.
      invocation.close();
    }
  }

  public int getHousesSize() {
    if (this.invoked)
      return outHousesSize;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getHouseId1() {
    if (this.invoked)
      return outHouseId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getIpZoneId1() {
    if (this.invoked)
      return outIpZoneId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getConnectDate1() {
    if (this.invoked)
      return outConnectDate1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getPostCode1() {
    if (this.invoked)
      return outPostCode1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getCountry1() {
    if (this.invoked)
      return outCountry1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getRegion1() {
    if (this.invoked)
      return outRegion1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getCity1() {
    if (this.invoked)
      return outCity1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getStreet1() {
    if (this.invoked)
      return outStreet1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getNumber1() {
    if (this.invoked)
      return outNumber1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getBuilding1() {
    if (this.invoked)
      return outBuilding1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

}
