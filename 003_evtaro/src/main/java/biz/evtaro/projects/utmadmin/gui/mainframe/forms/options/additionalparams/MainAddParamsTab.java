/*
 * Shows the user additional parameters as a table with the columns id, name, displayed name and
 * visible, loaded row by row from one URFA list call. The map keys in getColumnNames match the
 * keys of each row map built in setTableData. Adding proposes an id one above the highest id
 * already in the table and opens the item dialog. Deleting picks between two URFA delete calls
 * depending on a permission check, and may ask for confirmation first.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.additionalparams;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelUaparam;
import biz.evtaro.control.transport.urfa.functions.UrfaDelUaparamNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUaparamList;
import biz.evtaro.control.transport.urfa.functions.UrfaIsUaparamInUse;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Additional params tab implementation
 */
public class MainAddParamsTab extends TabPanelWithTable {

    /**
     * Standard constructor
     */
    public MainAddParamsTab() {
        super();
        setBigIcon(new ImageIcon(this.getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/settings/additional_parameters.png")));
        setSmallIcon(new ImageIcon(this.getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/settings/additional_parameters_24.png")));
        // Each of refresh, add, edit and delete gets its own one-element array of permission
        // codes.
        setRefreshPermission(new int[]{17419});
        setAddPermission(new int[]{17420});
        setEditPermission(new int[]{17422});
        setDeletePermission(new int[]{17421});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "User additional parameters";
    }

    @Override
    public String getGroupName() {
        return "Options";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear as id, name, displayed name,
        // visible.
        Map<String, String> colNames = new LinkedHashMap<String, String>();
        colNames.put("id", "ID");
        colNames.put("name", "Name");
        colNames.put("displayed_name", "Displayed name");
        colNames.put("visible", "Visible");
        return colNames;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> vector = new Vector<Map<String, Object>>();
        final UrfaGetUaparamList urfa = new UrfaGetUaparamList(UrfaManagerImpl.getInstance());
        urfa.call();
        // The four getters return parallel arrays indexed by position, and getUparamSize bounds
        // them; a size of 2 gives two row maps.
        for (int i = 0; i < urfa.getUparamSize(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", urfa.getId1()[i]);
            map.put("name", urfa.getName1()[i]);
            map.put("displayed_name", urfa.getDisplayName1()[i]);
            map.put("visible", urfa.getVisible1()[i]);
            vector.add(map);
        }
        return vector;
    }

    @Override
    protected void add() {
        // Starts at 0, so an empty table proposes id 1; existing ids 3 and 7 give 8. A row whose
        // id is null would fail when the cast value is unboxed.
        int index = 0;
        for (Map<String, Object> map : mainTablePanel.getTableModel().data) {
            if (index < (Integer) map.get("id")) {
                index = (Integer) map.get("id");
            }
        }
        index++;
        Map<String, Object> map = new HashMap<String, Object>();
        // The new item map carries only an empty name and the proposed id; the dialog fills in the
        // rest.
        map.put("name", "");
        map.put("id", index);
        getItemDialog(map).run(this);
    }

    @Override
    public void removeItem(Map<String, Object> map) throws UrfaException {
        // When both codes 17425 and 17426 pass isPermitted, the parameter is first checked for use
        // before it is deleted.
        if (UrfaManagerImpl.getInstance().isPermitted(new int[]{17425, 17426})) {
            UrfaIsUaparamInUse urfaInUse = new UrfaIsUaparamInUse(UrfaManagerImpl.getInstance());
            urfaInUse.setUaparamId((Integer) map.get("id"));
            urfaInUse.call();

            // Only a result of exactly 1 prompts the user. Declining the prompt deletes nothing,
            // and any other result deletes without asking.
            if (urfaInUse.getResult() == 1) {
                if (Dialogs.showYesNoDialog("Additional parameter warning")) {
                    UrfaDelUaparamNew urfaDel = new UrfaDelUaparamNew(UrfaManagerImpl.getInstance());
                    urfaDel.setUaparamId((Integer) map.get("id"));
                    urfaDel.call();
                }
            } else {
                UrfaDelUaparamNew urfaDel = new UrfaDelUaparamNew(UrfaManagerImpl.getInstance());
                urfaDel.setUaparamId((Integer) map.get("id"));
                urfaDel.call();
            }
        } else {
            // Without those permissions, the older delete call runs with no in-use check and no
            // confirmation.
            final UrfaDelUaparam urfa = new UrfaDelUaparam(UrfaManagerImpl.getInstance());
            urfa.setUaparamId((Integer) map.get("id"));
            urfa.call();
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> map) {
        return new UaparamDialog(map);
    }

    @Override
    protected void init() {
        super.init();
        // The visible column shows its values as checkboxes.
        CheckboxCellRenderer ccrVisible = new CheckboxCellRenderer(false);
        getMainTablePanel().setCellRenderer("visible", ccrVisible);
    }
}
