/*
 * Fetches payment methods and returns one map per method with its id, a display name and a disable
 * flag; a failed call throws UrfaException to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.tariffication;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPaymentMethodsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Vector;

public class PMFunctions {

    public static Vector<Map<String, Object>> getPMList() throws UrfaException {
        UrfaGetPaymentMethodsList pmList = new UrfaGetPaymentMethodsList(UrfaManagerImpl.getInstance());
        String name = "";
        Vector<Map<String, Object>> resultVector = new Vector<Map<String, Object>>();

        pmList.call();
        for (int i = 0; i < pmList.getPaymentsListCount(); i++) {
            Map<String, Object> createMap = new HashMap<String, Object>();
            createMap.put("id", pmList.getId1()[i]);
            // The server's name is tried as a key in the resource bundle; if no entry exists, the
            // raw name is used as is.
            try {
                name = Utils.getResource().getString(pmList.getName1()[i]);
            } catch (MissingResourceException ignore) {
                name = pmList.getName1()[i];
            }
            createMap.put("name", name);
            // Ids below 100 get disable 1 and the rest get 0, so id 5 maps to 1 and id 100 maps to
            // 0.
            if (pmList.getId1()[i] < 100) {
                createMap.put("disable", 1);
            } else {
                createMap.put("disable", 0);
        }
            resultVector.add(createMap);
        }
        return resultVector;
    }
}
