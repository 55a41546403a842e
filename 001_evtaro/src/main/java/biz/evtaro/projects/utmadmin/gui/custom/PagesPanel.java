package biz.evtaro.projects.utmadmin.gui.custom;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Paging strip for long lists: "N per page of TOTAL, Page P of PAGES". Pages count from zero in
 * the API and from one on screen. A tab loads the rows from getPerPageCount()*getPage() on and
 * reloads them when a listener hears of a page change.
 */
public class PagesPanel {
    /**
     * Hears the page the user or a new count switched to.
     */
    public interface PageChangeListener {
        void onPageChange(int newPage);
    }

    private JPanel panel;
    private JTextField perPageTextField;
    private JLabel totalLabel;
    private JComboBox pageComboBox;
    private JLabel pagesLabel;
    private int perPageCount;
    private int count;
    private int page;
    /**
     * True while fillPages rebuilds the combo. removeAllItems, addItem and setSelectedIndex fire
     * action events, which would otherwise change page and notify the listeners.
     */
    private boolean updating;
    private Vector<PageChangeListener> listeners = new Vector<PageChangeListener>();
    private ResourceBundleWrapper resource = Utils.getResource();

    /**
     * @param perPageCount rows on one page
     * @param perPageLabel resource key of the label before the rows-per-page field
     */
    public PagesPanel(int perPageCount, String perPageLabel) {
        this.perPageCount = perPageCount;
        setupUI(perPageLabel);
        perPageTextField.setText("" + perPageCount);
        perPageTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changePerPageCount();
            }
        });
        // Enter and focus loss both apply the value. When both happen, the equality check stops
        // the second one from reloading.
        perPageTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                changePerPageCount();
            }
        });
        pageComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An index of -1 means the combo is empty. Choosing the page already shown does
                // nothing.
                if (updating || pageComboBox.getSelectedIndex() < 0 || pageComboBox.getSelectedIndex() == page) {
                    return;
                }
                page = pageComboBox.getSelectedIndex();
                firePageChange();
            }
        });
        fillPages();
    }

    public JPanel getPanel() {
        return panel;
    }

    public void addListener(PageChangeListener listener) {
        listeners.add(listener);
    }

    public int getPerPageCount() {
        return perPageCount;
    }

    /**
     * The zero-based page shown now.
     */
    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    /**
     * Takes a new total and goes back to the first page, which the listeners then load; with no
     * rows at all there is no page to load and nobody is told.
     */
    public void setCount(int count) {
        this.count = count;
        page = 0;
        fillPages();
        if (getPagesCount() > 0) {
            firePageChange();
        }
    }

    /**
     * Takes a new total and stays on the current page, or on the last one if the current page is
     * gone; the rows shown are not reloaded.
     */
    public void updateCount(int count) {
        this.count = count;
        if (page >= getPagesCount()) {
            // For example, with 50 per page, page index 2 and a new count of 40, there is one page
            // left, so page becomes 0. A count of 0 also gives page 0.
            page = Math.max(getPagesCount() - 1, 0);
        }
        fillPages();
    }

    private int getPagesCount() {
        if (count <= 0) {
            return 0;
        }
        // Rounds up: 101 rows at 50 per page give 3 pages, and 100 rows give 2.
        return (count + perPageCount - 1) / perPageCount;
    }

    /**
     * A value that is no positive number puts the old one back.
     */
    private void changePerPageCount() {
        int newValue;
        try {
            newValue = Integer.parseInt(perPageTextField.getText().trim());
        } catch (NumberFormatException e) {
            newValue = 0;
        }
        if (newValue <= 0) {
            perPageTextField.setText("" + perPageCount);
            return;
        }
        if (newValue == perPageCount) {
            return;
        }
        perPageCount = newValue;
        // The number of pages changes with the page size, so this goes back to the first page and
        // reloads it.
        setCount(count);
    }

    private void fillPages() {
        updating = true;
        pageComboBox.removeAllItems();
        for (int i = 0; i < getPagesCount(); i++) {
            // Items show one-based numbers, and each item's index is the zero-based page.
            pageComboBox.addItem(i + 1);
        }
        // With no pages the combo stays empty and nothing is selected.
        if (page < pageComboBox.getItemCount()) {
            pageComboBox.setSelectedIndex(page);
        }
        updating = false;
        totalLabel.setText("" + count);
        pagesLabel.setText("" + getPagesCount());
    }

    private void firePageChange() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPageChange(page);
        }
    }

    private void setupUI(String perPageLabel) {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        perPageTextField = new JTextField(5);
        totalLabel = new JLabel();
        pageComboBox = new JComboBox();
        pagesLabel = new JLabel();
        JLabel pageLabel = new JLabel(resource.getString("Page"));
        pageLabel.setLabelFor(pageComboBox);
        addComponent(0, new JLabel(resource.getString(perPageLabel)));
        addComponent(1, perPageTextField);
        addComponent(2, new JLabel(resource.getString("of")));
        addComponent(3, totalLabel);
        addComponent(4, pageLabel);
        addComponent(5, pageComboBox);
        addComponent(6, new JLabel(resource.getString("of")));
        addComponent(7, pagesLabel);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // An empty filler with weightx 1 takes up the extra width, so the strip stays on the left.
        panel.add(new JPanel(), gbc);
    }

    private void addComponent(int gridx, Component component) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 4, 2, 4);
        panel.add(component, gbc);
    }
}
