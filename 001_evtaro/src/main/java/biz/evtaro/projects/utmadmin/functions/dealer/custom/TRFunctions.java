/*
 * Fetches all time ranges from the server in one call and turns the parallel arrays of the
 * response into a list of maps, one per range, for display. Each map carries the range's id, name
 * and priority, a "days" list of day/month entries, a "times" list of start/stop weekday and clock
 * entries, and a "range" string summarising all of its times. An optional filter drops ranges by
 * id, and with a null filter every range is kept. Server errors propagate as UrfaException.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.IdFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class TRFunctions {

	public static Vector<Map<String, Object>> getTRList(IdFilter filter) throws UrfaException{
		UrfaGetTimeRanges method = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
		Vector<Map<String, Object>> responce = new Vector<Map<String, Object>>();
		// call() must run before any getter; the outer arrays are indexed by range i, and the
		// two-level arrays by range and then by day or time entry.
		method.call();
		for (int i = 0; i < method.getSizeTr(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			if (filter != null && filter.skip(method.getRangeId1()[i])) {
				continue;
			}
			map.put("id", method.getRangeId1()[i]);
			map.put("name", method.getTrName1()[i]);
			map.put("priority", method.getPriority1()[i]);
			Vector<Map<String, Object>> days = new Vector<Map<String, Object>>();
			Vector<Map<String, Object>> times = new Vector<Map<String, Object>>();
			// Gets one unpadded "wdayStart - wdayStop h:m:s - h:m:s; " segment per time entry;
			// e.g. start weekday 1 at 8:0:0 and stop weekday 5 at 18:30:0 gives "1 - 5 8:0:0 -
			// 18:30:0; ". A range with no time entries keeps an empty string.
			String tr = "";
			for (int s = 0; s < method.getDaysSizeArray1()[i]; s++) {
				Map<String, Object> day = new HashMap<String, Object>();
				day.put("id", method.getInternalId2()[i][s]);
				day.put("day", method.getMday2()[i][s]);
				day.put("month", method.getMonth2()[i][s]);
				days.add(day);
			}
			map.put("days", days);
			
			for (int j = 0; j < method.getSizeTrdArray1()[i]; j++) {
				Map<String, Object> time = new HashMap<String, Object>();
				time.put("id", method.getId2()[i][j]);
				time.put("day_to", method.getWdayStop2()[i][j]);
				time.put("hour_to", method.getHourStop2()[i][j]);
				time.put("minute_to", method.getMinStop2()[i][j]);
				time.put("second_to", method.getSecStop2()[i][j]);

				time.put("day_from", method.getWdayStart2()[i][j]);
				time.put("hour_from", method.getHourStart2()[i][j]);
				time.put("minute_from", method.getMinStart2()[i][j]);
				time.put("second_from", method.getSecStart2()[i][j]);
				times.add(time);
				tr += method.getWdayStart2()[i][j] + " - " + method.getWdayStop2()[i][j] + " " + 
						method.getHourStart2()[i][j] + ":" + method.getMinStart2()[i][j] + ":" +  
						method.getSecStart2()[i][j] + " - " +  method.getHourStop2()[i][j]  + ":" +
						method.getMinStop2()[i][j]+ ":" + method.getSecStop2()[i][j] + "; " ;
			}
			map.put("range", tr);
			map.put("times", times);
			
				responce.add(map);
		}
		return responce;
	}
	
}
