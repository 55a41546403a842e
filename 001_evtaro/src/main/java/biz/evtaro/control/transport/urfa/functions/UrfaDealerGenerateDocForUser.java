/*
 * Asks the server to generate a document for a user and collects the result as one string. The
 * four ids are set before call(). call() sends them and reads a count of text pieces, which it
 * concatenates, followed by a landscape flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGenerateDocForUser implements UrfaGenerateDocForUserInt {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inDocTypeId;

	private int inUserId;

	private int inDocTemplateId;

	private int inBaseId;

	private int outTextCnt;

	private int outLandscape;

	/**
	 * Starts empty and is only appended to, so text from a second call() would follow the first.
	 */
	private String text = "";

	public UrfaDealerGenerateDocForUser(UrfaManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = this.manager.startInvocation(1879048306);
		try {
			invocation.putInt(inDocTypeId);
			invocation.putInt(inUserId);
			// The base id is sent before the template id, the reverse of the setter order; the
			// server reads them by position.
			invocation.putInt(inBaseId);
			invocation.putInt(inDocTemplateId);
			invocation.invoke();
			outTextCnt = invocation.getInt();
			// When the count is 0 the landscape value is not read and stays 0.
			if (outTextCnt != 0) {
				for (int i = 0; i < outTextCnt; i++) {
					text += invocation.getString();
				}
				outLandscape = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

	@Override
	public void setDocTypeId(int inDocTypeId) {
		if (!invoked) {
			this.inDocTypeId = inDocTypeId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setUserId(int inUserId) {
		if (!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setDocTemplateId(int inDocTemplateId) {
		if (!invoked) {
			this.inDocTemplateId = inDocTemplateId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public void setBaseId(int inBaseId) {
		if (!invoked) {
			this.inBaseId = inBaseId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	@Override
	public int getTextCnt() {
		if (invoked) {
			return outTextCnt;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	@Override
	public int getLandscape() {
		if (invoked) {
			return outLandscape;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Has no invoked check; before call() it returns the empty string.
	 */
	@Override
	public String getText() {
		return text;
	}
}
