/*
 * Fetches a list of payment methods with an argument-free remote call and stores it as two
 * parallel arrays of ids and names, where index i of each describes the same entry. The getters
 * throw IllegalStateException until call has been entered.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetPaymentMethodsList {
	private UrfaManager manager;
	private boolean invoked = false;
	// out
	private int outPaymentsListCount;
	private int [] outId1;
	private String [] outName1;

	public UrfaDealerGetPaymentMethodsList(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000019);
		try {
			invocation.invoke();
			// The leading count sizes both arrays; for a count of 3 the reply continues id, name,
			// id, name, id, name. A count of 0 gives empty arrays, not null.
			outPaymentsListCount = invocation.getInt();
			outId1 = new int [outPaymentsListCount];
			outName1 = new String [outPaymentsListCount];
			for( int i=0; i<outPaymentsListCount; ++i ) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
			}
		}
		finally {
			invocation.close();
		}
	}
	public int getPaymentsListCount() {
		if( invoked == true ) {
			return outPaymentsListCount;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int [] getId1() {
		if( invoked == true ) {
			return outId1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String [] getName1() {
		if( invoked == true ) {
			return outName1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
