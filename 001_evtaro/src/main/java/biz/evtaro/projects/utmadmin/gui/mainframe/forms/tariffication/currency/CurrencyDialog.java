/*
 * Collects a currency's id, short and full names, rate and percent in a five-row form and sends
 * them to the server as an add or an edit call. getForm builds the fields through setupUI, so it
 * has to run before loadInfo. In edit mode loadInfo fills the fields from the item map and locks
 * the id. checkInfo validates each field's text, and saveInfo parses that same text into the
 * request, stamped with the current time in seconds.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.currency;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddCurrency;
import biz.evtaro.control.transport.urfa.functions.UrfaEditCurrency;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog of a currency. The currency id is typed in when adding and fixed when
 * editing; the rate is sent with the current time as its date.
 */
public class CurrencyDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField idTextField;
    private JTextField briefNameTextField;
    private JTextField fullNameTextField;
    private JTextField rateTextField;
    private JTextField percentTextField;

    public CurrencyDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Currency";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        if (!isAddMode()) {
            // String concatenation turns a missing key into the text "null" rather than failing
            // here.
            idTextField.setText("" + item.get("id"));
            // The id is shown but cannot be changed, since saveInfo takes the edited currency's id
            // from the item map, not from this field.
            idTextField.setEditable(false);
            briefNameTextField.setText("" + item.get("brief_name"));
            fullNameTextField.setText("" + item.get("full_name"));
            rateTextField.setText("" + item.get("rate"));
            percentTextField.setText("" + item.get("percent"));
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Milliseconds are cut to whole seconds and narrowed to int (for example, 5,999 ms becomes
        // 5); add and edit send this same value as the rate date.
        int date = (int) (System.currentTimeMillis() / 1000L);
        if (isAddMode()) {
            UrfaAddCurrency add = new UrfaAddCurrency(UrfaManagerImpl.getInstance());
            // Integer.parseInt and Double.parseDouble throw NumberFormatException on text they
            // cannot read, so the fields must hold valid numbers by the time this runs.
            add.setId(Integer.parseInt(idTextField.getText()));
            add.setCurrencyBriefName(briefNameTextField.getText());
            add.setCurrencyFullName(fullNameTextField.getText());
            add.setDate(date);
            add.setRate(Double.parseDouble(rateTextField.getText()));
            add.setPercent(Double.parseDouble(percentTextField.getText()));
            add.call();
        } else {
            UrfaEditCurrency edit = new UrfaEditCurrency(UrfaManagerImpl.getInstance());
            // The edited currency keeps the id it was loaded with; the id text field is not read
            // here.
            edit.setId((Integer) item.get("id"));
            edit.setCurrencyBriefName(briefNameTextField.getText());
            edit.setCurrencyFullName(fullNameTextField.getText());
            edit.setDate(date);
            edit.setRate(Double.parseDouble(rateTextField.getText()));
            edit.setPercent(Double.parseDouble(percentTextField.getText()));
            edit.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // The id is checked in edit mode too, where it holds the loaded value.
        checkInt(idTextField, "Currency ID");
        checkName(briefNameTextField, "Short name");
        checkName(fullNameTextField, "Full name");
        checkDouble(rateTextField, "Rate");
        checkDouble(percentTextField, "Percent");
    }

    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        idTextField = new JTextField();
        briefNameTextField = new JTextField();
        fullNameTextField = new JTextField();
        // These are the starting values for a new currency, rate 1 and percent 0, which loadInfo
        // overwrites only in edit mode.
        rateTextField = new JTextField("1");
        percentTextField = new JTextField("0");
        addRow(0, "Currency ID", idTextField);
        addRow(1, "Short name", briefNameTextField);
        addRow(2, "Full name", fullNameTextField);
        addRow(3, "Rate", rateTextField);
        addRow(4, "Percent", percentTextField);
    }

    /**
     * Puts the translated label in column 0, an empty spacer panel in column 1 and the field in
     * column 2 of the given row. The field's weightx of 1 gives it all spare width, and weighty 1
     * spreads spare height across the rows. setLabelFor ties the label to the field for mnemonics
     * and accessibility.
     */
    private void addRow(int row, String labelKey, JTextField field) {
        final JLabel label = new JLabel();
        label.setText(resource.getString(labelKey));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        final JPanel spacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        label.setLabelFor(field);
    }
}
