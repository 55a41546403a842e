/*
 * Wraps one remote function call: the caller sets the template id, runs call() once, then reads
 * the integer reply from getResult(). call() writes the id into an invocation from the manager,
 * runs it, reads one int back and closes the invocation in finally, even when invoke throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteDocTemplate {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inDocTemplId;
	private int outResult;

	public UrfaDeleteDocTemplate(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request starts, so a call that throws still locks the setter and lets
        // getResult() return the unset default 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28710);
        try {
            invocation.putInt(inDocTemplId);
            invocation.invoke();
            outResult = invocation.getInt();
        }finally {
            invocation.close();
        }
    }

	public void setDocTemplId(int inDocTemplId) {
        if (!invoked) {
            this.inDocTemplId = inDocTemplId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public int getResult() {
    	if (invoked) {
    		return outResult;
    	}
    	throw new IllegalStateException("Didn't invoke");
    }

}
