package biz.evtaro.swing.table.impl;

import biz.evtaro.control.storage.Storage;
import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.RecordStatus;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.TablePanelListener;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.export.ExportClass;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * State shared across the inner classes lives in these fields: the appendable flag drives both the
 * row count of the default model and the append-row label, the listener receives selection,
 * double-click, row-modified and column-visibility callbacks, and the button lists are read on
 * every selection event.
 */
public class TablePanelImpl extends JPanel implements TablePanel
{
    private static final ResourceBundle RESOURCE =
    ResourceBundle.getBundle(TablePanelImpl.class.getName());
  
    /**
     * Labels shown in column 0 of the trailing append row: stringNew0 when that row is the only
     * row (row index 0), stringNew otherwise; both stay empty until setAppendLabels is called.
     */
    private String stringNew = "";
    private String stringNew0 = "";
    /**
     * Buttons that have passed checkButton once; a button in this set may be registered again even
     * while disabled.
     */
    private Set<JButton> checked = new HashSet<JButton>();
  
    private String tableName;
    private PanelMouseListener panelMouseListener = new PanelMouseListener();
    /**
     * Flags read by the mouse listeners and renderers at event time, so changing them takes effect
     * on the next click or repaint without rebuilding anything.
     */
    boolean isSortable = true;
    boolean isColumnsMenuEnabled = true;
    boolean isEditable = false;
    boolean isAppendable = false;
    /**
     * Stays false until applyTableSettings runs; while false, column-model events do not write
     * TableSettings to storage.
     */
    boolean tableSettingsUsed = false;
    JMenu menuColumns;
    JMenuItem menuExport;
    /**
     * Shared storage singleton used both to read saved column layouts and to write them back with
     * commit.
     */
    Storage storage = StorageImpl.getInstance();
    private JTable mainTable;
    JTableHeader tableSummary;
    TablePanelListener listener;
    private JScrollPane scrollPpane = null;
    private Map<String, Object> summaryData = new TreeMap<String, Object>();
    private Map<String, String> summaryTooltips = new TreeMap<String, String>();
	/**
	 * Fallback editor for every column without an entry in cellEditors; its text field stops
	 * editing when it loses focus.
	 */
	private DefaultCellEditor normalCellEditor = new DefaultCellEditorEx(new JTextField());
    /**
     * Per-column editors and renderers keyed by column id (not caption or index), applied to the
     * current columns by updateCellEditors and updateCellRenderers.
     */
    private Map<String, TableCellEditor> cellEditors = new HashMap<String, TableCellEditor>();
    private Map<String, TableCellRenderer> cellRenderers = new HashMap<String, TableCellRenderer>();
    private Map<String, TableCellRenderer> summaryRenderers = new HashMap<String, TableCellRenderer>();
	private JPanel panelTable;
    private JLabel summary;
    private static final Icon upIcon = new ImageIcon(TableHeaderCellRenderer.class.getResource("up.png"));
    private static final Icon downIcon = new ImageIcon(TableHeaderCellRenderer.class.getResource("down.png"));
    /**
     * Blank 20x20 image given to column 0 for rows whose status code has no dedicated icon, so
     * that column still reserves icon space.
     */
    private Icon iconEmpty = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_4BYTE_ABGR));
    public static Icon iconNew = new ImageIcon(TableHeaderCellRenderer.class.getResource("NewBCard.png"));
    public static Icon iconEdit = new ImageIcon(TableHeaderCellRenderer.class.getResource("EditBCard.png"));
    private static Icon iconEditing = new ImageIcon(TableHeaderCellRenderer.class.getResource("Hourglass.png"));
    public static Icon iconDelete = new ImageIcon(TableHeaderCellRenderer.class.getResource("DelBCard.png"));
    public static Icon iconBlock = new ImageIcon(TableHeaderCellRenderer.class.getResource("lock.png"));
    public static Icon iconUnblock = new ImageIcon(TableHeaderCellRenderer.class.getResource("unlock.png"));
    public static Icon iconLoad = new ImageIcon(TableHeaderCellRenderer.class.getResource("load.png"));

    /**
     * Only stores the texts; they appear the next time the append row is painted, and only while
     * the panel is appendable.
     */
    public void setAppendLabels(String stringNew ,String stringNew0){
    	this.stringNew  = stringNew ; 
    	this.stringNew0  =stringNew0;
    }
    
    /**
     * Слушатель начала и окончания редактирования ячейки (индексы колонки и строки - видимые).
     */
    public interface CellEditingListener
    {
        /**
         * Called after JTable has accepted the edit, with the view column and row and the wrapping
         * editor returned by getCellEditor.
         */
        public void BeginCellEditing(int column, int row, TableCellEditor editor);

        /**
         * Called after JTable has stored the edited value; column, row and value are captured
         * before the editor is removed, so they describe the cell that was just edited.
         */
        public void EndCellEditing(int column, int row, Object value);
    }

    private Vector<CellEditingListener> cellEditListeners = new Vector<CellEditingListener>();

    public void addCellEditListeners(CellEditingListener listener)
    {
        cellEditListeners.add(listener);
    }

    /**
     * Назначает колонкам, добавленным в модель, редакторы и отрисовщики панели.
     */
    public void configureTable()
    {
        // Both passes walk only the columns currently in the table, so this must run again after
        // columns are added or made visible.
        updateCellEditors();
        updateCellRenderers();
    }

    /**
     * No repaint is triggered here; the renderer is used on the next paint of the summary header.
     */
    public void setSummaryRenderer(String columnId, TableCellRenderer renderer)
    {
        summaryRenderers.put(columnId, renderer);
    }

    /**
     * Never returns null: a missing listener or a null answer from it both give an empty array,
     * and the listener sees the rows selected at the moment the popup opens.
     */
    JMenuItem[] getTableContextMenuItems()
    {
        if(null == listener)
        {
            return new JMenuItem[0];
        }
        
        JMenuItem[] items = listener.getTableContextMenuItems(getSelectedTableRows());
        if(null == items)
        {
            return new JMenuItem[0];
        }
        else
        {
            return items;
        }
    }
    
    private void updateCellEditors()
    {
        // Resolves each view column's id from its displayed name via the model and assigns the
        // registered editor or the shared normalCellEditor, so a column moved or re-shown keeps
        // the editor bound to its id.
        int columnsCount = mainTable.getColumnCount();
        
        for(int j = 0; j < columnsCount; ++j)
        {
            String columnId = getTableModel().getColumnId(mainTable.getColumnName(j));
            
            TableCellEditor editor;
            
            if(cellEditors.containsKey(columnId))
            {
                editor = cellEditors.get(columnId);
            }
            else
            {
                editor = normalCellEditor;
            }
            mainTable.getColumnModel().getColumn(j).setCellEditor(editor);
            // tableSummary was built on mainTable's column model, so this addresses the same
            // TableColumn as the line above.
            tableSummary.getColumnModel().getColumn(j).setCellEditor(editor);
        }
    }
    
    private void updateCellRenderers()
    {
        int columnsCount = mainTable.getColumnCount();
        
        for(int j = 0; j < columnsCount; ++j)
        {
            String columnId = getTableModel().getColumnId(mainTable.getColumnName(j));
            
            TableCellRenderer renderer;
            
            if(cellRenderers.containsKey(columnId))
            {
                renderer = cellRenderers.get(columnId);
            }
            else
            {
                // A fresh InternalTableCellRenderer per unconfigured column, so renderers carry no
                // state between columns.
                renderer = new InternalTableCellRenderer();
            }
            mainTable.getColumnModel().getColumn(j).setCellRenderer(renderer);
            tableSummary.getColumnModel().getColumn(j).setCellRenderer(renderer);
        }
    }
    
    /**
     * Passing null deregisters the column's editor, and the reassignment below makes that column
     * fall back to normalCellEditor immediately.
     */
    public void setCellEditor(String columnId, TableCellEditor editor)
    {
        if(null == editor )
        {
            cellEditors.remove(columnId);
        }
        else
        {
            cellEditors.put(columnId, editor);
        }
        updateCellEditors();
    }
    
    /**
     * Same contract as setCellEditor: null removes the column's renderer and the column returns to
     * a new InternalTableCellRenderer.
     */
    public void setCellRenderer(String columnId, TableCellRenderer renderer)
    {
        if(null == renderer )
        {
            cellRenderers.remove(columnId);
        }
        else
        {
            cellRenderers.put(columnId, renderer);
        }
        updateCellRenderers();
    }
    
    /**
     * Ignored while the panel is disabled; otherwise the listener receives the first selected row
     * map, or null when nothing is selected, so listeners must handle null.
     */
    void performTableRowDoubleClicked()
    {
        if(!isEnabled())
        {
            return;
        }
        if(null != listener)
        {
            Map[] selection = getSelectedTableRows();

            if(0 == selection.length)
            {
                // no selection
                listener.performTableRowDoubleClicked(null);
            }
            else
            {
                listener.performTableRowDoubleClicked(selection[0]);
            }
        }
    }

    /**
     * Reached only from TableSelectionListener, i.e. once a selection change has finished
     * adjusting.
     */
    void performSelectionChanged()
    {
        if(null != listener)
        {
            listener.performSelectionChanged(getSelectedTableRows());
        }
    }
    
    void performRowModified(Map<String, Object> row)
    {
        if(null != listener)
        {
            listener.performRowModified(row);
        }
    }
    
    void performColumnVisibilityChanged(String columnId, boolean visible)
    {
        if(null != listener)
        {
            listener.performColumnVisibilityChanged(columnId, visible);
        }
    }
    
    /**
     * Selected view indices are passed straight to getRow; indices for which the model returns
     * null are dropped, so the array can be shorter than the selection and is empty when nothing
     * is selected.
     */
    @Override
    public Map<String, Object>[] getSelectedTableRows()
    {
        int[] indices = mainTable.getSelectedRows();
        Vector<Map<String, Object>> list = new Vector<Map<String, Object>>();

        for (int i = 0; i < indices.length; i++)
        {
            Map<String, Object> row = getTableModel().getRow(indices[i]);
            if(null != row)
            {
                list.add(row);
            }
        }
        Map<String, Object>[] array = new Map[list.size()];
        for(int i = 0; i < list.size(); ++i)
        {
            array[i] = list.get(i);
        }
        return array;
    }

    public TablePanelImpl()
    {
        this("", true);
    }

    public TablePanelImpl(String name, boolean scrollPaneVisible)
    {
        this(name, scrollPaneVisible, null);
    }

    /**
     * Builds the JTable subclass, wires focus, key, mouse and selection handling, lays out the
     * table (inside a scroll pane or with its header placed by hand), creates the summary header
     * and label, and installs the listener that toggles registered buttons.
     */
    public TablePanelImpl(String name, boolean scrollPaneVisible, MapTableModel model)
    {
        this.tableName = name;
        if (model == null)
        {
            // The default model is TrackingMapTableModel, whose row count depends on isAppendable
            // and which stamps X-STATUS on edited rows; a caller-supplied model gets neither
            // behaviour.
            model = new TrackingMapTableModel();
        }
        mainTable = new JTable(model)
        {
            @Override
            protected JTableHeader createDefaultTableHeader()
            {
                // Header tooltips repeat the caption under the mouse, which helps when a narrow
                // column truncates it.
                return new JTableHeader(columnModel)
                {
                    public String getToolTipText(MouseEvent e)
                    {
                        Point p = e.getPoint();
                        int index = columnModel.getColumnIndexAtX(p.x);
                        return columnModel.getColumn(index).getHeaderValue().toString();
                    }
                };
                
            }
            
            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                                             int row,
                                             int column)
            {
                // The tooltip is read from the row map under the key columnId + "_tooltip"; for
                // column id "price" the key is "price_tooltip". Clearing it when absent matters
                // because the same renderer component is reused for other cells.
                Component comp = super.prepareRenderer(renderer, row, column);
                
                if(comp instanceof JComponent)
                {
                    Map map = getTableModel().getRow(row);
                    if(null != map)
                    {
                        String id = getTableModel().getColumnId(
                                getTable().getColumnModel().getColumn(column).getModelIndex());
                        
                        String tooltip = (String)map.get(id+"_tooltip");
                        
                        JComponent jcomp = (JComponent)comp;
                        
                        if(null != tooltip)
                        {
                            jcomp.setToolTipText(tooltip);
                        }
                        else
                        {
                            jcomp.setToolTipText(null);
                        }
                        
                    }
                }
                return comp;
            }
            
            public void tableChanged(TableModelEvent e)
            {
                // A HEADER_ROW event means the column structure changed, so an open editor and the
                // old selection would point at cells that may no longer exist.
                if (e.getType() == TableModelEvent.HEADER_ROW )
                {
                    // Чтобы каретка для редактирования не оставалась на старой позиции
                    if (isEditing())
                    {
                        removeEditor();
                    }
                    clearSelection();
                }
                // The header is resized and repainted on every model event, which keeps sort icons
                // and captions current after the model changes them.
                if (tableHeader != null )
                {
                    tableHeader.resizeAndRepaint();
                }
                super.tableChanged(e);
            }
            
            @Override
            public void editingStopped(ChangeEvent e)
            {
                // Column, row and value are read before super.editingStopped because JTable
                // removes the editor there and resets the editing row and column to -1.
                int column = getEditingColumn();
                int row = getEditingRow();
                Object value = getCellEditor().getCellEditorValue();
                super.editingStopped(e);
                for (CellEditingListener cellEditListener : cellEditListeners)
                {
                    cellEditListener.EndCellEditing(column, row, value);
                }
            }
            
            /**
             * Ручка для форсирования перехода в режим редактирования ячейки.
             * Работает по логике "при одной выбранной строке или при нажатии
             * мышкой на чекбокс".
             */
            @Override
            @Deprecated
            public boolean editCellAt(int row, int column, EventObject e)
            {
                // Per-row editors from X-EDITORS are consulted here only to decide whether the
                // cell uses a CheckboxCellEditor; the editor actually installed comes from the
                // getCellEditor override below.
                int[] selectedRows = getSelectedRows();
                Map map = getTableModel().getRow(row);
                
                TableCellEditor editor = null;
                
                if(null != map)
                {
                    // Собираем значения, которые задал пользователь для
                    // данной строки
                    Map editors = (Map)getTableModel().getRow(row).get(
                            "X-EDITORS");
                    if(null != editors)
                    {
                        // The per-row X-EDITORS map is looked up by the model index, as in
                        // getCellEditor below, so moved columns keep their editors.
                        editor = (TableCellEditor)editors.get(getTableModel().getColumnId(convertColumnIndexToModel(column)));
                    }
                }
                if(null == editor)
                {
                    editor = super.getCellEditor(row, column);
                }
                // Editing starts only for programmatic calls (null event), for checkbox editors,
                // or when the clicked row is the single selected row; a first click on an
                // unselected row therefore just selects it.
                if(null == e
                        || editor instanceof CheckboxCellEditor
                        || (1 == selectedRows.length
                        && selectedRows[0] == row))
                {
                    // Passing null instead of e makes DefaultCellEditor-based editors accept the
                    // start regardless of their click-count setting, because they test the count
                    // only for mouse events.
                    boolean res = super.editCellAt(row, column, null);
                    if(res)
                    {
                        for (CellEditingListener cellEditListener : cellEditListeners)
                        {
                            cellEditListener.BeginCellEditing(column, row, getCellEditor());
                        }
                    }
                    // Focus is moved into the editor so typing goes there directly; for an
                    // editable combo box the inner text component takes focus and is told to hand
                    // focus back to the table next.
                    if(res && null != editorComp)
                    {
                        if(editorComp instanceof JComboBox)
                        {
                            JComboBox combo = (JComboBox)editorComp;
                            if(combo.isEditable() )
                            {
                                ((JComponent)((JComboBox)editorComp).getEditor().getEditorComponent()).setNextFocusableComponent(mainTable);
                                ((JComponent)((JComboBox)editorComp).getEditor().getEditorComponent()).requestFocus();
                            }
                            else
                            {
                                editorComp.requestFocus();
                            }
                        }
                        else
                        {
                            editorComp.requestFocus();
                        }
                    }
                    return res;
                }
                return false;
            }
            
            public TableCellEditor getCellEditor(final int row,final  int column)
            {
                // The per-row X-EDITORS map, keyed by column id, wins over the column's editor;
                // the result is wrapped in a new delegating editor on every call.
                Map map = getTableModel().getRow(row);
                TableCellEditor editor = null;
                if(null != map)
                {
                    // Собираем значения, которые задал пользователь для
                    // данной строки
                    Map editors = (Map)getTableModel().getRow(row).get(
                            "X-EDITORS");
                    if(null != editors)
                    {
                        editor = (TableCellEditor)editors.get(
                                getTableModel().getColumnId(
                                        getColumnModel().getColumn(column).getModelIndex()));
                    }
                }
                if(null == editor)
                {
                    editor = super.getCellEditor(row, column);
                }
                
                final TableCellEditor wrappedEditor = editor;
                
                // The wrapper forwards every call to the wrapped editor and only adds colouring
                // when the editor component is a JCheckBox, so checkbox cells match the row
                // stripes while being edited.
                return new TableCellEditor()
                {
                    @Override
                    public Component getTableCellEditorComponent(
                            JTable aTable, Object value,
                            boolean isSelected,
                            int row, int column)
                    {
                        Component comp = wrappedEditor.
                                getTableCellEditorComponent(
                                aTable,
                                value,
                                isSelected,
                                row,
                                column);
                        
                        if(null != comp &&
                                comp instanceof JCheckBox)
                        {
                            // Selected rows take the table's selection colours; the branches below
                            // handle unselected rows only.
                            if (isSelected)
                            {
                                comp.setForeground(aTable.getSelectionForeground());
                                comp.setBackground(aTable.getSelectionBackground());
                            }
                            else
                            {
                                // X-COLOR is read from the row map; without it odd rows get the
                                // fixed (242,242,220) tint and even rows the table background.
                                Object clr = 
                                        (((MapTableModel)(aTable.getModel())).getRow(row) != null)?
                                        ((MapTableModel)(aTable.getModel())).getRow(row).get("X-COLOR"):null;
                                if (null == clr)
                                {
                                    comp.setBackground(
                                            (row % 2 == 1)?new Color(242, 242, 220):aTable.getBackground()
                                            );
                                }
                                else
                                {
                                    Color ccc = (Color)clr;
                                    // Even rows get a lightened copy of X-COLOR: (200,100,100)
                                    // becomes (210,135,135), each channel capped at 255, while odd
                                    // rows use X-COLOR unchanged.
                                    ccc = new Color(
                                            Math.min(255,(int)((double)ccc.getRed()*1.05)),
                                            Math.min(255, (int)((double)ccc.getGreen()*1.35)),
                                            Math.min(255, (int)((double)ccc.getBlue()*1.35))
                                            );
                                    
                                    comp.setBackground(
                                            (row % 2 == 1)?(Color)clr:ccc
                                            );
                                }
                                {
                                    // X-FONT-COLOR, when present, overrides the foreground of
                                    // unselected checkbox cells.
                                    Object clrFont = 
                                            (((MapTableModel)(aTable.getModel())).getRow(row) != null)?
                                            ((MapTableModel)(aTable.getModel())).getRow(row).get("X-FONT-COLOR"):null;
                                    if(null != clrFont )
                                    {
                                        comp.setForeground((Color)clrFont);
                                    }
                                }
                            }
                        }
                        return comp;
                    }
                    @Override
                    public void addCellEditorListener(CellEditorListener arg0)
                    {
                        wrappedEditor.addCellEditorListener(arg0);
                    }


                    @Override
                    public void cancelCellEditing()
                    {
                        wrappedEditor.cancelCellEditing();
                    }


                    @Override
                    public Object getCellEditorValue()
                    {
                        return wrappedEditor.getCellEditorValue();
                    }


                    @Override
                    public boolean isCellEditable(EventObject arg0)
                    {
                        return wrappedEditor.isCellEditable(arg0);
                    }


                    @Override
                    public void removeCellEditorListener(CellEditorListener arg0)
                    {
                        wrappedEditor.removeCellEditorListener(arg0);
                    }


                    @Override
                    public boolean shouldSelectCell(EventObject arg0)
                    {
                        return wrappedEditor.shouldSelectCell(arg0);
                    }


                    @Override
                    public boolean stopCellEditing()
                    {
                        return wrappedEditor.stopCellEditing();
                    }

                };
            }
            
                    
            
            public TableCellRenderer getCellRenderer(int row, 
                    int column)
            {
                // Per-row renderers come from X-RENDERERS by column id; a row without that map but
                // holding a Boolean in this column gets a CheckboxCellRenderer, built with false
                // when the cell is not editable.
                Map map = getTableModel().getRow(row);
                
                TableCellRenderer renderer = null;
                
                if(null != map)
                {
                    // В случае, если в карте уже лежат заданные пользователем
                    // рендереры, используем их
                    Map renderers = (Map)getTableModel().getRow(row).get(
                            "X-RENDERERS");
                    if(null != renderers)
                    {
                        renderer = (TableCellRenderer)renderers.get(
                                getTableModel().getColumnId(
                                        getColumnModel().getColumn(column).getModelIndex()));
                        
                    }
                    else 
                    {
                        // This Boolean check runs only when the row has no X-RENDERERS map; a row
                        // whose map lacks this column falls through to the column's renderer
                        // instead.
                        if(map.get(getTableModel().getColumnId(convertColumnIndexToModel(column))) instanceof Boolean)
                        {
                            if(mainTable.isCellEditable(row, column))
                            {
                                renderer = new CheckboxCellRenderer();
                            }
                            else
                            {
                                renderer = new CheckboxCellRenderer(false);
                            }
                        }
                    }
                }
                
                if(null == renderer)
                {
                    // Renderer не задан ни для данной ячейки, ни для данной
                    // колонки. Используем стандартный.
                    renderer = super.getCellRenderer(row, column);
                }
                
                final TableCellRenderer finalRenderer = renderer;
                
                // Because this wrapper runs after the chosen renderer, its colour rules override
                // what that renderer set, except that JButton components keep their own colours.
                return new DefaultTableCellRenderer()
                {
                    @Override
                    public Component getTableCellRendererComponent(
                            JTable table, Object value, boolean isSelected,
                            boolean hasFocus, int row, int column)
                    {
                        Component comp = finalRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                        
                        if(null == comp)
                        {
                            comp = super.getTableCellRendererComponent(
                                    table, value, isSelected, hasFocus, row, column);
                        }
                        
                        // Unselected cells: the foreground is reset to the table's first so a
                        // colour left by a previous row does not carry over to the reused
                        // component.
                        if (!isSelected)
                        {
                            // JButton components are skipped for both foreground and background,
                            // keeping their look-and-feel colours.
                            if(!(comp instanceof JButton))
                            {
                                comp.setForeground(table.getForeground());
                            }
                            Object clr = 
                                    (((MapTableModel)(table.getModel())).getRow(row) != null)?
                                    ((MapTableModel)(table.getModel())).getRow(row).get("X-COLOR"):null;
                            if(!(comp instanceof JButton))
                            {
                                if (null == clr)
                                {
                                    comp.setBackground(
                                            (row % 2 == 1)?new Color(242, 242, 220):table.getBackground()
                                            );
                                }
                                else
                                {
                                    // Same stripe rule as elsewhere, lightening every channel by
                                    // 1.05: X-COLOR (200,100,250) becomes (210,105,255) on even
                                    // rows.
                                    Color ccc = (Color)clr;
                                    ccc = new Color(
                                            Math.min(255,(int)((double)ccc.getRed()*1.05)),
                                            Math.min(255, (int)((double)ccc.getGreen()*1.05)),
                                            Math.min(255, (int)((double)ccc.getBlue()*1.05))
                                            );
                                    
                                    comp.setBackground(
                                            (row % 2 == 1)?(Color)clr:ccc
                                            );
                                }
                            }
                            {
                                Object clrFont = 
                                        (((MapTableModel)(table.getModel())).getRow(row) != null)?
                                        ((MapTableModel)(table.getModel())).getRow(row).get("X-FONT-COLOR"):null;
                                if(null != clrFont )
                                {
                                    comp.setForeground((Color)clrFont);
                                }
                            }
                        }
                        // Selection colours are applied last so they win over any row colour for
                        // non-button cells.
                        if (isSelected && !(comp instanceof JButton))
                        {
                            comp.setForeground(table.getSelectionForeground());
                            comp.setBackground(table.getSelectionBackground());
                        }
                        return comp;
                    }
                };
            }
        };
        
        // Removing JTable's Enter binding stops it from moving the selection to the next row,
        // leaving Enter to the key listener below that opens the row.
        mainTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            "none");
        
                
        // Focus arriving at the table selects the first row and column when nothing is selected,
        // so keyboard users always have a current row.
        mainTable.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                // An empty table cannot hold a selection, so focus is passed on instead of
                // stopping on a table with nothing to select.
                if(mainTable.getRowCount() > 0)
                {
                    if(-1 == mainTable.getSelectedRow())
                    {
                        // При получении фокуса таблицы автоматически
                        // выбираем первую строку
                        mainTable.getSelectionModel().setSelectionInterval(0, 0);
                        mainTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                    }
                }
                else
                {
                    // Таблица пустая, и ее выбрать мы не можем. Поэтому
                    // форсируем переход фокуса (вперед или назад, в
                    // зависимости от того, откуда мы сюда пришли).
                    Container ancestor = getFocusCycleRootAncestor();
                    JComponent jc = null;
                    // getFocusCycleRootAncestor is the panel's method here; if the cycle root is
                    // not a JComponent (for example a window), focus always moves forward.
                    if(ancestor instanceof JComponent)
                    {
                        jc = (JComponent)getFocusCycleRootAncestor();
                    }
                    if(null == jc)
                    {
                        // Форсируем переход фокуса вперед
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().
                                focusNextComponent();
                    }
                    else
                    {
                        FocusTraversalPolicy policy = jc.getFocusTraversalPolicy();
                        // When focus came from the component that follows the table in traversal
                        // order, the user was moving backwards, so focus continues backwards;
                        // otherwise it moves forward.
                        if(e.getOppositeComponent() == policy.getComponentAfter(
                                getFocusCycleRootAncestor(),
                                mainTable))
                        {
                            KeyboardFocusManager.getCurrentKeyboardFocusManager().
                                focusPreviousComponent();
                        }
                        else
                        {
                            KeyboardFocusManager.getCurrentKeyboardFocusManager().
                                    focusNextComponent();
                        }
                    }
                }
            }
        });
        // Consuming Tab in keyPressed keeps JTable's own key binding, which would move to the next
        // cell, from running, and Shift+Tab moves focus backwards.
        mainTable.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent e)
            {
                if(KeyEvent.VK_TAB == e.getKeyCode())
                {
                    // Табулятор переводит фокус на соседний компонент,
                    // а не на соседнюю ячейку
                    e.consume();
                    
                    if(0 != (InputEvent.SHIFT_MASK & e.getModifiers()))
                    {
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().
                                focusPreviousComponent();
                    }
                    else
                    {
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().
                                focusNextComponent();
                    }
                }
            }
        });
        
        // After a resize the selected row is scrolled back into view, so shrinking the panel does
        // not hide the current row.
        mainTable.addComponentListener(new ComponentAdapter()
        {
		    public void componentResized(ComponentEvent e) 
		    {
                int i = mainTable.getSelectedRow();
                Rectangle r = mainTable.getCellRect(i,0,true);
                mainTable.scrollRectToVisible(r);
		    }
        });
        
        
        // Header cells show sort icons, and both the header and the table carry the shared popup
        // listener as well as their own click handling.
        mainTable.getTableHeader().setDefaultRenderer(new TableHeaderCellRenderer());
        mainTable.setDefaultRenderer(Object.class, new InternalTableCellRenderer());
        mainTable.getTableHeader().addMouseListener(new TableHeaderMouseListener());
        mainTable.getTableHeader().addMouseListener(panelMouseListener);
        // TableSelectionListener forwards finished selection changes to the panel listener.
        mainTable.getSelectionModel().addListSelectionListener(new TableSelectionListener());
        mainTable.addMouseListener(new TableMouseListener());
        mainTable.addMouseListener(panelMouseListener);
        // Enter opens the current row like a double click, but only while no cell is being edited,
        // so Enter inside an editor still just commits.
        mainTable.addKeyListener(new KeyListener(){
			@Override
			public void keyTyped(KeyEvent e) {}
			@Override
			public void keyPressed(KeyEvent e) {
				if(!mainTable.isEditing() && KeyEvent.VK_ENTER == e.getKeyCode()){
					performTableRowDoubleClicked(); // if its not editing do enter behavior
				}
			}
			@Override
			public void keyReleased(KeyEvent e) {}
        	
        });
        mainTable.setSurrendersFocusOnKeystroke(true); // pressing a key starts editing the cell and gives focus to its editor
        panelTable = new JPanel();
        panelTable.setLayout(new BorderLayout());
        // With a scroll pane the header is placed by the scroll pane; without one the table and
        // its header are added to the border layout directly and the panel gets an etched border
        // instead.
        if (scrollPaneVisible)
        {
            scrollPpane = new JScrollPane(mainTable);
            scrollPpane.addMouseListener(panelMouseListener);
            panelTable.add(scrollPpane, BorderLayout.CENTER);
        }
        else
        {
            panelTable.setBorder(new EtchedBorder());
            panelTable.add(mainTable, BorderLayout.CENTER);
            panelTable.add(mainTable.getTableHeader(), BorderLayout.NORTH);
        }
        
        // The columns submenu and export item are created once and reused by every popup; their
        // captions come from the class resource bundle.
        menuColumns = new JMenu(RESOURCE.getString("menu_Columns"));

        menuExport = new JMenuItem(RESOURCE.getString("menu_Export"));
        
        menuExport.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               export();
            }
        });
        
        // Every column add, remove, move or width change is saved; selection changes within the
        // column model are ignored.
        mainTable.getColumnModel().addColumnModelListener(new TableColumnModelListener()
        {
            @Override
            public void columnAdded(TableColumnModelEvent e){update();}

            @Override
            public void columnRemoved(TableColumnModelEvent e){update();}

            @Override
            public void columnMoved(TableColumnModelEvent e){update();}

            @Override
            public void columnMarginChanged(ChangeEvent e){update();}

            @Override
            public void columnSelectionChanged(ListSelectionEvent e){}

            private void update()
            {
                // Before applyTableSettings has run, and while it is applying saved settings,
                // changes are not persisted.
                if(!tableSettingsUsed)
                {
                    return;
                }
                // The settings row is looked up by tableName; if none exists a new TableSettings
                // is created and added, so each table name has at most one row from this path.
                Iterator iter = storage.
                        select(TableSettings.class, "tableName='"+tableName+"'");
                TableSettings settings;
                if(iter.hasNext())
                {
                    settings = (TableSettings)iter.next();
                }
                else
                {
                    settings = new TableSettings();
                    settings.tableName = tableName;
                    storage.add(settings);
                }
                // The current column ids and widths overwrite the stored ones and are committed at
                // once, so a width drag commits on each margin event it produces.
                settings.init(mainTable);
                settings.modify();
                storage.commit();
            }
        });
        
        // The summary header becomes visible once the model reports summary columns and is never
        // hidden here, because the current visibility is OR-ed in.
        mainTable.getModel().addTableModelListener(new TableModelListener()
        {
            @Override
            public void tableChanged(TableModelEvent e)
            {
                tableSummary.setVisible(tableSummary.isVisible() ||
                        getTableModel().summaryColumns.size() > 0);
            }
        });
        
        // tableSummary is a second JTableHeader on mainTable's column model, so its cells line up
        // with the table's columns and follow moves and resizes.
        tableSummary = new JTableHeader(mainTable.getColumnModel());
        tableSummary.setVisible(false);
        tableSummary.setPreferredSize(new Dimension(10, 20));
        tableSummary.setBorder(new EtchedBorder());
        
        // Each summary cell is resolved to a column id through the model index; without a summary
        // renderer it shows the stored summary value and tooltip using this renderer itself.
        tableSummary.setDefaultRenderer(new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, 
                    boolean hasFocus, 
                    int row, int column)
            {
                // Получаем ID колонки
                String id = ((MapTableModel)(mainTable.getModel())).
                        getColumnId(mainTable.convertColumnIndexToModel(column));

                ((MapTableModel)(mainTable.getModel())).getSummary();
                
                // A renderer from setSummaryRenderer receives the raw summary value and the main
                // table, and its component is given the button background and the summary tooltip.
                TableCellRenderer renderer = summaryRenderers.get(id);
                if(null == renderer)
                {
                    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                    setValue(getSummary(id));
                    setToolTipText(summaryTooltips.get(id));
                    return this;
                }
                else
                {
                    Component comp = renderer.getTableCellRendererComponent(
                    	mainTable, 
                    	summaryData.get(id), 
                    	isSelected, 
                    	hasFocus, 
                    	row, 
                    	column);
                    comp.setBackground(UIManager.getColor("JButton.background"));
                    if(comp instanceof Component)
                    {
                        ((JComponent)comp).setToolTipText(
                                summaryTooltips.get(id));
                    }
                    
                    return comp;
                }
            }
        });
        
        // A free-text summary line under the summary header, hidden until setSummaryVisible(true).
        summary = new JLabel("");
        summary.setVisible(false);

        JPanel panelSummary = new JPanel(new BorderLayout());
        panelSummary.add(tableSummary, BorderLayout.NORTH);
        panelSummary.add(summary, BorderLayout.SOUTH);
        panelTable.add(panelSummary, BorderLayout.SOUTH);
        
        setLayout(new BorderLayout());
        add(panelTable, BorderLayout.CENTER);
		
		
		// on every selection event switch the registered buttons on/off
		getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            // Runs on every selection event, including those still adjusting, so button states
            // follow a drag selection as it happens.
            public void valueChanged(ListSelectionEvent event) {
                ListSelectionModel lsm = (ListSelectionModel) event.getSource();
                // An empty selection disables all four row-related button groups; the
                // column-button check at the end still runs.
                if (lsm.isSelectionEmpty()) {
                	deactivateOneRowButtons();
                	deactivateMultiRowButtons();
                	deactivateFieldButtons();
                	deactivateFieldButtonsBlock();
                } else {
                    int selectedRow = lsm.getMinSelectionIndex();
                    // Minimum equal to maximum means exactly one row is selected; one-row and
                    // multi-row buttons are both enabled.
                    if (selectedRow == lsm.getMaxSelectionIndex() && selectedRow != -1){
                    	activateOneRowButtons();
                    	activateMultiRowButtons();
                    	if(fieldButtons != null)
	                        for (FieldButton btn : fieldButtons){
	                        	// A field button is enabled only when the selected row's field
	                        	// equals its value; a missing field disables it.
	                        	if(getSelectedTableRows().length > 0 && getSelectedTableRows()[0].get(btn.field) != null 
	                        		&& getSelectedTableRows()[0].get(btn.field).equals(btn.value))
	                        		btn.button.setEnabled(true);
	                        	else btn.button.setEnabled(false);
	                        }
                    	 if(fieldButtonsBlock != null)
	                       for (FieldButton btn : fieldButtonsBlock){
	                        	// A block button is enabled only when the field is present and
	                        	// differs from its value, the opposite test of the field buttons.
	                        	if(getSelectedTableRows().length > 0 && getSelectedTableRows()[0].get(btn.field) != null 
	                        			&& !getSelectedTableRows()[0].get(btn.field).equals(btn.value))
	                        		btn.button.setEnabled(true);
	                        	else btn.button.setEnabled(false);
                    	 }
                    }
                    else {
                    	// With several rows, multi-row buttons stay on and one-row buttons go off.
                    	activateMultiRowButtons();
                    	deactivateOneRowButtons();
                    	
                    	if(fieldButtons != null)
                    		for (FieldButton btn : fieldButtons)
	                        	for(Map m: getSelectedTableRows()){
	                        		// Here field buttons are only switched off when some selected
	                        		// row fails the match; buttons that match every row keep
	                        		// whatever state they had before.
	                        		if(m.get(btn.field) == null || !m.get(btn.field).equals(btn.value)){
	                    				btn.button.setEnabled(false);
	                        		}
						        }
                    	 if(fieldButtonsBlock != null)
                    		for (FieldButton btn : fieldButtonsBlock)
	                        	for(Map m: getSelectedTableRows()){
	                        		// Block buttons are switched off when some selected row lacks
	                        		// the field or equals the value, and are otherwise left in
	                        		// their previous state.
	                        		if(m.get(btn.field) == null || m.get(btn.field).equals(btn.value)){
	                    				btn.button.setEnabled(false);
	                        		}
						        }
                    }
                }
                // Column buttons need exactly one selected column, and it must not be view column
                // 0.
                if ((getTable().getSelectedColumnCount() == 1) && (getTable().getSelectedColumn() != 0)) {
    	 				activateColumnButtons();
    	 		}
    	 	 	else deactivateColumnButtons();
            }
        });
    }
	/**
	 * Export is delegated to ExportClass with the whole panel, and is also reachable from the
	 * popup menu item.
	 */
	public void export()
    {
        ExportClass.exportToCsv(this);
    }
    
    /**
     * Возвращает данные по колонке
     * 
     * @param column
     */

    public Object getSummary(String column)
    {
        return summaryData.get(column);
    }

    /**
     * 
     * Устанавливает данные по колонке
     * 
     * @param column
     * @param data
     */

    public void putSummary(String column, Object data)
    {
        // The summary header is made visible even when data is null; a null value removes the
        // column's entry so its cell renders empty.
        tableSummary.setVisible(true);
        if (data != null)
        {
            summaryData.put(column, data);
        }
        else
        {
            summaryData.remove(column);
        }
        tableSummary.repaint();
    }

    /**
     * 
     * Устанавливает данные по колонке
     * 
     * @param column
     * @param data
     * @param tooltip
     */

    public void putSummary(String column, Object data, String tooltip)
    {
        tableSummary.setVisible(true);
        if (data != null)
        {
            summaryData.put(column, data);
        }
        else
        {
            summaryData.remove(column);
        }
        // A null tooltip removes any earlier tooltip for the column rather than keeping it.
        if(tooltip != null)
        {
        	summaryTooltips.put(column, tooltip);
        }
        else
        {
        	summaryTooltips.remove(column);
        }
        tableSummary.repaint();
    }

    /**
     * Применяет к таблице сохраненные настройки колонок вместо настроек по умолчанию
     */
    public void applyTableSettings()
    {
        // When no saved settings exist, saving is simply switched on, so the first column change
        // creates the settings row.
        Iterator iter = storage.
                select(TableSettings.class, "tableName='"+tableName+"'");
        if(!iter.hasNext())
        {
            tableSettingsUsed = true;
            return;
        }
        TableSettings settings = (TableSettings)iter.next();
        // Saving is switched off while the saved layout is applied, so the column events it causes
        // are not written back half-applied; afterwards editors and renderers are rebound to the
        // restored columns.
        tableSettingsUsed = false;
        settings.initTable(mainTable);
        tableSettingsUsed = true;
        updateCellEditors();
        updateCellRenderers();
    }
    
    public MapTableModel getTableModel()
    {
        return (MapTableModel)mainTable.getModel();
    }
    
    @Override
    public Dimension getMinimumSize()
    {
        // Width comes from the table; height depends on layout, because without a scroll pane the
        // panel must show every row.
        Dimension size = mainTable.getMinimumSize();
        if (null == scrollPpane)
        {
            // No scroll pane: table height plus header height plus 4 border pixels plus the
            // summary header when visible, e.g. 200 + 20 + 4 + 20 = 244.
            size.height = mainTable.getPreferredSize().height
                    + mainTable.getTableHeader().getPreferredSize().height
                    + 4 // размер границ
                    + (tableSummary.isVisible() ? tableSummary.getPreferredSize().height
                        : 0);
        }
        else
        {
            // With a scroll pane the minimum shows four rows: a row height of 16 gives 4 * 16 + 2
            // = 66 pixels.
            size.height = 4*mainTable.getRowHeight()+2; // провал в 4 строки таблицы и пара граничных пикселов
        }
        return size;
    }

    @Override
    public Dimension getPreferredSize()
    {
        // Preferred size equals minimum size, so layouts give the panel only the height computed
        // above unless they stretch it.
        return getMinimumSize();
    }
    
    @Override
    public void setTablePanelListener(TablePanelListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void setTableModel(MapTableModel model)
    {
        // Only the table's model is replaced; the model listener added in the constructor stays on
        // the previous model.
        mainTable.setModel(model);
    }
    
    /**
     * Включает/выключает сортировку по клику на заголовках столбцов.
     * 
     * @param isSortable
     */

    public void setSortingEnabled(boolean isSortable)
    {
        this.isSortable = isSortable;
    }
    
    /**
     * Возвращает признак того, включена ли сортировка по клику на заголовках
     * столбцов.
     */

    public boolean isSortingEnabled()
    {
        return isSortable;
    }
    
    /**
     * Включает/выключает возможность скрывать/восстанавливать колонки таблицы
     * (отвечает за отображение пункта меню "Колонки").
     * 
     * @param visible
     */

    public void setColumnsMenuEnabled(final boolean visible)
    {
        this.isColumnsMenuEnabled = visible;
    }
    
    /**
     * Включает/выключает возможность редактирования таблицы. Вместе с этим
     * включает/выключает режим дополнительной строки, представляющей собой
     * подсказку о возможности добавления новых записей.
     * 
     * @param isEditable
     */

    @Override
    public void setEditable(boolean isEditable)
    {
        // Editing and the append row are switched together, and the model's own editable flag is
        // set too.
        this.isEditable = isEditable;
        this.isAppendable = isEditable;
        getTableModel().setEditable(isEditable);
    }
    
    /**
     * Возвращает признак того, включен ли режим редактирования таблицы.
     */

    public boolean isEditable()
    {
        return isEditable;
    }
    
    /**
     * При истинном параметре append таблица находится в режиме, когда внизу
     * присутствует дополнительная строка, которая является инструкцией по 
     * добавлению новых строк.
     * 
     * @param append
     */

    public void setAppendable(boolean append)
    {
        this.isAppendable = append;
        // Firing a data change makes JTable re-read the row count, which in TrackingMapTableModel
        // depends on isAppendable.
        getTableModel().fireTableDataChanged();
    }
    
    public boolean isAppendable()
    {
        return isAppendable;
    }
    
    /**
     * Устанавливает редактор ячейки по умолчанию для объектов определенного класса.
     * 
     * @param classToBeEdited
     * @param editor
     */

    public void setDefaultCellEditor(Class classToBeEdited, TableCellEditor editor)
    {
        mainTable.setDefaultEditor(classToBeEdited, editor);
    }
    
    /**
     * Устанавливает вывод каких-то особых ячеек по умолчанию.
     * 
     * @param classToBeRendered
     * @param renderer
     */

    public void setDefaultRenderer(Class classToBeRendered, InternalTableCellRenderer renderer)
    {
        mainTable.setDefaultRenderer(classToBeRendered, renderer);
    }

    /**
     * Возвращает таблицу.
     * 
     */

    public JTable getTable()
    {
        return mainTable;
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
        // Disabling also turns editing and the append row off, clears every button registration
        // and replaces the listener with an empty adapter; enabling again restores neither.
        mainTable.setEnabled(enabled);
        setEditable(enabled);
        if (!enabled)
        {
            unregisterAllButtons();
            listener = new TablePanelAdapter()
            {
            };
        }
    }
    
    
    @Override
    public boolean isEnabled()
    {
        // Enabled state is read from mainTable, which setEnabled above sets.
        return mainTable.isEnabled();
    }
    
    /**
     * Возвращает прокручиваемую панель.
     */

    public JScrollPane getScrollPane()
    {
        return scrollPpane;
    }

    /**
     * Отключает кнопки, завязанные на правку выбранной записи
     */
    private void deactivateOneRowButtons(){
    	if(oneRowButtons != null) 
			for (JButton b : oneRowButtons){
				b.setEnabled(false);
			}
    }
    /**
     * Включает кнопки, завязанные на правку выбранной записи
     */
    private void activateOneRowButtons(){
    	if(oneRowButtons != null) 
			for (JButton b : oneRowButtons)
				b.setEnabled(true);
    }
    
    /**
     * Отключает кнопки, завязанные на правку выбранных записей
     */
    private void deactivateMultiRowButtons(){
    	if(multiRowButtons != null) 
			for (JButton b : multiRowButtons)
				b.setEnabled(false);
    }
    
    /**
     * Включает кнопки, завязанные на правку выбранных записей
     */
    private void activateMultiRowButtons(){
    	if(multiRowButtons != null) 
			for (JButton b : multiRowButtons)
				b.setEnabled(true);
    }
    
    /**
     * Отключает кнопки, завязанные на выбор колонок
     */
    private void deactivateColumnButtons(){
    	if(columnButtons != null) 
			for (JButton b : columnButtons)
				b.setEnabled(false);
    }
    
    /**
     * Включает кнопки, завязанные на выбор колонок
     */
    private void activateColumnButtons(){
    	if(columnButtons != null) 
			for (JButton b : columnButtons)
				b.setEnabled(true);
    }
    
    /**
     * Отключает кнопки, завязанные на значение поля выбранных записей
     */
    private void deactivateFieldButtons(){
    	if(fieldButtons != null) 
			for (FieldButton b : fieldButtons)
				b.button.setEnabled(false);
    }
    
    /**
     * Включает кнопки, завязанные на значение поля выбранных записей
     */
    private void activateFieldButtons(){
    	if(fieldButtons != null) 
			for (FieldButton b : fieldButtons)
				b.button.setEnabled(true);
    }
    
    /**
     * Отключает кнопки, завязанные на несовпадение значения поля выбранных записей
     */
    private void deactivateFieldButtonsBlock(){
    	if(fieldButtonsBlock != null) 
			for (FieldButton b : fieldButtonsBlock)
				b.button.setEnabled(false);
    }
    
    /**
     * Включает кнопки, завязанные на несовпадение значения поля выбранных записей
     */
    private void activateFieldButtonsBlock(){
    	if(fieldButtonsBlock != null) 
			for (FieldButton b : fieldButtonsBlock)
				b.button.setEnabled(true);
    }
    
    /**
     * Снимает регистрацию всех кнопок, завязанных на поведение таблицы,
     * отключая механизм их автоактивации/деактивации.
     */
    public void unregisterAllButtons(){
		// The lists are dropped rather than emptied; buttons keep their current enabled state and
		// are no longer touched by selection changes.
		oneRowButtons = null;
		multiRowButtons = null;
		columnButtons = null;
		fieldButtons = null;
		fieldButtonsBlock = null;
    }

    /**
     * Кнопка, завязанная на поведение таблицы. Активируется при выделении в
     * таблице строго одной записи.
     */
    
    public void registerOneRowButton(JButton button){
   		// Registration is silently refused when checkButton rejects the button; an accepted new
   		// button starts disabled until a matching selection enables it.
   		if(!checkButton(button)) return; 
		if(oneRowButtons == null) oneRowButtons = new Vector<JButton>();
		if(!oneRowButtons.contains(button)) {   
	    	oneRowButtons.add(button);
			if(button != null) button.setEnabled(false);
		}
    }

    /**
     * Метод проверки правильности регистрации кнопок.
     */
    
    private boolean checkButton(JButton button){
    	// A never-seen disabled button is rejected; enabled buttons and buttons already seen pass
    	// and are remembered. Example: enabled button A is accepted and then disabled by
    	// registration, and a second registration of A passes because A is already in checked.
    	if(button != null && !button.isEnabled() && !checked.contains(button)) 
    		return false;
    	checked.add(button);
    	return true;
    }
    
    /**
     * Кнопка, завязанная на поведение таблицы. Активируется при выделении в
     * таблице записей в соответствии со значением конкретного поля.
     */
    
    public void registerFieldButton(JButton button,String field,Object value){
    	if(!checkButton(button))  return; 
		if(fieldButtons == null) fieldButtons = new Vector<FieldButton>();
		// Each entry pairs a button with the row field to test and the value the field is compared
		// to with equals.
		FieldButton fb = new FieldButton(button,field,value);
		if(!fieldButtons.contains(fb)) {   
	    	fieldButtons.add(fb);
			if(fb.button != null) fb.button.setEnabled(false);
		}
    }

    /**
     * Кнопка, завязанная на поведение таблицы. Активируется при выделении в
     * таблице записей, у которых значение конкретного поля не совпадает с заданным.
     */
    
    public void registerFieldButtonBlock(JButton button,String field,Object value){
    	if(!checkButton(button)) return; 
		// Block buttons use the same registration path as field buttons but are stored in their
		// own list for the inverted test.
		if(fieldButtonsBlock == null) fieldButtonsBlock = new Vector<FieldButton>();
		FieldButton fb = new FieldButton(button,field,value);
		if(!fieldButtonsBlock.contains(fb)) {   
	    	fieldButtonsBlock.add(fb);
			if(fb.button != null) fb.button.setEnabled(false);
		}
    }

    /**
     * Кнопка, завязанная на поведение таблицы. Активируется при выделении в
     * таблице одной или более записей.
     */
    
    public void registerMultiRowButton(JButton button){
    	if(!checkButton(button)) return; 
		if(multiRowButtons == null) multiRowButtons = new Vector<JButton>();
		if(!multiRowButtons.contains(button)) {   
	    	multiRowButtons.add(button);
			if(button != null) button.setEnabled(false);
		}
    }

    /**
     * Кнопка, завязанная на поведение таблицы. Активируется при выделении в
     * таблице колонки.
     */
    
    public void registerColumnButton(JButton button){
    	if(!checkButton(button)) return; 
		if(columnButtons == null) columnButtons = new Vector<JButton>();
		if(!columnButtons.contains(button)) {   
	    	columnButtons.add(button);
			if(button != null) button.setEnabled(false);
		}
    }

    
    	/**
    	 * Controls the free-text label below the summary header, independent of the per-column
    	 * summary values.
    	 */
    	public void setSummaryVisible(boolean f)
    	{
    		summary.setVisible(f);
    	}

    	public void setSummaryText(String text)
    	{
    		summary.setText(text);
    	}

    	/**
    	 * These lists stay null until the first registration of their kind; every activate and
    	 * deactivate helper treats null as no buttons.
    	 */
    	private Vector<JButton> oneRowButtons;
    	private Vector<JButton> multiRowButtons;
    	private Vector<JButton> columnButtons;
    	
    	private Vector<FieldButton> fieldButtons;
    	private Vector<FieldButton> fieldButtonsBlock;
       	
    	/**
    	 * Holds a registered button with the field name and value that the selection listener
    	 * compares against the first or every selected row.
    	 */
    	class FieldButton{
    		FieldButton(JButton button,String field,Object value) {
    			this.field = field;
    			this.value = value;
    			this.button = button;
    		}
    		String field;
    		Object value;
    		JButton button;
    	}
    	
    /**
     * Adds a focus-lost handler to the standard editor so a value typed into the text field or
     * combo box is committed when focus leaves it, instead of staying in the editor.
     */
    public static class DefaultCellEditorEx extends DefaultCellEditor
    {
		public DefaultCellEditorEx(final JTextField textField) {
		 super(textField);
		 textField.addFocusListener(new FocusAdapter() {
		 public void focusLost(FocusEvent evt) {
		 // stopCellEditing fires editingStopped, which reaches the overridden
		 // JTable.editingStopped and stores the value.
		 stopCellEditing();
		 }
		 });
		 }
		

		public DefaultCellEditorEx(JComboBox textField) {
		 super(textField);
		 textField.addFocusListener(new FocusAdapter() {
		 public void focusLost(FocusEvent evt) {
		 stopCellEditing();
		 }
		 });
		 }
    }
    
    /**
     * One instance is attached to the table, its header and the scroll pane, so all three share
     * one popup menu and one cache of column checkbox items.
     */
    private class PanelMouseListener extends MouseAdapter
    {
        JPopupMenu menu = new JPopupMenu();
        /**
         * Column checkbox items are cached by column id, so each gets its action listener only
         * once however often the menu is rebuilt.
         */
        Map<String, JCheckBoxMenuItem> columnItems = new TreeMap<String, JCheckBoxMenuItem>();
        
        /**
         * isPopupTrigger is tested on press, release and click because platforms differ in which
         * of these events carries the popup trigger.
         */
        public void mousePressed(MouseEvent qme)
        {
            if (menu.isPopupTrigger(qme))
            {
                popup(qme);
            }
        }

        public void mouseReleased(MouseEvent qme)
        {
            if (menu.isPopupTrigger(qme)) 
            {
                popup(qme);
            }
        }
        
        public void mouseClicked(MouseEvent qme)
        {
            if (menu.isPopupTrigger(qme))
            {
                popup(qme);
            }
        }
        
        private void popup(MouseEvent qme)
        {
            // A disabled panel shows no popup at all.
            if(!TablePanelImpl.this.isEnabled())
            {
                return;
            }
            // The menu is rebuilt from scratch on every popup, so column visibility and context
            // items always reflect the current state.
            menu.removeAll();
            if (qme.getSource() == mainTable ||
                qme.getSource() == scrollPpane ||
                qme.getSource() == mainTable.getTableHeader())
            {
                menuColumns.removeAll();
                
                if(isColumnsMenuEnabled)
                {
                    menu.add(menuColumns);
                }
                menu.add(menuExport);

                MapTableModel model = (MapTableModel)mainTable.getModel();
                
                final Map<String, String> columns = model.getAllColumns();
                
                // Columns are listed alphabetically by their captions from getAllColumns rather
                // than by id or position.
                SortedSet<String> sortedColumns = new TreeSet<String>(new Comparator<String>()
                {
                    @Override
                    public int compare(String o1, String o2)
                    {
                        return columns.get(o1).compareTo(columns.get(o2));
                    }
                });
                
                sortedColumns.addAll(columns.keySet());
                
                Iterator<String> iter = sortedColumns.iterator();
                
                while(iter.hasNext())
                {
                    String column = iter.next();
                    String caption = null;
                    JCheckBoxMenuItem item;

                    if(columnItems.containsKey(column))
                    {
                        item = columnItems.get(column);
                    }
                    else
                    {
                        item = new JCheckBoxMenuItem(columns.get(column));
                        item.addActionListener(new ColumnChoiceListener(column));
                        columnItems.put(column, item);
                    }

                    // The check mark shows the column's current visibility, re-read from the model
                    // on every popup.
                    item.setSelected(model.isColumnVisible(column));
                    menuColumns.add(item);
                }
                
                JMenuItem[] tableContextMenuItems = getTableContextMenuItems();
                
                // A separator divides the panel's own items from the listener's items; a null
                // entry in the listener's array also becomes a separator.
                if(tableContextMenuItems.length > 0)
                {
                    menu.add(new JPopupMenu.Separator());
                }
                
                for(int i = 0; i < tableContextMenuItems.length; ++i)
                {
                    if(null == tableContextMenuItems[i])
                    {
                        menu.add(new JPopupMenu.Separator());
                    }
                    else
                    {
                        menu.add(tableContextMenuItems[i]);
                    }
                }
            }
            
            // Nothing is shown when the rebuilt menu has no items.
            if(menu.getSubElements().length > 0)
            {
                menu.show((Component)qme.getSource(), qme.getX(), qme.getY());
            }
        }
        
        /**
         * Bound to one column id; each click flips that column's visibility.
         */
        private class ColumnChoiceListener implements ActionListener
        {
            String columnId;

            public ColumnChoiceListener(String columnId)
            {
                this.columnId = columnId;
            }
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                MapTableModel model = (MapTableModel)mainTable.getModel();
                // After the flip, editors and renderers are reassigned because the set of view
                // columns changed, and the listener is told the new visibility.
                model.setColumnVisible(columnId, !model.isColumnVisible(columnId));
                updateCellEditors();
                updateCellRenderers();
                performColumnVisibilityChanged(columnId, model.isColumnVisible(columnId));
            }
        };
    }

    /**
     * Shows a string of asterisks of the same length as the value's text, e.g. "secret" becomes
     * "******", then applies the normal cell formatting to it.
     */
    public class PasswordCellRenderer extends InternalTableCellRenderer
    {
        public PasswordCellRenderer()
        {
            super();
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
        {
            String password = value.toString();
            int len = password.length();
            char[] chars = new char[len];
            
            for(int i = 0; i < len; ++i)
            {
                chars[i] = '*';
            }
            String replacer = new String(chars);
            setValue(replacer);
            return super.getTableCellRendererComponent(table, replacer,
                    isSelected, hasFocus, row, column);
        }
    }
    
    /**
     * Formats doubles and dates, puts the append-row label in column 0, and sets icon, font and
     * colours from the row map; the value passed to super is the formatted one.
     */
    public class InternalTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            
            if (value instanceof Double)
            {
	            // The DoubleRounding setting gives the number of decimals: "2" builds the pattern
	            // "0.00", so 3.14159 shows as 3.14; an empty or non-numeric setting falls back to
	            // three decimals.
	            String pattern = "";
	            if(!Settings.getValueFromPerst("DoubleRounding").isEmpty())
	            {
	                pattern = "0.";
	                try
	                {
		                for (int i=0; i<Integer.parseInt(Settings.getValueFromPerst("DoubleRounding")); ++i)
		                {
		                    pattern += "0";
		                }
	                }
	                catch (NumberFormatException e)
	                {
	                	pattern = "0.000";
	                }
	            }
	            else
	            {
	            	pattern = "0.000";
	            }
	            
                // Форматируем число для вывода
                value = new DecimalFormat(pattern).format(value).replaceAll(",", ".");
                // Commas are replaced with dots so the decimal separator is a dot whatever the
                // default locale uses.
                setValue(value);
            }
        	if (value instanceof Date)
        	{
        		// A Date whose millisecond value equals this constant is shown as the localized
        		// Infinity text; any other date is formatted as day.month.year
        		// hours:minutes:seconds.
        		if (((Date)value).getTime() == 2000000000000l)
        		{
        			value = RESOURCE.getString("Infinity"); // "бесконечность"
        			setValue(value);
        		}
        		else
        		{
        			value = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(value);
        			setValue(value);
        		}
        	}
            // In appendable mode the last row's column 0 shows the append label instead of its
            // value.
            if (isAppendable)
            {
                if ((row == getTable().getRowCount() - 1) && (column == 0))
                {
                    if(row == 0)
                    {
                        value = stringNew0;
                    }
                    else
                    {
                        value = stringNew;
                    }                    
                    setValue(value);
                }
            }
        	super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Wraps the border that super just set with 1-pixel vertical and 2-pixel horizontal
            // padding.
            setBorder(new CompoundBorder(this.getBorder(), new EmptyBorder(new Insets(1, 2, 1, 2))));
            Map<String, Object> rowData = ((MapTableModel)(table.getModel())).getRow(row);
            // X-STATUS chooses the column 0 icon by status code: 1 edit, 2 new, 4 delete, 5 load,
            // any other code the blank icon; rows without a status get no icon.
            RecordStatus status = (rowData!=null)?(RecordStatus)rowData.get("X-STATUS"):null;
            
            Icon icon = null;
            Font font = table.getFont();
            if (status!=null)
            {
            	switch (status.getStatus())
            	{
            		case 1: 
            		{
            			if (column == 0)
            			{
                			icon = iconEdit;
            			}
           				break;
            		}
            		case 2:
            		{
            			if (column == 0)
            			{
                			icon = iconNew;
            			}
            			break;
            		}
            		case 4:
            		{
            			if (column == 0)
            			{
                			icon = iconDelete;
            			}
            			break;
            		}
            		case 5:
            		{
            			if (column == 0)
            			{
                			icon = iconLoad;
            			}
            			break;
            		}
            		default:
            		{
            			if (column == 0)
            			{
            				icon = iconEmpty;
            			}
            		}
            	}
            	// A row being edited gets the hourglass icon in column 0, replacing the status
            	// icon, and italic text in every column.
            	if (status.isEditing())
            	{
        			if (column == 0)
        			{
            			icon = iconEditing;
        			}
        			font = font.deriveFont(Font.ITALIC);
            	}

            }
            // An X-ICON in the row map overrides any status icon in column 0.
            if (column == 0 &&
                    rowData != null &&
                    (null != rowData.get("X-ICON")) &&
                        (rowData.get("X-ICON") instanceof Icon))
            {
                icon = (Icon)rowData.get("X-ICON");
            }
            
            // An X-FONT in the row map replaces the font, including the italic editing font.
            if(rowData != null
                    && rowData.get("X-FONT") != null
                    && rowData.get("X-FONT") instanceof Font)
            {
                font = (Font)rowData.get("X-FONT");
            }
            
            setIcon(icon);
            setFont(font);
            
            // The append row starts from the table's own colours; the striping below still
            // replaces its background when it is neither selected nor focused.
            if(isAppendable && row == table.getRowCount() - 1)
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            
            // Stripes and row colours apply only to cells that are neither selected nor focused,
            // leaving super's selection and focus colours intact.
            if (!isSelected && !hasFocus)
            {
                Object clr = 
                        (((MapTableModel)(table.getModel())).getRow(row) != null)?
                        ((MapTableModel)(table.getModel())).getRow(row).get("X-COLOR"):null;
                if (null == clr)
                {
                    setBackground(
                            (row % 2 == 1)?new Color(242, 242, 220):table.getBackground()
                            );
                }
                else
                {
                    Color ccc = (Color)clr;
                    // Same lightening as the wrapping renderer: every channel times 1.05, capped
                    // at 255, used on even rows.
                    ccc = new Color(
                            Math.min(255,(int)((double)ccc.getRed()*1.05)),
                            Math.min(255, (int)((double)ccc.getGreen()*1.05)),
                            Math.min(255, (int)((double)ccc.getBlue()*1.05))
                            );
                    
                    
                    setBackground(
                            (row % 2 == 1)?(Color)clr:ccc
                            );
                }
                {
	                Object clrFont = 
	                        (((MapTableModel)(table.getModel())).getRow(row) != null)?
	                        ((MapTableModel)(table.getModel())).getRow(row).get("X-FONT-COLOR"):null;
	                if(null != clrFont )
	                {
	                    setForeground((Color)clrFont);
	                }
                }
            }
            return this;
        }
    }
    
    private class TableHeaderCellRenderer extends DefaultTableCellRenderer
    {
        // This header cell renderer shows column's header data and if the specified column
        // is a sorted column it shows an up or down icon

        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            int index = 0; // sort order (0=none, 1=asc, 2=desc)

            if (table != null)
            {
                JTableHeader header = table.getTableHeader();
                if (header != null)
                {
                    setForeground(header.getForeground());
                    setBackground(header.getBackground());
                    setFont(header.getFont());
                }

                // The sort order is read from mainTable's model by model index, so the arrow
                // follows the column when it is moved.
                MapTableModel qtm = (MapTableModel)mainTable.getModel();
                int modelIndex = table.convertColumnIndexToModel(column);
                index = qtm.getColumnSortOrder(modelIndex);
            }

            // Set the icon.

            if (index == 1)
            {
                setIcon(upIcon);
            }
            else
            if (index == 2)
            {
                setIcon(downIcon);
            }
            else
            {
                setIcon(null);
            }

            // Set the text, and border similar to default Header Cell Renderer

            String text = (value == null) ? "" : value.toString();
            setText(text);
            // Uses the look-and-feel header cell border with the same 1/2-pixel padding as data
            // cells, and left-aligned text.
            setBorder(new CompoundBorder(UIManager.getBorder("TableHeader.cellBorder"), new EmptyBorder(new Insets(1, 2, 1, 2))));
            setHorizontalAlignment(SwingConstants.LEFT);

            return this;
        }
    }

    /**
     * Right-click prepares a row for the popup; left double-click on a cell that is not editable
     * opens the row.
     */
    private class TableMouseListener extends MouseAdapter
    {
        public void mousePressed(MouseEvent qme)
        {
            if (!TablePanelImpl.this.isEnabled()) return;
            
            // A right-click on a cell focuses the table and cancels any running edit before the
            // popup reads the selection.
            if (qme.getButton() == MouseEvent.BUTTON3)
            {
                int iRow = mainTable.rowAtPoint(qme.getPoint());
                int iCol = mainTable.columnAtPoint(qme.getPoint());
                if (iRow >= 0 && iCol >= 0)
                {
                    mainTable.requestFocus();
                    TableCellEditor tce = mainTable.getCellEditor();
                    if (tce != null)
                    {
                        tce.cancelCellEditing();
                    }
                    // The selection changes only when the clicked row is not already selected, so
                    // right-clicking inside a multi-row selection keeps it.
                    if (!mainTable.isRowSelected(iRow))
                    {
                        mainTable.changeSelection(iRow, iCol, false, false);
                    }
                }
            }
            else
            if (qme.getButton() == MouseEvent.BUTTON1 && qme.getClickCount() == 2)
            {
                int iRow = mainTable.rowAtPoint(qme.getPoint());
                int iCol = mainTable.columnAtPoint(qme.getPoint());
                // Double-clicking an editable cell starts editing instead, so the row callback
                // fires only for read-only cells.
                if(!mainTable.isCellEditable(iRow, iCol))
                {
                    performTableRowDoubleClicked();
                }
            }
        }
    }

    /**
     * Single left clicks on a header cell cycle its sort order 0 -> 1 -> 2 -> 0 in the model, when
     * the panel is enabled and sorting is on.
     */
    private class TableHeaderMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent qme)
        {
            if (!TablePanelImpl.this.isEnabled()) return;
            if (!TablePanelImpl.this.isSortingEnabled())
            {
                return;
            }
            if (qme.getButton() == 1 && qme.getClickCount() == 1)
            {
                JTableHeader header = (JTableHeader)qme.getSource();
                int columnIndex = header.columnAtPoint(qme.getPoint());
                Rectangle rect1 = header.getHeaderRect(columnIndex);

                // Clicks on the cell's edge pixels are ignored: for a header cell at x=100 with
                // width 80, only x from 103 to 176 changes the sort.
                if (rect1.x + 2 < qme.getPoint().x && rect1.x + rect1.width - 3 > qme.getPoint().x)
                {
                    int actualIndex = header.getTable().convertColumnIndexToModel(columnIndex);
                    MapTableModel qtm = (MapTableModel)mainTable.getModel();

                    int sortOrder;

                    // Any order other than 0 or 1 resets to 0, so an unexpected value returns the
                    // column to unsorted.
                    switch (qtm.getColumnSortOrder(actualIndex))
                    {
                        case 0:
                            sortOrder = 1;
                            break;
                        case 1:
                            sortOrder = 2;
                            break;
                        default:
                            sortOrder = 0;
                            break;
                    }

                    qtm.setColumnSortOrder(actualIndex, sortOrder);
                }
            }
        }
    }

    private class TableSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            // Adjusting events are skipped, so a drag selection reaches the panel listener once,
            // when the drag ends.
            if (!e.getValueIsAdjusting())
            {
                performSelectionChanged();
            }
        }
    }
        
    /**
     * Default model that records edits: changed cells mark their row with an X-STATUS, notify the
     * panel's listener, and hide the last row unless the panel is appendable.
     */
    private class TrackingMapTableModel extends MapTableModel
    {
        @Override
        public synchronized void setValueAt(Object value, int row, int column)
        {
            Object oldValue = getValueAt(row, column);
            // Nothing happens when the new value is the same object or equal to the old one; null
            // replacing a non-null value counts as a change.
            if ((value != oldValue) && ((null == value) || !value.equals(oldValue)))
            {
                // Evaluated before the value is stored, so it reflects whether the edited row was
                // the last visible row in appendable mode.
                boolean isNew = isAppendable && 
                        (row==getRowCount()-1);
                
                Map<String, Object> rowData = getRow(row);
                RecordStatus status = (rowData!=null)?(RecordStatus)rowData.get("X-STATUS"):null;
                // When the model has no map for this index, an empty map is added before the value
                // is stored, and the status step below gives it a new X-STATUS.
                if(null == rowData)
                {
                    rowData = new TreeMap<String, Object>();
                    addRow(rowData);
                }
                super.setValueAt(value, row, column);
                // A row already marked new (2) keeps that status; any other status becomes edited
                // (1); the listener is notified either way.
                if (status != null)
                {
                	switch (status.getStatus())
                	{
                		case 2:
                		{
                			performRowModified(rowData);
                    		break;
                		}
                		default:
                		{
                			status.setStatus(1);
                			performRowModified(rowData);
                		}
                	}
                }
                // A row without a status gets 2 if it was the last row in appendable mode,
                // otherwise 1, and the listener is notified.
                if (status == null && rowData!=null)
                {
                	rowData.put("X-STATUS", new RecordStatus(isNew ? 2 : 1));
                	performRowModified(rowData);
                }
                // Column 0 changes fire no extra cell update here.
                if (column != 0)
                {
                	fireTableCellUpdated(row, column);
                }
            }
        }
        /**
         * Appendable mode reports every row of the base model; otherwise one fewer, so with 5 base
         * rows the table shows 5 or 4.
         */
        public int getRowCount()
        {
            if(isAppendable)
            {
                return super.getRowCount();
            }
            else
            {
                return super.getRowCount()-1;
            }
        }
    }
    
    /**
     * Persisted column layout for one table name: ids and widths are kept as ";"-terminated lists
     * in view order.
     */
    private static class TableSettings extends biz.evtaro.control.storage.Settings
    {
        public String tableName;
        public String ids;
        public String width;
        public TableSettings(){}
        /**
         * Two columns "a" and "b" with widths 80 and 120 produce ids "a;b;" and width "80;120;".
         */
        public void init(JTable table)
        {
            ids = "";
            width="";
            TableColumnModel model = table.getColumnModel();
            int count = model.getColumnCount();
            for(int i=0; i<count; ++i)
            {
                width+=""+model.getColumn(i).getWidth()+";";
                ids += ((MapTableModel)table.getModel()).
                        getColumnId((String)model.getColumn(i).getIdentifier())+";";
            }
        }
        public void initTable(JTable table)
        {
            // split drops the trailing empty entry, so "a;b;" gives the ids a and b, which become
            // the visible columns in that order.
            String[] tids = ids.split(";");
            ((MapTableModel)table.getModel()).setVisibleColumns(tids);
            String[] wids = width.split(";");
            for(int i=0; i<wids.length; ++i)
            {
                if(i<table.getColumnModel().getColumnCount())
                {
                    // Widths are applied by view position; saved entries beyond the current column
                    // count are ignored, and a non-numeric entry throws NumberFormatException.
                    table.getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(wids[i]));
                }
            }
        }
    }
}
