/*
 * Sends five integers, an id, a start and end time and two further values, under a fixed function
 * code and keeps the single integer the server returns. Callers set any of the five fields, run
 * call, then read getResult; a skipped setter leaves its field at 0 and that 0 is sent. The
 * invoked flag blocks every setter once call has begun and blocks getResult before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Edit a block
 */
public class UrfaEditBlock {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private int inTimeStart;
	private int inTimeEnd;
	private int inUnabon;
	private int inUnprepay;
	private int outResult;

	public UrfaEditBlock (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(12300);
		try {

			// The five values go out in the order id, time start, time end, unabon, unprepay;
			// reordering these lines changes which value the server reads in each position.
			invocation.putInt(inId);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.putInt(inUnabon);
			invocation.putInt(inUnprepay);

			invocation.invoke();

			outResult = invocation.getInt();

		} finally {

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

	/**
	 * Stored as given, with no comparison against the end time; both are sent exactly as set.
	 */
	public void setTimeStart (int inTimeStart) {

		if (!invoked) {

			this.inTimeStart = inTimeStart;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimeEnd (int inTimeEnd) {

		if (!invoked) {

			this.inTimeEnd = inTimeEnd;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUnabon (int inUnabon) {

		if (!invoked) {

			this.inUnabon = inUnabon;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUnprepay (int inUnprepay) {

		if (!invoked) {

			this.inUnprepay = inUnprepay;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public int getResult() {

		if (invoked) {

			return outResult;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
