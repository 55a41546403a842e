/*
 * Search panel that filters a TablePanel's rows by the text typed into its field, with a clear
 * button and a popup menu that chooses how the words combine. Each document edit only records a
 * modification time. A daemon timer polls every 500 ms, and once the text has been still for more
 * than a second it either applies the row filter to the table model itself or, if action listeners
 * are registered, only notifies them. The mode field, read by the nested row filter, is state
 * shared with the popup menu that changes it.
 */
package biz.evtaro.swing.filter.impl;

import biz.evtaro.swing.filter.SimpleFilter;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanel;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Расширенный простой фильтр. Имеет кнопку&quot;очистить фильтр&quot;.
 */
public class SimpleFilterExtImpl extends JPanel implements SimpleFilter {
	/**
	 * Bundle named after this class; it supplies the clear-button tooltip, the field tooltip, the
	 * menu header and the three mode labels.
	 */
	private static final ResourceBundle RESOURCE = ResourceBundle.getBundle(SimpleFilterExtImpl.class.getName());

	/**
	 * Quiet period in milliseconds: filtering waits until more than this has passed since the last
	 * edit, so with the 500 ms poll it runs roughly 1 to 1.5 s after typing stops.
	 */
	private static final long FILTERING_DELAY = 1000;
	private static final int MODE_ENTIRE = 1;
	private static final int MODE_AND = 2;
	private static final int MODE_OR = 3;
	/**
	 * Word-combination mode, read by TableFilter for every row; AND is the default and matches the
	 * radio item preselected in the constructor.
	 */
	private int mode = MODE_AND;
	private JButton btnClear;
	private JTextField textSimpleFilter;
	private FilterDocumentListener panelTimer;
	private java.util.Timer timer;
	private List<ActionListener> listeners = new ArrayList<ActionListener>();
	private TablePanel table;

	/**
	 * Row predicate handed to the table model, either by updateFilter or by the timer when no
	 * listeners are registered.
	 */
	public MapTableModel.TableRowFilter tableFilter = new TableFilter();
	public static final Icon icon = new ImageIcon(SimpleFilterExtImpl.class.getResource("magnifier.png"));
	public static final Icon iconHover = new ImageIcon(SimpleFilterExtImpl.class.getResource("magnifier_.png"));

	private JPopupMenu menu;

	public SimpleFilterExtImpl(final TablePanel table) {
		super(new java.awt.GridBagLayout());
		this.table = table;

		btnClear = new JButton(icon);
		btnClear.setFocusable(false);
		this.add(btnClear, new java.awt.GridBagConstraints(0, 0, 1, 1, 0, 0, java.awt.GridBagConstraints.WEST,
				java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 3), 0, 0));

		final Border borderHover = btnClear.getBorder();
		final Insets insets = new Insets(0, 0, 0, 0);
		Insets borderInsets = borderHover.getBorderInsets(null);
		// The hover margin is the negation of the original border's insets, which offsets the
		// space that border takes when it is restored on hover; outside hover the button has an
		// empty border and zero margin, so only the icon shows.
		final Insets insetsHover = new Insets(-borderInsets.top, -borderInsets.left, -borderInsets.bottom, -borderInsets.right);
		final EmptyBorder border = new javax.swing.border.EmptyBorder(0, 0, 0, 0);
		btnClear.setMargin(insets);
		btnClear.setBorder(border);
		btnClear.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				btnClear.setIcon(iconHover);
				btnClear.setMargin(insetsHover);
				btnClear.setBorder(borderHover);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnClear.setIcon(icon);
				btnClear.setMargin(insets);
				btnClear.setBorder(border);
			}
		});
		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clearing the text fires document events, so the usual delayed refilter then runs
				// with no terms and shows every row.
				textSimpleFilter.setText("");
			}
		});
		btnClear.setToolTipText(RESOURCE.getString("clear_filter"));

		textSimpleFilter = new JTextField();
		textSimpleFilter.setToolTipText(RESOURCE.getString("tooltip"));
		panelTimer = new FilterDocumentListener();
		textSimpleFilter.getDocument().addDocumentListener(panelTimer);
		textSimpleFilter.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				// Enter hands focus to the table and selects its first row, so the user can move
				// from the search field straight into the results.
				if (java.awt.event.KeyEvent.VK_ENTER == e.getKeyCode()) {
					table.getTable().grabFocus();
					table.getTable().getSelectionModel().setSelectionInterval(0, 0);
				}
			}

			public void keyReleased(KeyEvent e) {
			}
		});

		menu = new JPopupMenu();
		final JRadioButtonMenuItem miEntire = new JRadioButtonMenuItem(RESOURCE.getString("entire"));
		final JRadioButtonMenuItem miOr = new JRadioButtonMenuItem(RESOURCE.getString("or"));
		final JRadioButtonMenuItem miAnd = new JRadioButtonMenuItem(RESOURCE.getString("and"));
		miAnd.setSelected(true);
		// One listener serves all three radio items: it sets the mode from the event source, then
		// resyncs all three selections by hand, since the items share no ButtonGroup.
		ActionListener modeListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (miEntire == e.getSource()) {
					mode = MODE_ENTIRE;
				}
				if (miOr == e.getSource()) {
					mode = MODE_OR;
				}
				if (miAnd == e.getSource()) {
					mode = MODE_AND;
				}
				miEntire.setSelected(mode == MODE_ENTIRE);
				miOr.setSelected(mode == MODE_OR);
				miAnd.setSelected(mode == MODE_AND);
				// Rewriting the same text fires document events, which restamp the modification
				// time so the timer reruns filtering under the new mode.
				setText(getText());
			}
		};
		miEntire.addActionListener(modeListener);
		miAnd.addActionListener(modeListener);
		miOr.addActionListener(modeListener);

		// Disabled first item that acts as a caption; its text colour is set through HTML markup.
		JMenuItem item3 = new JMenuItem("<html><font color='black'>" + RESOURCE.getString("header"));
		item3.setBackground(UIManager.getColor("JButton.background"));
		item3.setEnabled(false);
		menu.add(item3);
		menu.add(miAnd);
		menu.add(miEntire);
		menu.add(miOr);

		textSimpleFilter.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Both press and release are checked because which of them is the popup trigger
				// depends on the platform.
				if (menu.isPopupTrigger(e)) {
					popup(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (menu.isPopupTrigger(e)) {
					popup(e);
				}
			}

			private void popup(MouseEvent e) {
				menu.show((Component)e.getSource(), e.getX(), e.getY());
			}
		});

		this.add(textSimpleFilter, new java.awt.GridBagConstraints(1, 0, 1, 1, 1, 0, java.awt.GridBagConstraints.WEST,
				java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));

		// The listener doubles as a TimerTask polled every 500 ms from a background java.util.Timer
		// thread and run on the Swing event thread; filtering and listener calls run there.
		startTimer();

	}

	/**
	 * Daemon timer, so it does not keep the JVM alive; each tick only queues the shared listener
	 * onto the event thread, where its run decides whether filtering is due.
	 */
	private void startTimer() {
		timer = new java.util.Timer(true);
		timer.schedule(new TimerTask() {
			public void run() {
				SwingUtilities.invokeLater(panelTimer);
			}
		}, 0, 500);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// The constructor already starts a timer, so this only restarts one after removeNotify
		// cancelled it, as when the panel is removed and added again.
		if (timer == null) {
			startTimer();
		}
	}

	@Override
	public void removeNotify() {
		// Stops polling while the panel is not displayable; a cancelled timer cannot be
		// rescheduled, hence the null.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.removeNotify();
	}

	public String getText() {
		return textSimpleFilter.getText();
	}

	public void setText(String text) {
		this.textSimpleFilter.setText(text);
	}

	public void setEnabled(boolean b) {
		textSimpleFilter.setEnabled(b);
		btnClear.setEnabled(b);
	}

	/**
	 * Applies the row filter at once, skipping the delay.
	 */
	public void updateFilter() {
		table.getTableModel().setFilter(tableFilter);
	}

	/**
	 * Реализация алгоритма фильтрации таблицы
	 */
	public class TableFilter implements MapTableModel.TableRowFilter {

		/**
		 * Lowercases the filter text and splits it into terms: the whole text in ENTIRE mode, or
		 * the non-empty space-separated words otherwise. It crosses off each term found as a
		 * substring of any lowercased column value. For example, in AND mode "Foo  bar" gives
		 * "foo" and "bar": a row holding "Foobar" crosses off both and is shown, while a row
		 * holding only "foo" is hidden. In OR mode both rows are shown.
		 */
		public boolean isRowShown(Map<String, Object> row) {
			// Index of the last column; the loop below walks the columns from last to first.
			int nФКolumns = table.getTableModel().getColumnCount() - 1;
			final String userFilterText = getText().toLowerCase();
			Vector<String> filterText = new Vector<String>();
			if (mode == MODE_ENTIRE) {
				filterText.add(userFilterText);
			} else {
				for (String filter : userFilterText.split(" ")) {
					if (!"".equals(filter)) {
						filterText.add(filter);
					}
				}
			}
			final int nFilters = filterText.size();
			// Outside ENTIRE mode, empty or all-space text gives no terms and every row is shown;
			// in ENTIRE mode an empty term matches any non-null value.
			if (0 == filterText.size()) {
				return true;
			}
			boolean isEmpty = true;
			// Rows that carry an X-STATUS key are always shown, whatever the text.
			if (row.containsKey("X-STATUS")) {
				return true;
			}
			for (; nФКolumns >= 0; nФКolumns--) {
				final String colId = table.getTableModel().getColumnId(nФКolumns);
				// Terms are walked backwards so that removing a matched term does not shift the
				// ones still to check; a term once removed is not searched for in later columns.
				for (int i = filterText.size() - 1; i >= 0; i--) {
					String text = filterText.get(i);
					if (null != row.get(colId)) {
						if (row.get(colId).toString().toLowerCase().contains(text)) {
							filterText.remove(i);
						}
					}
				}
				// Stays true only if every column value in the row is null; such rows are shown
				// regardless of the terms.
				isEmpty &= null == row.get(colId);
			}
			// OR mode: the row is shown if at least one term was crossed off.
			if ((MODE_OR == mode) && (filterText.size() < nFilters)) {
				return true;
			}
			// AND and ENTIRE modes: the row is shown only if every term was crossed off, or if all
			// its values are null.
			return (0 == filterText.size()) || isEmpty;
		}
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		listeners.remove(listener);
	}

	public ActionListener[] getActionListeners() {
		return listeners.toArray(new ActionListener[0]);
	}

	/**
	 * Прибитый гвоздями таймер
	 */
	private class FilterDocumentListener extends TimerTask implements DocumentListener {
		/**
		 * Time of the last document edit; starting at zero means nothing fires before the first
		 * edit.
		 */
		long lastModification = 0;
		/**
		 * Time of the last filtering run; a run is due only while this is older than
		 * lastModification, so each burst of edits triggers at most one run.
		 */
		long lastSearch = 0;

		public FilterDocumentListener() {
		}

		public void changedUpdate(DocumentEvent e) {
			update(e);
		}

		public void insertUpdate(DocumentEvent e) {
			update(e);
		}

		public void removeUpdate(DocumentEvent e) {
			update(e);
		}

		private void update(DocumentEvent e) {
			lastModification = Calendar.getInstance().getTimeInMillis();
		}

		/**
		 * Runs on the event thread through invokeLater. Once the text has been unchanged for more
		 * than FILTERING_DELAY and no run has happened since the last edit, it records the run
		 * time. It then applies the row filter directly if no listeners are registered; otherwise
		 * it sends each listener an ACTION_PERFORMED (1001) event with command "Filter" and leaves
		 * the filtering to them.
		 */
		public void run() {
			long now = Calendar.getInstance().getTimeInMillis();
			if ((now - lastModification) > FILTERING_DELAY) {
				if (lastSearch < lastModification) {
					lastSearch = now;
					if (0 == listeners.size()) {
						table.getTableModel().setFilter(tableFilter);
					}
					for (java.util.Iterator<ActionListener> it = listeners.iterator(); it.hasNext();) {
						ActionListener listener = it.next();
						listener.actionPerformed(new ActionEvent(this, 1001, "Filter"));
					}
				}
			}
		}
	}
};
