/*
 * Wraps one remote call that fetches a single user's record for a given user id. call() puts
 * inUserId, invokes, then reads a fixed sequence of ints and strings into the out fields,
 * including two counted lists (accounts and parameters) kept as pairs of parallel arrays. The
 * invoked flag splits the object into two phases: setUserId works only before call(), and every
 * getter works only after it; otherwise each throws IllegalStateException. The invocation is
 * closed in finally whether the reads succeed or throw.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Intended order: construct with a manager, call setUserId, then call(), then the getters. call()
 * itself does not check invoked, so a second call() on the same instance runs again with the same
 * input and overwrites every out field.
 */
public class UrfaGetUserinfo {
    private UrfaManager manager;
    /**
     * Starts false and is never reset to false, so once call() begins, setters stay locked and
     * getters stay open for the life of the object.
     */
    private boolean invoked = false;
    /**
     * The only request argument; if setUserId is never called, the int default 0 is sent as is.
     */
    private int inUserId;
    private int outUserId;
    private int outAccountsCount;
    /**
     * Parallel with outAccountNameArray1: index i in both comes from the same id/name pair in the
     * reply, and both have length outAccountsCount.
     */
    private int[] outAccountIdArray1;
    private String[] outAccountNameArray1;
    private String outLogin;
    private String outPassword;
    private int outBasicAccount;
    private String outFullName;
    private int outCreateDate;
    private int outLastChangeDate;
    private int outWhoCreate;
    private int outWhoChange;
    private int outIsJuridical;
    private String outJurAddress;
    private String outActAddress;
    private String outWorkTel;
    private String outHomeTel;
    private String outMobTel;
    private String outWebPage;
    private String outIcqNumber;
    private String outTaxNumber;
    private String outKppNumber;
    private int outBankId;
    private String outBankAccount;
    private String outComments;
    private String outPersonalManager;
    private int outConnectDate;
    private String outEmail;
    private int outIsSendInvoice;
    private int outAdvancePayment;
    private int outHouseId;
    private String outFlatNumber;
    private String outEntrance;
    private String outFloor;
    private String outDistrict;
    private String outBuilding;
    private String outPassport;
    /**
     * Equals the length of outParametedId1 and outParameterValue1; those two arrays are parallel
     * by index in the same way as the account arrays.
     */
    private int outParametersSize;
    private int[] outParametedId1;
    private String[] outParameterValue1;

    public UrfaGetUserinfo(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request is even started, so if startInvocation, invoke or any read
        // throws, the setter is already locked and getters return whatever fields were filled
        // before the failure, with defaults (0 or null) for the rest.
        invoked = true;
        // URFA function code
        UrfaInvocation invocation = manager.startInvocation(8198);
        try {
            // Arguments must be put before invoke(); the reply is read only after it.
            invocation.putInt(inUserId);
            invocation.invoke();
            outUserId = invocation.getInt();
            if (outUserId == 0) {}
            // The count comes before the account list and sizes both arrays. A count of 0 gives
            // empty arrays and skips the loop; a negative count makes new int[] throw
            // NegativeArraySizeException, and finally still closes the invocation.
            outAccountsCount = invocation.getInt();
            outAccountIdArray1 = new int[outAccountsCount];
            outAccountNameArray1 = new String[outAccountsCount];
            // Each account arrives as an int id followed by a string name, so the reads alternate;
            // reading them in another order would misalign this list and every field after it.
            for (int i = 0; i < outAccountsCount; i ++) {
                outAccountIdArray1[i] = invocation.getInt();
                outAccountNameArray1[i] = invocation.getString();
            }
            // The scalar fields follow the account list in this fixed order, and each get call
            // takes the next value from the reply, so adding, dropping or reordering any read
            // shifts every field after it.
            outLogin = invocation.getString();
            outPassword = invocation.getString();
            outBasicAccount = invocation.getInt();
            outFullName = invocation.getString();
            // Dates are stored as the raw ints received; no conversion happens here.
            outCreateDate = invocation.getInt();
            outLastChangeDate = invocation.getInt();
            outWhoCreate = invocation.getInt();
            outWhoChange = invocation.getInt();
            // Flag-like values such as this one and outIsSendInvoice are kept as raw ints, not
            // converted to booleans.
            outIsJuridical = invocation.getInt();
            outJurAddress = invocation.getString();
            outActAddress = invocation.getString();
            outWorkTel = invocation.getString();
            outHomeTel = invocation.getString();
            outMobTel = invocation.getString();
            outWebPage = invocation.getString();
            outIcqNumber = invocation.getString();
            outTaxNumber = invocation.getString();
            outKppNumber = invocation.getString();
            outBankId = invocation.getInt();
            outBankAccount = invocation.getString();
            outComments = invocation.getString();
            outPersonalManager = invocation.getString();
            outConnectDate = invocation.getInt();
            outEmail = invocation.getString();
            outIsSendInvoice = invocation.getInt();
            outAdvancePayment = invocation.getInt();
            outHouseId = invocation.getInt();
            outFlatNumber = invocation.getString();
            outEntrance = invocation.getString();
            outFloor = invocation.getString();
            outDistrict = invocation.getString();
            outBuilding = invocation.getString();
            outPassport = invocation.getString();
            // Second counted list, read like the account list: a count, then that many (int id,
            // string value) pairs. For example, a count of 2 consumes int, string, int, string and
            // fills indexes 0 and 1 of both arrays.
            outParametersSize = invocation.getInt();
            outParametedId1 = new int[outParametersSize];
            outParameterValue1 = new String[outParametersSize];
            for (int i = 0; i < outParametersSize; i ++) {
                outParametedId1[i] = invocation.getInt();
                outParameterValue1[i] = invocation.getString();
            }
        } finally {
            // Runs on success and on any exception, so the invocation is released no matter which
            // read fails.
            invocation.close();
        }
    }

    /**
     * Accepted only before call(); after call() has started it throws IllegalStateException, so
     * the sent id can't change once the request was made.
     */
    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns the id read from the reply, not the value given to setUserId.
     */
    public int getUserId() {
        if (invoked) {
            return outUserId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getAccountsCount() {
        if (invoked) {
            return outAccountsCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the array field itself, not a copy, so changes a caller makes are seen by later
     * calls to this getter; the same holds for every array getter in this class.
     */
    public int[] getAccountIdArray1() {
        if (invoked) {
            return outAccountIdArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getAccountNameArray1() {
        if (invoked) {
            return outAccountNameArray1;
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

    public int getBasicAccount() {
        if (invoked) {
            return outBasicAccount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getFullName() {
        if (invoked) {
            return outFullName;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getCreateDate() {
        if (invoked) {
            return outCreateDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getLastChangeDate() {
        if (invoked) {
            return outLastChangeDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getWhoCreate() {
        if (invoked) {
            return outWhoCreate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getWhoChange() {
        if (invoked) {
            return outWhoChange;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIsJuridical() {
        if (invoked) {
            return outIsJuridical;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getJurAddress() {
        if (invoked) {
            return outJurAddress;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getActAddress() {
        if (invoked) {
            return outActAddress;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getWorkTel() {
        if (invoked) {
            return outWorkTel;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getHomeTel() {
        if (invoked) {
            return outHomeTel;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getMobTel() {
        if (invoked) {
            return outMobTel;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getWebPage() {
        if (invoked) {
            return outWebPage;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getIcqNumber() {
        if (invoked) {
            return outIcqNumber;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getTaxNumber() {
        if (invoked) {
            return outTaxNumber;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getKppNumber() {
        if (invoked) {
            return outKppNumber;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getBankId() {
        if (invoked) {
            return outBankId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getBankAccount() {
        if (invoked) {
            return outBankAccount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getComments() {
        if (invoked) {
            return outComments;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getPersonalManager() {
        if (invoked) {
            return outPersonalManager;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getConnectDate() {
        if (invoked) {
            return outConnectDate;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getEmail() {
        if (invoked) {
            return outEmail;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getIsSendInvoice() {
        if (invoked) {
            return outIsSendInvoice;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getAdvancePayment() {
        if (invoked) {
            return outAdvancePayment;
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

    public String getFlatNumber() {
        if (invoked) {
            return outFlatNumber;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getEntrance() {
        if (invoked) {
            return outEntrance;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getFloor() {
        if (invoked) {
            return outFloor;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getDistrict() {
        if (invoked) {
            return outDistrict;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getBuilding() {
        if (invoked) {
            return outBuilding;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String getPassport() {
        if (invoked) {
            return outPassport;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Always equals the length of getParametedId1() and getParameterValue1() after a successful
     * call().
     */
    public int getParametersSize() {
        if (invoked) {
            return outParametersSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Index i pairs with getParameterValue1()[i].
     */
    public int[] getParametedId1() {
        if (invoked) {
            return outParametedId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getParameterValue1() {
        if (invoked) {
            return outParameterValue1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
