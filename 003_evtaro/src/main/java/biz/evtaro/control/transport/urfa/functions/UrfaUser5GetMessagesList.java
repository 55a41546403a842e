package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Lists messages in a time range as parallel arrays, where one index is one message.
 */
public class UrfaUser5GetMessagesList {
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
	private int inTimeStart;
/**
 * O.G.: IN
 * I.G.: always = 0
 * I.I.: apply changes
 * I.S.
 */
	private int inTimeEnd;
/**
 * O.G.: OUT
 * I.G.: always = 0
 * I.I.: 
 * I.S.
 */
	private int outMessagesSize;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private int[] outId1;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private int[] outSendDate1;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private int[] outRecvDate1;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private int[] outSenderId1;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private String[] outSubject1;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private String[] outMime1;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.: 
 * I.S.
 */
	private int[] outIsNew1;

	public UrfaUser5GetMessagesList(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(-0x4043);
		try {
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			// A count of 0 gives empty arrays, never null, once call() returns.
			outMessagesSize = invocation.getInt();
			outId1 = new int[outMessagesSize];
			outSendDate1 = new int[outMessagesSize];
			outRecvDate1 = new int[outMessagesSize];
			outSenderId1 = new int[outMessagesSize];
			outSubject1 = new String[outMessagesSize];
			outMime1 = new String[outMessagesSize];
			outIsNew1 = new int[outMessagesSize];
			// All seven fields of each record are read in order; skipping one would shift every
			// field read after it.
			for (int cnt = 0; cnt<outMessagesSize; cnt++) {
				outId1[cnt] = invocation.getInt();
				outSendDate1[cnt] = invocation.getInt();
				outRecvDate1[cnt] = invocation.getInt();
				outSenderId1[cnt] = invocation.getInt();
				outSubject1[cnt] = invocation.getString();
				outMime1[cnt] = invocation.getString();
				outIsNew1[cnt] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

	public void setTimeStart(int start) {
		if (!invoked) inTimeStart = start;
		else throw new IllegalStateException("Already invoked");
	}

	public void setTimeEnd(int end) {
		if (!invoked) inTimeEnd = end;
		else throw new IllegalStateException("Already invoked");
	}

	public int getMessagesSize() {
		if (invoked) return outMessagesSize;
		else throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * The returned arrays are the internal ones, so changes made by the caller are seen by later
	 * getters.
	 */
	public int[] getId1() {
		if (invoked) return outId1;
		else throw new IllegalStateException("Didn't invoke");
	}

	public int[] getSendDate1() {
		if (invoked) return outSendDate1;
		else throw new IllegalStateException("Didn't invoke");
	}

	public int[] getRecvDate1() {
		if (invoked) return outRecvDate1;
		else throw new IllegalStateException("Didn't invoke");
	}

	public int[] getSenderId1() {
		if (invoked) return outSenderId1;
		else throw new IllegalStateException("Didn't invoke");
	}

	public String[] getSubject1() {
		if (invoked) return outSubject1;
		else throw new IllegalStateException("Didn't invoke");
	}

	public String[] getMime1() {
		if (invoked) return outMime1;
		else throw new IllegalStateException("Didn't invoke");
	}

	public int[] getIsNew1() {
		if (invoked) return outIsNew1;
		else throw new IllegalStateException("Didn't invoke");
	}
}
