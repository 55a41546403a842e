/*
 * Builds a small panel holding one button, whose icon comes from the classpath and whose localized
 * text comes from the Language bundle under the "Undelete" key. The constructor does all the
 * building, so the getters return ready components; getPanel and $$$getRootComponent$$$ return the
 * same panel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class DeleteButton {
    private JButton undeleteButton;
    private JPanel panel;

    public DeleteButton() {
        $$$setupUI$$$();
    }

    public JButton getUndeleteButton() {
        return undeleteButton;
    }

    public JPanel getPanel() {
        return panel;
    }

    private void $$$setupUI$$$() {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        undeleteButton = new JButton();
        // getResource returns null when the icon is missing, and ImageIcon then fails, so the icon
        // must be on the classpath when the object is constructed.
        undeleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        $$$loadButtonText$$$(undeleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Undelete"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(undeleteButton, gbc);
    }

    /**
     * Sets the button text; the first single '&' marks the mnemonic character, "&&" is a literal '&'.
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        // Worked example: "&Undelete" gives the text "Undelete" with mnemonic 'U' at index 0;
        // "A&&B" gives "A&B" with no mnemonic; a trailing '&' is dropped by the break.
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

    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
