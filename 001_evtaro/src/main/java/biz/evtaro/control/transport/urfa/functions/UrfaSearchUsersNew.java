/*
 * Builds a subscriber search request for the URFA connection taken from the manager, sends it, and
 * unpacks the reply into parallel arrays indexed by result position. The caller sets the search
 * inputs through the setters, runs call() once, then reads results through the getters; the
 * invoked flag enforces that order in both directions. The request carries the list of extra field
 * codes, the select type and the search patterns. The reply carries, for each user, fixed fields,
 * a nested list of IP entries, and then one value per requested extra field code in the order the
 * codes were given.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * Single-use command object: every setter throws IllegalStateException once call() has started,
 * and every getter throws until it has, so one instance serves one request.
 */
public class UrfaSearchUsersNew implements UrfaSearchUsersInt {
    /**
     *  Выполнить поиск абонентов по заданным значениям полей<br/>
     */

    private UrfaManager    manager;
    /**
     * Set at the very start of call(), before any network work, so after a failed call the setters
     * stay locked and the getters return whatever had been filled before the failure, possibly
     * null arrays.
     */
    private boolean        invoked = false;

    public UrfaSearchUsersNew(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * The write order must match what the server reads: pole count, pole codes, select type,
     * pattern count, then one triple per pattern. The reply is read back in a matching fixed
     * order, so adding, removing or reordering a put or get call shifts every later value.
     */
    public void call() throws UrfaException {
        invoked = true;
        // The invocation is opened before the try block and closed in finally, so it is released
        // whether the send, the invoke or the decoding throws.
        UrfaInvocation invocation = manager.startInvocation(0x1206);
        try {
            // A count left at 0 is replaced by the code array length, e.g. three codes and no
            // explicit count sends 3; a non-zero count is sent as given. A null code array throws
            // NullPointerException here or in the loop below.
            if (inPolesCount == 0) inPolesCount = inPoleCodeArray1.length;
            invocation.putInt(inPolesCount);
            // Every element of the code array is sent, whatever count was just written.
            for (int __idx1 = 0; __idx1 < inPoleCodeArray1.length; __idx1++) {
                invocation.putInt(inPoleCodeArray1[__idx1]);
            }
            invocation.putInt(inSelectType);
            // Same defaulting as the pole count: a pattern count of 0 becomes the length of
            // inWhatId1.
            if (inPatternsCount == 0) inPatternsCount = inWhatId1.length;
            invocation.putInt(inPatternsCount);
            // inWhatId1 drives the loop and inCriteriaId1 is read at the same index, so it must be
            // at least as long. The pattern arrays only need entries at the indices that use them:
            // inDataPattern1 where the field code is 33, 6 or 7, inPattern1 everywhere else; a
            // missing entry throws ArrayIndexOutOfBoundsException partway through the request.
            for (int __idx1 = 0; __idx1 < inWhatId1.length; __idx1++) {
                invocation.putInt(inWhatId1[__idx1]);
                invocation.putInt(inCriteriaId1[__idx1]);
                // для полей 33, 6 и 7 шаблон передаётся целым числом
                if (!((inWhatId1[__idx1] == 33)
                    ||(inWhatId1[__idx1] == 6)
                    ||(inWhatId1[__idx1] == 7)))
                    invocation.putString(inPattern1[__idx1]);
                else
                    invocation.putInt(inDataPattern1[__idx1]);
            }
            // All put calls go before invoke(); every get call after it consumes the next value of
            // the reply in sequence.
            invocation.invoke();
            // Number of users in the reply; it sizes every per-user array below, and a negative
            // value would make the allocations throw NegativeArraySizeException.
            outUserDataSize = invocation.getInt();
            // All result arrays are allocated before any user is decoded. The int and double
            // arrays start filled with 0, the Integer and String arrays with null, so an extra
            // field whose code was not requested reads as null, except the discount period, which
            // reads as 0.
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
            // Each user record begins with six fixed values read in this order: id, login, basic
            // account, full name, blocked flag and balance.
            for (int __idx1 = 0; __idx1 < outUserDataSize; __idx1++) {
                outUserId1[__idx1] = invocation.getInt();
                outLogin1[__idx1] = invocation.getString();
                outBasicAccount1[__idx1] = invocation.getInt();
                outFullName1[__idx1] = invocation.getString();
                outIsBlocked1[__idx1] = invocation.getInt();
                outBalance1[__idx1] = invocation.getDouble();
                // IP data is two levels deep: a group count for the user, then for each group an
                // entry count followed by that many type, address and mask triples.
                // outIpAddressSize and outIpGroupSize are overwritten on each pass and also copied
                // into the size arrays, which keep the per-user and per-group counts.
                outIpAddressSize = invocation.getInt();
                outIpAddressSizeArray1[__idx1] = outIpAddressSize;
                outIpGroupSizeArray2[__idx1] = new int[outIpAddressSize];
                outType3[__idx1] = new int[outIpAddressSize][];
                outIp3[__idx1] = new InetAddress[outIpAddressSize][];
                outMask3[__idx1] = new int[outIpAddressSize][];
                for (int __idx2 = 0; __idx2 < outIpAddressSize; __idx2++) {
                    outIpGroupSize = invocation.getInt();
                    outIpGroupSizeArray2[__idx1][__idx2] = outIpGroupSize;
                    outType3[__idx1][__idx2] = new int[outIpGroupSize];
                    outIp3[__idx1][__idx2] = new InetAddress[outIpGroupSize];
                    outMask3[__idx1][__idx2] = new int[outIpGroupSize];
                    // Example: a user with one group of two entries gives outType3[u][0],
                    // outIp3[u][0] and outMask3[u][0] each of length 2, filled from six reads.
                    for (int __idx3 = 0; __idx3 < outIpGroupSize; __idx3++) {
                        outType3[__idx1][__idx2][__idx3] = invocation.getInt();
                        outIp3[__idx1][__idx2][__idx3] = invocation.getIpAddress();
                        outMask3[__idx1][__idx2][__idx3] = invocation.getInt();
                    }
                }
                // Extra fields follow the IP data, one value per code in the request's pole code
                // array and in that order. Each code matches at most one branch and consumes one
                // int or string; codes with no branch, such as 5, 20 or 33, consume nothing.
                // Example: codes {6, 25} read an int into outCreateDate1 and then a string into
                // outEmail1 for each user. A code listed twice reads two values, and the second
                // overwrites the first.
                for (int __idx2 = 0; __idx2 < inPoleCodeArray1.length; __idx2++) {
                    // Assigning the Integer element to the int field unboxes it, so a null element
                    // throws NullPointerException here.
                    outPoleCode = inPoleCodeArray1[__idx2];
                    if (outPoleCode == 4) outDiscountPeriodId1[__idx1] = invocation.getInt();
                    if (outPoleCode == 6) outCreateDate1[__idx1] = invocation.getInt();
                    if (outPoleCode == 7) outLastChangeDate1[__idx1] = invocation.getInt();
                    if (outPoleCode == 8) outWhoCreate1[__idx1] = invocation.getInt();
                    if (outPoleCode == 9) outWhoChange1[__idx1] = invocation.getInt();
                    if (outPoleCode == 10) outIsJuridical1[__idx1] = invocation.getInt();
                    if (outPoleCode == 11) outJuridicalAddress1[__idx1] = invocation.getString();
                    if (outPoleCode == 12) outActualAddress1[__idx1] = invocation.getString();
                    if (outPoleCode == 13) outWorkTelephone1[__idx1] = invocation.getString();
                    if (outPoleCode == 14) outHomeTelephone1[__idx1] = invocation.getString();
                    if (outPoleCode == 15) outMobileTelephone1[__idx1] = invocation.getString();
                    if (outPoleCode == 16) outWebPage1[__idx1] = invocation.getString();
                    if (outPoleCode == 17) outIcqNumber1[__idx1] = invocation.getString();
                    if (outPoleCode == 18) outTaxNumber1[__idx1] = invocation.getString();
                    if (outPoleCode == 19) outKppNumber1[__idx1] = invocation.getString();
                    if (outPoleCode == 21) outHouseId1[__idx1] = invocation.getInt();
                    if (outPoleCode == 22) outFlatNumber1[__idx1] = invocation.getString();
                    if (outPoleCode == 23) outEntrance1[__idx1] = invocation.getString();
                    if (outPoleCode == 24) outFloor1[__idx1] = invocation.getString();
                    if (outPoleCode == 25) outEmail1[__idx1] = invocation.getString();
                    if (outPoleCode == 26) outPassport1[__idx1] = invocation.getString();
                    if (outPoleCode == 40) outDistrict1[__idx1] = invocation.getString();
                    if (outPoleCode == 41) outBuilding1[__idx1] = invocation.getString();
                    if (outPoleCode == 44) outExternalId1[__idx1] = invocation.getString();
                }
            }
        } finally {
            invocation.close();
        }
    }

    /**
     * Sent as the pole count; 0, the default, means use the length of inPoleCodeArray1.
     */
    private int inPolesCount;
    /**
     * Also consulted while decoding the reply, to know which extra values follow each user's IP
     * data.
     */
    private Integer[] inPoleCodeArray1; //     Коды искомых полей абонента
    private int inSelectType;
    private int inPatternsCount;
    /**
     * Parallel with inCriteriaId1 and with inDataPattern1 or inPattern1: entry i of each describes
     * the same search condition.
     */
    private Integer[] inWhatId1; //     Коды искомых полей абонента
    private Integer[] inCriteriaId1; //     Коды критериев поиска
    private Integer[] inDataPattern1; //     Целые числа для поиска
    private String[] inPattern1; //     Символьные строки для поиска

    /**
     * Each setter stores its argument only before call(); afterwards it throws
     * IllegalStateException instead of changing inputs that were already sent.
     */
    public void setPolesCount(int inPolesCount) {
         if (!invoked) {
             this.inPolesCount = inPolesCount;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    /**
     * The array reference is kept, not copied, so whatever the array holds when call() runs is
     * what gets sent and later used for decoding.
     */
    public void setPoleCodeArray1(Integer[] inPoleCodeArray1) {
         if (!invoked) {
             this.inPoleCodeArray1 = inPoleCodeArray1;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setSelectType(int inSelectType) {
         if (!invoked) {
             this.inSelectType = inSelectType;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setPatternsCount(int inPatternsCount) {
         if (!invoked) {
             this.inPatternsCount = inPatternsCount;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setWhatId1(Integer[] inWhatId1) {
         if (!invoked) {
             this.inWhatId1 = inWhatId1;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setCriteriaId1(Integer[] inCriteriaId1) {
         if (!invoked) {
             this.inCriteriaId1 = inCriteriaId1;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setDataPattern1(Integer[] inDataPattern1) {
         if (!invoked) {
             this.inDataPattern1 = inDataPattern1;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setPattern1(String[] inPattern1) {
         if (!invoked) {
             this.inPattern1 = inPattern1;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    /**
     * Number of decoded users and the length of every per-user result array.
     */
    private int        outUserDataSize;
    private int[]      outUserId1; //     Номер абонента
    private String[]   outLogin1; //     Имя абонента
    private int[]      outBasicAccount1; //     Номер главного счета абонента
    private String[]   outFullName1; //     Полное имя
    private int[]      outIsBlocked1; //     Признак блокировки
    private double[]    outBalance1; //     Баланс абонента
    /**
     * Working value during decoding; after call() it holds the group count of the last user, or 0
     * if the reply had no users.
     */
    private int        outIpAddressSize;
    private int[]      outIpAddressSizeArray1;
    /**
     * Working value during decoding; after call() it holds the entry count of the last group read,
     * or 0 if no group was read.
     */
    private int        outIpGroupSize;
    private int[][]    outIpGroupSizeArray2;
    private int[][][]  outType3;
    private InetAddress[][][] outIp3; //     IP-адреса
    private int[][][]  outMask3; //     Маски IP-адресов
    /**
     * Working value during decoding; after call() it holds the last pole code examined, or 0 if no
     * user was returned or no codes were given.
     */
    private int        outPoleCode;
    /**
     * Unlike the other extra fields this is an int array, so users without the value show 0 rather
     * than null.
     */
    private int[]      outDiscountPeriodId1; //     Номер периода скидок
    private Integer[]   outCreateDate1; //     Дата создания
    private Integer[]   outLastChangeDate1; //     Дата последней операции
    private Integer[]   outWhoCreate1; //     Ид оператора, создавшего абонента
    private Integer[]   outWhoChange1; //     Ид оператора, сделавшего последнюю операцию по абоненту
    private Integer[]   outIsJuridical1; //     Признак юр. лица
    private String[]   outJuridicalAddress1; //     Адрес юридический
    private String[]   outActualAddress1; //     Адрес актуальный
    private String[]   outWorkTelephone1; //     Телефоны рабочие
    private String[]   outHomeTelephone1; //     Телефоны домашние
    private String[]   outMobileTelephone1; //     Телефоны мобильные
    private String[]   outWebPage1; //     Интернет сайт компании
    private String[]   outIcqNumber1; //     Номер ICQ для связи
    private String[]   outTaxNumber1; //     ИНН, если это юр. лицо
    private String[]   outKppNumber1; //     КПП, если это юр. лицо
    private Integer[]   outHouseId1; //     Номер дома
    private String[]   outFlatNumber1; //     Номер квартиры
    private String[]   outEntrance1; //     Номер подъезда
    private String[]   outFloor1; //     Этаж
    private String[]   outEmail1; //     E-mail-адрес
    private String[]   outPassport1; //     Номер паспорта
    private String[]   outDistrict1; //     идентификатор района в справочнике "Районы"
    private String[]   outBuilding1; //     идентификатор здания в справочнике "Здания"
    private String[]   outExternalId1; //     внешний идентификатор

    /**
     * Each getter returns its value only after call() has started and throws IllegalStateException
     * before that.
     */
    public int getUserDataSize() {
         if (invoked) {
             return outUserDataSize;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    /**
     * Array getters return the internal arrays themselves, so modifying a returned array changes
     * what later getter calls return.
     */
    public int[] getUserId1() {
         if (invoked) {
             return outUserId1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getLogin1() {
         if (invoked) {
             return outLogin1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public int[] getBasicAccount1() {
         if (invoked) {
             return outBasicAccount1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getFullName1() {
         if (invoked) {
             return outFullName1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public int[] getIsBlocked1() {
         if (invoked) {
             return outIsBlocked1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public double[] getBalance1() {
         if (invoked) {
             return outBalance1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    /**
     * Returns the group count of the last decoded user only; per-user counts are in
     * getIpAddressSizeArray1().
     */
    public int getIpAddressSize() {
         if (invoked) {
             return outIpAddressSize;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public int[] getIpAddressSizeArray1() {
         if (invoked) {
             return outIpAddressSizeArray1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    /**
     * Returns the entry count of the last group read only; per-group counts are in
     * getIpGroupSizeArray2().
     */
    public int getIpGroupSize() {
         if (invoked) {
             return outIpGroupSize;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public int[][] getIpGroupSizeArray2() {
         if (invoked) {
             return outIpGroupSizeArray2;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    /**
     * Indexed by user, then group, then entry, and aligned position for position with getIp3() and
     * getMask3().
     */
    public int[][][] getType3() {
         if (invoked) {
             return outType3;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public InetAddress[][][] getIp3() {
         if (invoked) {
             return outIp3;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public int[][][] getMask3() {
         if (invoked) {
             return outMask3;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    /**
     * Returns only the last pole code examined during decoding, which is the last element of the
     * request's code array when at least one user was returned.
     */
    public int getPoleCode() {
         if (invoked) {
             return outPoleCode;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public int[] getDiscountPeriodId1() {
         if (invoked) {
             return outDiscountPeriodId1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    /**
     * Entries stay null unless code 6 was in the pole code array; the other Integer and String
     * extra-field getters behave the same way with their own codes.
     */
    public Integer[] getCreateDate1() {
         if (invoked) {
             return outCreateDate1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public Integer[] getLastChangeDate1() {
         if (invoked) {
             return outLastChangeDate1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public Integer[] getWhoCreate1() {
         if (invoked) {
             return outWhoCreate1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public Integer[] getWhoChange1() {
         if (invoked) {
             return outWhoChange1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public Integer[] getIsJuridical1() {
         if (invoked) {
             return outIsJuridical1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getJuridicalAddress1() {
         if (invoked) {
             return outJuridicalAddress1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getActualAddress1() {
         if (invoked) {
             return outActualAddress1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getWorkTelephone1() {
         if (invoked) {
             return outWorkTelephone1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getHomeTelephone1() {
         if (invoked) {
             return outHomeTelephone1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getMobileTelephone1() {
         if (invoked) {
             return outMobileTelephone1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getWebPage1() {
         if (invoked) {
             return outWebPage1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getIcqNumber1() {
         if (invoked) {
             return outIcqNumber1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getTaxNumber1() {
         if (invoked) {
             return outTaxNumber1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getKppNumber1() {
         if (invoked) {
             return outKppNumber1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public Integer[] getHouseId1() {
         if (invoked) {
             return outHouseId1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getFlatNumber1() {
         if (invoked) {
             return outFlatNumber1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getEntrance1() {
         if (invoked) {
             return outEntrance1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getFloor1() {
         if (invoked) {
             return outFloor1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getEmail1() {
         if (invoked) {
             return outEmail1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getPassport1() {
         if (invoked) {
             return outPassport1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getDistrict1() {
         if (invoked) {
             return outDistrict1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getBuilding1() {
         if (invoked) {
             return outBuilding1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

    public String[] getExternalId1() {
         if (invoked) {
             return outExternalId1;
         } else {
             throw new IllegalStateException("Didn't invoke");
         }
    }

}
