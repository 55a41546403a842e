package biz.evtaro.projects.utmadmin.gui.logindialog;

import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal notice that UrfaManagerImpl shows when a pooled connection to the core is found dead.
 * setVisible(true) returns only after the manager has connected again with the last login, so
 * the caller can take a fresh connection from the pool; the other way out ends the program.
 */
public class ReconnectDialog extends JDialog {

    private JButton reconnectButton;
    private JButton exitButton;
    private Logger logger = Utils.getLogger();

    public ReconnectDialog() {
        // Modal, so the caller's setVisible blocks until the reconnect succeeds or the program
        // exits.
        setModal(true);
        setTitle(Utils.getResource().getString("Connection lost"));
        JPanel mainPanel = new JPanel(new BorderLayout(5, 5));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(new JLabel(Utils.getResource().getString("Connection lost")), BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        reconnectButton = new JButton(Utils.getResource().getString("Reconnect"));
        buttonPanel.add(reconnectButton);
        exitButton = new JButton(Utils.getResource().getString("Exit"));
        buttonPanel.add(exitButton);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        add(mainPanel);
        reconnectButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                reconnect();
            }
        });
        exitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Ends the whole program, not just the dialog.
                System.exit(0);
            }
        });
        // Enter tries to reconnect.
        getRootPane().setDefaultButton(reconnectButton);
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
    }

    /*
     * Connect again with the last host and login; the dialog stays open while it fails
     */
    private void reconnect() {
        try {
            UrfaManagerImpl.getInstance().reconnect();
            // The dialog is disposed only after a successful reconnect, which is what releases the
            // blocked caller.
            dispose();
        } catch (UrfaManagerException e) {
            // The failure is only logged; the dialog stays open so the user can try again or exit.
            logger.error(Utils.getResource().getString("Connection error"), e);
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window ends the program rather than dismissing the dialog, so the caller
        // never resumes without a connection.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            //return from application
            System.exit(0);
        }
        // All other window events are handled as usual.
        super.processWindowEvent(e);
    }
}
