/*
 * The constructor builds the table and buttons but loads no data; the caller must call load, which
 * can throw UrfaException, before showing the dialog. Each row holds the charged "sum" and an
 * editable "new_sum" that starts equal to it. onOK sends only rows where the two differ, and after
 * each accepted call copies new_sum into sum. If a later call fails, pressing OK again therefore
 * resends only the rows that are still left. Cancel, Escape and the close button dispose the
 * dialog without sending anything.
 */
package biz.evtaro.projects.utmadmin.gui.custom.invoice;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocInvoicesEntries;
import biz.evtaro.control.transport.urfa.functions.UrfaReverseInvoiceEntry;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Modal dialog that corrects the positions of an issued invoice: each position shows its charged
 * sum and takes a new one; OK sends every changed sum to the core with the comment given.
 */
public class ReversingDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private TablePanelImpl entriesTablePanel;
    private JTextField commentTextField;
    /**
     * Only its "id" is read, in load, and it must be an Integer for the cast there.
     */
    private Map<String, Object> invoice;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();

    /**
     * @param invoice the invoice row; its "id" is the invoice id
     */
    public ReversingDialog(Map<String, Object> invoice) {
        // Stored before anything else, because load reads it after the constructor has returned.
        this.invoice = invoice;
        setupUI();
        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("Correction of invoice positions"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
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
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        setSize(700, 400);
        setLocationRelativeTo(null);
    }

    /**
     * Fills the table with the invoice's positions; each starts with its new sum equal to the
     * charged one.
     */
    public void load() throws UrfaException {
        // The call returns parallel arrays of positions; index i of each getter belongs to the
        // same entry, up to getSize.
        UrfaGetDocInvoicesEntries entries = new UrfaGetDocInvoicesEntries(UrfaManagerImpl.getInstance());
        entries.setInvoiceId((Integer) invoice.get("id"));
        entries.call();
        MapTableModel model = entriesTablePanel.getTableModel();
        // Clearing first means a second call to load replaces the rows instead of adding
        // duplicates.
        model.removeAllRows();
        for (int i = 0; i < entries.getSize(); i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", entries.getId1()[i]);
            row.put("name", entries.getName1()[i]);
            row.put("quantity", entries.getQnt1()[i]);
            row.put("base_cost", entries.getBaseCost1()[i]);
            row.put("sum", entries.getSumCost1()[i]);
            row.put("tax", entries.getTaxAmount1()[i]);
            // new_sum starts as the charged sum, so an untouched row compares equal in onOK and is
            // skipped.
            row.put("new_sum", entries.getSumCost1()[i]);
            model.addRow(row);
        }
    }

    /**
     * Sends the changed positions one by one; the first one the core refuses stops the rest and
     * leaves the dialog open.
     */
    private void onOK() {
        // Commits a value the user is still typing; without this, a sum typed into a cell that
        // still has focus when OK is clicked would not yet be in new_sum and would be missed.
        if (entriesTablePanel.getTable().isEditing()) {
            entriesTablePanel.getTable().getCellEditor().stopCellEditing();
        }
        for (Map<String, Object> row : entriesTablePanel.getTableModel().data) {
            // Reading through Number accepts whatever numeric type the entries call or the cell
            // editor stored in the row.
            double newSum = ((Number) row.get("new_sum")).doubleValue();
            // The comparison is exact: a row edited from 100.0 to 100.0 is skipped, while one
            // edited from 100.0 to 80.0 is sent with 80.0.
            if (newSum == ((Number) row.get("sum")).doubleValue()) {
                continue;
            }
            UrfaReverseInvoiceEntry reverse = new UrfaReverseInvoiceEntry(UrfaManagerImpl.getInstance());
            reverse.setInvoiceEntryId((Integer) row.get("id"));
            reverse.setNewSumm(newSum);
            // The same comment text goes with every position sent in this run.
            reverse.setComment(commentTextField.getText());
            try {
                reverse.call();
            } catch (UrfaException e) {
                // A transport failure is only logged; the dialog stays open, and rows already
                // accepted keep their updated sum.
                log.error(resource.getString("Correction of invoice positions"), e);
                return;
            }
            // A nonzero result means the core refused this position; its name is shown and the
            // remaining rows are not sent.
            if (reverse.getResult() != 0) {
                Dialogs.showErrorDialog(resource.getString("Correction of invoice positions") + ": " + row.get("name"));
                return;
            }
            // Records the accepted sum. For example, with three changed rows where the second is
            // refused, the first row now has sum equal to new_sum, so the next OK starts sending
            // from the second row.
            row.put("sum", newSum);
        }
        // Reached only after every changed row has been accepted.
        dispose();
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        entriesTablePanel = new TablePanelImpl(getClass().getName() + "_entries", true);
        MapTableModel model = entriesTablePanel.getTableModel();
        model.addColumn("name", "Name", true, false);
        model.addColumn("quantity", "Quantity", true, false);
        model.addColumn("base_cost", "Cost per unit", true, false);
        model.addColumn("sum", "Sum", true, false);
        model.addColumn("tax", "Tax", true, false);
        // new_sum is the only column added with its last flag set, and the only one given a cell
        // editor below; it is the only value the user can type.
        model.addColumn("new_sum", "New sum", true, true);
        entriesTablePanel.setEditable(true);
        entriesTablePanel.setAppendable(false);
        // The cell editor for new_sum is what puts edited values into the rows that onOK reads as
        // numbers.
        entriesTablePanel.setCellEditor("new_sum", new DoubleCellEditor());
        entriesTablePanel.applyTableSettings();
        entriesTablePanel.setPreferredSize(new Dimension(650, 300));
        contentPane.add(entriesTablePanel, BorderLayout.CENTER);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout(4, 4));
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        JLabel commentLabel = new JLabel(resource.getString("Comment"));
        commentTextField = new JTextField();
        commentLabel.setLabelFor(commentTextField);
        bottomPanel.add(commentLabel, BorderLayout.WEST);
        bottomPanel.add(commentTextField, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonOK = new JButton("OK");
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        buttonCancel = new JButton(resource.getString("Cancel").replace("&", ""));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttonPanel.add(buttonOK);
        buttonPanel.add(buttonCancel);
        bottomPanel.add(buttonPanel, BorderLayout.SOUTH);
        contentPane.add(bottomPanel, BorderLayout.SOUTH);
    }
}
