/*
 * Lists discount periods over URFA as maps, using UrfaGetDiscountPeriods when Utils.isAdmin() is
 * true and UrfaDealerGetDiscountPeriods otherwise. Each reply row becomes a map with id,
 * serial_id, beginning and stop dates, period type and a display name. Rows whose static id is 0
 * are left out. UrfaException from call() is rethrown to the caller rather than swallowed.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetDiscountPeriods;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDiscountPeriods;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.types.PeriodicType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class PeriodFunctions {

    public static Vector<Map<String, Object>> getPeriodsList() throws UrfaException {
        Vector<Map<String, Object>> retVector = new Vector<>();
        if (Utils.isAdmin()) {
            UrfaGetDiscountPeriods function = new UrfaGetDiscountPeriods(UrfaManagerImpl.getInstance());
            try {
                function.call();
                for (int i = 0; i < function.getDiscountPeriodsCount(); i++) {
                    Map<String, Object> periodsMap = new HashMap<String, Object>();
                    periodsMap.put("id", function.getStaticId1()[i]);
                    periodsMap.put("serial_id", function.getDiscountPeriodId1()[i]);
                    // Start and end times arrive in seconds. The long cast comes before the
                    // multiplication by 1000, so large second counts do not overflow int on the
                    // way to milliseconds.
                    periodsMap.put("beginning_date", new Date((long) function.getStartDate1()[i] * 1000));
                    periodsMap.put("stop_date", new Date((long) function.getEndDate1()[i] * 1000));
                    // The admin branch stores the name returned by PeriodicType.getName, while the
                    // dealer branch stores the raw periodic type value. The kind of object under
                    // period_type therefore depends on which branch ran.
                    periodsMap.put("period_type", PeriodicType.getName(function.getPeriodicType1()[i]));
                    // A new formatter is built for each row. The name joins the start and end
                    // dates, each as dd.MM.yyyy, with " - ", then appends the serial id in
                    // parentheses, so serial id 7 ends the name with " (7)".
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    periodsMap.put("name", sdf.format(new Date((long) function.getStartDate1()[i] * 1000)) + " - " + sdf.format(new Date((long) function.getEndDate1()[i] * 1000)) + " (" + function.getDiscountPeriodId1()[i] + ")");
                    // The map is built before this check and discarded when the static id is 0, so
                    // such periods never appear in the result even though they were read from the
                    // reply.
                    if (function.getStaticId1()[i] != 0) {
                        retVector.add(periodsMap);
                    }
                }
            } catch (UrfaException e) {
                throw e;
            }
        } else {
            UrfaDealerGetDiscountPeriods function = new UrfaDealerGetDiscountPeriods(UrfaManagerImpl.getInstance());
            try {
                function.call();
                for (int i = 0; i < function.getDiscountPeriodsCount(); i++) {
                    Map<String, Object> periodsMap = new HashMap<>();
                    periodsMap.put("id", function.getStaticId1()[i]);
                    periodsMap.put("serial_id", function.getDiscountPeriodId1()[i]);
                    periodsMap.put("beginning_date", new Date((long) function.getStartDate1()[i] * 1000));
                    periodsMap.put("stop_date", new Date((long) function.getEndDate1()[i] * 1000));
                    periodsMap.put("period_type", function.getPeriodicType1()[i]);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    periodsMap.put("name", sdf.format(new Date((long) function.getStartDate1()[i] * 1000))
                            + " - " + sdf.format(new Date((long) function.getEndDate1()[i] * 1000))
                            + " (" + function.getDiscountPeriodId1()[i] + ")");
                    if (function.getStaticId1()[i] != 0) {
                        retVector.add(periodsMap);

                    }
                }
            } catch (UrfaException e) {
                throw e;
            }
        }
        return retVector;
    }
}
