/*
 * Loads one dealer's record into a UTMDealer and writes a UTMDealer back, each with a single URFA
 * command on the shared UrfaManagerImpl instance. The two are not symmetric: getDealer copies
 * every field the info call returns, while editDealer sends a smaller set, so dates, creator and
 * changer names and the group name are only ever read. Exceptions from either call reach the
 * caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.dealer.dealer;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDealer;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDealerInfo;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMDealer;

/**
 * The functions for working with dealer
 */
public class DealerFunctions {
	/**
	 * Get dealer by dealer ID
	 * @param dealerId - dealer ID
	 * @return dealer {@link UTMDealer}
	 * @throws UrfaException
	 */
	public static UTMDealer getDealer(int dealerId) throws UrfaException {
		UTMDealer dealer = new UTMDealer();
		
		UrfaGetDealerInfo cmd = new UrfaGetDealerInfo(UrfaManagerImpl
				.getInstance());
		cmd.setDealerId(dealerId);
		// The getters used below are only filled once call() has returned the response.
		cmd.call();
		
		// The ID is taken from the argument, not the response, so the returned object always
		// carries the requested ID.
		dealer.setDealerId(dealerId);
		dealer.setFullName(cmd.getFullName());
		dealer.setActAddress(cmd.getActAddress());
		dealer.setChangeDate(cmd.getChangeDate());
		dealer.setComments(cmd.getComments());
		dealer.setCreateDate(cmd.getCreateDate());
		dealer.setEmail(cmd.getEmail());
		dealer.setGroupId1(cmd.getGroupId1());
		dealer.setGroupName1(cmd.getGroupName1());
		dealer.setHomeTel(cmd.getHomeTel());
		dealer.setIcqNumber(cmd.getIcqNumber());
		dealer.setIpAddress(cmd.getIpAddress());
		dealer.setLogin(cmd.getLogin());
		dealer.setMask(cmd.getMask());
		dealer.setMobTel(cmd.getMobTel());
		dealer.setPassport(cmd.getPassport());
		dealer.setPassword(cmd.getPassword());
		dealer.setWebPage(cmd.getWebPage());
		dealer.setWhoChange(cmd.getWhoChange());
		dealer.setWhoCreate(cmd.getWhoCreate());
		dealer.setWorkTel(cmd.getWorkTel());
		
		return dealer;
	}
	
	/**
	 * Edit dealer
	 * @param dealer - dealer {@link UTMDealer}
	 * @throws UrfaException
	 */
	public static void editDealer(UTMDealer dealer) 
		throws UrfaException {
		UrfaEditDealer cmd = new UrfaEditDealer(UrfaManagerImpl
				.getInstance());
		// Fields are read straight from the object, except the group ID, which goes through its
		// getter. Nothing reaches the core until call() runs.
		cmd.setDealerId(dealer.dealerId);
		cmd.setLogin(dealer.login);
		cmd.setPassword(dealer.password);
		cmd.setFullName(dealer.fullName);
		cmd.setActAddress(dealer.actAddress);
		cmd.setActAddress(dealer.actAddress);
		cmd.setPassport(dealer.passport);
		cmd.setWorkTel(dealer.workTel);
		cmd.setHomeTel(dealer.homeTel);
		cmd.setMobTel(dealer.mobTel);
		cmd.setWebPage(dealer.webPage);
		cmd.setIcqNumber(dealer.icqNumber);
		cmd.setEmail(dealer.email);
		cmd.setComments(dealer.comments);
		cmd.setIpAddress(dealer.ipAddress);
		cmd.setMask(dealer.mask);
		cmd.setGroupId1(dealer.getGroupId1());
		cmd.call();
	}
}
