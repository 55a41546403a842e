/*
 * Stacks a time-span combo box, a from and a to date picker and a Create button vertically, spaced
 * by 8-pixel struts, so callers can read a begin and end date and be told when Create is pressed.
 * The selected TimeSpan decides through fromEnabled and toEnabled which picker is editable, and a
 * locked picker gets the span's computed date. update recomputes this on combo selection, on
 * changes in either picker, on Create and after each addTimeSpan. setDate needs a Manual span
 * added first.
 */
package biz.evtaro.swing.filter.impl;

import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.datetime.Manual;
import biz.evtaro.swing.datetime.TimeSpan;
import biz.evtaro.swing.filter.TimeFilter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <b>TimeFilterImpl</b> is TimeFilter
 */
public class TimeFilterImpl extends JPanel implements TimeFilter {

	private boolean showTime = true;
	private boolean showButton = true;
	private JButton jButtonCreate;
	private JComboBox jComboBoxTimeSpan;
	private JDateTime jDateTimeFrom;
	private JDateTime jDateTimeTo;
	private Manual manualItem = null;
	private boolean updating = false;
	/**
	 * Loaded once when the class initializes, from a bundle named after this class; its Create key
	 * supplies the button text.
	 */
	private final static ResourceBundle resources = ResourceBundle.getBundle(TimeFilterImpl.class
			.getName());

	public TimeFilterImpl() {
		this(true);
	}
	
	/**
	 * showButton keeps its default, so the Create button is shown.
	 */
	public TimeFilterImpl(boolean showTime) {
		this.showTime = showTime;
		initComponents();
		update();
	}
	
	/**
	 * showTime decides whether the pickers show time; showButton decides whether Create is visible.
	 */
	public TimeFilterImpl(boolean showTime, boolean showButton) {
		// Both flags must be set before initComponents, which reads them.
		this.showTime = showTime;
		this.showButton = showButton;
		initComponents();
		update();
	}

	/**
	 * initializes layout and components of the panel
	 * 
	 */
	private void initComponents() {
		jComboBoxTimeSpan = new JComboBox();
		jDateTimeFrom = new JDateTime(showTime);
		jDateTimeTo = new JDateTime(showTime);
		jButtonCreate = new JButton();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		jComboBoxTimeSpan.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ee) {
						update();
					}
				});
		jDateTimeFrom.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
						update();
					}
				});
		jDateTimeTo.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
						update();
					}
				});
		jButtonCreate.setText(resources.getString("Create"));
		// This internal listener sits on the same button as the ones added through
		// addActionListener, so getActionListeners also returns it.
		jButtonCreate.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent aevt) {
						update();
					}
				});

		jDateTimeFrom.getButton().setText("");
		jDateTimeFrom.getButton().setIcon(JDateTime.fromIcon);
		jDateTimeTo.getButton().setText("");
		jDateTimeTo.getButton().setIcon(JDateTime.toIcon);

		add(jComboBoxTimeSpan);
		add(Box.createVerticalStrut(8));
		add(jDateTimeFrom);
		add(Box.createVerticalStrut(8));
		add(jDateTimeTo);
		add(Box.createVerticalStrut(8));
		jButtonCreate.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(jButtonCreate);
		// Hidden instead of left out, so getButton and the listener methods still work on it.
		if (!showButton) jButtonCreate.setVisible(false);
	}

	/**
	 * update action
	 */
	private void update() {
		if (updating) return;
		// Guards against re-entry when a picker's setDate fires its change listener and calls
		// update again.
		updating = true;

		TimeSpan item = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();
		if (item != null) {
			Date from = item.from(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
			Date to = item.to(jDateTimeFrom.getDate(), jDateTimeTo.getDate());

			if (!item.fromEnabled()) jDateTimeFrom.setDate(from);
			// A locked end is overwritten with the span's value, computed from both pickers' dates
			// before either write.
			if (!item.toEnabled()) jDateTimeTo.setDate(to);

			jDateTimeFrom.setEnabled(this.isEnabled() && item.fromEnabled());
			// E.g. panel disabled and toEnabled true still disables the to picker; both must allow
			// editing.
			jDateTimeTo.setEnabled(this.isEnabled() && item.toEnabled());
		}

		updating = false;
	}

	/**
	 * Enables or disables components
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		jButtonCreate.setEnabled(enabled);
		jComboBoxTimeSpan.setEnabled(enabled);

		TimeSpan ts = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();
		if (null != ts) {
			jDateTimeFrom.setEnabled(enabled && ts.fromEnabled());
			jDateTimeTo.setEnabled(enabled && ts.toEnabled());
		} else {
			// With no span selected, both pickers simply follow the panel.
			jDateTimeFrom.setEnabled(enabled);
			jDateTimeTo.setEnabled(enabled);
		}
	}

	/**
	 * Adds timespan item
	 * 
	 * @param item
	 *            a timespan item
	 */
	public void addTimeSpan(TimeSpan item) {
		jComboBoxTimeSpan.addItem(item);
		update();
		// Set after update; with several Manual spans added, setDate selects the last one.
		if (item instanceof Manual) manualItem = (Manual) item;
	}

	/**
	 * Sets date range
	 * 
	 * @param from
	 *            date from
	 * @param to
	 *            date to
	 * @throws IllegalStateException
	 *             if {@link Manual} item is not added to the {@link JComboBox}
	 */
	public void setDate(Date from, Date to) {
		if (manualItem == null)
			throw new IllegalStateException(
					"TimeFilterImpl: Manual item is not added by addTimeSpan(...)");
		// Selection comes first so its update has run before the given dates are written.
		jComboBoxTimeSpan.setSelectedItem(manualItem);
		jDateTimeFrom.setDate(from);
		jDateTimeTo.setDate(to);
	}

	/**
	 * Gets date from
	 * 
	 * @return date from
	 */
	public Date getBeginDate() {
		return jDateTimeFrom.getDate();
	}

	/**
	 * Gets date to
	 * 
	 * @return date to
	 */
	public Date getEndDate() {
		return jDateTimeTo.getDate();
	}

	/**
	 * Adds generate date action listener
	 * 
	 * @param listener
	 */
	public void addActionListener(ActionListener listener) {
		// Listeners are told when Create is pressed; none fire on combo or picker changes.
		jButtonCreate.addActionListener(listener);
	}

	/**
	 * Removes generate date action listener
	 * 
	 * @param listener
	 */
	public void removeActionListener(ActionListener listener) {
		jButtonCreate.removeActionListener(listener);
	}

	/**
	 * Gets generate date action listeners
	 */
	public ActionListener[] getActionListeners() {
		return jButtonCreate.getActionListeners();
	}

	/**
	 * Gets default button
	 * 
	 * @return the jButtonCreate
	 */
	public JButton getButton() {
		return jButtonCreate;
	}

}
