/*
 * Builds a dealer's permission tables for display and changes them. Each get*Perms method first
 * fetches the dealer's privileged IDs for one entity type into a set. It then lists the entities
 * of that kind and returns one map per row, with "check" set to 1 when the row's ID is in the set
 * and 0 otherwise. changePerm grants or revokes an ID list of any type, and revokeAllPerm and the
 * tariff helpers build on it and on the privilege call. Every method except revokeAllPerm prints
 * URFA failures instead of throwing, so an error shows up as an empty or partial table or an
 * ignored change.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.dealer.permissions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDealerPrivileges;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDealerUsersMap;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDiscountPeriods;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHousesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGrantPrivilegesToDealer;
import biz.evtaro.control.transport.urfa.functions.UrfaRevokeDealerPrivileges;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TPFunctions;
import biz.evtaro.utmutils.control.types.PeriodicType;
import biz.evtaro.utmutils.control.types.ServiceType;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The functions for working with permissions of dealer
 */
public class PermissionFunctions {

	/**
	 * Get dealer permissions on discount periods
	 * @param dealerId - dealer ID
	 * @return vector with discount periods and permissions
	 */
	public static Vector<Map<String, Object>> getDPPerms(int dealerId) {
		Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();

		UrfaGetDiscountPeriods cmd = new UrfaGetDiscountPeriods(
				UrfaManagerImpl.getInstance());

		Set<Integer> perms = new HashSet<Integer>();

		UrfaGetDealerPrivileges getPrivilege = new UrfaGetDealerPrivileges(
				UrfaManagerImpl.getInstance());
		getPrivilege.setDealerId(dealerId);
		getPrivilege.setEntityType(4);

		try {
			// Privileges are fetched before the period list. If either call throws, no row has
			// been added yet, so the method returns an empty vector.
			getPrivilege.call();
			for (int i : getPrivilege.getEntityIdArray1()) {
				perms.add(i);
			}
			cmd.call();

			for (int i = 0; i < cmd.getDiscountPeriodsCount(); i++) {
				// Periods whose static ID is 0 are skipped. Permission is matched on the static
				// ID, not the period ID: with privileges {7}, a period whose static ID is 7 gets
				// check 1 whatever its own ID is.
				if (cmd.getStaticId1()[i] != 0) {
					Map<String, Object> res = new HashMap<String, Object>();
					res.put("id", cmd.getDiscountPeriodId1()[i]);
					// Start and end arrive as seconds and are scaled to milliseconds in long
					// arithmetic.
					res.put("start_date",
							new Date(cmd.getStartDate1()[i] * 1000L));
					res.put("end_date", new Date(cmd.getEndDate1()[i] * 1000L));
					res.put("static_id", cmd.getStaticId1()[i]);
					res.put("type", PeriodicType.getName(cmd
							.getPeriodicType1()[i]));
					if (perms.contains(cmd.getStaticId1()[i])) {
						res.put("check", 1);
					} else {
						res.put("check", 0);
					}
					data.add(res);
				}
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Get dealer permissions on services
	 * @param dealerId - dealer ID
	 * @return vector with services and permissions
	 */
	public static Vector<Map<String, Object>> getServicePerms(int dealerId) {
		Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
		Set<Integer> perms = new HashSet<Integer>();

		UrfaGetDealerPrivileges getPrivilege = new UrfaGetDealerPrivileges(
				UrfaManagerImpl.getInstance());
		getPrivilege.setDealerId(dealerId);
		getPrivilege.setEntityType(2);

		UrfaGetServicesList cmd = new UrfaGetServicesList(UrfaManagerImpl
				.getInstance());
		try {
			getPrivilege.call();
			for (int i : getPrivilege.getEntityIdArray1()) {
				perms.add(i);
			}
			cmd.call();
			// Tariffs the dealer holds are collected by name, because the service list names each
			// service's tariff only by name. This costs a second privilege call and a full tariff
			// listing. Since getTariffPerms catches its own errors, a failure there leaves this
			// set empty and hides status 2 services.
			Set<String> tariffsUserPermsSet = new HashSet<String>();

			for (Map<String, Object> res : getTariffPerms(dealerId)) {
				// The cast unboxes the Integer stored under "check", which getTariffPerms always
				// sets to 0 or 1.
				if ((int) res.get("check") == 1) {
					tariffsUserPermsSet.add((String) res.get("name"));
				}
			}
			for (int i = 0; i < cmd.getServicesCount(); i++) {
				// Services with status 1 are never listed, status 2 services are listed only when
				// their tariff name is in the dealer's tariff set, and every other status is
				// listed. Example: a status 2 service of tariff "Basic" shows only if the dealer
				// holds "Basic", while a status 0 service always shows.
				if (((cmd.getServiceStatusArray1()[i] != 1) && (cmd
						.getServiceStatusArray1()[i] != 2 || tariffsUserPermsSet
						.contains(cmd.getTariffNameArray1()[i])))) {
					Map<String, Object> res = new HashMap<String, Object>();
					res.put("id", cmd.getServiceIdArray1()[i]);
					res.put("comment", cmd.getServiceCommentArray1()[i]);
					res.put("name", cmd.getServiceNameArray1()[i]);
					res.put("type", ServiceType.getName(cmd
							.getServiceTypeArray1()[i]));
					res.put("tariff_name", cmd.getTariffNameArray1()[i]);
					res.put("status", ServiceType.getStatus(cmd
							.getServiceStatusArray1()[i]));
					// The check mark shows a direct service privilege, whatever decided the tariff
					// filter above.
					if (perms.contains(cmd.getServiceIdArray1()[i])) {
						res.put("check", 1);
					} else {
						res.put("check", 0);
					}
					data.add(res);
				}
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Get dealer permissions on tariffs
	 * @param dealerId - dealer ID
	 * @return vector with tariffs and permissions
	 */
	public static Vector<Map<String, Object>> getTariffPerms(int dealerId) {
		Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
		Set<Integer> perms = new HashSet<Integer>();

		UrfaGetDealerPrivileges getPrivilege = new UrfaGetDealerPrivileges(
				UrfaManagerImpl.getInstance());
		getPrivilege.setDealerId(dealerId);
		getPrivilege.setEntityType(3);

		UrfaGetTariffsList cmd = new UrfaGetTariffsList(UrfaManagerImpl
				.getInstance());
		try {
			getPrivilege.call();
			for (int i : getPrivilege.getEntityIdArray1()) {
				perms.add(i);
			}
			cmd.call();

			// Unlike the discount period and service tables, every tariff is listed with no
			// filter, which getServicePerms relies on to find held tariffs by name.
			for (int i = 0; i < cmd.getTariffsCount(); i++) {
				Map<String, Object> res = new HashMap<String, Object>();
				res.put("id", cmd.getId1()[i]);
				res.put("name", cmd.getName1()[i]);
				res.put("who_create", cmd.getWhoCreate1()[i]);
				res.put("who_change", cmd.getWhoChange1()[i]);
				// The three dates arrive as seconds and are scaled to milliseconds in long
				// arithmetic.
				res.put("create_date", new Date(cmd.getCreateDate1()[i] * 1000L));
				res.put("expire_date", new Date(cmd.getExpireDate1()[i] * 1000L));
				res.put("change_date", new Date(cmd.getChangeCreate1()[i] * 1000L));
				res.put("is_blocked", cmd.getIsBlocked1()[i]);
				res.put("rollover", cmd.getBalanceRollover1()[i]);
				if (perms.contains(cmd.getId1()[i])) {
					res.put("check", 1);
				} else {
					res.put("check", 0);
				}

				data.add(res);
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Get dealer permissions on houses
	 * @param dealerId - dealer ID
	 * @return vector with houses and permissions
	 */
	public static Vector<Map<String, Object>> getHousePerms(int dealerId) {
		Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
		Set<Integer> perms = new HashSet<Integer>();

		UrfaGetDealerPrivileges getPrivilege = new UrfaGetDealerPrivileges(
				UrfaManagerImpl.getInstance());
		getPrivilege.setDealerId(dealerId);
		getPrivilege.setEntityType(5);

		UrfaGetHousesList cmd = new UrfaGetHousesList(UrfaManagerImpl
				.getInstance());
		try {
			getPrivilege.call();
			for (int i : getPrivilege.getEntityIdArray1()) {
				perms.add(i);
			}
			cmd.call();
			// Every house is listed with no filter, and each row is matched on its house ID. The
			// IP zone and address fields are copied as returned.
			for (int i = 0; i < cmd.getHousesSize(); i++) {
				Map<String, Object> res = new HashMap<String, Object>();
				res.put("id", cmd.getHouseId1()[i]);
				res.put("ip_id", cmd.getIpZoneId1()[i]);
				res.put("connect_date", new Date(cmd.getConnectDate1()[i] * 1000L));
				res.put("post_code", cmd.getPostCode1()[i]);
				res.put("country", cmd.getCountry1()[i]);
				res.put("region", cmd.getRegion1()[i]);
				res.put("city", cmd.getCity1()[i]);
				res.put("street", cmd.getStreet1()[i]);
				res.put("number", cmd.getNumber1()[i]);
				res.put("building", cmd.getBuilding1()[i]);
				if (perms.contains(cmd.getHouseId1()[i])) {
					res.put("check", 1);
				} else {
					res.put("check", 0);
				}
				data.add(res);
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Get dealer permissions on users and dealers
	 * @param dealerId - dealer ID
	 * @param startAt - start position
	 * @param viewRowCount - end position of the requested range
	 * @return vector with dealer permissions on users and dealers
	 */
	public static Vector<Map<String, Object>> getUserPerms(int dealerId,
			int startAt, int viewRowCount) {
		Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
		UrfaGetDealerUsersMap cmd = new UrfaGetDealerUsersMap(
				UrfaManagerImpl.getInstance());
		// startAt and viewRowCount are passed unchanged as the bounds of the user map request, so
		// only that page of rows is built and marked.
		cmd.setFrom(startAt);
		cmd.setTo(viewRowCount);

		Set<Integer> perms = new HashSet<Integer>();

		UrfaGetDealerPrivileges getPrivilege = new UrfaGetDealerPrivileges(
				UrfaManagerImpl.getInstance());
		getPrivilege.setDealerId(dealerId);
		getPrivilege.setEntityType(1);

		try {
			// The privilege set is not paged: it holds all of the dealer's user IDs, while only
			// the requested page is checked against it.
			getPrivilege.call();
			for (int i : getPrivilege.getEntityIdArray1()) {
				perms.add(i);
			}

			cmd.call();
			for (int i = 0; i < cmd.getUsersCount(); i++) {
				Map<String, Object> userInfo = new HashMap<String, Object>();
				userInfo.put("uid", cmd.getUserId1()[i]);
				userInfo.put("login", cmd.getLogin1()[i]);
				userInfo.put("master_account", cmd.getBasicAccount1()[i]);
				userInfo.put("full_name", cmd.getFullName1()[i]);
				if (perms.contains(cmd.getUserId1()[i])) {
					userInfo.put("check", 1);
				} else {
					userInfo.put("check", 0);
				}
				// Each row also carries the dealer ID the response gives for that user, next to
				// the check mark.
				userInfo.put("dealer_id", cmd.getDealerId1()[i]);
				data.add(userInfo);
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Change entity permissions
	 * @param dealerId - dealer ID
	 * @param entityType - entity type
	 * @param entityIdArray - entity ID
	 * @param res - 1 to grant the permissions, anything else to revoke them
	 * @return result of the call, -1 on error
	 */
	public static int changePerm(int dealerId, int entityType,
			int[] entityIdArray, int res) {
		// Any value other than 1, such as the 0 sent by removePermissionsForServicesInTariff,
		// takes the revoke branch.
		if (res == 1) {
			UrfaGrantPrivilegesToDealer cmd = new UrfaGrantPrivilegesToDealer(
					UrfaManagerImpl.getInstance());
			cmd.setDealerId(dealerId);
			cmd.setEntityType(entityType);
			cmd.setEntityIdArray1(entityIdArray);
			try {
				cmd.call();
				// On success the command's own result code is returned. -1 means the call threw,
				// and the exception has been printed.
				return cmd.getResult();
			} catch (UrfaException e) {
				e.printStackTrace();
			}
			return -1;
		} else {
			UrfaRevokeDealerPrivileges cmd = new UrfaRevokeDealerPrivileges(
					UrfaManagerImpl.getInstance());
			cmd.setDealerId(dealerId);
			cmd.setEntityType(entityType);
			cmd.setEntityIdArray1(entityIdArray);
			try {
				cmd.call();
				return cmd.getResult();
			} catch (UrfaException e) {
				e.printStackTrace();
			}
			return -1;
		}
	}

	/**
	 * Revoke all permission
	 * @param dealerId - dealer ID
	 */
	public static void revokeAllPerm(int dealerId) throws UrfaException {
		try {
			// Types 1 to 5 cover users, services, tariffs, discount periods and houses as used in
			// the getters above. One failure stops the loop, leaving later types untouched, and is
			// thrown to the caller.
			for (int i = 1; i <= 5; i++) {
				UrfaGetDealerPrivileges getPrivilege = new UrfaGetDealerPrivileges(
						UrfaManagerImpl.getInstance());
				getPrivilege.setDealerId(dealerId);
				getPrivilege.setEntityType(i);

				getPrivilege.call();
				// Types with no privileges are skipped, so no revoke is sent with an empty list.
				// Otherwise the exact ID array just fetched is revoked in one call.
				if (getPrivilege.getEntityIdCount() != 0) {
					UrfaRevokeDealerPrivileges cmd = new UrfaRevokeDealerPrivileges(
							UrfaManagerImpl.getInstance());
					cmd.setDealerId(dealerId);
					cmd.setEntityType(i);
					cmd.setEntityIdArray1(getPrivilege.getEntityIdArray1());
					cmd.call();
				}
			}
		} catch (UrfaException e) {
			e.printStackTrace();
			// The exception is printed and then rethrown, so the caller learns that the revoke
			// stopped part-way.
			throw e;
		}
	}
	
	/**
	 * Add permissions for services in tariff
	 * @param dealerId - dealer ID
	 * @param tpId - tariff ID
	 */
	public static void addPermissionsForServicesInTariff(int dealerId, int tpId) {
		try {
			// The service IDs come from the tariff's current definition. An UrfaException while
			// loading it is printed and nothing is granted.
			int[] servicesId = TPFunctions.getTp(tpId).getServiceIdArray1();
			// Each service gets its own changePerm call with type 2. A failed grant returns -1,
			// which is ignored, and the loop moves on to the next service.
			for (int i : servicesId) {
				changePerm(dealerId, 2, new int[] { i }, 1);
			}
		} catch (UrfaException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Remove permissions for services in tariff
	 * @param userId - dealer ID
	 * @param tpId - tariff ID
	 */
	public static void removePermissionsForServicesInTariff(int userId, int tpId) {
		try {
			// userId is passed on as the dealer ID. This works like
			// addPermissionsForServicesInTariff but sends 0 to changePerm, so each service is
			// revoked in its own call, and failed revokes are ignored the same way.
			int[] servicesId = TPFunctions.getTp(tpId).getServiceIdArray1();
			for (int i : servicesId) {
				changePerm(userId, 2, new int[] { i }, 0);
			}
		} catch (UrfaException e1) {
			e1.printStackTrace();
		}
	}

}
