/*
 * Fetches one service record by id through a remote invocation and exposes its fields through
 * getters. The id must be set with setServiceId before call. call marks the object as invoked,
 * writes the id, runs the request and reads fourteen values back in a fixed order into the out
 * fields. Once call has started, the id can no longer change, and every getter throws
 * IllegalStateException until then. The invocation is closed in a finally block whether reading
 * succeeds or fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetIptvService {

	private UrfaManager manager;
	private boolean invoked = false;
	// in params
	private int inServiceId;
	// out params
	private int outServiceId;
	private int outParentId;
	private int outTariffId;
	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private int outIsDynamic;
	private int outContractType;
	private double outCost;
	private int outChargeMethod;
	private int outTvType;
	private int outMediaContent;
	private long outMediaGroup;
	private String outCustomData;

	public UrfaGetIptvService(UrfaManager m) {
		manager = m;
	}

	/**
	 * call itself does not test the flag, so calling it again resends the same id and overwrites
	 * every out field.
	 */
	public void call() throws UrfaException {
		// Setting the flag first means a failed request still counts as invoked: the setter then
		// rejects changes, and the getters return whatever was read before the failure, with zero
		// or null for the rest.
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_iptv_service);
		try {
			ui.putInt(inServiceId);
			ui.invoke();
			// The reads are positional, so their order and types must match the response exactly;
			// moving one line, or reading an int where a double or long is sent, shifts every
			// later field.
			outServiceId = ui.getInt();
			outParentId = ui.getInt();
			outTariffId = ui.getInt();
			outServiceName = ui.getString();
			outComment = ui.getString();
			outLinkByDefault = ui.getInt();
			outIsDynamic = ui.getInt();
			outContractType = ui.getInt();
			outCost = ui.getDouble();
			outChargeMethod = ui.getInt();
			outTvType = ui.getInt();
			outMediaContent = ui.getInt();
			outMediaGroup = ui.getLong();
			outCustomData = ui.getString();
		} finally {
			ui.close();
		}

	}

	// in params
	public void setServiceId(int serviceId) {
		if (!invoked) {
			inServiceId = serviceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	// out params
	public int getServiceId() {
		if (invoked) {
			return outServiceId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getParentId() {
		if (invoked) {
			return outParentId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getTariffId() {
		if (invoked) {
			return outTariffId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String getServiceName() {
		if (invoked) {
			return outServiceName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String getComment() {
		if (invoked) {
			return outComment;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getLinkByDefault() {
		if (invoked) {
			return outLinkByDefault;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getIsDynamic() {
		if (invoked) {
			return outIsDynamic;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getContractType() {
		if (invoked) {
			return outContractType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getCost() {
		if (invoked) {
			return outCost;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getChargeMethod() {
		if (invoked) {
			return outChargeMethod;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getTvType() {
		if (invoked) {
			return outTvType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getMediaContent() {
		if (invoked) {
			return outMediaContent;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public long getMediaGroup() {
		if (invoked) {
			return outMediaGroup;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String getCustomData() {
		if (invoked) {
			return outCustomData;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
