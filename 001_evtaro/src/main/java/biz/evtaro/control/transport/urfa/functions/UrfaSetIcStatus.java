package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sets the 1C synchronization status and 1C id of one entity (user, invoice or payment, by entity
 * type); no reply is read.
 */
public class UrfaSetIcStatus {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inEntityId;
	private int inEntityType;
	private String inIcId;
	private int inIcStatus;

	public UrfaSetIcStatus(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Nothing is read back; invoke returning without an exception is the only sign of success.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.set_ic_status);
		try {
			// Sent as entity id, entity type, 1C id, status, in the order the server reads them.
			invocation.putInt(inEntityId);
			invocation.putInt(inEntityType);
			invocation.putString(inIcId);
			invocation.putInt(inIcStatus);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setEntityId(int inEntityId) {
		if (!invoked) {
			this.inEntityId = inEntityId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * The entity type decides which kind of entity the id refers to, so set the two together.
	 */
	public void setEntityType(int inEntityType) {
		if (!invoked) {
			this.inEntityType = inEntityType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * A 1C id that is never set stays null.
	 */
	public void setIcId(String inIcId) {
		if (!invoked) {
			this.inIcId = inIcId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIcStatus(int inIcStatus) {
		if (!invoked) {
			this.inIcStatus = inIcStatus;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
