/*
 * Builds one remote request through UrfaManager that attaches a service to a user's contract, then
 * reads back a single integer result. The caller fills the fields through the setters, runs
 * call(), and only then reads getSlinkId. call() sets the shared invoked flag first, and from then
 * on every setter throws IllegalStateException. call() writes six common values, then a block
 * whose layout depends on inServiceType, in a sequence the receiving side reads in the same order.
 * The array inputs are parallel: entry i of each array describes the same IP group, quota or
 * telephone number.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

/**
 * Only call() talks to the manager; the setters and getSlinkId just move values into and out of
 * the fields.
 */
public class UrfaDealerAddServiceToUser implements UrfaAddServiceToUserInt {
    private UrfaManager manager;
    /**
     * Set at the very start of call(), before anything is written, so even a call that throws
     * leaves the setters locked and lets getSlinkId return whatever outSlinkId holds at that
     * point.
     */
    private boolean invoked = false;
    //IN arguments
    private int inUserId; //Идентификатор клиента (Учетной записи)
    private int inAccountId; //Идентификатор контракта оказания услуг
    private int inServiceId; //Идентификатор услуги
    private int inServiceType; //1-обжинный, 2-подписка, 3-интернет трафик, 4-hotspot, 5-dialup, 6-телефония (CallBack et all), 7-SMS, 8-Hosting
    private String inUnused = "";
    private int inTariffLinkId = 0;
    /**
     * This and inStartDate read the clock when the object is constructed, not when call() runs, as
     * whole seconds since the epoch truncated to int; an object built and sent a minute later
     * still carries its construction time unless setDiscountDate or setStartDate overrides it.
     */
    private int inDiscountDate = (int)(System.currentTimeMillis()/1000); // Дата проплаты
    private int inDiscountPeriodId; //Id периода списания
    private int inStartDate = (int)(System.currentTimeMillis()/1000); //Дата подключения услуги
    private int inExpireDate = 2000000000; //Дата отключения услуги
    private int inUnabon = 0; //Не показывать в счетах
    private int inUnprepay = 0; //Пропустить процедуру предоплаты
    // 3 Internet
    private int inIpGroupsCount; //Количество банков ip адресов
    //Массивы для добавления списка ip адресов
    private int[] inIpAddress1; //IP адрес
    private int[] inMask1; //Маска
    private String[] inMac1; //Mac-адрес
    private String[] inIptrafficLogin1; //Логин
    private String[] inIptrafficAllowedCid1; //Разрешенный Caller-ID    
    private String[] inIptrafficPassword1; //Пароль доступа   
    private int[] inIpNotVpn1; //Не проверять пароль VPN
    private int[] inDontUseFw1; //Исключить из схемы ФВ
    private int[] inRouterId1; //id порта к которому подключена услуга
    //Массивы для добавления счетчиков трафика
    private int inQuotasCount; //Количество банков count
    private int[] inTclassId1; //id оплачиваемого класса трафика
    private long[] inQuota1; //Мегабайт включенный в плату
    //4 Hotspot
    private String inHotspotLogin; //Usename for hotspot access
    private String inHotspotPassword; //Password for hotspot access
    //5-dialup, 6-телефония
    private String inDialupLogin; //Логин
    private String inDialupPassword = ""; //Пароль доступа
    private String inDialupAllowedCid = ""; //Allowed Caller ID (CIF)
    private String inDialupAllowedCsid = ""; //Allowed Caller SUB ID (CUSTOM CLID)
    private int inCallbackEnabled = 3;
    //6-телефония
    private int inTelNumbersCount; //Количество банков count
    private int[] inTelSlinkId;
    private String[] inTelNumber1; //Номер телефона
    private String[] inTelLogin1; //Логин
    private String[] inTelPassword1; //Password
    private String[] inTelAllowedCid1; //Iptraffic Allowed CallerID
    //OUT
    private int outSlinkId;

    public UrfaDealerAddServiceToUser(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The invocation is opened before the try so that the finally block always has an
        // invocation to close, whether writing, invoking or reading fails.
        UrfaInvocation invocation = manager.startInvocation(0x7000002a);
        try {
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inServiceId);
            invocation.putInt(inServiceType);
            // These six values open every request regardless of service type; a type outside 1 to
            // 6 sends only them before invoke().
            invocation.putString(inUnused);
            invocation.putInt(inTariffLinkId);

            //1-обжинный
            if (inServiceType == 1) {
                invocation.putInt(inDiscountDate);
            }

            //2-подписка
            if (inServiceType == 2) {
                // The subscription block is period, start, expire and inUnabon, without the
                // inUnprepay flag that type 3 adds.
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                invocation.putInt(inUnabon);
            }

            //3-Интернет
            if (inServiceType == 3) {
                // Type 3 repeats the subscription fields and adds inUnprepay before the IP list;
                // inIpAddress1 and inQuota1 must be set, because their lengths drive the two
                // loops.
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                invocation.putInt(inUnabon);
                invocation.putInt(inUnprepay);
                // A zero count is replaced by the array length, so two addresses with no count set
                // write 2 followed by two blocks; a nonzero count set by the caller is written as
                // given, while the loop still writes one block per address.
                if (inIpGroupsCount == 0) {
                    inIpGroupsCount = inIpAddress1.length;
                }
                invocation.putInt(inIpGroupsCount);
                //Blocks IP
                for (int i = 0; i < inIpAddress1.length; i++) {
                    invocation.putInt(inIpAddress1[i]);
                    // A zero mask is written as 0xffffffff, with all 32 bits set; because setMask1
                    // stores the caller's array itself, this replacement and the empty-string ones
                    // below also change the caller's arrays.
                    if (inMask1[i] == 0) {
                        inMask1[i] = 0xffffffff;
                    }
                    invocation.putInt(inMask1[i]);
                    // Null strings become "" before writing, so a caller may leave gaps in the
                    // MAC, login, caller ID or password arrays.
                    if (inMac1[i] == null) {
                        inMac1[i] = "";
                    }
                    invocation.putString(inMac1[i]);
                    if (inIptrafficLogin1[i] == null) {
                        inIptrafficLogin1[i] = "";
                    }
                    invocation.putString(inIptrafficLogin1[i]);
                    if (inIptrafficAllowedCid1[i] == null) {
                        inIptrafficAllowedCid1[i] = "";
                    }
                    invocation.putString(inIptrafficAllowedCid1[i]);
                    if (inIptrafficPassword1[i] == null) {
                        inIptrafficPassword1[i] = "";
                    }
                    invocation.putString(inIptrafficPassword1[i]);
                    if (inIpNotVpn1[i] == 0) {
                        inIpNotVpn1[i] = 0;
                    }
                    invocation.putInt(inIpNotVpn1[i]);
                    if (inDontUseFw1[i] == 0) {
                        inDontUseFw1[i] = 0;
                    }
                    invocation.putInt(inDontUseFw1[i]);
                    if (inRouterId1[i] == 0) {
                        inRouterId1[i] = 0;
                    }
                    invocation.putInt(inRouterId1[i]);
                }
                // Same count rule as for the IP groups: zero becomes inQuota1.length, so three
                // quotas write 3 and then three pairs.
                if (inQuotasCount == 0) {
                    inQuotasCount = inQuota1.length;
                }
                invocation.putInt(inQuotasCount);

                for (int i = 0; i < inQuota1.length; i++) {
                    // Each pair is a traffic class id as int followed by its amount as long;
                    // inTclassId1 must be at least as long as inQuota1.
                    invocation.putInt(inTclassId1[i]);
                    invocation.putLong(inQuota1[i]);
                }
            }
            //4-HotSpot
            if (inServiceType == 4) {
                // Hotspot places login and password between the dates and inUnabon; both fields
                // have no default and stay null unless set.
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                invocation.putString(inHotspotLogin);
                invocation.putString(inHotspotPassword);
                invocation.putInt(inUnabon);
            }
            //5-Dialup
            if (inServiceType == 5) {
                // Dialup writes login, password, both caller ID strings and inCallbackEnabled
                // before inUnabon; the password, caller IDs and callback value fall back to their
                // field defaults ("" and 3) when not set.
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                invocation.putString(inDialupLogin);
                invocation.putString(inDialupPassword);
                invocation.putString(inDialupAllowedCid);
                invocation.putString(inDialupAllowedCsid);
                invocation.putInt(inCallbackEnabled);
                invocation.putInt(inUnabon);
            }
            //6-телефония
            if (inServiceType == 6) {
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                invocation.putInt(inUnabon);
                // Zero becomes inTelNumber1.length; inTelSlinkId, inTelLogin1, inTelPassword1 and
                // inTelAllowedCid1 are read at the same index and must be at least as long.
                if (inTelNumbersCount == 0) {
                    inTelNumbersCount = inTelNumber1.length;
                }
                invocation.putInt(inTelNumbersCount);
                //Telephone numbers
                for (int i = 0; i < inTelNumber1.length; i++) {
                    // Each telephone entry starts with the id supplied through setItemId1, then
                    // the number, login, password and allowed caller ID.
                    invocation.putInt(inTelSlinkId[i]);
                    invocation.putString(inTelNumber1[i]);
                    invocation.putString(inTelLogin1[i]);
                    invocation.putString(inTelPassword1[i]);
                    if (inTelAllowedCid1[i] == "") {
                        inTelAllowedCid1[i] = "";
                    }
                    invocation.putString(inTelAllowedCid1[i]);
                }

            }

            // The reply can be read only after invoke() has sent everything written above.
            invocation.invoke();

            // Stored before the sign check, so after a negative result the exception is thrown but
            // getSlinkId still returns that negative value.
            outSlinkId = invocation.getInt();
            // Any negative value is a failure, and zero or positive is accepted. The message comes
            // from the resource bundle under "IP slink error" for type 3 and "Slink error" for
            // every other type, so -1 on a dialup request yields the second.
            if (outSlinkId < 0) {
                if (inServiceType == 3) {
                    throw new UrfaException(Utils.getResource().getString("IP slink error"));
                } else
                {
                    throw new UrfaException(Utils.getResource().getString("Slink error"));
                }
            }
        } finally {
            // Runs on success and on every exception above, including the UrfaException thrown for
            // a negative result.
            invocation.close();
        }
    }

    /**
     * Every setter follows this pattern: it stores the value only while invoked is false, and it
     * throws IllegalStateException once call() has begun, even if that call failed.
     */
    public void setUserId(int userId) {
        if (!invoked) {
            this.inUserId = userId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccountId(int accountId) {
        if (!invoked) {
            inAccountId = accountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setServiceId(int serviceId) {
        if (!invoked) {
            inServiceId = serviceId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setServiceType(int serviceType) {
        if (!invoked) {
            inServiceType = serviceType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUnused(String unused)
    {
        if(!invoked)
            inUnused = unused;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setTariffLinkId(int tariffLinkId) {
        if (!invoked) {
            inTariffLinkId = tariffLinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDiscountDate(int discountDate) {
        if (!invoked) {
            inDiscountDate = discountDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDiscountPeriodId(int discountPeriodId) {
        if (!invoked) {
            inDiscountPeriodId = discountPeriodId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setStartDate(int startDate) {
        if (!invoked) {
            inStartDate = startDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setExpireDate(int start_expire) {
        if (!invoked) {
            inExpireDate = start_expire;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUnabon(int unabon) {
        if (!invoked) {
            inUnabon = unabon;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setUnprepay(int unprepay) {
        if (!invoked) {
            inUnprepay = unprepay;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIpGroupsCount(int ipGroupsCount) {
        if (!invoked) {
            inIpGroupsCount = ipGroupsCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Array setters keep the caller's reference rather than a copy, so the caller's later edits
     * before call() reach the request, and call() may write defaults back into the array.
     */
    public void setIpAddress1(int[] ipAddress) {
        if (!invoked) {
            inIpAddress1 = ipAddress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMask1(int[] mask) {
        if (!invoked) {
            inMask1 = mask;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMac1(String[] mac) {
        if (!invoked) {
            inMac1 = mac;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIptrafficLogin1(String[] iptrafficLogin) {
        if (!invoked) {
            inIptrafficLogin1 = iptrafficLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIptrafficAllowedCid1(String[] iptrafficAllowedCid) {
        if (!invoked) {
            inIptrafficAllowedCid1 = iptrafficAllowedCid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIptrafficPassword1(String[] iptrafficPassword) {
        if (!invoked) {
            inIptrafficPassword1 = iptrafficPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIpNotVpn1(int[] ipNotVpn) {
        if (!invoked) {
            inIpNotVpn1 = ipNotVpn;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDontUseFw1(int[] dontUseFw) {
        if (!invoked) {
            inDontUseFw1 = dontUseFw;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRouterId1(int[] routerId) {
        if (!invoked) {
            inRouterId1 = routerId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setQuotasCount(int quotasCount) {
        if (!invoked) {
            inQuotasCount = quotasCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTclassId1(int[] tclassId) {
        if (!invoked) {
            inTclassId1 = tclassId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setQuota1(long[] quota) {
        if (!invoked) {
            inQuota1 = quota;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHotspotLogin(String hotspotLogin) {
        if (!invoked) {
            inHotspotLogin = hotspotLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHotspotPassword(String hotspotPassword) {
        if (!invoked) {
            inHotspotPassword = hotspotPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDialupLogin(String dialupLogin) {
        if (!invoked) {
            inDialupLogin = dialupLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDialupPassword(String dialupPassword) {
        if (!invoked) {
            inDialupPassword = dialupPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDialupAllowedCid(String dialupAllowedCid) {
        if (!invoked) {
            inDialupAllowedCid = dialupAllowedCid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDialupAllowedCsid(String dialupAllowedCsid) {
        if (!invoked) {
            inDialupAllowedCsid = dialupAllowedCsid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCallbackEnabled(int dialupCallbackEnabled) {
        if (!invoked) {
            inCallbackEnabled = dialupCallbackEnabled;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelNumbersCount(int telNumbersCount) {
        if (!invoked) {
            inTelNumbersCount = telNumbersCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Fills inTelSlinkId, the per-number id written first in each telephone entry.
     */
    public void setItemId1(int[] tel_slinkId) {
        if (!invoked) {
            inTelSlinkId = tel_slinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelNumber1(String[] telNumber) {
        if (!invoked) {
            inTelNumber1 = telNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelLogin1(String[] telLogin) {
        if (!invoked) {
            inTelLogin1 = telLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelPassword1(String[] telPassword) {
        if (!invoked) {
            inTelPassword1 = telPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelAllowedCid1(String[] telAllowedCid) {
        if (!invoked) {
            inTelAllowedCid1 = telAllowedCid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws until call() has started; if call() failed before reading the result, outSlinkId
     * keeps its initial 0.
     */
    public int getSlinkId() {
        if (invoked) {
            return outSlinkId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public void setReturnType(String returnType) {
    }

    public void setSlinkId(int slinkId) {
    }

}
