/*
 * Reads house address records, and the free IP addresses tied to a house, over URFA. Each method
 * chooses the admin or dealer variant of its request by Utils.isAdmin(). getHousesList flattens
 * the reply into one map per house. getHouseName formats an address string, either from a
 * single-house request (admin) or by scanning getHousesList (dealer). getFreeIps lists ip and zone
 * pairs for one house. Every method catches UrfaException, prints it and returns what it has built
 * so far, so errors surface as an empty vector or an empty string.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetFreeIpsForHouse;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetHousesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetFreeIpsForHouse;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHouse;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHousesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HouseFunctions {

    /**
     * Map keys are id, ip_zone_id, connected_on, zip, country, state, city, street, building_n and
     * constr_n. The dealer branch of getHouseName reads these same keys, so renaming one here
     * needs the same change there.
     */
    public static Vector<Map<String, Object>> getHousesList() {
        Vector<Map<String, Object>> retVector = new Vector<>();
        if (Utils.isAdmin()) {
            UrfaGetHousesList function = new UrfaGetHousesList(UrfaManagerImpl.getInstance());
            try {
                function.call();
                for (int i = 0; i < function.getHousesSize(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", function.getHouseId1()[i]);
                    map.put("ip_zone_id", function.getIpZoneId1()[i]);
                    // The connect date arrives in seconds. Casting to long before multiplying by
                    // 1000L keeps a value such as 2,000,000,000 seconds from overflowing int on
                    // its way to milliseconds.
                    map.put("connected_on", new Date((long) function.getConnectDate1()[i] * 1000L));
                    map.put("zip", function.getPostCode1()[i]);
                    map.put("country", function.getCountry1()[i]);
                    map.put("state", function.getRegion1()[i]);
                    map.put("city", function.getCity1()[i]);
                    map.put("street", function.getStreet1()[i]);
                    map.put("building_n", function.getNumber1()[i]);
                    map.put("constr_n", function.getBuilding1()[i]);
                    retVector.add(map);
                }
            } catch (UrfaException ex) {
                ex.printStackTrace();
            }
            
        } else {
            // The dealer branch fills an identical map layout from UrfaDealerGetHousesList, so
            // callers need not know which request was used.
            UrfaDealerGetHousesList function = new UrfaDealerGetHousesList(UrfaManagerImpl.getInstance());
            try {
                function.call();
                for (int i = 0; i < function.getHousesSize(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", function.getHouseId1()[i]);
                    map.put("ip_zone_id", function.getIpZoneId1()[i]);
                    map.put("connected_on", new Date((long) function.getConnectDate1()[i] * 1000L));
                    map.put("zip", function.getPostCode1()[i]);
                    map.put("country", function.getCountry1()[i]);
                    map.put("state", function.getRegion1()[i]);
                    map.put("city", function.getCity1()[i]);
                    map.put("street", function.getStreet1()[i]);
                    map.put("building_n", function.getNumber1()[i]);
                    map.put("constr_n", function.getBuilding1()[i]);
                    retVector.add(map);
                }
            } catch (UrfaException ex) {
                ex.printStackTrace();
            }
            
        }
        return retVector;
    }

    /**
     * Builds a comma-separated address in the order postcode, country, region, city, street,
     * number, building, skipping empty parts. Returns an empty string when the admin request fails
     * or the dealer list has no matching id.
     */
    public static String getHouseName(int houseId) {
        if (Utils.isAdmin()) {
            UrfaGetHouse function = new UrfaGetHouse(UrfaManagerImpl.getInstance());
            // The house id has to be set before call(), because the request is sent with it.
            function.setHouseId(houseId);
            String nodeName = "";
            try {
                function.call();
                // Each non-empty part is appended with a trailing ", ", and the building is
                // appended last with no separator. With country "A", city "B" and every other part
                // empty, the string becomes "A, B, ", and the trim below turns it into "A, B".
                // With building "3" the result is "A, B, 3" and no trim happens.
                nodeName = function.getPostCode().isEmpty() ? nodeName : nodeName + "" + function.getPostCode() + ", ";
                nodeName = function.getCountry().isEmpty() ? nodeName : nodeName + function.getCountry() + ", ";
                nodeName = function.getRegion().isEmpty() ? nodeName : nodeName + function.getRegion() + ", ";
                nodeName = function.getCity().isEmpty() ? nodeName : nodeName + function.getCity() + ", ";
                nodeName = function.getStreet().isEmpty() ? nodeName : nodeName + function.getStreet() + ", ";
                nodeName = function.getNumber().isEmpty() ? nodeName : nodeName + function.getNumber() + ", ";
                nodeName += function.getBuilding();
                if (nodeName.endsWith(", ")) {
                    nodeName = nodeName.substring(0, nodeName.length() - 2);
                }
            } catch (UrfaException e) {
                e.printStackTrace();
            }
            return nodeName;
        } else {
            // The whole list is fetched and scanned for a matching id. The first match is
            // formatted with the same rules as the admin branch, using the map keys set in
            // getHousesList.
            Vector<Map<String, Object>> houses = getHousesList();
            for (Map<String, Object> map : houses) {
                if ((Integer) map.get("id") == houseId) {
                    String nodeName = "";
                    nodeName = ((String) map.get("zip")).isEmpty() ? nodeName : nodeName + "" + (String) map.get("zip") + ", ";
                    nodeName = ((String) map.get("country")).isEmpty() ? nodeName : nodeName + (String) map.get("country") + ", ";
                    nodeName = ((String) map.get("state")).isEmpty() ? nodeName : nodeName + (String) map.get("state") + ", ";
                    nodeName = ((String) map.get("city")).isEmpty() ? nodeName : nodeName + (String) map.get("city") + ", ";
                    nodeName = ((String) map.get("street")).isEmpty() ? nodeName : nodeName + (String) map.get("street") + ", ";
                    nodeName = ((String) map.get("building_n")).isEmpty() ? nodeName : nodeName + (String) map.get("building_n") + ", ";
                    nodeName += (String) map.get("constr_n");
                    if (nodeName.endsWith(", ")) {
                        nodeName = nodeName.substring(0, nodeName.length() - 2);
                    }
                    return nodeName;
                }
            }
            return "";
        }

    }
    
    /**
     * Returns one map per free address, with keys ip and zone, read from parallel arrays up to
     * getIpsSize(). The house id is set before call() in both branches, and a failed request
     * yields an empty vector.
     */
    public static Vector<Map<String,Object>> getFreeIps(int houseId){
        Vector<Map<String,Object>> retVal = new Vector<>();
        if(Utils.isAdmin()){
            UrfaGetFreeIpsForHouse function = new UrfaGetFreeIpsForHouse(UrfaManagerImpl.getInstance());
            function.setHouseId(houseId);
            try {
                function.call();
                for(int i=0; i< function.getIpsSize();i++){
                    Map<String,Object>map = new HashMap<>();
                    map.put("ip", function.getIpsIp1()[i]);
                    map.put("zone", function.getZoneName1()[i]);
                    retVal.add(map);
                }
            } catch (UrfaException e) {
                e.printStackTrace();
            }
        } else {
            UrfaDealerGetFreeIpsForHouse function = new UrfaDealerGetFreeIpsForHouse(UrfaManagerImpl.getInstance());
            function.setHouseId(houseId);
            try {
                function.call();
                for(int i=0; i< function.getIpsSize();i++){
                    Map<String,Object>map = new HashMap<>();
                    map.put("ip", function.getIpsIp1()[i]);
                    map.put("zone", function.getZoneName1()[i]);
                    retVal.add(map);
                }
            } catch (UrfaException e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }
}
