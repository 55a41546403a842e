/*
 * Copies a user's profile between a UTMUser object and the server, using the admin or dealer URFA
 * call chosen by Utils.isAdmin(). editUser sends the fields of a UTMUser in an edit call, and
 * getUser fills a new UTMUser from an info call. The admin edit also sends switchId, portNumber
 * and bindedCurrencyId, which the dealer edit leaves out. For admins, getUser also fetches the
 * list of user parameters so it can fill parameterName1; for dealers that field is not filled.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerEditUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUserInfo;
import biz.evtaro.control.transport.urfa.functions.UrfaEditUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUaparamList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserinfo;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMUser;
import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;

public class UserFunctions {

	/**
	 * Makes no server call and only turns the id into decimal text, so 42 gives "42".
	 */
	public static String getUserLogin(int uid) {
		return "" + uid;
	}
	
	/**
	 * Every field of u is sent as it stands, so a partly filled UTMUser sends whatever its other
	 * fields hold. Reading the user with getUser before editing keeps the values that are not
	 * changed. u.uid picks the user to edit.
	 */
	public static void editUser(UTMUser u) throws UrfaException {
		
		if(Utils.isAdmin())
		{
			UrfaEditUserNew un = new UrfaEditUserNew(UrfaManagerImpl.getInstance());
		    
		    // The parameter count and the two parameter arrays set at the end are sent together
		    // and describe the same list of parameters.
		    un.setUserId(u.uid);
		    un.setLogin(u.login);
		    un.setPassword(u.password);
		    un.setFullName(u.fullName);
		    un.setActAddress(u.actAddress);
		    un.setIsJuridical(u.isJuridical);
		    un.setJurAddress(u.jurAddress);
		    un.setActAddress(u.actAddress);
		    un.setFlatNumber(u.flatNumber);
		    un.setEntrance(u.entrance);
		    un.setFloor(u.floor);
		    un.setDistrict(u.district);
		    un.setBuilding(u.building);
		    un.setPassport(u.passport);
		    un.setHouseId(u.houseId);
		    un.setWorkTel(u.workTel);
		    un.setHomeTel(u.homeTel);
		    un.setMobTel(u.mobTel);
		    un.setWebPage(u.webPage);
		    un.setIcqNumber(u.icqNumber);
		    un.setTaxNumber(u.taxNumber);
		    un.setKppNumber(u.kppNumber);
		    un.setEmail(u.email);
		    un.setBankId(u.bankId);
		    un.setBankAccount(u.bankAccount);
		    un.setComments(u.comments);
		    un.setPersonalManager(u.personalManager);
		    un.setConnectDate(u.connectDate);
		    un.setIsSendInvoice(u.isSendInvoice);
		    un.setAdvancePayment(u.advancePayment);
		    // Only the admin edit sends these three fields. The dealer branch below sets none of
		    // them.
		    un.setSwitchId(u.switchId);
		    un.setPortNumber(u.portNumber);
		    un.setBindedCurrencyId(u.bindedCurrencyId);
		    un.setParametersCount(u.parametersCount);
		    un.setParameterId1(u.parameterId1);
		    un.setParameterValue1(u.parameterValue1);
		    
		    un.call();
		}
		else
		{
			UrfaDealerEditUser un = new UrfaDealerEditUser(UrfaManagerImpl.getInstance());
		    
		    un.setUserId(u.uid);
		    un.setLogin(u.login);
		    un.setPassword(u.password);
		    un.setFullName(u.fullName);
		    un.setActAddress(u.actAddress);
		    un.setIsJuridical(u.isJuridical);
		    un.setJurAddress(u.jurAddress);
		    un.setActAddress(u.actAddress);
		    un.setFlatNumber(u.flatNumber);
		    un.setEntrance(u.entrance);
		    un.setFloor(u.floor);
		    un.setDistrict(u.district);
		    un.setBuilding(u.building);
		    un.setPassport(u.passport);
		    un.setHouseId(u.houseId);
		    un.setWorkTel(u.workTel);
		    un.setHomeTel(u.homeTel);
		    un.setMobTel(u.mobTel);
		    un.setWebPage(u.webPage);
		    un.setIcqNumber(u.icqNumber);
		    un.setTaxNumber(u.taxNumber);
		    un.setKppNumber(u.kppNumber);
		    un.setEmail(u.email);
		    un.setBankId(u.bankId);
		    un.setBankAccount(u.bankAccount);
		    un.setComments(u.comments);
		    un.setPersonalManager(u.personalManager);
		    un.setConnectDate(u.connectDate);
		    un.setIsSendInvoice(u.isSendInvoice);
		    un.setAdvancePayment(u.advancePayment);
		    un.setParametersCount(u.parametersCount);
		    un.setParameterId1(u.parameterId1);
		    un.setParameterValue1(u.parameterValue1);
		    
		    un.call();
		}
	}
	
	/**
	 * Returns a UTMUser with nothing filled and makes no call when uid is 0. Otherwise it copies
	 * the info call's results field by field, and the admin branch also adds parameter names.
	 */
	public static UTMUser getUser(int uid) throws UrfaException {
		UTMUser u = new UTMUser();
		
		if(uid == 0)
			return u;
		
		if(Utils.isAdmin())
		{
			UrfaGetUserinfo use = new UrfaGetUserinfo(UrfaManagerImpl.getInstance());

		    use.setUserId(uid);
		    use.call();
		    
			// Gets the list of all user parameters, from which an id-to-display-name map is built
			// to name the user's own parameter ids.
			UrfaGetUaparamList l = new UrfaGetUaparamList(UrfaManagerImpl.getInstance());

		    l.call();
		    
		    Map<Integer,String> parameters = new HashMap<Integer,String>();
		    
		    for(Integer i = 0; i < l.getUparamSize(); i++)
		    {
		    	// HashMap.put keeps the last display name when an id appears more than once.
		    	parameters.put(l.getId1()[i], l.getDisplayName1()[i]);
		    }
		    
		    u.login = use.getLogin();
		    u.password = use.getPassword();
			u.fullName = use.getFullName();
			u.isJuridical = use.getIsJuridical();
			u.jurAddress = use.getJurAddress();
			u.actAddress = use.getActAddress();
			u.flatNumber = use.getFlatNumber();
			u.entrance = use.getEntrance();
			u.floor = use.getFloor();
			u.district = use.getDistrict();
			u.building = use.getBuilding();
			u.passport = use.getPassport();
			u.houseId = use.getHouseId();
			u.workTel = use.getWorkTel();
			u.homeTel = use.getHomeTel();
			u.mobTel = use.getMobTel();
			u.webPage = use.getWebPage();
			u.icqNumber = use.getIcqNumber();
			u.taxNumber = use.getTaxNumber();
			u.kppNumber = use.getKppNumber();
			u.email = use.getEmail();
			u.bankId = use.getBankId();
			u.bankAccount = use.getBankAccount();
			u.comments = use.getComments();
			u.personalManager = use.getPersonalManager();
			u.connectDate = use.getConnectDate();
			u.isSendInvoice = use.getIsSendInvoice();
			u.advancePayment = use.getAdvancePayment();
			u.whoChange = use.getWhoChange();
			u.whoCreate = use.getWhoCreate();
			u.createDate = use.getCreateDate();
			u.lastChangeDate = use.getLastChangeDate();
			u.parametersCount = use.getParametersSize();
			u.parameterId1 = use.getParametedId1();
			u.parameterValue1 = use.getParameterValue1();
			u.basicAccount = use.getBasicAccount();
			u.accountsCount = use.getAccountsCount();
			u.accountIdArray1 = use.getAccountIdArray1();
			u.accountNameArray1 = use.getAccountNameArray1();
			u.parameterId1 = use.getParametedId1();
			u.parameterValue1 = use.getParameterValue1();
			
			// The name array has the same length as parameterId1. Ids missing from the map get
			// null, so ids [3, 7] with only 3 in the map give [name of 3, null].
			String[] s = new String[use.getParametedId1().length];
			
			for(int i = 0; i < u.parameterId1.length; i++)
				s[i] = parameters.get(u.parameterId1[i]);
			
		    u.parameterName1 = s;
			
			return u;
		}
		else
		{
			// The dealer branch makes no parameter-list call, so parameterName1 keeps whatever
			// UTMUser gives it.
			UrfaDealerGetUserInfo use = new UrfaDealerGetUserInfo(UrfaManagerImpl.getInstance());

		    use.setUserId(uid);
		    use.call();
		    
		    u.login = use.getLogin();
		    u.password = use.getPassword();
			u.fullName = use.getFullName();
			u.isJuridical = use.getIsJuridical();
			u.jurAddress = use.getJurAddress();
			u.actAddress = use.getActAddress();
			u.flatNumber = use.getFlatNumber();
			u.entrance = use.getEntrance();
			u.floor = use.getFloor();
			u.district = use.getDistrict();
			u.building = use.getBuilding();
			u.passport = use.getPassport();
			u.houseId = use.getHouseId();
			u.workTel = use.getWorkTel();
			u.homeTel = use.getHomeTel();
			u.mobTel = use.getMobTel();
			u.webPage = use.getWebPage();
			u.icqNumber = use.getIcqNumber();
			u.taxNumber = use.getTaxNumber();
			u.kppNumber = use.getKppNumber();
			u.email = use.getEmail();
			u.bankId = use.getBankId();
			u.bankAccount = use.getBankAccount();
			u.comments = use.getComments();
			u.personalManager = use.getPersonalManager();
			u.connectDate = use.getConnectDate();
			u.isSendInvoice = use.getIsSendInvoice();
			u.advancePayment = use.getAdvancePayment();
			u.whoChange = use.getWhoChange();
			u.whoCreate = use.getWhoCreate();
			u.createDate = use.getCreateDate();
			u.lastChangeDate = use.getLastChangeDate();
			// As in the admin branch, the parameter count and the id and value arrays come from
			// the same info call, so they describe the same list of parameters.
			u.parametersCount = use.getParametersSize();
			u.parameterId1 = use.getParametedId1();
			u.parameterValue1 = use.getParameterValue1();
			u.basicAccount = use.getBasicAccount();
			u.accountsCount = use.getAccountsCount();
			u.accountIdArray1 = use.getAccountIdArray1();
			u.accountNameArray1 = use.getAccountNameArray1();
			
			return u;
		}
	}
}
