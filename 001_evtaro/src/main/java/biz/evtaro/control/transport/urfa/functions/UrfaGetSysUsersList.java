/*
 * Wraps one remote call that takes no input and returns a list of system users, each with an id, a
 * login and two address/mask pairs. A caller builds the object with a manager, runs call, then
 * reads the results through getters, each of which throws IllegalStateException until call has
 * run. call reads a count and then fills six parallel arrays, so index i of every array belongs to
 * the same user.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetSysUsersList {
	
	private UrfaManager manager;
	private boolean invoked=false;
	private int outInfoSize;
	private int[] outUserId1;
	private String[] outLogin1;
	private InetAddress[] outIpAddress4;
	private int[] outMask4;
	private InetAddress[] outIpAddress6;
	private int[] outMask6;
	
	public UrfaGetSysUsersList(UrfaManager manager) {
		this.manager=manager;
	}
	
	public void call() throws UrfaException {
		// Set before any I/O, so the getters stop throwing even if startInvocation or invoke then
		// fails, and return whatever was read up to that point.
		invoked=true;
		UrfaInvocation invocation=manager.startInvocation(17427);
		try {
			invocation.invoke();
			outInfoSize=invocation.getInt();
			outUserId1=new int[outInfoSize];
			outLogin1=new String[outInfoSize];
			outIpAddress4=new InetAddress[outInfoSize];
			outMask4=new int[outInfoSize];
			outIpAddress6=new InetAddress[outInfoSize];
			outMask6=new int[outInfoSize];
			// Reads must follow the reply's field order. With a count of 2, this reads id, login,
			// address, mask, address, mask for row 0, then the same six for row 1. A count of 0
			// leaves every array empty.
			for(int i=0;i<outInfoSize;++i) {
				outUserId1[i]=invocation.getInt();
				outLogin1[i]=invocation.getString();
				outIpAddress4[i]=invocation.getIpAddress();
				outMask4[i]=invocation.getInt();
				outIpAddress6[i]=invocation.getIpAddress();
				outMask6[i]=invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	
	public int getInfoSize() {
		if (invoked) return outInfoSize;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUserId1() {
		if (invoked) return outUserId1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getLogin1() {
		if (invoked) return outLogin1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public InetAddress[] getIpAddress4() {
		if (invoked) return outIpAddress4;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getMask4() {
		if (invoked) return outMask4;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public InetAddress[] getIpAddress6() {
		if (invoked) return outIpAddress6;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getMask6() {
		if (invoked) return outMask6;
		throw new IllegalStateException("Didn't invoke");
	}
	
}
