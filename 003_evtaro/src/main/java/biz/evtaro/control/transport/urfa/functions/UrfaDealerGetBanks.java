/*
 * Fetches the full bank list with no input. call() invokes, reads a count, then reads id, Bic,
 * name, city and Kschet for each bank into five parallel arrays of that length. The getters throw
 * IllegalStateException until call() has run, then return the stored values.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetBanks {
  private UrfaManager manager;
  private boolean     invoked           = false;
  // output params
  private int         outBanksSize;
  private int         outId1[];
  private String      outBic1[];
  private String      outName1[];
  private String      outCity1[];
  private String      outKschet1[];

  public UrfaDealerGetBanks (UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation conn = manager.startInvocation(0x7000000e);
    try {
      conn.invoke();
      // The count comes first and sets the length of all five arrays. 0 gives empty arrays, and
      // the loop then reads nothing more.
      outBanksSize = conn.getInt();
      outId1 = new int[outBanksSize];
      outBic1 = new String[outBanksSize];
      outName1 = new String[outBanksSize];
      outCity1 = new String[outBanksSize];
      outKschet1 = new String[outBanksSize];
      for (int i = 0; i < outBanksSize; i++) {
        // The fields of one bank are read in this order, so index i in every array is the same
        // bank.
        outId1[i] = conn.getInt();
        outBic1[i] = conn.getString();
        outName1[i] = conn.getString();
        outCity1[i] = conn.getString();
        outKschet1[i] = conn.getString();
      }
    } finally {
      // Closes the connection even if a read throws.
      conn.close();
    }
  }

  public int getBanksSize() {
    if (invoked) return outBanksSize;
    else throw new IllegalStateException("Didn't invoke");
  }

  public int[] getId1() {
    if (invoked) return outId1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getBic1() {
    if (invoked) return outBic1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getName1() {
    if (invoked) return outName1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getCity1() {
    if (invoked) return outCity1;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String[] getKschet1() {
    if (invoked) return outKschet1;
    else throw new IllegalStateException("Didn't invoke");
  }

}
