/*
 * Edits one building record and the list of IP zones linked to it. getForm builds the form and
 * wires the zone buttons. loadInfo fills the street list, then loads the building and its zones in
 * edit mode, and turns on AutoCompletionFiltering only at the end. The zones table is the working
 * list: Add and Delete change only the table, and saveInfo sends the building together with the
 * ids of the rows left in it.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddHouse;
import biz.evtaro.control.transport.urfa.functions.UrfaGetHouse;
import biz.evtaro.control.transport.urfa.functions.UrfaGetStreetsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ipzones.MainIPZonesTab;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog for a building: its address, connection date and the IP zones it is served
 * from. The street is typed or picked from the streets of the address book, the list narrowing to
 * the typed text (AutoCompletionFiltering); IP zones are picked from the IP zones tab. Edit mode
 * reads the building with UrfaGetHouse; both modes save through UrfaAddHouse, which adds when the
 * id is 0.
 */
public class HouseDialog extends DialogModel {
    /**
     * Created by $$$setupUI$$$ from getForm; loadInfo and saveInfo use them afterwards.
     */
    private JPanel mainPanel;
    private JLabel IDLabel;
    private JTextField IDTextField;
    private JDateTime connectDateTime;
    private JTextField postCodeTextField;
    private JTextField countryTextField;
    private JTextField regionTextField;
    private JTextField cityTextField;
    private JComboBox streetComboBox;
    private JTextField numberTextField;
    private JTextField buildingTextField;
    /**
     * Rows hold an Integer "id" and a "name"; saveInfo reads every row's id as the zone list.
     */
    private TablePanelImpl zonesTablePanel;
    private JButton addZoneButton;
    private JButton removeZoneButton;

    public HouseDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        $$$setupUI$$$();
        // Listeners are added after $$$setupUI$$$, which creates the buttons.
        addZoneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addZones();
            }
        });
        removeZoneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Removes each selected row from the model only; nothing is sent until saveInfo.
                for (Map<String, Object> row : zonesTablePanel.getSelectedTableRows()) {
                    zonesTablePanel.getTableModel().removeRow(row);
                }
            }
        });
        return mainPanel;
    }

    /**
     * Offers the IP zones not yet linked; the picked ones are added to the table.
     */
    private void addZones() {
        // Collects the ids already in the table, for example {3, 7}, so the picker leaves zones 3
        // and 7 out.
        Set<Integer> linked = new HashSet<Integer>();
        for (Map<String, Object> row : zonesTablePanel.getTableModel().data) {
            linked.add((Integer) row.get("id"));
        }
        // The picker reuses the IP zones tab for its rows and lets several rows be chosen.
        SelectFromTableDialogModel model = new SelectFromTableDialogModel(new MainIPZonesTab());
        model.setMultiRowSelection(true);
        model.filter(linked, "id");
        model.setVisible(true);
        // Cancel adds nothing; on OK each chosen zone becomes a row holding only its id and name,
        // the two columns of this table.
        if (model.isOkPressed()) {
            for (Map<String, Object> zone : model.getResult()) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("id", zone.get("id"));
                row.put("name", zone.get("name"));
                zonesTablePanel.getTableModel().addRow(row);
            }
        }
    }

    @Override
    public String getItemName() {
        return "Building";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        UrfaGetStreetsList streets = new UrfaGetStreetsList(UrfaManagerImpl.getInstance());
        streets.call();
        // A TreeSet sorts the names and drops duplicates, so streets Oak, Elm, Oak are listed as
        // Elm, Oak.
        Set<String> names = new TreeSet<String>();
        for (int i = 0; i < streets.getStreetsSize(); i++) {
            names.add(streets.getStreet1()[i]);
        }
        for (String name : names) {
            streetComboBox.addItem(name);
        }
        // Editable first, so that a street missing from the list can still be shown.
        streetComboBox.setEditable(true);
        if (!isAddMode()) {
            UrfaGetHouse function = new UrfaGetHouse(UrfaManagerImpl.getInstance());
            function.setHouseId((Integer) item.get("id"));
            function.call();
            IDTextField.setText("" + function.getHouseId());
            // Cast to long before multiplying by 1000, so the milliseconds do not overflow int.
            connectDateTime.setDate(new Date(((long) function.getConnectDate()) * 1000));
            postCodeTextField.setText(function.getPostCode());
            countryTextField.setText(function.getCountry());
            regionTextField.setText(function.getRegion());
            cityTextField.setText(function.getCity());
            // Works even for a street not in the list, since the combo was made editable above.
            streetComboBox.setSelectedItem(function.getStreet());
            numberTextField.setText(function.getNumber());
            buildingTextField.setText(function.getBuilding());
            // Zone ids and names come from parallel arrays read at the same index.
            for (int i = 0; i < function.getCount(); i++) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("id", function.getIpzoneId1()[i]);
                row.put("name", function.getIpzoneName1()[i]);
                zonesTablePanel.getTableModel().addRow(row);
            }
        } else {
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
            // A new building defaults to the core's current time, not the local clock.
            connectDateTime.setDate(TZ.getCoreTime());
            // An index of -1 clears the selection, so the street starts empty instead of on the
            // first name.
            streetComboBox.setSelectedIndex(-1);
        }
        // The filtering document copies the list when it is made, so it comes after the streets
        // are in.
        AutoCompletionFiltering.enable(streetComboBox);
    }

    @Override
    protected void saveInfo() throws UrfaException {
        UrfaAddHouse function = new UrfaAddHouse(UrfaManagerImpl.getInstance());
        if (!isAddMode()) {
            // Only edit mode sets the id; add mode leaves it unset.
            function.setHouseId((Integer) item.get("id"));
        }
        // Converts milliseconds back to seconds, dropping the remainder.
        function.setConnectDate((int) (connectDateTime.getDate().getTime() / 1000));
        function.setPostCode(postCodeTextField.getText());
        function.setCountry(countryTextField.getText());
        function.setRegion(regionTextField.getText());
        function.setCity(cityTextField.getText());
        function.setStreet(streetText());
        function.setNumber(numberTextField.getText());
        function.setBuilding(buildingTextField.getText());
        // The ids sent are exactly those of the table's rows, in table order; an empty table sends
        // count 0 and an empty array.
        Vector<Map<String, Object>> zones = zonesTablePanel.getTableModel().data;
        int[] zoneIds = new int[zones.size()];
        for (int i = 0; i < zoneIds.length; i++) {
            zoneIds[i] = (Integer) zones.get(i).get("id");
        }
        function.setCount(zoneIds.length);
        function.setIpzoneId1(zoneIds);
        function.call();
    }

    /**
     * The combo's editor holds what was typed, which need not be one of the listed streets.
     */
    private String streetText() {
        // Read from the editor, not from getSelectedItem, so text that was typed but not picked
        // from the list is saved too.
        Object street = streetComboBox.getEditor().getItem();
        return street == null ? "" : street.toString();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Only the building number is checked; the other fields may stay empty.
        checkName(numberTextField, "Building #");
    }

    /**
     * Labels in column 0, fields in column 1; the IP zones table with its buttons takes the last
     * row.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setPreferredSize(new Dimension(380, 420));
        IDLabel = new JLabel(resource.getString("ID"));
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        addRow(0, IDLabel, IDTextField);
        connectDateTime = new JDateTime(false);
        addRow(1, new JLabel(resource.getString("Connected on")), connectDateTime);
        postCodeTextField = new JTextField();
        addRow(2, new JLabel(resource.getString("ZIP code")), postCodeTextField);
        countryTextField = new JTextField();
        addRow(3, new JLabel(resource.getString("Country")), countryTextField);
        regionTextField = new JTextField();
        addRow(4, new JLabel(resource.getString("Province/State")), regionTextField);
        cityTextField = new JTextField();
        addRow(5, new JLabel(resource.getString("City")), cityTextField);
        streetComboBox = new JComboBox();
        addRow(6, new JLabel(resource.getString("Street")), streetComboBox);
        numberTextField = new JTextField();
        addRow(7, new JLabel(resource.getString("Building #")), numberTextField);
        buildingTextField = new JTextField();
        addRow(8, new JLabel(resource.getString("Build. #")), buildingTextField);

        // The class name plus "_zones" names this table; it is read-only and takes no rows typed
        // in.
        zonesTablePanel = new TablePanelImpl(this.getClass().getName() + "_zones", true);
        MapTableModel model = zonesTablePanel.getTableModel();
        model.addColumn("id", "ID", true, false);
        model.addColumn("name", "Name", true, false);
        zonesTablePanel.setEditable(false);
        zonesTablePanel.setAppendable(false);
        zonesTablePanel.applyTableSettings();
        addZoneButton = new JButton(resource.getString("Add"));
        removeZoneButton = new JButton(resource.getString("Delete"));
        // Only Delete is tied to the row selection; Add works with no row selected.
        zonesTablePanel.registerMultiRowButton(removeZoneButton);
        JPanel zonesPanel = new JPanel(new GridBagLayout());
        zonesPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("IP zones")));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        zonesPanel.add(zonesTablePanel, gbc);
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonsPanel.add(addZoneButton);
        buttonsPanel.add(removeZoneButton);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        zonesPanel.add(buttonsPanel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Row 9 comes below the nine field rows 0 to 8 and spans both columns.
        gbc.gridy = 9;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        // A weighty of 10 against 1 for each field row gives the zones most of the extra height:
        // of 190 spare pixels, 100 go here and 10 go to each of the nine rows.
        gbc.weighty = 10.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(zonesPanel, gbc);
    }

    private void addRow(int row, JLabel label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        label.setLabelFor(field);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
