/*
 * Builds a fixed-size, modal, screen-centered error dialog that shows a message beside an error
 * icon. Its OK button disposes the dialog, and its Details button writes the exception's message
 * and up to 20 stack frames to the application logger. The constructor must run setupUI before
 * anything else, since that method creates the panel, buttons and text area the rest of the
 * constructor configures and wires. The constructor does not make the dialog visible; because it
 * is modal, a caller's setVisible(true) blocks until OK disposes it.
 */
package biz.evtaro.utmutils.swing.dialogs;

import biz.evtaro.utmutils.control.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ErrorDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton detailsButton;
    private JLabel iconLabel;
    private JTextArea textArea;
    /**
     * Constructor.
     *
     * @param message String
     * @param exception Throwable
     */
    public ErrorDialog(String message, final Throwable exception) {
        setupUI();
        setContentPane(contentPane);
        setModal(true);
        getRootPane().setDefaultButton(buttonOK);
        // Window icon for the title bar, loaded from the classpath; the error picture in the body
        // is loaded separately in setupUI.
        URL resource = getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        ImageIcon icon = new ImageIcon(resource);

        this.setSize(300, 150);
        this.setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().
                               getScreenSize();
        Dimension size = this.getSize();
        // Centers the fixed 300x150 size set above, which must be applied before getSize is read;
        // on a 1920x1080 screen the dialog lands at (810, 465).
        this.setLocation( (screenSize.width - size.width) / 2,
                         (screenSize.height - size.height) / 2);
        this.setTitle(biz.evtaro.utmutils.control.Utils.getResource().getString("Error"));

        this.setIconImage(icon.getImage());
        textArea.setText(message);
        setContentPane(contentPane);
        setModal(true);
        getRootPane().setDefaultButton(buttonOK);
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                onOK();
            }
        });
        detailsButton.addActionListener(new ActionListener() {

            // The exception is captured as a final parameter, so each click rebuilds the text from
            // the same throwable; nothing is shown on screen and the text only goes to the logger.
            @Override
            public void actionPerformed(ActionEvent event) {

                // log the message with at most the first 20 stack frames
                String s="";
                // The bound is the smaller of the frame count and 20, so a 35-frame trace logs
                // frames 0 to 19 and a 5-frame trace logs all five, each followed by a newline.
                for (int i=0;i<(exception.getStackTrace().length<20?
                                exception.getStackTrace().length:20);i++){
                    s+=exception.getStackTrace()[i].toString()+"\n";
                }
                // Message and frames are joined with a blank line between them; a null exception
                // message appears as the text null, per Java string concatenation.
                Utils.getLogger().log(1,exception.getMessage()+"\n\n"+s);
            }
        });
    }

    /**
     * Disposing releases the window resources and returns control from the caller's blocking
     * setVisible call.
     */
    private void onOK() {
        dispose();

    }

    /**
     * Builds the dialog layout.
     */
    private void setupUI() {
        // Lays out a 3x3 grid on contentPane. Empty panels in the top, left and right cells act as
        // margins. The centre cell (panel6) holds the icon and message and takes the spare space,
        // and the bottom-centre cell (panel1) holds the buttons.
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        contentPane.setMinimumSize(new Dimension(300, 130));
        contentPane.setPreferredSize(new Dimension(300, 130));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel1, gbc);
        // panel2 holds OK in column 0, an empty gap panel in column 1 and Details in column 2,
        // with another empty panel below Details.
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        buttonOK = new JButton();
        buttonOK.setText("OK");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonOK, gbc);
        detailsButton = new JButton();
        // The Details label comes from the Language bundle and may contain '&' markers, which
        // loadButtonText turns into a mnemonic.
        loadButtonText(detailsButton,ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Details"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(detailsButton, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel4, gbc);
        // Empty panel with weightx 1 in column 0 of the button row; it absorbs the spare width, so
        // panel2 and its buttons sit at the right.
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridBagLayout());
        // panel6 is the message area: the icon in column 0 is anchored west, the text area in
        // column 1 takes the spare width, and empty full-width panels sit above and below as
        // padding.
        panel6.setMinimumSize(new Dimension(180, 100));
        panel6.setPreferredSize(new Dimension(180, 100));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel6, gbc);
        iconLabel = new JLabel();
        iconLabel.setIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/swing/plaf/looks/plastic/icons/Error.png")));
        iconLabel.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel6.add(iconLabel, gbc);
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel6.add(panel7, gbc);
        textArea = new JTextArea();
        // Read-only but still enabled, so the message keeps normal colours and its text can be
        // selected.
        textArea.setEditable(false);
        textArea.setEnabled(true);
        panel7.add(textArea, BorderLayout.CENTER);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel6.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel6.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel12, gbc);
    }
    /**
     * Sets the button text, treating the first single '&' as the mnemonic marker
     * and "&&" as a literal '&'.
     */
    private void loadButtonText(AbstractButton b, String s) {
        // Walks the string once, copying every character except markers. Only the first '&'
        // followed by a non-'&' sets the mnemonic, and its index is the output length at that
        // point. "&Details" gives Details with mnemonic D at index 0, and "A&&B" gives A&B with no
        // mnemonic. A trailing '&', as in "Save&", is dropped, and a later single '&' is dropped
        // without changing the mnemonic.
        StringBuffer stringbuffer = new StringBuffer();
        int mnemonicIndex = -1;
        char mnemonic = '\0';
        int haveMnemonic = 0;
        int j = 0;
        while (j < s.length()) {
            if (s.charAt(j) == '&') {
                if (++j == s.length()) {
                    break;
                }
                if (haveMnemonic == 0 && s.charAt(j) != '&') {
                    haveMnemonic = 1;
                    mnemonic = s.charAt(j);
                    mnemonicIndex = stringbuffer.length();
                }
            }
            stringbuffer.append(s.charAt(j));
            j++;
        }

        b.setText(stringbuffer.toString());
        // With no marker found, the button's mnemonic settings are left as they were.
        if (haveMnemonic != 0) {
            b.setMnemonic(mnemonic);
            b.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }


    /**
     * Method $$$getRootComponent$$$.
     * @return JComponent
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel that the constructor installs as this dialog's content pane.
        return contentPane;
    }

}
