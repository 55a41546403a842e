/*
 * Requests the server's registration details, which take no input parameters, and keeps the nine
 * strings of the reply. call() must run before any getter, because each getter otherwise throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetVersionInfo{
  private UrfaManager manager;
	
  private boolean invoked = false;
  private String outName;
  private String outCountry;
  private String outRegion;
  private String outCity;
  private String outAddress;
  private String outEmail;
  private String outTel;
  private String outWeb;
  private String outValidTill;

  public UrfaGetVersionInfo(UrfaManager manager){
    this.manager = manager;
  }

  public void call() throws UrfaException{
    // Setting the flag first means the getters stop throwing even if the invocation fails partway,
    // and they then return whatever was read before the failure.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(20499);
    try{
      // The reply is nine strings in a fixed order, and each getString consumes the next one, so
      // swapping two of these lines swaps the values they receive.
      invocation.invoke();
      outName = invocation.getString();
      outCountry = invocation.getString();
      outRegion = invocation.getString();
      outCity = invocation.getString();
      outAddress = invocation.getString();
      outEmail = invocation.getString();
      outTel = invocation.getString();
      outWeb = invocation.getString();
      outValidTill = invocation.getString();
    }
    finally{
      // Closing in finally releases the invocation whether reading succeeds or throws.
      invocation.close();
    }
  }

  public String getName(){
    if (invoked){
      return outName;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getCountry(){
    if (invoked){
      return outCountry;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getRegion(){
    if (invoked){
      return outRegion;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getCity(){
    if (invoked){
      return outCity;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getAddress(){
    if (invoked){
      return outAddress;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getEmail(){
    if (invoked){
      return outEmail;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getTel(){
    if (invoked){
      return outTel;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getWeb(){
    if (invoked){
      return outWeb;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getValidTill(){
    if (invoked){
      return outValidTill;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

}
