/*
 * Shows the list of services as a table tab in the Tariffication group, and opens the service
 * editor to add, edit, read or copy a service. setTableData asks the server for the services and
 * turns each one into a row map with id, name, type, comment and a status text. It leaves out
 * every row whose status is 1. removeItem first asks how many links a service has and deletes it
 * only when there are none. Each editor window is built on a new thread, and the tray icon lists
 * that thread as a process until the frame has been constructed.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.services;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaIsServiceUsed;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Главное окно "Сервисы".
 *
 */
public class MainServicesTab extends TabPanelWithTable {
    /** Тип таба - фиктивная услуга */
    public final static int FICTIVE_SERVICE = 1;
    /** Тип таба - обычная услуга */
    public final static int COMMON_SERVICE = 2;

    /**
     * Loads the small and big tab icons from the classpath and sets the numeric permission codes
     * for refresh, add, edit and delete. Every add code also appears in the edit list, which has
     * further codes of its own.
     */
    public MainServicesTab() {
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/services_24.png")));
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/services.png")));
        setRefreshPermission(new int[]{
                    8449
        });
        setAddPermission(new int[]{
                    9216,
                    8960,
                    65538,
                    8704,
                    20560,
                    20562,
                    8470,
                    8480,
                    8481,
                    8456,
                    8461,
                    20565,
                    8454,
                    8455,
                    8459
        });
        setEditPermission(new int[]{
                    9216,
                    8960,
                    65538,
                    8704,
                    20560,
                    20562,
                    8470,
                    8480,
                    8481,
                    8456,
                    8461,
                    20565,
                    8452,
                    8453,
                    8454,
                    8455,
                    8457,
                    8458,
                    8459,
                    8469
        });
        setDeletePermission(new int[]{
                    65537,
                    8462
        });
    }

    @Override
    public char getShortcut() {
        return 'S';
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Services";
    }

    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    public int getMode() {
        return 1;
    }

    /**
     * The LinkedHashMap keeps insertion order, which fixes the column order. Each key matches a
     * key of the row maps built in setTableData, and each value is the column caption.
     */
    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> resultMap = new LinkedHashMap<>();
        resultMap.put("id", "ID");
        resultMap.put("name", "Name");
        resultMap.put("type", "Type");
        resultMap.put("comment", "Comment");
        resultMap.put("status", "Status");
        return resultMap;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> dataMap = new Vector<>();
        // получить список услуг
        UrfaGetServicesList getServicesList = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        getServicesList.setWhichService(1);
        getServicesList.call();
        // Reads several parallel result arrays at the same index i, with getServicesCount giving
        // the bound for all of them.
        for (int i = 0; i < getServicesList.getServicesCount(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", getServicesList.getServiceIdArray1()[i]);
            // The type column gets a readable name, while type_id keeps the raw code that edit and
            // copy pass to ServiceFrame.
            map.put("type", ServiceType.getName(getServicesList.getServiceTypeArray1()[i]));
            map.put("type_id", getServicesList.getServiceTypeArray1()[i]);
            map.put("name", getServicesList.getServiceNameArray1()[i]);
            map.put("comment", getServicesList.getServiceCommentArray1()[i]);
            map.put("tp", getServicesList.getServiceCommentArray1()[i]);
            // Status 0 gives the common-service text and status_id 0. Any other status gives the
            // text Tariff plan: "<tariff name>" and status_id 1.
            if (getServicesList.getServiceStatusArray1()[i] == 0) {
                // не назначен на тарифный план
                map.put("status", Utils.getResource().getString("Common service"));
                map.put("status_id", 0);
            } else {
                // назначен
                map.put("status", Utils.getResource().getString("Tariff plan") + ": \"" + getServicesList.getTariffNameArray1()[i] + "\"");
                map.put("status_id", 1);
            }
            // Only status 1 rows are dropped. For example, with statuses 0, 1 and 2, the rows for
            // 0 and 2 are kept, and the status 2 row shows its tariff name and has status_id 1.
            if (getServicesList.getServiceStatusArray1()[i] != 1) {
                // прячем услуги, назначенные на тарифный план
                dataMap.add(map);
            }
        }
        return dataMap;

    }

    /**
     * Удалить услугу.
     *
     * @throws UrfaException
     */
    @Override
    public void removeItem(Map<String, Object> itemMap) throws UrfaException {
        // The usage check must run before any deletion. The id is cast from the row map, where
        // setTableData stored it as the server's value.
        UrfaIsServiceUsed getServiceInfo = new UrfaIsServiceUsed(UrfaManagerImpl.getInstance());
        getServiceInfo.setSid((int) itemMap.get("id"));
        getServiceInfo.call();
        // With zero links the service is removed. Otherwise nothing is deleted, and an info dialog
        // shows the id and the link count without throwing, so the caller carries on as after a
        // normal return.
        if (getServiceInfo.getLinksCount() == 0) {
            // услугу можно удалять.
            UrfaRemoveService svcRemove = new UrfaRemoveService(UrfaManagerImpl.getInstance());
            svcRemove.setSid((int) itemMap.get("id"));
            svcRemove.call();
        } else {
            Dialogs.showInfoDialog(resource.getString("Cannot delete service id") + " " + itemMap.get("id") + ", " + resource.getString("slinks count") + " " + getServiceInfo.getLinksCount());
        }
    }

    @Override
    protected void edit() {
        // The frame is built off the calling thread. It is opened with the first selected row's id
        // and type_id and a second argument of 0, and shown only after the tray icon process entry
        // has been removed.
        Thread threadEditService = new Thread() {
            @Override
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this);
                ServiceFrame serviceFrame = new ServiceFrame(
                        (int) mainTablePanel.getSelectedTableRows()[0].get("id"),
                        0,
                        (int) mainTablePanel.getSelectedTableRows()[0].get("type_id"));
                UTMTrayIcon.getInstance().removeProcess(this);
                serviceFrame.setVisible(true);
            }
        };
        threadEditService.start();
    }

    @Override
    protected void add() {
        Thread threadAddService = new Thread() {
            @Override
            public void run() {
                // The add thread is registered with a label made of "Dialog - " and the localized
                // word for Service.
                UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("Service"));
                ServiceFrame serviceFrame = new ServiceFrame(0, 0, 0); // 0 - параметр id, в Add режиме id не имеет значения.
                UTMTrayIcon.getInstance().removeProcess(this);
                serviceFrame.setVisible(true);
            }
        };
        threadAddService.start();
    }

    /**
     * Read opens the same ServiceFrame as edit.
     */
    @Override
    protected void read() {
        edit();
    }

    /**
     * This tab provides no dialog model, because add, edit and read open ServiceFrame directly.
     */
    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // Registers the delete button against the row field status_id with value 0, the value
        // setTableData gives to services that are not assigned to a tariff plan.
        mainTablePanel.registerFieldButton(deleteButton, "status_id", 0);
    }

    @Override
    protected JMenuItem[] getMenuItems(Map<String, Object>[] selectedRows) {
        // The Copy entry is offered only when exactly one row is selected. For any other selection
        // the method returns null and adds no menu items.
        if (selectedRows.length == 1) {
            JMenuItem menuItemCopyService = new JMenuItem(resource.getString("Copy"));
            menuItemCopyService.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Runs on the listener's thread, not a new one. It loads the selected service
                    // into the frame and then clears the service and tariff ids, so the frame
                    // holds the copied settings without the original ids.
                    ServiceFrame serviceFrame = new ServiceFrame(
                            (int) mainTablePanel.getSelectedTableRows()[0].get("id"),
                            0,
                            (int) mainTablePanel.getSelectedTableRows()[0].get("type_id"));
                    serviceFrame.setServiceId(0);
                    serviceFrame.setTariffId(0);
                    serviceFrame.setVisible(true);
                    // Reloads the table as soon as setVisible returns.
                    refresh();
                }
            });
            return new JMenuItem[]{
                        menuItemCopyService
            };
        }
        return null;
    }
}
