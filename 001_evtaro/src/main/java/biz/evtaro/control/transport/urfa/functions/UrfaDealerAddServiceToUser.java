/*
 * Builds one remote "add service to user" request, sends it through an UrfaManager and returns the
 * new service link id. Callers fill the inputs with the setters and then run call() once. call()
 * marks the object invoked and opens an invocation. It then writes a common header and a block
 * chosen by the service type, invokes, reads one int result and closes the invocation. After
 * call() starts, every setter guarded by the invoked flag throws IllegalStateException and
 * getSlinkId() becomes readable. The order of put calls in call() is the wire layout, so moving
 * any of them changes what the receiving side reads.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

import java.net.InetAddress;

/**
 *  Назначение услуги пользователю
 *
 */
public class UrfaDealerAddServiceToUser implements UrfaAddServiceToUserInt {

    /**
     * Source of invocations; call() asks it to start one per request and never replaces it.
     */
    private UrfaManager manager= null;

    /**
     * One-shot flag set at the very start of call(), before any I/O, so even a failed call blocks
     * the guarded setters and makes getSlinkId() return whatever outSlinkId holds (0 if the
     * failure came before the result was read).
     */
    private boolean invoked = false;

    // declare function in parameters
    private int inUserId;
    private int inAccountId;
    private int inServiceId;
    private int inServiceType;
    /**
     * Sent in every header; stays 0 unless setTariffLinkId is called.
     */
    private int inTariffLinkId=0;
    /**
     * Defaults to the current time in whole seconds since the epoch, taken when the object is
     * built, not when call() runs; only the type 1 block sends it.
     */
    private int inDiscountDate=(int)(System.currentTimeMillis()/1000);
    private int inDiscountPeriodId;
    /**
     * Same construction-time seconds default as the discount date; sent by types 2 to 6.
     */
    private int inStartDate=(int)(System.currentTimeMillis()/1000);
    /**
     * Fixed default sent by types 2 to 6 unless setExpireDate overrides it.
     */
    private int inExpireDate=2000000000;
    private int inPolicyId;
    private int inRecalcFee = 0;
    private int inUnabon=0;
    private int inUnprepay=0;
    /**
     * When left at 0, call() replaces it with the length of inIpAddress1, e.g. three addresses and
     * no explicit count give three groups.
     */
    private int inIpGroupsCount;
    /**
     * Index i of this and of every other per-group array below describes the same IP group; each
     * must hold at least inIpGroupsCount entries or call() throws ArrayIndexOutOfBoundsException.
     */
    private InetAddress[] inIpAddress1;
    private int[] inMask1;
    private String[] inMac1;
    private String[] inIptrafficLogin1;
    private String[] inIptrafficAllowedCid1;
    private String[] inIptrafficPassword1;
    private String[] inPoolName1;
    private int[] inIpNotVpn1;
    private int[] inDontUseFw1;
    private int[] inRouterId1;
    private int[] inSwitchId1;
    private int[] inPortId1;
    private int[] inVlanId1;
    private int[] inPoolId1;
    /**
     * When left at 0, call() derives it from inQuota1.length; inTclassId1 must then be at least as
     * long.
     */
    private int inQuotasCount;
    private int[] inTclassId1;
    private long[] inQuota1;
    private String inHotspotLogin;
    private String inHotspotPassword;
    private String inDialupLogin;
    /**
     * The three dial-up strings default to "" and are passed to putString as stored, without the
     * null check that the two comments get.
     */
    private String inDialupPassword="";
    private String inDialupAllowedCid="";
    private String inDialupAllowedCsid="";
    /**
     * Default callback setting, sent only by the type 5 block unless overridden.
     */
    private int inCallbackEnabled=3;
    private int inTelNumbersCount;
    private int[] inTelSlinkId;
    private String[] inTelNumber1;
    private String[] inTelLogin1;
    private String[] inTelPassword1;
    private String[] inTelIncomingTrunk;
    private String[] inTelOutgoingTrunk;
    private String[] inTelPbxId;
    private String[] inTelAllowedCid1;
    /**
     * Sent by all six service types and defaults to 0.0; it follows the discount date for type 1,
     * ends the type 2 block, and comes right after inUnabon for types 3 to 6.
     */
    private double inCostCoef;
    private int inHouseId;
    private String inCommentHouse;
    private String inComment;

    // Параметры IP групп и опций DHCP
    private int[] inIpgroupsIds;                         // ip группы (массив идентификаторов)
    /**
     * Owner id, owner type and option count are per group (index i); the two-dimensional arrays
     * below are indexed [group][option].
     */
    private int[] inDhcpOptionOwnerId1;                  // идентификатор владельца атрибута
    private int[] inDhcpOptionOwnerType1;                // тип владельца атрибута
    private int[] inDhcpOptionsSize1;                    // число параметров в каждом владельце
    /**
     * Row i must hold at least inDhcpOptionsSize1[i] option ids.
     */
    private int[][] inDhcpOptionId2;                     // идентификатор параметра
    private int[][] inDhcpDataType2;                     // тип данных параметра
    private int[][] inDhcpAttrDataInt2;                  // целочисленное значение атрибута
    private String[][] inDhcpAttrDataString2;            // строковое значение атрибута
    private InetAddress[][] inDhcpAttrDataIp2;           // IP значение атрибута
    private String[][] inDhcpAttrDataHexBin2;            // Бинарное значение атрибута в HEX
    /**
     * Per [group][option] count of addresses for data type 5; it bounds the loop over
     * inAttrDataIp3[i][j].
     */
    private int[][] inIpArraySize2;                      // Число IP адресов список
    /**
     * Indexed [group][option][address]; read only for options whose data type is 5.
     */
    private InetAddress[][][] inAttrDataIp3;

    // Пользовательские свойства IP групп
    private int[] inCustomSize;
    /**
     * Indexed [group][property]; only the first inCustomSize[i] entries of row i are read.
     */
    private int[][] inCustomIds;
    /**
     * Each value is sent as its toString(), so any object type fits but a null entry throws
     * NullPointerException.
     */
    private Object[][] inCustomValues;

    // declare function out parameters
    private int outSlinkId;

    /**
     * Only the manager is set here; every other input starts at its field default until a setter
     * changes it.
     */
    public UrfaDealerAddServiceToUser( UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Writes service type, user, account, service and tariff link, then the block for the matching
     * service type, then invokes and reads the slink id. A service type outside 1 to 6 sends only
     * those five header ints. The finally block closes the invocation on every path, including the
     * exceptions thrown for a negative result.
     */
    @SuppressWarnings({"deprecation"})
    public void call() throws UrfaException {
        // Set before startInvocation, so a second call() or a late setter is rejected even if this
        // call throws.
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(1879048299);
        try {
            inv.putInt(inServiceType);
            inv.putInt(inUserId);
            inv.putInt(inAccountId);
            inv.putInt(inServiceId);
            inv.putInt(inTariffLinkId);
            // Type 1 adds only the discount date and the cost coefficient to the header.
            if (inServiceType==1) {
                inv.putInt(inDiscountDate);
                inv.putDouble(inCostCoef);
            }
            // Type 2 writes house id and the two comments before inUnabon and the cost
            // coefficient, while types 3 to 6 write them after; each block must keep its own
            // order.
            if (inServiceType==2) {
                inv.putInt(inDiscountPeriodId);
                inv.putInt(inStartDate);
                inv.putInt(inExpireDate);
                inv.putInt(inPolicyId);
                inv.putInt(inHouseId);
                // A null comment is replaced by "" in the field itself, so the stored value
                // changes as a side effect of sending.
                if (inCommentHouse==null) inCommentHouse="";
                inv.putString(inCommentHouse);
                if (inComment == null) inComment="";
                inv.putString(inComment);
                inv.putInt(inUnabon);
                inv.putDouble(inCostCoef);
            }
            // After the common period fields this block adds inUnprepay, then every IP group with
            // its DHCP options and custom properties, then the quota list.
            if (inServiceType==3) {  // тип - услуга выхода в Интернет
                inv.putInt(inDiscountPeriodId);
                inv.putInt(inStartDate);
                inv.putInt(inExpireDate);
                inv.putInt(inPolicyId);
                inv.putInt(inUnabon);
                inv.putDouble(inCostCoef);
                inv.putInt(inHouseId);
                if (inCommentHouse==null) inCommentHouse="";
                inv.putString(inCommentHouse);
                if (inComment == null) inComment="";
                inv.putString(inComment);
                inv.putInt(inUnprepay);

                // A zero count means one group per address; if inIpAddress1 is null at this point
                // the length lookup throws NullPointerException.
                if (inIpGroupsCount==0) inIpGroupsCount=inIpAddress1.length;
                inv.putInt(inIpGroupsCount);
                for (int i=0;i<inIpGroupsCount; i++) {
                    inv.putInt(inIpgroupsIds[i]);                                // ip группа (идентификатор)
                    inv.putIpAddress(inIpAddress1[i]);                           // ip группа (начальный адрес)
                    inv.putInt(inMask1[i]);                                      // ip группа (маска сети)
                    // Null strings are replaced by "" inside the caller's own array, because the
                    // setters store the array reference rather than a copy.
                    if (inMac1[i]==null) inMac1[i]="";
                    inv.putString(inMac1[i]);                                    // ip группа (MAC)
                    if (inIptrafficLogin1[i]==null) inIptrafficLogin1[i]="";
                    inv.putString(inIptrafficLogin1[i]);                         // ip группа (логин IP-авторизации)
                    if (inIptrafficAllowedCid1[i]==null) inIptrafficAllowedCid1[i]="";
                    inv.putString(inIptrafficAllowedCid1[i]);                    // ip группа (список разрешённых CallerID)
                    if (inIptrafficPassword1[i]==null) inIptrafficPassword1[i]="";
                    inv.putString(inIptrafficPassword1[i]);                      // ip группа (пароль IP-авторизации)
                    if (inPoolName1[i]==null) inPoolName1[i]="";
                    inv.putString(inPoolName1[i]);                               // ip группа (имя пула)
                    if (inIpNotVpn1[i]==0) inIpNotVpn1[i]=0;
                    inv.putInt(inIpNotVpn1[i]);                                  // ip группа(Не принимать трафик с VPN?)
                    if (inDontUseFw1[i]==0) inDontUseFw1[i]=0;
                    inv.putInt(inDontUseFw1[i]);                                 // ip группа(Не использовать Firewall)
                    if (inRouterId1[i]==0) inRouterId1[i]=0;
                    inv.putInt(inRouterId1[i]);                                  // ip группа (идентификатор роутра)
                    // Switch, port, VLAN and pool ids are sent as given, with no defaulting.
                    inv.putInt(inSwitchId1[i]);                                  // ip группа (идентификатор свитча)
                    inv.putInt(inPortId1[i]);                                    // ip группа (номер порта)
                    inv.putInt(inVlanId1[i]);                                    // ip группа (идентификатор VLAN)
                    inv.putInt(inPoolId1[i]);                                    // ip группа (id пула)

                    // Опции DHCP
                    inv.putInt(inDhcpOptionOwnerId1[i]);
                    // Each group sends owner id, owner type and option count, then for each option
                    // its id and data type followed by a value whose shape depends on that type.
                    inv.putInt(inDhcpOptionOwnerType1[i]);
                    inv.putInt(inDhcpOptionsSize1[i]);
                    for (int j=0; j<inDhcpOptionsSize1[i];j++) {
                        inv.putInt(inDhcpOptionId2[i][j]);
                        inv.putInt(inDhcpDataType2[i][j]);
                        // A value array is read only when its type occurs, so arrays for types
                        // never used may stay null; any data type other than 1 to 5 sends the
                        // option id and type with no value.
                        if (inDhcpDataType2[i][j]==1) { //integer
                            inv.putInt(inDhcpAttrDataInt2[i][j]);
                        }
                        if (inDhcpDataType2[i][j]==2) { //string
                            inv.putString(inDhcpAttrDataString2[i][j]);
                        }
                        if (inDhcpDataType2[i][j]==3) { //ip
                            inv.putIpAddress(inDhcpAttrDataIp2[i][j]);
                        }
                        // Type 4 passes the hex text unchanged through putString.
                        if (inDhcpDataType2[i][j]==4) { //bin
                            inv.putString(inDhcpAttrDataHexBin2[i][j]);
                        }
                        // Type 5 writes the address count and then that many addresses; e.g.
                        // inIpArraySize2[i][j] = 2 sends int 2 followed by inAttrDataIp3[i][j][0]
                        // and inAttrDataIp3[i][j][1].
                        if (inDhcpDataType2[i][j]==5) { //ip_array
                            inv.putInt(inIpArraySize2[i][j]);    //число IP-адресов в массиве
                            for (int k=0;k<inIpArraySize2[i][j];k++){
                                inv.putIpAddress(inAttrDataIp3[i][j][k]);   // IP-адрес значения атрибута
                            }
                        }
                    }

                    // Код работы со свойствами IPGroups
                    inv.putInt(inCustomSize[i]);
                    // Each property is sent as three values: the group id again, the property id
                    // and the value text. For example, two properties on group 7 send 2, then 7,
                    // id, value, 7, id, value.
                    for(int cust = 0;cust<inCustomSize[i];cust++){
                         inv.putInt(inIpgroupsIds[i]);                       // IPGroups ID
                         inv.putInt(inCustomIds[i][cust]);                            // Property ID
                         inv.putString(inCustomValues[i][cust].toString());   // Property value
                    }
                }
                // Quotas follow all groups as pairs of traffic class id and long quota value; both
                // arrays are read up to inQuotasCount.
                if (inQuotasCount==0) inQuotasCount=inQuota1.length;
                inv.putInt(inQuotasCount);
                for (int i=0;i<inQuotasCount; i++) {
                    inv.putInt(inTclassId1[i]);                                     // Tclass ID
                    inv.putLong(inQuota1[i]);                                       // Quota value
                }
            }
            // Hotspot block: the common period fields, then login and password, passed without
            // null replacement.
            if (inServiceType==4) {  // тип - услуга хотспот
                inv.putInt(inDiscountPeriodId);
                inv.putInt(inStartDate);
                inv.putInt(inExpireDate);
                inv.putInt(inPolicyId);
                inv.putInt(inUnabon);
                inv.putDouble(inCostCoef);
                inv.putInt(inHouseId);
                if (inCommentHouse==null) inCommentHouse="";
                inv.putString(inCommentHouse);
                if (inComment == null) inComment="";
                inv.putString(inComment);
                inv.putString(inHotspotLogin);
                inv.putString(inHotspotPassword);
           }
            // Dial-up block adds login, password, allowed CID, allowed CSID and the callback
            // setting after the common fields.
            if (inServiceType==5) {  // тип - услуга дозвон
                inv.putInt(inDiscountPeriodId);
                inv.putInt(inStartDate);
                inv.putInt(inExpireDate);
                inv.putInt(inPolicyId);
                inv.putInt(inUnabon);
                inv.putDouble(inCostCoef);
                inv.putInt(inHouseId);
                if (inCommentHouse==null) inCommentHouse="";
                inv.putString(inCommentHouse);
                if (inComment == null) inComment="";
                inv.putString(inComment);
                inv.putString(inDialupLogin);
                inv.putString(inDialupPassword);
                inv.putString(inDialupAllowedCid);
                inv.putString(inDialupAllowedCsid);
                inv.putInt(inCallbackEnabled);
           }
            // Telephony block: the number count sent is inTelNumber1.length, and every other
            // per-number array must be at least that long.
            if (inServiceType==6) // тип - услуга Телефония
            {
                inv.putInt(inDiscountPeriodId);
                inv.putInt(inStartDate);
                inv.putInt(inExpireDate);
                inv.putInt(inPolicyId);
                inv.putInt(inUnabon);
                inv.putDouble(inCostCoef);
                inv.putInt(inHouseId);
                if (inCommentHouse==null) inCommentHouse="";
                inv.putString(inCommentHouse);
                if (inComment == null) inComment="";
                inv.putString(inComment);
                inv.putInt(inTelNumber1.length); //Число номеров
                for (int i=0;i<inTelNumber1.length; i++) {
                     // For each number the order is login, number, incoming trunk, outgoing trunk,
                     // pbx id, password, allowed CIDs, and none of them is null-checked.
                     inv.putString(inTelLogin1[i]); //Логин SIP авторизации
                     inv.putString(inTelNumber1[i]); //Номер телефона
                     inv.putString(inTelIncomingTrunk[i]); //Входящая линия
                     inv.putString(inTelOutgoingTrunk[i]); //Исходящая линия
                     inv.putString(inTelPbxId[i]); //Номер pbx
                     inv.putString(inTelPassword1[i]); //Пароль для SIP авторизации
                     inv.putString(inTelAllowedCid1[i]); // Разрешенные номера звонков
                }
            }
            // The result can be read only after invoke(); getInt() then reads the single int this
            // code expects back.
            inv.invoke();
            outSlinkId=inv.getInt();
            // A negative id marks failure. The message is looked up by key through
            // Utils.getResource(), with a separate key for the Internet service type 3.
            if(outSlinkId<0){
                if(inServiceType==3){
                    throw new UrfaException(Utils.getResource().getString("IP slink error"));
                }
                else{
                    throw new UrfaException(Utils.getResource().getString("Slink error"));
                }
            }
        } finally {
            // Runs also when a put call or the negative-result check throws, so the invocation
            // opened above is closed on every exit.
            inv.close();
        }
    }

    /**
     * Like every guarded setter, throws IllegalStateException once call() has begun; a value only
     * reaches the request if set before call().
     */
    public void setUserId( int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setAccountId( int inAccountId) {
        if (!invoked) {
            this.inAccountId = inAccountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setServiceId( int inServiceId) {
        if (!invoked) {
            this.inServiceId = inServiceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Chooses the block call() writes: 1 and 2 have their own layouts, 3 is Internet, 4 hotspot, 5
     * dial-up and 6 telephony; any other value sends only the header.
     */
    public void setServiceType( int inServiceType) {
        if (!invoked) {
            this.inServiceType = inServiceType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setTariffLinkId( int inTariffLinkId) {
        if (!invoked) {
            this.inTariffLinkId = inTariffLinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Sent only by service type 1; without this call the construction-time default is used.
     */
    public void setDiscountDate( int inDiscountDate) {
        if (!invoked) {
            this.inDiscountDate = inDiscountDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Sent by types 2 to 6 as the first field after the header.
     */
    public void setDiscountPeriodId( int inDiscountPeriodId) {
        if (!invoked) {
            this.inDiscountPeriodId = inDiscountPeriodId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setStartDate( int inStartDate) {
        if (!invoked) {
            this.inStartDate = inStartDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setExpireDate( int inExpireDate) {
        if (!invoked) {
            this.inExpireDate = inExpireDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setPolicyId( int inPolicyId) {
        if (!invoked) {
            this.inPolicyId = inPolicyId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setRecalcFee(int inRecalcFee) {
        if (!invoked) {
            this.inRecalcFee = inRecalcFee;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Sent by types 2 to 6; for type 2 it comes after the comments, for the others before the
     * house id.
     */
    public void setUnabon(int inUnabon){
        if (!invoked) {
            this.inUnabon = inUnabon;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Sent only by type 3, right after the comment.
     */
    public void setUnprepay(int inUnprepay) {
        if (!invoked) {
            this.inUnprepay = inUnprepay;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Leave at 0 to let call() use the length of the address array.
     */
    public void setIpGroupsCount( int inIpGroupsCount) {
        if (!invoked) {
            this.inIpGroupsCount = inIpGroupsCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Its length is the default group count, so it also sets how many entries every other
     * per-group array needs.
     */
    public void setIpAddress1( InetAddress[] inIpAddress1) {
        if (!invoked) {
            this.inIpAddress1 = inIpAddress1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setMask1( int[] inMask1) {
        if (!invoked) {
            this.inMask1 = inMask1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setMac1( String[] inMac1) {
        if (!invoked) {
            this.inMac1 = inMac1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setIptrafficLogin1( String[] inIptrafficLogin1) {
        if (!invoked) {
            this.inIptrafficLogin1 = inIptrafficLogin1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setIptrafficAllowedCid1( String[] inIptrafficAllowedCid1) {
        if (!invoked) {
            this.inIptrafficAllowedCid1 = inIptrafficAllowedCid1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setIptrafficPassword1( String[] inIptrafficPassword1) {
        if (!invoked) {
            this.inIptrafficPassword1 = inIptrafficPassword1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setPoolName1( String[] inPoolName1) {
        if (!invoked) {
            this.inPoolName1 = inPoolName1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setIpNotVpn1( int[] inIpNotVpn1) {
        if (!invoked) {
            this.inIpNotVpn1 = inIpNotVpn1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDontUseFw1( int[] inDontUseFw1) {
        if (!invoked) {
            this.inDontUseFw1 = inDontUseFw1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setRouterId1( int[] inRouterId1) {
        if (!invoked) {
            this.inRouterId1 = inRouterId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setSwitchId1( int[] inSwitchId1) {
        if (!invoked) {
            this.inSwitchId1 = inSwitchId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setPortId1( int[] inPortId1) {
        if (!invoked) {
            this.inPortId1 = inPortId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setVlanId1( int[] inVlanId1) {
        if (!invoked) {
            this.inVlanId1 = inVlanId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setPoolId1( int[] inPoolId1){
        if (!invoked) {
            this.inPoolId1 = inPoolId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Leave at 0 to let call() use the length of the quota array.
     */
    public void setQuotasCount( int inQuotasCount){
        if (!invoked) {
            this.inQuotasCount = inQuotasCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setTclassId1( int[] inTclassId1){
        if (!invoked) {
            this.inTclassId1 = inTclassId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Paired by index with the traffic class ids; its length is the default quota count.
     */
    public void setQuota1( long[] inQuota1) {
        if (!invoked) {
            this.inQuota1 = inQuota1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Hotspot login and password are sent only by type 4, and a null here reaches putString as
     * null.
     */
    public void setHotspotLogin( String inHotspotLogin) {
        if (!invoked) {
            this.inHotspotLogin = inHotspotLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setHotspotPassword( String inHotspotPassword) {
        if (!invoked) {
            this.inHotspotPassword = inHotspotPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDialupLogin( String inDialupLogin) {
        if (!invoked) {
            this.inDialupLogin = inDialupLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDialupPassword( String inDialupPassword) {
        if (!invoked) {
            this.inDialupPassword = inDialupPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDialupAllowedCid( String inDialupAllowedCid) {
        if (!invoked) {
            this.inDialupAllowedCid = inDialupAllowedCid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDialupAllowedCsid( String inDialupAllowedCsid) {
        if (!invoked) {
            this.inDialupAllowedCsid = inDialupAllowedCsid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Sent only by type 5.
     */
    public void setCallbackEnabled( int inCallbackEnabled) {
        if (!invoked) {
            this.inCallbackEnabled = inCallbackEnabled;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setTelNumbersCount( int inTelNumbersCount) {
        if (!invoked) {
            this.inTelNumbersCount = inTelNumbersCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setItemId1( int[] inTelSlinkId) {
        if (!invoked) {
            this.inTelSlinkId = inTelSlinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Its length is the number count sent by type 6 and bounds the loop over every per-number
     * array.
     */
    public void setTelNumber1( String[] inTelNumber1) {
        if (!invoked) {
            this.inTelNumber1 = inTelNumber1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
     public void setTelIncomingTrunk( String[] inTelIncomingTrunk) {
        if (!invoked) {
            this.inTelIncomingTrunk = inTelIncomingTrunk;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
     public void setTelOutgoingTrunk( String[] inTelOutgoingTrunk) {
        if (!invoked) {
            this.inTelOutgoingTrunk = inTelOutgoingTrunk;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
     public void setTelPbxId( String[] inTelPbxId) {
        if (!invoked) {
            this.inTelPbxId = inTelPbxId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setTelLogin1( String[] inTelLogin1) {
        if (!invoked) {
            this.inTelLogin1 = inTelLogin1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setTelPassword1( String[] inTelPassword1) {
        if (!invoked) {
            this.inTelPassword1 = inTelPassword1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setTelAllowedCid1( String[] inTelAllowedCid1) {
        if (!invoked) {
            this.inTelAllowedCid1 = inTelAllowedCid1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Sent by all six service types, at a position that depends on the type.
     */
    public void setCostCoef( double inCostCoef) {
        if (!invoked) {
            this.inCostCoef = inCostCoef;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setHouseId( int inHouseId) {
        if (!invoked) {
            this.inHouseId = inHouseId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * For types 2 to 6 a null comment is sent as "".
     */
    public void setComment( String inComment) {
        if (!invoked) {
            this.inComment = inComment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * For types 2 to 6 a null house comment is sent as "".
     */
    public void setHouseComment( String inCommentHouse) {
        if (!invoked) {
            this.inCommentHouse = inCommentHouse;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDhcpOptionOwnerId1( int[] inDhcpOptionOwnerId1) {
        if (!invoked) {
            this.inDhcpOptionOwnerId1 = inDhcpOptionOwnerId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDhcpOptionOwnerType1( int[] inDhcpOptionOwnerType1) {
        if (!invoked) {
            this.inDhcpOptionOwnerType1 = inDhcpOptionOwnerType1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Entry i sets how many options call() reads from row i of the option id, data type and value
     * arrays.
     */
    public void setDhcpOptionsSize1( int[] inDhcpOptionsSize1) {
        if (!invoked) {
            this.inDhcpOptionsSize1 = inDhcpOptionsSize1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDhcpOptionId2( int[][] inDhcpOptionId2) {
        if (!invoked) {
            this.inDhcpOptionId2 = inDhcpOptionId2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Codes 1 to 5 select the integer, string, IP, hex-string or IP-array value; other codes send
     * no value.
     */
    public void setDhcpDataType2( int[][] inDhcpDataType2) {
        if (!invoked) {
            this.inDhcpDataType2 = inDhcpDataType2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDhcpAttrDataInt2( int[][] inDhcpAttrDataInt2) {
        if (!invoked) {
            this.inDhcpAttrDataInt2 = inDhcpAttrDataInt2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDhcpAttrDataString2( String[][] inDhcpAttrDataString2) {
        if (!invoked) {
            this.inDhcpAttrDataString2 = inDhcpAttrDataString2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDhcpAttrDataIp2( InetAddress[][] inDhcpAttrDataIp2) {
        if (!invoked) {
            this.inDhcpAttrDataIp2 = inDhcpAttrDataIp2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDhcpAttrDataHexBin2( String[][] inDhcpAttrDataHexBin2) {
        if (!invoked) {
            this.inDhcpAttrDataHexBin2 = inDhcpAttrDataHexBin2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
     public void setIpgroupsIds( int[] inIpgroupsIds) {
        if (!invoked) {
            this.inIpgroupsIds = inIpgroupsIds;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Read only for options of data type 5; each entry gives how many addresses to take from the
     * matching row of the three-dimensional array.
     */
    public void setDhcpAttrDataIpArraySize2( int[][] inIpArraySize2){
        if (!invoked) {
            this.inIpArraySize2 = inIpArraySize2;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    public void setDhcpAttrDataIpArray3(InetAddress[][][] inAttrDataIp3){
        if (!invoked) {
            this.inAttrDataIp3 = inAttrDataIp3;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Readable only after call() has started; returns the id read by call(), or 0 if call() failed
     * before reading it.
     */
    public int getSlinkId() {
        if (invoked) {
            return outSlinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Accepts and ignores the value.
     */
    public void setReturnType(final String returnType) {
         /* none */
    }

    /**
     * Accepts and ignores the value; the returned id comes only from call().
     */
    public void setSlinkId(final int slinkId) {
           /* none */
    }

	/**
	 * Unlike the guarded setters, these three custom-property setters store their array even after
	 * call(); for type 3 this array needs one entry per IP group.
	 */
	public void setInCustomSize(int[] inCustomSize) {
		this.inCustomSize = inCustomSize;
	}

	/**
	 * Indexed [group][property]; row i is read up to inCustomSize[i].
	 */
	public void setInCustomIds(int[][] inCustomIds) {
		this.inCustomIds = inCustomIds;
	}

	/**
	 * Values are sent through toString(), so each entry that is read must be non-null.
	 */
	public void setInCustomValues(Object[][] inCustomValues) {
		this.inCustomValues = inCustomValues;
	}
}
