/*
 * Sends a contract number, a date, a counted list of strings and a uid through one UrfaManager
 * invocation and reads back an integer result. Inputs are set before call(); call() marks the
 * object invoked, writes the values in order, invokes, reads one int and closes the invocation in
 * finally. getResult() is valid only after call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddContract {

    private UrfaManager manager;
    private boolean invoked = false;
    private String inContractNumber;
    private int inDate;
    /**
     * Zero means the count is taken from the length of inContrBlock1 at call time.
     */
    private int inCountI;
    /**
     * Must be non-null before call(), because call() reads its length even when a count was set.
     */
    private String[] inContrBlock1;
    private int inContractUid;
    private int outResult;

    public UrfaAddContract(final UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        this.invoked = true;
        UrfaInvocation in = this.manager.startInvocation(28676);
        try {
            in.putString(this.inContractNumber);
            in.putInt(this.inDate);
            // A zero count is replaced by the array length; for example three strings and no count
            // set sends 3, and the field is overwritten, so it holds 3 afterwards.
            if (this.inCountI == 0) {
                this.inCountI = this.inContrBlock1.length;
            }
            in.putInt(this.inCountI);
            // The loop writes every array element and is bounded by the array length rather than
            // by inCountI.
            for (int i = 0; i < this.inContrBlock1.length; i++) {
                in.putString(this.inContrBlock1[i]);
            }
            in.putInt(this.inContractUid);
            in.invoke();
            // Read only after invoke(); stays 0 if the invocation fails first, and getResult()
            // then returns that 0.
            this.outResult = in.getInt();
        } finally {
            in.close();
        }
    }

    public void setContractNumber(final String inContractNumber) {
        if (!invoked) {
            this.inContractNumber = inContractNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDate(final int inDate) {
        if (!invoked) {
            this.inDate = inDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCountI(final int inCountI) {
        if (!invoked) {
            this.inCountI = inCountI;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setContrBlock1(final String[] inContrBlock1) {
        if (!invoked) {
            this.inContrBlock1 = inContrBlock1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setContractUid(final int inContractUid) {
        if (!invoked) {
            this.inContractUid = inContractUid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getResult() {
        if (invoked) {
            return this.outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
