/*
 * Requests a generated document for a user by document type and template, then gathers the
 * returned text, which arrives as a counted series of strings joined into one. After call,
 * getTextCnt reports how many pieces were sent and getLandscape gives the value read after them.
 * Both getters throw before call, while getText returns the accumulated text at any time, which is
 * "" beforehand.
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

	private int outTextCnt;
	private int outLandscape;
	private String text = "";	

	public UrfaDealerGenerateDocForUser(UrfaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000000c);
		try {

			invocation.putInt(inDocTypeId);

			invocation.putInt(inUserId);
			invocation.putInt(inDocTemplateId);

			invocation.invoke();

			// A count of 0 skips both the text and the landscape read, leaving outLandscape at 0.
			// A count of 2 with pieces "ab" and "cd" yields the text "abcd".
			outTextCnt = invocation.getInt();
			if (outTextCnt != 0) {
				for (int i = 0; i < outTextCnt; i++) {
					text += invocation.getString();					
				}				
				outLandscape = invocation.getInt();
			}
		} finally {
			// Runs whether the reads succeed or throw, so the opened invocation is always closed.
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
	public void setBaseId(int baseId) {
		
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
	
	@Override
	public String getText() {		
		return text;
	}

}
