/*
 * Sends one user id to a remote call and stores the single login string it returns. Set the id
 * with setUserId() before call(). Afterwards the setter throws IllegalStateException and
 * getLogin() returns the result.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSysuserName {
  private UrfaManager manager;
  private boolean invoked = false;
  // input
  private int inUserId;

  // output variables
  private String outLogin;

  public UrfaGetSysuserName(UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(17416);
    try {
      // input
      invocation.putInt(inUserId);
      // call
      invocation.invoke();
      // output 1
      outLogin = invocation.getString();
    } finally {
      invocation.close();
    }
  }

  // setter for input variables
  public void setUserId(int val) {
    // Rejects changes once call() has started. The id is only read when call() puts it into the
    // invocation, so a later change would have no effect.
    if (invoked)
      throw new IllegalStateException("Already invoked");
    this.inUserId = val;
  }

  // getters for output variables
  public String getLogin() {
    if (invoked)
      return outLogin;
    else
      throw new IllegalStateException("Didn't invoke");
  }
}
