/*
 * Builds a card search window whose upper table holds condition rows and whose lower table shows
 * the cards found. fillCombo maps translated field and condition labels to numeric codes. setupUI
 * fills the cell editors' combo boxes from those maps, so the edited cells hold the labels
 * themselves. refreshTable turns each row back into codes through the same maps, passes them with
 * the and/or index to CardsFunctions.searchCards, and replaces the lower table's rows with the
 * returned maps. The maps must exist before setupUI runs, and the buttons are wired only after
 * setupUI has created them.
 */
package biz.evtaro.projects.utmadmin.gui.searchframe;

import biz.evtaro.projects.utmadmin.functions.dealer.main.cards.CardsFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.SearchConditions;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.export.ExportClass;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Search window for prepaid cards, beside the users' SearchFrame: rows of field, condition and
 * value are sent to the core's card search, and the cards found fill the table below.
 */
public class SearchCardFrame extends JFrame {
    /**
     * Created in setupUI and installed as the frame's content pane; it also carries the Escape
     * binding.
     */
    private JPanel contentPane;
    private TablePanelImpl customSearchTablePanel;
    private TablePanelImpl cardsTablePanel;
    private JComboBox andOrComboBox;
    private JButton addButton;
    private JButton deleteButton;
    private JButton findNowButton;
    private JButton clearButton;
    private JButton exportButton;
    private ResourceBundleWrapper resource = Utils.getResource();
    /**
     * Maps each translated field label to the field code sent as whatId; the combo box lists the
     * fields in the order they are put here.
     */
    private Map<String, Integer> whatData;
    /**
     * Maps each translated condition label to the code sent as criteriaId.
     */
    private Map<String, Integer> criteriaData;

    public SearchCardFrame() {
        // Must run first, because setupUI reads the keys of whatData and criteriaData to fill the
        // cell editors' combo boxes and would hit null maps otherwise.
        fillCombo();
        setupUI();
        setContentPane(contentPane);
        // Pressing Enter in the window runs the search through Find now.
        getRootPane().setDefaultButton(findNowButton);
        setSize(800, 600);
        // The window cannot be shrunk below its starting size of 800 by 600.
        setMinimumSize(new Dimension(800, 600));
        // Passing null centres the window on the screen.
        setLocationRelativeTo(null);
        setTitle(resource.getString("Search"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The binding is on the content pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape
        // closes the window from whichever child has focus.
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        findNowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshTable();
            }
        });
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addSearchCriteria();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSearchCriteria();
            }
        });
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clear also drops every condition row, so a later search sends no conditions
                // until a row is added again.
                customSearchTablePanel.getTableModel().removeAllRows();
                cardsTablePanel.getTableModel().removeAllRows();
            }
        });
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hands the results panel to the CSV export, so the cards from the last search are
                // what get exported.
                ExportClass.exportToCsv(cardsTablePanel);
            }
        });
        customSearchTablePanel.registerMultiRowButton(deleteButton);
        // Starts the window with one default condition row ready to be edited.
        addSearchCriteria();
    }

    /**
     * The card fields by their place in the card search reply, counted from 1, and the same
     * condition codes as the users' search.
     */
    private void fillCombo() {
        // LinkedHashMap keeps the put order, which becomes the order of the combo box items.
        // Because the labels are the keys, two labels translated to the same text would leave only
        // the later code.
        whatData = new LinkedHashMap<String, Integer>();
        whatData.put(resource.getString("ID"), 1);
        whatData.put(resource.getString("Pool ID"), 2);
        whatData.put(resource.getString("Password"), 3);
        whatData.put(resource.getString("Balance"), 4);
        whatData.put(resource.getString("Currency"), 5);
        // Codes 6 and 8 get no entry here, and the results columns "use_before" and "used_at" have
        // no searchable field.
        whatData.put(resource.getString("Period of use"), 7);
        whatData.put(resource.getString("Tariff"), 9);

        criteriaData = new LinkedHashMap<String, Integer>();
        criteriaData.put(resource.getString("contains"), 1);
        criteriaData.put(resource.getString("not contains"), 11);
        criteriaData.put(resource.getString("equals"), 3);
        criteriaData.put(resource.getString("not equals"), 4);
        criteriaData.put(resource.getString("higher"), 7);
        criteriaData.put(resource.getString("lower"), 8);
        criteriaData.put(resource.getString("higher or equals"), 9);
        criteriaData.put(resource.getString("lower or equals"), 10);
    }

    private void addSearchCriteria() {
        // The row is keyed by the search table's column keys. Field and condition start as the
        // translated "ID" and "equals" labels, which are keys of whatData and criteriaData, so
        // refreshTable finds their codes. The value starts as an empty string, so refreshTable's
        // toString has text to read.
        Map<String, Object> search = new HashMap<String, Object>();
        search.put("field", resource.getString("ID"));
        search.put("condition", resource.getString("equals"));
        search.put("value", "");
        customSearchTablePanel.getTableModel().addRow(search);
    }

    private void deleteSearchCriteria() {
        // Each selected row is removed by its map rather than by a row index.
        for (Map<String, Object> row : customSearchTablePanel.getSelectedTableRows()) {
            customSearchTablePanel.getTableModel().removeRow(row);
        }
    }

    /**
     * Runs the search with every condition row; the and/or choice is the select type.
     */
    public void refreshTable() {
        // An open editor still holds the text being typed. Stopping it commits that text into the
        // row map; otherwise the search would use the value from before the edit.
        if (customSearchTablePanel.getTable().isEditing()) {
            customSearchTablePanel.getTable().getCellEditor().stopCellEditing();
        }
        SearchConditions conditions = new SearchConditions();
        // Index 0 is "All conditions" and 1 is "At least one condition", following the order the
        // items are added in setupUI.
        conditions.selectType = andOrComboBox.getSelectedIndex();
        // The three lists grow in step, so entry i of whatId, criteriaId and pattern all describe
        // row i. For example, a row "Balance", "higher", "100" adds 4, 7 and "100".
        for (Map<String, Object> row : customSearchTablePanel.getTableModel().data) {
            conditions.whatId.add(whatData.get(row.get("field")));
            conditions.criteriaId.add(criteriaData.get(row.get("condition")));
            conditions.pattern.add(row.get("value").toString());
        }
        // Old results are dropped before the new ones are added, so the table shows only the cards
        // of this search.
        cardsTablePanel.getTableModel().removeAllRows();
        for (Map<String, Object> card : CardsFunctions.searchCards(conditions)) {
            cardsTablePanel.getTableModel().addRow(card);
        }
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));

        // The name joins this class's name with a suffix, giving each of the two table panels its
        // own name.
        customSearchTablePanel = new TablePanelImpl(getClass().getName() + "_customSearch", true);
        MapTableModel searchModel = customSearchTablePanel.getTableModel();
        searchModel.addColumn("field", "Field:", true, true);
        searchModel.addColumn("condition", "Condition:", true, true);
        searchModel.addColumn("value", "Value:", true, true);
        customSearchTablePanel.setEditable(true);
        customSearchTablePanel.setAppendable(false);
        customSearchTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
                JMenuItem addItem = new JMenuItem(resource.getString("Add"));
                JMenuItem removeItem = new JMenuItem(resource.getString("Remove"));
                addItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addSearchCriteria();
                    }
                });
                removeItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteSearchCriteria();
                    }
                });
                // Remove is offered only when at least one row is selected; Add is always present.
                if (selectedRows.length < 1) {
                    return new JMenuItem[]{addItem};
                }
                return new JMenuItem[]{addItem, removeItem};
            }
        });
        customSearchTablePanel.applyTableSettings();
        // Multiple selection lets Delete and the Remove menu item act on several rows at once.
        customSearchTablePanel.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JComboBox fieldComboBox = new JComboBox();
        for (String field : whatData.keySet()) {
            fieldComboBox.addItem(field);
        }
        JComboBox conditionComboBox = new JComboBox();
        for (String condition : criteriaData.keySet()) {
            conditionComboBox.addItem(condition);
        }
        // The field and condition cells are edited through combo boxes holding the map keys in map
        // order, so a value picked from the list is a label that refreshTable can turn back into a
        // code. The value cell keeps the table's own editor.
        customSearchTablePanel.setCellEditor("field", new ComboBoxCellEditor(fieldComboBox, true, false));
        customSearchTablePanel.setCellEditor("condition", new ComboBoxCellEditor(conditionComboBox, true, false));

        // The order of these items fixes the selectType values read in refreshTable.
        andOrComboBox = new JComboBox();
        andOrComboBox.addItem(resource.getString("All conditions"));
        andOrComboBox.addItem(resource.getString("At least one condition"));
        addButton = new JButton(resource.getString("Add"));
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        deleteButton = new JButton(resource.getString("Delete"));
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        findNowButton = new JButton(resource.getString("Find now"));
        findNowButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
        clearButton = new JButton(resource.getString("Clear"));
        exportButton = new JButton(resource.getString("Export"));
        JPanel searchButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        searchButtonsPanel.add(andOrComboBox);
        searchButtonsPanel.add(addButton);
        searchButtonsPanel.add(deleteButton);
        searchButtonsPanel.add(findNowButton);
        searchButtonsPanel.add(clearButton);
        JPanel searchPanel = new JPanel(new BorderLayout(0, 0));
        searchPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Search")));
        searchPanel.add(searchButtonsPanel, BorderLayout.NORTH);
        searchPanel.add(customSearchTablePanel, BorderLayout.CENTER);

        cardsTablePanel = new TablePanelImpl(getClass().getName() + "_cards", true);
        MapTableModel cardsModel = cardsTablePanel.getTableModel();
        // The cards from searchCards are added as rows unchanged, so these column keys are the
        // keys read from each card map.
        cardsModel.addColumn("id", "ID", true, false);
        cardsModel.addColumn("pool_id", "Pool ID", true, false);
        cardsModel.addColumn("password", "Password", true, false);
        cardsModel.addColumn("balance", "Balance", true, false);
        cardsModel.addColumn("currency", "Currency", true, false);
        cardsModel.addColumn("use_before", "Use before", true, false);
        cardsModel.addColumn("period_of_use", "Period of use", true, false);
        cardsModel.addColumn("used_at", "Used at", true, false);
        cardsModel.addColumn("tariff", "Tariff", true, false);
        // Results are read-only; only the condition table is editable.
        cardsTablePanel.setEditable(false);
        cardsTablePanel.setAppendable(false);
        cardsTablePanel.applyTableSettings();
        JPanel cardsPanel = new JPanel(new BorderLayout(0, 0));
        cardsPanel.add(cardsTablePanel, BorderLayout.CENTER);
        JPanel exportPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        exportPanel.add(exportButton);
        cardsPanel.add(exportPanel, BorderLayout.SOUTH);

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, searchPanel, cardsPanel);
        // A weight of 0.3 gives the search part 30% and the results 70% of any extra height when
        // the window is resized.
        splitPane.setResizeWeight(0.3);
        contentPane.add(splitPane, BorderLayout.CENTER);
    }
}
