/*
 * Lets an operator build an invoice as an editable table of line items and send it to the server
 * for the account in the dialog's item map. $$$setupUI$$$ builds the table and the two buttons.
 * loadInfo wires Add and Remove, and a row listener keeps each line's cost equal to unit cost
 * times quantity. saveInfo splits the table rows into parallel per-column arrays and sends them
 * through UrfaNewInvoice. When a positive id comes back, it opens a PrintEditDialog for the new
 * invoice.
 */
package biz.evtaro.projects.utmadmin.gui.custom.invoice;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaNewInvoice;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.PrintEditDialog;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.IntegerCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * InvoiceDialog form class.
 */
public class InvoiceDialog extends DialogModel {
    /**
     * Root of the form. It is reassigned each time $$$setupUI$$$ runs, and getForm and
     * $$$getRootComponent$$$ both return it.
     */
    private JPanel rootPanel;
    private JButton removeButton;
    private JButton addButton;
    private TablePanelImpl mainTablePanel;
    
    /**
     * The no-argument constructor builds the form immediately, while the Map constructor below
     * leaves every component null until getForm is called.
     */
    public InvoiceDialog(){
        $$$setupUI$$$();
    }

    public InvoiceDialog(Map<String,Object> obj){
        super(obj);
    }

    private void createUIComponents() {
        createTable();
    }

    private void createTable(){
        // The table is created before rootPanel exists because $$$setupUI$$$ adds mainTablePanel
        // to the root panel only at its end.
        mainTablePanel = new TablePanelImpl(getClass().getName() + "_invoice", true);
        MapTableModel tblModel =  mainTablePanel.getTableModel();
        tblModel.addColumn("position_name", "Position name", true, true);
        tblModel.addColumn("quantity", "Quantity", true, true);
        tblModel.addColumn("cost_per_unit", "Cost per unit", true, true);
        tblModel.addColumn("cost", "Cost", true, false);
        mainTablePanel.setEditable(true);
        mainTablePanel.setAppendable(false);
        mainTablePanel.applyTableSettings();

        // The row listener below casts quantity to Integer and cost_per_unit to Double, so these
        // two cells need values of exactly those types; any other type would raise
        // ClassCastException there.
        mainTablePanel.setCellEditor("quantity", new IntegerCellEditor());
        mainTablePanel.setCellEditor("cost_per_unit", new DoubleCellEditor());
        mainTablePanel.setTablePanelListener(new TablePanelAdapter() {
            public void performRowModified(Map<String, Object> item) {
                // Recomputes cost on every row modification, for example quantity 3 and cost per
                // unit 2.5 give 7.5; a null in either cell would make the unboxing throw
                // NullPointerException.
                item.put("cost", ((Double)item.get("cost_per_unit"))*((Integer)item.get("quantity")));
            }
        });
    }

    @Override
    public Component getForm() {
        // Rebuilds all components on each call, so the previous table contents and any listeners
        // on the old buttons are discarded.
        $$$setupUI$$$();
        return rootPanel;
    }

    @Override
    public String getItemName() {
        return "Invoice";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // addButton and removeButton are only assigned in $$$setupUI$$$, so the form must be built
        // before loadInfo runs or these calls dereference null.
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // New rows start with a placeholder name, quantity 0 boxed as Integer and prices
                // 0.0 boxed as Double, matching the casts in the row listener; the initial cost
                // 0.0 agrees with 0 times 0.0.
                Map<String, Object> line = new HashMap<String, Object>();
                line.put("position_name", "---");
                line.put("quantity", 0);
                line.put("cost_per_unit", 0.0);
                line.put("cost", 0.0);
                mainTablePanel.getTableModel().addRow(line);
            }
        });

        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // getSelectedTableRows is evaluated once when the loop starts, and every row it
                // returned is removed from the model.
                for(Map<String, Object> item: mainTablePanel.getSelectedTableRows()){
                    mainTablePanel.getTableModel().removeRow(item);
                }
            }
        });
        mainTablePanel.registerMultiRowButton(removeButton);
    }

    @Override
    protected void saveInfo() throws UrfaException {
        UrfaNewInvoice newInvoiceFunction = new UrfaNewInvoice(UrfaManagerImpl.getInstance());
        // The account id is read from the dialog's item map under "aid"; if the key is missing,
        // the Integer unboxing throws NullPointerException.
        newInvoiceFunction.setAccountId((Integer) item.get("aid"));
        // The generation time is sent as whole seconds since the epoch, truncated by integer
        // division, for example 5,999 ms becomes 5.
        newInvoiceFunction.setGenDate((int) ((new Date().getTime())/1000));
        // Each column becomes one array in table row order, so index i of the name, unit cost,
        // quantity and sum arrays all describe the same row.
        newInvoiceFunction.setName1(ArrayFromVector.getStringArrayFromData(mainTablePanel.getTableModel().data, "position_name"));
        newInvoiceFunction.setBaseCost1(ArrayFromVector.getDoubleArrayFromData(mainTablePanel.getTableModel().data, "cost_per_unit"));
        // Quantities are held as integers in the table but sent as doubles, so each element is
        // widened one by one, for example 3 becomes 3.0.
        double[] quantityArray = new double[mainTablePanel.getTableModel().data.size()];
        for(int i=0; i<mainTablePanel.getTableModel().data.size(); i++){
            quantityArray[i] = ArrayFromVector.getIntArrayFromData(mainTablePanel.getTableModel().data, "quantity")[i];
        }
        newInvoiceFunction.setQnt1(quantityArray);
        newInvoiceFunction.setSumCost1(ArrayFromVector.getDoubleArrayFromData(mainTablePanel.getTableModel().data, "cost"));
        newInvoiceFunction.call();

        // getId is read after call; only a positive value opens the print dialog, otherwise
        // saveInfo simply returns.
        if(newInvoiceFunction.getId()>0){
            Map<String, Object> invoicePrintEditDialog = new HashMap<String, Object>();
            // The print dialog receives the new invoice id as base_id together with fixed user,
            // template and document type values.
            invoicePrintEditDialog.put("base_id", newInvoiceFunction.getId());
            invoicePrintEditDialog.put("user_id", 0);
            invoicePrintEditDialog.put("template_id", 0);
            invoicePrintEditDialog.put("doc_type_id", 5);

            PrintEditDialog dialog = new PrintEditDialog(invoicePrintEditDialog);
            dialog.run();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkTablePanel(mainTablePanel, "Invoice");
    }

    /**
     * Call this method from constructor to load this form into root JPanel.
     */
    private void $$$setupUI$$$() {
        // The table must exist first because mainTablePanel is added to rootPanel as the last
        // step.
        createUIComponents();
        rootPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout(0, 0));
        rootPanel.setMinimumSize(new Dimension(270, 300));
        rootPanel.setPreferredSize(new Dimension(270, 300));
        // Grid row 0 holds an empty stretching panel in column 0 (weightx 1.0) that pushes Add in
        // column 1 and Remove in column 3 to the right, with an empty panel in column 2 between
        // them.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        rootPanel.add(panel1, BorderLayout.NORTH);
        removeButton = new JButton();
        this.loadButtonText(removeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(removeButton, gbc);
        addButton = new JButton();
        this.loadButtonText(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel4, gbc);
        rootPanel.add(mainTablePanel, BorderLayout.CENTER);
    }

    /**
     * Loads button text
     *
     * @param button      button for which text is loaded
     * @param buttonText  text to load
     */
    private void loadButtonText(AbstractButton button, String buttonText) {
        // Strips '&' markers from the label. The first '&' followed by a non-'&' character marks
        // the mnemonic, "&&" yields one literal '&', and a lone trailing '&' is dropped. For
        // example, "Re&move" becomes "Remove" with mnemonic 'm' at index 2.
        StringBuffer buffer = new StringBuffer();
        boolean hasMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < buttonText.length(); i++)
        {
            if (buttonText.charAt(i) == '&')
            {
                // Skips the marker itself; the character after it is appended below whether or not
                // it becomes the mnemonic.
                i++;
                if (i == buttonText.length())
                {
                    break;
                }
                if (!hasMnemonic && buttonText.charAt(i) != '&')
                {
                    hasMnemonic = true;
                    mnemonic = buttonText.charAt(i);
                    // The index is taken in the output text, not the input, so markers stripped
                    // earlier do not shift the underlined position.
                    mnemonicIndex = buffer.length();
                }
            }
            buffer.append(buttonText.charAt(i));
        }
        button.setText(buffer.toString());
        if (hasMnemonic)
        {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return rootPanel;
    }
}
