/*
 * Lets the user view, create or change the dynamic shaping settings of one service, and sends them
 * to the server through Urfa function objects. Those settings are two flag checkboxes, incoming
 * and outgoing traffic-class lists, incoming and outgoing tables of per-border limits with one
 * column per time range, and RADIUS attribute rows. loadInfo picks add or edit mode, fetches lists
 * and any existing settings, and fills the table models. The button listeners then edit those
 * models together with trMap and trMap1, which record the time-range columns currently shown.
 * checkInfo validates and saveInfo turns the models back into arrays for one add or edit call.
 * Cells, maps and the save arrays are all linked by column keys of the form "name (id)". loadInfo
 * depends on the components that getForm creates.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.shaping;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaAddShapingInt2;
import biz.evtaro.control.transport.urfa.functions.UrfaEditShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclasses;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.functions.UrfaIsServiceUsed;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.radiusnew.RadiusDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.timeranges.MainTimeRangesTab;
import biz.evtaro.swing.table.IntegerCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelListener;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.hs.BytesTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Dialog model for one service's shaping; the fields ending in 1 are the outgoing copies of the
 * unsuffixed incoming ones.
 */
@SuppressWarnings("unchecked")
public class ShapingDialog extends DialogModel {
	/**
	 * Root panel returned by getForm and $$$getRootComponent$$$.
	 */
	private JPanel panel;
	private JComboBox<String> serviceComboBox;
	private JCheckBox applyToVPNIPCheckBox;
	private JCheckBox applyToNonVPNCheckBox;
	/**
	 * Incoming limits table: a "border" column, then one editable Integer column per time range
	 * keyed "name (id)"; each row map also carries "border_long".
	 */
	private TablePanelImpl shapingTablePanel;
	/**
	 * Incoming traffic classes, one row per class with "id" and "name" keys; its ids are sent as
	 * the incoming class array.
	 */
	private TablePanelImpl classesTablePanel;
	private JButton removeTimeRangeButton;
	private JButton addTimeRangeButton;
	private JButton removeButton;
	private JButton addTrafficClassButton;
	private JButton addBorderButton;
	private JButton removeBorderButton;
	/**
	 * Traffic classes offered for the incoming list, each as "name (id)", resolved to an id
	 * through tcMap.
	 */
	private JComboBox<String> tcComboBox;
	private JTabbedPane tabbedPane1;
	/**
	 * Outgoing limits table, built and handled the same way as shapingTablePanel but keyed by
	 * trMap1.
	 */
	private TablePanelImpl shapingTablePanel1;
	private TablePanelImpl classesTablePanel1;
	private JButton addTrafficClassButton1;
	private JButton removeButton1;
	private JButton addBorderButton1;
	private JButton removeBorderButton1;
	private JButton addTimeRangeButton1;
	private JButton removeTimeRangeButton1;
	/**
	 * Raw combo box for the outgoing class list; items are the same "name (id)" strings as
	 * tcComboBox.
	 */
	private JComboBox tcComboBox1;
	private JButton deleteButton;
	private JButton addButton;
	/**
	 * RADIUS rows with "vendor", "attribute", "value", "type" and "type_str" keys.
	 */
	private TablePanelImpl radiusTablePanel;
	private JButton editButton;
	/**
	 * Holds the service selector and both flag checkboxes; made read only with inPanel and
	 * outPanel when the service is in use.
	 */
	private JPanel checkBoxPanel;
	private JPanel inPanel;
	private JPanel outPanel;

	/**
	 * Maps each "name (id)" string shown in serviceComboBox to its service id; in add mode
	 * saveInfo looks up the selected text here.
	 */
	private Map<String, Integer> servicesMap = new LinkedHashMap<String, Integer>();
	/**
	 * Maps each incoming combo entry "name (id)" to its traffic-class id; rebuilt by loadTC.
	 */
	private Map<String, Integer> tcMap = new LinkedHashMap<String, Integer>();
	/**
	 * Time-range id to name for each column in the incoming limits table; being a LinkedHashMap,
	 * its insertion order fixes the order of ids and limit columns in saveInfo.
	 */
	Map<Integer, String> trMap = new LinkedHashMap<Integer, String>();
	/**
	 * Every known time range id to its name, filled by loadTR and used to name the columns loaded
	 * in edit mode.
	 */
	private Map<Integer, String> tr = new HashMap<Integer, String>();
	/**
	 * Outgoing counterparts of tcMap, trMap and tr; tr1 gets the same entries as tr.
	 */
	private Map<String, Integer> tcMap1 = new LinkedHashMap<String, Integer>();
	Map<Integer, String> trMap1 = new LinkedHashMap<Integer, String>();
	private Map<Integer, String> tr1 = new HashMap<Integer, String>();

	/**
	 * Builds all components at once through the layout setup.
	 */
	public ShapingDialog() {
		super();
		$$$setupUI$$$();
	}

	/**
	 * Keeps the item map but builds no components; getForm creates them.
	 */
	public ShapingDialog(Map<String, Object> item) {
		super(item);
	}

	/**
	 * Each call runs the layout setup, which creates every component and assigns the fields, then
	 * returns the root panel.
	 */
	@Override
	public Component getForm() {
		$$$setupUI$$$();
		return panel;
	}

	/**
	 * Fixed display name for this kind of item.
	 */
	@Override
	public String getItemName() {
		return "Dynamic shaping";
	}

	/**
	 * Fills the dialog in one of two modes: add mode offers services without shaping, and edit
	 * mode loads the stored settings of item's service. It also decides whether the limits and
	 * classes may be edited.
	 */
	@Override
	protected void loadInfo() throws UrfaException {
		// An item carrying a "shaped" set, the ids of services that already have shaping, opens in
		// add mode; an edit item carries "id" and "name" instead.
		if(item.get("shaped")!=null){
			setAddMode(true);
		}
		// Listeners are attached first, so they are in place before any row or column is loaded.
		registerButtons();
		// Column selection lets the remove-time-range handlers read which time-range column the
		// user picked.
		shapingTablePanel.getTable().setColumnSelectionAllowed(true);
		shapingTablePanel1.getTable().setColumnSelectionAllowed(true);
		if(isAddMode()){
			loadServices();
			// With no eligible service there is nothing to save against, so the whole dialog
			// becomes read only.
			if(serviceComboBox.getItemCount()>0){
				loadTC();
				loadTC1();
				// Changing the service clears the chosen classes for both directions and refills
				// both class combo boxes from the server.
				serviceComboBox.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent actionEvent) {
						classesTablePanel.getTableModel().removeAllRows();
						classesTablePanel1.getTableModel().removeAllRows();
						loadTC();
						loadTC1();
					}
				});
			}
			else{
				setReadOnly();
			}
		}
		else{
			// The only service offered is the edited one, shown as "name (id)" and locked;
			// servicesMap gets the same key so the combo text still resolves.
			serviceComboBox.addItem(item.get("name") + " (" + item.get("id") + ")");
			serviceComboBox.setEnabled(false);
			servicesMap.put(item.get("name") + " (" + item.get("id") + ")", (Integer) item.get("id"));
			// Time-range names must be loaded before the columns below are named from tr and tr1.
			loadTR();
			loadTC();
			loadTC1();

			UrfaGetShaping getShaping = new UrfaGetShaping(UrfaManagerImpl.getInstance());
			getShaping.setServiceId((Integer) item.get("id"));
			getShaping.call();
			// Flags is a bit sum: 1 checks VPN IP, 2 checks non-VPN, 3 checks both, and any other
			// value leaves both unchecked; saveInfo rebuilds the sum the same way.
			switch (getShaping.getFlags()) {
				case 0:
					break;
				case 1:
					applyToVPNIPCheckBox.setSelected(true);
					break;
				case 2:
					applyToNonVPNCheckBox.setSelected(true);
					break;
				case 3:
					applyToVPNIPCheckBox.setSelected(true);
					applyToNonVPNCheckBox.setSelected(true);
					break;
			}
			// Each incoming class id becomes a row whose name has the " (...)" suffix cut off. The
			// regex runs from the first " (" to the last ")", so "Web (7)" becomes "Web".
			for (int i : getShaping.getInTclassIdArray1()) {
				Map data = new HashMap();
				data.put("id", i);
				data.put("name", Resolve.getTCname(i).replaceAll(" \\(.*\\)", ""));
				classesTablePanel.getTableModel().addRow(data);
			}

			for (int i : getShaping.getOutTclassIdArray1()) {
				Map data = new HashMap();
				data.put("id", i);
				data.put("name", Resolve.getTCname(i).replaceAll(" \\(.*\\)", ""));
				classesTablePanel1.getTableModel().addRow(data);
			}

			// Each incoming time range becomes an editable Integer column, so id 5 named "Night"
			// gives "Night (5)". Once a column exists, Add border is enabled, since new border
			// rows need at least one limit column.
			for (int i = 0; i < getShaping.getInTimerangesCount(); i++) {
				String col_name = tr.get(getShaping.getInTimerangeIdArray1()[i]) + " (" + getShaping.getInTimerangeIdArray1()[i] + ")";
				shapingTablePanel.getTableModel().addColumn(col_name, col_name, true, true);
				shapingTablePanel.setCellEditor(col_name, new IntegerCellEditor());
				trMap.put(getShaping.getInTimerangeIdArray1()[i], tr.get(getShaping.getInTimerangeIdArray1()[i]));
				setButtons(true);
			}

			for (int i = 0; i < getShaping.getOutTimerangesCount(); i++) {
				String col_name = tr1.get(getShaping.getOutTimerangeIdArray1()[i]) + " (" + getShaping.getOutTimerangeIdArray1()[i] + ")";
				shapingTablePanel1.getTableModel().addColumn(col_name, col_name, true, true);
				shapingTablePanel1.setCellEditor(col_name, new IntegerCellEditor());
				trMap1.put(getShaping.getOutTimerangeIdArray1()[i], tr1.get(getShaping.getOutTimerangeIdArray1()[i]));
				setButtons1(true);

			}

			// Limits arrive as a matrix of borders by time ranges; cell [i][t] becomes row i's
			// value in column t. trMap is filled with the columns above, so it is in server order,
			// and saveInfo later sends the same order back.
			for (int i = 0; i < getShaping.getInBordersCount(); i++) {
				// "border" holds the text form from BytesTextField for display, while
				// "border_long" keeps the raw value used for ordering, duplicate checks and
				// saving.
				Map data = new HashMap();
				data.put("border", BytesTextField.getString(getShaping.getInBorderArray1()[i]));
				data.put("border_long", getShaping.getInBorderArray1()[i]);
				for (int t = 0; t < getShaping.getInTimerangesCount(); t++) {
					int qwe = getShaping.getInTimerangeIdArray1()[t];
					String col_name = tr.get(getShaping.getInTimerangeIdArray1()[t]) + " (" + getShaping.getInTimerangeIdArray1()[t] + ")";
					// This key was already added with its column above; putting it again into the
					// LinkedHashMap keeps its position, so the column order is unchanged.
					trMap.put(qwe, tr.get(getShaping.getInTimerangeIdArray1()[t]));
					data.put(col_name, getShaping.getInLimitsArray2()[i][t]);
				}
				shapingTablePanel.getTableModel().addRow(data);
				setButtons(true);
			}

			// Outgoing borders are filled the same way, using the outgoing limits and tr1 for
			// column names.
			for (int i = 0; i < getShaping.getOutBordersCount(); i++) {
				Map data = new HashMap();
				data.put("border", BytesTextField.getString(getShaping.getOutBorderArray1()[i]));
				data.put("border_long", getShaping.getOutBorderArray1()[i]);
				for (int t = 0; t < getShaping.getOutTimerangesCount(); t++) {
					int qwe = getShaping.getOutTimerangeIdArray1()[t];
					String col_name = tr1.get(getShaping.getOutTimerangeIdArray1()[t]) + " (" + getShaping.getOutTimerangeIdArray1()[t] + ")";
					trMap1.put(qwe, tr1.get(getShaping.getOutTimerangeIdArray1()[t]));
					data.put(col_name, getShaping.getOutLimitsArray2()[i][t]);
				}
				shapingTablePanel1.getTableModel().addRow(data);
				setButtons1(true);
			}

			// RADIUS type 1 is stored as "String"; any other type is stored as 2 "Number", so only
			// the codes 1 and 2 go back on save.
			for (int i = 0; i < getShaping.getRadCount(); i++) {
				Map data = new HashMap();
				data.put("attribute", getShaping.getRadAttr1()[i]);
				data.put("vendor", getShaping.getRadVendor1()[i]);
				data.put("value", getShaping.getRadValue1()[i]);
				if (getShaping.getRadType1()[i] == 1) {
					data.put("type", 1);
					data.put("type_str", "String");
				} else {
					data.put("type", 2);
					data.put("type_str", "Number");
				}
				radiusTablePanel.getTableModel().addRow(data);
			}

			// If the service has any links, the flags and both shaping tabs become read only,
			// while the RADIUS tab stays editable.
			UrfaIsServiceUsed isServiceUsed = new UrfaIsServiceUsed(UrfaManagerImpl.getInstance());
			isServiceUsed.setSid((Integer) item.get("id"));
			isServiceUsed.call();
			if (isServiceUsed.getLinksCount() > 0) {
				setReadOnlyForComponent(checkBoxPanel);
				setReadOnlyForComponent(inPanel);
				setReadOnlyForComponent(outPanel);
			}
		}
	}

	/**
	 * Fetches all time ranges and fills tr and tr1 with the same id-to-name pairs.
	 */
	private void loadTR() throws UrfaException {
		UrfaGetTimeRanges getTR = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
		getTR.call();
		for (int i = 0; i < getTR.getSizeTr(); i++) {
			tr.put(getTR.getRangeId1()[i], getTR.getTrName1()[i]);
			tr1.put(getTR.getRangeId1()[i], getTR.getTrName1()[i]);
		}
	}

	/**
	 * Ties the remove, edit and delete buttons to their table panels and attaches every action
	 * listener. Each incoming handler has an outgoing twin that works on the panels and maps
	 * ending in 1.
	 */
	private void registerButtons() {
		classesTablePanel.registerMultiRowButton(removeButton);
		shapingTablePanel.registerOneRowButton(removeBorderButton);
		shapingTablePanel.registerColumnButton(removeTimeRangeButton);
		classesTablePanel1.registerMultiRowButton(removeButton1);
		shapingTablePanel1.registerOneRowButton(removeBorderButton1);
		shapingTablePanel1.registerColumnButton(removeTimeRangeButton1);
		radiusTablePanel.registerOneRowButton(editButton);
		radiusTablePanel.registerMultiRowButton(deleteButton);

		// Adds the selected class unless the list is empty or a row with the same id already
		// exists. The id comparison unboxes the row's Integer, so equal ids match by value.
		addTrafficClassButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tcComboBox.getItemCount() <= 0) return;
				String tc = tcComboBox.getSelectedItem().toString();
				int id = tcMap.get(tc);
				for (Map data : classesTablePanel.getTableModel().data) {
					if ((Integer) data.get("id") == id) return;
				}
				Map data = new HashMap();
				data.put("id", id);
				data.put("name", tc.replaceAll(" \\(.*\\)", ""));
				classesTablePanel.getTableModel().addRow(data);
			}
		});
		// Outgoing twin of the incoming add-class handler, checking ids against
		// classesTablePanel1.
		addTrafficClassButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tcComboBox1.getItemCount() <= 0) return;
				String tc = tcComboBox1.getSelectedItem().toString();
				int id = tcMap1.get(tc);
				for (Map data : classesTablePanel1.getTableModel().data) {
					if ((Integer) data.get("id") == id) return;

				}
				Map data = new HashMap();
				data.put("id", id);
				data.put("name", tc.replaceAll(" \\(.*\\)", ""));
				classesTablePanel1.getTableModel().addRow(data);
			}
		});
		// Removes each selected class row; the ids are not sent until saveInfo.
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (Map data : classesTablePanel.getSelectedTableRows()) {
					classesTablePanel.getTableModel().removeRow(data);
				}
			}
		});
		removeButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (Map data : classesTablePanel1.getSelectedTableRows()) {
					classesTablePanel1.getTableModel().removeRow(data);
				}
			}
		});
		// Asks for a border and inserts a new row that has 0 in every current time-range column,
		// keeping the rows in ascending border_long order. The rows are copied into qwe with the
		// new row placed before the first larger border, then the table is rebuilt from qwe. With
		// existing 10 and 30, a new 20 gives 10, 20, 30, and a new 40 is appended. An existing
		// equal border ends the handler with the table unchanged.
		addBorderButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean b = false;
				Vector<Map> qwe = new Vector<Map>();
				DialogModel dialog = new BorderDialog(null);
				dialog.setVisible(true);
				if (dialog.isOkPressed()) {
					Map newData = new HashMap();
					newData.put("border", dialog.getItem().get("border"));
					newData.put("border_long", dialog.getItem().get("border_long"));
					for (int i : trMap.keySet()) {
						newData.put(trMap.get(i) + " (" + i + ")", 0);
					}
					for (Map map : shapingTablePanel.getTableModel().data) {
						if (map.get("border_long").equals(dialog.getItem().get("border_long"))) return;
						if (!b) {
							// b records that the new row is already placed, so it goes in only
							// once, ahead of the first larger border.
							if ((Long) map.get("border_long") > (Long) newData.get("border_long")) {
								b = true;
								qwe.add(newData);
							}
						}
						qwe.add(map);
					}
					// No larger border was found, including when the table was empty, so the new
					// row goes last.
					if (!b) qwe.add(newData);
					shapingTablePanel.getTableModel().removeAllRows();
					for (Map map : qwe) {
						shapingTablePanel.getTableModel().addRow(map);
					}
				}

			}
		});
		// Outgoing twin of the add-border handler, using trMap1 and shapingTablePanel1.
		addBorderButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean b = false;
				Vector<Map> qwe = new Vector<Map>();
				DialogModel dialog = new BorderDialog(null);
				dialog.setVisible(true);
				if (dialog.isOkPressed()) {
					Map newData = new HashMap();
					newData.put("border", dialog.getItem().get("border"));
					newData.put("border_long", dialog.getItem().get("border_long"));
					for (int i : trMap1.keySet()) {
						newData.put(trMap1.get(i) + " (" + i + ")", 0);
					}
					for (Map map : shapingTablePanel1.getTableModel().data) {
						if (map.get("border_long").equals(dialog.getItem().get("border_long"))) return;
						if (!b) {
							if ((Long) map.get("border_long") > (Long) newData.get("border_long")) {
								b = true;
								qwe.add(newData);
							}
						}
						qwe.add(map);
					}
					if (!b) qwe.add(newData);

					shapingTablePanel1.getTableModel().removeAllRows();
					for (Map map : qwe) {
						shapingTablePanel1.getTableModel().addRow(map);
					}
				}

			}
		});
		// Adds one column per chosen time range that is not already shown, then gives every
		// existing row a 0 in any column it lacks. Without those zeros, saveInfo and checkInfo
		// would unbox a missing cell. Add border stays enabled while at least one range is shown.
		addTimeRangeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainTimeRangesTab());
				dialog.setMultiRowSelection(true);
				dialog.setVisible(true);
				if (dialog.isOkPressed()) {
					MapTableModel model = shapingTablePanel.getTableModel();
					for (Map map : dialog.getResult()) {
						if(!trMap.containsKey(map.get("id"))) {
							trMap.put((Integer) map.get("id"), (String) map.get("name"));
							model.addColumn(map.get("name") + " (" + map.get("id") + ")", map.get("name") + " (" + map.get("id") + ")", true, true);
							shapingTablePanel.setCellEditor(map.get("name")+ " (" + map.get("id")+")", new IntegerCellEditor());
						}
					}
					for(Map map:shapingTablePanel.getTableModel().data){
						for(int i:trMap.keySet()){
							if(map.get(trMap.get(i)+ " (" + i + ")")==null) {
								map.put(trMap.get(i) + " (" + i + ")", 0);
							}
						}
					}
				}
				setButtons(trMap.size() > 0);
			}
		});
		// Outgoing twin of the add-time-range handler, using trMap1.
		addTimeRangeButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainTimeRangesTab());
				dialog.setMultiRowSelection(true);
				dialog.setVisible(true);
				if (dialog.isOkPressed()) {
					MapTableModel model = shapingTablePanel1.getTableModel();
					for (Map map : dialog.getResult()) {
						if(!trMap1.containsKey(map.get("id"))) {
							trMap1.put((Integer) map.get("id"), (String) map.get("name"));
							model.addColumn(map.get("name") + " (" + map.get("id") + ")", map.get("name") + " (" + map.get("id") + ")", true, true);
							shapingTablePanel1.setCellEditor(map.get("name")+ " (" + map.get("id")+")", new IntegerCellEditor());
						}
					}
					for(Map map:shapingTablePanel1.getTableModel().data){
						for(int i:trMap1.keySet()){
							if(map.get(trMap1.get(i)+ " (" + i + ")")==null) {
								map.put(trMap1.get(i) + " (" + i + ")", 0);
							}
						}
					}
				}
				setButtons1(trMap1.size() > 0);

			}
		});
		// Removes each selected border row together with all of its limits.
		removeBorderButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (Map data : shapingTablePanel.getSelectedTableRows()) {
					shapingTablePanel.getTableModel().removeRow(data);
				}
			}
		});
		removeBorderButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (Map data : shapingTablePanel1.getSelectedTableRows()) {
					shapingTablePanel1.getTableModel().removeRow(data);
				}
			}
		});
		// Removes the time range in the first selected column; column 0 is the border column and
		// is never removed. For a column named "Night (5)", id 5 is dropped from trMap, so
		// saveInfo no longer sends it.
		removeTimeRangeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedColumn = shapingTablePanel.getTable().getSelectedColumns()[0];
				if(selectedColumn!=0){
					// the time range id is the number in the last parentheses of the column name
					int trId = Integer.parseInt(shapingTablePanel.getTable().getColumnName(selectedColumn).substring(shapingTablePanel.getTable().getColumnName(selectedColumn).lastIndexOf('(') + 1, shapingTablePanel.getTable().getColumnName(selectedColumn).lastIndexOf(')')));
					trMap.remove(trId);
					shapingTablePanel.getTableModel().removeColumn(shapingTablePanel.getTable().getColumnName(selectedColumn));
				}
				// When one range or none remains, the remove button is disabled, and with none
				// left Add border is disabled as well.
				setButtons(trMap.size()>0);
				if(trMap.size()<=1){
					removeTimeRangeButton.setEnabled(false);
				}
			}
		});
		// Outgoing twin of the remove-time-range handler, using trMap1.
		removeTimeRangeButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedColumn = shapingTablePanel1.getTable().getSelectedColumns()[0];
				if(selectedColumn!=0){
					int trId = Integer.parseInt(shapingTablePanel1.getTable().getColumnName(selectedColumn).substring(shapingTablePanel1.getTable().getColumnName(selectedColumn).lastIndexOf('(') + 1, shapingTablePanel1.getTable().getColumnName(selectedColumn).lastIndexOf(')')));
					trMap1.remove(trId);
					shapingTablePanel1.getTableModel().removeColumn(shapingTablePanel1.getTable().getColumnName(selectedColumn));
				}
				setButtons1(trMap1.size()>0);
				if(trMap1.size()<=1){
					removeTimeRangeButton1.setEnabled(false);
				}
			}
		});
		// Opens an empty RADIUS editor and, on OK, appends the item it returns as a new row.
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RadiusDialog dialog = new RadiusDialog(null);
				dialog.load();
				if (dialog.isOkPressed()) {
					radiusTablePanel.getTableModel().addRow(dialog.getItem());
				}

			}
		});
		// Shares editRadius with the RADIUS table's double-click listener.
		editButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editRadius();
			}
		});
		// Deletes every selected RADIUS row.
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (Map map : radiusTablePanel.getSelectedTableRows()) {
					radiusTablePanel.getTableModel().removeRow(map);
				}
			}
		});
	}

	/**
	 * Edits the first selected RADIUS row. On OK the old row is removed and the edited item
	 * appended, so the edited row moves to the end of the table.
	 */
	private void editRadius() {
		Map data = radiusTablePanel.getSelectedTableRows()[0];
		RadiusDialog dialog = new RadiusDialog(data);
		dialog.load();
		if (dialog.isOkPressed()) {
			radiusTablePanel.getTableModel().removeRow(data);
			radiusTablePanel.getTableModel().addRow(dialog.getItem());
		}
	}

	/**
	 * Only Add border depends on whether incoming time-range columns exist.
	 */
	private void setButtons(boolean b) {
		addBorderButton.setEnabled(b);
	}

	private void setButtons1(boolean b) {
		addBorderButton1.setEnabled(b);
	}

	/**
	 * Rebuilds the incoming class choices from the server as "name (id)" keys. A failing call is
	 * swallowed, which leaves the list empty, and an empty list disables Add TClass.
	 */
	private void loadTC() {
		tcComboBox.removeAllItems();
		tcMap.clear();
		try {
			UrfaGetTclasses getTclasses = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
			getTclasses.call();
			for (int i = 0; i < getTclasses.getTclassListSize(); i++) {
				tcMap.put(getTclasses.getTclassName1()[i] + " (" + getTclasses.getTclassId1()[i] + ")", getTclasses.getTclassId1()[i]);
			}
			for (String tc : tcMap.keySet()) {
				tcComboBox.addItem(tc);
			}
		} catch (UrfaException ignored) {
		}
		if (tcMap.size() == 0) addTrafficClassButton.setEnabled(false);
	}

	/**
	 * Same as loadTC, for the outgoing combo box and tcMap1.
	 */
	private void loadTC1() {
		tcComboBox1.removeAllItems();
		tcMap1.clear();
		try {
			UrfaGetTclasses getTclasses = new UrfaGetTclasses(UrfaManagerImpl.getInstance());
			getTclasses.call();
			for (int i = 0; i < getTclasses.getTclassListSize(); i++) {
				tcMap1.put(getTclasses.getTclassName1()[i] + " (" + getTclasses.getTclassId1()[i] + ")", getTclasses.getTclassId1()[i]);
			}
			for (String tc : tcMap1.keySet()) {
				tcComboBox1.addItem(tc);
			}
		} catch (UrfaException ignored) {
		}
		if (tcMap1.size() == 0) addTrafficClassButton1.setEnabled(false);
	}

	/**
	 * Lists only services whose type code is 3, whose id is not in the item's "shaped" set and
	 * whose status is not 1, each keyed "name (id)". It needs the "shaped" set that marks add
	 * mode.
	 */
	private void loadServices() throws UrfaException {
		serviceComboBox.removeAllItems();
		servicesMap.clear();
		Set<Integer> shaped = (Set<Integer>)item.get("shaped");
		UrfaGetServicesList getServices = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
		getServices.setWhichService((byte) 1);
		getServices.call();
		for (int i = 0; i < getServices.getServicesCount(); i++) {
			if ((getServices.getServiceTypeArray1()[i] == 3) && (!shaped.contains(getServices.getServiceIdArray1()[i])) && (getServices.getServiceStatusArray1()[i]!=1)) {
				servicesMap.put(getServices.getServiceNameArray1()[i] + " (" + getServices.getServiceIdArray1()[i] + ")", getServices.getServiceIdArray1()[i]);
			}
		}
		for (String service : servicesMap.keySet()) {
			serviceComboBox.addItem(service);
		}

	}

	/**
	 * Builds one add call or one edit call from the dialog state and sends it. Both share the
	 * UrfaAddShapingInt2 setters, so only the choice of service id differs between modes.
	 */
	@Override
	protected void saveInfo() throws UrfaException {
		UrfaAddShapingInt2 urfa;
		if (isAddMode()) {
			urfa = new UrfaAddShaping(UrfaManagerImpl.getInstance());
			urfa.setServiceId(servicesMap.get(serviceComboBox.getSelectedItem().toString()));
		} else {
			urfa = new UrfaEditShaping(UrfaManagerImpl.getInstance());
			urfa.setServiceId(((Integer) item.get("id")));
		}
		// Flags sum the checkboxes: VPN IP adds 1 and non-VPN adds 2, so both checked gives 3, as
		// decoded in loadInfo.
		int flags = 0;
		if (applyToVPNIPCheckBox.isSelected()) flags += 1;
		if (applyToNonVPNCheckBox.isSelected()) flags += 2;
		urfa.setFlags(flags);
		// Class ids and borders are sent in table row order, which for borders is ascending when
		// rows come from the add-border handler.
		urfa.setInTclassCount(classesTablePanel.getTableModel().getRowCount());
		urfa.setInTclassIdArray1(ArrayFromVector.getIntArrayFromData(classesTablePanel.getTableModel().data, "id"));
		urfa.setOutTclassCount(classesTablePanel1.getTableModel().getRowCount());
		urfa.setOutTclassIdArray1(ArrayFromVector.getIntArrayFromData(classesTablePanel1.getTableModel().data, "id"));
		urfa.setInBordersCount(shapingTablePanel.getTableModel().getRowCount());
		urfa.setInBorderArray1(ArrayFromVector.getLongArrayFromData(shapingTablePanel.getTableModel().data, "border_long"));
		urfa.setOutBordersCount(shapingTablePanel1.getTableModel().getRowCount());
		urfa.setOutBorderArray1(ArrayFromVector.getLongArrayFromData(shapingTablePanel1.getTableModel().data, "border_long"));

		// trs lists the incoming time-range ids in trMap order, and map[i][j] is row i's limit in
		// the column of trs[j]. With trMap {5: "Night", 2: "Day"} and a row holding Night 64 and
		// Day 128, trs is [5, 2] and that row is [64, 128].
		int[] trs = new int[trMap.keySet().size()];
		int[][] map = new int[shapingTablePanel.getTableModel().getRowCount()][];
		for (int i = 0; i < trMap.size(); i++) {
			trs[i] = (Integer)trMap.keySet().toArray()[i];
		}
		// Each cell is cast to Integer and unboxed; the add-time-range and add-border handlers
		// give every row a value in every column, so each lookup finds one.
		for (int i1 = 0; i1 < shapingTablePanel.getTableModel().getRowCount(); i1++) {
			map[i1] = new int[trMap.keySet().size()];
			for (int j1 = 0; j1 < trMap.size(); j1++) {
				int qwe = (Integer)shapingTablePanel.getTableModel().data.get(i1).get(trMap.get(trs[j1]) + " (" + trs[j1] + ")");
				map[i1][j1] = qwe;
			}
		}
		urfa.setInTimerangesCount(trMap.keySet().size());
		urfa.setInTimerangeIdArray1(trs);
		urfa.setInLimitsArray2(map);

		// Same matrix building for the outgoing table, keyed by trMap1.
		int[] trs1 = new int[trMap1.keySet().size()];
		int[][] map1 = new int[shapingTablePanel1.getTableModel().getRowCount()][];
		for (int i = 0; i < trMap1.size(); i++) {
			trs1[i] = (Integer)trMap1.keySet().toArray()[i];
		}
		for (int i1 = 0; i1 < shapingTablePanel1.getTableModel().getRowCount(); i1++) {
			map1[i1] = new int[trMap1.keySet().size()];
			for (int j1 = 0; j1 < trMap1.size(); j1++) {
				int qwe = (Integer)shapingTablePanel1.getTableModel().data.get(i1).get(trMap1.get(trs1[j1]) + " (" + trs1[j1] + ")");
				map1[i1][j1] = qwe;
			}
		}
		urfa.setOutTimerangesCount(trMap1.keySet().size());
		urfa.setOutTimerangeIdArray1(trs1);
		urfa.setOutLimitsArray2(map1);
		// RADIUS arrays are built by key from the same row order, so index i of each array
		// describes the same row.
		urfa.setRadCount(radiusTablePanel.getTableModel().getRowCount());
		urfa.setRadAttr1(ArrayFromVector.getIntArrayFromData(radiusTablePanel.getTableModel().data, "attribute"));
		urfa.setRadType1(ArrayFromVector.getIntArrayFromData(radiusTablePanel.getTableModel().data, "type"));
		urfa.setRadValue1(ArrayFromVector.getStringArrayFromData(radiusTablePanel.getTableModel().data, "value"));
		urfa.setRadVendor1(ArrayFromVector.getIntArrayFromData(radiusTablePanel.getTableModel().data, "vendor"));
		urfa.call();
	}

	/**
	 * Rejects incomplete or non-positive shaping before saving, throwing IllegalArgumentException
	 * on the first problem.
	 */
	@Override
	protected void checkInfo() throws IllegalArgumentException {
		if (settingListeners) return;
		// A direction is checked when its limits table has rows or the other one is empty. With
		// both tables empty both directions are checked, and when only one has rows only that
		// direction is.
		if ((shapingTablePanel1.getTable().getRowCount() != 0) || (shapingTablePanel.getTable().getRowCount() == 0)) {
			checkTablePanel(shapingTablePanel1, "Dynamic shaping");
			checkTablePanel(classesTablePanel1, "Traffic classes");
		}
		if ((shapingTablePanel.getTable().getRowCount() != 0) || (shapingTablePanel1.getTable().getRowCount() == 0)) {
			checkTablePanel(shapingTablePanel, "Dynamic shaping");
			checkTablePanel(classesTablePanel, "Traffic classes");
		}
		// Every limit must be above 0, so a new border whose zeros were left untouched fails here.
		for(Map map : shapingTablePanel.getTableModel().data){
			for(int trid : trMap.keySet()){
				int limit = (Integer)map.get(trMap.get(trid) + " (" + trid + ")");

				if(limit <=0){
					log.log(1, resource.getString("Values must be greater than 0"));
					throw new IllegalArgumentException("Values must be greater than 0");
				}
			}
		}

		// Same limit check for the outgoing table, keyed by trMap1.
		for(Map map : shapingTablePanel1.getTableModel().data){
			for(int trid : trMap1.keySet()){
				int limit = (Integer)map.get(trMap1.get(trid) + " (" + trid + ")");

				if(limit <=0){
					log.log(1, "Values must be greater then 0");
					throw new IllegalArgumentException("Values must be greater then 0");
				}
			}
		}
	}

	/**
	 * Creates the table panels before the layout code, which adds them to containers and needs
	 * them non-null.
	 */
	private void createUIComponents() {
		createShapingTable();
		createTCTable();
		createRadiusTable();
	}

	/**
	 * RADIUS table, not editable in place; rows change only through the dialog buttons. "type" is
	 * kept in each row map without being shown, because saveInfo sends it.
	 */
	private void createRadiusTable() {
		radiusTablePanel = new TablePanelImpl(this.getClass().getName() + "_radius", true);
		MapTableModel tableModel = radiusTablePanel.getTableModel();
		tableModel.addColumn("vendor", "Vendor", true, false);
		tableModel.addColumn("attribute", "Attribute", true, false);
		tableModel.addColumn("value", "Value", true, false);
		tableModel.addColumn("type_str", "Type", true, false);
		radiusTablePanel.setEditable(false);
		radiusTablePanel.setAppendable(false);
		radiusTablePanel.applyTableSettings();
		// Only the double-click has an effect, opening the edit dialog for the selected row.
		radiusTablePanel.setTablePanelListener(new TablePanelListener() {
			@Override
			public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] maps) {
				return new JMenuItem[0];
			}

			@Override
			public void performTableRowDoubleClicked(Map<String, Object> stringObjectMap) {
				editRadius();
			}

			@Override
			public void performColumnVisibilityChanged(String s, boolean b) {

			}

			@Override
			public void performSelectionChanged(Map<String, Object>[] maps) {

			}

			@Override
			public void performRowModified(Map<String, Object> stringObjectMap) {

			}
		});
	}

	/**
	 * Two identical read-only class tables, one per direction, each given its own panel name.
	 */
	private void createTCTable() {
		classesTablePanel = new TablePanelImpl(this.getClass().getName() + "_classes", true);
		MapTableModel tableModel = classesTablePanel.getTableModel();
		tableModel.addColumn("id", "ID", true, false);
		tableModel.addColumn("name", "Name", true, false);
		classesTablePanel.setEditable(false);
		classesTablePanel.setAppendable(false);
		classesTablePanel.applyTableSettings();

		classesTablePanel1 = new TablePanelImpl(this.getClass().getName() + "_classes1", true);
		tableModel = classesTablePanel1.getTableModel();
		tableModel.addColumn("id", "ID", true, false);
		tableModel.addColumn("name", "Name", true, false);
		classesTablePanel1.setEditable(false);
		classesTablePanel1.setAppendable(false);
		classesTablePanel1.applyTableSettings();

	}

	/**
	 * Both limit tables start with only the border column and are editable so limits can be typed;
	 * time-range columns are added at load time or through the add-time-range buttons.
	 */
	private void createShapingTable() {
		shapingTablePanel = new TablePanelImpl(this.getClass().getName() + "_shaping", true);
		MapTableModel tableModel = shapingTablePanel.getTableModel();
		tableModel.addColumn("border", "Border", true, false);
		shapingTablePanel.setEditable(true);
		shapingTablePanel.setAppendable(false);

		shapingTablePanel1 = new TablePanelImpl(this.getClass().getName() + "_shaping1", true);
		tableModel = shapingTablePanel1.getTableModel();
		tableModel.addColumn("border", "Border", true, false);
		shapingTablePanel1.setEditable(true);
		shapingTablePanel1.setAppendable(false);

	}

	/**
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		// Table panels must exist first because the layout below places them.
		createUIComponents();
		panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setMinimumSize(new Dimension(500, 500));
		panel.setPreferredSize(new Dimension(500, 500));
		panel.setRequestFocusEnabled(false);
		// The tabbed pane sits in grid row 3 below checkBoxPanel and takes all spare space; it
		// holds the incoming, outgoing and RADIUS tabs.
		tabbedPane1 = new JTabbedPane();
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel.add(tabbedPane1, gbc);
		// Incoming tab: the limits table with its buttons in the center and the traffic-class
		// table with its buttons at the bottom; the empty panels are spacers between controls.
		inPanel = new JPanel();
		inPanel.setLayout(new BorderLayout(0, 0));
		tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Incoming shaping"), inPanel);
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout(0, 0));
		inPanel.add(panel1, BorderLayout.CENTER);
		panel1.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Shaping")));
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		panel1.add(panel2, BorderLayout.NORTH);
		removeTimeRangeButton = new JButton();
		this.$$$loadButtonText$$$(removeTimeRangeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove time range"));
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(removeTimeRangeButton, gbc);
		addTimeRangeButton = new JButton();
		this.$$$loadButtonText$$$(addTimeRangeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add time range"));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(addTimeRangeButton, gbc);
		final JPanel panel3 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel3, gbc);
		final JPanel panel4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel2.add(panel4, gbc);
		final JPanel panel5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel5, gbc);
		final JPanel panel6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel6, gbc);
		final JPanel panel7 = new JPanel();
		panel7.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 6;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(panel7, gbc);
		// Add border starts disabled and is enabled only once a time-range column exists.
		addBorderButton = new JButton();
		addBorderButton.setEnabled(false);
		this.$$$loadButtonText$$$(addBorderButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add border"));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(addBorderButton, gbc);
		removeBorderButton = new JButton();
		this.$$$loadButtonText$$$(removeBorderButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove border"));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(removeBorderButton, gbc);
		final JPanel panel8 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel8, gbc);
		final JPanel panel9 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel7.add(panel9, gbc);
		panel1.add(shapingTablePanel, BorderLayout.CENTER);
		final JPanel panel10 = new JPanel();
		panel10.setLayout(new BorderLayout(0, 0));
		inPanel.add(panel10, BorderLayout.SOUTH);
		panel10.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic classes")));
		final JPanel panel11 = new JPanel();
		panel11.setLayout(new GridBagLayout());
		panel10.add(panel11, BorderLayout.NORTH);
		removeButton = new JButton();
		this.$$$loadButtonText$$$(removeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel11.add(removeButton, gbc);
		addTrafficClassButton = new JButton();
		this.$$$loadButtonText$$$(addTrafficClassButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add TClass"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel11.add(addTrafficClassButton, gbc);
		final JPanel panel12 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel11.add(panel12, gbc);
		tcComboBox = new JComboBox<String>();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel11.add(tcComboBox, gbc);
		final JPanel panel13 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel11.add(panel13, gbc);
		final JPanel panel14 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel11.add(panel14, gbc);
		final JPanel panel15 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel11.add(panel15, gbc);
		panel10.add(classesTablePanel, BorderLayout.CENTER);
		// Outgoing tab, the mirror of the incoming tab, with the class area at the bottom and the
		// limits area in the center.
		outPanel = new JPanel();
		outPanel.setLayout(new BorderLayout(0, 0));
		tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Outgoing shaping"), outPanel);
		final JPanel panel16 = new JPanel();
		panel16.setLayout(new BorderLayout(0, 0));
		outPanel.add(panel16, BorderLayout.SOUTH);
		panel16.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Traffic classes")));
		final JPanel panel17 = new JPanel();
		panel17.setLayout(new GridBagLayout());
		panel16.add(panel17, BorderLayout.NORTH);
		removeButton1 = new JButton();
		this.$$$loadButtonText$$$(removeButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel17.add(removeButton1, gbc);
		addTrafficClassButton1 = new JButton();
		this.$$$loadButtonText$$$(addTrafficClassButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add TClass"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel17.add(addTrafficClassButton1, gbc);
		final JPanel panel18 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel17.add(panel18, gbc);
		tcComboBox1 = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel17.add(tcComboBox1, gbc);
		final JPanel panel19 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel17.add(panel19, gbc);
		final JPanel panel20 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel17.add(panel20, gbc);
		final JPanel panel21 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel17.add(panel21, gbc);
		panel16.add(classesTablePanel1, BorderLayout.CENTER);
		final JPanel panel22 = new JPanel();
		panel22.setLayout(new BorderLayout(0, 0));
		outPanel.add(panel22, BorderLayout.CENTER);
		panel22.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Shaping")));
		final JPanel panel23 = new JPanel();
		panel23.setLayout(new GridBagLayout());
		panel22.add(panel23, BorderLayout.NORTH);
		removeTimeRangeButton1 = new JButton();
		this.$$$loadButtonText$$$(removeTimeRangeButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove time range"));
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel23.add(removeTimeRangeButton1, gbc);
		addTimeRangeButton1 = new JButton();
		this.$$$loadButtonText$$$(addTimeRangeButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add time range"));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel23.add(addTimeRangeButton1, gbc);
		final JPanel panel24 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel23.add(panel24, gbc);
		final JPanel panel25 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel23.add(panel25, gbc);
		final JPanel panel26 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel23.add(panel26, gbc);
		final JPanel panel27 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel23.add(panel27, gbc);
		final JPanel panel28 = new JPanel();
		panel28.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 6;
		gbc.fill = GridBagConstraints.BOTH;
		panel23.add(panel28, gbc);
		addBorderButton1 = new JButton();
		addBorderButton1.setEnabled(false);
		this.$$$loadButtonText$$$(addBorderButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add border"));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel28.add(addBorderButton1, gbc);
		removeBorderButton1 = new JButton();
		this.$$$loadButtonText$$$(removeBorderButton1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove border"));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel28.add(removeBorderButton1, gbc);
		final JPanel panel29 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel28.add(panel29, gbc);
		final JPanel panel30 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel28.add(panel30, gbc);
		panel22.add(shapingTablePanel1, BorderLayout.CENTER);
		final JPanel panel31 = new JPanel();
		panel31.setLayout(new BorderLayout(0, 0));
		// RADIUS tab with Add, Edit and Delete across the top and the table below.
		tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("RADIUS parameters"), panel31);
		final JPanel panel32 = new JPanel();
		panel32.setLayout(new GridBagLayout());
		panel31.add(panel32, BorderLayout.NORTH);
		deleteButton = new JButton();
		this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel32.add(deleteButton, gbc);
		addButton = new JButton();
		this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel32.add(addButton, gbc);
		editButton = new JButton();
		this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel32.add(editButton, gbc);
		final JPanel panel33 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel32.add(panel33, gbc);
		final JPanel panel34 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel32.add(panel34, gbc);
		final JPanel panel35 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel32.add(panel35, gbc);
		final JPanel panel36 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel32.add(panel36, gbc);
		final JPanel panel37 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel32.add(panel37, gbc);
		final JPanel panel38 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 7;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel32.add(panel38, gbc);
		final JPanel panel39 = new JPanel();
		panel39.setLayout(new BorderLayout(0, 0));
		panel31.add(panel39, BorderLayout.CENTER);
		panel39.add(radiusTablePanel, BorderLayout.CENTER);
		// Top area: service selector in row 0 and the two flag checkboxes in rows 2 and 4, with
		// spacer panels between.
		checkBoxPanel = new JPanel();
		checkBoxPanel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 4;
		gbc.fill = GridBagConstraints.BOTH;
		panel.add(checkBoxPanel, gbc);
		final JLabel label1 = new JLabel();
		this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		checkBoxPanel.add(label1, gbc);
		serviceComboBox = new JComboBox<String>();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		checkBoxPanel.add(serviceComboBox, gbc);
		applyToVPNIPCheckBox = new JCheckBox();
		applyToVPNIPCheckBox.setSelected(false);
		this.$$$loadButtonText$$$(applyToVPNIPCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Apply to VPN IP"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 4;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		checkBoxPanel.add(applyToVPNIPCheckBox, gbc);
		applyToNonVPNCheckBox = new JCheckBox();
		applyToNonVPNCheckBox.setSelected(false);
		this.$$$loadButtonText$$$(applyToNonVPNCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Apply to non-VPN IP"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 4;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		checkBoxPanel.add(applyToNonVPNCheckBox, gbc);
		final JPanel panel40 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		checkBoxPanel.add(panel40, gbc);
		final JPanel panel41 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		checkBoxPanel.add(panel41, gbc);
		final JPanel panel42 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		checkBoxPanel.add(panel42, gbc);
		final JPanel panel43 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		checkBoxPanel.add(panel43, gbc);
		final JPanel panel44 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		checkBoxPanel.add(panel44, gbc);
		// Links the label to the combo box so the label's mnemonic, if any, moves focus there.
		label1.setLabelFor(serviceComboBox);
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		// A single '&' marks the next character as mnemonic and is dropped; "&&" yields a literal
		// '&', and a trailing '&' is discarded. Only the first marker counts. "Add &border" shows
		// "Add border" with mnemonic 'b' at index 4, the length of "Add ".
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
		// Same '&' parsing as for labels, applied to buttons and checkboxes; setMnemonic gives the
		// button a keyboard shortcut, while a label's mnemonic only moves focus.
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
		// Returns the same root panel that getForm returns.
		return panel;
	}

}
