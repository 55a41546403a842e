/*
 * Builds a user-search request, sends it through an UrfaInvocation from the manager, and unpacks
 * the reply into parallel per-user arrays. Callers set the request fields with the setters, run
 * call() once, then read results with the getters, and the invoked flag enforces that order in
 * both directions. The reply is decoded strictly in wire order: fixed per-user fields, then a
 * nested list of IP groups, then optional fields whose presence and order follow the requested
 * pole codes. The invocation is closed in a finally block whether decoding completes or throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSearchUsersNew implements UrfaSearchUsersInt {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Count sent ahead of the pole codes; zero means call() fills in the length of
     * inPoleCodeArray1.
     */
    private int inPolesCount;
    /**
     * Requested optional field codes. call() writes them into the request and later walks them
     * again, in the same order, to know which extra values follow each user in the reply.
     */
    private Integer[] inPoleCodeArray1;
    private int inSelectType;
    /**
     * Count sent ahead of the patterns; zero is replaced by the length of inWhatId1 in call().
     */
    private int inPatternsCount;
    /**
     * Parallel pattern arrays that call() indexes together: inCriteriaId1 must be at least as long
     * as inWhatId1, and each index reads either inDataPattern1 or inPattern1, depending on its
     * inWhatId1 value.
     */
    private Integer[] inWhatId1;
    private Integer[] inCriteriaId1;
    private Integer[] inDataPattern1;
    private String[] inPattern1;
    private int outUserDataSize;
    private int[] outUserId1;
    private String[] outLogin1;
    private int[] outBasicAccount1;
    private String[] outFullName1;
    private int[] outIsBlocked1;
    private double[] outBalance1;
    /**
     * Holds only the IP group count of the last user decoded; per-user counts are in
     * outIpAddressSizeArray1.
     */
    private int outIpAddressSize;
    private int[] outIpAddressSizeArray1;
    /**
     * Holds only the entry count of the last group decoded; per-group counts are in
     * outIpGroupSizeArray2.
     */
    private int outIpGroupSize;
    /**
     * Indexed [user][group], with each element the number of entries in that group.
     */
    private int[][] outIpGroupSizeArray2;
    /**
     * Indexed [user][group][entry]; outType3, outIp3 and outMask3 share this shape and are filled
     * together from each triple of ints in the reply.
     */
    private int[][][] outType3;
    private int[][][] outIp3;
    private int[][][] outMask3;
    /**
     * After call(), holds the last pole code examined: the final element of inPoleCodeArray1 when
     * at least one user was returned and the array is not empty, otherwise 0.
     */
    private int outPoleCode;
    /**
     * Optional per-user results. An entry stays at its default when its pole code was not
     * requested: 0 for int arrays, null for Integer and String arrays.
     */
    private int[] outDiscountPeriodId1;
    private Integer[] outCreateDate1;
    private Integer[] outLastChangeDate1;
    private Integer[] outWhoCreate1;
    private Integer[] outWhoChange1;
    private Integer[] outIsJuridical1;
    private String[] outJuridicalAddress1;
    private String[] outActualAddress1;
    private String[] outWorkTelephone1;
    private String[] outHomeTelephone1;
    private String[] outMobileTelephone1;
    private String[] outWebPage1;
    private String[] outIcqNumber1;
    private String[] outTaxNumber1;
    private String[] outKppNumber1;
    private Integer[] outHouseId1;
    private String[] outFlatNumber1;
    private String[] outEntrance1;
    private String[] outFloor1;
    private String[] outEmail1;
    private String[] outPassport1;
    private String[] outDistrict1;
    private String[] outBuilding1;
    private String[] outExternalId1;

    /**
     * The manager supplies the invocation used by call() and is kept for the object's whole life.
     */
    public UrfaSearchUsersNew(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Must run after the setters. inPoleCodeArray1 and inWhatId1 are dereferenced unconditionally,
     * so leaving either unset throws NullPointerException before the request is invoked.
     */
    public void call() throws UrfaException {
        // Set first, so even a call that fails locks the setters and lets the getters return
        // whatever was decoded so far.
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(0x1205);
        try {
            // A zero count is replaced by the array length. A nonzero value set through
            // setPolesCount is sent as given, while the loop below still writes every element of
            // the array.
            if (inPolesCount == 0) inPolesCount = inPoleCodeArray1.length;
            inv.putInt(inPolesCount);
            // Writes one int per element; a null element fails on unboxing.
            for (int i = 0; i < inPoleCodeArray1.length; i++)
                inv.putInt(inPoleCodeArray1[i].intValue());
            inv.putInt(inSelectType);
            // Same defaulting for the pattern count; the loop below writes one entry per element
            // of inWhatId1 regardless.
            if (inPatternsCount == 0) inPatternsCount = inWhatId1.length;
            inv.putInt(inPatternsCount);
            for (int i = 0; i < inWhatId1.length; i++) {
                inv.putInt(inWhatId1[i].intValue());
                inv.putInt(inCriteriaId1[i].intValue());
                // these criteria take a numeric pattern, the rest a string one
                if (inWhatId1[i] == 0x21 || inWhatId1[i] == 6 || inWhatId1[i] == 7) {
                    inv.putInt(inDataPattern1[i].intValue());
                } else {
                    inv.putString(inPattern1[i]);
                }
            }
            // Sends the request. Everything after this reads the reply, and each get must match
            // the reply's field order exactly, or every later value shifts.
            inv.invoke();
            // Every result array is sized by this count. Zero leaves them all empty, and a
            // negative value makes the first allocation throw NegativeArraySizeException.
            outUserDataSize = inv.getInt();
            // All arrays are allocated before any user is read, so an exception mid-reply leaves
            // later entries at their defaults.
            outUserId1 = new int[outUserDataSize];
            outLogin1 = new String[outUserDataSize];
            outBasicAccount1 = new int[outUserDataSize];
            outFullName1 = new String[outUserDataSize];
            outIsBlocked1 = new int[outUserDataSize];
            outBalance1 = new double[outUserDataSize];
            outIpAddressSizeArray1 = new int[outUserDataSize];
            outIpGroupSizeArray2 = new int[outUserDataSize][];
            outType3 = new int[outUserDataSize][][];
            outIp3 = new int[outUserDataSize][][];
            outMask3 = new int[outUserDataSize][][];
            outDiscountPeriodId1 = new int[outUserDataSize];
            outCreateDate1 = new Integer[outUserDataSize];
            outLastChangeDate1 = new Integer[outUserDataSize];
            outWhoCreate1 = new Integer[outUserDataSize];
            outWhoChange1 = new Integer[outUserDataSize];
            outIsJuridical1 = new Integer[outUserDataSize];
            outJuridicalAddress1 = new String[outUserDataSize];
            outActualAddress1 = new String[outUserDataSize];
            outWorkTelephone1 = new String[outUserDataSize];
            outHomeTelephone1 = new String[outUserDataSize];
            outMobileTelephone1 = new String[outUserDataSize];
            outWebPage1 = new String[outUserDataSize];
            outIcqNumber1 = new String[outUserDataSize];
            outTaxNumber1 = new String[outUserDataSize];
            outKppNumber1 = new String[outUserDataSize];
            outHouseId1 = new Integer[outUserDataSize];
            outFlatNumber1 = new String[outUserDataSize];
            outEntrance1 = new String[outUserDataSize];
            outFloor1 = new String[outUserDataSize];
            outEmail1 = new String[outUserDataSize];
            outPassport1 = new String[outUserDataSize];
            outDistrict1 = new String[outUserDataSize];
            outBuilding1 = new String[outUserDataSize];
            outExternalId1 = new String[outUserDataSize];
            // Fixed fields come first for each user: id, login, basic account, full name, blocked
            // flag and balance, in that order.
            for (int i = 0; i < outUserDataSize; i++) {
                outUserId1[i] = inv.getInt();
                outLogin1[i] = inv.getString();
                outBasicAccount1[i] = inv.getInt();
                outFullName1[i] = inv.getString();
                outIsBlocked1[i] = inv.getInt();
                outBalance1[i] = inv.getDouble();
                outIpAddressSize = inv.getInt();
                outIpAddressSizeArray1[i] = outIpAddressSize;
                // The second dimension is the number of IP groups this user has. Each group is
                // then read as a count followed by that many type, ip, mask triples. For example,
                // a user with 2 groups of 1 and 3 entries is sent as 2, 1, one triple, 3, three
                // triples.
                outIpGroupSizeArray2[i] = new int[outIpAddressSize];
                outType3[i] = new int[outIpAddressSize][];
                outIp3[i] = new int[outIpAddressSize][];
                outMask3[i] = new int[outIpAddressSize][];
                // Inner arrays are sized from counts in the reply, so a group count of zero gives
                // an empty group with no triples read.
                for (int k = 0; k < outIpAddressSize; k++) {
                    outIpGroupSize = inv.getInt();
                    outIpGroupSizeArray2[i][k] = outIpGroupSize;
                    outType3[i][k] = new int[outIpGroupSize];
                    outIp3[i][k] = new int[outIpGroupSize];
                    outMask3[i][k] = new int[outIpGroupSize];
                    for (int j = 0; j < outIpGroupSize; j++) {
                        outType3[i][k][j] = inv.getInt();
                        outIp3[i][k][j] = inv.getInt();
                        outMask3[i][k][j] = inv.getInt();
                    }
                }
                // Optional fields follow in the order of inPoleCodeArray1, not in code order:
                // codes {25, 6} read an email string, then a create-date int. Codes with no branch
                // below read nothing, and a repeated code reads its value again and overwrites the
                // first.
                for (int k = 0; k < inPoleCodeArray1.length; k++) {
                    outPoleCode = inPoleCodeArray1[k].intValue();
                    // The branches are independent ifs on distinct codes, so at most one matches
                    // per element. Codes 4, 6 to 10 and 21 read getInt; the rest read getString.
                    if (outPoleCode == 4) {
                        outDiscountPeriodId1[i] = inv.getInt();
                    }
                    if (outPoleCode == 6) {
                        outCreateDate1[i] = inv.getInt();
                    }
                    if (outPoleCode == 7) {
                        outLastChangeDate1[i] = inv.getInt();
                    }
                    if (outPoleCode == 8) {
                        outWhoCreate1[i] = inv.getInt();
                    }
                    if (outPoleCode == 9) {
                        outWhoChange1[i] = inv.getInt();
                    }
                    if (outPoleCode == 10) {
                        outIsJuridical1[i] = inv.getInt();
                    }
                    if (outPoleCode == 11) {
                        outJuridicalAddress1[i] = inv.getString();
                    }
                    if (outPoleCode == 12) {
                        outActualAddress1[i] = inv.getString();
                    }
                    if (outPoleCode == 13) {
                        outWorkTelephone1[i] = inv.getString();
                    }
                    if (outPoleCode == 14) {
                        outHomeTelephone1[i] = inv.getString();
                    }
                    if (outPoleCode == 15) {
                        outMobileTelephone1[i] = inv.getString();
                    }
                    if (outPoleCode == 16) {
                        outWebPage1[i] = inv.getString();
                    }
                    if (outPoleCode == 17) {
                        outIcqNumber1[i] = inv.getString();
                    }
                    if (outPoleCode == 18) {
                        outTaxNumber1[i] = inv.getString();
                    }
                    if (outPoleCode == 19) {
                        outKppNumber1[i] = inv.getString();
                    }
                    if (outPoleCode == 21) {
                        outHouseId1[i] = inv.getInt();
                    }
                    if (outPoleCode == 22) {
                        outFlatNumber1[i] = inv.getString();
                    }
                    if (outPoleCode == 23) {
                        outEntrance1[i] = inv.getString();
                    }
                    if (outPoleCode == 24) {
                        outFloor1[i] = inv.getString();
                    }
                    if (outPoleCode == 25) {
                        outEmail1[i] = inv.getString();
                    }
                    if (outPoleCode == 26) {
                        outPassport1[i] = inv.getString();
                    }
                    if (outPoleCode == 40) {
                        outDistrict1[i] = inv.getString();
                    }
                    if (outPoleCode == 41) {
                        outBuilding1[i] = inv.getString();
                    }
                    if (outPoleCode == 44) {
                        outExternalId1[i] = inv.getString();
                    }
                }
            }
        } finally {
            // Runs on success and on any exception thrown while encoding or decoding.
            inv.close();
        }
    }

    /**
     * Every setter throws IllegalStateException once call() has started, because the request is
     * written from these fields.
     */
    public void setPolesCount(int polesCount) {
        if (!invoked) this.inPolesCount = polesCount;
        else throw new IllegalStateException("Already invoked");
    }

    /**
     * Only the array reference is stored. call() reads it twice, once to write the request and
     * once per user while decoding, so its contents must not change in between.
     */
    public void setPoleCodeArray1(Integer[] poleCodeArray1) {
        if (!invoked) this.inPoleCodeArray1 = poleCodeArray1;
        else throw new IllegalStateException("Already invoked");
    }

    public void setSelectType(int selectType) {
        if (!invoked) this.inSelectType = selectType;
        else throw new IllegalStateException("Already invoked");
    }

    public void setPatternsCount(int patternsCount) {
        if (!invoked) this.inPatternsCount = patternsCount;
        else throw new IllegalStateException("Already invoked");
    }

    public void setWhatId1(Integer[] whatId1) {
        if (!invoked) this.inWhatId1 = whatId1;
        else throw new IllegalStateException("Already invoked");
    }

    public void setCriteriaId1(Integer[] criteriaId1) {
        if (!invoked) this.inCriteriaId1 = criteriaId1;
        else throw new IllegalStateException("Already invoked");
    }

    public void setDataPattern1(Integer[] dataPattern1) {
        if (!invoked) this.inDataPattern1 = dataPattern1;
        else throw new IllegalStateException("Already invoked");
    }

    public void setPattern1(String[] pattern1) {
        if (!invoked) this.inPattern1 = pattern1;
        else throw new IllegalStateException("Already invoked");
    }

    /**
     * Every getter throws IllegalStateException until call() has started. Arrays are returned
     * directly, so changes the caller makes show up in later getter calls.
     */
    public int getUserDataSize() {
        if (invoked) return outUserDataSize;
        else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Parallel to the other per-user getters: index i of every array describes the same user, in
     * reply order.
     */
    public int[] getUserId1() {
        if (invoked) return outUserId1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getLogin1() {
        if (invoked) return outLogin1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getBasicAccount1() {
        if (invoked) return outBasicAccount1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getFullName1() {
        if (invoked) return outFullName1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getIsBlocked1() {
        if (invoked) return outIsBlocked1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public double[] getBalance1() {
        if (invoked) return outBalance1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int getIpAddressSize() {
        if (invoked) return outIpAddressSize;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getIpAddressSizeArray1() {
        if (invoked) return outIpAddressSizeArray1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int getIpGroupSize() {
        if (invoked) return outIpGroupSize;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getIpGroupSizeArray2() {
        if (invoked) return outIpGroupSizeArray2;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][][] getType3() {
        if (invoked) return outType3;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][][] getIp3() {
        if (invoked) return outIp3;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[][][] getMask3() {
        if (invoked) return outMask3;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int getPoleCode() {
        if (invoked) return outPoleCode;
        else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getDiscountPeriodId1() {
        if (invoked) return outDiscountPeriodId1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public Integer[] getCreateDate1() {
        if (invoked) return outCreateDate1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public Integer[] getLastChangeDate1() {
        if (invoked) return outLastChangeDate1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public Integer[] getWhoCreate1() {
        if (invoked) return outWhoCreate1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public Integer[] getWhoChange1() {
        if (invoked) return outWhoChange1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public Integer[] getIsJuridical1() {
        if (invoked) return outIsJuridical1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getJuridicalAddress1() {
        if (invoked) return outJuridicalAddress1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getActualAddress1() {
        if (invoked) return outActualAddress1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getWorkTelephone1() {
        if (invoked) return outWorkTelephone1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getHomeTelephone1() {
        if (invoked) return outHomeTelephone1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getMobileTelephone1() {
        if (invoked) return outMobileTelephone1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getWebPage1() {
        if (invoked) return outWebPage1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getIcqNumber1() {
        if (invoked) return outIcqNumber1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getTaxNumber1() {
        if (invoked) return outTaxNumber1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getKppNumber1() {
        if (invoked) return outKppNumber1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public Integer[] getHouseId1() {
        if (invoked) return outHouseId1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getFlatNumber1() {
        if (invoked) return outFlatNumber1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getEntrance1() {
        if (invoked) return outEntrance1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getFloor1() {
        if (invoked) return outFloor1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getEmail1() {
        if (invoked) return outEmail1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPassport1() {
        if (invoked) return outPassport1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getDistrict1() {
        if (invoked) return outDistrict1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getBuilding1() {
        if (invoked) return outBuilding1;
        else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getExternalId1() {
        if (invoked) return outExternalId1;
        else throw new IllegalStateException("Didn't invoke");
    }
}
