/*
 * Swing tab that edits an IP group's DHCP binding: client MAC address, switch and port, VLAN ID, a
 * dynamic DHCP pool and extra DHCP options. The constructor builds the layout and asks the server
 * for permissions. When permission is granted it attaches validators to the VLAN and port fields;
 * otherwise it disables those controls. load() must then fetch switch port-count lists and the
 * pool list, keeping the full pool list so that choosing a switch can narrow the combo box to that
 * switch's linked pools or restore every pool. init() must supply the neighbouring IP and RADIUS
 * tabs before any pool selection, because the combo listener uses both to decide whether manual IP
 * entry is allowed.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetDhcpPoolList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetSwitchTypesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDhcpPoolList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchDhcpPoolLinks;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchTypesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IpGroupDhcpTab extends TabPanel {

    private JTextField MACAddressTextField;     //MAC адрес клиента
    private JTextField switchTextField;         //коммутатор клиента
    private JTextField portTextField;           //номер порта клиента
    private JPanel mainPanel;                   //основная панель
    private JButton selectSwitchButton;         //кнопка выбора коммутатора
    private JTextField vlanIdTextField;         //VLAN ID
    private VlanIdValidator vlanIdValidator;    //валидатор идентификатора VLAN
    private JComboBox dhcpPoolComboBox;         //выбор пула адресов

    private PortsCntValidator portValidator;    //валидатор номера порта коммутатора
    /**
     * Zero means no switch is chosen; the select-switch handler, setSwitch() and the VLAN
     * validator all branch on that value.
     */
    private int switchId;                       //выбранный коммутатор
    private JButton DHCPOptionsButton;          //дополнительные опции DHCP

    private boolean dhcpIsEnabled;              //поддержка DHCP включена?
    /**
     * Filled by load(), where each server string of comma-separated counts is parsed, so "8,16,24"
     * becomes [8, 16, 24] and an empty string gives an empty vector.
     */
    private Map<Integer, Vector<Integer>> portsCnts; //информация о коммутаторах и соответствующем количестве портов
    private IpGroupIpSettingsTab ipTab;         //ссылка на соседнюю вкладку
    /**
     * Consulted only by the pool combo listener through isPoolEmpty(); like ipTab it stays null
     * until init() is called.
     */
    private IpGroupRadiusTab radiusTab;

    /**
     * Holds every pool from load() without the placeholder entry, sharing the same item objects as
     * the combo box. It is used to refill the combo when a switch is cleared or has no linked
     * pools, and stays null if load() returned early.
     */
    private DhcpPoolItem[] fullDhcpPoolList;    //список пулов для альтернативного отображения
    private int ipGroupId;

    /**
     * Null until setDhcpOptionsData() or the options button assigns it; the button replaces it
     * only when its dialog is confirmed.
     */
    private Vector<Map<String, Object>> optionsData; //данные с дополнительными опциями DHCP

    public Vector<Map<String, Object>> getDhcpOptionsData() {
        return optionsData;
    }

    /**
     * Stores the given reference as is; the options button later passes that same vector to the
     * options dialog.
     */
    public void setDhcpOptionsData(Vector<Map<String, Object>> data) {
        optionsData = data;
    }

    /**
     * установка идентификатора обрабатываемой группы
     * 
     * @param _ipGroupId идентификатор группы
     */
    public void setIpGroupId(int _ipGroupId) {
        ipGroupId = _ipGroupId;
    }

    @Override
    public int getTabType() {
        return 4;
    }

    /**
     * Combo box entry for one pool. The no-argument constructor leaves id at 0 with null gateway
     * and netmask, and that id marks the "not selected" placeholder that heads the list.
     */
    private class DhcpPoolItem {
        private InetAddress gateway;
        private InetAddress netmask;
        public int id;

        DhcpPoolItem (int _id, InetAddress _gateway, InetAddress _netmask) {
            gateway = _gateway;
            netmask = _netmask;
            id = _id;
        }

        DhcpPoolItem() {
        }

        /**
         * The combo box shows items through toString, so the placeholder shows the localized "not
         * select" text. Real pools show the name Resolve.getDhcpPoolName builds from a map with
         * the keys gateway, mask and id.
         */
        @Override
        public String toString() {
            if (id == 0) {
                return resource.getString("not select");
            }
            Map<String, Object> dhcp = new HashMap<String, Object>();
            dhcp.put("gateway", gateway);
            dhcp.put("mask", netmask);
            dhcp.put("id", id);
            return Resolve.getDhcpPoolName(dhcp, true);
        }
    }

    @Override
    public String getGroupName() {
        return "Ip group";
    }

    @Override
    public String getTabName() {
        return "DHCP settings";
    }

    @Override
    protected void refreshTab() throws UrfaException {

    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Returned exactly as typed; no check in this tab looks at the MAC format.
     */
    public String getMACAddress() {
        return MACAddressTextField.getText();
    }

    public void setMACAddress(String macAddress) {
        MACAddressTextField.setText(macAddress);
    }

    /**
     * выбор пула для IP-адреса
     *
     * @param pulId идентификатор пула
     */
    public void setDhcpPool(int pulId) {
        // Every item is scanned and any with a matching id is selected; if none matches, the
        // current selection stays. Once load() has attached the item listener, a changed selection
        // also updates the IP tab.
        int idx;
        for (idx = 0; idx < dhcpPoolComboBox.getItemCount(); idx++) {
            if (((DhcpPoolItem)dhcpPoolComboBox.getItemAt(idx)).id == pulId) {
                dhcpPoolComboBox.setSelectedIndex(idx);
            }
        }
    }

    /**
     * определение выбранного в диалоге пула адресов
     *
     * @return идентификатор пула
     */
    public int getDhcpPool() {
        // The combo box is empty before load() or when load() returned early, so a null selection
        // yields 0, the same value the placeholder gives.
        if (dhcpPoolComboBox.getSelectedItem() == null) {
            return 0;
        }
        return ((DhcpPoolItem)dhcpPoolComboBox.getSelectedItem()).id;
    }

    /**
     * Creates a fresh map first, so portsCnts is never null after this call, even when DHCP is not
     * permitted. With DHCP off it returns before touching the combo box, which leaves the box
     * empty and the full pool list null.
     */
    public void load() throws UrfaException {
        portsCnts = new HashMap<Integer, Vector<Integer>>();
        if (!dhcpIsEnabled) {
            return;
        }
        Vector<String> portCntValues = new Vector<String>();    //доступное количество портов
        Vector<Integer> switchIds = new Vector<Integer>();

        // Administrators and dealers use different server calls, but both return parallel arrays
        // of port-count strings and ids that are read the same way.
        if (Utils.isAdmin()) {
            UrfaGetSwitchTypesList urfaCall = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
            urfaCall.call();
            int idx;
            for (idx = 0; idx < urfaCall.getSize(); idx++) {
                portCntValues.add(urfaCall.getSuppVolumes1()[idx]);
                switchIds.add(urfaCall.getId1()[idx]);
            }
        } else {
            UrfaDealerGetSwitchTypesList urfaCall = new UrfaDealerGetSwitchTypesList(UrfaManagerImpl.getInstance());
            urfaCall.call();
            int idx;
            for (idx = 0; idx < urfaCall.getSize(); idx++) {
                portCntValues.add(urfaCall.getSuppVolumes1()[idx]);
                switchIds.add(urfaCall.getId1()[idx]);
            }
        }

        int i;
        for (i = 0; i < portCntValues.size(); i++) {
            Vector<Integer> portCntValue = new Vector<Integer>();
            // A comma-separated count string is split into parts; for example "8,16" yields the
            // parts "8" and "16".
            String[] portCntString = portCntValues.get(i).split("\\,");
            int ii;
            // An empty string splits into one empty part, and parseInt would throw
            // NumberFormatException on it, so empty strings are skipped and map to an empty
            // vector.
            if (portCntValues.get(i).length() > 0) {
                for (ii = 0; ii < portCntString.length; ii++) {
                    portCntValue.add(Integer.parseInt(portCntString[ii]));
                }
            }
            // The parsed vector is keyed by the id taken from the same position in the server
            // arrays, so the two lists stay paired by index.
            portsCnts.put(switchIds.get(i), portCntValue);
        }
        int idx;
        // The placeholder goes in first so that index 0 always means "no pool", before any server
        // entries.
        dhcpPoolComboBox.addItem(new DhcpPoolItem());
        if (Utils.isAdmin()) {
            UrfaGetDhcpPoolList urfaCall = new UrfaGetDhcpPoolList(UrfaManagerImpl.getInstance());
            urfaCall.call();
            // The array is sized to the server count and filled with the same objects added to the
            // combo box.
            fullDhcpPoolList = new DhcpPoolItem[urfaCall.getSize()];
            for (idx = 0; idx < urfaCall.getSize(); idx++) {
                DhcpPoolItem item = new DhcpPoolItem(
                        urfaCall.getId1()[idx],
                        urfaCall.getGateway1()[idx],
                        urfaCall.getNetmask1()[idx]
                );
                dhcpPoolComboBox.addItem(item);
                fullDhcpPoolList[idx] = item;
            }
        } else {
            UrfaDealerGetDhcpPoolList urfaCall = new UrfaDealerGetDhcpPoolList(UrfaManagerImpl.getInstance());
            urfaCall.call();
            fullDhcpPoolList = new DhcpPoolItem[urfaCall.getSize()];
            for (idx = 0; idx < urfaCall.getSize(); idx++) {
                DhcpPoolItem item = new DhcpPoolItem(
                        urfaCall.getId1()[idx],
                        urfaCall.getGateway1()[idx],
                        urfaCall.getNetmask1()[idx]
                );
                dhcpPoolComboBox.addItem(item);
                fullDhcpPoolList[idx] = item;
            }
        }
        // The listener is attached after the items are filled, so those additions do not reach the
        // IP tab.
        dhcpPoolComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Changing a selection fires a DESELECTED event for the old item and a SELECTED
                // event for the new one; only the new item matters here.
                if (itemEvent.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                // Manual IP entry is enabled only when the placeholder (id 0) is chosen and the
                // RADIUS tab has no pool. For example, picking a real pool disables it whatever
                // the RADIUS tab holds.
                ipTab.setIpEnabled((((DhcpPoolItem)itemEvent.getItem()).id == 0) && radiusTab.isPoolEmpty());
            }
        });
    }

    public IpGroupDhcpTab() {
        // Must run first, because it creates every component that the listeners below attach to.
        $$$setupUI$$$();
        selectSwitchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // The dialog's result is read once setVisible returns, and nothing changes unless
                // OK was pressed.
                SelectSwitchDialog dlgSw = new SelectSwitchDialog();
                dlgSw.setVisible(true);
                if (dlgSw.isOkPressed()) {
                    Map<String, Object> data = dlgSw.getSelectedSwitch();
                    // The dialog returns its selection as a map, and the "id" entry is unboxed
                    // into the tab's switch id.
                    switchId = ((Integer)data.get("id")).intValue();
                    // The VLAN validator gets the new switch id and rechecks at once, because a
                    // VLAN ID typed without a switch counts as invalid.
                    vlanIdValidator.setSwitchId(switchId);
                    vlanIdValidator.check();
                    // A switch id of 0 clears the choice. The name is blanked, the port limit
                    // drops to 0 so any entered port then fails, and the combo is refilled with
                    // the placeholder plus every pool.
                    if (switchId == 0) {
                        switchTextField.setText("");
                        portValidator.setPortsCount(0);
                        dhcpPoolComboBox.removeAllItems();
                        dhcpPoolComboBox.addItem(new DhcpPoolItem());
                        int idx;
                        for (idx = 0; idx < fullDhcpPoolList.length; idx++) {
                            dhcpPoolComboBox.addItem(fullDhcpPoolList[idx]);
                        }
                    } else {
                        try {
                            UrfaGetSwitchDhcpPoolLinks urfaGetSwitchDhcpPoolLinks = new UrfaGetSwitchDhcpPoolLinks(UrfaManagerImpl.getInstance());
                            urfaGetSwitchDhcpPoolLinks.setSwitchId(switchId);
                            urfaGetSwitchDhcpPoolLinks.call();
                            // A switch with linked pools narrows the combo to the placeholder plus
                            // those pools; a switch without links gets the full list again.
                            if (urfaGetSwitchDhcpPoolLinks.getNumberPools() > 0) {
                                dhcpPoolComboBox.removeAllItems();
                                dhcpPoolComboBox.addItem(new DhcpPoolItem());
                                int idx2;
                                for (idx2 = 0; idx2 < urfaGetSwitchDhcpPoolLinks.getNumberPools(); idx2++) {
                                    // New items are built from the link call's parallel arrays of
                                    // pool id, gateway and netmask at the same index.
                                    dhcpPoolComboBox.addItem(new DhcpPoolItem(
                                                            urfaGetSwitchDhcpPoolLinks.getPoolId()[idx2],
                                                            urfaGetSwitchDhcpPoolLinks.getGetways()[idx2],
                                                            urfaGetSwitchDhcpPoolLinks.getNetmasks()[idx2])
                                    );
                                }
                            } else {
                                dhcpPoolComboBox.removeAllItems();
                                dhcpPoolComboBox.addItem(new DhcpPoolItem());
                                int idx2;
                                for (idx2 = 0; idx2 < fullDhcpPoolList.length; idx2++) {
                                    dhcpPoolComboBox.addItem(fullDhcpPoolList[idx2]);
                                }
                            }
                        } catch (UrfaException e) {
                        }
                        // Name and port count come from the dialog's map and are applied after the
                        // pool refresh, even when the server call threw.
                        switchTextField.setText(data.get("name").toString());
                        portValidator.setPortsCount((Integer)data.get("ports_count"));
                    }
                    // Rechecks the port field against the new limit; for example, port 30 turns
                    // invalid after moving to a switch with 24 ports.
                    portValidator.check();
                }
            }
        });
        DHCPOptionsButton.addActionListener(new ActionListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void actionPerformed(ActionEvent event) {
                // An instanceof test is false for null, so a missing options vector is replaced by
                // an empty one before the dialog gets it.
                DHCPOptionsDialog dlg = new DHCPOptionsDialog(new HashMap<String, Object>());
                if (!(optionsData instanceof Vector)) {
                    optionsData = new Vector<Map<String, Object>>();
                }
                dlg.setOptionsData(optionsData);
                dlg.setVisible(true);
                if (dlg.isOkPressed()) {
                    // Only a confirmed dialog replaces the stored options, so Cancel keeps the
                    // previous data.
                    optionsData = dlg.getOptionsData();
                }
            }
        });
        // Administrators and dealers are checked against different sets of permission codes;
        // whatever isPermitted returns for the set becomes dhcpIsEnabled.
        int[] userRight = null;
        if (Utils.isAdmin()) {
            userRight = new int[] {
                1288,
                1796,
                4436
            };
        } else {
            userRight = new int[] {
                1879048302,
                1879048303,
                1879048304
            };
        }
        dhcpIsEnabled = UrfaManagerImpl.getInstance().isPermitted(userRight);
        // Without permission the validators are never created. Every method that uses them checks
        // dhcpIsEnabled first, and the MAC field and options button stay usable.
        if (!dhcpIsEnabled) {
            vlanIdTextField.setEnabled(false);
            vlanIdTextField.setEditable(false);
            portTextField.setEnabled(false);
            portTextField.setEditable(false);
            selectSwitchButton.setEnabled(false);
            dhcpPoolComboBox.setEnabled(false);
        }
        else {
            vlanIdValidator = new VlanIdValidator(vlanIdTextField);
            portValidator = new PortsCntValidator(portTextField);
            // With the validators registered as document listeners, every insertion, removal or
            // attribute change in these fields triggers a recheck.
            vlanIdTextField.getDocument().addDocumentListener(vlanIdValidator);
            portTextField.getDocument().addDocumentListener(portValidator);
        }
    }

    /**
     * Must be called before any pool selection event, since the combo listener dereferences both
     * tabs.
     */
    public void init(IpGroupIpSettingsTab _ipTab, IpGroupRadiusTab _radiusTab) {
        ipTab = _ipTab;
        radiusTab = _radiusTab;
    }

    /**
     * проверка корректности введенных значений VLAN ID и номера порта
     *
     * @throws IllegalStateException если одно из полей заполнено неверно
     */
    public void check() throws IllegalStateException {
        // Passes without any check when DHCP is off. Otherwise the VLAN field is tested before the
        // port field, so only the first invalid one is reported, and the failing validator has
        // already highlighted and focused its field.
        if (dhcpIsEnabled) {
            if (! vlanIdValidator.check()) {
                throw new  IllegalStateException(resource.getString("VLAN ID") + " " + resource.getString("field is invalid"));
            }
            if (! portValidator.check()) {
                throw new  IllegalStateException(resource.getString("Port") + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * определение выбранного в диалоге коммутатора
     *
     * @return идентификатор коммутатора
     */
    public int getSwitchId() {
        return switchId;
    }

    /**
     * указание коммутатора для виртуального адреса
     *
     * @param swid      идентификатор коммутатора
     * @param portCnt   количество портов
     * @param name      наименование коммутатора
     */
    public void setSwitch(int swid, int portCnt, String name) {
        // The id is stored even when DHCP is off, so getSwitchId() reflects it either way. Unlike
        // the select button, this method does not recheck the VLAN field.
        switchId = swid;
        int idx;
        if (dhcpIsEnabled) {
            // For a switch id of 0 the combo box is left as it is; otherwise the list is narrowed
            // to the switch's linked pools or refilled with every pool, as in the button handler.
            if (switchId != 0) {
                try {
                    UrfaGetSwitchDhcpPoolLinks urfaGetSwitchDhcpPoolLinks = new UrfaGetSwitchDhcpPoolLinks(UrfaManagerImpl.getInstance());
                    urfaGetSwitchDhcpPoolLinks.setSwitchId(switchId);
                    urfaGetSwitchDhcpPoolLinks.call();
                    if (urfaGetSwitchDhcpPoolLinks.getNumberPools() > 0) {
                        dhcpPoolComboBox.removeAllItems();
                        dhcpPoolComboBox.addItem(new DhcpPoolItem());
                        for (idx = 0; idx < urfaGetSwitchDhcpPoolLinks.getNumberPools(); idx++) {
                            dhcpPoolComboBox.addItem(new DhcpPoolItem(urfaGetSwitchDhcpPoolLinks.getPoolId()[idx],
                                                                      urfaGetSwitchDhcpPoolLinks.getGetways()[idx],
                                                                      urfaGetSwitchDhcpPoolLinks.getNetmasks()[idx]));
                        }
                    } else {
                        dhcpPoolComboBox.removeAllItems();
                        dhcpPoolComboBox.addItem(new DhcpPoolItem());
                        for (idx = 0; idx < fullDhcpPoolList.length; idx++) {
                            dhcpPoolComboBox.addItem(fullDhcpPoolList[idx]);
                        }
                    }
                } catch (UrfaException e) {
                }
            }
            // Name, port limit and validator switch id are updated even if the pool refresh
            // failed; setPortsCount also rechecks the port field.
            switchTextField.setText(name);
            portValidator.setPortsCount(portCnt);
            vlanIdValidator.setSwitchId(switchId);
        }
    }

    /**
     * определение введенного идентификатора VLAN
     *
     * @return идентификатор VLAN
     */
    public int getVlanId() {
        // An empty field gives 0, and when DHCP is off the result is 0 whatever the text. Parsing
        // relies on the text being numeric, which check() verifies.
        if (vlanIdTextField.getText().isEmpty()) {
            return 0;
        }
        int result = 0;
        if (dhcpIsEnabled) {
            result = Integer.parseInt(vlanIdTextField.getText());
        }
        return result;
    }

    /**
     * задание идентификатора VLAN
     *
     * @param vlanId идентификатор VLAN
     */
    public void setVlanId(Integer vlanId) {
        // Zero leaves the field untouched, so 0 acts as "no VLAN" and never shows up as text.
        if (vlanId != 0) {
            vlanIdTextField.setText(vlanId.toString());
        }
    }

    /**
     * определение введенного номера порта коммутатора
     *
     * @return номер порта
     */
    public int getPortId() {
        // Works like getVlanId: an empty field or DHCP off gives 0, and otherwise the text is
        // parsed.
        if (portTextField.getText().isEmpty()) {
            return 0;
        }
        int result = 0;
        if (dhcpIsEnabled) {
            result = Integer.parseInt(portTextField.getText());
        }
        return result;
    }

    /**
     * задание номера порта коммутатора
     *
     * @param portId номер порта
     */
    @SuppressWarnings("boxing")
    public void setPortId(Integer portId) {
        // Zero leaves the field untouched, matching getPortId, which returns 0 for an empty field.
        if (portId != 0) {
            portTextField.setText(portId.toString());
        }
    }

    /**
     * Document listener that rechecks its field on every edit and marks an invalid value with a
     * reddish background. When notEmpty is true the field starts marked, because it begins empty;
     * both subclasses pass false.
     */
    private class PositiveIntValidator implements DocumentListener {
        protected JTextField tf;
        private boolean notEmpty;

        public PositiveIntValidator(JTextField tf, boolean notEmpty) {
            this.tf = tf;
            this.notEmpty = notEmpty;
            if (notEmpty) {
                tf.setBackground(new Color(255, 204, 204));
            }
        }

        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            check();
        }

        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            check();
        }

        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            check();
        }

        /**
         * Resets the background to white first, so an earlier error mark clears once the text is
         * valid. Empty text passes unless notEmpty is set; non-integer or negative text is marked,
         * focused and rejected. For example, "0" and "7" pass, while "-3" and "abc" fail.
         */
        public boolean check() {
            tf.setBackground(Color.WHITE);
            if (tf.getText().isEmpty()){
                if (notEmpty) {
                    tf.setBackground(new Color(255, 204, 204));
                    tf.requestFocus();
                    return false;
                }
                return true;
            }
            int value = 0;
            try {
                value = Integer.parseInt(tf.getText());
            } catch (NumberFormatException e) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
            if (value < 0) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
            return true;
        }
    }

    /**
     * Adds an upper bound to the base check. portsCount starts at 0, so any non-empty port is
     * rejected until setPortsCount supplies the switch's count.
     */
    private class PortsCntValidator extends PositiveIntValidator {
        int portsCount;

        public PortsCntValidator(JTextField tf) {
            super(tf, false);
        }

        /**
         * Rechecks right away, so changing switches updates the field's highlight without waiting
         * for an edit.
         */
        public void setPortsCount(int portsCount) {
            this.portsCount = portsCount;
            check();
        }

        @Override
        public boolean check() {
            tf.setBackground(Color.WHITE);
            // An empty port is allowed and reported as 0 by getPortId.
            if (tf.getText().isEmpty()) {
                return true;
            }
            if (! super.check()) {
                return false;
            }
            // Safe to parse here, because the base check has just confirmed the text is an
            // integer.
            int portId = Integer.parseInt(tf.getText());
            // The base check accepts 0, but port numbers start at 1. With portsCount 24, "24"
            // passes while "0" and "25" fail.
            if (portId <= 0) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
            if (portId > portsCount) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
            return  true;
        }
    }

    /**
     * Keeps its own copy of the switch id, which the enclosing tab updates through setSwitchId
     * whenever it changes its switch.
     */
    private class VlanIdValidator extends PositiveIntValidator {
        int switchId;

        public VlanIdValidator(JTextField tf) {
            super(tf, false);
        }

        public void setSwitchId(int swid) {
            switchId = swid;
        }

        @Override
        public boolean check() {
            tf.setBackground(Color.WHITE);
            // Any VLAN text without a switch is rejected; otherwise the base non-negative integer
            // rule applies. For example, "100" fails with switch 0 but passes with switch 5, and
            // an empty field passes either way.
            if ((switchId == 0) && (!tf.getText().isEmpty())) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
            return super.check();
        }
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Builds a GridBag form with labels in column 1 and inputs starting at column 3 and
        // spanning three columns, with spacer panels in between. The rows are MAC (1), switch (3),
        // port (5), VLAN (7), pool (9) and the options panel (11). The bottom spacer at row 12 has
        // weighty 1, so it takes extra height and keeps the form at the top.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        // Label texts come from the shared Language resource bundle and may carry an '&' mnemonic
        // marker, which the helper strips.
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("MAC addr"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gbc);
        MACAddressTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(MACAddressTextField, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 12;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer3, gbc);
        switchTextField = new JTextField();
        // Read-only, so the switch name changes only through the select dialog or setSwitch().
        switchTextField.setEditable(false);
        switchTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(switchTextField, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer4, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Switch"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        portTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(portTextField, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer5, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Port"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        vlanIdTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(vlanIdTextField, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer6, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("VLAN ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        selectSwitchButton = new JButton();
        // The button icon is loaded from a classpath resource next to the localized button text.
        selectSwitchButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        this.$$$loadButtonText$$$(selectSwitchButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The select button sits in column 5 of the switch row, after a spacer in column 4,
        // because the switch field, unlike the other inputs, does not span three columns.
        mainPanel.add(selectSwitchButton, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer7, gbc);
        final JPanel spacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer8, gbc);
        final JPanel spacer9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer9, gbc);
        dhcpPoolComboBox = new JComboBox<Object>();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 9;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(dhcpPoolComboBox, gbc);
        final JPanel spacer10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer10, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Dynamic DHCP pool"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label5, gbc);
        // Nested panel that puts the options button on the left, with a horizontally growing
        // spacer taking the rest of the row.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.gridwidth = 5;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        DHCPOptionsButton = new JButton();
        this.$$$loadButtonText$$$(DHCPOptionsButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Additional features"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        panel1.add(DHCPOptionsButton, gbc);
        final JPanel spacer11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer11, gbc);
        final JPanel spacer12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer12, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // An '&' marks the next character as the mnemonic, and only the first such marker counts.
        // "&&" yields a literal '&', and a trailing '&' is dropped. For example, "&Port" becomes
        // "Port" with mnemonic 'P' at index 0, and "A&&B" becomes "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is the position in the stripped text, so markers removed earlier
                    // shift it left.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
    /** @noinspection ALL */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same parsing as the label helper, except that the mnemonic is set with setMnemonic, the
        // method buttons use to trigger a click.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
    /** @noinspection ALL */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel().
        return mainPanel;
    }
}
