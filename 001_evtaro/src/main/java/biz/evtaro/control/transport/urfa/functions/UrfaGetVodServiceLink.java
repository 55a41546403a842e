/*
 * Looks up one service link by id: the id goes out as one int, and the reply gives four ints
 * followed by a cost coefficient. The setter is accepted only before call() and the getters only
 * after it, both guarded by the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetVodServiceLink{
  private UrfaManager manager;
	
  private boolean invoked = false;
  private int inSlinkId;
  private int outSlinkId;
  private int outApId;
  private int outStartDate;
  private int outExpireDate;
  private double outCostCoef;

  public UrfaGetVodServiceLink(UrfaManager manager){
    // Defaults the coefficient to 1.0. Because getters throw before call(), this default is only
    // seen if call() fails before the coefficient is read.
    outCostCoef = 1.0;
    this.manager = manager;
  }

  public void call() throws UrfaException{
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(17686);
    try{
      invocation.putInt(inSlinkId);
      invocation.invoke();
      outSlinkId = invocation.getInt();
      outApId = invocation.getInt();
      outStartDate = invocation.getInt();
      outExpireDate = invocation.getInt();
      // The coefficient is the last field of the reply, read as a double after the four ints.
      outCostCoef = invocation.getDouble();
    }
    finally{
      invocation.close();
    }
  }

  public void setSlinkId(int inSlinkId){
    if (!invoked){
      this.inSlinkId = inSlinkId;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public int getSlinkId(){
    if (invoked){
      return outSlinkId;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getApId(){
    if (invoked){
      return outApId;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getStartDate(){
    if (invoked){
      return outStartDate;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getExpireDate(){
    if (invoked){
      return outExpireDate;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public double getCostCoef(){
    if (invoked){
      return outCostCoef;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

}
