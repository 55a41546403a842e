/*
 * Builds and holds a Swing tab for a user's main parameters: ID, primary account, login, full
 * name, password with confirmation, a payment-in-advance check box, and three buttons. The
 * constructor sets the tab icon and then calls $$$setupUI$$$, which lays out every component on a
 * GridBagLayout in topPanel; topPanel sits at the top of panel, and panel is what getMainPanel and
 * $$$getRootComponent$$$ return. Callers move values in and out through setters and getters over
 * the components' text. Localized captions pass through loadLabelText or loadButtonText, which
 * turn '&' markers into mnemonics. createUserModeOn swaps two label and field pairs, which changes
 * which on-screen component the login and primary-account getters use afterwards.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.control.permissions.PermissionButton;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UserMainParamsTab extends TabPanel {
    private JPanel topPanel;
    private JTextField loginTextField;
    private JLabel loginLabel;
    private JTextField fullNameTextField;
    private JLabel fullNameLabel;
    private JLabel passwordLabel;
    private JLabel passwordConfirmLabel;
    /**
     * Until createUserModeOn runs, this is the read-only field in grid row 3; after the swap it
     * refers to the row-5 component instead.
     */
    private JTextField primaryAccountTextField;
    private JLabel primaryAccountLabel;
    private JCheckBox paymentInAdvanceCheckBox;
    private JLabel paymentInAdvanceLabel;
    private JPasswordField passwordField;
    private JPasswordField confirmPasswordField;
    private JPanel panel;
    private JTextField IDTextField;
    private JLabel IDLabel;
    private JButton generateDocumentForUserButton;
    private JButton linkToDealerButton;
    /**
     * Created in createUIComponents rather than alongside the other components, so it must exist
     * before $$$setupUI$$$ sets its icon and adds it to the grid.
     */
    private PermissionButton refreshButton;

    public UserMainParamsTab() {
        super();
        TabPanel tabPanel = this;
        // getResource returns null when the image is not on the classpath, and the ImageIcon URL
        // constructor then throws, so construction of the tab fails.
        Icon leftIcon = new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/main_24.png"));
        tabPanel.setSmallIcon(leftIcon);
        // Every component field stays null until this call returns, so each setter and getter
        // below depends on it having run in the constructor.
        $$$setupUI$$$();
    }

    @Override
    public int getTabType() {
        return 2;
    }

    @Override
    public String getGroupName() {
        return "User";
    }

    public JButton getLinkToDealerButton() {
        return linkToDealerButton;
    }

    public void setLoginTextField(String caption) {
        loginTextField.setText(caption);
    }

    public void setFullNameTextField(String s) {
        fullNameTextField.setText(s);
    }

    public void setPaymentInAdvanceCheckBox(boolean paymentInAdvance){
        paymentInAdvanceCheckBox.setSelected(paymentInAdvance);
    }

    public void setPasswordField(String password) {
        passwordField.setText(password);
    }

    public void setPrimaryAccountTextField(String caption){
        primaryAccountTextField.setText(caption);
    }

    public void setConfirmPasswordField(String password) {
        confirmPasswordField.setText(password);
    }

    public String getFullName() {
        return fullNameTextField.getText();
    }

    public String getLogin() {
        return loginTextField.getText();
    }

    public boolean getPaymentInAdvance() {
        return paymentInAdvanceCheckBox.isSelected();
    }

    public String getPassword() {
        // JPasswordField hands back a char array, and this copies it into an immutable String;
        // getConfirmPassword below does the same.
        return new String(passwordField.getPassword());
    }

    public String getConfirmPassword() {
        return new String(confirmPasswordField.getPassword());
    }

    public void setIDTextField(int ID){
        // String concatenation turns the int into its decimal text, for example 42 becomes "42".
        IDTextField.setText(""+ID);
    }

    /**
     * Swaps the references of the primary-account and login label and field pairs without moving
     * any component on the grid. The row-3 field, originally read-only, becomes loginTextField, is
     * captioned "Login" and is made editable; the row-5 field becomes primaryAccountTextField, is
     * captioned "Generated password" and is made read-only. From then on, getLogin and
     * setLoginTextField act on row 3. A second call swaps the references back, so the captions and
     * editability move to the other rows again.
     */
    public void createUserModeOn(){
        JLabel tmpLabel;
        JTextField tmpTextField;
        tmpLabel = primaryAccountLabel;
        primaryAccountLabel = loginLabel;
        loginLabel = tmpLabel;

        tmpTextField=primaryAccountTextField;
        primaryAccountTextField = loginTextField;
        loginTextField = tmpTextField;

        loginTextField.repaint();
        primaryAccountTextField.repaint();
        // These captions are set directly from the bundle and not through loadLabelText, so an '&'
        // in the text would show literally and no mnemonic would be set.
        primaryAccountLabel.setText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Generated password"));
        loginLabel.setText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login"));
        primaryAccountTextField.setEditable(false);
        loginTextField.setEditable(true);
        panel.repaint();
    }

    @Override
    public String getTabName() {
        return "Main";
    }

    /**
     * The body is empty, so it neither reloads anything nor throws UrfaException.
     */
    @Override
    protected void refreshTab() throws UrfaException {

    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    /**
     * GridBagLayout skips invisible components, so the ID row collapses, leaving only its spacer
     * panels in that row.
     */
    public void disableID(){
        IDTextField.setVisible(false);
        IDLabel.setVisible(false);
    }
    public JButton getGenerateDocumentForUserButton() {
        return generateDocumentForUserButton;
    }

    /**
     * Only the field reference changes: the button already added to topPanel stays on screen, and
     * the new button is not added to any container.
     */
    public void setGenerateDocumentForUserButton(JButton generateDocumentForUserButton) {
        this.generateDocumentForUserButton = generateDocumentForUserButton;
    }

    /**
     * These getters return the live components. After createUserModeOn, the primary-account and
     * login getters return each other's original components.
     */
    public JTextField getPrimaryAccountTextField() {
        return primaryAccountTextField;
    }

    public JTextField getFullNameTextField() {
        return fullNameTextField;
    }

    public JTextField getLoginTextField() {
        return loginTextField;
    }

    public JTextField getIDTextField() {
        return IDTextField;
    }

    public JPasswordField getPasswordField() {
        return passwordField;
    }

    public JPasswordField getConfirmPasswordField() {
        return confirmPasswordField;
    }

    public JCheckBox getPaymentInAdvanceCheckBox() {
        return paymentInAdvanceCheckBox;
    }

    public PermissionButton getRefreshButton() {
        return refreshButton;
    }

    private void createUIComponents() {
        // $$$setupUI$$$ calls this before building anything else. The int array is passed to
        // PermissionButton unchanged.
        refreshButton = new PermissionButton(new int[]{96});
    }

    /**
     * Builds the form's components and lays them out on a grid.
     */
    private void $$$setupUI$$$() {
        // Must come first, because refreshButton is used further down in this method.
        createUIComponents();
        panel = new JPanel();
        // Putting topPanel at BorderLayout.NORTH gives it its preferred height, so the grid keeps
        // its size at the top instead of stretching over the whole tab.
        panel.setLayout(new BorderLayout(0, 0));
        topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        panel.add(topPanel, BorderLayout.NORTH);
        // Grid plan: captions sit in column 1, anchored east, and fields start at column 3 and
        // mostly span 7 columns. The content rows are 1 ID, 3 primary account, 5 login, 7 name, 10
        // password, 12 confirm, 14 payment in advance, 16 document button and 18 dealer button.
        // Spacer panels fill the rows and columns in between.
        loginTextField = new JTextField();
        loginTextField.setColumns(5);
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(loginTextField, gbc);
        loginLabel = new JLabel();
        loadLabelText(loginLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(loginLabel, gbc);
        fullNameTextField = new JTextField();
        fullNameTextField.setColumns(5);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(fullNameTextField, gbc);
        fullNameLabel = new JLabel();
        loadLabelText(fullNameLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(fullNameLabel, gbc);
        passwordLabel = new JLabel();
        loadLabelText(passwordLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(passwordLabel, gbc);
        passwordConfirmLabel = new JLabel();
        loadLabelText(passwordConfirmLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password confirm"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(passwordConfirmLabel, gbc);
        // Unlike the other fields, the password field has no gridwidth, so it fills only column 3.
        // This leaves row 10 free for spacer panel12 at column 7 and the refresh button at column
        // 8.
        passwordField = new JPasswordField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(passwordField, gbc);
        confirmPasswordField = new JPasswordField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 12;
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(confirmPasswordField, gbc);
        // This empty label holds row 9, so a gap appears between the name row (7) and the password
        // row (10).
        final JLabel label1 = new JLabel();
        label1.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        topPanel.add(label1, gbc);
        paymentInAdvanceLabel = new JLabel();
        loadLabelText(paymentInAdvanceLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Payment in advance"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 14;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(paymentInAdvanceLabel, gbc);
        paymentInAdvanceCheckBox = new JCheckBox();
        paymentInAdvanceCheckBox.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 14;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        topPanel.add(paymentInAdvanceCheckBox, gbc);
        primaryAccountLabel = new JLabel();
        loadLabelText(primaryAccountLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Master account"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(primaryAccountLabel, gbc);
        primaryAccountTextField = new JTextField();
        primaryAccountTextField.setColumns(5);
        // Read-only but still enabled, so the text is drawn normally and can be selected, but it
        // cannot be typed over.
        primaryAccountTextField.setEditable(false);
        primaryAccountTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(primaryAccountTextField, gbc);
        IDLabel = new JLabel();
        loadLabelText(IDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        // The ID row has no weighty, unlike the other content rows, which have 1.0. When the panel
        // has spare height, none of it is given to this row.
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(IDLabel, gbc);
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 7;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(IDTextField, gbc);
        // Empty panels at column 1 in rows 0, 2, 4, 6, 8, 11, 13 and 15 act as vertical gaps
        // between the content rows.
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 13;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 15;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel8, gbc);
        linkToDealerButton = new JButton();
        loadButtonText(linkToDealerButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Link to dealer"));
        // The button starts hidden. getLinkToDealerButton is the only way for outside code to
        // reach it and make it visible.
        linkToDealerButton.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 18;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(linkToDealerButton, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 17;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(panel9, gbc);
        // The setter for this button only swaps the field. The instance created here is the one
        // that stays in topPanel.
        generateDocumentForUserButton = new JButton();
        loadButtonText(generateDocumentForUserButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Generate document for user"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 16;
        gbc.gridwidth = 7;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(generateDocumentForUserButton, gbc);
        // panel10, panel11 and panel13 in row 1, at columns 0, 2 and 10, act as horizontal gaps
        // around the caption column and after the field span.
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        topPanel.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        topPanel.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.VERTICAL;
        topPanel.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        topPanel.add(panel13, gbc);
        // Like the tab icon, this image must be on the classpath, or the ImageIcon constructor
        // fails and the whole setup aborts.
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
        refreshButton.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 10;
        topPanel.add(refreshButton, gbc);
        // IDLabel is the only label linked to a field. The other labels have no labelFor
        // component, so any mnemonic they display has no component to move focus to.
        IDLabel.setLabelFor(IDTextField);
    }

    /**
     * Strips '&' markers from a caption and makes the first marked character the label's mnemonic.
     * Examples: "&Login" becomes "Login" with mnemonic 'L' at index 0. A doubled "&&" gives one
     * literal '&', and "Save && E&xit" becomes "Save & Exit" with 'x' at index 8, its position in
     * the output buffer. Later single markers are removed but set no mnemonic, and a trailing lone
     * '&' is dropped by the break. The index is set after setDisplayedMnemonic, which would
     * otherwise underline the first matching character.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer bldr = new StringBuffer();
        boolean foundMnemonicChar = false;
        char mnemonicChar = ' ';
        int mnemonicPos = -1;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&') {
                // Skips the '&' and looks at the next character. Whatever that character is, it
                // falls through to the append below.
                i++;
                if (i == text.length()) {
                    break;
                }
                if (!foundMnemonicChar && text.charAt(i) != '&') {
                    mnemonicChar = text.charAt(i);
                    // The buffer's length at this point is the character's index in the final
                    // caption, because every earlier marker has already been left out.
                    mnemonicPos = bldr.length();
                    foundMnemonicChar = true;
                }
            }
            bldr.append(text.charAt(i));
        }
        label.setText(bldr.toString());
        if (foundMnemonicChar) {
            label.setDisplayedMnemonic(mnemonicChar);
            label.setDisplayedMnemonicIndex(mnemonicPos);
        }
        return;
    }

    /**
     * Follows the same '&' parsing as loadLabelText, but applies the result to a button through
     * setMnemonic. setMnemonic places the underline on the first occurrence of the character, so
     * the later setDisplayedMnemonicIndex call moves it to the marked one. For example, "Ban&ana"
     * shows "Banana" with the underline at index 3 rather than 1.
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer bufferString = new StringBuffer();
        boolean customMnemonic = false;
        char mnemonicChar = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            char currentChar = text.charAt(i);
            if (currentChar == '&') {
                i++;
                // A '&' at the very end has nothing after it, so the loop ends without appending,
                // and the trailing marker disappears from the caption.
                if (i == text.length()) {
                    break;
                }
                if (!customMnemonic && text.charAt(i) != '&') {
                    customMnemonic = true;
                    mnemonicChar = text.charAt(i);
                    mnemonicIndex = bufferString.length();
                }
            }
            bufferString.append(text.charAt(i));
        }
        button.setText(bufferString.toString());
        if (customMnemonic) {
            button.setMnemonic(mnemonicChar);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }

}
