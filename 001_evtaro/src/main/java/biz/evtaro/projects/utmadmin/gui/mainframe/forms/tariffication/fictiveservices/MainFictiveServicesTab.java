/*
 * Lists fictive services in a table tab, gated by permission codes, and sends add, edit, read and
 * copy to ServiceFrame. setTableData and removeItem each fetch the full service list fresh from
 * the server. The table keeps only rows whose status is 1. Removal looks up the parent id of every
 * other service through a call specific to its type, and deletes the item only when none of them
 * point at it. Edit and copy read the id and type_id keys that setTableData stores in each row.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.fictiveservices;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelService;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveService;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.control.types.ServiceType;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class MainFictiveServicesTab extends TabPanelWithTable {


    /**
     * Loads the small and large tab icons from classpath resources and sets the permission codes
     * the base tab uses for refresh, add, edit and delete.
     */
    public MainFictiveServicesTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/fict_services_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/fict_services.png")));
        setRefreshPermission(new int[] {8449});
        setAddPermission(new int[] {9216,
                8960,
                65538,
                66384,
                5376,
                5410,
                5392,
                5382,
                5384,
                66052,
                66050 });
        setEditPermission(new int[] {9216,
                8960,
                65538,
                66384,
                5377,
                5411,
                5393,
                5383,
                5385,
                4875,
                8458,
                8725,
                8752,
                8756,
                8754,
                8755,
                8756,
                66051,
                66052,
                66049,
                66050 });
        setDeletePermission(new int[] {65537,
                8462 });
    }


    public String getTabName() {
        return "Fictive Services";
    }


    public String getHelpTarget() {
        return "template";
    }


    public int getTabType() {
        return 1;
    }


    public String getGroupName() {
        return "Tariffication";
    }


    public int getMode() {
        return 1;
    }


    /**
     * LinkedHashMap keeps insertion order, so the columns appear as ID, Name, Type, Comment,
     * Status; each key matches a key stored in the rows by setTableData.
     */
    public java.util.Map<String, String> getColumnNames() {
        java.util.Map<String, String> columns = new LinkedHashMap<String, String>();
                                       
        columns.put("id", "ID");
        columns.put("name","Name");
        columns.put("type", "Type");
        columns.put("comment", "Comment");
	    columns.put("status", "Status");
        return columns;
    }

    /**
     * Builds one map per listed service holding the id, the readable type name, the raw type_id,
     * name, comment and a localized status label. type_id is not a column but is read back by edit
     * and copy to open the right frame.
     */
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> tableData = new Vector<Map<String, Object>>();
        UrfaGetServicesList UGSL = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
	    UGSL.setWhichService(1);
        UGSL.call();
        for (int i = 0; i < UGSL.getServicesCount(); i++) {
  	            Map<String, Object> tableRow = new HashMap<String, Object>();
                tableRow.put("id", UGSL.getServiceIdArray1()[i]);
                tableRow.put("type", ServiceType.getName(UGSL.getServiceTypeArray1()[i]));
                tableRow.put("type_id", UGSL.getServiceTypeArray1()[i]);
                tableRow.put("name", UGSL.getServiceNameArray1()[i]);
                tableRow.put("comment", UGSL.getServiceCommentArray1()[i]);
	            tableRow.put("status", Utils.getResource().getString("Fictive service"));
                // A row is built for every service but added only when its status is 1, so with
                // statuses 1, 0, 1 the table gets two rows.
                if (UGSL.getServiceStatusArray1()[i] == 1)
                    tableData.add(tableRow);

        }
        return tableData;
    }


    /**
     * Deletes the service only if no other service names it as parent. The service list is fetched
     * again rather than reused from the table, so the check sees the server's current state.
     */
    public void removeItem(Map<String, Object> item) throws UrfaException {
        Set<Integer> connectedServices = new HashSet<Integer>();
        UrfaGetServicesList UGSL = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
	    UGSL.setWhichService(1);
        UGSL.call();
        for (int i = 0; i < UGSL.getServicesCount(); i++) {
            // Status-1 entries are the ones this tab lists, so they are not examined as
            // dependents.
            if (UGSL.getServiceStatusArray1()[i] == 1)
                continue;
            int sid = UGSL.getServiceIdArray1()[i];
            // Each service type needs its own detail call to read the parent id; type codes
            // outside 1 to 6 fall through and are never counted.
            switch(UGSL.getServiceTypeArray1()[i]) {
                case 1:
                    UrfaGetOnceServiceNew UGOSN = new UrfaGetOnceServiceNew(UrfaManagerImpl.getInstance());
                    UGOSN.setSid(UGSL.getServiceIdArray1()[i]);
                    UGOSN.call();
                    if (UGOSN.getParentId() == ((Integer)item.get("id")).intValue()) {
                        connectedServices.add(UGSL.getServiceIdArray1()[i]);
                    }
                    break;
                case 2:
                    // Admin sessions use the periodic-service call, other sessions the dealer
                    // variant; both give the same parent id comparison.
                    if (Utils.isAdmin()) {
                        UrfaGetPeriodicServiceEx UGPSE = new UrfaGetPeriodicServiceEx(UrfaManagerImpl.getInstance());
                        UGPSE.setSid(UGSL.getServiceIdArray1()[i]);
                        UGPSE.call();
                        if (UGPSE.getParentId() == ((Integer)item.get("id")).intValue()) {
                            connectedServices.add(UGSL.getServiceIdArray1()[i]);
                        }
                    } else {
                        UrfaDealerGetPeriodicServiceEx UDGPSE = new UrfaDealerGetPeriodicServiceEx(UrfaManagerImpl.getInstance());
                        UDGPSE.setSid(UGSL.getServiceIdArray1()[i]);
                        UDGPSE.call();
                        if (UDGPSE.getParentId() == ((Integer)item.get("id")).intValue()) {
                            connectedServices.add(UGSL.getServiceIdArray1()[i]);
                        }
                    }
                    break;
                case 3:
                    UrfaGetIptrafficServiceEx UGISE = new UrfaGetIptrafficServiceEx(UrfaManagerImpl.getInstance());
                    UGISE.setSid(UGSL.getServiceIdArray1()[i]);
                    UGISE.call();
                    if (UGISE.getParentId() == ((Integer)item.get("id")).intValue()) {
                        connectedServices.add(UGSL.getServiceIdArray1()[i]);
                    }
                    break;
                case 4:
                    UrfaGetHotspotServiceEx UGHSE = new UrfaGetHotspotServiceEx(UrfaManagerImpl.getInstance());
                    UGHSE.setSid(UGSL.getServiceIdArray1()[i]);
                    UGHSE.call();
                    if (UGHSE.getParentId() == ((Integer)item.get("id")).intValue()) {
                        connectedServices.add(UGSL.getServiceIdArray1()[i]);
                    }
                    break;
                case 5:
                    UrfaGetDialupServiceEx UGDSE = new UrfaGetDialupServiceEx(UrfaManagerImpl.getInstance());
                    UGDSE.setSid(UGSL.getServiceIdArray1()[i]);
                    UGDSE.call();
                    if (UGDSE.getParentId() == ((Integer)item.get("id")).intValue()) {
                        connectedServices.add(UGSL.getServiceIdArray1()[i]);
                    }
                    break;

                case 6:
                    // Telephony services are fetched but never counted as connected
                    UrfaGetTelService UGTS = new UrfaGetTelService(UrfaManagerImpl.getInstance());
                    UGTS.setServiceId(UGSL.getServiceIdArray1()[i]);
                    UGTS.call();
                    UGTS.getParentId();
                    break;

            }
        }
        // With dependents, nothing is removed and the dialog lists their ids, e.g. "..., services
        // connected: [12, 15]".
        if (connectedServices.isEmpty()) {
            UrfaRemoveService URS = new UrfaRemoveService(UrfaManagerImpl.getInstance());
            URS.setSid((Integer)item.get("id"));
            URS.call();
        } else
            Dialogs.showInfoDialog(resource.getString("Cannot delete service id") + " " + item.get("id")
             + ", " + resource.getString("services connected") + ": " + connectedServices.toString());
    }


    /**
     * Builds the ServiceFrame for the first selected row on a new thread. The thread is registered
     * with the tray icon only while the frame is being built, and is removed before the frame is
     * shown.
     */
    protected void edit() {

        new Thread() {
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this);
                ServiceFrame SF = new ServiceFrame((Integer)mainTablePanel.getSelectedTableRows()[0].get("id"),
                        0, (Integer)mainTablePanel.getSelectedTableRows()[0].get("type_id"));
                UTMTrayIcon.getInstance().removeProcess(this);
                SF.setVisible(true);
            }
        }.start();
    }


    /**
     * Opens an empty frame with service id, tariff id and type all 0, and marks it fictive before
     * showing it.
     */
    protected void add() {
        new Thread() {
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("Service"));
                ServiceFrame SF = new ServiceFrame(0, 0, 0);
                UTMTrayIcon.getInstance().removeProcess(this);
                SF.setFictive();
                SF.setVisible(true);
            }
        }.start();
    }


    /**
     * Read-only viewing opens the same frame as edit.
     */
    protected void read() {
        edit();
    }


    /**
     * No DFModel dialog is used here; items are edited through ServiceFrame instead.
     */
    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }


    /**
     * The Copy entry is offered only for a single selected row; for any other selection no extra
     * menu items are returned.
     */
    protected JMenuItem[] getMenuItems(Map<String, Object>[] selectedItems) {
        if (selectedItems.length == 1) {
            JMenuItem mi = new JMenuItem(resource.getString("Copy"));
            mi.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    ServiceFrame SF = new ServiceFrame((Integer)mainTablePanel.getSelectedTableRows()[0].get("id"),
                            0, (Integer)mainTablePanel.getSelectedTableRows()[0].get("type_id"));
                    // The frame is loaded from the selected service, then its service and tariff
                    // ids are cleared, so it shows that service's settings without its ids.
                    SF.setServiceId(0);
                    SF.setTariffId(0);
                    SF.setVisible(true);
                    refresh();
                }
            });
            return new JMenuItem[] { mi };
        } else
            return null;
    }


    protected void init() {
        super.init();
    }
}
