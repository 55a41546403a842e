/*
 * Builds a five-row form and drives two server calls from its buttons. Find turns the typed
 * account into a user id, then into a login and full name. Pay sends the typed amount to that
 * account. The accountId field links the two steps: findUser sets it only after both lookups
 * succeed, and pay refuses to run unless it is non-zero and still matches the typed account.
 * refreshTab fills the currency combo and the currencies array in the same order, so a combo index
 * picks the matching currency id.
 */
package biz.evtaro.projects.utmcashier.gui.mainframe.forms.cashier;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddPaymentForAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserByAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserinfo;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.CurrencyFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The cashier's payment tab: finds the user of an account, shows who it is, and takes a payment
 * into that account. The payment goes to the account of the user shown, so a payment needs a
 * successful search first.
 */
public class CashierPaymentTab extends TabPanel {

  private JPanel panel;
  private JTextField accountTextField;
  private JButton findButton;
  private JTextField loginTextField;
  private JTextField fullNameTextField;
  private JTextField amountTextField;
  private JComboBox currencyComboBox;
  private JButton payButton;

  /** Account of the user shown; 0 while no user is shown. */
  private int accountId;
  /**
   * Kept index-aligned with the combo items by refreshTab, and starts empty rather than null.
   */
  private UTMCurrency[] currencies = new UTMCurrency[0];

  public CashierPaymentTab() {
    setSmallIcon(new ImageIcon(
        getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods_24.png")));
    setBigIcon(new ImageIcon(
        getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/payment_methods.png")));
    // setupUI must run before the listeners are attached, because it creates both buttons; until
    // then they are null.
    setupUI();
    findButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        find();
        }
        });
    payButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        pay();
        }
        });
  }

  private void find() {
    try {
      if (!findUser(accountTextField.getText())) {
        Dialogs.showErrorDialog(resource.getString("User not found"));
      }
    } catch (NumberFormatException ex) {
      Dialogs.showErrorDialog(resource.getString("Account ID format is incorect"));
    } catch (UrfaException ex) {
      log.error(ex);
      Dialogs.showErrorDialog(resource.getString("Urfa error"));
    }
  }

  private void pay() {
    // Refuses when no user is shown or the account field was edited after the search. For example,
    // if the search found 42 and the field now says 43 without a new Find, "43" differs from "42"
    // and nothing is paid, since the payment would go to 42.
    if (accountId == 0 || !accountTextField.getText().trim().equals(String.valueOf(accountId))) {
      Dialogs.showErrorDialog(resource.getString("User not found"));
      return;
    }
    try {
      addPayment(amountTextField.getText());
    } catch (NumberFormatException ex) {
      Dialogs.showErrorDialog(resource.getString("Amount format is incorect"));
      return;
    } catch (UrfaException ex) {
      log.error(ex);
      Dialogs.showErrorDialog(resource.getString("Urfa error"));
      return;
    }
    // The amount is cleared only after a call that returned without exception; the early returns
    // on error leave it in place for correction.
    amountTextField.setText("");
    Dialogs.showInfoDialog(resource.getString("Payment successful"));
  }

  /**
   * Looks up the user of the typed account and shows its login and full name.
   *
   * @return false when the core knows no user for the account; nothing is shown then
   * @throws NumberFormatException when the account is not a number
   */
  boolean findUser(String account) throws UrfaException {
    // Clears the shown user first, so a bad number, an unknown account or a failing call leaves
    // nothing shown and pay refuses.
    accountId = 0;
    loginTextField.setText("");
    fullNameTextField.setText("");
    // Trims before parsing, so " 42 " gives 42; empty or non-numeric text throws
    // NumberFormatException, which find reports.
    int typedAccountId = Integer.parseInt(account.trim());
    UrfaGetUserByAccount userByAccount = new UrfaGetUserByAccount(UrfaManagerImpl.getInstance());
    userByAccount.setAccountId(typedAccountId);
    userByAccount.call();
    // A user id of 0 is how the lookup reports that no user holds the account.
    if (userByAccount.getUserId() == 0) {
      return false;
    }
    UrfaGetUserinfo userInfo = new UrfaGetUserinfo(UrfaManagerImpl.getInstance());
    userInfo.setUserId(userByAccount.getUserId());
    userInfo.call();
    loginTextField.setText(userInfo.getLogin());
    fullNameTextField.setText(userInfo.getFullName());
    // Set last, only after both calls returned, so a failure in the user info call keeps accountId
    // at 0.
    accountId = typedAccountId;
    return true;
  }

  /**
   * Pays the typed amount, in the chosen currency, into the account of the user shown.
   *
   * @throws NumberFormatException when the amount is empty or not a number; no call is made then
   */
  void addPayment(String amount) throws UrfaException {
    // A comma is taken as the decimal mark: "12,50" becomes 12.5, while "1,000.50" becomes
    // "1.000.50" and throws.
    double payment = Double.parseDouble(amount.trim().replace(',', '.'));
    // parseDouble accepts text such as "NaN" and "Infinity", so those are rejected here as format
    // errors too.
    if (Double.isNaN(payment) || Double.isInfinite(payment)) {
      throw new NumberFormatException(amount);
    }
    UrfaAddPaymentForAccount addPayment = new UrfaAddPaymentForAccount(UrfaManagerImpl.getInstance());
    addPayment.setAccountId(accountId);
    addPayment.setPayment(payment);
    // Without a currency list the wrapper's own currency is sent.
    if (currencyComboBox.getSelectedIndex() >= 0) {
      // The combo index maps straight into currencies, because refreshTab adds the names in array
      // order.
      addPayment.setCurrencyId(currencies[currencyComboBox.getSelectedIndex()].getId());
    }
    addPayment.call();
  }

  /**
   * Loads the currencies a payment can be taken in.
   */
  @Override
  protected void refreshTab() throws UrfaException {
    // Both are cleared before loading, so a failed load leaves an empty combo and array rather
    // than stale entries that no longer match.
    currencyComboBox.removeAllItems();
    currencies = new UTMCurrency[0];
    try {
      currencies = CurrencyFunctions.getCurrencyList();
    } catch (UrfaException ex) {
      Dialogs.showErrorDialog(resource.getString("Cannot load currency list"));
      // Rethrown after the dialog, so the caller of refreshTab also sees the failure.
      throw ex;
    }
    for (UTMCurrency currency : currencies) {
      currencyComboBox.addItem(currency.getCurrencyBriefName());
    }
  }

  @Override
  public int getTabType() {
    return 1;
  }

  @Override
  public char getShortcut() {
    return 'P';
  }

  @Override
  public String getGroupName() {
    return "Cashier";
  }

  @Override
  public String getTabName() {
    return "Add payment";
  }

  @Override
  protected Component getMainPanel() {
    return panel;
  }

  private void setupUI() {
    panel = new JPanel();
    panel.setLayout(new BorderLayout(0, 0));
    final JPanel formPanel = new JPanel();
    formPanel.setLayout(new GridBagLayout());
    // In the NORTH region the form keeps its preferred height at the top instead of stretching
    // with the tab.
    panel.add(formPanel, BorderLayout.NORTH);
    accountTextField = new JTextField(12);
    findButton = new JButton(resource.getString("Find now"));
    loginTextField = new JTextField();
    loginTextField.setEditable(false);
    fullNameTextField = new JTextField();
    fullNameTextField.setEditable(false);
    amountTextField = new JTextField(12);
    currencyComboBox = new JComboBox();
    payButton = new JButton(resource.getString("Add payment"));
    // Rows 0 to 4 run top to bottom; only the account row and the currency row get a button in the
    // third column.
    addRow(formPanel, 0, resource.getString("Account ID"), accountTextField, findButton);
    addRow(formPanel, 1, resource.getString("Login"), loginTextField, null);
    addRow(formPanel, 2, resource.getString("Full name"), fullNameTextField, null);
    addRow(formPanel, 3, resource.getString("Sum"), amountTextField, null);
    addRow(formPanel, 4, resource.getString("Currency"), currencyComboBox, payButton);
  }

  private void addRow(JPanel formPanel, int row, String label, Component field, Component button) {
    // Lays out one row on a three-column grid: the label in column 0, the field in column 1 taking
    // all extra width through weightx, and the optional button in column 2.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = row;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 5, 5, 5);
    formPanel.add(new JLabel(label), gbc);
    // A fresh constraints object, so the field does not inherit the label's WEST anchor.
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = row;
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5, 5, 5, 5);
    formPanel.add(field, gbc);
    if (button != null) {
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = row;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(5, 5, 5, 5);
      formPanel.add(button, gbc);
    }
  }
}
