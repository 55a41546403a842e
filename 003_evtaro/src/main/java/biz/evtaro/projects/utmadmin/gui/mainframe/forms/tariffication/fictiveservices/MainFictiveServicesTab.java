/*
 * Shows the fictive services as a table tab, opens the service editor for adding, editing, reading
 * and copying, and only deletes a fictive service that no real service uses as its parent.
 * setTableData and removeItem each request the full service list from the server and split it by
 * the status array: status 1 rows are listed, and the other rows are checked for parent links.
 * Each row stores both a display type name and the raw "type_id" code, and edit and Copy read that
 * code from the first selected row to build a ServiceFrame. Editing and adding build the frame on
 * a new thread, and a tray process entry stays registered while the frame is built.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.fictiveservices;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelephonyService;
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
    {
        // The instance initializer runs on every construction, after the superclass constructor.
        // Add and edit share the same permission code list, while refresh and delete each get
        // their own.
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/fict_services_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/fict_services.png")));
        setRefreshPermission(new int[]{8449});
        setAddPermission(new int[]{9216, 8960, 65538, 8704, 20560, 20562, 8470, 8480, 8481, 8456, 8461, 20565});
        setEditPermission(new int[]{9216, 8960, 65538, 8704, 20560, 20562, 8470, 8480, 8481, 8456, 8461, 20565});
        setDeletePermission(new int[]{65537, 8462});
    }

    public String getTabName() {
        return "Fictive Services";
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
     * LinkedHashMap keeps insertion order, so this is also the column order. Rows also carry
     * "type_id", which has no entry here.
     */
    public Map<String, String> getColumnNames() {
        Map columnNames = new LinkedHashMap();
        columnNames.put("id", "ID");
        columnNames.put("name", "Name");
        columnNames.put("type", "Type");
        columnNames.put("comment", "Comment");
        columnNames.put("status", "Status");
        return columnNames;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();

        UrfaGetServicesList ugsl = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        ugsl.setWhichService(1);
        ugsl.call();
        for (int i = 0; i < ugsl.getServicesCount(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", ugsl.getServiceIdArray1()[i]);
            // The code is stored twice: as a readable name for the Type column, and raw under
            // "type_id" so it can later be cast back to Integer for ServiceFrame.
            map.put("type", ServiceType.getName(ugsl.getServiceTypeArray1()[i]));
            map.put("type_id", ugsl.getServiceTypeArray1()[i]);
            map.put("name", ugsl.getServiceNameArray1()[i]);
            map.put("comment", ugsl.getServiceCommentArray1()[i]);
            // Every kept row gets the same localized status text, because only status 1 rows reach
            // the table.
            map.put("status", Utils.getResource().getString("Fictive service"));

            // only fictive services (status 1) are shown
            if (ugsl.getServiceStatusArray1()[i] == 1)
                data.add(map);
        }

        return data;
    }

    public void removeItem(Map<String, Object> item) throws UrfaException {
        // A HashSet collapses duplicate ids. Its toString form is the list shown in the refusal
        // dialog.
        Set<Integer> childIds = new HashSet<Integer>();
        UrfaGetServicesList ugsl = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        ugsl.setWhichService(1);
        ugsl.call();
        for (int i = 0; i < ugsl.getServicesCount(); i++) {

            // look only at real services that may be based on this fictive one
            if (ugsl.getServiceStatusArray1()[i] == 1)
                continue;

            // Each real service costs one more server call to read its parent id. The request
            // class depends on the type code, and codes other than 1 to 6 fall through the switch
            // without a lookup.
            switch (ugsl.getServiceTypeArray1()[i]) {
                case 1:
                    UrfaGetOnceServiceNew ugoss = new UrfaGetOnceServiceNew(UrfaManagerImpl.getInstance());
                    ugoss.setSid(ugsl.getServiceIdArray1()[i]);
                    ugoss.call();

                    if (ugoss.getParentId() == (Integer) item.get("id"))
                        childIds.add(ugsl.getServiceIdArray1()[i]);

                    break;
                case 2:
                    UrfaGetPeriodicService ugps = new UrfaGetPeriodicService(UrfaManagerImpl.getInstance());
                    ugps.setSid(ugsl.getServiceIdArray1()[i]);
                    ugps.call();

                    if (ugps.getParentId() == (Integer) item.get("id"))
                        childIds.add(ugsl.getServiceIdArray1()[i]);
                    break;

                case 3:
                    UrfaGetIptrafficService ugips = new UrfaGetIptrafficService(UrfaManagerImpl.getInstance());
                    ugips.setSid(ugsl.getServiceIdArray1()[i]);
                    ugips.call();

                    if (ugips.getParentId() == (Integer) item.get("id"))
                        childIds.add(ugsl.getServiceIdArray1()[i]);
                    break;

                case 4:
                    UrfaGetHotspotService ugeps = new UrfaGetHotspotService(UrfaManagerImpl.getInstance());
                    ugeps.setSid(ugsl.getServiceIdArray1()[i]);
                    ugeps.call();

                    if (ugeps.getParentId() == (Integer) item.get("id"))
                        childIds.add(ugsl.getServiceIdArray1()[i]);

                    break;

                case 5:
                    UrfaGetDialupService ugds1 = new UrfaGetDialupService(UrfaManagerImpl.getInstance());
                    ugds1.setSid(ugsl.getServiceIdArray1()[i]);
                    ugds1.call();

                    if (ugds1.getParentId() == (Integer) item.get("id"))
                        childIds.add(ugsl.getServiceIdArray1()[i]);
                    break;

                case 6:
                    UrfaGetTelephonyService ugtcs = new UrfaGetTelephonyService(UrfaManagerImpl.getInstance());
                    // The telephony request takes its id through setServiceId, while the other
                    // request types use setSid.
                    ugtcs.setServiceId(ugsl.getServiceIdArray1()[i]);
                    ugtcs.call();

                    if (ugtcs.getParentId() == (Integer) item.get("id"))
                        childIds.add(ugsl.getServiceIdArray1()[i]);
                    break;
            }
        }

        // Deletion happens only when no real service was found with this parent. For example, if
        // services 12 and 15 both have parent 7, removing 7 shows the localized "Cannot delete
        // service id 7, services connected: [12, 15]" text and sends nothing.
        if (childIds.isEmpty()) {
            UrfaRemoveService urs = new UrfaRemoveService(UrfaManagerImpl.getInstance());
            urs.setSid((Integer) item.get("id"));
            urs.call();
        } else
            Dialogs.showInfoDialog(resource.getString("Cannot delete service id") + " " + item.get("id") + ", "
                    + resource.getString("services connected") + ": " + childIds.toString());
    }

    @Override
    protected void edit() {
        // ServiceFrame is built on its own thread rather than the caller's. The tray entry covers
        // only the construction and is removed before the frame is shown. The first selected row
        // is read, so at least one row must be selected.
        Thread editThread = new Thread() {
            @Override
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this);

                ServiceFrame serviceFrame = (ServiceFrame) new ServiceFrame(
                        (Integer) mainTablePanel.getSelectedTableRows()[0].get("id"), 0,
                        (Integer) mainTablePanel.getSelectedTableRows()[0].get("type_id"));

                UTMTrayIcon.getInstance().removeProcess(this);

                serviceFrame.setVisible(true);
            }
        };
        editThread.start();
    }

    @Override
    protected void add() {
        Thread addThread = new Thread() {
            @Override
            public void run() {

                UTMTrayIcon.getInstance().addProcess(this, "Dialog - "
                        + resource.getString("Service"));

                // Zero for all three arguments requests an empty frame. setFictive is applied
                // before setVisible, so the form opens already marked as fictive.
                ServiceFrame serviceFrame = (ServiceFrame) new ServiceFrame(0, 0, 0);

                UTMTrayIcon.getInstance().removeProcess(this);

                serviceFrame.setFictive();

                serviceFrame.setVisible(true);
            }
        };
        addThread.start();
    }

    @Override
    protected void read() {
        // Read-only viewing reuses the edit path and opens the same ServiceFrame.
        edit();
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // No DFModel dialog is returned, because add and edit are overridden to open ServiceFrame
        // directly.
        return null;
    }

    @Override
    protected JMenuItem[] getMenuItems(Map<String, Object>[] item) {
        // Copy is offered only when exactly one row is selected. For any other count, null is
        // returned and no extra menu items appear.
        if (item.length == 1) {
            JMenuItem copyItem = new JMenuItem(resource.getString("Copy"));
            copyItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Unlike edit, this frame is built directly inside the listener with no
                    // separate thread or tray entry. The service id and tariff id are reset to 0
                    // before the frame is shown, and the table is refreshed right after setVisible
                    // returns.
                    ServiceFrame serviceFrame = (ServiceFrame) new ServiceFrame(
                            (Integer) mainTablePanel.getSelectedTableRows()[0].get("id"), 0,
                            (Integer) mainTablePanel.getSelectedTableRows()[0].get("type_id"));
                    serviceFrame.setServiceId(0);
                    serviceFrame.setTariffId(0);
                    serviceFrame.setVisible(true);
                    refresh();
                }
            });
            return new JMenuItem[]{copyItem};
        } else
            return null;
    }

    @Override
    protected void init() {
        super.init();
    }
}
