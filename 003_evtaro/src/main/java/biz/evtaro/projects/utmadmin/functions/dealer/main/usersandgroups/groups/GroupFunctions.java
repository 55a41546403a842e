/*
 * Fetches the group list and returns one map per group holding its id and name, read from two
 * parallel arrays at the same index; a failed call throws UrfaException to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.groups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class GroupFunctions {

    public static Vector<Map<String, Object>> getGroupsList() throws UrfaException {
        Vector<Map<String, Object>> resultVector = new Vector<Map<String, Object>>();
        UrfaGetGroupsList gGroupsList = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());

        // The count and the arrays are read only after call has returned.
        gGroupsList.call();
        for (int i = 0; i < gGroupsList.getGroupsCount(); i++) {
            Map<String, Object> createMap = new HashMap<String, Object>();
            createMap.put("id", gGroupsList.getGroupId1()[i]);
            createMap.put("name", gGroupsList.getGroupName1()[i]);
            resultVector.add(createMap);
        }
        return resultVector;
    }
}
