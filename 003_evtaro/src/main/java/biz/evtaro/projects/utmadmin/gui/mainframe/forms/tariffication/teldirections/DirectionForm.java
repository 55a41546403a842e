/*
 * A dialog form for one telephone direction that shows its id, zones, prefix and name, and sends
 * the name and prefix to the server on save. getForm builds a new Swing panel on every call. For
 * an existing direction, loadInfo fills the panel and finds its zones by searching every telephone
 * zone for the direction's id. checkInfo requires a name and a prefix. saveInfo makes one
 * add-direction call, which carries the id only in edit mode.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDirectionNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelZones;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DirectionForm extends DialogModel {
    private JPanel form;
    private JTextField IDTextField;
    private JTextField prefixTextField;
    private JTextField zoneTextField;
    private JTextField nameTextField;

    /**
     * Only hands the item to the superclass. The fields stay null until getForm builds the panel.
     */
    public DirectionForm(Map<String, Object> item) {
        super(item);
    }

    /**
     * Builds the panel at once, so the fields exist before getForm is called.
     */
    public DirectionForm() {
        $$$setupUI$$$();
    }

    @Override
    public Component getForm() {
        // Every call replaces the form and all four text fields. loadInfo, saveInfo and checkInfo
        // work on whichever fields the latest call created.
        $$$setupUI$$$();
        return form;
    }

    @Override
    public String getItemName() {
        return "Direction";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // In add mode nothing is loaded and every field starts empty.
        if (!isAddMode()) {
            IDTextField.setText("" + (int) getItem().get("id"));
            nameTextField.setText((String) getItem().get("name"));
            // The prefix is read from the item key called_prefix.
            prefixTextField.setText((String) getItem().get("called_prefix"));
            UrfaGetTelZones getTelZones = new UrfaGetTelZones(UrfaManagerImpl.getInstance());
            getTelZones.call();


            // For each zone i, getDirsSizeArray1()[i] gives how many direction ids are held in
            // getDirsId2()[i]. Every zone whose list contains this direction's id adds its name,
            // so a direction found in zones A and B shows "A, B".
            for (int i = 0; i < getTelZones.getZonesCount(); i++) {
                for (int j = 0; j < getTelZones.getDirsSizeArray1()[i]; j++) {
                    if ((int) getItem().get("id") == getTelZones.getDirsId2()[i][j]) {
                        //Если зона заполнена
                        if (!zoneTextField.getText().isEmpty()) {
                            zoneTextField.setText(zoneTextField.getText() + ", ");
                        }
                        zoneTextField.setText(zoneTextField.getText() + getTelZones.getName1()[i]);
                    }
                }
            }


        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // One call type serves both add and edit. In edit mode the id is parsed back from the
        // read-only ID field, which loadInfo filled. In add mode setId is never called.
        UrfaAddDirectionNew addDirectionNew = new UrfaAddDirectionNew(UrfaManagerImpl.getInstance());
        if (!isAddMode()) {
            addDirectionNew.setId(Integer.parseInt(IDTextField.getText()));
        }
        addDirectionNew.setName(nameTextField.getText());
        addDirectionNew.setPrefix(prefixTextField.getText());
        addDirectionNew.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // The name is checked before the prefix, and the zone and id are not checked at all.
        checkName(nameTextField, "Name");
        checkName(prefixTextField, "Prefix");
    }

    private void createUIComponents() {
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        form = new JPanel();
        form.setLayout(new GridBagLayout());
        // Minimum and preferred size are both 250 by 100 pixels.
        form.setMinimumSize(new Dimension(250, 100));
        form.setPreferredSize(new Dimension(250, 100));
        final JLabel label1 = new JLabel();
        // Each label's text comes from the Language bundle and goes through $$$loadLabelText$$$,
        // so an '&' in the translation marks the mnemonic.
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        // Labels sit in column 0 on rows 0, 3, 6 and 9, aligned right. Their fields share those
        // rows in column 4, fill horizontally and take all extra width.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        form.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Zone"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        form.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Prefix"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        form.add(label3, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        form.add(label4, gbc);
        IDTextField = new JTextField();
        // The ID field is read-only. saveInfo parses its text in edit mode.
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        form.add(IDTextField, gbc);
        zoneTextField = new JTextField();
        // The zone field is read-only display, filled by loadInfo and never saved.
        zoneTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        form.add(zoneTextField, gbc);
        prefixTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        form.add(prefixTextField, gbc);
        nameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 9;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        form.add(nameTextField, gbc);
        // An empty panel in column 3 separates the label column from the field column.
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        form.add(spacer1, gbc);
        // setLabelFor links each label to its field, so pressing a label's mnemonic moves focus to
        // that field.
        label1.setLabelFor(IDTextField);
        label2.setLabelFor(zoneTextField);
        label3.setLabelFor(prefixTextField);
        label4.setLabelFor(nameTextField);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        // An '&' is removed and the next character is kept. For example, "&Name" gives "Name" with
        // mnemonic 'N' at index 0, "A&&B" gives "A&B", and a trailing '&' is dropped.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                // Only the first '&' pair counts as a mnemonic. Later ones just keep their
                // character.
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
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel that getForm returns, or null if the panel has not been built
        // yet.
        return form;
    }
}
