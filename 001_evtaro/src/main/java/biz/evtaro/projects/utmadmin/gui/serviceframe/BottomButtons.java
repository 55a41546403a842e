/*
 * Builds, once in the constructor, a right-aligned panel with OK and Cancel buttons. getPanel
 * gives out the panel for embedding, and the two button getters let the window attach its own
 * listeners; this class wires none. Both labels come from the Language bundle and pass through
 * loadButtonText, so an '&' in the text sets the mnemonic. The outer mainPanel only holds panel
 * and is not returned.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Bottom buttons panel of the service window (and of the windows that borrow it): OK and Cancel.
 */
public class BottomButtons {
    private JPanel panel;
    private JButton buttonCancel;
    private JButton buttonOK;

    public BottomButtons() {
        setupUI();
    }

    public JPanel getPanel() {
        return panel;
    }

    public JButton getButtonCancel() {
        return buttonCancel;
    }

    public JButton getButtonOK() {
        return buttonOK;
    }

    /**
     * OK sits in column 0 and Cancel in column 2 of row 1, with empty panels in columns 1 and 3 as
     * spacers; the panels in rows 0 and 2 of column 2 pad the row vertically.
     */
    private void setupUI() {
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(panel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        // Placing the grid on the east side keeps the buttons at the right edge at their natural
        // width, whatever the window width.
        panel.add(panel1, BorderLayout.EAST);
        buttonCancel = new JButton();
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        loadButtonText(buttonCancel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        // OK and Cancel both carry weights of 1.0, so any extra space in the grid is split evenly
        // between them.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(buttonCancel, gbc);
        buttonOK = new JButton();
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        loadButtonText(buttonOK, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ok"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(buttonOK, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gbc);
    }

    /**
     * Strips '&' markers from the text and uses the character after the first single '&' as the
     * mnemonic; "&&" gives a literal '&'.
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the very end is dropped, with no mnemonic; "OK&" becomes "OK".
                if (i == text.length()) break;
                // Only the first single '&' sets the mnemonic. The index is the output position,
                // so "Save && &Exit" gives "Save & Exit", mnemonic 'E' and index 7.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = buffer.length();
                }
            }
            buffer.append(text.charAt(i));
        }
        button.setText(buffer.toString());
        if (haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
