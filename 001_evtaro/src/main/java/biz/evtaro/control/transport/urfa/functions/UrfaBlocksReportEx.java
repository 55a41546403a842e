/*
 * Requests block records for the given filters and time window, and streams each record as a map
 * row into the inherited report while keeping per-account record counts. The reply gives an
 * account count, then for each account a record count and that many nine-field records, all read
 * in a fixed order. Each row also says whether the block starts after the moment call began, and
 * it carries three flags decoded from integers. A false return from addToReport stops reading.
 * Setters must come before call and getters after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaBlocksReportEx extends UrfaPushToReport {

	private boolean invoked;
	private int inUserId;
	private int inAccountId;
	private int inGroupId;
	private int inApid;
	private int inTimeStart;
	private int inTimeEnd;
	private int inShowAll;

	private int outAccountsCount;
	private int outAtrSize;
	private int[] outAtrSizeArray;
	
	/**
	 * Skips the two-argument superclass constructor. The inherited manager field is set directly,
	 * and no ReportTab is given.
	 */
	public UrfaBlocksReportEx(UrfaManager manager) {
		this.invoked = false;
		this.inUserId = 0;
		this.inAccountId = 0;
		this.inGroupId = 0;
		this.inApid = 0;
		// By default the window ends at construction time, in Unix seconds, and the start stays 0.
		this.inTimeEnd = (int) (System.currentTimeMillis()/1000L);
		this.inShowAll = 1;
		this.manager = manager;
	}
	
	public UrfaBlocksReportEx(UrfaManager manager, ReportTab reportTab) {
		super(manager, reportTab);
		this.invoked = false;
		this.inUserId = 0;
		this.inAccountId = 0;
		this.inGroupId = 0;
		this.inApid = 0;
		this.inTimeEnd = (int) (System.currentTimeMillis()/1000L);
		this.inShowAll = 1;
	}	
	
	@SuppressWarnings("deprecation")
	public void call() throws UrfaException {
		// Taken once before the request, so every row's can_edit is compared against the same
		// instant.
		int now = (int) ((new Date()).getTime()/1000L);
		invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0x300B);
		try {
			invoker.putInt(inUserId);
			invoker.putInt(inAccountId);
			invoker.putInt(inGroupId);
			invoker.putInt(inApid);
			invoker.putInt(inTimeStart);
			invoker.putInt(inTimeEnd);
			invoker.putInt(inShowAll);			
			invoker.invoke();
			this.outAccountsCount = invoker.getInt();
			// An account count of 0 yields an empty array and no rows.
			this.outAtrSizeArray = new int[this.outAccountsCount];
			for (int i = 0; i < this.outAccountsCount; i++) {
				this.outAtrSize = invoker.getInt();
				this.outAtrSizeArray[i] = this.outAtrSize;
				for (int k = 0; k < this.outAtrSize; k++) {
					int accid = 		invoker.getInt();
					String login = 		invoker.getString();
					int startdate = 	invoker.getInt();
					int enddate = 		invoker.getInt();
					int block_type = 	invoker.getInt();
					int block_id = 		invoker.getInt();
					int unabon = 		invoker.getInt();
					int unprepay = 		invoker.getInt();
					int deleted = 		invoker.getInt();
					
					row = new HashMap<String,Object>();
					row.put("account_id",		new Integer(accid));
					row.put("login", 			login);
					// The cast to long happens before the multiply, so large second values cannot
					// overflow int; 120 seconds becomes 120,000 ms.
					row.put("start_time",  		new Date((long)startdate*1000L));
					// True only when the start lies after now. With now at 100, a start of 150
					// gives true and a start of 100 gives false.
					row.put("can_edit",			now < startdate);
					row.put("end_time",  		new Date((long)enddate*1000L));
					row.put("block_type",  		Resolve.getBlockTypeNameForReport(block_type));
					row.put("id",  		new Integer(block_id));
					// Only the exact value 1 maps to true; 0, 2 and -1 all give false. The same
					// rule applies to unprepay and deleted.
					row.put("unabon",  			unabon == 1 ? true : false);
					row.put("unprepay",			unprepay == 1 ? true : false);
					row.put("deleted",			deleted == 1 ? true : false);
					// A false return ends call immediately and leaves the remaining records
					// unread; the finally block still runs.
					if (!this.addToReport(row)) {
						return;
					}
				}
			}
		} finally {
			// Closing depends on the inherited exit flag and is skipped when that flag is true.
			if (!this.exit)
				invoker.close();
		}
	}
	
	public void setUserId(int userId) {
		if (!invoked)
			this.inUserId = userId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setAccountId(int accountId) {
		if (!invoked)
			this.inAccountId = accountId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setGroupId(int groupId) {
		if (!invoked)
			this.inGroupId = groupId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setApid(int apid) {
		if (!invoked)
			this.inApid = apid;
		else
			throw new IllegalStateException("Already invoked");		
	}
	
	public void setTimeStart(int timeStart) {
		if (!invoked)
			this.inTimeStart = timeStart;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTimeEnd(int timeEnd) {
		if (!invoked)
			this.inTimeEnd = timeEnd;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setShowAll(int showAll) {
		if (!invoked)
			this.inShowAll = showAll;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public int getAccountsCount() {
		if (invoked)
			return this.outAccountsCount;
		throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Holds the record count of the last account read, not a total. getAtrSizeArray1 gives the
	 * count for each account.
	 */
	public int getAtrSize() {
		if (invoked)
			return this.outAtrSize;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getAtrSizeArray1() {
		if (invoked)
			return this.outAtrSizeArray;
		throw new IllegalStateException("Didn't invoke");
	}
}
