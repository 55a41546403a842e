/*
 * Wraps one remote request that adds cards to a pool. The caller sets inputs through the setters,
 * runs call() once, then reads the returned counts with getCount1(). call() opens an invocation
 * from the shared UrfaManager, writes ten numeric parameters, invokes, reads back an array sized
 * by the requested size, and closes the invocation in finally. The invoked flag enforces that
 * order: setters throw once call() has started, and getCount1() throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCardPoolAdd {
	private UrfaManager manager;
	/**
	 * Raised at the start of call(), before the request can fail, so a failed call still locks the
	 * setters and lets getCount1() return null or a partly filled array.
	 */
	private boolean invoked = false;
	private int inPoolId;
	private int inSecSize;
	private int inDelay;
	private int inSize;
	private String inSecret;
	private double inBalance;
	private int inCurrency;
	private int inExpire;
	private int inDays;
	private int inServiceId;
	private int inRandom;
	private int[] outCount1;
	public UrfaCardPoolAdd(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x4203);
		try {
			invocation.putInt(inPoolId);
			invocation.putInt(inSecSize);
			invocation.putInt(inDelay);
			invocation.putInt(inSize);
			invocation.putDouble(inBalance);
			invocation.putInt(inCurrency);
			invocation.putInt(inExpire);
			invocation.putInt(inDays);
			invocation.putInt(inServiceId);
			invocation.putInt(inRandom);
			invocation.invoke();
			// The array length comes from inSize as set before the call; zero gives an empty array
			// and no reads, and a negative size makes this allocation throw
			// NegativeArraySizeException.
			outCount1 = new int[inSize];
			// Reading stops early once a running total of the returned values reaches inSize; the
			// total starts at 1 when inRandom is 2. Example: inSize 5, inRandom 0, replies 2 then
			// 3 give a total of 5, so only two values are read and slots 2 to 4 stay 0.
			int i = inRandom == 2 ? 1 : 0;
			for(int ii = 0; ii < inSize; ++ii) {
				outCount1[ii] = invocation.getInt();
				i += outCount1[ii];
				if(i >= inSize) break;
			}
		} finally {
			invocation.close();
		}
	}
	public void setPoolId(int inPoolId) {
		if(!invoked) this.inPoolId = inPoolId; else throw new IllegalStateException("Already invoked");
	}
	public void setSecSize(int inSecSize) {
		if(!invoked) this.inSecSize = inSecSize; else throw new IllegalStateException("Already invoked");
	}
	public void setDelay(int inDelay) {
		if(!invoked) this.inDelay = inDelay; else throw new IllegalStateException("Already invoked");
	}
	public void setSize(int inSize) {
		if(!invoked) this.inSize = inSize; else throw new IllegalStateException("Already invoked");
	}
	public void setSecret(String inSecret) {
		if(!invoked) this.inSecret = inSecret; else throw new IllegalStateException("Already invoked");
	}
	public void setBalance(double inBalance) {
		if(!invoked) this.inBalance = inBalance; else throw new IllegalStateException("Already invoked");
	}
	public void setCurrency(int inCurrency) {
		if(!invoked) this.inCurrency = inCurrency; else throw new IllegalStateException("Already invoked");
	}
	public void setExpire(int inExpire) {
		if(!invoked) this.inExpire = inExpire; else throw new IllegalStateException("Already invoked");
	}
	public void setDays(int inDays) {
		if(!invoked) this.inDays = inDays; else throw new IllegalStateException("Already invoked");
	}
	public void setServiceId(int inServiceId) {
		if(!invoked) this.inServiceId = inServiceId; else throw new IllegalStateException("Already invoked");
	}
	public void setRandom(int inRandom) {
		if(!invoked) this.inRandom = inRandom; else throw new IllegalStateException("Already invoked");
	}
	public int[] getCount1() {
		if(invoked) return outCount1; else throw new IllegalStateException("Didn't invoke");
	}
}
