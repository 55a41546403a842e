/*
 * Requests a page of switch records. The offset and count set through the setters go out as two
 * ints, and the reply comes back as a count followed by that many records. These are stored in
 * nine parallel arrays indexed by record position. The invoked flag orders the calls: setters only
 * work before call() and getters only after it. Returned arrays are the class's own fields, not
 * copies.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDealerGetSwitchesList {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Both inputs stay 0 when their setters are never called and are sent as they are.
	 */
	private int inOffset;
	private int inCount;
	private int outSize;
	private int[] outId1;
	private String[] outName1;
	private String[] outLocation1;
	private int[] outType1;
	private int[] outPortsCount1;
	private String[] outRemoteId1;
	private InetAddress[] outAddress1;
	private String[] outLogin1;
	private String[] outPassword1;
	public UrfaDealerGetSwitchesList(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048304);
		try {
			// Offset is written before count, and the order of these two puts is part of the
			// request layout.
			invocation.putInt(inOffset);
			invocation.putInt(inCount);
			invocation.invoke();
			// Array sizes come from this reply count, not from inCount. Zero gives empty arrays,
			// and a negative value throws NegativeArraySizeException at the first allocation.
			outSize = invocation.getInt();
			outId1 = new int[outSize];
			outName1 = new String[outSize];
			outLocation1 = new String[outSize];
			outType1 = new int[outSize];
			outPortsCount1 = new int[outSize];
			outRemoteId1 = new String[outSize];
			outAddress1 = new InetAddress[outSize];
			outLogin1 = new String[outSize];
			outPassword1 = new String[outSize];
			// Each pass reads nine values per record, the same sequence UrfaDealerGetSwitch reads
			// for a single switch, so record i ends up at index i of every array.
			for (int i = 0; i < outSize; ++i) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outLocation1[i] = invocation.getString();
				outType1[i] = invocation.getInt();
				outPortsCount1[i] = invocation.getInt();
				outRemoteId1[i] = invocation.getString();
				outAddress1[i] = invocation.getIpAddress();
				outLogin1[i] = invocation.getString();
				outPassword1[i] = invocation.getString();
			}
		} finally {
			// Closes the invocation whether the reads succeed or throw.
			invocation.close();
		}
	}
	public void setOffset(int value) {
		if (!invoked) {
			inOffset = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setCount(int value) {
		if (!invoked) {
			inCount = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public int getSize() {
		if (invoked) {
			return outSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getId1() {
		if (invoked) {
			return outId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getName1() {
		if (invoked) {
			return outName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getLocation1() {
		if (invoked) {
			return outLocation1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getType1() {
		if (invoked) {
			return outType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getPortsCount1() {
		if (invoked) {
			return outPortsCount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getRemoteId1() {
		if (invoked) {
			return outRemoteId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public InetAddress[] getAddress1() {
		if (invoked) {
			return outAddress1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getLogin1() {
		if (invoked) {
			return outLogin1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getPassword1() {
		if (invoked) {
			return outPassword1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
};
