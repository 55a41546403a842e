/*
 * Fetches one message by id in a single URFA invocation and keeps its fields for the getters. The
 * caller sets the id with setId, then call, then reads. setId throws once call has started, and
 * every getter throws IllegalStateException until then. call reads three strings, then four ints:
 * subject, body, mime, send date, sender, receiver and receiver type.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Get message info
 */
public class UrfaGetMessage {
	private UrfaManager manager;
	/**
	 * Becomes true at the start of call, so even a call that fails locks setId and unlocks the
	 * getters.
	 */
	private boolean invoked = false;

	/**
	 * Message id sent as the only request value. It stays 0 if setId is never called.
	 */
	private int inId;
	private String outSubject;
	private String outMessage;
	private String outMime;
	private int outSendDate;
	private int outSenderId;
	private int outReceiverId;
	private int outReceiverType;

	public UrfaGetMessage(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Perform service call, this call results will be availble through getter methods
	 * @throws UrfaException - if something goes wrong
	 */
	public void call() throws UrfaException {
		invoked = true;
		// Starts an invocation for function code 20492. The finally block closes it whether or not
		// reading succeeds.
		UrfaInvocation invocation = manager.startInvocation(20492);
		try {
			// Must be written before invoke, since the id is the whole request.
			invocation.putInt(inId);
			invocation.invoke();
			// The getString and getInt calls follow the reply's field order. Swapping any two
			// would give the wrong field its value.
			outSubject = invocation.getString();
			outMessage = invocation.getString();
			outMime = invocation.getString();
			outSendDate = invocation.getInt();
			outSenderId = invocation.getInt();
			outReceiverId = invocation.getInt();
			outReceiverType = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Sets Id
	 */
	public void setId(int inId) {
		// Accepts the id only before call. Afterwards this throws IllegalStateException.
		if (!invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Message subject
	 */
	public String getSubject() {
		// Each getter throws before call and otherwise returns the field read during call.
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outSubject;
		}
	}

	/**
	 * Message itself
	 */
	public String getMessage() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outMessage;
		}
	}

	/**
	 * Message mime type
	 */
	public String getMime() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outMime;
		}
	}

	/**
	 * Message send time
	 */
	public int getSendDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outSendDate;
		}
	}

	/**
	 * Message sender id
	 */
	public int getSenderId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outSenderId;
		}
	}

	/**
	 * Message receiver id
	 */
	public int getReceiverId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outReceiverId;
		}
	}

	/**
	 * Message receiver type
	 */
	public int getReceiverType() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outReceiverType;
		}
	}
}
