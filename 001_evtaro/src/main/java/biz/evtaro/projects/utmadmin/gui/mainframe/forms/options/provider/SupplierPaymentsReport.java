/*
 * Shows a report of the payments made to one supplier within the time range chosen on the tab. The
 * constructor fetches the currency list from the server once and builds a map from currency id to
 * brief name. Each call to setTableData builds a payments request and passes it that map, the
 * supplier id, the tab's current start and end times, and this tab. In init the access-point panel
 * and the group-and-type panel are hidden, so only the time range is left to choose.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCurrencyList;
import biz.evtaro.control.transport.urfa.functions.UrfaTelSupplierPaymentsReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class SupplierPaymentsReport extends ReportTab {

    /**
     * Filled once in the constructor and reused on every refresh; the key is the currency id and
     * the value its brief name, and if an id repeats in the list, the later name overwrites the
     * earlier one.
     */
    private Map<Integer, String> currencies;
    private int supplierId;

    @Override
    public String getTabName() {
        return "Supplier payments report";
    }

    @Override
    public int getMode() {
        return 2;
    }

    /**
     * The currency list is fetched here, so building the tab makes a server call on the calling
     * thread; if that call fails, the tab is not created and the caller gets an
     * IllegalStateException instead of a tab without currencies.
     */
    public SupplierPaymentsReport(int supplierId) throws IllegalStateException {
        super(0);
        setSmallIcon(new ImageIcon(
                this.getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/report/general_report_24.png")));
        setBigIcon(new ImageIcon(
                this.getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/report/general_report.png")));
        this.supplierId = supplierId;
        UrfaGetCurrencyList cur_req = new UrfaGetCurrencyList(UrfaManagerImpl.getInstance());
        try {
            cur_req.call();
        } catch (UrfaException ex) {
            throw new IllegalStateException("cannot get currencies list");
        }
        currencies = new HashMap<Integer, String>();
        // The id array and the brief-name array are read in parallel by index, up to
        // getCurrencySize entries; for example, a size of 2 with ids 1 and 3 gives a map with two
        // entries.
        for (int i = 0; i < cur_req.getCurrencySize(); i++) {
            currencies.put(cur_req.getId1()[i], cur_req.getCurrencyBriefName1()[i]);
        }
    }

    @Override
    protected void init() {
        super.init();
        getApPanel().setVisible(false);
        getGroupAndTypePanel().setVisible(false);
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear in the order they are put
        // here; each key is the column identifier and each value the header text.
        Map<String, String> res = new LinkedHashMap<String, String>();
        res.put("payment summ", "Payment summ");
        res.put("currency type", "Currency type");
        res.put("payment date", "Payment date");
        res.put("payment comment", "Payment comment");
        return res;
    }

    @Override
    public void setTableData() throws UrfaException {
        // A fresh request is built on every refresh, and the start and end times are read from the
        // tab at that moment, so a changed range takes effect on the next call.
        UrfaTelSupplierPaymentsReport request = new UrfaTelSupplierPaymentsReport(UrfaManagerImpl.getInstance(), this);
        request.setCurrencyMap(currencies);
        request.setSupplierId(supplierId);
        request.setStartDate(getStartTime());
        request.setEndDate(getEndTime());
        request.call();
    }

    /**
     * No totals row is added under this report.
     */
    @Override
    public void addSummaryRows() {
    }
}
