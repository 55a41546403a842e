package biz.evtaro.utmutils.swing.dialog;

import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog that shows a list tab and lets the user pick one row, or several after
 * setMultiRowSelection(true). A double click picks the row under it. After the dialog closes,
 * callers read isOkPressed(), getItem() (the first picked row) and getResult() (all of them).
 */
public class SelectFromTableDialogModel extends JDialog {
    private ResourceBundleWrapper resource = Utils.getResource();
    private TabPanelWithTable tab;
    private boolean okPressed = false;
    private Map<String, Object> item;
    private Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();

    /**
     * The tab is built and starts loading its rows here.
     */
    public SelectFromTableDialogModel(TabPanelWithTable tab) {
        this.tab = tab;
        // Being modal, setVisible(true) blocks the caller until dispose(), so the results are read
        // only after the dialog is closed.
        setModal(true);
        setTitle(resource.getString(tab.getTabName()));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        JButton buttonOK = new JButton(resource.getString("OK"));
        JButton buttonCancel = new JButton(resource.getString("Cancel"));
        JPanel contentPane = new JPanel(new BorderLayout(0, 0));
        contentPane.add(tab.getPanel(), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        contentPane.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPane);
        getRootPane().setDefaultButton(buttonOK);
        // Hands the OK button to the tab; this is how a double click picks a row.
        tab.setSelectMode(buttonOK);
        // Single-row selection until the caller switches it after construction.
        setMultiRowSelection(false);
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
        // Escape cancels from any focused component inside the dialog.
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Closing the window cancels, and okPressed stays false.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(600, 450);
        setLocationRelativeTo(null);
    }

    /**
     * OK with no row picked keeps the dialog open.
     */
    private void onOK() {
        Map<String, Object>[] selected = tab.getMainTablePanel().getSelectedTableRows();
        // OK with no row selected keeps the dialog open and the earlier results unchanged.
        if (selected.length == 0) {
            return;
        }
        // Cleared so that a second OK does not append to the first result.
        result.clear();
        for (Map<String, Object> row : selected) {
            result.add(row);
        }
        // item is the first row of the selection, in the order the table returns it.
        item = selected[0];
        okPressed = true;
        dispose();
    }

    public void setMultiRowSelection(boolean multiRowSelection) {
        tab.getMainTablePanel().getTable().setSelectionMode(multiRowSelection
                ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Hides the rows whose value under key is one of values, e.g. the ones already chosen.
     */
    public void filter(final Set<Integer> values, final String key) {
        tab.getMainTablePanel().getTableModel().setFilter(new MapTableModel.TableRowFilter() {
            public boolean isRowShown(Map<String, Object> row) {
                // contains() uses equals, so the row value must be an Integer. A Long or String
                // value never matches, and such a row stays shown.
                return !values.contains(row.get(key));
            }
        });
    }

    /**
     * Shows only the rows whose value under key is one of values.
     */
    public void filterInverse(final Set<Integer> values, final String key) {
        tab.getMainTablePanel().getTableModel().setFilter(new MapTableModel.TableRowFilter() {
            public boolean isRowShown(Map<String, Object> row) {
                // Rows whose value is missing or not an Integer never match, so they are hidden.
                return values.contains(row.get(key));
            }
        });
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    public Map<String, Object> getItem() {
        return item;
    }

    /**
     * Empty until OK has been pressed with a row selected.
     */
    public Vector<Map<String, Object>> getResult() {
        return result;
    }
}
