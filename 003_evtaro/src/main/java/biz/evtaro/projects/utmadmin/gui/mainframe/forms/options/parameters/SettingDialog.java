/*
 * Builds the form for adding or editing one server setting and sends the result over URFA. getForm
 * builds the Swing fields through setupUI. loadInfo then fills them: in edit mode it shows the
 * row's id and value and locks the variable name, and in add mode it hides the id and offers a
 * fixed list of names in an editable combo box. checkInfo requires a variable name, and saveInfo
 * sends either an edit call keyed by the row id or an add call. The fields exist only after
 * setupUI runs, so loadInfo and saveInfo depend on getForm having been called first.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.parameters;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddSetting;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSetting;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.AutoCompletionExt;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Диалог добавления/редактирования параметра
 */
public class SettingDialog extends DialogModel {

    /**
     * Root panel returned by getForm and $$$getRootComponent$$$; it is replaced each time setupUI
     * runs.
     */
    private JPanel mainPanel;
    /**
     * Despite its name, this is an editable combo box that holds the variable name, both for
     * display and for saving.
     */
    private JComboBox variableTextField;
    private JTextArea valueTextArea;
    private JTextField IDTextField;
    /**
     * Hidden together with IDTextField in add mode.
     */
    private JLabel IDLabel;

    /**
     * Конструктор диалога без данных параметра
     */
    public SettingDialog() {
        // Builds the fields at once, without any row data.
        setupUI();
    }

    /**
     * Конструктор диалога с данными параметра
     *
     * @param _item набор пар имя_колонки_в_таблице-значение конкретного параметра
     */
    public SettingDialog(Map<String, Object> _item) {
        // Unlike the no-argument constructor, this one does not build the fields; getForm does
        // that later.
        super(_item);
        this.setResizable(true);
    }

    /**
     * @return панель с полями ввода
     */
    @Override
    public Component getForm() {
        // setupUI creates fresh components on every call, so data loaded before this call would be
        // lost.
        setupUI();
        return mainPanel;
    }

    /**
     * @return наименование элемента
     */
    @Override
    public String getItemName() {
        return "Parameter";
    }

    /** Загрузка данных в поля формы
     */
    @Override
    protected void loadInfo() throws UrfaException {
        if (!isAddMode()) {            
            // The "" + concatenation turns the stored objects into text, so a missing value shows
            // as "null".
            IDTextField.setText("" + item.get("id"));
            valueTextArea.setText("" + item.get("value"));
            // In edit mode the row's own name becomes the combo's only item, and the combo is
            // locked so the name can't change; saveInfo reads it back from the selection.
            variableTextField.setEditable(false);
            variableTextField.addItem(item.get("variable"));
            variableTextField.setSelectedItem(item.get("variable"));
            IDTextField.setEditable(false);
            variableTextField.setEnabled(false);
            } else {            
            // In add mode the list is filled, the blank first entry is selected so nothing is
            // chosen in advance, and the id row is hidden.
            fillVariables();
            variableTextField.setSelectedItem("");
            IDLabel.setVisible(false);
        IDTextField.setVisible(false);            
        }
            // Attached after the items are in place, in both modes.
            new AutoCompletionExt(variableTextField);
    }     
    private void fillVariables() {
        // The blank first entry is what add mode selects at the start. Names not in this list can
        // still be typed, because the combo is editable.
        variableTextField.addItem("");
        variableTextField.addItem("raw_max_files");
        variableTextField.addItem("raw_max_size");
        variableTextField.addItem("raw_prefix");
        variableTextField.addItem("raw_commit_int");
        variableTextField.addItem("raw_fd_process_script");
        variableTextField.addItem("raw_storage_file");
        variableTextField.addItem("bytes_in_kbyte");
        variableTextField.addItem("traffic_mult_coef");
        variableTextField.addItem("traffic_agregation_interval");
        variableTextField.addItem("aggregation_todisc_barrier");
        variableTextField.addItem("discount_barrier");
        variableTextField.addItem("flow_discounts_per_period");
        variableTextField.addItem("block_recalc_abon");
        variableTextField.addItem("block_recalc_prepaid");
        variableTextField.addItem("default_vat_rate");
        variableTextField.addItem("card_callback_enable");
        variableTextField.addItem("default_dialup_cid");
        variableTextField.addItem("default_dialup_csid");
        variableTextField.addItem("card_tel_uid_len");
        variableTextField.addItem("card_user_prefix");
        variableTextField.addItem("tel_attrs_write");
        variableTextField.addItem("dialup_attrs_write");
        variableTextField.addItem("access_attrs_write");
        variableTextField.addItem("hotspot_refresh_timeout");
        variableTextField.addItem("system_currency");
        variableTextField.addItem("web_session_timeout");
        variableTextField.addItem("null_prepaid_traffic_if_tarif_change");
        variableTextField.addItem("lite_search_ent");
        variableTextField.addItem("login_prefix_separator");
        variableTextField.addItem("system_tax_rate");
        variableTextField.addItem("tel_report_dont_show_id");
        variableTextField.addItem("email_exec_register");
        variableTextField.addItem("email_exec_unregister");
        variableTextField.addItem("smtp_relay");
        variableTextField.addItem("smtp_port");
        variableTextField.addItem("smtp_fqdn");
        variableTextField.addItem("smtp_sender");
        variableTextField.addItem("smtp_recipient");
        variableTextField.addItem("invoice_subject");
        variableTextField.addItem("invoice_text");
        variableTextField.addItem("notification_borders");
        variableTextField.addItem("notification_message");
        variableTextField.addItem("notification_message_subject");
        variableTextField.addItem("notification_message_from");
        variableTextField.addItem("notification_message_by_wintray");
        variableTextField.addItem("balance_notification_email");
        variableTextField.addItem("payment_notification_message");
        variableTextField.addItem("force_prepaid_change");
        variableTextField.addItem("radius_max_session_age");
        variableTextField.addItem("radius_do_accounting");
        variableTextField.addItem("fw_rule_offset");
        variableTextField.addItem("legacy_invoices");
        variableTextField.addItem("templates_prefix");
        variableTextField.addItem("web_message_group");        
    }
    
    /**
     * Сохранение изменений параметра либо добавление нового параметра
     */
    @Override
    protected void saveInfo() throws UrfaException {
        if (!isAddMode()) {
            // The edit call sends the row's id, the text area's new value, the value as loaded
            // from the row through setParam, and the locked variable name.
            UrfaEditSetting _editSetting = new UrfaEditSetting(UrfaManagerImpl.getInstance());
            _editSetting.setId((Integer) item.get("id"));
            _editSetting.setNewValue(valueTextArea.getText());
            _editSetting.setParam("" + item.get("value"));
            _editSetting.setVariable(variableTextField.getSelectedItem().toString());
            _editSetting.call();
        } else {
            // The add call sends no id and passes an empty string as the old value.
            UrfaAddSetting _addSetting = new UrfaAddSetting(UrfaManagerImpl.getInstance());
            _addSetting.setNewValue(valueTextArea.getText());
            _addSetting.setOldValue("");
            _addSetting.setVariable(variableTextField.getSelectedItem().toString());
            _addSetting.call();
        }
    }

    /**
     * Проверка достоверности данных
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Only the variable name is validated; the value text may be empty.
        checkName(variableTextField, "Variable");
    }

    // <editor-fold defaultstate="collapsed">
    private void setupUI() {
        // GridBag layout with column 0 for labels and column 2 for fields: row 0 holds the ID, row
        // 2 the variable and row 4 the value. The empty panels in rows 1 and 3 and in column 1 act
        // as spacers, and the size is fixed at 280 by 130.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(280, 130));
        mainPanel.setPreferredSize(new Dimension(280, 130));
        final JLabel label1 = new JLabel();
        // Label texts come from the Language resource bundle and pass through loadLabelText, so an
        // '&' in the text marks the mnemonic.
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Value"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        // weighty is 1.0 on both the value label and its scroll pane, so extra height goes to the
        // value row.
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Variable"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JScrollPane scrollPane1 = new JScrollPane();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // The scroll pane also takes all extra width and fills its cell, so the text area grows
        // with the dialog, which the item constructor makes resizable.
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(scrollPane1, gbc);
        valueTextArea = new JTextArea();
        valueTextArea.setText("");
        scrollPane1.setViewportView(valueTextArea);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel2, gbc);
        IDLabel = new JLabel();
        loadLabelText(IDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(IDLabel, gbc);
        IDTextField = new JTextField();
        // The ID is never typed by the user.
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(IDTextField, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel3, gbc);
        variableTextField = new JComboBox();
        // Editable so that add mode accepts names outside the fixed list.
        variableTextField.setEditable(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
                
        mainPanel.add(variableTextField, gbc);
    }

    /**
     * Strips '&' markers from text and turns the first marked character into the label's mnemonic.
     * Despite its name, the parameter is a JLabel.
     */
    private void loadLabelText(JLabel button, String text) {
        StringBuffer _title = new StringBuffer();
        int mnemonicIndex = -1;
        char mnemonic = 0;
        boolean addKey = false;

        for (int _i = 0; _i < text.length(); _i++) {
            // "&&" yields a literal '&', and a trailing single '&' is dropped. For example,
            // "Va&lue" gives "Value" with mnemonic 'l' at index 2, and "A&&B" gives "A&B" with no
            // mnemonic.
            if (text.charAt(_i) == '&') {
                _i++;
                if (_i == text.length()) {
                    break;
                }

                // Only the first marked character counts; later '&x' pairs just lose their '&'.
                if (!addKey && text.charAt(_i) != '&') {
                    mnemonic = text.charAt(_i);
                    // The index is taken in the stripped text, before the character is appended,
                    // so it points at that character's position in the shown text.
                    mnemonicIndex = _title.length();
                    addKey = true;
                }
            }
            _title.append(text.charAt(_i));
        }

        button.setText(_title.toString());
        if (addKey) {
            button.setDisplayedMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @return Компонент Swing
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns null until setupUI has run.
        return mainPanel;
    }
    // </editor-fold>
}
