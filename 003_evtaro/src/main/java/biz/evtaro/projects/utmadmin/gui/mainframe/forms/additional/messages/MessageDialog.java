/*
 * A form for composing a message or viewing an existing one. The item constructor passes the row
 * map to DialogModel and builds no widgets, while getForm runs setupUI on every call. The fields
 * therefore exist only after getForm, and loadInfo, checkInfo and saveInfo all depend on that.
 * loadInfo prefills the form from the row when not in add mode. checkInfo validates the recipient
 * as an integer and checks the subject and message. saveInfo sends them as plain text with one
 * UrfaAddMessage call.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddMessage;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Message dialog
 *
 */
public class MessageDialog extends DialogModel {
	public MessageDialog(Map<String, Object> item) {
		super(item);
	}

	/**
	 * Builds the UI immediately; a later getForm call rebuilds it and replaces these fields.
	 */
	public MessageDialog() {
		super();
		setupUI();
	}

	/**
	 * Get form panel
	 *
	 * @return panel
	 */
	@Override
	public Component getForm() {
		// Each call creates fresh components, so text typed into earlier ones is lost.
		setupUI();
		return mainPanel;
	}

	/**
	 * get item name
	 */
	@Override
	public String getItemName() {
		return "Message";
	}

	@Override
	protected void loadInfo() throws UrfaException {
		if (!isAddMode()) {
			// String concatenation turns a sender id of 42 into "42". The field is made uneditable
			// so a reply goes back to the original sender.
			toTextField.setText("" + item.get("from_int"));
			toTextField.setEditable(false);
			// subject and message must be present and non-null in the row, or toString throws
			// NullPointerException.
			subjectTextField.setText(item.get("subject").toString());
			messageEditorPane.setText(item.get("message").toString());
		}
	}

	@Override
	protected void saveInfo() throws UrfaException {
		UrfaAddMessage function = new UrfaAddMessage(UrfaManagerImpl.getInstance());
		function.setMime("text/plain");
		// parseInt throws NumberFormatException on non-integer text, which checkInt in checkInfo
		// tests for.
		function.setReceiverId(Integer.parseInt(toTextField.getText()));
		function.setMessage(messageEditorPane.getText());
		// The server receives the check box state as 1 or 0.
		function.setIsForAll(forAllCheckBox.isSelected() ? 1 : 0);
		function.setSubject(subjectTextField.getText());
		function.call();
	}

	@Override
	protected void checkInfo() throws IllegalArgumentException {
		// Validates the recipient as an integer first, then the subject and message fields.
		checkInt(toTextField, "To");
		checkName(subjectTextField, "Subject");
		checkName(messageEditorPane, "Message");
	}

	/**
	 * Locks all four inputs, including the For all check box, which loadInfo leaves alone.
	 */
	public void setReadMode() {
		toTextField.setEditable(false);
		subjectTextField.setEditable(false);
		messageEditorPane.setEditable(false);
		forAllCheckBox.setEnabled(false);
	}

	/**
	 * Labels go in column 0, a spacer panel in column 1 and inputs in column 2. Fields sit in rows
	 * 0, 2 and 4, empty panels in rows 1, 3 and 5 act as gaps, and the check box is in row 6.
	 */
	private void setupUI() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setEnabled(true);
		mainPanel.setMinimumSize(new Dimension(519, 250));
		mainPanel.setPreferredSize(new Dimension(519, 250));
		final JLabel label1 = new JLabel();
		loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("To"));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label1, gbc);
		final JLabel label2 = new JLabel();
		label2.setEnabled(true);
		loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Subject"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label2, gbc);
		final JLabel label3 = new JLabel();
		loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Message"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		// weighty 1 on this label's row gives spare vertical space to the message row.
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label3, gbc);
		forAllCheckBox = new JCheckBox();
		loadButtonText(forAllCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("For all"));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 6;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(forAllCheckBox, gbc);
		toTextField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(toTextField, gbc);
		subjectTextField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(subjectTextField, gbc);
		final JPanel panel1 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(panel1, gbc);
		final JPanel panel2 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(panel2, gbc);
		final JPanel panel3 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(panel3, gbc);
		final JPanel panel4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(panel4, gbc);
		final JPanel panel5 = new JPanel();
		panel5.setLayout(new BorderLayout(0, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 4;
		// Fill BOTH lets the message area stretch across its whole cell.
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(panel5, gbc);
		final JPanel panel6 = new JPanel();
		panel6.setLayout(new BorderLayout(0, 0));
		// panel6 fixes the scrollable message area at 70 pixels tall and limits its width to 600.
		panel6.setMaximumSize(new Dimension(600, 70));
		panel6.setMinimumSize(new Dimension(0, 70));
		panel6.setPreferredSize(new Dimension(0, 70));
		panel5.add(panel6, BorderLayout.CENTER);
		final JScrollPane scrollPane1 = new JScrollPane();
		panel6.add(scrollPane1, BorderLayout.CENTER);
		messageEditorPane = new JTextArea();
		scrollPane1.setViewportView(messageEditorPane);
		// Linking the labels lets a label's mnemonic move focus to its field.
		label1.setLabelFor(toTextField);
		label2.setLabelFor(subjectTextField);
	}

	/**
	 * @noinspection ALL
	 */
	private void loadLabelText(JLabel component, String text) {
		// Parses '&' markers like loadButtonText, but calls setDisplayedMnemonic because JLabel
		// has no setMnemonic. For example, "&To" gives "To", mnemonic 'T' and index 0.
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
		component.setText(result.toString());
		if (haveMnemonic) {
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void loadButtonText(AbstractButton component, String text) {
		// Parses '&' markers the same way for buttons. For example, "For &all" gives "For all",
		// mnemonic 'a' and index 4. A doubled "&&" keeps one '&', and a trailing lone '&' is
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
		component.setText(result.toString());

		if (haveMnemonic) {
			component.setMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * These fields are assigned only by setupUI and stay null until it runs.
	 */
	private JCheckBox forAllCheckBox;
	private JTextField toTextField;
	private JTextField subjectTextField;
	private JTextArea messageEditorPane;
	private JPanel mainPanel;

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public JComponent $$$getRootComponent$$$() {
		// Returns the panel that the most recent setupUI call built.
		return mainPanel;
	}
}
