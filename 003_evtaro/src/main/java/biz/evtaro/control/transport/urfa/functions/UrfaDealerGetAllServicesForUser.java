/*
 * Fetches the services linked to one account: set the account id, run call(), then read parallel
 * arrays through the getters. call() reads a count, sizes seven arrays to it, and fills one slot
 * per index from the reply. A service id of -1 marks an entry with no further fields; its slot in
 * every array gets -1, -1.0 or an empty string. The setter works only before call() and the
 * getters only after it, guarded by the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetAllServicesForUser {
  private UrfaManager manager;
  private boolean     invoked                 = false;
  // input params
  private int         inAccountId;
  // output params
  private int         outSlinkIdCount;
  /**
   * Holds the id read for the last loop entry only, so getServiceId() returns the final entry's
   * id, or 0 when the count is 0.
   */
  private int         outServiceId;
  /**
   * Each array below is indexed by entry position, so index i in every array describes the same
   * service.
   */
  private int         outServiceIdArray1[];
  private int         outServiceTypeArray1[];
  private String      outServiceNameArray1[];
  private String      outTariffNameArray1[];
  private double      outServiceCostArray1[];
  private int         outSlinkIdArray1[];
  private int         outDiscountPeriodIdArray1[];

  public UrfaDealerGetAllServicesForUser (UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation conn = manager.startInvocation(0x70000029);
    try {
      conn.putInt(inAccountId);
      conn.invoke();
      // The count sizes all arrays. 0 leaves them empty and skips the loop; a negative value makes
      // allocation throw NegativeArraySizeException before any entry is read.
      outSlinkIdCount = conn.getInt();
      outServiceIdArray1 = new int[outSlinkIdCount];
      outServiceTypeArray1 = new int[outSlinkIdCount];
      outServiceNameArray1 = new String[outSlinkIdCount];
      outTariffNameArray1 = new String[outSlinkIdCount];
      outServiceCostArray1 = new double[outSlinkIdCount];
      outSlinkIdArray1 = new int[outSlinkIdCount];
      outDiscountPeriodIdArray1 = new int[outSlinkIdCount];
      outServiceIdArray1 = new int[outSlinkIdCount];
      outServiceTypeArray1 = new int[outSlinkIdCount];
      outServiceNameArray1 = new String[outSlinkIdCount];
      outTariffNameArray1 = new String[outSlinkIdCount];
      outServiceCostArray1 = new double[outSlinkIdCount];
      outSlinkIdArray1 = new int[outSlinkIdCount];
      outDiscountPeriodIdArray1 = new int[outSlinkIdCount];
      // Each pass reads the id first, and the id decides whether six more fields follow in the
      // reply.
      for (int i = 0; i < outSlinkIdCount; i++) {
        outServiceId = conn.getInt();
        // For a real entry, the remaining fields are read in this fixed order: type, service name,
        // tariff name, cost, slink id, discount period id.
        if (outServiceId != -1) {
          outServiceIdArray1[i] = outServiceId;
          outServiceTypeArray1[i] = conn.getInt();
          outServiceNameArray1[i] = conn.getString();
          outTariffNameArray1[i] = conn.getString();
          outServiceCostArray1[i] = conn.getDouble();
          outSlinkIdArray1[i] = conn.getInt();
          outDiscountPeriodIdArray1[i] = conn.getInt();
        }
        // A -1 id reads nothing more; placeholders fill the slot so no string array keeps a null.
        // Example: count 2 with ids 5 and -1 gives service ids {5, -1}, costs {read cost, -1.0}
        // and tariff names {read name, ""}.
        if (outServiceId == -1) {
          outServiceIdArray1[i] = -1;
          outServiceTypeArray1[i] = -1;
          outServiceNameArray1[i] = "";
          outTariffNameArray1[i] = "";
          outServiceCostArray1[i] = -1.0;
          outSlinkIdArray1[i] = -1;
          outDiscountPeriodIdArray1[i] = -1;
        }
      }
    } finally {
      conn.close();
    }
  }

  public void setAccountId(int val) {
    if (!invoked) inAccountId = val;
    else throw new IllegalStateException("Already invoked");
  }

  public int getSlinkIdCount() {
    if (invoked) return outSlinkIdCount;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getServiceId() {
    if (invoked) return outServiceId;
    else throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns the stored array itself, not a copy, so changes made by the caller show up in later
   * calls to this getter.
   */
  public int[] getServiceIdArray1() {
    if (invoked) return outServiceIdArray1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int[] getServiceTypeArray1() {
    if (invoked) return outServiceTypeArray1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getServiceNameArray1() {
    if (invoked) return outServiceNameArray1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getTariffNameArray1() {
    if (invoked) return outTariffNameArray1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double[] getServiceCostArray1() {
    if (invoked) return outServiceCostArray1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int[] getSlinkIdArray1() {
    if (invoked) return outSlinkIdArray1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int[] getDiscountPeriodIdArray1() {
    if (invoked) return outDiscountPeriodIdArray1;
    else throw new IllegalStateException("Didn't invoke");
  }

}
