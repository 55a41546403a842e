/*
 * Fetches the currency list with no input. call() reads a count, sizes five parallel arrays to it,
 * and fills id, brief name, full name, percent and rate for each currency in that order. The
 * getters throw until call() has run, then return the stored arrays themselves rather than copies.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetCurrencyList {
  private UrfaManager manager;
  private boolean     invoked                     = false;
  // output params
  private int         outCurrencySize;
  private int         outId1[];
  private String      outCurrencyBriefName1[];
  private String      outCurrencyFullName1[];
  private double      outPercent1[];
  private double      outRates1[];

  public UrfaDealerGetCurrencyList (UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation conn = manager.startInvocation(0x7000003e);
    try {
      conn.invoke();
      // A count of 0 gives empty arrays. A negative count makes allocation throw
      // NegativeArraySizeException before any currency is read.
      outCurrencySize = conn.getInt();
      outId1 = new int[outCurrencySize];
      outCurrencyBriefName1 = new String[outCurrencySize];
      outCurrencyFullName1 = new String[outCurrencySize];
      outPercent1 = new double[outCurrencySize];
      outRates1 = new double[outCurrencySize];
      for (int i = 0; i < outCurrencySize; i++) {
        // For each currency the reads go int, string, string, double, double, and index i of every
        // array refers to the same currency.
        outId1[i] = conn.getInt();
        outCurrencyBriefName1[i] = conn.getString();
        outCurrencyFullName1[i] = conn.getString();
        outPercent1[i] = conn.getDouble();
        outRates1[i] = conn.getDouble();
      }
    } finally {
      // Closed on success and on failure alike.
      conn.close();
    }
  }

  public int getCurrencySize() {
    if (invoked) return outCurrencySize;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int[] getId1() {
    if (invoked) return outId1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getCurrencyBriefName1() {
    if (invoked) return outCurrencyBriefName1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getCurrencyFullName1() {
    if (invoked) return outCurrencyFullName1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double[] getPercent1() {
    if (invoked) return outPercent1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public double[] getRates1() {
    if (invoked) return outRates1;
    else throw new IllegalStateException("Didn't invoke");
  }

}
