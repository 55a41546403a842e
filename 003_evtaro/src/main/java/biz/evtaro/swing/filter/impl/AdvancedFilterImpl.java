/*
 * Swing panel in which the user builds a filter as a table of conditions, one per row, each with a
 * logic connective, a field, an operation and a value, and then asks to perform it. Rows are Field
 * objects held by FilterTableModel, and the table always shows one extra blank row at the end;
 * picking a field in that row appends a new condition built from the chosen available field. Each
 * column's editor takes its choices from the available field with the same name as the row's
 * field. Every combo editor ends the edit as soon as its popup closes. After confirmation, the
 * Perform button sends an ActionEvent to the listeners in order, starting with an internal one
 * that commits any open edit so later listeners read finished rows.
 */
package biz.evtaro.swing.filter.impl;

import biz.evtaro.swing.filter.AdvancedFilter;
import biz.evtaro.swing.filter.entities.Field;
import biz.evtaro.swing.filter.entities.Logic;
import biz.evtaro.swing.filter.entities.Operation;
import biz.evtaro.swing.filter.entities.Value;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AbstractDocument;

import org.apache.log4j.Logger;

public class AdvancedFilterImpl extends JPanel implements AdvancedFilter
{
    private static final Logger LOGGER = Logger.getLogger(AdvancedFilterImpl.class);

    /**
     * Supplies every label, tooltip, confirmation text and row colour; a missing key throws
     * MissingResourceException when the class loads or the panel is built.
     */
    private static final ResourceBundle RESOURCE = ResourceBundle.getBundle(AdvancedFilterImpl.class.getName());

    private FilterTableModel filterTableModel;
    private JTable filterTable;
    private JButton performButton;
    private JButton clearButton;

    private List<ActionListener> actionListeners = new LinkedList<ActionListener>();

    /**
     * Available fields: these are the choices the FieldEditor offers and the reference that the
     * other editors look up by name. setAvailableFields can swap in a whole new Vector.
     */
    private Vector<Field> fields = new Vector<Field>();

    /**
     * Column indexes; they must match the order of columnNames and columnClasses in
     * FilterTableModel.
     */
    private static final int C_LOGIC = 0;
    private static final int C_FIELD = 1;
    private static final int C_OPERATION = 2;
    private static final int C_VALUE = 3;

    /**
     * Cells that cannot be edited are painted in shadowRowColor; editable cells alternate between
     * the even and odd colours by row.
     */
    private Color oddRowColor;
    private Color evenRowColor;
    private Color shadowRowColor;

    /**
     * Static, so every panel instance shares and mutates this same array.
     */
    private static final String[] columnToolTips =
    {
        RESOURCE.getString("logic_ToolTip"),
        RESOURCE.getString("field_ToolTip"),
        RESOURCE.getString("operation_ToolTip"),
        RESOURCE.getString("value_ToolTip")
    };

    /**
     * Shared by all combo editors. When a popup closes, whether by choosing an item or by
     * cancelling, the edit is committed at once, so one click completes the change.
     */
    private PopupMenuListener fastPopupHider = new PopupMenuListener()
    {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
        {
            stopEditing();
        }
        public void popupMenuCanceled(PopupMenuEvent e) {}
    };

    /**
     * A new event with command "perform" goes to each listener in list order. Index 0 is the
     * internal stop-editing listener, so the open edit is committed before external listeners run.
     */
    private void performActions()
    {
        for (ActionListener al : actionListeners)
        {
            al.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "perform"));
        }
    }

    public AdvancedFilterImpl()
    {
        super(new GridBagLayout());
        LOGGER.debug("Constructor");
        performButton = new JButton(RESOURCE.getString("button_Perform"));
        performButton.setToolTipText(RESOURCE.getString("perform_ToolTip"));

        LOGGER.debug("Init AdvancedFilter components");
        // Each colour component is parsed from a bundle string. Non-numeric text throws
        // NumberFormatException, and a value outside 0-255 makes Color throw
        // IllegalArgumentException.
        oddRowColor = new Color(
                                new Integer(RESOURCE.getString("oddRowColor_R")).intValue(),
                                new Integer(RESOURCE.getString("oddRowColor_G")).intValue(),
                                new Integer(RESOURCE.getString("oddRowColor_B")).intValue()
                               );

        evenRowColor = new Color(
                                new Integer(RESOURCE.getString("evenRowColor_R")).intValue(),
                                new Integer(RESOURCE.getString("evenRowColor_G")).intValue(),
                                new Integer(RESOURCE.getString("evenRowColor_B")).intValue()
                                );

        shadowRowColor = new Color(
                                new Integer(RESOURCE.getString("shadowRowColor_R")).intValue(),
                                new Integer(RESOURCE.getString("shadowRowColor_G")).intValue(),
                                new Integer(RESOURCE.getString("shadowRowColor_B")).intValue()
                                );
        // Empty tooltip texts become null so the header's getToolTipText returns null and shows no
        // tooltip for that column. Repeating this on later instances changes nothing.
        for (int i = 0; i < columnToolTips.length; i++)
        {
            if ("".equals(columnToolTips[i]))
            {
                columnToolTips[i] = null;
            }
        }
        filterTableModel = new FilterTableModel();
        filterTable = new JTable(filterTableModel)
        {
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
            {
                Component c = super.prepareRenderer(renderer, row, column);

                // Example: the row 0 logic cell is not editable, so it is shaded. The row 2 value
                // cell is editable and 2 is even, so it gets evenRowColor. In the blank last row
                // only the field cell is editable, so its other cells are shaded.
                if (!getModel().isCellEditable(row, column))
                {
                    c.setBackground(shadowRowColor);
                }
                else
                {
                    if (row % 2 == 0)
                    {
                        c.setBackground(evenRowColor);
                    }
                    else
                    {
                        c.setBackground(oddRowColor);
                    }
                }
                return(c);
            }

            // реализуем ToolTip для хедера
            protected JTableHeader createDefaultTableHeader()
            {
                return new JTableHeader(columnModel)
                {
                    public String getToolTipText(MouseEvent e)
                    {
                        Point p = e.getPoint();
                        // The x position is turned into a view column and then into a model index,
                        // so each tooltip follows its model column.
                        int index = columnModel.getColumnIndexAtX(p.x);
                        int realIndex=columnModel.getColumn(index).getModelIndex();
                        return columnToolTips[realIndex];
                    }
                };
            }
        };
        // With reordering disabled, view and model column order stay the same, and the renderer's
        // and model's column indexes agree.
        filterTable.getTableHeader().setReorderingAllowed(false);
        filterTable.setRowSelectionAllowed(false);

        // The model's getColumnClass returns these four classes, so the JTable picks each column's
        // editor by the class of that column.
        filterTable.setDefaultEditor(Logic.class, new LogicEditor());
        filterTable.setDefaultEditor(Field.class, new FieldEditor());
        filterTable.setDefaultEditor(Operation.class, new OperationEditor());
        filterTable.setDefaultEditor(Value.class, new ValueEditor());

        
        filterTable.addMouseListener(
                                     new MouseAdapter()
        {

            // The menu and row are shared between popup() and the two item handlers; popup() sets
            // row before the menu is shown, and the handlers read it when an item is chosen.
            JPopupMenu menu = new JPopupMenu();
            int row;
            JMenuItem deleteItem = new JMenuItem(RESOURCE.getString("popup_Delete"));
            JMenuItem insertItem = new JMenuItem(RESOURCE.getString("popup_Insert"));
            {
                deleteItem.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        LOGGER.info("Remove row " + row);
                        filterTableModel.removeRow(row);
                    }

                });
                insertItem.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        LOGGER.info("Insert row " + row);
                        filterTableModel.insertRowAt(row);
                    }

                });
                menu.add(deleteItem);
                menu.add(insertItem);
            }

            // Both press and release are checked because platforms report the popup trigger on
            // different mouse events.
            public void mousePressed(MouseEvent e)
            {
                if (menu.isPopupTrigger(e))
                {
                    popup(e);
                }
            }

            public void mouseReleased(MouseEvent e)
            {
                if (menu.isPopupTrigger(e))
                {
                    popup(e);
                }
            }
            
            private void popup(MouseEvent e)
            {                                                       
                // rowAtPoint gives -1 below the last row, so no menu appears there. On the blank
                // row, Delete is ignored by removeRow and Insert appends.
                row = filterTable.rowAtPoint(e.getPoint());

                // строка выбрана?                 
                if (row < 0)
                {
                    return;
                }
                LOGGER.info("Popup for row = " + row);
                menu.show((Component) e.getSource(), e.getX(), e.getY());
            }
        });

        // The list is empty before this line, so this listener always sits at index 0.
        // removeActionListener and getActionListeners depend on that position.
        actionListeners.add(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                LOGGER.debug("Stop editing action");
                stopEditing();
            }
        });

        clearButton = new JButton(RESOURCE.getString("button_Clear"));
        clearButton.setToolTipText(RESOURCE.getString("clear_ToolTip"));
        clearButton.addActionListener(new ActionListener()
            {
				public void actionPerformed(ActionEvent ae)
                {
                    LOGGER.debug("Clear button pressed");
                    int option = JOptionPane.showConfirmDialog(
                            AdvancedFilterImpl.this,
                            new JLabel(RESOURCE.getString("clear_Confirm_Text")),
                            RESOURCE.getString("clear_Confirm_Title"),
                            JOptionPane.YES_NO_OPTION);
                    if (option == JOptionPane.YES_OPTION)
                    {
                        LOGGER.debug("Clear button confirmed");
                        // The open edit is committed first. If it stayed open, say on the value
                        // cell of row 2, a later commit would call setValueAt for a row that no
                        // longer exists, and setValueAt throws for any column but the field
                        // column.
                        stopEditing();
                        filterTableModel.removeAllRows();
                    }
                }
            });
        
        performButton.addActionListener(new ActionListener()
            {
				public void actionPerformed(ActionEvent ae)
                {
                    LOGGER.debug("Perform button pressed");
                    int option = JOptionPane.showConfirmDialog(
                            AdvancedFilterImpl.this,
                            new JLabel(RESOURCE.getString("perform_Confirm_Text")),
                            RESOURCE.getString("perform_Confirm_Title"),
                            JOptionPane.YES_NO_OPTION);
                    if (option == JOptionPane.YES_OPTION)
                    {
                        LOGGER.debug("Perform button confirmed");
                        performActions();
                    }
                }
            });

        // The header is added by hand because the table is not inside a JScrollPane, which is
        // where a JTable places its header itself. The clear button's weightx of 1 with EAST
        // anchoring pushes both buttons to the right edge.
        add(filterTable.getTableHeader(), new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
        add(filterTable, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,5,5), 0,0));
        add(clearButton, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,5,5), 0,0));
        add(performButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,5,5), 0,0));

    }


    /**
     * Each character on its own must match the whole mask. Example: mask "[0-9]" and label "12a":
     * '1' and '2' pass, 'a' fails, so the result is false. An empty label gives true. An invalid
     * mask throws PatternSyntaxException.
     */
    private boolean checkValue(Value value, String mask)
    {
        Pattern p = Pattern.compile(mask);
        for (int i=0; i<value.label.length(); i++)
		{
			if (!p.matcher(value.label.subSequence(i, i+1)).matches())
            {
                return(false);
            }
		}
        return(true);
    }

    /** Commits the current cell edit and refreshes the table */
    private void stopEditing()
    {
        LOGGER.debug("Stop editing");
        // getCellEditor is null when no cell is being edited. The table is refreshed whether or
        // not a cell was being edited.
        if (filterTable.getCellEditor() != null)
        {
            filterTable.getCellEditor().stopCellEditing();
        }
        filterTableModel.fireTableDataChanged();
    }

    /**
     * Возвращает доступное поле с тем же именем, что и у переданного, или null.
     */
    private Field getAvailableField(Field field)
    {
        // Matching is by name, not by identity, so a row's own copy made by createSelectedField
        // still finds the available field it came from. The first match wins.
        for (Field o : fields)
        {
            if (field.name.equals(o.name))
            {
                return(o);
            }
        }
        return(null);
    }

    /**
     * Builds a row from an available field using new single-element arrays, so later changes to a
     * row's logics[0], operations[0] or values[0] do not write into the available field's arrays.
     * The field's first logic and first operation are the defaults, so both arrays must be
     * non-empty. Editable fields start with an empty Value(-1, ""), and fixed-value fields start
     * with their first preset value.
     */
    private Field createSelectedField(Field field)
    {
        Logic[] lgs = new Logic[1];
        lgs[0] = field.logics[0];

        Operation[] ops = new Operation[1];
        ops[0] = field.operations[0];

        Value[] vls = new Value[1];
        if (!field.isEditable)
        {
            vls[0] = field.values[0];
        }
        else
        {
            vls[0] = new Value(-1, "");
        }

        Field selField = new Field(field.name, field.label, lgs, ops, vls, field.valueMask);
        return(selField);
    }

    public void addActionListener(ActionListener actionListener)
    {
        LOGGER.info("Add action listener");
        // External listeners are appended after the internal stop-editing listener.
        actionListeners.add(actionListener);
    }

    public void removeActionListener(ActionListener actionListener)
    {
        LOGGER.info("Removing action listener");
        int index = actionListeners.indexOf(actionListener);
        // indexOf compares with equals and finds the first match. Position 0 is skipped, so the
        // internal listener can never be removed this way.
        if (index > 0)
        {
            LOGGER.info("Removed!");
            actionListeners.remove(index);
        }
    }

    public ActionListener[] getActionListeners()
    {
        LOGGER.info("Get action listeners");
        // The list is viewed from index 1 onward, which hides the internal listener. If only that
        // listener is present, an empty array is returned.
        if (actionListeners.size() > 1)
        {
        	return actionListeners.subList(1, actionListeners.size()).toArray(new ActionListener[0]);
        }
        else
        {
            return(new ActionListener[0]);
        }
    }

    public void setAvailableFields(Vector< Field> fields)
    {
        LOGGER.info("Set available fields [" + fields.size() + "]");
        // The passed Vector itself is stored, so later changes the caller makes to it are visible
        // to the editors.
        this.fields = fields;
    }

    public void addAvailableField(Field field)
    {
        LOGGER.info("Add available field (name = " + field.name + ", label = " + field.label);
        // indexOf uses equals, so a field equal to one already present is not added twice.
        if (fields.indexOf(field) < 0)
        {
            fields.add(field);
        }
    }

    public void removeAvailableField(Field field)
    {
        LOGGER.info("Add available field (name = " + field.name + ", label = " + field.label);
        // Removes the first equal element. Rows that already use the field keep their own copy,
        // and the editors then fall back to that copy because getAvailableField returns null.
        fields.remove(field);
    }

    public Vector<Field> getSelectedFields()
    {
        LOGGER.info("Get selected fields");
        // Returns the model's own data Vector, which holds only complete rows and never the blank
        // row.
        return(filterTableModel.getSelectedFields());
    }

    public void setSelectedFields(Vector< Field> selectedFields)
    {
        LOGGER.info("Set selected fields [" + selectedFields.size() + "]");
        filterTableModel.setSelectedFields(selectedFields);
    }

    private class FilterTableModel extends AbstractTableModel
    {

        private String[] columnNames;
        /**
         * Complete rows only; the blank row shown at the end exists only through getRowCount and
         * has no entry here.
         */
        private Vector<Field> data;
        private Class[] columnClasses;

        public FilterTableModel()
        {
            data = new Vector<Field>();
            columnNames = new String[]
            {
                RESOURCE.getString("Column_Logic"),
                RESOURCE.getString("Column_Field"),
                RESOURCE.getString("Column_Operation"),
                RESOURCE.getString("Column_Value")
            };

            columnClasses = new Class[]
            {
                Logic.class,
                Field.class,
                Operation.class,
                Value.class
            };

        }

        /**
         * A default row from the first available field is inserted at rowIndex, and existing rows
         * shift down. For example, inserting at 1 in rows 0..2 moves the old rows 1 and 2 to 2 and
         * 3. firstElement throws if no fields are available. The field cell is then opened and its
         * popup shown; the cast holds because FieldEditor returns a JComboBox.
         */
        public void insertRowAt(int rowIndex)
        {
            data.add(rowIndex, createSelectedField(fields.firstElement()));
            fireTableRowsInserted(rowIndex, rowIndex);
            filterTable.editCellAt(rowIndex, C_FIELD);
            ((JComboBox)filterTable.getEditorComponent()).showPopup();
        }

        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            return (columnClasses[columnIndex]);
        }

        @Override
        public int getColumnCount()
        {
            // Must stay equal to the length of columnNames and columnClasses.
            return (4);
        }

        @Override
        public String getColumnName(int columnIndex)
        {
            return (columnNames[columnIndex]);
        }

        @Override
        public int getRowCount()
        {
            // The extra row is the blank entry row where a new condition is started.
            return (data.size() + 1);
        }

        /**
         * возвращаем число полностью заполненных строк.
         * то есть, то, что без новых белых.
         */
        public int getCompleteRowCount()
        {
            return (data.size());
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            // Every cell of the blank row reads as "", so editors see a String rather than a
            // Logic, Field, Operation or Value there.
            if (data.size() <= rowIndex)
            {
                return("");
            }
            switch (columnIndex)
            {
                case C_LOGIC:
                    return(getLogic(rowIndex));

                case C_FIELD:
                    return(getField(rowIndex));

                case C_OPERATION:
                    return(getOperation(rowIndex));

                case C_VALUE:
                    return(getValue(rowIndex));
            }
            return (null);
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {
            // Null values and columns outside 0..3 are ignored without any event.
            if (aValue == null)
            {
                return;
            }
            if (columnIndex < C_LOGIC || columnIndex > C_VALUE)
            {
                return;
            }

            Field field = getRow(rowIndex);
            // A blank row can only become a real row through the field column. The new row is
            // appended through addRow, so the blank row moves below it.
            if (field == null) // новый row
            {
                if (columnIndex != C_FIELD)
                {
                    throw new RuntimeException("AdvancedFilter internal error: setValueAt() was called for new row, but value is not field.");
                }
                addRow(createSelectedField((Field)aValue));
            }
            else
            {
                // An unchanged value returns early, so no update event fires.
                if (aValue.equals(getValueAt(rowIndex, columnIndex)))
                {
                    return;
                }
                switch (columnIndex)
                {
                    case C_LOGIC:
                        field.logics[0] = (Logic) aValue;
                        break;

                    case C_FIELD:
                    {
                        // Changing the field rebuilds the row. The old logic and operation are
                        // kept when the new field offers the same ones, and the old value is kept
                        // when it still fits the new mask.
                        Field oldField = data.get(rowIndex);

                        Logic oldLogic = oldField.logics[0];
                        Operation oldOperation = oldField.operations[0];

                        Field o = (Field)aValue;

                        Logic[] lgs = new Logic[1];
                        lgs[0] = o.logics[0];

                        Operation[] ops = new Operation[1];
                        ops[0] = o.operations[0];

                        Value[] vls = new Value[1];
                        vls[0] = oldField.values[0]; // этого мы в случае чего подменим...

                        // The comparison is by identity (==), so an old logic is kept only if the
                        // new field's array holds that same instance; otherwise the new field's
                        // first logic stays.
                        for (Logic l : o.logics)
                        {
                            if (l == oldLogic)
                            {
                                lgs[0] = oldLogic;
                            }
                        }
                        for (Operation oper : o.operations)
                        {
                            if (oper == oldOperation)
                            {
                                ops[0] = oldOperation;
                            }
                        }

                        // Example: the old value "12a" under a new mask "[0-9]" fails on 'a' and
                        // becomes an empty Value(-1, "").
                        if (!checkValue(vls[0], o.valueMask))
                        {
                            vls[0] = new Value(-1, "");
                        }

                        // A field that is not editable always takes its first preset value, even
                        // when the old value passed the mask.
                        if (!o.isEditable)
                        {
                            vls[0] = o.values[0];
                        }

                        Field f = new Field(o.name, o.label, lgs, ops, vls, o.valueMask);

                        data.set(rowIndex, f);
                        break;
                    }
                    case C_OPERATION:
                        field.operations[0] = (Operation) aValue;
                        break;

                    case C_VALUE:
                        field.values[0] = (Value) aValue;
                        break;
                }
                fireTableRowsUpdated(rowIndex, rowIndex);
            }
        }

        /**
         * Appends and reports the insertion at the new last index; the blank row comes after it.
         */
        private void addRow(Field field)
        {
            data.add(field);
            fireTableRowsInserted(data.size()-1, data.size()-1);
        }

        public void removeAllRows()
        {
            int index = data.size();
            data.clear();
            // Reports rows 0 to the old size minus one as deleted.
            fireTableRowsDeleted(0, index > 0 ? index-1 : 0);
        }

        private Field getRow(int rowIndex)
        {
            // Returns null for the blank row or any index beyond the data; setValueAt uses this
            // null to tell a new row apart.
            if (rowIndex < data.size())
            {
                return(data.get(rowIndex));
            }
            else
            {
                return(null);
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            // The field column is editable in every row, including the blank one. Row 0's logic
            // cannot be edited, and the blank row's other cells cannot be edited. Example: with 2
            // data rows, cell (2, C_FIELD) is editable and cell (2, C_VALUE) is not.
            if (columnIndex == C_FIELD)
            {
                return(true);
            }
            if (rowIndex == 0 && columnIndex == C_LOGIC)
            {
                return(false); // первый лог не редачим
            }
            if (data.size() <= rowIndex)
            {
                return false;
            }
            return(true);
        }

        public void removeRow(int rowIndex)
        {
            if (data.size() <= rowIndex)
            {
                return;
            }
            data.remove(rowIndex);
            fireTableRowsDeleted(rowIndex, rowIndex);
        }

        public Logic getLogic(int rowIndex)
        {
            // The first condition has no connective to a previous row, so its logic reads as null
            // and shows empty.
            if (rowIndex == 0)
            {
                return(null);
            }
            return (data.get(rowIndex).logics[0]);
        }

        public Field getField(int rowIndex)
        {
            return (data.get(rowIndex));
        }

        public Operation getOperation(int rowIndex)
        {
            return (data.get(rowIndex).operations[0]);
        }

        public Value getValue(int rowIndex)
        {
            return (data.get(rowIndex).values[0]);
        }

        public Vector<Field> getSelectedFields()
        {
            return (data);
        }

        public void setSelectedFields(Vector<Field> selectedFields)
        {
            // Adopts the given Vector itself as the row data and repaints all rows; the blank row
            // is again counted on top of it.
            data = selectedFields;
            fireTableDataChanged();
        }
    }

    private class ValueEditor extends AbstractCellEditor implements TableCellEditor
    {

        /**
         * The text field is used when the field has no preset values, and the combo box when it
         * has some. Both share one mask filter.
         */
        private JTextField textField;
        private JComboBox comboBox;
        private MaskedDocumentFilter valueFilter;

        /**
         * Records which component was handed out last, so getCellEditorValue reads from the right
         * one.
         */
        private boolean isCombo = false;

        public ValueEditor()
        {
            super();

            // создаем редакторы
            comboBox = new JComboBox();
            textField = new JTextField();

            valueFilter = new MaskedDocumentFilter();

            ((AbstractDocument) ((JTextField) comboBox.getEditor().getEditorComponent()).getDocument()).setDocumentFilter(valueFilter);
            ((JTextField) comboBox.getEditor().getEditorComponent()).addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // введенный текст сразу становится выбранным значением
                    comboBox.setSelectedItem(comboBox.getEditor().getItem());
                    stopCellEditing();
                }
            });
            // при выделении значения в списке комбо-бокса, будем сразу
            // заканчивать редактирование
            comboBox.addPopupMenuListener(fastPopupHider);
            ((AbstractDocument) textField.getDocument()).setDocumentFilter(valueFilter);
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
        {
            // A null value becomes an empty string so that toString and setSelectedItem have
            // something to work with.
            if (value == null)
            {
                value = new String();
            }

            // The row's field is matched by name against the available fields; a field no longer
            // available gives null here, and the row's own field is used instead.
            Field field = getAvailableField(filterTableModel.getField(rowIndex));
            if (field == null)
            {
                field = filterTableModel.getField(rowIndex);
            }

            // The shared filter is given the mask of the field being edited before either
            // component is shown.
            valueFilter.setMaskPattern(field.valueMask);

            LOGGER.debug("Value editor created");

            if (field.values.length == 0)
            {
                textField.setText(value.toString());
                isCombo = false;
                return (textField);
            }
            else
            {
                // сначала очистим все элементы комбо-бокса
                comboBox.removeAllItems();
                for (Value element : field.values)
                {
                    comboBox.addItem(element);
                }
                // A fixed-value field gets a non-editable combo; an editable one lets the user
                // type text outside the list.
                comboBox.setEditable(field.isEditable);

                // A value not in the list leaves no selection in a non-editable combo, while an
                // editable combo shows it as text.
                comboBox.setSelectedItem(value);

                isCombo = true;
                return (comboBox);
            }

        }

        public Value getCellEditorValue()
        {
            if (isCombo)
            {
                if (!comboBox.isEditable())
                {
                    return((Value)comboBox.getSelectedItem());
                }
                else
                {
                    // Typed text is matched against the items by toString. Example: with items "A"
                    // and "B", typing "B" returns that preset Value, and typing "C" returns
                    // Value(-1, "C").
                    String val = comboBox.getEditor().getItem().toString();
                    for (int i=0; i<comboBox.getItemCount(); i++)
                    {
                        if (comboBox.getItemAt(i).toString().equals(val))
                        {
                            return((Value)comboBox.getItemAt(i));
                        }
                    }
                    return(new Value(-1, val));
                }
            }
            else
            {
                // Free text always becomes a new Value with id -1.
                return(new Value(-1, textField.getText()));
            }
        }
    }

    private class OperationEditor extends DefaultCellEditor
    {
        private JComboBox comboBox;

        public OperationEditor()
        {
            super(new JComboBox());
            comboBox = (JComboBox)editorComponent;
            comboBox.setEditable(false);
            // при выделении значения в списке комбо-бокса, будем сразу
            // заканчивать редактирование
            comboBox.addPopupMenuListener(fastPopupHider);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
        {
            // On a real row the value is an Operation. Otherwise the combo's previous selection is
            // kept as the preferred one.
            Operation o = null;
            if (value instanceof Operation)
            {
                o = (Operation)value;
            }
            else
            {
                o = (Operation)comboBox.getSelectedItem();
            }
            // сначала очистим все элементы комбо-бокса
            comboBox.removeAllItems();
            Field f = filterTableModel.getField(rowIndex);
            // The operations come from the available field with the row's name, falling back to
            // the row's own copy when that field is no longer available.
            f = getAvailableField(f) != null ? getAvailableField(f) : f;
            for (Operation oo : f.operations)
            {
                comboBox.addItem(oo);
            }
            comboBox.setSelectedItem(o);
            // If the preferred operation is not in the new list, nothing is selected and the first
            // entry is chosen.
            if (comboBox.getSelectedIndex() < 0)
            {
                comboBox.setSelectedIndex(0);
            }
            LOGGER.debug("Operation editor created");
            return comboBox;
        }

    }

    private class FieldEditor extends DefaultCellEditor
    {
        public FieldEditor()
        {
            super(new JComboBox());
            comboBox = (JComboBox)editorComponent;
            comboBox.setEditable(false);
            comboBox.addPopupMenuListener(fastPopupHider);
        }

        JComboBox comboBox;

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
        {
            Field f;
            // For a real row the cell value is the row's Field, mapped to the available field with
            // the same name, or null if there is none. The blank row gives "", so the combo's
            // previous selection is used instead.
            if (value instanceof Field)
            {
                f = getAvailableField((Field)value);
            }
            else
            {
                f = (Field)comboBox.getSelectedItem();
            }
            // сначала очистим все элементы комбо-бокса
            comboBox.removeAllItems();
            // With no available fields an empty combo is returned, and nothing can be chosen.
            if (fields.size() == 0)
            {
                return (comboBox);
            }
            for (Field ff : fields)
            {
                comboBox.addItem(ff);
            }
            comboBox.setSelectedItem(f);
            // When the preferred field is missing from the list, the first available field is
            // selected, which is also what a new row starts from.
            if (comboBox.getSelectedIndex() < 0)
            {
                comboBox.setSelectedIndex(0);
            }
            LOGGER.debug("Field editor created");
            return comboBox;
        }
    }

    private class LogicEditor extends DefaultCellEditor
    {
        public LogicEditor()
        {
            super(new JComboBox());
            comboBox = (JComboBox)editorComponent;
            comboBox.setEditable(false);
            comboBox.addPopupMenuListener(fastPopupHider);
        }

        JComboBox comboBox;

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
        {
            Logic l = null;
            // The first row's logic is null, but that cell is never edited; other rows give their
            // Logic.
            if (value instanceof Logic)
            {
                l = (Logic)value;
            }
            else
            {
                l = (Logic)comboBox.getSelectedItem();
            }
            // сначала очистим все элементы комбо-бокса
            comboBox.removeAllItems();
            Field f = filterTableModel.getField(rowIndex);
            // Choices come from the available field with the row's name, or from the row's own
            // copy if that field is gone.
            f = getAvailableField(f) != null ? getAvailableField(f) : f;
            for (int i=0; i<f.logics.length; i++)
            {
                comboBox.addItem(f.logics[i]);
            }
            comboBox.setSelectedItem(l);
            if (comboBox.getSelectedIndex() < 0)
            {
                // If the previous logic is not offered by this field, the first logic in its list
                // is selected.
                comboBox.setSelectedIndex(0);
            }
            LOGGER.debug("Logic editor created");
            return comboBox;
        }
    }
}
