/*
 * Fills a form of supplier fields from the core and writes them back. The constructor builds the
 * grid of labelled fields and wires the bank button. refreshTab loads the supplier into the
 * fields, turns the bank id into a name and forwards the name and balance to the shared balance
 * tab. save validates the input, then fill copies every field into an add or an edit call. The id
 * decides the path: -1 skips loading and makes save add, after which id holds the core's id. The
 * frame must call setButtonReactionToElements so that edits and bank picks enable its buttons, and
 * must call SetSupplierType before save to send a type other than legal entity.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.TelSupplierAddEditIter;
import biz.evtaro.control.transport.urfa.functions.UrfaAddSupplier;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSupplier;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSupplier;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.BankFunctions;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.banks.MainBanksTab;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Details tab of SupplierFrame: the supplier's names, addresses, tax numbers, bank account,
 * signatories, tax rate and contract settings. It is read with UrfaGetSupplier when shown or
 * refreshed, and written by save with UrfaAddSupplier for a new supplier (id -1) or
 * UrfaEditSupplier. Loading also passes the name and balance to the balance tab.
 */
public class SupplierDetailsTab extends TabPanel {
    private JPanel panel1;
    /**
     * Supplier id, or -1 for a supplier not yet in the core; save replaces -1 with the new id, so
     * a second save edits the same supplier instead of adding another.
     */
    private int id;
    /**
     * Balance tab of the same frame; it gets the supplier's name and balance from this class only
     * through refreshTab.
     */
    private SupplierBalanceTab balance;
    /**
     * Sent as the supplier type by fill through getValue; stays LegalEntity unless SetSupplierType
     * is called before save.
     */
    private SupplierFrame.SupplierType type = SupplierFrame.SupplierType.LegalEntity;
    /**
     * The bank is kept by id; bankTextField only shows its name.
     */
    private int bankId;
    /**
     * Set by setButtonReactionToElements; picking a bank then marks the frame as changed.
     */
    private SupplierFrame frame;
    private JTextField nameTextField;
    private JTextField shortNameTextField;
    private JTextField jurAddressTextField;
    private JTextField actAddressTextField;
    private JTextField innTextField;
    private JTextField kppTextField;
    /**
     * Read-only: the bank is chosen only through selectBank, which also keeps bankId in step with
     * the name shown here.
     */
    private JTextField bankTextField;
    private JButton selectBankButton;
    private JTextField accountTextField;
    private JTextField headmanTextField;
    private JTextField bookkeeperTextField;
    private JTextField shortHeadmanTextField;
    private JTextField shortBookkeeperTextField;
    /**
     * Hidden by SupplierFrame for a legal entity.
     */
    JLabel taxRateLabel;
    /**
     * Package-visible like its label so the frame can hide it; save reads an empty value as a rate
     * of 0.
     */
    JTextField taxRateTextField;
    private JTextField contractNumberTextField;
    private JTextField clientPrefixTextField;
    private JTextField contractPlaceTextField;
    private JTextField servicePlaceTextField;
    private JTextField numberFormatTextField;

    public SupplierDetailsTab(int id, SupplierBalanceTab balance) {
        this.id = id;
        this.balance = balance;
        setupUI();
        Permissions.apply(selectBankButton, "select_bank");
        selectBankButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selectBank();
            }
        });
    }

    private void selectBank() {
        // Lists the banks in a picker built on the banks tab; the row it returns carries the
        // bank's id and name.
        SelectFromTableDialogModel model = new SelectFromTableDialogModel(new MainBanksTab());
        model.setVisible(true);
        // Cancelling leaves bankId and the shown name as they were.
        if (!model.isOkPressed()) {
            return;
        }
        bankId = (Integer) model.getItem().get("id");
        bankTextField.setText((String) model.getItem().get("name"));
        // frame stays null until setButtonReactionToElements runs. The bank field is left out of
        // the change listeners there, so this call is what enables OK and Apply after a bank is
        // picked.
        if (frame != null) {
            frame.setButtonsState(true, true, resource.getString("Cancel"));
        }
    }

    /**
     * Hands the text fields to the frame, which enables its OK and Apply buttons once one of them
     * is changed; picking a bank does the same.
     */
    public void setButtonReactionToElements(SupplierFrame frame) {
        this.frame = frame;
        Vector<Component> components = new Vector<Component>();
        for (Component component : panel1.getComponents()) {
            // The bank field is skipped because it cannot be typed into; selectBank reports its
            // change instead. Only direct children of panel1 are scanned, and addRow puts every
            // field there.
            if (component instanceof JTextField && component != bankTextField) {
                components.add(component);
            }
        }
        frame.SetButtonsReactionToElements(components);
    }

    public void SetSupplierType(SupplierFrame.SupplierType type) {
        this.type = type;
    }

    public int getSupplierId() {
        return id;
    }

    /**
     * A new supplier (id -1) has nothing to load.
     */
    @Override
    protected void refreshTab() throws UrfaException {
        if (id == -1) {
            return;
        }
        UrfaGetSupplier function = new UrfaGetSupplier(UrfaManagerImpl.getInstance());
        function.setId(id);
        function.call();
        nameTextField.setText(function.getName());
        shortNameTextField.setText(function.getShortName());
        jurAddressTextField.setText(function.getJurAdress());
        actAddressTextField.setText(function.getActAdress());
        innTextField.setText(function.getInn());
        kppTextField.setText(function.getKpp());
        // The core returns the bank by id; BankFunctions turns it into the name shown, while
        // bankId is kept for save.
        bankId = function.getBankId();
        bankTextField.setText(BankFunctions.getBankName(bankId));
        accountTextField.setText(function.getAccount());
        headmanTextField.setText(function.getHeadman());
        bookkeeperTextField.setText(function.getBookeeper());
        shortHeadmanTextField.setText(function.getShortHeadman());
        shortBookkeeperTextField.setText(function.getShortBookeeper());
        // The numeric rate is shown through string concatenation, and save parses it back with
        // Double.parseDouble.
        taxRateTextField.setText("" + function.getTaxRate());
        contractNumberTextField.setText(function.getContractNumber());
        clientPrefixTextField.setText(function.getClientPrefix());
        contractPlaceTextField.setText(function.getContractPlace());
        servicePlaceTextField.setText(function.getServicePlace());
        numberFormatTextField.setText(function.getNumberFormat());
        balance.setName(function.getName());
        balance.setBalance(function.getBalance());
    }

    /**
     * Adds or changes the supplier; a new supplier takes the id the core gives it. The messages
     * thrown are resource keys.
     *
     * @throws IllegalArgumentException if the name is empty, the tax rate is no number or the core
     *                                  refuses the call
     */
    public void save() throws IllegalArgumentException {
        // A name of only spaces counts as empty; no other text field is checked.
        if (nameTextField.getText().trim().isEmpty()) {
            throw new IllegalArgumentException("Name is incorrect");
        }
        double taxRate;
        try {
            // A blank field means 0, so "" saves a rate of 0, " 18.5 " saves 18.5 and "18,5"
            // throws the "Tax rate" key.
            taxRate = taxRateTextField.getText().trim().isEmpty() ? 0 : Double.parseDouble(taxRateTextField.getText().trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Tax rate");
        }
        try {
            // Both calls take the same fields through fill; only edit sets the id first, and only
            // add reads an id back.
            if (id == -1) {
                UrfaAddSupplier function = new UrfaAddSupplier(UrfaManagerImpl.getInstance());
                fill(function, taxRate);
                function.call();
                // From here on, id is the core's id, so refreshTab reloads this supplier and a
                // later save edits it.
                id = function.getId();
            } else {
                UrfaEditSupplier function = new UrfaEditSupplier(UrfaManagerImpl.getInstance());
                function.setId(id);
                fill(function, taxRate);
                function.call();
            }
        } catch (UrfaException e) {
            // The cause goes only to the log; the caller gets just the resource key.
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot save details"), e);
            throw new IllegalArgumentException("Cannot save details");
        }
    }

    /**
     * Add and edit are both TelSupplierAddEditIter, so a field set here reaches both calls. Texts
     * are sent as typed, without the trim that save applies to the name check and the tax rate.
     */
    private void fill(TelSupplierAddEditIter function, double taxRate) {
        function.setName(nameTextField.getText());
        function.setShortName(shortNameTextField.getText());
        function.setJurAdress(jurAddressTextField.getText());
        function.setActAdress(actAddressTextField.getText());
        function.setInn(innTextField.getText());
        function.setKpp(kppTextField.getText());
        function.setBankId(bankId);
        function.setAccount(accountTextField.getText());
        function.setHeadman(headmanTextField.getText());
        function.setBookeeper(bookkeeperTextField.getText());
        function.setShortHeadman(shortHeadmanTextField.getText());
        function.setShortBookeeper(shortBookkeeperTextField.getText());
        function.setTaxRate(taxRate);
        function.setType(type.getValue());
        function.setContractNumber(contractNumberTextField.getText());
        function.setClientPrefix(clientPrefixTextField.getText());
        function.setContractPlace(contractPlaceTextField.getText());
        function.setServicePlace(servicePlaceTextField.getText());
        function.setNumberFormat(numberFormatTextField.getText());
    }

    @Override public int getTabType() { return 1; }
    @Override public String getTabName() { return "Supplier details"; }
    @Override public String getGroupName() { return "Details"; }
    @Override protected Component getMainPanel() { return panel1; }

    /**
     * Labels in column 0, fields in column 1 (the bank row adds its button in column 2).
     */
    private void setupUI() {
        panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        nameTextField = addRow(0, "Name");
        shortNameTextField = addRow(1, "Short name");
        jurAddressTextField = addRow(2, "Legal address");
        actAddressTextField = addRow(3, "Actual address");
        innTextField = addRow(4, "TAX number");
        kppTextField = addRow(5, "KPP");
        bankTextField = addRow(6, "Bank");
        bankTextField.setEditable(false);
        selectBankButton = new JButton(resource.getString("Select bank"));
        // The bank button sits in column 2 of the bank row, beside its field.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        panel1.add(selectBankButton, gbc);
        accountTextField = addRow(7, "Bank account");
        headmanTextField = addRow(8, "Director");
        bookkeeperTextField = addRow(9, "Accountant");
        shortHeadmanTextField = addRow(10, "Director short name");
        shortBookkeeperTextField = addRow(11, "Accountant short name");
        taxRateLabel = new JLabel(resource.getString("Tax rate"));
        taxRateTextField = addRow(12, taxRateLabel);
        contractNumberTextField = addRow(13, "Contract number");
        clientPrefixTextField = addRow(14, "Prefix");
        contractPlaceTextField = addRow(15, "Contract place");
        servicePlaceTextField = addRow(16, "Service place");
        numberFormatTextField = addRow(17, "Number format");
        // An empty panel in row 18 with weighty 1 takes all spare height, so the rows stay packed
        // at the top.
        JPanel filler = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 18;
        gbc.weighty = 1.0;
        panel1.add(filler, gbc);
    }

    /**
     * Looks up the label text in the resource bundle by key.
     */
    private JTextField addRow(int row, String labelKey) {
        return addRow(row, new JLabel(resource.getString(labelKey)));
    }

    private JTextField addRow(int row, JLabel label) {
        // The label is anchored west in column 0; the field goes in column 1 with weightx 1 and
        // horizontal fill, so the fields take all the extra width.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        panel1.add(label, gbc);
        JTextField field = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(field, gbc);
        // Links the label to its field for mnemonics and assistive tools.
        label.setLabelFor(field);
        return field;
    }

    /** @noinspection ALL */
    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel1;
    }
}
