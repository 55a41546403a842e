/*
 * Fetches one service's details by id: set the service id, run call(), then read the results
 * through the getters. call() reads fifteen scalar fields, then a count that sizes three parallel
 * arrays filled in a loop, then three more ints after the loop. The trailing ints come after the
 * variable-length list, so they are reached only once exactly count entries have been read. The
 * invoked flag locks setServiceId after call() and unlocks the getters; each throws
 * IllegalStateException otherwise.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetDialupService {
  private UrfaManager manager;
  private boolean     invoked                 = false;
  // input params
  private int         inServiceId;
  // output params
  private int         outSid;
  private String      outServiceName;
  private String      outComment;
  private int         outLinkByDefault;
  private int         outIsDynamic;
  private double      outCost;
  private int         outPmEveryDay;
  private int         outDiscountMethod;
  /**
   * Start and expire values are kept as the raw ints read from the reply; no date conversion
   * happens here.
   */
  private int         outStartDate;
  private int         outExpireDate;
  private String      outPoolName;
  private int         outMaxTimeout;
  private int         outNullServicePrepaid;
  private int         outRadiusSessionsLimit;
  private String      outLoginPrefix;
  /**
   * Length of the three arrays below; index i in each array describes the same entry.
   */
  private int         outCostSize;
  private String      outTrName1[];
  private double      outParam1[];
  private int         outId1[];
  private int         outIsParentId;
  private int         outTariffId;
  private int         outParentId;

  public UrfaDealerGetDialupService (UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation conn = manager.startInvocation(0x70000045);
    try {
      // The service id is the only input and is put before invoke().
      conn.putInt(inServiceId);
      conn.invoke();
      // Scalar fields are read in this fixed order of ints, strings and one double. Changing the
      // order or a type here shifts every later value.
      outSid = conn.getInt();
      outServiceName = conn.getString();
      outComment = conn.getString();
      outLinkByDefault = conn.getInt();
      outIsDynamic = conn.getInt();
      outCost = conn.getDouble();
      outPmEveryDay = conn.getInt();
      outDiscountMethod = conn.getInt();
      outStartDate = conn.getInt();
      outExpireDate = conn.getInt();
      outPoolName = conn.getString();
      outMaxTimeout = conn.getInt();
      outNullServicePrepaid = conn.getInt();
      outRadiusSessionsLimit = conn.getInt();
      outLoginPrefix = conn.getString();
      // The count read here sizes all three arrays. 0 leaves them empty and moves straight to the
      // trailing ints; a negative value throws NegativeArraySizeException.
      outCostSize = conn.getInt();
      outTrName1 = new String[outCostSize];
      outParam1 = new double[outCostSize];
      outId1 = new int[outCostSize];
      for (int i = 0; i < outCostSize; i++) {
        // Each entry reads a string, a double and an int, in that order.
        outTrName1[i] = conn.getString();
        outParam1[i] = conn.getDouble();
        outId1[i] = conn.getInt();
      }
      // These three ints follow the list, so they are read only after the loop has consumed every
      // entry. Example: a count of 2 means six list reads, then these three.
      outIsParentId = conn.getInt();
      outTariffId = conn.getInt();
      outParentId = conn.getInt();
    } finally {
      // Runs on every path, including a failed read.
      conn.close();
    }
  }

  /**
   * Accepted only before call(); after that it throws rather than change an input that has already
   * been sent.
   */
  public void setServiceId(int val) {
    if (!invoked) inServiceId = val;
    else throw new IllegalStateException("Already invoked");
  }

  public int getSid() {
    if (invoked) return outSid;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String getServiceName() {
    if (invoked) return outServiceName;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String getComment() {
    if (invoked) return outComment;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getLinkByDefault() {
    if (invoked) return outLinkByDefault;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getIsDynamic() {
    if (invoked) return outIsDynamic;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double getCost() {
    if (invoked) return outCost;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getPmEveryDay() {
    if (invoked) return outPmEveryDay;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getDiscountMethod() {
    if (invoked) return outDiscountMethod;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getStartDate() {
    if (invoked) return outStartDate;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getExpireDate() {
    if (invoked) return outExpireDate;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String getPoolName() {
    if (invoked) return outPoolName;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getMaxTimeout() {
    if (invoked) return outMaxTimeout;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getNullServicePrepaid() {
    if (invoked) return outNullServicePrepaid;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getRadiusSessionsLimit() {
    if (invoked) return outRadiusSessionsLimit;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String getLoginPrefix() {
    if (invoked) return outLoginPrefix;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getCostSize() {
    if (invoked) return outCostSize;
    else throw new IllegalStateException("Didn't invoke");
  }

  /**
   * Returns the stored array itself, so edits made by the caller are seen by later calls to this
   * getter.
   */
  public String[] getTrName1() {
    if (invoked) return outTrName1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double[] getParam1() {
    if (invoked) return outParam1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int[] getId1() {
    if (invoked) return outId1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getIsParentId() {
    if (invoked) return outIsParentId;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getTariffId() {
    if (invoked) return outTariffId;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int getParentId() {
    if (invoked) return outParentId;
    else throw new IllegalStateException("Didn't invoke");
  }

}
