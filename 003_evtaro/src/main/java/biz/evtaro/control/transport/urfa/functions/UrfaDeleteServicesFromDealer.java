/*
 * Sends a dealer id followed by a counted list of service ids to the remote side; the request has
 * no reply value, so no getter exists. The count and the array are set separately, and call()
 * writes the count, then that many leading elements of the array.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteServicesFromDealer {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inDealerId;
	private int inServicesCount;
	private int[] inServiceIdArray1;

	public UrfaDeleteServicesFromDealer(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73738);
        try {
            invocation.putInt(inDealerId);
            // The count goes first and bounds the loop, so the array must hold at least
            // inServicesCount elements or indexing throws ArrayIndexOutOfBoundsException; with
            // count 0 no ids are sent and the array may stay null. Example: count 2 with {5, 9,
            // 11} sends 2, 5, 9.
            invocation.putInt(inServicesCount);
            for (int i=0; i<inServicesCount; i++) {
                invocation.putInt(inServiceIdArray1[i]);
            }
            invocation.invoke();
        }finally {
            invocation.close();
        }
    }

	public void setDealerId(int inDealerId) {
        if (!invoked) {
            this.inDealerId = inDealerId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setServicesCount(int inServicesCount) {
        if (!invoked) {
            this.inServicesCount = inServicesCount;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setServiceIdArray1(int[] inServiceIdArray1) {
        if (!invoked) {
            this.inServiceIdArray1 = inServiceIdArray1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
}
