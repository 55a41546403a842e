/*
 * Loads tariff plans from the billing server under the admin or dealer role, depending on
 * Utils.isAdmin(). getTp copies one plan's header and service arrays into a TP. getTPMap builds
 * labels for choosing a plan, and getTPList loads the full TP for every plan in the list.
 * UrfaException is always passed to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTariffsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.TP;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Table functions for <b>Tariff plans</b> operation
 */
public class TPFunctions
{

    /**
     * Return tariff plan data by it's ID
     * 
     * @param tid - tariff plan id
     * @return TP Data
     * @throws UrfaException
     */
    public static TP getTp(
            int tid) throws UrfaException
    {
        // All fields are copied straight into TP's public fields, so the returned TP shares the
        // arrays the URFA reply returned.
        TP result = new TP();
        if (!Utils.isAdmin())
        {
            UrfaDealerGetTariff uDGT = new UrfaDealerGetTariff(UrfaManagerImpl.getInstance());
            uDGT.setTariffId(tid);
            uDGT.call();
            // The service arrays and servicesCount describe the services in the plan, one entry
            // per service index.
            result.commentArray1 = uDGT.getCommentArray1();
            result.isDynamicArray1 = uDGT.getIsDynamicArray1();
            result.linkByDefaultArray1 = uDGT.getLinkByDefaultArray1();
            result.serviceIdArray1 = uDGT.getServiceIdArray1();
            result.serviceNameArray1 = uDGT.getServiceNameArray1();
            result.servicesCount = uDGT.getServicesCount();
            result.serviceTypeArray1 = uDGT.getServiceTypeArray1();
            result.tariffBalanceRollover = uDGT.getTariffBalanceRollover();
            result.tariffChangeDate = uDGT.getTariffChangeDate();
            result.tariffCreateDate = uDGT.getTariffCreateDate();
            result.tariffExpireDate = uDGT.getTariffExpireDate();
            // The dealer branch takes the plan id from the server reply.
            result.tariffId = uDGT.getTariffId();
            result.tariffIsBlocked = uDGT.getTariffIsBlocked();
            result.tariffName = uDGT.getTariffName();
            result.whoChange = uDGT.getWhoChange();
            result.whoChangeLogin = uDGT.getWhoChangeLogin();
            result.whoCreate = uDGT.getWhoCreate();
            result.whoCreateLogin = uDGT.getWhoCreateLogin();
        }
        else
        {
            UrfaGetTariff uDGT = new UrfaGetTariff(UrfaManagerImpl.getInstance());
            uDGT.setTariffId(tid);
            uDGT.call();
            result.commentArray1 = uDGT.getCommentArray1();
            result.isDynamicArray1 = uDGT.getIsDynamicArray1();
            result.linkByDefaultArray1 = uDGT.getLinkByDefaultArray1();
            result.serviceIdArray1 = uDGT.getServiceIdArray1();
            result.serviceNameArray1 = uDGT.getServiceNameArray1();
            result.servicesCount = uDGT.getServicesCount();
            result.serviceTypeArray1 = uDGT.getServiceTypeArray1();
            result.tariffBalanceRollover = uDGT.getTariffBalanceRollover();
            result.tariffChangeDate = uDGT.getTariffChangeDate();
            result.tariffCreateDate = uDGT.getTariffCreateDate();
            result.tariffExpireDate = uDGT.getTariffExpireDate();
            // The admin branch stores the requested id instead of reading one from the reply.
            result.tariffId = tid;
            result.tariffIsBlocked = uDGT.getTariffIsBlocked();
            result.tariffName = uDGT.getTariffName();
            result.whoChange = uDGT.getWhoChange();
            result.whoChangeLogin = uDGT.getWhoChangeLogin();
            result.whoCreate = uDGT.getWhoCreate();
            result.whoCreateLogin = uDGT.getWhoCreateLogin();
        }

        return result;
    }

    /**
     * Get list of all available TPs
     * 
     * @return Map of tariff plans
     */
    public static Map<String, Integer> getTPMap() throws UrfaException
    {
        // A LinkedHashMap keeps the plans in the order the server returned them, which keeps any
        // list built from the keys in that order.
        Map<String, Integer> result = new LinkedHashMap<String, Integer>();
        if (Utils.isAdmin())
        {

            UrfaGetTariffsList uGTL = new UrfaGetTariffsList(UrfaManagerImpl.getInstance());
            uGTL.call();

            for (int i = 0; i < uGTL.getTariffsCount(); i++)
            {
                // Each key adds the id in brackets, so plans with the same name still get separate
                // entries. For example, a plan named Basic with id 7 becomes "Basic (7)" and maps
                // to 7.
                result.put(uGTL.getName1()[i] + " (" + uGTL.getId1()[i] + ")", uGTL.getId1()[i]);
            }
        }
        else
        {
            UrfaDealerGetTariffsList uDGTL = new UrfaDealerGetTariffsList(UrfaManagerImpl.getInstance());
            uDGTL.call();

            for (int i = 0; i < uDGTL.getTariffsCount(); i++)
            {
                result.put(uDGTL.getName1()[i] + " (" + uDGTL.getId1()[i] + ")", uDGTL.getId1()[i]);
            }
        }
        return result;
    }

    /**
     * Get list of all available TPs
     * 
     * @return array of tariff plans
     */
    public static TP[] getTPList() throws UrfaException
    {
        // Admins get full plans by calling getTp once per listed id, so a list of N plans costs N
        // plus 1 server calls.
        if (Utils.isAdmin())
        {

            UrfaGetTariffsList uGTL = new UrfaGetTariffsList(UrfaManagerImpl.getInstance());
            uGTL.call();
            TP[] result = new TP[uGTL.getTariffsCount()];
            for (int i = 0; i < uGTL.getTariffsCount(); i++)
            {
                // Any failing getTp call ends the whole method with its exception, and no partial
                // array is returned.
                result[i] = getTp(uGTL.getId1()[i]);
            }
            return result;
        }
        UrfaDealerGetTariffsList uDGTL = new UrfaDealerGetTariffsList(UrfaManagerImpl.getInstance());
        uDGTL.call();
        TP[] result = new TP[uDGTL.getTariffsCount()];
        for (int i = 0; i < uDGTL.getTariffsCount(); i++)
        {
            // Dealers fill each slot through Resolve.getTP instead of getTp.
            result[i] = Resolve.getTP(uDGTL.getId1()[i]);
        }
        return result;
    }
}
