/*
 * Builds and runs the device parameters tab of a switch editor, where the user picks a switch
 * type, enters a remote ID and chooses a port count. setTypesParameters loads the type list first;
 * setTypeId, called directly or by the type combo's listener, then sets the remote ID rules and
 * refills the port count combo from that type's allowed counts. A document listener checks the
 * remote ID on every edit and tints the field red when it is invalid, and checkData runs the same
 * check before saving. Each new port count selection is passed to the SwitchVisualInfo given to
 * the constructor.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

public class SwitchDeviceParametersTab extends TabPanel {
    private JTextField remoteIdTextField;
    private JComboBox typeCb;
    private JButton DetailButton;
    private JPanel mainPanel;
    private JComboBox portsCntComboBox;
    private SwitchDeviceParametersTab.RemoteIdValidator remIdValidator;
    /**
     * The first type id set through setTypeId, or -1 before any; setTypeId uses it to tell a
     * re-selection of the first type from a switch to another type.
     */
    private int typeId = -1;
    /**
     * The first port count matched by setPortsCount, or -1. When the first type is selected again,
     * setTypeId selects this count again rather than the combo's default first entry.
     */
    private int portsCount = -1;
    /**
     * Holds the caller's Vector without copying it. It is null until setTypesParameters runs, so
     * setTypeId and setDefaultType must not be called before that.
     */
    private Vector<SwitchDeviceParametersTab.TypeParameters> types;
    /**
     * Allowed port counts of the current type, in the same order as the port count combo's items,
     * so a combo index maps straight to a count.
     */
    private Vector<Integer> allowedPortsCnt;

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    public int getTabType() {
        return 4;
    }

    public String getGroupName() {
        return "Switch";
    }

    public String getTabName() {
        return "Device parameters";
    }

    public SwitchDeviceParametersTab(final SwitchVisualInfo portsUsage) {
        this.$$$setupUI$$$();
        this.setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/parameters_24.png")));
        this.setBigIcon(null);
        // Opens a read-only SwitchTypeDialog for the selected type, passing its id under the key
        // "id". The button is disabled when the type list is empty.
        this.DetailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Map params = new HashMap();
                params.put("id", ((SwitchDeviceParametersTab.TypeParameters)SwitchDeviceParametersTab.this.typeCb.getSelectedItem()).id);
                SwitchTypeDialog dialog = new SwitchTypeDialog(params);
                dialog.setReadOnly();
                dialog.run(SwitchDeviceParametersTab.this);
            }
        });
        this.remIdValidator = new SwitchDeviceParametersTab.RemoteIdValidator(this.remoteIdTextField);
        this.remoteIdTextField.getDocument().addDocumentListener(this.remIdValidator);
        this.typeCb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // State 1 is ItemEvent.SELECTED. The DESELECTED event that comes with each change
                // is ignored, so setTypeId runs once per new choice.
                if(e.getStateChange() == 1) {
                    SwitchDeviceParametersTab.TypeParameters item = (SwitchDeviceParametersTab.TypeParameters)((JComboBox)e.getSource()).getSelectedItem();
                    SwitchDeviceParametersTab.this.setTypeId(item.id);
                }

            }
        });
        this.portsCntComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == 1) {
                    JComboBox cb = (JComboBox)e.getSource();
                    // Maps the selected index back to allowedPortsCnt. This works because
                    // setTypeId assigns allowedPortsCnt before it adds the combo items, and adding
                    // the first item selects it and fires this listener.
                    portsUsage.updatePortsCount(SwitchDeviceParametersTab.this.allowedPortsCnt.get(cb.getSelectedIndex()).intValue());
                }

            }
        });
    }

    protected void refreshTab() throws UrfaException {
    }

    protected Component getMainPanel() {
        return this.mainPanel;
    }

    /**
     * Puts this tab in front before throwing, so the window shows the invalid remote ID field with
     * the exception's localized message.
     */
    public void checkData(TabbedWindow window) throws IllegalStateException {
        if(!this.remIdValidator.check()) {
            window.setTab(this, this.getSideMenuItem());
            throw new IllegalStateException(this.resource.getString("Remote Id") + " " + this.resource.getString("field is invalid"));
        }
    }

    public String getRemoteId() {
        return this.remoteIdTextField.getText();
    }

    public int getPortsCount() {
        // Returns 0 when the current type allows no port counts, because then the combo is empty.
        return this.allowedPortsCnt.size() == 0?0:this.allowedPortsCnt.get(this.portsCntComboBox.getSelectedIndex()).intValue();
    }

    public int getTypeId() {
        return ((SwitchDeviceParametersTab.TypeParameters)this.typeCb.getSelectedItem()).id;
    }

    /**
     * Does nothing before a type is set, because the allowed counts are unknown then. A count the
     * type does not allow leaves the selection unchanged. Only the first matched count is kept in
     * portsCount.
     */
    public void setPortsCount(int portsCount) {
        if(this.allowedPortsCnt != null) {
            int i = this.allowedPortsCnt.size();

            for(int i1 = 0; i1 < i; ++i1) {
                if(this.allowedPortsCnt.get(i1).intValue() == portsCount) {
                    this.portsCntComboBox.setSelectedIndex(i1);
                    if(this.portsCount == -1) {
                        this.portsCount = portsCount;
                    }
                }
            }
        }

    }

    public void setRemodeId(String remodeId) {
        this.remoteIdTextField.setText(remodeId);
    }

    /**
     * Scans every type, so when ids repeat, the last match decides the final state. An id that
     * matches no type changes nothing.
     */
    public void setTypeId(int typeId) {
        int i = this.types.size();

        for(int i1 = 0; i1 < i; ++i1) {
            if(this.types.get(i1).id == typeId) {
                SwitchDeviceParametersTab.TypeParameters typeParameters = this.types.get(i1);
                // Sets the validator's rules first and checks at once, so the field colour follows
                // the new type even when the text has not changed.
                this.remIdValidator.setRemoteIdLength(typeParameters.RemoteIdLength);
                this.remIdValidator.setRemoteIdType(typeParameters.RemoteIdType);
                this.remIdValidator.check();
                this.portsCntComboBox.removeAllItems();
                this.allowedPortsCnt = typeParameters.suppVolumes;
                int size = this.allowedPortsCnt.size();

                for(int i2 = 0; i2 < size; ++i2) {
                    this.portsCntComboBox.addItem(this.allowedPortsCnt.get(i2));
                }

                // The first call records the id. Any later call with that same id selects the
                // remembered portsCount again. A call with a different id keeps the first count
                // from the refill.
                if(this.typeId == -1) {
                    this.typeId = typeId;
                } else if(this.typeId == typeId) {
                    size = this.allowedPortsCnt.size();

                    for(int i2 = 0; i2 < size; ++i2) {
                        if(this.allowedPortsCnt.get(i2).intValue() == this.portsCount) {
                            this.portsCntComboBox.setSelectedIndex(i2);
                        }
                    }
                }

                // A type whose remote ID kind is NotSet disables the field. The validator accepts
                // any text for such a type.
                this.remoteIdTextField.setEnabled(typeParameters.RemoteIdType != SwitchDeviceParametersTab.RemoteIdValueType.NotSet);
                // When this changes the selection, the combo fires its item listener, which calls
                // setTypeId again with the same id.
                this.typeCb.setSelectedIndex(i1);
            }
        }

    }

    /**
     * Selects the first type in the list. It throws if the list is empty.
     */
    public void setDefaultType() {
        this.setTypeId(this.types.get(0).id);
    }

    public void setTypesParameters(Vector<SwitchDeviceParametersTab.TypeParameters> typesParameters) {
        this.types = typesParameters;
        if(this.types.size() > 0) {
            int i = this.types.size();

            for(int i1 = 0; i1 < i; ++i1) {
                // Adding the first item selects it, and the item listener calls setTypeId for it.
                // The types field is assigned before this loop so that the call can find the type.
                this.typeCb.addItem(this.types.get(i1));
            }
        } else {
            this.typeCb.setEnabled(false);
            this.DetailButton.setEnabled(false);
        }

    }

    /**
     * Lays out a GridBagLayout grid. Column 0 holds right-aligned labels (anchor 13 is EAST),
     * columns 1 and 3 are spacers, column 2 holds the stretching fields (fill 2 is HORIZONTAL,
     * anchor 17 is WEST) and column 4 holds the Details button. Empty panels in rows 0, 2 and 4
     * add vertical gaps (fill 3 is VERTICAL), and row 6, with weighty 1, takes up the leftover
     * height.
     */
    private void $$$setupUI$$$() {
        this.mainPanel = new JPanel();
        this.mainPanel.setLayout(new GridBagLayout());
        JPanel spacer1 = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = 3;
        this.mainPanel.add(spacer1, gbc);
        JLabel label1 = new JLabel();
        this.loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remote ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = 13;
        this.mainPanel.add(label1, gbc);
        JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.fill = 3;
        this.mainPanel.add(spacer2, gbc);
        JLabel label2 = new JLabel();
        this.loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ports count"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = 13;
        this.mainPanel.add(label2, gbc);
        this.remoteIdTextField = new JTextField();
        this.remoteIdTextField.setEditable(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0D;
        gbc.anchor = 17;
        gbc.fill = 2;
        this.mainPanel.add(this.remoteIdTextField, gbc);
        JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = 3;
        this.mainPanel.add(spacer3, gbc);
        JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.weighty = 1.0D;
        gbc.fill = 3;
        this.mainPanel.add(spacer4, gbc);
        JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.fill = 2;
        this.mainPanel.add(spacer5, gbc);
        JLabel label3 = new JLabel();
        this.loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = 13;
        this.mainPanel.add(label3, gbc);
        this.DetailButton = new JButton();
        this.loadButtonText(this.DetailButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Details"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = 2;
        this.mainPanel.add(this.DetailButton, gbc);
        JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = 2;
        this.mainPanel.add(spacer6, gbc);
        this.typeCb = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0D;
        gbc.anchor = 17;
        gbc.fill = 2;
        this.mainPanel.add(this.typeCb, gbc);
        JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = 2;
        this.mainPanel.add(spacer7, gbc);
        this.portsCntComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.gridwidth = 3;
        gbc.anchor = 17;
        gbc.fill = 2;
        this.mainPanel.add(this.portsCntComboBox, gbc);
    }

    /**
     * Strips '&' (char 38) markers from a localized string. The character after the first single
     * '&' becomes the mnemonic, and "&&" gives a literal '&'. For example, "Remote &ID" gives the
     * text "Remote ID" with mnemonic 'I' at index 7, the length of "Remote " when 'I' is reached.
     * A trailing lone '&' is dropped.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = 0;
        int mnemonicIndex = -1;

        for(int i = 0; i < text.length(); ++i) {
            if(text.charAt(i) == 38) {
                ++i;
                if(i == text.length()) {
                    break;
                }

                if(!haveMnemonic && text.charAt(i) != 38) {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }

            result.append(text.charAt(i));
        }

        label.setText(result.toString());
        if(haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }

    }

    /**
     * Same parsing as loadLabelText, but it sets the button's own mnemonic, so the key triggers
     * the button rather than a labelled component.
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = 0;
        int mnemonicIndex = -1;

        for(int i = 0; i < text.length(); ++i) {
            if(text.charAt(i) == 38) {
                ++i;
                if(i == text.length()) {
                    break;
                }

                if(!haveMnemonic && text.charAt(i) != 38) {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }

            result.append(text.charAt(i));
        }

        button.setText(result.toString());
        if(haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }

    }

    /**
     * Validates the remote ID text on every document change. The verdict shows as the field's
     * background colour, and check also returns it for checkData.
     */
    private class RemoteIdValidator implements DocumentListener {
        private JTextField tf;
        public int length;
        public SwitchDeviceParametersTab.RemoteIdValueType type;

        RemoteIdValidator(JTextField tf) {
            this.tf = tf;
            // Starts with the invalid tint because the field is empty and no type is set. With the
            // type null, check also fails on empty text.
            this.tf.setBackground(new Color(255, 204, 204));
        }

        public void setRemoteIdType(SwitchDeviceParametersTab.RemoteIdValueType type) {
            this.type = type;
        }

        public void setRemoteIdLength(int length) {
            this.length = length;
        }

        public void insertUpdate(DocumentEvent e) {
            this.check();
        }

        public void removeUpdate(DocumentEvent e) {
            this.check();
        }

        public void changedUpdate(DocumentEvent e) {
            this.check();
        }

        public boolean check() {
            // Resets to white first, so each path that fails sets red again and a valid result
            // leaves the field white.
            this.tf.setBackground(Color.WHITE);
            if(this.type == SwitchDeviceParametersTab.RemoteIdValueType.NotSet) {
                return true;
            } else if(this.tf.getText().isEmpty()) {
                this.tf.setBackground(new Color(255, 204, 204));
                return false;
            } else {
                // A Binary ID is entered as hex with two characters per byte. A Binary type of
                // length 4 needs 8 characters such as "0A1B2C3D", while a String type of length 4
                // needs exactly 4 characters of any kind.
                int needLength = this.type == SwitchDeviceParametersTab.RemoteIdValueType.Binary?2 * this.length:this.length;
                String text = this.tf.getText();
                if(text.length() != needLength) {
                    this.tf.setBackground(new Color(255, 204, 204));
                    return false;
                } else if(this.type == SwitchDeviceParametersTab.RemoteIdValueType.Binary && !text.matches("\\p{XDigit}+")) {
                    this.tf.setBackground(new Color(255, 204, 204));
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static enum RemoteIdValueType {
        NotSet,
        String,
        Binary;

        private RemoteIdValueType() {
        }
    }

    /**
     * Describes one switch type: suppVolumes lists its allowed port counts, and RemoteIdType with
     * RemoteIdLength set the remote ID rules.
     */
    public class TypeParameters {
        public int id;
        public Vector<Integer> suppVolumes;
        public SwitchDeviceParametersTab.RemoteIdValueType RemoteIdType;
        public int portStartOffset;
        public int RemoteIdLength;
        public String name;

        /**
         * Returns name, which is the text the type combo shows for this entry.
         */
        public String toString() {
            return this.name;
        }
    }
}
