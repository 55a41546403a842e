/*
 * Keeps an editable table of time ranges with costs and lets the user grow or shrink it. The
 * constructor builds the layout through $$$setupUI$$$, which first calls createUIComponents so the
 * table panel exists before it is placed. Only then does it wire the two buttons: add runs addTR,
 * which opens a pick-list of time ranges, and delete runs removeTR on the selected rows.
 * refreshTab fetches nothing, so the rows come only from setData, addTR and cell edits, and
 * getData hands back the same vector addTR reads.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.timeranges.MainTimeRangesTab;
import biz.evtaro.swing.table.DoubleCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Tab holding the time costs of a hotspot or dial-up service: one row per time range with its
 * cost. Rows hold an Integer "range_id", the "range_name" and a Double "cost"; the table lives only
 * in memory and the service window reads it back with getData().
 */
public class ServiceTimeRangesTab extends TabPanel {
    private JPanel mainPanel;
    private JButton addButton;
    private JButton deleteButton;
    private TablePanelImpl tbTablePanel;

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Service";
    }

    @Override
    public String getTabName() {
        return "Time costs";
    }

    /**
     * Does nothing: a refresh keeps whatever rows setData and the buttons left in the table.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    public ServiceTimeRangesTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges_24.png")));
        // Must run before the lines below, which use tbTablePanel, addButton and deleteButton that
        // it creates.
        $$$setupUI$$$();
        tbTablePanel.registerMultiRowButton(deleteButton);
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addTR();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeTR();
            }
        });
    }

    private void createUIComponents() {
        createTable();
    }

    private void createTable() {
        tbTablePanel = new TablePanelImpl(getClass().getName() + "_tr", true);
        MapTableModel model = tbTablePanel.getTableModel();
        // Only range_name and cost get columns; range_id rides along unseen in each row map, and
        // addTR reads it back to know which ranges are present.
        model.addColumn("range_name", "Time range", true, false);
        model.addColumn("cost", "Cost", true, true);
        tbTablePanel.setEditable(true);
        tbTablePanel.setAppendable(false);
        tbTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
                return new JMenuItem[0];
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> row) {
            }
        });
        tbTablePanel.applyTableSettings();
        // Costs are edited as doubles, matching the Double array the service window sends.
        tbTablePanel.setCellEditor("cost", new DoubleCellEditor());
    }

    /**
     * Adds a row with cost 0 for each picked time range; ranges already in the table are not
     * offered.
     */
    private void addTR() {
        // Collects the ids already in the table; the cast needs range_id to be an Integer in every
        // row, including rows passed to setData.
        Set<Integer> ids = new HashSet<Integer>();
        for (Map<String, Object> row : getData()) {
            ids.add((Integer) row.get("range_id"));
        }
        // The pick-list draws its rows from a time ranges tab; those rows carry "id" and "name",
        // the keys read below.
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainTimeRangesTab());
        dialog.setMultiRowSelection(true);
        dialog.filter(ids, "id");
        dialog.setVisible(true);
        // Cancelling the dialog leaves the table as it was.
        if (dialog.isOkPressed()) {
            for (Map<String, Object> row : dialog.getResult()) {
                Map<String, Object> range = new HashMap<String, Object>();
                // The dialog's "id" value becomes range_id, so the next addTR finds it, and its
                // cast to Integer holds only if that value is an Integer.
                range.put("range_id", row.get("id"));
                range.put("range_name", row.get("name"));
                // Stored as the Double 0.0, not the Integer 0, so every cost in the table is a
                // Double, as the row contract and the cost editor expect.
                range.put("cost", 0.0);
                tbTablePanel.getTableModel().addRow(range);
            }
        }
    }

    private void removeTR() {
        // Removes each selected row map from the model; with no selection the loop does nothing.
        for (Map<String, Object> row : tbTablePanel.getSelectedTableRows()) {
            tbTablePanel.getTableModel().removeRow(row);
        }
    }

    public TablePanelImpl getTbTablePanel() {
        return tbTablePanel;
    }

    /**
     * The model's live row vector, not a copy.
     */
    public Vector<Map<String, Object>> getData() {
        // addTR reads this same vector to collect the ids already present.
        return tbTablePanel.getTableModel().data;
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void setData(Vector<Map<String, Object>> data) {
        // Clears first, then adds each passed map as it is; an empty vector leaves an empty table,
        // and every map should carry range_id (an Integer), range_name and cost.
        tbTablePanel.getTableModel().removeAllRows();
        for (Map<String, Object> row : data) {
            tbTablePanel.getTableModel().addRow(row);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Runs first so tbTablePanel exists when it is put in the centre below.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(tbTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        // The button bar sits above the table: spacer1 in column 0 takes all spare width and
        // pushes the buttons right, add sits in column 2 and delete in column 4, spacers in
        // columns 3 and 5 give gaps beside them, and spacers in rows 0 and 2 pad above and below.
        mainPanel.add(panel1, BorderLayout.NORTH);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        // The text goes through $$$loadButtonText$$$ so that an '&' in the localized string can
        // set a mnemonic.
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add time range"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer4, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer5, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // An '&' marks the next character as the mnemonic and is itself dropped; "&&" gives a
        // literal '&', only the first marker counts, and a trailing '&' is dropped. For example
        // "Add &time" gives the text "Add time" with mnemonic 't' at index 4, and "A&&B" gives
        // "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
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

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel.
        return mainPanel;
    }
}
