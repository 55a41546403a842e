/*
 * Shows the traffic collectors as a table tab. setTableData fetches the collector list from the
 * server, puts a fixed "System" row with id 0 first, and rebuilds the statuses map from each
 * collector's state. On the first load it also attaches CustomCellRenderer to all three columns.
 * That renderer looks up statuses for every cell it paints to colour the row, so the map is always
 * filled before any renderer exists. removeItem deletes a collector by the row's id, and
 * getItemDialog passes a row to CollectorDialog.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.collectors;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelTrafficCollector;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTrafficCollectorsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Main Collectors Tab
 */
public class MainCollectorsTab extends TabPanelWithTable {

    /**
     * Set once in setTableData so later refreshes do not create new renderer instances.
     */
    private boolean         renderersSet;
    /**
     * Maps each collector id to its NetworkState code. Every id shown in the table needs an entry
     * here, because the renderer unboxes the value for each cell.
     */
    private Map<Integer, Integer> statuses;

    /**
     * Constructor
     */
    public MainCollectorsTab() {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));
        setRefreshPermission(new int[] { 20580 });
        // Add and edit use the same permission code; refresh and delete each have their own.
        setAddPermission(new int[] { 20581 });
        setEditPermission(new int[] { 20581 });
        setDeletePermission(new int[] { 20582 });
        renderersSet = false;
    }

    /**
     * Return tab type.
     *
     * @return tab type.
     */
    @Override
    public int getTabType() {
        return 1;
    }

    /**
     * Return tab name.
     *
     * @return tab name.
     */
    @Override
    public String getTabName() {
        return "Traffic Collectors";
    }

    /**
     * Return group name
     *
     * @return group name
     */
    @Override
    public String getGroupName() {
        return "Options";
    }

    /**
     * Return Mode
     *
     * @return mode
     */
    @Override
    public int getMode() {
        return 1;
    }

    /**
     * Returns the column names array.
     *
     * @return column names array.
     */
    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear as ID, Name, Comments. The
        // keys match the row map keys written in setTableData.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("name", "Name");
        columns.put("comments", "Comments");
        return columns;
    }

    /**
     * Set data to table.
     *
     * @return data vector
     * @throws UrfaException if an error occurred
     */
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        Map<String, Object> row;
        // A fresh map on each load drops the states of collectors that were removed since the last
        // refresh.
        statuses = new HashMap<Integer, Integer>();
        final UrfaGetTrafficCollectorsList function = new UrfaGetTrafficCollectorsList(UrfaManagerImpl.getInstance());
        function.call();
        // The synthetic System row always comes first and gets state 3 (NS_CORE), whatever the
        // server returns.
        row = new HashMap<String, Object>();
        row.put("id", 0);
        row.put("name", "System");
        row.put("comments", "Default");
        statuses.put(0, 3);
        data.add(row);
        // The result arrays are parallel and indexed by i. For example, getSize() of 2 gives three
        // rows in total: System, then the collectors at indexes 0 and 1.
        for (int i = 0; i < function.getSize(); i++) {
            row = new HashMap<String, Object>();
            row.put("id", function.getId1()[i]);
            row.put("name", function.getName1()[i]);
            row.put("comments", function.getComments1()[i]);
            statuses.put(function.getId1()[i], function.getState1()[i]);
            data.add(row);
        }
        if (!renderersSet) {
            mainTablePanel.setCellRenderer("id", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("name", new CustomCellRenderer());
            mainTablePanel.setCellRenderer("comments", new CustomCellRenderer());
            renderersSet = true;
        }
        return data;
    }

    /**
     * Remove Item
     *
     * @param row row
     * @throws UrfaException if an error occurred
     */
    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        UrfaDelTrafficCollector function = new UrfaDelTrafficCollector(UrfaManagerImpl.getInstance());
        // The cast works because setTableData stores ids as Integer.
        function.setId((Integer) row.get("id"));
        function.call();
        final String errorMsg = function.getErrorMessage();
        // An empty message means success. Otherwise the message is used as a resource key and
        // translated before it is shown.
        if (!errorMsg.isEmpty()) {
            Dialogs.showErrorDialog(resource.getString(errorMsg));
        }
    }

    /**
     * Get DF Model instance for Item
     *
     * @param o item data
     * @return DFModel instance
     */
    @Override
    public DFModel getItemDialog(Map<String, Object> o) {
        return new CollectorDialog(o);
    }

    /**
     * Cell Renderer
     */
    class CustomCellRenderer extends DefaultTableCellRenderer {

        /**
         * Return Table cell render component
         *
         * @param table      table
         * @param value      content
         * @param isSelected item selected
         * @param hasFocus   has focus
         * @param row        row
         * @param column     column
         * @return component
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Finds the model row through the view row index, so the colour follows the row's id
            // rather than the cell value.
            Map<String, Object> r = mainTablePanel.getTableModel().getRow(row);
            Integer id = (Integer) r.get("id");
            // These calls go through super because this class's own setters do nothing. The base
            // renderer keeps this colour as the unselected one for the final call below.
            super.setForeground(Color.BLACK);
            // A code outside 0 to 3 matches no case, so the cell keeps whatever background this
            // shared renderer instance set last.
            int status = statuses.get(id);
            switch (status) {
                case NetworkState.NS_IDLE:       super.setBackground(new Color(203, 203, 203)); break;
                case NetworkState.NS_CONNECTED:  super.setBackground(new Color(153, 255, 153)); break;
                case NetworkState.NS_DISCONNECTED: super.setBackground(new Color(255, 204, 204)); break;
                case NetworkState.NS_CORE:       super.setBackground(new Color(60, 250, 255)); break;
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        /**
         * Left empty so that outside callers cannot replace the status colours; only the super
         * calls above change them.
         */
        @Override
        public void setBackground(Color color) {

        }

        @Override
        public void setForeground(Color color) {

        }
    }

    /**
     * State codes checked by the renderer's switch; the System row always uses 3.
     */
    private static class NetworkState {
        public static final int NS_IDLE = 0;
        public static final int NS_CONNECTED = 1;
        public static final int NS_DISCONNECTED = 2;
        public static final int NS_CORE = 3;
    }
}
