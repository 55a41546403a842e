/*
 * Maps service-link objects for the periodic, IP traffic, one-time, hotspot, dialup and telephony
 * kinds to and from URFA function calls. Each public static method checks Utils.isAdmin() once and
 * then uses either the admin function class or its dealer counterpart, over the instance returned
 * by UrfaManagerImpl.getInstance(). Add and edit methods copy fields into a function object,
 * turning booleans into 0/1 ints, and then run call(). Get methods set the slink id, run call()
 * and only then read the results into a new object. No state is kept between calls, and any
 * UrfaException from call() goes straight to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddServiceToUser;
import biz.evtaro.control.transport.urfa.functions.UrfaAddServiceToUserInt;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddServiceToUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerEditServiceForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetDialupServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetHotspotServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIptrafficServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetOnceServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTelephonyServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelephonyServiceLink;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.DialupSL;
import biz.evtaro.projects.utmadmin.functions.objects.HotspotSL;
import biz.evtaro.projects.utmadmin.functions.objects.IPSL;
import biz.evtaro.projects.utmadmin.functions.objects.OnceSL;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;
import biz.evtaro.projects.utmadmin.functions.objects.TelSL;

public class SLFunctions
{
    /**
     * Builds one add-service request from a periodic link. Both branches share the
     * UrfaAddServiceToUserInt interface, so the role check only picks the class and the setter
     * sequence that follows is identical for admin and dealer.
     */
    public static void addPeriodicSL(PeriodicSL sl) throws UrfaException
    {
        // Typed as the interface so that the admin UrfaAddServiceToUser and the dealer
        // UrfaDealerAddServiceToUser can be filled by the same setter calls below.
        UrfaAddServiceToUserInt user = null;
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
            user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
        else
            user = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
        user.setAccountId(sl.getAccountId());
        user.setDiscountPeriodId(sl.getDiscountPeriodId());
        user.setExpireDate(sl.getExpireDate());
        user.setReturnType(sl.getReturnType());
        user.setServiceId(sl.getServiceId());
        user.setServiceType(sl.getServiceType());
        user.setStartDate(sl.getStartDate());
        user.setUserId(sl.getUserId());
        user.setTariffLinkId(sl.getTariffLinkId());
        // The request takes the unabon flag as an int: true is sent as 1, false as 0. The get
        // methods read it back as "== 1".
        user.setUnabon(sl.isUnabon() ? 1 : 0);
        // call() runs only after every field is set. Any UrfaException it throws propagates and
        // nothing is returned, so callers learn of failure only through the exception.
        user.call();
    }

    /**
     * Adds an IP traffic link through the shared interface, so admin and dealer send the same
     * fields. Unlike the periodic add, it also sends the unprepay flag and the address, login,
     * router, class and quota fields. It sends no return type.
     */
    public static void addIPSL(IPSL ipsl) throws UrfaException
    {
        UrfaAddServiceToUserInt user = null;
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
            user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
        else
            user = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
        user.setAccountId(ipsl.getAccountId());
        user.setDiscountPeriodId(ipsl.getDiscountPeriodId());
        user.setExpireDate(ipsl.getExpireDate());
        user.setServiceId(ipsl.getServiceId());
        user.setServiceType(ipsl.getServiceType());
        user.setStartDate(ipsl.getStartDate());
        user.setUserId(ipsl.getUserId());
        user.setTariffLinkId(ipsl.getTariffLinkId());
        user.setUnabon(ipsl.isUnabon() ? 1 : 0);
        // Unprepay is encoded like unabon: true becomes 1 and false becomes 0.
        user.setUnprepay(ipsl.isUnprepay() ? 1 : 0);

        // Address, mask and MAC values are passed through as the IPSL object holds them, with no
        // conversion or validation here.
        user.setIpAddress1(ipsl.getIpAddress1());
        user.setMask1(ipsl.getMask1());
        user.setMac1(ipsl.getMac1());

        user.setIptrafficLogin1(ipsl.getIptrafficLogin1());
        user.setIptrafficAllowedCid1(ipsl.getIptrafficAllowedCid1());
        user.setIptrafficPassword1(ipsl.getIptrafficPassword1());

        user.setRouterId1(ipsl.getRouterId1());

        // The request wants int arrays where IPSL holds boolean arrays, so fresh int arrays are
        // built. The caller's arrays are left unchanged.
        int[] ipNotVpn = new int[ipsl.getIpNotVpn1().length];
        int[] dontUseFw = new int[ipsl.getDontUseFw1().length];

        // The index runs over the length of the ipNotVpn array and fills both arrays at the same
        // position. For example, ipNotVpn {true,false} and dontUseFw {false,true} become {1,0} and
        // {0,1}.
        for (int i = 0; i < ipsl.getIpNotVpn1().length; i++) {
            ipNotVpn[i] = (ipsl.getIpNotVpn1()[i] ? 1 : 0);
            dontUseFw[i] = (ipsl.getDontUseFw1()[i] ? 1 : 0);
        }

        user.setIpNotVpn1(ipNotVpn);
        user.setDontUseFw1(dontUseFw);
        user.setRouterId1(ipsl.getRouterId1());

        user.setTclassId1(ipsl.getTclassId1());
        user.setQuota1(ipsl.getQuota1());
        user.call();
    }

    /**
     * Adds a one-time link, which carries a single discount date instead of a period, start and
     * expiry. The two branches use concrete classes and differ only in that the admin branch also
     * sends the return type.
     */
    public static void addOnceSL(OnceSL sl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountDate(sl.getDiscountDate());
            user.setReturnType(sl.getReturnType());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
        else
        {
            UrfaDealerAddServiceToUser user = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountDate(sl.getDiscountDate());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
    }

    /**
     * Adds a hotspot link with login and password. The admin and dealer branches send the same
     * fields, except that only the admin request includes the return type.
     */
    public static void addHotspotSL(HotspotSL sl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setReturnType(sl.getReturnType());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setHotspotLogin(sl.getHotspotLogin());
            user.setHotspotPassword(sl.getHotspotPassword());
            user.setUnabon(sl.isUnabon() ? 1 : 0);
            user.call();
        }
        else
        {
            UrfaDealerAddServiceToUser user = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setHotspotLogin(sl.getHotspotLogin());
            user.setHotspotPassword(sl.getHotspotPassword());
            user.setUnabon(sl.isUnabon() ? 1 : 0);
            user.call();
        }
    }

    /**
     * Adds a dialup link. The two flags, callback allowed and ringdown allowed, are packed into
     * the single int that setCallbackEnabled takes. getDialupSL decodes that int back into the
     * same two flags.
     */
    public static void addDialupSL(DialupSL sl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setReturnType(sl.getReturnType());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setDialupLogin(sl.getDialupLogin());
            user.setDialupPassword(sl.getDialupPassword());
            user.setDialupAllowedCid(sl.getDialupAllowedCid());
            user.setDialupAllowedCsid(sl.getDialupAllowedCsid());
            user.setUnabon(sl.isUnabon() ? 1 : 0);
            // Encoding: add 1 when callback is allowed and 2 when ringdown is NOT allowed, which
            // gives a value from 0 to 3. For example, callback allowed with ringdown disallowed
            // gives 1 + 2 = 3, and callback off with ringdown allowed gives 0.
            int callbackEnabled = 0;
            if (sl.isCallbackIsAllowed())
                callbackEnabled++;
            if (!sl.isRingdownIsAllowed())
                callbackEnabled += 2;
            user.setCallbackEnabled(callbackEnabled);
            user.call();
        }
        else
        {
            UrfaDealerAddServiceToUser user = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setDialupLogin(sl.getDialupLogin());
            user.setDialupPassword(sl.getDialupPassword());
            user.setDialupAllowedCid(sl.getDialupAllowedCid());
            user.setDialupAllowedCsid(sl.getDialupAllowedCsid());
            user.setUnabon(sl.isUnabon() ? 1 : 0);
            // The dealer request uses the same 0 to 3 encoding as the admin branch, so getDialupSL
            // decodes links added by either role the same way.
            int callbackEnabled = 0;
            if (sl.isCallbackIsAllowed())
                callbackEnabled++;
            if (!sl.isRingdownIsAllowed())
                callbackEnabled += 2;
            user.setCallbackEnabled(callbackEnabled);
            user.call();
        }
    }

    /**
     * Adds a telephony link whose login, number, password and allowed-CID fields go as parallel
     * arrays. The branches differ in the item id array each one sends.
     */
    public static void addTelSL(TelSL sl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setReturnType(sl.getReturnType());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            // The admin branch sends a new all-zero item id array with one entry per login. Three
            // logins, for example, send {0,0,0}, so the length matches the other arrays and the
            // telId field is not used.
            user.setItemId1(new int[sl.getTelLogin1().length]);
            user.setTelAllowedCid1(sl.getTelAllowedCid1());
            user.setTelLogin1(sl.getTelLogin1());
            user.setTelNumber1(sl.getTelNumber1());
            user.setTelPassword1(sl.getTelPassword1());
            user.setUnabon(sl.isUnabon() ? 1 : 0);
            user.call();
        }
        else
        {
            UrfaDealerAddServiceToUser user = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            // The dealer branch sends the ids already held in the TelSL object instead of zeros.
            user.setItemId1(sl.getTelId());
            user.setTelAllowedCid1(sl.getTelAllowedCid1());
            user.setTelLogin1(sl.getTelLogin1());
            user.setTelNumber1(sl.getTelNumber1());
            user.setTelPassword1(sl.getTelPassword1());
            user.setUnabon(sl.isUnabon() ? 1 : 0);
            user.call();
        }
    }

    /**
     * Fetches one periodic link by slink id and copies its fields into a new PeriodicSL. Account,
     * user and service type are not set here, so they keep the object's default values.
     */
    public static PeriodicSL getPeriodicSL(int slinkId) throws UrfaException
    {
        // Created before the role check so that either branch fills and returns the same object.
        PeriodicSL sl = new PeriodicSL();

        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaGetPeriodicServiceLink link = new UrfaGetPeriodicServiceLink(UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            // call() must come before the getters, because the link fields are read only after it
            // returns. If it throws, no object is returned.
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            // Only the exact value 1 counts as true. Any other value, such as 0 or 2, sets unabon
            // to false.
            sl.setUnabon(link.getIsUnabonPeriod() == 1);
            sl.setParentId(link.getParentId());
            // The admin branch stores the requested slinkId as the service id, while the dealer
            // branch below uses the sid the server returns. Callers should not assume the two
            // roles give the same number here.
            sl.setServiceId(slinkId);
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            return sl;
        }
        else
        {
            UrfaDealerGetPeriodicServiceLink link = new UrfaDealerGetPeriodicServiceLink(UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            sl.setUnabon(link.getIsUnabonPeriod() == 1);
            sl.setParentId(link.getParentId());
            // The dealer function exposes getSid(), and its result, not the slinkId argument,
            // becomes the service id.
            sl.setServiceId(link.getSid());
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            return sl;
        }
    }

    public static void editPeriodicSL(PeriodicSL sl)
    {
    }

    /**
     * Fetches an IP traffic link by slink id and reverses addIPSL's encoding: the 0/1 int arrays
     * become boolean arrays and the unabon and unprepay ints become booleans. Each branch builds
     * its own IPSL.
     */
    public static IPSL getIPSL(int slinkId) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin()) {
            IPSL ipsl = new IPSL();

            UrfaGetIptrafficServiceLink link = new UrfaGetIptrafficServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            ipsl.setDiscountPeriodId(link.getDiscountPeriodId());
            ipsl.setExpireDate(link.getExpireDate());
            ipsl.setBlocked(link.getIsBlocked());
            ipsl.setParentId(link.getParentId());
            // As in the other admin getters, the service id is the slinkId argument, not a value
            // returned by the call.
            ipsl.setServiceId(slinkId);
            ipsl.setStartDate(link.getStartDate());
            ipsl.setTariffId(link.getTariffId());
            ipsl.setTariffLinkId(link.getTariffLinkId());

            ipsl.setRouterId1(link.getRouterId1());

            // Unabon and unprepay are true only when the returned int is exactly 1.
            ipsl.setUnabon(link.getUnabon() == 1);
            ipsl.setUnprepay(link.getUnprepay() == 1);

            // The boolean arrays are sized from the dontUseFw array, and each entry is true only
            // when the returned int equals 1. For example, {1,0,2} becomes {true,false,false}.
            boolean[] dontUseFw = new boolean[link.getDontUseFw1().length];
            boolean[] ipNotVpn = new boolean[link.getDontUseFw1().length];
            for (int i = 0; i < link.getDontUseFw1().length; i++)
            {
                dontUseFw[i] = (link.getDontUseFw1()[i] == 1);
                ipNotVpn[i] = (link.getIpNotVpn1()[i] == 1);
            }
            ipsl.setDontUseFw1(dontUseFw);
            ipsl.setIpNotVpn1(ipNotVpn);

            ipsl.setIpAddress1(link.getIpAddress1());
            ipsl.setIptrafficAllowedCid1(link.getIptrafficAllowedCid1());
            ipsl.setIptrafficLogin1(link.getIptrafficLogin1());
            ipsl.setIptrafficPassword1(link.getIptrafficPassword1());

            ipsl.setMac1(link.getMac1());
            ipsl.setMask1(link.getMask1());
            ipsl.setQuota1(link.getQuota1());

            ipsl.setRouterId1(link.getRouterId1());

            ipsl.setTclassId1(link.getTclassId1());

            return ipsl;
        }
        else
        {
            IPSL ipsl = new IPSL();

            UrfaDealerGetIptrafficServiceLink link = new UrfaDealerGetIptrafficServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            ipsl.setDiscountPeriodId(link.getDiscountPeriodId());
            ipsl.setExpireDate(link.getExpireDate());
            ipsl.setBlocked(link.getIsBlocked());
            ipsl.setParentId(link.getParentId());
            // The dealer branch takes the service id from getSid(), as the other dealer getters
            // do.
            ipsl.setServiceId(link.getSid());
            ipsl.setStartDate(link.getStartDate());
            ipsl.setTariffId(link.getTariffId());
            ipsl.setTariffLinkId(link.getTariffLinkId());

            ipsl.setUnabon(link.getUnabon() == 1);
            ipsl.setUnprepay(link.getUnprepay() == 1);

            boolean[] dontUseFw = new boolean[link.getDontUseFw1().length];
            boolean[] ipNotVpn = new boolean[link.getDontUseFw1().length];
            for (int i = 0; i < link.getDontUseFw1().length; i++)
            {
                dontUseFw[i] = (link.getDontUseFw1()[i] == 1);
                ipNotVpn[i] = (link.getIpNotVpn1()[i] == 1);
            }
            ipsl.setDontUseFw1(dontUseFw);
            ipsl.setIpNotVpn1(ipNotVpn);

            ipsl.setIpAddress1(link.getIpAddress1());
            ipsl.setIptrafficAllowedCid1(link.getIptrafficAllowedCid1());
            ipsl.setIptrafficLogin1(link.getIptrafficLogin1());
            ipsl.setIptrafficPassword1(link.getIptrafficPassword1());

            ipsl.setMac1(link.getMac1());
            ipsl.setMask1(link.getMask1());
            ipsl.setQuota1(link.getQuota1());

            ipsl.setRouterId1(link.getRouterId1());

            ipsl.setTclassId1(link.getTclassId1());

            return ipsl;
        }
    }

    /**
     * Writes an existing IP traffic link back. The admin branch reuses the add-service function
     * and gives it the slink id, while the dealer branch uses the dedicated edit function. Neither
     * branch sends unabon or unprepay, so those flags cannot be changed here.
     */
    public static void editIPSL(IPSL ipsl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(ipsl.getAccountId());
            user.setDiscountPeriodId(ipsl.getDiscountPeriodId());
            user.setExpireDate(ipsl.getExpireDate());
            user.setReturnType(ipsl.getReturnType());
            user.setServiceId(ipsl.getServiceId());
            user.setServiceType(ipsl.getServiceType());
            user.setStartDate(ipsl.getStartDate());
            user.setUserId(ipsl.getUserId());

            user.setIpAddress1(ipsl.getIpAddress1());
            user.setMask1(ipsl.getMask1());
            user.setMac1(ipsl.getMac1());

            user.setIptrafficLogin1(ipsl.getIptrafficLogin1());
            user.setIptrafficAllowedCid1(ipsl.getIptrafficAllowedCid1());
            user.setIptrafficPassword1(ipsl.getIptrafficPassword1());

            user.setRouterId1(ipsl.getRouterId1());

            // Same boolean-to-int conversion as in addIPSL: one index over the ipNotVpn length
            // fills both new int arrays.
            int[] ipNotVpn = new int[ipsl.getIpNotVpn1().length];
            int[] dontUseFw = new int[ipsl.getDontUseFw1().length];

            for (int i = 0; i < ipsl.getIpNotVpn1().length; i++)
            {
                ipNotVpn[i] = (ipsl.getIpNotVpn1()[i] ? 1 : 0);
                dontUseFw[i] = (ipsl.getDontUseFw1()[i] ? 1 : 0);
            }

            user.setIpNotVpn1(ipNotVpn);
            user.setDontUseFw1(dontUseFw);
            user.setRouterId1(ipsl.getRouterId1());

            user.setTclassId1(ipsl.getTclassId1());
            user.setQuota1(ipsl.getQuota1());

            // Unlike addIPSL, the request carries the object's slink id together with its tariff
            // link id.
            user.setSlinkId(ipsl.getSlinkId());
            user.setTariffLinkId(ipsl.getTariffLinkId());

            user.call();
        }
        else
        {
            // Dealers edit through UrfaDealerEditServiceForUser, which gets no return type. The
            // admin branch above does send one.
            UrfaDealerEditServiceForUser user = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
            user.setAccountId(ipsl.getAccountId());
            user.setDiscountPeriodId(ipsl.getDiscountPeriodId());
            user.setExpireDate(ipsl.getExpireDate());
            user.setServiceId(ipsl.getServiceId());
            user.setServiceType(ipsl.getServiceType());
            user.setStartDate(ipsl.getStartDate());
            user.setUserId(ipsl.getUserId());

            user.setIpAddress1(ipsl.getIpAddress1());
            user.setMask1(ipsl.getMask1());
            user.setMac1(ipsl.getMac1());

            user.setIptrafficLogin1(ipsl.getIptrafficLogin1());
            user.setIptrafficAllowedCid1(ipsl.getIptrafficAllowedCid1());
            user.setIptrafficPassword1(ipsl.getIptrafficPassword1());

            int[] ipNotVpn = new int[ipsl.getIpNotVpn1().length];
            int[] dontUseFw = new int[ipsl.getDontUseFw1().length];

            // Same conversion as in the admin branch. For example, {false,true} becomes {0,1}.
            for (int i = 0; i < ipsl.getIpNotVpn1().length; i++)
            {
                ipNotVpn[i] = (ipsl.getIpNotVpn1()[i] ? 1 : 0);
                dontUseFw[i] = (ipsl.getDontUseFw1()[i] ? 1 : 0);
            }

            user.setIpNotVpn1(ipNotVpn);
            user.setDontUseFw1(dontUseFw);
            user.setRouterId1(ipsl.getRouterId1());

            user.setTclassId1(ipsl.getTclassId1());
            user.setQuota1(ipsl.getQuota1());

            user.setSlinkId(ipsl.getSlinkId());
            user.setTariffLinkId(ipsl.getTariffLinkId());

            user.call();
        }
    }

    /**
     * Fetches a hotspot link by slink id into a new HotspotSL. The function's generic login and
     * password values are stored in the hotspot-specific fields.
     */
    public static HotspotSL getHotspotSL(int slinkId) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin()) {
            HotspotSL sl = new HotspotSL();
            UrfaGetHotspotServiceLink link = new UrfaGetHotspotServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            sl.setParentId(link.getParentId());
            sl.setServiceId(slinkId);
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            // Unabon is true only when the unabon-period value is exactly 1.
            sl.setUnabon(link.getIsUnabonPeriod() == 1);

            sl.setHotspotLogin(link.getLogin());
            sl.setHotspotPassword(link.getPassword());

            return sl;
        }
        else
        {
            HotspotSL sl = new HotspotSL();
            UrfaDealerGetHotspotServiceLink link = new UrfaDealerGetHotspotServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            sl.setParentId(link.getParentId());
            sl.setServiceId(link.getSid());
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            sl.setUnabon(link.getIsUnabonPeriod() == 1);

            sl.setHotspotLogin(link.getLogin());
            sl.setHotspotPassword(link.getPassword());

            return sl;
        }
    }

    /**
     * Writes back a hotspot link's dates, credentials, slink id and tariff link id. Unlike
     * addHotspotSL, neither branch sends unabon.
     */
    public static void editHotspotSL(HotspotSL sl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setReturnType(sl.getReturnType());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setHotspotLogin(sl.getHotspotLogin());
            user.setHotspotPassword(sl.getHotspotPassword());
            user.setSlinkId(sl.getSlinkId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
        else
        {
            // The dealer edit uses the same fields as the admin branch, minus the return type.
            UrfaDealerEditServiceForUser user = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setHotspotLogin(sl.getHotspotLogin());
            user.setHotspotPassword(sl.getHotspotPassword());
            user.setSlinkId(sl.getSlinkId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
    }

    /**
     * Fetches a dialup link by slink id and decodes the packed callback int into two booleans:
     * callback allowed and ringdown allowed.
     */
    public static DialupSL getDialupSL(int slinkId) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin()) {
            DialupSL sl = new DialupSL();
            UrfaGetDialupServiceLink link = new UrfaGetDialupServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            sl.setParentId(link.getParentId());
            sl.setServiceId(slinkId);
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            sl.setUnabon(link.getIsUnabonPeriod() == 1);

            sl.setDialupLogin(link.getLogin());
            sl.setDialupPassword(link.getPassword());
            sl.setDialupAllowedCid(link.getAllowedCid());
            sl.setDialupAllowedCsid(link.getAllowedCsid());

            // Decoding mirrors the encoding in addDialupSL and editDialupSL: an odd value means
            // callback is allowed, and a value of 2 or more means ringdown is not allowed. For
            // example, 3 gives callback true and ringdown false, 2 gives callback false and
            // ringdown false, and 0 gives callback false and ringdown true.
            int callbackEnabled = link.getCallbackEnabled();
            if (callbackEnabled % 2 == 1)
                sl.setCallbackIsAllowed(true);
            else
                sl.setCallbackIsAllowed(false);
            // The test is ">= 2", not a bit test, so any value above 3 also reads as ringdown not
            // allowed.
            if (callbackEnabled >= 2)
                sl.setRingdownIsAllowed(false);
            else
                sl.setRingdownIsAllowed(true);

            return sl;
        }
        else
        {
            DialupSL sl = new DialupSL();
            UrfaDealerGetDialupServiceLink link = new UrfaDealerGetDialupServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            sl.setParentId(link.getParentId());
            sl.setServiceId(link.getSid());
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            sl.setUnabon(link.getIsUnabonPeriod() == 1);

            sl.setDialupLogin(link.getLogin());
            sl.setDialupPassword(link.getPassword());
            sl.setDialupAllowedCid(link.getAllowedCid());
            sl.setDialupAllowedCsid(link.getAllowedCsid());

            // The dealer branch decodes with the same rule as the admin branch, so a value written
            // by either role reads back the same way.
            int callbackEnabled = link.getCallbackEnabled();
            if (callbackEnabled % 2 == 1)
                sl.setCallbackIsAllowed(true);
            else
                sl.setCallbackIsAllowed(false);
            if (callbackEnabled >= 2)
                sl.setRingdownIsAllowed(false);
            else
                sl.setRingdownIsAllowed(true);

            return sl;
        }
    }

    /**
     * Writes an existing dialup link back with the same callback encoding as addDialupSL. Neither
     * branch sends the unabon flag, unlike the add method.
     */
    public static void editDialupSL(DialupSL sl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setReturnType(sl.getReturnType());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setDialupLogin(sl.getDialupLogin());
            user.setDialupPassword(sl.getDialupPassword());

            user.setDialupAllowedCid(sl.getDialupAllowedCid());
            user.setDialupAllowedCsid(sl.getDialupAllowedCsid());
            // Re-encodes the two flags: +1 when callback is allowed, +2 when ringdown is
            // disallowed. Reading a link with getDialupSL and writing it back here keeps values 0
            // to 3 unchanged.
            int callbackEnabled = 0;
            if (sl.isCallbackIsAllowed())
                callbackEnabled++;
            if (!sl.isRingdownIsAllowed())
                callbackEnabled += 2;
            user.setCallbackEnabled(callbackEnabled);

            // The tariff link id is set again here after the earlier call. The value is the same,
            // so the request ends up with that one id.
            user.setSlinkId(sl.getSlinkId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
        else
        {
            UrfaDealerEditServiceForUser user = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setDialupLogin(sl.getDialupLogin());
            user.setDialupPassword(sl.getDialupPassword());

            user.setDialupAllowedCid(sl.getDialupAllowedCid());
            user.setDialupAllowedCsid(sl.getDialupAllowedCsid());
            int callbackEnabled = 0;
            if (sl.isCallbackIsAllowed())
                callbackEnabled++;
            if (!sl.isRingdownIsAllowed())
                callbackEnabled += 2;
            user.setCallbackEnabled(callbackEnabled);

            user.setSlinkId(sl.getSlinkId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
    }

    /**
     * Fetches a telephony link into a new TelSL. The returned parallel arrays for allowed CID,
     * login, number and password go into the matching tel fields.
     */
    public static TelSL getTelSL(int slinkId) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            TelSL sl = new TelSL();
            UrfaGetTelephonyServiceLink link = new UrfaGetTelephonyServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            sl.setParentId(link.getParentId());
            sl.setServiceId(slinkId);
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            // Unabon is true only when the returned int is exactly 1.
            sl.setUnabon(link.getUnabon() == 1);

            sl.setTelAllowedCid1(link.getAllowedCid1());
            sl.setTelLogin1(link.getLogin1());
            sl.setTelNumber1(link.getNumber1());
            sl.setTelPassword1(link.getPassword1());

            // The item ids returned by the link are stored through setId.
            sl.setId(link.getItemId1());

            return sl;
        }
        else
        {
            TelSL sl = new TelSL();
            UrfaDealerGetTelephonyServiceLink link = new UrfaDealerGetTelephonyServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountPeriodId(link.getDiscountPeriodId());
            sl.setExpireDate(link.getExpireDate());
            sl.setBlocked(link.getIsBlocked());
            sl.setParentId(link.getParentId());
            sl.setServiceId(link.getSid());
            sl.setStartDate(link.getStartDate());
            sl.setTariffId(link.getTariffId());
            sl.setTariffLinkId(link.getTariffLinkId());

            sl.setUnabon(link.getUnabon() == 1);

            sl.setTelAllowedCid1(link.getAllowedCid1());
            sl.setTelLogin1(link.getLogin1());
            sl.setTelNumber1(link.getNumber1());
            sl.setTelPassword1(link.getPassword1());

            sl.setId(link.getItemId1());

            return sl;
        }
    }

    /**
     * Writes back a telephony link using the object's telId array as item ids. The two roles send
     * the slink id differently.
     */
    public static void editTelSL(TelSL sl) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            UrfaAddServiceToUser user = new UrfaAddServiceToUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setReturnType(sl.getReturnType());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setItemId1(sl.getTelId());
            user.setTelAllowedCid1(sl.getTelAllowedCid1());
            user.setTelLogin1(sl.getTelLogin1());
            user.setTelNumber1(sl.getTelNumber1());
            user.setTelPassword1(sl.getTelPassword1());

            // The admin branch sends the slink id negated, so 15 goes out as -15. The dealer
            // branch below sends it unchanged.
            user.setSlinkId(-1 * sl.getSlinkId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
        else
        {
            // The dealer branch sends the same tel arrays and sends the slink id as is.
            UrfaDealerEditServiceForUser user = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
            user.setAccountId(sl.getAccountId());
            user.setDiscountPeriodId(sl.getDiscountPeriodId());
            user.setExpireDate(sl.getExpireDate());
            user.setServiceId(sl.getServiceId());
            user.setServiceType(sl.getServiceType());
            user.setStartDate(sl.getStartDate());
            user.setUserId(sl.getUserId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.setItemId1(sl.getTelId());
            user.setTelAllowedCid1(sl.getTelAllowedCid1());
            user.setTelLogin1(sl.getTelLogin1());
            user.setTelNumber1(sl.getTelNumber1());
            user.setTelPassword1(sl.getTelPassword1());

            user.setSlinkId(sl.getSlinkId());
            user.setTariffLinkId(sl.getTariffLinkId());
            user.call();
        }
    }

    /**
     * Fetches a one-time link, but only the discount date is copied into the new OnceSL. Every
     * other field keeps its default value in both branches.
     */
    public static OnceSL getOnceSL(int slinkId) throws UrfaException
    {
        if (biz.evtaro.utmutils.control.Utils.isAdmin())
        {
            OnceSL sl = new OnceSL();
            UrfaGetOnceServiceLink link = new UrfaGetOnceServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            // call() comes before getDiscountDate(). If it throws, no OnceSL is returned.
            link.call();

            sl.setDiscountDate(link.getDiscountDate());
            return sl;
        }
        else
        {
            OnceSL sl = new OnceSL();
            UrfaDealerGetOnceServiceLink link = new UrfaDealerGetOnceServiceLink(
                    UrfaManagerImpl.getInstance());
            link.setSlinkId(slinkId);
            link.call();

            sl.setDiscountDate(link.getDiscountDate());
            return sl;
        }
    }
}
