/*
 * Edits one IP group record held in the map `item` through five tabs. getForm creates the tabs,
 * links them to each other and places them in a tabbed pane. loadInfo decides between add and edit
 * mode and, in edit mode, fills the tabs from the map, asking the server for the switch name and
 * port count. saveInfo writes the tab values back under the same keys, and checkInfo validates
 * them before that. The tab fields are only set in getForm, so the other methods rely on it having
 * run first.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetSwitch;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitch;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs.IpGroupAdditionalTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs.IpGroupDhcpTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs.IpGroupISGAttrs;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs.IpGroupIpSettingsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs.IpGroupRadiusTab;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Диалог настройки параметров сервисной линии типа IP
 */
public class IpGroupDialog extends DialogModel {
	/**
	 * Основная панель окна
	 */
	private JPanel mainPanel;
	/**
	 * Панель с закладками
	 */
	private JTabbedPane tabbedPane;
	
	/**
	 * Панель вкладки с дополнительными параметрами
	 */
	private IpGroupAdditionalTab additionalTab;
	/**
	 * Панель вкладки с параметрами DHCP
	 */
	private IpGroupDhcpTab dhcpTab;
	/**
	 * Панель вкладки с данными об IP 
	 */
	private IpGroupIpSettingsTab ipSettingsTab;
	/**
	 * Панель вкладки с данными об RADIUS
	 */
	private IpGroupRadiusTab radiusTab;
	
	/**
	 * Tab for ISG attributes, filled from and saved to the "isgAttrsData" key.
	 */
	private IpGroupISGAttrs isgAttrsTab;

	/**
	 * Id of the edited group, read from "id" in edit mode. In add mode it is not set here, keeps
	 * its current value (0 for a new dialog) and is still written back as "id" by saveInfo.
	 */
	private int id;
	
	public IpGroupDialog(Map<String,Object> model) {
		super(model);
		getSurroundPanel().setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Создаёт панель и заполняет её компонентами
	 * @return панель
	 */
	public Component getForm() {
		ipSettingsTab = new IpGroupIpSettingsTab();
		radiusTab = new IpGroupRadiusTab();
		dhcpTab = new IpGroupDhcpTab();
		additionalTab = new IpGroupAdditionalTab();
		isgAttrsTab = new IpGroupISGAttrs(); 
		// All tabs must exist before these calls because each init receives other tabs: the IP tab
		// gets the DHCP tab, the DHCP tab gets the IP and RADIUS tabs, and the RADIUS tab gets the
		// IP and DHCP tabs.
		ipSettingsTab.init(dhcpTab);
		dhcpTab.init(ipSettingsTab, radiusTab);
		radiusTab.init(ipSettingsTab, dhcpTab);
		
		tabbedPane = new JTabbedPane();
		

		// checkInfo selects tabs by index: 0 (this IP settings tab) for IP and RADIUS errors and 2
		// (the DHCP tab) for DHCP errors, so changing this order changes which tab is shown.
		tabbedPane.addTab(resource.getString(ipSettingsTab.getTabName()), ipSettingsTab.getMainPanel());
		tabbedPane.addTab(resource.getString(radiusTab.getTabName()), radiusTab.getMainPanel());
		tabbedPane.addTab(resource.getString(dhcpTab.getTabName()), dhcpTab.getMainPanel());
		tabbedPane.addTab(resource.getString(additionalTab.getTabName()), additionalTab.getMainPanel());
		tabbedPane.addTab(resource.getString(isgAttrsTab.getTabName()), isgAttrsTab.getMainPanel());

		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(tabbedPane, BorderLayout.CENTER);

		
		mainPanel.setMinimumSize(new Dimension(550, 230));
		mainPanel.setPreferredSize(new Dimension(550, 230));

		return mainPanel;
	}

	public String getItemName() {
		return "IP group";
	}

	@SuppressWarnings("unchecked")
	protected void loadInfo() throws UrfaException {
		// Add mode holds only when none of the keys ip4_subnet, ip6_subnet or pool_id is present;
		// a map with just pool_id is already treated as an existing group.
		setAddMode(!(item.containsKey("ip4_subnet")) 
				&& !(item.containsKey("ip6_subnet"))
				&& !(item.containsKey("pool_id")));
		// Every tab is loaded in both modes, and the edit-mode setters below run after it.
		additionalTab.load();
		ipSettingsTab.load((Integer) item.get("uid"),
					(Integer) item.get("house_id"));
		dhcpTab.load();
		radiusTab.load();

		
		if(!isAddMode()) {
			id = (Integer) item.get("id");
			dhcpTab.setIpGroupId(id);
			if (Utils.isAdmin()) {
				//только для админа
				//владельцу - не видно
				additionalTab.setFirewallId((Integer) item.get("router_id"));
			}
			// With switch_id 0, or when the permission check fails, the DHCP tab gets the switch
			// with an empty name and 0 ports.
			Integer swId = (Integer) item.get("switch_id");
			String name = "";
			int ports = 0;
			if (swId != 0) {
				int[] permDealer = {0x70000071};
				int[] permAdmin = {0x1150};
				if (Utils.isAdmin()) {
					if (UrfaManagerImpl.getInstance().isPermitted(permAdmin)) {
						// Server call for the switch name and port count; a failure propagates as
						// UrfaException out of loadInfo.
						UrfaGetSwitch ugs = new UrfaGetSwitch(UrfaManagerImpl.getInstance());
						ugs.setId(swId);
						ugs.call();
						name = ugs.getName(); 
						ports = ugs.getPortsCount();
					}
				} else {
					if (UrfaManagerImpl.getInstance().isPermitted(permDealer)) {
						UrfaDealerGetSwitch udgs = new UrfaDealerGetSwitch(UrfaManagerImpl.getInstance());
						udgs.setId(swId);
						udgs.call();
						name = udgs.getName();
						ports = udgs.getPortsCount();
					}
				}
			}
			isgAttrsTab.setIsgAttrsData(item.get("isgAttrsData"));
			dhcpTab.setMACAddress((String) item.get("mac"));
			dhcpTab.setPortId((Integer) item.get("port_id"));
			dhcpTab.setSwitch(swId, ports, name);
			dhcpTab.setVlanId((Integer) item.get("vlan_id"));
			dhcpTab.setDhcpPool((Integer) item.get("pool_id"));
			dhcpTab.setDhcpOptionsData((Vector) item.get("dhcpOptionsData"));
			
			radiusTab.setLogin((String) item.get("login"));
			radiusTab.setPassword((String) item.get("password"));
			radiusTab.setAllowedCID((String) item.get("allowed_cid"));
			radiusTab.setPoolName((String) item.get("pool_name"));
			
			// Flags are stored as integers and only the value 1 counts as true; for example
			// not_vpn = 2 leaves the box off.
			additionalTab.setIsNotVPNStatus(
					(Integer) item.get("not_vpn") == 1);
			additionalTab.setIsNotAffectFWStatus(
					(Integer) item.get("do_not_affect_firewall") == 1);
			
			ipSettingsTab.setIsDynamic((Integer) item.get("is_dynamic") == 1);

			// The tab receives a new AddressWithMask built from the stored address and mask, not
			// the object held in the map.
			if(item.get("ip4_subnet") != null) {
				AddressWithMask addressWithMask =
					(AddressWithMask) item.get("ip4_subnet");
				ipSettingsTab.setIPv4Subnet(new AddressWithMask(addressWithMask.address, addressWithMask.mask));
			}
			if(item.get("ip6_subnet") != null) {
				AddressWithMask addressWithMask =
					(AddressWithMask) item.get("ip6_subnet");
				ipSettingsTab.setIPv6Subnet(new AddressWithMask(addressWithMask.address, addressWithMask.mask));
			}
		} else {
			// In add mode the check boxes take their defaults from the stored settings NotVPN and
			// DoNotAffectFW, and only the text "1", in any case, turns them on.
			isgAttrsTab.load(id);
			additionalTab.setIsNotVPNStatus(("1".compareToIgnoreCase( Settings.getValueFromPerst("NotVPN")) == 0));
			additionalTab.setIsNotAffectFWStatus(("1".compareToIgnoreCase( Settings.getValueFromPerst("DoNotAffectFW")) == 0));
		}
		
		// The login listener is attached for new groups and for groups whose stored login is
		// empty.
		if(isAddMode()
			|| ((String) item.get("login")).isEmpty()) {
			radiusTab.setLoginListener();
		}
	}

	protected void saveInfo() throws UrfaException {
		// Both subnet keys are removed first and only non-null subnets are put back, so a subnet
		// cleared in the tab does not survive from loadInfo.
		item.remove("ip4_subnet");
		item.remove("ip6_subnet");
		AddressWithMask addrWithMask = ipSettingsTab.getIPv4Subnet();
		if(addrWithMask != null) {
			item.put("ip4_subnet", addrWithMask);
		}
		addrWithMask = ipSettingsTab.getIPv6Subnet();
		if(addrWithMask != null) {
			item.put("ip6_subnet", addrWithMask);
		}
		item.put("id", id);
		item.put("login", radiusTab.getLogin());
		item.put("password", radiusTab.getPassword());
		item.put("allowed_cid", radiusTab.getAllowedCID());
		item.put("pool_name", radiusTab.getPoolName());
		item.put("mac", dhcpTab.getMACAddress());
		item.put("switch_id", dhcpTab.getSwitchId());
		item.put("port_id", dhcpTab.getPortId());
		item.put("vlan_id", dhcpTab.getVlanId());
		item.put("pool_id", dhcpTab.getDhcpPool());
		// Booleans go back as 1 or 0, the same form loadInfo reads.
		item.put("not_vpn", additionalTab.isNotVPN() ? 1 : 0);
		item.put("do_not_affect_firewall", additionalTab.isNotAffectFW() ? 1 : 0);
		item.put("is_dynamic", ipSettingsTab.getIsDynamic() ? 1 : 0);

		item.put("dhcpOptionsData", dhcpTab.getDhcpOptionsData());
		item.put("isgAttrsData", isgAttrsTab.getAttrsData());
		
		if (Utils.isAdmin()) {
			//только для админа
			item.put("router_id", additionalTab.getFirewallId());
		} else {
			// Non-admin users always save router_id as 0.
			item.put("router_id", 0);
		}
	}

	protected void checkInfo() throws IllegalArgumentException {
		/* check ip rule */
		try {
			// When settingListeners is false, the DHCP pool is 0 and the RADIUS pool is empty,
			// checkNotEmpty is run on the IP tab.
			if(!settingListeners && dhcpTab.getDhcpPool()==0) {
					if(radiusTab.isPoolEmpty()) {
						ipSettingsTab.checkNotEmpty();
					}
			}
			ipSettingsTab.checkData();
			radiusTab.checkData();
		} catch (IllegalArgumentException e) {
			// Tab 0 is shown and the message logged before the exception is rethrown unchanged.
			tabbedPane.setSelectedIndex(0);
			log.log(1, e.getMessage());
			throw e;
		}
		
		/* check dhcp pool mac rule */
		if (!settingListeners) {
			try {
				dhcpTab.check();
			} catch (IllegalStateException e) {
				tabbedPane.setSelectedIndex(2);
				log.log(1, e.getMessage());
				// The IllegalStateException from the DHCP check becomes an
				// IllegalArgumentException, so checkInfo throws only the type it declares.
				throw new IllegalArgumentException(e.getMessage());
			}
		}
		
		/* check for new entry */
		@SuppressWarnings("unchecked")
		Set<AddressWithMask> ips = (Set<AddressWithMask>) item.get("ips");
		// Each non-null new subnet is compared by its string form with every entry of "ips", and
		// any match rejects the input; for example two equal IPv4 subnets would throw here.
		AddressWithMask[] newAddresses = new AddressWithMask[] { ipSettingsTab.getIPv4Subnet(), ipSettingsTab.getIPv6Subnet() };

		for (int i = 0; i < newAddresses.length; i++) {
			if (newAddresses[i] != null) {
				String ipDotMask = newAddresses[i].toString();
				for (AddressWithMask addr : ips) {
					if (addr.toString().equals(ipDotMask)) {
						log.log(1, resource.getString("Attempt to add one more ip / mask item"));
						throw new IllegalArgumentException();
					}
				}
			}
		}
	}
}
