/*
 * Runs one remote call that takes no input and stores the single int it returns. getCurrencyId()
 * throws IllegalStateException until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSystemCurrency {
  private UrfaManager manager;
  private boolean invoked = false;

  // output variables
  private int outCurrencyId;

  public UrfaGetSystemCurrency(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    // The finally block closes the invocation even if invoke() or the read throws.
    UrfaInvocation invocation = manager.startInvocation(257);
    try {
      // don't need input
      invocation.invoke();
      // don't need output table
      outCurrencyId = invocation.getInt();
    } finally {
      invocation.close();
    }
  }

  // getters for output variables
  public int getCurrencyId() {
    if (invoked)
      return outCurrencyId;
    else
      throw new IllegalStateException("Didn't invoke");
  }

}
