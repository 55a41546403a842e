/*
 * Fetches one periodic service by id through a single remote call and keeps all twelve reply
 * values as fields. The expected order is setServiceId, then call, then the getters, and the
 * invoked flag enforces it with IllegalStateException in both directions. call writes the id and
 * invokes, then reads the sid, two strings, an int, a double cost and seven more ints in that
 * fixed order. It closes the invocation in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetPeriodicService {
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
	private int outPmEveryDay;
	private int outDiscountMethod;
	private int outStartDate;
	private int outExpireDate;
	private int outParam;
	private int outTariffId;
	private int outParentId;

	public UrfaDealerGetPeriodicService(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Raised before any remote work, so even after an exception setServiceId is refused, and
		// the getters return default values for fields that were never read.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000027);
		try {
			// The id is the only input; an id that was never set is sent as 0.
			invocation.putInt(inServiceId);
			invocation.invoke();
			outSid = invocation.getInt();
			if (outSid == 0) {
			}
			// Sequential reads must keep the reply's order; cost is read with getDouble between
			// ints, and reading it as an int would shift every value after it.
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outCost = invocation.getDouble();
			outPmEveryDay = invocation.getInt();
			outDiscountMethod = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outParam = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}
		finally {
			// Runs whether call completes or throws.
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
	public int getPmEveryDay() {
		if( invoked == true ) {
			return outPmEveryDay;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getDiscountMethod() {
		if( invoked == true ) {
			return outDiscountMethod;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getStartDate() {
		if( invoked == true ) {
			return outStartDate;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getExpireDate() {
		if( invoked == true ) {
			return outExpireDate;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getParam() {
		if( invoked == true ) {
			return outParam;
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
