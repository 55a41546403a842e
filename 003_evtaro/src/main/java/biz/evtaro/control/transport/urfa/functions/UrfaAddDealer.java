/*
 * Creates a remote record from a login, a password, two ints, ten text fields and a list of group
 * ids, sent through one UrfaManager invocation, and reads back an integer id. The caller fills
 * inputs through setters, runs call() once, then reads getDealerId(); the invoked flag, set at the
 * very start of call(), makes setters throw afterwards and the getter throw before. call() writes
 * every value in a fixed order, then the group count and each group id, invokes, reads one int and
 * closes the invocation in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Create dealers
 *
 * @return returns DealerId
 *
 */
public class UrfaAddDealer {

    private UrfaManager manager;
    private boolean invoked = false;
    private String inLogin;
    private String inPassword;
    /**
     * The two ints default to 0 and the ten text fields to empty strings, so unset ones are sent
     * with those values; login, password and the group array have no default.
     */
    private int inIpAddress = 0;
    private int inMask = 0;
    private String inFullName = "";
    private String inActAddress = "";
    private String inPassport = "";
    private String inWorkTel = "";
    private String inHomeTel = "";
    private String inMobTel = "";
    private String inWebPage = "";
    private String inIcqNumber = "";
    private String inEmail = "";
    private String inComments = "";
    /**
     * Zero means the count is derived from the length of inGroupId1 during call().
     */
    private int inGroupsCount;
    /**
     * Must be non-null before call(): its length is read whether or not a count was set, and each
     * element is written.
     */
    private int[] inGroupId1;
    /**
     * Set only when call() reaches getInt; stays 0 if the invocation fails earlier, and
     * getDealerId() then returns that 0.
     */
    private int outDealerId;

    public UrfaAddDealer(final UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        this.invoked = true;
        // Opened outside the try, so a startInvocation failure leaves nothing to close while
        // invoked is already true.
        UrfaInvocation in = this.manager.startInvocation(77825);
        try {
            // These puts follow the field declaration order; moving one shifts every later value
            // in the written sequence.
            in.putString(this.inLogin);
            in.putString(this.inPassword);
            in.putInt(this.inIpAddress);
            in.putInt(this.inMask);
            in.putString(this.inFullName);
            in.putString(this.inActAddress);
            in.putString(this.inPassport);
            in.putString(this.inWorkTel);
            in.putString(this.inHomeTel);
            in.putString(this.inMobTel);
            in.putString(this.inWebPage);
            in.putString(this.inIcqNumber);
            in.putString(this.inEmail);
            in.putString(this.inComments);
            // Worked case: groups {5, 9} with no count set writes count 2, then 5 and 9; the field
            // itself is overwritten with 2.
            if (this.inGroupsCount == 0) {
                this.inGroupsCount = this.inGroupId1.length;
            }
            in.putInt(this.inGroupsCount);
            // The loop is bounded by the array length, not by inGroupsCount.
            for (int i = 0; i < this.inGroupId1.length; i++) {
                in.putInt(this.inGroupId1[i]);
            }
            in.invoke();
            // The reply is read only after invoke().
            this.outDealerId = in.getInt();
            if (outDealerId == 0) {
            }

        } finally {
            // Runs whether invoke or getInt succeeded or threw.
            in.close();
        }
    }

    /**
     * Every setter below uses the same guard: store while invoked is false, otherwise throw
     * IllegalStateException; the group array is kept by reference, so later changes to it by the
     * caller are seen by call().
     */
    public void setLogin(final String inLogin) {
        if (!invoked) {
            this.inLogin = inLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassword(final String inPassword) {
        if (!invoked) {
            this.inPassword = inPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIpAddress(final int inIpAddress) {
        if (!invoked) {
            this.inIpAddress = inIpAddress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMask(final int inMask) {
        if (!invoked) {
            this.inMask = inMask;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setFullName(final String inFullName) {
        if (!invoked) {
            this.inFullName = inFullName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setActAddress(final String inActAddress) {
        if (!invoked) {
            this.inActAddress = inActAddress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassport(final String inPassport) {
        if (!invoked) {
            this.inPassport = inPassport;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setWorkTel(final String inWorkTel) {
        if (!invoked) {
            this.inWorkTel = inWorkTel;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHomeTel(final String inHomeTel) {
        if (!invoked) {
            this.inHomeTel = inHomeTel;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMobTel(final String inMobTel) {
        if (!invoked) {
            this.inMobTel = inMobTel;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setWebPage(final String inWebPage) {
        if (!invoked) {
            this.inWebPage = inWebPage;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIcqNumber(final String inIcqNumber) {
        if (!invoked) {
            this.inIcqNumber = inIcqNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setEmail(final String inEmail) {
        if (!invoked) {
            this.inEmail = inEmail;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setComments(final String inComments) {
        if (!invoked) {
            this.inComments = inComments;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGroupsCount(final int inGroupsCount) {
        if (!invoked) {
            this.inGroupsCount = inGroupsCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGroupId1(final int[] inGroupId1) {
        if (!invoked) {
            this.inGroupId1 = inGroupId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws IllegalStateException until call() has been entered.
     */
    public int getDealerId() {
        if (invoked) {
            return this.outDealerId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
