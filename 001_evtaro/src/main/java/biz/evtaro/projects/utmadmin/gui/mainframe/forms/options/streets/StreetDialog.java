/*
 * Shows a street's fields and sends them to the core. getForm builds the grid. loadInfo either
 * reads the street again from the core by the row's id and fills the fields, or hides the ID row
 * for a new street. checkInfo requires a street name, and saveInfo sends the four texts through
 * one add call, setting the id only when editing.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.streets;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddStreet;
import biz.evtaro.control.transport.urfa.functions.UrfaGetStreet;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog for a street: country, region, city and street name. Edit mode reads the
 * street with UrfaGetStreet; both modes save through UrfaAddStreet, which adds when the id is 0.
 */
public class StreetDialog extends DialogModel {
    private JPanel mainPanel;
    private JLabel IDLabel;
    private JTextField IDTextField;
    private JTextField countryTextField;
    private JTextField regionTextField;
    private JTextField cityTextField;
    private JTextField streetTextField;

    public StreetDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // The fields exist only after this runs, so loadInfo and saveInfo depend on the form being
        // built first.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Street";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        if (!isAddMode()) {
            // Only the id is taken from the row; every value shown is read again from the core
            // rather than copied from the table.
            UrfaGetStreet function = new UrfaGetStreet(UrfaManagerImpl.getInstance());
            function.setStreetId((Integer) item.get("id"));
            function.call();
            IDTextField.setText("" + function.getStreetId());
            countryTextField.setText(function.getCountry());
            regionTextField.setText(function.getRegion());
            cityTextField.setText(function.getCity());
            streetTextField.setText(function.getStreet());
        } else {
            // A new street has no id yet, so the ID label and field are hidden rather than left
            // empty.
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }
    }

    /**
     * The street call also carries a number, which a street has none of; it goes out empty.
     */
    @Override
    protected void saveInfo() throws UrfaException {
        UrfaAddStreet function = new UrfaAddStreet(UrfaManagerImpl.getInstance());
        if (!isAddMode()) {
            // In add mode the id is left unset, which the class comment ties to adding.
            function.setStreetId((Integer) item.get("id"));
        }
        function.setCountry(countryTextField.getText());
        function.setRegion(regionTextField.getText());
        function.setCity(cityTextField.getText());
        function.setStreet(streetTextField.getText());
        function.setNumber("");
        function.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Only the street name is required; country, region and city may be empty.
        checkName(streetTextField, "Street");
    }

    /**
     * Labels in column 0, fields in column 1; rows 0 to 4 for ID, country, region, city and
     * street.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // Fixed preferred size of 300 by 150 pixels for the five rows.
        mainPanel.setPreferredSize(new Dimension(300, 150));
        IDLabel = new JLabel(resource.getString("ID"));
        IDTextField = new JTextField();
        // The ID is only displayed; saveInfo takes the id from the row, not from this field.
        IDTextField.setEditable(false);
        addRow(0, IDLabel, IDTextField);
        countryTextField = new JTextField();
        addRow(1, new JLabel(resource.getString("Country")), countryTextField);
        regionTextField = new JTextField();
        addRow(2, new JLabel(resource.getString("Region")), regionTextField);
        cityTextField = new JTextField();
        addRow(3, new JLabel(resource.getString("City")), cityTextField);
        streetTextField = new JTextField();
        addRow(4, new JLabel(resource.getString("Street")), streetTextField);
    }

    private void addRow(int row, JLabel label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        // weighty 1 in both columns spreads the five rows evenly over the height.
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
        // Links the label to its field for mnemonics and assistive tools.
        label.setLabelFor(field);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
