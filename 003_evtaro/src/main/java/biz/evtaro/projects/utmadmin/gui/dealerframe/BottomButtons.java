/*
 * Builds the row of Refresh, OK, Apply and Cancel buttons along the bottom of the dealer editing
 * window. It hands out the panel and each button through getters, so the owning window attaches
 * its own listeners. The constructor runs setupUI once. setupUI creates every component, loads
 * icons from the classpath and labels from a resource bundle, and passes each label through
 * loadButtonText, which turns an ampersand marker into a keyboard mnemonic.
 */
package biz.evtaro.projects.utmadmin.gui.dealerframe;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <code>BottomButtons</code> - реализует элементы нижней части окна
 * редактирования дилера.
 */
public class BottomButtons
{
    /**
     * Outer panel returned by getPanel; the button grid sits on its EAST side, so the buttons stay
     * at the right edge however wide the container is.
     */
    private JPanel panel;
    private JButton buttonCancel;
    private JButton applyButton;
    private JButton buttonOK;
    private JButton refreshButton;
	/**
	 * setupUI assigns the panel and all four buttons, so every getter returns a built component
	 * from construction on.
	 */
	public BottomButtons()
	{
		super();
		setupUI();
	}
	public JPanel getPanel()
	{
		return panel;
	}
	public JButton getButtonCancel()
	{
		return buttonCancel;
	}
	public JButton getApplyButton()
	{
		return applyButton;
	}
	public JButton getButtonOK()
	{
		return buttonOK;
	}
	public JButton getRefreshButton()
	{
		return refreshButton;
	}
	/**
	 * Grid columns, left to right: Refresh 0, blank label 1, empty panel 2, OK 3, empty panel 4,
	 * Apply 5, empty panel 6, Cancel 7, empty panel 8. The empty panels and the ones above and
	 * below Apply in rows 0 and 2 only add spacing. The gridx values, not the order of the add
	 * calls, decide the visual order.
	 */
	private void setupUI()
	{
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout(0, 0));
		panel = new JPanel();
		panel.setLayout(new BorderLayout(0, 0));
		panel1.add(panel, BorderLayout.CENTER);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		panel.add(panel2, BorderLayout.EAST);
		buttonCancel = new JButton();
		buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
		// getBundle and getString throw MissingResourceException when the bundle or a key is
		// absent, so a missing label makes construction fail.
		ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");
		this.loadButtonText(buttonCancel,bundle.getString("Cancel"));
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 1;
		// weightx 1.0 on each button lets the four buttons share any extra width panel2 receives,
		// while the spacer panels take none.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(buttonCancel, gridBagConstraints);
		applyButton = new JButton();
		applyButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/apply16.png")));
		this.loadButtonText(applyButton,bundle.getString("Apply"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(applyButton, gridBagConstraints);
		buttonOK = new JButton();
		buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
		this.loadButtonText(buttonOK,bundle.getString("Ok"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(buttonOK, gridBagConstraints);
		refreshButton = new JButton();
		refreshButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
		this.loadButtonText(refreshButton,bundle.getString("Refresh"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(refreshButton, gridBagConstraints);
		final JLabel label1 = new JLabel();
		// Three spaces give the label a fixed width, keeping a gap between Refresh and the other
		// buttons.
		label1.setText("   ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		panel2.add(label1, gridBagConstraints);
		final JPanel panel3 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel3, gridBagConstraints);
		final JPanel panel4 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel4, gridBagConstraints);
		final JPanel panel5 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel5, gridBagConstraints);
		final JPanel panel6 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		// The panels in rows 0 and 2 stretch vertically, adding padding above and below the button
		// row.
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel2.add(panel6, gridBagConstraints);
		final JPanel panel7 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel2.add(panel7, gridBagConstraints);
		final JPanel panel8 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel8, gridBagConstraints);
	}
	/**
	 * Strips ampersand markers from text and makes the character after the first single ampersand
	 * the mnemonic, underlined where it lands in the shown text. "&Cancel" shows "Cancel" with
	 * mnemonic C at index 0. "A&&B" shows "A&B" with no mnemonic, since a doubled ampersand yields
	 * a literal one. "Ok&" shows "Ok", because a trailing ampersand is dropped.
	 */
	private void loadButtonText(AbstractButton button, String text) 
	{
        StringBuffer buffer = new StringBuffer();
        boolean mnemoFound = false;
        char mnemo = 0;
        int menoIndex = -1;
        for (int i = 0; i < text.length(); i++) 
        {
                if (text.charAt(i) == '&') 
                {
                        // Skips the marker itself; the character after it is appended below
                        // whether or not it becomes the mnemonic.
                        i++;
                        
                        if (i == text.length()) 
                        {
                                break;
                        }
                        
                        // Only the first marked character counts; a later "&x" still loses its
                        // ampersand but sets no mnemonic.
                        if (!mnemoFound && text.charAt(i) != '&') 
                        {
                                mnemoFound = true;
                                mnemo = text.charAt(i);
                                // The buffer length before the append is the index this character
                                // takes in the shown text, e.g. 2 for "Re&fresh" because "Re" is
                                // already written.
                                menoIndex = buffer.length();
                        }
                }
                
                buffer.append(text.charAt(i));
        }
        
        button.setText(buffer.toString());
        // Without a marker no mnemonic is set here.
        if (mnemoFound) 
        {
                button.setMnemonic(mnemo);
                button.setDisplayedMnemonicIndex(menoIndex);
        }
} 
}
