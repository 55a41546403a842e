/*
 * Modal editor for a charge policy's name, time marks and flag word. The constructor builds the
 * form first and then copies the policy into it: each block tab takes its four states from its
 * BLOCK_FLAGS row through toState, and each check box takes its bit from OTHER_FLAGS. OK parses
 * and checks the fields, rebuilds the flag word through fromState and the check boxes, stores the
 * flags and time marks, clears cancelled and disposes. Cancel, Escape and the close box only
 * dispose. The policy is read but never written, so the caller takes the new values from getName,
 * getFlags and getTimemarks.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Modal dialog showing one charge policy: its name, time marks and {@link Flags}. The block
 * related flags are edited per block initiator (system, user, admin) on a
 * {@link RecalculationOnBlockTab} each. The caller reads the result after setVisible returns,
 * unless {@link #isCancelled()}.
 */
public class ChargePolicyDialog extends JDialog {

    /**
     * Per block initiator, the flags behind the four RecalculationOnBlockTab states: recalc
     * periodic fee, do not charge periodic fee, decrease prepaid traffic, recalc prepaid telephony.
     */
    static final int[][] BLOCK_FLAGS = {
        {Flags.FLAG_RECALC_FEE_SYSTEM, Flags.FLAG_DONT_CHARGE_SYSTEM, Flags.FLAG_RECALC_IP_SYSTEM, Flags.FLAG_RECALC_TEL_SYSTEM},
        {Flags.FLAG_RECALC_FEE_USER, Flags.FLAG_DONT_CHARGE_USER, Flags.FLAG_RECALC_IP_USER, Flags.FLAG_RECALC_TEL_USER},
        {Flags.FLAG_RECALC_FEE_ADMIN, Flags.FLAG_DONT_CHARGE_ADMIN, Flags.FLAG_RECALC_IP_ADMIN, Flags.FLAG_RECALC_TEL_ADMIN}
    };

    /**
     * Tab titles as resource keys, one per BLOCK_FLAGS row at the same index. setupUI reads one
     * title per row, so the two arrays must keep the same length and order.
     */
    private static final String[] BLOCK_NAMES = {"System block", "User block", "Admin block"};

    /**
     * The flags shown as single check boxes, with their resource keys.
     */
    private static final int[] OTHER_FLAGS = {
        Flags.FLAG_BLOCK_ON_FUNDS_LACK, Flags.FLAG_DONT_CHARGE_WITHOUT_BLOCK,
        Flags.FLAG_REPAY_ON_BLOCK_EXPIRE, Flags.FLAG_REPAY_ON_PAYMENT,
        Flags.FLAG_REPAY_ON_CHARGE_PERIOD_END, Flags.FLAG_REPAY_ON_REMOVE,
        Flags.FLAG_RECALC_PERIODIC_ON_NEW_SLINK, Flags.FLAG_RECALC_IP_ON_NEW_SLINK,
        Flags.FLAG_RECALC_TEL_ON_NEW_SLINK
    };

    /**
     * Labels for OTHER_FLAGS at matching indexes. setupUI reads OTHER_NAMES[i] for each flag, so
     * this array must be at least as long and in the same order.
     */
    private static final String[] OTHER_NAMES = {
        "Block on funds lack", "Don't charge without block",
        "Repay on block expire", "Repay on payment",
        "Repay on charge period end", "Repay on remove",
        "Recalc periodic fee on new service link", "Decrease prepaid traffic on new service link",
        "Recalc prepaid telephony on new service link"
    };

    private ResourceBundleWrapper resource = Utils.getResource();
    private ChargePolicy policy;
    /**
     * Starts true, so closing the dialog by any means other than a valid OK reports a cancel.
     */
    private boolean cancelled = true;
    /**
     * These are set only by a successful OK. Until then getFlags returns 0 and getTimemarks
     * returns null.
     */
    private int flags;
    private int[] timemarks;
    private JTextField nameTextField;
    private JTextField timemarksTextField;
    private RecalculationOnBlockTab[] blockTabs;
    private JCheckBox[] otherCheckBoxes;
    private JButton buttonOK;

    public ChargePolicyDialog(ChargePolicy policy) {
        this.policy = policy;
        setModal(true);
        setTitle(resource.getString("Charge policy"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        // setupUI must run first because it creates the fields and tabs that the following lines
        // fill.
        setupUI();
        nameTextField.setText(policy.name == null ? "" : policy.name);
        // policy.timemarks must not be null, because timemarksToText iterates over it.
        timemarksTextField.setText(timemarksToText(policy.timemarks));
        for (int i = 0; i < blockTabs.length; i++) {
            // The tabs were built with every state false and get their real states here.
            blockTabs[i].setState(toState(policy.flags, BLOCK_FLAGS[i]));
        }
        for (int i = 0; i < OTHER_FLAGS.length; i++) {
            otherCheckBoxes[i].setSelected((policy.flags & OTHER_FLAGS[i]) != 0);
        }
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The states of one RecalculationOnBlockTab from the flag word.
     */
    static boolean[] toState(int flags, int[] blockFlags) {
        // Each state is true when its flag bit is set. For example, flags 5 with blockFlags {1, 2,
        // 4, 8} gives {true, false, true, false}.
        boolean[] state = new boolean[blockFlags.length];
        for (int i = 0; i < blockFlags.length; i++) {
            state[i] = (flags & blockFlags[i]) != 0;
        }
        return state;
    }

    /**
     * Sets or clears the flags behind one RecalculationOnBlockTab.
     */
    static int fromState(int flags, int[] blockFlags, boolean[] state) {
        for (int i = 0; i < blockFlags.length; i++) {
            // Each bit is set when its state is true and cleared otherwise, and all other bits are
            // kept. For example, flags 2, blockFlags {1, 2} and state {true, false} gives 2|1 = 3,
            // then 3 & ~2 = 1.
            flags = state[i] ? flags | blockFlags[i] : flags & ~blockFlags[i];
        }
        return flags;
    }

    static String timemarksToText(Vector<Integer> timemarks) {
        StringBuilder text = new StringBuilder();
        // Marks {1, 15} give "1,15", and an empty vector gives "". parseTimemarks reads that text
        // back into the same marks.
        for (Integer mark : timemarks) {
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(mark);
        }
        return text.toString();
    }

    /**
     * Reads a comma separated list of integers, e.g. "1, 15" gives {1, 15}; an empty text gives no
     * marks.
     *
     * @throws NumberFormatException if an entry is no integer
     */
    static int[] parseTimemarks(String text) {
        if (text.trim().length() == 0) {
            return new int[0];
        }
        // String.split drops trailing empty parts, so "1," reads as {1}. An empty middle part, as
        // in "1,,2", fails parseInt and throws. Duplicate and unsorted marks are kept as typed.
        String[] parts = text.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /**
     * Bits this dialog does not show are kept as the policy had them.
     */
    private void onOK() {
        try {
            // The time marks are checked before the name. If either check fails, a message is
            // shown and the method returns with cancelled still true, leaving the dialog open for
            // correction.
            timemarks = parseTimemarks(timemarksTextField.getText());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, resource.getString("Time marks") + " " + resource.getString("field is invalid"));
            return;
        }
        if (nameTextField.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(this, resource.getString("Name") + " " + resource.getString("field is invalid"));
            return;
        }
        int result = policy.flags;
        for (int i = 0; i < blockTabs.length; i++) {
            result = fromState(result, BLOCK_FLAGS[i], blockTabs[i].getState());
        }
        for (int i = 0; i < OTHER_FLAGS.length; i++) {
            // Each single-box flag is set or cleared in the same way fromState handles a block
            // tab's flags.
            result = otherCheckBoxes[i].isSelected() ? result | OTHER_FLAGS[i] : result & ~OTHER_FLAGS[i];
        }
        flags = result;
        cancelled = false;
        dispose();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getFlags() {
        return flags;
    }

    public int[] getTimemarks() {
        return timemarks;
    }

    /**
     * The policy name as typed in the dialog.
     */
    @Override
    public String getName() {
        // nameTextField is null until setupUI runs, so a call made before then gets the inherited
        // component name instead.
        return nameTextField == null ? super.getName() : nameTextField.getText();
    }

    /**
     * A read-only dialog only shows the policy: every field is disabled and OK is hidden.
     */
    public void setReadOnly(boolean readOnly) {
        // This works only on a constructed dialog, since it touches the fields setupUI creates.
        // Cancel stays visible so a read-only dialog can still be closed, and cancelled then stays
        // true.
        nameTextField.setEditable(!readOnly);
        timemarksTextField.setEditable(!readOnly);
        for (RecalculationOnBlockTab tab : blockTabs) {
            tab.setEnabled(!readOnly);
        }
        for (JCheckBox cb : otherCheckBoxes) {
            cb.setEnabled(!readOnly);
        }
        buttonOK.setVisible(!readOnly);
    }

    private void setupUI() {
        JPanel contentPane = new JPanel(new BorderLayout(0, 0));
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Charge policy") + " " + resource.getString("details")));
        nameTextField = new JTextField();
        timemarksTextField = new JTextField();
        addRow(mainPanel, 0, "Name", nameTextField);
        addRow(mainPanel, 1, "Time marks", timemarksTextField);
        JTabbedPane blockPane = new JTabbedPane();
        // One tab is made per BLOCK_FLAGS row, each with as many states as that row has flags.
        blockTabs = new RecalculationOnBlockTab[BLOCK_FLAGS.length];
        for (int i = 0; i < blockTabs.length; i++) {
            blockTabs[i] = new RecalculationOnBlockTab(new boolean[BLOCK_FLAGS[i].length]);
            blockPane.addTab(resource.getString(BLOCK_NAMES[i]), blockTabs[i].getComponent());
        }
        GridBagConstraints gbc = new GridBagConstraints();
        // Labels sit in column 0 and fields in column 2 (see addRow). The tabs and the check box
        // list each span three columns, and only the tabs take extra height.
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(blockPane, gbc);
        JPanel otherPanel = new JPanel(new GridLayout(0, 1));
        otherCheckBoxes = new JCheckBox[OTHER_FLAGS.length];
        for (int i = 0; i < otherCheckBoxes.length; i++) {
            otherCheckBoxes[i] = new JCheckBox(resource.getString(OTHER_NAMES[i]));
            otherPanel.add(otherCheckBoxes[i]);
        }
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(otherPanel, gbc);
        contentPane.add(mainPanel, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonOK = new JButton("OK");
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        JButton buttonCancel = new JButton(resource.getString("Cancel"));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        contentPane.add(buttons, BorderLayout.SOUTH);
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        // Escape anywhere in the dialog acts like Cancel. Enter triggers OK through the default
        // button set below.
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        setContentPane(contentPane);
        getRootPane().setDefaultButton(buttonOK);
    }

    private void addRow(JPanel panel, int row, String labelKey, JTextField field) {
        JLabel label = new JLabel(resource.getString(labelKey));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        panel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(field, gbc);
        // Ties the label to its field for mnemonic focus and for accessibility.
        label.setLabelFor(field);
    }
}
