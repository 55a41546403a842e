/*
 * Lets the user choose between importing users or telephony zones and directions, pick a file, and
 * then runs the matching XmlImporter method on the path. getForm builds a combo, a path field and
 * a browse button. checkInfo checks only the path field, and saveInfo reads the combo index and
 * the path text.
 */
package biz.evtaro.utmutils.control.importing;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog of the main window's import item: the user picks what to import and an XML file, and OK
 * hands the file to XmlImporter.
 */
public class ImportDialog extends DialogModel {
    private JComboBox kindComboBox;
    private JTextField fileTextField;

    /**
     * The settings map goes to DialogModel; this class reads nothing from it.
     */
    public ImportDialog(Map<String, Object> settings) {
        super(settings);
    }

    @Override
    public Component getForm() {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.WEST;

        gbc.gridx = 0;
        gbc.gridy = 0;
        panel.add(new JLabel(resource.getString("Import")), gbc);
        // The entry order is the contract with saveInfo: index 0 means users and any other index
        // means telephony; the combo starts on the first entry.
        kindComboBox = new JComboBox(new String[] {resource.getString("Users"), resource.getString("Telephony zones and directions")});
        gbc.gridx = 1;
        // The combo spans columns 1 and 2, over both the path field and the browse button.
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(kindComboBox, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        // The constraints object is reused, so the gridwidth and fill set for the combo are reset
        // here; GridBagLayout copies the constraints on each add, so earlier components keep their
        // own.
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        panel.add(new JLabel(resource.getString("File")), gbc);
        fileTextField = new JTextField(30);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(fileTextField, gbc);
        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                // Cancelling the chooser leaves whatever path was already typed.
                if (chooser.showOpenDialog(ImportDialog.this) == JFileChooser.APPROVE_OPTION) {
                    fileTextField.setText(chooser.getSelectedFile().getPath());
                }
            }
        });
        gbc.gridx = 2;
        // Weight goes back to 0 so only the path field grows with the dialog.
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        panel.add(browseButton, gbc);
        return panel;
    }

    @Override
    public String getItemName() {
        return "Import";
    }

    @Override
    protected void loadInfo() throws UrfaException {
    }

    /**
     * Imports the file; the importer reports its own errors.
     */
    @Override
    protected void saveInfo() throws UrfaException, IllegalArgumentException {
        XmlImporter importer = new XmlImporter();
        if (kindComboBox.getSelectedIndex() == 0) {
            // The path is passed exactly as typed, without trimming.
            importer.importUsers(fileTextField.getText());
        } else {
            importer.importTelZonesDirs(fileTextField.getText());
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkName(fileTextField, "File");
    }
}
