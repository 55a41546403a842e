/*
 * Builds a one-row panel of three icon buttons for load, unload and reload, labelled from the
 * shared Language resource bundle. Callers fetch the buttons through the getters and wire them up
 * themselves. The constructor builds everything at once through setupUI, so every getter returns a
 * ready component. Each label passes through setButtonText, which strips ampersand markers and
 * turns the first marked character into the button's mnemonic.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.plugins;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class LibURFAButtons {
	/**
	 * Created once in setupUI; the getters hand out these same instances, so listeners and
	 * enablement set by callers act on the displayed buttons.
	 */
	private JButton loadButton;
	private JButton reloadButton;
	private JButton unloadButton;
	private JPanel mainPanel;
	
	/**
	 * Create instance
	 */
	public LibURFAButtons() {
		super();
		setupUI();
	}
	
	/**
	 * Get load button
	 * @return load button
	 */
	public JButton getLoadButton() {
		return loadButton;
	}
	
	public JButton getReloadButton() {
		return reloadButton;
	}
	
	/**
	 * Get main panel
	 * @return main panel
	 */
	public JPanel getMainPanel() {
		return mainPanel;
	}
	
	public JButton getUnloadButton() {
		return unloadButton;
	}
	
	/**
	 * Lays the buttons out on grid row 0 by column: load at 0, unload at 2 and reload at 4, with
	 * empty spacer panels in columns 1 and 3. Only the buttons get weightx 1.0 and horizontal
	 * fill, so they share extra width equally while the spacers keep their preferred size.
	 */
	private void setupUI() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		
		loadButton = new JButton();
		// If the icon is not on the classpath, getResource returns null and building the ImageIcon
		// fails here, so this path must match the packaged resource.
		loadButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
		// The bundle value for key "Load" may carry an ampersand marker, which setButtonText
		// removes from the shown text and uses for the mnemonic.
		this.setButtonText(loadButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Load"));
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(loadButton, gridBagConstraints);
		
		reloadButton = new JButton();
		reloadButton.setEnabled(true);
		reloadButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/reload16.png")));
		this.setButtonText(reloadButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Reload"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4; gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(reloadButton, gridBagConstraints);
		
		unloadButton = new JButton();
		unloadButton.setEnabled(true);
		unloadButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
		this.setButtonText(unloadButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Unload"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2; gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(unloadButton, gridBagConstraints);
		
		// The spacers have no weight and fill only vertically, so they keep the buttons a fixed
		// gap apart.
		JPanel temp1 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(temp1, gridBagConstraints);
		
		JPanel temp2 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3; gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(temp2, gridBagConstraints);
	}

	/** 
    * Set button text (generate mnemonic) 
    * @param button
    * @param text
    */
	private void setButtonText(AbstractButton button, String text) {
				// Copies text while dropping each '&' that precedes a character. The first '&'
				// followed by a non-'&' character marks the mnemonic, and its index is the
				// position in the stripped text. For "Re&load" the result is "Reload" with
				// mnemonic 'l' at index 2, and "A&&B" becomes "A&B" with no mnemonic.
				StringBuffer stringBuffer = new StringBuffer();
				boolean tagChar = false;
				char mnemonic = 0;
				int mnemonicIdx = -1;
				for (int i = 0; i < text.length(); i++) {
					if (text.charAt(i) == '&') {
						i++;
						// A trailing '&' has no character after it, so it is dropped and the loop
						// ends.
						if (i == text.length()) break;
						// Only the first marker sets the mnemonic; a later "&x" still loses its
						// '&' but leaves the mnemonic unchanged.
						if (!tagChar && text.charAt(i) != '&') {
							tagChar = true;
							mnemonic = text.charAt(i);
							mnemonicIdx = stringBuffer.length();
						}
					}
					stringBuffer.append(text.charAt(i));
				}
				button.setText(stringBuffer.toString());
				if (tagChar) {
					button.setMnemonic(mnemonic);
					button.setDisplayedMnemonicIndex(mnemonicIdx);
				}
	}
	
	/**
	 * Get root component
	 * @return root component
	 */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same panel as getMainPanel.
		return mainPanel;
	}
}
