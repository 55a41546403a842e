package biz.evtaro.projects.utmadmin.gui.serviceframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.IptvServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.PubTelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDialupServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddHotspotServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIptrafficServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIptvService;
import biz.evtaro.control.transport.urfa.functions.UrfaAddOnceServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTelService;
import biz.evtaro.control.transport.urfa.functions.UrfaAddVodService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDialupServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDialupServiceInt;
import biz.evtaro.control.transport.urfa.functions.UrfaEditHotspotServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditHotspotServiceInt;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIptrafficServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIptrafficServiceInt;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIptvService;
import biz.evtaro.control.transport.urfa.functions.UrfaEditOnceServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditOnceServiceInt;
import biz.evtaro.control.transport.urfa.functions.UrfaEditPeriodicServicInt;
import biz.evtaro.control.transport.urfa.functions.UrfaEditPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTelService;
import biz.evtaro.control.transport.urfa.functions.UrfaEditVodService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetChargePolicyForService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetChargePolicyList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetContractTypeList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDialupServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotNetworks;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHotspotServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptrafficServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptvService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMediaContents;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMediaGroups;
import biz.evtaro.control.transport.urfa.functions.UrfaGetOnceServiceNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRadiusAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTrafficAggregationInterval;
import biz.evtaro.control.transport.urfa.functions.UrfaGetVodService;
import biz.evtaro.control.transport.urfa.functions.UrfaIsServiceUsed;
import biz.evtaro.control.transport.urfa.functions.UrfaSetChargePolicyIdForService;
import biz.evtaro.control.transport.urfa.functions.UrfaSetHotspotNetworks;
import biz.evtaro.control.transport.urfa.functions.UrfaSetRadiusAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaSetTrafficAggregationInterval;
import biz.evtaro.control.transport.urfa.functions.VodServiceAddEditIter;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TClassFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff.MainCoeffSchemeTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tp.TPDialog;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.FullTelServiceTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceDialupTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceHotspotANTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceHotspotMainTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPGroupsTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPMainTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPPTTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIPTBTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceIptvMain;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceMainTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceOnceTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServicePeriodicTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceRadiusTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelFixedCostTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelPrepaidTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelTBTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTimeRangesTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceVodMain;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.Checkers;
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Window for one service. Its tab objects are built in init() and reused whenever the type
 * changes; getTabPanels only chooses which of them are shown.
 */
public class ServiceFrame extends TabbedWindow {

    private JButton buttonOK;
    private JButton buttonCancel;
    private BottomButtons bb;
    protected Logger log = Utils.getLogger();
    private TClass[] tclasses;
    /**
     * Maps traffic class id to display name. It is filled in the constructor only when an existing
     * service is opened, and loadIP reads it to label prepaid, group and border rows.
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
    private FullTelServiceTab talDataTab;
    private ServiceIptvMain iptv;
    private ServiceVodMain vod;
    TabPanel[] allTabsToDisable = {once, periodic, ipMain, ipTB, ippt, ipGr, tr, hotspotMain, dialup};
    /**
     * Zero means a new service; otherwise it is the id of the opened service. In the save methods,
     * zero or toTariff selects an add request instead of an edit request.
     */
    private int serviceId = 0;
    private int tariffId = 0;
    /**
     * When true, saving always sends an add request whose parent is the opened service, so the
     * opened service is copied into the tariff in tariffId instead of being changed.
     */
    private boolean toTariff = false;
    /**
     * Type the window was opened with, or the one last set by changeLeftMenu. It picks the loader
     * and the visible tabs, while createService reads the type from the main tab's combo box.
     */
    private int type = 0;
    /**
     * Parent service id read by the per-type loaders, 0 when there is none. A non-zero value shows
     * the parent field and makes the save methods send a parent id.
     */
    private int parentId = 0;
    /**
     * Set only after createService returns 0, so callers can tell a saved window from a cancelled
     * one after it closes.
     */
    private boolean okPressed = false;
    /**
     * Set when the RADIUS attributes of an existing service could not be read. An edit then skips
     * setRadius, so the attributes stored on the server are not replaced by a table that was never
     * filled from them.
     */
    private boolean radiusLoadFailed = false;
    /**
     * Tariff dialog to refresh after a successful save; it may be null, and onOK checks for that.
     */
    private TPDialog tpd;

    /**
     * Opens the window for a plain edit or create: no copying into a tariff and no tariff dialog
     * to refresh.
     */
    public ServiceFrame(int serviceId, int tariffId, int type) {
        this(serviceId, tariffId, type, false, null);
    }

    /**
     * The body uses main and the other tabs right after super(), so those tabs must already exist
     * when super() returns. The order is: load the lookup lists, load the service or default to
     * type 1, then wire the buttons and keys.
     */
    public ServiceFrame(int serviceId, int tariffId, int type, boolean toTariff, TPDialog tpd) {
        super();
        this.tariffId = tariffId;
        this.toTariff = toTariff;
        this.tpd = tpd;
        this.serviceId = serviceId;
        this.type = type;
        try {
            main.FillSuppliersCheckBox();
            // Charge policy rows use the keys "Id" and "Name", while contract type rows below use
            // lower-case "id" and "name". Each tab reads its own key spelling, so the two
            // spellings must not be changed independently.
            Vector chargePolicies = new Vector();
            UrfaGetChargePolicyList urfaGetChargePolicyList = new UrfaGetChargePolicyList(UrfaManagerImpl.getInstance());
            urfaGetChargePolicyList.call();
            for (int i = 0; i < urfaGetChargePolicyList.getPolicyCount(); i++) {
                Map curEl = new HashMap();
                curEl.put("Id", urfaGetChargePolicyList.getPolicyIdArray1()[i]);
                curEl.put("Name", urfaGetChargePolicyList.getNameArray1()[i]);
                chargePolicies.add(curEl);
            }
            Vector contractTypes = new Vector();
            UrfaGetContractTypeList iterator = new UrfaGetContractTypeList(UrfaManagerImpl.getInstance());
            iterator.call();
            // A blank contract type with id 0 is placed first, so a service can have no contract
            // type selected.
            Map noSelected = new HashMap();
            noSelected.put("id", 0);
            noSelected.put("name", "");
            contractTypes.add(noSelected);
            for (int i = 0; i < iterator.getSize(); i++) {
                Map curEl = new HashMap();
                curEl.put("id", iterator.getId1()[i]);
                curEl.put("name", iterator.getName1()[i]);
                contractTypes.add(curEl);
            }
            // The coefficient scheme list is taken from the schemes table of the main window's
            // tariffication tab. The same Vector goes to the periodic, IP and telephony tabs.
            MainCoeffSchemeTab schemesTab = new MainCoeffSchemeTab();
            Vector schemes = schemesTab.setTableData();
            periodic.loadSchemes(schemes);
            periodic.loadChargePolicies(chargePolicies);

            ipMain.loadChargePolicies(chargePolicies);
            ipMain.loadSchemes(schemes);

            tel.loadChargePolicies(chargePolicies);
            tel.loadSchemes(schemes);

            // Charge policies go to six type tabs, but not to the one-time or VOD tabs. load() and
            // createService likewise set a charge policy only for types 2, 3, 4, 5, 6 and 8.
            dialup.loadChargePolicies(chargePolicies);

            hotspotMain.loadChargePolicies(chargePolicies);

            iptv.loadChargePolicies(chargePolicies);

            // Every type tab gets the same shared contract type Vector, with the blank entry
            // first.
            once.loadContractTypes(contractTypes);
            periodic.loadContractTypes(contractTypes);
            ipMain.loadContractTypes(contractTypes);
            tel.loadContractTypes(contractTypes);
            dialup.loadContractTypes(contractTypes);
            hotspotMain.loadContractTypes(contractTypes);
            iptv.loadContractTypes(contractTypes);
            vod.loadContractTypes(contractTypes);

            // Media contents and groups are fetched only when these permission codes pass
            // isPermitted. Without them, the IPTV and VOD tabs get no media data.
            boolean enable_iptv = UrfaManagerImpl.getInstance().isPermitted(new int[]{17677, 17678});
            if (enable_iptv) {
                UrfaGetMediaContents urfaGetMediaContents = new UrfaGetMediaContents(UrfaManagerImpl.getInstance());
                urfaGetMediaContents.call();
                Vector contents = new Vector();
                for (int i = 0; i < urfaGetMediaContents.getSize(); i++) {
                    Map content = new HashMap();
                    content.put("id", urfaGetMediaContents.getId1()[i]);
                    content.put("name", urfaGetMediaContents.getName1()[i]);
                    content.put("type", urfaGetMediaContents.getType1()[i]);
                    contents.add(content);
                }
                UrfaGetMediaGroups urfaGetMediaGroups = new UrfaGetMediaGroups(UrfaManagerImpl.getInstance());
                urfaGetMediaGroups.call();
                Vector groups = new Vector();
                for (int i = 0; i < urfaGetMediaGroups.getSize(); i++) {
                    Map group = new HashMap();
                    group.put("id", urfaGetMediaGroups.getId1()[i]);
                    group.put("name", urfaGetMediaGroups.getName1()[i]);
                    group.put("type", urfaGetMediaGroups.getType1()[i]);
                    groups.add(group);
                }
                iptv.setMediaData(groups, contents);
                vod.setMediaData(groups, contents);
            }
            // Only an existing service needs the traffic class names, because loadIP uses them to
            // label table rows. A new service starts as type 1.
            if (serviceId != 0) {
                tclasses = TClassFunctions.getTclassList();
                tclassNames = new HashMap<Integer, String>();
                for (TClass tc : tclasses) {
                    tclassNames.put(tc.getTclassId(), tc.getTclassName());
                }
                load();
            } else {
                main.changeType(1);
            }
        } catch (UrfaException ex) {
            log.error("Cannot load TC", ex);
            return;
        }
        // Despite its name, this only hides the traffic aggregation controls of the IP tab when
        // the permission check fails.
        checkToTariff();
        buttonOK.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });

        buttonCancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });

        // Closing the window, pressing Cancel and pressing Escape all go through onCancel, which
        // only disposes, so nothing is saved on any of these paths.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });

        // Escape is bound while focus is anywhere inside mainPanel, so it closes the window from
        // any field.
        mainPanel.registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Fills the tabs for the opened service. main.changeType must run before the type loaders.
     * Those loaders set parentId, which the two parentId checks below read, and the link count
     * read afterwards locks pricing fields once the service is in use.
     */
    private void load() throws UrfaException {
        main.SetInvoiceSupplierForService(serviceId);
        main.changeType(type);
        main.setEdit();
        // The charge policy of the service is requested only for types other than 1. For type 9 it
        // is fetched but never applied, because the VOD branch does not read it.
        UrfaGetChargePolicyForService urfaGetChargePolicyForService = new UrfaGetChargePolicyForService(UrfaManagerImpl.getInstance());
        if (type != 1) {
            urfaGetChargePolicyForService.setServiceId(serviceId);
            urfaGetChargePolicyForService.call();
        }
        // The per-type loaders run before the charge policy is applied, so the policy is set on a
        // tab that already holds the loaded service.
        switch (type) {
            case 1:
                loadOnce();
                break;
            case 2:
                loadPeriodic();
                periodic.setChargePolicy(urfaGetChargePolicyForService.getChargePolicyId());
                break;
            case 3:
                loadIP();
                ipMain.setChargePolicy(urfaGetChargePolicyForService.getChargePolicyId());
                break;
            case 4:
                loadHotspot();
                hotspotMain.setChargePolicy(urfaGetChargePolicyForService.getChargePolicyId());
                break;
            case 5:
                loadDialup();
                dialup.setChargePolicy(urfaGetChargePolicyForService.getChargePolicyId());
                break;
            case 6:
                loadTel();
                tel.setChargePolicy(urfaGetChargePolicyForService.getChargePolicyId());
                break;
            case 8:
                loadIptv();
                iptv.setChargePolicy(urfaGetChargePolicyForService.getChargePolicyId());
                break;
            case 9:
                loadVod();
                break;
        }
        // parentId is non-zero here only if the loader just read a parent, so this must stay after
        // the switch.
        if (parentId != 0) {
            main.SetMultipleAdding(serviceId);
        }
        // Asks the server how many links use this service. Any link above zero makes the cost and
        // charge method read-only, and for some types also their tables.
        UrfaIsServiceUsed urfaIsServiceUsed = new UrfaIsServiceUsed(UrfaManagerImpl.getInstance());
        urfaIsServiceUsed.setSid(serviceId);
        urfaIsServiceUsed.call();

        int connectionsSize = urfaIsServiceUsed.getLinksCount();
        // Types 3, 4 and 5 also lock their price tables, so borders, prepaid rows, groups or time
        // ranges cannot change while the service is in use. Types 1 and 9 lock nothing.
        if (connectionsSize > 0) {
            if (type == 2) {
                periodic.costTextField.setEnabled(false);
                periodic.setChargeMethodComboBoxEnabled(false);
            } else if (type == 3) {
                ipMain.costTextField.setEnabled(false);
                ipMain.setChargeMethodComboBoxEnabled(false);
                ipTB.setReadOnly();
                ippt.setReadOnly();
                ipGr.setReadOnly();
            } else if (type == 4) {
                hotspotMain.costTextField.setEnabled(false);
                hotspotMain.setChargeMethodComboBoxEnabled(false);
                tr.setReadOnly();
            } else if (type == 5) {
                dialup.costTextField.setEnabled(false);
                dialup.setChargeMethodComboBoxEnabled(false);
                tr.setReadOnly();
            } else if (type == 6) {
                tel.costTextField.setEnabled(false);
                tel.setChargeMethodEnabled(false);
            } else if (type == 8) {
                iptv.costTextField.setEnabled(false);
                iptv.setChargeMethodEnabled(false);
            } else if (type == 9) {
            }

        }
        if (parentId != 0) {
            main.setTPorFictive();
        }
    }

    /**
     * Loads a telephony service into the main tab, the telephony tab and the price tabs of
     * talDataTab. It then reads the RADIUS attributes and the parent and tariff ids.
     */
    private void loadTel() throws UrfaException {
        UrfaGetTelService iterator = new UrfaGetTelService(UrfaManagerImpl.getInstance());
        iterator.setServiceId(serviceId);
        iterator.call();
        // The fictive checkbox is ticked when the server reports the service as its own parent.
        main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
        main.setCommentTextField(iterator.getComment());
        main.setNameTextField(iterator.getServiceName());
        // The server counts charge methods from 1 and the combo box from 0. For example, method 1
        // selects index 0, and createTelService adds 1 back when saving.
        tel.setChargeMethodComboBox(iterator.getDiscountMethod() - 1);
        tel.setCostTextField("" + iterator.getCost());
        tel.setFreeTimeSpinner(iterator.getFreeTime());
        tel.setNextPeriodStepSpinner(iterator.getSecondPeriodStep());
        tel.setStartingPeriodLenghtSpinner(iterator.getFirstPeriodLength());
        tel.setStartingPeriodStepSpinner(iterator.getFirstPeriodStep());
        tel.setTunitSizeSpinner(iterator.getTimeUnitSize());
        tel.setDiscountFreeTime(iterator.getDiscountFreeTime() == 1);
        tel.setMinimalSumm(iterator.getMinimumCharge());
        tel.setLimitOfSimultaneousSessionsSpinner(iterator.getRadiusSessionsLimit());
        tel.setContractType(iterator.getContractType());
        tel.setScheme(iterator.getSchemeId());
        // talDataTab reads its price tables straight from the same request, and createTelService
        // hands it the save request through Save.
        talDataTab.Load(iterator);
        loadRadius();
        parentId = iterator.getParentId();
        // A tariff id given by the caller is kept; the service's own tariff is used only when none
        // was given.
        if (tariffId == 0) {
            tariffId = iterator.getTariffId();
        }
        // Must run after parentId is assigned, since setParentId only acts on a non-zero parent.
        setParentId();
    }

    /**
     * Loads an IPTV service: the common fields, cost, media content and group, custom data, TV
     * type and contract type. IPTV has no RADIUS tab, so loadRadius is not called.
     */
    private void loadIptv() throws UrfaException {
        UrfaGetIptvService iterator = new UrfaGetIptvService(UrfaManagerImpl.getInstance());
        iterator.setServiceId(serviceId);
        iterator.call();
        main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
        main.setCommentTextField(iterator.getComment());
        main.setNameTextField(iterator.getServiceName());
        iptv.setChargeMethodComboBox(iterator.getChargeMethod() - 1);
        iptv.setCostTextField("" + iterator.getCost());
        iptv.setMediaContent(iterator.getMediaContent());
        iptv.setMediaGroup(iterator.getMediaGroup());
        iptv.setCustomData(iterator.getCustomData());
        iptv.setTvType(iterator.getTvType());
        iptv.setContractType(iterator.getContractType());
        parentId = iterator.getParentId();
        if (tariffId == 0) {
            tariffId = iterator.getTariffId();
        }
        setParentId();
    }

    /**
     * Loads a VOD service in the same way as IPTV, but with a duration instead of a charge method.
     */
    private void loadVod() throws UrfaException {
        UrfaGetVodService iterator = new UrfaGetVodService(UrfaManagerImpl.getInstance());
        iterator.setServiceId(serviceId);
        iterator.call();
        main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
        main.setCommentTextField(iterator.getComment());
        main.setNameTextField(iterator.getServiceName());
        // The server sends the duration in seconds and the tab shows hours: 7200 seconds shows as
        // 2. createVodService multiplies by 3600 again when saving.
        vod.setDuration(iterator.getDuration() / (60 * 60));
        vod.setCostTextField("" + iterator.getCost());
        vod.setMediaContent(iterator.getMediaContent());
        vod.setMediaGroup(iterator.getMediaGroup());
        vod.setCustomData(iterator.getCustomData());
        vod.setTvType(iterator.getTvType());
        vod.setContractType(iterator.getContractType());
        parentId = iterator.getParentId();
        if (tariffId == 0) {
            tariffId = iterator.getTariffId();
        }
        setParentId();
    }

    /**
     * Shows the parent id and makes the connect-by-default and multiple adding controls visible.
     * With parentId 0 nothing changes, so a service without a parent keeps them as the main tab
     * set them.
     */
    private void setParentId() {
        if (parentId != 0) {
            main.setParentTextField("" + parentId);
            main.setConnectByDefaultVisible(true);
            main.setMultipleAddingVisible(true);
        }
    }

    /**
     * Loads a dialup service: pool, timeout, session limit, login prefix, dynamic addressing, time
     * range costs and RADIUS attributes.
     */
    private void loadDialup() throws UrfaException {
        UrfaGetDialupServiceEx iterator = new UrfaGetDialupServiceEx(UrfaManagerImpl.getInstance());
        iterator.setSid(serviceId);
        iterator.call();
        main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
        main.setCommentTextField(iterator.getComment());
        main.setNameTextField(iterator.getServiceName());
        dialup.setChargeMethodComboBox(iterator.getDiscountMethod() - 1);
        dialup.setCostTextField("" + iterator.getCost());
        dialup.setPoolNameTextField("" + iterator.getPoolName());
        dialup.setMaximumTimeoutTextField("" + iterator.getMaxTimeout());
        dialup.setLimitOfSimultaneousSessionsTextField(iterator.getRadiusSessionsLimit());
        dialup.setLoginPrefixTextField(iterator.getLoginPrefix());
        dialup.setDynamicIPAddressAllocationCheckBox(iterator.getIsDynamic() == 1);
        dialup.setContractType(iterator.getContractType());
        // Each time range becomes a row with range_id, range_name and cost. createDialupService
        // later reads the range_id and cost columns back from the same tr table.
        Vector ranges = new Vector();
        for (int i = 0; i < iterator.getCostSize(); i++) {
            Map range = new HashMap();
            range.put("range_id", iterator.getId1()[i]);
            range.put("range_name", iterator.getTrTime1()[i]);
            range.put("cost", iterator.getParam1()[i]);
            ranges.add(range);
        }
        tr.setData(ranges);
        loadRadius();
        parentId = iterator.getParentId();
        if (tariffId == 0) {
            tariffId = iterator.getTariffId();
        }
        setParentId();
    }

    /**
     * Loads a hotspot service. The session limit from the server is shown in the field named
     * bandwidthLimitTextField, which createHotspotService parses back as the session limit.
     */
    private void loadHotspot() throws UrfaException {
        UrfaGetHotspotServiceEx iterator = new UrfaGetHotspotServiceEx(UrfaManagerImpl.getInstance());
        iterator.setSid(serviceId);
        iterator.call();
        main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
        main.setCommentTextField(iterator.getComment());
        main.setNameTextField(iterator.getServiceName());
        hotspotMain.setChargeMethodComboBox(iterator.getDiscountMethod() - 1);
        hotspotMain.setCostTextField("" + iterator.getCost());
        hotspotMain.setIncomingMbyteCostTextField("" + iterator.getRecvCost());
        hotspotMain.setBandwidthLimitTextField("" + iterator.getRadiusSessionsLimit());
        hotspotMain.setDynamicIPAddressAllocationCheckBox(iterator.getIsDynamic() == 1);
        hotspotMain.setContractType(iterator.getContractType());
        Vector ranges = new Vector();
        for (int i = 0; i < iterator.getCostSize(); i++) {
            Map range = new HashMap();
            // This request returns range ids in getParam21 and costs in getParam11, unlike the
            // dialup request, but the rows get the same keys, so the shared tr tab and the save
            // code read both alike.
            range.put("range_id", iterator.getParam21()[i]);
            range.put("range_name", iterator.getTrTime1()[i]);
            range.put("cost", iterator.getParam11()[i]);
            ranges.add(range);
        }
        tr.setData(ranges);
        // Allowed networks are read only when this single permission code passes. Saving them in
        // setHotspotAN checks a pair of codes.
        boolean showAllowedNet = UrfaManagerImpl.getInstance().isPermitted(66049);
        if (showAllowedNet) {
            loadHotspotAN();
        }
        loadRadius();
        parentId = iterator.getParentId();
        if (tariffId == 0) {
            tariffId = iterator.getTariffId();
        }
        setParentId();
    }

    /**
     * Reads the allowed networks of the hotspot. Each row keeps the numeric network and mask,
     * which setHotspotAN sends back, and their dotted strings from Resolve.ip_toString for
     * display.
     */
    private void loadHotspotAN() throws UrfaException {
        Vector nets = new Vector();
        UrfaGetHotspotNetworks iterator = new UrfaGetHotspotNetworks(UrfaManagerImpl.getInstance());
        iterator.setServiceId(serviceId);
        iterator.call();
        for (int i = 0; i < iterator.getCnt(); i++) {
            Map net = new HashMap();
            net.put("network", iterator.getIp1()[i]);
            net.put("mask", iterator.getMask1()[i]);
            net.put("network_str", Resolve.ip_toString(iterator.getIp1()[i]));
            net.put("mask_str", Resolve.ip_toString(iterator.getMask1()[i]));
            nets.add(net);
        }
        hotspotAN.setData(nets);
    }

    /**
     * Loads an IP traffic service: the main settings, then prepaid rows, class groups and price
     * borders. It ends with RADIUS, the parent, the tab layout from checkIPService and the
     * aggregation interval.
     */
    private void loadIP() throws UrfaException {
        UrfaGetIptrafficServiceEx iterator = new UrfaGetIptrafficServiceEx(UrfaManagerImpl.getInstance());
        iterator.setSid(serviceId);
        iterator.call();
        main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
        main.setCommentTextField(iterator.getComment());
        main.setNameTextField(iterator.getServiceName());
        ipMain.setChargeMethodComboBox(iterator.getDiscountMethod() - 1);
        ipMain.setCostTextField("" + iterator.getCost());
        ipMain.setResetPrepaidTrafficCheckBox(iterator.getNullServicePrepaid() == 1);
        ipMain.setDynamicIPAddressAllocationCheckBox(iterator.getIsDynamic() == 1);
        ipMain.setSessionsLimit(iterator.getSessionsLimit());
        ipMain.setContractType(iterator.getContractType());
        ipMain.setScheme(iterator.getSchemeId());

        Vector prepaid = new Vector();
        for (int i = 0; i < iterator.getPrepaidCount(); i++) {
            // Slots whose traffic class is -1 or whose prepaid amount is 0 are skipped, so only
            // real prepaid entries reach the table.
            if (iterator.getTclassPrepaid1()[i] == -1) {
                continue;
            }
            if (iterator.getPrepaidAmount1()[i] == 0) {
                continue;
            }
            Map prepaidLine = new HashMap();
            prepaidLine.put("tclass", iterator.getTclassPrepaid1()[i]);
            // The class name comes from tclassNames, filled in the constructor. A class missing
            // from that list gets a null name.
            prepaidLine.put("tclass_name", tclassNames.get(iterator.getTclassPrepaid1()[i]));
            prepaidLine.put("volume", iterator.getPrepaidAmount1()[i]);
            prepaidLine.put("volume_str", BytesTextField.getString(iterator.getPrepaidAmount1()[i]));
            prepaidLine.put("prepayment", iterator.getPrepaidMax1()[i]);
            prepaidLine.put("prepayment_str", BytesTextField.getString(iterator.getPrepaidMax1()[i]));
            prepaid.add(prepaidLine);
        }
        ippt.setData(prepaid);

        // Group id 1 becomes a "max" row and any other id a "sum" row with id 2. The classes of
        // max rows are kept in maxGroups so the border loop can tell them apart.
        Vector groups = new Vector();
        boolean hasSum = false;
        Set maxGroups = new HashSet();
        for (int i = 0; i < iterator.getTclassId2groupSize(); i++) {
            if (iterator.getTclassId1()[i] == -1) {
                continue;
            }
            Map group = new HashMap();
            group.put("tclass", iterator.getTclassId1()[i]);
            group.put("tclass_name", tclassNames.get(iterator.getTclassId1()[i]));
            if (iterator.getTclassGroupId1()[i] == 1) {
                group.put("group_id", 1);
                group.put("group", "max");
                maxGroups.add(iterator.getTclassId1()[i]);
            } else {
                group.put("group_id", 2);
                group.put("group", "sum");
                hasSum = true;
            }
            groups.add(group);
            // The groups table is reset with the growing list on each pass, and setSum is called
            // once any sum row has been seen. The table therefore ends up holding every
            // non-skipped row.
            ipGr.setData(groups);
            if (hasSum) {
                ipGr.setSum();
            }
        }
        // Each class has its own list of borders. Borders of a class in a max group are shown
        // under class 0 with the "Max group" label, and createIptrafficService maps class 0 back
        // to the first max group's class when saving.
        Vector borders = new Vector();
        for (int i = 0; i < iterator.getBordersCount(); i++) {
            if (iterator.getTclassBorder1()[i] == -1) {
                continue;
            }
            for (int j = 0; j < iterator.getBordersSizeArray1()[i]; j++) {
                Map border = new HashMap();
                if (maxGroups.contains(iterator.getTclassBorder1()[i])) {
                    border.put("tclass", 0);
                    border.put("tclass_name", Utils.getResource().getString("Max group"));
                } else {
                    border.put("tclass", iterator.getTclassBorder1()[i]);
                    border.put("tclass_name", tclassNames.get(iterator.getTclassBorder1()[i]));
                }
                // The border volume is stored raw and also formatted by BytesTextField.getString
                // for display; the save code reads the raw "volume" value.
                border.put("volume", iterator.getBorderId2()[i][j]);
                border.put("volume_str", BytesTextField.getString(iterator.getBorderId2()[i][j]));
                border.put("cost", iterator.getBorderCost2()[i][j]);
                borders.add(border);
            }
        }
        ipTB.setData(borders);
        loadRadius();
        parentId = iterator.getParentId();
        if (tariffId == 0) {
            tariffId = iterator.getTariffId();
        }
        setParentId();
        // checkIPService must run after the group, prepaid and border tables are filled, because
        // it picks the tabs and locks from their row counts.
        checkIPService();
        // The aggregation interval is read only when these permission codes pass; checkToTariff
        // hides the matching controls otherwise.
        boolean showTrafficPeriod = UrfaManagerImpl.getInstance().isPermitted(new int[]{66051, 66052});
        if (showTrafficPeriod) {
            UrfaGetTrafficAggregationInterval iterator2 = new UrfaGetTrafficAggregationInterval(UrfaManagerImpl.getInstance());
            iterator2.setServiceId(serviceId);
            iterator2.call();
            int aggregationInterval = iterator2.getAggregationInterval();
            // A positive interval clears the checkbox and puts the value in the spinner. Zero or
            // less ticks the checkbox and disables the spinner; createService saves a ticked box
            // as interval 0.
            if (aggregationInterval > 0) {
                ipMain.getTrafficAggregationPeriodCheckBox().setSelected(false);
                ipMain.getTrafficAggregationPeriodSpinner().setEnabled(true);
                ipMain.getTrafficAggregationPeriodSpinner().setValue(aggregationInterval);
            } else {
                ipMain.getTrafficAggregationPeriodCheckBox().setSelected(true);
                ipMain.getTrafficAggregationPeriodSpinner().setEnabled(false);
            }
        }
    }

    /**
     * Reads the RADIUS attributes of the service and type. A failed request does not stop loading
     * the service: it is logged and recorded in radiusLoadFailed instead of being thrown.
     */
    private void loadRadius() {
        UrfaGetRadiusAttr iterator = new UrfaGetRadiusAttr(UrfaManagerImpl.getInstance());
        iterator.setSid(serviceId);
        iterator.setSt(type);
        try {
            iterator.call();
            Vector data = new Vector();
            for (int i = 0; i < iterator.getRadiusDataSize(); i++) {
                Map attr = new HashMap();
                attr.put("vendor", iterator.getVendor1()[i]);
                attr.put("attribute", iterator.getAttr1()[i]);
                // Value kinds: 1 and 3 use the string value, 0 the number as is, and 2 the number
                // shown as an IP address. setRadius sends kinds 1 and 3 as strings and all others
                // as numbers.
                if (iterator.getParam11()[i] == 1) {
                    attr.put("param", 1);
                    attr.put("value", iterator.getValStr1()[i]);
                    attr.put("value_show", iterator.getValStr1()[i]);
                } else if (iterator.getParam11()[i] == 0) {
                    attr.put("param", iterator.getParam11()[i]);
                    attr.put("value", iterator.getValNum1()[i]);
                    attr.put("value_show", iterator.getValNum1()[i]);
                } else if (iterator.getParam11()[i] == 2) {
                    attr.put("param", iterator.getParam11()[i]);
                    attr.put("value", iterator.getValNum1()[i]);
                    attr.put("value_show", Resolve.ip_toString(iterator.getValNum1()[i]));
                } else if (iterator.getParam11()[i] == 3) {
                    attr.put("param", iterator.getParam11()[i]);
                    attr.put("value", iterator.getValStr1()[i]);
                    attr.put("value_show", iterator.getValStr1()[i]);
                }
                // A non-zero tag is put in front of the display value, so tag 2 with value 10 is
                // shown as ":2:10". The raw "value" keeps the untagged value for saving.
                if (iterator.getTag1()[i] != 0) {
                    attr.put("value_show", ":" + iterator.getTag1()[i] + ":" + attr.get("value").toString());
                }
                attr.put("access_accept_flag", iterator.getAccessAcceptFlag1()[i]);
                attr.put("access_reject_flag", iterator.getAccessRejectFlag1()[i]);
                attr.put("disconnect_request_flag", iterator.getDisconnectRequestFlag1()[i]);
                attr.put("coa_request_flag", iterator.getCOARequestFlag1()[i]);
                attr.put("replace_attr_flag", iterator.getReplaceAttrFlag1()[i]);
                attr.put("enable_scripting_flag", iterator.getEnableScriptingFlag1()[i]);
                attr.put("remove_attr_flag", iterator.getRemoveAttrFlag1()[i]);
                attr.put("is_tunnel", iterator.getIsTunnel()[i]);
                attr.put("add_if_not_exists_flag", iterator.getAddIfNotExistsFlag()[i]);
                attr.put("expire_date", iterator.getExpireDate1()[i]);
                attr.put("tag", iterator.getTag1()[i]);
                data.add(attr);
            }
            radius.setData(data);
        } catch (UrfaException ex) {
            radiusLoadFailed = true;
            log.error("Cannot set RADIUS attributes", ex);
        }
    }

    /**
     * Superadmins and dealers read the periodic service through different requests. Both branches
     * fill the same fields in the same order.
     */
    private void loadPeriodic() throws UrfaException {
        boolean isSuperadmin = Utils.isAdmin();
        if (isSuperadmin) {
            UrfaGetPeriodicServiceEx iterator = new UrfaGetPeriodicServiceEx(UrfaManagerImpl.getInstance());
            iterator.setSid(serviceId);
            iterator.call();
            main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
            main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
            main.setCommentTextField(iterator.getComment());
            main.setNameTextField(iterator.getServiceName());
            periodic.setChargeMethodComboBox(iterator.getDiscountMethod() - 1);
            periodic.setCostTextField("" + iterator.getCost());
            periodic.setScheme(iterator.getSchemeId());
            periodic.setContractType(iterator.getContractType());
            parentId = iterator.getParentId();
            if (tariffId == 0) {
                tariffId = iterator.getTariffId();
            }
            setParentId();
        } else {
            UrfaDealerGetPeriodicServiceEx iterator = new UrfaDealerGetPeriodicServiceEx(UrfaManagerImpl.getInstance());
            iterator.setSid(serviceId);
            iterator.call();
            main.setFictiveServiceOnlyForCheckBox(iterator.getParentId() == serviceId);
            main.setAttachByDefaultCheckBox(iterator.getLinkByDefault() == 1);
            main.setCommentTextField(iterator.getComment());
            main.setNameTextField(iterator.getServiceName());
            periodic.setChargeMethodComboBox(iterator.getDiscountMethod() - 1);
            periodic.setCostTextField("" + iterator.getCost());
            periodic.setScheme(iterator.getSchemeId());
            periodic.setContractType(iterator.getContractType());
            parentId = iterator.getParentId();
            if (tariffId == 0) {
                tariffId = iterator.getTariffId();
            }
            setParentId();
        }
    }

    /**
     * Loads a one-time service: the common fields, cost, the drop-from-group value and the
     * contract type. It has no charge method or RADIUS attributes.
     */
    private void loadOnce() throws UrfaException {
        UrfaGetOnceServiceNew ugosn = new UrfaGetOnceServiceNew(UrfaManagerImpl.getInstance());
        ugosn.setSid(serviceId);
        ugosn.call();
        main.setFictiveServiceOnlyForCheckBox(ugosn.getParentId() == serviceId);
        main.setAttachByDefaultCheckBox(ugosn.getLinkByDefault() == 1);
        main.setCommentTextField(ugosn.getComment());
        main.setNameTextField(ugosn.getServiceName());
        once.setCostTextField("" + ugosn.getCost());
        once.setDeleteFromGroup(ugosn.getDropFromGroup());
        once.setContractType(ugosn.getContractType());
        parentId = ugosn.getParentId();
        if (tariffId == 0) {
            tariffId = ugosn.getTariffId();
        }
        setParentId();
    }

    /**
     * Changes the type and rebuilds the visible tabs. Fields already entered stay in their tab
     * objects, since the tabs are reused rather than recreated.
     */
    public void changeLeftMenu(int type) {
        this.type = type;
        setTabPanels(getTabPanels());
    }

    /**
     * Saves through createService and closes only on result 0. On -1 the window stays open with
     * the problem already reported, and a failed request is logged with the window left open.
     */
    private void onOK() {
        try {
            int result = createService();
            if (result == 0) {
                okPressed = true;
                dispose();
                // After closing, the tariff dialog, if there is one, and the main window's service
                // list are refreshed so they show the saved service.
                if (tpd != null) {
                    tpd.refreshDetails();
                }
                MainFrame.getInstance().refreshServices();
            }
        } catch (UrfaException ex) {
            log.error("Cannot save service", ex);
        }
    }

    /**
     * Sends the whole RADIUS table as parallel arrays, one index per row. The service type comes
     * from the main tab's combo box, so a type changed before saving is used.
     */
    private void setRadius(int serviceId) {
        UrfaSetRadiusAttr service = new UrfaSetRadiusAttr(UrfaManagerImpl.getInstance());
        service.setSid(serviceId);
        service.setSt(main.getTypeComboBox());
        int size = radius.getData().size();
        service.setCnt(size);
        int[] attr = new int[size];
        int[] tag = new int[size];
        int[] ival = new int[size];
        int[] vendor = new int[size];
        int[] param = new int[size];
        String[] cval = new String[size];
        boolean[] access_accept_flag = new boolean[size];
        boolean[] access_reject_flag = new boolean[size];
        boolean[] disconnect_request_flag = new boolean[size];
        boolean[] coa_request_flag = new boolean[size];
        boolean[] replace_attr_flag = new boolean[size];
        boolean[] enable_scripting_flag = new boolean[size];
        boolean[] remove_attr_flag = new boolean[size];
        boolean[] add_if_not_exists_flag = new boolean[size];
        boolean[] is_tunnel = new boolean[size];
        int[] expire_date = new int[size];
        for (int i = 0; i < size; i++) {
            // Each row must carry Integer and Boolean values under these keys, as loadRadius and
            // the RADIUS tab produce them; otherwise the casts throw.
            Map line = (Map) radius.getData().get(i);
            attr[i] = (Integer) line.get("attribute");
            vendor[i] = (Integer) line.get("vendor");
            param[i] = (Integer) line.get("param");
            // Kinds 1 and 3 go as strings with ival 0, all other kinds as numbers with an empty
            // string, matching how loadRadius sorted the values.
            if (param[i] == 1 || param[i] == 3) {
                ival[i] = 0;
                cval[i] = (String) line.get("value");
            } else {
                ival[i] = (Integer) line.get("value");
                cval[i] = "";
            }
            access_accept_flag[i] = (Boolean) line.get("access_accept_flag");
            access_reject_flag[i] = (Boolean) line.get("access_reject_flag");
            disconnect_request_flag[i] = (Boolean) line.get("disconnect_request_flag");
            coa_request_flag[i] = (Boolean) line.get("coa_request_flag");
            replace_attr_flag[i] = (Boolean) line.get("replace_attr_flag");
            enable_scripting_flag[i] = (Boolean) line.get("enable_scripting_flag");
            remove_attr_flag[i] = (Boolean) line.get("remove_attr_flag");
            add_if_not_exists_flag[i] = (Boolean) line.get("add_if_not_exists_flag");
            is_tunnel[i] = (Boolean) line.get("is_tunnel");
            expire_date[i] = (Integer) line.get("expire_date");
            tag[i] = (Integer) line.get("tag");
        }
        service.setAttr1(attr);
        service.setCval1(cval);
        service.setIval1(ival);
        service.setVendor1(vendor);
        service.setParam11(param);
        service.setAccessAcceptFlag1(access_accept_flag);
        service.setAccessRejectFlag1(access_reject_flag);
        service.setDisconnectRequestFlag1(disconnect_request_flag);
        service.setCOARequestFlag1(coa_request_flag);
        service.setReplaceAttrFlag1(replace_attr_flag);
        service.setEnableScriptingFlag1(enable_scripting_flag);
        service.setRemoveAttrFlag1(remove_attr_flag);
        service.setExpireDate1(expire_date);
        service.setTag1(tag);
        service.setIsTunnel(is_tunnel);
        service.setInAddIfNotExistsFlag1(add_if_not_exists_flag);
        // A failure is only logged, so the service save itself still counts as successful in
        // createService.
        try {
            service.call();
        } catch (UrfaException ex) {
            log.error("Cannot set RADIUS attributes", ex);
        }
    }

    /**
     * Saves a one-time service and returns the id from the request, or -1 when the cost field
     * fails its check. createService treats any result of 0 or less as a failure.
     */
    private int createOnceService() throws UrfaException {
        UrfaEditOnceServiceInt iterator;
        // A new service, or a copy into a tariff, needs an add request; only an existing service
        // opened without toTariff is edited in place.
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddOnceServiceEx(UrfaManagerImpl.getInstance());
        } else {
            iterator = new UrfaEditOnceServiceEx(UrfaManagerImpl.getInstance());
        }
        try {
            checkDouble(once, once.costTextField, "Cost", false);
        } catch (IllegalArgumentException ex) {
            return -1;
        }
        // The cost is parsed only after checkDouble has accepted it, so this parse does not throw
        // on bad input.
        iterator.setCost(Double.parseDouble(once.getCostTextField()));
        iterator.setDropFromGroup(once.getDeleteFromGroup());
        // A copy into a tariff uses the opened service as its parent. Otherwise the parent text
        // field wins, falling back to the loaded parentId when it is not a number: "abc" with
        // parentId 17 sends 17.
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            // A ticked fictive checkbox overrides any parent with -1. This is why it comes after
            // the parent field is read.
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        // Link-by-default is sent only when checked; when unchecked the request keeps its own
        // default value.
        if (main.getAttachByDefault()) {
            iterator.setLinkByDefault(1);
        }
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        iterator.setServiceId(serviceId);
        iterator.setTariffId(tariffId);
        iterator.setContractType(once.getContractTypeId());
        iterator.call();
        return iterator.getServiceId();
    }

    /**
     * Saves a periodic service in the same way as createOnceService. It also sends the scheme, the
     * contract type and the charge method, shifted from the 0-based combo index to the server's
     * 1-based value.
     */
    private int createPeriodicService() throws UrfaException {
        UrfaEditPeriodicServicInt iterator;
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddPeriodicServiceEx(UrfaManagerImpl.getInstance());
        } else {
            iterator = new UrfaEditPeriodicServiceEx(UrfaManagerImpl.getInstance());
        }
        try {
            checkDouble(periodic, periodic.costTextField, "Cost", false);
        } catch (IllegalArgumentException ex) {
            return -1;
        }
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        if (main.getAttachByDefault()) {
            iterator.setLinkByDefault(1);
        }
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        iterator.setServiceId(serviceId);
        iterator.setTariffId(tariffId);
        iterator.setSchemeId(periodic.getSchemeId());
        iterator.setContractType(periodic.getContractTypeId());
        iterator.setCost(Double.parseDouble(periodic.getCostTextField()));
        iterator.setDiscountMethod(periodic.getChargeMethodComboBox() + 1);
        iterator.call();
        return iterator.getServiceId();
    }

    /**
     * Saves a hotspot service. The cost, the session limit and a non-empty time range table are
     * checked first, and the first failing check ends the save with -1.
     */
    private int createHotspotService() throws UrfaException {
        UrfaEditHotspotServiceInt iterator;
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddHotspotServiceEx(UrfaManagerImpl.getInstance());
        } else {
            iterator = new UrfaEditHotspotServiceEx(UrfaManagerImpl.getInstance());
        }
        try {
            checkDouble(hotspotMain, hotspotMain.costTextField, "Cost", false);
            // In spite of its name, checkIntGreaterZero accepts 0, so a session limit of 0 passes.
            checkIntGreaterZero(hotspotMain, hotspotMain.bandwidthLimitTextField, "Limit of simultaneous sessions");
            checkTablePanel(tr, tr.getTbTablePanel(), "Time costs");
        } catch (IllegalArgumentException ex) {
            return -1;
        }
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        if (main.getAttachByDefault()) {
            iterator.setLinkByDefault(1);
        }
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        iterator.setServiceId(serviceId);
        iterator.setTariffId(tariffId);
        iterator.setContractType(hotspotMain.getContractTypeId());
        iterator.setCost(Double.parseDouble(hotspotMain.getCostTextField()));
        iterator.setDiscountMethod(hotspotMain.getChargeMethodComboBox() + 1);
        iterator.setIsDynamic(hotspotMain.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);
        // The field shown as the bandwidth limit is sent as the RADIUS session limit, mirroring
        // loadHotspot.
        iterator.setRadiusSessionsLimit(Integer.parseInt(hotspotMain.getBandwidthLimitTextField()));
        // The rate limit and allowed networks go out empty here; after a successful save,
        // setHotspotAN stores the networks with their own request.
        iterator.setRateLimit("");
        iterator.setPeriodicServiceSize(tr.getData().size());
        iterator.setPeriodicServiceCost1(ArrayFromVector.getDoubleArrayFromData(tr.getData(), "cost"));
        iterator.setPeriodicServiceId1(ArrayFromVector.getIntArrayFromData(tr.getData(), "range_id"));
        iterator.setAllowedNetIp1(new int[0]);
        iterator.setAllowedNetValue1(new int[0]);
        iterator.call();
        return iterator.getServiceId();
    }

    /**
     * Saves a telephony service. The telephony tab is validated before any request is built, and
     * the price tabs are validated while talDataTab writes its data into the request.
     */
    private int createTelService() throws UrfaException {
        try {
            tel.validate(this);
        } catch (IllegalArgumentException ex) {
            return -1;
        }
        PubTelServiceAddEditIter iterator;
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddTelService(UrfaManagerImpl.getInstance());
        } else {
            iterator = new UrfaEditTelService(UrfaManagerImpl.getInstance());
        }
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        iterator.setTariffId(tariffId);
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        // Unlike the other types, link-by-default is always sent, as 1 or 0, and dynamic
        // addressing is always 0.
        iterator.setLinkByDefault(main.getAttachByDefault() ? 1 : 0);
        iterator.setIsDynamic(0);
        iterator.setServiceId(serviceId);
        iterator.setCost(Double.parseDouble(tel.getCostTextField()));
        iterator.setDiscountMethod(tel.getChargeMethodComboBox() + 1);
        iterator.setRadiusSessionsLimit(tel.getLimitOfSimultaneousSessionsSpinner());
        iterator.setMinimumCharge(tel.getMinimalSumm());
        iterator.setContractType(tel.getContractTypeId());
        iterator.setSchemeId(tel.getSchemeId());
        // Save throws IllegalArgumentException when a price table is empty. The window then
        // switches to the prices tab and the save returns -1 before any request is sent.
        try {
            talDataTab.Save(iterator);
        } catch (IllegalArgumentException ex) {
            setTab(talDataTab.GetPricesTab(), talDataTab.GetPricesTab().getSideMenuItem());
            log.log(1, resource.getString("Price editor") + " " + resource.getString("table is empty"));
            return -1;
        }
        // The spinner values are cast to int before being sent; the free time, period and unit
        // fields all go out as whole numbers.
        iterator.setFreeTime((int) tel.getFreeTimeSpinner());
        iterator.setFirstPeriodLength((int) tel.getStartingPeriodLenghtSpinner());
        iterator.setFirstPeriodStep((int) tel.getStartingPeriodStepSpinner());
        iterator.setSecondPeriodStep((int) tel.getNextPeriodStepSpinner());
        iterator.setTimeUnitSize((int) tel.getTunitSizeSpinner());
        iterator.setDiscountFreeTime(tel.getDiscountFreeTime() ? 1 : 0);
        iterator.call();
        return iterator.getServiceId();
    }

    /**
     * Saves an IPTV service. Only an edit gives the service id to the request, through the
     * concrete edit class, because an add gets a new id from the server.
     */
    private int createIptvService() throws UrfaException {
        try {
            iptv.validate(this);
        } catch (IllegalArgumentException ex) {
            setTab(iptv, iptv.getSideMenuItem());
            return -1;
        }
        IptvServiceAddEditIter iterator;
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddIptvService(UrfaManagerImpl.getInstance());
        } else {
            UrfaEditIptvService iterator2 = new UrfaEditIptvService(UrfaManagerImpl.getInstance());
            iterator2.setServiceId(serviceId);
            iterator = iterator2;
        }
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        if (main.getAttachByDefault()) {
            iterator.setLinkByDefault(1);
        }
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        iterator.setTariffId(tariffId);
        iterator.setCost(Double.parseDouble(iptv.getCostTextField()));
        iterator.setChargeMethod(iptv.getChargeMethodComboBox() + 1);
        iterator.setMediaContent(iptv.getMediaContent());
        iterator.setMediaGroup(iptv.getMediaGroup());
        iterator.setTvType(iptv.getTvType());
        iterator.setCustomData(iptv.getCustomData());
        iterator.setContractType(iptv.getContractTypeId());
        iterator.call();
        // The add and edit requests return ids through different getters. An edit's getResult() is
        // passed up, and createService replaces it with the opened service id.
        if (serviceId == 0 || toTariff) {
            return ((UrfaAddIptvService) iterator).getServiceId();
        }
        return ((UrfaEditIptvService) iterator).getResult();
    }

    /**
     * Saves a VOD service in the same way as IPTV. The id it returns is handled the same way in
     * createService, where an edit result of 0 or more is replaced by the opened service id.
     */
    private int createVodService() throws UrfaException {
        try {
            vod.validate(this);
        } catch (IllegalArgumentException ex) {
            setTab(vod, vod.getSideMenuItem());
            return -1;
        }
        VodServiceAddEditIter iterator;
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddVodService(UrfaManagerImpl.getInstance());
        } else {
            UrfaEditVodService editIter = new UrfaEditVodService(UrfaManagerImpl.getInstance());
            editIter.setServiceId(serviceId);
            iterator = editIter;
        }
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        if (main.getAttachByDefault()) {
            iterator.setLinkByDefault(1);
        }
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        iterator.setTariffId(tariffId);
        iterator.setCost(Double.parseDouble(vod.getCostTextField()));
        // The tab holds hours and the server expects seconds: 3 hours is sent as 10800, the
        // reverse of loadVod.
        iterator.setDuration(vod.getDuration() * (60 * 60));
        iterator.setMediaContent(vod.getMediaContent());
        iterator.setMediaGroup(vod.getMediaGroup());
        iterator.setTvType(vod.getTvType());
        iterator.setCustomData(vod.getCustomData());
        iterator.setContractType(vod.getContractTypeId());
        iterator.call();
        if (serviceId == 0 || toTariff) {
            return ((UrfaAddVodService) iterator).getServiceId();
        }
        return ((UrfaEditVodService) iterator).getResult();
    }

    /**
     * Saves an IP traffic service. Before the request is built, class 0 border rows are resolved
     * to a real class, and in prepaid mode each prepaid class gets a border row. Both steps change
     * the tab tables in place.
     */
    private int createIptrafficService() throws UrfaException {
        UrfaEditIptrafficServiceInt iterator;
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddIptrafficServiceEx(UrfaManagerImpl.getInstance());
        } else {
            iterator = new UrfaEditIptrafficServiceEx(UrfaManagerImpl.getInstance());
        }
        try {
            checkDouble(ipMain, ipMain.costTextField, "Cost", false);
        } catch (IllegalArgumentException ex) {
            return -1;
        }
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        if (main.getAttachByDefault()) {
            iterator.setLinkByDefault(1);
        }
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        iterator.setServiceId(serviceId);
        iterator.setTariffId(tariffId);
        // When the first group row is "max", at least two group rows are required, and that first
        // row's class becomes the class behind the "Max group" label. With one max row the save
        // stops with -1.
        int maxTclass = 0;
        if (ipGr.getData().size() > 0) {
            if ("max".compareTo((String) ((Map) ipGr.getData().get(0)).get("group")) == 0) {
                if (ipGr.getData().size() == 1) {
                    log.log(1, "Only 1 group of type maximum");
                    return -1;
                }
                maxTclass = (Integer) ((Map) ipGr.getData().get(0)).get("tclass");
            }
        }
        // Border rows under class 0 (the "Max group" rows from loadIP) are changed in place to
        // maxTclass. Without a max group such a row ends the save with -1.
        for (Map tb : ipTB.getData()) {
            if (((Integer) tb.get("tclass")).intValue() == 0) {
                if (maxTclass == 0) {
                    log.log(1, "No groups of maximum type");
                    return -1;
                }
                tb.put("tclass", maxTclass);
            }
        }
        iterator.setCost(Double.parseDouble(ipMain.getCostTextField()));
        iterator.setDiscountMethod(ipMain.getChargeMethodComboBox() + 1);
        iterator.setSessionsLimit(ipMain.getSessionsLimit());
        iterator.setNullServicePrepaid(ipMain.getResetPrepaidTrafficCheckBox() ? 1 : 0);
        iterator.setIsDynamic(ipMain.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);
        iterator.setContractType(ipMain.getContractTypeId());
        iterator.setSchemeId(ipMain.getSchemeId());
        // In prepaid mode (type 1 of the prepaid tab) prepaid arrays are sent with empty group
        // arrays; otherwise groups are sent and prepaid arrays are empty, so only one of the two
        // is stored.
        if (ippt.getType() == 1) {
            iterator.setTclassP1(ArrayFromVector.getIntArrayFromData(ippt.getData(), "tclass"));
            iterator.setSizeP1(ArrayFromVector.getLongArrayFromData(ippt.getData(), "volume"));
            iterator.setSizeMaxP1(ArrayFromVector.getLongArrayFromData(ippt.getData(), "prepayment"));
            // Each prepaid class without a border row gets one with volume 0 and cost 0.0, added
            // to the border table itself. Prepaid class 5 with borders only for class 7 adds
            // {tclass 5, volume 0, cost 0.0}.
            for (Map map1 : ippt.getData()) {
                Map tb = new HashMap();
                tb.put("tclass", map1.get("tclass"));
                tb.put("volume", 0L);
                tb.put("cost", 0.0);
                boolean contains = false;
                for (Map map2 : ipTB.getData()) {
                    if (map2.get("tclass").equals(map1.get("tclass"))) {
                        contains = true;
                    }
                }
                if (!contains) {
                    ipTB.getData().add(tb);
                }
            }
            iterator.setTcid1(new int[0]);
            iterator.setGid1(new int[0]);
        } else {
            iterator.setTcid1(ArrayFromVector.getIntArrayFromData(ipGr.getData(), "tclass"));
            iterator.setGid1(ArrayFromVector.getIntArrayFromData(ipGr.getData(), "group_id"));
            iterator.setTclassP1(new int[0]);
            iterator.setSizeP1(new long[0]);
            iterator.setSizeMaxP1(new long[0]);
        }
        // The border arrays are built after the fill-in and the class 0 change above, so they
        // include both.
        iterator.setTclassB1(ArrayFromVector.getIntArrayFromData(ipTB.getData(), "tclass"));
        iterator.setSizeB1(ArrayFromVector.getLongArrayFromData(ipTB.getData(), "volume"));
        iterator.setCostB1(ArrayFromVector.getDoubleArrayFromData(ipTB.getData(), "cost"));
        iterator.call();
        return iterator.getServiceId();
    }

    /**
     * Saves a dialup service. Cost, timeout, an optional session limit and a non-empty time range
     * table are checked first, then the login prefix.
     */
    private int createDialupService() throws UrfaException {
        UrfaEditDialupServiceInt iterator;
        if (serviceId == 0 || toTariff) {
            iterator = new UrfaAddDialupServiceEx(UrfaManagerImpl.getInstance());
        } else {
            iterator = new UrfaEditDialupServiceEx(UrfaManagerImpl.getInstance());
        }
        try {
            checkDouble(dialup, dialup.costTextField, "Cost", false);
            checkInt(dialup, dialup.maximumTimeoutTextField, "Maximum timeout");
            checkIntOrEmpty(dialup, dialup.limitOfSimultaneousSessionsTextField, "Limit of simultaneous sessions");
            checkTablePanel(tr, tr.getTbTablePanel(), "Time costs");
        } catch (IllegalArgumentException ex) {
            return -1;
        }
        // An empty prefix is allowed. A non-empty one must pass Checkers.loginSLOk, or an error
        // dialog is shown, the dialup tab is opened with the field marked, and the save returns
        // -1.
        if (!Checkers.loginSLOk(dialup.getLoginPrefixTextField()) && !dialup.getLoginPrefixTextField().isEmpty()) {
            Dialogs.showErrorDialog("Login prefix is incorrect");
            setTab(dialup, dialup.getSideMenuItem());
            dialup.setLoginPrefixAlertable();
            return -1;
        } else {
            dialup.setLoginPrefixCorrect();
        }
        if (toTariff) {
            iterator.setParentId(serviceId);
        } else {
            if (parentId != 0) {
                int parent = 0;
                try {
                    parent = Integer.parseInt(main.getParentTextField());
                } catch (NumberFormatException ex) {
                    parent = parentId;
                }
                iterator.setParentId(parent);
            }
            if (main.getFictiveServiceOnlyForCheckBox()) {
                iterator.setParentId(-1);
            }
        }
        if (main.getAttachByDefault()) {
            iterator.setLinkByDefault(1);
        }
        iterator.setServiceName(main.getNameTextField());
        iterator.setComment(main.getCommentTextField());
        iterator.setServiceId(serviceId);
        iterator.setTariffId(tariffId);
        iterator.setCost(Double.parseDouble(dialup.getCostTextField()));
        iterator.setDiscountMethod(dialup.getChargeMethodComboBox() + 1);
        iterator.setIsDynamic(dialup.getDynamicIPAddressAllocationCheckBox() ? 1 : 0);
        // An empty session limit, which checkIntOrEmpty accepts, is sent as 0.
        iterator.setRadiusSessionsLimit(dialup.getLimitOfSimultaneousSessionsTextField().isEmpty() ? 0 : Integer.parseInt(dialup.getLimitOfSimultaneousSessionsTextField()));
        iterator.setMaxTimeout(Integer.parseInt(dialup.getMaximumTimeoutTextField()));
        iterator.setPoolName(dialup.getPoolNameTextField());
        iterator.setLoginPrefix(dialup.getLoginPrefixTextField());
        iterator.setRangeCost1(ArrayFromVector.getDoubleArrayFromData(tr.getData(), "cost"));
        iterator.setRangeId1(ArrayFromVector.getIntArrayFromData(tr.getData(), "range_id"));
        iterator.setContractType(dialup.getContractTypeId());
        iterator.call();
        return iterator.getServiceId();
    }

    /**
     * Returns 0 on success and -1 on any failure. The name is checked first, then the
     * type-specific save runs, and the follow-up requests use the id that save returned.
     */
    private int createService() throws UrfaException {
        try {
            checkName(main, main.nameTextField, "Name");
        } catch (IllegalArgumentException ex) {
            return -1;
        }
        int typeComboBox = main.getTypeComboBox();
        // This local id shadows the field. It stays -1 for a type with no case, such as 7, and the
        // check below then ends the save.
        int serviceId = -1;
        switch (typeComboBox) {
            case 1:
                serviceId = createOnceService();
                break;
            case 2:
                serviceId = createPeriodicService();
                break;
            case 3:
                serviceId = createIptrafficService();
                break;
            case 4:
                serviceId = createHotspotService();
                break;
            case 5:
                serviceId = createDialupService();
                break;
            case 6:
                serviceId = createTelService();
                break;
            case 8:
                serviceId = createIptvService();
                break;
            case 9:
                serviceId = createVodService();
                break;
        }
        // For an IPTV or VOD edit, a result of 0 or more is replaced by the opened service id, so
        // editing service 42 with result 0 continues with 42. A negative result stays negative and
        // fails.
        if ((typeComboBox == 8 || typeComboBox == 9) && this.serviceId != 0 && !toTariff && serviceId >= 0) {
            serviceId = this.serviceId;
        }
        if (serviceId <= 0) {
            return -1;
        }
        if (main.getTypeComboBox() >= 3 && main.getTypeComboBox() <= 6) {
            // When adding, including copying into a tariff (toTariff), follow-up settings must go
            // to the id just returned. When editing, they go to the existing this.serviceId. For
            // edits of IPTV or VOD, the local serviceId is set to this.serviceId above.
            if (this.serviceId == 0 || toTariff) {
                setRadius(serviceId);
            } else if (!radiusLoadFailed) {
                setRadius(this.serviceId);
            }
        }
        // Allowed networks are saved only for hotspots, against the returned id; setHotspotAN
        // checks its own permission.
        if (main.getTypeComboBox() == 4) {
            setHotspotAN(serviceId);
        }
        // The interval goes to the new id when adding or copying and to the opened id when
        // editing. A ticked checkbox sends 0, otherwise the spinner value is sent.
        if (main.getTypeComboBox() == 3 && UrfaManagerImpl.getInstance().isPermitted(new int[]{66051, 66052})) {
            UrfaSetTrafficAggregationInterval iterator = new UrfaSetTrafficAggregationInterval(UrfaManagerImpl.getInstance());
            if (this.serviceId == 0 || toTariff) {
                iterator.setServiceId(serviceId);
            } else {
                iterator.setServiceId(this.serviceId);
            }
            if (ipMain.getTrafficAggregationPeriodCheckBox().isSelected()) {
                iterator.setAggregationInterval(0);
            } else {
                iterator.setAggregationInterval((Integer) ipMain.getTrafficAggregationPeriodSpinner().getValue());
            }
            // A failure here is dropped without a log entry, and the save still goes on.
            try {
                iterator.call();
            } catch (UrfaException ex) {
            }
        }
        // An IllegalStateException from this block has its message looked up as a resource key and
        // shown in a dialog, and the save returns -1.
        try {
            main.SaveInvoiceSupplierForService(serviceId);
            // Type 9 matches no case, so it sends policy -1. A server result of -1 shows an error
            // and fails the save, although the service itself has already been stored.
            if (typeComboBox != 1) {
                int policyId = -1;
                switch (typeComboBox) {
                    case 2:
                        policyId = periodic.getChargePolicy();
                        break;
                    case 3:
                        policyId = ipMain.getChargePolicy();
                        break;
                    case 4:
                        policyId = hotspotMain.getChargePolicy();
                        break;
                    case 5:
                        policyId = dialup.getChargePolicy();
                        break;
                    case 6:
                        policyId = tel.getChargePolicy();
                        break;
                    case 8:
                        policyId = iptv.getChargePolicy();
                        break;
                }
                UrfaSetChargePolicyIdForService service = new UrfaSetChargePolicyIdForService(UrfaManagerImpl.getInstance());
                service.setServiceId(serviceId);
                service.setChargePolicyId(policyId);
                service.call();
                if (service.getResult() == -1) {
                    Dialogs.showErrorDialog("cant save charge policy");
                    return -1;
                }
            }
        } catch (IllegalStateException ex) {
            Dialogs.showErrorDialog(resource.getString(ex.getMessage()));
            return -1;
        }
        // Multiple adding is saved when the service has a parent or the multiple adding control is
        // visible.
        if ((parentId != 0) || (main.getMultipleAddingVisible())) {
            if ((parentId == 0) && !(main.getMultipleAddingVisible())) {
                ;
            } else {
                main.SaveMultipleAdding(serviceId);
            }
        }
        return 0;
    }

    /**
     * Sends every network and mask row of the allowed networks tab; the count is the length of the
     * network array. It does nothing without the permission, and a failure is only logged.
     */
    private void setHotspotAN(int serviceId) {
        boolean showAllowedNet = UrfaManagerImpl.getInstance().isPermitted(new int[]{66049, 66050});
        if (!showAllowedNet) {
            return;
        }
        UrfaSetHotspotNetworks iterator = new UrfaSetHotspotNetworks(UrfaManagerImpl.getInstance());
        iterator.setServiceId(serviceId);
        iterator.setIp1(ArrayFromVector.getIntArrayFromData(hotspotAN.getData(), "network"));
        iterator.setMask1(ArrayFromVector.getIntArrayFromData(hotspotAN.getData(), "mask"));
        iterator.setCnt(ArrayFromVector.getIntArrayFromData(hotspotAN.getData(), "network").length);
        try {
            iterator.call();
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
     * Rebuilds the tabs and enforces the IP rules. Groups can be edited only while the border
     * table is empty, and in max mode the border tab gets the group classes as its exclude set.
     */
    public void checkIPService() {
        setTabPanels(getTabPanels());
        ipGr.setPanelEnabled(ipTB.getData().size() == 0);
        if (ipGr.isMax()) {
            Set max = new HashSet();
            for (Map group : ipGr.getData()) {
                max.add((Integer) group.get("tclass"));
            }
            ipTB.setExcludeSet(max);
        } else {
            ipTB.setExcludeSet(null);
        }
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
     * Sets the main tab up for a fictive service: the fictive checkbox and link-by-default are
     * ticked, link-by-default is enabled, and the parent-related controls are shown.
     */
    public void setFictive() {
        main.setFictiveServiceOnlyForCheckBox(true);
        main.getAttachByDefaultCheckBox().setSelected(true);
        main.getAttachByDefaultCheckBox().setEnabled(true);
        main.setConnectByDefaultVisible(true);
        main.setMultipleAddingVisible(true);
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * Accepts any text Integer.parseInt takes. On failure it logs at level 1, opens the tab,
     * focuses and colours the field, and throws for the caller to turn into -1.
     */
    protected void checkInt(TabPanel sidePanel, JTextComponent jcomponent, String controlName) throws IllegalArgumentException {
        try {
            Integer.parseInt(jcomponent.getText());
            jcomponent.setBackground(Color.WHITE);
        } catch (NumberFormatException ex) {
            log.log(1, resource.getString(controlName) + " " + resource.getString("field is invalid"));
            setTab(sidePanel, sidePanel.getSideMenuItem());
            jcomponent.requestFocus();
            jcomponent.setBackground(new Color(255, 204, 204));
            throw new IllegalArgumentException(resource.getString(controlName) + " " + resource.getString("field is invalid"));
        }
    }

    /**
     * Rejects negative numbers and text that is not an integer, in either case marking the field
     * as checkInt does; 0 and positive values pass and reset the colour to white.
     */
    protected void checkIntGreaterZero(TabPanel sidePanel, JTextComponent jcomponent, String controlName) throws IllegalArgumentException {
        try {
            if (Integer.parseInt(jcomponent.getText()) < 0) {
                log.log(1, resource.getString(controlName) + " " + resource.getString("field is invalid"));
                setTab(sidePanel, sidePanel.getSideMenuItem());
                jcomponent.requestFocus();
                jcomponent.setBackground(new Color(255, 204, 204));
                throw new IllegalArgumentException(resource.getString(controlName) + " " + resource.getString("field is invalid"));
            }
            jcomponent.setBackground(Color.WHITE);
        } catch (NumberFormatException ex) {
            log.log(1, resource.getString(controlName) + " " + resource.getString("field is invalid"));
            setTab(sidePanel, sidePanel.getSideMenuItem());
            jcomponent.requestFocus();
            jcomponent.setBackground(new Color(255, 204, 204));
            throw new IllegalArgumentException(resource.getString(controlName) + " " + resource.getString("field is invalid"));
        }
    }

    /**
     * Empty text passes and resets the colour; any other text must be an integer.
     */
    public void checkIntOrEmpty(TabPanel sidePanel, JTextComponent jcomponent, String controlName) throws IllegalArgumentException {
        if (jcomponent.getText().isEmpty()) {
            jcomponent.setBackground(Color.WHITE);
        } else {
            checkInt(sidePanel, jcomponent, controlName);
        }
    }

    /**
     * When isSimpleTab is true, empty text passes without touching the colour; every caller here
     * passes false. Otherwise the text must parse as a double, so "1e3" and "NaN" are accepted.
     */
    public void checkDouble(TabPanel sidePanel, JTextComponent jcomp, String controlName, boolean isSimpleTab) throws IllegalArgumentException {
        try {
            if (isSimpleTab && jcomp.getText().equals("")) {
                return;
            }
            Double.parseDouble(jcomp.getText());
            jcomp.setBackground(Color.WHITE);
        } catch (NumberFormatException ex) {
            log.log(1, resource.getString(controlName) + " " + resource.getString("field is invalid"));
            setTab(sidePanel, sidePanel.getSideMenuItem());
            jcomp.requestFocus();
            jcomp.setBackground(new Color(255, 204, 204));
            throw new IllegalArgumentException(resource.getString(controlName) + " " + resource.getString("field is invalid"));
        }
    }

    /**
     * Fails when the selected item's text is empty. getSelectedItem() must not be null, or
     * toString throws before the check.
     */
    protected void checkName(TabPanel sidePanel, JComboBox jcomp, String controlName) throws IllegalArgumentException {
        if (jcomp.getSelectedItem().toString().isEmpty()) {
            log.log(1, resource.getString(controlName) + " " + resource.getString("field is invalid"));
            jcomp.setBackground(new Color(255, 204, 204));
            setTab(sidePanel, sidePanel.getSideMenuItem());
            jcomp.requestFocus();
            throw new IllegalArgumentException(resource.getString(controlName) + " " + resource.getString("field is invalid"));
        } else {
            jcomp.setBackground(Color.WHITE);
        }
    }

    /**
     * Checks the table's row count, not its data Vector. It only opens the tab and logs; no field
     * colour is changed.
     */
    public void checkTablePanel(TabPanel sidePanel, TablePanel jcomp, String controlName) throws IllegalArgumentException {
        int size = jcomp.getTable().getRowCount();
        if (size == 0) {
            setTab(sidePanel, sidePanel.getSideMenuItem());
            log.log(1, resource.getString(controlName) + " " + resource.getString("table is empty"));
            throw new IllegalArgumentException(resource.getString(controlName) + " " + resource.getString("table is empty"));
        }
    }

    /**
     * Same check as the combo box version, for a text field: empty text fails, anything else
     * passes.
     */
    protected void checkName(TabPanel sidePanel, JTextComponent jcomponent, String controlName) throws IllegalArgumentException {
        if (jcomponent.getText().isEmpty()) {
            log.log(1, resource.getString(controlName) + " " + resource.getString("field is invalid"));
            jcomponent.setBackground(new Color(255, 204, 204));
            setTab(sidePanel, sidePanel.getSideMenuItem());
            jcomponent.requestFocus();
            throw new IllegalArgumentException(resource.getString(controlName) + " " + resource.getString("field is invalid"));
        } else {
            jcomponent.setBackground(Color.WHITE);
        }
    }

    /**
     * Builds the bottom buttons first, so initButtons can take the OK and Cancel references. It
     * then creates every tab once, whatever the type; the telephony data tab wraps the three price
     * tabs built here.
     */
    @Override
    protected void init() {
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
        tel = new ServiceTelTab(true);
        Vector pricetabs = new Vector();
        pricetabs.add(new ServiceTelTBTab(true, true));
        pricetabs.add(new ServiceTelPrepaidTab(true, true));
        pricetabs.add(new ServiceTelFixedCostTab(true, true));
        talDataTab = new FullTelServiceTab(true, true, pricetabs);
        iptv = new ServiceIptvMain();
        vod = new ServiceVodMain();
    }

    /**
     * Without the aggregation permission, the label, spinner and checkbox are hidden; loadIP and
     * createService check the same codes before using them.
     */
    private void checkToTariff() {
        if (!(UrfaManagerImpl.getInstance().isPermitted(new int[]{66051, 66052}))) {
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
     * The main tab is always first, followed by the tabs for the current type. The RADIUS tab
     * appears only for types 3 to 6, the same range for which createService saves RADIUS
     * attributes.
     */
    @Override
    protected Vector<TabPanel> getTabPanels() {
        Vector tabPanels = new Vector();
        tabPanels.add(main);
        switch (type) {
            case 1:
                tabPanels.add(once);
                break;
            case 2:
                tabPanels.add(periodic);
                break;
            case 3:
                tabPanels.add(ipMain);
                tabPanels.add(ipTB);
                tabPanels.add(radius);
                // Groups and prepaid traffic rule each other out. With group rows only the groups
                // tab is shown, with prepaid rows only the prepaid tab, and with neither both
                // tabs, so the user can choose.
                if (ipGr.getData().size() > 0) {
                    tabPanels.add(ipGr);
                } else if (ippt.getData().size() > 0) {
                    tabPanels.add(ippt);
                } else {
                    tabPanels.add(ipGr);
                    tabPanels.add(ippt);
                }
                break;
            case 4:
                tabPanels.add(hotspotMain);
                // The allowed networks tab needs the same permission pair that setHotspotAN checks
                // before saving.
                boolean showAllowedNets = UrfaManagerImpl.getInstance().isPermitted(new int[]{66049, 66050});
                if (showAllowedNets) {
                    tabPanels.add(hotspotAN);
                }
                tabPanels.add(tr);
                tabPanels.add(radius);
                break;
            case 5:
                tabPanels.add(dialup);
                tabPanels.add(tr);
                tabPanels.add(radius);
                break;
            case 6:
                tabPanels.add(tel);
                // talDataTab adds its own price tabs between the telephony tab and the RADIUS tab.
                talDataTab.AddToPanels(tabPanels);
                tabPanels.add(radius);
                break;
            case 8:
                tabPanels.add(iptv);
                break;
            case 9:
                tabPanels.add(vod);
                break;

        }
        return tabPanels;
    }

    @Override
    protected Component getBottomPanel() {
        return bb.getPanel();
    }

    /**
     * Must run after bb is created in init(), since it copies the buttons that the constructor
     * later wires to onOK and onCancel.
     */
    private void initButtons() {
        buttonOK = bb.getButtonOK();
        buttonCancel = bb.getButtonCancel();
    }
}
