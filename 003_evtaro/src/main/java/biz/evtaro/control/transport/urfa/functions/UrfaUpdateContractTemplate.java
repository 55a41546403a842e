package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Like the contract update, but the last field sent is a template name, not a contract uid.
 */
public class UrfaUpdateContractTemplate  {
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
 * I.G.: always = null
 * I.I.: apply changes
 * I.S.
 */
	private String inTemplateName;

	public UrfaUpdateContractTemplate(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Two strings surround the date here, so the order of putInt and putString calls must not
	 * change.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7002);
		try {
			invocation.putInt(inId);
			invocation.putString(inContractNumber);
			invocation.putInt(inDate);
			invocation.putString(inText);
			invocation.putString(inTemplateName);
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

	public void setTemplateName(String str) {
		if (!invoked) inTemplateName = str;
		else throw new IllegalStateException("Already invoked");
	}
}
