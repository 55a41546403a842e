/*
 * Sends a pair of longs with function code 20494 and reads a counted list of message records into
 * seven parallel arrays. Each record is read as four ints, two strings and a final int. Callers
 * set both times, run call(), and then use the getters; the invoked flag rejects setters after
 * call() starts and getters before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSentMessagesList {
	private UrfaManager manager;
	private boolean invoked = false;
	private long inTimeStart;
	private long inTimeEnd;
	private int outMessageSize;
	private int[] outId1;
	private int[] outSendDate1;
	private int[] outRecieverId1;
	private int[] outRecieverType1;
	private String[] outSubject1;
	private String[] outMime1;
	private int[] outFlag1;

	public UrfaGetSentMessagesList(UrfaManager urfaManager){
		manager = urfaManager;
	}

	public void call() throws UrfaException{
		// Flagged ahead of the request, so if it throws, the setters stay locked and the getters
		// expose only the fields read before the failure.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(20494);
		try{
			// The start time is written before the end time; the server reads them by position.
			// Neither value is range-checked, and an unset one is sent as 0.
			invocation.putLong(inTimeStart);
			invocation.putLong(inTimeEnd);
			invocation.invoke();
			// Drives the allocation of every array and the loop bound; a count of 0 gives empty
			// arrays.
			outMessageSize = invocation.getInt();
			outId1 = new int[outMessageSize];
			outSendDate1 = new int[outMessageSize];
			outRecieverId1 = new int[outMessageSize];
			outRecieverType1 = new int[outMessageSize];
			outSubject1 = new String[outMessageSize];
			outMime1 = new String[outMessageSize];
			outFlag1 = new int[outMessageSize];
			// The reads follow wire order, which differs from the getter order below: the flag is
			// the last value in each record.
			for(int i = 0; i < outMessageSize; i++){
				outId1[i] = invocation.getInt();
				outSendDate1[i] = invocation.getInt();
				outRecieverId1[i] = invocation.getInt();
				outRecieverType1[i] = invocation.getInt();
				outSubject1[i] = invocation.getString();
				outMime1[i] = invocation.getString();
				outFlag1[i] = invocation.getInt();
			}
		}finally{
			// Closes the invocation after success or any exception from the reads.
			invocation.close();
		}
	}

	public void setTimeStart(long timeStart){
		if(!invoked)			inTimeStart = timeStart;
		else throw new IllegalStateException("Already invoked");
	}
	public void setTimeEnd(long timeEnd){
		if(!invoked)			inTimeEnd = timeEnd;
		else throw new IllegalStateException("Already invoked");
	}
	public int getMessageSize(){
		if(invoked)				return outMessageSize;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getId1(){
		if(invoked)				return outId1;
		else throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Although listed second among the getters, this array is filled from the seventh value of
	 * each record.
	 */
	public int[] getFlag1(){
		if(invoked)				return outFlag1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getSendDate1(){
		if(invoked)				return outSendDate1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRecieverId1(){
		if(invoked)				return outRecieverId1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRecieverType1(){
		if(invoked)				return outRecieverType1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public String[] getSubject1(){
		if(invoked)				return outSubject1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public String[] getMime1(){
		if(invoked)				return outMime1;
		else throw new IllegalStateException("Didn't invoke");
	}

}
