/*
 * Reads house records and free IP addresses for the current session, choosing admin or dealer
 * server requests through Utils.isAdmin(). Each result row becomes a HashMap under fixed column
 * keys, and the rows are collected in a Vector. getHouseName reuses those keys on the dealer path
 * by scanning getHousesList. Request failures print a stack trace and return an empty list or an
 * empty string, so no exception leaves this class.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HouseFunctions {

  /**
   * Both branches fill the same keys in the same way, so callers get identical row shapes whatever
   * the session role.
   */
  public static Vector<Map<String, Object>> getHousesList() {
    Vector<Map<String, Object>> result = new Vector<>();
    if (Utils.isAdmin()) {    // is admin
      UrfaGetHousesList urfa = new UrfaGetHousesList(UrfaManagerImpl.getInstance());
      try {
        urfa.call();
        for (int i = 0; i < urfa.getHousesSize(); i++) {
          Map<String, Object> dataRow = new HashMap<>();
          dataRow.put("id", urfa.getHouseId1()[i]);
          dataRow.put("ip_zone_id", urfa.getIpZoneId1()[i]);
          // The connect date is in seconds. It is widened to long before multiplying by 1000,
          // because an int product overflows past about 2147483 seconds. For example, 86400
          // becomes 86400000 ms, which is "02.01.1970" in UTC, and the default time zone can shift
          // the day.
          dataRow.put("connected_on", new SimpleDateFormat("dd.MM.yyyy").format(new Date(((long) urfa.getConnectDate1()[i]) * 1000)));
          dataRow.put("zip_code", urfa.getPostCode1()[i]);
          dataRow.put("country", urfa.getCountry1()[i]);
          dataRow.put("province/state", urfa.getRegion1()[i]);
          dataRow.put("city", urfa.getCity1()[i]);
          dataRow.put("street", urfa.getStreet1()[i]);
          dataRow.put("building_#", urfa.getNumber1()[i]);
          dataRow.put("constr.#", urfa.getBuilding1()[i]);
          result.add(dataRow);
        }
      } catch (UrfaException e) {
        // call() throws before any row is added, so a failed request returns an empty Vector.
        e.printStackTrace();
      }
    } else {                  // is dealer
      UrfaDealerGetHousesList urfa = new UrfaDealerGetHousesList(UrfaManagerImpl.getInstance());
      try {
        urfa.call();
        for (int i = 0; i < urfa.getHousesSize(); i++) {
          Map<String, Object> dataRow = new HashMap<>();
          dataRow.put("id", urfa.getHouseId1()[i]);
          dataRow.put("ip_zone_id", urfa.getIpZoneId1()[i]);
          dataRow.put("connected_on", new SimpleDateFormat("dd.MM.yyyy").format(new Date(((long) urfa.getConnectDate1()[i]) * 1000)));
          dataRow.put("zip_code", urfa.getPostCode1()[i]);
          dataRow.put("country", urfa.getCountry1()[i]);
          dataRow.put("province/state", urfa.getRegion1()[i]);
          dataRow.put("city", urfa.getCity1()[i]);
          dataRow.put("street", urfa.getStreet1()[i]);
          dataRow.put("building_#", urfa.getNumber1()[i]);
          dataRow.put("constr.#", urfa.getBuilding1()[i]);
          result.add(dataRow);
        }
      } catch (UrfaException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Joins the non-empty address parts with ", " into one line. Returns "" when the request fails
   * or, for a dealer, when no house has this id.
   */
  public static String getHouseName(int id) {
    if (Utils.isAdmin()) {
      UrfaGetHouse urfa = new UrfaGetHouse(UrfaManagerImpl.getInstance());
      urfa.setHouseId(id);
      try {
        urfa.call();
        String building = "";
        // Each non-empty part is appended together with its separator. The final building part is
        // appended without one.
        building += urfa.getPostCode().isEmpty() ? "" : (urfa.getPostCode() + ", ");
        building += urfa.getCountry().isEmpty() ? "" : (urfa.getCountry() + ", ");
        building += urfa.getRegion().isEmpty() ? "" : (urfa.getRegion() + ", ");
        building += urfa.getCity().isEmpty() ? "" : (urfa.getCity() + ", ");
        building += urfa.getStreet().isEmpty() ? "" : (urfa.getStreet() + ", ");
        building += urfa.getNumber().isEmpty() ? "" : (urfa.getNumber() + ", ");
        building += urfa.getBuilding();
        // A trailing separator remains only when the last part is empty. For example, "A, B, "
        // plus "" becomes "A, B, " and is trimmed to "A, B".
        if (building.endsWith(", "))
          building = building.substring(0, building.length() - 2);
        return building;
      } catch (UrfaException e) {
        e.printStackTrace();
        return "";
      }
    } else {
      // Dealers get no single-house request here, so the whole list is fetched and searched
      // linearly for a matching id.
      for (Map<String, Object> curObj : getHousesList()) {
        // Casting an Object to int needs an Integer at runtime, otherwise it throws
        // ClassCastException.
        if (((int) curObj.get("id")) == id) {
          String building = "";
          // Same part order and separator rule as the admin branch, read from the row keys filled
          // by getHousesList.
          building += ((String) curObj.get("zip_code")).isEmpty() ? "" : ((String) curObj.get("zip_code") + ", ");
          building += ((String) curObj.get("country")).isEmpty() ? "" : ((String) curObj.get("country") + ", ");
          building += ((String) curObj.get("province/state")).isEmpty() ? "" : ((String) curObj.get("province/state") + ", ");
          building += ((String) curObj.get("city")).isEmpty() ? "" : ((String) curObj.get("city") + ", ");
          building += ((String) curObj.get("street")).isEmpty() ? "" : ((String) curObj.get("street") + ", ");
          building += ((String) curObj.get("building_#")).isEmpty() ? "" : ((String) curObj.get("building_#") + ", ");
          building += ((String) curObj.get("constr.#"));
          if (building.endsWith(", "))
            building = building.substring(0, building.length() - 2);
          return building;
        }
      }
    }
    // Reached only on the dealer path when no row matched the id.
    return "";
  }

  /**
   * Returns one map per free address for the house. An empty list means either none are free or
   * the request failed.
   */
  public static Vector<Map<String, Object>> getFreeIps(int houseId) {
    Vector<Map<String, Object>> freeIps = new Vector<>();
    if (Utils.isAdmin()) {
      UrfaGetFreeIpsForHouse urfa = new UrfaGetFreeIpsForHouse(UrfaManagerImpl.getInstance());
      urfa.setHouseId(houseId);
      try {
        urfa.call();
        for (int i = 0; i < urfa.getIpsSize(); i++) {
          Map<String, Object> dataRow = new HashMap<>();
          dataRow.put("ip", urfa.getIpsIp1()[i]);
          dataRow.put("zone", urfa.getZoneName1()[i]);
          // Only admin rows carry "bits". Dealer rows lack the key, so get("bits") returns null
          // for them.
          dataRow.put("bits", urfa.getBits1()[i]);
          freeIps.add(dataRow);
        }
      } catch (UrfaException e) {
        e.printStackTrace();
      }
    } else {
      UrfaDealerGetFreeIpsForHouse urfa = new UrfaDealerGetFreeIpsForHouse(UrfaManagerImpl.getInstance());
      urfa.setHouseId(houseId);
      try {
        urfa.call();
        for (int i = 0; i < urfa.getIpsSize(); i++) {
          Map<String, Object> dataRow = new HashMap<>();
          dataRow.put("ip", urfa.getIpsIp1()[i]);
          dataRow.put("zone", urfa.getZoneName1()[i]);
          freeIps.add(dataRow);
        }
      } catch (UrfaException e) {
        e.printStackTrace();
      }
    }
    return freeIps;
  }

}
