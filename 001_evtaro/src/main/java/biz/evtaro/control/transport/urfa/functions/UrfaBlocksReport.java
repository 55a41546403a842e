/*
 * Requests block records filtered by user, account, group, apid and a time window, and streams
 * each record as a map row into the report state inherited from UrfaPushToReport. The reply is
 * read in a fixed order: an account count, then for each account a record count and that many
 * seven-field records. A false return from addToReport stops reading at once. The invoked flag
 * makes setters work only before call and getters only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaBlocksReport extends UrfaPushToReport {

	private boolean invoked;
	private int inUserId;
	private int inAccountId;
	private int inGroupId;
	private int inApid;
	private int inTimeStart;
	private int inTimeEnd;
	/**
	 * Sent as 1 unless setShowAll changes it. inTimeStart is never assigned in the constructors,
	 * so it starts at 0.
	 */
	private int inShowAll;

	private int outAccountsCount;
	/**
	 * After call this holds only the record count of the last account read. outAtrSizeArray keeps
	 * one count per account.
	 */
	private int outAtrSize;
	private int[] outAtrSizeArray;
	
	/**
	 * Does not call the two-argument superclass constructor, so the inherited manager field is
	 * assigned directly here and no ReportTab is passed.
	 */
	public UrfaBlocksReport(UrfaManager manager) {
		this.invoked = false;
		this.inUserId = 0;
		this.inAccountId = 0;
		this.inGroupId = 0;
		this.inApid = 0;
		// Current time in whole Unix seconds; for example, 5,999 ms becomes 5. By default the
		// window therefore ends at construction time.
		this.inTimeEnd = (int) (System.currentTimeMillis()/1000L);
		this.inShowAll = 1;
		this.manager = manager;
	}
	
	public UrfaBlocksReport(UrfaManager manager, ReportTab reportTab) {
		super(manager, reportTab);
		this.invoked = false;
		this.inUserId = 0;
		this.inAccountId = 0;
		this.inGroupId = 0;
		this.inApid = 0;
		this.inTimeEnd = (int) (System.currentTimeMillis()/1000L);
		this.inShowAll = 1;
	}	
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0x3004);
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
			// Sized from the reply's count. A count of 0 gives an empty array and skips both
			// loops.
			this.outAtrSizeArray = new int[this.outAccountsCount];
			for (int i = 0; i < this.outAccountsCount; i++) {
				this.outAtrSize = invoker.getInt();
				this.outAtrSizeArray[i] = this.outAtrSize;
				for (int k = 0; k < this.outAtrSize; k++) {
					int int1 = invoker.getInt();
					String acc = invoker.getString();
					int date1 = invoker.getInt();
					int date2 = invoker.getInt();
					int apid = invoker.getInt();
					int cause = invoker.getInt();
					String enterLogin = invoker.getString();
					row = new HashMap<String,Object>();
					row.put("account_id",new Integer(int1));
					row.put("login", acc);
					// Multiplying by a long literal widens before the product can overflow int, so
					// 90 seconds becomes 90,000 ms for Date.
					row.put("start_time",  new Date(date1*1000L));
					row.put("end_time",  new Date(date2*1000L));
					row.put("blocked_item",  new Integer(apid));
					row.put("block_type",  Resolve.getBlockTypeNameForReport(cause));
					row.put("comment",  enterLogin);
					// Returning here ends call without reading the rest of the reply; the finally
					// block still runs.
					if (!this.addToReport(row)) {
						return;
					}
				}
			}
		} finally {
			// The invocation is closed only when the inherited exit flag is false.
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
	
	public int getAtrSize() {
		if (invoked)
			return this.outAtrSize;
		throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns the array itself, so the caller shares it with this object.
	 */
	public int[] getAtrSizeArray1() {
		if (invoked)
			return this.outAtrSizeArray;
		throw new IllegalStateException("Didn't invoke");
	}
}
