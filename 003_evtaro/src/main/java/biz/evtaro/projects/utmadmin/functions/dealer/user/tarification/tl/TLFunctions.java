/*
 * Links, unlinks and reads the tariff links of a user account, and looks up tariff names, over
 * URFA calls. Each method picks the admin or the dealer form of a call from Utils.isAdmin(),
 * builds a new call object on the UrfaManagerImpl instance, sets its inputs, runs call() and then
 * reads the results back from that same object. Results are only meaningful after call() returns.
 * The list form of getTL resolves tariff ids to names through getTariffName, which makes one more
 * call for each non-zero id. deleteTL and the list form of getTL catch UrfaException themselves,
 * while the other methods pass it to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.tl;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUserTariffs;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerLinkUserTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerUnlinkUserTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserTariffs;
import biz.evtaro.control.transport.urfa.functions.UrfaLinkUserTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaLinkUserTariffInt;
import biz.evtaro.control.transport.urfa.functions.UrfaUnlinkUserTariff;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.TL;
import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class TLFunctions {

	/**
	 * Both link classes implement UrfaLinkUserTariffInt, so one set of setters serves both roles.
	 * The returned link id is read from the call object after call(), not taken from the tlid
	 * argument.
	 */
	public static int addTL(int uid, int aid, int tCur, int tFut, int tcp, int tlid) throws UrfaException {
		UrfaLinkUserTariffInt ul;

		if(Utils.isAdmin())
			ul = new UrfaLinkUserTariff(UrfaManagerImpl.getInstance());
		else
			ul = new UrfaDealerLinkUserTariff(UrfaManagerImpl.getInstance());
	    
		ul.setAccountId(aid);
		ul.setDiscountPeriodId(tcp);
		ul.setTariffLinkId(tlid);
		ul.setTariffCurrent(tCur);
		ul.setTariffNext(tFut);
		ul.setUserId(uid);
		
		ul.call();
		System.out.println(ul.getTariffLinkId() + "");
		return ul.getTariffLinkId();
	}
	
	/**
	 * A failed unlink is only printed as a stack trace, so the caller gets no sign that the link
	 * still exists.
	 */
	public static void deleteTL(int uid, int aid, int tlid) {
	    
		if(Utils.isAdmin())
		{
			UrfaUnlinkUserTariff ut = new UrfaUnlinkUserTariff(UrfaManagerImpl.getInstance());
			ut.setUserId(uid);
			ut.setAccountId(aid);
			ut.setTariffLinkId(tlid);
			try {
				ut.call();
			} catch (UrfaException e) {
				e.printStackTrace();
			}
		}
		else
		{
			UrfaDealerUnlinkUserTariff ut = new UrfaDealerUnlinkUserTariff(UrfaManagerImpl.getInstance());
			ut.setUserId(uid);
			ut.setAccountId(aid);
			ut.setTariffLinkId(tlid);
			try {
				ut.call();
			} catch (UrfaException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Fetches every link of the account and scans for tlid. For example, with returned link ids
	 * [5, 9] and tlid 9, the loop stops at i = 1 and the TL is filled from index 1.
	 */
	public static TL getTL(int uid, int aid, int tlid) throws UrfaException {
		
    	if(Utils.isAdmin())
    	{
    		TL tl = new TL();
    		
    		UrfaGetUserTariffs ut = new UrfaGetUserTariffs(UrfaManagerImpl.getInstance());
    		
        	ut.setUserId(uid);
        	ut.setAccountId(aid);
    		
    		ut.call();
    		
    		int i = 0;
    		// If tlid is not among the returned links, the loop stops at i == getUserTariffsSize()
    		// and an empty TL is returned; the same holds for an empty list.
    		while(i < ut.getUserTariffsSize() && tlid != ut.getTariffLinkIdArray1()[i])
    			i++;
    		if(i >= ut.getUserTariffsSize())
    			return tl;
    		
    		// The four arrays are parallel, so the same index i gives the fields of one link.
    		tl.setTariffLinkId(ut.getTariffLinkIdArray1()[i]);
    		tl.setDiscountPeriodId(ut.getDiscountPeriodIdArray1()[i]);
    		tl.setTariffCurrent(ut.getTariffCurrentArray1()[i]);
    		tl.setTariffNext(ut.getTariffNextArray1()[i]);
    		
    		return tl;
    	}
    	else
    	{
    		TL tl = new TL();
    		
    		UrfaDealerGetUserTariffs ut = new UrfaDealerGetUserTariffs(UrfaManagerImpl.getInstance());
    		
        	ut.setUserId(uid);
        	ut.setAccountId(aid);
    		
    		ut.call();
    		
    		// The dealer branch runs the same linear search over the dealer call's arrays, with
    		// the same empty-TL result when tlid is not found.
    		int i = 0;
    		while(i < ut.getUserTariffsSize() && tlid != ut.getTariffLinkIdArray1()[i])
    			i++;
    		if(i >= ut.getUserTariffsSize())
    			return tl;
    		
    		tl.setTariffLinkId(ut.getTariffLinkIdArray1()[i]);
    		tl.setDiscountPeriodId(ut.getDiscountPeriodIdArray1()[i]);
    		tl.setTariffCurrent(ut.getTariffCurrentArray1()[i]);
    		tl.setTariffNext(ut.getTariffNextArray1()[i]);
    		
    		return tl;
    	}
	}
	
	/**
	 * A zero id returns an empty string without a server call. This spares the list form of getTL
	 * a call for every link whose tariff id is 0.
	 */
	public static String getTariffName(int tid) throws UrfaException {
		
		if(tid == 0)
			return "";
		
		if(Utils.isAdmin())
		{			
			UrfaGetTariff gt = new UrfaGetTariff(UrfaManagerImpl.getInstance());
			
			gt.setTariffId(tid);
			
			gt.call();
			
			return gt.getTariffName();
		}
		else
		{			
			UrfaDealerGetTariff gt = new UrfaDealerGetTariff(UrfaManagerImpl.getInstance());
			
			gt.setTariffId(tid);
			
			gt.call();
			
			return gt.getTariffName();
		}
	}
	
	/**
	 * Builds one map per link of the account. An UrfaException from the list call, or from any
	 * getTariffName call inside the loop, ends the work silently, so the caller gets the maps
	 * built up to that point, possibly none.
	 */
	public static Vector<Map<String,Object>> getTL(int uid, int aid)
	{
		Vector<Map<String,Object>> tl_vec = new Vector<Map<String,Object>>();
		
		
		if(Utils.isAdmin())
		{
			UrfaGetUserTariffs coc = new UrfaGetUserTariffs(UrfaManagerImpl.getInstance());
			 
			coc.setUserId(uid);
			coc.setAccountId(aid);
			
			try {
				coc.call();
				
				for(int i = 0; i < coc.getUserTariffsSize(); i++)
				{
					Map<String,Object> tl_map = new HashMap<String,Object>();
					
					// Each name lookup below is a separate call, so a list of n links can cost up
					// to 2n extra calls.
					tl_map.put("tlink_id", coc.getTariffLinkIdArray1()[i]);
					tl_map.put("current_tp_name", getTariffName(coc.getTariffCurrentArray1()[i]));
					tl_map.put("next_tp_name", getTariffName(coc.getTariffNextArray1()[i]));
					// Only admin maps carry the raw current_tp_id and next_tp_id. Code that reads
					// these keys gets null for maps built by a dealer.
					tl_map.put("current_tp_id", coc.getTariffCurrentArray1()[i]);
					tl_map.put("next_tp_id", coc.getTariffNextArray1()[i]);
					tl_map.put("accounting_period", coc.getDiscountPeriodIdArray1()[i]);
					
					tl_vec.add(tl_map);
				}
				
			} catch (UrfaException e) {
			}
			
		}
		else
		{
			UrfaDealerGetUserTariffs coc = new UrfaDealerGetUserTariffs(UrfaManagerImpl.getInstance());
			 
			coc.setUserId(uid);
			coc.setAccountId(aid);
			
			try {
				
				coc.call();
				
				for(int i = 0; i < coc.getUserTariffsSize(); i++)
				{
					Map<String,Object> tl_map = new HashMap<String,Object>();
					
					tl_map.put("tlink_id", coc.getTariffLinkIdArray1()[i]);
					tl_map.put("current_tp_name", getTariffName(coc.getTariffCurrentArray1()[i]));
					tl_map.put("next_tp_name", getTariffName(coc.getTariffNextArray1()[i]));
					// Dealer maps hold only tlink_id, the two names and accounting_period.
					tl_map.put("accounting_period", coc.getDiscountPeriodIdArray1()[i]);
					
					tl_vec.add(tl_map);
				}
				
			} catch (UrfaException e) {
			}
			
		}
		return tl_vec;
	}

	/**
	 * As addTL above, with changeNow 1 asking for the tariff change at once. Only the dealer call
	 * carries that flag; the admin call has no such field and goes through addTL above.
	 */
	public static int addTL(int uid, int aid, int tCur, int tFut, int tcp, int tlid, int changeNow) throws UrfaException {
		if(Utils.isAdmin())
			return addTL(uid, aid, tCur, tFut, tcp, tlid);
		UrfaDealerLinkUserTariff ul = new UrfaDealerLinkUserTariff(UrfaManagerImpl.getInstance());
		ul.setAccountId(aid);
		ul.setDiscountPeriodId(tcp);
		ul.setTariffLinkId(tlid);
		ul.setTariffCurrent(tCur);
		ul.setTariffNext(tFut);
		ul.setUserId(uid);
		// changeNow is set after the fields shared with addTL, then the call runs and the link id
		// is read back as in addTL.
		ul.setChangeNow(changeNow);
		ul.call();
		return ul.getTariffLinkId();
	}
}
