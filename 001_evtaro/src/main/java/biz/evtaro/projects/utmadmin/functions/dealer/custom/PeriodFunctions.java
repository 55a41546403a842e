/*
 * Lists discount periods for the current session, using the admin or dealer request according to
 * Utils.isAdmin(). Each period becomes a map with its ids, start and stop Date objects, a period
 * type name and a display label. Periods whose static id is 0 are left out, and UrfaException from
 * the request propagates to the caller.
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

  /**
   * Both branches build identical rows. The "name" label has the form dd.MM.yyyy - dd.MM.yyyy
   * (serial id), built from the start date, end date and period id.
   */
  public static Vector<Map<String, Object>> getPeriodsList() throws UrfaException {
    Vector<Map<String, Object>> periodsList = new Vector<>();
    if (Utils.isAdmin()) {
      UrfaGetDiscountPeriods urfa = new UrfaGetDiscountPeriods(UrfaManagerImpl.getInstance());
      urfa.call();
      for (int i = 0; i < urfa.getDiscountPeriodsCount(); i++) {
        Map<String, Object> dataRow = new HashMap<>();
        dataRow.put("id", urfa.getStaticId1()[i]);
        dataRow.put("serial_id", urfa.getDiscountPeriodId1()[i]);
        // Start and stop times arrive in seconds and are widened to long before scaling to
        // milliseconds, to avoid int overflow.
        dataRow.put("beginning_date", new Date(((long)urfa.getStartDate1()[i]) * 1000));
        dataRow.put("stop_date", new Date(((long)urfa.getEndDate1()[i]) * 1000));
        // The numeric periodic type is turned into a display name through PeriodicType.getName.
        dataRow.put("period_type", PeriodicType.getName(urfa.getPeriodicType1()[i]));
        // A new formatter is made for each row, so no SimpleDateFormat instance is shared.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        dataRow.put("name", format.format(new Date(((long)urfa.getStartDate1()[i]) * 1000))
            + " - "
            + format.format(new Date(((long)urfa.getEndDate1()[i]) * 1000))
            + " ("
            + urfa.getDiscountPeriodId1()[i]+")");
        // The row is built, but it is dropped when its static id is 0. The result can therefore
        // hold fewer entries than getDiscountPeriodsCount reports.
        if (urfa.getStaticId1()[i] != 0)
          periodsList.add(dataRow);
      }
    } else {
      UrfaDealerGetDiscountPeriods urfa = new UrfaDealerGetDiscountPeriods(UrfaManagerImpl.getInstance());
      urfa.call();
      for (int i = 0; i < urfa.getDiscountPeriodsCount(); i++) {
        Map<String, Object> dataRow = new HashMap<>();
        dataRow.put("id", urfa.getStaticId1()[i]);
        dataRow.put("serial_id", urfa.getDiscountPeriodId1()[i]);
        dataRow.put("beginning_date", new Date(((long)urfa.getStartDate1()[i]) * 1000));
        dataRow.put("stop_date", new Date(((long)urfa.getEndDate1()[i]) * 1000));
        dataRow.put("period_type", PeriodicType.getName(urfa.getPeriodicType1()[i]));
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        dataRow.put("name", format.format(new Date(((long)urfa.getStartDate1()[i]) * 1000))
            + " - "
            + format.format(new Date(((long)urfa.getEndDate1()[i]) * 1000))
            + " ("
            + urfa.getDiscountPeriodId1()[i]+")");
        // Same static-id filter as the admin branch.
        if (urfa.getStaticId1()[i] != 0)
          periodsList.add(dataRow);
      }
    }
    return periodsList;
  }
}
