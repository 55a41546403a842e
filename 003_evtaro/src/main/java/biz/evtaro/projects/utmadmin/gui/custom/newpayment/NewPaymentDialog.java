/*
 * The constructor first creates the components in setupUI, then fills three combo boxes from
 * AccountFunctions, CurrencyFunctions and PaymentsFunctions. The arrays accounts, currencies and
 * paymentMethods stay parallel to those boxes, so item i of a box is element i of its array;
 * getSelectedAccount and onOK both depend on this. If a fetch fails, it is logged, its array stays
 * empty, and its box stays empty, so onOK refuses the form. A fresh Payment supplies the starting
 * currency, payment method, payment date and the Internet switch. onOK checks every field, builds
 * a second Payment, and sets okPressed only when newPayment returns a nonzero transaction id.
 */
package biz.evtaro.projects.utmadmin.gui.custom.newpayment;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.CurrencyFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.PaymentsFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts.AccountFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Payment;
import biz.evtaro.projects.utmadmin.functions.objects.PaymentMethod;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Modal dialog in which an admin or dealer enters a payment to one of a user's accounts. OK
 * checks the form, makes the payment through PaymentsFunctions and closes once the core has
 * given the payment a transaction id; isOkPressed then tells the caller to refresh.
 */
public class NewPaymentDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JComboBox accountComboBox;
    private JTextField paymentTextField;
    private JComboBox currencyComboBox;
    private JComboBox paymentMethodComboBox;
    private JDateTime paymentDateTime;
    private JCheckBox burnDateCheckBox;
    private JDateTime burnDateTime;
    private JTextField paymentExtNumberTextField;
    private JTextField invoiceTextField;
    private JButton selectInvoiceButton;
    private JTextField commentTextField;
    private JTextField adminCommentTextField;
    private JCheckBox turnOnInetCheckBox;
    private JCheckBox sendToEmailCheckBox;
    private int uid;
    /**
     * Parallel to accountComboBox; it starts empty rather than null, so the loops below still run
     * when the fetch fails.
     */
    private int[] accounts = new int[0];
    private UTMCurrency[] currencies = new UTMCurrency[0];
    private PaymentMethod[] paymentMethods = new PaymentMethod[0];
    /**
     * Set only after the core has returned a transaction id; Cancel, Escape and a refused payment
     * leave it false.
     */
    private boolean okPressed = false;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();

    /**
     * @param uid the user who pays
     * @param aid the account paid to, or 0 to let the user's accounts be chosen from
     */
    public NewPaymentDialog(int uid, int aid) {
        this.uid = uid;
        // The payment's own defaults are what the form starts with.
        Payment defaults = new Payment();
        setupUI();
        try {
            accounts = AccountFunctions.getAccounts(uid);
        } catch (UrfaException e) {
            log.error(resource.getString("Cannot get data"), e);
        }
        // Becomes true once aid matches any fetched account; the |= keeps it true after the first
        // match.
        boolean listed = false;
        for (int account : accounts) {
            listed |= account == aid;
        }
        // An unlisted aid is put first. For example, accounts {10, 11} with aid 12 become {12, 10,
        // 11}. With aid 0 or an already listed aid, nothing changes, and after a failed fetch the
        // list is just {aid}.
        if (aid != 0 && !listed) {
            int[] withAid = new int[accounts.length + 1];
            withAid[0] = aid;
            System.arraycopy(accounts, 0, withAid, 1, accounts.length);
            accounts = withAid;
        }
        // Items are added in array order to keep the boxes parallel. When nothing matches aid, the
        // box keeps the first item added selected, as DefaultComboBoxModel selects its first
        // element.
        for (int i = 0; i < accounts.length; i++) {
            accountComboBox.addItem("" + accounts[i]);
            if (accounts[i] == aid) {
                accountComboBox.setSelectedIndex(i);
            }
        }
        try {
            currencies = CurrencyFunctions.getCurrencyList();
        } catch (UrfaException e) {
            log.error(resource.getString("Cannot get currency list"), e);
        }
        for (int i = 0; i < currencies.length; i++) {
            currencyComboBox.addItem(currencies[i].getCurrencyBriefName() + " (" + currencies[i].getId() + ")");
            // The currency of a fresh Payment is preselected if the list has it; otherwise the
            // first currency stays selected.
            if (currencies[i].getId() == defaults.getCurrencyId()) {
                currencyComboBox.setSelectedIndex(i);
            }
        }
        try {
            paymentMethods = PaymentsFunctions.getPMList();
        } catch (UrfaException e) {
            log.error(resource.getString("Cannot get payment methods list"), e);
        }
        for (int i = 0; i < paymentMethods.length; i++) {
            paymentMethodComboBox.addItem(paymentMethods[i].getName() + " (" + paymentMethods[i].getId() + ")");
            // The payment method is preselected the same way, from the default of a fresh Payment.
            if (paymentMethods[i].getId() == defaults.getPaymentMethod()) {
                paymentMethodComboBox.setSelectedIndex(i);
            }
        }
        // The payment date is held in seconds. The 1000L makes the product a long; a seconds value
        // near 1.7e9 times 1000 would overflow int arithmetic.
        paymentDateTime.setDate(new Date(defaults.getPaymentDate() * 1000L));
        turnOnInetCheckBox.setSelected(defaults.getTurnOnInet() == 1);
        // The burn date starts at the current time but stays disabled until its checkbox is
        // ticked, through the item listener below.
        burnDateTime.setDate(new Date());
        burnDateTime.setEnabled(false);
        // Only the admin's payment call can mail the user.
        sendToEmailCheckBox.setVisible(Utils.isAdmin());

        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("New payment"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        // Pressing Enter anywhere in the dialog runs the same checks as clicking OK.
        getRootPane().setDefaultButton(buttonOK);
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        selectInvoiceButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectInvoice();
            }
        });
        burnDateCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                burnDateTime.setEnabled(burnDateCheckBox.isSelected());
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Pays the given invoice with this payment.
     */
    public void setPaidToInvoice(int invoiceId) {
        invoiceTextField.setText("" + invoiceId);
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * Reads the payment sum; a decimal comma is taken as a dot.
     * @throws IllegalArgumentException for an empty text or one that is no finite number
     */
    static double getPaymentValue(String text) throws IllegalArgumentException {
        double value;
        try {
            value = Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Incorrect payment value");
        }
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException("Incorrect payment value");
        }
        return value;
    }

    private int getSelectedAccount() {
        // Only valid when a row is selected: index -1 would throw ArrayIndexOutOfBoundsException,
        // so every caller checks the selection first.
        return accounts[accountComboBox.getSelectedIndex()];
    }

    /**
     * Lists the open invoices of the chosen account to pick the one this payment is for.
     */
    private void selectInvoice() {
        // With no account chosen, there are no invoices to list, so the button does nothing.
        if (accountComboBox.getSelectedIndex() < 0) {
            return;
        }
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new Invoices(uid, getSelectedAccount()));
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            // The picked row must hold an Integer under "invoice_number"; it replaces any text
            // already in the field.
            setPaidToInvoice((Integer) dialog.getItem().get("invoice_number"));
        }
    }

    /**
     * Every field is checked before the core is called; a refused field leaves the dialog open.
     */
    private void onOK() {
        double value;
        try {
            // The sum is checked first, and the cursor goes back to its field on error. The order
            // of the checks below decides which error the user sees first.
            value = getPaymentValue(paymentTextField.getText());
        } catch (IllegalArgumentException e) {
            paymentTextField.requestFocus();
            Dialogs.showErrorDialog(e.getMessage());
            return;
        }
        if (accountComboBox.getSelectedIndex() < 0) {
            Dialogs.showErrorDialog(resource.getString("Account") + " " + resource.getString("field is invalid"));
            return;
        }
        if (currencyComboBox.getSelectedIndex() < 0) {
            Dialogs.showErrorDialog(resource.getString("Currency") + " " + resource.getString("field is invalid"));
            return;
        }
        if (paymentMethodComboBox.getSelectedIndex() < 0) {
            Dialogs.showErrorDialog(resource.getString("Payment method") + " " + resource.getString("field is invalid"));
            return;
        }
        // An empty invoice field sends 0; only non-blank text that is not an integer is refused.
        int invoiceId = 0;
        if (!invoiceTextField.getText().trim().isEmpty()) {
            try {
                invoiceId = Integer.parseInt(invoiceTextField.getText().trim());
            } catch (NumberFormatException e) {
                invoiceTextField.requestFocus();
                Dialogs.showErrorDialog(resource.getString("Payment to invoice") + " " + resource.getString("field is invalid"));
                return;
            }
        }
        // Both dates are whole seconds; the milliseconds are dropped by the integer division.
        int paymentDate = (int) (paymentDateTime.getDate().getTime() / 1000);
        int burnDate = 0;
        if (burnDateCheckBox.isSelected()) {
            burnDate = (int) (burnDateTime.getDate().getTime() / 1000);
            // The burn date must be strictly later: a payment at second 1000 with a burn date of
            // 1000 is refused. An unticked box sends 0 and skips this check.
            if (burnDate <= paymentDate) {
                Dialogs.showErrorDialog("Expire date must be after payment date");
                return;
            }
        }
        Payment payment = new Payment();
        payment.setAccountId(getSelectedAccount());
        payment.setPayment(value);
        // The selected indexes were checked above, so these array reads stay in range by the
        // parallel-array rule.
        payment.setCurrencyId(currencies[currencyComboBox.getSelectedIndex()].getId());
        payment.setPaymentMethod(paymentMethods[paymentMethodComboBox.getSelectedIndex()].getId());
        payment.setPaymentDate(paymentDate);
        payment.setBurnDate(burnDate);
        payment.setPaymentExtNumber(paymentExtNumberTextField.getText());
        payment.setPaymentToInvoice(invoiceId);
        payment.setComment(commentTextField.getText());
        payment.setAdminComment(adminCommentTextField.getText());
        payment.setTurnOnInet(turnOnInetCheckBox.isSelected() ? 1 : 0);
        payment.setSendToEmail(sendToEmailCheckBox.isSelected());
        // A failed call has already been reported by newPayment and gives no transaction id.
        int transactionId = PaymentsFunctions.newPayment(payment);
        if (transactionId == 0) {
            return;
        }
        okPressed = true;
        dispose();
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Payment details")));
        accountComboBox = new JComboBox();
        paymentTextField = new JTextField(15);
        currencyComboBox = new JComboBox();
        paymentMethodComboBox = new JComboBox();
        paymentDateTime = new JDateTime(true);
        burnDateCheckBox = new JCheckBox(resource.getString("Burn date"));
        burnDateTime = new JDateTime(true);
        paymentExtNumberTextField = new JTextField(15);
        invoiceTextField = new JTextField(15);
        selectInvoiceButton = new JButton("...");
        commentTextField = new JTextField(25);
        adminCommentTextField = new JTextField(25);
        turnOnInetCheckBox = new JCheckBox(resource.getString("Turn Internet on"));
        sendToEmailCheckBox = new JCheckBox(resource.getString("Send to email"));
        addRow(formPanel, 0, new JLabel(resource.getString("Account")), accountComboBox);
        addRow(formPanel, 1, new JLabel(resource.getString("Payment")), paymentTextField);
        addRow(formPanel, 2, new JLabel(resource.getString("Currency")), currencyComboBox);
        addRow(formPanel, 3, new JLabel(resource.getString("Payment method")), paymentMethodComboBox);
        addRow(formPanel, 4, new JLabel(resource.getString("Payment date")), paymentDateTime);
        addRow(formPanel, 5, burnDateCheckBox, burnDateTime);
        addRow(formPanel, 6, new JLabel(resource.getString("Payment ext number")), paymentExtNumberTextField);
        JPanel invoicePanel = new JPanel();
        invoicePanel.setLayout(new BorderLayout(2, 0));
        invoicePanel.add(invoiceTextField, BorderLayout.CENTER);
        invoicePanel.add(selectInvoiceButton, BorderLayout.EAST);
        addRow(formPanel, 7, new JLabel(resource.getString("Payment to invoice")), invoicePanel);
        addRow(formPanel, 8, new JLabel(resource.getString("Comment")), commentTextField);
        addRow(formPanel, 9, new JLabel(resource.getString("Admin comment")), adminCommentTextField);
        // An empty panel fills the label column, so each checkbox lines up with the fields in
        // column 1.
        addRow(formPanel, 10, new JPanel(), turnOnInetCheckBox);
        addRow(formPanel, 11, new JPanel(), sendToEmailCheckBox);
        contentPane.add(formPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonOK = new JButton("OK");
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        buttonCancel = new JButton(resource.getString("Cancel").replace("&", ""));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttonPanel.add(buttonOK);
        buttonPanel.add(buttonCancel);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Puts the label in column 0 and the field in column 1 of the given row; only the field takes
     * the extra width, through weightx and the horizontal fill.
     */
    private void addRow(JPanel panel, int gridy, JComponent label, JComponent field) {
        // Only a JLabel can point at its field; the burn-date checkbox and the empty panels used
        // as labels are skipped here.
        if (label instanceof JLabel) {
            ((JLabel) label).setLabelFor(field);
        }
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(field, gbc);
    }
}
