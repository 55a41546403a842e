/*
 * Converts the service-link objects for periodic, IP, one-time, hotspot, dialup and telephony
 * services into URFA function calls, and converts the replies back, so that links can be added,
 * edited and read. Each static method checks Utils.isAdmin() and takes one of two paths. The admin
 * path uses a function specific to that link type. The dealer path uses the generic dealer add or
 * edit call, which carries a service type, or a dealer-specific get call. Both paths create a new
 * function object on UrfaManagerImpl.getInstance(), copy the inputs into it, run call(), and only
 * then read outputs such as the slink id. Flags are packed into integers and DHCP options are
 * flattened into parallel arrays on the way out; the get methods unpack them the reverse way.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDialupSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddHotspotSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIpSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddOnceSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddPeriodicSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddServiceToUserInt;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTelServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddServiceToUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerEditServiceForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetDialupServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetHotspotServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIptrafficServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetOnceServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTelephonyServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDialupSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditHotspotSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIpSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditOnceSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditPeriodicSlinkEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTelServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelServiceLink;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.DialupSL;
import biz.evtaro.projects.utmadmin.functions.objects.HotspotSL;
import biz.evtaro.projects.utmadmin.functions.objects.IPSL;
import biz.evtaro.projects.utmadmin.functions.objects.OnceSL;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;
import biz.evtaro.projects.utmadmin.functions.objects.Tel;
import biz.evtaro.projects.utmadmin.functions.objects.TelSL;
import biz.evtaro.utmutils.control.Utils;

import java.net.InetAddress;

/**
 * Holds only static methods and keeps no state of its own. Each method builds and discards its own
 * function object, so the methods can be called in any order and do not depend on one another.
 * Failures from the server arrive as the UrfaException thrown by call(). The telephony add and
 * edit methods also throw it themselves for certain reply ids.
 */
public class SLFunctions {
	/**
	 * Creates a periodic service link and returns the slink id the server reports after call().
	 * Both branches encode unabon and recalc type the same way. The dealer branch also sends the
	 * return type and service type taken from the PeriodicSL object, which the admin function does
	 * not receive.
	 */
	public static int addPeriodicSL(PeriodicSL sl) throws UrfaException {
		int slinkId;
		if(Utils.isAdmin()){
			UrfaAddPeriodicSlinkEx urfa = new UrfaAddPeriodicSlinkEx(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setExpireDate(sl.getExpireDate());
			urfa.setServiceId(sl.getServiceId());
			urfa.setStartDate(sl.getStartDate());
			urfa.setPolicyId(sl.getPolicyId());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			// bit 0: unabon flag, bits 8-15: recalculation type
			urfa.setUnabon((sl.isUnabon()?1:0)|((sl.getRecalcType()&0xff)<<8));
			urfa.setCostCoef(sl.getCostCoef());
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			// Every setter has to run before call(), because call() sends what has been set.
			// getSlinkId() is read afterwards because it holds the server's reply and not the
			// value from the object.
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
		else{
			// The variable is typed as the interface UrfaAddServiceToUserInt while the object is
			// the dealer implementation; only interface methods are used on it below.
			UrfaAddServiceToUserInt urfa = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setExpireDate(sl.getExpireDate());
			urfa.setReturnType(sl.getReturnType());
			urfa.setServiceId(sl.getServiceId());
			urfa.setServiceType(sl.getServiceType());
			urfa.setStartDate(sl.getStartDate());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			// This is the same packing as the admin branch, written in steps. For example, unabon
			// true and recalc type 3 give (3 & 0xff) << 8 = 768, then 768 | 1 = 769. A recalc type
			// of 259 also yields 768, because the mask keeps only its low byte.
			int unabon = (sl.isUnabon())?1:0;
			int recalc_type = sl.getRecalcType();
			recalc_type=recalc_type&0xff;
			recalc_type=recalc_type<<8;
			urfa.setUnabon(recalc_type|unabon);
			urfa.setCostCoef(sl.getCostCoef());
			urfa.setPolicyId(sl.getPolicyId());
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
		return slinkId;
	}
	
	/**
	 * Creates an IP-traffic service link and returns the slink id from the reply. Both branches
	 * send the same data: the dates and policy, the packed unabon and unprepay values, the
	 * per-entry address arrays, the flattened DHCP options, the firewall and VPN flags, and the
	 * custom fields. The admin branch uses the dedicated IP function; the dealer branch uses the
	 * generic dealer add with service type 3.
	 */
	public static int addIPSL(IPSL ipsl) throws UrfaException {
		int slinkId;
		if(Utils.isAdmin()){
			UrfaAddIpSlinkEx urfa = new UrfaAddIpSlinkEx(UrfaManagerImpl.getInstance());
			urfa.setAccountId(ipsl.getAccountId());
			urfa.setDiscountPeriodId(ipsl.getDiscountPeriodId());
			urfa.setExpireDate(ipsl.getExpireDate());
			urfa.setPolicyId(ipsl.getPolicyId());
			urfa.setServiceId(ipsl.getServiceId());
			urfa.setStartDate(ipsl.getStartDate());
			urfa.setUserId(ipsl.getUserId());
			urfa.setTariffLinkId(ipsl.getTariffLinkId());
			
			// unabon gets the same low-bit and shifted-recalc packing as in addPeriodicSL.
			// unprepaid starts as 0 or 1 and can gain bit 8 below.
			int unabon = (ipsl.isUnabon())?1:0;
			int unprepaid = (ipsl.isUnprepay())?1:0;
			int recalc_type = ipsl.getRecalcType();
			recalc_type=recalc_type&0xff;
			recalc_type=recalc_type<<8;
		
			// traffic recalculation is passed in bit 8 of the unprepay value
			if(ipsl.getRecalcTraffic()==true)
				unprepaid = unprepaid | (1 << 8);
			
			// Worked example: unprepay on with traffic recalculation on sends 1 | 256 = 257, and
			// unprepay off with it on sends 256. With unabon off and recalc type 2, the unabon
			// value is 2 << 8 = 512.
			urfa.setUnabon(recalc_type|unabon);
			urfa.setUnprepay(unprepaid);

			urfa.setCostCoef(ipsl.getCostCoef());
			
			// The IP group ids and the per-entry arrays that follow are passed through unchanged.
			// Only the DHCP block and the flag arrays below are converted.
			urfa.setIpgroupsIds(ipsl.getIpgroupsIds());
			
			// The per-entry arrays (address, mask, MAC, login, allowed CID, password, pool name,
			// router) are sent side by side. The DHCP block below takes its entry count from
			// getIpAddress1().length, so that array decides how many entries get DHCP data.
			urfa.setIpAddress1(ipsl.getIpAddress1());
			
			urfa.setMask1(ipsl.getMask1());
			
			urfa.setMac1(ipsl.getMac1());
			
			urfa.setIptrafficLogin1(ipsl.getIptrafficLogin1());
			
			urfa.setIptrafficAllowedCid1(ipsl.getIptrafficAllowedCid1());
			
			urfa.setIptrafficPassword1(ipsl.getIptrafficPassword1());
			
			urfa.setPoolName1(ipsl.getPoolName1());
			
			urfa.setRouterId1(ipsl.getRouterId1());
			
			urfa.setSwitchId1(ipsl.getSwitchId());
			
			urfa.setPortId1(ipsl.getPortId());
			
			urfa.setVlanId1(ipsl.getVlanId());
			
			urfa.setPoolId1(ipsl.getPoolId());
			
			urfa.setHouseId(ipsl.getHouseId());
			
			urfa.setHouseComment(ipsl.getHouseComment());
			
			urfa.setComment(ipsl.getComment());
			
			// The nested DHCP data is flattened into parallel arrays indexed first by IP entry i
			// and then by option j. dhcp_options_size must have at least getIpAddress1().length
			// elements; otherwise dhcp_options_size[i] throws ArrayIndexOutOfBoundsException.
			// getDhcpOptionsIds, getDhcpOptionsDataTypes and getDhcpOptions must have rows at
			// every index whose size is nonzero.
			int [] dhcp_options_size = ipsl.getDhcpOptionsSize();
			int [] dhcp_option_owner_id1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_option_owner_type1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_options_size1 = new int[ipsl.getIpAddress1().length];
			int [][] dhcp_option_id2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_data_type2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_attr_data_int2 = new int[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_string2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][] dhcp_attr_data_ip2 = new InetAddress[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_hexbin2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][][] dhcp_attr_data_ip_array37 = new InetAddress[ipsl.getIpAddress1().length][][];
			int [][] dhcp_attr_data_ip_array_size2 = new int[ipsl.getIpAddress1().length][];
			for(int i=0; i<ipsl.getIpAddress1().length; i++){
				// Each entry's options are owned by ipsl.getSlinkId() with owner type 0. The id is
				// read from the object before the call, so it is whatever value the caller stored,
				// not the id this call returns.
				dhcp_option_owner_id1[i] = ipsl.getSlinkId();
				dhcp_option_owner_type1[i] = 0;
				dhcp_options_size1[i] = dhcp_options_size[i];
				// An entry with size 0 leaves its row null in all eight two-dimensional arrays,
				// and those null rows are passed to the setters. For a nonzero size, the inner
				// lengths come from option_data.length and not from the size value, so the count
				// reported in dhcp_options_size1 and the number of options sent only agree if the
				// object keeps them equal.
				if(dhcp_options_size1[i]!=0){
					int [] option_ids = ipsl.getDhcpOptionsIds()[i];
					int [] option_data_type = ipsl.getDhcpOptionsDataTypes()[i];
					Object [] option_data = ipsl.getDhcpOptions()[i];
					// option_ids and option_data_type are read at every j below
					// option_data.length, so each must be at least that long, or the loop throws
					// ArrayIndexOutOfBoundsException.
					dhcp_option_id2[i] = new int[option_data.length]; 
					dhcp_data_type2[i] = new int[option_data.length]; 
					dhcp_attr_data_int2[i] = new int[option_data.length];
					dhcp_attr_data_string2[i] = new String[option_data.length]; 
					dhcp_attr_data_ip2[i] = new InetAddress[option_data.length];
					dhcp_attr_data_hexbin2[i] = new String[option_data.length];
					dhcp_attr_data_ip_array37[i] = new InetAddress[option_data.length][];
					dhcp_attr_data_ip_array_size2[i] = new int[option_data.length];
					for(int j=0; j<option_data.length; j++){
						dhcp_option_id2[i][j] = option_ids[j];
						dhcp_data_type2[i][j] = option_data_type[j];
						// The type code decides which parallel array receives the value: 1 is an
						// Integer unboxed into int, 2 a String, 3 an InetAddress, 4 a hex-binary
						// String and 5 an InetAddress array. Other slots at j keep 0 or null.
						// Example: options [type 1 value 42, type 3 address A] give int2[i] = {42,
						// 0} and ip2[i] = {null, A}. A code outside 1–5 sends only the id and the
						// type. A value whose class does not match its code throws
						// ClassCastException, and a null type-1 value throws NullPointerException.
						if(dhcp_data_type2[i][j]==1)
							dhcp_attr_data_int2[i][j] = (Integer)option_data[j];
						if(dhcp_data_type2[i][j]==2)
							dhcp_attr_data_string2[i][j] = (String)option_data[j];
						if(dhcp_data_type2[i][j]==3)
							dhcp_attr_data_ip2[i][j] = (InetAddress)option_data[j];
						if(dhcp_data_type2[i][j]==4)
							dhcp_attr_data_hexbin2[i][j] = (String)option_data[j];
						// A type-5 value also records its length in a separate size array, so the
						// receiver knows how many addresses each slot holds. A null array throws
						// NullPointerException at ip_array.length.
						if(dhcp_data_type2[i][j]==5){
							InetAddress [] ip_array;
							ip_array = (InetAddress [])option_data[j];
							dhcp_attr_data_ip_array_size2[i][j] = ip_array.length;
							dhcp_attr_data_ip_array37[i][j] = ip_array;
						}
					}
				}
			}
			// All eleven DHCP arrays share the outer length getIpAddress1().length and are handed
			// over together, so index i refers to the same entry in each.
			urfa.setDhcpOptionOwnerId1(dhcp_option_owner_id1);
			urfa.setDhcpOptionOwnerType1(dhcp_option_owner_type1);
			urfa.setDhcpOptionsSize1(dhcp_options_size1);
			urfa.setDhcpOptionId2(dhcp_option_id2);
			urfa.setDhcpDataType2(dhcp_data_type2);
			urfa.setDhcpAttrDataInt2(dhcp_attr_data_int2);
			urfa.setDhcpAttrDataString2(dhcp_attr_data_string2);
			urfa.setDhcpAttrDataIp2(dhcp_attr_data_ip2);
			urfa.setDhcpAttrDataHexBin2(dhcp_attr_data_hexbin2);
			urfa.setDhcpAttrDataIpArraySize2(dhcp_attr_data_ip_array_size2);
			urfa.setDhcpAttrDataIpArray3(dhcp_attr_data_ip_array37);
			
			urfa.setInCustomSize(ipsl.getCustomSize());
			urfa.setInCustomValues(ipsl.getCustomValues());
			urfa.setInCustomIds(ipsl.getCustomIds());

			// Each boolean becomes 1 or 0. The loop runs over getIpNotVpn1().length and reads
			// getDontUseFw1() at the same index, so the firewall array must be at least as long.
			// If the firewall array is longer, its extra elements are sent as 0.
			int [] dontuse = new int[ipsl.getIpNotVpn1().length];
			int [] usevpn = new int[ipsl.getDontUseFw1().length];
			for(int i=0; i<ipsl.getIpNotVpn1().length;i++){
				dontuse[i] = (ipsl.getIpNotVpn1()[i]) ? 1:0;
				usevpn[i] = (ipsl.getDontUseFw1()[i]) ? 1:0;
			}
			urfa.setIpNotVpn1(dontuse); 
			urfa.setDontUseFw1(usevpn);
			urfa.setRouterId1(ipsl.getRouterId1());
			urfa.setTclassId1(ipsl.getTclassId1());
			urfa.setQuota1(ipsl.getQuota1());
			
			// getSlinkId() is read after call() and returned; this method does not check it for
			// error values.
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
		else{ //dealer
			// The dealer add carries the service type 3 fixed in code, whereas the other dealer
			// adds read the service type from the object.
			UrfaDealerAddServiceToUser urfa = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
			urfa.setServiceType(3);
			urfa.setAccountId(ipsl.getAccountId());
			urfa.setDiscountPeriodId(ipsl.getDiscountPeriodId());
			urfa.setExpireDate(ipsl.getExpireDate());
			urfa.setPolicyId(ipsl.getPolicyId());
			urfa.setServiceId(ipsl.getServiceId());
			urfa.setStartDate(ipsl.getStartDate());
			urfa.setUserId(ipsl.getUserId());
			urfa.setTariffLinkId(ipsl.getTariffLinkId());
			
			// Same unabon and unprepay packing as the admin branch, including bit 8 for traffic
			// recalculation. For example, both unprepay flags on give 257.
			int unabon = (ipsl.isUnabon())?1:0;
			int unprepaid = (ipsl.isUnprepay())?1:0;
			int recalc_type = ipsl.getRecalcType();
			recalc_type=recalc_type&0xff;
			recalc_type=recalc_type<<8;
		
			if(ipsl.getRecalcTraffic()==true)
				unprepaid = unprepaid | (1 << 8);
			
			urfa.setUnabon(recalc_type|unabon);
			urfa.setUnprepay(unprepaid);

			urfa.setCostCoef(ipsl.getCostCoef());
			
			urfa.setIpgroupsIds(ipsl.getIpgroupsIds());
			
			urfa.setIpAddress1(ipsl.getIpAddress1());
			
			urfa.setMask1(ipsl.getMask1());
			
			urfa.setMac1(ipsl.getMac1());
			
			urfa.setIptrafficLogin1(ipsl.getIptrafficLogin1());
			
			urfa.setIptrafficAllowedCid1(ipsl.getIptrafficAllowedCid1());
			
			urfa.setIptrafficPassword1(ipsl.getIptrafficPassword1());
			
			urfa.setPoolName1(ipsl.getPoolName1());
			
			urfa.setRouterId1(ipsl.getRouterId1());
			
			urfa.setSwitchId1(ipsl.getSwitchId());
			
			urfa.setPortId1(ipsl.getPortId());
			
			urfa.setVlanId1(ipsl.getVlanId());
			
			urfa.setPoolId1(ipsl.getPoolId());
			
			urfa.setHouseId(ipsl.getHouseId());
			
			urfa.setHouseComment(ipsl.getHouseComment());
			
			urfa.setComment(ipsl.getComment());
			// Same DHCP flattening as the admin branch, with the same preconditions: enough size
			// entries for every IP address, matching option rows, and values whose classes match
			// their type codes.
			int [] dhcp_options_size = ipsl.getDhcpOptionsSize();
			int [] dhcp_option_owner_id1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_option_owner_type1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_options_size1 = new int[ipsl.getIpAddress1().length];
			int [][] dhcp_option_id2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_data_type2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_attr_data_int2 = new int[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_string2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][] dhcp_attr_data_ip2 = new InetAddress[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_hexbin2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][][] dhcp_attr_data_ip_array37 = new InetAddress[ipsl.getIpAddress1().length][][];
			int [][] dhcp_attr_data_ip_array_size2 = new int[ipsl.getIpAddress1().length][];
			for(int i=0; i<ipsl.getIpAddress1().length; i++){
				dhcp_option_owner_id1[i] = ipsl.getSlinkId();
				dhcp_option_owner_type1[i] = 0;
				dhcp_options_size1[i] = dhcp_options_size[i];
				if(dhcp_options_size1[i]!=0){
					int [] option_ids = ipsl.getDhcpOptionsIds()[i];
					int [] option_data_type = ipsl.getDhcpOptionsDataTypes()[i];
					Object [] option_data = ipsl.getDhcpOptions()[i];
					dhcp_option_id2[i] = new int[option_data.length]; 
					dhcp_data_type2[i] = new int[option_data.length]; 
					dhcp_attr_data_int2[i] = new int[option_data.length];
					dhcp_attr_data_string2[i] = new String[option_data.length]; 
					dhcp_attr_data_ip2[i] = new InetAddress[option_data.length];
					dhcp_attr_data_hexbin2[i] = new String[option_data.length];
					dhcp_attr_data_ip_array37[i] = new InetAddress[option_data.length][];
					dhcp_attr_data_ip_array_size2[i] = new int[option_data.length];
					for(int j=0; j<option_data.length; j++){
						dhcp_option_id2[i][j] = option_ids[j];
						dhcp_data_type2[i][j] = option_data_type[j];
						if(dhcp_data_type2[i][j]==1)
							dhcp_attr_data_int2[i][j] = (Integer)option_data[j];
						if(dhcp_data_type2[i][j]==2)
							dhcp_attr_data_string2[i][j] = (String)option_data[j];
						if(dhcp_data_type2[i][j]==3)
							dhcp_attr_data_ip2[i][j] = (InetAddress)option_data[j];
						if(dhcp_data_type2[i][j]==4)
							dhcp_attr_data_hexbin2[i][j] = (String)option_data[j];
						if(dhcp_data_type2[i][j]==5){
							InetAddress [] ip_array;
							ip_array = (InetAddress [])option_data[j];
							dhcp_attr_data_ip_array_size2[i][j] = ip_array.length;
							dhcp_attr_data_ip_array37[i][j] = ip_array;
						}
					}
				}
			}
			urfa.setDhcpOptionOwnerId1(dhcp_option_owner_id1);
			urfa.setDhcpOptionOwnerType1(dhcp_option_owner_type1);
			urfa.setDhcpOptionsSize1(dhcp_options_size1);
			urfa.setDhcpOptionId2(dhcp_option_id2);
			urfa.setDhcpDataType2(dhcp_data_type2);
			urfa.setDhcpAttrDataInt2(dhcp_attr_data_int2);
			urfa.setDhcpAttrDataString2(dhcp_attr_data_string2);
			urfa.setDhcpAttrDataIp2(dhcp_attr_data_ip2);
			urfa.setDhcpAttrDataHexBin2(dhcp_attr_data_hexbin2);
			urfa.setDhcpAttrDataIpArraySize2(dhcp_attr_data_ip_array_size2);
			urfa.setDhcpAttrDataIpArray3(dhcp_attr_data_ip_array37);
			
			// Same 1/0 flag conversion as the admin branch. The firewall array must be at least as
			// long as the not-VPN array.
			int [] dontuse = new int[ipsl.getIpNotVpn1().length];
			int [] usevpn = new int[ipsl.getDontUseFw1().length];
			for(int i=0; i<ipsl.getIpNotVpn1().length;i++){
				dontuse[i] = (ipsl.getIpNotVpn1()[i]) ? 1:0;
				usevpn[i] = (ipsl.getDontUseFw1()[i]) ? 1:0;
			}
			urfa.setIpNotVpn1(dontuse); 
			urfa.setDontUseFw1(usevpn);
			urfa.setRouterId1(ipsl.getRouterId1());
			urfa.setTclassId1(ipsl.getTclassId1());
			urfa.setInCustomSize(ipsl.getCustomSize());
			urfa.setInCustomValues(ipsl.getCustomValues());
			urfa.setInCustomIds(ipsl.getCustomIds());
			urfa.setQuota1(ipsl.getQuota1());
			
			// The slink id comes from the dealer function's reply and is returned without
			// checking.
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
		return slinkId;
	}
	
	/**
	 * Changes only the discount date and cost coefficient of the one-time link named by
	 * sl.getSlinkId(), then returns the slink id from the reply. The dealer branch sends service
	 * type 1, fixed in code.
	 */
	public static int editOnceSL(OnceSL sl) throws UrfaException {
		int slinkId;
		if(Utils.isAdmin()){
			UrfaEditOnceSlinkEx urfa= new UrfaEditOnceSlinkEx(UrfaManagerImpl.getInstance());
			urfa.setSlinkId(sl.getSlinkId());
			urfa.setDiscountDate(sl.getDiscountDate());
			urfa.setCostCoef(sl.getCostCoef());
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
			else{ //dealer
			UrfaDealerEditServiceForUser urfa= new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
			urfa.setServiceType(1);
			urfa.setSlinkId(sl.getSlinkId());
			urfa.setDiscountDate(sl.getDiscountDate());
			urfa.setCostCoef(sl.getCostCoef());
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
		return slinkId;
	}
	
	/**
	 * Creates a one-time service link from account, discount date, service, user, tariff link and
	 * cost coefficient only. No period, policy, unabon or house fields are sent. The dealer branch
	 * takes the service type from the object, and both branches return the slink id from the
	 * reply.
	 */
	public static int addOnceSL(OnceSL sl) throws UrfaException {
		int slinkId;
		if(Utils.isAdmin()){
			UrfaAddOnceSlinkEx urfa = new UrfaAddOnceSlinkEx(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountDate(sl.getDiscountDate());
			urfa.setServiceId(sl.getServiceId());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			urfa.setCostCoef(sl.getCostCoef());
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
		else{
			UrfaDealerAddServiceToUser urfa = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountDate(sl.getDiscountDate());
			urfa.setServiceId(sl.getServiceId());
			urfa.setServiceType(sl.getServiceType());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			urfa.setCostCoef(sl.getCostCoef());
			urfa.call();
			slinkId = urfa.getSlinkId();
		}
		return slinkId;
	}
	
	/**
	 * Creates a hotspot link with its login and password and the packed unabon value. Nothing is
	 * returned and the new slink id is not read, so a caller that needs it must fetch it some
	 * other way.
	 */
	public static void addHotspotSL(HotspotSL sl) throws UrfaException {
		if(Utils.isAdmin()){
			UrfaAddHotspotSlinkEx urfa = new UrfaAddHotspotSlinkEx(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setExpireDate(sl.getExpireDate());
			urfa.setServiceId(sl.getServiceId());
			urfa.setStartDate(sl.getStartDate());
			urfa.setPolicyId(sl.getPolicyId());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			urfa.setHotspotLogin(sl.getHotspotLogin());
			urfa.setHotspotPassword(sl.getHotspotPassword());
			// Example: unabon true with recalc type 1 sends (1 << 8) | 1 = 257.
			int unabon = (sl.isUnabon()?1:0);
			int recalc_type = sl.getRecalcType();
			recalc_type=recalc_type&0xff;
			recalc_type=recalc_type<<8;
			urfa.setUnabon(recalc_type|unabon);
			urfa.setCostCoef(sl.getCostCoef());
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			urfa.call();
		}
		else{
			// The dealer branch sends the same fields plus the service type from the object, and
			// packs unabon after the other setters; it still happens before call().
			UrfaDealerAddServiceToUser urfa= new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setExpireDate(sl.getExpireDate());
			urfa.setServiceId(sl.getServiceId());
			urfa.setServiceType(sl.getServiceType());
			urfa.setStartDate(sl.getStartDate());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			urfa.setHotspotLogin(sl.getHotspotLogin());
			urfa.setHotspotPassword(sl.getHotspotPassword());
			urfa.setCostCoef(sl.getCostCoef());
			urfa.setPolicyId(sl.getPolicyId());
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			int unabon = (sl.isUnabon()?1:0);
			int recalc_type = sl.getRecalcType();
			recalc_type=recalc_type&0xff;
			recalc_type=recalc_type<<8;
			urfa.setUnabon(recalc_type|unabon);
			urfa.call();
		}
	}
	
	/**
	 * Creates a dialup link with login, password, allowed CID and CSID, the packed unabon value
	 * and the callback code. It returns nothing, and the new slink id is not read.
	 */
	public static void addDialupSL(DialupSL sl) throws UrfaException {
		if(Utils.isAdmin()){
			UrfaAddDialupSlinkEx urfa = new UrfaAddDialupSlinkEx(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setExpireDate(sl.getExpireDate());
			urfa.setServiceId(sl.getServiceId());
			urfa.setStartDate(sl.getStartDate());
			urfa.setPolicyId(sl.getPolicyId());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			urfa.setDialupLogin(sl.getDialupLogin());
			urfa.setDialupPassword(sl.getDialupPassword());
			urfa.setDialupAllowedCid(sl.getDialupAllowedCid());
			urfa.setDialupAllowedCsid(sl.getDialupAllowedCsid());
			int unabon = (sl.isUnabon()?1:0);
			int recalc_type = sl.getRecalcType();
			recalc_type=recalc_type&0xff;
			recalc_type=recalc_type<<8;
			urfa.setUnabon(recalc_type|unabon);
			urfa.setCostCoef(sl.getCostCoef());
			urfa.setPolicyId(sl.getPolicyId());
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			// 1: callback allowed, 2: ringdown not allowed
			int callback_enabled = 0;
			if(sl.isCallbackIsAllowed())
				callback_enabled++;
			if(!sl.isRingdownIsAllowed())
				callback_enabled=callback_enabled+2;
			urfa.setCallbackEnabled(callback_enabled);
			urfa.call();
		}
		else{
			// The dealer branch sends the same dialup fields and the same unabon and callback
			// encoding, plus the service type from the object.
			UrfaDealerAddServiceToUser urfa= new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
			urfa.setAccountId(sl.getAccountId());
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setExpireDate(sl.getExpireDate());
			urfa.setServiceId(sl.getServiceId());
			urfa.setServiceType(sl.getServiceType());
			urfa.setStartDate(sl.getStartDate());
			urfa.setUserId(sl.getUserId());
			urfa.setTariffLinkId(sl.getTariffLinkId());
			urfa.setDialupLogin(sl.getDialupLogin());
			urfa.setDialupPassword(sl.getDialupPassword());
			urfa.setDialupAllowedCid(sl.getDialupAllowedCid());
			urfa.setDialupAllowedCsid(sl.getDialupAllowedCsid());
			urfa.setCostCoef(sl.getCostCoef());
			urfa.setPolicyId(sl.getPolicyId());
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			int unabon = (sl.isUnabon()?1:0);
			int recalc_type = sl.getRecalcType();
			recalc_type=recalc_type&0xff;
			recalc_type=recalc_type<<8;
			urfa.setUnabon(recalc_type|unabon);

			int callback_enabled = 0;
			if(sl.isCallbackIsAllowed())
				callback_enabled++;
			if(!sl.isRingdownIsAllowed())
				callback_enabled=callback_enabled+2;
			urfa.setCallbackEnabled(callback_enabled);
			urfa.call();
		}		
	}

	/**
	 * Creates a telephony link. The Tel array is unpacked into seven parallel string arrays before
	 * the branch, so both paths share them and index i always refers to the same phone. An empty
	 * Tel array gives zero-length arrays; a null one throws NullPointerException at .length.
	 */
	public static int addTelSL(TelSL sl) throws UrfaException {
		Tel [] myTels = sl.getTels();
		String [] login = new String[myTels.length];
		String [] number = new String[myTels.length];
		String [] incoming_trunk = new String[myTels.length];
		String [] outgoing_trunk = new String[myTels.length];
		String [] pbx_id = new String[myTels.length];
		String [] password = new String[myTels.length];
		String [] allowed_cid = new String[myTels.length];
		for(int i=0;i<myTels.length;i++){
			login[i] = myTels[i].getLogin();
			number[i] = myTels[i].getNumber();
			incoming_trunk[i] = myTels[i].getIncomingTrunk();
			outgoing_trunk[i] = myTels[i].getOutgoingTrunk();
			pbx_id[i] = myTels[i].getPbxId();
			password[i] = myTels[i].getPassword();
			allowed_cid[i] = myTels[i].getAllowedCID();
		}
		
		int slinkId;
		if(Utils.isAdmin()){
			UrfaAddTelServiceLink urfa = new UrfaAddTelServiceLink(UrfaManagerImpl.getInstance());
			urfa.setUserId(sl.getUserId());
			urfa.setAccountId(sl.getAccountId());
			urfa.setServiceId(sl.getServiceId());
			// The admin function names this field tplink id, but it receives the same tariff link
			// id that the other add methods send.
			urfa.setTplinkId(sl.getTariffLinkId());
			
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setStartDate(sl.getStartDate());
			urfa.setExpireDate(sl.getExpireDate());
			
			urfa.setPolicyId(sl.getPolicyId());
			
			// The recalc type is sent raw as the recalc fee, not masked and shifted as in the
			// unabon packing elsewhere. Recalc type 3 therefore sends 3, not 768.
			urfa.setRecalcFee(sl.getRecalcType());
			
			// The login count is the number of phones, and it matches the length of each of the
			// seven parallel arrays set below.
			urfa.setLoginCount(myTels.length);
			
			urfa.setLogin1(login);
			
			urfa.setNumber1(number);
			
			urfa.setIncomingTrunk1(incoming_trunk);

			urfa.setOutgoingTrunk1(outgoing_trunk);

			urfa.setPbxId1(pbx_id);

			urfa.setPassword1(password);

			urfa.setAllowedCid1(allowed_cid);
			
			urfa.setCostCoef(sl.getCostCoef());
			
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			
			urfa.call();	
			slinkId = urfa.getSlinkId();
			// The admin reply uses -1 and -2 as error markers, and both become an UrfaException
			// with a message. Any other value is returned as the new slink id, so in this branch a
			// caller never receives -1 or -2.
			if(slinkId == -1){
				throw new UrfaException("Unable to add service link");
			}
			else if(slinkId == -2){
				throw new UrfaException("Number login or number already used");
			}
		}
		else{ //dealer
			// The dealer branch sends the phone arrays through the dealer setters and sends no
			// login count. Its reply id is returned without the -1/-2 check of the admin branch.
			UrfaDealerAddServiceToUser urfa = new UrfaDealerAddServiceToUser(UrfaManagerImpl.getInstance());
			urfa.setUserId(sl.getUserId());
			urfa.setAccountId(sl.getAccountId());
			urfa.setServiceId(sl.getServiceId());
			urfa.setServiceType(sl.getServiceType());
			urfa.setTariffLinkId(sl.getTariffLinkId());

			urfa.setSlinkId(sl.getSlinkId());
			
			urfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			urfa.setStartDate(sl.getStartDate());
			urfa.setExpireDate(sl.getExpireDate());
			
			// The recalc type is again sent raw, as in the admin branch.
			urfa.setRecalcFee(sl.getRecalcType());
			
			urfa.setCostCoef(sl.getCostCoef());
			
			urfa.setPolicyId(sl.getPolicyId());
			
			urfa.setTelLogin1(login);
			
			urfa.setTelNumber1(number);
			
			urfa.setTelIncomingTrunk(incoming_trunk);

			urfa.setTelOutgoingTrunk(outgoing_trunk);

			urfa.setTelPbxId(pbx_id);

			urfa.setTelPassword1(password);

			urfa.setTelAllowedCid1(allowed_cid);
			
			urfa.setHouseId(sl.getHouseId());
			urfa.setHouseComment(sl.getHouseComment());
			urfa.setComment(sl.getComment());
			
			urfa.call();	
			slinkId = urfa.getSlinkId();
		}
		
		return slinkId;
	}
	
	/**
	 * Builds a new PeriodicSL from the reply. Unabon is set true only when the reply value equals
	 * exactly 1. Any other value maps to false, including a packed value such as 769 from the add
	 * methods. The returned object is filled in only from the fields copied below.
	 */
	public static PeriodicSL getPeriodicSL(int slinkId) throws UrfaException {
		PeriodicSL mySl;
		if(Utils.isAdmin()){
			UrfaGetPeriodicServiceLink myUrfa = new UrfaGetPeriodicServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl = new PeriodicSL();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			mySl.setExpireDate(myUrfa.getExpireDate());
			mySl.setPolicyId(myUrfa.getPolicyId());
			mySl.setCostCoef(myUrfa.getCostCoef());
			mySl.setUnabon(myUrfa.getIsUnabonPeriod()==1);
			mySl.setParentId(myUrfa.getParentId());
			mySl.setServiceId(slinkId);
			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setTariffId(myUrfa.getTariffId());
			mySl.setTariffLinkId(myUrfa.getTariffLinkId());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
		}
		else{
			// The dealer branch reads the same kinds of fields from the dealer get function,
			// including the service id from getSid().
			UrfaDealerGetPeriodicServiceLink myUrfa = new UrfaDealerGetPeriodicServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl = new PeriodicSL();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			mySl.setExpireDate(myUrfa.getExpireDate());
			mySl.setUnabon(myUrfa.getIsUnabonPeriod()==1);
			mySl.setParentId(myUrfa.getParentId());
			mySl.setServiceId(myUrfa.getSid());
			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setTariffId(myUrfa.getTariffId());
			mySl.setTariffLinkId(myUrfa.getTariffLinkId());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
			mySl.setPolicyId(myUrfa.getPolicyId());
			mySl.setCostCoef(myUrfa.getCostCoef());
		}
		return mySl;
	}
	
	/**
	 * Updates the dates, cost coefficient, policy, house and comment of the periodic link named by
	 * sl.getSlinkId(). Unabon, recalc type and discount period are not sent. The dealer branch
	 * also sends the service type from the object.
	 */
	public static void editPeriodicSL(PeriodicSL sl) throws UrfaException {
		if(Utils.isAdmin()){
			UrfaEditPeriodicSlinkEx myUrfa = new UrfaEditPeriodicSlinkEx(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setExpireDate(sl.getExpireDate());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());
			myUrfa.call();
		}
		else{
			UrfaDealerEditServiceForUser myUrfa = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
			myUrfa.setServiceType(sl.getServiceType());
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setExpireDate(sl.getExpireDate());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());
			myUrfa.call();
		}
	}
	
	/**
	 * Reads an IP-traffic link and converts the reply back into an IPSL. Integer flags become
	 * booleans that are true only for 1, the per-entry arrays are copied, and the flat DHCP arrays
	 * are regrouped into per-entry option rows. Both branches return a new IPSL filled in only
	 * from the reply.
	 */
	public static IPSL getIPSL(int slinkId) throws UrfaException {
		IPSL myIPSL;
		if(Utils.isAdmin()){
			myIPSL = new IPSL();
			UrfaGetIptrafficServiceLink myUrfa= new UrfaGetIptrafficServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			myIPSL.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			myIPSL.setExpireDate(myUrfa.getExpireDate());
			myIPSL.setParentId(myUrfa.getParentId());
			myIPSL.setServiceId(slinkId);
			myIPSL.setStartDate(myUrfa.getStartDate());
			myIPSL.setPolicyId(myUrfa.getPolicyId());
			myIPSL.setCostCoef(myUrfa.getCostCoef());
			myIPSL.setTariffId(myUrfa.getTariffId());
			myIPSL.setTariffLinkId(myUrfa.getTariffLinkId());
			myIPSL.setRouterId1(myUrfa.getRouterId1());
			myIPSL.setSwitchId(myUrfa.getSwitchId1());
			myIPSL.setPortId(myUrfa.getPortId1());
			myIPSL.setVlanId(myUrfa.getVlanId1());
			myIPSL.setPoolId(myUrfa.getPoolId1());
			myIPSL.setBandwidthIn(myUrfa.getBandwidthIn());
			myIPSL.setBandwidthOut(myUrfa.getBandwidthOut());
			// Unabon and unprepay are compared with 1 exactly. A reply of 257 (unprepay plus
			// traffic recalculation) would therefore read back as false.
			myIPSL.setUnabon(myUrfa.getUnabon()==1);
			myIPSL.setUnprepay(myUrfa.getUnprepay()==1);
			myIPSL.setHouseId(myUrfa.getHouseId());
			myIPSL.setHouseComment(myUrfa.getHouseComment());
			myIPSL.setComment(myUrfa.getComment());
			
			// The firewall, not-VPN and dynamic flags are true for the value 1. All three are read
			// at the same index, so the reply arrays must be equally
			// long.
			boolean [] dontuse = new boolean[myUrfa.getDontUseFw1().length];
			boolean [] notvpn = new boolean[myUrfa.getDontUseFw1().length];
			boolean [] dynamic = new boolean[myUrfa.getIsDynamic11().length];
			for(int i=0;i<myUrfa.getDontUseFw1().length;i++){
				dontuse[i] = (myUrfa.getDontUseFw1()[i]==1);
				notvpn[i] = (myUrfa.getIpNotVpn1()[i]==1);
				dynamic[i] = (myUrfa.getIsDynamic11()[i]==1);
			}
			myIPSL.setDontUseFw1(dontuse);
			myIPSL.setIpNotVpn1(notvpn);
			myIPSL.setIsDynamic1(dynamic);
			// The IP group ids and per-entry arrays come back unchanged from the reply; only the
			// flags and DHCP data are converted.
			myIPSL.setIpgroupsIds(myUrfa.getIpgroupsId1());
			myIPSL.setIpAddress1(myUrfa.getIpAddress1());
			myIPSL.setIptrafficAllowedCid1(myUrfa.getIptrafficAllowedCid1());
			myIPSL.setIptrafficLogin1(myUrfa.getIptrafficLogin1());
			myIPSL.setIptrafficPassword1(myUrfa.getIptrafficPassword1());
			myIPSL.setPoolName1(myUrfa.getPoolName1());
			myIPSL.setMac1(myUrfa.getMac1());
			myIPSL.setMask1(myUrfa.getMask1());
			myIPSL.setQuota1(myUrfa.getQuota1());
			myIPSL.setRouterId1(myUrfa.getRouterId1());
			myIPSL.setTclassId1(myUrfa.getTclassId1());
			// The outer DHCP arrays are sized by getIpgroupsId1().length, but the loop runs over
			// dhcp_options_size.length. A longer sizes array overflows, and a shorter one leaves
			// the trailing rows null. Each row gets exactly dhcp_options_size[i] slots. For
			// example, sizes {2, 0} give a two-slot row and then a zero-length row. Add and edit,
			// by contrast, leave zero-size rows null.
			int [] dhcp_options_size = myUrfa.getDhcpOptionsSize();
			Object [][] dhcp_options = new Object[myUrfa.getIpgroupsId1().length][];
			int [][] dhcp_data_types = new int [myUrfa.getIpgroupsId1().length][];
			int [][] dhcp_options_ids = new int [myUrfa.getIpgroupsId1().length][];
			for(int i=0;i<dhcp_options_size.length;i++){
				dhcp_options[i] = new Object[dhcp_options_size[i]];
				dhcp_data_types[i] = new int[dhcp_options_size[i]];
				dhcp_options_ids[i] = new int[dhcp_options_size[i]];
				for(int j=0;j<dhcp_options_size[i];j++){
					dhcp_options_ids[i][j] = myUrfa.getDhcpOptionsIds()[i][j];
					dhcp_data_types[i][j] = myUrfa.getDhcpDataTypes()[i][j];
					// The type codes are the same ones the encoding loops in addIPSL and editIPSL
					// use. For each option only the reply array matching its code is read. A code
					// outside 1–5 leaves the slot null.
					if(dhcp_data_types[i][j]==1)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataInt()[i][j]; 
					else if(dhcp_data_types[i][j]==3)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataIp()[i][j]; 
					else if(dhcp_data_types[i][j]==4)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataHexBin()[i][j]; 
					else if(dhcp_data_types[i][j]==2)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataString()[i][j];
					else if(dhcp_data_types[i][j]==5){
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataArrayIp()[i][j];
					}
				}
			}			
			// The sizes array is stored exactly as received, next to the rebuilt ids, types and
			// values, so each row's length equals its size entry.
			myIPSL.setDhcpOptionsSize(dhcp_options_size);
			myIPSL.setDhcpOptions(dhcp_options);
			myIPSL.setDhcpOptionsDataTypes(dhcp_data_types);
			myIPSL.setDhcpOptionsIds(dhcp_options_ids);
		}
		else{
			// The dealer branch performs the same conversion using the dealer get function. The
			// service id comes from getSid(), and the reply getters have slightly different names.
			myIPSL = new IPSL();
			UrfaDealerGetIptrafficServiceLink myUrfa= new UrfaDealerGetIptrafficServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			myIPSL.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			myIPSL.setExpireDate(myUrfa.getExpireDate());
			myIPSL.setParentId(myUrfa.getParentId());
			myIPSL.setServiceId(myUrfa.getSid());
			myIPSL.setStartDate(myUrfa.getStartDate());
			myIPSL.setTariffId(myUrfa.getTariffId());
			myIPSL.setTariffLinkId(myUrfa.getTariffLinkId());
			myIPSL.setUnabon(myUrfa.getUnabon()==1);
			myIPSL.setUnprepay(myUrfa.getUnprepay()==1);
			myIPSL.setHouseId(myUrfa.getHouseId());
			myIPSL.setHouseComment(myUrfa.getHouseComment());
			myIPSL.setComment(myUrfa.getComment());
			myIPSL.setBandwidthIn(myUrfa.getBandwidthIn());
			myIPSL.setBandwidthOut(myUrfa.getBandwidthOut());
			
			boolean [] dontuse = new boolean[myUrfa.getDontUseFw1().length];
			boolean [] notvpn = new boolean[myUrfa.getDontUseFw1().length];
			// All three flag arrays are sized by the firewall array here, so getIpNotVpn1() and
			// getIsDynamic1() must be at least that long.
			boolean [] dynamic = new boolean[myUrfa.getDontUseFw1().length];
			for(int i=0;i<myUrfa.getDontUseFw1().length;i++){
				dontuse[i] = (myUrfa.getDontUseFw1()[i]==1);
				notvpn[i] = (myUrfa.getIpNotVpn1()[i]==1);
				dynamic[i] = (myUrfa.getIsDynamic1()[i]==1);
			}
			myIPSL.setDontUseFw1(dontuse);
			myIPSL.setIpNotVpn1(notvpn);
			myIPSL.setIsDynamic1(dynamic);
			myIPSL.setIpgroupsIds(myUrfa.getIpgroupsId1());
			myIPSL.setIpAddress1(myUrfa.getIpAddress1());
			myIPSL.setIptrafficAllowedCid1(myUrfa.getIptrafficAllowedCid1());
			myIPSL.setIptrafficLogin1(myUrfa.getIptrafficLogin1());
			myIPSL.setIptrafficPassword1(myUrfa.getIptrafficPassword1());
			myIPSL.setPoolName1(myUrfa.getPoolName1());
			myIPSL.setMac1(myUrfa.getMac1());
			myIPSL.setMask1(myUrfa.getMask1());
			myIPSL.setQuota1(myUrfa.getQuota1());
			myIPSL.setRouterId1(myUrfa.getRouterId1());
			myIPSL.setSwitchId(myUrfa.getSwitchId1());
			myIPSL.setPortId(myUrfa.getPortId1());
			myIPSL.setVlanId(myUrfa.getVlanId1());
			myIPSL.setPoolId(myUrfa.getPoolId1());
			myIPSL.setTclassId1(myUrfa.getTclassId1());
			myIPSL.setCostCoef(myUrfa.getCostCoef());
			myIPSL.setPolicyId(myUrfa.getPolicyId());
			// Same DHCP regrouping as the admin branch, with the same dependence on
			// getIpgroupsId1() being at least as long as the sizes array.
			int [] dhcp_options_size = myUrfa.getDhcpOptionsSize();
			Object [][] dhcp_options = new Object[myUrfa.getIpgroupsId1().length][];
			int [][] dhcp_data_types = new int [myUrfa.getIpgroupsId1().length][];
			int [][] dhcp_options_ids = new int [myUrfa.getIpgroupsId1().length][];
			for(int i=0;i<dhcp_options_size.length;i++){
				dhcp_options[i] = new Object[dhcp_options_size[i]];
				dhcp_data_types[i] = new int[dhcp_options_size[i]];
				dhcp_options_ids[i] = new int[dhcp_options_size[i]];
				for(int j=0;j<dhcp_options_size[i];j++){
					dhcp_options_ids[i][j] = myUrfa.getDhcpOptionsIds()[i][j];
					dhcp_data_types[i][j] = myUrfa.getDhcpDataTypes()[i][j];
					if(dhcp_data_types[i][j]==1)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataInt()[i][j]; 
					else if(dhcp_data_types[i][j]==3)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataIp()[i][j]; 
					else if(dhcp_data_types[i][j]==4)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataHexBin()[i][j]; 
					else if(dhcp_data_types[i][j]==2)
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataString()[i][j];
					else if(dhcp_data_types[i][j]==5){
						dhcp_options[i][j]=myUrfa.getDhcpAttrDataArrayIp()[i][j];
					}
				}
			}			
			myIPSL.setDhcpOptionsSize(dhcp_options_size);
			myIPSL.setDhcpOptions(dhcp_options);
			myIPSL.setDhcpOptionsDataTypes(dhcp_data_types);
			myIPSL.setDhcpOptionsIds(dhcp_options_ids);
		}
		
		return myIPSL;
	}
	
	/**
	 * Updates an existing IP-traffic link named by sl.getSlinkId(). The DHCP options, flags,
	 * custom fields and per-entry arrays are flattened the same way as in addIPSL. The admin
	 * branch sends no discount period, unabon or unprepay; the dealer branch adds the discount
	 * period and the service type from the object.
	 */
	public static void editIPSL(IPSL ipsl) throws UrfaException {
		if(Utils.isAdmin()){
			UrfaEditIpSlinkEx myUrfa = new UrfaEditIpSlinkEx(UrfaManagerImpl.getInstance());
			myUrfa.setExpireDate(ipsl.getExpireDate());
			myUrfa.setStartDate(ipsl.getStartDate());
			myUrfa.setPolicyId(ipsl.getPolicyId());
			myUrfa.setCostCoef(ipsl.getCostCoef());
			myUrfa.setIpgroupsIds(ipsl.getIpgroupsIds());
			
			myUrfa.setIpAddress1(ipsl.getIpAddress1());
			
			myUrfa.setMask1(ipsl.getMask1());
			
			myUrfa.setMac1(ipsl.getMac1());
			
			myUrfa.setIptrafficLogin1(ipsl.getIptrafficLogin1());
			
			myUrfa.setIptrafficAllowedCid1(ipsl.getIptrafficAllowedCid1());
			
			myUrfa.setIptrafficPassword1(ipsl.getIptrafficPassword1());
			
			myUrfa.setPoolName1(ipsl.getPoolName1());
			
			myUrfa.setRouterId1(ipsl.getRouterId1());
						
			myUrfa.setHouseId(ipsl.getHouseId());
			
			myUrfa.setHouseComment(ipsl.getHouseComment());
			
			myUrfa.setComment(ipsl.getComment());	
			
			// The flattening is the same as in addIPSL. Here the owner id is the slink id of the
			// link being edited, because the same getSlinkId() value also selects that link below.
			int [] dhcp_options_size = ipsl.getDhcpOptionsSize();
			int [] dhcp_option_owner_id1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_option_owner_type1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_options_size1 = new int[ipsl.getIpAddress1().length];
			int [][] dhcp_option_id2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_data_type2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_attr_data_int2 = new int[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_string2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][] dhcp_attr_data_ip2 = new InetAddress[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_hexbin2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][][] dhcp_attr_data_ip_array37 = new InetAddress[ipsl.getIpAddress1().length][][];
			int [][] dhcp_attr_data_ip_array_size2 = new int[ipsl.getIpAddress1().length][];
			for(int i=0; i<ipsl.getIpAddress1().length; i++){
				dhcp_option_owner_id1[i] = ipsl.getSlinkId();
				dhcp_option_owner_type1[i] = 0;
				dhcp_options_size1[i] = dhcp_options_size[i];
				if(dhcp_options_size1[i]!=0){
					int [] option_ids = ipsl.getDhcpOptionsIds()[i];
					int [] option_data_type = ipsl.getDhcpOptionsDataTypes()[i];
					Object [] option_data = ipsl.getDhcpOptions()[i];
					dhcp_option_id2[i] = new int[option_data.length]; 
					dhcp_data_type2[i] = new int[option_data.length]; 
					dhcp_attr_data_int2[i] = new int[option_data.length];
					dhcp_attr_data_string2[i] = new String[option_data.length]; 
					dhcp_attr_data_ip2[i] = new InetAddress[option_data.length];
					dhcp_attr_data_hexbin2[i] = new String[option_data.length];
					dhcp_attr_data_ip_array37[i] = new InetAddress[option_data.length][];
					dhcp_attr_data_ip_array_size2[i] = new int[option_data.length];
					for(int j=0; j<option_data.length; j++){
						dhcp_option_id2[i][j] = option_ids[j];
						dhcp_data_type2[i][j] = option_data_type[j];
						if(dhcp_data_type2[i][j]==1)
							dhcp_attr_data_int2[i][j] = (Integer)option_data[j];
						if(dhcp_data_type2[i][j]==2)
							dhcp_attr_data_string2[i][j] = (String)option_data[j];
						if(dhcp_data_type2[i][j]==3)
							dhcp_attr_data_ip2[i][j] = (InetAddress)option_data[j];
						if(dhcp_data_type2[i][j]==4)
							dhcp_attr_data_hexbin2[i][j] = (String)option_data[j];
						if(dhcp_data_type2[i][j]==5){
							InetAddress [] ip_array;
							ip_array = (InetAddress [])option_data[j];
							dhcp_attr_data_ip_array_size2[i][j] = ip_array.length;
							dhcp_attr_data_ip_array37[i][j] = ip_array;
						}
					}
				}
			}
			myUrfa.setDhcpOptionOwnerId1(dhcp_option_owner_id1);
			myUrfa.setDhcpOptionOwnerType1(dhcp_option_owner_type1);
			myUrfa.setDhcpOptionsSize1(dhcp_options_size1);
			myUrfa.setDhcpOptionId2(dhcp_option_id2);
			myUrfa.setDhcpDataType2(dhcp_data_type2);
			myUrfa.setDhcpAttrDataInt2(dhcp_attr_data_int2);
			myUrfa.setDhcpAttrDataString2(dhcp_attr_data_string2);
			myUrfa.setDhcpAttrDataIp2(dhcp_attr_data_ip2);
			myUrfa.setDhcpAttrDataHexBin2(dhcp_attr_data_hexbin2);
			myUrfa.setDhcpAttrDataIpArraySize2(dhcp_attr_data_ip_array_size2);
			myUrfa.setDhcpAttrDataIpArray3(dhcp_attr_data_ip_array37);
			myUrfa.setInCustomIds(ipsl.getCustomIds());
			myUrfa.setInCustomSize(ipsl.getCustomSize());
			myUrfa.setInCustomValues(ipsl.getCustomValues());
			
			// Booleans become 1 or 0. The firewall array must be at least as long as the not-VPN
			// array, whose length bounds the loop.
			int [] dontuse = new int[ipsl.getIpNotVpn1().length];
			int [] usevpn = new int[ipsl.getDontUseFw1().length];
			for(int i=0; i<ipsl.getIpNotVpn1().length;i++){
				dontuse[i] = (ipsl.getIpNotVpn1()[i]) ? 1:0;
				usevpn[i] = (ipsl.getDontUseFw1()[i]) ? 1:0;
			}
			myUrfa.setIpNotVpn1(dontuse);
			myUrfa.setDontUseFw1(usevpn);
			myUrfa.setRouterId1(ipsl.getRouterId1());
			
			myUrfa.setSwitchId1(ipsl.getSwitchId());
			myUrfa.setPortId1(ipsl.getPortId());
			myUrfa.setVlanId1(ipsl.getVlanId());
			myUrfa.setPoolId1(ipsl.getPoolId());
			
			myUrfa.setTclassId1(ipsl.getTclassId1());
			myUrfa.setQuota1(ipsl.getQuota1());
			// The slink id selects the link to change. It is set last, but still before call(),
			// which is the only ordering the function object needs.
			myUrfa.setSlinkId(ipsl.getSlinkId());
			
			myUrfa.call();
		}
		else{
			// The dealer edit carries the service type from the object and also sends the discount
			// period id, which the admin edit does not.
			UrfaDealerEditServiceForUser myUrfa = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
			myUrfa.setServiceType(ipsl.getServiceType());
			myUrfa.setDiscountPeriodId(ipsl.getDiscountPeriodId());
			myUrfa.setExpireDate(ipsl.getExpireDate());
			myUrfa.setStartDate(ipsl.getStartDate());
			myUrfa.setPolicyId(ipsl.getPolicyId());
			myUrfa.setCostCoef(ipsl.getCostCoef());
			myUrfa.setIpgroupsIds(ipsl.getIpgroupsIds());
			
			myUrfa.setIpAddress1(ipsl.getIpAddress1());
			
			myUrfa.setMask1(ipsl.getMask1());
			
			myUrfa.setMac1(ipsl.getMac1());
			
			myUrfa.setIptrafficLogin1(ipsl.getIptrafficLogin1());
			
			myUrfa.setIptrafficAllowedCid1(ipsl.getIptrafficAllowedCid1());
			
			myUrfa.setIptrafficPassword1(ipsl.getIptrafficPassword1());
			
			myUrfa.setPoolName1(ipsl.getPoolName1());
			
			myUrfa.setRouterId1(ipsl.getRouterId1());
						
			myUrfa.setHouseId(ipsl.getHouseId());
			
			myUrfa.setHouseComment(ipsl.getHouseComment());
			
			myUrfa.setComment(ipsl.getComment());
			
			// Same DHCP flattening and preconditions as in addIPSL, with the edited link's id as
			// the owner of every entry's options.
			int [] dhcp_options_size = ipsl.getDhcpOptionsSize();
			int [] dhcp_option_owner_id1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_option_owner_type1 = new int[ipsl.getIpAddress1().length];
			int [] dhcp_options_size1 = new int[ipsl.getIpAddress1().length];
			int [][] dhcp_option_id2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_data_type2 = new int[ipsl.getIpAddress1().length][];
			int [][] dhcp_attr_data_int2 = new int[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_string2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][] dhcp_attr_data_ip2 = new InetAddress[ipsl.getIpAddress1().length][];
			String [][] dhcp_attr_data_hexbin2 = new String[ipsl.getIpAddress1().length][];
			InetAddress [][][] dhcp_attr_data_ip_array37 = new InetAddress[ipsl.getIpAddress1().length][][];
			int [][] dhcp_attr_data_ip_array_size2 = new int[ipsl.getIpAddress1().length][];
			for(int i=0; i<ipsl.getIpAddress1().length; i++){
				dhcp_option_owner_id1[i] = ipsl.getSlinkId();
				dhcp_option_owner_type1[i] = 0;
				dhcp_options_size1[i] = dhcp_options_size[i];
				if(dhcp_options_size1[i]!=0){
					int [] option_ids = ipsl.getDhcpOptionsIds()[i];
					int [] option_data_type = ipsl.getDhcpOptionsDataTypes()[i];
					Object [] option_data = ipsl.getDhcpOptions()[i];
					dhcp_option_id2[i] = new int[option_data.length]; 
					dhcp_data_type2[i] = new int[option_data.length]; 
					dhcp_attr_data_int2[i] = new int[option_data.length];
					dhcp_attr_data_string2[i] = new String[option_data.length]; 
					dhcp_attr_data_ip2[i] = new InetAddress[option_data.length];
					dhcp_attr_data_hexbin2[i] = new String[option_data.length];
					dhcp_attr_data_ip_array37[i] = new InetAddress[option_data.length][];
					dhcp_attr_data_ip_array_size2[i] = new int[option_data.length];
					for(int j=0; j<option_data.length; j++){
						dhcp_option_id2[i][j] = option_ids[j];
						dhcp_data_type2[i][j] = option_data_type[j];
						if(dhcp_data_type2[i][j]==1)
							dhcp_attr_data_int2[i][j] = (Integer)option_data[j];
						if(dhcp_data_type2[i][j]==2)
							dhcp_attr_data_string2[i][j] = (String)option_data[j];
						if(dhcp_data_type2[i][j]==3)
							dhcp_attr_data_ip2[i][j] = (InetAddress)option_data[j];
						if(dhcp_data_type2[i][j]==4)
							dhcp_attr_data_hexbin2[i][j] = (String)option_data[j];
						if(dhcp_data_type2[i][j]==5){
							InetAddress [] ip_array;
							ip_array = (InetAddress [])option_data[j];
							dhcp_attr_data_ip_array_size2[i][j] = ip_array.length;
							dhcp_attr_data_ip_array37[i][j] = ip_array;
						}
					}
				}
			}
			myUrfa.setDhcpOptionOwnerId1(dhcp_option_owner_id1);
			myUrfa.setDhcpOptionOwnerType1(dhcp_option_owner_type1);
			myUrfa.setDhcpOptionsSize1(dhcp_options_size1);
			myUrfa.setDhcpOptionId2(dhcp_option_id2);
			myUrfa.setDhcpDataType2(dhcp_data_type2);
			myUrfa.setDhcpAttrDataInt2(dhcp_attr_data_int2);
			myUrfa.setDhcpAttrDataString2(dhcp_attr_data_string2);
			myUrfa.setDhcpAttrDataIp2(dhcp_attr_data_ip2);
			myUrfa.setDhcpAttrDataHexBin2(dhcp_attr_data_hexbin2);
			myUrfa.setDhcpAttrDataIpArraySize2(dhcp_attr_data_ip_array_size2);
			myUrfa.setDhcpAttrDataIpArray3(dhcp_attr_data_ip_array37);
			
			// Same 1/0 flag conversion as the admin branch.
			int [] dontuse = new int[ipsl.getIpNotVpn1().length];
			int [] usevpn = new int[ipsl.getDontUseFw1().length];
			for(int i=0; i<ipsl.getIpNotVpn1().length;i++){
				dontuse[i] = (ipsl.getIpNotVpn1()[i]) ? 1:0;
				usevpn[i] = (ipsl.getDontUseFw1()[i]) ? 1:0;
			}
			myUrfa.setIpNotVpn1(dontuse); 
			myUrfa.setDontUseFw1(usevpn);
			myUrfa.setRouterId1(ipsl.getRouterId1());
			myUrfa.setSwitchId1(ipsl.getSwitchId());
			myUrfa.setPortId1(ipsl.getPortId());
			myUrfa.setVlanId1(ipsl.getVlanId());
			myUrfa.setPoolId1(ipsl.getPoolId());
			myUrfa.setTclassId1(ipsl.getTclassId1());
			myUrfa.setQuota1(ipsl.getQuota1());
			myUrfa.setSlinkId(ipsl.getSlinkId());
			
			myUrfa.call();
		}
	}
	
	/**
	 * Reads a hotspot link into a new HotspotSL. The reply's login and password become the hotspot
	 * fields, and unabon is true only for a reply value of exactly 1.
	 */
	public static HotspotSL getHotspotSL(int slinkId) throws UrfaException {
		HotspotSL mySl;
		if(Utils.isAdmin()){
			mySl = new HotspotSL();
			UrfaGetHotspotServiceLink myUrfa = new UrfaGetHotspotServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			mySl.setExpireDate(myUrfa.getExpireDate());
			mySl.setPolicyId(myUrfa.getPolicyId());
			mySl.setCostCoef(myUrfa.getCostCoef());
			mySl.setParentId(myUrfa.getParentId());
			mySl.setServiceId(slinkId);
			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setTariffId(myUrfa.getTariffId());
			mySl.setTariffLinkId(myUrfa.getTariffLinkId());
			mySl.setUnabon(myUrfa.getIsUnabonPeriod()==1);
			mySl.setHotspotLogin(myUrfa.getLogin());
			mySl.setHotspotPassword(myUrfa.getPassword());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
		}
		else{
			mySl = new HotspotSL();
			UrfaDealerGetHotspotServiceLink myUrfa = new UrfaDealerGetHotspotServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			mySl.setExpireDate(myUrfa.getExpireDate());
			mySl.setParentId(myUrfa.getParentId());
			mySl.setServiceId(myUrfa.getSid());
			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setTariffId(myUrfa.getTariffId());
			mySl.setTariffLinkId(myUrfa.getTariffLinkId());
			mySl.setUnabon(myUrfa.getIsUnabonPeriod()==1);
			mySl.setHotspotLogin(myUrfa.getLogin());
			mySl.setHotspotPassword(myUrfa.getPassword());
			mySl.setCostCoef(myUrfa.getCostCoef());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
			mySl.setPolicyId(myUrfa.getPolicyId());
		}
		
		return mySl;
	}
	
	/**
	 * Updates the dates, policy, cost coefficient, hotspot login and password, house and comment
	 * of the link named by sl.getSlinkId(). The dealer branch also sends the discount period and
	 * the service type from the object.
	 */
	public static void editHotspotSL(HotspotSL sl) throws UrfaException {
		if(Utils.isAdmin()){
			UrfaEditHotspotSlinkEx myUrfa = new UrfaEditHotspotSlinkEx(UrfaManagerImpl.getInstance());
			myUrfa.setExpireDate(sl.getExpireDate());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setHotspotLogin(sl.getHotspotLogin());
			myUrfa.setHotspotPassword(sl.getHotspotPassword());
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());
			myUrfa.call();
		}
		else{
			UrfaDealerEditServiceForUser myUrfa = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
			myUrfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			myUrfa.setExpireDate(sl.getExpireDate());
			myUrfa.setServiceType(sl.getServiceType());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setHotspotLogin(sl.getHotspotLogin());
			myUrfa.setHotspotPassword(sl.getHotspotPassword());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());
			myUrfa.call();
		}
	}
	
	/**
	 * Reads a dialup link into a new DialupSL. It copies login, password, allowed CID and CSID,
	 * and decodes the callback value produced by addDialupSL and editDialupSL.
	 */
	public static DialupSL getDialupSL(int slinkId) throws UrfaException {
		DialupSL mySl;
		if(Utils.isAdmin()){
			mySl = new DialupSL();
			UrfaGetDialupServiceLink myUrfa = new UrfaGetDialupServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			mySl.setExpireDate(myUrfa.getExpireDate());
			mySl.setParentId(myUrfa.getParentId());
			mySl.setServiceId(slinkId);
			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setTariffId(myUrfa.getTariffId());
			mySl.setTariffLinkId(myUrfa.getTariffLinkId());
			mySl.setUnabon(myUrfa.getIsUnabonPeriod()==1);
			mySl.setDialupLogin(myUrfa.getLogin());
			mySl.setDialupPassword(myUrfa.getPassword());
			mySl.setDialupAllowedCid(myUrfa.getAllowedCid());
			mySl.setDialupAllowedCsid(myUrfa.getAllowedCsid());
			mySl.setPolicyId(myUrfa.getPolicyId());
			mySl.setCostCoef(myUrfa.getCostCoef());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
			// The callback value is decoded with an odd test for callback and a test of at least 2
			// for disallowed ringdown. So 3 gives callback true and ringdown false, 2 gives both
			// false, 1 gives both true, and 0 gives callback false and ringdown true.
			int callback_enabled = myUrfa.getCallbackEnabled();
			if(callback_enabled%2 == 1)
				mySl.setCallbackIsAllowed(true);
			else
				mySl.setCallbackIsAllowed(false);
			if(callback_enabled>=2)
				mySl.setRingdownIsAllowed(false);
			else
				mySl.setRingdownIsAllowed(true);	
		}
		else{
			mySl = new DialupSL();
			UrfaDealerGetDialupServiceLink myUrfa = new UrfaDealerGetDialupServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			mySl.setExpireDate(myUrfa.getExpireDate());
			mySl.setParentId(myUrfa.getParentId());
			mySl.setServiceId(myUrfa.getSid());
			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setPolicyId(myUrfa.getPolicyId());
			mySl.setCostCoef(myUrfa.getCostCoef());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
			mySl.setTariffId(myUrfa.getTariffId());
			mySl.setTariffLinkId(myUrfa.getTariffLinkId());
			mySl.setUnabon(myUrfa.getIsUnabonPeriod()==1);
			mySl.setDialupLogin(myUrfa.getLogin());
			mySl.setDialupPassword(myUrfa.getPassword());
			mySl.setDialupAllowedCid(myUrfa.getAllowedCid());
			mySl.setDialupAllowedCsid(myUrfa.getAllowedCsid());
			// Same decoding as the admin branch. For example, a reply of 2 reads back as callback
			// not allowed and ringdown not allowed.
			int callback_enabled = myUrfa.getCallbackEnabled();
			if(callback_enabled%2 == 1)
				mySl.setCallbackIsAllowed(true);
			else
				mySl.setCallbackIsAllowed(false);
			if(callback_enabled>=2)
				mySl.setRingdownIsAllowed(false);
			else
				mySl.setRingdownIsAllowed(true);	
		}
		
		return mySl;
	}
	
	/**
	 * Updates a dialup link named by sl.getSlinkId(). The two booleans are re-encoded into the
	 * callback value exactly as in addDialupSL. The dealer branch also sends the discount period
	 * and the service type from the object.
	 */
	public static void editDialupSL(DialupSL sl) throws UrfaException {
		if(Utils.isAdmin()){
			UrfaEditDialupSlinkEx myUrfa = new UrfaEditDialupSlinkEx(UrfaManagerImpl.getInstance());
			myUrfa.setExpireDate(sl.getExpireDate());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setDialupLogin(sl.getDialupLogin());
			myUrfa.setDialupPassword(sl.getDialupPassword());
			myUrfa.setDialupAllowedCid(sl.getDialupAllowedCid());
			myUrfa.setDialupAllowedCsid(sl.getDialupAllowedCsid());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());
			// Example: callback not allowed with ringdown allowed gives 0; callback allowed with
			// ringdown not allowed gives 1 + 2 = 3.
			int callback_enabled = 0;
			if(sl.isCallbackIsAllowed())
				callback_enabled++;
			if(!sl.isRingdownIsAllowed())
				callback_enabled = callback_enabled + 2;
			myUrfa.setCallbackEnabled(callback_enabled);
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.call();
		}
		else{
			UrfaDealerEditServiceForUser myUrfa = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
			myUrfa.setDiscountPeriodId(sl.getDiscountPeriodId());
			myUrfa.setExpireDate(sl.getExpireDate());
			myUrfa.setServiceType(sl.getServiceType());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());			
			myUrfa.setDialupLogin(sl.getDialupLogin());
			myUrfa.setDialupPassword(sl.getDialupPassword());
			myUrfa.setDialupAllowedCid(sl.getDialupAllowedCid());
			myUrfa.setDialupAllowedCsid(sl.getDialupAllowedCsid());
			int callback_enabled = 0;
			if(sl.isCallbackIsAllowed())
				callback_enabled++;
			if(!sl.isRingdownIsAllowed())
				callback_enabled = callback_enabled + 2;
			myUrfa.setCallbackEnabled(callback_enabled);
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.call();
		}
	}
	
	/**
	 * Reads a telephony link and rebuilds one Tel per phone from the reply's parallel arrays. The
	 * admin reply's count comes from getNumSize() and the dealer reply's from getNumbersSize().
	 * Each per-phone reply array must be at least that long.
	 */
	public static TelSL getTelSL(int slinkId) throws UrfaException {
		TelSL mySl;
		if(Utils.isAdmin()){
			mySl = new TelSL();
			UrfaGetTelServiceLink myUrfa = new UrfaGetTelServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());

			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setExpireDate(myUrfa.getExpireDate());
			
			mySl.setPolicyId(myUrfa.getPolicyId());
			mySl.setCostCoef(myUrfa.getCostCoef());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
			Tel [] tels = new Tel[myUrfa.getNumSize()];
			for(int i=0;i<myUrfa.getNumSize();i++){
				tels[i] = new Tel();
				tels[i].setAllowedCID(myUrfa.getAllowedCid()[i]);
				tels[i].setLogin(myUrfa.getLogin()[i]);
				tels[i].setNumber(myUrfa.getNumber()[i]);
				tels[i].setPassword(myUrfa.getPassword()[i]);
				tels[i].setIncomingTrunk(myUrfa.getIncomingTrunk()[i]);
				tels[i].setOutgoingTrunk(myUrfa.getOutgoingTrunk()[i]);
				tels[i].setPbxId(myUrfa.getPbxId()[i]);
				// The Tel id is the phone's position, 0 to n-1, in this reply, not a value read
				// from the server. It stays stable only while the order of the phones does.
				tels[i].setId(i);
			}
			mySl.setTels(tels);
		}
		else{
			mySl = new TelSL();
			UrfaDealerGetTelephonyServiceLink myUrfa= new UrfaDealerGetTelephonyServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountPeriodId(myUrfa.getDiscountPeriodId());
			mySl.setStartDate(myUrfa.getStartDate());
			mySl.setExpireDate(myUrfa.getExpireDate());
			mySl.setPolicyId(myUrfa.getPolicyId());
			mySl.setCostCoef(myUrfa.getCostCoef());
			mySl.setHouseId(myUrfa.getHouseId());
			mySl.setHouseComment(myUrfa.getHouseComment());
			mySl.setComment(myUrfa.getComment());
			Tel [] tels= new Tel[myUrfa.getNumbersSize()];
			for(int i=0;i<tels.length;i++){
				tels[i] = new Tel();
				tels[i].setAllowedCID(myUrfa.getAllowedCid1()[i]);
				tels[i].setLogin(myUrfa.getLogin1()[i]);
				tels[i].setNumber(myUrfa.getNumber1()[i]);
				tels[i].setPassword(myUrfa.getPassword1()[i]);
				tels[i].setIncomingTrunk(myUrfa.getIncomingTrunk()[i]);
				tels[i].setOutgoingTrunk(myUrfa.getOutgoingTrunk()[i]);
				tels[i].setPbxId(myUrfa.getPbxId()[i]);
				tels[i].setId(i);
			}
			mySl.setTels(tels);
		}
		
		return mySl;
	}
	
	/**
	 * Replaces the phone list of the link named by sl.getSlinkId() with parallel arrays built from
	 * sl.getTels(), along with the dates, policy, cost coefficient, house and comment. A null Tel
	 * array throws NullPointerException before anything is sent.
	 */
	public static void editTelSL(TelSL sl) throws UrfaException {
		if(Utils.isAdmin()){
			UrfaEditTelServiceLink myUrfa = new UrfaEditTelServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.setExpireDate(sl.getExpireDate());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());
			Tel [] tels = sl.getTels();
			String [] allowed_cid = new String[tels.length];
			String [] login = new String[tels.length];
			String [] number = new String[tels.length];
			String [] password = new String[tels.length];
			String [] incoming_trunk = new String[tels.length];
			String [] outgoing_trunk = new String[tels.length];
			String [] pbxid = new String[tels.length];
			for(int i=0;i<tels.length;i++){
				allowed_cid[i] = tels[i].getAllowedCID();
				login[i] = tels[i].getLogin();
				number[i] = tels[i].getNumber();
				password[i] = tels[i].getPassword();
				incoming_trunk[i] = tels[i].getIncomingTrunk();
				outgoing_trunk[i] = tels[i].getOutgoingTrunk();
				pbxid[i] = tels[i].getPbxId();
			}
			myUrfa.setIncomingTrunk(incoming_trunk);
			myUrfa.setOutgoingTrunk(outgoing_trunk);
			myUrfa.setPbxId(pbxid);
			// The login count equals the number of phones and therefore the length of each array
			// set around it.
			myUrfa.setLoginCount(tels.length);
			myUrfa.setAllowedCid(allowed_cid);
			myUrfa.setLogin(login);
			myUrfa.setNumber(number);
			myUrfa.setPassword(password);
			myUrfa.call();
			// As in addTelSL, a reply id of -1 or -2 from the admin function is turned into an
			// UrfaException after call(). Any other value is accepted without being returned.
			if(myUrfa.getSlinkId() == -1){
				throw new UrfaException("Unable to edit service link");
			}
			else if(myUrfa.getSlinkId() == -2){
				throw new UrfaException("Number login or number already used");
			}			
		}
		else{
			// The dealer edit sends the service type from the object and the same phone arrays
			// through the dealer setters. It sends no login count and makes no check on the reply
			// id.
			UrfaDealerEditServiceForUser myUrfa = new UrfaDealerEditServiceForUser(UrfaManagerImpl.getInstance());
			myUrfa.setServiceType(sl.getServiceType());
			myUrfa.setSlinkId(sl.getSlinkId());
			myUrfa.setStartDate(sl.getStartDate());
			myUrfa.setExpireDate(sl.getExpireDate());
			Tel [] tels = sl.getTels();
			String [] allowed_cid = new String[tels.length];
			String [] login = new String[tels.length];
			String [] number = new String[tels.length];
			String [] password = new String[tels.length];
			String [] incoming_trunk = new String[tels.length];
			String [] outgoing_trunk = new String[tels.length];
			String [] pbxid = new String[tels.length];
			for(int i=0;i<tels.length;i++){
				allowed_cid[i] = tels[i].getAllowedCID();
				login[i] = tels[i].getLogin();
				number[i] = tels[i].getNumber();
				password[i] = tels[i].getPassword();
				incoming_trunk[i] = tels[i].getIncomingTrunk();
				outgoing_trunk[i] = tels[i].getOutgoingTrunk();
				pbxid[i] = tels[i].getPbxId();
			}
			myUrfa.setTelLogin1(login);
			myUrfa.setTelNumber1(number);
			myUrfa.setTelIncomingTrunk(incoming_trunk);
			myUrfa.setTelOutgoingTrunk(outgoing_trunk);
			myUrfa.setTelPbxId(pbxid);
			myUrfa.setTelPassword1(password);
			myUrfa.setTelAllowedCid1(allowed_cid);
			myUrfa.setPolicyId(sl.getPolicyId());
			myUrfa.setCostCoef(sl.getCostCoef());
			myUrfa.setHouseId(sl.getHouseId());
			myUrfa.setHouseComment(sl.getHouseComment());
			myUrfa.setComment(sl.getComment());
			myUrfa.call();
		}
	}
	
	/**
	 * Reads only the discount date and cost coefficient of a one-time link into a new OnceSL. Its
	 * other fields keep whatever values new OnceSL() gives them, which is enough for the fields
	 * editOnceSL sends apart from the slink id.
	 */
	public static OnceSL getOnceSL(int slinkId) throws UrfaException {
		OnceSL mySl;
		if(Utils.isAdmin()){
			mySl = new OnceSL();
			UrfaGetOnceServiceLink myUrfa = new UrfaGetOnceServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountDate(myUrfa.getDiscountDate());
			mySl.setCostCoef(myUrfa.getCostCoef());
		}
		else{
			mySl = new OnceSL();
			UrfaDealerGetOnceServiceLink myUrfa = new UrfaDealerGetOnceServiceLink(UrfaManagerImpl.getInstance());
			myUrfa.setSlinkId(slinkId);
			myUrfa.call();
			mySl.setDiscountDate(myUrfa.getDiscountDate());
			mySl.setCostCoef(myUrfa.getCostCoef());
		}
		
		return mySl;
	}
}
