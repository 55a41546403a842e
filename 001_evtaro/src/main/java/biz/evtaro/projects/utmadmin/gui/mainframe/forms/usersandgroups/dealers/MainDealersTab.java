package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.dealers;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.main.dealers.DealersFunctions;
import biz.evtaro.projects.utmadmin.gui.adddealerframe.AddDealerDialog;
import biz.evtaro.projects.utmadmin.gui.dealerframe.DealerFrame;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Table tab listing the dealers. A dealer is edited in {@link DealerFrame} and added in
 * {@link AddDealerDialog}, both of which refresh this tab through MainFrame.refreshDealers after a
 * save. The selection windows of the user and search frames show this tab too.
 */
public class MainDealersTab extends TabPanelWithTable {

    public MainDealersTab() {
        super();
        setRefreshPermission(new int[]{77849});
        setAddPermission(new int[]{77825});
        setEditPermission(new int[]{77826});
        setDeletePermission(new int[]{77827});
    }

    @Override
    public String getHelpTarget() {
        return "dealers";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Dealers";
    }

    @Override
    public String getGroupName() {
        return "Users and groups";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("id", "ID");
        result.put("login", "Login");
        result.put("full_name", "Full name");
        result.put("ip4", "IP4 Subnet");
        result.put("ip6", "IP6 Subnet");
        return result;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // The keys in getColumnNames must match the keys of these rows.
        return DealersFunctions.getDealersList();
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        // The cast needs the row id to be an Integer.
        DealersFunctions.deleteDealer((Integer) item.get("id"));
    }

    /**
     * The frame is built on a worker thread while the tray icon shows the job.
     */
    @Override
    protected void edit() {
        // Only the first selected row is opened. Its id is read on the calling thread before the
        // worker starts.
        final Integer id = (Integer) mainTablePanel.getSelectedTableRows()[0].get("id");
        new Thread() {
            @Override
            public void run() {
                // The tray shows the job only while the frame is built, and drops it before the
                // frame is shown.
                UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("Dealer"));
                DealerFrame frame = new DealerFrame(id);
                UTMTrayIcon.getInstance().removeProcess(this);
                frame.setVisible(true);
            }
        }.start();
    }

    @Override
    protected void read() {
        // Viewing opens the same frame as editing.
        edit();
    }

    @Override
    protected void add() {
        new Thread() {
            @Override
            public void run() {
                UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("Dealer"));
                // Adding opens AddDealerDialog instead of getItemDialog, which returns null.
                AddDealerDialog dialog = new AddDealerDialog();
                UTMTrayIcon.getInstance().removeProcess(this);
                dialog.setVisible(true);
            }
        }.start();
    }

    /**
     * No item dialog: edit and add open the dealer frames.
     */
    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }
}
