package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.TelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.TelServiceGetIter;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDirections;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelZones;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TRFunctions;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The price data of a telephony service: the price editor plus the tabs that keep a table per
 * zone or direction of it (tariffication borders, prepaid values, fixed costs). It is not a tab
 * itself; it hands its tabs to the window and loads and saves them together, so every per-class
 * array follows the rows of the price editor.
 */
public class FullTelServiceTab {
    protected ServiceTelPriceTab prices;
    private Vector<TelServiceComponentInt> components;

    /**
     * The flags show the price editor's "Add zone" and "Add direction" buttons.
     */
    public FullTelServiceTab(boolean showAddZone, boolean showAddDirection) {
        prices = new ServiceTelPriceTab(showAddZone, showAddDirection);
        components = new Vector<TelServiceComponentInt>();
    }

    public FullTelServiceTab(boolean showAddZone, boolean showAddDirection, Vector<Object> components) {
        this(showAddZone, showAddDirection);
        SetComponents(components);
    }

    /**
     * Each element must be a TelServiceComponentInt; it is tied to this price editor and replaces
     * the components set before.
     */
    public void SetComponents(Vector<Object> tabs) {
        components.clear();
        for (Object tab : tabs) {
            // An element that is not a TelServiceComponentInt fails with ClassCastException. By
            // then the old components are already cleared and the earlier elements are added.
            TelServiceComponentInt component = (TelServiceComponentInt) tab;
            // Each component is tied to the price editor before it is kept, so its Load and Save
            // can follow the editor's rows.
            component.Init(prices);
            components.add(component);
        }
    }

    /**
     * The price editor comes first, then the component tabs in the order they were set.
     */
    public void AddToPanels(Vector<TabPanel> tabPanels) {
        tabPanels.add(prices);
        for (TelServiceComponentInt component : components) {
            tabPanels.add(component.GetTabPanel());
        }
    }

    public ServiceTelPriceTab GetPricesTab() {
        return prices;
    }

    /**
     * Zone and direction names share one id-to-name map, as the price rows mix both; the time
     * ranges give the price columns.
     */
    public void Load(TelServiceGetIter iter) throws UrfaException {
        // Directions and zones must not share ids. Zones are put last, so a zone with a
        // direction's id replaces that direction's name.
        Map<Integer, String> names = new HashMap<Integer, String>();
        UrfaGetDirections directions = new UrfaGetDirections(UrfaManagerImpl.getInstance());
        directions.call();
        for (int i = 0; i < directions.getCount(); i++) {
            names.put(directions.getId1()[i], directions.getName1()[i]);
        }
        UrfaGetTelZones zones = new UrfaGetTelZones(UrfaManagerImpl.getInstance());
        zones.call();
        for (int i = 0; i < zones.getZonesCount(); i++) {
            names.put(zones.getId1()[i], zones.getName1()[i]);
        }
        Vector<Map<String, Object>> timeranges = TRFunctions.getTRList(null);
        prices.Load(iter, names, timeranges);
        // Components load after the price editor and get the same name map.
        for (TelServiceComponentInt component : components) {
            component.Load(iter, names);
        }
    }

    /**
     * An empty price editor is refused with IllegalArgumentException before anything is set.
     */
    public void Save(TelServiceAddEditIter iter) throws IllegalArgumentException {
        // The check comes before prices.Save, so nothing is written to iter for an empty editor.
        if (prices.getRowCount() == 0) {
            throw new IllegalArgumentException("Price editor");
        }
        prices.Save(iter);
        // Components receive the price editor's row data, so their per-class arrays come out in
        // the same row order.
        Vector<Map<String, Object>> classes = prices.getPricesTablePanel().getTableModel().data;
        for (TelServiceComponentInt component : components) {
            component.Save(iter, classes);
        }
    }
}
