/*
 * Fetches the contact list for one dealer id: call() sends the id, then reads a count and that
 * many records, each spread across nine parallel arrays at the same index. All arrays are created
 * with the count before any record is read, so they share one length and index i of each describes
 * the same record. The invoked flag allows setters only before call() and getters only after it.
 * Once opened, the invocation is closed in finally whether reading succeeds or throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerContacts {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inDealerId;
	//OUT
	private int outSize;
	private int[] outId1;
	private String[] outPerson1;
	private String[] outDescr1;
	private String[] outContact1;
	private String[] outEmail1;
	private int[] outEmailNotify1;
	private String[] outShortName1;
	private String[] outBirthday1;
	private int[] outIdExecMan1;
	
	public UrfaGetDealerContacts(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// The flag is set before the request is sent, so after a failed call the setters stay
		// locked and the getters return whatever was read up to the failure, which may be null.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x12011);
		try {
			invocation.putInt(inDealerId);
			
			invocation.invoke();
			
			// A count of 0 leaves all arrays empty and skips the loop. A negative count makes the
			// array creation throw NegativeArraySizeException, and the finally block still closes
			// the invocation.
			outSize = invocation.getInt();
			outId1 = new int[outSize];
			outPerson1 = new String[outSize];
			outDescr1 = new String[outSize];
			outContact1 = new String[outSize];
			outEmail1 = new String[outSize];
			outEmailNotify1 = new int[outSize];
			outShortName1 = new String[outSize];
			outBirthday1 = new String[outSize];
			outIdExecMan1 = new int[outSize];
			// Each record in the reply holds an int, four strings, an int, two strings and an int.
			// Each get takes the next value, so these reads must stay in this order.
			for(int i = 0; i < outSize; i++){
				outId1[i] = invocation.getInt();
				outPerson1[i] = invocation.getString();
				outDescr1[i] = invocation.getString();
				outContact1[i] = invocation.getString();
				outEmail1[i] = invocation.getString();
				outEmailNotify1[i] = invocation.getInt();
				outShortName1[i] = invocation.getString();
				outBirthday1[i] = invocation.getString();
				outIdExecMan1[i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	
	public void setDealerId(int inDealerId){
		if(!this.invoked){
			this.inDealerId = inDealerId;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public int getSize(){
		if(this.invoked){
			return outSize;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getId1(){
		if(this.invoked){
			return outId1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getPerson1(){
		if(this.invoked){
			return outPerson1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getDescr1(){
		if(this.invoked){
			return outDescr1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getContact1(){
		if(this.invoked){
			return outContact1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getEmail1(){
		if(this.invoked){
			return outEmail1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getEmailNotify1(){
		if(this.invoked){
			return outEmailNotify1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getShortName1(){
		if(this.invoked){
			return outShortName1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getBirthday1(){
		if(this.invoked){
			return outBirthday1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getIdExecMan1(){
		if(this.invoked){
			return outIdExecMan1;
		} else throw new IllegalStateException("Didn't invoke");
	}
}
