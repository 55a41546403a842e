/*
 * Streams block records from a remote reply into a report tab instead of keeping them. call()
 * picks one of two function codes depending on did, writes the filter values, then reads a count
 * of groups, each holding its own count of seven-field records. Every record becomes a HashMap
 * handed to addToReport, which is inherited from UrfaPushToReport along with manager, row and
 * exit. A false return from addToReport stops reading at once. Setters are locked after call(),
 * except setDid, which has no guard.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaDealerBlocksReport extends UrfaPushToReport {
	private boolean invoked = false;
	private int inUserId = 0;
	private int inAccountId = 0;
	private int inGroupId = 0;
	private int inApid = 0;
	private int inTimeStart;
	/**
	 * Defaults to the current time in whole seconds, taken when the object is built rather than
	 * when call() runs, so a long-lived object keeps an older end; inTimeStart defaults to 0.
	 */
	private int inTimeEnd = (int) (System.currentTimeMillis() / 1000);
	private int inShowAll = 1;
	private int outAccountsCount;
	/**
	 * Overwritten for each group, so after call() it holds only the last group's size: with groups
	 * of 3 and 1 it ends at 1 though 4 records were read.
	 */
	private int outAtrSize;
	private int[] outAtrSizeArray1;
	private int[][] outAccountId2;
	private String[][] outLogin2;
	private int[][] outStartDate2;
	private int[][] outExpireDate2;
	private int[][] outWhatBlocked2;
	private int[][] outBlockType2;
	private String[][] outComment2;
	/**
	 * Zero selects the first function code and no extra leading value; any other value selects the
	 * second code and is written before the filters.
	 */
	private int did;
	public UrfaDealerBlocksReport(UrfaManager manager) {
		// The superclass no-argument constructor runs implicitly; only manager is set here and no
		// tab is supplied.
		this.manager = manager;
	}
	public UrfaDealerBlocksReport(UrfaManager manager, ReportTab tab) {
		super(manager,tab);
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation;
		if (did==0) {
			invocation = manager.startInvocation(0x70000035);
		} else {
			invocation = manager.startInvocation(0x0001301f);
		}
		try {
			// Must agree with the choice above: did is written only for the second code, ahead of
			// the shared filter fields.
			if (did!=0) {
				invocation.putInt(did);
			}
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inGroupId);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.putInt(inShowAll);
			invocation.invoke();
			outAccountsCount = invocation.getInt();
			// Outer count first, then an inner count per group; a zero or negative count skips its
			// loop entirely.
			for(int n_atr1 = 0; n_atr1 < outAccountsCount; n_atr1++) {
				outAtrSize = invocation.getInt();
				for(int n_atr = 0; n_atr < outAtrSize; n_atr++) {
					// Fields are read strictly in reply order; reading them in any other order
					// would shift every later value.
					int accountId = invocation.getInt();
					String login = invocation.getString();
					int startTime = invocation.getInt();
					int endTime = invocation.getInt();
					int blockedItem = invocation.getInt();
					int blockType = invocation.getInt();
					String comment = invocation.getString();
					// A fresh map per record, so maps already handed to addToReport are not
					// altered by later records.
					row = new HashMap<String, Object>();;
					row.put("account_id", accountId);
					row.put("login", login);
					// Seconds are widened to long before multiplying: 1,700,000,000 * 1000 fits in
					// a long, but as an int it would pass 2,147,483,647 and wrap.
					row.put("start_time", new Date(startTime*1000L));
					row.put("end_time", new Date(endTime*1000L));
					row.put("blocked_item", blockedItem);
					row.put("block_type", Resolve.getBlockTypeNameForReport(blockType));
					row.put("comment", comment);					
					// On false, returns mid-stream and leaves the later records unread; the
					// finally block still runs.
					if( addToReport(row)==false) return;
				}
			}
		} finally {
			// The invocation is closed only when the inherited exit flag is false; when it is
			// true, the invocation is left open here.
			if(!exit) invocation.close();
		}
	} 
	public void setUserId(int inUserId) {
		if(!invoked) this.inUserId = inUserId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setAccountId(int inAccountId) {
		if(!invoked) this.inAccountId = inAccountId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setGroupId(int inGroupId) {
		if(!invoked) this.inGroupId = inGroupId;
		else throw new IllegalStateException("Already invoked");
	}
	public void setApid(int inApid) {
		if(!invoked) this.inApid = inApid;
		else throw new IllegalStateException("Already invoked");
	}
	public void setTimeStart(int inTimeStart) {
		if(!invoked) this.inTimeStart = inTimeStart;
		else throw new IllegalStateException("Already invoked");
	}
	public void setTimeEnd(int inTimeEnd) {
		if(!invoked) this.inTimeEnd = inTimeEnd;
		else throw new IllegalStateException("Already invoked");
	}
	public void setShowAll(int inShowAll) {
		if(!invoked) this.inShowAll = inShowAll;
		else throw new IllegalStateException("Already invoked");
	}
	public int getAccountsCount() {
		if(invoked) return outAccountsCount;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public int getAtrSize() {
		if(invoked) return outAtrSize;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public int[] getAtrSizeArray1() {
		if(invoked) return outAtrSizeArray1;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public int[][] getAccountId2() {
		if(invoked) return outAccountId2;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public String[][] getLogin2() {
		if(invoked) return outLogin2;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public int[][] getStartDate2() {
		if(invoked) return outStartDate2;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public int[][] getExpireDate2() {
		if(invoked) return outExpireDate2;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public int[][] getWhatBlocked2() {
		if(invoked) return outWhatBlocked2;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public int[][] getBlockType2() {
		if(invoked) return outBlockType2;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	public String[][] getComment2() {
		if(invoked) return outComment2;
		else throw new IllegalStateException("Didn't invoke"); 
	}
	/**
	 * Unlike the other setters, it is not guarded by invoked, so a change made after call()
	 * affects only a later call().
	 */
	public void setDid(int did) {
		this.did = did;
	}
}
