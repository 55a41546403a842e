package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * The UrfaGetSupplierIdForService intended for receiving supplier Id for specified service.
 */
public class UrfaGetSupplierIdForService {

	private UrfaManager manager;
	private boolean invoked = false;

	// Входные параметры
	private int inServiceId;

	// Выходные параметры
	private int outInvoiceSuppId;

	public UrfaGetSupplierIdForService(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Sets the used flag before sending, so setServiceId throws afterwards even if the request
	 * fails.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x8021);
		try {
			// Sends the service id to function 0x8021; zero goes out if setServiceId was never
			// called.
			invocation.putInt(inServiceId);
			invocation.invoke();
			// The reply holds a single int, the supplier id for the service.
			outInvoiceSuppId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Set identifier of service.
	 * 
	 * @param inServiceId identifier of service.
	 */
	public void setServiceId(int inServiceId) {
		// The service id may only be changed before call().
		if (!invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Get identifier of supplier.
	 * 
	 * @return identifier of supplier.
	 */
	public int getInvoiceSuppId() {
		if (invoked) {
			return outInvoiceSuppId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
