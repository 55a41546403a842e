/*
 * Lists dealers for a table and deletes a dealer. The list is built from the parallel arrays of
 * one server response into maps holding id, login, full name and IPv4 and IPv6 subnets formatted
 * by Resolve.SubnetToView. Deletion first revokes the dealer's permissions through
 * PermissionFunctions and then issues the delete request.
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
		Vector<Map<String, Object>> dealers = new Vector<Map<String,Object>>();
		
		UrfaGetDealersList method = new UrfaGetDealersList(UrfaManagerImpl.getInstance());
		try {			
			// On a UrfaException the stack trace is printed and the rows collected so far are
			// returned, so a failed call yields an empty list instead of an exception.
			method.call();
			Map<String,Object> mp;
			for (int j = 0; j < method.getDealersCount(); j++) {	
				mp = new HashMap<String, Object>();
				mp.put("id", method.getDealerIdArray1()[j]);
				mp.put("login", method.getLoginArray1()[j]);
				mp.put("full_name", method.getFullNameArray1()[j]);
				// The address and mask at the same index j are combined into one display string
				// per protocol.
				mp.put("ip4", Resolve.SubnetToView(method.getIp4Array()[j], method.getMask4Array()[j]));
				mp.put("ip6", Resolve.SubnetToView(method.getIp6Array()[j], method.getMask6Array()[j]));
				dealers.add(mp);
			}
		} catch (UrfaException e) {
			e.printStackTrace();					
		}		
		return dealers;
	}

	/**
	 * Permissions are revoked before the delete call, so they stay revoked even if the delete then
	 * fails; a delete failure is shown in a dialog, not thrown. A failed revoke is thrown and the
	 * dealer is not deleted.
	 */
	public static void deleteDealer(Integer id) throws UrfaException {
		PermissionFunctions.revokeAllPerm(id);
		
		UrfaDeleteDealer method = new UrfaDeleteDealer(UrfaManagerImpl.getInstance());
		method.setDealerId(id);
		try {
			method.call();
		} catch (UrfaException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error while deleting dealer: \n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
}
