/*
 * Builds a table tab of tariff plans. setTableData makes one URFA tariff-list call and turns its
 * parallel per-field arrays into one map per tariff. It converts second-based timestamps to Date
 * and resolves creator and modifier ids to user names. Deletion goes through a URFA remove-tariff
 * call keyed by the row id, and editing opens a TPDialog. init adds a checkbox renderer to the
 * balance-reset column.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tp;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffsList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveTariff;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

@SuppressWarnings( { "serial" })
public class MainTPTab extends TabPanelWithTable {
    public MainTPTab() {
        super();
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/tariff_plans_24.png")));
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/tariff_plans.png")));
        setRefreshPermission(new int[]{12324});
        setAddPermission(new int[]{12353});
        setReadPermission(new int[]{12352});
        setEditPermission(new int[]{12354, 5376, 5377, 5410, 5411, 5392,
                5393, 5382, 5383, 5384, 5385, 12309});
        setDeletePermission(new int[]{12315});
    }

    @Override
    public char getShortcut() {
        return 'T';
    }

    @Override
    public String getHelpTarget() {
        return "tariff";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Tariff Plans";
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
        // Only these keys get columns; row maps may carry more keys, such as expires_on, that have
        // no column here.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("id", "ID");
        result.put("name", "Name");
        result.put("created_on", "Created on");
        result.put("created_by", "Created by");
        result.put("modified_on", "Modified on");
        result.put("modified_by", "Modified by");
        result.put("reset_balance_at_the_accounting_period_end", "Reset balance at the accounting period end");
        result.put("comment", "Comment");
        return result;
    }

    @SuppressWarnings( { "boxing" })
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
        UrfaGetTariffsList getTariffsFunction = new UrfaGetTariffsList(UrfaManagerImpl.getInstance());
        // The call must finish before getTariffsCount and the array getters are read, since they
        // expose its results.
        getTariffsFunction.call();
        // The getter arrays are read in parallel at index i, so each must hold at least
        // getTariffsCount entries or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < getTariffsFunction.getTariffsCount(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", getTariffsFunction.getId1()[i]);
            map.put("name", getTariffsFunction.getName1()[i]);
            // unix time in seconds to Date
            map.put("created_on", new Date((long) getTariffsFunction.getCreateDate1()[i] * 1000));
            // A user-name lookup runs for every tariff, once for the creator here and once for the
            // modifier below.
            map.put("created_by", Resolve.getUserName(getTariffsFunction.getWhoCreate1()[i]));
            map.put("modified_on", new Date((long) getTariffsFunction.getChangeCreate1()[i] * 1000));
            map.put("modified_by", Resolve.getUserName(getTariffsFunction.getWhoChange1()[i]));
            map.put("expires_on", new Date((long) getTariffsFunction.getExpireDate1()[i] * 1000));
            // This value is drawn by the checkbox renderer that init installs for this key.
            map.put("reset_balance_at_the_accounting_period_end", getTariffsFunction.getBalanceRollover1()[i]);
            map.put("comment", getTariffsFunction.getComment()[i]);
            result.add(map);
        }
        return result;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaRemoveTariff remTariffFunction = new UrfaRemoveTariff(UrfaManagerImpl.getInstance());
        // The row's "id" must be an Integer, or the cast throws ClassCastException before the
        // remove call runs.
        remTariffFunction.setTid((Integer) item.get("id"));
        remTariffFunction.call();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> selectedItem) {
        return new TPDialog(selectedItem);
    }

    @Override
    protected void init() {
        super.init();
        // set CheckboxCellRenderer for reset_balance_at_the_accounting_period_end column
        CheckboxCellRenderer ccr = new CheckboxCellRenderer(false);
        // The renderer is attached by the same key used in getColumnNames and setTableData, so the
        // three must stay in step.
        getMainTablePanel().setCellRenderer("reset_balance_at_the_accounting_period_end", ccr);
    }
}
