/*
 * Fetches one service by id through a single remote call and stores the reply as plain fields:
 * after a leading sid come two strings, an int, a double cost and four more ints. The expected
 * order is setServiceId, then call, then the getters. The invoked flag makes the setter throw once
 * call starts and the getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetOnceService {
	private UrfaManager manager;
	private boolean invoked = false;
	// in
	private int inServiceId;
	// out
	private int outSid;
	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private double outCost;
	private int outDropFromGroup;
	private int outIsParentId;
	private int outTariffId;
	private int outParentId;

	public UrfaDealerGetOnceService(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Raised before the remote work, so a failed call still blocks further setServiceId calls,
		// and the getters return zero or null defaults for fields that were never read.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000026);
		try {
			// Sent before invoke; if setServiceId was never called, 0 goes out.
			invocation.putInt(inServiceId);
			invocation.invoke();
			outSid = invocation.getInt();
			if (outSid == 0) {
			}
			// Values are pulled off the reply in sequence, so this order must match the reply
			// layout, including the getDouble for cost between the ints.
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outCost = invocation.getDouble();
			outDropFromGroup = invocation.getInt();
			outIsParentId = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}
		finally {
			// Runs on success and on any exception from invoke or the reads.
			invocation.close();
		}
	}
	public void setServiceId(int inServiceId) {
		if( invoked == false ) {
			this.inServiceId = inServiceId;
		}
		else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public int getSid() {
		if( invoked == true ) {
			return outSid;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String getServiceName() {
		if( invoked == true ) {
			return outServiceName;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String getComment() {
		if( invoked == true ) {
			return outComment;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getLinkByDefault() {
		if( invoked == true ) {
			return outLinkByDefault;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public double getCost() {
		if( invoked == true ) {
			return outCost;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getDropFromGroup() {
		if( invoked == true ) {
			return outDropFromGroup;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getIsParentId() {
		if( invoked == true ) {
			return outIsParentId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffId() {
		if( invoked == true ) {
			return outTariffId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getParentId() {
		if( invoked == true ) {
			return outParentId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
