/*
 * Fetches the system users list in one call and returns one map per user with id, login, and IPv4
 * and IPv6 subnets rendered by Resolve.SubnetToView. Server errors propagate as UrfaException,
 * with no partial list.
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
		Vector<Map<String, Object>> users = new Vector<Map<String,Object>>();
		UrfaGetSysUsersList method = new UrfaGetSysUsersList(UrfaManagerImpl.getInstance());
		method.call();			
		Map<String, Object> row;
		// Index i selects the same user across all parallel arrays of the response.
		for (int i = 0; i < method.getInfoSize(); i++) {
			row = new HashMap<String, Object>();
			row.put("id", method.getUserId1()[i]);
			row.put("login", method.getLogin1()[i]);
			row.put("ip4", Resolve.SubnetToView(method.getIpAddress4()[i], method.getMask4()[i]));					
			row.put("ip6", Resolve.SubnetToView(method.getIpAddress6()[i], method.getMask6()[i]));					
			users.add(row);
		}
		return users;
	}	

}
