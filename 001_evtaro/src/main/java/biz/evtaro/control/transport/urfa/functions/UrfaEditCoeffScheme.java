/*
 * Sends a coefficient scheme as an id, a name, a comment, two dates and an item count, then that
 * many items built from four parallel arrays, and keeps the integer the server returns. Item i
 * takes element i of the scheme id, delay, duration and coefficient arrays, so all four must hold
 * at least inItemsSize elements. Setters are accepted only before call and getId only after, and
 * the flag is set even when call fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Edit a coefficient scheme
 */
public class UrfaEditCoeffScheme {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private String inName;
	private String inComment;
	private int inCreateDate;
	private int inChangeDate;
	private int inItemsSize;
	private int[] inSchemeId1;
	private int[] inDelay1;
	private int[] inDuration1;
	private double[] inCoeff1;
	private int outId;

	public UrfaEditCoeffScheme (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(18179);
		try {

			invocation.putInt(inId);
			// The string setters hold whatever reference the caller passed, null included, and it
			// is written here as held.
			invocation.putString(inName);
			invocation.putString(inComment);
			invocation.putInt(inCreateDate);
			invocation.putInt(inChangeDate);
			// The item count is written from inItemsSize, not taken from the arrays, so this count
			// and the loop below agree.
			invocation.putInt(inItemsSize);

			// With inItemsSize 0 only the header goes out and the four arrays may stay null; with
			// size 2 the loop sends scheme id, delay, duration and coefficient for item 0, then
			// for item 1, and elements past index 1 are ignored.
			for (int i = 0; i < inItemsSize; i++) {
				invocation.putInt(inSchemeId1[i]);
				invocation.putInt(inDelay1[i]);
				invocation.putInt(inDuration1[i]);
				invocation.putDouble(inCoeff1[i]);
			}

			invocation.invoke();

			// Only a fully read reply replaces outId; if invoke or getInt throws, the finally
			// block closes the invocation and outId keeps its earlier value.
			outId = invocation.getInt();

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

	public void setName (String inName) {

		if (!invoked) {

			this.inName = inName;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setComment (String inComment) {

		if (!invoked) {

			this.inComment = inComment;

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

	public void setItemsSize (int inItemsSize) {

		if (!invoked) {

			this.inItemsSize = inItemsSize;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSchemeId1 (int[] inSchemeId1) {

		if (!invoked) {

			this.inSchemeId1 = inSchemeId1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDelay1 (int[] inDelay1) {

		if (!invoked) {

			this.inDelay1 = inDelay1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDuration1 (int[] inDuration1) {

		if (!invoked) {

			this.inDuration1 = inDuration1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * The coefficient array is the only double-typed list; its values go out with putDouble while
	 * the other three arrays use putInt.
	 */
	public void setCoeff1 (double[] inCoeff1) {

		if (!invoked) {

			this.inCoeff1 = inCoeff1;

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
