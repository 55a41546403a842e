/*
 * Lets the user attach a contract document to user uid, either generated on the server from a
 * chosen template or uploaded from a local .odt file. loadInfo wires the listeners and fills the
 * combo box with a load-from-file entry plus the matching templates. actionPerformed switches the
 * file and name controls on or off and reads the chosen file into odtData. checkInfo validates the
 * current choice, and saveInfo sends either a create call or an upload call. The components exist
 * only after $$$setupUI$$$ has run (the no-arg constructor or getForm), and docList exists only
 * after loadInfo.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user.contact;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCreateContract;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentTemplatesList;
import biz.evtaro.control.transport.urfa.functions.UrfaUploadContract;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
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
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class UserDocumentDialog extends DialogModel implements ActionListener {
    /**
     * The first item is the load-from-file entry; every later item is a key of docList.
     */
    private JComboBox templateIdCb;
    private JTextField fileField;
    private JTextField nameField;
    private JButton chooseButton;
    private JPanel mainPanel;
    /**
     * Maps combo label text to template id. The load-from-file label is never added, so its lookup
     * yields null.
     */
    private Map<String, Integer> docList;
    /**
     * Full content of the last file read. It is null if no file has been chosen or the last open
     * or read failed.
     */
    private byte[] odtData;
    /**
     * Set only by the two-argument constructor; stays 0 when the no-arg constructor is used.
     */
    private int uid;

    public UserDocumentDialog() {
        $$$setupUI$$$();
    }

    /**
     * Unlike the no-arg constructor, this does not build the components; getForm does that.
     */
    public UserDocumentDialog(Map<String, Object> data, int uid) {
        super(data);
        this.uid = uid;
    }

    /**
     * Each call rebuilds the panel and replaces the component fields, so listeners added later in
     * loadInfo attach to the latest instances.
     */
    public Component getForm() {
        $$$setupUI$$$();
        mainPanel.setPreferredSize(new Dimension(450, 100));
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "New contract";
    }

    /**
     * The load-from-file entry, or no selection, has no docList key and so yields 0, which selects
     * file mode. For example, "Template: X (12)" yields 12.
     */
    private int getSelectedTemlate() {
        Integer id = docList.get(templateIdCb.getSelectedItem());
        return id == null ? 0 : id;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == templateIdCb) {
            // A template leaves the server to produce the document, so file choosing and naming
            // are disabled; picking the file entry (id 0) re-enables them.
            chooseButton.setEnabled(getSelectedTemlate() == 0);
            nameField.setEnabled(getSelectedTemlate() == 0);
        } else if (e.getSource() == chooseButton) {
            JFileChooser chooser = new JFileChooser();
            chooser.setAcceptAllFileFilterUsed(false);
            // Directories are accepted so the user can navigate. Files must be readable and
            // non-empty, with a name longer than 4 characters ending in ".odt" in any case, so a
            // bare ".odt" is rejected.
            chooser.setFileFilter(new FileFilter() {
                public boolean accept(File file) {
                    if (file.isDirectory()) return true;
                    String filename = file.getName();
                    return (file.canRead()
                            && file.length() > 0
                            && filename.length() > 4
                            && filename.substring(filename.length() - 4, filename.length()).toLowerCase().compareTo(".odt") == 0);
                }

                public String getDescription() {
                    return "*.odt";
                }
            });
            if (chooser.showOpenDialog(mainPanel) == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                } catch (FileNotFoundException e1) {
                    // Clearing the buffer makes checkInfo reject the dialog instead of keeping an
                    // earlier file.
                    log.error(e1);
                    odtData = null;
                    return;
                }
                try {
                    // The buffer is sized from available() and filled by a single read before the
                    // stream is closed.
                    odtData = new byte[in.available()];
                    in.read(odtData);
                    in.close();
                } catch (IOException e1) {
                    log.error(e1);
                    odtData = null;
                    return;
                }
                // The file name becomes the contract name only when the user has typed none; a
                // typed name is kept.
                if (nameField.getText().length() == 0) nameField.setText(chooser.getSelectedFile().getName());
                // Shows the file name and byte count, e.g. "contract.odt (20480)".
                fileField.setText(chooser.getSelectedFile().getName() + " (" + odtData.length + ")");
            }
        }
    }

    /**
     * Listeners are registered here, so combo and button events before loadInfo reach no handler.
     * The file entry is added first, making it index 0.
     */
    protected void loadInfo() throws UrfaException {
        templateIdCb.addActionListener(this);
        chooseButton.addActionListener(this);
        docList = new HashMap<String, Integer>();
        templateIdCb.addItem("[" + resource.getString("Load from file") + "]");
        UrfaGetDocumentTemplatesList procGetList = new UrfaGetDocumentTemplatesList(UrfaManagerImpl.getInstance());
        procGetList.call();
        for (int i = 0; i < procGetList.getCnt(); i++) {
            // Only entries of document type 6 are offered. The label includes name and id, e.g.
            // "Template: Lease (12)", and that exact label is the docList key.
            if (procGetList.getDocTypeArray1()[i] == 6) {
                String entry = resource.getString("Template") + ": " + procGetList.getNameArray1()[i] + " (" + procGetList.getTemplateIdArray1()[i] + ")";
                docList.put(entry, procGetList.getTemplateIdArray1()[i]);
                templateIdCb.addItem(entry);
            }
        }
    }

    /**
     * A non-zero template id asks the server to create the contract for uid from that template. Id
     * 0 uploads odtData under the typed name.
     */
    protected void saveInfo() throws UrfaException {
        if (getSelectedTemlate() != 0) {
            UrfaCreateContract procAdd = new UrfaCreateContract(UrfaManagerImpl.getInstance());
            procAdd.setUserId(uid);
            procAdd.setTemplateId(getSelectedTemlate());
            procAdd.call();
        } else {
            UrfaUploadContract procUpload = new UrfaUploadContract(UrfaManagerImpl.getInstance());
            procUpload.setData(odtData);
            procUpload.setUserId(uid);
            procUpload.setName(nameField.getText());
            procUpload.call();
        }
    }

    protected void checkInfo() throws IllegalArgumentException {
        // A name is required only in file mode; template mode needs no input beyond the selection.
        if (getSelectedTemlate() == 0) checkName(nameField, "Name");
        // The file checks are skipped while the inherited settingListeners flag is set.
        if (!settingListeners && getSelectedTemlate() == 0) {
            // Null means no file was chosen or the last read failed.
            if (odtData == null) {
                log.log(1, resource.getString("Contract file not specified"));
                throw new IllegalArgumentException("Contract file not specified");
            }
            // ODT is a ZIP archive, which starts with "PK"
            if (odtData.length < 16 || odtData[0] != 'P' || odtData[1] != 'K') {
                // Files shorter than 16 bytes are rejected even when they start with "PK".
                log.log(1, resource.getString("Invalid file format"));
                throw new IllegalArgumentException("Invalid file format");
            }
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // GridBag layout: labels in column 1 on rows 1, 3 and 5, and inputs from column 3, with
        // the combo and name field spanning three columns. The choose button sits in column 5.
        // Empty panels in column 0, column 6 and rows 0, 2, 4 and 6 act as spacers.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        // Label texts come from the shared localization bundle and may carry '&' mnemonic markers,
        // which loadLabelText strips.
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Reason of creation"));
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
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("File"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer3, gbc);
        final JLabel label3 = new JLabel();
        loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        templateIdCb = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        templateIdCb.setModel(defaultComboBoxModel1);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(templateIdCb, gbc);
        fileField = new JTextField();
        // Disabled because it only displays the chosen file; the data itself lives in odtData.
        fileField.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        // Only this cell has a horizontal weight, so extra dialog width goes to column 3.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(fileField, gbc);
        nameField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameField, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer4, gbc);
        chooseButton = new JButton();
        loadButtonText(chooseButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Choose"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chooseButton, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer5, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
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
    }

    /**
     * @noinspection ALL
     */
    private void loadLabelText(JLabel component, String text) {
        // Removes '&' markers. The first '&' followed by a non-'&' character marks the mnemonic,
        // "&&" yields a literal '&', and a trailing '&' is dropped. For example, "&File" gives
        // text "File" with mnemonic 'F' at index 0, and "A&&B" gives "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = 0;
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken in the stripped text. For "Re&ason", result is "Re" when
                    // 'a' is found, so the index is 2.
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
        // Same parsing as loadLabelText, but it sets the button's keyboard mnemonic via
        // setMnemonic rather than a label's displayed mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = 0;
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
    public JComponent $$$getRootComponent$$$() {
        // Returns the panel from the latest $$$setupUI$$$ call; it is null if none has run.
        return mainPanel;
    }
}
