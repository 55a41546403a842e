/*
 * Builds a form that picks a service and a change-of-authorization event. The panel and both combo
 * boxes are public, so an outer dialog can place the panel and read the choices. The event list
 * gets five localized entries, while the service list is left empty for the caller to fill. Labels
 * get their text and any mnemonic from the localization bundle.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isg;

import biz.evtaro.utmutils.control.Utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CoaDialogPath {
    public JComboBox serviceComboBox;
    public JComboBox eventComboBox;
    public JPanel mainPanel;

    /**
     * setupUI must come before the addItem calls because it creates eventComboBox.
     */
    public CoaDialogPath() {
        setupUI();
        // The event order is Blocking, Unblocking, Service link deleting, Tariff change, All
        // events. A selected index from 0 to 4 follows this order.
        eventComboBox.addItem(Utils.getResource().getString("Blocking"));
        eventComboBox.addItem(Utils.getResource().getString("Unblocking"));
        eventComboBox.addItem(Utils.getResource().getString("Service link deleting"));
        eventComboBox.addItem(Utils.getResource().getString("Tariff change"));
        eventComboBox.addItem(Utils.getResource().getString("All events"));
    }

    /**
     * Unlike the account-state form, each label shares a row with its combo box. Labels sit in
     * column 1 anchored EAST, and the combos sit in column 3 with weightx 1.0. Spacer panels fill
     * columns 0, 2 and 4 of row 0, and a vertical spacer fills row 1 between the service row (0)
     * and the event row (2).
     */
    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        serviceComboBox = new JComboBox();
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(serviceComboBox, gbc);
        final JLabel label1 = new JLabel();
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer2, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Event"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        eventComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(eventComboBox, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer4, gbc);
    }

    /**
     * Removes '&' markers, so for example "&Event" shows as "Event" with mnemonic 'E' at index 0.
     * A doubled "&&" becomes a literal '&', and only the first marker counts.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing '&' ends the loop without being copied.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken from the output built so far, which is the position the
                    // label will actually show.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
