/*
 * A Swing panel that combines a time-range picker with an editable table of filter conditions, and
 * tells registered listeners when the user confirms "Perform". The time side keeps a span combo
 * box and two date editors in step through update(), which lets the selected TimeSpan compute the
 * dates and lock the editors it controls. The table side stores one Field per condition in
 * FilterTableModel, plus a trailing blank row for adding a new one. Four cell editors fill their
 * combo boxes from the matching available field in fields. Any editor popup closing, and every
 * perform, first commits the pending edit through stopEditing().
 */
package biz.evtaro.swing.filter.impl;

import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.datetime.Manual;
import biz.evtaro.swing.datetime.TimeSpan;
import biz.evtaro.swing.filter.AdvancedFilter;
import biz.evtaro.swing.filter.TimeFilter;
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
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.BoxLayout;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AbstractDocument;

import org.apache.log4j.Logger;

public class AdvancedTimeFilterImpl extends JPanel implements AdvancedFilter, TimeFilter {
	private static final Logger LOGGER = Logger.getLogger(AdvancedTimeFilterImpl.class);
	/**
	 * Labels, tooltips and row colours are read from the bundle named after AdvancedFilterImpl, so
	 * both filter panels share one set of resources.
	 */
	private static final ResourceBundle RESOURCE = ResourceBundle.getBundle(AdvancedFilterImpl.class.getName());
	/** Time filter part components **/
	private JPanel timeSidePanel;
	/** End time filter part **/
	/** AdvancedFilter components **/
	private FilterTableModel filterTableModel;
	private JTable filterTable;
	private JButton performButton;
	private JButton clearButton;
	/**
	 * Index 0 always holds the internal listener added in the constructor, which commits edits and
	 * refreshes the time part; removeActionListener and getActionListeners both skip that slot.
	 */
	private List<ActionListener> actionListeners = new LinkedList<ActionListener>();
	/**
	 * Available fields offered by the field editor; rows are matched to these by name in
	 * getAvailableField.
	 */
	private Vector<Field> fields = new Vector<Field>();
	/** End AdvancedFilter components **/

	/** Selected fields table model indexes columns **/
	private static final int C_LOGIC = 0;
	private static final int C_FIELD = 1;
	private static final int C_OPERATION = 2;
	private static final int C_VALUE = 3;
	
	/** Colors for odd and even rows of selected fields table **/
	private Color oddRowColor;
	private Color evenRowColor;
	/**
	 * Background for cells that cannot be edited, such as the first row's logic cell and the blank
	 * row's non-field cells.
	 */
	private Color shadowRowColor;
	/** Column tooltips **/
	private static final String[] columnToolTips = { 
		RESOURCE.getString("logic_ToolTip"), 
		RESOURCE.getString("field_ToolTip"), 
		RESOURCE.getString("operation_ToolTip"), 
		RESOURCE.getString("value_ToolTip") };
	
	/**
	 * Shared by every editor combo box, so picking an item and closing the popup ends the edit at
	 * once, without a further click elsewhere in the table.
	 */
	private PopupMenuListener fastPopupHider;
	
	/**
	 * Runs in registration order, so the internal listener at index 0 commits any open cell edit
	 * before outside listeners read getSelectedFields(); 1001 is the value of
	 * ActionEvent.ACTION_PERFORMED.
	 */
	private void performActions() {
		for (ActionListener l: actionListeners)
			l.actionPerformed(new ActionEvent(this, 1001, "perform"));
	}
	
	{
		fastPopupHider = new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) { }
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				 AdvancedTimeFilterImpl.this.stopEditing();
			}
			public void popupMenuCanceled(PopupMenuEvent arg0) { }
		};
	}
	
	/**
	 * Time part definitions
	 */
	
	/** Time span combo box and date time spinners **/
	private JComboBox jComboBoxTimeSpan;
	private JDateTime jDateTimeFrom;
	private JDateTime jDateTimeTo;
	/** Manual mode item **/
	private Manual manualItem = null;
	/** Prevent update reentry **/
	private boolean updating_ = false;
	
	/**
	 * Constructor.
	 */
	public AdvancedTimeFilterImpl() {
		// The time panel, header, table and buttons are placed with GridBagConstraints at the end
		// of this constructor.
		super(new GridBagLayout());
		LOGGER.debug("Constructor");
		performButton = new JButton(RESOURCE.getString("button_Perform"));
		performButton.setToolTipText(RESOURCE.getString("perform_ToolTip"));
		LOGGER.debug("Init time components");
		initTimeComponents();
		// The span combo is still empty here, so update() finds no selected item and changes
		// nothing; the dates are filled once addTimeSpan is called.
		update();
		LOGGER.debug("Init AdvancedFilter components");
		/** 
		 * Color init
		 */
		oddRowColor = new Color(
				new Integer(RESOURCE.getString("oddRowColor_R")).intValue(),
				new Integer(RESOURCE.getString("oddRowColor_G")).intValue(),
				new Integer(RESOURCE.getString("oddRowColor_B")).intValue());
		// Each colour is built from three bundle entries parsed as integers; a missing key or a
		// non-numeric entry makes the constructor throw.
		evenRowColor = new Color(
				new Integer(RESOURCE.getString("evenRowColor_R")).intValue(),
				new Integer(RESOURCE.getString("evenRowColor_G")).intValue(),
				new Integer(RESOURCE.getString("evenRowColor_B")).intValue());
		shadowRowColor = new Color(
				new Integer(RESOURCE.getString("shadowRowColor_R")).intValue(),
				new Integer(RESOURCE.getString("shadowRowColor_G")).intValue(),
				new Integer(RESOURCE.getString("shadowRowColor_B")).intValue());
				
		/**
		 * Getting column tooltips
		 */
		for (int i = 0; i < columnToolTips.length; i++) {
			// The tooltip array is static and shared by every instance; an empty bundle text
			// becomes null, which makes the header show no tooltip for that column.
			if ("".equals(columnToolTips[i])) columnToolTips[i] = null;
		}
		/** End tooltips init */
		
		filterTableModel = new FilterTableModel();
		// Cells take the shadow colour when the model says they cannot be edited; otherwise even
		// and odd rows alternate, e.g. row 2 gets evenRowColor and row 3 oddRowColor.
		filterTable = new JTable(filterTableModel) {
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component component = super.prepareRenderer(renderer, row, column);
				if (!getModel().isCellEditable(row, column))
					component.setBackground(shadowRowColor);
				else if (row % 2 == 0)
					component.setBackground(evenRowColor);
				else
					component.setBackground(oddRowColor);
				return component;
			}
			protected JTableHeader createDefaultTableHeader() {
				return new JTableHeader(columnModel) {
					public String getToolTipText(MouseEvent e) {
						Point p = e.getPoint();
						// The header may show columns in view order, so the view index is mapped
						// to the model index before the tooltip array is read.
						int index = columnModel.getColumnIndexAtX(p.x);
						int realIndex = columnModel.getColumn(index).getModelIndex();
						return columnToolTips[realIndex]; 
					}
				};
			}
		};
		// The table is not wrapped in a scroll pane, so its header is added to the panel by hand
		// below; fixed column order keeps view and model indexes equal.
		filterTable.getTableHeader().setReorderingAllowed(false);
		filterTable.setRowSelectionAllowed(false);
		filterTable.setDefaultEditor(Logic.class, new LogicEditor());
		filterTable.setDefaultEditor(Field.class, new FieldEditor());
		filterTable.setDefaultEditor(Operation.class, new OperationEditor());
		filterTable.setDefaultEditor(Value.class, new ValueEditor());
		// A right-click menu offers delete and insert for the row under the pointer, and stores
		// that row for the menu actions to use.
		filterTable.addMouseListener(new MouseAdapter() {
			JPopupMenu menu = new JPopupMenu();
			int row;
			{
				JMenuItem deleteItem = new JMenuItem(RESOURCE.getString("popup_Delete"));
				JMenuItem insertItem = new JMenuItem(RESOURCE.getString("popup_Insert"));
				deleteItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						LOGGER.info("Remove row " + row);
						filterTableModel.removeRow(row);
					}
				});
				insertItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						LOGGER.info("Insert row " + row);
						filterTableModel.insertRowAt(row);
					}
				});
				menu.add(deleteItem);
				menu.add(insertItem);
			}
			public void mousePressed(MouseEvent e) {
				// Both press and release are checked because platforms differ on which of the two
				// is the popup trigger.
				if (!menu.isPopupTrigger(e)) return;
				popup(e);
			}
			public void mouseReleased(MouseEvent e) {
				if (!menu.isPopupTrigger(e)) return;
				popup(e);
			}
			private void popup(MouseEvent e) {
				// rowAtPoint returns -1 below the last row, so no menu appears there; on the blank
				// row, delete does nothing and insert appends a new row at the end.
				this.row = filterTable.rowAtPoint(e.getPoint());
				if (row < 0) return;
				LOGGER.info("Popup for row = " + row);
				menu.show((Component) e.getSource(), e.getX(), e.getY());
			}
		});
		// Registered first so it sits at index 0 of actionListeners and runs before any outside
		// listener on perform.
		actionListeners.add(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				LOGGER.debug("Stop editing action");
				stopEditing();
				AdvancedTimeFilterImpl.this.update();
			}
		});
		clearButton = new JButton(RESOURCE.getString("button_Clear"));
		clearButton.setToolTipText(RESOURCE.getString("clear_ToolTip"));
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LOGGER.debug("Clear button pressed");
				if (JOptionPane.showConfirmDialog(AdvancedTimeFilterImpl.this, new JLabel(RESOURCE.getString("clear_Confirm_Text")), RESOURCE.getString("clear_Confirm_Title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					LOGGER.debug("Clear button confirmed");
					stopEditing();
					// Asks for confirmation, then commits any open edit before clearing so that a
					// pending editor cannot write into a row that no longer exists.
					filterTableModel.removeAllRows();
				}
			};
		});
		performButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				LOGGER.debug("Perform button pressed");
				if (JOptionPane.showConfirmDialog(AdvancedTimeFilterImpl.this, new JLabel(RESOURCE.getString("perform_Confirm_Text")), RESOURCE.getString("perform_Confirm_Title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					LOGGER.debug("Perform button confirmed");
					performActions();
				}
			}
		});
		/** Панель фильтрации по времени * */
		this.add(timeSidePanel, new GridBagConstraints(0, 0, 1, 3, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 5), 0, 0));
		// Column 0 holds the time panel across rows 0 to 2; columns 1 and 2 hold the header, the
		// table, and then the clear and perform buttons side by side.
		this.add(filterTable.getTableHeader(), new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(filterTable, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 5, 5), 0, 0));
		this.add(clearButton, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 5), 0, 0));
		this.add(performButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 5), 0, 0));
		/** End AdvancedFilter part definitions **/
	}
	
	/** Init time part **/
	private void initTimeComponents() {
		timeSidePanel = new JPanel();
		jComboBoxTimeSpan = new JComboBox();
		jDateTimeFrom = new JDateTime();
		jDateTimeTo = new JDateTime();
		// The date editors show only an icon, which tells the from and to editors apart.
		jDateTimeFrom.getButton().setText("");
		jDateTimeFrom.getButton().setIcon(JDateTime.fromIcon);
		jDateTimeTo.getButton().setText("");
		jDateTimeTo.getButton().setIcon(JDateTime.toIcon);
		/* Init timeSidePanel */
		timeSidePanel.setLayout(new BoxLayout(timeSidePanel, BoxLayout.Y_AXIS));
		/* Init components listeners */
		jComboBoxTimeSpan.addActionListener(new ActionListener() {
			// The span combo and both date editors all call update(); its reentry guard stops the
			// loops that its own setDate calls would start.
			public void actionPerformed(ActionEvent ae) {
				update();
			}
		});
		jDateTimeFrom.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				update();
			}
		});
		jDateTimeTo.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				update();
			}
		});
		/* Add components to timeSidePanel */
		timeSidePanel.add(Box.createVerticalGlue());
		timeSidePanel.add(jComboBoxTimeSpan);
		timeSidePanel.add(Box.createVerticalStrut(8));
		timeSidePanel.add(jDateTimeFrom);
		timeSidePanel.add(Box.createVerticalStrut(8));
		timeSidePanel.add(jDateTimeTo);
	}
	
	/**
	 * Check if value conforms to pattern.
	 * @param value to check
	 * @param pattern must be a valid regular expression
	 * @return true if value conforms to pattern
	 */
	private boolean checkValue(Value value, String pattern) {
		// Each character of the label is matched on its own against the pattern, so the pattern
		// describes one allowed character; e.g. with "[0-9]", "12" passes and "1a" fails, and an
		// empty label always passes.
		Pattern p = Pattern.compile(pattern);
		for (int i= 0; i < value.label.length(); i++) {
			if (!p.matcher(value.label.subSequence(i, i+1)).matches())
				return false;
		}
		return true;
	}
	
	
	/**
	 * Stop editing field in table.
	 */
	private void stopEditing() {
		LOGGER.debug("Stop editing");
		// Commits the open editor's value into the model before the table redraws; without this a
		// half-typed value would be lost.
		if (filterTable.getCellEditor() != null)
			filterTable.getCellEditor().stopCellEditing();
		filterTableModel.fireTableDataChanged();
	}
	
	/**
	 * Find and return <code>Field</code> object from <code>AdvancedFilter</code>s
	 * fields list.
	 * @param field contains name of field to find
	 * @return reference to available field or <code>null</code> in case of failure
	 */
	private Field getAvailableField(Field field) {
		// Compares by name only, returning the first match; a row's Field and the available one
		// can be distinct objects with the same name.
		for (Field f: fields) { 
			if (field.name.equals(f.name))
				return f;
		}
		return null;
	}
	
	/**
	 * Creates <code>Field</code> object initialized by default values from available field.
	 * @param field selected field
	 * @return created field
	 */
	private Field createSelectedField(Field field) {
		// A new condition holds arrays of length one; the table reads and writes only index 0 of
		// logics, operations and values.
		Logic[] lgs = {field.logics[0]};
		Operation[] ops = {field.operations[0]};
		Value[] vals = new Value[1];
		
		// A field whose value cannot be edited takes its first fixed value; an editable one starts
		// blank with id -1, as the value editor uses for typed text.
		if (!field.isEditable)
			vals[0] = field.values[0];
		else
			vals[0] = new Value(-1, "");
		return new Field(field.name, field.label, lgs, ops, vals, field.valueMask);
	}
	
	/**
	 * Add an action listener to this filter that will be notified
	 * when user push the "Perform" button.
	 */
	public void addActionListener(ActionListener listener) {
		LOGGER.info("Add action listener");
		actionListeners.add(listener);
	}
	
	/**
	 * Remove an action listener from the filter.
	 */
	public void removeActionListener(ActionListener listener) {
		LOGGER.info("Removing action listener");
		int i = actionListeners.indexOf(listener);
		// The test is i > 0, so the internal listener at index 0 cannot be removed, and a listener
		// that is not registered (index -1) is ignored.
		if (i > 0) {
			LOGGER.info("Removed!");
			actionListeners.remove(i);
		}
	}
	
	/**
	 * Returns an array of all the action listeners 
	 * registered on this filter.
	 */
	public ActionListener[] getActionListeners() {
		LOGGER.info("Get action listeners");
		// Hides the internal listener at index 0, so callers see only the listeners they added
		// themselves.
		if (actionListeners.size() > 1) {
			return actionListeners.subList(1, actionListeners.size()).toArray(new ActionListener[0]); 
		}
		return new ActionListener[0];
	}
	
	/**
	 * Set list of available fields.
	 * @param fields list to set
	 */
	public void setAvailableFields(Vector<Field> fields) {
		LOGGER.info("Set available fields [" + fields.size() + "]");
		// Works on a copy so later changes to the caller's vector do not alter the offered fields.
		this.fields = (Vector<Field>) fields.clone();
		// Rows that used fields no longer available are dropped from the table.
		filterTableModel.update();
	}
	
	/**
	 * Add field to available fields.
	 * @param field to add
	 */
	@SuppressWarnings("unchecked")
	public void addAvailableField(Field field) {
		LOGGER.info("Add available field (name = " + field.name + ", label = " + field.label);
		// Adds only if not already present; the table is not refreshed here, unlike on set or
		// remove.
		if (fields.indexOf(field) < 0)
			fields.add(field);
	}
	
	@SuppressWarnings("unchecked")
	public void removeAvailableField(Field field) {
		LOGGER.info("Add available field (name = " + field.name + ", label = " + field.label);
		fields.remove(field);
		filterTableModel.update();
	}
	
	/**
	 * Get list of fields selected by user to filter data in data model.
	 * @return list of filter fields
	 */
	public Vector<Field> getSelectedFields() {
		LOGGER.info("Get selected fields");
		return filterTableModel.getSelectedFields();
	}
	
	/**
	 * Set filter fields table.
	 * @param fields filter fields table
	 */
	public void setSelectedFields(Vector<Field> fields) {
		LOGGER.info("Set selected fields [" + fields.size() + "]");
		filterTableModel.setSelectedFields(fields);
	}
	
	/**
	 * Update time components to current selected TimeFilter.
	 */
	private void update() {
		LOGGER.debug("Time part update()");
		// setDate on the date editors fires their change listeners, which call update() again; the
		// flag makes those nested calls return at once.
		if (updating_) return;
		updating_ = true;
		TimeSpan item = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();
		if (item != null) {
			// Both dates are computed from the current editor values before either is changed, so
			// each computation sees the same inputs.
			Date from = item.from(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
			Date to = item.to(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
			// Only dates that the span controls are overwritten; a date the user may edit keeps
			// its value.
			if (!item.fromEnabled())
				jDateTimeFrom.setDate(from);
			if (!item.toEnabled())
				jDateTimeTo.setDate(to);
			// isEnabled() is included so a disabled panel keeps both date editors disabled
			// whatever the span allows.
			jDateTimeFrom.setEnabled(isEnabled() && item.fromEnabled());
			jDateTimeTo.setEnabled(isEnabled() && item.toEnabled());
		}
		updating_ = false;
	}
	
	/**
	 * Enable the filter.
	 */
	public void setEnabled(boolean enable) {
		LOGGER.debug("Time part setEnabled()");
		super.setEnabled(enable);
		jComboBoxTimeSpan.setEnabled(enable);
		TimeSpan span = (TimeSpan)jComboBoxTimeSpan.getSelectedItem();
		if (null != span) {
			jDateTimeFrom.setEnabled(enable && span.fromEnabled());
			jDateTimeTo.setEnabled(enable && span.toEnabled());
		} else {
			jDateTimeFrom.setEnabled(enable);
			jDateTimeTo.setEnabled(enable);
		}
	}
	
	/**
	 * Add <code>TimeSpan</code> to list of available time filters.
	 * 
	 * @param timeSpan
	 */
	public void addTimeSpan(TimeSpan timeSpan) {
		LOGGER.info("Time part addTimeSpan()");
		jComboBoxTimeSpan.addItem(timeSpan);
		// The first item added to an empty JComboBox becomes selected, so this call fills the
		// dates for that first span.
		update();
		// The Manual span is remembered for setDate; if several are added, the last one wins.
		if (timeSpan instanceof Manual) {
			manualItem = (Manual)timeSpan;
		}
	}

	/**
	 * Значения по умолчанию <code>from</code> и <code>to</code> для время фильтра <code>Manual</code>. 
	 * 
	 * @param from дата-время начального момента времени фильтра
	 * @param to дата-время конечного момента времени фильтра
	 * 
	 * @see biz.evtaro.swing.datetime.TimeSpan#from(Date, Date)
	 * @see biz.evtaro.swing.datetime.TimeSpan#to(Date, Date)
	 */

	public void setDate(Date from, Date to) {
		LOGGER.info("Time part setDate()");
		if (manualItem == null)
			throw new IllegalStateException("TimeFilterImpl: Manual item is not added by addTimeSpan(...)");
		// Selecting the Manual span fires the combo's listener and update(), which enables both
		// date editors before the dates are set.
		jComboBoxTimeSpan.setSelectedItem(manualItem);
		jDateTimeFrom.setDate(from);
		jDateTimeTo.setDate(to);
	};

	/**
	 * Дата-время начального момента времени для <code>Filter</code>'а.
	 * 
	 * @return начальный момент времени фильтра.
	 */
	public Date getBeginDate() {
		return jDateTimeFrom.getDate();
	};

	/**
	 * Дата-время конечного момента времени для <code>Filter</code>'а.
	 * 
	 * @return конечный момент времени фильтра.
	 */
	public Date getEndDate() {
		return jDateTimeTo.getDate();
	};
	/**
	 * Table model for filter fields table.
	 */
	private class FilterTableModel extends AbstractTableModel {

		private String[] columnNames;
		private Vector<Field> data = new Vector<Field>();
		private Class[] columnClasses;

		public FilterTableModel() {
			columnNames = new String[] {
					RESOURCE.getString("Column_Logic"),
					RESOURCE.getString("Column_Field"),
					RESOURCE.getString("Column_Operation"),
					RESOURCE.getString("Column_Value") };
			columnClasses = new Class[] { Logic.class, Field.class,
					Operation.class, Value.class };
		}
		
		public void insertRowAt(int rowIndex) {
			// Needs at least one available field, since firstElement throws on an empty vector;
			// the new row copies that field's first logic, operation and value.
			data.add(rowIndex, AdvancedTimeFilterImpl.this.createSelectedField(AdvancedTimeFilterImpl.this.fields.firstElement()));
			fireTableRowsInserted(rowIndex, rowIndex);
			// Установка и вызов редактора поля
			AdvancedTimeFilterImpl.this.filterTable.editCellAt(rowIndex, C_FIELD);
			((JComboBox)AdvancedTimeFilterImpl.this.filterTable.getEditorComponent()).showPopup();
		}

		public Class<?> getColumnClass(int column) {
			return columnClasses[column];
		}

		public int getColumnCount() {
			return columnNames.length;
		}
		
		public String getColumnName(int column) {
			return columnNames[column];
		}

		public int getRowCount() {
			// The blank last row at index data.size() is where a new condition is started by
			// choosing a field.
			return data.size() + 1; // Extra blank row for a new entry
		}

		public int getCompleteRowCount() {
			return data.size();
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			// The blank row shows empty strings in every column.
			if (data.size() <= rowIndex)  return "";
			switch (columnIndex) {
			case C_LOGIC:
				return getLogic(rowIndex);
			case C_FIELD:
				return getField(rowIndex);
			case C_OPERATION:
				return getOperation(rowIndex);
			case C_VALUE:
				return getValue(rowIndex);
			}
			return null;
		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			Field f = null;
			if (aValue == null) return;
			if (columnIndex < 0 || columnIndex > 3) return;
			f = getRow(rowIndex);
			// A null row means the blank last row; only the field column may start a new condition
			// there, and it is appended to the end.
			if (f == null) {
				if (columnIndex != 1)
					throw new RuntimeException("AdvancedFilter internal error: setValueAt() was called for new row, but value is not field.");
				this.addRow(createSelectedField((Field)aValue));
			} else {
				// Writing the same value again does nothing and sends no update event.
				if (aValue.equals(getValueAt(rowIndex, columnIndex))) return;
				switch (columnIndex) {
					case C_LOGIC: f.logics[0] = (Logic)aValue; break;
					case C_OPERATION: f.operations[0] = (Operation)aValue; break;
					case C_VALUE: f.values[0] = (Value)aValue; break;
					// Changing the field keeps the old logic and operation only if the same
					// instance is among the new field's choices, and otherwise takes the new
					// field's first; e.g. old operation op kept only when newf.operations contains
					// op itself.
					case C_FIELD:
						Field oldf = data.get(rowIndex);
						Logic lg = oldf.logics[0];
						Operation op = oldf.operations[0];
						Field newf = (Field)aValue;
						Logic[] lgs = {newf.logics[0]};
						Operation[] ops = {newf.operations[0]};
						Value[] vals = {oldf.values[0]};
						for (Logic l: newf.logics) {
							if (l == lg)
								lgs[0] = lg;
						}
						for (Operation o: newf.operations) {
							if (o == op)
								ops[0] = op;
						}
						// The old value survives only if each character still fits the new field's
						// mask; a field with fixed values always replaces it with its first one.
						if (!checkValue(vals[0], newf.valueMask)) {
							vals[0] = new Value(-1, "");
						}
						if (!newf.isEditable)
							vals[0] = newf.values[0];
						Field res = new Field(newf.name, newf.label, lgs, ops, vals, newf.valueMask);
						data.set(rowIndex, res);
						break;
				}
				fireTableRowsUpdated(rowIndex, rowIndex);
			}
		}

		private void addRow(Field row) {
			data.add(row);
			fireTableRowsInserted(data.size() - 1, data.size() - 1);
		}

		public void removeAllRows() {
			int last = data.size();
			data.clear();
			// With an empty table the deleted range becomes 0 to 0 instead of 0 to -1.
			fireTableRowsDeleted(0, last > 0 ? last - 1 : 0);
		}
		
		private Field getRow(int rowIndex) {
			if (rowIndex < data.size())
				return data.get(rowIndex);
			else
				return null;
		}
		
		public boolean isCellEditable(int row, int column) {
			if (column == C_FIELD)
				return true;
			// The first condition has no preceding condition to join, so its logic cell is locked
			// and getLogic returns null for it.
			if (row == 0 && column == C_LOGIC)
				return false;
			// On the blank row only the field cell can be edited, which is how a new row is
			// started.
			if (data.size() <= row) // Added row (not complete)
				return false;
			return true;
		}

		public void removeRow(int row) {
			if (data.size() <= row) return;
			data.remove(row);
			fireTableRowsDeleted(row, row);
		}

		public Logic getLogic(int row) {
			if (row == 0) return null;
			return data.get(row).logics[0];
		}

		public Field getField(int row) {
			return data.get(row);
		}

		public Operation getOperation(int row) {
			return data.get(row).operations[0];
		}

		public Value getValue(int row) {
			return data.get(row).values[0];
		}
		
		public Vector<Field> getSelectedFields() {
			// Returns the model's own vector, not a copy, so changes by the caller show up in the
			// table.
			return data;
		}
		
		public void setSelectedFields(Vector<Field> fields) {
			// Keeps the caller's vector itself as the table data and redraws every row.
			data = fields;
			fireTableDataChanged();
		}

		public void update() {
			// Drops rows whose field name is no longer available; i is stepped back after each
			// removal so the element that moved into slot i is checked too.
			for (int i = 0; i < data.size(); i++) {
				Field f = data.get(i);
				if (AdvancedTimeFilterImpl.this.getAvailableField(f) == null) {
					// Field has disappeared from available fields. Remove it.
					data.remove(f);
					i--;
				}
			}
			fireTableDataChanged();
		}
	}

	/**
	 * Editor to choose value for the filter field.
	 */
	private class ValueEditor extends AbstractCellEditor implements
			TableCellEditor {
		private JTextField textField;
		private JComboBox comboBox;
		private MaskedDocumentFilter valueFilter;
		/**
		 * Records which component was returned last, so getCellEditorValue knows where to read the
		 * result from.
		 */
		private boolean isCombo = false;

		public ValueEditor() {
			comboBox = new JComboBox();
			textField = new JTextField();
			valueFilter = new MaskedDocumentFilter();
			((AbstractDocument)((JTextField)comboBox.getEditor().getEditorComponent()).getDocument()).setDocumentFilter(valueFilter);
			((JTextField)comboBox.getEditor().getEditorComponent()).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					comboBox.setSelectedItem(comboBox.getEditor().getItem());
					stopCellEditing();
				}
			});
			comboBox.addPopupMenuListener(fastPopupHider);
			((AbstractDocument)textField.getDocument()).setDocumentFilter(valueFilter);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			// A blank or missing value is shown as an empty string.
			if (value == null)
				value = new String();
			// Looks up the available field by name to get its current mask and value list; a row
			// whose field is not available uses its own field instead.
			Field field = AdvancedTimeFilterImpl.this.getAvailableField(AdvancedTimeFilterImpl.this.filterTableModel.getField(row));
			if (field == null) field = AdvancedTimeFilterImpl.this.filterTableModel.getField(row);
			valueFilter.setMaskPattern(field.valueMask);
			LOGGER.debug("Value editor created");
			// A field with no value list is edited as free text; otherwise a combo is shown, which
			// the user can type into only when the field is editable.
			if (field.values.length == 0) {
				textField.setText(value.toString());
				isCombo = false;
				return textField;
			}
			comboBox.removeAllItems();
			for (Value v: field.values) {
				comboBox.addItem(v);
			}
			// The same document filter guards both the text field and the combo's text editor; its
			// mask is reset to this row's field on every edit.
			comboBox.setEditable(field.isEditable);
			comboBox.setSelectedItem(value);
			isCombo = true;
			return comboBox;
		}

		public Value getCellEditorValue() {
			if (isCombo) {
				// Typed text is matched against the listed labels; a match returns that listed
				// Value, otherwise a new Value with id -1 holds the text.
				if (comboBox.isEditable()) {
					// Выражение может быть не в списке
					String val = comboBox.getEditor().getItem().toString();
					for (int i = 0; i < comboBox.getItemCount(); i++) {
						if (comboBox.getItemAt(i).toString().equals(val))
							return (Value)comboBox.getItemAt(i);
					}
					return new Value(-1, val);
				} else
					return (Value) comboBox.getSelectedItem();
			}
			return new Value(-1, textField.getText());
		}
	}

	/**
	 * Editor to choose an operation for the filter field.
	 */
	private class OperationEditor extends DefaultCellEditor {
		private JComboBox comboBox;

		public OperationEditor() {
			super(new JComboBox());
			comboBox = (JComboBox) this.editorComponent;
			comboBox.setEditable(false);
			comboBox.addPopupMenuListener(fastPopupHider);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			Operation op;
			// When the cell holds no Operation, the combo's previous selection is used as the one
			// to restore.
			if (value instanceof Operation)
				op = (Operation)value;
			else
				op = (Operation) this.comboBox.getSelectedItem();
			this.comboBox.removeAllItems();
			
			Field f = AdvancedTimeFilterImpl.this.filterTableModel.getField(row);
			f = AdvancedTimeFilterImpl.this.getAvailableField(f) != null ? AdvancedTimeFilterImpl.this.getAvailableField(f) : f;
			
			for (Operation o : f.operations)
				this.comboBox.addItem(o);
			// The previous operation is kept if the combo contains an equal item; otherwise the
			// first operation is selected.
			this.comboBox.setSelectedItem(op);
			if (comboBox.getSelectedIndex() < 0)
				comboBox.setSelectedIndex(0);
			LOGGER.debug("Operation editor created");
			return this.comboBox;
		}

	}

	/**
	 * Editor to choose a field for the filter.
	 */
	private class FieldEditor extends DefaultCellEditor {
		JComboBox comboBox;
		public FieldEditor() {
			super(new JComboBox());
			comboBox = (JComboBox)this.editorComponent;
			comboBox.setEditable(false);
			comboBox.addPopupMenuListener(fastPopupHider);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			Field field;
			if (value instanceof Field)
				field = AdvancedTimeFilterImpl.this.getAvailableField((Field)value);
			else
				field = (Field)this.comboBox.getSelectedItem();
			this.comboBox.removeAllItems();
			// With no available fields the editor shows an empty combo, so the edit can produce no
			// value.
			if (AdvancedTimeFilterImpl.this.fields.size() == 0) return this.comboBox;
			for (Field f : AdvancedTimeFilterImpl.this.fields)
				this.comboBox.addItem(f);
			this.comboBox.setSelectedItem(field);
			if (comboBox.getSelectedIndex() < 0)
				comboBox.setSelectedIndex(0);
			LOGGER.debug("Field editor created");
			return this.comboBox;
		}
	}

	private class LogicEditor extends DefaultCellEditor {
		JComboBox comboBox;
		public LogicEditor() {
			super(new JComboBox());
			comboBox = (JComboBox)this.editorComponent;
			comboBox.setEditable(false);
			comboBox.addPopupMenuListener(fastPopupHider);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			Logic log;
			if (value instanceof Logic)
				log = (Logic)value;
			else
				log = (Logic)this.comboBox.getSelectedItem();
			this.comboBox.removeAllItems();
			// Choices come from the available field of the same name when there is one, so they
			// follow the current field definitions; otherwise the row's own stored logics are
			// used.
			Field f = AdvancedTimeFilterImpl.this.filterTableModel.getField(row);
			f = AdvancedTimeFilterImpl.this.getAvailableField(f) != null ? AdvancedTimeFilterImpl.this.getAvailableField(f) : f;
			
			for (int i = 0; i < f.logics.length; i++) {
				this.comboBox.addItem(f.logics[i]);
			}
			this.comboBox.setSelectedItem(log);
			if (comboBox.getSelectedIndex() < 0)
				comboBox.setSelectedIndex(0);
			LOGGER.debug("Logic editor created");
			return comboBox;
		}
	}
}
