/*
 * Panel for choosing a date range with two date editors and a combo box of TimeSpan presets.
 * Choosing a preset recomputes the dates from it and writes them into whichever ends the preset
 * does not leave editable; editing a date by hand instead switches the combo box to its last item.
 * Two flags stop these reactions from feeding back into each other: update silences the date
 * listeners while a preset writes dates, and updating_ blocks re-entry into update(). setDate
 * needs a Manual item registered through addTimeSpan.
 */
package biz.evtaro.swing.filter.impl;

import biz.evtaro.swing.datetime.Manual;
import biz.evtaro.swing.datetime.TimeSpan;
import biz.evtaro.swing.filter.TimeFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * JPanel для выбора временного диапазона через список типовых и кастомный элемент.
 */
public class TimeFilter2Impl extends JPanel implements TimeFilter{

  private JComboBox jComboBoxTimeSpan;
  private biz.evtaro.swing.datetime.JDateTime jDateTimeFrom;
  private biz.evtaro.swing.datetime.JDateTime jDateTimeTo;
  private javax.swing.JLabel jLabel;
  
  private java.awt.GridBagConstraints gbc_cb = null;
  private Manual manualItem = null;
   
  private static final ResourceBundle resource_ = ResourceBundle.getBundle(TimeFilter2Impl.class.getName());

  /**
   * True while a combo selection is being applied, so date changes made by update() are not taken
   * as manual edits.
   */
  private boolean update = false;
  private boolean showTime = true;
  private boolean showLabel = true;
  
  public TimeFilter2Impl() {
	  this(true);
  }
  
  /**
   * showTime is passed on to both date editors; the caption is shown by default.
   */
  public TimeFilter2Impl(boolean showTime) {
	  this.showTime = showTime;
	  initComponents();
	  update();
  }
  
  /**
   * gbc_cb, when not null, replaces the default constraints of the combo box; showLabel false
   * leaves out the caption.
   */
  public TimeFilter2Impl(boolean showTime, boolean showLabel, java.awt.GridBagConstraints gbc_cb) {
	  this.showTime = showTime;
	  this.showLabel = showLabel;
	  this.gbc_cb = gbc_cb;
	  initComponents();
	  update();
  }
  
  private void initComponents() {
    jLabel = new javax.swing.JLabel(resource_.getString("timespan"));
    jComboBoxTimeSpan = new javax.swing.JComboBox();
    jDateTimeFrom = new biz.evtaro.swing.datetime.JDateTime(showTime);
    jDateTimeTo = new biz.evtaro.swing.datetime.JDateTime(showTime);

    setLayout(new java.awt.GridBagLayout());
 
    jComboBoxTimeSpan.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent aEvent) {
        update = true;
        update();
        update = false;
      }
    });
	  
    jDateTimeFrom.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        if (! update) {
          clearTimeSpan();
        }
      }
    });

    jDateTimeTo.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        if (! update) {
          clearTimeSpan();
        }
      }
    });

    jDateTimeFrom.getButton().setText("");
    jDateTimeFrom.getButton().setIcon(biz.evtaro.swing.datetime.JDateTime.fromIcon);
    
    jDateTimeTo.getButton().setText("");
    jDateTimeTo.getButton().setIcon(biz.evtaro.swing.datetime.JDateTime.toIcon);

    // Column 0 holds the caption above the combo box (unless gbc_cb places the box elsewhere);
    // column 1 holds the from editor above the to editor.
    if (showLabel)
        add(jLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0, 0, java.awt.GridBagConstraints.SOUTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(1, 1, 0, 0), 0, 0)); // NOI18N
    add(jDateTimeFrom, new java.awt.GridBagConstraints(1, 0, 1, 1, 0, 0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(1, 5, 0, 1), 0, 0)); // NOI18N
    
    if (null != gbc_cb)
    	add(jComboBoxTimeSpan, gbc_cb);
    else
    	add(jComboBoxTimeSpan, new java.awt.GridBagConstraints(0, 1, 1, 1, 0, 0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(4, 1, 1, 0), 0, 0)); // NOI18N

    add(jDateTimeTo, new java.awt.GridBagConstraints(1, 1, 1, 1, 0, 0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(4, 5, 1, 1), 0, 0)); // NOI18N
  }
  
  /**
   * A manual date edit moves the selection to the last item in the list; with an empty list
   * nothing happens.
   */
  private void clearTimeSpan() {
    if (jComboBoxTimeSpan != null && jComboBoxTimeSpan.getItemCount() > 0) {
      jComboBoxTimeSpan.setSelectedIndex(jComboBoxTimeSpan.getItemCount() - 1);
    }
  }

  private boolean updating_ = false;
  /**
   * Reads both current dates and asks the selected span for from and to. It overwrites only the
   * ends the span reports as not enabled; ends it reports as enabled keep their current value.
   * With no selection it does nothing.
   */
  private void update() {
    if (updating_) {
      return;
    }
    updating_ = true;
    TimeSpan timeSpan = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();
    if (timeSpan != null) {
      Date from = timeSpan.from(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
      Date to = timeSpan.to(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
      if (!timeSpan.fromEnabled()) {
        jDateTimeFrom.setDate(from);
      }
      if (!timeSpan.toEnabled()) {
        jDateTimeTo.setDate(to);
      }
    }
    updating_ = false;
  }

  public void setEnabled(boolean enabled) {
    jComboBoxTimeSpan.setEnabled(enabled);
    jDateTimeFrom.setEnabled(enabled);
    jDateTimeTo.setEnabled(enabled);
  }

  /**
   * Each added item is followed by update(), so the dates follow whatever is selected; the first
   * item added to an empty JComboBox becomes its selection. The last Manual added is remembered
   * for setDate.
   */
  public void addTimeSpan(TimeSpan aTimeSpan) {
    jComboBoxTimeSpan.addItem(aTimeSpan);
    update();
    if (aTimeSpan instanceof Manual) {
      manualItem = (Manual) aTimeSpan;
    }
  }

  /**
   * Selects the remembered Manual item, then writes both dates; throws IllegalStateException if no
   * Manual item was added.
   */
  public void setDate(Date beginDate, Date endDate) {
    if (manualItem == null) {
      throw new IllegalStateException("TimeFilter2Impl: Manual item is not added by addTimeSpan(...)");
    }
    jComboBoxTimeSpan.setSelectedItem(manualItem);
    jDateTimeFrom.setDate(beginDate);
    jDateTimeTo.setDate(endDate);
  }

  public Date getBeginDate() {
    return jDateTimeFrom.getDate();
  }

  public Date getEndDate() {
    return jDateTimeTo.getDate();
  }

@Override
public void addActionListener(ActionListener listener) {
	// Слушатели не поддерживаются
}

@Override
public void removeActionListener(ActionListener listener) {
	// Слушатели не поддерживаются
}

@Override
public ActionListener[] getActionListeners() {
	// No listeners are kept, and callers get null rather than an empty array.
	return null;
}


}
