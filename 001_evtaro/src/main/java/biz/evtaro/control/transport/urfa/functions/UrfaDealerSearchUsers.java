/*
 * Runs a user search on the remote side and unpacks the reply into parallel per-user arrays.
 * Callers set the requested pole codes, a select type and search patterns; call() writes them into
 * an invocation from the UrfaManager, sends it and reads the answer. The answer holds a user
 * count, fixed fields for each user, nested IP groups, and then one extra field per requested pole
 * code, in the same order as inPoleCodeArray1. The pole code array is used twice: once to build
 * the request and once to know which extra fields follow. Setters are refused after call() and
 * getters before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * All out arrays are indexed by the user's position in the reply, so index i in each of them
 * belongs to the same user.
 */
public class UrfaDealerSearchUsers implements UrfaSearchUsersInt {

    /**
     * Source of the single invocation used by call().
     */
    private UrfaManager manager;
    /**
     * Locks the setters and unlocks the getters; set at the start of call(), before any I/O.
     */
    private boolean invoked = false;

    /**
     * Count sent ahead of the pole codes; when left at 0, call() replaces it with
     * inPoleCodeArray1.length.
     */
    private int inPolesCount;
    /**
     * Must be set before call(), because its length drives the request loop and, for each user,
     * the parse of the trailing extra fields.
     */
    private Integer[] inPoleCodeArray1;
    private int inSelectType;
    /**
     * Count sent ahead of the patterns; a value of 0 is replaced by inWhatId1.length in call().
     */
    private int inPatternsCount;
    /**
     * Also picks each pattern's wire type: codes 33, 6 and 7 send an int from inDataPattern1, and
     * any other code sends a string from inPattern1.
     */
    private Integer[] inWhatId1;
    private Integer[] inCriteriaId1;
    /**
     * Read at the same index as inWhatId1, and only where that entry selects an int pattern; other
     * positions are not read.
     */
    private Integer[] inDataPattern1;
    /**
     * Read at the same index as inWhatId1, and only where that entry selects a string pattern.
     */
    private String[] inPattern1;

    /**
     * User count read first from the reply; every per-user array is allocated with this length.
     */
    private int outUserDataSize;
    private int[] outUserId1;
    private String[] outLogin1;
    private int[] outBasicAccount1;
    private String[] outFullName1;
    private int[] outIsBlocked1;

    /**
     * Filled with getDouble, unlike the other numeric per-user fields, which are ints.
     */
    private double[] outBalance1;

    /**
     * Scratch for the group count of the user being read; after call() it holds the value for the
     * last user, while the per-user counts are in outIpAddressSizeArray1.
     */
    private int outIpAddressSize;
    private int[] outIpAddressSizeArray1;

    /**
     * Scratch for the entry count of the group being read; after call() it holds the last group's
     * value.
     */
    private int outIpGroupSize;
    /**
     * Jagged: row i has one length per IP group of user i.
     */
    private int[][] outIpGroupSizeArray2;

    /**
     * Indexed [user][group][entry], parallel to outIp3 and outMask3.
     */
    private int[][][] outType3;
    private InetAddress[][][] outIp3;
    private int[][][] outMask3;

    /**
     * Loop variable for the pole-code pass; after call() it holds the last code of
     * inPoleCodeArray1 if at least one user was read, and 0 otherwise.
     */
    private int outPoleCode;

    /**
     * Primitive int, so users get 0 here when code 4 was not requested; the Integer arrays below
     * stay null instead.
     */
    private int[] outDiscountPeriodId1;
    /**
     * Filled only when pole code 6 is requested; otherwise every entry stays null.
     */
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

    public UrfaDealerSearchUsers(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Sends the request and parses the reply; the reads must follow the exact order the remote
     * side writes, since each get consumes the next value.
     */
    public void call() throws UrfaException {
        // Set before anything else, so a failure part way still locks the setters and leaves
        // partly filled results behind the getters.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x7000004E);
        try {
            // Only a zero count is replaced; a nonzero value from setPolesCount is sent unchanged,
            // while the loop below still writes every array element.
            if (inPolesCount == 0) {
                inPolesCount = inPoleCodeArray1.length;
            }
            invocation.putInt(inPolesCount);
            // Each Integer is unboxed, so entries must be non-null.
            for (int i1 = 0; i1 < inPoleCodeArray1.length; i1++) {
                invocation.putInt(inPoleCodeArray1[i1]);
            }
            invocation.putInt(inSelectType);
            // Same defaulting rule as the pole count, based on inWhatId1.
            if (inPatternsCount == 0) {
                inPatternsCount = inWhatId1.length;
            }
            invocation.putInt(inPatternsCount);
            // inCriteriaId1 must be at least as long as inWhatId1, and the pattern arrays long
            // enough for the indices they are read at. Example: whatId {6, 3} writes 6, its
            // criteria, inDataPattern1[0] as an int, then 3, its criteria, inPattern1[1] as a
            // string.
            for (int i1 = 0; i1 < inWhatId1.length; i1++) {
                invocation.putInt(inWhatId1[i1]);
                invocation.putInt(inCriteriaId1[i1]);
                if ((inWhatId1[i1] == 33) ||
			            (inWhatId1[i1] == 6) ||
		            (inWhatId1[i1] == 7)) {
                    invocation.putInt(inDataPattern1[i1]);
                }
	            else {
                    invocation.putString(inPattern1[i1]);
                }
            }

            // Sends everything written so far; all reads below come from the reply.
            invocation.invoke();

            // With a count of 0, every out array is allocated empty and the user loop is skipped.
            outUserDataSize = invocation.getInt();
            outUserId1 = new int[outUserDataSize];
            outLogin1 = new String[outUserDataSize];
            outBasicAccount1 = new int[outUserDataSize];
            outFullName1 = new String[outUserDataSize];
            outIsBlocked1 = new int[outUserDataSize];
            outBalance1 = new double[outUserDataSize];
            outIpAddressSizeArray1 = new int[outUserDataSize];
            outIpGroupSizeArray2 = new int[outUserDataSize][];
            outType3 = new int[outUserDataSize][][];
            outIp3 = new InetAddress[outUserDataSize][][];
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
            // For each user the reply holds id, login, basic account, full name, blocked flag and
            // balance, then the IP groups, then the extra fields.
            for (int i1 = 0; i1 < outUserDataSize; i1++) {
                outUserId1[i1] = invocation.getInt();
                outLogin1[i1] = invocation.getString();
                outBasicAccount1[i1] = invocation.getInt();
                outFullName1[i1] = invocation.getString();
                outIsBlocked1[i1] = invocation.getInt();
                outBalance1[i1] = invocation.getDouble();
                outIpAddressSize = invocation.getInt();
                outIpAddressSizeArray1[i1] = outIpAddressSize;
                // Each user's group count sizes that user's row in all four nested arrays.
                outIpGroupSizeArray2[i1] = new int[outIpAddressSize];
                outType3[i1] = new int[outIpAddressSize][];
                outIp3[i1] = new InetAddress[outIpAddressSize][];
                outMask3[i1] = new int[outIpAddressSize][];
                for (int i2 = 0; i2 < outIpAddressSize; i2++) {
                    // Each group starts with its own entry count and then holds that many (type,
                    // ip, mask) triples.
                    outIpGroupSize = invocation.getInt();
                    outIpGroupSizeArray2[i1][i2] = outIpGroupSize;
                    outType3[i1][i2] = new int[outIpGroupSize];
                    outIp3[i1][i2] = new InetAddress[outIpGroupSize];
                    outMask3[i1][i2] = new int[outIpGroupSize];
                    for (int i3 = 0; i3 < outIpGroupSize; i3++) {
                        outType3[i1][i2][i3] = invocation.getInt();
                        outIp3[i1][i2][i3] = invocation.getIpAddress();
                        outMask3[i1][i2][i3] = invocation.getInt();
                    }
                }
                // Walks the request's pole codes in order and reads one extra value for each
                // matching code. Example: codes {4, 25} read an int into outDiscountPeriodId1[i]
                // and then a string into outEmail1[i].
                for (int i2 = 0; i2 < inPoleCodeArray1.length; i2++) {
                    outPoleCode = inPoleCodeArray1[i2];
                    // A code not matched by any branch reads nothing, and a code listed twice
                    // reads twice into the same slot, keeping the second value. Ints are read for
                    // 4, 6 to 10 and 21; the other matched codes read strings.
                    if (outPoleCode == 4) {
                        outDiscountPeriodId1[i1] = invocation.getInt();
                    }
                    if (outPoleCode == 6) {
                        outCreateDate1[i1] = invocation.getInt();
                    }
                    if (outPoleCode == 7) {
                        outLastChangeDate1[i1] = invocation.getInt();
                    }
                    if (outPoleCode == 8) {
                        outWhoCreate1[i1] = invocation.getInt();
                    }
                    if (outPoleCode == 9) {
                        outWhoChange1[i1] = invocation.getInt();
                    }
                    if (outPoleCode == 10) {
                        outIsJuridical1[i1] = invocation.getInt();
                    }
                    if (outPoleCode == 11) {
                        outJuridicalAddress1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 12) {
                        outActualAddress1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 13) {
                        outWorkTelephone1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 14) {
                        outHomeTelephone1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 15) {
                        outMobileTelephone1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 16) {
                        outWebPage1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 17) {
                        outIcqNumber1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 18) {
                        outTaxNumber1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 19) {
                        outKppNumber1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 21) {
                        outHouseId1[i1] = invocation.getInt();
                    }
                    if (outPoleCode == 22) {
                        outFlatNumber1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 23) {
                        outEntrance1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 24) {
                        outFloor1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 25) {
                        outEmail1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 26) {
                        outPassport1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 40) {
                        outDistrict1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 41) {
                        outBuilding1[i1] = invocation.getString();
                    }
                    if (outPoleCode == 44) {
                        outExternalId1[i1] = invocation.getString();
                    }
                }
            }
        }
        finally {
            // Runs on success and on any exception, releasing the invocation.
            invocation.close();
        }
    }

    /**
     * Setters store values for the next call() and throw IllegalStateException once call() has
     * started.
     */
    public void setPolesCount(int inPolesCount) {
        if (!invoked) {
            this.inPolesCount = inPolesCount;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Stores the array reference itself, so changes the caller makes to it before call() appear in
     * the request.
     */
    public void setPoleCodeArray1(Integer[] inPoleCodeArray1) {
        if (!invoked) {
            this.inPoleCodeArray1 = inPoleCodeArray1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSelectType(int inSelectType) {
        if (!invoked) {
            this.inSelectType = inSelectType;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Leave at 0 to have call() send inWhatId1.length.
     */
    public void setPatternsCount(int inPatternsCount) {
        if (!invoked) {
            this.inPatternsCount = inPatternsCount;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Its length decides how many patterns are written, and each entry decides whether the
     * matching pattern is sent as an int or a string.
     */
    public void setWhatId1(Integer[] inWhatId1) {
        if (!invoked) {
            this.inWhatId1 = inWhatId1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCriteriaId1(Integer[] inCriteriaId1) {
        if (!invoked) {
            this.inCriteriaId1 = inCriteriaId1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDataPattern1(Integer[] inDataPattern1) {
        if (!invoked) {
            this.inDataPattern1 = inDataPattern1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPattern1(String[] inPattern1) {
        if (!invoked) {
            this.inPattern1 = inPattern1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Getters throw IllegalStateException until call() has started; afterwards they return
     * whatever was read, even if call() threw part way.
     */
    public int getUserDataSize() {
        if (invoked) {
            return outUserDataSize;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the array held by this object rather than a copy, so changes made by the caller show
     * up in later getter results.
     */
    public int[] getUserId1() {
        if (invoked) {
            return outUserId1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getLogin1() {
        if (invoked) {
            return outLogin1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getBasicAccount1() {
        if (invoked) {
            return outBasicAccount1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getFullName1() {
        if (invoked) {
            return outFullName1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIsBlocked1() {
        if (invoked) {
            return outIsBlocked1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[] getBalance1() {
        if (invoked) {
            return outBalance1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Value for the last user read only; getIpAddressSizeArray1 has the count for each user.
     */
    public int getIpAddressSize() {
        if (invoked) {
            return outIpAddressSize;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIpAddressSizeArray1() {
        if (invoked) {
            return outIpAddressSizeArray1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Entry count of the last group read only; getIpGroupSizeArray2 has every group.
     */
    public int getIpGroupSize() {
        if (invoked) {
            return outIpGroupSize;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getIpGroupSizeArray2() {
        if (invoked) {
            return outIpGroupSizeArray2;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Indexed [user][group][entry]; the same positions in getIp3 and getMask3 form one triple.
     */
    public int[][][] getType3() {
        if (invoked) {
            return outType3;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public InetAddress[][][] getIp3() {
        if (invoked) {
            return outIp3;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getMask3() {
        if (invoked) {
            return outMask3;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Last pole code processed, not a per-user value.
     */
    public int getPoleCode() {
        if (invoked) {
            return outPoleCode;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Entries are 0 for users when code 4 was not requested, so a 0 here cannot be told apart from
     * an absent field.
     */
    public int[] getDiscountPeriodId1() {
        if (invoked) {
            return outDiscountPeriodId1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Null entries mean code 6 was not among the requested pole codes.
     */
    public Integer[] getCreateDate1() {
        if (invoked) {
            return outCreateDate1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public Integer[] getLastChangeDate1() {
        if (invoked) {
            return outLastChangeDate1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public Integer[] getWhoCreate1() {
        if (invoked) {
            return outWhoCreate1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public Integer[] getWhoChange1() {
        if (invoked) {
            return outWhoChange1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public Integer[] getIsJuridical1() {
        if (invoked) {
            return outIsJuridical1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getJuridicalAddress1() {
        if (invoked) {
            return outJuridicalAddress1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getActualAddress1() {
        if (invoked) {
            return outActualAddress1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getWorkTelephone1() {
        if (invoked) {
            return outWorkTelephone1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getHomeTelephone1() {
        if (invoked) {
            return outHomeTelephone1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getMobileTelephone1() {
        if (invoked) {
            return outMobileTelephone1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getWebPage1() {
        if (invoked) {
            return outWebPage1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getIcqNumber1() {
        if (invoked) {
            return outIcqNumber1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getTaxNumber1() {
        if (invoked) {
            return outTaxNumber1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getKppNumber1() {
        if (invoked) {
            return outKppNumber1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Holds Integers, not Strings; entries are null when code 21 was not requested.
     */
    public Integer[] getHouseId1() {
        if (invoked) {
            return outHouseId1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getFlatNumber1() {
        if (invoked) {
            return outFlatNumber1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getEntrance1() {
        if (invoked) {
            return outEntrance1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getFloor1() {
        if (invoked) {
            return outFloor1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getEmail1() {
        if (invoked) {
            return outEmail1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getPassport1() {
        if (invoked) {
            return outPassport1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getDistrict1() {
        if (invoked) {
            return outDistrict1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getBuilding1() {
        if (invoked) {
            return outBuilding1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Filled from pole code 44; entries are null when it was not requested.
     */
    public String[] getExternalId1() {
        if (invoked) {
            return outExternalId1;
        }
        else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
