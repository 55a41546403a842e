/*
 * Builds a telephone session report: call() first loads zone and direction names into lookup maps,
 * then sends the filter fields to the server and turns each returned session record into a row map
 * passed to the inherited addToReport. Admin users get the lookups from UrfaTelZonesList and
 * UrfaTelDirectionsList, others from the dealer variants in this package. The filter setters must
 * be called before call(), and the count getters work only after it. setDid chooses between two
 * server functions, and a non-zero did is also sent as the first argument.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UrfaDealerTelReport extends UrfaPushToReport {
	private boolean invoked = false;
	private int inUserId = 0;
	private int inAccountId = 0;
	private int inGid = 0;
	private int inApid = 0;
	private int inTimeStart;
	/**
	 * Defaults to the current time in Unix seconds when the object is created, so leaving
	 * setTimeEnd uncalled reports up to construction time, not up to call time.
	 */
	private int inTimeEnd = (int)(System.currentTimeMillis()/1000L);
	private int outAccountsCount;
	private int outDhsLogSize;
	private int outCount;
	/**
	 * Zero selects one server function and any other value the other; unlike the filter fields it
	 * can still be changed after call().
	 */
	private int did;
	
	/**
	 * Only sets the inherited manager; no report tab is passed to the superclass here.
	 */
	public UrfaDealerTelReport(UrfaManager manager) {
		super.manager = manager;
	}

	public UrfaDealerTelReport(UrfaManager manager,ReportTab reportTab) {
		super(manager,reportTab);
	}
	
	public void call() throws UrfaException {
		Map<Integer,Object> mzone = new HashMap<Integer,Object>();
		Map<Integer,Object> mdir  = new HashMap<Integer,Object>();
		
		// Id 0 maps to a placeholder, which a list entry with id 0 would overwrite.
		mzone.put(0, "---");
		mdir.put(0, "---");
		
		// Both branches fill the maps the same way, keyed by id with values such as "Local (5)"
		// for name Local and id 5; the lookups use UrfaManagerImpl.getInstance() rather than the
		// manager field.
		if(Utils.isAdmin()){   //имею ли я права или нет?
			UrfaTelZonesList  z = new UrfaTelZonesList(UrfaManagerImpl.getInstance());
			z.call();
			for(int i =0;i<z.getZoneCount(); ++i){
				mzone.put(z.getZoneIdArray1()[i], z.getNameArray1()[i]+" ("+z.getZoneIdArray1()[i]+")");
			}
			UrfaTelDirectionsList d = new UrfaTelDirectionsList(UrfaManagerImpl.getInstance());
			d.call();
			for(int j =0;j<d.getDirCount(); ++j){
				mdir.put(d.getDirIdArray1()[j], d.getDirNameArray1()[j]+" ("+d.getDirIdArray1()[j]+")");
			}
		}else{  //нет

			UrfaDealerTelZonesList  z = new UrfaDealerTelZonesList(UrfaManagerImpl.getInstance());
			z.call();
			for(int i =0;i<z.getZoneCount(); ++i){
				mzone.put(z.getZoneIdArray1()[i], z.getNameArray1()[i]+" ("+z.getZoneIdArray1()[i]+")");
			}
			UrfaDealerTelDirectionsList d = new UrfaDealerTelDirectionsList(UrfaManagerImpl.getInstance());
			d.call();
			for(int j =0;j<d.getDirCount(); ++j){
				mdir.put(d.getDirIdArray1()[j], d.getDirNameArray1()[j]+" ("+d.getDirIdArray1()[j]+")");
			}
		
		}
		// Set only after the lookups succeed, so if a lookup throws, the setters still accept new
		// values.
		invoked = true;
		UrfaInvocation invocation;
		if (did == 0) {
			invocation = manager.startInvocation(1879048281);
		} else {
			invocation = manager.startInvocation(0x00013028);
		}
		try {
			// The extra argument must go first because arguments are written to the invocation in
			// order.
			if (did != 0)
				invocation.putInt(did); //if 0x00013028
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inGid);
			invocation.putInt(inApid);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.invoke();
			// The reply nests three counts: accounts, then per account a log size, then per log a
			// session count, each followed by its entries.
			outAccountsCount = invocation.getInt();
			
			for (int i = 0; i < outAccountsCount; i++ ) {
				// Overwritten on every pass, so getDhsLogSize and getCount report only the last
				// values read.
				outDhsLogSize = invocation.getInt();
				
				for (int j = 0; j < outDhsLogSize; j++ ) {
					outCount = invocation.getInt();
					
					for (int k = 0; k < outCount; k++ ) {
						int session_id = invocation.getInt();
						int account_id = invocation.getInt();
						int service_id = invocation.getInt();
						int start_date = invocation.getInt();
						int end_date = invocation.getInt();					
						String called_station = invocation.getString();
						String calling_station = invocation.getString();
						int nas_port = invocation.getInt();
						String nas_ip = invocation.getString();
						int nas_id = invocation.getInt();
						String username = invocation.getString();
						int framed_ip = invocation.getInt();
						int acc_status = invocation.getInt();
						InetAddress nas_ip_aton = invocation.getIpAddress();
						String nas_session_id = invocation.getString();
						int status = invocation.getInt();
						long input_bytes = invocation.getLong();
						long input_gigawords = invocation.getLong();
						long output_bytes = invocation.getLong();
						long output_gigawords = invocation.getLong();
						int zone_id = invocation.getInt();
						int dir_id = invocation.getInt();
						long session_time = invocation.getLong();
						String incoming_trunk = invocation.getString();
						String outgoing_trunk = invocation.getString();
						String pbx_id = invocation.getString();
						String disconnect_cause =invocation.getString();
						
						long session_time_rounded =invocation.getLong();
						double cost_per_unit=invocation.getDouble();
						double total_cost=invocation.getDouble();
						// A new map per session means a row already passed to addToReport is not
						// changed by later iterations.
						row = new HashMap();
						row.put("session_id", session_id);
						row.put("account_id", account_id);
						// The int seconds are multiplied by a long, so the product is computed in
						// long: 1,700,000,000 * 1000L gives 1,700,000,000,000 ms without int
						// overflow.
						row.put("start_date", new Date(start_date*1000L));
						row.put("end_date", new Date(end_date*1000L));
						row.put("called_station", called_station);
						row.put("calling_station", calling_station);
						row.put("nas-port", nas_port);	
						row.put("nas_session_id", nas_session_id);	
						row.put("username", username);	
						row.put("nas_ip", nas_ip_aton.getHostAddress());
						row.put("status", Resolve.getSessionStatusName(status));
						row.put("input_bytes", input_bytes);
						row.put("output_bytes", output_bytes);
						// Ids missing from the lookup maps give null here, while id 0 gives the
						// placeholder.
						row.put("zone", mzone.get(zone_id));
						row.put("direction", mdir.get(dir_id));
						row.put("session_time", session_time);	
						
						row.put("session_time_(rounded)", session_time_rounded);	
						row.put("incoming_trunk", incoming_trunk);	
						row.put("outgoing_trunk", outgoing_trunk);	
						row.put("pbx_id", pbx_id);	
						row.put("cost_per_unit", cost_per_unit);
						row.put("total_cost", total_cost);	
						row.put("disconnect_cause", disconnect_cause);	
						
						// A false result from addToReport stops the report: call returns with the
						// remaining sessions unread.
						if (!addToReport(row))
							return;
					}
				}
			}
		} finally {
			// The invocation is closed only while the inherited exit flag is false.
			if (!exit) 
			 invocation.close();
		}
	}
	/**
	* @param inUserId int
	*/
	public void setUserId(int inUserId) {
		// Every filter setter rejects changes once invoked is true, so the filters of a call
		// already made cannot be altered.
		if (!invoked)
			this.inUserId = inUserId;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* @param inAccountId int
	*/
	public void setAccountId(int inAccountId) {
		if (!invoked)
			this.inAccountId = inAccountId;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* @param inGid int
	*/
	public void setGid(int inGid) {
		if (!invoked)
			this.inGid = inGid;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* @param inApid int
	*/
	public void setApid(int inApid) {
		if (!invoked)
			this.inApid = inApid;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* @param inTimeStart int
	*/
	public void setTimeStart(int inTimeStart) {
		if (!invoked)
			this.inTimeStart = inTimeStart;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* @param inTimeEnd int
	*/
	public void setTimeEnd(int inTimeEnd) {
		if (!invoked)
			this.inTimeEnd = inTimeEnd;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* Get <i>accounts_count</i> parameter
	* @return int
	*/
	public int getAccountsCount() {
		if (invoked)
			return outAccountsCount;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>dh_slog_size</i> parameter
	* @return int
	*/
	public int getDhsLogSize() {
		if (invoked)
			return outDhsLogSize;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>count</i> parameter
	* @return int
	*/
	public int getCount() {
		if (invoked)
			return outCount;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}
	public void setDid(int did) {
		this.did = did;
	}

}
