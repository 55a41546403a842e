/*
 * Edits one billing account of a user in a Swing form, or creates a new one when the incoming map
 * carries aid 0. loadInfo reads aid and uid from the dialog's item map and fills the combo boxes.
 * initFields then either seeds defaults from server settings or copies an existing Account into
 * the widgets, keeping the raw block mask and the external ID as loaded. checkInfo validates the
 * number fields, asks for confirmation on unusual tax rates and checks that the external ID is not
 * held by another account. saveInfo creates the account if needed, writes the widget values back
 * through AccountFunctions.editAccount, and then stores a changed external ID. Rates are shown as
 * percent but stored as fractions, the blocked combo index is translated to and from a bit mask,
 * and $$$setupUI$$$ builds the form in code each time getForm runs.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.account.accountsdialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAccountExternalId;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSetting;
import biz.evtaro.control.transport.urfa.functions.UrfaIsAccountExternalIdUsed;
import biz.evtaro.control.transport.urfa.functions.UrfaSetAccountExternalId;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts.AccountFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Account;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.PermissionTextField;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Relies on members inherited from DialogModel: item, resource, log, settingListeners and
 * checkDouble are used here but defined there.
 */
public class UserAccountEditDialog extends DialogModel {
    private JPanel contentPane;
    private JTextField accountIdTextField;
    /**
     * Gets six entries in loadInfo. Index 0 means not blocked, indices 1 to 4 map to fixed masks
     * in saveAccount, and the last entry (index 5) is kept only when the loaded mask is non-zero
     * but lacks bit 0x100.
     */
    private JComboBox blockedComboBox;
    private JTextField vatRateTextField;
    private JTextField saleTaxRateTextField;
    private JTextField creditTextField;
    private JTextField balanceTextField;
    private JCheckBox donTChargeRecurringCheckBox;
    private JCheckBox decreasePrepaidTrafficCheckBox;
    private JComboBox internetStatusComboBox;
    private JCheckBox blockPeriodCheckBox;
    private JDateTime startPeriodDateTime;
    private JDateTime endPeriodDateTime;
    private JCheckBox unlimitedModeCheckBox;
    private JLabel accountLabel;
    private JLabel balanceLabel;
    private JTextField hiddenExternalIdTextField;
    private PermissionTextField externalIdTextField;
    private JLabel externalIdLabel;

    /**
     * Block mask as read from the server. It is written back unchanged while index 5 is still
     * selected, so a block that the four fixed entries cannot express survives an edit. It stays 0
     * for a new account, where index 5 has been removed.
     */
    private int prevBlockState;
    /**
     * Account id from the item map, with 0 meaning a new account. saveInfo replaces it with the id
     * returned by createAccount, so the following calls target the created account.
     */
    private int aid;
    /**
     * Owner id from the item map; it is used only to create a new account through addAccount.
     */
    private int uid;
    /**
     * External ID as loaded. checkInfo and saveInfo compare it with the field text, so the server
     * is queried and updated only when the text changed. It stays empty for new accounts, for
     * non-admins, and when permission 8249 is missing at load.
     */
    private String externalIdStart = "";

    /**
     * Enables both date pickers only while the block period box is ticked. This matches
     * saveAccount, which sends the dates only in that case.
     */
    private void changeBlockStatus() {
        if (blockPeriodCheckBox.isSelected()) {
            startPeriodDateTime.setEnabled(true);
            endPeriodDateTime.setEnabled(true);
        } else {
            startPeriodDateTime.setEnabled(false);
            endPeriodDateTime.setEnabled(false);
        }
    }

    /**
     * Must run after loadInfo has filled the combo boxes, so that removeItemAt(5) and the
     * setSelectedIndex calls find their entries. A new account (aid 0) greys out the block period
     * box and the account and balance labels and, for admins, reads three server settings as
     * defaults. An existing account is fetched and copied field by field.
     */
    private void initFields() throws UrfaException {
        if (aid == 0) {
            blockPeriodCheckBox.setEnabled(false);
            balanceLabel.setEnabled(false);
            accountLabel.setEnabled(false);
            if (Utils.isAdmin()) {
                UrfaGetSetting urfaGetSetting;
                // Each setting is read with a fresh request object. A missing value leaves the
                // widget default, and a value that will not parse is only logged, so the form
                // still opens.
                urfaGetSetting = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                urfaGetSetting.setVariable("default_vat_rate");
                urfaGetSetting.call();
                if (urfaGetSetting.getValuesCount() > 0) {
                    try {
                        // The setting holds a fraction, shown here as percent: "0.25" becomes
                        // 25.0.
                        vatRateTextField.setText("" + (Double.parseDouble(urfaGetSetting.getValue()[0]) * 100.0));
                    } catch (NumberFormatException e) {
                        log.log(2, "default_vat_rate format is incorrect");
                    }
                }

                urfaGetSetting = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                urfaGetSetting.setVariable("block_recalc_abon");
                urfaGetSetting.call();
                if (urfaGetSetting.getValuesCount() > 0) {
                    try {
                        // A setting value of 1 ticks the box and any other integer leaves it
                        // unticked. Note that for existing accounts the mapping is the reverse: a
                        // stored flag of 0 ticks the box.
                        donTChargeRecurringCheckBox.setSelected(Integer.parseInt(urfaGetSetting.getValue()[0]) == 1);
                    } catch (NumberFormatException e) {
                        log.log(2, "block_recalc_abon format is incorrect");
                    }
                }

                urfaGetSetting = new UrfaGetSetting(UrfaManagerImpl.getInstance());
                urfaGetSetting.setVariable("block_recalc_prepaid");
                urfaGetSetting.call();
                if (urfaGetSetting.getValuesCount() > 0) {
                    try {
                        decreasePrepaidTrafficCheckBox.setSelected(Integer.parseInt(urfaGetSetting.getValue()[0]) == 1);
                    } catch (NumberFormatException e) {
                        log.log(2, "block_recalc_prepaid format is incorrect");
                    }
                }
            }
            // New accounts have no stored mask to keep, so the sixth entry is dropped and only
            // indices 0 to 4 can be chosen.
            blockedComboBox.removeItemAt(5);
        } else {
            Account account = AccountFunctions.getAccount(aid);
            accountIdTextField.setText(account.getAccountId() + "");
            // The Internet status combo holds Off and On at indices 0 and 1, so the stored status
            // must be 0 or 1. JComboBox throws IllegalArgumentException for an index below -1 or
            // past the last entry.
            internetStatusComboBox.setSelectedIndex(account.getIntStatus());
            int bs = account.getBlocked();
            prevBlockState = bs;
            // Decodes the mask. A value of 0 selects index 0 and disables the period box. With bit
            // 0x100 set, bits 0x200 and 0x400 choose among indices 1 to 4: 0x700 selects 4, 0x300
            // selects 2, 0x500 selects 3 and 0x100 alone selects 1. A non-zero mask without 0x100
            // selects index 5, the only case that keeps that entry.
            if (bs == 0) {
                blockedComboBox.setSelectedIndex(0);
                blockPeriodCheckBox.setEnabled(false);
                blockedComboBox.removeItemAt(5);
            } else if ((bs & 256) != 0) {
                if ((bs & 512) > 0 && (bs & 1024) > 0) {
                    blockedComboBox.setSelectedIndex(4);
                } else if ((bs & 512) > 0) {
                    blockedComboBox.setSelectedIndex(2);
                } else if ((bs & 1024) > 0) {
                    blockedComboBox.setSelectedIndex(3);
                } else {
                    blockedComboBox.setSelectedIndex(1);
                }
                blockedComboBox.removeItemAt(5);
            } else {
                blockedComboBox.setSelectedIndex(5);
            }
            // Truncates rather than rounds: the fraction times 10000 is cut to a long and divided
            // by 100, giving percent with at most two decimals, so 0.125 shows as 12.5. Credit and
            // balance keep three decimals the same way, so 12.3456 shows as 12.345. A negative
            // value is cut toward zero.
            vatRateTextField.setText("" + ((long) (account.getVatRate() * 10000.0)) / 100.0);
            creditTextField.setText("" + ((long) (account.getCredit() * 1000.0)) / 1000.0);
            saleTaxRateTextField.setText("" + ((long) (account.getSaleTaxRate() * 10000.0)) / 100.0);
            balanceTextField.setText("" + ((long) (account.getBalance() * 1000.0)) / 1000.0);
            // Both boxes start unticked from $$$setupUI$$$, so these lines only tick them, when
            // the stored flag is 0. saveAccount writes 0 for ticked and 1 for cleared, which
            // preserves this mapping on a round trip.
            if (account.blockRecalcPrepaid == 0)
                decreasePrepaidTrafficCheckBox.setSelected(true);
            if (account.blockRecalcAbon == 0)
                donTChargeRecurringCheckBox.setSelected(true);
            // Unlimited mode and the external ID are read only for admins. The external ID also
            // needs permission 8249; otherwise externalIdStart stays empty.
            if (Utils.isAdmin()) {
                if (account.getUnlimited() == 1) {
                    unlimitedModeCheckBox.setSelected(true);
                }
                if (UrfaManagerImpl.getInstance().isPermitted(8249)){
                    UrfaGetAccountExternalId urfaGetAccountExternalId = new UrfaGetAccountExternalId(UrfaManagerImpl.getInstance());
                    urfaGetAccountExternalId.setAid(aid);
                    urfaGetAccountExternalId.call();
                    externalIdTextField.setText(urfaGetAccountExternalId.getExternalId());
                    externalIdStart = urfaGetAccountExternalId.getExternalId();
                }
            }
        }
    }

    // Создание новой привязки аккаунта
    private int createAccount() throws UrfaException {
        // Returns the new account id from AccountFunctions.addAccount for owner uid. saveInfo
        // treats 0 as no account created and skips saveAccount.
        return AccountFunctions.addAccount(uid);
    }

    // Сохранение данных аккаунта
    private void saveAccount() throws UrfaException {
        // Builds a fresh Account from the widgets and hands it to editAccount. Fields not set
        // here, such as the dates without a block period or the unlimited flag for non-admins, are
        // left as new Account() made them.
        Account account = new Account();
        account.setAccountId(aid);
        int bs = 0;
        // Maps the combo index back to a mask: 1 gives 0x100, 2 gives 0x300, 3 gives 0x500, 4
        // gives 0x700, and 5 replays prevBlockState. Indices 1 to 4 write only these bits, so a
        // loaded 0x101 shows as index 1 and saves as 0x100.
        int cb = blockedComboBox.getSelectedIndex();
        if (cb == 0) {
            bs = 0;
        } else if (cb == 1) {
            bs = 0x100;
        } else if (cb == 2) {
            bs = 0x300;
        } else if (cb == 3) {
            bs = 0x500;
        } else if (cb == 4) {
            bs = 0x700;
        } else if (cb == 5) {
            bs = prevBlockState;
        }
        account.setBlocked(bs);
        if (blockPeriodCheckBox.isSelected()) {
            // Dates are sent as whole seconds since the epoch in an int, computed as milliseconds
            // divided by 1000. The default end of 2000000000000 ms becomes 2000000000, which is
            // below Integer.MAX_VALUE of 2147483647.
            account.setStartDate((int) (startPeriodDateTime.getDate().getTime() / 1000));
            account.setEndDate((int) (endPeriodDateTime.getDate().getTime() / 1000));
        }
        // Parsing throws NumberFormatException on bad text before anything is sent to the server.
        // checkInfo runs checkDouble on the same three fields.
        account.setCredit(Double.parseDouble(creditTextField.getText()));
        account.setIntStatus(internetStatusComboBox.getSelectedIndex());
        if (donTChargeRecurringCheckBox.isSelected()) {
            account.setBlockRecalcAbon(0);
        } else {
            account.setBlockRecalcAbon(1);
        }
        if (decreasePrepaidTrafficCheckBox.isSelected()) {
            account.setBlockRecalcPrepaid(0);
        } else {
            account.setBlockRecalcPrepaid(1);
        }
        // Converts percent back to a fraction, the inverse of initFields: 12.5 becomes 0.125. No
        // truncation is applied on this side.
        account.setSaleTaxRate(Double.parseDouble(saleTaxRateTextField.getText()) / 100.0);
        account.setVatRate(Double.parseDouble(vatRateTextField.getText()) / 100.0);
        if (Utils.isAdmin()) {
            // Non-admins never send the unlimited flag, matching loadInfo, which hides the box
            // from them.
            account.setUnlimited(unlimitedModeCheckBox.isSelected() ? 1 : 0);
        }
        AccountFunctions.editAccount(account);
    }

    /**
     * Builds the form immediately. The map constructor instead leaves building to getForm.
     */
    public UserAccountEditDialog() {
        $$$setupUI$$$();
    }

    /**
     * Passes the item map to DialogModel. loadInfo later casts aid and uid from it to Integer and
     * unboxes them, so a missing key throws NullPointerException and a non-Integer value throws
     * ClassCastException.
     */
    public UserAccountEditDialog(Map<String, Object> map) {
        super(map);
    }

    @Override
    public Component getForm() {
        // Rebuilds the whole component tree on every call and rebinds every widget field to the
        // new components. Components from an earlier call are no longer the ones this dialog reads
        // or fills.
        $$$setupUI$$$();
        return contentPane;
    }

    @Override
    public String getItemName() {
        return "Account";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // An aid of 0 selects the create path in both initFields and saveInfo.
        aid = (Integer) item.get("aid");
        uid = (Integer) item.get("uid");
        // Hides the admin-only controls; saveAccount and initFields also skip the unlimited flag
        // for non-admins.
        if (!Utils.isAdmin()) {
            unlimitedModeCheckBox.setVisible(false);
            externalIdTextField.setVisible(false);
            externalIdLabel.setVisible(false);
        }
        // Item order fixes the indices used elsewhere. Off=0 and On=1 are sent as the Internet
        // status value. The six block entries line up with the mask decoding in initFields and the
        // encoding in saveAccount, so reordering them breaks both.
        internetStatusComboBox.addItem(resource.getString("Off"));
        internetStatusComboBox.addItem(resource.getString("On"));
        blockedComboBox.addItem(resource.getString("No"));
        blockedComboBox.addItem(resource.getString("Yes"));
        blockedComboBox.addItem(resource.getString("Yes (RRF)"));
        blockedComboBox.addItem(resource.getString("Yes (RPR)"));
        blockedComboBox.addItem(resource.getString("Yes (RRF and RPR)"));
        blockedComboBox.addItem(resource.getString("Yes (non admin block)"));

        // Runs before the listeners are attached, so the setSelectedIndex calls made while loading
        // do not trigger the blocked combo listener below.
        initFields();

        blockPeriodCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                changeBlockStatus();
            }
        });

        // Choosing index 0 clears and disables the period box, so no dates are sent for an
        // unblocked account. Any blocked entry enables it again.
        blockedComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (blockedComboBox.getSelectedIndex() == 0) {
                    blockPeriodCheckBox.setSelected(false);
                    blockPeriodCheckBox.setEnabled(false);
                } else {
                    blockPeriodCheckBox.setEnabled(true);
                }
            }
        });
        // Turning unlimited mode on asks for confirmation, and a No answer unticks the box again.
        // Turning it off needs no prompt.
        unlimitedModeCheckBox.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                if (unlimitedModeCheckBox.isSelected()){
                    if (!Dialogs.showYesNoDialog(resource.getString("Unlimited warning"))){
                        unlimitedModeCheckBox.setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // For a new account, the id from createAccount is stored in aid before saveAccount runs,
        // because both saveAccount and the external ID update read aid. A returned 0 skips the
        // account edit.
        if (aid == 0) {
            aid = createAccount();
            if (aid != 0) {
                saveAccount();
            }
        } else {
            saveAccount();
        }
        // Writes the external ID after the account, only when its text differs from the loaded
        // baseline and the permission check with codes 8248 and 8250 passes. This is the same
        // condition checkInfo uses before its duplicate lookup.
        if (!externalIdStart.equals(externalIdTextField.getText()) && (UrfaManagerImpl.getInstance().isPermitted(new int[]{8248, 8250}))){
            UrfaSetAccountExternalId urfaSetAccountExternalId = new UrfaSetAccountExternalId(UrfaManagerImpl.getInstance());
            urfaSetAccountExternalId.setAid(aid);
            urfaSetAccountExternalId.setExternalId(externalIdTextField.getText());
            urfaSetAccountExternalId.call();
            // A result of 0 or less is treated as a rejection: the field is focused and tinted
            // 0xFFCCCC, then UrfaException is thrown. The account edit made above is not undone
            // here.
            if (urfaSetAccountExternalId.getResult() <= 0){
                log.log(1, resource.getString("External account ID") + " " + resource.getString("field is invalid"));
                externalIdTextField.requestFocus();
                externalIdTextField.setBackground(new Color(0xFFCCCC));
                throw new UrfaException(resource.getString("External account ID") + " " + resource.getString("field is invalid"));
            }
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // checkDouble comes from DialogModel. If a field still fails to parse, the parseDouble
        // calls below throw NumberFormatException, which is itself an IllegalArgumentException.
        checkDouble(vatRateTextField, "VAT rate");
        checkDouble(saleTaxRateTextField, "Sale tax rate");
        checkDouble(creditTextField, "Credit");
        if (!settingListeners) {
            // A rate of exactly 0 passes silently, and any other value below 1 or above 100 needs
            // confirmation: 0.5 or 150 prompts, while 0 and 18 do not. The dialog offers OK and
            // Cancel. Because OK_OPTION equals YES_OPTION (both 0), OK passes, while Cancel or
            // closing the dialog throws with an empty message.
            if (!(Double.parseDouble(vatRateTextField.getText()) == 0.0) &&
                    (Double.parseDouble(vatRateTextField.getText()) < 1.0 ||
                            Double.parseDouble(vatRateTextField.getText()) > 100.0)) {
                if (JOptionPane.showConfirmDialog(this, resource.getString("Are you sure") +
                        " \"" + resource.getString("VAT rate") + "\" = " + vatRateTextField.getText() + "%?",
                        "Warning", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
                    throw new IllegalArgumentException("");
                }
            }
            // Applies the same 0-or-1-to-100 rule and the same confirmation to the sale tax rate.
            if (!(Double.parseDouble(saleTaxRateTextField.getText()) == 0.0) &&
                    (Double.parseDouble(saleTaxRateTextField.getText()) < 1.0 ||
                            Double.parseDouble(saleTaxRateTextField.getText()) > 100.0)) {
                if (JOptionPane.showConfirmDialog(this, resource.getString("Are you sure") +
                        " \"" + resource.getString("Sale tax rate") + "\" = " +
                        saleTaxRateTextField.getText() + "%?", "Warning",
                        JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
                    throw new IllegalArgumentException("");
                }
            }
            // Asks the server which account already holds the new external ID. A holder of 0 means
            // the ID is free and the current aid means this account already owns it; anything else
            // is a clash. For a new account aid is still 0, so any existing holder counts as a
            // clash.
            if (!externalIdStart.equals(externalIdTextField.getText())){
                try {
                    if (UrfaManagerImpl.getInstance().isPermitted(new int[]{8248, 8250})) {
                        UrfaIsAccountExternalIdUsed urfaIsAccountExternalIdUsed = new UrfaIsAccountExternalIdUsed(UrfaManagerImpl.getInstance());
                        urfaIsAccountExternalIdUsed.setExternalId(externalIdTextField.getText());
                        urfaIsAccountExternalIdUsed.call();
                        if (urfaIsAccountExternalIdUsed.getAid() != 0 && urfaIsAccountExternalIdUsed.getAid() != aid) {
                            log.log(1, resource.getString("External account ID") + " - " + resource.getString("already exists"));
                            externalIdTextField.requestFocus();
                            // Marks the field the same way saveInfo does on a rejected write, so
                            // the user sees which input failed.
                            externalIdTextField.setBackground(new Color(0xFFCCCC));
                            throw new IllegalArgumentException();
                        }
                    }
                } catch (UrfaException e) {
                    // A failed lookup is logged and also refuses the input, so the save does not
                    // go ahead without the duplicate check.
                    log.log(1, e);
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    /**
     * Creates the components that need non-default setup. $$$setupUI$$$ calls it first, so these
     * instances exist before they are placed in the grid. Both date pickers start disabled to
     * match the unticked period box; the start defaults to TZ.getCoreTime() and the end to the
     * fixed 2000000000000 ms instant.
     */
    private void createUIComponents() {
        startPeriodDateTime = new JDateTime();
        startPeriodDateTime.setDate(TZ.getCoreTime());
        startPeriodDateTime.setEnabled(false);
        endPeriodDateTime = new JDateTime();
        endPeriodDateTime.setDate(new Date(2000000000000L));
        endPeriodDateTime.setEnabled(false);
        // The visible external ID field is this PermissionTextField, created with codes 8249 and
        // 8248.
        externalIdTextField = new PermissionTextField(new int[]{8249, 8248});
    }

    // Builds the form's component tree
    private void $$$setupUI$$$() {
        // panel2 is a GridBagLayout grid. Column 1 holds right-aligned labels, column 3 the
        // left-hand values, column 7 the right-hand labels and column 11 the right-hand values,
        // with empty JPanels as spacers. Rows 1, 4, 6, 8 and 10 carry account and Internet status,
        // credit and balance, external ID, block state, and the two tax rates. Row 12 holds the
        // blocked-state options on the west and the block period box on the east.
        createUIComponents();
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        contentPane.setMinimumSize(new Dimension(480, 250));
        contentPane.setPreferredSize(new Dimension(480, 250));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        contentPane.add(panel1, BorderLayout.CENTER);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel2.setMinimumSize(new Dimension(509, 294));
        panel1.add(panel2, BorderLayout.CENTER);
        accountIdTextField = new JTextField();
        // The account id is display only; saveAccount takes the id from the aid field, not from
        // this text.
        accountIdTextField.setEditable(false);
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(accountIdTextField, gbc);
        final JLabel label1 = new JLabel();
        // Every caption is fetched from the Language bundle and passed through loadLabelText or
        // loadButtonText, so a '&' in a translation becomes a mnemonic instead of visible text.
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString(
                "Block ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label1, gbc);
        vatRateTextField = new JTextField();
        vatRateTextField.setText("0.0");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(vatRateTextField, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString(
                "Sale tax rate"));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 10;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label2, gbc);
        // Empty panels occupy otherwise blank grid cells so GridBagLayout keeps those rows and
        // columns and spaces the real widgets apart.
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 14;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel8, gbc);
        accountLabel = new JLabel();
        loadLabelText(accountLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Account"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(accountLabel, gbc);
        final JLabel label3 = new JLabel();
        loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString(
                "VAT rate"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label3, gbc);
        blockedComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 8;
        gbc.gridwidth = 11;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(blockedComboBox, gbc);
        saleTaxRateTextField = new JTextField();
        saleTaxRateTextField.setText("0.0");
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(saleTaxRateTextField, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel10, gbc);
        final JLabel label4 = new JLabel();
        loadLabelText(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString(
                "Internet status"));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label4, gbc);
        internetStatusComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(internetStatusComboBox, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        panel12.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.gridwidth = 13;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        panel13.setLayout(new GridBagLayout());
        // The period box and date pickers sit in their own bordered grid: the checkbox in row 0,
        // the start picker in row 1 and the end picker in row 2. Grid position, not the order of
        // the add calls, decides where they appear.
        panel12.add(panel13, BorderLayout.EAST);
        panel13.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), null));
        blockPeriodCheckBox = new JCheckBox();
        loadButtonText(blockPeriodCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Block period"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        panel13.add(blockPeriodCheckBox, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        panel13.add(endPeriodDateTime, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        panel13.add(startPeriodDateTime, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel13.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        panel15.setLayout(new GridBagLayout());
        // The west side stacks the blocked-state options panel in row 0, a vertical filler in row
        // 1 and the unlimited box in row 2.
        panel12.add(panel15, BorderLayout.WEST);
        unlimitedModeCheckBox = new JCheckBox();
        loadButtonText(unlimitedModeCheckBox, ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString("Unlimited account"));
        unlimitedModeCheckBox.setToolTipText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Unlimited mode hint"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        panel15.add(unlimitedModeCheckBox, gbc);
        final JPanel panel16 = new JPanel();
        panel16.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        panel15.add(panel16, gbc);
        panel16.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString("In blocked state")));
        donTChargeRecurringCheckBox = new JCheckBox();
        loadButtonText(donTChargeRecurringCheckBox, ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString("Don't charge recurring fee"));
        donTChargeRecurringCheckBox.setToolTipText(ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString("Don't charge hint"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel16.add(donTChargeRecurringCheckBox, gbc);
        decreasePrepaidTrafficCheckBox = new JCheckBox();
        decreasePrepaidTrafficCheckBox.setSelected(false);
        loadButtonText(decreasePrepaidTrafficCheckBox, ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString("Decrease prepaid traffic"));
        decreasePrepaidTrafficCheckBox.setToolTipText(ResourceBundle.getBundle(
                "biz/evtaro/utmutils/swing/localization/Language").getString("Decrease prepaid traffic hint"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel16.add(decreasePrepaidTrafficCheckBox, gbc);
        final JPanel panel17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel15.add(panel17, gbc);
        final JPanel panel18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 14;
        gbc.gridy = 13;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel18, gbc);
        creditTextField = new JTextField();
        creditTextField.setText("0.0");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(creditTextField, gbc);
        final JLabel label5 = new JLabel();
        loadLabelText(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString(
                "Credit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label5, gbc);
        balanceLabel = new JLabel();
        loadLabelText(balanceLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Ballance"));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(balanceLabel, gbc);
        balanceTextField = new JTextField();
        // Balance is display only; saveAccount never reads it.
        balanceTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 4;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(balanceTextField, gbc);
        final JLabel label6 = new JLabel();
        label6.setText("%");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label6, gbc);
        final JLabel label7 = new JLabel();
        label7.setText("%");
        gbc = new GridBagConstraints();
        gbc.gridx = 13;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label7, gbc);
        final JPanel panel19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel19, gbc);
        final JPanel panel20 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 12;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel20, gbc);
        final JPanel panel21 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel21, gbc);
        final JLabel label8 = new JLabel();
        loadLabelText(label8, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString(
                "External account ID"));
        // The label and text field in row 2 are created invisible, and loadInfo does not show
        // them. The external ID controls the user sees are in row 6.
        label8.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label8, gbc);
        hiddenExternalIdTextField = new JTextField();
        hiddenExternalIdTextField.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.gridwidth = 11;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(hiddenExternalIdTextField, gbc);
        externalIdLabel = new JLabel();
        loadLabelText(externalIdLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("External account ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(externalIdLabel, gbc);
        final JPanel panel22 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel22, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.gridwidth = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(externalIdTextField, gbc);
        // Binding labels to fields lets a label's mnemonic move focus to its field.
        label1.setLabelFor(blockedComboBox);
        label2.setLabelFor(saleTaxRateTextField);
        accountLabel.setLabelFor(accountIdTextField);
        label3.setLabelFor(vatRateTextField);
        label4.setLabelFor(internetStatusComboBox);
        label5.setLabelFor(creditTextField);
        balanceLabel.setLabelFor(balanceTextField);
    }

    /**
     * Load text with '&' as mnemonic
     *
     * @param l
     * @param text
     */
    private void loadLabelText(JLabel l, String text) {
        // now search for a character after a single '&'
        boolean found = false;
        // Strips '&' markers from the text. The first '&' followed by a character other than '&'
        // marks that character as the mnemonic. A doubled "&&" yields one literal '&', later
        // single markers are dropped without changing the mnemonic, and a trailing '&' is dropped.
        // Example: "Sa&ve && Exit" gives the text "Save & Exit" with mnemonic 'v' at index 2.
        char mnemonic = 0;
        int mnemonicIndex = -1;
        StringBuffer b = new StringBuffer();
        for (int n = 0; n < text.length(); n++) {
            if (text.charAt(n) == '&') {
                n++;
                if (n == text.length()) {
                    break; // this is a trailing '&'
                }
                // the next text one is the mnemonic
                if (!found && text.charAt(n) != '&') { // && is not for mnemonic
                    found = true;
                    mnemonic = text.charAt(n);
                    // The index is the length of the stripped text before the character is
                    // appended, so removed '&' characters do not shift it.
                    mnemonicIndex = b.length();
                }
            }
            b.append(text.charAt(n));
        }
        // put the text on the label
        l.setText(b.toString());
        // Text with no marker leaves the label's mnemonic settings untouched.
        if (found) {
            // set the mnemonic
            l.setDisplayedMnemonic(mnemonic);
            l.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Load text with '&' as mnemonic
     *
     * @param button
     * @param text
     */
    private void loadButtonText(AbstractButton button, String text) {
        // now search for a character after a single '&'
        boolean found = false;
        // Parses the text exactly as loadLabelText does. The difference is setMnemonic, which
        // makes the key activate the button itself, whereas the label version only displays the
        // key and passes focus to its bound field.
        char mnemonic = 0;
        int mnemonicIndex = -1;
        StringBuffer b = new StringBuffer();
        for (int n = 0; n < text.length(); n++) {
            if (text.charAt(n) == '&') {
                n++;
                if (n == text.length()) {
                    break; // this is a trailing '&'
                }
                // the next text one is the mnemonic
                if (!found && text.charAt(n) != '&') { // && is not for mnemonic
                    found = true;
                    mnemonic = text.charAt(n);
                    mnemonicIndex = b.length();
                }
            }
            b.append(text.charAt(n));
        }
        // put the text on the button
        button.setText(b.toString());
        if (found) {
            // set the mnemonic
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same root panel that the latest getForm or constructor build produced.
        return contentPane;
    }
}
