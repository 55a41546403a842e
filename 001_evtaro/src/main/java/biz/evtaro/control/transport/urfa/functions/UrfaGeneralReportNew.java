/*
 * Requests a per-account summary of balances, charges and payments for a period and passes each
 * returned account to the report handling inherited from UrfaPushToReport, as a map keyed by
 * column name. The filters default to 0 and the period end defaults to the current time, and
 * callers change them through the setters before call(). call() writes six ints and reads an
 * account count, then reads one fixed-layout record per account until the count is reached or
 * addToReport refuses a row.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;

public class UrfaGeneralReportNew extends UrfaPushToReport {
	private boolean invoked = false;
	private int inUserId = 0;
	private int inAccountId = 0;
	private int inGroupId = 0;
	private int inDiscountPeriodId = 0;
	private int inStartDate;
	/**
	 * Current time in whole seconds, so 5,500 ms since the epoch becomes 5; it is taken when the
	 * object is built, not when call() runs.
	 */
	private int inEndDate = (int) (System.currentTimeMillis() / 1000);
	private int outAccountsCount;


	public UrfaGeneralReportNew(UrfaManager manager)
	{
		// The no-tab constructor stores the manager itself after running the default superclass
		// constructor.
		super();
		this.manager = manager;
	}

	public UrfaGeneralReportNew(UrfaManager manager, ReportTab tab)
	{
		super(manager, tab);
	}

	public void call()
	throws UrfaException
	{
		// Set before any I/O, so a call that throws still blocks the setters, and getAccountsCount
		// returns what was read, which is 0 if the count never arrived.
		invoked = true;
		Resolve.updateCurList();
		UrfaInvocation in = manager.startInvocation(12325);
		UrfaInvocation out = in;
		try
		{
			out.putInt(inUserId);
			out.putInt(inAccountId);
			out.putInt(inGroupId);
			out.putInt(inDiscountPeriodId);
			out.putInt(inStartDate);
			out.putInt(inEndDate);
			out.invoke();
			outAccountsCount = out.getInt();
			for (int i = 0; i < outAccountsCount; i++)
			{
				// Each record is read in a fixed order of one int, two strings and fourteen
				// doubles, and every read advances the reply, so reading one field out of place
				// shifts every later value in this record and the ones after it.
				int account_id = out.getInt();
				String login = out.getString();
				String full_name = out.getString();
				double initial_balance = out.getDouble();
				double one_time_service_charges = out.getDouble();
				double periodic_service_charges = out.getDouble();
				double ip_traffic_service_charges = out.getDouble();
				double hotspot_service_charges = out.getDouble();
				double dialup_service_charges = out.getDouble();
				double telephony_service_charges = out.getDouble();
				double iptv_service_charges = out.getDouble();
				double vod_service_charges = out.getDouble();
				double other_charges = out.getDouble();
				double tax = out.getDouble();
				double charges_total = out.getDouble();
				double payments = out.getDouble();
				double closing_balance = out.getDouble();

				row = new HashMap<>();
				row.put("account_id", account_id);
				row.put("login", login);
				row.put("full_name", full_name);
				row.put("initial_balance", initial_balance);
				row.put("one_time_service_charges", one_time_service_charges);
				row.put("periodic_service_charges", periodic_service_charges);
				// The key uses a hyphen, unlike the local variable, so report columns must look it
				// up as ip-traffic_service_charges.
				row.put("ip-traffic_service_charges", ip_traffic_service_charges);
				row.put("hotspot_service_charges", hotspot_service_charges);
				row.put("dialup_service_charges", dialup_service_charges);
				row.put("telephony_service_charges", telephony_service_charges);
				row.put("iptv_service_charges", iptv_service_charges);
				row.put("vod_service_charges", vod_service_charges);
				row.put("other_charges", other_charges);
				row.put("tax", tax);
				row.put("charges_total", charges_total);
				row.put("payments", payments);
				row.put("closing_balance", closing_balance);
				// A false return stops the loop and leaves the remaining records unread, so
				// getAccountsCount can exceed the number of rows delivered.
				if (!addToReport(row))
					break;
			}
		}
		finally
		{
			// The invocation is closed here only when the inherited exit flag is false.
			if (!exit)
				if (in != null) in.close();
		}
	}

	public void setUserId(int inUserId)
	{
		if (!invoked)
			this.inUserId = inUserId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setAccountId(int inAccountId)
	{
		if (!invoked)
			this.inAccountId = inAccountId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setGroupId(int inGroupId)
	{
		if (!invoked)
			this.inGroupId = inGroupId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setDiscountPeriodId(int inDiscountPeriodId)
	{
		if (!invoked)
			this.inDiscountPeriodId = inDiscountPeriodId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setStartDate(int inStartDate)
	{
		if (!invoked)
			this.inStartDate = inStartDate;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setEndDate(int inEndDate)
	{
		if (!invoked)
			this.inEndDate = inEndDate;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getAccountsCount()
	{
		if (invoked)
			return outAccountsCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
