/*
 * Builds a one-row panel with add, read and reply icon buttons and hands them out through getters,
 * so a tab can attach its own listeners. The constructor runs setupUI once, and every getter
 * returns a component created there. Button captions come from the localization bundle and pass
 * through loadButtonText, which strips '&' markers and sets the keyboard mnemonic.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class AdditionalButtons {
    private JButton addButton;
    private JButton replyButton;
    private JPanel buttonPanel;
    private JButton readButton;

    public AdditionalButtons() {
        super();
        setupUI();
    }

    public JButton getAddButton() {
        return addButton;
    }

    public JButton getReplyButton() {
        return replyButton;
    }

    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    private void setupUI() {
        buttonPanel = new JPanel();
        // Buttons sit in grid columns 1, 3 and 5, with empty filler panels in columns 0, 2 and 4
        // as gaps. GridBagLayout places each component by its gridx, not by the order it is added,
        // so reply (column 5) still lands after read.
        buttonPanel.setLayout(new GridBagLayout());
        addButton = new JButton();
        // The icon must be on the classpath, because a missing resource gives a null URL to
        // ImageIcon.
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        // getString throws MissingResourceException when the bundle lacks the key.
        loadButtonText(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(addButton, gbc);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(panel2, gbc);
        readButton = new JButton();
        readButton.setEnabled(true);
        readButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        loadButtonText(readButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Read"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(readButton, gbc);
        replyButton = new JButton();
        replyButton.setEnabled(true);
        replyButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/reply16.png")));
        loadButtonText(replyButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Reply"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(replyButton, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(panel3, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void loadButtonText(AbstractButton component, String text) {
        // Strips '&' markers and turns the first one into a mnemonic. For example, "Re&ply" gives
        // text "Reply", mnemonic 'p' and index 2. "&&" yields a literal '&', and a trailing lone
        // '&' is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                // Skips the '&' itself, so the character after it is the one appended below.
                i++;
                if (i == text.length()) break;
                // Only the first marker sets the mnemonic. Later markers are removed, but the
                // characters after them are kept.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index refers to the stripped text being built, not to the source string.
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
     * Returns the same panel as getButtonPanel.
     */
    public JComponent $$$getRootComponent$$$() {
        return buttonPanel;
    }

    public JButton getReadButton() {
        return readButton;
    }
}
