/*
 * Creates or edits one switch through a tabbed window whose tabs hold main, device, access, DHCP
 * pool link and DHCP option fields, plus a port-usage view when an existing switch is opened.
 * init() creates the buttons and every tab and fills the device tab with switch types from the
 * server. The constructor then reads those tab fields, so it relies on init() having already set
 * them. For an existing id the constructor loads the switch, its pool links, DHCP options and port
 * usage into the tabs. onOk() validates the tabs and sends an add or edit call, then saves DHCP
 * options and pool links against the resulting id before closing and refreshing the owner list.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddSwitch;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSwitch;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitch;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchPortsUsage;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchTypesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.serviceframe.BottomButtons;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class SwitchFrame extends TabbedWindow
{
    private SwitchMainParametersTab params;
    private SwitchDeviceParametersTab deviceParams;
    private SwitchAccessParametersTab accessParamsTab;
    private SwitchVisualInfo visualInfo;
    private DhcpOptionsTab dhcpOptions;
    private SwitchesDhcpPoolLinks switchDhcpPoolLinks;
    private BottomButtons bb;
    /**
     * Holds -1 while the switch is unsaved; onOk() replaces it with the server-assigned id after a
     * successful add, so later saves go through the edit path.
     */
    private int id;
    /**
     * List tab that is refreshed after a successful save; it may be null, in which case onOk()
     * skips the refresh.
     */
    private SwitchesTab owner;

    @Override
    protected String getWindowTitle() {
        return "Switch";
    }

    @Override
    protected Dimension getWindowSize() {
        return new Dimension(800, 600);
    }

    @Override
    protected Vector<TabPanel> getTabPanels() {
        // Builds a fresh vector on each call, in a fixed tab order; the DHCP options tab adds its
        // own panels last, and the constructor appends the port-usage tab only for existing
        // switches.
        Vector<TabPanel> panels = new Vector<TabPanel>();
        panels.add(params);
        panels.add(deviceParams);
        panels.add(accessParamsTab);
        panels.add(switchDhcpPoolLinks);
        dhcpOptions.addToTabPanels(panels);
        return panels;
    }

    /**
     * create dialog to edit switch if
     * @param id=-1 - create new switch
     * @param id>0 - edit switch with this id
     * @param owner to refresh after creating or editing switch
     */
    public SwitchFrame(int id, SwitchesTab owner) {
        this.id = id;
        this.owner = owner;
        // Port usage only exists for a saved switch, so the visual tab is appended only when
        // editing.
        if (this.id != -1) {
            Vector panel = getTabPanels();
            panel.add(visualInfo);
            setTabPanels(panel);
        }
        // The options tab is keyed by this id; for a new switch it holds -1 until onOk() passes it
        // the real id.
        dhcpOptions.setId(this.id);
        dhcpOptions.setOwnerType(1);
        if (this.id != -1) {
            UrfaGetSwitch ugs = new UrfaGetSwitch(UrfaManagerImpl.getInstance());
            UrfaGetSwitchTypesList ugtl = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
            ugs.setId(this.id);
            try {
                ugs.call();
                // On success the server answers with the requested id; any other id is treated
                // like a transport failure and reaches the same error branch.
                if(this.id!=ugs.getId())
                    throw new UrfaException("cant load switch");
                ugtl.call();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant load switch");
                // A failed load leaves the tabs half filled, so both buttons are disabled; Escape
                // still closes the window through onCancel().
                bb.getButtonOK().setEnabled(false);
                bb.getButtonCancel().setEnabled(false);
                return;
            }
            params.setId(ugs.getId());
            params.setName(ugs.getName());
            params.setLocation(ugs.getLocation());
            deviceParams.setTypeId(ugs.getType());
            deviceParams.setPortsCount(ugs.getPortsCount());
            deviceParams.setRemodeId(ugs.getRemoteId());
            accessParamsTab.setAddress(ugs.getAddress());
            accessParamsTab.setLogin(ugs.getLogin());
            accessParamsTab.setPassword(ugs.getPassword());
            switchDhcpPoolLinks.setId(ugs.getId());
            switchDhcpPoolLinks.setName(ugs.getName());
            // Unlike the other loads, a pool-link load failure only warns, keeps the buttons
            // enabled and continues.
            try {
                switchDhcpPoolLinks.load();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("Cant load switches dhcp pool links");
            }
            try {
                dhcpOptions.load();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant load dhcp options");
                bb.getButtonOK().setEnabled(false);
                bb.getButtonCancel().setEnabled(false);
                return;
            }
            try {
                UrfaGetSwitchPortsUsage ugspu = new UrfaGetSwitchPortsUsage(UrfaManagerImpl.getInstance());
                ugspu.setSwitchId(this.id);
                ugspu.call();
                // Maps each port id to a vector of user maps with keys "login" and "id". Example:
                // with a ports size of 2 and user sizes {1, 0}, the first port id gets one user
                // map and the second gets an empty vector.
                Map portsMap = new HashMap();
                for (int i = 0; i < ugspu.getPortsSize(); i++) {
                    Vector<Map<String, Object>> usersVector = new Vector<Map<String, Object>>();
                    for (int j = 0; j < ugspu.getUsersSize1()[i]; j++) {
                        Map<String, Object> user = new HashMap<String, Object>();
                        user.put("login", ugspu.getLogin2()[i][j]);
                        user.put("id", ugspu.getUserId2()[i][j]);
                        usersVector.add(user);
                    }
                    portsMap.put(ugspu.getPortId1()[i], usersVector);
                }
                // Uses the ports count just set on the device tab; an IllegalArgumentException
                // from here is reported as an invalid ports count.
                visualInfo.setData(portsMap, deviceParams.getPortsCount());
            } catch (IllegalArgumentException e) {
                Dialogs.showErrorDialog("invalid ports count");
                bb.getButtonOK().setEnabled(false);
                bb.getButtonCancel().setEnabled(false);
                return;
            }catch (UrfaException e) {
                Dialogs.showErrorDialog("cant load port usage information");
                bb.getButtonOK().setEnabled(false);
                bb.getButtonCancel().setEnabled(false);
                return;
            }
        }else
            deviceParams.setDefaultType();
    }

    private void onOk(){
        try {
            // Validation runs tab by tab and stops at the first IllegalStateException, whose
            // message is shown while the window stays open.
            params.checkData(this);
            deviceParams.checkData(this);
            accessParamsTab.checkData(this);
            dhcpOptions.checkData(this);
        } catch (IllegalStateException e) {
            Dialogs.showErrorDialog(e.getMessage());
            return;
        }
        // Captured before id is overwritten below, so the owner update at the end still knows this
        // was an add.
        boolean isNew = id == -1;
        if (isNew) {
            UrfaAddSwitch uas = new UrfaAddSwitch(UrfaManagerImpl.getInstance());
            uas.setName(params.getName());
            uas.setLocation(params.getLocation());
            uas.setType(deviceParams.getTypeId());
            uas.setPortsCount(deviceParams.getPortsCount());
            uas.setRemoteId(deviceParams.getRemoteId());
            uas.setAddress(accessParamsTab.getAddress());
            uas.setLogin(accessParamsTab.getLogin());
            uas.setPassword(accessParamsTab.getPassword());
            try {
                uas.call();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant add switch");
                return;
            }
            // A zero id in the reply means the switch was not created, even though the call itself
            // returned normally.
            if (uas.getId() == 0) {
                Dialogs.showErrorDialog("cant add switch");
                return;
            }
            // With the new id stored, a second OK press after a later DHCP save failure edits this
            // switch instead of adding it again.
            id = uas.getId();
            dhcpOptions.setId(id);
        } else {
            UrfaEditSwitch ues = new UrfaEditSwitch(UrfaManagerImpl.getInstance());
            ues.setId(id);
            ues.setName(params.getName());
            ues.setLocation(params.getLocation());
            ues.setType(deviceParams.getTypeId());
            ues.setPortsCount(deviceParams.getPortsCount());
            ues.setRemoteId(deviceParams.getRemoteId());
            ues.setAddress(accessParamsTab.getAddress());
            ues.setLogin(accessParamsTab.getLogin());
            ues.setPassword(accessParamsTab.getPassword());
            try {
                ues.call();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog("cant edit switch");
                return;
            }
            if (ues.getId() == 0) {
                Dialogs.showErrorDialog("cant edit switch");
                return;
            }
        }
        // DHCP options and pool links are saved only after the switch exists, because both are
        // keyed by its id; a failure here returns with the window still open.
        try {
            dhcpOptions.update();
        } catch (UrfaException e) {
            Dialogs.showErrorDialog("cant update switch DHCP options");
            return;
        }
        try {
            switchDhcpPoolLinks.setId(id);
            switchDhcpPoolLinks.update();
        } catch (UrfaException e) {
            Dialogs.showErrorDialog("cant update switch DHCP pool links");
            return;
        }
        // The window closes before the owner refreshes, and addCount() runs only after an add.
        dispose();
        if (owner != null) {
            owner.refresh();
            if (isNew)
                owner.addCount();
        }
    }

    @Override
    protected void init() {
        // Creates the buttons and every tab that the constructor later reads.
        bb = new BottomButtons();
        bb.getButtonOK().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onOk();
            }
        });
        bb.getButtonCancel().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });
        // visualInfo must exist first because the device tab is constructed with it.
        visualInfo = new SwitchVisualInfo();
        deviceParams = new SwitchDeviceParametersTab(visualInfo);
        Vector<SwitchDeviceParametersTab.TypeParameters> types = new Vector<SwitchDeviceParametersTab.TypeParameters>();
        UrfaGetSwitchTypesList ugstl = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
        try {
            ugstl.call();
            for (int i = 0; i < ugstl.getSize(); i++) {
                // Codes 0, 1 and 2 pick NotSet, String and Binary; any other code keeps the String
                // default.
                SwitchDeviceParametersTab.RemoteIdValueType valType = SwitchDeviceParametersTab.RemoteIdValueType.String;
                switch (ugstl.getTecIdType1()[i]) {
                    case 0:
                        valType = SwitchDeviceParametersTab.RemoteIdValueType.NotSet;
                        break;
                    case 1:
                        valType = SwitchDeviceParametersTab.RemoteIdValueType.String;
                        break;
                    case 2:
                        valType = SwitchDeviceParametersTab.RemoteIdValueType.Binary;
                        break;
                }
                // Supported volumes arrive as a comma-separated string, so "10,100" gives [10,
                // 100]. The length check matters because splitting an empty string yields one
                // empty element, and parseInt would throw NumberFormatException on it.
                String[] splittedValues = ugstl.getSuppVolumes1()[i].split("\\,");
                Vector<Integer> volumeValues = new Vector<Integer>();
                if (0 < ugstl.getSuppVolumes1()[i].length()) {
                    for (String volumeValue : splittedValues) {
                        volumeValues.add(Integer.parseInt(volumeValue));
                    }
                }
                // TypeParameters is an inner class, so it is created through the deviceParams
                // instance.
                SwitchDeviceParametersTab.TypeParameters parameters = deviceParams.new TypeParameters();
                parameters.RemoteIdLength = ugstl.getTecIdLen1()[i];
                parameters.RemoteIdType = valType;
                parameters.suppVolumes = volumeValues;
                parameters.portStartOffset = ugstl.getPortStartOffset1()[i];
                parameters.name = ugstl.getName1()[i];
                parameters.id = ugstl.getId1()[i];
                types.add(parameters);
            }
        } catch (UrfaException e) {
            // After a failure, the types gathered so far are still passed to the device tab below,
            // and both buttons are disabled.
            Dialogs.showErrorDialog("cant load device types");
            bb.getButtonOK().setEnabled(false);
            bb.getButtonCancel().setEnabled(false);
        }
        deviceParams.setTypesParameters(types);
        params = new SwitchMainParametersTab();
        accessParamsTab = new SwitchAccessParametersTab();
        dhcpOptions = new DhcpOptionsTab("Switch");
        switchDhcpPoolLinks = new SwitchesDhcpPoolLinks("Switch");
        // Escape pressed anywhere inside the window acts like Cancel.
        mainPanel.registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Closes without saving and without refreshing the owner.
     */
    private void onCancel() {
        dispose();
    }

    @Override
    protected Component getBottomPanel() {
        return bb.getPanel();
    }
}
