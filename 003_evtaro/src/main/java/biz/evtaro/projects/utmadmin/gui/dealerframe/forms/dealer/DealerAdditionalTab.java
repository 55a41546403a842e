/*
 * Holds a dealer's passport line and free-form comments for the dealer card, with no data of its
 * own beyond the two Swing fields. Callers fill it through the two setters and read it back
 * through the getters, which return the text as typed, with no trimming or checks. refreshTab does
 * nothing, so the tab shows whatever was last set or typed.
 */
package biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Additional dealer fields: passport data and free comments.
 */
public class DealerAdditionalTab extends TabPanel {
    private JPanel panel;
    private JTextField passportField;
    private JTextArea commentsTextArea;

    public DealerAdditionalTab() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/additional_parameters_24.png")));
        // setupUI creates the panel and both fields; getMainPanel and every accessor use them.
        setupUI();
    }

    @Override
    public int getTabType() {
        return 3;
    }

    @Override
    public String getGroupName() {
        return "Dealer";
    }

    @Override
    public String getTabName() {
        return "Additional";
    }

    /**
     * Empty: nothing is reloaded, and the text comes only from the setters or from typing.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    public String getPassport() {
        return passportField.getText();
    }

    public void setPassportField(String passport) {
        passportField.setText(passport);
    }

    public String getComments() {
        return commentsTextArea.getText();
    }

    public void setCommentsTextArea(String comments) {
        commentsTextArea.setText(comments);
    }

    /**
     * The passport row sits on top; the comments area below it takes the rest of the tab.
     */
    private void setupUI() {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Labels come from the shared Language bundle; a missing key makes getString throw
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");
        JLabel passportLabel = new JLabel(bundle.getString("Passport"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(passportLabel, gbc);
        passportField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        // Only the field column gets weightx, so it takes the spare width while the label column
        // stays narrow.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(passportField, gbc);
        JLabel commentsLabel = new JLabel(bundle.getString("Comments"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        panel.add(commentsLabel, gbc);
        commentsTextArea = new JTextArea();
        // Wrapping at word breaks keeps long comments within the visible width, so the scroll pane
        // only needs to scroll vertically.
        commentsTextArea.setLineWrap(true);
        commentsTextArea.setWrapStyleWord(true);
        JScrollPane scrollPane = new JScrollPane(commentsTextArea);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        // This is the only vertical weight in the grid, so the comments area grows with the tab's
        // height while the passport row keeps its size.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel.add(scrollPane, gbc);
        // Empty panels in rows 0, 2 and 4 and in columns 0, 2 and 4 are spacers.
        for (int row = 0; row <= 4; row += 2) {
            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = row;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new JPanel(), gbc);
        }
        for (int column = 0; column <= 4; column += 2) {
            gbc = new GridBagConstraints();
            gbc.gridx = column;
            gbc.gridy = 1;
            gbc.fill = GridBagConstraints.VERTICAL;
            panel.add(new JPanel(), gbc);
        }
        // Each label becomes its field's accessible name and mnemonic target.
        passportLabel.setLabelFor(passportField);
        commentsLabel.setLabelFor(commentsTextArea);
    }

    /**
     * Returns the same panel as getMainPanel.
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
