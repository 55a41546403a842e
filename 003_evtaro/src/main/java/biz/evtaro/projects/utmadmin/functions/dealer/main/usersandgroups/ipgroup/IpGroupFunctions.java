/*
 * Fetches IP groups and flattens them into one list with a map per address entry rather than per
 * group. A failed call throws UrfaException to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.ipgroup;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIpgroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class IpGroupFunctions {

    public static Vector<Map<String, Object>> getGroupsList() throws UrfaException {
        Vector<Map<String, Object>> resultVector = new Vector<Map<String, Object>>();
        
        UrfaGetIpgroupsList gIpgroupsRequest = new UrfaGetIpgroupsList( UrfaManagerImpl.getInstance() );
        gIpgroupsRequest.call();
        
        // The outer index walks the groups and the inner one walks that group's entries up to
        // getCountArray1()[i]. Groups holding 2 and 3 entries give 5 maps, and a group with count
        // 0 adds none.
        for( int i=0; i<gIpgroupsRequest.getGroupsSize(); i++ ){
            for( int j=0; j<gIpgroupsRequest.getCountArray1()[i]; j++){
                Map<String, Object> createMap = new HashMap<String, Object>();
                createMap.put( "id",          gIpgroupsRequest.getId2()[i][j] );
                // ip and mask are stored as text from Resolve.ip_toString, while mac, allowed_cid
                // and the login stay as returned.
                createMap.put( "ip",          Resolve.ip_toString(gIpgroupsRequest.getIp2()[i][j]) );
                createMap.put( "mask",        Resolve.ip_toString(gIpgroupsRequest.getMask2()[i][j]) );
                createMap.put( "mac",         gIpgroupsRequest.getMac2()[i][j] );
                createMap.put( "allowed_cid", gIpgroupsRequest.getAllowedCid2()[i][j] );
                createMap.put( "user_name",   gIpgroupsRequest.getLogin2()[i][j] );

                resultVector.add(createMap);
            }
        }
       return resultVector;
    }
}
