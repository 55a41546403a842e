package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Dealer traffic report, pushed row by row into the report tab. A did of 0 asks for the calling
 * dealer's own users; any other did asks, as admin, for that dealer's users and is sent first.
 * The rest of the request and the rows are those of the admin traffic report.
 */
public class UrfaDealerTrafficReport extends UrfaPushToReport {

	private boolean invoked = false;
	private int did;
	private int inType;
	/**
	 * Left unset, these filters go out as 0.
	 */
	private int inUserId;
	private int inAccountId;
	private int inApid;
	private int inTimeStart;
	private int inTimeEnd;

	public UrfaDealerTrafficReport(UrfaManager manager, ReportTab report) {
		super(manager, report);
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation;
		if (did == 0) {
			invocation = manager.startInvocation(UrfaFunctions.dealer_traffic_report);
		} else {
			invocation = manager.startInvocation(UrfaFunctions.traffic_report_for_dealer);
		}
		try {
			if (did != 0) {
				invocation.putInt(did);
			}
			// Type 5 (by group) is asked for as type 0, as in the admin report.
			if (inType != 5)
				invocation.putInt(inType);
			else
				invocation.putInt(0);
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			// The dealer report has no group filter; 0 stands for all groups.
			invocation.putInt(0);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			// Bytes per kilobyte as the reply gives it; squared it is bytes per megabyte. With
			// 1024, 5242880 bytes shows as 5.0 mbytes.
			double bytesInKbyte = invocation.getDouble();
			int usersCount = invocation.getInt();
			for (int i = 0; i < usersCount; i++) {
				int atrSize = invocation.getInt();
				for (int j = 0; j < atrSize; j++) {
					int id = invocation.getInt();
					String login = invocation.getString();
					// Stays 0 for types 0 and 5, whose rows carry no time or address field.
					int ip_time = 0;
					// Types other than 0 and 5 carry a time or an address before the class.
					if ((inType != 0) && (inType != 5)) ip_time = invocation.getInt();
					int tclass_id = invocation.getInt();
					double base_cost = invocation.getDouble();
					long bytes = invocation.getLong();
					double discount = invocation.getDouble();
					row = new HashMap<String, Object>();
					row.put("id", id);
					row.put("login", login);
					row.put("tclass", Resolve.getTCname(tclass_id));
					row.put("bytes", bytes);
					row.put("mbytes", bytes / (bytesInKbyte * bytesInKbyte));
					row.put("base_cost", base_cost);
					row.put("discount", discount);
					// Types 0 and 5 get neither a date nor an address in the row.
					switch (inType) {
						case 1:
						case 2:
						// ip_time * 1000L is computed as a long, so large second counts do not
						// overflow.
						case 3: row.put("date", (new SimpleDateFormat()).format(new Date(ip_time * 1000L)));
						break;
						// Falls into default, which only breaks, so nothing more is added after
						// the address.
						case 4: row.put("ip", Resolve.ip_toString(ip_time));
						default:
							break;
					}
					// Stops when the user ends the report at the row limit.
					if (!addToReport(row))
						return;
				}
			}
		} finally {
			// Left open when the user stopped at the row limit.
			if (!exit)
				invocation.close();
		}
	}

	public void setDid(int did) {
		if (!invoked) {
			this.did = did;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Also decides how many fields each reply row has, so it must match the type the rows were
	 * asked for.
	 */
	public void setType(int inType) {
		if (!invoked) {
			this.inType = inType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUserId(int inUserId) {
		if (!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAccountId(int inAccountId) {
		if (!invoked) {
			this.inAccountId = inAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setApid(int inApid) {
		if (!invoked) {
			this.inApid = inApid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimeStart(int inTimeStart) {
		if (!invoked) {
			this.inTimeStart = inTimeStart;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimeEnd(int inTimeEnd) {
		if (!invoked) {
			this.inTimeEnd = inTimeEnd;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
