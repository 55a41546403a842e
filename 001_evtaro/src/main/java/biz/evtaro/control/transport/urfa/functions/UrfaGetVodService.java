/*
 * Loads one service record by its id: the id is sent as a single int, and the reply fills fourteen
 * fields. Callers set the id, run call() once and then read the results. The invoked flag makes
 * the setter throw after the call and each getter throw before it. Reads follow the reply's fixed
 * order of ints and strings, with a double for the cost and a long for the media group, so each
 * getter returns what its position in the stream held.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetVodService{
  private UrfaManager manager;
	
  private boolean invoked = false;
  /**
   * This is the only request value; if setServiceId is never called, 0 is sent.
   */
  private int inServiceId;
  private int outServiceId;
  private int outParentId;
  private int outTariffId;
  private String outServiceName;
  private String outComment;
  private int outLinkByDefault;
  private int outIsDynamic;
  private int outContractType;
  private double outCost;
  private int outDuration;
  private int outTvType;
  private int outMediaContent;
  private long outMediaGroup;
  private String outCustomData;

  public UrfaGetVodService(UrfaManager manager){
    this.manager = manager;
  }

  public void call() throws UrfaException{
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(17714);
    try{
      invocation.putInt(inServiceId);
      invocation.invoke();
      // The echoed id is stored apart from inServiceId, so getServiceId returns the server's
      // value, not the one passed to the setter.
      outServiceId = invocation.getInt();
      outParentId = invocation.getInt();
      outTariffId = invocation.getInt();
      outServiceName = invocation.getString();
      outComment = invocation.getString();
      outLinkByDefault = invocation.getInt();
      outIsDynamic = invocation.getInt();
      outContractType = invocation.getInt();
      // Each read must use the type the reply holds at that position, so this double and the long
      // below must keep their getters when fields are added or moved.
      outCost = invocation.getDouble();
      outDuration = invocation.getInt();
      outTvType = invocation.getInt();
      outMediaContent = invocation.getInt();
      // This is the only 64-bit field; it is held in a long and returned as one by getMediaGroup.
      outMediaGroup = invocation.getLong();
      outCustomData = invocation.getString();
    }
    finally{
      // Released in finally, so a read failure still closes the invocation, and outputs read
      // before the failure stay set.
      invocation.close();
    }
  }

  /**
   * Must be called before call(); afterwards the id has already been sent, and this throws.
   */
  public void setServiceId(int inServiceId){
    if (!invoked){
      this.inServiceId = inServiceId;
    }
    else{
      throw new IllegalStateException("Already invoked");
    }
  }

  public int getServiceId(){
    if (invoked){
      return outServiceId;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getParentId(){
    if (invoked){
      return outParentId;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getTariffId(){
    if (invoked){
      return outTariffId;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getServiceName(){
    if (invoked){
      return outServiceName;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getComment(){
    if (invoked){
      return outComment;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getLinkByDefault(){
    if (invoked){
      return outLinkByDefault;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getIsDynamic(){
    if (invoked){
      return outIsDynamic;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getContractType(){
    if (invoked){
      return outContractType;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  /**
   * Valid only after call(); before that it throws rather than returning the 0.0 default.
   */
  public double getCost(){
    if (invoked){
      return outCost;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getDuration(){
    if (invoked){
      return outDuration;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getTvType(){
    if (invoked){
      return outTvType;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public int getMediaContent(){
    if (invoked){
      return outMediaContent;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public long getMediaGroup(){
    if (invoked){
      return outMediaGroup;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

  public String getCustomData(){
    if (invoked){
      return outCustomData;
    }
    else{
      throw new IllegalStateException("Didn't invoke");
    }
  }

}
