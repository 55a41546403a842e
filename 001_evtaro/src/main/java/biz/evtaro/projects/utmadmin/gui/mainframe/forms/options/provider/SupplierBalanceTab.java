/*
 * Shows one supplier's balance in a read-only field and lets the user record a payment to that
 * supplier. The owner sets the shown value through setBalance and the name through setName. The
 * Make payment button opens a SupplierPaymentDialog and sends the entered amount with
 * UrfaMakePymentForSupplier. On success it adds the returned absolute sum to the shown balance
 * without reloading it from the server. When the id is -1 the button stays disabled and has no
 * listener.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaMakePymentForSupplier;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.newpayment.SupplierPaymentDialog;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SupplierBalanceTab  extends TabPanel{
	private JPanel panel1;
	private JLabel balanceLabel;
	private JButton ButtonMakePayment;
	private JTextField balanceTextField;
	/**
	 * Last value given to setBalance, kept unrounded; successful payments add to it.
	 */
	private double balance;
	private int id;
	/**
	 * Stays null until setName is called; it is passed to the payment dialog as it is.
	 */
	private String name;
	
public SupplierBalanceTab(int id){
	// This must come first, because it creates ButtonMakePayment and balanceTextField, which are
	// used below and in setBalance.
	setupUI();
	this.id=id;
	if(this.id==-1){ButtonMakePayment.setEnabled(false);return;}
	ButtonMakePayment.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			SupplierPaymentDialog spd ;
			// An IllegalStateException from the dialog carries a resource key, which is localized
			// and shown, and the payment is then abandoned.
			try{
			spd=new SupplierPaymentDialog(SupplierBalanceTab.this.id,SupplierBalanceTab.this.name);
			spd.setVisible(true);}
			catch(IllegalStateException ise){
				Dialogs.showErrorDialog(resource.getString(ise.getMessage()));
				return;
			}
			if(!spd.isOkPressed()) return;
			// A zero or negative sum is accepted only with the reset-balance option. For example,
			// 0 with reset chosen goes on to the server, while 0 without it is rejected here.
			double summ=Double.parseDouble(spd.getSumm());
			if(summ<=0 && !spd.getResetBalanceOptionValue()){
				Dialogs.showErrorDialog(resource.getString("Incorrect payment value"));
				return;
			}
			UrfaMakePymentForSupplier pay = new UrfaMakePymentForSupplier(UrfaManagerImpl.getInstance());
			pay.setSupplierId(SupplierBalanceTab.this.id);
			pay.setReason(spd.getReason());
			pay.setSumm(summ);
			// Payment type 1 is sent when the reset-balance option is chosen, and 0 otherwise.
			pay.setPaymentType(spd.getResetBalanceOptionValue()?1:0);
			pay.setCurrencyType(spd.getCurrency());
			try {
				pay.call();
			} catch (UrfaException e1) {
				Dialogs.showErrorDialog(resource.getString("can't make supplier payment"));
				return;
			}
			// On success the reply echoes this supplier's id. Any other id means the server
			// refused, and its error string is then used as a resource key for the message.
			if(pay.getSupplierId()!=SupplierBalanceTab.this.id)
			{	Dialogs.showErrorDialog(resource.getString(pay.getErrorString()));return;}
			// The shown balance grows by the absolute sum the server reports, for example 10.5
			// plus 4.25 shows 14.75; the server's balance is not read again.
			SupplierBalanceTab.this.setBalance(SupplierBalanceTab.this.balance+pay.getAbsSumm());
		}
	});
}

public void setName(String name) {
	this.name = name;
}
/**
 * Only the fractional part is rounded, and only for display. For 12.3456, b1 is 12 and the
 * fraction 0.3456 formats as ".35" (or ",35" in a comma locale, hence the replace). The field then
 * shows 12.35 while the field keeps 12.3456.
 */
public void setBalance(double balance){
		this.balance = balance;
        long b1=(long)this.balance;
        double b2=this.balance-b1;
        DecimalFormat df=new DecimalFormat("#.##");
        b2=Double.valueOf(df.format(b2).replace(",", "."));
        b2+=b1;
	balanceTextField.setText(""+b2);
}

@Override protected void refreshTab() throws UrfaException { }
@Override public int getTabType() { return 1; }
@Override public String getTabName() { return "Supplier Balance"; }
@Override public String getGroupName() { return  "Details" ;}
@Override protected Component getMainPanel() { return panel1; }

// GUI editor generated code
private void setupUI() {
// panel1 is the root returned by getMainPanel and $$$getRootComponent$$$. Everything sits in
// panel2 at its NORTH edge, so the rows keep their preferred height.
panel1 = new JPanel();
panel1.setLayout(new BorderLayout(0, 0));
// panel2 grid: label at column 1 row 1, text field across columns 3-4 of row 1, button at column 3
// row 3; the empty panels fill the other cells as spacing.
final JPanel panel2 = new JPanel();
panel2.setLayout(new GridBagLayout());
panel1.add(panel2, BorderLayout.NORTH);
final JPanel panel3 = new JPanel();
GridBagConstraints gbc;
gbc = new GridBagConstraints();
gbc.gridx = 3;
gbc.gridy = 0;
gbc.fill = GridBagConstraints.VERTICAL;
panel2.add(panel3, gbc);
final JPanel panel4 = new JPanel();
GridBagConstraints gbc1;
gbc1 = new GridBagConstraints();
gbc1.gridx = 0;
gbc1.gridy = 1;
gbc1.fill = GridBagConstraints.HORIZONTAL;
panel2.add(panel4, gbc1);
balanceLabel = new JLabel();
// Label texts come from the Language bundle; loadLabelText strips the & mnemonic marker.
loadLabelText(balanceLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Balance"));
GridBagConstraints gbc2;
gbc2 = new GridBagConstraints();
gbc2.gridx = 1;
gbc2.gridy = 1;
gbc2.anchor = GridBagConstraints.WEST;
panel2.add(balanceLabel, gbc2);
final JPanel panel5 = new JPanel();
GridBagConstraints gbc3;
gbc3 = new GridBagConstraints();
gbc3.gridx = 2;
gbc3.gridy = 1;
gbc3.fill = GridBagConstraints.HORIZONTAL;
panel2.add(panel5, gbc3);
final JPanel panel6 = new JPanel();
GridBagConstraints gbc4;
gbc4 = new GridBagConstraints();
gbc4.gridx = 5;
gbc4.gridy = 1;
gbc4.gridwidth = 3;
gbc4.weightx = 3.8;
gbc4.fill = GridBagConstraints.HORIZONTAL;
panel2.add(panel6, gbc4);
ButtonMakePayment = new JButton();
loadButtonText(ButtonMakePayment, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Make payment"));
GridBagConstraints gbc5;
gbc5 = new GridBagConstraints();
gbc5.gridx = 3;
gbc5.gridy = 3;
gbc5.fill = GridBagConstraints.HORIZONTAL;
panel2.add(ButtonMakePayment, gbc5);
final JPanel panel7 = new JPanel();
GridBagConstraints gbc6;
gbc6 = new GridBagConstraints();
gbc6.gridx = 4;
gbc6.gridy = 3;
gbc6.gridwidth = 4;
gbc6.fill = GridBagConstraints.HORIZONTAL;
panel2.add(panel7, gbc6);
final JPanel panel8 = new JPanel();
GridBagConstraints gbc7;
gbc7 = new GridBagConstraints();
gbc7.gridx = 2;
gbc7.gridy = 2;
gbc7.fill = GridBagConstraints.VERTICAL;
panel2.add(panel8, gbc7);
balanceTextField = new JTextField();
// Not editable but left enabled, so the balance text can still be selected.
balanceTextField.setEditable(false);
balanceTextField.setEnabled(true);
GridBagConstraints gbc8;
gbc8 = new GridBagConstraints();
gbc8.gridx = 3;
gbc8.gridy = 1;
gbc8.gridwidth = 2;
gbc8.weightx = 1.0;
gbc8.anchor = GridBagConstraints.WEST;
gbc8.fill = GridBagConstraints.HORIZONTAL;
panel2.add(balanceTextField, gbc8);
}

/**
 * The first & followed by another character marks that character as the mnemonic and is itself
 * dropped. "&&" gives a literal & and a trailing & is dropped. For example, "&Balance" shows
 * "Balance" with mnemonic B at index 0, and "A&&B" shows "A&B" with no mnemonic.
 */
private void loadLabelText(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) {
                    break;
                }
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
 * Parses the same way as loadLabelText, but a button takes its keyboard mnemonic through
 * setMnemonic instead of setDisplayedMnemonic.
 */
private void loadButtonText(AbstractButton component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) {
                    break;
                }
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

/** @noinspection ALL */
@Override
public JComponent $$$getRootComponent$$$() {
    // The same root panel that getMainPanel returns.
    return panel1;
}

}
