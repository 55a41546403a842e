/*
 * Lists dealers and deletes a dealer, both through request objects built on the shared manager
 * instance. getDealersList calls the list request once and turns each index of its parallel result
 * arrays into a map, with the numeric ip and mask converted to text. deleteDealer goes through
 * PermissionFunctions before it builds and sends the delete request.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.dealers;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteDealer;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDealersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.permissions.PermissionFunctions;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class DealersFunctions {
    
    public static Vector<Map<String, Object>> getDealersList() {
        Vector<Map<String, Object>> dealersList = new Vector<Map<String, Object>>();
        UrfaGetDealersList gDealerList = new UrfaGetDealersList(UrfaManagerImpl.getInstance());
        
        try {
            gDealerList.call();
            
            for( int i=0; i<gDealerList.getDealersCount(); i++ ){
                Map<String, Object> createMap = new HashMap<String, Object>();
                createMap.put( "id",        gDealerList.getDealerIdArray1()[i] );
                createMap.put( "login",     gDealerList.getLoginArray1()[i] );
                createMap.put( "full_name", gDealerList.getFullNameArray1()[i] );
                // ip and mask are stored as text from Resolve.ip_toString, not as the raw numbers.
                createMap.put( "ip",        Resolve.ip_toString(gDealerList.getIpArray1()[i]) );
                createMap.put( "mask",      Resolve.ip_toString(gDealerList.getMaskArray1()[i]) );
                dealersList.add(createMap);
            }
        } catch ( UrfaException exception ) {
            // A failed list call is only printed, and the caller receives an empty or partial
            // list.
            exception.printStackTrace();
        }
        return dealersList;
    }
    
    /**
     * Permissions are revoked before the delete call, so they stay revoked even if the delete then
     * fails. A failed revoke is thrown and the dealer is not deleted.
     */
    public static void deleteDealer( Integer dealerId ) throws UrfaException {

        PermissionFunctions.revokeAllPerm(dealerId);

        UrfaDeleteDealer dDealer = new UrfaDeleteDealer(UrfaManagerImpl.getInstance());
        dDealer.setDealerId(dealerId);

        try {
            dDealer.call();
        } catch (UrfaException exception) {
            // A failed delete is shown in an error dialog and swallowed, so the caller cannot tell
            // from the return that the dealer may still exist.
            exception.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error while deleting dealer: \n"+
                    exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
