/*
 * Builds a bottom panel holding OK, Apply and Cancel buttons and hands them out through getters,
 * leaving every listener to the caller. Each button gets an icon from the classpath and a label
 * from the Language resource bundle, where an '&' marks the mnemonic. The buttons sit in one
 * GridBagLayout row, separated by empty spacer panels.
 */
package biz.evtaro.projects.utmadmin.gui.adddealerframe;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class BottomButtons {
    /**
     * Inner panel returned by getPanel; it is nested in a local outer panel that nothing else
     * keeps.
     */
    private JPanel panel;
    private JButton buttonCancel;
    private JButton applyButton;
    private JButton buttonOK;

    /**
     * $$$setupUI$$$ assigns the panel and all three buttons, so once the constructor returns the
     * getters have something to give.
     */
    public BottomButtons() {
        $$$setupUI$$$();
    }

    public JPanel getPanel(){
    	return panel;
    }

	/**
	 * @return the {@link BottomButtons#buttonCancel}
	 */
	public JButton getButtonCancel() {
		return buttonCancel;
	}

	/**
	 * @return the {@link BottomButtons#applyButton}
	 */
	public JButton getApplyButton() {
		return applyButton;
	}

	/**
	 * @return the {@link BottomButtons#buttonOK}
	 */
	public JButton getButtonOK() {
		return buttonOK;
	}

    /**
     * Builds the button panel with OK, Apply and Cancel buttons.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        panel1.add(panel, BorderLayout.CENTER);
        // Placed at EAST, panel2 only gets its preferred width, which pushes the buttons to the
        // right edge.
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel.add(panel2, BorderLayout.EAST);
        buttonCancel = new JButton();
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        loadButtonText(buttonCancel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        // Columns are OK at 0, Apply at 2 and Cancel at 4, with empty spacers at 1, 3 and 5.
        // weightx 1.0 on the buttons gives them any extra width; the spacers have weight 0 and get
        // none.
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonCancel, gbc);
        applyButton = new JButton();
        applyButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/apply16.png")));
        loadButtonText(applyButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Apply"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(applyButton, gbc);
        buttonOK = new JButton();
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        loadButtonText(buttonOK, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ok"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonOK, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        // Empty panels above and below Apply, in rows 0 and 2, add vertical padding around the
        // button row.
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel7, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                // Skips the marker and looks at the next char; markers after the first mnemonic
                // are also removed but set nothing.
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken before the character is appended, so it points at the
                    // mnemonic character in the cleaned text.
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
