/*
 * Sends one tariff-edit request through a UrfaManager and keeps the single integer the server
 * returns. Callers fill the inputs with the setters, run call once, then read getTpId. The invoked
 * flag enforces that order: setters throw after call has started, and the getter throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerEditTariff {
	private UrfaManager manager;
	private boolean invoked = false;

	
	private int inTariffId;
	
	private String inName;
	private int inExpireDate;
	private int inIsBlocked;
	private int inBalanceRollover;
	
	private int outTpId;
	;

	public UrfaDealerEditTariff(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// The flag is raised before the request is opened. If startInvocation or invoke throws,
		// the setters stay locked and getTpId returns whatever outTpId held, which is 0 if nothing
		// was read.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000030);
		try {
			
			// Arguments go out in a fixed order: tariff id, then name, expiry, blocked flag and
			// rollover. The server reads them by position, so reordering these calls changes the
			// request.
			invocation.putInt(inTariffId);
			
			invocation.putString(inName);
			invocation.putInt(inExpireDate);
			invocation.putInt(inIsBlocked);
			invocation.putInt(inBalanceRollover);
			
			invocation.invoke();
			
			outTpId = invocation.getInt();
			if(outTpId == 0)
			{
				
			}
		} finally {
			// Runs on success and on exception alike, so an opened invocation is always closed.
			invocation.close();
		}
	}

	public void setTariffId(int inTariffId) {
		if(!invoked) {
			this.inTariffId = inTariffId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setName(String inName) {
		if(!invoked) {
			this.inName = inName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setExpireDate(int inExpireDate) {
		if(!invoked) {
			this.inExpireDate = inExpireDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setIsBlocked(int inIsBlocked) {
		if(!invoked) {
			this.inIsBlocked = inIsBlocked;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setBalanceRollover(int inBalanceRollover) {
		if(!invoked) {
			this.inBalanceRollover = inBalanceRollover;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public int getTpId() {
		if(invoked) {
			return outTpId;
		} else {
			throw new IllegalStateException("Didn't invoke");		
		}
	}

	
}
