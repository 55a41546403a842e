/*
 * Reads every time range in one URFA call and turns each into a row map. Each row holds the
 * range's id and name, a days list of day and month entries, a times list of start and stop
 * points, and a range summary string built from the same entries. Failures are passed to the
 * caller as UrfaException.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Table functions for <b>Time ranges</b> operation
 */
public class TRFunctions
{

    /**
     * Get all time ranges with their days and times
     * 
     * @return list of time ranges
     */
    public static Vector<Map<String, Object>> getTRList() throws UrfaException
    {
        UrfaGetTimeRanges uGTR = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
        Vector<Map<String, Object>> vector = new Vector<Map<String, Object>>();
        // The reply uses nested arrays: the first index picks the range, and the second picks an
        // entry within that range.
        uGTR.call();

        for (int i = 0; i < uGTR.getSizeTr(); i++)
        {

            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", uGTR.getRangeId1()[i]);
            row.put("name", uGTR.getTrName1()[i]);

            Vector<Map<String, Object>> mdays = new Vector<Map<String, Object>>();
            Vector<Map<String, Object>> mtariffs = new Vector<Map<String, Object>>();
            // A new summary starts for each range, so it stays empty when the range has no time
            // entries.
            String time = "";
            // The day count for range i bounds the second index into the day arrays, and a count
            // of 0 gives an empty days list.
            for (int k = 0; k < uGTR.getDaysSizeArray1()[i]; k++)
            {
                Map<String, Object> temp = new HashMap<String, Object>();
                temp.put("id", uGTR.getInternalId2()[i][k]);
                temp.put("day", uGTR.getMday2()[i][k]);
                temp.put("month", uGTR.getMonth2()[i][k]);
                mdays.add(temp);
            }
            row.put("days", mdays);

            // The time entry count is read from its own array, separate from the day count, and it
            // bounds the second index for every start and stop array.
            for (int j = 0; j < uGTR.getSizeTrdArray1()[i]; j++)
            {
                Map<String, Object> temp = new HashMap<String, Object>();
                temp.put("id", uGTR.getId2()[i][j]);
                temp.put("day_to", uGTR.getWdayStop2()[i][j]);
                temp.put("hour_to", uGTR.getHourStop2()[i][j]);
                temp.put("minute_to", uGTR.getMinStop2()[i][j]);
                temp.put("second_to", uGTR.getSecStop2()[i][j]);
                temp.put("day_from", uGTR.getWdayStart2()[i][j]);
                temp.put("hour_from", uGTR.getHourStart2()[i][j]);
                temp.put("minute_from", uGTR.getMinStart2()[i][j]);
                temp.put("second_from", uGTR.getSecStart2()[i][j]);
                mtariffs.add(temp);
                // Each entry appends start weekday, stop weekday, then start and stop times, and
                // each part ends with "; ". For example, values 1, 5, 9, 0, 0, 18, 0, 0 give "1 -
                // 5 9:0:0 - 18:0:0; ". No padding is added.
                time += uGTR.getWdayStart2()[i][j] + " - " + uGTR.getWdayStop2()[i][j] + " " + uGTR.getHourStart2()[i][j] + ":" + uGTR.getMinStart2()[i][j] + ":" + uGTR.getSecStart2()[i][j] + " - " + uGTR.getHourStop2()[i][j] + ":" + uGTR.getMinStop2()[i][j] + ":" + uGTR.getSecStop2()[i][j] + "; ";
            }
            row.put("range", time);
            row.put("times", mtariffs);
            vector.add(row);
        }
        return vector;
    }
}
