/*
 * Text-field panel that tells its action listeners to refilter once the typed text has been
 * unchanged for more than a second; it does no filtering itself. Edits only record a time. A
 * daemon timer, created when the panel becomes displayable and cancelled when it stops being so,
 * queues the check onto the event thread every 500 ms. Pressing Enter moves focus to the JTable
 * and selects its first row.
 */
package biz.evtaro.swing.filter.impl;

import biz.evtaro.swing.filter.SimpleFilter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Стандартный простой фильтр.
 */
public class SimpleFilterImpl extends JPanel implements SimpleFilter {

  private static final long FILTERING_DELAY = 1000;
  private JTextField textSimpleFilter;
  private FilterDocumentListener panelTimer;
  private List<ActionListener> listeners = new ArrayList<ActionListener>();
  private JTable table;
  private java.util.Timer filterTimer;

  public SimpleFilterImpl(final JTable table) {
    super(new GridBagLayout());
    this.table = table;
    textSimpleFilter = new javax.swing.JTextField();
    panelTimer = new FilterDocumentListener();
    textSimpleFilter.getDocument().addDocumentListener(panelTimer);
    textSimpleFilter.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
      }
      public void keyPressed(KeyEvent e) {
        if (KeyEvent.VK_ENTER == e.getKeyCode()) {
          table.grabFocus();
          table.getSelectionModel().setSelectionInterval(0, 0);
        }
      }
      public void keyReleased(KeyEvent e) {
      }
    });
    add(textSimpleFilter, new GridBagConstraints(0, 0, 1, 1, 1, 0, java.awt.GridBagConstraints.WEST,
        java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));

  }

  /**
   * The null check ensures that repeated addNotify calls never start a second timer.
   */
  public void addNotify() {
    super.addNotify();
    // Polled every 500 ms from a background java.util.Timer thread while the panel is displayable;
    // listeners are called on the Swing event thread.
    if (filterTimer == null) {
      filterTimer = new java.util.Timer(true);
      filterTimer.schedule(new TimerTask() {
        public void run() {
          SwingUtilities.invokeLater(panelTimer);
        }
      }, 0, 500);
    }
  }

  public void removeNotify() {
    if (filterTimer != null) {
      filterTimer.cancel();
      // A cancelled timer cannot be rescheduled, so it is dropped and the next addNotify builds a
      // new one.
      filterTimer = null;
    }
    super.removeNotify();
  }

  public String getText() {
    return textSimpleFilter.getText();
  }

  public void setText(String text) {
    this.textSimpleFilter.setText(text);
  }

  /**
   * Only the text field is toggled, not the panel itself.
   */
  public void setEnabled(boolean b) {
    textSimpleFilter.setEnabled(b);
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
     * Starts at construction time rather than zero; with lastSearch at zero, one notification
     * fires about a second after the timer starts even if the user never types.
     */
    long lastModification = Calendar.getInstance().getTimeInMillis();
    /**
     * Time of the last notification; a new one is due only while this is older than
     * lastModification.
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
     * Fires only after more than FILTERING_DELAY ms without edits, and only once per burst of
     * edits. It sends each listener an ACTION_PERFORMED (1001) event with command "Filter".
     */
    public void run() {
      long now = Calendar.getInstance().getTimeInMillis();
      if ((now - lastModification) > FILTERING_DELAY) {
        if (lastSearch < lastModification) {
          lastSearch = now;

          for (java.util.Iterator<ActionListener> it = listeners.iterator(); it.hasNext();) {
            ActionListener listener = it.next();
            listener.actionPerformed(new ActionEvent(this, 1001, "Filter"));
          }
        }
      }
    }
  }
};
