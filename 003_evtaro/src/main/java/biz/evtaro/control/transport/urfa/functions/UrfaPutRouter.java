/*
 * Sends a router record as one invocation with function code 20483: two ints, four strings and an
 * InetAddress, written in field order, with nothing read back. Callers fill the fields through the
 * setters, then call call() once; the invoked flag, raised as call() starts, makes any later
 * setter throw IllegalStateException. No field gets a default value, so unset ints are passed to
 * putInt as 0 and unset strings and the address are passed to their put methods as null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaPutRouter {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inRouterId;
	private int inRouterType;
	private String inRouterIp;
	private String inLogin;
	private String inPassword;
	private String inRouterComments;
	private InetAddress inRouterBinIp;
	public UrfaPutRouter(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(20483);
		try {
			// The sequence of put calls fixes the argument order inside the invocation, so adding,
			// removing or moving one changes the position of every value after it.
			invocation.putInt(inRouterId);
			invocation.putInt(inRouterType);
			// The text address and the binary address are separate fields. Neither one is derived
			// from the other here, so callers must set both consistently.
			invocation.putString(inRouterIp);
			invocation.putString(inLogin);
			invocation.putString(inPassword);
			invocation.putString(inRouterComments);
			invocation.putIpAddress(inRouterBinIp);
			invocation.invoke();
		} finally {
			// close sits in finally, so it is reached both after a normal invoke and when invoke
			// throws; in the second case the UrfaException still propagates to the caller.
			invocation.close();
		}
	}

	public void setRouterId(int inRouterId) {
		if (!this.invoked) {
			this.inRouterId = inRouterId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setRouterType(int inRouterType) {
		if (!this.invoked) {
			this.inRouterType = inRouterType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setRouterIp(String inRouterIp) {
		if (!this.invoked) {
			this.inRouterIp = inRouterIp;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setLogin(String inLogin) {
		if (!this.invoked) {
			this.inLogin = inLogin;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPassword(String inPassword) {
		if (!this.invoked) {
			this.inPassword = inPassword;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setRouterComments(String inRouterComments) {
		if (!this.invoked) {
			this.inRouterComments = inRouterComments;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setRouterBinIp(InetAddress inRouterBinIp) {
		if (!this.invoked) {
			this.inRouterBinIp = inRouterBinIp;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
