package biz.evtaro.utmutils.swing.dialogs;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal question whether a function changed in one place of the permission tree is to be changed
 * in the other places listed too. getResult() gives 1 for Yes, 2 for Yes to all, 3 for No (also
 * when the dialog is closed) and 4 for No to all.
 */
public class AskDeleteDialog extends JDialog {
    private ResourceBundleWrapper resource = Utils.getResource();
    /**
     * 3 (No) is the default, so closing the window without a button gives No.
     */
    private int result = 3;

    /**
     * @param paths  tree paths where the function is found
     * @param delete true when the function was taken away, false when it was added
     */
    public AskDeleteDialog(Vector<String> paths, boolean delete) {
        // Modal: setVisible(true) waits until a button or the close box disposes the dialog;
        // getResult is read after that.
        setModal(true);
        setTitle(resource.getString("Confirmation"));
        // Closing disposes the dialog, which ends the wait with result 3.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel contentPane = new JPanel(new BorderLayout(5, 5));
        contentPane.add(new JLabel(resource.getString(delete
                ? "The function is still allowed in these places. Deny it there too?"
                : "The function is still denied in these places. Allow it there too?")), BorderLayout.NORTH);
        contentPane.add(new JScrollPane(new JList(paths)), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(createButton("Yes", 1));
        buttons.add(createButton("Yes to all", 2));
        buttons.add(createButton("No", 3));
        buttons.add(createButton("No to all", 4));
        contentPane.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPane);
        pack();
        // With null the dialog is centered on the screen.
        setLocationRelativeTo(null);
    }

    private JButton createButton(String key, final int answer) {
        JButton button = new JButton(resource.getString(key));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The answer is stored before dispose, so it is already set when the modal wait
                // returns.
                result = answer;
                dispose();
            }
        });
        return button;
    }

    public int getResult() {
        return result;
    }
}
