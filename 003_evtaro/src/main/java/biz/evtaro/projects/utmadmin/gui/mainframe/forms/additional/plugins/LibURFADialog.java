/*
 * Provides the form of a dialog that takes one path and, on save, asks the server through
 * UrfaLiburfaLoad to load the library at that path. The form is a row holding a label and a text
 * field, built by setupUI. The no-argument constructor builds it at once, while the map
 * constructor leaves it to getForm, which rebuilds it on each call. checkInfo and saveInfo both
 * read pathTextField, so they use the field from the latest setupUI call.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.plugins;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaLiburfaLoad;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LibURFADialog extends DialogModel {
	private JPanel mainPanel;
	private JTextField pathTextField;
	/**
	 * Create instance
	 */
	public LibURFADialog() {
		super();
		setupUI();
	}
	
	/**
	 * Create instance
	 * @param initArgs
	 */
	public LibURFADialog(Map<String, Object> initArgs) {
		// Does not call setupUI, so mainPanel and pathTextField stay null until getForm runs.
		super(initArgs);
	}

	@Override
	public Component getForm() {
		// Builds a fresh panel and text field each time and replaces the fields, so text typed
		// into an earlier form is not kept.
		setupUI();
		return mainPanel;
	}

	@Override
	public String getItemName() {
		return "LibURFA plugin";
	}

	@Override
	protected void loadInfo() throws UrfaException {
	}

	@Override
	protected void saveInfo() throws UrfaException {
		// Uses the shared UrfaManagerImpl instance and sends the field's text as typed; any
		// UrfaException from call propagates to the caller of saveInfo.
		UrfaLiburfaLoad liburfaLoad = new UrfaLiburfaLoad(UrfaManagerImpl.getInstance());
		liburfaLoad.setData(pathTextField.getText());
		liburfaLoad.call();
	}

	@Override
	protected void checkInfo() throws IllegalArgumentException {
		// Hands the path field and the key "Path" to the inherited checkName.
		checkName(pathTextField, "Path");
	}	
	
	private void setupUI() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		// Minimum and preferred size are both 200 by 30, which fixes the row's height.
		mainPanel.setMinimumSize(new Dimension(200, 30));
		mainPanel.setPreferredSize(new Dimension(200, 30));
		

		JLabel userLabel = new JLabel();
		setLabelText(userLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Path"));
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(userLabel, gridBagConstraints);

		pathTextField = new JTextField();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2; gridBagConstraints.gridy = 0;
		// Only the text field has horizontal weight, so it takes all extra width while the label
		// keeps its size.
		gridBagConstraints.weightx = 1;gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(pathTextField, gridBagConstraints);
		
		JPanel temp = new JPanel();		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(temp, gridBagConstraints);
		
		// Links the label's mnemonic to the text field, so pressing it moves focus to the path
		// field.
		userLabel.setLabelFor(pathTextField);
	}
	
	/** 
    * Set label text (generate mnemonic) 
    * @param label
    * @param text
    */
	private void setLabelText(JLabel label, String text) {
		// Follows the same marker rule as LibURFAButtons.setButtonText: "&Path" shows "Path" with
		// 'P' as mnemonic at index 0, and "&&" yields a literal '&'.
		StringBuffer stringBuffer = new StringBuffer();
		boolean tagChar = false;
		char mnemonic = 0;
		int mnemonicIdx = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) break;
				if (!tagChar && text.charAt(i) != '&') {
					tagChar = true;
					mnemonic = text.charAt(i);
					mnemonicIdx = stringBuffer.length();
				}
			}
			stringBuffer.append(text.charAt(i));
		}
		label.setText(stringBuffer.toString());
		if (tagChar) {
			label.setDisplayedMnemonic(mnemonic);
			label.setDisplayedMnemonicIndex(mnemonicIdx);
		}
	}
	
	@Override
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}
}
