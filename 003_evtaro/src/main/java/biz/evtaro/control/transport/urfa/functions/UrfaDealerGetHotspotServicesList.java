/*
 * Retrieves the list of hotspot services from the remote manager and stores it as parallel arrays
 * indexed by position. call() reads a count and sizes the arrays from it. For each entry it reads
 * an id and, unless the id is the sentinel 0xFFFFFFFF, three more values; sentinel entries get an
 * empty name and comment and a type of 0. The getters throw until call() has set the invoked flag,
 * and they return the stored arrays themselves, so changes made by a caller show up in later
 * reads.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetHotspotServicesList {
  private UrfaManager manager;
  private boolean invoked = false;
  
  /*Output data*/
  private int outServicesSize;
  private int[] outServiceId1;
  /**
   * Holds the id of the entry read last. After a full loop it is the final entry's id, and with a
   * count of 0 it keeps its default of 0.
   */
  private int outServiceIdTmp;
  private String[] outServiceName1;
  private int[] outServiceType1;
  private String[] outComment1;
  
  
  public UrfaDealerGetHotspotServicesList(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(0x70000022);
    try {
      invocation.invoke();
      outServicesSize = invocation.getInt();
      // A negative count makes these allocations throw NegativeArraySizeException before any entry
      // is read.
      outServiceId1 = new int[outServicesSize];
      outServiceName1 = new String[outServicesSize];
      outServiceType1 = new int[outServicesSize];
      outComment1 = new String[outServicesSize];
      outServiceName1 = new String[outServicesSize];
      outServiceType1 = new int[outServicesSize];
      outComment1 = new String[outServicesSize];
      for (int i=0; i < outServicesSize; i++) {
        outServiceId1[i] = invocation.getInt();
        outServiceIdTmp = outServiceId1[i];
        if(outServiceIdTmp != 0xFFFFFFFF) {
        outServiceName1[i] = invocation.getString();
        outServiceType1[i] = invocation.getInt();
        outComment1[i] = invocation.getString();
        }
        if(outServiceIdTmp == 0xFFFFFFFF) {
        outServiceName1[i] = "";
        outServiceType1[i] = 0;
        outComment1[i] = "";
        }
      }
    }
    finally {
      invocation.close();
    }
  }

  public int getServicesSize() {
    if (this.invoked)
      return outServicesSize;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getServiceId1() {
    if (this.invoked)
      return outServiceId1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int getServiceIdTmp() {
    if (this.invoked)
      return outServiceIdTmp;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getServiceName1() {
    if (this.invoked)
      return outServiceName1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public int[] getServiceType1() {
    if (this.invoked)
      return outServiceType1;
    else
      throw new IllegalStateException("Didn't invoke");
  }

  public String[] getComment1() {
    if (this.invoked)
      return outComment1;
    else
      throw new IllegalStateException("Didn't invoke");
  }
}
