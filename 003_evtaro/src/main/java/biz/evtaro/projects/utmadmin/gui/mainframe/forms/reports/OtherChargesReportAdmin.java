/*
 * Shows other charges per account in a report tab, then appends one summary row per charge type
 * and a grand total. setTableData fetches rows only for an administrator whose dealer id is 0; in
 * every other case it requests nothing. addSummaryRows reads the rows already in the table model
 * and adds its rows to that same model. On an empty table it adds only a total of 0.0.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaOtherChargesReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class OtherChargesReportAdmin - implementation of report tab for administrator
 */
public class OtherChargesReportAdmin extends ReportTab {

    /**
     * {@inheritDoc }
     */
    @Override
    public int getMode() {
        //by this mode we say that this report is from "Reports" section
        return 2;
    }

    public OtherChargesReportAdmin() {
        super();
        // A dealer id of 0 gets the four-code permission list. Any other dealer id gets a list
        // holding only 0.
        if (did == 0) {
            setRefreshPermission(new int[]{
                        9216,
                        9728,
                        10512,
                        12323
                    });
        } else {

            setRefreshPermission(new int[]{
                        0
                    });

        }
    }

    /**
     * Constructor
     *
     * @param timeOffset 
     */
    public OtherChargesReportAdmin(int timeOffset) {
        super(timeOffset);

        if (did == 0) {
            setRefreshPermission(new int[]{
                        9216,
                        9728,
                        10512,
                        12323
                    });
        } else {

            setRefreshPermission(new int[]{
                        0
                    });

        }
    }

    public OtherChargesReportAdmin(int did, boolean global) {
        super(did, global);

        // this.did is the field, since the parameter did shadows it here.
        if (this.did == 0) {
            setRefreshPermission(new int[]{
                        9216,
                        9728,
                        10512,
                        12323
                    });
        } else {

            setRefreshPermission(new int[]{
                        0
                    });

        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> columnsMap = new LinkedHashMap<String, String>();
        columnsMap.put("account_id", "Account ID");
        columnsMap.put("login", "Login");                                  //$NON-NLS-1$
        columnsMap.put("full_name", "Full name");                         //$NON-NLS-1$
        columnsMap.put("charge_type", "Charge type");       //$NON-NLS-1$
        columnsMap.put("charged_on", "Time of charge");                          //$NON-NLS-1$
        columnsMap.put("amount", "Amount");                              //$NON-NLS-1$
        return columnsMap;
    }

    /**
     * {@inheritDoc }
     * <p/>
     * method call the UrfaOtherChargesReport for add the data to table
     *
     * @exception UrfaException 
     */
    @Override
    public void setTableData() throws UrfaException {
        // Resolve.updateCurList runs on every call, even when the branch below fetches nothing.
        Resolve.updateCurList();
        if (Utils.isAdmin() && did == 0) {
            UrfaOtherChargesReport func = new UrfaOtherChargesReport(UrfaManagerImpl.getInstance(), this);
            func.setUserId(uid);
            func.setTimeStart(getStartTime());
            func.setTimeEnd(getEndTime());
            func.setApid(getDiscountPeriodID());
            func.setAccountId(aid);
            func.setGroupId(getGroupId());
            func.call();

        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void addSummaryRows() {
        final String CHARGE_TYPE_COLUMN = "charge_type";

        // Sums amount over all rows into TOTAL, and per charge type into SUMMARY. The type is
        // turned into a string, so a missing type groups under "null". For example, rows A 10.0, A
        // 5.0 and B 3.0 give SUMMARY A 15.0, B 3.0 and TOTAL 18.0. Each amount is cast to Double,
        // so every row needs one.
        Double TOTAL = (double) 0;
        Map<String, Double> SUMMARY = new HashMap<String, Double>();

        for (Map<String, Object> item : getReportTablePanel().getTableModel().data) {
            TOTAL += (Double) item.get("amount");
            if (SUMMARY.containsKey("" + item.get(CHARGE_TYPE_COLUMN))) {
                SUMMARY.put("" + item.get(CHARGE_TYPE_COLUMN), SUMMARY.get("" + item.get(CHARGE_TYPE_COLUMN)) + (Double) item.get("amount"));

            } else {
                SUMMARY.put("" + item.get(CHARGE_TYPE_COLUMN), (Double) item.get("amount")); //init
            }

        }
        //init others summary row
        for (String key : SUMMARY.keySet()) {
            // Adds one row per charge type, in HashMap iteration order rather than sorted. The
            // account_id cell holds the localized "Summary" caption, and X-SORT is set to NO_SORT.
            Map<String, Object> mapForSummaryString = new HashMap<String, Object>();
            mapForSummaryString.put("account_id", resource.getString("Summary"));
            mapForSummaryString.put("amount", SUMMARY.get(key));
            mapForSummaryString.put(CHARGE_TYPE_COLUMN, key);
            mapForSummaryString.put("X-SORT", "NO_SORT");
            getReportTablePanel().getTableModel().addRow(mapForSummaryString);
        }
        // The total row carries no charge_type, only the "Total" caption and the sum over every
        // row.
        Map<String, Object> mapForTotalString = new HashMap<String, Object>();
        mapForTotalString.put("account_id", resource.getString("Total"));
        mapForTotalString.put("amount", TOTAL);
        mapForTotalString.put("X-SORT", "NO_SORT");
        getReportTablePanel().getTableModel().addRow(mapForTotalString);
    }

    @Override
    public String getTabName() {
        return "Other charges";
    }
}
