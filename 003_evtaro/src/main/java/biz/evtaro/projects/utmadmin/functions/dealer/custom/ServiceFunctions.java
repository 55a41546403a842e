/*
 * Fetches service data from the billing server through URFA calls and turns it into UTMService and
 * SLink objects or into table rows, each a map keyed by column name. Every public method checks
 * Utils.isAdmin() when it runs and uses the admin URFA function or the matching dealer function,
 * so one caller works under either role. getSLinksListForTable builds on getSLinksList, and
 * getServicesListForTable builds on getServicesList. The table, delete and default-link methods
 * catch UrfaException themselves, while getServicesList and getSLinksList pass it on to the
 * caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetAllServicesForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetDialupService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetHotspotService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIptrafficService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetOnceService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTariffServicesForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTelephonyService;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteSlink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAllServicesForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelephonyService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTpsForUser;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.SLink;
import biz.evtaro.projects.utmadmin.functions.objects.UTMService;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.types.ServiceType;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Table functions for <b>Services</b> operation
 */
public class ServiceFunctions
{

    /**
     * Get list of all services
     * 
     * @param serviceType - type of service
     * @return list of all services
     */
    public static UTMService[] getServicesList(
            int serviceType) throws UrfaException
    {
        // The role is checked on every call. In the admin branch the serviceType argument is never
        // read.
        if (Utils.isAdmin())
        {
            UrfaGetServicesList uGSL = new UrfaGetServicesList(
                    UrfaManagerImpl.getInstance());
            // The admin request always asks with -1, whatever serviceType the caller passed in.
            uGSL.setWhichService(-1);
            uGSL.call();
            // The array is sized from the reply's count, and the loop reads each parallel array at
            // the same index, so each of those arrays must hold at least that many entries.
            UTMService[] returnArray = new UTMService[uGSL.getServicesCount()];
            // The count is read again from the getter on each pass, not cached, and gives the same
            // bounds as the array allocation above.
            for (int i = 0; i < uGSL.getServicesCount(); i++)
            {
                returnArray[i] = new UTMService();
                returnArray[i].setServiceComment(
                        uGSL.getServiceCommentArray1()[i]);
                returnArray[i].setServiceId(uGSL.getServiceIdArray1()[i]);
                returnArray[i].setServiceName(uGSL.getServiceNameArray1()[i]);
                returnArray[i].setServiceStatus(
                        uGSL.getServiceStatusArray1()[i]);
                returnArray[i].setServiceType(uGSL.getServiceTypeArray1()[i]);
                returnArray[i].setTariffName(uGSL.getTariffNameArray1()[i]);
            }
            return returnArray;
        }
        // Only the dealer request uses the caller's serviceType to narrow the list.
        UrfaDealerGetServicesList uGSL = new UrfaDealerGetServicesList(
                UrfaManagerImpl.getInstance());
        uGSL.setServiceType(serviceType);
        uGSL.call();
        UTMService[] returnArray = new UTMService[uGSL.getServicesCount()];
        // This fills the same fields as the admin loop, so both roles return UTMService objects
        // built the same way.
        for (int i = 0; i < uGSL.getServicesCount(); i++)
        {
            returnArray[i] = new UTMService();
            returnArray[i].setServiceComment(
                    uGSL.getServiceCommentArray1()[i]);
            returnArray[i].setServiceId(uGSL.getServiceIdArray1()[i]);
            returnArray[i].setServiceName(uGSL.getServiceNameArray1()[i]);
            returnArray[i].setServiceStatus(uGSL.getServiceStatusArray1()[i]);
            returnArray[i].setServiceType(uGSL.getServiceTypeArray1()[i]);
            returnArray[i].setTariffName(uGSL.getTariffNameArray1()[i]);
        }
        return returnArray;
    }

    /**
     * Get services for U/A
     * 
     * @param id - id of account
     * @return services
     */
    public static SLink[] getSLinksList(
            int id) throws UrfaException
    {
        // The role split matches getServicesList: admins query by account id with the admin
        // function, and dealers use the dealer function with the same id.
        if (Utils.isAdmin())
        {
            UrfaGetAllServicesForUser uGSLL = new UrfaGetAllServicesForUser(
                    UrfaManagerImpl.getInstance());
            uGSLL.setAccountId(id);
            uGSLL.call();
            // The number of slink ids gives the row count, so there is one SLink per link the
            // account holds, and zero links gives an empty array.
            SLink[] returnArray = new SLink[uGSLL.getSlinkIdCount()];
            for (int i = 0; i < uGSLL.getSlinkIdCount(); i++)
            {
                returnArray[i] = new SLink();
                returnArray[i].setDiscountPeriodId(
                        uGSLL.getDiscountPeriodIdArray1()[i]);
                returnArray[i].setServiceCost(
                        uGSLL.getServiceCostArray1()[i]);
                returnArray[i].setServiceId(uGSLL.getServiceIdArray1()[i]);
                returnArray[i].setServiceName(uGSLL.getServiceNameArray1()[i]);
                returnArray[i].setServiceType(uGSLL.getServiceTypeArray1()[i]);
                returnArray[i].setSlinkId(uGSLL.getSlinkIdArray1()[i]);
                returnArray[i].setTariffName(uGSLL.getTariffNameArray1()[i]);
            }
            return returnArray;
        }
        // In the dealer branch the fields are mapped the same way as in the admin branch, so
        // callers need not know which role produced the array.
        UrfaDealerGetAllServicesForUser uGSLL = new UrfaDealerGetAllServicesForUser(
                UrfaManagerImpl.getInstance());
        uGSLL.setAccountId(id);
        uGSLL.call();
        SLink[] returnArray = new SLink[uGSLL.getSlinkIdCount()];
        for (int i = 0; i < uGSLL.getSlinkIdCount(); i++)
        {
            returnArray[i] = new SLink();
            returnArray[i].setDiscountPeriodId(uGSLL.getDiscountPeriodIdArray1()[i]);
            returnArray[i].setServiceCost(uGSLL.getServiceCostArray1()[i]);
            returnArray[i].setServiceId(uGSLL.getServiceIdArray1()[i]);
            returnArray[i].setServiceName(uGSLL.getServiceNameArray1()[i]);
            returnArray[i].setServiceType(uGSLL.getServiceTypeArray1()[i]);
            returnArray[i].setSlinkId(uGSLL.getSlinkIdArray1()[i]);
            returnArray[i].setTariffName(uGSLL.getTariffNameArray1()[i]);
        }
        return returnArray;
    }

    /**
     * Get assigned services list (from UA)
     * 
     * @param uaId - id of account
     * @return table rows of assigned services
     */
    public static Vector<Map<String, Object>> getSLinksListForTable(
            int uaId) throws UrfaException
    {
        // The rows keep the order of getSLinksList, which is the order of the server reply.
        Vector<Map<String, Object>> vector = new Vector<Map<String, Object>>();
        // Any UrfaException from the lookup passes straight to the caller, unlike
        // getServicesListForTable, which swallows it.
        SLink[] links = getSLinksList(uaId);
        for (int i = 0; i < links.length; i++)
        {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("service_id", links[i].getServiceId());
            map.put("service_name", links[i].getServiceName());
            // service_type holds a display name from ServiceType, while service_type_id keeps the
            // numeric code for logic such as the switch below or isLinkByDefault.
            map.put("service_type", ServiceType.getName(links[i].getServiceType()));
            map.put("service_type_id", links[i].getServiceType());
            // By the type numbers in isLinkByDefault's doc, once, periodic and hotspot services
            // get radius 0, and IP traffic, dialup and telephony get 1. Any other code adds no
            // radius key, so map.get("radius") returns null for that row.
            switch (links[i].getServiceType())
            {
                case 1:
                case 2:
                case 4:
                    map.put("radius", 0);
                    break;
                case 3:
                case 5:
                case 6:
                    map.put("radius", 1);
                    break;
            }
            // in_tariff_plan, basic_price and accounting_period_id take values straight from the
            // SLink, with no conversion.
            map.put("in_tariff_plan", links[i].getTariffName());
            map.put("basic_price", links[i].getServiceCost());
            map.put("slink_id", links[i].getSlinkId());
            map.put("accounting_period_id", links[i].getDiscountPeriodId());
            vector.add(map);
        }
        return vector;
    }

    /**
     * Get list of all active services
     * 
     * @return list of all active services
     */
    public static Vector<Map<String, Object>> getServicesListForTable(
            int serviceType)
    {
        // This list is returned even after a failure, so callers always get a non-null Vector.
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
        try
        {
            // serviceType only narrows results for dealers, because getServicesList ignores it in
            // the admin branch.
            UTMService[] sl = getServicesList(serviceType);
            for (int i = 0; i < sl.length; i++)
            {
                // Only services with status 0 become rows. For example, three services with status
                // 0, 1 and 0 give two rows, and their order is kept.
                if (sl[i].getServiceStatus() == 0)
                {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("service_id", sl[i].getServiceId());
                    map.put("service_name", sl[i].getServiceName());
                    map.put("service_type", ServiceType.getName(sl[i].getServiceType()));
                    // This table uses comment and tariff_name columns, while the SLink table uses
                    // in_tariff_plan, so the two row shapes differ.
                    map.put("comment", sl[i].getServiceComment());
                    map.put("tariff_name", sl[i].getTariffName());
                    result.add(map);
                }
            }
        }
        catch (UrfaException e)
        {
            // On failure the stack trace is printed and the rows gathered so far, usually none,
            // are returned, so callers cannot tell an error apart from an empty list.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Delete slink
     * 
     * @param id - Link id
     */
    public static void deleteSlink(
            Integer id)
    {
        // Nothing is returned or thrown. Success and failure look the same to the caller, except
        // that a failure shows a dialog.
        if (Utils.isAdmin())
        {
            // Admins delete the link with UrfaDeleteSlink, and dealers use
            // UrfaDealerDeleteServiceLink with the same id.
            UrfaDeleteSlink uDS = new UrfaDeleteSlink(UrfaManagerImpl.getInstance());
            uDS.setSlinkId(id);
            try
            {
                uDS.call();
            }
            catch (UrfaException e)
            {
                // The error dialog is modal, so the calling thread waits until the user closes it.
                // The message includes the slink id and the server's error text.
                JOptionPane.showMessageDialog(null,
                                              "Error deleting slink SlinkID = " + id + ": \n" + e.getMessage(),
                                              "Error",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            // The dealer path sets the same slink id and reports failures with the same dialog
            // text.
            UrfaDealerDeleteServiceLink uDS = new UrfaDealerDeleteServiceLink(UrfaManagerImpl.getInstance());
            uDS.setSlinkId(id);
            try
            {
                uDS.call();
            }
            catch (UrfaException e)
            {
                JOptionPane.showMessageDialog(null,
                                              "Error deleting slink SlinkID = " + id + ": \n" + e.getMessage(),
                                              "Error",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Get free (unassigned) services list for account
     * 
     * @param uid - user id
     * @param aid - account id
     * @param tplinkId - tariff link id
     * @return unassigned services
     */
    public static Vector<Map<String, Object>> getTlinkServicesList(
            int uid,
            int aid,
            int tplinkId)
    {
        // Rows are only ever added, so if the URFA call fails this method returns an empty list.
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
        if (Utils.isAdmin())
        {
            // The admin request takes user id, account id and tariff link id, and the reply lists
            // the tariff's services together with their link state.
            UrfaGetTpsForUser uGTPU = new UrfaGetTpsForUser(UrfaManagerImpl.getInstance());
            uGTPU.setUid(uid);
            uGTPU.setAid(aid);
            uGTPU.setTplink(tplinkId);
            try
            {
                uGTPU.call();
                for (int i = 0; i < uGTPU.getServiceSize(); i++)
                {
                    // An admin reply row counts as free only when its slink value is 0.
                    if (uGTPU.getSlink1()[i] == 0)
                    {
                        // Is not assigned
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("service_id", uGTPU.getSid1()[i]);
                        map.put("service_name", uGTPU.getServiceName1()[i]);
                        map.put("service_type", ServiceType.getName(uGTPU.getServiceType1()[i]));
                        map.put("comment", uGTPU.getComment1()[i]);
                        result.add(map);
                    }
                }
            }
            catch (UrfaException e)
            {
                // Failures are only printed. The caller gets whatever rows were added before the
                // exception.
                e.printStackTrace();
            }
        }
        else
        {
            // The dealer function takes the same three ids through differently named setters.
            UrfaDealerGetTariffServicesForUser uDGTSFU = new UrfaDealerGetTariffServicesForUser(UrfaManagerImpl.getInstance());
            uDGTSFU.setUserId(uid);
            uDGTSFU.setAccountId(aid);
            uDGTSFU.setTplinkId(tplinkId);
            try
            {
                uDGTSFU.call();
                for (int i = 0; i < uDGTSFU.getServicesArraySize(); i++)
                {
                    // A dealer row is kept only when both flags are 0. For example, a row with
                    // is-linked 1 and slink 0 is left out.
                    if (uDGTSFU.getIsLinkedArray1()[i] == 0 && uDGTSFU.getSlinkIdArray1()[i] == 0)
                    {
                        // Not linked & not has link
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("service_id", uDGTSFU.getServiceIdArray1()[i]);
                        map.put("service_name", uDGTSFU.getServiceNameArray1()[i]);
                        map.put("service_type", ServiceType.getName(uDGTSFU.getServiceTypeArray1()[i]));
                        map.put("comment", uDGTSFU.getServiceCommentArray1()[i]);
                        result.add(map);
                    }
                }
            }
            catch (UrfaException e)
            {
                // As in the admin branch, failures are printed and not passed on.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Return is link is assigned by default (in TP)
     * 
     * @param serviceId - service id
     * @param serviceType - service type (1 once, 2 periodic, 3 IP traffic, 4 hotspot, 5 dialup, 6 telephony)
     * @return is assigned by default
     */
    public static boolean isLinkByDefault(
            int serviceId,
            int serviceType)
    {
        // The role decides which family of per-type service lookups is used. Both families are
        // dispatched on serviceType in the same order.
        if (Utils.isAdmin())
        {
            try
            {
                // Each type number calls its own lookup function for one service, and only the
                // link-by-default field of the reply is read.
                if (serviceType == 1)
                {
                    UrfaGetOnceServiceNew uOSNew = new UrfaGetOnceServiceNew(UrfaManagerImpl.getInstance());
                    uOSNew.setSid(serviceId);
                    uOSNew.call();
                    // Only a value of exactly 1 counts as true, so any other value gives false.
                    return uOSNew.getLinkByDefault() == 1;
                }
                else
                {
                    if (serviceType == 2)
                    {
                        // Periodic services, type 2, are looked up by service id through setSid,
                        // like the other admin lookups except telephony.
                        UrfaGetPeriodicService uPS = new UrfaGetPeriodicService(UrfaManagerImpl.getInstance());
                        uPS.setSid(serviceId);
                        uPS.call();
                        return uPS.getLinkByDefault() == 1;
                    }
                    else
                    {
                        if (serviceType == 3)
                        {
                            UrfaGetIptrafficService uTS = new UrfaGetIptrafficService(UrfaManagerImpl.getInstance());
                            uTS.setSid(serviceId);
                            uTS.call();
                            return uTS.getLinkByDefault() == 1;
                        }
                        else
                        {
                            if (serviceType == 4)
                            {
                                UrfaGetHotspotService uHP = new UrfaGetHotspotService(UrfaManagerImpl.getInstance());
                                uHP.setSid(serviceId);
                                uHP.call();
                                return uHP.getLinkByDefault() == 1;
                            }
                            else
                            {
                                if (serviceType == 5)
                                {
                                    UrfaGetDialupService uDS = new UrfaGetDialupService(UrfaManagerImpl.getInstance());
                                    uDS.setSid(serviceId);
                                    uDS.call();
                                    return uDS.getLinkByDefault() == 1;
                                }
                                else
                                {
                                    if (serviceType == 6)
                                    {
                                        // Telephony is the only admin lookup that takes the id
                                        // through setServiceId instead of setSid.
                                        UrfaGetTelephonyService uTS = new UrfaGetTelephonyService(UrfaManagerImpl.getInstance());
                                        uTS.setServiceId(serviceId);
                                        uTS.call();
                                        return uTS.getLinkByDefault() == 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (UrfaException e)
            {
                // Lookup errors are reported as false, the same as a service that is not linked by
                // default.
                return false;
            }
            // Type codes outside 1 to 6, such as 0 or 7, skip every branch and return false
            // without a server call.
            return false;
        }
        try
        {
            // Every dealer lookup takes the id through setServiceId, and each maps type numbers to
            // service kinds in the same way as the admin chain.
            if (serviceType == 1)
            {
                UrfaDealerGetOnceService uOS = new UrfaDealerGetOnceService(UrfaManagerImpl.getInstance());
                uOS.setServiceId(serviceId);
                uOS.call();
                // As in the admin chain, only a returned value of 1 gives true.
                return uOS.getLinkByDefault() == 1;
            }
            else
            {
                if (serviceType == 2)
                {
                    UrfaDealerGetPeriodicService uPS = new UrfaDealerGetPeriodicService(UrfaManagerImpl.getInstance());
                    uPS.setServiceId(serviceId);
                    uPS.call();
                    return uPS.getLinkByDefault() == 1;
                }
                else
                {
                    if (serviceType == 3)
                    {
                        UrfaDealerGetIptrafficService uTS = new UrfaDealerGetIptrafficService(UrfaManagerImpl.getInstance());
                        uTS.setServiceId(serviceId);
                        uTS.call();
                        return uTS.getLinkByDefault() == 1;
                    }
                    else
                    {
                        if (serviceType == 4)
                        {
                            UrfaDealerGetHotspotService uHP = new UrfaDealerGetHotspotService(UrfaManagerImpl.getInstance());
                            uHP.setServiceId(serviceId);
                            uHP.call();
                            return uHP.getLinkByDefault() == 1;
                        }
                        else
                        {
                            if (serviceType == 5)
                            {
                                UrfaDealerGetDialupService uDS = new UrfaDealerGetDialupService(UrfaManagerImpl.getInstance());
                                uDS.setServiceId(serviceId);
                                uDS.call();
                                return uDS.getLinkByDefault() == 1;
                            }
                            else
                            {
                                if (serviceType == 6)
                                {
                                    UrfaDealerGetTelephonyService uTS = new UrfaDealerGetTelephonyService(UrfaManagerImpl.getInstance());
                                    uTS.setServiceId(serviceId);
                                    uTS.call();
                                    return uTS.getLinkByDefault() == 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (UrfaException e)
        {
            // Dealer lookup errors are also reported as false and are not passed on.
            return false;
        }
        // In the dealer chain, unknown type codes also end here and return false.
        return false;
    }

}
