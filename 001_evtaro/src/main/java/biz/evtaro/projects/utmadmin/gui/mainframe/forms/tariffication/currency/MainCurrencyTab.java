/*
 * Supplies the currency table's columns, rows and delete action to the shared table tab, and uses
 * CurrencyDialog for adding and editing. Rows are built from the server's currency list as maps.
 * Their keys match both the column map and the keys CurrencyDialog reads, so renaming a key in one
 * place means changing it in all three.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.currency;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveCurrency;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.CurrencyFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Table tab listing the currencies with their exchange rates; add and edit open
 * {@link CurrencyDialog}.
 */
public class MainCurrencyTab extends TabPanelWithTable {

    public MainCurrencyTab() {
        super();
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/currency_24.png")));
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/currency.png")));
        // Refresh, add, edit and delete each require their own permission code.
        setRefreshPermission(new int[]{10512});
        setAddPermission(new int[]{10513});
        setEditPermission(new int[]{10514});
        setDeletePermission(new int[]{10517});
    }

    @Override
    public String getHelpTarget() {
        return "currency";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Currency";
    }

    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear as listed; each key names a
        // row-map entry and each value is its column label.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("id", "ID");
        result.put("brief_name", "Short name");
        result.put("full_name", "Full name");
        result.put("rate", "Rate");
        result.put("percent", "Percent");
        return result;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
        // One row map per currency; the rate shown, and later handed to the dialog, comes from
        // getRates().
        for (UTMCurrency currency : CurrencyFunctions.getCurrencyList()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", currency.getId());
            map.put("brief_name", currency.getCurrencyBriefName());
            map.put("full_name", currency.getCurrencyFullName());
            map.put("rate", currency.getRates());
            map.put("percent", currency.getPercent());
            result.add(map);
        }
        return result;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaRemoveCurrency remove = new UrfaRemoveCurrency(UrfaManagerImpl.getInstance());
        // Casts the id read back from the row map, where setTableData stored it.
        remove.setId((Integer) item.get("id"));
        remove.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // The same row map shown in the table seeds the dialog, so its keys are what loadInfo
        // reads.
        return new CurrencyDialog(item);
    }
}
