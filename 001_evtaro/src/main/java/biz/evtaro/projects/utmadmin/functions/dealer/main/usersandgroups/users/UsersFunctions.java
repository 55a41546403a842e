/*
 * Counts, pages, deletes and searches subscriber users, picking for each operation the admin or
 * the dealer variant of the server request according to Utils.isAdmin(). Both variants are held in
 * a common type, so only construction and setup differ per branch, and the call and result
 * handling are shared. Error handling differs by method: counting and paging show an error dialog
 * and return 0 or an empty list, deletion throws, and search logs the failure and returns the rows
 * built so far.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUsersCount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUsersList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerSearchUsers;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUsersCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUsersList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveUser;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveUserInt;
import biz.evtaro.control.transport.urfa.functions.UrfaSearchUsersInt;
import biz.evtaro.control.transport.urfa.functions.UrfaSearchUsersNew;
import biz.evtaro.control.transport.urfa.functions.UrfaUsersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.SearchConditions;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class UsersFunctions {

	/**
	 * Only the admin request takes the card-user flag (1 for card users, 0 otherwise); the dealer
	 * request counts without it. A failed call also returns 0, the same as a real count of zero.
	 */
	public static int getUsersCount(boolean isCard) {

		if (Utils.isAdmin()) {
		
			UrfaGetUsersCount method = new UrfaGetUsersCount(UrfaManagerImpl.getInstance());
			method.setCardUser(isCard ? 1 : 0);
			try {
				method.call();
				return method.getCount();
			} catch (UrfaException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Error while getting users count: \n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			UrfaDealerGetUsersCount method = new UrfaDealerGetUsersCount(UrfaManagerImpl.getInstance());
			try {
				method.call();
				return method.getUsersCount();
			} catch (UrfaException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Error while getting users count: \n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
			
			
		}		
		return 0;
	}
	
	@SuppressWarnings("unchecked")
	public static Vector<Map<String, Object>> getUsersTableData(int from_row, int limit, boolean isCard) {
		Vector<Map<String, Object>> list = new Vector<Map<String,Object>>();
				
		UrfaUsersList method;
		// Paging bounds differ per branch: admins set To to limit+1 and dealers to limit. For
		// example, from_row 100 and limit 50 give From 100 and To 51 for an admin, and From 100
		// and To 50 for a dealer.
		if (Utils.isAdmin()) {
			method = new UrfaGetUsersList(UrfaManagerImpl.getInstance());
			((UrfaGetUsersList) method).setFrom(from_row);
			((UrfaGetUsersList) method).setTo(limit+1);
			((UrfaGetUsersList) method).setCardUser(isCard ? 1 : 0);
		} else {
			method = new UrfaDealerGetUsersList(UrfaManagerImpl.getInstance());
			((UrfaDealerGetUsersList) method).setFrom(from_row);
			((UrfaDealerGetUsersList) method).setTo(limit);
		}
		try {
			method.call();
			Vector<Map<String, Object>> vmp = method.getUsers();
			// The rows go into a new vector; the maps themselves are shared with the request, not
			// copied.
			for (int i = 0; i < vmp.size(); i++) {
				list.add(vmp.get(i));
			}
		} catch (UrfaException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error while getting users list: \n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}		
		return list;
	}

	public static void deleteUser(int uid) throws UrfaException {
		UrfaRemoveUserInt method;
		if (Utils.isAdmin()) {
			method = new UrfaRemoveUser(UrfaManagerImpl.getInstance());			 
		} else {
			method = new UrfaDealerDeleteUser(UrfaManagerImpl.getInstance());
		}
		method.setUserId(uid);
		method.call();
		// A non-zero result means the server refused the removal. It is turned into a
		// UrfaException with a fixed message telling the user to remove services first.
		int res = method.getResult();
		if (res != 0) {
			throw new UrfaException("Remove all services first");
		}
	}
	
	public static Vector<Map<String, Object>> searchUsers(SearchConditions conds) {
		Vector<Map<String, Object>> users = new Vector<Map<String,Object>>();
								
		UrfaSearchUsersInt method;
		if (Utils.isAdmin()) {
			method = new UrfaSearchUsersNew(UrfaManagerImpl.getInstance());
		}else{
			method = new UrfaDealerSearchUsers(UrfaManagerImpl.getInstance());
		}
		// conds and each of its lists must be non-null, because toArray is called on every one of
		// them.
		method.setCriteriaId1(conds.criteriaId.toArray(new Integer[0]));
		method.setDataPattern1(conds.dataPattern.toArray(new Integer[0]));
		method.setPattern1(conds.pattern.toArray(new String[0]));
		method.setPoleCodeArray1(conds.poleCodeArray.toArray(new Integer[0]));
		method.setSelectType(conds.selectType);
		method.setWhatId1(conds.whatId.toArray(new Integer[0]));
		try {			
			method.call();			
			for (int i = 0; i < method.getUserDataSize(); i++) {				
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("Actual address", method.getActualAddress1()[i]);
				// The same address is stored under "Actual address" and under "address"; likewise,
				// the user id goes under both "uid" and "id" below.
				row.put("address", method.getActualAddress1()[i]);
				row.put("Building", method.getBuilding1()[i]);				
				// Null optional fields are left out of the row, so a missing key means no data.
				// Timestamps are seconds, and casting to long before multiplying by 1000 keeps
				// e.g. 2,000,000,000 s from overflowing int on the way to milliseconds.
				if (method.getCreateDate1()[i] != null) {
					row.put("Created on", new Date((long)method.getCreateDate1()[i] * 1000));
				}				
				row.put("Accounting period ID", method.getDiscountPeriodId1()[i]);				
				row.put("District", method.getDistrict1()[i]);
				row.put("E-mail", method.getEmail1()[i]);
				row.put("Porch", method.getEntrance1()[i]);
				row.put("Apartment #", method.getFlatNumber1()[i]);
				row.put("Floor", method.getFloor1()[i]);
				row.put("Home phone", method.getHomeTelephone1()[i]);
				row.put("Building ID", method.getHouseId1()[i]);
				row.put("ICQ number", method.getIcqNumber1()[i]);
				row.put("Juridical", method.getIsJuridical1()[i]);
				row.put("Juridical address", method.getJuridicalAddress1()[i]);
				row.put("KPP number", method.getKppNumber1()[i]);
				if (method.getLastChangeDate1()[i] != null) {
					row.put("Modified last time on", new Date((long)method.getLastChangeDate1()[i] * 1000));
				}				
				if (method.getExternalId1()[i] != null) {
					row.put("External account ID", method.getExternalId1()[i]);
				}				
				row.put("Mobile phone", method.getMobileTelephone1()[i]);
				row.put("Person's ID", method.getPassport1()[i]);
				row.put("TAX number", method.getTaxNumber1()[i]);				
				row.put("Web page", method.getWebPage1()[i]);
				if (method.getWhoChange1()[i] != null) {
					row.put("Modified by", Resolve.getUserName((method.getWhoChange1()[i])));
				}
				if (method.getWhoCreate1()[i] != null) {
					row.put("Created by", Resolve.getUserName((method.getWhoCreate1()[i])));
				}
				row.put("Work phone", method.getWorkTelephone1()[i]);				
				row.put("uid", method.getUserId1()[i]);
				row.put("id", method.getUserId1()[i]);
				row.put("login", method.getLogin1()[i]);		
				row.put("master_account", method.getBasicAccount1()[i]);		
				row.put("full_name", method.getFullName1()[i]);
				row.put("status", Resolve.getBlockTypeName(method.getIsBlocked1()[i]));
				row.put("ballance", method.getBalance1()[i]);
				String ipNotVpn = new String();
				String ipVpn = new String();
				// Both loops count down, so subnets are appended last to first. Bit 0 of each
				// entry's type picks the column: odd types go to ip_not_vpn and even types to
				// ip_vpn, each as "subnet; " segments.
				int l = method.getIpAddressSizeArray1()[i];
				while(l-->0) {
					int m = method.getIpGroupSizeArray2()[i][l];
					while (m-->0) {
						InetAddress ip = method.getIp3()[i][l][m];
						int mask =  method.getMask3()[i][l][m];
						int type = method.getType3()[i][l][m];
						if ((type & 1) == 1) {									
							ipNotVpn += Resolve.SubnetToView(ip,mask) + "; ";
						} else {
							if ((type & 1) == 0) {
								ipVpn += Resolve.SubnetToView(ip,mask) + "; ";
							}
						}						
					}					
				}
				row.put("ip_vpn", ipVpn);
				row.put("ip_not_vpn", ipNotVpn);					
				users.add(row);
			}
		} catch (UrfaException e1) {						
			// Failures are logged, not shown or thrown. The rows added before the failure are
			// returned, which gives an empty list when the call itself fails.
			Utils.getLogger().error("Cannot proceed search",e1);
		}
		return users;
	}


}
