/*
 * Shows a report tab listing the invoices that the server returns for one user and account, one
 * table row per invoice. The constructor stores both ids and fetches the currency list once.
 * setTableData then calls UrfaGetInvcLstAddpay and walks its per-account nested arrays. It
 * converts invoice dates from seconds and attaches the brief currency name found in that list.
 */
package biz.evtaro.projects.utmadmin.gui.custom.newpayment;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetInvcLstAddpay;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.CurrencyFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Invoices class
 */
public class Invoices extends TabPanelWithTable {
    /**
     * User ID value
     */
    private int uid;
    /**
     * Account ID value
     */
    private int aid;

    /**
     * Currency list fetched once in the constructor and used only to turn each account's currency
     * id into a brief name; it stays null if the fetch throws.
     */
    private UTMCurrency[] curList;

    public String getTabName() {
        return "Invoices";
    }

    public int getTabType() {
        return 1;
    }

    public String getGroupName() {
        return "Reports";
    }

    @Override
    public int getMode() {
        return 1;
    }

    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, which fixes the order of the displayed columns;
        // currency_id is stored in each row but has no column here.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("invoice_number", "Invoice number");
        result.put("date", "Date");
        result.put("sum", "Sum");
        result.put("sum_in_currency", "Sum in currency");
        result.put("currency", "Currency");
        return result;
    }

    /**
     * Constructor for class <code>Invoices</code>. Stores the IDs and loads the currency list.
     * @param uid user ID value.
     * @param aid account ID value.
     */
    public Invoices(int uid, int aid) {
        this.uid = uid;
        this.aid = aid;

        try {
            curList = CurrencyFunctions.getCurrencyList();
        } catch (UrfaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        UrfaGetInvcLstAddpay getInvcLstAddpay = new UrfaGetInvcLstAddpay(UrfaManagerImpl.getInstance());
        getInvcLstAddpay.setAccountId(aid);
        getInvcLstAddpay.setUserId(uid);
        getInvcLstAddpay.call();
        // Results are indexed first by account i and then by invoice j below getInvSize1()[i]; the
        // currency is taken per account, so all invoices of one account share it.
        for(int i=0; i<getInvcLstAddpay.getAccountsSize(); i++){
            for(int j=0; j<getInvcLstAddpay.getInvSize1()[i]; j++){
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("invoice_number", getInvcLstAddpay.getId2()[i][j]);
                // Dates arrive in seconds while Date expects milliseconds; multiplying by 1000L
                // makes the product a long, for example 86400 s becomes 86,400,000 ms.
                item.put("date", new Date(getInvcLstAddpay.getInvoiceDate2()[i][j]*1000L));
                item.put("sum", getInvcLstAddpay.getTotal2()[i][j]);
                item.put("sum_in_currency", getInvcLstAddpay.getBindedCurSum2()[i][j]);
                item.put("currency_id", getInvcLstAddpay.getBindedCurrency1()[i]);
                // Linear search over the currency list; if several entries share the id, the last
                // one wins, and if none matches, the row has no "currency" value.
                for(int cur=0; cur<curList.length; cur++){
                    if(curList[cur].getId() == getInvcLstAddpay.getBindedCurrency1()[i]){
                        item.put("currency", curList[cur].getCurrencyBriefName());
                    }
                }
                data.add(item);
            }
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }
}
