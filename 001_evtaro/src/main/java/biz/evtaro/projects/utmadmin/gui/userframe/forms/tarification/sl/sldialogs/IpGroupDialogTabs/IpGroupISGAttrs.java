/*
 * Builds one row per ISG authorization attribute for an IP group and shows the rows in a table
 * where only names and values appear as columns. Administrators and dealers fetch the attribute
 * list through different core calls but get rows of the same shape. load gives a fresh group its
 * default rows. For an existing group, setIsgAttrsData shows stored rows instead, and getAttrsData
 * hands the table's rows back with every key they were given.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIsgAuthAttrsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIsgAuthAttrsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * IP group tab with the ISG authorization attributes: one row per attribute the core knows
 * ("id", "group_id", "attr_id", "vendor_id", "attr_name"), with its editable "value"; "none"
 * means the group sets no value for it.
 */
public class IpGroupISGAttrs extends TabPanel {
    private JPanel mainPanel;
    /**
     * Owns the MapTableModel whose data vector is both shown in the table and returned by
     * getAttrsData.
     */
    private TablePanelImpl attrsTablePanel;

    public IpGroupISGAttrs() {
        $$$setupUI$$$();
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Ip group";
    }

    @Override
    public String getTabName() {
        return "ISG attributes";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * A new group lists every attribute with the value "none".
     */
    public void load(int groupId) throws UrfaException {
        // Collected first and handed to setIsgAttrsData, which clears the table, so a second load
        // replaces the rows rather than adding to them.
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        if (Utils.isAdmin()) {
            UrfaGetIsgAuthAttrsList list = new UrfaGetIsgAuthAttrsList(UrfaManagerImpl.getInstance());
            list.call();
            // The id, attribute id, vendor id and name arrays are indexed in step; groupId is the
            // same in every row.
            for (int i = 0; i < list.getSize(); i++)
                data.add(row(list.getId1()[i], groupId, list.getAttrId1()[i], list.getVendorId1()[i], list.AttrName1()[i]));
        } else {
            UrfaDealerGetIsgAuthAttrsList list = new UrfaDealerGetIsgAuthAttrsList(UrfaManagerImpl.getInstance());
            list.call();
            for (int i = 0; i < list.getSize(); i++)
                data.add(row(list.getId1()[i], groupId, list.getAttrId1()[i], list.getVendorId1()[i], list.AttrName1()[i]));
        }
        setIsgAttrsData(data);
    }

    /**
     * Keys other than attr_name and value have no column but stay in the row map, so they come
     * back through getAttrsData.
     */
    private static Map<String, Object> row(int id, int groupId, int attrId, int vendorId, String attrName) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("id", id);
        row.put("group_id", groupId);
        row.put("attr_id", attrId);
        row.put("vendor_id", vendorId);
        row.put("attr_name", attrName);
        row.put("value", "none");
        return row;
    }

    /**
     * Shows the attribute rows of an existing group; anything but a list of rows leaves the table
     * empty.
     */
    @SuppressWarnings("unchecked")
    public void setIsgAttrsData(Object data) {
        attrsTablePanel.getTableModel().removeAllRows();
        if (data instanceof Vector) {
            // Rows are added one by one and entries that are not maps are skipped, so a mixed
            // vector shows only its map entries.
            for (Object row : (Vector<Object>) data) {
                if (row instanceof Map)
                    attrsTablePanel.getTableModel().addRow((Map<String, Object>) row);
            }
        }
    }

    public Vector<Map<String, Object>> getAttrsData() {
        // Returns the model's own vector, not a copy, holding the rows with any values edited in
        // the table.
        return attrsTablePanel.getTableModel().data;
    }

    private void $$$setupUI$$$() {
        attrsTablePanel = new TablePanelImpl(this.getClass().getName(), true);
        MapTableModel model = attrsTablePanel.getTableModel();
        // Only the attr_name and value keys get columns, titled by the resource keys Name and
        // Value.
        model.addColumn("attr_name", "Name", true, false);
        model.addColumn("value", "Value", true, true);
        attrsTablePanel.setEditable(true);
        attrsTablePanel.setAppendable(false);
        attrsTablePanel.applyTableSettings();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(attrsTablePanel, BorderLayout.CENTER);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
