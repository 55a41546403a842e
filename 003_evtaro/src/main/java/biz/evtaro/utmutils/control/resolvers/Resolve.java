/*
 * Turns numeric ids and codes from the billing server into display text for the UI, and converts
 * addresses, masks, durations and money values between text and numbers. Name lookups for payment
 * methods, groups, system groups, users, tariffs, services and traffic classes keep static maps.
 * Each map is filled on first use by a bulk list request, and a miss is then answered by a
 * single-item request whose answer is usually stored. Every request object is built on the shared
 * UrfaManagerImpl instance, and its getters are read only after call() returns. Which request is
 * sent often depends on Utils.isAdmin(). The remaining helpers are pure: label switches, bit-flag
 * decoding of block states, linear scans of row vectors and text/address conversions.
 */
package biz.evtaro.utmutils.control.resolvers;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetEntityNameById;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetKbyteSize;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTclasses;
import biz.evtaro.control.transport.urfa.functions.UrfaGetBytesInKb;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupInfo;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPaymentMethodsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysgroup;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysgroupsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclass;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclasses;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelephonyService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserinfo;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUsersCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUsersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.CurrencyFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.PasswordFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.PeriodFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TPFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.main.tariffication.ServiceFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.projects.utmadmin.functions.objects.TP;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class Resolve {
	/**
	 * Maps user id to login; null means not yet loaded. Entries added after a miss may hold an
	 * empty login when the lookup failed.
	 */
	public static Map<Integer, String> userLogins;
	/**
	 * The name caches below stay null until their first lookup; null is the only "not loaded"
	 * marker, and each init method replaces the map wholesale.
	 */
	static Map<Integer, String> groupsNames;
	static Map<Integer, String> systemGroupsNames;
	static Map<Integer, String> tpNames;
	static Map<Integer, String> servicesNames;
	/**
	 * getTP returns an entry from here when one is present; otherwise it fetches the tariff
	 * without storing it.
	 */
	static Map<Integer, TP> tpMap = new HashMap<Integer, TP>();
	/**
	 * Payment-method names from the server, keyed by id, filled once by initPM.
	 */
	static Map<Integer, String> pm = new HashMap<Integer, String>();
	/**
	 * Set after the first load attempt whether or not it succeeded, so a failed load is not
	 * retried.
	 */
	private static boolean pmInit = false;
	private static ResourceBundleWrapper resource = Utils.getResource();

	/**
	 * The five built-in ids are checked before the server map, so they always get their localized
	 * label. For example, 7 gives the "Credit" label, an id 12 listed by the server as "Bank"
	 * gives "Bank (12)", and an unlisted 12 gives "(12)".
	 */
	public static String getPMName(int id) {
		if (!pmInit) {
			initPM();
			pmInit = true;
		}
		if (id == payment_cash) {
			return Utils.getResource().getString("Cash in office");
		}
		if (id == payment_wire_transfer) {
			return Utils.getResource().getString("Wire transfer");
		}
		if (id == payment_card) {
			return Utils.getResource().getString("Cash via card");
		}
		if (id == payment_credit) {
			return Utils.getResource().getString("Credit");
		}
		if (id == payment_rollback) {
			return Utils.getResource().getString("Payment rollback");
		}
		if (pm.containsKey(id))
			return pm.get(id) + " (" + id + ")";
		return "(" + id + ")";
	}

	/**
	 * Reads the parallel id and name arrays up to getPaymentsListCount(). A failed request is
	 * swallowed and leaves pm as it was, which getPMName then treats as loaded.
	 */
	private static void initPM() {
		UrfaGetPaymentMethodsList r = new UrfaGetPaymentMethodsList(UrfaManagerImpl.getInstance());
		try {
			r.call();
			for (int i = 0; i < r.getPaymentsListCount(); i++) {
				pm.put(r.getId1()[i], r.getName1()[i]);
			}
		} catch (UrfaException e) {
		}

	}

	/**
	 * The map is assigned before the request, so groupsNames is a non-null empty map even when
	 * call() throws. getGroupName relies on that when it falls back to per-id lookups.
	 */
	private static void initGroupNames() throws UrfaException {
		groupsNames = new HashMap<Integer, String>();
		UrfaGetGroupsList groups = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
		groups.call();
		for (int i = 0; i < groups.getGroupsCount(); i++) {
			groupsNames.put(groups.getGroupId1()[i], groups.getGroupName1()[i]);
		}
	}

	/**
	 * A hit returns the cached name. A miss asks for that one group and caches the answer. If the
	 * request fails, "(id)" is returned and nothing is cached, so the same id is tried again next
	 * time.
	 */
	public static String getGroupName(int groupId) {
		if (groupsNames == null) {
			try {
				initGroupNames();
			} catch (UrfaException e) {
				Utils.getLogger().log(10, "Cannot init groups");
			}
		}
		if (groupsNames.containsKey(groupId)) {
			return groupsNames.get(groupId);
		} else {
			UrfaGetGroupInfo gg = new UrfaGetGroupInfo(UrfaManagerImpl.getInstance());
			gg.setGroupId(groupId);
			try {
				gg.call();
				groupsNames.put(groupId, gg.getGroupName());
				return gg.getGroupName();
			} catch (UrfaException e) {
				return "(" + groupId + ")";
			}
		}
	}

	/**
	 * Same pattern as initGroupNames, for system groups; the map exists even if the request fails.
	 */
	private static void initSystemGroupNames() throws UrfaException {
		systemGroupsNames = new HashMap<Integer, String>();
		UrfaGetSysgroupsList groups = new UrfaGetSysgroupsList(UrfaManagerImpl.getInstance());
		groups.call();
		for (int i = 0; i < groups.getGroupsSize(); i++) {
			systemGroupsNames.put(groups.getGroupId1()[i], groups.getGroupName1()[i]);
		}
	}

	/**
	 * Resolves like getGroupName: cache first, then a single system-group request, then "(id)" on
	 * failure without caching.
	 */
	public static String getSystemGroupName(int groupId) {
		if (systemGroupsNames == null) {
			try {
				initSystemGroupNames();
			} catch (UrfaException e) {
				Utils.getLogger().log(10, "Cannot init system groups");
			}
		}
		if (systemGroupsNames.containsKey(groupId)) {
			return systemGroupsNames.get(groupId);
		} else {
			UrfaGetSysgroup sg = new UrfaGetSysgroup(UrfaManagerImpl.getInstance());
			sg.setGroupId(groupId);
			try {
				sg.call();
				systemGroupsNames.put(groupId, sg.getGroupName());
				return sg.getGroupName();
			} catch (UrfaException e) {
				return "(" + groupId + ")";
			}
		}
	}

	/**
	 * Returns "login (id)". Id 0 is answered with the localized "System" label before the cache is
	 * consulted. On a miss the login comes from one of three requests, chosen by role and by the
	 * sign of the id. A failed request leaves the login empty, so the result is e.g. " (5)".
	 */
	public static String getUserName(int userId) {
		if (userLogins == null) {
			try {
				initUserLogins();
			} catch (UrfaException e) {
				Utils.getLogger().log(10, "Cannot init system groups");
			}
		}
		if (userId == 0) {
			return resource.getString("System") + " (0)";
		}
		if (userLogins.containsKey(userId)) {
			return userLogins.get(userId) + " (" + userId + ")";
		} else {
			String login = "";
			// Non-admin sessions resolve any id through the entity-name request with entity type
			// 1.
			if (!Utils.isAdmin()) {
				UrfaDealerGetEntityNameById req = new UrfaDealerGetEntityNameById(UrfaManagerImpl.getInstance());
				req.setEntityId(userId);
				req.setEntityType(1);
				try {
					req.call();
					login = req.getEntityName();
				} catch (UrfaException e) {
				}
			} else {
				// For admins, positive ids are regular users and negative ids go to the
				// system-user request; zero never reaches here.
				if (userId > 0) {
					UrfaGetUserinfo user = new UrfaGetUserinfo(UrfaManagerImpl.getInstance());
					user.setUserId(userId);
					try {
						user.call();
						login = user.getLogin();
					} catch (UrfaException e) {
					}
				} else {
					UrfaGetSysUser user = new UrfaGetSysUser(UrfaManagerImpl.getInstance());
					user.setUserId(userId);
					try {
						user.call();
						login = user.getLogin();
					} catch (UrfaException e) {
					}
				}

			}
			// The login is stored even when empty, so an id whose lookup failed keeps showing "
			// (id)" and is not asked again.
			userLogins.put(userId, login);
			return login + " (" + userId + ")";
		}
	}

	/**
	 * The map is created first, so it stays empty, not null, for dealers and for admins without
	 * the listed permissions. Those users are then resolved one by one in getUserName.
	 */
	private static void initUserLogins() throws UrfaException {
		userLogins = new HashMap<Integer, String>();

		if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(new int[] { 8209, 8193 })) {
			// The count is taken with the same card-user setting as the list, so the range
			// 0..count asks for every counted user.
			UrfaGetUsersCount ucount = new UrfaGetUsersCount(UrfaManagerImpl.getInstance());
			ucount.setCardUser(0);
			ucount.call();

			UrfaGetUsersList ulist = new UrfaGetUsersList(UrfaManagerImpl.getInstance());
			ulist.setCardUser(0);
			ulist.setFrom(0);
			ulist.setTo(ucount.getCount());
			ulist.call();
			// Bounded by how many rows the list request returned, not by the earlier count.
			for (int i = 0; i < ulist.getCnt(); i++) {
				userLogins.put(ulist.getUserIdArray1()[i], ulist.getLoginArray1()[i]);
			}
		}
	}

	public static TP getTP(int id) throws UrfaException {
		if (tpMap.containsKey(id))
			return tpMap.get(id);
		return TPFunctions.getTp(id);
	}

	/**
	 * Builds the id-to-name map from the full tariff list; the map exists even if the list request
	 * throws.
	 */
	private static void initTPNames() throws UrfaException {
		tpNames = new HashMap<Integer, String>();
		TP[] list = TPFunctions.getTPList();
		for (TP t : list) {
			tpNames.put(t.getTariffId(), t.getTariffName());
		}
	}

	/**
	 * Unlike the group lookups, a miss here calls TPFunctions.getTp directly, so its UrfaException
	 * reaches the caller. A successful name is cached.
	 */
	public static String getTPName(int id) throws UrfaException {
		if (tpNames == null) {
			try {
				initTPNames();
			} catch (UrfaException e) {
				Utils.getLogger().log(10, "Cannot init tps");
			}
		}
		if (tpNames.containsKey(id)) {
			return tpNames.get(id);
		} else {
			TP tp = TPFunctions.getTp(id);
			String result = tp.getTariffName();
			tpNames.put(id, result);
			return result;
		}
	}

	/**
	 * Each row of the services list is a map with "id" (Integer) and "name" (String) entries.
	 */
	private static void initServicesNames() throws UrfaException {
		servicesNames = new HashMap<Integer, String>();
		Vector<Map<String, Object>> list = ServiceFunctions.getServicesList(1);
		for (Map<String, Object> m : list) {
			servicesNames.put((Integer) m.get("id"), (String) m.get("name"));
		}
	}

	/**
	 * A miss fetches and scans the whole list again. If no row matches, "" is returned and not
	 * cached, so every later miss for that id repeats the fetch. If several rows match, the last
	 * one wins.
	 */
	public static String getServiceName(int id) throws UrfaException {
		if (servicesNames == null) {
			try {
				initServicesNames();
			} catch (UrfaException e) {
				Utils.getLogger().log(10, "Cannot init services");
			}
		}
		if (servicesNames.containsKey(id)) {
			return servicesNames.get(id);
		} else {
			Vector<Map<String, Object>> list = ServiceFunctions.getServicesList(1);
			String result = "";
			for (Map<String, Object> m : list) {
				// id is boxed to Integer here, so only rows whose "id" value is an Integer can
				// match.
				if (m.get("id").equals(id)) {
					result = (String) m.get("name");
					servicesNames.put(id, result);
				}
			}
			return result;
		}
	}

	/**
	 * Period 1 has a fixed label that includes the id. Any other id re-reads the periods list on
	 * every call without caching and returns the bare name. If nothing matches or the request
	 * fails, it returns "(id)".
	 */
	public static String getAPName(int param) {
		if (param == 1)
			return Utils.getResource().getString("Never expired") + " (" + param + ")";
		else
			try {
				Vector<Map<String, Object>> list = PeriodFunctions.getPeriodsList();
				for (Map<String, Object> m : list) {
					if (param == (Integer) m.get("serial_id")) {
						return "" + m.get("name");
					}
				}
			} catch (UrfaException e) {
				return "(" + param + ")";
			}
		return "(" + param + ")";
	}

	/**
	 * Payment-method ids that getPMName labels locally instead of using the server's name.
	 */
	public static final int payment_cash = 1;
	public static final int payment_wire_transfer = 2;
	public static final int payment_card = 3;
	public static final int payment_credit = 7;
	public static final int payment_rollback = 8;

	/**
	 * Block-state flags come in three groups, one hex digit each, with a block, unabon and
	 * unprepay bit per group. getBlockType and getBlockTypeName only test group 2 (0x0100, 0x0200,
	 * 0x0400); for example 0x0700 has all three bits of that group set.
	 */
	public static final int not_blocked = 0;

	public static final int blocked_0 = 0x0001;
	public static final int unabon_0 = 0x0002;
	public static final int unprepay_0 = 0x0004;

	public static final int blocked_1 = 0x0010;
	public static final int unabon_1 = 0x0020;
	public static final int unprepay_1 = 0x0040;

	public static final int blocked_2 = 0x0100;
	public static final int unabon_2 = 0x0200;
	public static final int unprepay_2 = 0x0400;

	public static final int not_change = 0x2000;

	public static final int wb_gluck = 0;
	public static final int wb_user = 1;
	public static final int wb_account = 2;
	public static final int wb_slink = 3;

	/**
	 * Results of getBlockType: 0 for no block, 1 when the group-2 block bit is set, 2 for any
	 * other nonzero state.
	 */
	public static final int bt_gluk = -1;
	public static final int bt_user = 0;
	public static final int bt_system = 1;
	public static final int bt_admin = 2;

	/**
	 * Codes 2 to 27 map to localized template names; any other code comes back as its number in
	 * text, e.g. 1 gives "1".
	 */
	public static String getTemplateType(int type) {
		switch (type) {
		case 2:
			return resource.getString("User's info sheet");
		case 3:
			return resource.getString("Contract");
		case 4:
			return resource.getString("Receipt");
		case 5:
			return resource.getString("Invoice");
		case 6:
			return resource.getString("Tax invoice");
		case 7:
			return resource.getString("Report of completion for individual");
		case 8:
			return resource.getString("Report of completion for legal person");
		case 9:
			return resource.getString("Individual invoice");
		case 10:
			return resource.getString("User IP row");
		case 11:
			return resource.getString("User Tel row");
		case 12:
			return resource.getString("User Dialup row");
		case 13:
			return resource.getString("User IP table");
		case 14:
			return resource.getString("User Tel table");
		case 15:
			return resource.getString("User Dialup table");
		case 16:
			return resource.getString("Invoice row");
		case 17:
			return resource.getString("Account invoice row");
		case 18:
			return resource.getString("Individual invoice row");
		case 19:
			return resource.getString("Individual end of work row");
		case 20:
			return resource.getString("Legal end of work row");
		case 21:
			return resource.getString("Invoice table");
		case 22:
			return resource.getString("Account invoice table");
		case 23:
			return resource.getString("Individual end of work table");
		case 24:
			return resource.getString("Legal end of work table");
		case 25:
			return resource.getString("Web invoice");
		case 26:
			return resource.getString("Web individual invoice");
		case 27:
			return resource.getString("Web receipt");
		}
		return "" + type;
	}

	/**
	 * Traffic-class names keyed by id; updateTClasses adds or overwrites entries and never removes
	 * any.
	 */
	private static Map<Integer, String> tclassMap = new HashMap<Integer, String>();
	private static boolean tcFirstTime = true;

	/**
	 * Id 0 is answered before any loading. The class list is fetched on the first call only. Later
	 * misses return "(id)" without a request, so classes added on the server appear only after
	 * updateTClasses is called again.
	 */
	public static String getTCname(int id) {
		if (id == 0)
			return resource.getString("Undefined") + " (0)";
		if (tcFirstTime) {
			updateTClasses();
			tcFirstTime = false;
		}
		if (tclassMap.containsKey(id))
			return tclassMap.get(id) + " (" + id + ")";
		return "(" + id + ")";
	}

	/**
	 * Admin and dealer sessions use different requests that expose the same size, id and name
	 * accessors. A failure is silent and keeps whatever entries were already loaded.
	 */
	public static void updateTClasses() {
		if (Utils.isAdmin()) {
			UrfaGetTclasses classes = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
			try {
				classes.call();
				for (int i = 0; i < classes.getTclassListSize(); i++) {
					tclassMap.put(classes.getTclassId1()[i], classes.getTclassName1()[i]);
				}
			} catch (UrfaException e) {
			}
		} else {
			UrfaDealerGetTclasses classes = new UrfaDealerGetTclasses(UrfaManagerImpl.getInstance());
			try {
				classes.call();
				for (int i = 0; i < classes.getTclassListSize(); i++) {
					tclassMap.put(classes.getTclassId1()[i], classes.getTclassName1()[i]);
				}
			} catch (UrfaException e) {
			}
		}

	}

	/**
	 * Sends one request per call with no caching. It returns 0 on failure, which looks the same as
	 * a class whose graph colour is 0.
	 */
	public static int getTCColour(int id) {
		UrfaGetTclass request = new UrfaGetTclass(UrfaManagerImpl.getInstance());
		request.setTclassId(id);
		try {
			request.call();
			return request.getGraphColor();
		} catch (UrfaException e) {
			return 0;
		}

	}

	/**
	 * The three status switches below return "" for any code outside 0..2.
	 */
	public static String getICUserStatus(int status) {
		switch (status) {
		case 0:
			return resource.getString("Not syncronized");
		case 1:
			return resource.getString("Syncronized");
		case 2:
			return resource.getString("Unsyncronized");
		default:
			return "";
		}
	}

	public static String getICInvoiceStatus(int status) {
		switch (status) {
		case 0:
			return resource.getString("Not syncronized");
		case 1:
			return resource.getString("Partly syncronized");
		case 2:
			return resource.getString("Syncronized");
		default:
			return "";
		}
	}

	public static String getICPaymentStatus(int status) {
		switch (status) {
		case 0:
			return resource.getString("Not syncronized");
		case 1:
			return resource.getString("Sent to 1C");
		case 2:
			return resource.getString("Recieved from 1C");
		default:
			return "";
		}
	}

	public static String getSessionType(int type) {
		switch (type) {
		case 0:
			return resource.getString("URFA");
		case 1:
			return resource.getString("Stream");
		case 2:
			return resource.getString("SocketConnection");
		default:
			return "";
		}
	}

	public static String getLicenseName(int type) {
		switch (type) {
		case 1:
			return resource.getString("CORE MODULE");
		case 2:
			return resource.getString("RADIUS MODULE");
		case 3:
			return resource.getString("TEL MODULE");
		case 4:
			return resource.getString("HOTSPOT MODULE");
		case 5:
			return resource.getString("DYNASHAPE MODULE");
		case 6:
			return resource.getString("URFACLIENT MODULE");
		case 7:
			return resource.getString("DEALER MODULE");
		case 8:
			return resource.getString("1C MODULE");
		default:
			return "";
		}
	}

	/**
	 * Returns fixed untranslated keys rather than resource strings; unknown codes give "".
	 */
	public static String getLicenseValueName(int type) {
		switch (type) {
		case 1:
			return "MAX_USERS";
		case 2:
			return "MAX_ACCOUNTS";
		case 3:
			return "MAX_ONCE_LINKS";
		case 4:
			return "MAX_PERIODIC_LINKS";
		case 5:
			return "MAX_IP_LINKS";
		case 6:
			return "MAX_TEL_LINKS";
		case 7:
			return "MAX_HOTSPOT_LINKS";
		case 8:
			return "MAX_DIALUP_LINKS";
		case 9:
			return "MAX_NF_RECORDS";
		case 10:
			return "MAX_RADIUS_AUTH";
		case 11:
			return "MAX_RADIUS_ACCT";
		case 12:
			return "RPCF_LIST";
		case 13:
			return "MAX_DYNA_RULES";
		case 14:
			return "MAX_DEALER_USERS";
		case 15:
			return "MAX_DEALER_SERVICES";
		case 16:
			return "MAX_DEALER_TARIFFS";
		case 17:
			return "MAX_DEALER_PERIODS";
		case 18:
			return "MAX_HOTSPOT_SESSIONS";
		case 19:
			return "MAX_HOTSPOT_AUTH";
		case 20:
			return "MAX_HOTSPOT_USERS";
		case 21:
			return "EVENT_LIST";
		default:
			return "";
		}
	}

	/**
	 * Always appends the code, so an unknown code 9 gives the "Status unknown" label followed by "
	 * (9)".
	 */
	public static String getSessionStatusName(int param) {
		if (param == 1)
			return Utils.getResource().getString("Session open") + " (" + param + ")";
		if (param == 2)
			return Utils.getResource().getString("Session close") + " (" + param + ")";
		if (param == 3)
			return Utils.getResource().getString("Session updated") + " (" + param + ")";
		return Utils.getResource().getString("Status unknown") + " (" + param + ")";
	}

	/**
	 * Codes 1 to 6 are the same service types that getParentService dispatches on; other codes
	 * come back as plain numbers.
	 */
	public static String getServiceTypeName(int param) {
		if (param == 1)
			return Utils.getResource().getString("One time");
		if (param == 2)
			return Utils.getResource().getString("Periodic");
		if (param == 3)
			return Utils.getResource().getString("IP-traffic");
		if (param == 4)
			return Utils.getResource().getString("Hotspot");
		if (param == 5)
			return Utils.getResource().getString("Dial-UP");
		if (param == 6)
			return Utils.getResource().getString("Telephony");
		return "" + param;
	}

	/**
	 * Admins get the bare id with no request. Dealers get "name(id)" with no space, unlike
	 * getUserName. Any exception from the request falls back to the bare id.
	 */
	public static String getSystemUserLoginById(int id) {
		if (Utils.isAdmin()) {
			return id + "";
		} else {
			UrfaDealerGetEntityNameById r = new UrfaDealerGetEntityNameById(UrfaManagerImpl.getInstance());
			r.setEntityType(1);
			r.setEntityId(id);
			try {
				r.call();
			} catch (Exception e) {
				return id + "";
			}
			return r.getEntityName() + "(" + id + ")";
		}
	}

	public static String getStatus(int i) {
		switch (i) {
		case -1:
			return Utils.getResource().getString("Internet off");
		case 0:
			return Utils.getResource().getString("System block");
		case 1:
			return Utils.getResource().getString("Not blocked");
		default:
			return "";
		}
	}

	/**
	 * cr holds row vectors whose element 0 is the id as a String and element 1 the name. The first
	 * row whose name equals name exactly wins; no match gives 0.
	 */
	public static int parse_currency_id(String name, Vector cr) {
		Iterator k = cr.iterator();
		while (k.hasNext()) {
			Vector curr = (Vector) k.next();
			if (name.compareTo((String) curr.get(1)) == 0)
				return Integer.parseInt((String) curr.get(0));
		}
		return 0;
	}

	/**
	 * Parses each row's id with Integer.parseInt, so a non-numeric id column throws
	 * NumberFormatException. Falls back to "[unknown]".
	 */
	public static String get_currency_name(int id, Vector cr) {
		Iterator k = cr.iterator();
		while (k.hasNext()) {
			Vector curr = (Vector) k.next();
			if (id == Integer.parseInt((String) curr.get(0)))
				return (String) curr.get(1);
		}
		return "[unknown]";
	}

	/**
	 * Bank rows keep the id at index 0 and the name at index 2.
	 */
	public static int parse_bank_id(String name, Vector bank) {
		Iterator k = bank.iterator();
		while (k.hasNext()) {
			Vector bnk = (Vector) k.next();
			if (((String) bnk.get(2)).compareTo(name) == 0)
				return Integer.valueOf((String) bnk.get(0));
		}
		return 0;
	}

	/**
	 * String.valueOf lets the id column hold either a String or a number.
	 */
	public static String get_bank_name(int id, Vector bank) {
		Iterator k = bank.iterator();
		while (k.hasNext()) {
			Vector bnk = (Vector) k.next();
			if (Integer.valueOf(String.valueOf(bnk.get(0))).intValue() == id)
				return (String) bnk.get(2);
		}
		return "[no bank]";
	}

	/**
	 * Contract rows keep the id at index 0, the name at index 1 and the text at index 3; the same
	 * layout is used by get_contract_text and parse_contract_id.
	 */
	public static String get_contract_name(int id, Vector contract) {
		Iterator k = contract.iterator();
		while (k.hasNext()) {
			Vector cntrct = (Vector) k.next();
			if (Integer.valueOf(String.valueOf(cntrct.get(0))).intValue() == id)
				return (String) cntrct.get(1);
		}
		return "[no contract]";
	}

	/**
	 * Unlike the currency rows, group rows hold the id at index 0 as an Integer, not a String.
	 */
	public static int parse_group_id(String name, Vector cr) {
		Iterator k = cr.iterator();
		while (k.hasNext()) {
			Vector curr = (Vector) k.next();
			if (name.compareTo((String) curr.get(1)) == 0)
				return (Integer) curr.get(0);
		}
		return 0;
	}

	public static String get_group_name(int id, Vector cr) {
		Iterator k = cr.iterator();
		while (k.hasNext()) {
			Vector curr = (Vector) k.next();
			if ((Integer) curr.get(0) == id)
				return (String) curr.get(1);
		}
		return "[no group]";
	}

	/**
	 * For example 0xFFFFFF00 has 8 trailing zero bits, giving "24". For 0 the loop runs all 32
	 * steps, giving "0".
	 */
	public static String mask_toString(int m) {
		// prefix length = 32 minus the number of trailing zero bits
		int z = 0;
		int k = m;
		for (int i = 0; i < 32; i++) {
			if ((k & 0x01) != 0)
				break;
			z++;
			// The shift runs only while the low bit is zero, so the sign bit filling in from the
			// left does not affect the count.
			k = k >> 1;
		}
		return "" + (32 - z);

	}

	public static String get_contract_text(String name, Vector contract) {
		Iterator k = contract.iterator();
		while (k.hasNext()) {
			Vector cntrct = (Vector) k.next();
			if (((String) cntrct.get(1)).compareTo(name) == 0)
				return (String) cntrct.get(3);
		}
		return "";
	}

	public static int parse_contract_id(String name, Vector contract) {
		Iterator k = contract.iterator();
		while (k.hasNext()) {
			Vector cntrct = (Vector) k.next();
			if (((String) cntrct.get(1)).compareTo(name) == 0)
				return Integer.valueOf((String) cntrct.get(0));
		}
		return 0;
	}

	public static String ip_toString(int ip) {
		return "" + ((ip >> 24) & 0x000000FF) + "." + ((ip >> 16) & 0x000000FF) + "." + ((ip >> 8) & 0x000000FF) + "." + (ip & 0x000000FF);
	}

	/**
	 * Null or empty text returns -1, the same int as 255.255.255.255. Any other malformed text
	 * throws Exception.
	 */
	public static int parse_ip(String adr) throws Exception {
		if (adr == null || adr.isEmpty())
			return -1;
		// Spaces are removed anywhere in the text, so "10. 0.0.1" parses as 10.0.0.1.
		adr = adr.trim().replaceAll(" ", "");
		int first, second, third, fourth;
		String tmp;
		int pos = 0;
		// pos1 > 0 also rejects text that starts with a dot.
		int pos1 = adr.indexOf(".", pos);
		pos = 0;
		if (pos1 > 0)
			tmp = adr.substring(pos, pos1);
		else
			throw new Exception("Source addres format error");
		if (tmp.length() == 0)
			throw new Exception("Source addres format error");
		try {
			// Integer.decode accepts "0x" hex and leading-zero octal, so "010" is read as 8 and
			// "0x0A" as 10.
			first = Integer.decode(tmp);
		} catch (NumberFormatException e) {
			throw new Exception("Source address format error: " + e.getMessage());
		}

		// Each octet is range-checked before the next one is read.
		if (first >= 0 && first <= 255) {
			pos = pos1;
			pos1 = adr.indexOf(".", pos + 1);
			if (pos1 > 0)
				tmp = adr.substring(pos + 1, pos1);
			else
				throw new Exception("Source addres format error");
			if (tmp.length() == 0)
				throw new Exception("Source addres format error");
			try {
				second = Integer.decode(tmp);
			} catch (NumberFormatException e) {
				throw new Exception("Source address format error: " + e.getMessage());
			}

			if (second >= 0 && second <= 255) {
				pos = pos1;
				pos1 = adr.indexOf(".", pos + 1);
				if (pos1 > 0)
					tmp = adr.substring(pos + 1, pos1);
				else
					throw new Exception("Source addres format error");
				if (tmp.length() == 0)
					throw new Exception("Source addres format error");
				try {
					third = Integer.decode(tmp);
				} catch (NumberFormatException e) {
					throw new Exception("Source address format error: " + e.getMessage());
				}

				if (third >= 0 && third <= 255) {
					pos = pos1;
					if (pos1 > 0)
						pos1 = pos + 1;
					// The fourth octet is all the text after the third dot; a further dot makes it
					// fail Integer.decode, so five-part text is rejected.
					tmp = adr.substring(pos1);
					pos1 = tmp.indexOf(" (", 1);
					if (pos1 > 0)
						tmp = tmp.substring(0, pos1);
					if (tmp.length() == 0)
						throw new Exception("Source addres format error");
					try {
						fourth = Integer.decode(tmp);
					} catch (NumberFormatException e) {
						throw new Exception("Source address format error: " + e.getMessage());
					}
					if (fourth >= 0 && fourth <= 255) {
						return (first << 24) + (second << 16) + (third << 8) + fourth;
					} else {
						throw new Exception("Source addres format error");
					}
				} else {
					throw new Exception("Source addres format error");
				}
			} else {
				throw new Exception("Source addres format error");
			}
		} else {
			throw new Exception("Source addres format error");
		}
	}

	/**
	 * Prefix input is converted with 0xFFFFFFFF << (32 - m), and 0 gives 0. For example, "/24" gives 0xFFFFFF00.
	 * Values outside 0..32 throw an exception.
	 */
	public static int parse_mask(String tmp) throws Exception {
		// accepts either a prefix length ("24", "/24") or a dotted mask
		int m = 0;
		try {
			// Removing "/" lets "/24" and "24" take the same path; text that is not a plain
			// integer falls through to the dotted-mask branch.
			tmp = tmp.replaceAll("/", "");
			m = Integer.valueOf(tmp);
		} catch (Exception e) {
			try {
				m = parse_ip(tmp);
			} catch (Exception e1) {
				// Only the message of the address error is kept.
				throw new Exception(e1.getMessage());
			}
			int q = 0xFFFFFFFF;
			for (int i = 0; i <= 32; i++) {
				if (m == q)
					return m;
				q = q << 1;
			}
			throw new Exception("Incorrect mask format");
		}
		if (m < 0 || m > 32) {
			throw new Exception("Mask out of range");
		} else {
			// 0 needs its own case because Java takes an int shift count modulo 32, so 0xFFFFFFFF
			// << 32 would stay 0xFFFFFFFF instead of becoming 0.
			return m == 0 ? 0 : 0xFFFFFFFF << (32 - m);
		}

	}

	/**
	 * For example 0x0100 gives bt_system (1), 0x0010 gives bt_admin (2) and 0 gives bt_user (0).
	 */
	public static int getBlockType(int block) {
		if (block == 0)
			return bt_user;
		if ((block & blocked_2) != 0)
			return bt_system;
		return bt_admin;
	}

	/**
	 * With the group-2 block bit set, the group-2 unabon and unprepay bits choose the suffix.
	 * 0x0700 gives "Yes (RRF and RPR)", 0x0300 "Yes (RRF)" and 0x0100 plain "Yes". Any other
	 * nonzero state, e.g. 0x0001, is reported as a non-admin block.
	 */
	public static String getBlockTypeName(int block_type_id) {
		if (block_type_id == 0)
			return Utils.getResource().getString("No");
		else if ((block_type_id & blocked_2) != 0) {
			if (((block_type_id & unabon_2) > 0) && ((block_type_id & unprepay_2) > 0)) {
				return Utils.getResource().getString("Yes (RRF and RPR)");
			} else if (((block_type_id & unabon_2) > 0)) {
				return Utils.getResource().getString("Yes (RRF)");
			} else if (((block_type_id & unprepay_2) > 0)) {
				return Utils.getResource().getString("Yes (RPR)");
			} else {
				return Utils.getResource().getString("Yes");
			}
		} else
			return Utils.getResource().getString("Yes (non admin block)");
	}

	/**
	 * Takes the bt_user, bt_system and bt_admin codes returned by getBlockType; any other value
	 * gives "".
	 */
	public static String getBlockTypeNameForReport(int id) {
		if (id == 0)
			return Utils.getResource().getString("User block");
		if (id == 1)
			return Utils.getResource().getString("System block");
		if (id == 2)
			return Utils.getResource().getString("Admin block");
		return "";
	}

	/**
	 * Prints the label for each single-bit state from 1 to 512; for example 256 is blocked_2 alone
	 * and prints "Yes".
	 */
	public static void main(String[] args) {
		for (int i = 0; i < 10; i++) {
			System.out.println((1 << i) + " = " + getBlockTypeName(1 << i));
		}
	}

	/**
	 * Null until updateCurList first succeeds; a later failed update keeps the previous list.
	 */
	public static UTMCurrency[] curList;

	public static void updateCurList() {
		try {
			curList = CurrencyFunctions.getCurrencyList();
		} catch (UrfaException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" both before the list is loaded and for an id that is not in it.
	 */
	public static String getCurrencyName(int id) {
		if (curList == null)
			return "";
		for (UTMCurrency cur : curList) {
			if (id == cur.getId())
				return cur.getCurrencyBriefName();
		}
		return "";
	}

	/**
	 * Scales by 10^count, rounds half up with Math.round and scales back. For example count 1 and
	 * 2.46 give 24.6, then 25, then 2.5.
	 */
	public static double do_round(int count, double value10) {
		double a = Math.pow(10, count);
		return Math.round(a * value10) / a;
	}

	/**
	 * Appends one "0" for each lower place i (1 ≤ i < count) whose divisor the scaled value is a
	 * multiple of. For count 2 and 3.1, 310 is a multiple of 10, so "3.1" becomes "3.10". For
	 * count 3 and 3.12, 3120 is not a multiple of 100 but is of 10, so the result is "3.120".
	 */
	public static String do_round_to_str(int count, double value) {
		double a = Math.pow(10, count);
		String zeros = "";
		double roundedValue = Math.round(a * value) / a;
		for (int i = 1; i < count; i++) {
			if (Math.IEEEremainder(Math.round(a * value), a / Math.pow(10, i)) == 0) {
				zeros += "0";
			}
		}
		// Double.toString gives the digits before the zeros are appended, so 3.0 with count 2
		// becomes "3.0" plus "0".
		return new Double(roundedValue) + zeros;
	}

	public static String getPassword() {
		// With the custom setting on, each character is drawn uniformly by index from the
		// configured charset, so a character listed twice is twice as likely. An empty charset
		// makes nextInt throw when the length is positive, and a missing length setting makes
		// parseInt throw.
		if ("1".equals(Settings.getValueFromPerst("UseCustomPassword"))) {
			String charset = Settings.getValueFromPerst("CustomPasswordCharset");
			int length = Integer.parseInt(Settings.getValueFromPerst("CustomPasswordLength"));
			SecureRandom random = new SecureRandom();
			StringBuffer b = new StringBuffer();
			for (int i = 0; i < length; i++) {
				b.append(charset.charAt(random.nextInt(charset.length())));
			}
			return b.toString();
		} else return PasswordFunctions.getPassword(8);
	}

	/**
	 * Reads the server's bytes-per-kilobyte setting with the admin or dealer request. Any request
	 * failure is logged and 1024 is used instead.
	 */
	public static int getBytesInKb() {
		int res = 0;
		try {
			if (Utils.isAdmin()) {
				UrfaGetBytesInKb r = new UrfaGetBytesInKb(UrfaManagerImpl.getInstance());
				r.call();
				res = r.getBytesInKb();
			} else {
				UrfaDealerGetKbyteSize r = new UrfaDealerGetKbyteSize(UrfaManagerImpl.getInstance());
				r.call();
				res = r.getKbyteSize();
			}
		} catch (UrfaException e) {
			Utils.getLogger().log(1, "Error upload 'bytes in kb'");
			res = 1024;
		}
		return res;
	}

	/**
	 * Dealers and tariff ids ≤ 0 always pass. Otherwise both tariffs must have the same number of
	 * services, and their parent ids must match as sorted multisets. For example, parents {7,3}
	 * against {3,7} pass after sorting. A -1 (unknown service type) fails the check. Request
	 * errors propagate.
	 */
	public static boolean checkTP(int oldTP, int newTP) throws UrfaException {
		if (!Utils.isAdmin())
			return true;
		if (oldTP > 0 && newTP > 0) {
			UrfaGetTariff oldTPwork = new UrfaGetTariff(UrfaManagerImpl.getInstance());
			oldTPwork.setTariffId(oldTP);
			oldTPwork.call();
			UrfaGetTariff newTPwork = new UrfaGetTariff(UrfaManagerImpl.getInstance());
			newTPwork.setTariffId(newTP);
			newTPwork.call();
			if (oldTPwork.getServicesCount() != newTPwork.getServicesCount())
				return false;
			int[] oldtp_bp = new int[oldTPwork.getServicesCount()];
			// Sized from the old tariff's count, which equals the new one's after the check above.
			int[] newtp_bp = new int[oldTPwork.getServicesCount()];
			for (int i = 0; i < oldTPwork.getServicesCount(); i++) {
				oldtp_bp[i] = getParentService(oldTPwork.getServiceIdArray1()[i], oldTPwork.getServiceTypeArray1()[i]);
				newtp_bp[i] = getParentService(newTPwork.getServiceIdArray1()[i], newTPwork.getServiceTypeArray1()[i]);
			}
			Arrays.sort(oldtp_bp);
			Arrays.sort(newtp_bp);
			for (int i = 0; i < oldtp_bp.length; i++) {
				if (oldtp_bp[i] != newtp_bp[i] || oldtp_bp[i] == -1)
					return false;
			}
		}
		return true;
	}

	/**
	 * Fetches the service identified by parent_id with the request for its type code and returns
	 * the parent id that service reports. An unlisted type code returns -1 without any request.
	 */
	private static int getParentService(int parent_id, int service_type) throws UrfaException {
		switch (service_type) {
		case 1:
			UrfaGetOnceServiceNew oi = new UrfaGetOnceServiceNew(UrfaManagerImpl.getInstance());
			oi.setSid(parent_id);
			oi.call();
			return oi.getParentId();
		case 2:
			UrfaGetPeriodicService pi = new UrfaGetPeriodicService(UrfaManagerImpl.getInstance());
			pi.setSid(parent_id);
			pi.call();
			return pi.getParentId();
		case 3:
			UrfaGetIptrafficService ip = new UrfaGetIptrafficService(UrfaManagerImpl.getInstance());
			ip.setSid(parent_id);
			ip.call();
			return ip.getParentId();
		case 5:
			UrfaGetDialupService d = new UrfaGetDialupService(UrfaManagerImpl.getInstance());
			d.setSid(parent_id);
			d.call();
			return d.getParentId();
		case 6:
			UrfaGetTelephonyService t = new UrfaGetTelephonyService(UrfaManagerImpl.getInstance());
			t.setServiceId(parent_id);
			t.call();
			return t.getParentId();
		case 4:
			UrfaGetHotspotService hi = new UrfaGetHotspotService(UrfaManagerImpl.getInstance());
			hi.setSid(parent_id);
			hi.call();
			return hi.getParentId();
		}
		return -1;
	}

	/**
	 * Parses an IPv4 address in dotted form or an IPv6 address in its text forms; no name is
	 * looked up.
	 * @throws IllegalArgumentException if the text is no address
	 */
	public static InetAddress IpAddressFromView(String text) {
		// Null is read as "", which later fails the four-part check and throws.
		String address = text == null ? "" : text.trim();
		if (address.indexOf(':') >= 0) {
			// Only hex digits, colons and dots are allowed, so text such as a zone suffix with "%"
			// is rejected before InetAddress sees it.
			if (!address.matches("[0-9A-Fa-f:.]+")) {
				throw new IllegalArgumentException("Incorrect address: " + text);
			}
			try {
				// a literal with a colon is read as IPv6 text, without a lookup
				return InetAddress.getByName(address);
			} catch (UnknownHostException e) {
				throw new IllegalArgumentException("Incorrect address: " + text);
			}
		}
		// The -1 limit keeps trailing empty parts, so "1.2.3." yields four parts whose empty last
		// part then fails the digit check.
		String[] octets = address.split("\\.", -1);
		if (octets.length != 4) {
			throw new IllegalArgumentException("Incorrect address: " + text);
		}
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Only one to three decimal digits are accepted, with no sign or hex. Leading zeros
			// are read as decimal, so "010" is 10 here, unlike parse_ip.
			if (!octets[i].matches("\\d{1,3}") || Integer.parseInt(octets[i]) > 255) {
				throw new IllegalArgumentException("Incorrect address: " + text);
			}
			// Values 128 to 255 become negative bytes, e.g. 200 becomes -56; getByAddress uses the
			// raw bits.
			bytes[i] = (byte) Integer.parseInt(octets[i]);
		}
		try {
			return InetAddress.getByAddress(bytes);
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException("Incorrect address: " + text);
		}
	}

	/**
	 * The text form of an address that IpAddressFromView reads back; "" for null.
	 */
	public static String IpAddressToView(InetAddress address) {
		return address == null ? "" : address.getHostAddress();
	}

	/**
	 * Parses "address" or "address/mask", the mask a prefix length; without a mask the address
	 * stands alone (mask 32 for IPv4, 128 for IPv6). Empty text is no address: a null address
	 * with mask 0, which is sent as not set; the dialogs check an empty field on their own.
	 * @throws IllegalArgumentException if the text is no address or the mask is out of range
	 */
	public static AddressWithMask getIpAddressWithMask(String text) {
		String value = text == null ? "" : text.trim();
		int slash = value.indexOf('/');
		InetAddress address = value.isEmpty() ? null
				: IpAddressFromView(slash < 0 ? value : value.substring(0, slash));
		int maxMask = address == null ? 0 : address instanceof Inet4Address ? 32 : 128;
		int mask = maxMask;
		if (slash >= 0) {
			String maskText = value.substring(slash + 1).trim();
			// For empty text slash is -1, so this check is skipped. The digit limit stops an
			// over-long mask before parseInt could overflow.
			if (!maskText.matches("\\d{1,3}") || Integer.parseInt(maskText) > maxMask) {
				throw new IllegalArgumentException("Incorrect mask: " + text);
			}
			mask = Integer.parseInt(maskText);
		}
		return new AddressWithMask(address, mask);
	}

	/**
	 * Parses a subnet shown as "address/mask" (see getIpAddressWithMask).
	 */
	public static AddressWithMask SubnetFromView(String text) {
		return getIpAddressWithMask(text);
	}

	/**
	 * Shows a subnet as "address/mask"; "" when there is no address.
	 */
	public static String SubnetToView(InetAddress address, int mask) {
		return address == null ? "" : IpAddressToView(address) + "/" + mask;
	}

	/**
	 * Name of a DHCP pool from its row: "gateway/prefix length of the netmask", after the pool id
	 * when withId is set, e.g. "5: 10.0.0.1/24".
	 */
	public static String getDhcpPoolName(Map<String, Object> data, boolean withId) {
		InetAddress gateway = (InetAddress) data.get("gateway");
		InetAddress netmask = (InetAddress) data.get("mask");
		int prefix = 0;
		if (netmask != null) {
			for (byte b : netmask.getAddress()) {
				prefix += Integer.bitCount(b & 0xFF);
			}
		}
		return (withId ? data.get("id") + ": " : "") + IpAddressToView(gateway) + "/" + prefix;
	}

	/**
	 * A duration in seconds as hours:minutes:seconds, e.g. 93784 gives "26:03:04".
	 */
	public static String getDurationString(int seconds) {
		// Hours are not wrapped at 24 or padded; minutes and seconds are padded to two digits,
		// e.g. 65 gives "0:01:05".
		return String.format("%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/**
	 * Checks the text form of addresses.
	 */
	public static class IPAddressValidator {
		public enum IpType { TYPE_IPV4, TYPE_IPV6 }

		/**
		 * Whether the text is an address of the given family.
		 */
		public boolean validate(String text, IpType type) {
			// Any address that is not Inet4Address counts as IPv6. An IPv4-mapped IPv6 literal is
			// returned by InetAddress as Inet4Address, so it validates as IPv4.
			try {
				InetAddress address = IpAddressFromView(text);
				return (address instanceof Inet4Address) == (type == IpType.TYPE_IPV4);
			} catch (IllegalArgumentException e) {
				return false;
			}
		}
	}

	/**
	 * A money value rounded to two decimal places, e.g. 12.345678 gives 12.35.
	 */
	public static double roundValue(double value) {
		return do_round(2, value);
	}
}
