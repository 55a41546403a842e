package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCreateDocumentTemplate;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDocumentTemplate;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentTemplate;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/*
* The class <code>DocumentTemplateDialog</code> is a dialog for creating and editing the document's templates
* in the template database
*
*/
public class DocumentTemplateDialog extends DialogModel implements ActionListener{
	private JTextField nameField;
	private JComboBox docTypeCb;
	private JTextField fileField;
	private JButton chooseButton;
	private JButton saveButton;
	private JPanel mainPanel;

	private JFileChooser fc;
	private byte[] odtData;
	private String fileName;
	private Map<Integer, String> typeList;
	
	/**
	* Creates new DocumentTemplateDialog
	*/
	public DocumentTemplateDialog() { 
		$$$setupUI$$$();
	}
	
	/**
	* Creates new DocumentTemplateDialog with info in <code>info</code>
	* @param info info about the template to load in the dialog
	*/
	public DocumentTemplateDialog(Map<String, Object> info) {
		super(info);
	}
	
	/**
	* Process actions with components in dialog
	*/
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == chooseButton) {
			fc.setAcceptAllFileFilterUsed(false);
			fc.setFileFilter(new FileFilter() {
	
				@Override
				public boolean accept(File f) {
					if (f.isDirectory()) return true;
					String extension = "";
					String filename = f.getName();
					if (filename.length() > 4) extension = filename.substring(filename.length()-4, filename.length());
					return (f.canRead() && f.length() > 0 && extension.toLowerCase().compareTo(".odt") == 0);
				}
	
				@Override
				public String getDescription() {
					return "*.odt";
				}
			});
			int returnVal = fc.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION){
				File selFile = fc.getSelectedFile();
				FileInputStream is = null;
				try {
					is = new FileInputStream(selFile);
				} catch (FileNotFoundException ex) {
					log.error(ex);
				}
				try {
					odtData = new byte[is.available()];
					is.read(odtData);
					is.close();
				} catch(IOException ex) {
					log.error(ex);
					saveButton.setEnabled(false);
				}
				fileName = selFile.getName();
				fileField.setText(fileName+" ("+odtData.length+")");
				saveButton.setEnabled(true);
			}
		}
		else if(e.getSource() == saveButton) {
			fc.setSelectedFile(new File(fileName));
			int returnVal = fc.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				FileOutputStream os = null;
				try {
					os = new FileOutputStream(fc.getSelectedFile());
				} catch (FileNotFoundException ex) {
					log.error(ex);
					return;
				}
				try {
					os.write(odtData);
					os.close();
				} catch (IOException ex) {
					log.error(ex);
				}
			}
		}
	}

	@Override
	public Component getForm() {
		$$$setupUI$$$();
		mainPanel.setPreferredSize(new Dimension(450,100));
		return mainPanel;
	}

	@Override
	public String getItemName() {
		return "Template";
	}

	@Override
	protected void loadInfo() throws UrfaException {
		fc = new JFileChooser();
		chooseButton.addActionListener(this);
		saveButton.addActionListener(this);
		typeList = DocFunctions.getDocTypeList();
		Iterator it = typeList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			docTypeCb.addItem(resource.getString((String)pairs.getValue()));
		}
		if(!isAddMode()) { // read from database for editing
			UrfaGetDocumentTemplate getTemplate = new UrfaGetDocumentTemplate(UrfaManagerImpl.getInstance());
			getTemplate.setTemplateId1((Integer)item.get("template_id"));
			getTemplate.call();
			if(getTemplate.getResult() == 0) {
				log.log(1, resource.getString("Unable to load template data"));
				return;
			}
			odtData = getTemplate.getOdtData();
			nameField.setText(getTemplate.getName());
			fileName = getTemplate.getPath();
			fileField.setText(fileName+" ("+odtData.length+")");
			docTypeCb.setSelectedItem(resource.getString(typeList.get(getTemplate.getDocType())));
			docTypeCb.setEnabled(false);
		}
		else saveButton.setEnabled(false);
	}

	@Override
	protected void saveInfo() throws UrfaException {
		int docType = 0;
		Iterator it = typeList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			if(resource.getString((String)pairs.getValue()).compareTo((String)docTypeCb.getSelectedItem()) == 0) {
				docType = (Integer)pairs.getKey();
				break;
			}
		}
		if(!isAddMode()) {
			UrfaEditDocumentTemplate editTemplate = new UrfaEditDocumentTemplate(UrfaManagerImpl.getInstance());
			editTemplate.setTemplateId((Integer)item.get("template_id"));
			editTemplate.setName(nameField.getText());
			editTemplate.setOdtData(odtData);
			editTemplate.setDocType(docType);
			editTemplate.call();
			if(editTemplate.getResult() == 0) log.log(1, resource.getString("Unable to edit document template"));
		}
		else {
			UrfaCreateDocumentTemplate newTemplate = new UrfaCreateDocumentTemplate(UrfaManagerImpl.getInstance());
			newTemplate.setName(nameField.getText());
			newTemplate.setOdtData(odtData);
			newTemplate.setDocType(docType);
			newTemplate.call();
			if(newTemplate.getResult() == 0) log.log(1, resource.getString("Unable to create document template"));
		}
	}

	@Override
	protected void checkInfo() throws IllegalArgumentException {
		checkName(nameField, "Name");
		if(settingListeners) return;
		if(fileName == null || fileName.length() == 0 || 
			odtData == null || odtData.length == 0) {
			log.log(1, resource.getString("Template file not chosen"));
			throw new IllegalArgumentException("Template file not chosen");
		}
		if(odtData.length < 32 || odtData[0] != 0x50 || odtData[1] != 0x4b)
			throw new IllegalArgumentException(resource.getString("Invalid template file"));
	} 
	
	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		final JLabel label1 = new JLabel();
		this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label1, gbc);
		final JPanel spacer1 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer1, gbc);
		final JPanel spacer2 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer2, gbc);
		nameField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.gridwidth = 5;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(nameField, gbc);
		final JLabel label2 = new JLabel();
		this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("File"));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label2, gbc);
		fileField = new JTextField();
		fileField.setEditable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(fileField, gbc);
		final JPanel spacer3 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer3, gbc);
		chooseButton = new JButton();
		this.$$$loadButtonText$$$(chooseButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Choose"));
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(chooseButton, gbc);
		final JPanel spacer4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer4, gbc);
		saveButton = new JButton();
		this.$$$loadButtonText$$$(saveButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Save"));
		gbc = new GridBagConstraints();
		gbc.gridx = 7;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(saveButton, gbc);
		final JPanel spacer5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer5, gbc);
		final JPanel spacer6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 8;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer6, gbc);
		final JPanel spacer7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer7, gbc);
		final JPanel spacer8 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 6;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer8, gbc);
		docTypeCb = new JComboBox<String>();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 5;
		gbc.gridwidth = 5;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(docTypeCb, gbc);
		final JLabel label3 = new JLabel();
		this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(label3, gbc);
		final JPanel spacer9 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer9, gbc);
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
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
	private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
	 * @noinspection ALL
	 */
	@Override
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}
}
