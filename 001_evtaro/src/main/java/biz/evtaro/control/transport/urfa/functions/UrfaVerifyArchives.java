/*
 * Runs a remote call that takes no arguments and keeps its single int reply, which is available
 * through getResult() only after call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaVerifyArchives {
  private UrfaManager manager;
  private boolean invoked = false;

  private int outResult;

  public UrfaVerifyArchives(UrfaManager manager)
  {
    this.manager = manager;
  }

  public void call()
    throws UrfaException
  {
    this.invoked = true;
    // 252 selects the remote function, and the finally block below closes the invocation even if
    // invoke() or getInt() throws.
    UrfaInvocation invocation = this.manager.startInvocation(252);

    try {
      invocation.invoke();
      this.outResult = invocation.getInt();
    }
    finally {
      invocation.close();
    }
  }

  public int getResult()
  {
    if (this.invoked) {
      return this.outResult;
    }
    throw new IllegalStateException("Didn't invoke");
  }
}
