/*
 * Builds, once in the constructor, a one-row panel with an Up and a Down button. Nothing is wired
 * here; the getters give out the panel for placing and the two buttons for attaching listeners.
 * Button texts come from the shared resource bundle.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings;

import biz.evtaro.utmutils.control.Utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Up and Down buttons for the priority ordered settings tabs; the tab embeds the panel and wires
 * the listeners.
 */
public class UpDownButtons {
    private JPanel buttonPanel;
    private JButton upButton;
    private JButton downButton;

    public UpDownButtons() {
        setupUI();
    }

    private void setupUI() {
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        upButton = new JButton();
        upButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        upButton.setText(Utils.getResource().getString("Up"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        // Columns run spacer 0, Up 1, spacer 2, Down 3, all in row 0.
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(upButton, gbc);
        downButton = new JButton();
        downButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        downButton.setText(Utils.getResource().getString("Down"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(downButton, gbc);
        // The empty panels in columns 0 and 2 fill vertically and only keep the buttons apart and
        // padded; they are never read again.
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        buttonPanel.add(spacer2, gbc);
    }

    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    public JButton getUpButton() {
        return upButton;
    }

    public JButton getDownButton() {
        return downButton;
    }
}
