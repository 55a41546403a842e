/*
 * Sends one int through an UrfaInvocation opened with function code 8452, then reads back two
 * strings, a double and nine ints into output fields. Each instance handles one request in a fixed
 * order: set the input with setSid, run call(), then read the results through the getters. The
 * invoked flag shared by every member enforces that order, so setters throw once call() has
 * started and getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPeriodicService {
	private UrfaManager manager;
	/**
	 * Becomes true at the start of call() and is never reset, so an instance cannot be set up
	 * again after its request.
	 */
	private boolean invoked = false;
	private int inSid;
	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private double outCost;
	private int outPmEveryDay;
	private int outDiscountMethod;
	private int outStartDate;
	private int outExpireDate;
	private int outParam;
	private int outTariffId;
	private int outParentId;

	public UrfaGetPeriodicService(UrfaManager urfaManager){
		manager = urfaManager;
	}

	public void call() throws UrfaException{
		// Set before anything is sent, so if startInvocation or invoke throws, setters still
		// refuse input and getters return only the fields filled before the failure, with null or
		// zero for the rest.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8452);
		try{
			invocation.putInt(inSid);
			// The reads below must match the reply's field order and types exactly; swapping two
			// of them or reading the double as an int shifts every later value.
			invocation.invoke();
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outCost = invocation.getDouble();
			outPmEveryDay = invocation.getInt();
			outDiscountMethod = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outParam = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}finally{
			// Closes the invocation whether the reads succeed or throw, once startInvocation has
			// returned one.
			invocation.close();
		}
	}

	public void setSid(int sid){
		// If setSid is never called, inSid keeps its default of 0 and call() sends that.
		if(!invoked)			inSid = sid;
		else throw new IllegalStateException("Already invoked");
	}
	public String getServiceName(){
		if(invoked)				return outServiceName;
		else throw new IllegalStateException("Didn't invoke");
	}
	public String getComment(){
		if(invoked)				return outComment;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getLinkByDefault(){
		if(invoked)				return outLinkByDefault;
		else throw new IllegalStateException("Didn't invoke");
	}
	public double getCost(){
		if(invoked)				return outCost;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getPmEveryDay(){
		if(invoked)				return outPmEveryDay;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getDiscountMethod(){
		if(invoked)				return outDiscountMethod;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getStartDate(){
		if(invoked)				return outStartDate;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getExpireDate(){
		if(invoked)				return outExpireDate;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getParam(){
		if(invoked)				return outParam;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffId(){
		if(invoked)				return outTariffId;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getParentId(){
		if(invoked)				return outParentId;
		else throw new IllegalStateException("Didn't invoke");
	}

}
