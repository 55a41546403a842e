/*
 * Requests a traffic report from the server as remote function 0x3009 and pushes the decoded rows
 * into the report through the inherited addToReport. Callers set the filter fields through the
 * setters, run call() once, and may then read the summary values through the getters. The reply
 * holds a kilobyte size, a user count and, for each user, a count of rows, each decoded from the
 * stream in order. When the type set by setType is 5, the group and member lists are loaded first,
 * and rows are summed per group and traffic class before they are added at the end.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.groups.GroupFunctions;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The row map, manager and exit come from UrfaPushToReport; call() fills row afresh for each
 * record before handing it on.
 */
public class UrfaTrafficReportEx extends UrfaPushToReport {
/**
 * O.G.: call() usability
 * I.G.: always empty (false)
 * I.I.: cannot change after call() invoke
 * I.S.: returning to IDLE state
 */
	private boolean invoked = false;
/**
 * O.G. : report type
 * I.G. : always ==0
 * I.I.: 
 * I.S.: apply changes
 */
	private int type;
/**
 * O.G.: IN
 * I.G.: always =0
 * I.I.: apply changes
 * I.S.: 
 */
	private int inType;
/**
 * O.G. IN
 * I.G. always = 0
 * I.I. apply changes
 * I.S.
 */
	private int inUserId;
/**
 * O.G. IN
 * I.G. always = 0
 * I.I. apply changes
 * I.S.
 */
	private int inAccountId;
/**
 * O.G. IN
 * I.G. always = 0
 * I.I. apply changes
 * I.S.
 */
	private int inGroupId;
/**
 * O.G. IN
 * I.G. always = 0
 * I.I. apply changes
 * I.S.
 */
	private int inApid;
/**
 * O.G. IN
 * I.G always = 0
 * I.I. apply changes
 * I.S.
 */
	private int inTimeStart;
/**
 * O.G. IN
 * I.G. = 0 always
 * I.I. apply changes
 * I.S.
 */
	private int inTimeEnd;
/**
 * O.G.: OUT
 * I.G.: 0 always
 * I.I.: apply changes
 * I.S.
 */
	private double outBytesInKbyte;
/**
 * O.G.: OUT
 * I.G.: always = 0
 * I.I.: apply changes
 * I.S.
 */
	private int outUsersCount;
/**
 * O.G.: OUT
 * I.G.: always = 0
 * I.I.: apply changes
 * I.S.
 */
	private int outAtrSize;
/**
 * Resource
 */
	private ResourceBundleWrapper resource = Utils.getResource();

	@SuppressWarnings("unchecked")
	public UrfaTrafficReportEx(UrfaManager manager) {
		// With this constructor type stays 0, so the switch in call() adds neither a date nor an
		// ip column.
		this.manager = manager;
	}

	@SuppressWarnings("unchecked")
	public UrfaTrafficReportEx(UrfaManager manager, ReportTab report, int type) {
		super(manager, report);
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	public void call() throws UrfaException {
		// Set first, so even a failed call makes the setters throw and lets the getters return
		// whatever was read before the failure.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x3009);
		Map<String,Map<String,Object>> group_report = new HashMap<String,Map<String,Object>>();
		Map<String,Integer> groupIds = new HashMap<String,Integer>();
		Map<String,Set<String>> login_groups = new HashMap<String,Set<String>>();
		try {
			// Group mode builds a map from each login to the set of group names that contain it. A
			// login in groups A and B maps to {A, B}, and the HashSet drops a group listed twice.
			if (inType==5) {
				List<Map<String,Object>> groups = GroupFunctions.getGroupsList();
				for (Map<String,Object> group : groups) {
					groupIds.put((String)group.get("name"), (Integer)group.get("id"));
					// Each group lookup is a separate request made through
					// UrfaManagerImpl.getInstance() rather than this.manager.
					UrfaGetGroupInfo guser = new UrfaGetGroupInfo(UrfaManagerImpl.getInstance());
					guser.setGroupId((Integer)group.get("id"));
					guser.call();
					for (String login : guser.getLogin1()) {
						if (login_groups.containsKey(login)) {
							login_groups.get(login).add((String) group.get("name"));
						} else {
							Set<String> set = new HashSet<String>();
							set.add((String) group.get("name"));
							login_groups.put(login,set);
						}
					} 
				}
			}

			// Group mode sends type 0 to the server, which matches the reader below skipping
			// ip_time when inType is 5.
			if (inType!=5)
				invocation.putInt(inType);
			else 
				invocation.putInt(0);
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inGroupId);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			outBytesInKbyte = invocation.getDouble();
			outUsersCount = invocation.getInt();
			// outAtrSize is overwritten for each user, so getAtrSize returns the count read for
			// the last user.
			for (int cnt = 0; cnt<outUsersCount; cnt++) {
				outAtrSize = invocation.getInt();
				for (int cnt2 = 0; cnt2<outAtrSize; cnt2++) {
					
					// common
						
					int id = invocation.getInt();
					String login = invocation.getString();
					int ip_time = 0;
					// The reply carries this extra int only for types other than 0 and 5; reading
					// it in any other case would shift every later field.
					if ((inType!=0)&&(inType!=5)) ip_time = invocation.getInt();
					int tclass_id = invocation.getInt();
					double base_cost = invocation.getDouble();
					long bytes = invocation.getLong();
					double discount = invocation.getDouble();
					
					if (inType!=5) {
						row = new HashMap<String, Object>();
						row.put("id", id);
						row.put("login", login);
						row.put("tclass", Resolve.getTCname(tclass_id));
						row.put("bytes", bytes);
						// Mixing the long with the double divisor gives a double. For example,
						// 2097152 bytes with a kilobyte of 1024 gives 2.0. getBytesInKbyte works
						// here because invoked is already true.
						row.put("mbytes", bytes/(getBytesInKbyte()*getBytesInKbyte()));
						row.put("base_cost", base_cost);
						row.put("discount", discount);
						// The constructor's type, not inType, chooses which extra column is
						// filled; cases 4 and 6 format ip_time as an address.
						switch (type) {
							case 1:
							case 2:
							case 3: row.put("date", (new SimpleDateFormat()).format(new Date(ip_time*1000L)));
							break;
							case 4:
							case 6:	row.put("ip", Resolve.ip_toString(ip_time));
							default:
								break;
						}
					
						// When the report refuses a row, call() stops reading and returns; the
						// finally block still runs.
						if (!addToReport(row)) return;
					} else {
						row = new HashMap<String, Object>();
						String tname = Resolve.getTCname(tclass_id);
						row.put("tclass", tname);
						row.put("bytes", bytes);
						row.put("mbytes", bytes/(getBytesInKbyte()*getBytesInKbyte()));
						row.put("base_cost", base_cost);
						row.put("discount", discount);
						if (login_groups.containsKey(login)) {
							Set<String> groups = login_groups.get(login);
							for (String group : groups) {
								// Grouped rows are keyed by group name plus class name. One row is
								// added to the entry of every group the login belongs to.
								// Discount, bytes and mbytes are summed, while base_cost keeps the
								// value from the first row.
								if (group_report.containsKey(group+tname)) {
									Map<String,Object> gr = group_report.get(group+tname);
									gr.put("discount", (Double)gr.get("discount")+discount);
									gr.put("bytes", (Long)gr.get("bytes")+bytes);
									gr.put("mbytes", (Double)gr.get("mbytes")+(bytes/(getBytesInKbyte()*getBytesInKbyte())));
								} else {
									Map<String,Object> gr = new HashMap<String,Object>();
									// The row is copied so that each group gets its own map, and
									// summing into one group's entry leaves the others unchanged.
									for (String key : row.keySet()) gr.put(key, row.get(key));
									gr.put("group",group);
									gr.put("id",groupIds.get(group));
									group_report.put(group+tname, gr);
								}
							}
						} else {
							// Logins in no group are keyed by the localized label plus class name
							// plus base_cost, so rows with different costs stay apart.
							if (group_report.containsKey(resource.getString("No group")+tname+base_cost)) {
								Map<String,Object> gr = group_report.get(resource.getString("No group")+tname+base_cost);
								gr.put("discount", (Double)gr.get("discount")+discount);
								gr.put("bytes", (Long)gr.get("bytes")+bytes);
								gr.put("mbytes", (Double)gr.get("mbytes")+(bytes/(getBytesInKbyte()*getBytesInKbyte())));							
							} else {
								row.put("group", resource.getString("No group"));
								row.put("id", 0);
								group_report.put(resource.getString("No group")+tname+base_cost, row);
							}
						}
						if ((this.inType!=5)&&(!addToReport(row))) return;
					}
				}
			}
			// Group totals are added only after the whole reply has been read, and the result of
			// addToReport is ignored here.
			if (inType==5) 
				for (Map<String, Object> row : group_report.values()) {
					addToReport(row);
				} 

		} finally {
			// The invocation is closed only while the inherited exit flag is false.
			if (!exit) invocation.close();
		}
	}

	public void setType(int type) {
		// Every setter stores its value only before call(); afterwards it throws
		// IllegalStateException.
		if (!invoked) inType = type;
		else throw new IllegalStateException("Already invoked");
	}

	public void setUserId(int uid) {
		if (!invoked) inUserId = uid;
		else throw new IllegalStateException("Already invoked");
	}

	public void setAccountId(int acc) {
		if (!invoked) inAccountId = acc;
		else throw new IllegalStateException("Already invoked");
	}

	public void setGroupId(int gid) {
		if (!invoked) inGroupId = gid;
		else throw new IllegalStateException("Already invoked");
	}

	public void setApid(int apid) {
		if (!invoked) inApid = apid;
		else throw new IllegalStateException("Already invoked");
	}

	public void setTimeStart(int start) {
		if (!invoked) inTimeStart = start;
		else throw new IllegalStateException("Already invoked");
	}

	public void setTimeEnd(int end) {
		if (!invoked) inTimeEnd = end;
		else throw new IllegalStateException("Already invoked");
	}

	public double getBytesInKbyte() {
		// Every getter throws IllegalStateException until call() has started.
		if (invoked) return outBytesInKbyte;
		else throw new IllegalStateException("Didn't invoke");
	}

	public int getUsersCount() {
		if (invoked) return outUsersCount;
		else throw new IllegalStateException("Didn't invoke");
	}

	public int getAtrSize() {
		if (invoked) return outAtrSize;
		else throw new IllegalStateException("Didn't invoke");
	}
}
