/*
 * Sends an IPTV service edit request through a UrfaManager invocation under a fixed numeric
 * function code and keeps the int returned. Values are collected through setters and written by
 * call() in one fixed sequence. getResult() then exposes the reply. A single invoked flag makes
 * the setters usable only before call() and the getter only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditIptvService implements IptvServiceAddEditIter {
	private UrfaManager manager;
	/**
	 * Raised at the start of call() and never reset, so each instance performs one request.
	 */
	private boolean invoked = false;
	
	public UrfaEditIptvService(UrfaManager m) {
		this.manager = m;
	}

	@Override
	public void call() throws UrfaException {
		// Set before the invocation starts, so even a call that throws locks the setters from then
		// on.
		this.invoked = true;
		UrfaInvocation f = manager.startInvocation(0x00004521);
		try {
			//in
			f.putInt(this.inServiceId);
			f.putInt(this.inParentId);
			f.putInt(this.inTariffId);
			f.putString(this.inServiceName);
			f.putString(this.inComment);
			f.putInt(this.inLinkByDefault);
			f.putInt(this.inIsDynamic);
			f.putInt(this.inContractType);
			f.putDouble(this.inCost);
			f.putInt(this.inChargeMethod);
			f.putInt(this.inTvType);
			f.putInt(this.inMediaContent);
			// The media group is the only value sent as a long, matching its long field and
			// setter.
			f.putLong(this.inMediaGroup);
			f.putString(this.inCustomData);
			//invoke
			f.invoke();
			//get return values
			this.outResult = f.getInt();
		}
		finally {
			// Releases the invocation whether writing, invoking or reading the reply failed.
			f.close();
		}
	}
	
	//input parameters
	private int inServiceId;
	private int inParentId;
	private int inTariffId;
	private String inServiceName;
	private String inComment;
	private int inLinkByDefault;
	private int inIsDynamic;
	private int inContractType;
	private double inCost;
	private int inChargeMethod;
	private int inTvType;
	private int inMediaContent;
	private long inMediaGroup;
	private String inCustomData;

	public void setServiceId(int inServiceId) {
		// Like every setter in this class, it stores the value only while invoked is false and
		// otherwise throws IllegalStateException.
		if (!this.invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setParentId(int inParentId) {
		if (!this.invoked) {
			this.inParentId = inParentId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setTariffId(int inTariffId) {
		if (!this.invoked) {
			this.inTariffId = inTariffId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setServiceName(String inServiceName) {
		if (!this.invoked) {
			this.inServiceName = inServiceName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setComment(String inComment) {
		if (!this.invoked) {
			this.inComment = inComment;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setLinkByDefault(int inLinkByDefault) {
		if (!this.invoked) {
			this.inLinkByDefault = inLinkByDefault;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setIsDynamic(int inIsDynamic) {
		if (!this.invoked) {
			this.inIsDynamic = inIsDynamic;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setContractType(int inContractType) {
		if (!this.invoked) {
			this.inContractType = inContractType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setCost(double inCost) {
		if (!this.invoked) {
			this.inCost = inCost;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setChargeMethod(int inChargeMethod) {
		if (!this.invoked) {
			this.inChargeMethod = inChargeMethod;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setTvType(int inTvType) {
		if (!this.invoked) {
			this.inTvType = inTvType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setMediaContent(int inMediaContent) {
		if (!this.invoked) {
			this.inMediaContent = inMediaContent;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setMediaGroup(long inMediaGroup) {
		if (!this.invoked) {
			this.inMediaGroup = inMediaGroup;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setCustomData(String inCustomData) {
		if (!this.invoked) {
			this.inCustomData = inCustomData;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	//output parameters
	private int outResult;
	
	public int getResult() {
		// Returns the int read after invoke, or 0 if call() threw before reading it. Before call()
		// it throws IllegalStateException.
		if(this.invoked) {
			return this.outResult;
		}
		else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
