package biz.evtaro.swing.datetime;

import com.jgoodies.looks.plastic.theme.ExperienceBlue;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.JTextComponent;

public class JDateTime extends JPanel
{
    private JSpinner jTime;
    private JButton btnPopup;

    private boolean showTime;
    private String nullDateValue = null;
    private static final ResourceBundle resource_ = ResourceBundle.getBundle(JDateTime.class.getName());
    private boolean showYear = true;
    private boolean justEnabled = false;
    JDatePopup popup;

    public void setNullDateValue(String setAs) {
        nullDateValue = setAs;
        setDate(getDate());
    }

    /**
     * for test purposes only...
     */
	public static void main(String[] args) {
        try {
            UtmLookAndFeel laf = new UtmLookAndFeel();
            laf.setPlasticTheme(new ExperienceBlue());
            UIManager.setLookAndFeel(laf);
        } catch (Exception e) {
            // no LaF - ignore...
        }

        JDateTime dt = new JDateTime();
        JFrame frm = new JFrame("test");
        frm.setLayout(new BorderLayout());
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frm.add(dt);

        JMenuBar xx = new JMenuBar();
        JMenu mm = new JMenu("asd");
        mm.add(new JMenuItem("xxxxx"));
        mm.add(new JMenuItem("xxxxx1"));
        mm.add(new JMenuItem("xxxxx2"));
        xx.add(mm);
        frm.add("North", xx);
        frm.pack();
        frm.setVisible(true);
    }
    
    /**
     * Get the date currently set
     *
     * @return date
     */
    public Date getDate() {
        if (infinityComboBox != null && infinityComboBox.isSelected()) {
            return new Date(2000000000000l);
        }
    	try {
            jTime.commitEdit();
        } catch (ParseException e) {
            // ignore
        }
        return (Date)jTime.getValue();
    }

    /**
     * Set the date to be used
     *
     * @param date The date
     */
    public void setDate(Date date) {
        if (infinityComboBox != null) {
            if (date.getTime() != 2000000000000l) {
                infinityComboBox.setSelected(false);
                btnPopup.setEnabled(infinityComboBox.isEnabled());
                jTime.setEnabled(infinityComboBox.isEnabled());
            } else {
                infinityComboBox.setSelected(true);
                btnPopup.setEnabled(false);
                jTime.setEnabled(false);
            }
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (!showTime) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        c.set(Calendar.MILLISECOND, 0);
        jTime.setValue(c.getTime());
    }

    /**
     * Set how the date are rendered and parsed.
     *
     * @param format Format
     */
    public void setDateFormat(String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format) {
            public StringBuffer format(Date date, StringBuffer sb, FieldPosition pos) {
                if (null != date && 0 == date.getTime() && null != nullDateValue) {
                    return sb.append(nullDateValue);
                } else {
                    return super.format(date, sb, pos);
                }
            }

            public Object parseObject(String str) throws ParseException {
                if ("".equals(str)) {
                    return new Date(0);
                } else {
                    return super.parse(str);
                }
            }
        };

        JSpinner.DateEditor editor = new JSpinner.DateEditor(jTime, format);
        SpinnerDateModel model = (SpinnerDateModel)jTime.getModel();
        DefaultFormatterFactory factory = new DefaultFormatterFactory(new DateEditorFormatter(model, sdf));
        JFormattedTextField tf = editor.getTextField();
        Caret caret = new DefaultCaret() {
            public void paint(Graphics g) {
              JTextComponent comp = getComponent();

            Rectangle r;
            char c;
            try {
                r = comp.modelToView(getDot());
                if (r == null) {
                    return;
                }
                c = comp.getText(getDot(), 1).charAt(0); // get char at caret position
            } catch (BadLocationException e) {
                return;
            }

            if ((x != r.x) || (y != r.y)) {
                repaint(); // erase previous location of caret
                x = r.x; // relocate caret
                y = r.y;
                height = r.height;
            }

            g.setColor(comp.getCaretColor());
            g.setXORMode(comp.getBackground());

            width = g.getFontMetrics().charWidth(c); // size of caret

            if (c == '\u0009' || c=='\n') { // char is a selected tab
				width = g.getFontMetrics().charWidth(' ');
			}
            if (isVisible()) {
                g.fillRect(r.x, r.y, width, r.height); // paint caret
            }
            }};
        caret.setBlinkRate(500);
        tf.setCaret(caret);
        tf.setFormatterFactory(factory);
        ((DefaultFormatter)editor.getTextField().getFormatter()).setAllowsInvalid(true);
        ((DefaultFormatter)editor.getTextField().getFormatter()).setOverwriteMode(true);
        DateFormatter df = (DateFormatter)(DefaultFormatter)editor.getTextField().getFormatter();
        DateFormat df1 = (DateFormat)df.getFormat();
        df1.setLenient(false);
        jTime.setEditor(editor);

        editor.getTextField().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (KeyEvent.VK_ENTER == e.getKeyCode()) {
                    try {
                        jTime.commitEdit();
                        fireActionEvent();
                    } catch (Exception pe) {
                        // ignore
                    }
                }
            }
        });
    }

    /**
     * Return a handle to the button that invokes the popup.
     *
     * @return Button
     */
    public JButton getButton() {
        return btnPopup;
    }

    // listeners //

    public void addActionListener(ActionListener al) {
        listenerList.add(ActionListener.class, al);
    }

    public void removeActionListener(ActionListener al) {
        listenerList.remove(ActionListener.class, al);
    }

    protected void fireActionEvent() {
        if (!firingActionEvent) {
            firingActionEvent = true;
            ActionEvent e = null;
            Object[] listeners = listenerList.getListenerList();
            long mostRecentEventTime = EventQueue.getMostRecentEventTime();
            int modifiers = 0;
            AWTEvent currentEvent = EventQueue.getCurrentEvent();
            if (currentEvent instanceof InputEvent) {
                modifiers = ((InputEvent)currentEvent).getModifiers();
            } else if (currentEvent instanceof ActionEvent) {
                modifiers = ((ActionEvent)currentEvent).getModifiers();
            }
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ActionListener.class) {
                    if (e == null) {
                        e = new ActionEvent(JDateTime.this,
                                            ActionEvent.ACTION_PERFORMED,
                                            "changed",
                                            mostRecentEventTime,
                                            modifiers);
                    }
                    ((ActionListener)listeners[i + 1]).actionPerformed(e);
                }
            }
            firingActionEvent = false;
        }
    }

    public void addChangeListener(ChangeListener cl) {
        listenerList.add(ChangeListener.class, cl);
    }

    public void removeChangeListener(ChangeListener cl) {
        listenerList.remove(ChangeListener.class, cl);
    }

    protected void fireChangeEvent() {
        if (!firingChangeEvent) {
            firingChangeEvent = true;
            ChangeEvent e = null;
            Object[] listeners = listenerList.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ChangeListener.class) {
                    if (e == null) {
                        e = new ChangeEvent(this);
                    }
                    ((ChangeListener)listeners[i + 1]).stateChanged(e);
                }
            }
            firingChangeEvent = false;
        }
    }

    public void setEnabled(boolean enabled) {
        btnPopup.setEnabled(enabled);
        ((JSpinner.DateEditor)jTime.getEditor()).getTextField().setEditable(enabled);
        if (infinityComboBox != null) {
            infinityComboBox.setEnabled(enabled);
        }
        jTime.setEnabled(enabled);
    }

    private static class DateEditorFormatter extends DateFormatter {
        private final SpinnerDateModel model;

        DateEditorFormatter(SpinnerDateModel model1, DateFormat format) {
            super(format);
            model = model1;
        }

        public void setMinimum(Comparable min) {
            model.setStart(min);
        }

        public Comparable getMinimum() {
            return model.getStart();
        }

        public void setMaximum(Comparable max) {
            model.setEnd(max);
        }

        public Comparable getMaximum() {
            return model.getEnd();
        }
    }

    public JDateTime() {
        this(true);
    }

    public JDateTime(boolean showTime) {
        this(showTime, true);
    }

    public JDateTime(boolean showTime, boolean showYear) {
        super();
        this.showYear = showYear;
        this.showTime = showTime;
        setLayout(new BorderLayout());
        JButton btn = new JButton("...");
        jTime = new JSpinner();
        jTime.setModel(new SpinnerDateModel());
        setDateFormat(showTime ? "dd.MM.yyyy HH:mm:ss": "dd.MM.yyyy" );
        if (!showYear) {
            setDateFormat(showTime ? "dd.MM HH:mm:ss": "dd.MM" );
        }
        add(jTime);
        btnPopup = btn;
        btnPopup.setMargin(new Insets(0,0,0,0));
        btn.setFocusable(false);
        add(btn, BorderLayout.WEST);
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (popup == null) {
                    popup = new JDatePopup(JDateTime.this.showTime, showYear);
                    popup.setActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            if (e.getID() != 0) {
                                setDate(popup.getDate());
                                fireActionEvent();
                            }
                        }
                    });
                }
                try {
                    jTime.commitEdit();
                } catch (ParseException pe) {
                    // nothing...
                }
                popup.showPopup(btn, (Date)jTime.getValue() );
                fireFocusGained();
            }
        });
        jTime.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e) {
                fireChangeEvent();
            }
        });
        setDate(new Date());
        ((JSpinner.DefaultEditor)jTime.getEditor()).getTextField().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                fireFocusGained();
            }
        });
        
        focusListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
            	if (! "permanentFocusOwner".equals(e.getPropertyName()) ) {
					return;
				}
                if (null != popup && popup.isVisible()) {
					return;
				} 
                Component c = (Component)e.getNewValue();
                if (null == c) {
                    fireFocusLost();
                } else {
                    while (null != c && popup != c && jTime != c) {
						c = c.getParent();
					}
                    if (null != popup && popup == c || jTime == c) {
						return;
					} 
                    fireFocusLost();
                }
            }
        };
    }

    private void disableDT() {
        btnPopup.setEnabled(false);
        jTime.setEnabled(false);
    }

    private void enableDT() {
        btnPopup.setEnabled(true);
        jTime.setEnabled(true);
        if (popup == null) {
            popup = new JDatePopup(showTime);
            popup.setActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getID() != 0) {
                        btnPopup.setEnabled(true);
                        jTime.setEnabled(true);
                        if (infinityComboBox != null) {
                            infinityComboBox.setSelected(false);
                        }
                        setDate(popup.getDate());
                        justEnabled = false;
                        fireActionEvent();
                    } else if (justEnabled) {
                        disableDT();
                        if (infinityComboBox != null) {
                            infinityComboBox.setSelected(true);
                        }
                        justEnabled = false;
                    }
                }
            });
        }
        popup.showPopup(btnPopup, (Date)jTime.getValue() );
        fireFocusGained();
    }

    protected EventListenerList listenerList = new EventListenerList();

    private boolean firingActionEvent = false;
    private boolean firingChangeEvent = false;
    boolean focused = false;
    private ArrayList<FocusListener> focusListeners = new ArrayList<FocusListener>();

    public static final Icon fromIcon = new ImageIcon(JDateTime.class.getResource("from_time.png"));

    public static final Icon toIcon = new ImageIcon(JDateTime.class.getResource("to_time.png"));

    public void requestFocus() {
        ((JSpinner.DefaultEditor)jTime.getEditor()).getTextField().requestFocus();
    }

    void fireFocusLost() {
        if (!focused) {
			return;
		} 
        focused = false;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(focusListener);
        for (FocusListener l: focusListeners) {
			l.focusLost(new FocusEvent(this, 0));
		}
    }

    void fireFocusGained() {
        if (focused) {
			return;
		} 
        focused = true;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(focusListener);
        for (FocusListener l: focusListeners) {
			l.focusGained(new FocusEvent(this, 0));
		}
    }

    private PropertyChangeListener focusListener;

    public void setNextFocusableComponent(Component aComponent) {
        ((JSpinner.DefaultEditor)jTime.getEditor()).getTextField().setNextFocusableComponent(aComponent);
        jTime.setNextFocusableComponent(aComponent);
    }

    public void addFocusListener(FocusListener l) {
        focusListeners.add(l);
    }

    public void removeFocusListener(FocusListener l) {
        focusListeners.remove(l);
    }

    public FocusListener[] getFocusListeners() {
        return focusListeners.toArray(new FocusListener[focusListeners.size()]);
    }

    public synchronized void addKeyListener(KeyListener l) {
        ((JSpinner.DefaultEditor)jTime.getEditor()).getTextField().addKeyListener(l);
    }

    public synchronized void removeKeyListener(KeyListener l) {
        ((JSpinner.DefaultEditor)jTime.getEditor()).getTextField().removeKeyListener(l);
    }

    public synchronized KeyListener[] getKeyListeners() {
        return ((JSpinner.DefaultEditor)jTime.getEditor()).getTextField().getKeyListeners();
    }

    private JCheckBox infinityComboBox;

    public void setInfinity(boolean direction) {
        infinityComboBox = new JCheckBox(resource_.getString("Infinity date"));
        infinityComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (infinityComboBox.isSelected()) {
                    disableDT();
                } else {
                    justEnabled = true;
                    enableDT();
                }
            }
        });
        if (direction) {
            panel = new JPanel(new BorderLayout());
            panel.add(new JLabel("  "), "West");
            panel.add(infinityComboBox, "East");
            add(panel ,"East");
            infinityComboBox.setSelected(true);
            btnPopup.setEnabled(false);
            jTime.setEnabled(false);
        } else {
            panel = new JPanel(new BorderLayout());
            panel.add(new JLabel("  "), "West");
            panel.add(infinityComboBox, "East");
            add(panel ,"East");
        }
    }

    public boolean getInfinityComboBox() {
        if (infinityComboBox != null) {
            return infinityComboBox.isSelected();
        }
        return false;
    }

    JPanel panel;
}
