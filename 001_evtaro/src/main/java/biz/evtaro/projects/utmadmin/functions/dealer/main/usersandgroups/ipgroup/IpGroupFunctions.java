/*
 * Flattens the IP-group response into one row per address entry, walking group i and then entry j
 * within it. Group boundaries are not kept in the result, and a group with a count of 0 adds no
 * rows. Server errors propagate.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.ipgroup;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIpgroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class IpGroupFunctions {

	public static Vector<Map<String, Object>> getGroupsList() throws UrfaException {
		Vector<Map<String, Object>> list = new Vector<Map<String,Object>>();
		Map<String, Object> row;
		UrfaGetIpgroupsList method = new UrfaGetIpgroupsList(UrfaManagerImpl.getInstance());
		method.call();
		for (int i = 0; i < method.getGroupsSize(); i ++) {
			for (int j = 0; j < method.getCountArray1()[i]; j ++) {
				row = new HashMap<String, Object>();
				row.put("id", method.getId2()[i][j]);
				// The address is rendered with getHostAddress and the mask as a decimal string, so
				// both columns hold text; e.g. a mask of 24 becomes "24".
				row.put("ip", method.getIp2()[i][j].getHostAddress());
				row.put("mask", Integer.toString(method.getMask2()[i][j]));
				row.put("mac", method.getMac2()[i][j]);
				row.put("allowed_cid", method.getAllowedCid2()[i][j]);
				row.put("user_name", method.getLogin2()[i][j]);
				list.add(row);
			}
		}
		return list;
	}	

}
