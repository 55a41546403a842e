/*
 * Reads the core's time as an int and a time zone name as a string, from an invocation that takes
 * no input. The getters throw IllegalStateException until call() has set the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetCoreTime {
  private UrfaManager manager;
  private boolean     invoked           = false;
  // output params
  private int         outTime;
  private String      outTzname;

  public UrfaDealerGetCoreTime (UrfaManager manager) {
    this.manager = manager;
  }

  public void call() throws UrfaException {
    invoked = true;
    UrfaInvocation conn = manager.startInvocation(0x70000046);
    try {
      conn.invoke();
      // The int is read before the string. Swapping these reads would mismatch the reply.
      outTime = conn.getInt();
      outTzname = conn.getString();
    } finally {
      conn.close();
    }
  }

  public int getTime() {
    if (invoked) return outTime;
    else throw new IllegalStateException("Didn't invoke");
  }

  public String getTzname() {
    if (invoked) return outTzname;
    else throw new IllegalStateException("Didn't invoke");
  }

}
