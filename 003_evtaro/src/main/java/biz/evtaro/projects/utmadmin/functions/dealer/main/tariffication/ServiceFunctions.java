/*
 * Fetches the services of the kind chosen by whichService and returns them as maps, leaving out
 * those whose status is 1. Each map carries the id, both the type name from ServiceType and the
 * raw type id, the name, the comment and a localized status text. A failed call throws
 * UrfaException to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.tariffication;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.types.ServiceType;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ServiceFunctions {
    
    public static Vector<Map<String, Object>> getServicesList(int whichService)
        throws UrfaException {
        
        Vector<Map<String, Object>> resultVector = new Vector<Map<String, Object>>();
        String status;
        UrfaGetServicesList gServicesList = new UrfaGetServicesList( UrfaManagerImpl.getInstance() );
        gServicesList.setWhichService(whichService);
        gServicesList.call();

        for( int i=0; i<gServicesList.getServicesCount(); i++ ){
            Map<String, Object> createMap = new HashMap<String, Object>();
            
            createMap.put("id",     gServicesList.getServiceIdArray1()[i]);
            createMap.put("type",   ServiceType.getName(gServicesList.getServiceTypeArray1()[i]));
            createMap.put("type_id",gServicesList.getServiceTypeArray1()[i]);
            createMap.put("name",   gServicesList.getServiceNameArray1()[i]);
            createMap.put("comment",gServicesList.getServiceCommentArray1()[i]);

            // Status 0 gives the common-service label. Any other value gives the tariff-plan label
            // followed by the quoted tariff name, such as Tariff plan: "Basic".
            if(gServicesList.getServiceStatusArray1()[i] == 0){
                status = Utils.getResource().getString("Common service");
            }else{
                status = Utils.getResource().getString("Tariff plan") + ": \""+
                         gServicesList.getTariffNameArray1()[i]+"\"";
            }
            createMap.put("status", status);
            
            // The status text is built for every row, but rows with status 1 are dropped here;
            // rows with 0 or any other value are kept.
            if( gServicesList.getServiceStatusArray1()[i] != 1 ){
                resultVector.add(createMap);
            }
        }
        return resultVector;
    }
}
