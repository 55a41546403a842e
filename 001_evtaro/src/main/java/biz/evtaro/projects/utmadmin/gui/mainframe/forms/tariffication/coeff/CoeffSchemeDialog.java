/*
 * Edits a coefficient scheme made of a name, a comment and a table of rows, each holding a since
 * value, a till value and a coefficient. $$$setupUI$$$ builds the form and, through
 * createUIComponents, the items table. loadInfo then wires the Add and Delete buttons and, outside
 * add mode, copies the scheme's name, comment and items into the form. checkInfo requires a name
 * and rejects any row whose range is inverted or touches another row's range. saveInfo turns the
 * table rows into parallel arrays and sends them through an add or an edit URFA call, chosen by
 * the mode. onOK runs the check before save and shows any failure in a message box.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddCoeffScheme;
import biz.evtaro.control.transport.urfa.functions.UrfaEditCoeffScheme;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CoeffSchemeDialog extends DialogModel {
    private JPanel mainPanel;
    private JButton deleteItemButton;
    private JButton addItemButton;

    /**
     * Builds the form at construction; the constructor that takes an item leaves this to getForm.
     */
    public CoeffSchemeDialog() {
        $$$setupUI$$$();
    }
    /**
     * Hands the existing scheme map to the base class; the code later reads it through the
     * inherited item field for id, name, comment and items. The UI is not built here but in
     * getForm.
     */
    public CoeffSchemeDialog(Map<String,Object> item) {
        super(item);
    }

    /**
     * Created in createItemsTable before the layout code runs, so it exists when $$$setupUI$$$
     * places it in the form; its model rows are maps keyed delay, duration and coefficient.
     */
    private TablePanelImpl itemsTablePanel;
    private JTextField nameTextField;
    private JTextField commentTextField;

    /**
     * Called first in $$$setupUI$$$ so the items table is ready before the layout code adds it to
     * a panel.
     */
    private void createUIComponents() {
        createItemsTable();
    }

    @Override
    public Component getForm() {
        // Builds a fresh component tree on every call, so the buttons and fields used later by
        // loadInfo, checkInfo and saveInfo are those from the most recent call.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return resource.getString("Coefficient scheme");
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Depends on the buttons created by $$$setupUI$$$, so the form must be built before
        // loadInfo runs; otherwise addItemButton is still null.
        addItemButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        addItem();
                    }
                });

        deleteItemButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        deleteItem();
                    }
                });

        itemsTablePanel.registerMultiRowButton(deleteItemButton);

        // Only an existing scheme has values to show; in add mode the table and both text fields
        // stay empty.
        if( isAddMode() == false ) {
            fillItemsTablePanel();
            // Concatenating with an empty string turns a missing name or comment into the text
            // null rather than throwing.
            nameTextField.setText( "" + item.get("name"));
            commentTextField.setText( "" + item.get("comment"));
        }
    }

    /**
     * Columns use the same map keys as fillItemsTablePanel, addItem, checkInfo and saveInfo: delay
     * is shown as Since and duration as Till.
     */
    private void createItemsTable() {
        itemsTablePanel = new TablePanelImpl(getClass().getName() + "_items", true);
        MapTableModel model = itemsTablePanel.getTableModel();
        model.addColumn( "delay", "Since", true, true );
        model.addColumn( "duration", "Till", true, true );
        model.addColumn( "coefficient", "Coefficient", true, true );
        itemsTablePanel.setEditable(true);
        // New rows come from addItem, through either the Add button or the context menu.
        itemsTablePanel.setAppendable(false);
        itemsTablePanel.setTablePanelListener(new TablePanelAdapter() {

            // Offers Add always and Remove only when at least one row is selected; both items
            // reuse the dialog's addItem and deleteItem.
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
                JMenuItem item       = new JMenuItem(resource.getString("Remove"));
                JMenuItem add      = new JMenuItem(resource.getString("Add"));
                item.addActionListener( new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        deleteItem();
                    }
                });
                add.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        addItem();
                    }
                });
                if ( selectedRows.length < 1 )
                    return new JMenuItem[] {add};
                else
                    return new JMenuItem[] {add,item};
            }
            @Override
            public void performRowModified(Map<String, Object> row) {
                // Runs for each edited row and stores null under its X-STATUS key.
                row.put( "X-STATUS", null );
            }
        } );
    }

    /**
     * Expects item to hold a Vector of maps under items. Each entry is copied key by key into a
     * new row map, so the table edits copies rather than the stored maps.
     */
    private void fillItemsTablePanel() {
        Vector<Map<String,Object>> ColumnCoeffs = (Vector<Map<String,Object>>)item.get("items");
        for( Map<String,Object> col : ColumnCoeffs ) {
            Map<String,Object> row = new HashMap<>();
            row.put( "delay", col.get("delay"));
            row.put( "duration", col.get("duration"));
            row.put( "coefficient", col.get("coefficient"));
            itemsTablePanel.getTableModel().addRow(row);
        }
    }
    private void addItem() {
        Map<String,Object> map = new HashMap<>();
        // Index of the last row, or -1 when the table is empty.
        int rowSize = itemsTablePanel.getTable().getRowCount() - 1;
        // A new row starts one past the last row's till value, so rows continue in sequence. After
        // a last row of 0..59 the new row is 60..60; an empty table starts at 0..0. Setting till
        // equal to since keeps the new row valid for checkInfo until the user edits it.
        int since = rowSize < 0 ? 0 : Integer.valueOf(itemsTablePanel.getTableModel().data.get(rowSize).get("duration").toString())+1;
        map.put("delay", since);
        map.put("duration", since);
        // New rows default to a coefficient of 1.0.
        map.put("coefficient", 1.0);
        itemsTablePanel.getTableModel().addRow(map);
    }

    /**
     * Removes every selected row from the model; with nothing selected the loop does nothing.
     */
    private void deleteItem() {
        for( Map<String,Object> row : itemsTablePanel.getSelectedTableRows() )
            itemsTablePanel.getTableModel().removeRow( row );
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // arraySize holds the per-row scheme id sent with the items and is filled below according
        // to the mode.
        int arraySize[] = new int[itemsTablePanel.getTable().getRowCount()];
        int delay[] = new int[itemsTablePanel.getTable().getRowCount()];
        int duration[] = new int[itemsTablePanel.getTable().getRowCount()];
        double coefficient[] = new double[itemsTablePanel.getTable().getRowCount()];
        // Each cell is read through toString and parsed, so any stored value whose text is a
        // number is accepted; text that is not a number throws NumberFormatException.
        for (int i = 0; i < itemsTablePanel.getTable().getRowCount(); i++ ){

            delay[i] = Integer.valueOf(itemsTablePanel.getTableModel().data.get(i).get("delay").toString());
            duration[i] = Integer.valueOf(itemsTablePanel.getTableModel().data.get(i).get("duration").toString());
            coefficient[i] = Double.valueOf(itemsTablePanel.getTableModel().data.get(i).get("coefficient").toString());
        }
        // Add mode sends id 0 and a scheme id of 0 for every row.
        if( isAddMode() == true ){
            UrfaAddCoeffScheme cmd = new UrfaAddCoeffScheme(UrfaManagerImpl.getInstance());
            cmd.setId(0);
            cmd.setName(nameTextField.getText());
            cmd.setComment(commentTextField.getText());
            // The item count equals the row count, which matches the length of each array.
            cmd.setItemsSize(itemsTablePanel.getTable().getRowCount());
            for (int i = 0; i < arraySize.length; i++)
                arraySize[i] = 0;
            cmd.setSchemeId1(arraySize);
            cmd.setDelay1(delay);
            cmd.setDuration1(duration);
            cmd.setCoeff1(coefficient);
            cmd.call();
        }
        else{
            UrfaEditCoeffScheme cmd = new UrfaEditCoeffScheme(UrfaManagerImpl.getInstance());
            // Edit mode takes the existing scheme's id from item and sends it both as the scheme
            // id and in every row's scheme id slot.
            cmd.setId((Integer)item.get("id"));
            cmd.setName(nameTextField.getText());
            cmd.setComment(commentTextField.getText());
            cmd.setItemsSize(itemsTablePanel.getTable().getRowCount());
            for (int i = 0; i < arraySize.length; i++)
                arraySize[i] = (Integer)item.get("id");
            cmd.setSchemeId1(arraySize);
            cmd.setDelay1(delay);
            cmd.setDuration1(duration);
            cmd.setCoeff1(coefficient);
            cmd.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkName(nameTextField,"Name");
        /* check schedule intersecting */
        if( settingListeners == false ) {
            // Reads all since and till values first so that each row can be compared with every
            // other row.
            int since[] = new int[itemsTablePanel.getTable().getRowCount()];
            int till[] = new int[itemsTablePanel.getTable().getRowCount()];
            for (int i = 0; i < itemsTablePanel.getTable().getRowCount(); i++){
                since[i] = Integer.valueOf(itemsTablePanel.getTableModel().data.get(i).get("delay").toString());
                till[i] = Integer.valueOf(itemsTablePanel.getTableModel().data.get(i).get("duration").toString());
            }
            for (int i = 0; i < itemsTablePanel.getTable().getRowCount(); i++) {
                int since1 = since[i];
                int till1 = till[i];
                // A row whose since exceeds its till, such as 30..10, is rejected.
                if (since1 > till1)
                    throw new IllegalArgumentException(resource.getString("Schedule is incorrect"));
                for (int j = 0; j < itemsTablePanel.getTable().getRowCount(); j++) {
                    if (i != j) {
                        // Two rows clash when either end of row i lies inside row j's closed
                        // range. Row j is also tested against row i, so a range lying wholly
                        // inside another is caught as well. For example, 0..59 and 60..119 pass,
                        // but 0..59 and 59..120 fail because 59 is in both.
                        if (since1 >= since[j] && since1 <= till[j]
                                ||
                                till1 >= since[j] && till1 <= till[j]
                                ||
                                since1 > till1)
                            throw new IllegalArgumentException(resource.getString("Schedule is incorrect"));
                    }
                }
            }
        }
    }
    /**
     * Calls save only after checkInfo passes. An IllegalArgumentException from the check or from
     * save is shown in a message box instead of propagating.
     */
    protected void onOK(){
        try{
            log.log(10,"Dialog " + getItemName() + " OK pressed" );
            this.checkInfo();
            save();
        }catch(IllegalArgumentException ex){
            JOptionPane.showMessageDialog( null, ex.getMessage() );
        }
    }

    /**
     * Builds the form layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Must come first, because the items table is added to panel2 further down.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // panel1 holds the item buttons and the table and fills row 4 of mainPanel, below the name
        // in row 0 and the comment in row 2. The empty panels added to both grids serve as spacers
        // between cells.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        panel1.setMinimumSize(new Dimension(171, 350));
        panel1.setPreferredSize(new Dimension(171, 350));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        // Texts come from the Language resource bundle and pass through loadLabelText or
        // loadButtonText, which strip the & mnemonic markers.
        panel1.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cost")));
        deleteItemButton = new JButton();
        deleteItemButton.setEnabled(true);
        loadButtonText(deleteItemButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteItemButton, gbc);
        addItemButton = new JButton();
        loadButtonText(addItemButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addItemButton, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        // The table sits in the center of a BorderLayout panel spanning five columns in row 2 of
        // panel1, below Add (column 2) and Delete (column 4) in row 0.
        panel2.add(itemsTablePanel, BorderLayout.CENTER);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel6, gbc);
        final JLabel label1 = new JLabel();
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        nameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel8, gbc);
        commentTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(commentTextField, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Comment"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel10, gbc);
        // Binding each label to its field lets the label's mnemonic move focus to that field.
        label1.setLabelFor(nameTextField);
        label2.setLabelFor(commentTextField);
    }

    /**
     * Strips & markers from the text. The first & followed by any character other than & makes
     * that character the mnemonic, at its position in the cleaned text. && yields a literal &, a
     * trailing & is dropped, and later markers are removed without effect. Example: &Name gives
     * Name with mnemonic N at index 0, and A&&B gives A&B with no mnemonic.
     */
    private void loadLabelText( JLabel label, String text){
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if ( text.charAt(i) == '&' ){
                i++;
                if ( i == text.length() )
                    break;
                if ( !haveMnemonic && (text.charAt(i) != '&') ){
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append( text.charAt(i) );
        }
        label.setText( result.toString() );
        if ( haveMnemonic ){
            label.setDisplayedMnemonic( mnemonic );
            label.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }
    /**
     * Applies the same parsing as loadLabelText to a button; setMnemonic sets the key and the
     * index marks which letter is underlined.
     */
    private void loadButtonText( AbstractButton button, String text){
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if ( text.charAt(i) == '&' ){
                i++;
                if ( i == text.length() )
                    break;
                if ( !haveMnemonic && (text.charAt(i) != '&') ){
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append( text.charAt(i) );
        }
        button.setText( result.toString() );
        if ( haveMnemonic ){
            button.setMnemonic( mnemonic );
            button.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }
    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getForm, from the last time the layout was built.
        return mainPanel;
    }
}
