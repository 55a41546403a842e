/*
 * Closes a session on the server by sending an address, a web session id, a login and a realm, and
 * reads no reply fields. The address is byte-reversed before it is sent, and setters are refused
 * once call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaHotspotClose{
  private UrfaManager manager;
	
  private boolean invoked = false;
  private int inIP;
  private String inWebSessionId;
  private String inLogin;
  private String inRealm;

  public UrfaHotspotClose(UrfaManager manager){
    this.manager = manager;
  }

  /**
   * Swaps the four bytes of an int, so 0x0A000001 becomes 0x0100000A. The unsigned shift keeps
   * sign bits out of the low byte, and the masks clear sign bits brought in by the arithmetic
   * shift.
   */
  private static int reverseInteger(int ival) {
    return (ival >>> 24) |
           ((ival >> 8) & 0xff00) |
           ((ival << 8) & 0xff0000) |
           (ival << 24);
  }

  public void call() throws UrfaException{
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(17158);
    try{
      inLogin = "";
      inRealm = "";
      // inIP is stored as given and reversed only here, so the setter takes the opposite byte
      // order from what goes on the wire.
      invocation.putInt(reverseInteger(inIP));
      invocation.putString(inWebSessionId);
      invocation.putString(inLogin);
      invocation.putString(inRealm);
      invocation.invoke();
    }
    finally{
      invocation.close();
    }
  }

  public void setIP(int inIP){
    if (!invoked){
      this.inIP = inIP;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setWebSessionId(String inWebSessionId){
    if (!invoked){
      this.inWebSessionId = inWebSessionId;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setLogin(String inLogin){
    if (!invoked){
      this.inLogin = inLogin;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setRealm(String inRealm){
    if (!invoked){
      this.inRealm = inRealm;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

}
