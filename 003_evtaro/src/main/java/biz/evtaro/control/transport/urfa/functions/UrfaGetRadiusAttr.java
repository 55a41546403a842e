/*
 * Sends two ints with function code 65793 and reads a counted list of records, each holding three
 * ints followed by a value whose type depends on the third int. The records fill five parallel
 * arrays, each sized by the count. Setters for both inputs work only before call(), and getters
 * only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRadiusAttr {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSid;
	private int inSt;
	private int outRadiusDataSize;
	private int[] outVendor1;
	private int[] outAttr1;
	private int[] outParam11;
	private int[] outValNum1;
	private String[] outValStr1;

	public UrfaGetRadiusAttr(UrfaManager urfaManager){
		manager = urfaManager;
	}

	public void call() throws UrfaException{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(65793);
		try{
			// The sid goes out before the st; the reply depends on this argument order.
			invocation.putInt(inSid);
			invocation.putInt(inSt);
			invocation.invoke();
			outRadiusDataSize = invocation.getInt();
			outVendor1 = new int[outRadiusDataSize];
			outAttr1 = new int[outRadiusDataSize];
			outParam11 = new int[outRadiusDataSize];
			outValNum1 = new int[outRadiusDataSize];
			outValStr1 = new String[outRadiusDataSize];
			// For a record whose third int is 1, a string is read into outValStr1 and outValNum1
			// is set to 0. For 0 or 2, an int is read into outValNum1 and outValStr1 is set to an
			// empty string.
			for(int i = 0; i < outRadiusDataSize; i++){
				outVendor1[i] = invocation.getInt();
				outAttr1[i] = invocation.getInt();
				outParam11[i] = invocation.getInt();
				// If the tag is anything other than 0, 1 or 2, none of the three branches runs: no
				// value is read for that record, its outValNum1 entry stays 0 and its outValStr1
				// entry stays null.
				if(outParam11[i] == 0){
					outValNum1[i] = invocation.getInt();
					outValStr1[i] = "";
				}
				if(outParam11[i] == 1){
					outValStr1[i] = invocation.getString();
					outValNum1[i] = 0;
				}
				if(outParam11[i] == 2){
					outValNum1[i] = invocation.getInt();
					outValStr1[i] = "";
				}
			}
		}finally{
			invocation.close();
		}
	}

	public void setSid(int sid){
		if(!invoked)			inSid = sid;
		else throw new IllegalStateException("Already invoked");
	}
	public void setSt(int st){
		if(!invoked)			inSt = st;
		else throw new IllegalStateException("Already invoked");
	}
	public int getRadiusDataSize(){
		if(invoked)				return outRadiusDataSize;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getVendor1(){
		if(invoked)				return outVendor1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getAttr1(){
		if(invoked)				return outAttr1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getParam11(){
		if(invoked)				return outParam11;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getValNum1(){
		if(invoked)				return outValNum1;
		else throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Entries are the empty string for numeric records and null only for records with an unmatched
	 * tag.
	 */
	public String[] getValStr1(){
		if(invoked)				return outValStr1;
		else throw new IllegalStateException("Didn't invoke");
	}

}
