/*
 * Edits one billing service in a tabbed dialog. When the constructor gets a nonzero id, it loads
 * that service from the server through URFA calls; when it gets 0, it starts a blank form of type
 * 1. OK either saves the service through createService or links a copy of it to a tariff through
 * addServiceToTariff. Loading fills the main tab and the tabs for the service's type, then RADIUS
 * attributes and other extras, and locks most fields when the service is already in use. Saving
 * validates fields with the check helpers, copies the tab tables into the matching add call, and
 * then sends RADIUS attributes, hotspot networks or the aggregation interval as separate calls.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDialupService;
import biz.evtaro.control.transport.urfa.functions.UrfaAddHotspotService;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIptrafficService;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIptrafficServiceBatch;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIptrafficServiceInt;
import biz.evtaro.control.transport.urfa.functions.UrfaAddOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaAddPeriodicServiceBatch;
import biz.evtaro.control.transport.urfa.functions.UrfaAddServiceInt;
import biz.evtaro.control.transport.urfa.functions.UrfaAddServiceToTariff;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTelephonyService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDirections;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotNetworks;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRadiusAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelZones;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelephonyService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTrafficAggregationInterval;
import biz.evtaro.control.transport.urfa.functions.UrfaIsServiceUsed;
import biz.evtaro.control.transport.urfa.functions.UrfaSetHotspotNetworks;
import biz.evtaro.control.transport.urfa.functions.UrfaSetRadiusAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaSetTrafficAggregationInterval;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TClassFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tp.TPDialog;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceDialupTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceHotspotANTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceHotspotMainTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPGroupsTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPMainTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPPTTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPTBTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceMainTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceOnceTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServicePeriodicTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceRadiusTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelPriceTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelTBTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTimeRangesTab;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.hs.BytesTextField;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Tabbed window whose tab objects are built in init() and whose visible tabs come from
 * getTabPanels(), chosen by the current type code. The tab objects keep their own table data, so
 * the load methods and the save methods exchange values only through them.
 */
public class ServiceFrame extends TabbedWindow {

    private JButton buttonOK;
    private JButton buttonCancel;
    /**
     * Source of the OK and Cancel buttons; initButtons() reads both from it, so it must be created
     * first.
     */
    private BottomButtons bb;

    protected Logger log = Utils.getLogger();

    /**
     * Traffic classes fetched in the constructor, only when an existing service is being loaded.
     */
    private TClass[] tclasses;
    /**
     * Maps a traffic class id to its name, for the name columns of the IP prepaid, group and
     * border tables. It is only filled when serviceId is nonzero, which is also the only case
     * where loadIP runs.
     */
    private Map<Integer, String> tclassNames;

    private ServiceMainTab main;

    private ServiceOnceTab once;
    private ServicePeriodicTab periodic;
    private ServiceIPMainTab ipMain;
    private ServiceIPTBTab ipTB;
    private ServiceIPPTTab ippt;
    private ServiceIPGroupsTab ipGr;
    private ServiceRadiusTab radius;

    private ServiceTimeRangesTab tr;

    private ServiceHotspotMainTab hotspotMain;
    private ServiceHotspotANTab hotspotAN;

    private ServiceDialupTab dialup;

    private ServiceTelTab tel;
    private ServiceTelPriceTab telPrice;
    private ServiceTelTBTab telTB;

    /**
     * Built by a field initializer from whatever the tab fields hold at that point. It leaves out
     * the main, RADIUS, hotspot network and telephony tabs. Entries may be null, so load() tests
     * each one before using it.
     */
    TabPanel allTabsToDisable[] = {once, periodic, ipMain, ipTB, ippt, ipGr, tr, hotspotMain, dialup};

    /**
     * 0 means a new service; createService also chooses the batch IP add call, and the returned id
     * for follow-up calls, when it is 0.
     */
    private int serviceId = 0;
    /**
     * Starts as the constructor argument, but each type loader overwrites it with the tariff id
     * stored on the loaded record. createService sends this value.
     */
    private int tariffId = 0;
    /**
     * Keeps the constructor's tariff id after loading has replaced tariffId. addServiceToTariff
     * sends this one.
     */
    private int newTariffId = 0;

    /**
     * Service type code that picks the loader in load() and the tab list in getTabPanels(). The
     * save methods read the main tab's type combo instead.
     */
    private int type = 0;
    /**
     * Parent id taken from the loaded record; 0 means none. A nonzero value shows the parent
     * field, marks the main tab through setTPorFictive, and sends a parent id from createService.
     */
    private int parentId = 0;

    /**
     * When true, OK links the service to a tariff instead of saving it, the RADIUS tab is hidden,
     * and the aggregation controls are hidden.
     */
    private boolean toTariff = false;
    /**
     * Becomes true only when a save returns 0, just before the window is disposed; callers read it
     * through isOkPressed().
     */
    private boolean okPressed = false;
    /**
     * Set when RADIUS attributes could not be read, so that createService does not write the empty
     * RADIUS table back over the stored attributes of an existing service.
     */
    private boolean radiusLoadFailed = false;

    /**
     * Tariff dialog to refresh after a successful link to a tariff; it may be null.
     */
    private TPDialog tpd;

    /**
     * Plain create or edit, with no tariff link and no tariff dialog to refresh.
     */
    public ServiceFrame(int serviceId, int tariffId, int type) {
        this(serviceId, tariffId, type, false, null);
    }

    /**
     * The steps run in this order: store the arguments, load or start blank, hide the aggregation
     * controls if needed, then attach listeners. OK, Cancel, the close box and Escape all end in
     * onOK or onCancel.
     */
    public ServiceFrame(int serviceId, int tariffId, int type, boolean toTariff, TPDialog tpd) {
        super();

        this.tariffId = tariffId;
        this.toTariff = toTariff;
        this.tpd = tpd;
        // Copied before load() can overwrite tariffId with the record's value.
        this.newTariffId = tariffId;

        this.serviceId = serviceId;
        this.type = type;

        if (serviceId != 0) {
            try {
                // The traffic class names must be ready before load(), because loadIP looks up
                // every class id in tclassNames.
                this.tclasses = TClassFunctions.getTclassList();
                tclassNames = new HashMap();
                for (TClass tclass : tclasses) {
                    tclassNames.put(tclass.getTclassId(), tclass.getTclassName());
                }
                load();
            } catch (UrfaException ex) {
                // Any URFA failure during loading, including one from the usage check, leaves a
                // partly filled form. OK is disabled so that this form cannot be saved.
                log.error("Cannot load TC", ex);
                buttonOK.setEnabled(false);
            }
        } else {
            // A new service starts on type 1; the main tab can switch the type later through
            // changeLeftMenu.
            main.changeType(1);
        }

        // Runs on both branches, so the aggregation controls are hidden whenever the window links
        // to a tariff or the user lacks permission.
        checkToTariff();

        buttonOK.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    onOK();
                }
            });

        buttonCancel.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    onCancel();
                }
            });

// call onCancel() when cross is clicked
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // With DISPOSE_ON_CLOSE plus this listener, the close box takes the cancel path, which
        // saves nothing and leaves okPressed false.
        addWindowListener(
            new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    onCancel();
                }
            });

// call onCancel() on ESCAPE
        mainPanel.registerKeyboardAction(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    onCancel();
                }
            },
            KeyStroke.getKeyStroke("ESCAPE"),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    }

    /**
     * Sets the main tab to the record's type, runs the matching type loader, and then asks the
     * server whether the service is in use. Every step except RADIUS reading can throw
     * UrfaException, which the constructor catches.
     */
    private void load() throws UrfaException {

        // The main tab has to show the record's type before the type-specific loader fills its
        // fields.
        main.changeType(type);
        main.setEdit();

        // service types: 1 once, 2 periodic, 3 IP traffic, 4 hotspot, 5 dialup, 6 telephony
        switch (type) {
            case 1: {
                loadOnce();
                break;
            }
            case 2: {
                loadPeriodic();
                break;
            }
            case 3: {
                loadIP();
                break;
            }
            case 4: {
                loadHotspot();
                break;
            }
            case 5: {
                loadDialup();
                break;
            }
            case 6: {
                loadTel();
                break;
            }
        }

        // This usage query runs after the loader, because the locking below needs the tabs to be
        // filled and created first.
        UrfaIsServiceUsed iu = new UrfaIsServiceUsed(UrfaManagerImpl.getInstance());
        iu.setSid(serviceId);
        iu.call();

        // When the service has links, every listed tab becomes read-only, but the dynamic IP
        // allocation boxes and the traffic aggregation controls are turned back on so that they
        // stay editable. The re-enabling runs once for every tab in the loop; the end state is the
        // same as running it once.
        if (iu.getLinksCount() > 0) {
            /*
             *  We need to lock all the fields
             */

            for (TabPanel tab : allTabsToDisable) {
                if (tab != null) {
                    tab.setReadOnly();
                }
                if (ipMain != null) {
                    ipMain.dynamicIPAddressAllocationCheckBox.setEnabled(true);
                    ipMain.getTrafficAggregationPeriodCheckBox().setEnabled(true);
                    ServiceIPMainTab.unsetReadOnlyForComponent(ipMain.getTrafficAggregationPeriodSpinner());
                    ipMain.getTrafficAggregationPeriodLabel().setEnabled(true);
                }
                if (hotspotMain != null) {
                    hotspotMain.dynamicIPAddressAllocationCheckBox.setEnabled(true);
                }
                if (dialup != null) {
                    dialup.dynamicIPAddressAllocationCheckBox.setEnabled(true);
                }
            }
        }

        // parentId was set by the type loader that just ran.
        if (parentId != 0) {
            main.setTPorFictive();
        }

    }

    /**
     * Fills the main tab and the telephony tabs from the stored telephony record. It then builds
     * the price grid: one row for each direction and one column for each time range. It also fills
     * the border table, then loads RADIUS attributes and the parent and tariff ids.
     */
    private void loadTel() throws UrfaException {
        UrfaGetTelephonyService usd = new UrfaGetTelephonyService(UrfaManagerImpl.getInstance());
        usd.setServiceId(serviceId);
        usd.call();

        // A service is shown as fictive when its stored parent id equals its own id.
        main.setFictiveServiceOnlyForCheckBox(usd.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(usd.getLinkByDefault() == 1);
        main.setCommentTextField(usd.getComment());
        main.setNameTextField(usd.getServiceName());

        // The server sends dates in seconds. The value is cast to long before multiplying by 1000,
        // because a value such as 1700000000 times 1000 would overflow an int.
        tel.setBeginDate(new Date((long) usd.getStartDate() * 1000));
        // The server's discount method is 1-based and the combo index is 0-based, so method 2
        // selects index 1; the save methods add 1 back.
        tel.setChargeMethodComboBox(usd.getDiscountMethod() - 1);
        tel.setCostTextField("" + usd.getCost());
        tel.setEndDate(new Date((long) usd.getExpireDate() * 1000));
        tel.setFreeTimeSpinner(usd.getFreeTime());
        tel.setLimitOfSimultaneousSessionsSpinner(usd.getRadiusSessionsLimit());
        tel.setNextPeriodStepSpinner(usd.getIncrementalInterval());
        tel.setStartingPeriodLenghtSpinner(usd.getFirstInterval());
        tel.setStartingPeriodStepSpinner(usd.getFirstIntervalAround());
        tel.setTunitSizeSpinner(usd.getUnitSize());

        // Directions and telephone zones go into one map, so a zone whose id matches a direction's
        // id replaces that direction's name.
        Map<Integer, String> directions = new HashMap<Integer, String>();
        Map<Integer, String> timeranges = new HashMap<Integer, String>();

        UrfaGetDirections directionsF = new UrfaGetDirections(UrfaManagerImpl.getInstance());
        directionsF.call();

        for (int i = 0; i < directionsF.getCount(); i++) {
            directions.put(directionsF.getId1()[i], directionsF.getName1()[i]);
        }

        UrfaGetTelZones zonesF = new UrfaGetTelZones(UrfaManagerImpl.getInstance());
        zonesF.call();

        for (int i = 0; i < zonesF.getZonesCount(); i++) {
            directions.put(zonesF.getId1()[i], zonesF.getName1()[i]);
        }

        UrfaGetTimeRanges timerangesF = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
        timerangesF.call();

        for (int i = 0; i < timerangesF.getSizeTr(); i++) {
            timeranges.put(timerangesF.getRangeId1()[i], timerangesF.getTrName1()[i]);
        }

        // For each direction, builds a price row keyed by "name", "id" and one "timerangeName
        // (id)" key per time range. For example, time range 3 named Night gives the key and column
        // title "Night (3)"; the save methods look cells up by that same string.
        for (int i = 0; i < usd.getCount(); i++) {
            Map row = new HashMap();
            row.put("name", directions.get(usd.getDirections1()[i]));
            row.put("id", usd.getDirections1()[i]);

            // Records the direction id in the price tab's own collection.
            telPrice.getZdMap().add(usd.getDirections1()[i]);

            for (int j = 0; j < usd.getTimerangeCountArray1()[i]; j++) {
                // A column and its editor are added only the first time a time range appears in
                // any direction. trMap then holds id to name for every column, and the save
                // methods iterate over it.
                if (!telPrice.getTrMap().containsKey(usd.getTimerangeId2()[i][j])) {
                    telPrice.getTrMap().put(usd.getTimerangeId2()[i][j], timeranges.get(usd.getTimerangeId2()[i][j]));
                    telPrice.getPricesTablePanel().getTableModel().addColumn(timeranges.get(usd.getTimerangeId2()[i][j]) + " (" + usd.getTimerangeId2()[i][j] + ")", timeranges.get(usd.getTimerangeId2()[i][j]) + " (" + usd.getTimerangeId2()[i][j] + ")", true, true);
                    telPrice.getPricesTablePanel().setCellEditor(timeranges.get(usd.getTimerangeId2()[i][j]) + " (" + usd.getTimerangeId2()[i][j] + ")", new DoubleCellEditor());
                }
                // Stores this direction's cost under the column key, even when the column was
                // created for an earlier direction.
                row.put(timeranges.get(usd.getTimerangeId2()[i][j]) + " (" + usd.getTimerangeId2()[i][j] + ")", usd.getCost2()[i][j]);
            }

            for (int j = 0; j < usd.getBordersCountArray1()[i]; j++) {
                Map telTBRow = new HashMap();
                telTBRow.put("name", directions.get(usd.getDirections1()[i]));
                telTBRow.put("id", usd.getDirections1()[i]);
                telTBRow.put("border", usd.getTarifQuantity2()[i][j]);
                telTBRow.put("coefficient", usd.getCostB2()[i][j]);

                // Hides the border row only when it is the direction's single border and equals 0
                // with coefficient 1. The save methods add exactly that default back when a
                // direction has no zero border. For example, borders (0, 1.0) show no rows, while
                // borders (0, 1.0) and (600, 0.5) show both rows.
                if ((!(usd.getTarifQuantity2()[i][j] == 0 && usd.getCostB2()[i][j] == 1 && usd.getBordersCountArray1()[i] == 1))) {
                    telTB.getTelTBTablePanel().getTableModel().addRow(telTBRow);
                }
            }

            // The row is added after its columns exist, so every key in the row has a matching
            // column.
            telPrice.getPricesTablePanel().getTableModel().addRow(row);
        }

        // RADIUS errors are caught inside loadRadius, so they never abort the rest of the loading.
        loadRadius();

        parentId = usd.getParentId();
        // Overwrites the constructor's tariff id; createService sends this stored value, while
        // newTariffId keeps the original.
        tariffId = usd.getTariffId();

        setParentId();
    }

    /**
     * Shows the parent field and the connect-by-default option only when the record has a parent;
     * a 0 leaves the main tab unchanged.
     */
    private void setParentId() {
        if (parentId != 0) {
            main.setParentTextField("" + parentId);
            main.setConnectByDefaultVisible(true);
        }
    }

    /**
     * Fills the main tab and the dialup tab from the stored dialup record. It copies the
     * time-range costs into the shared time-ranges tab and then loads RADIUS attributes and the
     * parent and tariff ids.
     */
    private void loadDialup() throws UrfaException {
        UrfaGetDialupService usd = new UrfaGetDialupService(UrfaManagerImpl.getInstance());
        usd.setSid(serviceId);
        usd.call();

        main.setFictiveServiceOnlyForCheckBox(usd.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(usd.getLinkByDefault() == 1);
        main.setCommentTextField(usd.getComment());
        main.setNameTextField(usd.getServiceName());

        dialup.setBeginDate(new Date((long) usd.getStartDate() * 1000));
        dialup.setChargeMethodComboBox(usd.getDiscountMethod() - 1);
        dialup.setCostTextField("" + usd.getCost());
        dialup.setEndDate(new Date((long) usd.getExpireDate() * 1000));
        dialup.setPoolNameTextField("" + usd.getPoolName());
        dialup.setMaximumTimeoutTextField("" + usd.getMaxTimeout());
        dialup.setLimitOfSimultaneousSessionsTextField(usd.getRadiusSessionsLimit());
        dialup.setLoginPrefixTextField(usd.getLoginPrefix());
        dialup.setDynamicIPAddressAllocationCheckBox(usd.getIsDynamic() == 1);

        // The row keys range_id, range_name and cost are the keys that the save paths read back
        // with ArrayFromVector.
        Vector data = new Vector();
        for (int i = 0; i < usd.getCostSize(); i++) {
            Map row = new HashMap();
            row.put("range_id", usd.getId1()[i]);
            row.put("range_name", usd.getTrTime1()[i]);
            row.put("cost", usd.getParam1()[i]);
            data.add(row);
        }

        tr.setData(data);

        loadRadius();

        parentId = usd.getParentId();
        tariffId = usd.getTariffId();

        setParentId();
    }

    /**
     * Fills the main tab, the hotspot tab and the shared time-ranges tab from the stored hotspot
     * record. Allowed networks are loaded only with permission. RADIUS attributes are loaded here,
     * but createService never writes them back for type 4.
     */
    private void loadHotspot() throws UrfaException {
        UrfaGetHotspotService ush = new UrfaGetHotspotService(UrfaManagerImpl.getInstance());
        ush.setSid(serviceId);
        ush.call();

        main.setFictiveServiceOnlyForCheckBox(ush.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(ush.getLinkByDefault() == 1);
        main.setCommentTextField(ush.getComment());
        main.setNameTextField(ush.getServiceName());

        hotspotMain.setBeginDate(new Date((long) ush.getStartDate() * 1000));
        hotspotMain.setChargeMethodComboBox(ush.getDiscountMethod() - 1);
        hotspotMain.setCostTextField(ush.getCost());
        hotspotMain.setEndDate(new Date((long) ush.getExpireDate() * 1000));
        hotspotMain.setIncomingMbyteCostTextField("" + ush.getRecvCost());
        // The field called bandwidth limit holds the RADIUS sessions limit; both save methods
        // parse it back into setRadiusSessionsLimit, so it round-trips.
        hotspotMain.setBandwidthLimitTextField("" + ush.getRadiusSessionsLimit());
        hotspotMain.setDynamicIPAddressAllocationCheckBox(ush.getIsDynamic() == 1);

        Vector data = new Vector();
        for (int i = 0; i < ush.getCostSize(); i++) {
            Map row = new HashMap();
            // These are the same row keys as the dialup loader, read from this record's own
            // getters, so one time-ranges tab serves both types.
            row.put("range_id", ush.getParam21()[i]);
            row.put("range_name", ush.getTrTime1()[i]);
            row.put("cost", ush.getParam11()[i]);
            data.add(row);
        }

        tr.setData(data);

        // Reading allowed networks needs permission 66049 only, while saving them in setHotspotAN
        // needs both 66049 and 66050.
        if(UrfaManagerImpl.getInstance().isPermitted(66049)) {
            loadHotspotAN();
        }

        loadRadius();

        parentId = ush.getParentId();
        tariffId = ush.getTariffId();

        setParentId();
    }

    /**
     * Each network row keeps the raw integer address and mask for saving, plus dotted strings made
     * by Resolve.ip_toString for display.
     */
    private void loadHotspotAN() throws UrfaException {
        Vector data = new Vector();

        UrfaGetHotspotNetworks an = new UrfaGetHotspotNetworks(UrfaManagerImpl.getInstance());
        an.setServiceId(serviceId);
        an.call();

        for (int i = 0; i < an.getCnt(); i++) {
            Map row = new HashMap();
            row.put("network", an.getIp1()[i]);
            row.put("mask", an.getMask1()[i]);

            row.put("network_str", Resolve.ip_toString(an.getIp1()[i]));
            row.put("mask_str", Resolve.ip_toString(an.getMask1()[i]));

            data.add(row);
        }

        hotspotAN.setData(data);
    }

    /**
     * Fills the IP tabs from the stored IP traffic record: main fields, prepaid traffic, traffic
     * class groups, then traffic borders. After that it loads RADIUS attributes, refreshes the tab
     * set through checkIPService, and reads the aggregation interval when the user has permission.
     */
    private void loadIP() throws UrfaException {

        UrfaGetIptrafficService usi = new UrfaGetIptrafficService(UrfaManagerImpl.getInstance());
        usi.setSid(serviceId);
        usi.call();

        main.setFictiveServiceOnlyForCheckBox(usi.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(usi.getLinkByDefault() == 1);
        main.setCommentTextField(usi.getComment());
        main.setNameTextField(usi.getServiceName());

        ipMain.setBeginDate(new Date((long) usi.getStartDate() * 1000));
        ipMain.setChargeMethodComboBox(usi.getDiscountMethod() - 1);
        ipMain.setCostTextField("" + usi.getCost());
        ipMain.setEndDate(new Date((long) usi.getExpireDate() * 1000));
        ipMain.setResetPrepaidTrafficCheckBox(usi.getNullServicePrepaid() == 1);
        ipMain.setDynamicIPAddressAllocationCheckBox(usi.getIsDynamic() == 1);

        Vector data1 = new Vector();
        for (int i = 0; i < usi.getPrepaidCount(); i++) {
            // Prepaid entries with traffic class -1 or a zero amount are skipped, so only real
            // prepaid volumes become rows.
            if(usi.getTclassPArray1()[i] != -1 && usi.getPrepaidAmount1()[i] != 0) {
                Map row = new HashMap();
                row.put("tclass", usi.getTclassPArray1()[i]);
                row.put("tclass_name", tclassNames.get(usi.getTclassPArray1()[i]));
                row.put("volume", usi.getPrepaidAmount1()[i]);
                row.put("volume_str", BytesTextField.getString(usi.getPrepaidAmount1()[i]));
                row.put("prepayment", usi.getPrepaidMax1()[i]);
                row.put("prepayment_str", BytesTextField.getString(usi.getPrepaidMax1()[i]));
                data1.add(row);
            }
        }
        ippt.setData(data1);

        // Collects the traffic classes that belong to the max group, so that their border rows can
        // be folded into one placeholder class below.
        Set maxSet = new HashSet();

        Vector data2 = new Vector();
        boolean sumFound = false;
        for (int i = 0; i < usi.getTclassId2groupSize(); i++) {
            if (usi.getTclassId1()[i] != -1) {
                Map row = new HashMap();
                row.put("tclass", usi.getTclassId1()[i]);
                row.put("tclass_name", tclassNames.get(usi.getTclassId1()[i]));
                // Group id 1 becomes max; any other id is stored as 2 (sum) and turns on the group
                // tab's sum mode.
                if(usi.getTclassGroupId1()[i] == 1) {
                    row.put("group_id", 1);
                    row.put("group", "max");
                    maxSet.add(usi.getTclassId1()[i]);
                } else {
                    row.put("group_id", 2);
                    row.put("group", "sum");
                    sumFound = true;
                }
                data2.add(row);
            }
            // setData is called on every pass with the growing vector, so the last pass leaves the
            // full list. When there are no entries, neither setData nor setSum is called.
            ipGr.setData(data2);
            if(sumFound) {
                ipGr.setSum();
            }
        }

        Vector data3 = new Vector();
        for (int i = 0; i < usi.getBordersCount(); i++) {
            if(usi.getTclassBArray1()[i] != -1) {
                for (int j = 0; j < usi.getBordersSizeArray1()[i]; j++) {
                    Map row = new HashMap();
                    // A border whose class is in the max group gets class 0 and the "Max group"
                    // label. For example, with max classes {5, 7}, a border on class 5 becomes
                    // class 0, and the save paths replace 0 with the first group row's class.
                    if(maxSet.contains(usi.getTclassBArray1()[i])) {
                        row.put("tclass", 0);
                        row.put("tclass_name", Utils.getResource().getString("Max group"));
                    } else {
                        row.put("tclass", usi.getTclassBArray1()[i]);
                        row.put("tclass_name", tclassNames.get(usi.getTclassBArray1()[i]));
                    }

                    row.put("volume", usi.getBorderId2()[i][j]);
                    row.put("volume_str", BytesTextField.getString(usi.getBorderId2()[i][j]));
                    row.put("cost", usi.getBorderCost2()[i][j]);

                    data3.add(row);
                }
            }
        }
        ipTB.setData(data3);

        loadRadius();

        parentId = usi.getParentId();
        tariffId = usi.getTariffId();

        setParentId();

        // Runs after all IP tables are filled, because the tab list and the border exclusion set
        // depend on their contents.
        checkIPService();

        if(UrfaManagerImpl.getInstance().isPermitted(new int[]{66051, 66052})) {
            UrfaGetTrafficAggregationInterval get = new UrfaGetTrafficAggregationInterval(UrfaManagerImpl.getInstance());
            get.setServiceId(serviceId);
            get.call();

            // A positive interval unticks the box and enables the spinner with that value; 0 or
            // less ticks the box and disables the spinner. createService maps these states back
            // when saving.
            if(get.getAggregationInterval() > 0) {
                ipMain.getTrafficAggregationPeriodCheckBox().setSelected(false);
                ipMain.getTrafficAggregationPeriodSpinner().setEnabled(true);
                ipMain.getTrafficAggregationPeriodSpinner().setValue(get.getAggregationInterval());
            } else {
                ipMain.getTrafficAggregationPeriodCheckBox().setSelected(true);
                ipMain.getTrafficAggregationPeriodSpinner().setEnabled(false);
            }
        }
    }

    /**
     * Reads RADIUS attributes for this service and type into the RADIUS tab. Unlike the other
     * loaders it catches its own UrfaException, logging it and setting radiusLoadFailed instead of
     * aborting the load.
     */
    private void loadRadius() {
        UrfaGetRadiusAttr gra = new UrfaGetRadiusAttr(UrfaManagerImpl.getInstance());
        gra.setSid(serviceId);
        gra.setSt(type);
        try {
            gra.call();
            Vector data = new Vector();
            for (int i = 0; i < gra.getRadiusDataSize(); i++) {
                Map row = new HashMap();
                row.put("vendor", gra.getVendor1()[i]);
                row.put("attribute", gra.getAttr1()[i]);

                // Param 1 holds a string value, param 0 a number, and param 2 a number shown as a
                // dotted IP address. A row with any other param keeps only vendor and attribute.
                if (gra.getParam11()[i] == 1) {
                    row.put("param", 1);
                    row.put("value", gra.getValStr1()[i]);
                    row.put("value_show", gra.getValStr1()[i]);
                } else if (gra.getParam11()[i] == 0) {
                    row.put("param", gra.getParam11()[i]);
                    row.put("value", gra.getValNum1()[i]);
                    row.put("value_show", gra.getValNum1()[i]);
                } else if (gra.getParam11()[i] == 2) {
                    row.put("param", gra.getParam11()[i]);
                    row.put("value", gra.getValNum1()[i]);
                    row.put("value_show", Resolve.ip_toString(gra.getValNum1()[i]));
                }

                data.add(row);
            }

            radius.setData(data);
        } catch (UrfaException ex) {
            radiusLoadFailed = true;
            log.error("Cannot set RADIUS attributes", ex);
        }
    }

    /**
     * Fills the main tab and the periodic tab, then the parent and tariff ids. This type has no
     * RADIUS data or tables.
     */
    private void loadPeriodic() throws UrfaException {

        UrfaGetPeriodicService usp = new UrfaGetPeriodicService(UrfaManagerImpl.getInstance());
        usp.setSid(serviceId);
        usp.call();

        main.setFictiveServiceOnlyForCheckBox(usp.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(usp.getLinkByDefault() == 1);
        main.setCommentTextField(usp.getComment());
        main.setNameTextField(usp.getServiceName());

        periodic.setBeginDate(new Date((long) usp.getStartDate() * 1000));
        periodic.setChargeMethodComboBox(usp.getDiscountMethod() - 1);
        periodic.setCostTextField("" + usp.getCost());
        periodic.setEndDate(new Date((long) usp.getExpireDate() * 1000));

        parentId = usp.getParentId();
        tariffId = usp.getTariffId();

        setParentId();
    }

    /**
     * Fills the main tab with the once-only service's cost and group-drop setting, then the parent
     * and tariff ids.
     */
    private void loadOnce() throws UrfaException {

        UrfaGetOnceServiceNew uos = new UrfaGetOnceServiceNew(UrfaManagerImpl.getInstance());
        uos.setSid(serviceId);
        uos.call();

        main.setFictiveServiceOnlyForCheckBox(uos.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(uos.getLinkByDefault() == 1);
        main.setCommentTextField(uos.getComment());
        main.setNameTextField(uos.getServiceName());

        once.setCostTextField("" + uos.getCost());
        once.setDeleteFromGroup(uos.getDropFromGroup());

        parentId = uos.getParentId();
        tariffId = uos.getTariffId();

        setParentId();
    }

    /**
     * Stores the new type and rebuilds the visible tabs through getTabPanels(); the tabs' data is
     * kept.
     */
    public void changeLeftMenu(int type) {
        this.type = type;
        setTabPanels(getTabPanels());
    }

    /**
     * The window closes only when the chosen save returns 0; on -1 it stays open with the failing
     * field marked. The service list in the main frame is refreshed in both cases.
     */
    private void onOK() {
        if (toTariff) {
            if (addServiceToTariff() == 0) {
                okPressed = true;
                dispose();
            }
        } else {
            if (createService() == 0) {
                okPressed = true;
                dispose();
            }
        }

        MainFrame.getInstance().refreshServices();
    }

    /**
     * Links the edited service, with its current form values, to newTariffId as a child whose
     * parent id is serviceId. The type is read from the main tab's combo. It returns 0 on success
     * and -1 when a check fails or the server call fails.
     */
    private int addServiceToTariff() {

        UrfaAddServiceToTariff as = new UrfaAddServiceToTariff(UrfaManagerImpl.getInstance());
        int result = 0;

        try {
            // The name is checked before any type-specific field, so an empty name is reported
            // first.
            checkName(main, main.nameTextField, "Name");
        } catch (IllegalArgumentException iae) {
            return -1;
        }

        // For a type 1 service, only the cost is sent.
        if (main.getTypeComboBox() == 1) {
            try {
                checkDouble(once, once.costTextField, "Cost");
            } catch (IllegalArgumentException iae) {
                return -1;
            }
            as.setCost(Double.parseDouble(once.getCostTextField()));
            once.getDeleteFromGroup();
        } else if (main.getTypeComboBox() == 2) {
            try {
                checkDouble(periodic, periodic.costTextField, "Cost");
            } catch (IllegalArgumentException iae) {
                return -1;
            }
            as.setCost(Double.parseDouble(periodic.getCostTextField()));
            // Converts the combo index back to the server's 1-based method.
            as.setDiscountMethod(periodic.getChargeMethodComboBox() + 1);
            // Converts milliseconds to seconds and casts to int, matching the seconds the loaders
            // multiply by 1000.
            as.setExpireDate((int) (periodic.getEndDate().getTime() / 1000));
            as.setStartDate((int) (periodic.getBeginDate().getTime() / 1000));
        } else if (main.getTypeComboBox() == 3) {
            try {
                checkDouble(ipMain, ipMain.costTextField, "Cost");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            // Only the first group row is examined. When it is a max group with at least one other
            // row, its class becomes maxTc; a single max row is rejected.
            int maxTc = 0;
            if (ipGr.getData().size() > 0) {
                if ("max".compareTo((String) ((Map) ipGr.getData().get(0)).get("group")) == 0) {
                    if (ipGr.getData().size() == 1) {
                        log.log(1, "Only 1 group of type maximum");
                        return -1;
                    }
                    maxTc = (Integer) ((Map) ipGr.getData().get(0)).get("tclass");

                }
            }

            // Replaces the class-0 placeholder in border rows with maxTc. This changes the rows of
            // the border tab itself, so they stay rewritten even if the call later fails.
            for (Map row : ipTB.getData()) {
                if ((Integer) row.get("tclass") == 0) {
                    if (maxTc == 0) {
                        log.log(1, "No groups of maximum type");
                        return -1;
                    }
                    row.put("tclass", maxTc);
                }
            }

            as.setCost(Double.parseDouble(ipMain.getCostTextField()));
            as.setDiscountMethod(ipMain.getChargeMethodComboBox() + 1);
            as.setExpireDate((int) (ipMain.getEndDate().getTime() / 1000));
            as.setStartDate((int) (ipMain.getBeginDate().getTime() / 1000));
            as.setNullServicePrepaid(ipMain.getResetPrepaidTrafficCheckBox() ? 1 : 0);
            as.setIsDynamic(ipMain.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);

            // With prepaid type 1, prepaid classes and volumes are sent and groups are sent empty;
            // otherwise groups are sent and the prepaid arrays are empty.
            if (ippt.getType() == 1) {
                as.setTclassP1(ArrayFromVector.getIntArrayFromData(ippt.getData(), "tclass"));
                as.setSizeP1(ArrayFromVector.getLongArrayFromData(ippt.getData(), "volume"));

                // Every prepaid class without a border row gets a zero border row added to the
                // border tab's data. For example, prepaid class 4 with no border adds (class 4,
                // volume 0, cost 0.0).
                for (Map row : ippt.getData()) {
                    Map newRow = new HashMap();
                    newRow.put("tclass", row.get("tclass"));
                    newRow.put("volume", (long) 0);
                    newRow.put("cost", (double) 0);
                    boolean toAdd = true;
                    for (Map ocr : ipTB.getData()) {
                        if (ocr.get("tclass").equals(row.get("tclass"))) {
                            toAdd = false;
                        }
                    }
                    if (toAdd) {
                        ipTB.getData().add(newRow);
                    }
                }
                as.setTcid1(new int[0]);
                as.setGid1(new int[0]);
            } else {
                as.setTcid1(ArrayFromVector.getIntArrayFromData(ipGr.getData(), "tclass"));
                as.setGid1(ArrayFromVector.getIntArrayFromData(ipGr.getData(), "group_id"));
                as.setTclassP1(new int[0]);
                as.setSizeP1(new long[0]);
            }

            // The border arrays are built after the zero rows above have been added, so those rows
            // are included.
            as.setTclassB1(ArrayFromVector.getIntArrayFromData(ipTB.getData(), "tclass"));
            as.setSizeB1(ArrayFromVector.getLongArrayFromData(ipTB.getData(), "volume"));
            as.setCostB1(ArrayFromVector.getDoubleArrayFromData(ipTB.getData(), "cost"));

        } else if (main.getTypeComboBox() == 4) {
            // For hotspot: the cost must parse as a double, the time-range table must not be
            // empty, and the session limit must be an integer not below 0.
            try {
                checkDouble(hotspotMain, hotspotMain.costTextField, "Cost");
                checkTablePanel(tr, tr.getTbTablePanel(), "Time costs");
                checkIntGreaterZero(hotspotMain, hotspotMain.bandwidthLimitTextField, "Limit of simultaneous sessions");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            as.setCost(Double.parseDouble(hotspotMain.getCostTextField()));
            as.setDiscountMethod(hotspotMain.getChargeMethodComboBox() + 1);
            as.setExpireDate((int) (hotspotMain.getEndDate().getTime() / 1000));
            as.setStartDate((int) (hotspotMain.getBeginDate().getTime() / 1000));
            as.setIsDynamic(hotspotMain.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);

            as.setCost1(ArrayFromVector.getDoubleArrayFromData(tr.getData(), "cost"));
            as.setId1(ArrayFromVector.getIntArrayFromData(tr.getData(), "range_id"));
            as.setRadiusSessionsLimit(Integer.parseInt(hotspotMain.getBandwidthLimitTextField()));

            // No allowed networks are sent for a service linked to a tariff.
            as.setNet1(new int[0]);
            as.setMask1(new int[0]);

        } else if (main.getTypeComboBox() == 5) {
            // The session limit may be empty; the other dialup fields must parse.
            try {
                checkDouble(dialup, dialup.costTextField, "Cost");
                checkIntOrEmpty(dialup, dialup.limitOfSimultaneousSessionsTextField, "Limit of simultaneous sessions");
                checkInt(dialup, dialup.maximumTimeoutTextField, "Maximum timeout");
                checkTablePanel(tr, tr.getTbTablePanel(), "Time costs");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            as.setCost(Double.parseDouble(dialup.getCostTextField()));
            as.setDiscountMethod(dialup.getChargeMethodComboBox() + 1);
            as.setExpireDate((int) (dialup.getEndDate().getTime() / 1000));
            as.setStartDate((int) (dialup.getBeginDate().getTime() / 1000));
            as.setIsDynamic(dialup.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);

            // An empty limit field passes checkIntOrEmpty() and is sent as 0.
            if (!dialup.getLimitOfSimultaneousSessionsTextField().isEmpty()) {
                int sesLimit = Integer.parseInt(dialup.getLimitOfSimultaneousSessionsTextField());
                as.setNullServicePrepaid(sesLimit);
            }

            // Parsing cannot fail here, because checkInt has already accepted this field.
            int timeout = Integer.parseInt(dialup.getMaximumTimeoutTextField());
            as.setMaxTimeout(timeout);
            as.setPoolName(dialup.getPoolNameTextField());
            as.setLoginPrefix(dialup.getLoginPrefixTextField());

            as.setCost1(ArrayFromVector.getDoubleArrayFromData(tr.getData(), "cost"));
            as.setId1(ArrayFromVector.getIntArrayFromData(tr.getData(), "range_id"));

        } else if (main.getTypeComboBox() == 6) {
            // For telephony: the cost must parse and the price table must have at least one row.
            // Missing cells are caught in the loop below.
            try {
                checkDouble(tel, tel.costTextField, "Cost");
                checkTablePanel(telPrice, telPrice.getPricesTablePanel(), "Price editor");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            as.setCost(Double.parseDouble(tel.getCostTextField()));
            as.setDiscountMethod(tel.getChargeMethodComboBox() + 1);
            as.setExpireDate((int) (tel.getEndDate().getTime() / 1000));
            as.setStartDate((int) (tel.getBeginDate().getTime() / 1000));

            as.setFreeTime(tel.getFreeTimeSpinner());
            as.setRadiusSessionsLimit((int) tel.getLimitOfSimultaneousSessionsSpinner());
            as.setIncrementalInterval(tel.getNextPeriodStepSpinner());
            as.setFirstInterval(tel.getStartingPeriodLenghtSpinner());
            as.setFirstIntervalAround(tel.getStartingPeriodStepSpinner());
            as.setIntervalSize(tel.getTunitSizeSpinner());

            // One entry per price row, that is one per direction, in table order.
            int[] directionsIDs = new int[telPrice.getPricesTablePanel().getTable().getRowCount()];
            int[][] timerangesID = new int[telPrice.getPricesTablePanel().getTable().getRowCount()][];
            double[][] timerangesCost = new double[telPrice.getPricesTablePanel().getTable().getRowCount()][];
            long[][] bordersBord = new long[telPrice.getPricesTablePanel().getTable().getRowCount()][];
            double[][] bordersCoef = new double[telPrice.getPricesTablePanel().getTable().getRowCount()][];

            for (int i = 0; i < telPrice.getPricesTablePanel().getTable().getRowCount(); i++) {
                directionsIDs[i] = (Integer) telPrice.getPricesTablePanel().getTableModel().data.get(i).get("id");
                // Each direction gets one id and one cost per entry of trMap, taken in the key
                // order of trMap, so the two inner arrays line up.
                timerangesID[i] = new int[telPrice.getTrMap().size()];
                timerangesCost[i] = new double[telPrice.getTrMap().size()];

                for (int j = 0; j < telPrice.getTrMap().keySet().size(); j++) {
                    timerangesID[i][j] = (Integer) telPrice.getTrMap().keySet().toArray()[j];
                    // Looks up the cell under the "name (id)" key built at load time. An empty
                    // cell fails the whole save and switches to the price tab.
                    Object price = telPrice.getPricesTablePanel().getTableModel().data.get(i).get(telPrice.getTrMap().get((Integer) telPrice.getTrMap().keySet().toArray()[j]) + " (" + telPrice.getTrMap().keySet().toArray()[j] + ")");
                    if (price == null) {
                        log.log(1, resource.getString("Price editor") + " " + resource.getString("field is invalid"));
                        setTab(telPrice, telPrice.getSideMenuItem());
                        return -1;
                    }
                    timerangesCost[i][j] = (Double) price;
                }

                // Collects this direction's border rows from the border table by matching id. It
                // notes whether any of them starts at border 0.
                boolean containsZero = false;
                Vector bordersLocalVector = new Vector();
                for(int k=0; k<telTB.getTelTBTablePanel().getTable().getRowCount();k++) {
                    if(telTB.getTelTBTablePanel().getTableModel().data.get(k).get("id").equals(telPrice.getPricesTablePanel().getTableModel().data.get(i).get("id"))) {
                        bordersLocalVector.add(telTB.getTelTBTablePanel().getTableModel().data.get(k));
                        if(telTB.getTelTBTablePanel().getTableModel().data.get(k).get("border").equals((long) 0)) {
                            containsZero = true;
                        }
                    }
                }
                // Adds the default border (0, coefficient 1.0) when the direction has no border at
                // 0. For example, a single row (600, 0.5) becomes (600, 0.5) plus (0, 1.0).
                if(bordersLocalVector.size() == 0 || !containsZero) {
                    Map bordersMap = new HashMap();
                    bordersMap.put("border", (long) 0);
                    bordersMap.put("coefficient", (double) 1);
                    bordersLocalVector.add(bordersMap);
                }

                bordersBord[i] = new long[bordersLocalVector.size() ];
                bordersCoef[i] = new double[bordersLocalVector.size()];

                for(int k=0; k<bordersLocalVector.size();k++) {
                    // The casts need the border to be a Long and the coefficient a Double in every
                    // border row.
                    bordersBord[i][k] = (long) ((Map) bordersLocalVector.get(k)).get("border");
                    bordersCoef[i][k] = (double) ((Map) bordersLocalVector.get(k)).get("coefficient");
                }
            }

            as.setBordersBord2(bordersBord);
            as.setBordersCoef2(bordersCoef);
            as.setDirections1(directionsIDs);
            as.setTimerangesCost2(timerangesCost);
            as.setTimerangesId2(timerangesID);

        } else {
            // Any type outside 1 to 6 fails without calling the server.
            return -1;
        }

        as.setServiceType(main.getTypeComboBox());
        // The linked copy records the edited service as its parent.
        as.setParentId(serviceId);

        if (main.getAttachByDefault()) {
            as.setLinkByDefault(1);
        }
        as.setServiceName(main.getNameTextField());
        as.setComment(main.getCommentTextField());

        // This is the tariff given to the constructor, not the one read from the record.
        as.setTariffId(newTariffId);

        try {
            // The tariff dialog is refreshed only after the call succeeds; a failure is logged and
            // returns -1.
            as.call();
            if(tpd != null) {
                tpd.refreshDetails();
            }
            result = 0;
        } catch (UrfaException ex) {
            log.error("Cannot save service", ex);
            result = -1;
        }

        return result;
    }

    /**
     * Writes the RADIUS tab's rows for the given service, using the type from the main combo. It
     * builds parallel arrays of attribute, vendor, param and value. A string-valued row (param 1)
     * sends int 0 and its text; every other row sends its int value and an empty string. A failure
     * is only logged.
     */
    private void setRadius(int serviceId) {
        UrfaSetRadiusAttr sra = new UrfaSetRadiusAttr(UrfaManagerImpl.getInstance());
        sra.setSid(serviceId);
        sra.setSt(main.getTypeComboBox());
        int rowCount = radius.getData().size();
        sra.setCnt(rowCount);
        int[] attributes = new int[rowCount];
        int[] values = new int[rowCount];
        int[] vendors = new int[rowCount];
        int[] params = new int[rowCount];
        String[] valuesTxt = new String[rowCount];
        for (int i = 0; i < rowCount; i++) {
            attributes[i] = (Integer) ((Map) radius.getData().get(i)).get("attribute");
            vendors[i] = (Integer) ((Map) radius.getData().get(i)).get("vendor");
            params[i] = (Integer) ((Map) radius.getData().get(i)).get("param");
            if (params[i] == 1) {
                values[i] = 0;
                valuesTxt[i] = (String) ((Map) radius.getData().get(i)).get("value");
            } else {
                values[i] = (Integer) ((Map) radius.getData().get(i)).get("value");
                valuesTxt[i] = "";
            }
        }
        sra.setAttr1(attributes);
        sra.setCval1(valuesTxt);
        sra.setIval1(values);
        sra.setVendor1(vendors);
        sra.setParam11(params);

        try {
            sra.call();
        } catch (UrfaException ex) {
            log.error("Cannot set RADIUS attributes", ex);
        }
    }

    /**
     * Saves the form as a new service when serviceId is 0, or as an update of serviceId. It picks
     * the add call by the main tab's type combo, validates, fills it, and sends it. Then it writes
     * RADIUS attributes, hotspot networks or the aggregation interval. It returns 0 when the main
     * call succeeds, even if a follow-up call fails, and -1 otherwise.
     */
    private int createService() {

        UrfaAddServiceInt as;

        try {
            checkName(main, main.nameTextField, "Name");
        } catch (IllegalArgumentException iae) {
            return -1;
        }

        if (main.getTypeComboBox() == 1) {
            as = new UrfaAddOnceServiceNew(UrfaManagerImpl.getInstance());

            try {
                checkDouble(once, once.costTextField, "Cost");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            double cost = Double.parseDouble(once.getCostTextField());
            ((UrfaAddOnceServiceNew) as).setCost(cost);
            int deleteFromGroup = once.getDeleteFromGroup();
            ((UrfaAddOnceServiceNew) as).setDropFromGroup(deleteFromGroup);
        } else if (main.getTypeComboBox() == 2) {
            as = new UrfaAddPeriodicServiceBatch(UrfaManagerImpl.getInstance());

            try {
                checkDouble(periodic, periodic.costTextField, "Cost");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            double cost = Double.parseDouble(periodic.getCostTextField());
            ((UrfaAddPeriodicServiceBatch) as).setCost(cost);
            ((UrfaAddPeriodicServiceBatch) as).setDiscountMethodT(periodic.getChargeMethodComboBox() + 1);
            ((UrfaAddPeriodicServiceBatch) as).setExpireDate((int) (periodic.getEndDate().getTime() / 1000));
            ((UrfaAddPeriodicServiceBatch) as).setStartDate((int) (periodic.getBeginDate().getTime() / 1000));
        } else if (main.getTypeComboBox() == 3) {
            // A new IP service uses the batch add call and an existing one uses the single call;
            // both are filled through UrfaAddIptrafficServiceInt.
            if(serviceId == 0) {
                as = new UrfaAddIptrafficServiceBatch(UrfaManagerImpl.getInstance());
            } else {
                as = new UrfaAddIptrafficService(UrfaManagerImpl.getInstance());
            }

            try {
                checkDouble(ipMain, ipMain.costTextField, "Cost");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            // Same max-group handling as addServiceToTariff: the first max row supplies the class
            // that replaces border placeholders of class 0.
            int maxTc = 0;
            if (ipGr.getData().size() > 0) {
                if ("max".compareTo((String) ((Map) ipGr.getData().get(0)).get("group")) == 0) {
                    if (ipGr.getData().size() == 1) {
                        log.log(1, "Only 1 group of type maximum");
                        return -1;
                    }
                    maxTc = (Integer) ((Map) ipGr.getData().get(0)).get("tclass");

                }
            }

            for (Map row : ipTB.getData()) {
                if ((Integer) row.get("tclass") == 0) {
                    if (maxTc == 0) {
                        log.log(1, "No groups of maximum type");
                        return -1;
                    }
                    row.put("tclass", maxTc);
                }
            }

            double cost = Double.parseDouble(ipMain.getCostTextField());
            ((UrfaAddIptrafficServiceInt) as).setCost(cost);
            ((UrfaAddIptrafficServiceInt) as).setDiscountMethodT(ipMain.getChargeMethodComboBox() + 1);
            ((UrfaAddIptrafficServiceInt) as).setExpireDate((int) (ipMain.getEndDate().getTime() / 1000));
            ((UrfaAddIptrafficServiceInt) as).setStartDate((int) (ipMain.getBeginDate().getTime() / 1000));
            ((UrfaAddIptrafficServiceInt) as).setNullServicePrepaid(ipMain.getResetPrepaidTrafficCheckBox() ? 1 : 0);
            ((UrfaAddIptrafficServiceInt) as).setIsDynamic(ipMain.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);

            // Unlike the tariff link, this path also sends the maximum prepayment for each prepaid
            // class.
            if (ippt.getType() == 1) {
                ((UrfaAddIptrafficServiceInt) as).setTclassP1(ArrayFromVector.getIntArrayFromData(ippt.getData(), "tclass"));
                ((UrfaAddIptrafficServiceInt) as).setSizeP1(ArrayFromVector.getLongArrayFromData(ippt.getData(), "volume"));
                ((UrfaAddIptrafficServiceInt) as).setSizeMaxP1(ArrayFromVector.getLongArrayFromData(ippt.getData(), "prepayment"));

                // Adds a zero border row for each prepaid class that has none, before the border
                // arrays are read below.
                for (Map row : ippt.getData()) {
                    Map newRow = new HashMap();
                    newRow.put("tclass", row.get("tclass"));
                    newRow.put("volume", (long) 0);
                    newRow.put("cost", (double) 0);
                    boolean toAdd = true;
                    for (Map ocr : ipTB.getData()) {
                        if (ocr.get("tclass").equals(row.get("tclass"))) {
                            toAdd = false;
                        }
                    }
                    if (toAdd) {
                        ipTB.getData().add(newRow);
                    }
                }
                ((UrfaAddIptrafficServiceInt) as).setTcid1(new int[0]);
                ((UrfaAddIptrafficServiceInt) as).setGid1(new int[0]);
            } else {
                ((UrfaAddIptrafficServiceInt) as).setTcid1(ArrayFromVector.getIntArrayFromData(ipGr.getData(), "tclass"));
                ((UrfaAddIptrafficServiceInt) as).setGid1(ArrayFromVector.getIntArrayFromData(ipGr.getData(), "group_id"));
                ((UrfaAddIptrafficServiceInt) as).setTclassP1(new int[0]);
                ((UrfaAddIptrafficServiceInt) as).setSizeP1(new long[0]);
                ((UrfaAddIptrafficServiceInt) as).setSizeMaxP1(new long[0]);
            }

            ((UrfaAddIptrafficServiceInt) as).setTclassB1(ArrayFromVector.getIntArrayFromData(ipTB.getData(), "tclass"));
            ((UrfaAddIptrafficServiceInt) as).setSizeB1(ArrayFromVector.getLongArrayFromData(ipTB.getData(), "volume"));
            ((UrfaAddIptrafficServiceInt) as).setCostB1(ArrayFromVector.getDoubleArrayFromData(ipTB.getData(), "cost"));
        } else if (main.getTypeComboBox() == 4) {
            as = new UrfaAddHotspotService(UrfaManagerImpl.getInstance());

            try {
                checkDouble(hotspotMain, hotspotMain.costTextField, "Cost");
                checkIntGreaterZero(hotspotMain, hotspotMain.bandwidthLimitTextField, "Limit of simultaneous sessions");
                checkTablePanel(tr, tr.getTbTablePanel(), "Time costs");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            double recvCost = Double.parseDouble(hotspotMain.getCostTextField());
            ((UrfaAddHotspotService) as).setCost(recvCost);
            ((UrfaAddHotspotService) as).setDiscountMethod(hotspotMain.getChargeMethodComboBox() + 1);
            ((UrfaAddHotspotService) as).setExpireDate((int) (hotspotMain.getEndDate().getTime() / 1000));
            ((UrfaAddHotspotService) as).setStartDate((int) (hotspotMain.getBeginDate().getTime() / 1000));
            ((UrfaAddHotspotService) as).setIsDynamic(hotspotMain.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);

            ((UrfaAddHotspotService) as).setRadiusSessionsLimit(Integer.parseInt(hotspotMain.getBandwidthLimitTextField()));
            ((UrfaAddHotspotService) as).setRateLimit("");

            ((UrfaAddHotspotService) as).setCostP1(ArrayFromVector.getDoubleArrayFromData(tr.getData(), "cost"));
            ((UrfaAddHotspotService) as).setIdP1(ArrayFromVector.getIntArrayFromData(tr.getData(), "range_id"));
        } else if (main.getTypeComboBox() == 5) {
            as = new UrfaAddDialupService(UrfaManagerImpl.getInstance());

            try {
                checkDouble(dialup, dialup.costTextField, "Cost");
                checkInt(dialup, dialup.maximumTimeoutTextField, "Maximum timeout");
                checkIntOrEmpty(dialup, dialup.limitOfSimultaneousSessionsTextField, "Limit of simultaneous sessions");
                checkTablePanel(tr, tr.getTbTablePanel(), "Time costs");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            double recvCost = Double.parseDouble(dialup.getCostTextField());
            ((UrfaAddDialupService)as).setCost(recvCost);
            ((UrfaAddDialupService)as).setDiscountMethod(dialup.getChargeMethodComboBox() + 1);
            ((UrfaAddDialupService)as).setExpireDate((int) (dialup.getEndDate().getTime() / 1000));
            ((UrfaAddDialupService)as).setStartDate((int) (dialup.getBeginDate().getTime() / 1000));
            ((UrfaAddDialupService)as).setIsDynamic(dialup.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);

            // An empty limit field leaves the setter uncalled, so the call keeps whatever default
            // it has.
            if (!dialup.getLimitOfSimultaneousSessionsTextField().isEmpty()) {
                int sesLimit = Integer.parseInt(dialup.getLimitOfSimultaneousSessionsTextField());
                ((UrfaAddDialupService)as).setRadiusSessionsLimit(sesLimit);
            }

            int timeout = Integer.parseInt(dialup.getMaximumTimeoutTextField());
            ((UrfaAddDialupService)as).setMaxTimeout(timeout);
            ((UrfaAddDialupService)as).setPoolName(dialup.getPoolNameTextField());
            ((UrfaAddDialupService)as).setLoginPrefix(dialup.getLoginPrefixTextField());

            ((UrfaAddDialupService)as).setRangeCost1(ArrayFromVector.getDoubleArrayFromData(tr.getData(), "cost"));
            ((UrfaAddDialupService)as).setRangeId1(ArrayFromVector.getIntArrayFromData(tr.getData(), "range_id"));
        } else if (main.getTypeComboBox() == 6) {
            as = new UrfaAddTelephonyService(UrfaManagerImpl.getInstance());

            try {
                checkDouble(tel, tel.costTextField, "Cost");
                checkTablePanel(telPrice, telPrice.getPricesTablePanel(), "Price editor");
            } catch (IllegalArgumentException iae) {
                return -1;
            }

            double cost = Double.parseDouble(tel.getCostTextField());
            ((UrfaAddTelephonyService) as).setCost(cost);
            ((UrfaAddTelephonyService) as).setDiscountMethod(tel.getChargeMethodComboBox() + 1);
            ((UrfaAddTelephonyService) as).setExpireDate((int) (tel.getEndDate().getTime() / 1000));
            ((UrfaAddTelephonyService) as).setStartDate((int) (tel.getBeginDate().getTime() / 1000));

            // All six telephony spinners must be 0 or more; any negative value shows an error
            // dialog, switches to the telephony tab, and fails before the call is sent.
            if (tel.getFreeTimeSpinner() < 0 || tel.getLimitOfSimultaneousSessionsSpinner() < 0 || tel.getNextPeriodStepSpinner() < 0 || tel.getStartingPeriodLenghtSpinner() < 0 || tel.getStartingPeriodStepSpinner() < 0 || tel.getTunitSizeSpinner() < 0) {
                Dialogs.showErrorDialog("Illegal number format");
                setTab(tel, tel.getSideMenuItem());
                return -1;
            }

            ((UrfaAddTelephonyService) as).setFreeTime(tel.getFreeTimeSpinner());
            ((UrfaAddTelephonyService) as).setRadiusSessionsLimit((int) tel.getLimitOfSimultaneousSessionsSpinner());
            ((UrfaAddTelephonyService) as).setIncrementalInterval(tel.getNextPeriodStepSpinner());
            ((UrfaAddTelephonyService) as).setFirstInterval(tel.getStartingPeriodLenghtSpinner());
            ((UrfaAddTelephonyService) as).setFirstIntervalAround(tel.getStartingPeriodStepSpinner());
            ((UrfaAddTelephonyService) as).setIntervalSize(tel.getTunitSizeSpinner());

            // The per-direction price and border arrays are built the same way as in
            // addServiceToTariff, with the default (0, 1.0) border added where none starts at 0.
            int[] directionsIDs = new int[telPrice.getPricesTablePanel().getTable().getRowCount()];
            int[][] timerangesID = new int[telPrice.getPricesTablePanel().getTable().getRowCount()][];
            double[][] timerangesCost = new double[telPrice.getPricesTablePanel().getTable().getRowCount()][];
            long[][] bordersBord = new long[telPrice.getPricesTablePanel().getTable().getRowCount()][];
            double[][] bordersCoef = new double[telPrice.getPricesTablePanel().getTable().getRowCount()][];

            for (int i = 0; i < telPrice.getPricesTablePanel().getTable().getRowCount(); i++) {
                directionsIDs[i] = (Integer) telPrice.getPricesTablePanel().getTableModel().data.get(i).get("id");
                timerangesID[i] = new int[telPrice.getTrMap().size()];
                timerangesCost[i] = new double[telPrice.getTrMap().size()];

                for (int j = 0; j < telPrice.getTrMap().keySet().size(); j++) {
                    timerangesID[i][j] = (Integer) telPrice.getTrMap().keySet().toArray()[j];
                    Object price = telPrice.getPricesTablePanel().getTableModel().data.get(i).get(telPrice.getTrMap().get((Integer) telPrice.getTrMap().keySet().toArray()[j]) + " (" + telPrice.getTrMap().keySet().toArray()[j] + ")");
                    if (price == null) {
                        log.log(1, resource.getString("Price editor") + " " + resource.getString("field is invalid"));
                        setTab(telPrice, telPrice.getSideMenuItem());
                        return -1;
                    }
                    timerangesCost[i][j] = (Double) price;
                }

                boolean containsZero = false;
                Vector bordersLocalVector = new Vector();
                for(int k=0; k<telTB.getTelTBTablePanel().getTable().getRowCount();k++) {
                    if(telTB.getTelTBTablePanel().getTableModel().data.get(k).get("id").equals(telPrice.getPricesTablePanel().getTableModel().data.get(i).get("id"))) {
                        bordersLocalVector.add(telTB.getTelTBTablePanel().getTableModel().data.get(k));
                        if(telTB.getTelTBTablePanel().getTableModel().data.get(k).get("border").equals((long) 0)) {
                            containsZero = true;
                        }
                    }
                }
                if(bordersLocalVector.size() == 0 || !containsZero) {
                    Map bordersMap = new HashMap();
                    bordersMap.put("border", (long) 0);
                    bordersMap.put("coefficient", (double) 1);
                    bordersLocalVector.add(bordersMap);
                }

                bordersBord[i] = new long[bordersLocalVector.size() ];
                bordersCoef[i] = new double[bordersLocalVector.size()];

                for(int k=0; k<bordersLocalVector.size();k++) {
                    bordersBord[i][k] = (long) ((Map) bordersLocalVector.get(k)).get("border");
                    bordersCoef[i][k] = (double) ((Map) bordersLocalVector.get(k)).get("coefficient");
                }
            }

            ((UrfaAddTelephonyService) as).setBordersBord2(bordersBord);
            ((UrfaAddTelephonyService) as).setBordersCoef2(bordersCoef);
            ((UrfaAddTelephonyService) as).setDirections1(directionsIDs);
            ((UrfaAddTelephonyService) as).setTimerangesCost2(timerangesCost);
            ((UrfaAddTelephonyService) as).setTimerangesId2(timerangesID);
        } else {
            return -1;
        }

        // When the record has a parent, the number typed in the parent field is sent; if it does
        // not parse, the loaded parentId is sent instead.
        if (parentId != 0) {
            int p;
            try {
                p = Integer.parseInt(main.getParentTextField());
            } catch (NumberFormatException ex) {
                p = parentId;
            }
            as.setParentId(p);
        }
        // The fictive checkbox overrides any parent chosen above with -1.
        if (main.getFictiveServiceOnlyForCheckBox()) {
            as.setParentId(-1);
        }
        if (main.getAttachByDefault()) {
            as.setLinkByDefault(1);
        }
        as.setServiceName(main.getNameTextField());
        as.setComment(main.getCommentTextField());

        // serviceId 0 asks for a new service; tariffId holds the value read from the loaded
        // record, or the constructor's value for a new service.
        as.setServiceId(serviceId);
        as.setTariffId(tariffId);

        try {
            // A failed main call returns -1 before any follow-up call is made.
            as.call();
        } catch (UrfaException ex) {
            log.error("Cannot save service", ex);
            return -1;
        }

        // RADIUS attributes are written for types 3, 5 and 6. For an existing service they are
        // skipped when reading them failed at load time, so a stored set is not replaced by an
        // empty table.
        if (main.getTypeComboBox() >= 3 && main.getTypeComboBox() <= 6 && main.getTypeComboBox() != 4) {
            if (serviceId == 0) {
                // A new service has no id until the call returns, so the id is taken from the add
                // call.
                setRadius(as.getServiceId());
            } else if (!radiusLoadFailed) {
                setRadius(serviceId);
            }
        }

        if(main.getTypeComboBox() == 4) {
            // Allowed networks are written with the id read from the add call, both for new and
            // for existing services.
            setHotspotAN(as.getServiceId());
        }

        if(main.getTypeComboBox() == 3) {
            if(UrfaManagerImpl.getInstance().isPermitted(new int[]{66051, 66052})) {
                // A ticked box sends 0, which turns a set interval off; an unticked one sends the
                // spinner unless it is 0. A failure of this call does not change the result.
                if (ipMain.getTrafficAggregationPeriodCheckBox().isSelected() || !ipMain.getTrafficAggregationPeriodSpinner().getValue().equals(0)) {
                    UrfaSetTrafficAggregationInterval set = new UrfaSetTrafficAggregationInterval(UrfaManagerImpl.getInstance());
                    if(serviceId == 0) {
                        set.setServiceId(as.getServiceId());
                    } else {
                        set.setServiceId(serviceId);
                    }
                    set.setAggregationInterval(ipMain.getTrafficAggregationPeriodCheckBox().isSelected() ? 0 : (int) ipMain.getTrafficAggregationPeriodSpinner().getValue());
                    try {
                        set.call();
                    } catch (UrfaException ex) {
                    }
                }
            }
        }

        // Reaching here means the main call succeeded; failures of the follow-up calls are only
        // logged or ignored.
        return 0;
    }

    /**
     * Replaces the service's allowed networks with the rows of the hotspot network tab. It does
     * nothing without both permissions, and a failed call is only logged.
     */
    private void setHotspotAN(int sid) {
        if (!UrfaManagerImpl.getInstance().isPermitted(new int[]{66049, 66050})) {
            return;
        }

        UrfaSetHotspotNetworks shn = new UrfaSetHotspotNetworks(UrfaManagerImpl.getInstance());
        shn.setServiceId(sid);

        shn.setIp1(ArrayFromVector.getIntArrayFromData(this.hotspotAN.getData(), "network"));
        shn.setMask1(ArrayFromVector.getIntArrayFromData(this.hotspotAN.getData(), "mask"));
        // The count equals the number of network rows, the same length as the mask array.
        shn.setCnt(ArrayFromVector.getIntArrayFromData(this.hotspotAN.getData(), "network").length);

        try {
            shn.call();
        } catch (UrfaException ex) {
            log.error("Cannot save allowed networks", ex);
        }
    }

    /**
     * Closes without saving; okPressed stays false.
     */
    private void onCancel() {
        dispose();
    }

    /**
     * Rebuilds the tab list from the current type and IP tables, then sets how the group tab and
     * the border tab restrict each other.
     */
    public void checkIPService() {

        setTabPanels(getTabPanels());

        // Groups can be edited only while the border table is empty.
        ipGr.setPanelEnabled(ipTB.getData().size() == 0);

        // In max mode, the classes listed in the group tab are excluded from the border tab's
        // choices, because those classes are billed through the "Max group" placeholder; in sum
        // mode nothing is excluded.
        if(ipGr.isMax()) {
            Set set = new HashSet();
            for(Object row : ipGr.getData()) {
                set.add((Integer) ((Map) row).get("tclass"));
            }
            ipTB.setExcludeSet(set);
        } else {
            ipTB.setExcludeSet(null);
        }
    }

    public ServiceTelPriceTab getTelPrice() {
        return telPrice;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getTariffId() {
        return tariffId;
    }

    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }

    /**
     * Puts the main tab in fictive mode: the fictive box and the attach-by-default box are ticked,
     * attach-by-default is enabled, and connect-by-default is shown.
     */
    public void setFictive() {
        main.setFictiveServiceOnlyForCheckBox(true);
        main.getAttachByDefaultCheckBox().setSelected(true);
        main.getAttachByDefaultCheckBox().setEnabled(true);
        main.setConnectByDefaultVisible(true);
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * Accepts any text that Integer.parseInt accepts and resets the background to white. Otherwise
     * it logs the field as invalid, switches to its tab, focuses it, colours it pink, and throws
     * IllegalArgumentException, which the save methods turn into -1.
     */
    protected void checkInt(TabPanel tp, JTextComponent tf, String name) throws IllegalArgumentException {
        try {
            int q = Integer.parseInt(tf.getText());
            tf.setBackground(Color.WHITE);
        } catch (NumberFormatException nfe) {
            log.log(1, resource.getString(name) + " " + resource.getString("field is invalid"));
            setTab(tp, tp.getSideMenuItem());
            tf.requestFocus();
            tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
            throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("field is invalid"));
        }
    }

    /**
     * Rejects text that does not parse and negative numbers, but accepts 0. For example, "0"
     * passes, "-1" fails, and "abc" fails. The exception thrown for a negative value leaves the
     * method, because the catch below only handles NumberFormatException.
     */
    protected void checkIntGreaterZero(TabPanel tp, JTextComponent tf, String name) throws IllegalArgumentException {
        try {
            int q = Integer.parseInt(tf.getText());
            if(q < 0) {
                log.log(1, resource.getString(name) + " " + resource.getString("field is invalid"));
                setTab(tp, tp.getSideMenuItem());
                tf.requestFocus();
                tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("field is invalid"));
            }
            tf.setBackground(Color.WHITE);
        } catch (NumberFormatException nfe) {
            log.log(1, resource.getString(name) + " " + resource.getString("field is invalid"));
            setTab(tp, tp.getSideMenuItem());
            tf.requestFocus();
            tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
            throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("field is invalid"));
        }
    }

    /**
     * Like checkInt, but an empty field also passes with a white background. Text that is not
     * empty and not a number, such as a single space, still fails.
     */
    protected void checkIntOrEmpty(TabPanel tp, JTextComponent tf, String name) throws IllegalArgumentException {
        try {
            int q = Integer.parseInt(tf.getText());
            tf.setBackground(Color.WHITE);
        } catch (NumberFormatException nfe) {
            if(tf.getText().isEmpty()) {
                tf.setBackground(Color.WHITE);
            } else {
                log.log(1, resource.getString(name) + " " + resource.getString("field is invalid"));
                setTab(tp, tp.getSideMenuItem());
                tf.requestFocus();
                tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
                throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Accepts anything Double.parseDouble accepts, including forms such as "1e3"; anything else is
     * marked and rejected as in checkInt.
     */
    protected void checkDouble(TabPanel tp, JTextComponent tf, String name) throws IllegalArgumentException {
        try {
            double q = Double.parseDouble(tf.getText());
            tf.setBackground(Color.WHITE);
        } catch (NumberFormatException nfe) {
            log.log(1, resource.getString(name) + " " + resource.getString("field is invalid"));
            setTab(tp, tp.getSideMenuItem());
            tf.requestFocus();
            tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
            throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("field is invalid"));
        }
    }

    /**
     * Rejects an editable combo whose selected item prints as an empty string, marking it and
     * switching to its tab like the other checks.
     */
    protected void checkName(TabPanel tp, JComboBox tf, String name) throws IllegalArgumentException {
        if (tf.getSelectedItem().toString().isEmpty()) {
            log.log(1, resource.getString(name) + " " + resource.getString("field is invalid"));
            tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
            setTab(tp, tp.getSideMenuItem());
            tf.requestFocus();
            throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("field is invalid"));
        } else {
            tf.setBackground(Color.WHITE);
        }
    }

    /**
     * Fails when the table view has no rows. It switches to the tab and logs the error, but does
     * not colour or focus anything.
     */
    protected void checkTablePanel(TabPanel tp, TablePanel tbp, String name) throws IllegalArgumentException {
        if (tbp.getTable().getRowCount() == 0) {
            setTab(tp, tp.getSideMenuItem());
            log.log(1, resource.getString(name) + " " + resource.getString("table is empty"));
            throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("table is empty"));
        }

    }

    /**
     * Text-field version of the name check: any text that is not empty passes.
     */
    protected void checkName(TabPanel tp, JTextComponent tf, String name) throws IllegalArgumentException {
        if (tf.getText().isEmpty()) {
            log.log(1, resource.getString(name) + " " + resource.getString("field is invalid"));
            tf.setBackground(new Color(0xFF, 0xCC, 0xCC));
            setTab(tp, tp.getSideMenuItem());
            tf.requestFocus();
            throw new IllegalArgumentException(resource.getString(name) + " " + resource.getString("field is invalid"));
        } else {
            tf.setBackground(Color.WHITE);
        }
    }

    /**
     * Creates the bottom buttons before initButtons() reads them, then one object for every tab,
     * whatever the type. Every tab exists, so the loaders and getTabPanels can reach any tab
     * without null checks. The main, IP border, prepaid, group and telephony border tabs receive
     * this window.
     */
    @Override
    protected void init() {
        iconPanel.setVisible(false);
        bb = new BottomButtons();
        initButtons();

        main = new ServiceMainTab(this);

        once = new ServiceOnceTab();
        periodic = new ServicePeriodicTab();
        ipMain = new ServiceIPMainTab();
        ipTB = new ServiceIPTBTab(this);
        ippt = new ServiceIPPTTab(this);
        ipGr = new ServiceIPGroupsTab(this);
        radius = new ServiceRadiusTab();
        tr = new ServiceTimeRangesTab();
        hotspotMain = new ServiceHotspotMainTab();
        hotspotAN = new ServiceHotspotANTab();
        dialup = new ServiceDialupTab();
        tel = new ServiceTelTab();
        telPrice = new ServiceTelPriceTab();
        telTB = new ServiceTelTBTab(this);
    }

    /**
     * Hides the aggregation label, spinner and checkbox when linking to a tariff or when either
     * aggregation permission is missing; they are never shown again here.
     */
    private void checkToTariff() {
        if(toTariff || !UrfaManagerImpl.getInstance().isPermitted(new int[]{66051, 66052})) {
            /* Hide Traffic Aggregation Period components in Main tab */
            ipMain.getTrafficAggregationPeriodLabel().setVisible(false);
            ipMain.getTrafficAggregationPeriodSpinner().setVisible(false);
            ipMain.getTrafficAggregationPeriodCheckBox().setVisible(false);
        }
    }

    @Override
    protected Dimension getWindowSize() {
        return new Dimension(800, 600);
    }

    @Override
    protected String getWindowTitle() {
        return "Service";
    }

    /**
     * Always lists the main tab first, then the tabs for the current type. The RADIUS tab is left
     * out when linking to a tariff.
     */
    @Override
    protected Vector<TabPanel> getTabPanels() {
        Vector<TabPanel> tps = new Vector<TabPanel>();
        tps.add(main);
        // service types: 1 once, 2 periodic, 3 IP traffic, 4 hotspot, 5 dialup, 6 telephony
        switch (type) {
            case 1: {
                tps.add(once);
                break;
            }
            case 2: {
                tps.add(periodic);
                break;
            }
            case 3: {
                tps.add(ipMain);
                tps.add(ipTB);
                if(!toTariff) {
                    tps.add(radius);
                }
                // Groups and prepaid traffic exclude each other: with group rows only the group
                // tab is shown, with prepaid rows only the prepaid tab, and with neither both are
                // offered.
                if (ipGr.getData().size() > 0) {
                    tps.add(ipGr);
                } else {
                    if (ippt.getData().size() > 0) {
                        tps.add(ippt);
                    } else {
                        tps.add(ipGr);
                        tps.add(ippt);
                    }
                }
                break;
            }
            case 4: {
                tps.add(hotspotMain);
                if(UrfaManagerImpl.getInstance().isPermitted(new int[]{66049, 66050})) {
                    // The allowed network tab is offered only when tariffId is 0, which for an
                    // existing service is the tariff read from its record.
                    if(tariffId == 0) {
                        tps.add(hotspotAN);
                    }
                }
                tps.add(tr);
                break;
            }
            case 5: {
                tps.add(dialup);
                tps.add(tr);
                if(!toTariff) {
                    tps.add(radius);
                }
                break;
            }
            case 6: {
                tps.add(tel);
                tps.add(telPrice);
                tps.add(telTB);
                if(!toTariff) {
                    tps.add(radius);
                }
                break;
            }
        }
        return tps;
    }

    @Override
    protected Component getBottomPanel() {
        return bb.getPanel();
    }

    /**
     * Copies the two buttons out of the bottom button panel, so the constructor can attach
     * listeners to them.
     */
    private void initButtons() {
        buttonOK = bb.getButtonOK();
        buttonCancel = bb.getButtonCancel();
    }
}
