package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

import java.net.InetAddress;

/**
 * @see UrfaAddServiceToUser
 */
public interface UrfaAddServiceToUserInt {

    /**
     * call UrfaAddServiceToUser
     * @throws UrfaException in any case of fail UrfaAddServiceToUser
     */
    void call() throws UrfaException;

    /**
     * @see UrfaAddServiceToUser#setUserId(int)  
     */
    void setUserId(int paramUserId);
    
    /**
     * @see UrfaAddServiceToUser#setAccountId(int)
     */
    void setAccountId(int paramAccountId);
    
    /**
     * @see UrfaAddServiceToUser#setServiceId(int)  
     */
    void setServiceId(int paramServiceId);

    /**
     * @see UrfaAddServiceToUser#setServiceType(int)  
     */
    void setServiceType(int paramServiceType);

    /**
     * @see UrfaAddServiceToUser#setReturnType(String)  
     */
    void setReturnType(String paramReturnType);

    /**
     * @see UrfaAddServiceToUser#setTariffLinkId(int)  
     */
    void setTariffLinkId(int paramTariffLinkId);

    /**
     * @see UrfaAddServiceToUser#setSlinkId(int)  
     */
    void setSlinkId(int paramSlinkId);

    /**
     * @see UrfaAddServiceToUser#setDiscountDate(int)
     */
    void setDiscountDate(int paramDiscountDate);

    /**
     * @see UrfaAddServiceToUser#setDiscountPeriodId(int)  
     */
    void setDiscountPeriodId(int paramDiscountPeriodId);

    /**
     * @see UrfaAddServiceToUser#setStartDate(int)  
     */
    void setStartDate(int paramStartDate);

    /**
     * @see UrfaAddServiceToUser#setExpireDate(int)  
     */
    void setExpireDate(int paramExpireDate);

    /**
     * @see UrfaAddServiceToUser#setUnabon(int)  
     */
    void setUnabon(int paramUnabon);

    /**
     * @see UrfaAddServiceToUser#setUnprepay(int)  
     */
    void setUnprepay(int paramUnprepay);

    /**
     * @see UrfaAddServiceToUser#setIpGroupsCount(int)
     */
    void setIpGroupsCount(int paramIpGroupsCount);

    /**
     * @see UrfaAddServiceToUser#setIpAddress1(InetAddress[])
     */
    void setIpAddress1(InetAddress[] paramIpAddress1);

    /**
     * @see UrfaAddServiceToUser#setMask1(int[])
     */
    void setMask1(int[] paramMask1);

    /**
     * @see UrfaAddServiceToUser#setMac1(String[])
     */
    void setMac1(String[] paramMac1);

    /**
     * @see UrfaAddServiceToUser#setIptrafficLogin1(String[])
     */
    void setIptrafficLogin1(String[] paramIptrafficLogin1);

    /**
     * @see UrfaAddServiceToUser#setIptrafficAllowedCid1(String[])
     */
    void setIptrafficAllowedCid1(String[] paramIptrafficAllowedCid1);

    /**
     * @see UrfaAddServiceToUser#setIptrafficPassword1(String[])
     */
    void setIptrafficPassword1(String[] paramIptrafficPassword1);

    /**
     * @see UrfaAddServiceToUser#setPoolName1(String[])
     */
    void setPoolName1(String[] paramPoolName1);

    /**
     * @see UrfaAddServiceToUser#setIpNotVpn1(int[])
     */
    void setIpNotVpn1(int[] paramIpNotVpn1);

    /**
     * @see UrfaAddServiceToUser#setDontUseFw1(int[])
     */
    void setDontUseFw1(int[] paramDontUseFw1);

    /**
     * @see UrfaAddServiceToUser#setRouterId1(int[])
     */
    void setRouterId1(int[] paramRouterId1);

    /**
     * @see UrfaAddServiceToUser#setSwitchId1(int[])
     */
    void setSwitchId1(int[] paramSwitchId1);

    /**
     * @see UrfaAddServiceToUser#setPortId1(int[])
     */
    void setPortId1(int[] paramPortId1);

    /**
     * @see UrfaAddServiceToUser#setVlanId1(int[])
     */
    void setVlanId1(int[] paramVlanId1);

    /**
     * @see UrfaAddServiceToUser#setPoolId1(int[])
     */
    void setPoolId1(int[] paramPoolId1);

    /**
     * @see UrfaAddServiceToUser#setQuotasCount(int)
     */
    void setQuotasCount(int paramQuotasCount);

    /**
     * @see UrfaAddServiceToUser#setTclassId1(int[])
     */
    void setTclassId1(int[] paramTclassId1);

    /**
     * @see UrfaAddServiceToUser#setQuota1(long[])
     */
    void setQuota1(long[] paramQuota1);

    /**
     * @see UrfaAddServiceToUser#setHotspotLogin(String)
     */
    void setHotspotLogin(String paramHotspotLogin);

    /**
     * @see UrfaAddServiceToUser#setHotspotPassword(String)
     */
    void setHotspotPassword(String paramHotspotPassword);

    /**
     * @see UrfaAddServiceToUser#setDialupLogin(String)
     */
    void setDialupLogin(String paramDialupLogin);

    /**
     * @see UrfaAddServiceToUser#setDialupPassword(String)
     */
    void setDialupPassword(String paramDialupPassword);

    /**
     * @see UrfaAddServiceToUser#setDialupAllowedCid(String)
     */
    void setDialupAllowedCid(String paramDialupAllowedCid);

    /**
     * @see UrfaAddServiceToUser#setDialupAllowedCsid(String)
     */
    void setDialupAllowedCsid(String paramDialupAllowedCsid);

    /**
     * @see UrfaAddServiceToUser#setCallbackEnabled(int)
     */
    void setCallbackEnabled(int paramCallbackEnabled);

    /**
     * @see UrfaAddServiceToUser#setTelNumbersCount(int)
     */
    void setTelNumbersCount(int paramTelNumbersCount);

    /**
     * @see UrfaAddServiceToUser#setItemId1(int[])
     */
    void setItemId1(int[] paramItemId1);

    /**
     * @see UrfaAddServiceToUser#setTelNumber1(String[])
     */
    void setTelNumber1(String[] paramTelNumber1);

    /**
     * @see UrfaAddServiceToUser#setTelLogin1(String[])
     */
    void setTelLogin1(String[] paramTelLogin1);

    /**
     * @see UrfaAddServiceToUser#setTelPassword1(String[])
     */
    void setTelPassword1(String[] paramTelPassword1);

    /**
     * @see UrfaAddServiceToUser#setTelAllowedCid1(String[])
     */
    void setTelAllowedCid1(String[] paramTelAllowedCid1);

    /**
     * @see UrfaAddServiceToUser#setCostCoef(double)
     */
    void setCostCoef(double paramCostCoef);

    /**
     * @see UrfaAddServiceToUser#setPolicyId(int)
     */
    void setPolicyId(int paramPolicyId);

    /**
     * @see UrfaAddServiceToUser#setHouseId(int)
     */
    void setHouseId(int paramHouseId);

    /**
     * @see UrfaAddServiceToUser#setHouseComment(String)
     */
    void setHouseComment(String paramHouseComment);

    /**
     * @see UrfaAddServiceToUser#setComment(String)
     */
    void setComment(String paramComment);

    /**
     * @see UrfaAddServiceToUser#setDhcpOptionOwnerId1(int[])
     */
    void setDhcpOptionOwnerId1(int[] paramDhcpOptionOwnerId1);

    /**
     * @see UrfaAddServiceToUser#setDhcpOptionOwnerType1(int[])
     */
    void setDhcpOptionOwnerType1(int[] paramDhcpOptionOwnerType1);

    /**
     * @see UrfaAddServiceToUser#setDhcpOptionsSize1(int[])
     */
    void setDhcpOptionsSize1(int[] paramDhcpOptionsSize1);

    /**
     * @see UrfaAddServiceToUser#setDhcpOptionId2(int[][])
     */
    void setDhcpOptionId2(int[][] paramDhcpOptionId2);

    /**
     * @see UrfaAddServiceToUser#setDhcpDataType2(int[][])
     */
    void setDhcpDataType2(int[][] paramDhcpDataType2);

    /**
     * @see UrfaAddServiceToUser#setDhcpAttrDataInt2(int[][])
     */
    void setDhcpAttrDataInt2(int[][] paramDhcpAttrDataInt2);

    /**
     * @see UrfaAddServiceToUser#setDhcpAttrDataString2(String[][])
     */
    void setDhcpAttrDataString2(String[][] paramDhcpAttrDataString2);

    /**
     * @see UrfaAddServiceToUser#setDhcpAttrDataIp2(InetAddress[][])
     */
    void setDhcpAttrDataIp2(InetAddress[][] paramDhcpAttrDataIp2);

    /**
     * @see UrfaAddServiceToUser#setDhcpAttrDataHexBin2(String[][])
     */
    void setDhcpAttrDataHexBin2(String[][] paramDhcpAttrDataHexBin2);

    /**
     * @see UrfaAddServiceToUser#setIpgroupsIds(int[])
     */
    void setIpgroupsIds(int[] paramIpgroupsIds);

    /**
     * @see UrfaAddServiceToUser#setDhcpAttrDataIpArraySize2(int[][])
     */
    void setDhcpAttrDataIpArraySize2(int[][] paramDhcpAttrDataIpArraySize2);
    
    /**
     * @see UrfaAddServiceToUser#setDhcpAttrDataIpArray3(InetAddress[][][])
     */
    void setDhcpAttrDataIpArray3(InetAddress[][][] paramDhcpAttrDataIpArray3);
    
    /**
     * @see UrfaAddServiceToUser#getSlinkId()
     */
    int getSlinkId();
}
