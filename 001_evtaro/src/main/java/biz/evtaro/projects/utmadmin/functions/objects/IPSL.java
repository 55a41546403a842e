/*
 * Holds the parameters of one IP service link as a mutable bean: scalar link and billing fields,
 * per-address arrays ending in 1, switch, port, VLAN and pool id arrays, and DHCP option and
 * custom attribute tables. Apart from the constructor's start time, nothing is computed. Each
 * setter stores the given reference and each getter hands back that same object, so arrays are
 * shared with the caller rather than copied. The constructor gives most per-address arrays an
 * empty default, while several arrays and tables stay null until set. The charge policy field is
 * read and written through the PolicyId accessors.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import java.net.InetAddress;

public class IPSL {
    private int userId;
    private int accountId;
    private int serviceId;
    private int serviceType;
    /**
     * Starts as "inIntegerReturn"; the class passes it through as text and never checks it.
     */
    private String returnType;
    private int tariffLinkId;
    private int discountPeriodId;
    /**
     * Seconds since the epoch as an int; the constructor sets it to the moment the object is
     * built, not the moment it is used.
     */
    private int startDate;
    /**
     * Defaults to 2000000000, in the same seconds unit as startDate.
     */
    private int expireDate;
    /**
     * Read and written only through getPolicyId and setPolicyId; the constructor sets it to 1.
     */
    private int chargePolicy;
    /**
     * Accessed through setIpgroupsIds and getIpgroupsIds, spelled with a lower-case g; starts as
     * an empty array, not null.
     */
    private int[] ipGroupsIds;
    /**
     * The arrays from here to quota1 whose names end in 1 start as empty arrays; the class never
     * checks that their lengths agree, so a caller reading them by one shared index must set them
     * all to the same length.
     */
    private InetAddress[] ipAddress1;

    private int[] mask1;

    private String[] mac1;

    private String[] iptrafficLogin1;

    private String[] iptrafficAllowedCid1;

    private String[] iptrafficPassword1;

    private String[] poolName1;

    /**
     * ipNotVpn1, dontUseFw1 and isDynamic1 are primitive boolean arrays, so an entry can only be
     * true or false, never unset.
     */
    private boolean[] ipNotVpn1;
    
    private boolean[] dontUseFw1;
    
    private boolean[] isDynamic1;

    private int[] routerId1;

    /**
     * switchId, portId, vlanId and poolId are not set by the constructor, so unlike the arrays
     * around them they stay null until their setters run; code that reads their length must check
     * for null first.
     */
    private int[] switchId;

    private int[] portId;

    private int[] vlanId;

    private int[] poolId;

    private int[] tclassId1;

    /**
     * Uses long entries, so a quota above the int limit of 2147483647 fits, e.g. 5000000000.
     */
    private long[] quota1;


    /**
     * bandwidthIn and bandwidthOut have no default and start at 0.
     */
    private int bandwidthIn;
    private int bandwidthOut;
    private int slinkId;
    private int parentId;
    private int tariffId;
    private boolean blocked;
    /**
     * recalcType pairs with recalcTraffic and nextRecalcType with nextRecalcTraffic; all four
     * start at 0 or false.
     */
    private int recalcType;
    private boolean recalcTraffic;
    private int nextRecalcType;
    private boolean nextRecalcTraffic;
    private double costCoef;
    /**
     * The DHCP tables start null except dhcpOptionsSize, which the constructor sets to an empty
     * array; the class does not tie dhcpOptionsSize to the row counts of the other three.
     */
    private Object[][] dhcpOptions;
    private int[][] dhcpOptionsDataTypes;
    private int[][] dhcpOptionsIds;
    private int[] dhcpOptionsSize;
    /**
     * The Custom tables keep capitalised field names and, together with CustomGroupIds below, are
     * never initialised, so each getter returns null until its setter runs.
     */
    private int[][] CustomIds;
    private int[][] CustomVendorIds;
    private int[][] CustomAttrsIds;
    private Object[][] CustomValues;
    private int[] CustomSize;
    /**
     * Both default to false; unabon is read through isUnabon and unprepay through isUnprepay.
     */
    private boolean unabon;
    private boolean unprepay;

    private int houseId;
    /**
     * houseComment and comment start null here, since the constructor does not set them.
     */
    private String houseComment;
    private String comment;

    private int[][] CustomGroupIds;

    /**
     * Fields not named below keep Java defaults: ints 0, costCoef 0.0, booleans false, and the
     * remaining object references null.
     */
    public IPSL(){
        chargePolicy=1;
        returnType="inIntegerReturn";
        ipGroupsIds=new int[0];
        tclassId1=new int[0];
        quota1=new long[0];
        ipAddress1=new InetAddress[0];
        mask1=new int[0];
        mac1=new String[0];
        iptrafficLogin1=new String[0];
        iptrafficAllowedCid1=new String[0];
        iptrafficPassword1=new String[0];
        poolName1=new String[0];
        ipNotVpn1=new boolean[0];
        dontUseFw1=new boolean[0];
        isDynamic1=new boolean[0];
        routerId1=new int[0];
        dhcpOptionsSize=new int[0];
        // Milliseconds divided by 1000 with the remainder dropped, then cast to int; e.g.
        // 1234567890999 ms gives 1234567890.
        startDate=(int)(System.currentTimeMillis()/1000l);
        expireDate=2000000000;
    }

    /**
     * @return the slinkId
     */
    public int getSlinkId() {
        return slinkId;
    }

    /**
     * @param slinkId the slinkId to set
     */
    public void setSlinkId(int slinkId) {
        this.slinkId = slinkId;
    }

    /**
     * @return the parentId
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * @param bandwidthIn the bandwidthIn to set
     */
    public void setBandwidthIn(int bandwidthIn) {
        this.bandwidthIn = bandwidthIn;
    }

    /**
     * @return the bandwidthIn
     */
    public int getBandwidthIn() {
        return bandwidthIn;
    }

    /**
     * @param bandwidthOut the bandwidthOut to set
     */
    public void setBandwidthOut(int bandwidthOut) {
        this.bandwidthOut = bandwidthOut;
    }

    /**
     * @return the bandwidthOut
     */
    public int getBandwidthOut() {
        return bandwidthOut;
    }

    /**
     * @return the tariffId
     */
    public int getTariffId() {
        return tariffId;
    }

    /**
     * @param tariffId the tariffId to set
     */
    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }

    /**
     * @return the blocked
     */
    public boolean getBlocked() {
        return blocked;
    }

    /**
     * @param blocked the blocked to set
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setRecalcType(int recalcType) {
        this.recalcType = recalcType;
    }

    public void setNextRecalcType(int nextRecalcType) {
        this.nextRecalcType = nextRecalcType;
    }

    /**
     * Stored independently of recalcType; nothing here forces the two to be set together.
     */
    public void setRecalcTraffic(boolean recalcTraffic) {
        this.recalcTraffic = recalcTraffic;
    }

    public void setNextRecalcTraffic(boolean nextRecalcTraffic) {
        this.nextRecalcTraffic = nextRecalcTraffic;
    }

    public void setCostCoef(double costCoef) {
        this.costCoef = costCoef;
    }

    /**
     * @return the unabon
     */
    public boolean isUnabon() {
        return unabon;
    }

    /**
     * @param unabon the unabon to set
     */
    public void setUnabon(boolean unabon) {
        this.unabon = unabon;
    }

    public boolean isUnprepay() {
        return unprepay;
    }

    public void setUnprepay(boolean unprepay) {
        this.unprepay = unprepay;
    }

    /*
    Setters and getters for ipGroup objects
     */

    public void setIpAddress1(InetAddress[] ipAddress1) {
        this.ipAddress1 = ipAddress1;
    }

    public void setMask1(int[] mask1) {
        this.mask1 = mask1;
    }

    public void setMac1(String[] mac1) {
        this.mac1 = mac1;
    }

    public void setIptrafficLogin1(String[] iptrafficLogin1) {
        this.iptrafficLogin1 = iptrafficLogin1;
    }

    public void setIptrafficAllowedCid1(String[] iptrafficAllowedCid1) {
        this.iptrafficAllowedCid1 = iptrafficAllowedCid1;
    }

    public void setIptrafficPassword1(String[] iptrafficPassword1) {
        this.iptrafficPassword1 = iptrafficPassword1;
    }

    public void setPoolName1(String[] poolName1) {
        this.poolName1 = poolName1;
    }

    public void setIpNotVpn1(boolean[] ipNotVpn1) {
        this.ipNotVpn1 = ipNotVpn1;
    }
    
    public void setDontUseFw1(boolean[] dontUseFw1){
        this.dontUseFw1 = dontUseFw1;
    }
    
    public void setIsDynamic1(boolean[] isDynamic1){
        this.isDynamic1 = isDynamic1;
    }
    
    public void setRouterId1(int[] routerId1) {
        this.routerId1 = routerId1;
    }

    public void setSwitchId(int[] switchId) {
        this.switchId = switchId;
    }

    public void setPortId(int[] portId) {
        this.portId = portId;
    }

    public void setVlanId(int[] vlanId) {
        this.vlanId = vlanId;
    }

    public void setPoolId(int[] poolId) {
        this.poolId = poolId;
    }

    public void setTclassId1(int[] tclassId1) {
        this.tclassId1 = tclassId1;
    }

    public void setQuota1(long[] quota1) {
        this.quota1 = quota1;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseComment(String houseComment) {
        this.houseComment = houseComment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the stored array itself, never a copy, so writing into the result changes this
     * object; the other array getters do the same.
     */
    public InetAddress[] getIpAddress1() {
        return ipAddress1;
    }

    public int[] getMask1() {
        return mask1;
    }

    public String[] getMac1() {
        return mac1;
    }

    public String[] getIptrafficLogin1() {
        return iptrafficLogin1;
    }

    public String[] getIptrafficAllowedCid1() {
        return iptrafficAllowedCid1;
    }

    public String[] getIptrafficPassword1() {
        return iptrafficPassword1;
    }

    public String[] getPoolName1() {
        return poolName1;
    }

    public boolean[] getIpNotVpn1() {
        return ipNotVpn1;
    }
    
    public boolean[] getDontUseFw1() {
        return dontUseFw1;
    }
    
    public boolean[] getIsDynamic1() {
        return isDynamic1;
    }

    public int[] getRouterId1() {
        return routerId1;
    }

    /**
     * Returns null unless setSwitchId has been called, as do getPortId, getVlanId and getPoolId.
     */
    public int[] getSwitchId() {
        return switchId;
    }

    public int[] getPortId() {
        return portId;
    }

    public int[] getVlanId() {
        return vlanId;
    }

    public int[] getPoolId() {
        return poolId;
    }

    public int[] getTclassId1() {
        return tclassId1;
    }

    public long[] getQuota1() {
        return quota1;
    }


    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * @param serviceId the serviceId to set
     */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @param serviceType the serviceType to set
     */
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @param returnType the returnType to set
     */
    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    /**
     * @param tariffLinkId the tariffLinkId to set
     */
    public void setTariffLinkId(int tariffLinkId) {
        this.tariffLinkId = tariffLinkId;
    }

    /**
     * @param discountPeriodId the discountPeriodId to set
     */
    public void setDiscountPeriodId(int discountPeriodId) {
        this.discountPeriodId = discountPeriodId;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    /**
     * @param expireDate the expireDate to set
     */
    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @param chargePolicy the chargePolicy to set
     */
    public void setPolicyId(int chargePolicy) {
        this.chargePolicy = chargePolicy;
    }

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @return the accountId
     */
    public int getAccountId() {
        return accountId;
    }

    /**
     * @return the serviceId
     */
    public int getServiceId() {
        return serviceId;
    }

    /**
     * @return the serviceType
     */
    public int getServiceType() {
        return serviceType;
    }

    /**
     * @return the returnType
     */
    public String getReturnType() {
        return returnType;
    }

    /**
     * @return the tariffLinkId
     */
    public int getTariffLinkId() {
        return tariffLinkId;
    }

    /**
     * @return the discountPeriodId
     */
    public int getDiscountPeriodId() {
        return discountPeriodId;
    }

    /**
     * @return the startDate
     */
    public int getStartDate() {
        return startDate;
    }

    /**
     * @return the expireDate
     */
    public int getExpireDate() {
        return expireDate;
    }

    /**
     * @return the chargePolicy
     */
    public int getPolicyId() {
        return chargePolicy;
    }

    public int getRecalcType() {
        return recalcType;
    }

    /**
     * Uses a get prefix for a boolean, as getNextRecalcTraffic does, while unabon and unprepay use
     * is.
     */
    public boolean getRecalcTraffic() {
        return recalcTraffic;
    }

    public int getNextRecalcType() {
        return nextRecalcType;
    }

    public boolean getNextRecalcTraffic() {
        return nextRecalcTraffic;
    }

    public double getCostCoef() {
        return costCoef;
    }

    /**
     * Returns null unless setDhcpOptions has been called, as do getDhcpOptionsDataTypes and
     * getDhcpOptionsIds.
     */
    public Object[][] getDhcpOptions() {
        return dhcpOptions;
    }

    public int[][] getDhcpOptionsDataTypes() {
        return dhcpOptionsDataTypes;
    }

    public int[][] getDhcpOptionsIds() {
        return dhcpOptionsIds;
    }

    /**
     * Returns an empty array on a fresh object, not null, unless a caller has set null.
     */
    public int[] getDhcpOptionsSize() {
        return dhcpOptionsSize;
    }

    public void setDhcpOptions(Object[][] dhcpOptions) {
        this.dhcpOptions = dhcpOptions;
    }

    public void setDhcpOptionsDataTypes(int[][] dhcpOptionsDataTypes) {
        this.dhcpOptionsDataTypes = dhcpOptionsDataTypes;
    }

    public void setDhcpOptionsIds(int[][] dhcpOptionsIds) {
        this.dhcpOptionsIds = dhcpOptionsIds;
    }

    public void setDhcpOptionsSize(int[] dhcpOptionsSize) {
        this.dhcpOptionsSize = dhcpOptionsSize;
    }


    /**
     * Accepts any array, including null, and replaces the empty default the constructor set.
     */
    public void setIpgroupsIds(int[] ipGroupsIds) {
        this.ipGroupsIds = ipGroupsIds;
    }

    public int[] getIpgroupsIds(){
        return this.ipGroupsIds;
    }

    public int getHouseId() {
        return houseId;
    }

    /**
     * Returns null on a fresh object, because the constructor leaves houseComment unset;
     * getComment behaves the same.
     */
    public String getHouseComment() {
        return houseComment;
    }

    public String getComment() {
        return comment;
    }


    /**
     * @return the CustomIds
     */
    public int[][] getCustomIds() {
        // Returns null until setCustomIds runs; the same holds for every Custom getter.
        return CustomIds;
    }

    /**
     * @param CustomIds the CustomIds to set
     */
    public void setCustomIds(int[][] CustomIds) {
        this.CustomIds = CustomIds;
    }

    /**
     * @return the CustomVendorIds
     */
    public int[][] getCustomVendorIds() {
        return CustomVendorIds;
    }

    /**
     * @param CustomVendorIds the CustomVendorIds to set
     */
    public void setCustomVendorIds(int[][] CustomVendorIds) {
        this.CustomVendorIds = CustomVendorIds;
    }

    /**
     * @return the CustomAttrsIds
     */
    public int[][] getCustomAttrsIds() {
        return CustomAttrsIds;
    }

    /**
     * @param CustomAttrsIds the CustomAttrsIds to set
     */
    public void setCustomAttrsIds(int[][] CustomAttrsIds) {
        this.CustomAttrsIds = CustomAttrsIds;
    }

    /**
     * @return the CustomValues
     */
    public Object[][] getCustomValues() {
        return CustomValues;
    }

    /**
     * @param CustomValues the CustomValues to set
     */
    public void setCustomValues(Object[][] CustomValues) {
        this.CustomValues = CustomValues;
    }

    /**
     * @return the CustomSize
     */
    public int[] getCustomSize() {
        return CustomSize;
    }

    /**
     * @param CustomSize the CustomSize to set
     */
    public void setCustomSize(int[] CustomSize) {
        this.CustomSize = CustomSize;
    }

    /**
     * Stores the reference as given, with no check against the shapes of the other Custom tables.
     */
    public void setCustomGroupIds(int[][] CustomGroupIds) {
        this.CustomGroupIds = CustomGroupIds;
    }

    public int[][] getCustomGroupIds() {
        return CustomGroupIds;
    }

}
