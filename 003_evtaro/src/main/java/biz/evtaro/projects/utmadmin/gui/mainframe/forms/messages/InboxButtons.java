/*
 * Builds a panel of five message action buttons (add, read, reply, forward, delete), each with a
 * classpath icon and a label looked up in the Language bundle, laid out on one GridBagLayout row.
 * Everything is built once in the constructor. Callers fetch the buttons through the getters to
 * attach listeners and register them, and they place getButtonPanel in their own layout; it is the
 * same panel that $$$getRootComponent$$$ returns.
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

public class InboxButtons {
    private JButton addButton;
    private JButton replyButton;
    private JPanel buttonPanel;
    private JButton readButton;
    private JButton forwardButton;
    private JButton deleteButton;

    public InboxButtons() {
        $$$setupUI$$$();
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

    public JButton getForwardButton() {
        return forwardButton;
    }

    public JButton getReadButton() {
        return readButton;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * Grid plan on row 1: add at column 0, read at 2, reply at 4, forward at 6 and delete at 8,
     * with empty spacer panels in the odd columns 1, 3, 5 and 7 and a stretching spacer at column
     * 9; spacers at (0,0) and (0,2) sit above and below the row. Position comes only from gridx
     * and gridy, so the order of the add calls does not matter (reply is added before spacer2,
     * which sits to its left).
     */
    private void $$$setupUI$$$() {
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/new16.png")));
        // ResourceBundle.getBundle and getString throw MissingResourceException when the bundle or
        // the key is absent, so every label key used here must exist in the Language bundle.
        $$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(addButton, gbc);
        // Empty JPanels between the buttons act as gaps: with its default FlowLayout an empty
        // panel still has a small nonzero preferred size, which separates neighbouring buttons.
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(spacer1, gbc);
        readButton = new JButton();
        readButton.setEnabled(true);
        readButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        $$$loadButtonText$$$(readButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Read"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(readButton, gbc);
        replyButton = new JButton();
        replyButton.setEnabled(true);
        replyButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/replyed16.png")));
        $$$loadButtonText$$$(replyButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Reply"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(replyButton, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(spacer4, gbc);
        // This is the only constraint with weightx 1.0, so GridBagLayout gives all extra width to
        // column 9; the buttons keep their preferred widths and stay packed at the left edge.
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(spacer5, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(spacer6, gbc);
        forwardButton = new JButton();
        forwardButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/forwarded16.png")));
        $$$loadButtonText$$$(forwardButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Forward"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(forwardButton, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(spacer7, gbc);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        $$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(deleteButton, gbc);
    }

    /**
     * Sets the button text; the first single '&' marks the mnemonic character, "&&" is a literal '&'.
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Trace for "Re&ply": 'R' and 'e' are appended, then '&' skips to 'p', which becomes the
        // mnemonic with index 2 (the result length at that moment), so the text is "Reply" with
        // 'p' marked. Only the first single '&' counts; in "&A&B" the second '&' is simply
        // dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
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
        // The mnemonic and its displayed index are set only when a single '&' was found; otherwise
        // the button keeps no mnemonic.
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    public JComponent $$$getRootComponent$$$() {
        return buttonPanel;
    }
}
