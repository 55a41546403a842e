/*
 * Sends one operation on a group and reads back an error code and a message. The request holds the
 * group id and the operation code, plus the two Tpid values only for operation codes 4 and 5, so
 * the request's length depends on the operation. call() does not throw on a non-zero error code;
 * callers must read getErrorCode and getErrorMsg afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGroupOp{
  private UrfaManager manager;
	
  private boolean invoked = false;
  private int inGroupId;
  private int inGroupOp;
  private int inTpidFrom;
  private int inTpidTo;
  private int inRecalcType;
  private int outErrorCode;
  private String outErrorMsg;

  public UrfaGroupOp(UrfaManager manager){
    this.manager = manager;
  }

  public void call() throws UrfaException{
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(9229);
    try{
      invocation.putInt(inGroupId);
      invocation.putInt(inGroupOp);
      // For any other operation code the Tpid values are not sent, even if their setters were
      // called. For example, op 3 sends two ints and op 4 sends four.
      if (inGroupOp == 4 || inGroupOp == 5){
        invocation.putInt(inTpidFrom);
        invocation.putInt(inTpidTo);
      }
      invocation.invoke();
      // The reply has the same shape for every operation: an int code followed by a message
      // string.
      outErrorCode = invocation.getInt();
      outErrorMsg = invocation.getString();
    }
    finally{
      invocation.close();
    }
  }

  public void setGroupId(int inGroupId){
    if (!invoked){
      this.inGroupId = inGroupId;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setGroupOp(int inGroupOp){
    if (!invoked){
      this.inGroupOp = inGroupOp;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setTpidFrom(int inTpidFrom){
    if (!invoked){
      this.inTpidFrom = inTpidFrom;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setTpidTo(int inTpidTo){
    if (!invoked){
      this.inTpidTo = inTpidTo;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setRecalcType(int inRecalcType){
    if (!invoked){
      this.inRecalcType = inRecalcType;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public int getErrorCode(){
    if (invoked){
      return outErrorCode;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getErrorMsg(){
    if (invoked){
      return outErrorMsg;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

}
