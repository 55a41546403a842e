/*
 * Shows the switch inventory as a paged table of ids and names and routes search, add, edit and
 * remove to windows or server calls. PagesPanel holds the page size, the current page and the
 * total count. setTableData uses the page size and current page to fetch one page, a page change
 * triggers refresh, and addCount and removeItem move the total by one. Add and edit build
 * SwitchFrame on a new thread and pass it this tab; add passes -1 as the switch id.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchTypesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchesCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchesList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveSwitch;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.PagesPanel;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

public class SwitchesTab extends TabPanelWithTable {
    private JButton searchButton;
    private PagesPanel pages;
    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Switches";
    }

    @Override
    public String getGroupName() {
        return "Inventory";
    }

    @Override
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps the columns in insertion order, so ID is shown before Name.
        Map<String,String>headers=new LinkedHashMap<>();
        headers.put("id","ID");
        headers.put("name","Name");
        return headers;
    }

    /**
     * Raises the total by one without asking the server for a new count.
     */
    public void addCount()
    {
        pages.updateCount(pages.getCount()+1);
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String,Object>> rows=new Vector<Map<String,Object>>();
        UrfaGetSwitchesList switches = new UrfaGetSwitchesList(UrfaManagerImpl.getInstance());
        switches.setCount(pages.getPerPageCount());
        // The offset is the page size times the page number; with 100 per page, page 2 asks for
        // rows from offset 200.
        switches.setOffset(pages.getPerPageCount()*pages.getPage());
        switches.call();
        int size = switches.getSize();
        for(int i=0;i<size;++i)
        {
            Map<String,Object> map = new HashMap<>();
            // Ids and names are paired by index, and the list size bounds both arrays.
            map.put("id",switches.getId1()[i]);
            map.put("name",switches.getName1()[i]);
            rows.add(map);
        }
        return rows;
    }

    /**
     * A switch is removed only by a user who may also clear its DHCP pool links. It counts as
     * removed only when the server returns the same id; its links are then cleared by sending the
     * switch id with a count of zero.
     */
    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        int switch_id = (Integer) item.get("id");
        UrfaManagerImpl mgr=UrfaManagerImpl.getInstance();
        if(!mgr.isPermitted(4451))
        {
            Dialogs.showErrorDialog("You don't have permissions to edit switch-dhcp links");
            return;
        }
        UrfaRemoveSwitch remove = new UrfaRemoveSwitch(UrfaManagerImpl.getInstance());
        remove.setId(switch_id);
        remove.call();
        if(switch_id==remove.getId()) {
            UrfaInvocation inv=mgr.startInvocation(4451);
            try {
                inv.putInt(switch_id);
                inv.putInt(0);
                inv.invoke();
            } finally {
                inv.close();
            }
            // The total drops by one only after the server returned the same id as the one
            // removed.
            pages.updateCount(pages.getCount()-1);
        }
        else
        {
            Dialogs.showErrorDialog("cant delete switch. Maybe it is used");
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // No item dialog model is supplied; add and edit below open SwitchFrame directly.
        return null;
    }

    public SwitchesTab()
    {
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));
        // These setters hand the base class the permission ids for refresh, add, read, edit and
        // delete.
        setRefreshPermission(new int[]{4436, 4437});
        setAddPermission(new int[]{4433});
        setReadPermission(new int[]{4432});
        setEditPermission(new int[]{4435});
        setDeletePermission(new int[]{4434});
        // The anonymous listener uses owner to call refresh on this tab when the page changes.
        final SwitchesTab owner = this;
        pages = new PagesPanel(100,"Switches per page");
        pages.addListener(new PagesPanel.PageChangeListener() {
            @Override
            public void onPageChange(int newPage) {
                owner.refresh();
            }
        });
        getPanel().add(pages.getPanel(), BorderLayout.SOUTH);
        searchButton = new JButton();
        searchButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        searchButton.setText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Search"));
        searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                SwitchSearchFrame frame = new SwitchSearchFrame();
                frame.setVisible(true);
            }
        });
        getAdditionalButtonPanel2().add(searchButton);
        // The count is fetched only if permission 4437 is available. A reply of -1 is treated as a
        // failure, and any failure only shows a dialog, so construction still finishes.
        if(Permissions.getInstance().isAvailable(new Integer[]{4437}))
        {
            try {
                UrfaGetSwitchesCount getSwitchesCount = new UrfaGetSwitchesCount(UrfaManagerImpl.getInstance());
                getSwitchesCount.call();
                int count=getSwitchesCount.getCount();
                if(count==-1)
                    throw new UrfaException("cant get switches count");
                pages.setCount(count);
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant set switches count");
            }
        }
    }

    @Override
    protected JMenuItem[] getMenuItems(Map<String, Object>[] rows) {
        return null;
    }

    @Override
    protected void edit() {
        // Only the first selected row is edited, even when several rows are selected.
        final int id=(Integer)(mainTablePanel.getSelectedTableRows()[0].get("id"));
        Thread newThread = new Thread()
        {
            public void run()
            {
                // The thread is registered with the tray icon only while SwitchFrame is being
                // built, and is removed before the frame is shown.
                UTMTrayIcon.getInstance().addProcess(this);
                SwitchFrame switchFrame = new SwitchFrame(id,SwitchesTab.this);
                UTMTrayIcon.getInstance().removeProcess(this);
                switchFrame.setVisible(true);
            }
        };
        newThread.start();
    }

    @Override
    protected void add() {
        // The switch types are fetched on the calling thread. If the call fails or returns no
        // types, a dialog is shown and no frame opens.
        UrfaGetSwitchTypesList list = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
        try {
            list.call();
        } catch (UrfaException e) {
            Dialogs.showErrorDialog("cant get switch types");
            return;
        }
        if(list.getSize()==0)
        {
            Dialogs.showErrorDialog("you need to add at least one switch type");
            return;
        }
        Thread newThread = new Thread()
        {
            public void run()
            {
                UTMTrayIcon.getInstance().addProcess(this);
                // Passes -1 as the id, where edit passes the id of the selected row.
                SwitchFrame switchFrame = new SwitchFrame(-1,SwitchesTab.this);
                UTMTrayIcon.getInstance().removeProcess(this);
                switchFrame.setVisible(true);
            }
        };
        newThread.start();
    }
}
