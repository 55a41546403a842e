package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Fetches one message by id; the result is three strings in a fixed order.
 */
public class UrfaUser5GetMessage  {
/**
 * O.G.: UrfaManager
 * I.G.: always != null
 * I.I.: apply changes after call() invoke
 * I.S.:
 */
	private UrfaManager manager;
/**
 * O.G.: call() usability
 * I.G.: always = false
 * I.I.: apply changes after call() invoke
 * I.S.: returning to IDLE state
 */
	private boolean invoked = false;
/**
 * O.G.: IN
 * I.G.: always = 0
 * I.I.: apply changes
 * I.S.
 */
	private int inId;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private String outSubject;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private String outMessage;
/**
 * O.G.: OUT
 * I.G.: null
 * I.I.: 
 * I.S.
 */
	private String outMime;

	public UrfaUser5GetMessage(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * The negative function code is sent to startInvocation unchanged.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(-0x4042);
		try {
			invocation.putInt(inId);
			invocation.invoke();
			// Subject, body and mime type must be read in this order to match the reply.
			outSubject = invocation.getString();
			outMessage = invocation.getString();
			outMime = invocation.getString();
		} finally {
			invocation.close();
		}
	}

	public void setId(int id) {
		if (!invoked) inId = id;
		else throw new IllegalStateException("Already invoked");
	}

	public String getSubject() {
		if (invoked) return outSubject;
		else throw new IllegalStateException("Didn't invoke");
	}

	public String getMessage() {
		if (invoked) return outMessage;
		else throw new IllegalStateException("Didn't invoke");
	}

	public String getMime() {
		if (invoked) return this.outMime;
		else throw new IllegalStateException("Didn't invoke");
	}
}
