package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.types.ServiceType;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

/**
 * Dealer service charges report, pushed row by row into the report tab. A did of 0 asks for the
 * calling dealer's own users; any other did asks, as admin, for that dealer's users and is sent
 * first. The rest of the request and the rows are those of the admin service report.
 */
public class UrfaDealerServiceReport extends UrfaPushToReport {

	private boolean invoked = false;
	private int did;
	private int inUserId = 0;
	/**
	 * Filters left unset go out as 0.
	 */
	private int inAccountId = 0;
	private int inApid = 0;
	private int inTimeStart;
	private int inTimeEnd;

	public UrfaDealerServiceReport(UrfaManager manager, ReportTab tab) {
		super(manager, tab);
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation;
		// The function and the leading did go together: the did is sent only with
		// service_report_for_dealer.
		if (did == 0) {
			invocation = manager.startInvocation(UrfaFunctions.dealer_service_report);
		} else {
			invocation = manager.startInvocation(UrfaFunctions.service_report_for_dealer);
		}
		try {
			if (did != 0) {
				invocation.putInt(did);
			}
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			// The dealer report has no group filter; 0 stands for all groups.
			invocation.putInt(0);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			// An account count, then for each account a row count and that many charge rows.
			int accountsCount = invocation.getInt();
			for (int i = 0; i < accountsCount; i++) {
				int atrSize = invocation.getInt();
				for (int j = 0; j < atrSize; j++) {
					// All fields are read in reply order before the row is built; skipping one
					// would shift every later read.
					int account_id = invocation.getInt();
					String login = invocation.getString();
					int charged_on = invocation.getInt();
					int accounting_period = invocation.getInt();
					double amount = invocation.getDouble();
					String service_name = invocation.getString();
					int service_type = invocation.getInt();
					String comment = invocation.getString();
					row = new HashMap<String, Object>();
					row.put("account_id", account_id);
					row.put("login", login);
					// Seconds to milliseconds in long arithmetic: 1000000000 s becomes
					// 1000000000000 ms with no int overflow.
					row.put("charged_on", new Date((long) charged_on * 1000L));
					// Stored as the raw number, unlike charged_on, which becomes a Date.
					row.put("accounting_period", accounting_period);
					row.put("amount", amount);
					row.put("service_name", service_name);
					// Only the resolved type name is stored; the raw code is not kept in the row.
					row.put("service_type", ServiceType.getName(service_type));
					row.put("comment", comment);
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

	/**
	 * Takes effect only before call(), where it picks both the function and whether the did is
	 * sent.
	 */
	public void setDid(int did) {
		if (!invoked) {
			this.did = did;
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
