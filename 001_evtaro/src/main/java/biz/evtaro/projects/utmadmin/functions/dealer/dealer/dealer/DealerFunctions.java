/*
 * Loads one dealer's record from the server into a UTMDealer and writes an edited UTMDealer back.
 * getDealer copies each field of the info response onto a new object, and editDealer copies the
 * object's fields into an edit request and sends it. Server errors from either call propagate as
 * UrfaException, so a failed load returns no partly filled object.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.dealer.dealer;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDealer;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDealerInfo;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMDealer;

public class DealerFunctions {
	
	public static UTMDealer getDealer(int id) throws UrfaException {
		UTMDealer dealer = new UTMDealer();
		UrfaGetDealerInfo method = new UrfaGetDealerInfo(UrfaManagerImpl.getInstance());
		method.setDealerId(id);
		method.call();		
		// The id is taken from the argument rather than from the response, so the returned object
		// always carries the id that was asked for.
		dealer.setDealerId(id);
		dealer.setFullName(method.getFullName());
		dealer.setActAddress(method.getActAddress());
		dealer.setChangeDate(method.getChangeDate());
		dealer.setComments(method.getComments());
		dealer.setCreateDate(method.getCreateDate());
		dealer.setEmail(method.getEmail());
		dealer.setGroupId1(method.getGroupId1());
		dealer.setGroupName1(method.getGroupName1());
		dealer.setHomeTel(method.getHomeTel());
		dealer.setIcqNumber(method.getIcqNumber());
		dealer.setIp4Address(method.getIp4Address());
		dealer.setIp6Address(method.getIp6Address());
		dealer.setLogin(method.getLogin());
		dealer.setMask4(method.getMask4());
		dealer.setMask6(method.getMask6());
		dealer.setMobTel(method.getMobTel());
		dealer.setPassport(method.getPassport());
		dealer.setPassword(method.getPassword());
		dealer.setWebPage(method.getWebPage());
		dealer.setWhoChange(method.getWhoChange());
		dealer.setWhoCreate(method.getWhoCreate());
		dealer.setWorkTel(method.getWorkTel());
		return dealer;
	}

	public static void editDealer(UTMDealer dealer) throws UrfaException {
		// Fields are read straight from the dealer object, and the group through getGroupId1().
		// Whatever values the object holds are handed to the request's setters as they are, so the
		// caller must fill every field it wants to keep, not only the changed ones.
		UrfaEditDealer method = new UrfaEditDealer(UrfaManagerImpl.getInstance());
		method.setDealerId(dealer.dealerId);
		method.setLogin(dealer.login);
		method.setPassword(dealer.password);
		method.setFullName(dealer.fullName);
		method.setActAddress(dealer.actAddress);
		method.setActAddress(dealer.actAddress);
		method.setPassport(dealer.passport);
		method.setWorkTel(dealer.workTel);
		method.setHomeTel(dealer.homeTel);
		method.setMobTel(dealer.mobTel);
		method.setWebPage(dealer.webPage);
		method.setIcqNumber(dealer.icqNumber);
		method.setEmail(dealer.email);
		method.setComments(dealer.comments);

		method.setIpAddress4(dealer.ipAddress4);
		method.setMask4(dealer.mask4);
		method.setIpAddress6(dealer.ipAddress6);
		method.setMask6(dealer.mask6);
		method.setGroupId1(dealer.getGroupId1());
		// Nothing reaches the server until this call, so all setters above must run first.
		method.call();
	}
	
}
