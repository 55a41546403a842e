/*
 * Loads the full profile of one user in a single remote call and exposes each returned value
 * through its own getter. call() writes the user id, invokes, then reads the reply strictly in
 * sequence. The sequence is the user id echoed back, a counted list of account id/name pairs, a
 * long run of fixed scalar fields, and finally a counted list of parameter id/value pairs. The
 * reply carries no field names, so the order of reads in call() is the only thing that maps wire
 * values to fields. The invoked flag, set at the start of call(), allows setUserId only before the
 * call and every getter only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetUserInfo {
    private UrfaManager manager = null;
    /**
     * Never reset, so one instance handles one request; querying another user needs a new object.
     */
    private boolean invoked = false;
    /**
     * The only input, sent as the single parameter before invoke().
     */
    private int inUserId;
    /**
     * The id as reported in the reply, stored separately from inUserId; nothing in this class
     * compares the two.
     */
    private int outUserId;
    private int outAccountsCount;
    /**
     * Parallel to outAccountNameArray1; both are sized by outAccountsCount and filled in the same
     * loop.
     */
    private int[] outAccountIdArray1;
    private String[] outAccountNameArray1;
    private String outLogin;
    private String outPassword;
    private int outBasicAccount;
    private String outFullName;
    /**
     * Date values in this class are kept as the raw ints received, with no conversion.
     */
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
     * Count of parameter pairs, read only after every scalar field, and used to size both
     * parameter arrays.
     */
    private int outParametersSize;
    private int[] outParametedId1;
    private String[] outParameterValue1;

    public UrfaDealerGetUserInfo(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The finally block below closes this invocation on every exit path.
        UrfaInvocation transaction = manager.startInvocation(0x70000005);
        try {
            transaction.putInt(inUserId);
            transaction.invoke();
            // The first value of the reply; everything after it is read relative to this position.
            outUserId = transaction.getInt();
            if (outUserId == 0) {
            }

            // The account count sizes both account arrays before any pair is read. A negative
            // count throws NegativeArraySizeException there, leaving the login and every later
            // field unset.
            outAccountsCount = transaction.getInt();
            outAccountIdArray1 = new int[outAccountsCount];

            outAccountNameArray1 = new String[outAccountsCount];
            // Each pass reads an id and then a name, so a count of 2 consumes int, string, int,
            // string before the login is reached.
            for (int i = 0; i < outAccountsCount; i++) {
                outAccountIdArray1[i] = transaction.getInt();
                outAccountNameArray1[i] = transaction.getString();
            }
            // From here on each read fills exactly one field. Inserting, removing or reordering a
            // read shifts every later value into the wrong field. Because both are strings,
            // swapping the outWorkTel and outHomeTel reads would silently exchange the two phone
            // numbers.
            outLogin = transaction.getString();
            outPassword = transaction.getString();
            outBasicAccount = transaction.getInt();
            outFullName = transaction.getString();
            outCreateDate = transaction.getInt();
            outLastChangeDate = transaction.getInt();
            outWhoCreate = transaction.getInt();
            outWhoChange = transaction.getInt();
            outIsJuridical = transaction.getInt();
            outJurAddress = transaction.getString();
            outActAddress = transaction.getString();
            outWorkTel = transaction.getString();
            outHomeTel = transaction.getString();
            outMobTel = transaction.getString();
            outWebPage = transaction.getString();
            outIcqNumber = transaction.getString();
            outTaxNumber = transaction.getString();
            outKppNumber = transaction.getString();
            // The int and string reads here must match the reply's types at each position. Reading
            // an int where the reply has a string misaligns every value after it.
            outBankId = transaction.getInt();
            outBankAccount = transaction.getString();
            outComments = transaction.getString();
            outPersonalManager = transaction.getString();
            outConnectDate = transaction.getInt();
            outEmail = transaction.getString();
            outIsSendInvoice = transaction.getInt();
            outAdvancePayment = transaction.getInt();
            outHouseId = transaction.getInt();
            outFlatNumber = transaction.getString();
            outEntrance = transaction.getString();
            outFloor = transaction.getString();
            outDistrict = transaction.getString();
            outBuilding = transaction.getString();
            outPassport = transaction.getString();
            // The last scalar in the reply; the two arrays below are sized from it just as the
            // account arrays were sized from outAccountsCount.
            outParametersSize = transaction.getInt();
            outParametedId1 = new int[outParametersSize];
            outParameterValue1 = new String[outParametersSize];
            // Element i of the id array and element i of the value array come from the same pair,
            // read id first.
            for (int i = 0; i < outParametersSize; i++) {
                outParametedId1[i] = transaction.getInt();
                outParameterValue1[i] = transaction.getString();
            }

        } finally {
            // Releases the invocation even when a read in the middle throws; fields after that
            // read keep their defaults of null or zero.
            transaction.close();
        }
    }

    public void setUserId(int userId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        this.inUserId = userId;
    }

    /**
     * Returns the id from the reply, not the value passed to setUserId.
     */
    public int getUserId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outUserId;
    }

    public int getAccountsCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAccountsCount;
    }

    /**
     * Returns the internal array itself, so a caller shares it with every later call to this
     * getter.
     */
    public int[] getAccountIdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAccountIdArray1;
    }

    public String[] getAccountNameArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAccountNameArray1;
    }

    public String getLogin() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outLogin;
    }

    /**
     * Returned exactly as read from the reply, like every other string field.
     */
    public String getPassword() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outPassword;
    }

    public int getBasicAccount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBasicAccount;
    }

    public String getFullName() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outFullName;
    }

    public int getCreateDate() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCreateDate;
    }

    public int getLastChangeDate() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outLastChangeDate;
    }

    public int getWhoCreate() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outWhoCreate;
    }

    public int getWhoChange() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outWhoChange;
    }

    /**
     * The raw int from the reply; this class assigns no meaning to its values.
     */
    public int getIsJuridical() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outIsJuridical;
    }

    public String getJurAddress() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outJurAddress;
    }

    public String getActAddress() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outActAddress;
    }

    public String getWorkTel() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outWorkTel;
    }

    public String getHomeTel() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outHomeTel;
    }

    public String getMobTel() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outMobTel;
    }

    public String getWebPage() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outWebPage;
    }

    public String getIcqNumber() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outIcqNumber;
    }

    public String getTaxNumber() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTaxNumber;
    }

    public String getKppNumber() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outKppNumber;
    }

    public int getBankId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBankId;
    }

    public String getBankAccount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBankAccount;
    }

    public String getComments() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outComments;
    }

    public String getPersonalManager() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outPersonalManager;
    }

    public int getConnectDate() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outConnectDate;
    }

    public String getEmail() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outEmail;
    }

    public int getIsSendInvoice() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outIsSendInvoice;
    }

    public int getAdvancePayment() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outAdvancePayment;
    }

    public int getHouseId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outHouseId;
    }

    public String getFlatNumber() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outFlatNumber;
    }

    public String getEntrance() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outEntrance;
    }

    public String getFloor() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outFloor;
    }

    public String getDistrict() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDistrict;
    }

    public String getBuilding() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBuilding;
    }

    public String getPassport() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outPassport;
    }

    public int getParametersSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outParametersSize;
    }

    /**
     * Index i pairs with index i of getParameterValue1(); the length equals getParametersSize().
     */
    public int[] getParametedId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outParametedId1;
    }

    public String[] getParameterValue1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outParameterValue1;
    }

}
