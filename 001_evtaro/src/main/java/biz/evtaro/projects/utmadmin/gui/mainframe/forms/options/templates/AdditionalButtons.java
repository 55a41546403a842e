/*
 * Builds a small panel holding one localized button placed between two empty filler panels, and
 * hands both out so a caller can attach actions and place the panel. The constructor runs setupUI,
 * so the getters return ready components. The button label is read from a resource bundle and
 * passed through loadButtonText, which turns an ampersand-marked character into the button's
 * mnemonic.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class AdditionalButtons {
	public AdditionalButtons(){
		setupUI();
	}
	private void setupUI(){
		panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout());
		defaultButton = new JButton();
		defaultButton.setBorderPainted(true);
		defaultButton.setEnabled(true);
		defaultButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/apply16.png")));
		// The bundle text goes through loadButtonText so a marker such as "&D" becomes the
		// mnemonic instead of showing the ampersand.
		loadButtonText(defaultButton,ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Default"));
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel1.add(defaultButton,gbc);
        // The spacers at columns 2 and 0 sit on either side of the button at column 1.
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = java.awt.GridBagConstraints.VERTICAL;
        panel1.add(spacer1,gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = java.awt.GridBagConstraints.VERTICAL;
        panel1.add(spacer2,gbc);
	}
	public JButton getDefaultButton(){
		return defaultButton;
	}
	public JPanel getPanel1(){
		return panel1;
	}
	//фунция загрузки текста и признака мнемоники кнопки для текущего языка
	private void loadButtonText(AbstractButton button,String text){
		StringBuffer buffer=new StringBuffer();
		boolean mnemonicIndexSet=false;
		char mnemonic=0x00;
		int mnemonicIndex=-1;
		// For "&Default" the text becomes "Default" with mnemonic 'D' at index 0. For "a&&b" it
		// becomes "a&b" with no mnemonic. Only the first single-ampersand character becomes the
		// mnemonic; later markers are just stripped.
		for(int i=0;i<text.length();i++){
			if(text.charAt(i)=='&'){
				// A trailing ampersand ends the loop, so it is dropped from the label.
				if(++i==text.length()) break;
				if(!mnemonicIndexSet&&text.charAt(i)!='&'){
					mnemonicIndexSet=true;
					mnemonic=text.charAt(i);
					// The index is taken before the character is appended, so it points into the
					// stripped text rather than the raw string.
					mnemonicIndex=buffer.length();
				}
			}
			buffer.append(text.charAt(i));
			}
		button.setText(buffer.toString());
		if(mnemonicIndexSet){
			button.setMnemonic(mnemonic);
			button.setDisplayedMnemonicIndex(mnemonicIndex);
			}
		}
	private JButton defaultButton;
	private JPanel panel1;
	/**
	 * Returns the same panel as getPanel1.
	 */
	public JComponent $$$getRootComponent$$$(){
		return panel1;
	}
}
