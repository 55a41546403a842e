/*
 * Lists tariff classes as TClass objects holding id and name, using the admin or dealer URFA
 * function depending on Utils.isAdmin(). Failures are passed to the caller as UrfaException.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTclasses;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclasses;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.utmutils.control.Utils;

/**
 * Table functions for <b>Tariff classes</b> operation
 */
public class TClassFunctions
{

    /**
     * Get list of all tariff classes
     * 
     * @return list of all tariff classes
     */
    public static TClass[] getTclassList() throws UrfaException
    {
        if (Utils.isAdmin())
        {
            UrfaGetTclasses uGTC = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
            uGTC.call();
            // The array length comes from the reply's list size, and the id and name arrays are
            // read by the same index, so both must cover that size.
            TClass[] returnArray = new TClass[uGTC.getTclassListSize()];
            for (int i = 0; i < uGTC.getTclassListSize(); i++)
            {
                returnArray[i] = new TClass();
                returnArray[i].setTclassId(uGTC.getTclassId1()[i]);
                returnArray[i].setTclassName(uGTC.getTclassName1()[i]);
            }
            return returnArray;
        }
        // Dealers get the same id and name fields from their own function, so the result looks the
        // same for either role.
        UrfaDealerGetTclasses uDGTC = new UrfaDealerGetTclasses(UrfaManagerImpl.getInstance());
        uDGTC.call();
        TClass[] returnArray = new TClass[uDGTC.getTclassListSize()];
        for (int i = 0; i < uDGTC.getTclassListSize(); i++)
        {
            returnArray[i] = new TClass();
            returnArray[i].setTclassId(uDGTC.getTclassId1()[i]);
            returnArray[i].setTclassName(uDGTC.getTclassName1()[i]);
        }
        return returnArray;
    }

}
