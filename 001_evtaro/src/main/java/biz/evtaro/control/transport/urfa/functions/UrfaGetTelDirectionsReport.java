/*
 * Sends user, account, apid, group and a time range in one invocation, then hands the reply rows
 * one at a time to the inherited report mechanism instead of storing them. Reading stops early
 * when addToReport returns false. Setters take effect only before call() and throw
 * IllegalStateException afterwards. The invocation is closed in finally unless the inherited exit
 * flag is set.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;

/**
 * Fetches the telephony directions report and pushes its rows to a report tab.
 *
 */
public class UrfaGetTelDirectionsReport extends UrfaPushToReport{
	private boolean invoked = false;
	private int inUserId;
	private int inAccountId;
	private int inApid;
	private int inTimeStart;
	private int inTimeEnd;
	private int inGroupId;

	public UrfaGetTelDirectionsReport(UrfaManager manager,ReportTab tab){
		super(manager,tab);
	}

	public void call() throws UrfaException{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(20576);
		try{
			// The values go out in the order user, account, apid, group, start, end, which differs
			// from the setter order because the group id precedes the time range.
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inApid);
			invocation.putInt(inGroupId);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();

			int count = invocation.getInt();
			for(int i = 0; i < count; i++){
				// A new map is built for each row, so each call to addToReport receives a distinct
				// object. The keys follow the reply field order, and aggregate_cost is the only
				// value read as a double.
				row = new HashMap<String,Object>();
				row.put("direction_id",invocation.getInt());
				row.put("direction_name",invocation.getString());
				row.put("aggregate_duration",invocation.getInt());
				row.put("aggregate_cost",invocation.getDouble());
				row.put("calls_count",invocation.getInt());
				row.put("nonzero_duration_calls_count",invocation.getInt());

				// A false result stops the loop, leaving any remaining rows of the reply unread.
				if(!addToReport(row)) break;
			}
		}finally{
			if(!exit) invocation.close();
		}
	}

	public void setUserId(int inUserId){
		if(!invoked){
			this.inUserId = inUserId;
			return;
		}

		throw new IllegalStateException("Already invoked");
	}

	public void setAccountId(int inAccountId){
		if(!invoked){
			this.inAccountId = inAccountId;
			return;
		}

		throw new IllegalStateException("Already invoked");
	}

	public void setApid(int inApid){
		if(!invoked){
			this.inApid = inApid;
			return;
		}

		throw new IllegalStateException("Already invoked");
	}

	public void setTimeStart(int inTimeStart){
		if(!invoked){
			this.inTimeStart = inTimeStart;
			return;
		}

		throw new IllegalStateException("Already invoked");
	}

	public void setTimeEnd(int inTimeEnd){
		if(!invoked){
			this.inTimeEnd = inTimeEnd;
			return;
		}

		throw new IllegalStateException("Already invoked");
	}

	public void setGroupId(int inGroupId){
		if(!invoked){
			this.inGroupId = inGroupId;
			return;
		}

		throw new IllegalStateException("Already invoked");
	}
}
