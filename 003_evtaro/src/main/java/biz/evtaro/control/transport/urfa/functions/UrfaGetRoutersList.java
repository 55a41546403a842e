/*
 * Opens an UrfaInvocation with function code 20482, sends no arguments, and reads a count followed
 * by that many router records. Each record holds two ints, four strings and one more int, spread
 * across seven parallel arrays indexed by record position. The invoked flag makes each getter
 * throw until call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRoutersList {
	private UrfaManager manager;
	private boolean invoked = false;
	private int outRoutersSize;
	private int[] outRouterId1;
	private int[] outRouterType1;
	private String[] outRouterIp1;
	private String[] outLogin1;
	private String[] outPassword1;
	private String[] outRouterComments1;
	private int[] outRouterBinIp1;

	public UrfaGetRoutersList(UrfaManager urfaManager){
		manager = urfaManager;
	}

	public void call() throws UrfaException{
		// Set first, so after a failed call the getters return null arrays or arrays filled only
		// up to the failing record, rather than throwing.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(20482);
		try{
			invocation.invoke();
			// Sizes all seven arrays; 0 yields empty arrays, and a negative value throws
			// NegativeArraySizeException from the first allocation.
			outRoutersSize = invocation.getInt();
			outRouterId1 = new int[outRoutersSize];
			outRouterType1 = new int[outRoutersSize];
			outRouterIp1 = new String[outRoutersSize];
			outLogin1 = new String[outRoutersSize];
			outPassword1 = new String[outRoutersSize];
			outRouterComments1 = new String[outRoutersSize];
			outRouterBinIp1 = new int[outRoutersSize];
			// The per-record wire order is int, int, string, string, string, string, int; the
			// reads must keep that order.
			for(int i = 0; i < outRoutersSize; i++){
				outRouterId1[i] = invocation.getInt();
				outRouterType1[i] = invocation.getInt();
				outRouterIp1[i] = invocation.getString();
				outLogin1[i] = invocation.getString();
				outPassword1[i] = invocation.getString();
				outRouterComments1[i] = invocation.getString();
				outRouterBinIp1[i] = invocation.getInt();
			}
		}finally{
			// Runs even when a read throws partway through the loop.
			invocation.close();
		}
	}

	public int getRoutersSize(){
		if(invoked)				return outRoutersSize;
		else throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Returns the stored array without copying, so edits by the caller persist in this object.
	 */
	public int[] getRouterId1(){
		if(invoked)				return outRouterId1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRouterType1(){
		if(invoked)				return outRouterType1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public String[] getRouterIp1(){
		if(invoked)				return outRouterIp1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public String[] getLogin1(){
		if(invoked)				return outLogin1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public String[] getPassword1(){
		if(invoked)				return outPassword1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public String[] getRouterComments1(){
		if(invoked)				return outRouterComments1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRouterBinIp1(){
		if(invoked)				return outRouterBinIp1;
		else throw new IllegalStateException("Didn't invoke");
	}

}
