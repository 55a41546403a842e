/*
 * Builds record dialogs with a fixed frame: a titled form area above right-aligned OK and Cancel
 * buttons. The dialog fills the subclass's form from a string-keyed map and writes it back on OK.
 * A caller opens the dialog with load or run; both call the subclass's loadInfo and then checkInfo
 * with settingListeners raised, so each check helper attaches a live listener that paints its
 * field pink while the input is invalid. Pressing OK runs checkInfo again with the flag lowered,
 * where the first bad field takes focus and throws, which keeps the dialog open. Otherwise save
 * calls saveInfo, refreshes the tab panel, notifies every registered DialogEventListener and
 * disposes. InetAddressChecker separately recolours a group of address fields whenever one watched
 * field changes.
 */
package biz.evtaro.utmutils.swing.dialog;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.hs.BytesTextField;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.Inet4Address;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Each check helper acts according to settingListeners at the moment it is called. A checkInfo
 * built from these helpers therefore serves two purposes: it installs live colouring during
 * loading and it blocks the save on OK.
 */
public abstract class DialogModel extends JDialog implements DFModel {
    /**
     * Content pane that holds surroundPanel, the button row and empty spacer panels in a
     * GridBagLayout.
     */
    private JPanel mainPanel;
    protected JButton buttonOK;
    protected JButton buttonCancel;
    /**
     * Receives the component from getForm at the BorderLayout position that getConstraint returns.
     */
    private JPanel mainModelPanel;
    protected Logger log = Utils.getLogger();
    protected ResourceBundleWrapper resource = Utils.getResource();
    /**
     * Becomes true only in save, after saveInfo returns without throwing; nothing resets it.
     */
    private boolean okPressed = false;
    /**
     * Record being edited: either the map passed to the constructor or, in add mode, a new empty
     * HashMap. save passes this same object to each listener.
     */
    protected Map<String, Object> item;
    /**
     * True when the constructor received a null row; setAddMode can change it later.
     */
    private boolean addMode;
    /**
     * Tab panel to refresh after a save or after a failed run; null when load() was called without
     * one.
     */
    protected TabPanel tp;
    /**
     * While true, the check helpers attach listeners and only colour fields instead of throwing.
     * load and run raise it just around their checkInfo call.
     */
    protected boolean settingListeners = false;
    /**
     * Set by setReadOnly; nothing in this class clears it.
     */
    private boolean isReadOnly = false;
    /**
     * Save listeners in registration order; a listener added twice is notified twice.
     */
    private Vector<DialogEventListener> listeners = new Vector<DialogEventListener>();
    /**
     * Bordered box around mainModelPanel; the constructor retitles its border from getItemName.
     */
    private JPanel surroundPanel;

    /**
     * Builds the frame only: the buttons get icons and text here, but the constructor wires their
     * actions. In mainPanel, row 0 holds a spacer, row 1 holds surroundPanel between two spacers,
     * and row 2 holds the button row. Weight 1.0 lets the middle cell take any extra space.
     */
    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        // The buttons sit at the east edge, so they stay right-aligned as the dialog widens.
        panel1.add(panel2, "East");
        buttonOK = new JButton();
        // The leading slash makes getResource resolve the icon path from the classpath root rather
        // than from this class's package.
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        buttonOK.setText("OK");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonOK, gbc);
        buttonCancel = new JButton();
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        // Cancel's label is read straight from the Language bundle, not through resource, so its
        // ampersand mnemonic markup is parsed here.
        ResourceBundle res = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");
        String text = res.getString("Cancel");

        // Strips the ampersand markup: a single & marks the next character as the mnemonic, and &&
        // yields a literal &. For "Save && &Quit" the loop builds "Save & Quit" with mnemonic 'Q'
        // at index 7. A lone trailing & is dropped.
        if (text != null) {
            StringBuffer buf = new StringBuffer();
            boolean found = false;
            char mnemonic = '\0';
            int mnemonicIndex = -1;

            for (int i = 0; i < text.length(); ++i) {
                if (text.charAt(i) == '&') {
                    //
                    // This is an ampersand, special processing of which should
                    // follow
                    //
                    ++i;
                    //
                    // Make sure the ampersand is not the last character in the string
                    //
                    if (i == text.length()) {
                        break;
                    }
                    //
                    // If this is the first "&" encountered within the string and
                    // the character following this particular occurrence of "&" is
                    // not an ampersand too, then this character is the mnemonic
                    // for the parsed string
                    //
                    if (!found && text.charAt(i) != '&') {
                        found = true;
                        mnemonic = text.charAt(i);
                        // Taken from the stripped buffer, so an earlier && pair counts as one
                        // character and the index still points at the mnemonic letter.
                        mnemonicIndex = buf.length();
                    }
                }
                // The character after an & is appended as well, so both the mnemonic letter and
                // the second & of a pair stay in the label.
                buf.append(text.charAt(i));
            }
            text = buf.toString();

            buttonCancel.setText(text);
            if (found) {
                buttonCancel.setMnemonic(mnemonic);
                // Underlines the mnemonic at its exact position in the stripped text; otherwise
                // Swing underlines the first matching letter.
                buttonCancel.setDisplayedMnemonicIndex(mnemonicIndex);
            }
        }
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonCancel, gbc);
        // panel3, panel4 and panel5 are empty spacers placed above, below and between the two
        // buttons.
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel5, gbc);
        surroundPanel = new JPanel();
        surroundPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(surroundPanel, gbc);
        // The constructor replaces this border with one titled from the localized item name.
        TitledBorder tb = BorderFactory.createTitledBorder("test");
        surroundPanel.setBorder(tb);
        mainModelPanel = new JPanel();
        mainModelPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        surroundPanel.add(mainModelPanel, gbc);
        // panel6 and panel7 pad the form on its right and left.
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        surroundPanel.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        surroundPanel.add(panel7, gbc);
        // panel8, panel9 and panel10 are empty spacers above and beside surroundPanel.
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel10, gbc);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * Builds no components, so mainPanel, the buttons and every panel stay null. Methods that
     * touch them throw NullPointerException on such an instance.
     */
    public DialogModel() {
    }

    public void actionFinished(Map<String, Object> e) {
    }

    /**
     * Attaches an InetAddressChecker to tb, so each edit of tb rechecks and recolours the whole
     * familyTbAreas group. The checker keeps a reference to the caller's vector.
     */
    public void SetIetAddressValidator(JTextField tb, Vector<JTextField> familyTbAreas) {
        tb.getDocument().addDocumentListener(new InetAddressChecker(familyTbAreas));
    }

    /**
     * BorderLayout constraint used to place the form in mainModelPanel. Overriding it moves the
     * form; for example, "North" keeps the form at its preferred height.
     */
    protected String getConstraint() {
        return "Center";
    }

    /**
     * A null row selects add mode with a fresh empty map. Otherwise the map becomes the item
     * without copying, so changes made by saveInfo appear in the caller's map. getForm and
     * getItemName are called from this superclass constructor, before the subclass's field
     * initializers and constructor body have run.
     */
    public DialogModel(Map<String, Object> row) {
        setupUI();

        if (row == null) {
            addMode = true;
            item = new HashMap<String, Object>();
        } else {
            addMode = false;
            item = row;
        }
        mainModelPanel.add(getForm(), getConstraint());
        URL uImageIcon = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        ImageIcon iIcon = new ImageIcon(uImageIcon);
        // Size and minimum size follow the preferred size after the form is added; load and run
        // pack again once the data is in.
        this.setSize(getPreferredSize());
        this.setMinimumSize(getPreferredSize());
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameDim = getPreferredSize();
        // Centres the dialog, then shifts it 200 pixels left and 200 pixels up, clamped at 0. For
        // a 1920x1080 screen and a 600x400 dialog, x = (1920-600)/2-200 = 460 and y =
        // (1080-400)/2-200 = 140. A 1000-pixel-tall dialog gives 40-200 < 0, so y = 0.
        this.setLocation((dim.width - frameDim.width) / 2 - 200 < 0 ? 0 : (dim.width - frameDim.width) / 2 - 200, (dim.height - frameDim.height) / 2 - 200 < 0 ? 0 : (dim.height - frameDim.height) / 2 - 200);
        // getItemName returns a resource key; the title and the border share the localized name.
        setTitle(resource.getString(getItemName()));
        surroundPanel.setBorder(BorderFactory.createTitledBorder(resource.getString(getItemName()) + " " + resource.getString("details")));
        setIconImage(iIcon.getImage());
        setContentPane(mainPanel);
        // Modality is decided by the subclass hook and is only ever switched on here.
        if (isModalDialog()) {
            setModal(true);
        }
        // Enter presses OK, so it takes the same validation path as a mouse click.
        getRootPane().setDefaultButton(buttonOK);

        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });

        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });
        // DISPOSE_ON_CLOSE disposes the window after windowClosing has run. Closing from the title
        // bar therefore logs through onCancel, which also disposes.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
        // Escape anywhere inside mainPanel cancels, exactly like the Cancel button.
        mainPanel.registerKeyboardAction(new ActionListener() {
                                             public void actionPerformed(ActionEvent e) {
                                                 onCancel();
                                             }
                                         }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Hook for subclasses. Returning false leaves the dialog modeless, so setVisible in load and
     * run returns immediately.
     */
    protected boolean isModalDialog() {
        return true;
    }

    /**
     * Reports whether setReadOnly has been called on this dialog.
     */
    protected boolean isReadOnly() {
        return isReadOnly;
    }

    /**
     * Gives subclasses access to the titled border panel, for example to retitle it.
     */
    protected JPanel getSurroundPanel() {
        return surroundPanel;
    }

    /**
     * Listeners are notified only from save, after saveInfo succeeds.
     */
    public void addListener(DialogEventListener l) {
        listeners.add(l);
    }

    /**
     * checkInfo runs with settingListeners false, so the first invalid field turns pink, takes
     * focus and throws IllegalArgumentException. The empty catch then skips save and leaves the
     * dialog open for correction. An IllegalArgumentException from saveInfo never reaches this
     * catch, because save handles it itself.
     */
    protected void onOK() {
        try {
            log.log(10, "Dialog " + getItemName() + " OK pressed");
            checkInfo();
            save();
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Disposes without saving. okPressed stays false, which lets callers tell a cancel from a
     * save.
     */
    private void onCancel() {
        log.log(10, "Dialog " + getItemName() + " Cancel pressed");
        dispose();
    }

    /**
     * Opens without a tab panel, so nothing is refreshed after saving.
     */
    public void load() {
        load(null);
    }

    /**
     * Runs on the calling thread: it loads the data, installs the live checks, sizes the window
     * and shows it. Locking on the runtime class lets only one dialog of a given subclass run this
     * at a time. For a modal dialog, setVisible(true) blocks until the dialog closes, so the lock
     * is held until then.
     */
    public void load(TabPanel tp) {
        synchronized (this.getClass()) {
            try {
                log.log(10, "Loading dialog " + getItemName() + "");
                this.tp = tp;
                // loadInfo fills the form before checkInfo runs, so the initial colouring reflects
                // the loaded values.
                loadInfo();
                settingListeners = true;
                // With the flag raised, the helpers add listeners and colour the fields. Each
                // raised call adds another set of listeners.
                checkInfo();
                settingListeners = false;
                // Packed after loading so the window fits the filled form.
                pack();
                setVisible(true);
                log.log(10, "Loading dialog " + getItemName() + " complete");
            } catch (UrfaException e) {
                log.error(resource.getString(getItemName()) + ": " + resource.getString("Cannot load details"), e);
            }
        }

    }

    /**
     * Order matters. saveInfo runs first, so nothing is marked saved, refreshed or announced
     * unless it returns normally. Listeners then receive the item map, and the dialog disposes
     * last.
     */
    public void save() {
        try {
            log.log(10, "Saving dialog " + getItemName() + "");
            saveInfo();
            okPressed = true;
            if (tp != null) {
                // Refreshes the owning tab before the listeners run, so the tab already shows the
                // saved state.
                tp.refresh();
            }
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSave(item);
            }
            dispose();
            log.log(10, "Saving dialog " + getItemName() + " complete");
        } catch (UrfaException e) {
            // A UrfaException is logged and the dialog stays open with the user's input intact.
            log.error(resource.getString(getItemName()) + ": \n" + resource.getString("Cannot save details"), e);
        } catch (IllegalArgumentException e) {
            // A validation failure raised while saving is shown in a message box with the
            // exception text; the dialog stays open.
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    /**
     * Form component placed in mainModelPanel; it is called once, from the constructor.
     */
    public abstract Component getForm();

    /**
     * Resource key for the item, used in the titles and in log messages.
     */
    public abstract String getItemName();

    /**
     * Fills the form; it runs before any checkInfo call in both load and run.
     */
    protected abstract void loadInfo() throws UrfaException;

    /**
     * Writes the form values back. An IllegalArgumentException thrown here is shown to the user,
     * and a UrfaException is logged.
     */
    protected abstract void saveInfo() throws UrfaException, IllegalArgumentException;

    /**
     * Called in both modes of settingListeners. In the blocking mode, an IllegalArgumentException
     * stops the save.
     */
    protected abstract void checkInfo() throws IllegalArgumentException;

    /**
     * The text must be non-empty; whitespace alone passes because only isEmpty is tested. Live
     * mode attaches a document listener and colours the field at once. Blocking mode logs, paints
     * the field pink, focuses it and throws "<name> field is invalid", with both parts localized.
     * Most helpers below follow this same pattern.
     */
    protected void checkName(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                // 0xFFCCCC (light pink) marks invalid input and white marks valid input; every
                // helper uses this same pair of colours.
                void check() {
                    if (comp.getText().isEmpty()) {
                        comp.setBackground(new Color(0xFFCCCC));
                    } else {
                        comp.setBackground(Color.WHITE);
                    }
                }
            });
            // Colours the field once now, because the listener only fires on later edits.
            if (comp.getText().isEmpty()) {
                comp.setBackground(new Color(0xFFCCCC));
            } else {
                comp.setBackground(Color.WHITE);
            }
        } else {
            if (comp.getText().isEmpty()) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.setBackground(new Color(0xFFCCCC));
                comp.requestFocus();
                // The message is built from two resource lookups: the widget's name key and "field
                // is invalid".
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
            comp.setBackground(Color.WHITE);
        }
    }

    /**
     * Combo variant. The live check reacts only to typed keys, not to a selection change. No
     * selected item counts as an empty name.
     */
    protected void checkName(final JComboBox comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.addKeyListener(new KeyListener() {

                public void keyTyped(KeyEvent e) {
                    if (comp.getSelectedItem() == null || comp.getSelectedItem().toString().isEmpty()) {
                        comp.setBackground(new Color(0xFFCCCC));
                    } else {
                        comp.setBackground(Color.WHITE);
                    }
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                }
            });
            if (comp.getSelectedItem() == null || comp.getSelectedItem().toString().isEmpty()) {
                comp.setBackground(new Color(0xFFCCCC));
            } else {
                comp.setBackground(Color.WHITE);
            }
        } else {
            // The test uses toString of the selected item, so any object whose text is empty
            // fails.
            if (comp.getSelectedItem() == null || comp.getSelectedItem().toString().isEmpty()) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.setBackground(new Color(0xFFCCCC));
                comp.requestFocus();
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
            comp.setBackground(Color.WHITE);
        }
    }

    /**
     * Validity is whatever BytesTextField.getValue accepts: an IllegalArgumentException from it
     * marks the field invalid. The parsed value is discarded.
     */
    protected void checkBytes(final BytesTextField comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {

                    try {
                        comp.getValue();
                        comp.setBackground(Color.WHITE);
                    } catch (IllegalArgumentException e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            try {
                comp.getValue();
                comp.setBackground(Color.WHITE);
            } catch (IllegalArgumentException e) {
                comp.setBackground(new Color(0xFFCCCC));

            }
        } else {
            // Blocking mode reports the generic widget message, not the message of the exception
            // thrown by getValue.
            try {
                comp.getValue();
                comp.setBackground(Color.WHITE);
            } catch (IllegalArgumentException e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.setBackground(new Color(0xFFCCCC));
                comp.requestFocus();
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Same pattern as checkName, with Checkers.loginOk judging the whole text.
     */
    protected void checkLogin(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    if (!Checkers.loginOk(comp.getText())) {
                        comp.setBackground(new Color(0xFFCCCC));
                    } else {
                        comp.setBackground(Color.WHITE);
                    }
                }
            });
            if (!Checkers.loginOk(comp.getText())) {
                comp.setBackground(new Color(0xFFCCCC));
            } else {
                comp.setBackground(Color.WHITE);
            }
        } else {
            if (!Checkers.loginOk(comp.getText())) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
            comp.setBackground(Color.WHITE);
        }
    }

    /**
     * Valid when Integer.parseInt accepts the whole text. "42" and "-7" pass; "", " 42", "4.0" and
     * "2147483648" (one past the int maximum) fail.
     */
    protected void checkInt(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    try {
                        // The value is parsed only to test it and is then dropped.
                        int i = Integer.parseInt(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (NumberFormatException e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            try {
                int i = Integer.parseInt(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                comp.setBackground(new Color(0xFFCCCC));

            }
        } else {
            try {
                int i = Integer.parseInt(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Works like checkInt but uses Long.parseLong, so "9223372036854775807" passes and
     * "9223372036854775808" fails.
     */
    protected void checkLong(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    try {
                        long i = Long.parseLong(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (NumberFormatException e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            try {
                long i = Long.parseLong(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                comp.setBackground(new Color(0xFFCCCC));

            }
        } else {
            try {
                long i = Long.parseLong(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Accepts only a non-empty run of hex digits of even length, that is, whole bytes. "0aFF"
     * passes, "0aF" fails the length test, and "" and "0g" fail the pattern.
     */
    protected void checkBinary(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    try {
                        // Both failures are raised as NumberFormatException so that one catch
                        // handles them; matches tests the whole string.
                        if (!comp.getText().toString().matches("[0-9A-Fa-f]+")) {
                            throw new NumberFormatException("Not hexdecimal symbol");
                        }
                        if (comp.getText().toString().length() % 2 != 0) {
                            throw new NumberFormatException("Odd number of half-octet symbols");
                        }
                        comp.setBackground(Color.WHITE);
                    } catch (NumberFormatException e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            try {
                if (!comp.getText().toString().matches("[0-9A-Fa-f]+")) {
                    throw new NumberFormatException("Not hexdecimal symbol");
                }
                if (comp.getText().toString().length() % 2 != 0) {
                    throw new NumberFormatException("Odd number of half-octet symbols");
                }
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                comp.setBackground(new Color(0xFFCCCC));
            }

        } else {
            try {
                if (!comp.getText().toString().matches("[0-9A-Fa-f]+")) {
                    throw new NumberFormatException("Not hexdecimal symbol");
                }
                if (comp.getText().toString().length() % 2 != 0) {
                    throw new NumberFormatException("Odd number of half-octet symbols");
                }
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                // Blocking mode uses the thrown message itself as the resource key, so the user
                // sees which of the two rules failed; widgetName is not used here.
                log.log(1, resource.getString(e.getMessage()));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(e.getMessage()));
            }
        }
    }


    /**
     * Works like checkInt, except that an empty field is valid: it is painted white and, in
     * blocking mode, the method returns without throwing.
     */
    protected void checkIntOrEmpty(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    if (comp.getText().isEmpty()) {
                        comp.setBackground(Color.WHITE);
                        return;
                    }
                    try {
                        int i = Integer.parseInt(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (NumberFormatException e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            // Returning here skips the parse below; the listener above is already attached.
            if (comp.getText().isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            }
            try {
                int i = Integer.parseInt(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                comp.setBackground(new Color(0xFFCCCC));

            }
        } else {
            if (comp.getText().isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            }
            try {
                int i = Integer.parseInt(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Rewrites commas to dots before any check, so "3,5" becomes "3.5" and parses. The rewrite
     * happens only when this method is called, so a comma typed later shows pink until OK rewrites
     * it. Double.parseDouble also accepts surrounding spaces and forms such as "1e3", "NaN" and
     * "Infinity".
     */
    protected void checkDouble(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        // setText fires document events, so listeners added by an earlier checkDouble call recheck
        // the rewritten text.
        comp.setText(comp.getText().replace(',', '.'));
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    try {
                        double i = Double.parseDouble(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (NumberFormatException e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            try {
                double i = Double.parseDouble(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                comp.setBackground(new Color(0xFFCCCC));

            }
        } else {
            try {
                double i = Double.parseDouble(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (NumberFormatException e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Required address field. Empty text is pink and, in blocking mode, throws; otherwise
     * Resolve.parse_ip must not throw, and any exception it raises counts as invalid.
     */
    protected void checkIP(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    if (comp.getText().isEmpty()) {
                        comp.setBackground(new Color(0xFFCCCC));
                        return;
                    }
                    try {
                        Resolve.parse_ip(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (Exception e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            // Empty text is painted pink at load time too, so a blank required field shows red
            // from the start.
            if (comp.getText().isEmpty()) {
                comp.setBackground(new Color(0xFFCCCC));
                return;
            }
            try {
                Resolve.parse_ip(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                comp.setBackground(new Color(0xFFCCCC));
            }
        } else {
            if (comp.getText().isEmpty()) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
            try {
                Resolve.parse_ip(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Same shape as checkIP, with Resolve.parse_mask judging validity.
     */
    protected void checkMask(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    if (comp.getText().isEmpty()) {
                        comp.setBackground(new Color(0xFFCCCC));
                        return;
                    }
                    try {
                        Resolve.parse_mask(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (Exception e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            if (comp.getText().isEmpty()) {
                comp.setBackground(new Color(0xFFCCCC));
                return;
            }
            try {
                Resolve.parse_mask(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                comp.setBackground(new Color(0xFFCCCC));

            }
        } else {
            if (comp.getText().isEmpty()) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
            try {
                Resolve.parse_mask(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));

            }
        }
    }

    /**
     * Optional form of checkIP: empty text is white and never throws, while non-empty text must
     * pass Resolve.parse_ip.
     */
    protected void checkIPOrEmpty(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    if (comp.getText().isEmpty()) {
                        comp.setBackground(Color.WHITE);
                        return;
                    }
                    try {
                        Resolve.parse_ip(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (Exception e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            if (comp.getText().isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            }
            try {
                Resolve.parse_ip(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                comp.setBackground(new Color(0xFFCCCC));
            }
        } else {
            if (comp.getText().isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            }
            try {
                Resolve.parse_ip(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    public String getHomeAddressPart(String AddrFull) {// Функция возвращает часть строки до первого пробела
        int spacepos = AddrFull.indexOf(' ');
        if (spacepos == -1)
            return AddrFull;
        else
            return AddrFull.substring(0, spacepos);
    }

    /**
     * Checks that the selected combo entry, cut at its first space, parses via
     * Resolve.SubnetFromView to an address of family iptype. Family 4 means Inet4Address and 6
     * means any other address class. An empty or null selection counts as valid and is painted
     * white. The selected item is cast to String, so the combo has to hold strings.
     */
    protected void checkIpTypeRangeOnlyOrEmpty(final JComboBox comp, Integer iptype, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    check();
                }

                void check() {
                    // Live mode reacts to selection changes through an ItemListener and only ever
                    // paints white. A mismatch or a parse failure leaves the current colour in
                    // place.
                    if (comp.getSelectedItem() == null || ((String) comp.getSelectedItem()).isEmpty()) {
                        comp.setBackground(Color.WHITE);
                        return;
                    }
                    try {
                        Integer ipri;
                        if (Resolve.SubnetFromView(getHomeAddressPart((String) comp.getSelectedItem())).address instanceof Inet4Address) {
                            ipri = 4;
                        } else {
                            ipri = 6;
                        }

                        if (ipri == iptype)
                            comp.setBackground(Color.WHITE);
                    } catch (Exception e) {
                    }
                }
            });
            if (comp.getSelectedItem() == null || ((String) comp.getSelectedItem()).isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            } else {
                try {
                    Integer ipri;
                    if (Resolve.SubnetFromView(getHomeAddressPart((String) comp.getSelectedItem())).address instanceof Inet4Address) {
                        ipri = 4;
                    } else {
                        ipri = 6;
                    }

                    if (ipri == iptype)
                        comp.setBackground(Color.WHITE);
                } catch (Exception e) {
                }
            }
        } else {
            // Blocking mode also treats an empty selection as valid and returns.
            if (comp.getSelectedItem() == null || ((String) comp.getSelectedItem()).isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            }
            try {
                Integer ipri;
                if (Resolve.SubnetFromView(getHomeAddressPart((String) comp.getSelectedItem())).address instanceof Inet4Address) {
                    ipri = 4;
                } else {
                    ipri = 6;
                }
                // The exception thrown for a family mismatch is caught by the catch below, which
                // logs and throws the same message again. A mismatch and a parse failure therefore
                // end the same way. Unlike the other helpers, this one does not paint the field
                // pink.
                if (ipri != iptype) {
                    comp.requestFocus();
                    throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));

                } else {
                    comp.setBackground(Color.WHITE);

                }
            } catch (Exception e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Optional field checked by Resolve.IpAddressFromView; it otherwise behaves like
     * checkIPOrEmpty.
     */
    protected void checkIpAddressOrEmpty(final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    if (comp.getText().isEmpty()) {
                        comp.setBackground(Color.WHITE);
                        return;
                    }
                    try {
                        Resolve.IpAddressFromView(comp.getText());
                        comp.setBackground(Color.WHITE);
                    } catch (Exception e) {
                        comp.setBackground(new Color(0xFFCCCC));

                    }
                }
            });
            if (comp.getText().isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            }
            try {
                Resolve.IpAddressFromView(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                comp.setBackground(new Color(0xFFCCCC));
            }
        } else {
            if (comp.getText().isEmpty()) {
                comp.setBackground(Color.WHITE);
                return;
            }
            try {
                Resolve.IpAddressFromView(comp.getText());
                comp.setBackground(Color.WHITE);
            } catch (Exception e) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.requestFocus();
                comp.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
        }
    }

    /**
     * Acts only in blocking mode, where a table with no rows throws "<name> table is empty"; live
     * mode attaches nothing. The parameter hides the tp field.
     */
    protected void checkTablePanel(TablePanel tp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            return;
        } else {
            if (tp.getTable().getRowCount() == 0) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("table is empty"));
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("table is empty"));
            }
        }
    }

    /**
     * Always throws. A checkInfo can call it when every optional field is blank, blocking the save
     * with a localized message.
     */
    protected void emptyFieldMessage() throws IllegalArgumentException {
        throw new IllegalArgumentException(resource.getString("At least one field must be non-empty"));
    }


    /**
     * True when the field's text compiles as a java.util.regex pattern: "" compiles, while "[a-"
     * does not.
     */
    private boolean isPatternCompiled(JTextComponent comp) {
        boolean res = true;
        try {
            Pattern.compile(comp.getText());
        } catch (PatternSyntaxException e) {
            res = false;
        }
        return res;
    }

    /**
     * The pattern is checked only while the checkbox is selected; with the box cleared, any text
     * is accepted. In live mode both the document and the checkbox get listeners. Ticking the box
     * with a bad pattern turns the field pink, and unticking it restores white.
     */
    protected void checkRegexp(final JCheckBox cb, final JTextComponent comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            comp.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    check();
                }

                public void removeUpdate(DocumentEvent e) {
                    check();
                }

                public void changedUpdate(DocumentEvent e) {
                    check();
                }

                void check() {
                    if (cb.isSelected() && !isPatternCompiled(comp)) {
                        comp.setBackground(new Color(0xFFCCCC));
                    } else {
                        comp.setBackground(Color.WHITE);
                    }
                }
            });
            cb.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    if (cb.isSelected() && !isPatternCompiled(comp)) {
                        comp.setBackground(new Color(0xFFCCCC));
                    } else {
                        comp.setBackground(Color.WHITE);
                    }
                }
            });
            if (cb.isSelected() && !isPatternCompiled(comp)) {
                comp.setBackground(new Color(0xFFCCCC));
            } else {
                comp.setBackground(Color.WHITE);
            }
            return;
        } else {
            if (cb.isSelected() && !isPatternCompiled(comp)) {
                log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
                comp.setBackground(new Color(0xFFCCCC));
                comp.requestFocus();
                throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            }
            comp.setBackground(Color.WHITE);

        }
    }


    /**
     * Makes the form non-editable, hides OK and relabels Cancel as Close. The button row lies
     * outside mainModelPanel, so Cancel stays enabled, and Escape or closing the window still
     * cancels.
     */
    public void setReadOnly() {
        log.log(10, "Dialog " + getItemName() + " set read only");
        setReadOnlyForComponent(mainModelPanel);
        buttonOK.setVisible(false);
        buttonCancel.setText(resource.getString("Close"));
        isReadOnly = true;
    }

    /**
     * Recursive. Text components become non-editable but stay enabled, so their text can still be
     * selected. Labels are left as they are. Any other container has its children processed first
     * and is then disabled. A JTextComponent's own children are not visited because the first
     * branch wins. A Component that is not a Container is left unchanged.
     */
    public static void setReadOnlyForComponent(Component comp) {
        if (comp instanceof JTextComponent) {
            ((JTextComponent) comp).setEditable(false);
        } else if (comp instanceof JLabel) {

        } else if (comp instanceof Container) {
            for (Component el : ((Container) comp).getComponents()) {
                setReadOnlyForComponent(el);
            }
            (comp).setEnabled(false);
        }


    }

    /**
     * Reverse walk that sets editable and enabled to true everywhere. It does not restore each
     * component's state from before setReadOnly, and it leaves isReadOnly and the OK button
     * untouched.
     */
    public static void unsetReadOnlyForComponent(Component comp) {
        if (comp instanceof JTextComponent) {
            ((JTextComponent) comp).setEditable(true);
        } else if (comp instanceof JLabel) {

        } else if (comp instanceof Container) {
            for (Component el : ((Container) comp).getComponents()) {
                unsetReadOnlyForComponent(el);
            }
            (comp).setEnabled(true);
        }


    }

    /**
     * Loads on a new background thread while a tray-icon entry shows the work in progress. Only
     * pack is handed to the event thread; checkInfo and setVisible run on the background thread.
     * Inside the thread body, this refers to the Thread, so that object is what addProcess and
     * removeProcess receive.
     */
    public void run(final TabPanel tpan) {
        Thread th = new Thread() {
            public void run() {
                try {
                    UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString(getItemName()));
                    // tp is set before loading so that the failure branch can refresh it.
                    tp = tpan;
                    loadInfo();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            pack();
                        }
                    });
                    settingListeners = true;
                    checkInfo();
                    settingListeners = false;
                    // The tray entry is removed before setVisible, because a modal setVisible
                    // blocks until the dialog closes.
                    UTMTrayIcon.getInstance().removeProcess(this);
                    setVisible(true);


                } catch (UrfaException e) {
                    // A failed load removes the tray entry, logs the error with an "ID not found"
                    // note and refreshes the tab panel; the dialog is not shown.
                    UTMTrayIcon.getInstance().removeProcess(this);
                    log.error(resource.getString(getItemName()) + ": \n" + resource.getString("Cannot load details") + "\n" + resource.getString("ID not found"), e);
                    if (tp != null) {
                        tp.refresh();
                    }
                }
            }

        };
        th.start();
    }

    public boolean isAddMode() {
        return addMode;
    }

    /**
     * Changes only the flag; item is left as it is.
     */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    public Map<String, Object> getItem() {
        return item;
    }

    /**
     * Replaces the map that save passes to listeners.
     */
    public void setItem(Map<String, Object> item) {
        this.item = item;
    }

    /**
     * True only after a save whose saveInfo returned normally; it stays false after a cancel or a
     * failed save.
     */
    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * Validates a group of address and mask fields together. Each non-empty field must parse on
     * its own, and all of them must belong to one address family.
     */
    private class InetAddressChecker implements DocumentListener {
        /**
         * Reference to the caller's vector, read afresh on every check, so fields added to it
         * later are included.
         */
        private Vector<JTextField> familyTbAreas;

        public InetAddressChecker(Vector<JTextField> familyTbAreas) {
            this.familyTbAreas = familyTbAreas;
        }

        public void insertUpdate(DocumentEvent e) {
            check();
        }

        public void removeUpdate(DocumentEvent e) {
            check();
        }

        public void changedUpdate(DocumentEvent e) {
            check();
        }

        /**
         * Starts by painting every field white so that colours from an earlier check do not
         * linger.
         */
        private void check() {
            for (int i = 0; i < familyTbAreas.size(); i++) {
                familyTbAreas.get(i).setBackground(Color.WHITE);
            }

            Vector<AddressWithMask> addrs = new Vector<AddressWithMask>();
            Vector<JTextField> validTbAreas = new Vector<JTextField>();

            // index is declared outside the loop so the catch can name the field that failed.
            // Parsing stops at that first failure, and only that field turns pink.
            int index = 0;
            try {
                for (index = 0; index < familyTbAreas.size(); index++) {
                    JTextField tb = familyTbAreas.get(index);
                    String text = tb.getText();
                    // Empty fields are skipped: they are neither parsed nor compared, and they
                    // stay white.
                    if (!text.equals("")) {
                        // A field whose text Resolve.getIpAddressWithMask rejects with
                        // IllegalArgumentException is the one marked; other exception types are
                        // not caught here.
                        addrs.add(Resolve.getIpAddressWithMask(text));
                        validTbAreas.add(tb);
                    }
                }
            } catch (IllegalArgumentException e) {
                familyTbAreas.get(index).setBackground(new Color(0xFFCCCC));
                return;
            }

            // Compares the address class of every pair of parsed fields by class name. If one
            // field parses to Inet4Address and another to Inet6Address, all non-empty fields turn
            // pink, even those that agree with each other. The check returns at the first
            // mismatch.
            for (int i = 0; i < addrs.size(); i++) {
                Class c = addrs.get(i).address.getClass();
                for (int j = 0; j < addrs.size(); j++) {
                    if (!addrs.get(j).address.getClass().toString().equals(c.toString())) {
                        for (int k = 0; k < validTbAreas.size(); k++) {
                            (validTbAreas.get(k)).setBackground(new Color(0xFFCCCC));
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Callback for successful saves; the map it receives is the dialog's own item object.
     */
    public interface DialogEventListener {
        void onSave(Map<String, Object> event);
    }

}
