/*
 * Collects one telephony number's fields in a modal form and hands back a new Tel built from them.
 * The constructor lays out the form, fills it from the given Tel and wires OK, Cancel, Escape and
 * window close. Because the dialog is modal, the caller's setVisible(true) returns only after one
 * of these has disposed it. The caller then checks isOkPressed and, if it is true, takes the
 * result from getTel. The id read in the constructor is carried into that result, so an edited
 * number keeps its identity.
 */
package biz.evtaro.projects.utmadmin.gui.custom.tel;

import biz.evtaro.projects.utmadmin.functions.objects.Tel;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Modal dialog for one number of a telephony service link: the number with its login, password,
 * allowed caller id, trunks and PBX id. The link dialog checks on save whether the number or
 * login is taken.
 */
public class TelDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField numberTextField;
    private JTextField loginTextField;
    private JTextField passwordTextField;
    private JTextField allowedCIDTextField;
    private JTextField incomingTrunkTextField;
    private JTextField outgoingTrunkTextField;
    private JTextField pbxIdTextField;
    /**
     * Id of the Tel being edited, copied into the result on OK; stays 0 when the dialog was opened
     * with null.
     */
    private int id;
    private Tel tel;
    /**
     * Set only by onOK; Cancel, Escape and closing the window all leave it false, which is how the
     * caller tells a cancel from a save.
     */
    private boolean okPressed = false;
    private ResourceBundleWrapper resource = Utils.getResource();

    /**
     * @param tel the number to edit, or null for a new one; the given object is not changed
     */
    public TelDialog(Tel tel) {
        // setupUI must run first: the lines below write into the text fields it creates, and the
        // listeners need its buttons.
        setupUI();
        // With a null argument the fields start empty and id keeps its default of 0.
        if (tel != null) {
            id = tel.getId();
            numberTextField.setText(tel.getNumber());
            loginTextField.setText(tel.getLogin());
            passwordTextField.setText(tel.getPassword());
            allowedCIDTextField.setText(tel.getAllowedCID());
            incomingTrunkTextField.setText(tel.getIncomingTrunk());
            outgoingTrunkTextField.setText(tel.getOutgoingTrunk());
            pbxIdTextField.setText(tel.getPbxId());
        }
        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("Number"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        // Enter in any text field triggers OK.
        getRootPane().setDefaultButton(buttonOK);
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
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Escape anywhere inside the content pane closes without saving, the same as Cancel.
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // pack sizes the window to the form before it is centred; the null argument centres it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
    }

    private void onOK() {
        // Each OK builds a new Tel from the current field text; only id comes from the object
        // passed in.
        tel = new Tel();
        tel.setId(id);
        // Surrounding spaces are trimmed, so "  100 " is stored as "100"; an empty field gives an
        // empty string, not null.
        tel.setNumber(numberTextField.getText().trim());
        tel.setLogin(loginTextField.getText().trim());
        // The password is not trimmed, so any leading or trailing spaces typed are kept.
        tel.setPassword(passwordTextField.getText());
        tel.setAllowedCID(allowedCIDTextField.getText().trim());
        tel.setIncomingTrunk(incomingTrunkTextField.getText().trim());
        tel.setOutgoingTrunk(outgoingTrunkTextField.getText().trim());
        tel.setPbxId(pbxIdTextField.getText().trim());
        // The flag is set before dispose so that it is already true when the caller's
        // setVisible(true) returns.
        okPressed = true;
        dispose();
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * The number built on OK; null before that.
     */
    public Tel getTel() {
        return tel;
    }

    /**
     * Builds a titled two-column grid of label and field rows in the centre, with the OK and
     * Cancel buttons in a row below it.
     */
    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Number")));
        // Each field asks for 20 columns of preferred width, which sets the dialog's width after
        // pack.
        numberTextField = new JTextField(20);
        loginTextField = new JTextField(20);
        passwordTextField = new JTextField(20);
        allowedCIDTextField = new JTextField(20);
        incomingTrunkTextField = new JTextField(20);
        outgoingTrunkTextField = new JTextField(20);
        pbxIdTextField = new JTextField(20);
        // The strings are resource keys looked up by addRow, and the number is the grid row; a
        // repeated row number would put two fields in the same cells.
        addRow(formPanel, 0, "Number", numberTextField);
        addRow(formPanel, 1, "Login", loginTextField);
        addRow(formPanel, 2, "Password", passwordTextField);
        addRow(formPanel, 3, "Allowed CID", allowedCIDTextField);
        addRow(formPanel, 4, "Incoming trunk", incomingTrunkTextField);
        addRow(formPanel, 5, "Outgoing trunk", outgoingTrunkTextField);
        addRow(formPanel, 6, "PBX ID", pbxIdTextField);
        contentPane.add(formPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonOK = new JButton("OK");
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        // Any '&' in the localized Cancel text is removed before the text becomes the button
        // label.
        buttonCancel = new JButton(resource.getString("Cancel").replace("&", ""));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttonPanel.add(buttonOK);
        buttonPanel.add(buttonCancel);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Puts the localized label in column 0, anchored left, and the field in column 1 of the same
     * row. Only the field has weightx, so widening the dialog widens the fields while the labels
     * keep their size.
     */
    private void addRow(JPanel panel, int gridy, String label, JComponent field) {
        JLabel jLabel = new JLabel(resource.getString(label));
        jLabel.setLabelFor(field);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(jLabel, gbc);
        // A fresh constraints object for the field, so the label's anchor does not carry over to
        // it.
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(field, gbc);
    }
}
