/*
 * Fetches one hotspot service link by id. The caller sets the id, call() sends it under a fixed
 * function code through an invocation from the manager, and then reads a fixed series of values
 * from the reply into fields. The setter is refused once call() has run, and the getters refuse
 * until it has, so the required order is set, call, get. Values come off the reply strictly in
 * sequence, so the order of the reads, not the order of the field declarations, must match the
 * reply's layout.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetHotspotServiceLink {
    private UrfaManager manager;
    /**
     * Becomes true at the start of call() and is never reset; it gates the setter and every
     * getter.
     */
    private boolean invoked = false;
	/**
	 * The only request parameter; it stays 0 if setSlinkId is never called.
	 */
	private int inSlinkId;
	private int outSid;
	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outPolicyId;
	private double outCostCoef;
	private int outHouseId;
	private String outHouseComment;
	private String outComment;
	private String outLogin;
	private String outPassword;
	private int outIsUnabonPeriod;
	private int outIsUnprepayPeriod;
	private int outTariffId;
	private int outParentId;

    public UrfaDealerGetHotspotServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation is started, so if a read fails partway the getters still
        // return without throwing, giving the values read so far and 0 or null for the rest.
        invoked = true;
        // The hexadecimal constant selects the remote function, and every read below follows the
        // layout of that function's reply.
        UrfaInvocation invocation = manager.startInvocation(0x70000061);
        try {
            invocation.putInt(inSlinkId);

            // Parameters must be put before invoke(), and results can only be read after it.
            invocation.invoke();

            outSid = invocation.getInt();
if (outSid == 0) {
}

            // Each get call consumes the next value in the reply, so moving, dropping or adding a
            // read shifts every field after it.
            outTariffLinkId = invocation.getInt();

            outIsBlocked = invocation.getInt();

            outDiscountPeriodId = invocation.getInt();

            outStartDate = invocation.getInt();

            outExpireDate = invocation.getInt();

            outPolicyId = invocation.getInt();

            // The only double in this reply; reading it with another type would misalign all the
            // following reads.
            outCostCoef = invocation.getDouble();

            outHouseId = invocation.getInt();

            outHouseComment = invocation.getString();

            outComment = invocation.getString();

            outLogin = invocation.getString();

            outPassword = invocation.getString();

            outIsUnabonPeriod = invocation.getInt();

            outIsUnprepayPeriod = invocation.getInt();

            outTariffId = invocation.getInt();

            outParentId = invocation.getInt();

        } finally {
            // Closes the invocation both when reading succeeds and when it throws.
            invocation.close();
        }
    }


    /**
     * Throws once call() has started, because the id has already been used for the request by
     * then.
     */
    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }


    /**
     * Every getter follows this pattern: it throws IllegalStateException until call() has set the
     * invoked flag, then returns the stored field.
     */
    public int getSid() {
        if (invoked) {
            return outSid;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getTariffLinkId() {
        if (invoked) {
            return outTariffLinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getIsBlocked() {
        if (invoked) {
            return outIsBlocked;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getDiscountPeriodId() {
        if (invoked) {
            return outDiscountPeriodId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getStartDate() {
        if (invoked) {
            return outStartDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getExpireDate() {
        if (invoked) {
            return outExpireDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getPolicyId() {
        if (invoked) {
            return outPolicyId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public double getCostCoef() {
        if (invoked) {
            return outCostCoef;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getHouseId() {
        if (invoked) {
            return outHouseId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String getHouseComment() {
        if (invoked) {
            return outHouseComment;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String getComment() {
        if (invoked) {
            return outComment;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String getLogin() {
        if (invoked) {
            return outLogin;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String getPassword() {
        if (invoked) {
            return outPassword;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getIsUnabonPeriod() {
        if (invoked) {
            return outIsUnabonPeriod;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getIsUnprepayPeriod() {
        if (invoked) {
            return outIsUnprepayPeriod;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getTariffId() {
        if (invoked) {
            return outTariffId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getParentId() {
        if (invoked) {
            return outParentId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
