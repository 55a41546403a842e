/*
 * Fetches system users and returns one map per user with id, login, and ip and mask as text; a
 * failed call throws UrfaException to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysUsersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SysUserFunctions {
    
    public static Vector<Map<String, Object>> getUsersList() throws UrfaException {
        Vector<Map<String, Object>> resultVector = new Vector<Map<String, Object>>();
        
        UrfaGetSysUsersList gSysUsersList = new UrfaGetSysUsersList( UrfaManagerImpl.getInstance() );
        gSysUsersList.call();
        
        // getInfoSize bounds the loop, and all four arrays are read at the same index i.
        for( int i=0; i<gSysUsersList.getInfoSize(); i++ ){
            Map<String, Object> createMap = new HashMap<String, Object>();
            
            createMap.put("id",   gSysUsersList.getUserId1()[i]);
            createMap.put("login", gSysUsersList.getLogin1()[i]);
            // Both address fields pass through Resolve.ip_toString, so the maps hold strings
            // rather than the raw numbers.
            createMap.put("ip",   Resolve.ip_toString(gSysUsersList.getIpAddress1()[i]) );
            createMap.put("mask", Resolve.ip_toString(gSysUsersList.getMask1()[i]) );
            resultVector.add(createMap);
        }
        
        return resultVector;
    }
}
