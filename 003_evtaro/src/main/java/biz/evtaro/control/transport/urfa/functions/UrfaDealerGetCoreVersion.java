/*
 * Runs one invocation with no input and stores the single string it returns. getVersionString()
 * hands that string back once call() has run and throws before then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetCoreVersion {
  private UrfaManager manager;
  private boolean     invoked           = false;
  // output params
  private String      outVersionString;

  public UrfaDealerGetCoreVersion (UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    // Set before the request, so a failed call() still unlocks the getter, which then returns
    // null.
    invoked = true;
    UrfaInvocation conn = manager.startInvocation(0x70000047);
    try {
      conn.invoke();
      outVersionString = conn.getString();
    } finally {
      conn.close();
    }
  }

  public String getVersionString() {
    if (invoked) return outVersionString;
    else throw new IllegalStateException("Didn't invoke");
  }

}
