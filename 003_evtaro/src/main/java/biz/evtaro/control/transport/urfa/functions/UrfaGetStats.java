/*
 * Asks for one set of counters under a literal function code. setType chooses which set, and
 * call() sends it and reads seven ints in a fixed order: status, then uptime, events and errors,
 * each followed by its "last" companion. The setter throws after call() and the getters throw
 * before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetStats {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Sent as 0 when setType is not called before call().
	 */
	private int inType;
	private int outStatus;
	private int outUptime;
	private int outUptimeLast;
	private int outEvents;
	private int outEventsLast;
	private int outErrors;
	private int outErrorsLast;
	
	public UrfaGetStats(UrfaManager manager){
		this.manager = manager;
	}
	
	public void call() throws UrfaException{
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation((int)71);
		try{
			invocation.putInt(inType);
			invocation.invoke();
			// These seven reads must stay in this order, because each getInt takes the next value
			// from the reply and the fields are assigned purely by position.
			outStatus = invocation.getInt();
			outUptime = invocation.getInt();
			outUptimeLast = invocation.getInt();
			outEvents = invocation.getInt();
			outEventsLast = invocation.getInt();
			outErrors = invocation.getInt();
			outErrorsLast = invocation.getInt();
		}finally{
			invocation.close();
		}
	}
	
	public void setType(int inType){
		if(!invoked)
		{
			this.inType = inType;
		}else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public int getStatus()
	{
		if(invoked)
		{
			return outStatus;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getUptime(){
		if(invoked){
			return outUptime;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getUptimeLast(){
		if(invoked){
			return outUptimeLast;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getEvents(){
		if(invoked){
			return outEvents;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getEventsLast(){
		if(invoked){
			return outEventsLast;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getErrors(){
		if(invoked){
			return outErrors;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getErrorsLast(){
		if(invoked){
			return outErrorsLast;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
