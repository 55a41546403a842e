/*
 * Sends one setting-change record, made of an id, a variable name, and its old and new values, in
 * one invocation, and reads no reply. The setters fill the fields before a single call(); after
 * that they throw.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * 
 * Добавляет запись о диффиренциальном изменении настройки.
 *
 */
public class UrfaAddSetting {
	private UrfaManager manager;
	
	private boolean invoked = false;
	
	private int inId;
	private String inVariable;
	private String inOldValue;
	private String inNewValue;
		
	public UrfaAddSetting(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the invocation starts, so even a failed call locks the setters.
		invoked = true;
		UrfaInvocation inv = this.manager.startInvocation(17409);
		try {
			// The values go out in the order id, variable, old value, new value, and unset strings
			// are sent as null.
			inv.putInt(this.inId);
			inv.putString(this.inVariable);
			inv.putString(this.inOldValue);
			inv.putString(this.inNewValue);
			inv.invoke();
		} finally {
			// Closes the invocation whether it succeeds or throws.
			inv.close();
		}
	}

	public void setId(int inId) {
		if (!invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setVariable(String inVariable) {
		if (!invoked) {
			this.inVariable = inVariable;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setOldValue(String inOldValue) {
		if (!invoked) {
			this.inOldValue = inOldValue;
		} else {
			throw new IllegalStateException("Already invoked");
		}
		
	}

	public void setNewValue(String inNewValue) {
		if (!invoked) {
			this.inNewValue = inNewValue;
		} else {
			throw new IllegalStateException("Already invoked");
		}	
	}
}
