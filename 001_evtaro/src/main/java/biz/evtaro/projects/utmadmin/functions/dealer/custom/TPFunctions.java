/*
 * Reads UTM5 tariff plans over URFA and presents them as TP objects or as "name (id)" to id maps
 * for selection lists. Each method branches on Utils.isAdmin() between an administrator request
 * and a dealer request against the shared UrfaManagerImpl instance. getTPList first fetches the
 * tariff id list, then fetches each tariff one by one: administrators go through getTp and dealers
 * through Resolve.getTP. UrfaExceptions are never caught in this class and always reach the
 * caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetChargePolicyList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTariffsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetChargePolicyList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.TP;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * File: TPFunctions.java
 *
 * Class contains functions that process UTM5 TP's
 */

public class TPFunctions {
	/**
	 * Method return TP object by TP id
	 * @param tp_id TP id
	 * @return TP object
	 * @throws UrfaException
	 */
	public static TP getTp( int tp_id ) throws UrfaException {
		// The condition is negated, so the first branch is the dealer path. That path copies the
		// tariff id back from the response, whereas the admin branch stores tp_id itself. Both
		// store the service arrays and servicesCount as returned, so index i of every service
		// array describes the same service.
		TP retTp = new TP();
		if( !Utils.isAdmin() ) {
			UrfaDealerGetTariff udgt = new UrfaDealerGetTariff( UrfaManagerImpl.getInstance() );
			udgt.setTariffId(tp_id);
			udgt.call();
			retTp.commentArray1 = udgt.getCommentArray1();
			retTp.isDynamicArray1 = udgt.getIsDynamicArray1();
			retTp.linkByDefaultArray1 = udgt.getLinkByDefaultArray1();
			retTp.serviceIdArray1 = udgt.getServiceIdArray1();
			retTp.serviceNameArray1 = udgt.getServiceNameArray1();
			retTp.servicesCount = udgt.getServicesCount();
			retTp.serviceTypeArray1 = udgt.getServiceTypeArray1();
			retTp.tariffBalanceRollover = udgt.getTariffBalanceRollover();
			retTp.tariffChangeDate = udgt.getTariffChangeDate();
			retTp.tariffCreateDate = udgt.getTariffCreateDate();
			retTp.tariffExpireDate = udgt.getTariffExpireDate();
			retTp.tariffId = udgt.getTariffId();
			retTp.tariffIsBlocked = udgt.getTariffIsBlocked();
			retTp.tariffName = udgt.getTariffName();
			retTp.whoChange = udgt.getWhoChange();
			retTp.whoChangeLogin = udgt.getWhoChangeLogin();
			retTp.whoCreate = udgt.getWhoCreate();
			retTp.whoCreateLogin = udgt.getWhoCreateLogin();
		} else {
			UrfaGetTariffNew ugtn = new UrfaGetTariffNew( UrfaManagerImpl.getInstance() );
			ugtn.setTariffId(tp_id);
			ugtn.call();
			retTp.commentArray1 = ugtn.getCommentArray1();
			retTp.isDynamicArray1 = ugtn.getIsDynamicArray1();
			retTp.linkByDefaultArray1 = ugtn.getLinkByDefaultArray1();
			retTp.serviceIdArray1 = ugtn.getServiceIdArray1();
			retTp.serviceNameArray1 = ugtn.getServiceNameArray1();
			retTp.servicesCount = ugtn.getServicesCount();
			retTp.serviceTypeArray1 = ugtn.getServiceTypeArray1();
			retTp.tariffBalanceRollover = ugtn.getTariffBalanceRollover();
			retTp.tariffChangeDate = ugtn.getTariffChangeDate();
			retTp.tariffCreateDate = ugtn.getTariffCreateDate();
			retTp.tariffExpireDate = ugtn.getTariffExpireDate();
			retTp.tariffId = tp_id;
			retTp.tariffName = ugtn.getTariffName();
			retTp.whoChange = ugtn.getWhoChange();
			retTp.whoChangeLogin = ugtn.getWhoChangeLogin();
			retTp.whoCreate = ugtn.getWhoCreate();
			retTp.whoCreateLogin = ugtn.getWhoCreateLogin();
		}
		return retTp;
	}
	
	/**
	 * Each key combines name and id: a tariff named Basic with id 7 becomes "Basic (7)" mapped to
	 * 7. The id suffix keeps two tariffs with the same name from overwriting each other.
	 * LinkedHashMap keeps the order in which the server listed them.
	 */
	public static Map<String, Integer> getTPMap() throws UrfaException {
		Map<String, Integer> m = new LinkedHashMap<String, Integer>();
		if( Utils.isAdmin() ) {
			UrfaGetTariffsList ugtl = new UrfaGetTariffsList( UrfaManagerImpl.getInstance() );
			ugtl.call();
			for( int i = 0; i < ugtl.getTariffsCount(); i++ ) {
				m.put( ugtl.getName1()[i] + " (" + ugtl.getId1()[i] + ")", ugtl.getId1()[i]);
			}
		} else {
			UrfaDealerGetTariffsList udgtl = new UrfaDealerGetTariffsList( UrfaManagerImpl.getInstance() );
			udgtl.call();
			for( int i = 0; i < udgtl.getTariffsCount(); i++ ) {
				m.put( udgtl.getName1()[i] + " (" + udgtl.getId1()[i] + ")", udgtl.getId1()[i]);
			}
		}
		return m;
	}
	
	/**
	 * Built like getTPMap but from charge policies, with the same "name (id)" keys and listing
	 * order. The dealer response exposes its count and arrays under different getters
	 * (getPoliciesSize, getName, getPolicyId), which is why the two loops differ.
	 */
	public static Map<String, Integer> getPolicyMap() throws UrfaException {
		Map<String, Integer> m = new LinkedHashMap<String, Integer>();
		if( Utils.isAdmin() ) {
			UrfaGetChargePolicyList ugcpl = new UrfaGetChargePolicyList( UrfaManagerImpl.getInstance() );
			ugcpl.call();
			for( int i = 0; i < ugcpl.getPolicyCount(); i++ ) {
				m.put( ugcpl.getNameArray1()[i] + " (" + ugcpl.getPolicyIdArray1()[i] + ")", 
						ugcpl.getPolicyIdArray1()[i]);
			}
		} else {
			UrfaDealerGetChargePolicyList udgcpl = new UrfaDealerGetChargePolicyList( UrfaManagerImpl.getInstance() );
			udgcpl.call();
			for( int i = 0; i < udgcpl.getPoliciesSize(); i++ ) {
				m.put( udgcpl.getName()[i] + " (" + udgcpl.getPolicyId()[i] + ")", 
						udgcpl.getPolicyId()[i]);
			}			
		}
		return m;
	}
	
	/**
	 * Fetches the id list first and then requests each tariff separately, so N tariffs cost N+1
	 * round trips. Administrators resolve each id through getTp and dealers through Resolve.getTP.
	 * An exception on any single tariff aborts the whole list, and no partial array is returned.
	 */
	public static TP[] getTPList() throws UrfaException {
		TP[] items = null;
		if( Utils.isAdmin() ) {
			UrfaGetTariffsList ugtl = new UrfaGetTariffsList( UrfaManagerImpl.getInstance() );
			ugtl.call();
			items = new TP[ ugtl.getTariffsCount() ];
			for( int i = 0; i < ugtl.getTariffsCount(); i++ ) {
				items[i] = TPFunctions.getTp( ugtl.getId1()[i] );	
			}
		} else {
			UrfaDealerGetTariffsList udgtl = new UrfaDealerGetTariffsList( UrfaManagerImpl.getInstance() );
			udgtl.call();
			items = new TP[ udgtl.getTariffsCount() ];
			for( int i = 0; i < udgtl.getTariffsCount(); i++ ) {
				items[i] = Resolve.getTP( udgtl.getId1()[i] );	
			}
		}
		return items;
	}
}
