/*
 * Edits one prepaid amount in a dialog whose form, load, check and save steps are supplied to
 * DialogModel. loadInfo asks the core how many bytes make a megabyte and fills the fields from the
 * row. checkInfo vets the typed amount. saveInfo sends that amount, scaled to bytes, together with
 * the row's service link and traffic class ids. saveInfo depends on bytesInMbyte set by loadInfo,
 * and loadInfo writes fields that getForm creates.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPrepaidUnits;
import biz.evtaro.control.transport.urfa.functions.UrfaPutPrepaidUnits;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Sets the prepaid traffic of one traffic class on a service link. The row comes from the prepaid
 * units table ("slink_id", "traffic_class", "traffic_class_name" and "prepaid" in megabytes); the
 * amount typed in is in megabytes too and is sent to the core in bytes.
 */
public class AddprepaidUnitsDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField trafficClassTextField;
    private JTextField prepaidTextField;
    /**
     * Bytes in a megabyte as the core counts them, read again when the dialog loads.
     */
    private long bytesInMbyte;

    public AddprepaidUnitsDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        trafficClassTextField = new JTextField(20);
        // The traffic class comes from the row and cannot be changed here; only the amount is
        // edited.
        trafficClassTextField.setEditable(false);
        addRow(0, "Traffic class", trafficClassTextField);
        prepaidTextField = new JTextField(20);
        addRow(1, "Prepaid, MB", prepaidTextField);
        return mainPanel;
    }

    /**
     * Puts a translated label, right-aligned, in column 0 and the field in column 1 of the given
     * grid row; only the field column takes extra width.
     */
    private void addRow(int row, String labelKey, JComponent field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(new JLabel(resource.getString(labelKey)), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(field, gbc);
    }

    @Override
    public String getItemName() {
        return "Prepaid";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        UrfaGetPrepaidUnits units = new UrfaGetPrepaidUnits(UrfaManagerImpl.getInstance());
        // The row's ids must be Integer values, or the casts here and in saveInfo throw
        // ClassCastException.
        units.setSlinkId((Integer) item.get("slink_id"));
        units.call();
        bytesInMbyte = units.getBytesInMbyte();
        trafficClassTextField.setText(String.valueOf(item.get("traffic_class_name")));
        // String.valueOf shows a missing value as the text "null".
        prepaidTextField.setText(String.valueOf(item.get("prepaid")));
    }

    @Override
    protected void saveInfo() throws UrfaException {
        UrfaPutPrepaidUnits put = new UrfaPutPrepaidUnits(UrfaManagerImpl.getInstance());
        put.setSlinkId((Integer) item.get("slink_id"));
        put.setTclassId((Integer) item.get("traffic_class"));
        // The typed megabytes are multiplied by bytesInMbyte: typing 5 with 1048576 bytes per
        // megabyte sends 5242880. parseLong does not trim, so surrounding spaces make it throw
        // NumberFormatException.
        put.setPrepaidUnits(Long.parseLong(prepaidTextField.getText()) * bytesInMbyte);
        put.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkLong(prepaidTextField, "Prepaid");
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
