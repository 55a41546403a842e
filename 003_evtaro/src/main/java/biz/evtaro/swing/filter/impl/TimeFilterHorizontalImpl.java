/*
 * Shows a time-span combo box and two date pickers in one left-aligned row, giving callers a begin
 * and end date. The selected TimeSpan decides through fromEnabled and toEnabled which picker the
 * user may edit, and a locked picker receives the span's computed date. update recomputes dates
 * and enablement on combo selection, on from-picker changes and after each addTimeSpan, and
 * setEnabled applies the same rule when the panel is toggled.
 */
package biz.evtaro.swing.filter.impl;

import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.datetime.Manual;
import biz.evtaro.swing.datetime.TimeSpan;
import biz.evtaro.swing.filter.TimeFilter;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <b>TimeFilterHorizontalImpl</b> the 2nd implementation of TimeFilter
 */
public class TimeFilterHorizontalImpl extends JPanel implements TimeFilter {

	private JComboBox jComboBoxTimeSpan;
	private JDateTime jDateTimeFrom;
	private JDateTime jDateTimeTo;
	/**
	 * Last Manual span passed to addTimeSpan; it stays null until one is added, and setDate needs
	 * it.
	 */
	private Manual manualItem = null;
	private boolean showTime = true;

	/**
	 * creates a new instance of TimeFilterHorizontalImpl
	 */
	public TimeFilterHorizontalImpl() {
		this(true);
	}

	/**
	 * creates a new instance of TimeFilterHorizontalImpl
	 */
	public TimeFilterHorizontalImpl(boolean showTime) {
		// Stored before initComponents because both pickers are built there with this flag.
		this.showTime = showTime;
		initComponents();
		update();
	}

	private void initComponents() {
		jComboBoxTimeSpan = new JComboBox();
		jDateTimeFrom = new JDateTime(showTime);
		jDateTimeTo = new JDateTime(showTime);

		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		jComboBoxTimeSpan.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						update();
					}
				});
		jDateTimeFrom.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
						update();
					}
				});
		jDateTimeFrom.getButton().setText("");
		jDateTimeFrom.getButton().setIcon(JDateTime.fromIcon);
		jDateTimeTo.getButton().setText("");
		jDateTimeTo.getButton().setIcon(JDateTime.toIcon);

		add(jComboBoxTimeSpan);
		add(jDateTimeFrom);
		add(jDateTimeTo);
	}

	/**
	 * Re-entry guard: setting a picker's date inside update can fire the change listener, which
	 * would call update again.
	 */
	private boolean updating = false;

	private void update() {
		if (updating) return;
		updating = true;

		TimeSpan item = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();
		if (item != null) {
			// Both ends are computed from the current pair before either picker is written, so to
			// does not see a freshly set from.
			Date from = item.from(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
			Date to = item.to(jDateTimeFrom.getDate(), jDateTimeTo.getDate());

			if (!item.fromEnabled()) jDateTimeFrom.setDate(from);
			if (!item.toEnabled()) jDateTimeTo.setDate(to);

			// A picker is editable only when the panel and the span both allow it; e.g. panel
			// enabled and fromEnabled false leaves the from picker disabled, showing the span's
			// date.
			jDateTimeFrom.setEnabled(this.isEnabled() && item.fromEnabled());
			jDateTimeTo.setEnabled(this.isEnabled() && item.toEnabled());
		}

		updating = false;
	}

	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		jComboBoxTimeSpan.setEnabled(enabled);

		TimeSpan ts = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();
		if (null != ts) {
			jDateTimeFrom.setEnabled(enabled && ts.fromEnabled());
			jDateTimeTo.setEnabled(enabled && ts.toEnabled());
		} else {
			jDateTimeFrom.setEnabled(enabled);
			jDateTimeTo.setEnabled(enabled);
		}
	}

	
	public void addTimeSpan(TimeSpan item) {
		jComboBoxTimeSpan.addItem(item);
		update();
		// Recorded after update; if several Manual spans are added, the last one is the one
		// setDate selects.
		if (item instanceof Manual) manualItem = (Manual) item;
	}

	
	/**
	 * @throws IllegalStateException if {@link Manual} item is not added to the {@link JComboBox}
	 */
	public void setDate(Date from, Date to) {
		if (manualItem == null) throw new IllegalStateException("TimeFilter2Impl: Manual item is not added by addTimeSpan(...)");
		// Selecting the Manual span first lets its update run before the given dates are written.
		jComboBoxTimeSpan.setSelectedItem(manualItem);
		jDateTimeFrom.setDate(from);
		jDateTimeTo.setDate(to);
	}

	
	public Date getBeginDate() {
		return jDateTimeFrom.getDate();
	}

	
	public Date getEndDate() {
		return jDateTimeTo.getDate();
	}

	
	public ActionListener[] getActionListeners() {
		return null;
	}

	
	public void addActionListener(ActionListener listener) {
		//do nothing
	}

	
	public void removeActionListener(ActionListener listener) {
		//do nothing
	}


	public JDateTime getJDateTimeFrom() {
		return jDateTimeFrom;
	}

	public JDateTime getJDateTimeTo() {
		return jDateTimeTo;
	}

	
	public JComboBox getJComboBoxTimeSpan() {
		return jComboBoxTimeSpan;
	}

}
