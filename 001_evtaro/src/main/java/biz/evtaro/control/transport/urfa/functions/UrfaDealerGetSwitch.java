/*
 * Fetches a single switch record through one URFA invocation: the caller sets the id, runs call(),
 * and then reads the returned fields through getters. The invoked flag is the only state that
 * orders these calls. setId works only before call(), and every getter throws
 * IllegalStateException until call() has run. call() writes the id, invokes, and then reads nine
 * reply values in a fixed order that has to match the reply layout.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDealerGetSwitch {
	private UrfaManager manager;
	/**
	 * Set at the start of call(), before any I/O, so after a failed call setId still refuses
	 * changes and the getters return zero or null for fields never read.
	 */
	private boolean invoked = false;
	private int inId;
	private int outId;
	private String outName;
	private String outLocation;
	private int outType;
	private int outPortsCount;
	private String outRemoteId;
	private InetAddress outAddress;
	private String outLogin;
	private String outPassword;
	public UrfaDealerGetSwitch(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		// Inputs must be written before invoke(), and each get call consumes the next reply value,
		// so reordering these lines shifts every later field.
		UrfaInvocation invocation = manager.startInvocation(1879048305);
		try {
			invocation.putInt(inId);
			invocation.invoke();
			outId = invocation.getInt();
			outName = invocation.getString();
			outLocation = invocation.getString();
			outType = invocation.getInt();
			outPortsCount = invocation.getInt();
			outRemoteId = invocation.getString();
			outAddress = invocation.getIpAddress();
			outLogin = invocation.getString();
			outPassword = invocation.getString();
		} finally {
			// Runs whether or not a read throws, so the invocation is closed on both success and
			// UrfaException.
			invocation.close();
		}
	}
	public void setId(int value) {
		if (!invoked) {
			inId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public int getId() {
		if (invoked) {
			return outId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String getName() {
		if (invoked) {
			return outName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String getLocation() {
		if (invoked) {
			return outLocation;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getType() {
		if (invoked) {
			return outType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getPortsCount() {
		if (invoked) {
			return outPortsCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String getRemoteId() {
		if (invoked) {
			return outRemoteId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public InetAddress getAddress() {
		if (invoked) {
			return outAddress;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String getLogin() {
		if (invoked) {
			return outLogin;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String getPassword() {
		if (invoked) {
			return outPassword;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
};
