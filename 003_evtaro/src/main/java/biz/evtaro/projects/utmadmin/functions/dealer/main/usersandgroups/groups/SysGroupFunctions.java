/*
 * Fetches system groups and returns one map per group with its id, name and info, read from
 * parallel arrays at the same index; a failed call throws UrfaException to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.groups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysgroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SysGroupFunctions {
    
    public static Vector<Map<String, Object>> getGroupsList() throws UrfaException {
        Vector<Map<String, Object>> resultVector = new Vector<Map<String, Object>>();
        
        UrfaGetSysgroupsList gSysgroupsList = new UrfaGetSysgroupsList( UrfaManagerImpl.getInstance() );
        gSysgroupsList.call();
        
        // getGroupsSize bounds the loop, so each of the three arrays must hold at least that many
        // entries or indexing throws.
        for( int i=0; i<gSysgroupsList.getGroupsSize(); i++ ){
            Map<String, Object> createMap = new HashMap<String, Object>();
            createMap.put( "id",   gSysgroupsList.getGroupId1()[i] );
            createMap.put( "name", gSysgroupsList.getGroupName1()[i] );
            createMap.put( "info", gSysgroupsList.getGroupInfo1()[i] );
            
            resultVector.add(createMap);
        }
        return resultVector;
   }
}
