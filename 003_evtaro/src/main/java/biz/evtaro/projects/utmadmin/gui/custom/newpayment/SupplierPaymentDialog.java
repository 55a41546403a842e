/*
 * Collects and checks a supplier payment in a modal window, then hands the values back through
 * getters. The constructor loads the currency list first, builds the form, fills it, and wires OK,
 * Cancel, window close and Escape. Only OK runs onOK. onOK validates the sum and the currency, and
 * it is the one path that stores summ and sets okPressed before dispose. Because the dialog is
 * modal, the caller's setVisible(true) returns after dispose. The caller should check isOkPressed
 * before reading getSumm, getCurrency, getReason or getResetBalanceOptionValue.
 */
package biz.evtaro.projects.utmadmin.gui.custom.newpayment;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.CurrencyFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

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
 * Modal dialog that asks for a payment to a telephony supplier: the sum, its currency, the reason
 * and whether the supplier's balance is reset instead. The supplier tab makes the payment from
 * what it reads here after OK.
 */
public class SupplierPaymentDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField supplierTextField;
    private JTextField summTextField;
    private JComboBox currencyComboBox;
    private JTextField reasonTextField;
    private JCheckBox resetBalanceCheckBox;
    /**
     * Loaded once in the constructor; entry i matches combo box item i, which getCurrency depends
     * on.
     */
    private UTMCurrency[] currencies;
    /**
     * Normalized sum text, set only by onOK after it parses.
     */
    private String summ;
    /**
     * Stays false on Cancel, Escape or closing the window, since those paths only dispose.
     */
    private boolean okPressed = false;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();

    /**
     * @param id the supplier's id
     * @param name the supplier's name, shown only
     * @throws IllegalStateException when the currency list cannot be had; the message is a
     * resource key
     */
    public SupplierPaymentDialog(int id, String name) {
        // The list is fetched before any widget is built, so a failed fetch stops construction
        // before a window is set up.
        try {
            currencies = CurrencyFunctions.getCurrencyList();
        } catch (UrfaException e) {
            log.error(resource.getString("Cannot get currency list"), e);
            // Construction ends here, so the caller gets an exception rather than a dialog with no
            // currencies.
            throw new IllegalStateException("Cannot get currency list");
        }
        setupUI();
        // A null name shows the bare id, e.g. id 42 gives "42"; otherwise the name and the id are
        // shown, e.g. "North (42)".
        supplierTextField.setText(name == null ? "" + id : name + " (" + id + ")");
        // Items are added in array order, e.g. brief name "EUR" with id 3 gives "EUR (3)". Adding
        // the first item selects it, so the selected index is -1 only when the list is empty.
        for (UTMCurrency currency : currencies) {
            currencyComboBox.addItem(currency.getCurrencyBriefName() + " (" + currency.getId() + ")");
        }
        // Starts at zero so an untouched field still passes the numeric check in onOK.
        summTextField.setText("0");
        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("Make payment"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        // Enter in any field acts as OK and goes through the same validation.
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
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Escape disposes like Cancel while focus is anywhere inside the content pane, leaving
        // okPressed false.
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // pack sizes the window from the filled form, so it must come after the combo box and
        // fields are set; centring on null places the window on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The sum must read as a number (a decimal comma is taken as a dot) and a currency must be
     * chosen; whether the sum fits the reset option is the caller's rule.
     */
    private void onOK() {
        // Example: " 12,50 " becomes "12.50" and parses, while "1,234.5" becomes "1.234.5" and is
        // rejected.
        String text = summTextField.getText().trim().replace(',', '.');
        try {
            // The parsed double is discarded; parsing only proves that the stored text will be
            // readable by the caller.
            Double.parseDouble(text);
        } catch (NumberFormatException e) {
            Dialogs.showErrorDialog("Incorrect payment value");
            return;
        }
        // Fires only when the currency list was empty, since adding the first item selects it.
        if (currencyComboBox.getSelectedIndex() < 0) {
            Dialogs.showErrorDialog(resource.getString("Currency") + " " + resource.getString("field is invalid"));
            return;
        }
        // Stored just before okPressed is set, so a caller that sees okPressed true always finds
        // summ set.
        summ = text;
        okPressed = true;
        dispose();
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * The sum as text that Double.parseDouble reads; null before OK.
     */
    public String getSumm() {
        return summ;
    }

    /**
     * Read from the live checkbox, so it gives the last state even after dispose.
     */
    public boolean getResetBalanceOptionValue() {
        return resetBalanceCheckBox.isSelected();
    }

    public String getReason() {
        // Returned untrimmed and possibly empty; no check is made on the reason.
        return reasonTextField.getText();
    }

    /**
     * The chosen currency's id.
     */
    public int getCurrency() {
        // Meant for use after OK, when onOK has made sure an item is selected; the combo index
        // maps straight into currencies.
        return currencies[currencyComboBox.getSelectedIndex()].getId();
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Make payment")));
        // Read-only; it only shows the supplier text set by the constructor.
        supplierTextField = new JTextField(20);
        supplierTextField.setEditable(false);
        summTextField = new JTextField(20);
        currencyComboBox = new JComboBox();
        reasonTextField = new JTextField(20);
        // Placed in column 1 under the fields, aligned with them rather than with the labels.
        resetBalanceCheckBox = new JCheckBox(resource.getString("Reset balance"));
        addRow(formPanel, 0, "Supplier", supplierTextField);
        addRow(formPanel, 1, "Sum", summTextField);
        addRow(formPanel, 2, "Currency", currencyComboBox);
        addRow(formPanel, 3, "Reason", reasonTextField);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.WEST;
        formPanel.add(resetBalanceCheckBox, gbc);
        contentPane.add(formPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonOK = new JButton("OK");
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        // Any '&' in the localized text is removed before it becomes the button label.
        buttonCancel = new JButton(resource.getString("Cancel").replace("&", ""));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttonPanel.add(buttonOK);
        buttonPanel.add(buttonCancel);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Puts the label in column 0 against the left edge and the field in column 1 with weightx 1
     * and horizontal fill, so widening the window widens only the fields. Both get 2-pixel insets,
     * and setLabelFor links the label to its field.
     */
    private void addRow(JPanel panel, int gridy, String label, JComponent field) {
        JLabel jLabel = new JLabel(resource.getString(label));
        jLabel.setLabelFor(field);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(jLabel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(field, gbc);
    }
}
