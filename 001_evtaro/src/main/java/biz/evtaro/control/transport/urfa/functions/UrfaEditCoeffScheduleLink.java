/*
 * Sends seven integers, a record id, scheme, service link and schedule ids, a change policy and
 * two dates, under a fixed function code and keeps the integer the server returns through getId.
 * Each setter fills one field, any field left unset is sent as 0, and every setter throws once
 * call has begun; getId throws until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Edit the link between a coefficient schedule and a service link
 */
public class UrfaEditCoeffScheduleLink {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private int inSchemeId;
	private int inSlinkId;
	private int inScheduleId;
	private int inChangePolicy;
	private int inCreateDate;
	private int inChangeDate;
	private int outId;

	public UrfaEditCoeffScheduleLink (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(18195);
		try {

			// Nothing labels these seven values but their position, so this putInt sequence must
			// not be rearranged.
			invocation.putInt(inId);
			invocation.putInt(inSchemeId);
			invocation.putInt(inSlinkId);
			invocation.putInt(inScheduleId);
			invocation.putInt(inChangePolicy);
			invocation.putInt(inCreateDate);
			invocation.putInt(inChangeDate);

			invocation.invoke();

			// The id read back is kept apart from inId, so the value set before call and the value
			// returned after it can differ.
			outId = invocation.getInt();

		} finally {

			// Closes the invocation whether invoke and getInt succeed or throw; an UrfaException
			// still reaches the caller after this runs.
			invocation.close();
		}
	}

	public void setId (int inId) {

		if (!invoked) {

			this.inId = inId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSchemeId (int inSchemeId) {

		if (!invoked) {

			this.inSchemeId = inSchemeId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSlinkId (int inSlinkId) {

		if (!invoked) {

			this.inSlinkId = inSlinkId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setScheduleId (int inScheduleId) {

		if (!invoked) {

			this.inScheduleId = inScheduleId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Stored and sent as given; no range is checked here.
	 */
	public void setChangePolicy (int inChangePolicy) {

		if (!invoked) {

			this.inChangePolicy = inChangePolicy;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCreateDate (int inCreateDate) {

		if (!invoked) {

			this.inCreateDate = inCreateDate;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setChangeDate (int inChangeDate) {

		if (!invoked) {

			this.inChangeDate = inChangeDate;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public int getId() {

		if (invoked) {

			return outId;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
