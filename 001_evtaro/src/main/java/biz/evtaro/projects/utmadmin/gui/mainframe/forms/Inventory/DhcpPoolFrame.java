/*
 * Edits or creates one DHCP pool in a window with three tabs: main parameters, dynamic ranges and
 * DHCP options. An id of -1 means a new pool; any other id makes the constructor fetch the pool
 * with UrfaGetDhcpPool and spread its fields over the tabs. On OK the tabs are validated and their
 * values sent with UrfaAddDhcpPool or UrfaEditDhcpPool. The options are then written separately,
 * and the window closes and refreshes the owning tab.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDhcpPool;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDhcpPool;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDhcpPool;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.serviceframe.BottomButtons;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DhcpPoolFrame extends TabbedWindow {

    private BottomButtons bb;
    /**
     * Holds -1 until a new pool is saved; onOk then replaces it with the id the server returns.
     */
    private int id;
    /**
     * May be null; when set, it is refreshed after a successful save.
     */
    private TabPanel owner;

    //tabs
    private DhcpOptionsTab dhcpOptionsTab;
    private DhcpPoolMainParametersTab mainParamsTab;
    private DhcpPoolRangesTab rangesTab;

    @Override
    protected String getWindowTitle() {
        return "DHCP pool";
    }

    @Override
    protected Dimension getWindowSize() {
        return new Dimension(800, 600);
    }

    @Override
    protected Vector<TabPanel> getTabPanels() {
        Vector<TabPanel> ret = new Vector<>();

        ret.add(mainParamsTab);
        ret.add(rangesTab);
        ret.add(dhcpOptionsTab);

        return ret;
    }

    /**
     * The buttons and tabs are assigned only in init(), so this body depends on init() having run
     * before it; the fields have no initializers that would reset them.
     */
    public DhcpPoolFrame(int _id, TabPanel _owner) {
        id = _id;
        owner = _owner;

        // owner type 2: options belong to a DHCP pool
        dhcpOptionsTab.setOwnerType(2);
        // The options tab gets the pool id, which is -1 for a new pool, before load() or update()
        // use it.
        dhcpOptionsTab.setId(id);

        if (id != -1) {
            UrfaGetDhcpPool dp = new UrfaGetDhcpPool(UrfaManagerImpl.getInstance());
            dp.setId(id);
            try {
                // A failed load disables both OK and Cancel so a half-filled form cannot be saved,
                // and returns before ConfigureBlockTypes runs.
                dp.call();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant load DHCP pool");
                bb.getButtonOK().setEnabled(false);
                bb.getButtonCancel().setEnabled(false);
                return;
            }
            mainParamsTab.setId(dp.getId());
            mainParamsTab.setGateway(dp.getGateway());
            mainParamsTab.setNetmask(dp.getNetmask());
            mainParamsTab.setDns1(dp.getDns1Server());
            mainParamsTab.setDns2(dp.getDns2Server());
            mainParamsTab.setNtpServer(dp.getNtpServer());
            mainParamsTab.setDomainName(dp.getDomainName());
            mainParamsTab.setBlockedPoolId(dp.getBlockPoolId());
            mainParamsTab.setLeaseTime(dp.getLeaseTime());
            mainParamsTab.setFlags(dp.getFlags());

            Vector<Map<String, Object>> ranges = new Vector<>();
            int rangesCount = dp.getRangesSize();
            for (int i = 0; i < rangesCount; i++) {
                Map<String, Object> e = new HashMap();
                e.put("first_address", dp.getFirstAddr()[i].getHostAddress().toString());
                e.put("last_address", dp.getLastAddr()[i].getHostAddress().toString());

                ranges.add(e);
            }

            rangesTab.load(ranges);
            try {
                dhcpOptionsTab.load();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant load dhcp options");
                bb.getButtonOK().setEnabled(false);
                bb.getButtonCancel().setEnabled(false);
                return;
            }

        }

        // Runs for both new and loaded pools; for a loaded pool it runs after setFlags and
        // setBlockedPoolId.
        mainParamsTab.ConfigureBlockTypes();
    }

    private void onOk() {

        // Checks run on ranges first, then main parameters, then options. The first exception's
        // message is shown and the window stays open; the ranges tab also brings itself to the
        // front before throwing.
        try {
            rangesTab.checkData(this);
            mainParamsTab.checkData(this);
            dhcpOptionsTab.checkData(this);
        } catch (IllegalStateException e) {
            Dialogs.showErrorDialog(e.getMessage());
            return;
        }

        Vector<Map<String, Object>> ranges = rangesTab.getData();
        InetAddress[] firstAddrAll = new InetAddress[ranges.size()];
        InetAddress[] lastAddrAll = new InetAddress[ranges.size()];
        int[] flags = new int[ranges.size()];

        for (int i = 0; i < ranges.size(); i++) {
            Map<String, Object> e = ranges.get(i);
            // Parses the text again; checkData has already rejected empty, unparseable and IPv6
            // entries.
            firstAddrAll[i] = Resolve.getIpAddressWithMask((String) e.get("first_address")).address;
            lastAddrAll[i] = Resolve.getIpAddressWithMask((String) e.get("last_address")).address;
            if (e.get("flags") != null) {
                flags[i] = (int) e.get("flags");
            } else {
                flags[i] = 0;
            }
        }

        // Add and edit send the same fields; only edit also sends the id.
        if (id == -1) {
            UrfaAddDhcpPool dp = new UrfaAddDhcpPool(UrfaManagerImpl.getInstance());
            dp.setGateway(mainParamsTab.getGateway());
            dp.setNetmask(mainParamsTab.getNetmask());
            dp.setDns1Server(mainParamsTab.getDns1());
            dp.setDns2Server(mainParamsTab.getDns2());
            dp.setNtpServer(mainParamsTab.getNtpServer());
            dp.setDomainName(mainParamsTab.getDomainName());
            dp.setBlockPoolId(mainParamsTab.getBlockedPoolId());
            dp.setLeaseTime(mainParamsTab.getLeaseTime());
            dp.setFlags(mainParamsTab.getFlags());
            dp.setRangesSize(firstAddrAll.length);
            dp.setFirstAddr(firstAddrAll);
            dp.setLastAddr(lastAddrAll);
            try {
                dp.call();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant add DHCP pool");
                return;
            }

            // A returned id of 0 counts as failure even when the call itself did not throw.
            if (dp.getId() == 0) {
                Dialogs.showErrorDialog("cant add DHCP pool");
                return;
            }
            // With the new id stored, a later OK after an options failure edits this pool instead
            // of adding a second one, and the options tab writes against it.
            id = dp.getId();

            dhcpOptionsTab.setId(id);

        } else {
            UrfaEditDhcpPool dp = new UrfaEditDhcpPool(UrfaManagerImpl.getInstance());
            dp.setId(id);
            dp.setGateway(mainParamsTab.getGateway());
            dp.setNetmask(mainParamsTab.getNetmask());
            dp.setDns1Server(mainParamsTab.getDns1());
            dp.setDns2Server(mainParamsTab.getDns2());
            dp.setNtpServer(mainParamsTab.getNtpServer());
            dp.setDomainName(mainParamsTab.getDomainName());
            dp.setBlockPoolId(mainParamsTab.getBlockedPoolId());
            dp.setLeaseTime(mainParamsTab.getLeaseTime());
            dp.setFlags(mainParamsTab.getFlags());
            dp.setRangesSize(firstAddrAll.length);
            dp.setFirstAddr(firstAddrAll);
            dp.setLastAddr(lastAddrAll);
            try {
                dp.call();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant edit DHCP pool");
                return;
            }
            if (dp.getId() == 0) {
                Dialogs.showErrorDialog("cant edit DHCP pool");
                return;
            }
        }

        // Options are saved only after the pool call succeeded, so a new pool already has its id
        // here; if this fails, the pool stays saved and the window stays open.
        try {
            dhcpOptionsTab.update();
        } catch (UrfaException e) {
            Dialogs.showErrorDialog("cant update switch DHCP options");
            return;
        }

        dispose();
        // The owner is optional; when present, it is refreshed to show the saved pool.
        if (owner != null) {
            owner.refresh();
        }
    }

    @Override
    protected void init() {
        // Builds the buttons and tabs that the constructor and getTabPanels read; Cancel closes
        // without saving anything.
        bb = new BottomButtons();
        bb.getButtonOK().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                onOk();
            }
        });
        bb.getButtonCancel().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                dispose();
            }
        });

        dhcpOptionsTab = new DhcpOptionsTab("DHCP pool");
        mainParamsTab = new DhcpPoolMainParametersTab();
        rangesTab = new DhcpPoolRangesTab();
    }

    @Override
    protected Component getBottomPanel() {
        return bb.getPanel();
    }
}
