/*
 * Shows RADIUS attributes attached to server objects as a flat table with one row per attribute.
 * setTableData makes a single UrfaRadiusGetAttributesList call, whose results are per-object
 * arrays plus per-object, per-attribute two-dimensional arrays. It walks them in nested loops, so
 * each object's id and type label repeat on every row of its attributes. ObjectTypeToString turns
 * the numeric object type into a label, which is then looked up through resource. The tab is
 * read-only: removeItem does nothing and getItemDialog returns null.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.radiusattributes;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaRadiusGetAttributesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class MainRadiusAttributesTab extends TabPanelWithTable {
    public MainRadiusAttributesTab() {
        setRefreshPermission(new int[]{4197});
    }

    public String getTabName() {
        return "RADIUS Attributes";
    }

    public int getTabType() {
        return 1;
    }

    public String getGroupName() {
        return "Additional features";
    }

    public int getMode() {
        return 2;
    }

    public Map<String, String> getColumnNames() {
        // Insertion order sets the column order, and each key must match a key put into the row
        // maps in setTableData.
        Map<String, String> columnNames = new LinkedHashMap<String, String>();

        columnNames.put("object_id", "Object ID");
        columnNames.put("object_type", "Object Type");
        columnNames.put("vendor_id", "Vendor ID");
        columnNames.put("attr_id", "Attribute ID");
        columnNames.put("attr_value", "Attribute Data");

        return columnNames;
    }
    /**
     * Maps an object type code to its label and falls back to "Unknown" for any code not listed;
     * for example, 4 gives "Hotspot service" and 11 gives "Unknown". The cases are not in numeric
     * order, but each one ends in break, so their order does not change the result.
     */
    private String ObjectTypeToString(int param) {
        String result = "Unknown";
        switch (param) {
            case 3:
                result = "IP traffic service";
                break;
            case 4:
                result = "Hotspot service";
                break;
            case 5:
                result = "Dialup service";
                break;
            case 6:
                result = "Telephony service";
                break;
            case 10000:
                result = "Service link";
                break;
            case 10001:
                result = "Shaping";
                break;
            case 7:
                result = "ISG authorization";
                break;
            case 8:
                result = "ISG subscriber account blocking event";
                break;
            case 9:
                result = "ISG subscriber account unblocking event";
                break;
            case 10:
                result = "ISG subscriber service link removing event";
                break;
            case 12:
                result = "RADIUS account";
                break;
            case 0:
                result = "NAS";
                break;
        }
        return result;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        UrfaRadiusGetAttributesList attributesList =
                new UrfaRadiusGetAttributesList(UrfaManagerImpl.getInstance());
        attributesList.call();

        int objectsCount_ = attributesList.getObjectsCount();
        int attributesCount_[] = attributesList.getAttrsCount1();
        Vector<Map<String, Object>> ret = new Vector<Map<String, Object>>();
        // The outer index i selects the object and the inner index j its attribute, with
        // attributesCount_[i] bounding j, so an object with zero attributes adds no rows. For
        // example, counts {2, 1} yield three rows: two for object 0 and one for object 1.
        for (int i = 0; i < objectsCount_; i++) {
            for (int j = 0; j < attributesCount_[i]; j++) {
                Map<String, Object> m = new HashMap<String, Object>();
                m.put("object_id", attributesList.getObjectId1()[i]);
                // The label from ObjectTypeToString is used as the key for resource.getString, so
                // the text shown in the table is the result of that lookup.
                m.put("object_type", resource.getString(ObjectTypeToString(attributesList.getObjectType1()[i])));
                m.put("vendor_id", attributesList.getVendorType2()[i][j]);
                m.put("attr_id", attributesList.getAttrCode2()[i][j]);
                // The data type picks which typed array holds the value. Types 2 and 4 both read
                // the string array, while types 1 and 3 are read from int arrays and shown as
                // decimal text through Integer.toString.
                int datatype = attributesList.getAttrDataType2()[i][j];
                switch (datatype) {
                    case 1:
                        m.put("attr_value", Integer.toString(attributesList.getAttrDataInt2()[i][j]));
                        break;
                    case 2:
                        m.put("attr_value", attributesList.getAttrDataString2()[i][j]);
                        break;
                    case 3:
                        m.put("attr_value", Integer.toString(attributesList.getAttrDataIp2()[i][j]));
                        break;
                    case 4:
                        m.put("attr_value", attributesList.getAttrDataString2()[i][j]);
                        break;
                    default:
                        // unknown data type: stop and return the rows collected so far
                        return ret;
                }
                ret.add(m);
            }
        }
        return ret;
    }

    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }
}
