/*
 * Fetches UTM5 services and service links over URFA and reshapes them for the UI. Each public
 * method checks Utils.isAdmin() and sends either an administrator request or a dealer request
 * through the shared UrfaManagerImpl instance. The results become UTMService or SLink objects, or
 * row maps keyed by column name. getServicesListForTable and getSLinksListForTable build on
 * getServicesList and getSLinksList, while deleteSlink and isLinkByDefault send their own
 * requests. Every request object is used in the same order: create it, set its parameters, call(),
 * then read the result getters.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetAllServicesForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetDialupService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetHotspotService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIptrafficService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIptvService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetOnceService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTariffServicesForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTelephonyService;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteSlink;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteSlinkRadiusSession;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAllServicesForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptvService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTpsForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetVodService;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.SLink;
import biz.evtaro.projects.utmadmin.functions.objects.UTMService;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.types.ServiceType;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Class contains functions that process UTM5 services
 */
public class ServiceFunctions {
	/**
	 * Method return list of services
	 * 
	 * @param service_type
	 * @return Services list
	 * @throws UrfaException
	 */
	public static UTMService[] getServicesList(int service_type)
			throws UrfaException {
		// Both branches read the same six parallel arrays, using one index i across all of them.
		// The count getter sizes the result and bounds the loop, so each array must hold at least
		// that many entries. An empty list gives a zero-length array rather than null, and an
		// UrfaException from call() reaches the caller.
		UTMService[] services = null;
		if (Utils.isAdmin()) {
			/*
			 * If current user is admin
			 */
			UrfaGetServicesList ugsl = new UrfaGetServicesList(
					UrfaManagerImpl.getInstance());
			ugsl.setWhichService(-1);
			ugsl.call();
			services = new UTMService[ugsl.getServicesCount()];
			for (int i = 0; i < ugsl.getServicesCount(); i++) {
				services[i] = new UTMService();
				services[i].setServiceComment(ugsl.getServiceCommentArray1()[i]);
				services[i].setServiceId(ugsl.getServiceIdArray1()[i]);
				services[i].setServiceName(ugsl.getServiceNameArray1()[i]);
				services[i].setServiceStatus(ugsl.getServiceStatusArray1()[i]);
				services[i].setServiceType(ugsl.getServiceTypeArray1()[i]);
				services[i].setTariffName(ugsl.getTariffNameArray1()[i]);
			}
		} else {
			/*
			 * If current user is dealer
			 */
			UrfaDealerGetServicesList ugsl = new UrfaDealerGetServicesList(
					UrfaManagerImpl.getInstance());
			ugsl.setServiceType(service_type);
			ugsl.call();
			services = new UTMService[ugsl.getServicesCount()];
			for (int i = 0; i < ugsl.getServicesCount(); i++) {
				services[i] = new UTMService();
				services[i]
						.setServiceComment(ugsl.getServiceCommentArray1()[i]);
				services[i].setServiceId(ugsl.getServiceIdArray1()[i]);
				services[i].setServiceName(ugsl.getServiceNameArray1()[i]);
				services[i]
						.setServiceStatus(ugsl.getServiceStatusArray1()[i]);
				services[i].setServiceType(ugsl.getServiceTypeArray1()[i]);
				services[i].setTariffName(ugsl.getTariffNameArray1()[i]);
			}
		}
		return services;
	}
	
	/**
	 * Method return list of connected services for current account
	 * @param aid
	 * @return {@link SLink} array
	 * @throws UrfaException
	 */
	
	public static SLink[] getSLinksList( int aid ) throws UrfaException {
		// Builds one SLink per service link of account aid. The slink id count sizes the array,
		// and each field comes from the same index of its parallel response array. An
		// UrfaException from call() propagates, so the method either returns a full array or
		// throws.
		SLink[] slinks = null;
		if( Utils.isAdmin() ) {
			UrfaGetAllServicesForUser ugaswu = 
				new UrfaGetAllServicesForUser( UrfaManagerImpl.getInstance() );
			ugaswu.setAccountId( aid );
			ugaswu.call();
			slinks = new SLink[ ugaswu.getSlinkIdCount() ];
			for( int i = 0; i < ugaswu.getSlinkIdCount(); i++ ) {
				slinks[i] = new SLink();
				slinks[i].setDiscountPeriodId( ugaswu.getDiscountPeriodIdArray1()[i] );
				slinks[i].setServiceCost( ugaswu.getServiceCostArray1()[i] );
				slinks[i].setServiceId( ugaswu.getServiceIdArray1()[i] );
				slinks[i].setServiceName( ugaswu.getServiceNameArray1()[i] );
				slinks[i].setServiceType( ugaswu.getServiceTypeArray1()[i] );
				slinks[i].setSlinkId( ugaswu.getSlinkIdArray1()[i] );
				slinks[i].setTariffName( ugaswu.getTariffNameArray1()[i] );
			}
		} else {
			// The dealer request takes the same account id and exposes the same getters, so its
			// copy loop matches the admin one field for field.
			UrfaDealerGetAllServicesForUser ugaswu = 
				new UrfaDealerGetAllServicesForUser( UrfaManagerImpl.getInstance() );
			ugaswu.setAccountId( aid );
			ugaswu.call();
			slinks = new SLink[ ugaswu.getSlinkIdCount() ];
			for( int i = 0; i < ugaswu.getSlinkIdCount(); i++ ) {
				slinks[i] = new SLink();
				slinks[i].setDiscountPeriodId( ugaswu.getDiscountPeriodIdArray1()[i] );
				slinks[i].setServiceCost( ugaswu.getServiceCostArray1()[i] );
				slinks[i].setServiceId( ugaswu.getServiceIdArray1()[i] );
				slinks[i].setServiceName( ugaswu.getServiceNameArray1()[i] );
				slinks[i].setServiceType( ugaswu.getServiceTypeArray1()[i] );
				slinks[i].setSlinkId( ugaswu.getSlinkIdArray1()[i] );
				slinks[i].setTariffName( ugaswu.getTariffNameArray1()[i] );
			}
		}
		return slinks;
	}
	
	/**
	 * Method convert slinks list to Vector<Map<String, Object>>
	 * @param aid
	 * @return Vector<Map<String, Object>>
	 * @throws UrfaException
	 */
	
	public static Vector<Map<String, Object> > getSLinksListForTable( int aid ) throws UrfaException {
		// Each row uses the column keys the table reads. service_type holds the display name from
		// ServiceType.getName, while service_type_id keeps the raw code so callers can test the
		// type without parsing text. Exceptions from getSLinksList are not caught here.
		Vector<Map<String, Object> > v = new Vector<Map<String, Object> >();
		SLink[] slinks = ServiceFunctions.getSLinksList(aid);
		for( int i = 0; i < slinks.length; i++ ) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put( "service_id", slinks[i].getServiceId() );
			m.put( "service_name", slinks[i].getServiceName() );
			m.put( "service_type", ServiceType.getName( slinks[i].getServiceType() ) );
			m.put( "service_type_id", slinks[i].getServiceType() );
			// service type codes: 1, 2, 4 are non-radius, 3, 5, 6 are radius
			switch(slinks[i].getServiceType()) {
				case 1:
				case 2:
				case 4:
					m.put( "radius", 0 );
				break;
				case 3:
				case 5:
				case 6:
					m.put( "radius", 1 );
				break;
			}
			// basic_price is filled from the service cost and accounting_period_id from the
			// discount period id, so those column names differ from the SLink field names.
			m.put( "in_tariff_plan", slinks[i].getTariffName() );
			m.put( "basic_price", slinks[i].getServiceCost() );
			m.put( "slink_id", slinks[i].getSlinkId() );
			m.put( "accounting_period_id", slinks[i].getDiscountPeriodId() );
			v.add(m);
		}
		return v;
	}
	
	/**
	 * Method converts services list to Vector<Map<String, Object>>
	 * @param service_type
	 * @return Vector<Map<String, Object>>
	 */
	
	public static Vector<Map<String, Object> > getServicesListForTable( int service_type ) {
		// Rows are kept only for services whose status is 0. For example, three services with
		// statuses 0, 1 and 0 yield two rows. If getServicesList throws, the trace is printed and
		// the empty vector is returned instead of an exception.
		Vector<Map<String, Object> > v = new Vector<Map<String, Object> >();
		try {
			UTMService[] services = getServicesList(service_type);
			for( int i = 0; i < services.length; i++ ) {
				if(services[i].getServiceStatus()==0){
					Map<String, Object> m = new HashMap<String, Object>();
					m.put( "service_id", services[i].getServiceId() );
					m.put( "service_name", services[i].getServiceName());
					m.put( "service_type", ServiceType.getName( services[i].getServiceType() ) );
					m.put( "comment", services[i].getServiceComment() );
					m.put( "tariff_name", services[i].getTariffName() );
					v.add(m);
				}
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
		return v;
	}
	
	/**
	 * Method deletes service link
	 * @param slink_id
	 * @param service_name
	 */
	
	public static void deleteSlink( Integer slink_id, String service_name ) {
		// For administrators, a service named exactly "IP traffic" first has its RADIUS session
		// link removed. Any failure there is swallowed so the link deletion below still runs.
		// service_name is the receiver of equals, so it must not be null on this path.
		if( Utils.isAdmin() ) {
			if(service_name.equals("IP traffic")){
				UrfaDeleteSlinkRadiusSession del_slink = new UrfaDeleteSlinkRadiusSession( UrfaManagerImpl.getInstance() );
				del_slink.setSlinkId(slink_id);
				try {
					del_slink.call();
				} catch (UrfaException e) {
				}
			}
			// The link itself is deleted whatever the service name. An URFA error is shown in a
			// modal Swing error dialog with no parent window instead of being thrown, so the
			// caller cannot tell success from failure.
			UrfaDeleteSlink del_slink = new UrfaDeleteSlink( UrfaManagerImpl.getInstance() );
			del_slink.setSlinkId(slink_id);
			try {
				del_slink.call();
			} catch (UrfaException e) {
				JOptionPane.showMessageDialog(null, "Error deleting slink " +
						"SlinkID = " + slink_id + ": \n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// Dealers use a single delete request with no separate RADIUS session step, and errors
			// are reported through the same dialog.
			UrfaDealerDeleteServiceLink del_slink = 
				new UrfaDealerDeleteServiceLink( UrfaManagerImpl.getInstance() );
			del_slink.setSlinkId(slink_id);
			try {
				del_slink.call();
			} catch (UrfaException e) {
				JOptionPane.showMessageDialog(null, "Error deleting slink " +
						"SlinkID = " + slink_id + ": \n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * Method return services list for tplink
	 * @param uid
	 * @param aid
	 * @param tplink_id
	 * @return Vector<Map<String, Object>>
	 */
	public static Vector<Map<String, Object> > getTlinkServicesList(
			int uid, int aid, int tplink_id) {
		// Lists the services of tariff link tplink_id for user uid and account aid, keeping only
		// entries whose slink value is 0. On UrfaException the trace is printed and the vector is
		// returned as it stands, which is empty when call() itself fails.
		Vector<Map<String, Object> > v = new Vector<Map<String, Object> >();
		if( Utils.isAdmin() ) {
			UrfaGetTpsForUser ugtpfu = new UrfaGetTpsForUser( UrfaManagerImpl.getInstance() ); 
			ugtpfu.setUid(uid);
			ugtpfu.setAid(aid);
			ugtpfu.setTplink(tplink_id);
			try {
				ugtpfu.call();
				for( int i = 0; i < ugtpfu.getServiceSize(); i++ ) {
					if(ugtpfu.getSlink1()[i] == 0) {
						Map<String, Object> m = new HashMap<String, Object>();
						m.put( "service_id", ugtpfu.getSid1()[i] );
						m.put( "service_name", ugtpfu.getServiceName1()[i] );
						m.put( "service_type", ServiceType.getName( ugtpfu.getServiceType1()[i] ) );
						m.put( "comment", ugtpfu.getComment1()[i] );
						v.add(m);
					}
				}
			} catch (UrfaException e) {
				e.printStackTrace();
			}
		} else {
			UrfaDealerGetTariffServicesForUser ugtsfu = 
				new UrfaDealerGetTariffServicesForUser( UrfaManagerImpl.getInstance() );
			ugtsfu.setUserId(uid);
			ugtsfu.setAccountId(aid);
			ugtsfu.setTplinkId(tplink_id);
			try {
				ugtsfu.call();
				for( int i = 0; i < ugtsfu.getServicesArraySize(); i++ ) {
					// The dealer response adds an is-linked flag, and a row is kept only when both
					// that flag and the slink id are 0. For example, an entry with flag 0 but
					// slink id 12 is skipped.
					if( ugtsfu.getIsLinkedArray1()[i] == 0 ) {
						if( ugtsfu.getSlinkIdArray1()[i] == 0 ) {
							Map<String, Object> m = new HashMap<String, Object>();
							m.put("service_id", ugtsfu.getServiceIdArray1()[i]);
							m.put("service_name", ugtsfu.getServiceNameArray1()[i]);
							m.put("service_type", ServiceType.getName( ugtsfu.getServiceTypeArray1()[i] ) );
							m.put("comment", ugtsfu.getServiceCommentArray1()[i]);
							v.add(m);
						}
					}
				}
			} catch (UrfaException e) {
				e.printStackTrace();
			}
		}
		return v;
	}
	
	/**
	 * Method checks whether a service is linked by default;
	 * service type codes: 1 once, 2 periodic, 3 IP traffic, 4 hotspot,
	 * 5 dialup, 6 telephony, 8 IPTV, 9 VoD (admin only)
	 * @param service_id
	 * @param service_type
	 * @return true if the service is linked by default
	 */
	public static boolean isLinkByDefault( int service_id, int service_type ) {
		// Each branch picks the request class for the given type code, asks about service_id, and
		// maps a link-by-default value of exactly 1 to true. Any other value, an unlisted type
		// code or an UrfaException all give false, so false does not distinguish "not linked by
		// default" from "lookup failed".
		if( Utils.isAdmin() ) {
			try {
				if( service_type == ServiceType.st_once ) {
					// The first five admin requests take the id through setSid and the later ones
					// through setServiceId; both carry service_id.
					UrfaGetOnceServiceNew ugosn = new UrfaGetOnceServiceNew( UrfaManagerImpl.getInstance() );
					ugosn.setSid(service_id);
					ugosn.call();
					return ugosn.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_periodic ) {
					UrfaGetPeriodicServiceEx ugpsex = new UrfaGetPeriodicServiceEx( UrfaManagerImpl.getInstance() );
					ugpsex.setSid(service_id);
					ugpsex.call();
					return ugpsex.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_iptraffic ) {
					UrfaGetIptrafficServiceEx ugisex = new UrfaGetIptrafficServiceEx( UrfaManagerImpl.getInstance() );
					ugisex.setSid(service_id);
					ugisex.call();
					return ugisex.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_hotspot ) {
					UrfaGetHotspotServiceEx ugsex = new UrfaGetHotspotServiceEx( UrfaManagerImpl.getInstance() );
					ugsex.setSid(service_id);
					ugsex.call();
					return ugsex.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_dialup ) {
					UrfaGetDialupServiceEx ugdsex = new UrfaGetDialupServiceEx( UrfaManagerImpl.getInstance() );
					ugdsex.setSid(service_id);
					ugdsex.call();
					return ugdsex.getLinkByDefault()==1?true:false;
				} else if ( service_type == ServiceType.st_telephony ) {
					UrfaGetTelService ugts = new UrfaGetTelService( UrfaManagerImpl.getInstance() );
					ugts.setServiceId(service_id);
					ugts.call();
					return ugts.getLinkByDefault()==1?true:false;
				} else if ( service_type == ServiceType.st_iptv ) {
					UrfaGetIptvService ugis = new UrfaGetIptvService( UrfaManagerImpl.getInstance() );
					ugis.setServiceId(service_id);
					ugis.call();
					return ugis.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_vod ) {
					UrfaGetVodService ugvs = new UrfaGetVodService( UrfaManagerImpl.getInstance() );
					ugvs.setServiceId(service_id);
					ugvs.call();
					return ugvs.getLinkByDefault()==1?true:false;
				} else {
					return false;
				}
			} catch( UrfaException e ) {
				return false;
			}
		} else {
			// Every dealer lookup passes the id through setServiceId. There is no VoD branch in
			// this chain, so st_vod reaches the final else and returns false.
			try {
				if( service_type == ServiceType.st_once ) {
					UrfaDealerGetOnceService udgos = new UrfaDealerGetOnceService( UrfaManagerImpl.getInstance() );
					udgos.setServiceId(service_id);
					udgos.call();
					return udgos.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_periodic ) {
					UrfaDealerGetPeriodicService udgps = new UrfaDealerGetPeriodicService( UrfaManagerImpl.getInstance() );
					udgps.setServiceId(service_id);
					udgps.call();
					return udgps.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_iptraffic ) {
					UrfaDealerGetIptrafficService udgis = new UrfaDealerGetIptrafficService( UrfaManagerImpl.getInstance() );
					udgis.setServiceId(service_id);
					udgis.call();
					return udgis.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_hotspot ) {
					UrfaDealerGetHotspotService udghs = new UrfaDealerGetHotspotService( UrfaManagerImpl.getInstance() );
					udghs.setServiceId(service_id);
					udghs.call();
					return udghs.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_dialup ) {
					UrfaDealerGetDialupService udgds = new UrfaDealerGetDialupService( UrfaManagerImpl.getInstance() );
					udgds.setServiceId(service_id);
					udgds.call();
					return udgds.getLinkByDefault()==1?true:false;
				} else if ( service_type == ServiceType.st_telephony ) {
					UrfaDealerGetTelephonyService udgt = new UrfaDealerGetTelephonyService( UrfaManagerImpl.getInstance() );
					udgt.setServiceId(service_id);
					udgt.call();
					return udgt.getLinkByDefault()==1?true:false;
				} else if( service_type == ServiceType.st_iptv ) {
					UrfaDealerGetIptvService udgis = new UrfaDealerGetIptvService( UrfaManagerImpl.getInstance() );
					udgis.setServiceId(service_id);
					udgis.call();
					return udgis.getLinkByDefault()==1?true:false;
				} else {
					return false;
				}
			} catch( UrfaException e ) {
				return false;
			}
		}
	}
}
