/*
 * Sends one remote procedure request that edits an IP pool by id, name, network address and mask,
 * then closes the invocation; nothing is read back. Inputs come from guarded setters, which refuse
 * changes once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaEditIppool {

  private UrfaManager manager;
  private boolean invoked = false;

  public UrfaEditIppool(UrfaManager manager) {
    this.manager = manager;
  }

  //IN
  private int inId;
  private String inName;
  private InetAddress inAddress;
  private int inMask;

  public void call() throws UrfaException {
    // Set first, so the setters stay locked even if the request fails.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(4201);
    try {
      invocation.putInt(inId);
      invocation.putString(inName);
      invocation.putIpAddress(inAddress);
      invocation.putInt(inMask);
      // No reply is read; finishing without an exception is the only sign of success.
      invocation.invoke();
    } finally {
      invocation.close();
    }
  }

  public void setId(int inId) {
    if (!invoked) {
      this.inId = inId;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setName(String inName) {
    if (!invoked) {
      this.inName = inName;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setAddress(InetAddress inAddress) {
    if (!invoked) {
      this.inAddress = inAddress;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setMask(int inMask) {
    if (!invoked) {
      this.inMask = inMask;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }
}
