package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory.DhcpOptionsTab;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.util.Map;
import java.util.Vector;

/**
 * The DHCP options of an IP group, edited in the options table the DHCP pools and switches use.
 * The rows are kept by the IP group dialog and stored with the service link.
 */
public class DHCPOptionsDialog extends DialogModel {
    private DhcpOptionsTab optionsTab;

    public DHCPOptionsDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // The options tab is created only here, so setOptionsData and getOptionsData need getForm
        // to have run first.
        optionsTab = new DhcpOptionsTab("Ip group");
        return optionsTab.getTab();
    }

    public void setOptionsData(Vector<Map<String, Object>> data) {
        optionsTab.setOptionsData(data);
    }

    public Vector<Map<String, Object>> getOptionsData() {
        return optionsTab.getOptionsData();
    }

    @Override
    public String getItemName() {
        return "DHCP options";
    }

    /**
     * Nothing is loaded, saved or checked here; the caller moves the rows in with setOptionsData
     * and out with getOptionsData.
     */
    @Override
    protected void loadInfo() throws UrfaException {
    }

    @Override
    protected void saveInfo() throws UrfaException {
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }
}
