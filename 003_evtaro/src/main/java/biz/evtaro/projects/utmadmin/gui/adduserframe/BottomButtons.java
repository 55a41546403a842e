/*
 * Builds the OK, Apply and Cancel button row used at the bottom of the add-user window, with icons
 * and localized captions. The constructor lays everything out once. Callers take the panel and the
 * three buttons through the getters and attach their own listeners.
 */
package biz.evtaro.projects.utmadmin.gui.adduserframe;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Bottom buttons panel
 */
public class BottomButtons {
    /**
     * The panel returned to callers. The button grid sits at its EAST edge, so the buttons stay
     * right-aligned.
     */
    private JPanel panel;
    private JButton buttonCancel;
    private JButton applyButton;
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

    public JButton getApplyButton() {
        return applyButton;
    }

    public JButton getButtonOK() {
        return buttonOK;
    }

    private void setupUI() {
        // mainPanel only wraps panel and is not kept, so callers get panel itself.
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(panel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        panel.add(panel1, BorderLayout.EAST);
        buttonCancel = new JButton();
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        // The caption comes from the Language bundle and may carry an ampersand mnemonic marker,
        // which loadButtonText handles.
        loadButtonText(buttonCancel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel"));
        // Columns 0, 2 and 4 hold OK, Apply and Cancel with weight 1.0. The empty panels in
        // columns 1, 3 and 5, and in rows 0 and 2 of column 2, act as spacers around them.
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(buttonCancel, gbc);
        applyButton = new JButton();
        applyButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/apply16.png")));
        loadButtonText(applyButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Apply"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(applyButton, gbc);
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
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
    }

    /**
     * Strips '&' markers from text. The first '&' followed by another character makes that
     * character the mnemonic, at its position in the result. "&&" gives a literal '&', and a
     * trailing '&' is dropped. For "&Cancel" the text is "Cancel" with mnemonic 'C' at index 0;
     * "A&&B" becomes "A&B" with no mnemonic.
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                // Markers after the first are removed but set no further mnemonic.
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
