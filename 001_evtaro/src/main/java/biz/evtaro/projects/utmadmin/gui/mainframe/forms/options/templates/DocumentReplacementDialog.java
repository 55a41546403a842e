/*
 * Provides the dialog that adds or changes one key/value replacement used in documents. getForm
 * builds two labeled text fields. loadInfo then fills them from the row map when editing and locks
 * the key. saveInfo sends both values in a single set call used for both add and edit, so the key
 * is what identifies the entry.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaSetDocumentReplacement;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DocumentReplacementDialog extends DialogModel {

	public DocumentReplacementDialog(Map<String, Object> item) {
		super(item);
	}

	private void setupUI(){
		mainPanel=new JPanel();
		GridLayout gr_layout=new GridLayout();
		gr_layout.setColumns(2);
		// Two rows of label/field pairs: Key, then Value.
		gr_layout.setRows(2);
		gr_layout.setVgap(10);
		gr_layout.setHgap(10);
		mainPanel.setLayout(gr_layout);
		JLabel label=new JLabel();
		label.setText(resource.getString("Key"));
		mainPanel.add(label);
		keyField=new JTextField();
		mainPanel.add(keyField);
		label=new JLabel();
		label.setText(resource.getString("Value"));
		mainPanel.add(label);
		valueField=new JTextField();
		mainPanel.add(valueField);
	}
	@Override
	public Component getForm() {
		setupUI();
		return mainPanel;
	}

	@Override
	public String getItemName() {
		return "Replacement";
	}

	@Override
	protected void loadInfo() throws UrfaException {
	if(!isAddMode()) {
		// The key is the identity sent to the set call, so it is locked when editing and only the
		// value can change.
		keyField.setEnabled(false);
		keyField.setText((String)item.get("key"));
		valueField.setText((String)item.get("value"));
	}
	}

	@Override
	protected void saveInfo() throws UrfaException, IllegalArgumentException {
		// Adding and editing use this same call; the key text decides which entry is written.
		UrfaSetDocumentReplacement setReplacement=new UrfaSetDocumentReplacement(UrfaManagerImpl.getInstance());
		setReplacement.setKey(keyField.getText());
		setReplacement.setValue(valueField.getText());
		setReplacement.call();
	}

	private JPanel mainPanel;
	private JTextField keyField;
	private JTextField valueField;
	@Override
	protected void checkInfo() throws IllegalArgumentException {
		// Only the key is checked, so an empty value can be saved.
		checkName(keyField,"Key");
	}

}
