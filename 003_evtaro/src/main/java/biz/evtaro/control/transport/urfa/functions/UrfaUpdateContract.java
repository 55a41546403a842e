package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Updates one contract from the fields set before call().
 */
public class UrfaUpdateContract {
/**
 * O.G.: UrfaManager
 * I.G.: always !=null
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
 * O.G.: IN
 * I.G.: always = null
 * I.I.: apply changes
 * I.S.
 */
	private String inContractNumber;
/**
 * O.G.: IN
 * I.G.: always = 0
 * I.I.: apply changes
 * I.S.
 */
	private int inDate;
/**
 * O.G.: IN
 * I.G.: always = null
 * I.I.: apply changes
 * I.S.
 */
	private String inText;
/**
 * O.G.: IN
 * I.G.: always = 0
 * I.I.: apply changes
 * I.S.
 */
	private int inContractUid;

	public UrfaUpdateContract(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Fields are written in the order the server expects: id, number, date, text, uid.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7005);
		try {
			invocation.putInt(inId);
			// A string that was never set is passed as null; how putString treats that is left to
			// the invocation.
			invocation.putString(inContractNumber);
			invocation.putInt(inDate);
			invocation.putString(inText);
			invocation.putInt(inContractUid);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setId(int id) {
		if (!invoked) inId = id;
		else throw new IllegalStateException("Already invoked");
	}

	public void setContractNumber(String str) {
		if (!invoked) inContractNumber = str;
		else throw new IllegalStateException("Already invoked");
	}

	public void setDate(int date) {
		if (!invoked) inDate = date;
		else throw new IllegalStateException("Already invoked");
	}

	public void setText(String str) {
		if (!invoked) inText = str;
		else throw new IllegalStateException("Already invoked");
	}

	public void setContractUid(int cuid) {
		if (!invoked) inContractUid = cuid;
		else throw new IllegalStateException("Already invoked");
	}
}
