/*
 * Lists traffic classes in a Tariffication table tab and passes add, read and edit to TCDialog.
 * setTableData fetches all classes in a single server call and maps each one into a row with id,
 * name, display and fill-in flags and a graph colour. init then draws the two flags as checkboxes.
 * removeItem asks the server to delete a class and, when the result is 0, tells the user the class
 * is in use.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclasses;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveTclass;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.Color;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Главное окно "Классы Трафика".
 *
 */
public class MainTCTab extends TabPanelWithTable {

    /**
     * Sets the tab icons and the numeric permission codes. Unlike the services tab, this one also
     * sets a read permission.
     */
    public MainTCTab() {
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/traffic_classes_24.png")));
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/traffic_classes.png")));
        setRefreshPermission(new int[]{
                    8960
        });
        setAddPermission(new int[]{
                    8704,
                    8961
        });
        setReadPermission(new int[]{
                    8962
        });
        setEditPermission(new int[]{
                    8704,
                    8963
        });
        setDeletePermission(new int[]{
                    8964
        });

    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Traffic Classes";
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
        // Insertion order fixes the column order. graph_color is stored in each row but has no
        // column here.
        Map<String, String> resultMap = new LinkedHashMap<>();
        resultMap.put("id", "ID");
        resultMap.put("name", "Name");
        resultMap.put("display", "Display");
        resultMap.put("fill_in", "Fill in");
        return resultMap;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> dataMap = new Vector<>();
        UrfaGetTclasses getTclasses = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
        getTclasses.call();
        // The result arrays are parallel and are read at the same index i, up to
        // getTclassListSize.
        for (int i = 0; i < getTclasses.getTclassListSize(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", getTclasses.getTclassId1()[i]);
            map.put("name", getTclasses.getTclassName1()[i]);
            // new Color(int) takes the red, green and blue parts from the low 24 bits of the
            // stored integer, so 0xFF0000 gives pure red.
            map.put("graph_color", new Color(getTclasses.getGraphColor1()[i]));
            map.put("display", getTclasses.getIsDisplay1()[i]);
            map.put("fill_in", getTclasses.getIsFill1()[i]);
            dataMap.add(map);
        }
        return dataMap;
    }

    @Override
    public void removeItem(Map<String, Object> itemMap) throws UrfaException {
        UrfaRemoveTclass removeTclass = new UrfaRemoveTclass(UrfaManagerImpl.getInstance());
        removeTclass.setTclassId((int) itemMap.get("id"));
        removeTclass.call();
        // A result of 0 means the class was not removed. The user gets a dialog naming it, and no
        // exception is thrown.
        if (removeTclass.getResult() == 0) {
            Dialogs.showInfoDialog("Traffic class \"" + itemMap.get("name") + "\" is in use");
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // Each item gets its own TCDialog built from that row map.
        return new TCDialog(item);
    }

    @Override
    protected void init() {
        super.init();
        // A single renderer, made with the argument false, is shared by both boolean columns.
        CheckboxCellRenderer checkboxCellRenderer = new CheckboxCellRenderer(false);
        getMainTablePanel().setCellRenderer("display", checkboxCellRenderer);
        getMainTablePanel().setCellRenderer("fill_in", checkboxCellRenderer);
    }
}
