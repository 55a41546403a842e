/*
 * Shows a modal dialog that lists caller-supplied rows in a read-only table and lets the user pick
 * one or more of them. The constructor builds the layout through setupUi, adds one table column
 * for each entry of the columns map, loads every row of data, and wires up OK, Cancel, Escape,
 * window closing and row double-click. OK and double-click both go through onOK, which stores the
 * selected rows and then disposes the dialog; every other path only disposes it. Because the
 * dialog is modal, a caller's setVisible(true) returns only after disposal, and isOkPressed and
 * getResult should be read after that.
 */
package biz.evtaro.utmutils.swing.dialog;

import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelListener;
import biz.evtaro.swing.table.impl.TablePanelImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SelectFromDataDialogModel extends JDialog {
	private JPanel contentPane;
	private JButton buttonOK;
	private JButton buttonCancel;
	private TablePanelImpl DataPanel;
	private Map<String, Object> item;
	/**
	 * Selected rows from the last successful onOK; stays null if the dialog was cancelled or
	 * closed.
	 */
	private Map<String, Object>[] result;
	/**
	 * Set only by onOK after a non-empty selection; Cancel, Escape and window closing all leave it
	 * false.
	 */
	private boolean okPressed = false;

	public SelectFromDataDialogModel(String dialogTitle,
			Map<String, String> columns, Vector<Map<String, Object>> data) {
		// setupUi creates contentPane, both buttons and DataPanel, so it must run before anything
		// below touches them, or they would still be null.
		setupUi();
		setContentPane(contentPane);
		// Modality makes setVisible(true) block the caller until onOK or onCancel disposes the
		// dialog.
		setModal(true);
		// Pressing Enter anywhere in the dialog fires buttonOK and so reaches onOK.
		getRootPane().setDefaultButton(buttonOK);
		URL icon = getClass()
				.getResource(
						"/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
		ImageIcon ik = new ImageIcon(icon);
		setSize(new Dimension(500, 400));
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = new Dimension(500, 400);
		// Centers a 500x400 window on the screen: on a 1920x1080 screen the top-left corner lands
		// at (710, 340).
		this.setLocation((dim.width - size.width) / 2,
				(dim.height - size.height) / 2);
		setTitle(dialogTitle);
		setResizable(true);
		setIconImage(ik.getImage());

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
		// The default close action is disabled so that the title-bar close goes through the
		// listener below and behaves exactly like Cancel.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onCancel();
			}
		});
		// Escape pressed while focus is anywhere inside contentPane cancels the dialog.
		contentPane.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancel();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// Each entry of columns becomes one column, with the map key passed first and the map
		// value second, in the map's iteration order.
		MapTableModel model = DataPanel.getTableModel();
		for (Map.Entry<String, String> entry : columns.entrySet()) {
			model.addColumn(entry.getKey(), entry.getValue(), true, false);
		}
		// The table is read-only and cannot grow, so the user can only select from the given rows.
		DataPanel.setEditable(false);
		DataPanel.setAppendable(false);

		DataPanel.setTablePanelListener(new TablePanelListener() {

			@Override
			public void performColumnVisibilityChanged(String columnName,
					boolean visible) {

			}

			@Override
			public void performRowModified(Map<String, Object> row) {

			}

			// Double-click acts as OK; onOK reads the table's current selection rather than the
			// row argument.
			@Override
			public void performTableRowDoubleClicked(Map<String, Object> row) {
				onOK();

			}

			@Override
			public void performSelectionChanged(Map<String, Object>[] rows) {

			}

			@Override
			public JMenuItem[] getTableContextMenuItems(
					Map<String, Object>[] rows) {
				return new JMenuItem[0];
			}

		});
		// Rows are added only after the columns have been defined on the model.
		for (Map row : data) {
			DataPanel.getTableModel().addRow(row);
		}
	}

	public boolean isOkPressed() {
		return okPressed;
	}

	/**
	 * Every selected row, in the order the table panel returns them; null unless OK succeeded.
	 */
	public Map<String, Object>[] getResult() {
		return result;
	}

	/**
	 * Needs at least one selected row: with none, the dialog stays open and okPressed stays
	 * false.
	 */
	private void onOK() {
		Map<String, Object>[] rows = DataPanel.getSelectedTableRows();
		if (rows.length == 0) {
			return;
		}
		okPressed = true;
		// item keeps only the first selected row, while result keeps all of them.
		item = rows[0];
		result = rows;
		// Disposing ends the modal wait, so the caller's setVisible call returns.
		dispose();
	}

	/**
	 * Leaves okPressed and result unchanged.
	 */
	private void onCancel() {
		dispose();
	}

	/**
	 * Called first by setupUi, so DataPanel exists before it is placed into panel8.
	 */
	private void createUIComponents() {
		DataPanel = new TablePanelImpl(
				this.getClass().getName() + "_turbo_mode_settings", true);
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer >>> IMPORTANT!! <<< DO NOT
	 * edit this method OR call it in your code!
	 * 
	 * @noinspection ALL
	 */
	private void setupUi() {
		createUIComponents();
		contentPane = new JPanel();
		contentPane.setLayout(new GridBagLayout());
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout(0, 0));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		// panel1 occupies row 2 below the table and carries the buttons on its east side, which
		// keeps them right-aligned.
		contentPane.add(panel1, gbc);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		panel1.add(panel2, BorderLayout.EAST);
		buttonOK = new JButton();
		buttonOK.setEnabled(true);
		buttonOK.setIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
		buttonOK.setText("OK");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(buttonOK, gbc);
		buttonCancel = new JButton();
		buttonCancel.setIcon(new ImageIcon(getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
		// The Cancel label comes from the Language resource bundle and may contain an & mnemonic
		// marker, which loadButtonText strips from the shown text.
		loadButtonText(buttonCancel, ResourceBundle.getBundle(
				"biz/evtaro/utmutils/swing/localization/Language").getString(
				"Cancel"));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(buttonCancel, gbc);
		// panel3, panel4 and panel5 are empty fillers placed around the two buttons in panel2's
		// grid.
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
		// panel6, panel7, panel9 and panel10 are empty fillers surrounding the central cells of
		// contentPane.
		final JPanel panel6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		contentPane.add(panel6, gbc);
		final JPanel panel7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.VERTICAL;
		contentPane.add(panel7, gbc);
		final JPanel panel8 = new JPanel();
		panel8.setLayout(new BorderLayout(0, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		contentPane.add(panel8, gbc);
		// The table fills panel8, which takes row 1 with both weights set to 1.0 and so receives
		// all extra space when the dialog is resized.
		panel8.add(DataPanel, BorderLayout.CENTER);
		final JPanel panel9 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		contentPane.add(panel9, gbc);
		final JPanel panel10 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		contentPane.add(panel10, gbc);
	}

	/**
	 * Strips & markers from text and makes the character after the first single & the mnemonic,
	 * underlined at its position in the stripped text. A doubled && yields a literal & and a
	 * trailing & is dropped. For example, "&Cancel" becomes "Cancel" with mnemonic C at index 0,
	 * and "A&&B" becomes "A&B" with no mnemonic.
	 */
	private void loadButtonText(AbstractButton component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				// Skips the marker itself; the following character is still appended below.
				i++;
				if (i == text.length()) {
					break;
				}
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		component.setText(result.toString());
		if (haveMnemonic) {
			component.setMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/** @noinspection ALL */
	public JComponent $$$getRootComponent$$$() {
		// This is the same top-level panel that the constructor installs as the content pane.
		return contentPane;
	}
}
