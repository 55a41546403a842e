/*
 * Edits one traffic class in a dialog. loadInfo fetches the time ranges and, when an existing
 * class is being edited, the class and its subclass rules from the server. It fills the form
 * fields and a table that holds one map per subclass. saveInfo reads the form and the table back
 * into parallel per-column arrays and sends them with an add call or an edit call. The Swing
 * components are built in $$$setupUI$$$, so that must run before loadInfo, the button listeners or
 * saveInfo touch any field, and time range choices live as labels in trs that are mapped back to
 * ids on save.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTclass2;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTclass;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTclassInt;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclass;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.export.ExportClass;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Rows of the subclass table are maps keyed by the column ids set in createSubclassesTable.
 * loadInfo writes those keys and saveInfo reads them by the same names, so renaming one key means
 * changing it in all three places.
 */
public class TCDialog extends DialogModel {
	private JTextField trafficClassNameTextField;
	private JComboBox timeRangeComboBox;
	private JButton colorButton;
	private JComboBox localTrafficPolicyComboBox;
	private JCheckBox displayCheckBox;
	private JButton deleteButton;
	private JButton addButton;
	private JButton editButton;
	private JTextField classIDTextField;
	private JPanel mainPanel;
	private TablePanelImpl subclassesTablePanel;
	private JCheckBox fillInCheckBox;
	private JCheckBox donTSaveCheckBox;
	private JButton exportButton;
	private JButton importButton;
	/**
	 * Maps a time range id to the label shown in timeRangeComboBox. Id 0 is the "Not defined"
	 * entry. saveInfo finds the id by matching the selected label, so labels must stay distinct;
	 * the id appended in parentheses keeps two ranges with the same name apart.
	 */
	private HashMap<Integer, String> trs;
	/**
	 * Set after the first loadInfo so that button listeners are attached only once. Without it,
	 * each further load would add another listener to every button, and one click would run its
	 * action several times.
	 */
	private boolean init = false;

	/**
	 * Builds the components right away, unlike the constructor that takes an item.
	 */
	public TCDialog() {
		super();
		$$$setupUI$$$();
	}

	/**
	 * Passes the row map to DialogModel; in edit mode loadInfo reads its "id" entry. No components
	 * are built here, so getForm must run before anything touches the fields.
	 */
	public TCDialog(Map<String, Object> item) {
		super(item);
	}

	@Override
	public Component getForm() {
		$$$setupUI$$$();
		return mainPanel;
	}

	@Override
	public String getItemName() {
		return "Traffic class";
	}

	/**
	 * Edit and Delete act on the table's selected rows, which is why they are registered with the
	 * table panel. editSubclass uses only the first selected row.
	 */
	private void init() {
		subclassesTablePanel.registerOneRowButton(editButton);
		subclassesTablePanel.registerMultiRowButton(deleteButton);
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				addSubclass();
			}
		});
		editButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				editSubclass();
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				deleteSubclass();
			}
		});
		exportButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				ExportClass.exportToCsv(subclassesTablePanel);
			}
		});
		importButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				if (ExportClass.importFromCsv(subclassesTablePanel)) {
				}
			}
		});
		colorButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				colorChange();
			}
		});
	}

	@Override
	protected void loadInfo() throws UrfaException {
		if (!init) {
			init();
			init = true;
		}
		// Time ranges are fetched on every load, so the list matches the server at that moment.
		UrfaGetTimeRanges getTimeRanges = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
		getTimeRanges.call();
		// A new map is built on each load. Entry 0 covers a class with no time range. Labels
		// append the id: a range with id 3 named Night becomes "Night (3)".
		trs = new HashMap<Integer, String>();
		trs.put(0, resource.getString("Not defined"));
		for (int i = 0; i < getTimeRanges.getSizeTr(); i++) {
			trs.put(getTimeRanges.getRangeId1()[i], getTimeRanges.getTrName1()[i] + " (" + getTimeRanges.getRangeId1()[i] + ")");
		}
		timeRangeComboBox.removeAllItems();
		// Items appear in the HashMap's iteration order, not in the order the server returned
		// them.
		for (String tr : trs.values()) {
			timeRangeComboBox.addItem(tr);
		}
		// The order of these three items matters because the selected index is itself the policy
		// value: 0 is to receiver, 1 is to sender, 2 is both. Edit mode selects by this index and
		// saveInfo sends it unchanged.
		localTrafficPolicyComboBox.removeAllItems();
		localTrafficPolicyComboBox.addItem(resource.getString("to receiver"));
		localTrafficPolicyComboBox.addItem(resource.getString("to sender"));
		localTrafficPolicyComboBox.addItem(resource.getString("both"));
		if (!isAddMode()) {
			UrfaGetTclass getTclass = new UrfaGetTclass(UrfaManagerImpl.getInstance());
			// Edit mode requires item to hold an Integer under "id"; the cast throws for any other
			// type.
			getTclass.setTclassId((Integer) item.get("id"));
			getTclass.call();
			classIDTextField.setText("" + item.get("id"));
			// The id cannot be changed once a class exists. saveInfo still parses this field, so
			// it must keep holding the loaded id.
			classIDTextField.setEditable(false);
			trafficClassNameTextField.setText(getTclass.getTclassName());
			timeRangeComboBox.setSelectedItem(trs.get(getTclass.getTimeRangeId()));
			// new Color(int) keeps only the low 24 RGB bits and makes the color opaque. The alpha
			// byte that saveInfo sends via getRGB is therefore dropped on the way back: 0xFF00FF00
			// loads as opaque green.
			colorButton.setBackground(new Color(getTclass.getGraphColor()));
			localTrafficPolicyComboBox.setSelectedIndex(getTclass.getLocalTrafPolicy());
			// Server flags are ints, and only the value 1 counts as checked.
			displayCheckBox.setSelected(getTclass.getIsDisplay() == 1);
			fillInCheckBox.setSelected(getTclass.getIsFill() == 1);
			donTSaveCheckBox.setSelected(getTclass.getDontSave() == 1);
			// Index i reads the i-th entry of every parallel array returned by the call, producing
			// one table row per subclass.
			for (int i = 0; i < getTclass.getTclassCount(); i++) {
				Map<String, Object> data = new HashMap<String, Object>();
				// Networks are stored in the string form of AddressWithMask, which saveInfo parses
				// back with Resolve.getIpAddressWithMask.
				data.put("out_of_network", "" + new AddressWithMask(getTclass.getSaddr1()[i], getTclass.getSaddrMask1()[i]));
				// Each optional field follows one pattern. When the server's use flag is 1, the
				// value is stored along with use_x = 1. Otherwise an empty string is stored with
				// use_x = 0, so an unused field shows as a blank cell.
				if (getTclass.getUseSport1()[i] == 1) {
					data.put("sport", getTclass.getSport1()[i]);
					data.put("use_sport", 1);
				} else {
					data.put("sport", "");
					data.put("use_sport", 0);
				}
				if (getTclass.getUseInput1()[i] == 1) {
					data.put("incoming", getTclass.getInput1()[i]);
					data.put("use_incoming", 1);
				} else {
					data.put("incoming", "");
					data.put("use_incoming", 0);
				}
				if (getTclass.getUseSrcAs1()[i] == 1) {
					data.put("src_as", getTclass.getSrcAs1()[i]);
					data.put("use_src_as", 1);
				} else {
					data.put("src_as", "");
					data.put("use_src_as", 0);
				}
				data.put("to_network", "" + new AddressWithMask(getTclass.getDaddr1()[i], getTclass.getDaddrMask1()[i]));
				if (getTclass.getUseDport1()[i] == 1) {
					data.put("dport", getTclass.getDport1()[i]);
					data.put("use_dport", 1);
				} else {
					data.put("dport", "");
					data.put("use_dport", 0);
				}
				if (getTclass.getUseOutput1()[i] == 1) {
					data.put("outgoing", getTclass.getOutput1()[i]);
					data.put("use_outgoing", 1);
				} else {
					data.put("outgoing", "");
					data.put("use_outgoing", 0);
				}
				if (getTclass.getUseDstAs1()[i] == 1) {
					data.put("dst_as", getTclass.getDstAs1()[i]);
					data.put("use_dst_as", 1);
				} else {
					data.put("dst_as", "");
					data.put("use_dst_as", 0);
				}
				if (getTclass.getUseProto1()[i] == 1) {
					data.put("proto", getTclass.getProto1()[i]);
					data.put("use_proto", 1);
				} else {
					data.put("proto", "");
					data.put("use_proto", 0);
				}
				if (getTclass.getUseTos1()[i] == 1) {
					data.put("tos", getTclass.getTos1()[i]);
					data.put("use_tos", 1);
				} else {
					data.put("tos", "");
					data.put("use_tos", 0);
				}
				if (getTclass.getUseNexthop1()[i] == 1) {
					// The next hop is shown through Resolve.IpAddressToView and parsed back with
					// Resolve.IpAddressFromView on save.
					data.put("next_router", Resolve.IpAddressToView(getTclass.getNexthop1()[i]));
					data.put("use_next_router", 1);
				} else {
					data.put("next_router", "");
					// next_router_ip is set only in this branch and has no table column.
					data.put("next_router_ip", "");
					data.put("use_next_router", 0);
				}
				if (getTclass.getUseTcpFlags1()[i] == 1) {
					data.put("tcp_flags", getTclass.getTcpFlags1()[i]);
					data.put("use_tcp_flags", 1);
				} else {
					data.put("tcp_flags", "");
					data.put("use_tcp_flags", 0);
				}
				// skip is stored as returned and drawn by the checkbox renderer set in
				// createSubclassesTable.
				data.put("skip", getTclass.getSkip1()[i]);
				// A zero address means no router was set. It is checked in its IPv4 form and in
				// both IPv6 spellings, because getHostAddress writes the IPv6 zero address as
				// eight groups. The result is an empty cell, which saveInfo turns back into the
				// zero address.
				if (!getTclass.getIpFrom1()[i].getHostAddress().equals("0.0.0.0")
					&& !getTclass.getIpFrom1()[i].getHostAddress().equals("::")
					&& !getTclass.getIpFrom1()[i].getHostAddress().equals("0:0:0:0:0:0:0:0")) {
					data.put("router_ip", Resolve.IpAddressToView(getTclass.getIpFrom1()[i]));
				} else {
					data.put("router_ip", "");
				}
				data.put("router_id", getTclass.getNfproviderId1()[i]);
				// Rows are appended to whatever the table already holds.
				subclassesTablePanel.getTableModel().addRow(data);
			}
		}
	}

	private void addSubclass() {
		// A null row opens the subclass dialog empty. Its map is added only when isOkPressed
		// reports that the user confirmed.
		SubclassDialog dialog = new SubclassDialog(null);
		dialog.load();
		if (dialog.isOkPressed()) {
			subclassesTablePanel.getTableModel().addRow(dialog.getSubclass());
		}
	}

	private void editSubclass() {
		// Only the first selected row is edited. At least one row must be selected, otherwise
		// index 0 is out of bounds.
		SubclassDialog dialog = new SubclassDialog(subclassesTablePanel.getSelectedTableRows()[0]);
		dialog.load();
		if (dialog.isOkPressed()) {
			// The old row is removed and the new map appended. An edited subclass therefore moves
			// to the end of the table, and to the end of the arrays saveInfo sends.
			subclassesTablePanel.getTableModel().removeRow(subclassesTablePanel.getSelectedTableRows()[0]);
			subclassesTablePanel.getTableModel().addRow(dialog.getSubclass());
		}
	}

	private void deleteSubclass() {
		// The selected-rows array is taken once before the loop, and each of its row maps is then
		// removed from the model.
		for (Map<String, Object> row : subclassesTablePanel.getSelectedTableRows()) {
			subclassesTablePanel.getTableModel().removeRow(row);
		}
	}

	private void colorChange() {
		// The chooser opens on green, not on the button's current color. A cancelled chooser
		// returns null and leaves the color unchanged.
		Color color = JColorChooser.showDialog(this, "Select color", Color.GREEN);
		if (color != null) {
			colorButton.setBackground(color);
		}
	}

	@Override
	protected void saveInfo() throws UrfaException {
		UrfaEditTclassInt editTclass;
		if (isAddMode()) {
			editTclass = new UrfaAddTclass2(UrfaManagerImpl.getInstance());
		} else {
			editTclass = new UrfaEditTclass(UrfaManagerImpl.getInstance());
		}
		// Each out-of-network string is split into an address and a mask, which go into two
		// parallel arrays.
		String[] str = ArrayFromVector.getStringArrayFromData(subclassesTablePanel.getTableModel().data, "out_of_network");
		InetAddress[] ip1 = new InetAddress[str.length];
		int[] mask1 = new int[str.length];
		for (int i = 0; i < str.length; i++) {
			AddressWithMask awm = Resolve.getIpAddressWithMask(str[i]);
			ip1[i] = awm.address;
			mask1[i] = awm.mask;
		}
		editTclass.setSaddr1(ip1);
		editTclass.setSaddrMask1(mask1);
		editTclass.setSport1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "sport"));
		editTclass.setInput1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "incoming"));
		editTclass.setSrcAs1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "src_as"));
		// ip1 is reassigned here to the destination addresses, and the next hop and router loops
		// below still read it. This block must therefore stay before them.
		str = ArrayFromVector.getStringArrayFromData(subclassesTablePanel.getTableModel().data, "to_network");
		ip1 = new InetAddress[str.length];
		mask1 = new int[str.length];
		for (int i = 0; i < str.length; i++) {
			AddressWithMask awm = Resolve.getIpAddressWithMask(str[i]);
			ip1[i] = awm.address;
			mask1[i] = awm.mask;
		}
		editTclass.setDaddr1(ip1);
		editTclass.setDaddrMask1(mask1);
		editTclass.setDport1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "dport"));
		editTclass.setOutput1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "outgoing"));
		editTclass.setDstAs1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "dst_as"));
		editTclass.setProto1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "proto"));
		editTclass.setTos1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "tos"));
		str = ArrayFromVector.getStringArrayFromData(subclassesTablePanel.getTableModel().data, "next_router");
		// an empty address takes the zero address of the destination network's family
		InetAddress[] nexthop = new InetAddress[str.length];
		for (int i = 0; i < str.length; i++) {
			if (!str[i].equals("")) {
				nexthop[i] = Resolve.IpAddressFromView(str[i]);
			} else {
				if (ip1[i] instanceof Inet4Address) {
					nexthop[i] = Resolve.IpAddressFromView("0.0.0.0");
				} else if (ip1[i] instanceof Inet6Address) {
					nexthop[i] = Resolve.IpAddressFromView("::");
				}
			}
		}
		editTclass.setNexthop1(nexthop);
		editTclass.setTcpFlags1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "tcp_flags"));
		editTclass.setSkip1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "skip"));
		str = ArrayFromVector.getStringArrayFromData(subclassesTablePanel.getTableModel().data, "router_ip");
		InetAddress[] ipFrom = new InetAddress[str.length];
		// A blank router IP follows the same rule as a blank next hop: it becomes the zero address
		// of the family of the destination address in ip1.
		for (int i = 0; i < str.length; i++) {
			if (!str[i].equals("")) {
				ipFrom[i] = Resolve.IpAddressFromView(str[i]);
			} else {
				if (ip1[i] instanceof Inet4Address) {
					ipFrom[i] = Resolve.IpAddressFromView("0.0.0.0");
				} else if (ip1[i] instanceof Inet6Address) {
					ipFrom[i] = Resolve.IpAddressFromView("::");
				}
			}
		}
		editTclass.setIpFrom1(ipFrom);
		editTclass.setNfproviderId1(ArrayFromVector.getIntArrayFromData(subclassesTablePanel.getTableModel().data, "router_id"));
		// The use flags are computed from the same columns that carry the values, not from the
		// use_* keys that loadInfo stores in each row.
		editTclass.setUseDport1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "dport"));
		editTclass.setUseSport1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "sport"));
		editTclass.setUseDstAs1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "dst_as"));
		editTclass.setUseSrcAs1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "src_as"));
		editTclass.setUseInput1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "incoming"));
		editTclass.setUseOutput1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "outgoing"));
		editTclass.setUseNexthop1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "next_router"));
		editTclass.setUseProto1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "proto"));
		editTclass.setUseTcpFlags1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "tcp_flags"));
		editTclass.setUseTos1(ArrayFromVector.getIsEmptyArrayFromData(subclassesTablePanel.getTableModel().data, "tos"));
		editTclass.setDontSave(donTSaveCheckBox.isSelected() ? 1 : 0);
		// getRGB returns a packed ARGB int with the alpha byte set. Opaque green is 0xFF00FF00,
		// which is sent as the negative int -16711936.
		editTclass.setGraphColor(colorButton.getBackground().getRGB());
		editTclass.setIsDisplay(displayCheckBox.isSelected() ? 1 : 0);
		editTclass.setIsFill(fillInCheckBox.isSelected() ? 1 : 0);
		editTclass.setLocalTrafPolicy(localTrafficPolicyComboBox.getSelectedIndex());
		// The count comes from the JTable view, while the arrays above come from the model's data.
		editTclass.setTclassCount(subclassesTablePanel.getTable().getRowCount());
		// Throws NumberFormatException if the ID field does not hold an int.
		editTclass.setTclassId(Integer.parseInt(classIDTextField.getText()));
		// Picks the id whose label equals the selected item. With distinct labels exactly one id
		// matches; if none matches, setTimeRangeId is never called.
		for (Integer id : trs.keySet()) {
			if (trs.get(id).equals(timeRangeComboBox.getSelectedItem())) {
				editTclass.setTimeRangeId(id);
			}
		}
		editTclass.setTclassName(trafficClassNameTextField.getText());
		editTclass.call();
	}

	@Override
	protected void checkInfo() throws IllegalArgumentException {
		// Checks the ID, the name and the subclass table with DialogModel helpers. Failures are
		// reported by throwing IllegalArgumentException.
		checkInt(classIDTextField, "ID");
		checkName(trafficClassNameTextField, "Name");
		checkTablePanel(subclassesTablePanel, "Traffic subclasses");
	}

	protected void createUIComponents() {
		// Called first by $$$setupUI$$$. The table panel and the color button must exist before
		// the layout code adds them, because that code does not construct them.
		createSubclassesTable();
		// Overriding getPreferredSize keeps the color swatch at 20 by 20 pixels, whatever its text
		// or look.
		colorButton = new JButton() {
			@Override
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}
		};
		colorButton.setBackground(Color.GREEN);
	}

	private void createSubclassesTable() {
		// The panel is named from this class's name plus "_directions". The second argument is
		// passed through to TablePanelImpl.
		subclassesTablePanel = new TablePanelImpl(getClass().getName() + "_directions", true);
		MapTableModel model = subclassesTablePanel.getTableModel();
		// Column keys match the map keys that loadInfo puts in each row and the names saveInfo
		// reads. The use_* keys and next_router_ip have no column.
		model.addColumn("out_of_network", "Out of network", true, false);
		model.addColumn("sport", "Src port", true, false);
		model.addColumn("incoming", "Incoming", true, false);
		model.addColumn("src_as", "Src_as", true, false);
		model.addColumn("to_network", "To network", true, false);
		model.addColumn("dport", "Dst port", true, false);
		model.addColumn("outgoing", "Outgoing", true, false);
		model.addColumn("dst_as", "Dst_as", true, false);
		model.addColumn("proto", "Proto", true, false);
		model.addColumn("tos", "Tos", true, false);
		model.addColumn("next_router", "Next router", true, false);
		model.addColumn("tcp_flags", "TCP flags", true, false);
		model.addColumn("skip", "Skip", true, false);
		model.addColumn("router_ip", "Router IP", true, false);
		model.addColumn("router_id", "Router ID", true, false);
		// Cells cannot be edited and rows cannot be appended inside the table itself. Rows change
		// through the subclass dialog, Delete and CSV import.
		subclassesTablePanel.setEditable(false);
		subclassesTablePanel.setAppendable(false);
		subclassesTablePanel.setTablePanelListener(new TablePanelAdapter() {
			@Override
			public void performTableRowDoubleClicked(Map<String, Object> row) {
				editSubclass();
			}
		});
		// Draws the skip value as a checkbox.
		subclassesTablePanel.setCellRenderer("skip", new CheckboxCellRenderer(false));
		// Called after all columns and renderers are set, so the settings cover them.
		subclassesTablePanel.applyTableSettings();
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		// Lays out mainPanel as a grid: labels in column 0 and inputs in column 2, with the
		// policy, Don't save, Display and Fill in controls in columns 4 and 6. Rows 1, 3, 5 and 7
		// and columns 1, 3 and 5 hold empty spacer panels that make the gaps.
		createUIComponents();
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setMinimumSize(new Dimension(700, 450));
		mainPanel.setPreferredSize(new Dimension(700, 450));
		final JLabel label1 = new JLabel();
		$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Class ID"));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label1, gbc);
		final JLabel label2 = new JLabel();
		$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Time range"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label2, gbc);
		final JLabel label3 = new JLabel();
		$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic class name"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label3, gbc);
		trafficClassNameTextField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(trafficClassNameTextField, gbc);
		timeRangeComboBox = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(timeRangeComboBox, gbc);
		// The subclass panel sits in row 8, spans all seven columns and takes all spare height
		// through weighty 1.
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.gridwidth = 7;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(panel1, gbc);
		panel1.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic subclasses")));
		deleteButton = new JButton();
		deleteButton.setEnabled(true);
		$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
		gbc = new GridBagConstraints();
		// Inside panel1, row 0 holds Add, Edit and Delete at columns 2, 4 and 6, pushed right by
		// the weighted spacer at column 1. Row 2 holds the export and import panel, and row 4
		// holds the table.
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(deleteButton, gbc);
		addButton = new JButton();
		$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(addButton, gbc);
		editButton = new JButton();
		editButton.setEnabled(true);
		$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(editButton, gbc);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new BorderLayout(0, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel1.add(panel2, gbc);
		// The table fills panel2's center, so it grows with the dialog.
		panel2.add(subclassesTablePanel, BorderLayout.CENTER);
		final JPanel spacer1 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(spacer1, gbc);
		final JPanel spacer2 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(spacer2, gbc);
		final JPanel spacer3 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel1.add(spacer3, gbc);
		final JPanel spacer4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel1.add(spacer4, gbc);
		final JPanel spacer5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(spacer5, gbc);
		// Export and Import sit at the right of this panel, pushed there by the weighted spacer in
		// its column 0.
		final JPanel panel3 = new JPanel();
		panel3.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = 6;
		gbc.fill = GridBagConstraints.BOTH;
		panel1.add(panel3, gbc);
		exportButton = new JButton();
		$$$loadButtonText$$$(exportButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Export"));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(exportButton, gbc);
		importButton = new JButton();
		$$$loadButtonText$$$(importButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Import"));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(importButton, gbc);
		final JPanel spacer6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(spacer6, gbc);
		final JPanel spacer7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel3.add(spacer7, gbc);
		classIDTextField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(classIDTextField, gbc);
		final JPanel spacer8 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer8, gbc);
		final JPanel spacer9 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer9, gbc);
		final JPanel spacer10 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer10, gbc);
		final JPanel spacer11 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer11, gbc);
		final JPanel spacer12 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer12, gbc);
		final JPanel spacer13 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer13, gbc);
		final JPanel spacer14 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer14, gbc);
		final JLabel label4 = new JLabel();
		$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Graph color"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label4, gbc);
		// colorButton was created in createUIComponents; here only its text is cleared before it
		// is placed.
		colorButton.setText("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 6;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(colorButton, gbc);
		final JLabel label5 = new JLabel();
		$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Local traffic policy"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label5, gbc);
		localTrafficPolicyComboBox = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(localTrafficPolicyComboBox, gbc);
		donTSaveCheckBox = new JCheckBox();
		$$$loadButtonText$$$(donTSaveCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Don't save"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 2;
		gbc.gridwidth = 3;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(donTSaveCheckBox, gbc);
		fillInCheckBox = new JCheckBox();
		$$$loadButtonText$$$(fillInCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Fill in"));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(fillInCheckBox, gbc);
		displayCheckBox = new JCheckBox();
		$$$loadButtonText$$$(displayCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Display"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(displayCheckBox, gbc);
		// setLabelFor links each label to its input, so a label's mnemonic moves focus to that
		// input.
		label1.setLabelFor(classIDTextField);
		label2.setLabelFor(timeRangeComboBox);
		label3.setLabelFor(trafficClassNameTextField);
		label5.setLabelFor(localTrafficPolicyComboBox);
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		// Strips & markers from the text. The first & before a non-& character marks that
		// character as the mnemonic, && gives a literal &, and a trailing & is dropped. Example:
		// "Save && &Exit" shows "Save & Exit", with mnemonic E at index 7.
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
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadButtonText$$$(AbstractButton component, String text) {
		// Parses the text the same way as the label version. Buttons take the mnemonic through
		// setMnemonic, so Alt plus that key presses the button. Example: "&Delete" shows "Delete",
		// with D at index 0.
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

	/**
	 * @noinspection ALL
	 */
	@Override
	public JComponent $$$getRootComponent$$$() {
		// Returns the panel from the latest $$$setupUI$$$ run without building a new one, unlike
		// getForm.
		return mainPanel;
	}
}
