package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.users;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaChangeIntstatForUser;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users.UsersFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts.AccountFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Account;
import biz.evtaro.projects.utmadmin.gui.adduserframe.AddUserFrame;
import biz.evtaro.projects.utmadmin.gui.cardclear.CardClearWizard;
import biz.evtaro.projects.utmadmin.gui.custom.newpayment.NewPaymentDialog;
import biz.evtaro.projects.utmadmin.gui.searchframe.SearchFrame;
import biz.evtaro.projects.utmadmin.gui.userframe.UserFrame;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

public class MainUsersTab extends TabPanel {
	private JPanel panel1;
	private JButton addButton;
	private JButton newPaymentButton;
	private JButton editButton;
	private JButton deleteButton;
	private JButton searchButton;
	private JButton refreshButton;
	private JComboBox pageComboBox;
	private JTextField usersPerPageTextField;
	TablePanelImpl mainTable;
	private JLabel ofLabel;
	private JButton clearButton;

	private JLabel totalUsersLabel;
	private int usersCount = 0;
	private boolean card;
	private Integer usersPerPage = 100;
	private int usersFrom;
	private int usersTo;

	@Override
	public int getTabType() {
		return 1;
	}

	public char getShortcut() {
		if (card)
			return 'C';
		else
			return 'U';
	}

	public MainUsersTab(boolean card) {
		setRefreshPermission(new int[] { 8209, 8193 });
		this.card = card;
		registerShortcut();
		if (card) {
			setSmallIcon(new ImageIcon(getClass().getResource("cards_24.png")));
			setBigIcon(new ImageIcon(getClass().getResource("cards.png")));
		} else {
			setSmallIcon(new ImageIcon(getClass().getResource("users_24.png")));
			setBigIcon(new ImageIcon(getClass().getResource("users.png")));
		}
		createTable();
		$$$setupUI$$$();
	}

	@Override
	public String getGroupName() {
		return "Users and groups";
	}

	private void search() {
		new SearchFrame().setVisible(true);
	}

	private void changePage() {
		try {
			if (pageComboBox.getSelectedIndex() >= 0) {
				usersFrom = pageComboBox.getSelectedIndex() * usersPerPage;
				usersTo = usersFrom + usersPerPage - 1;
			}
		} catch (NumberFormatException e) {
			System.out.println("Incorrect number");
		}
	}

	private void generatePagePanel() {
		try {
			if (usersPerPage == 0)
				changeUsersPerPage();
			Integer selectedIndex = pageComboBox.getSelectedIndex();
			for (ActionListener al : pageComboBox.getActionListeners()) {
				pageComboBox.removeActionListener(al);
			}

			usersCount = UsersFunctions.getUsersCount(card);
			int usersPages = usersCount % usersPerPage == 0 ? usersCount / usersPerPage : usersCount / usersPerPage + 1;

			pageComboBox.removeAllItems();
			for (int j = 0; j < usersPages; j++) {
				pageComboBox.addItem(j + 1);
			}
			if (selectedIndex == -1) {
				usersFrom = 0;
				usersTo = usersPerPage - 1;
			} else {
				if (pageComboBox.getItemCount() > selectedIndex)
					pageComboBox.setSelectedIndex(selectedIndex);
				changePage();
			}
			ofLabel.setText(" " + usersPages);
			pageComboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					changePage();
					refreshTable();
				}
			});
			totalUsersLabel.setText(usersCount + "");
		} catch (NumberFormatException e) {
			System.out.println("Incorrect number");
		}
	}

	private void deleteUser() {
		if (Dialogs.showYesNoDialog("Delete user(s)?")) {
			Map<String, Object>[] rows = mainTable.getSelectedTableRows();
			for (Map<String, Object> map : rows) {
				int uid = (Integer) map.get("uid");
				try {
					UsersFunctions.deleteUser(uid);
				} catch (UrfaException e) {
					Dialogs.showErrorDialog(e.getMessage());
				}

			}
			refresh();
		}
	}

	public void refreshTable() {
		Set<Integer> uids = new HashSet<Integer>();
		if (mainTable.getSelectedTableRows().length != 0) {
			Map<String, Object>[] rows = mainTable.getSelectedTableRows();
			for (Map<String, Object> map : rows) {
				uids.add((Integer) map.get("uid"));
			}
		}
		int order = mainTable.getTableModel().getSortOrder();
		int column = mainTable.getTableModel().getSortedColumn();
		Resolve.userLogins = new HashMap<Integer, String>();
		mainTable.getTableModel().removeAllRows();
		List<Map<String, Object>> userTableData = UsersFunctions.getUsersTableData(usersFrom, usersTo, card);
		for (Map<String, Object> map : userTableData) {
			Resolve.userLogins.put((Integer) map.get("uid"), (String) map.get("login"));
			mainTable.getTableModel().addRow(map);
		}

		if (column != -1)
			mainTable.getTableModel().setColumnSortOrder(column, order);

		if (uids.size() != 0) { // restore previous selection
			for (int i = 0; i < mainTable.getTableModel().getRowCount(); i++) {
				Map<String, Object> map = mainTable.getTableModel().getRow(i);
				if (uids.contains((Integer) map.get("uid"))) {
					mainTable.getTable().addRowSelectionInterval(i, i);
				}
			}
		}

	}

	private void newPayment() {
		Map<String, Object> row = mainTable.getSelectedTableRows()[0];
		Integer uid = (Integer) row.get("uid");
		NewPaymentDialog dialog = new NewPaymentDialog(uid, 0);
		dialog.setVisible(true);
		if (dialog.isOkPressed()) {
			refresh();
		}
	}

	private void editUser() {
		Thread t = new Thread() {
			public void run() {
				UTMTrayIcon.getInstance().addProcess(this, "Dialog - " + resource.getString("User"));
				Integer uid = (Integer) mainTable.getSelectedTableRows()[0].get("uid");
				UserFrame f = new UserFrame(uid);
				UTMTrayIcon.getInstance().removeProcess(this);
				f.setVisible(true);
			}
		};
		t.start();
	}

	private void addUser() {
		Thread t = new Thread() {
			public void run() {
				UTMTrayIcon.getInstance().addProcess(this);
				AddUserFrame f = new AddUserFrame();
				UTMTrayIcon.getInstance().removeProcess(this);
				f.setVisible(true);
			}
		};
		t.start();

	}

	private void createUIComponents() {

	}

	private void turnInternetOn() {
		for (Map<String, Object> map : mainTable.getSelectedTableRows()) {
			if (Utils.isAdmin()) {
				UrfaChangeIntstatForUser urfaCall = new UrfaChangeIntstatForUser(UrfaManagerImpl.getInstance());
				urfaCall.setUserId((Integer) map.get("uid"));
				urfaCall.setNeedBlock(0);
				try {
					urfaCall.call();
				} catch (UrfaException e) {
					log.error("Error updating accounts list", e);
				}
			} else {
				try {
					Account account = AccountFunctions.getAccount((Integer) map.get("master_account"));
					account.setIntStatus(1);
					AccountFunctions.editAccount(account);
				} catch (UrfaException e) {
					log.error("Error updating accounts list", e);
				}
			}
		}
		refresh();
	}

	private void turnInternetOff() {
		for (Map<String, Object> map : mainTable.getSelectedTableRows()) {
			if (Utils.isAdmin()) {
				UrfaChangeIntstatForUser urfaCall = new UrfaChangeIntstatForUser(UrfaManagerImpl.getInstance());
				urfaCall.setUserId((Integer) map.get("uid"));
				urfaCall.setNeedBlock(1);
				try {
					urfaCall.call();
				} catch (UrfaException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Account account = AccountFunctions.getAccount((Integer) map.get("master_account"));
					account.setIntStatus(0);
					AccountFunctions.editAccount(account);
				} catch (UrfaException e) {
					log.error("Error updating accounts list", e);
				}
			}
		}
		refresh();
	}


	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<< DO NOT edit this method OR call it in your code!
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		panel1 = new JPanel();
		panel1.setLayout(new BorderLayout(0, 0));
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new BorderLayout(0, 0));
		panel1.add(panel2, BorderLayout.CENTER);
		panel2.add(mainTable, BorderLayout.CENTER);
		final JPanel panel3 = new JPanel();
		panel3.setLayout(new BorderLayout(0, 0));
		panel1.add(panel3, BorderLayout.SOUTH);
		final JPanel panel4 = new JPanel();
		panel4.setLayout(new GridBagLayout());
		panel3.add(panel4, BorderLayout.WEST);
		JLabel label1 = new JLabel();
		this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
				.getString("Users per page"));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		panel4.add(label1, gbc);
		JLabel label2 = new JLabel();
		this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
				.getString("Page"));
		gbc = new GridBagConstraints();
		gbc.gridx = 9;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		panel4.add(label2, gbc);
		JLabel label3 = new JLabel();
		this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
				.getString("of"));
		gbc = new GridBagConstraints();
		gbc.gridx = 13;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		panel4.add(label3, gbc);
		pageComboBox = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 11;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(pageComboBox, gbc);
		usersPerPageTextField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.ipadx = 30;
		panel4.add(usersPerPageTextField, gbc);
		final JPanel panel5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel5, gbc);
		final JPanel panel6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel6, gbc);
		final JPanel panel7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 8;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel7, gbc);
		final JPanel panel8 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 10;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel8, gbc);
		final JPanel panel9 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 12;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel9, gbc);
		final JPanel panel10 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 14;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel10, gbc);
		ofLabel = new JLabel();
		ofLabel.setText("");
		gbc = new GridBagConstraints();
		gbc.gridx = 15;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		panel4.add(ofLabel, gbc);
		final JPanel panel11 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel4.add(panel11, gbc);
		final JPanel panel12 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel4.add(panel12, gbc);
		final JLabel label4 = new JLabel();
		this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
				.getString("of"));
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		panel4.add(label4, gbc);
		final JPanel panel13 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel13, gbc);
		totalUsersLabel = new JLabel();
		totalUsersLabel.setText(" ");
		gbc = new GridBagConstraints();
		gbc.gridx = 7;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		panel4.add(totalUsersLabel, gbc);
		final JPanel panel14 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel4.add(panel14, gbc);
		final JPanel panel15 = new JPanel();
		panel15.setLayout(new GridBagLayout());
		panel1.add(panel15, BorderLayout.NORTH);
		newPaymentButton = new JButton();
		newPaymentButton.setEnabled(true);
		newPaymentButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/money16.png")));
		this.$$$loadButtonText$$$(newPaymentButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("New payment"));
		gbc = new GridBagConstraints();
		gbc.gridx = 12;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(newPaymentButton, gbc);
		searchButton = new JButton();
		searchButton.setEnabled(true);
		searchButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
		this.$$$loadButtonText$$$(searchButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Search"));
		gbc = new GridBagConstraints();
		gbc.gridx = 10;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(searchButton, gbc);
		refreshButton = new JButton();
		refreshButton.setEnabled(true);
		refreshButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
		this.$$$loadButtonText$$$(refreshButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Refresh"));
		refreshButton.setVisible(true);
		gbc = new GridBagConstraints();
		gbc.gridx = 8;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(refreshButton, gbc);
		addButton = new JButton();
		addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/adduser16.png")));
		this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(addButton, gbc);
		editButton = new JButton();
		editButton.setEnabled(true);
		editButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edituser16.png")));
		this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(editButton, gbc);
		deleteButton = new JButton();
		deleteButton.setEnabled(true);
		deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/deleteuser16.png")));
		this.$$$loadButtonText$$$(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(deleteButton, gbc);
		final JPanel panel16 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(panel16, gbc);
		final JPanel panel17 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(panel17, gbc);
		final JPanel panel18 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel15.add(panel18, gbc);
		final JPanel panel19 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel15.add(panel19, gbc);
		final JPanel panel20 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel15.add(panel20, gbc);
		final JPanel panel21 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 7;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel15.add(panel21, gbc);
		final JPanel panel22 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 9;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel15.add(panel22, gbc);
		final JPanel panel23 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 11;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel15.add(panel23, gbc);
		final JPanel panel24 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 13;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel15.add(panel24, gbc);
		clearButton = new JButton();
		clearButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
		this.$$$loadButtonText$$$(clearButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear"));
		clearButton.setVisible(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 14;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel15.add(clearButton, gbc);
		label2.setLabelFor(pageComboBox);
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length())
					break;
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
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadButtonText$$$(AbstractButton component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length())
					break;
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

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		return panel1;
	}

	public String getTabName() {
		if (card)
			return "Card Users";
		else
			return "Users";
	}

	@Override
	protected void refreshTab() throws UrfaException {
		generatePagePanel();
		refreshTable();
	}

	@Override
	protected Component getMainPanel() {
		mainTable.registerOneRowButton(editButton);
		mainTable.registerMultiRowButton(deleteButton);
		mainTable.registerOneRowButton(newPaymentButton);
		generatePagePanel();
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				addUser();
			}
		});

		editButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				editUser();
			}
		});

		newPaymentButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				newPayment();
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				deleteUser();
			}
		});

		refreshButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		searchButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				search();
			}
		});
		usersPerPageTextField.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				changeUsersPerPage();
			}
		});
		usersPerPageTextField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				changeUsersPerPage();
			}
		});
		pageComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				changePage();
				refreshTable();
			}
		});
		clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				clear();
			}
		});
		return panel1;
	}

	private void clear() {
		new CardClearWizard().setVisible(true);
		refresh();
	}

	private void changeUsersPerPage() {
		int newValue;
		try {
			newValue = Integer.parseInt(usersPerPageTextField.getText());
			if (newValue <= 0)
				throw new NumberFormatException("value <= 0");
		} catch (NumberFormatException e) {
			usersPerPageTextField.setText(usersPerPage.toString());
			usersPerPageTextField.repaint();
			e.printStackTrace();
			return;
		}
		if (newValue == usersPerPage)
			return;
		usersPerPage = newValue;
		if (usersPerPage > 0)
			Settings.writeValueToPerst("UsersPerPage", "" + usersPerPage);
		refresh();
	}

	@Override
	protected void init() {
		Permissions.apply(addButton, "add_user_new");
		Permissions.apply(editButton, "view_user");
		if (!Permissions.isPermitted("edit_user"))
			editButton.setText(resource.getString("Read"));
		Permissions.apply(deleteButton, "delete_user");
		if (deleteButton.isEnabled()) {
			mainTable.getTable().addKeyListener(new KeyListener() {
				@Override
				public void keyTyped(KeyEvent e) {
				}

				@Override
				public void keyPressed(KeyEvent e) {
					if (127 == e.getKeyCode() && (mainTable.getSelectedTableRows()).length > 0) {
						deleteUser();
					}
				}

				@Override
				public void keyReleased(KeyEvent e) {
				}
			});
		}
		Permissions.apply(searchButton, "search_user");
		Permissions.apply(newPaymentButton, "new_payment");
		if (!Settings.getValueFromPerst("UsersPerPage").isEmpty()) {
			try {
				usersPerPage = Integer.parseInt(Settings
						.getValueFromPerst("UsersPerPage"));
			} catch (NumberFormatException e) {
				usersPerPage = 100;
			}
			if (usersPerPage > 0)
				usersPerPageTextField.setText(new Integer(usersPerPage)
						.toString());
			else {
				usersPerPageTextField.setText("100");
				usersPerPage = 100;
			}
		} else {
			usersPerPageTextField.setText("100");
			usersPerPage = 100;
			Settings.writeValueToPerst("UsersPerPage", "" + usersPerPage);
		}
		if (card) {
			addButton.setVisible(false);
			searchButton.setVisible(false);
			clearButton.setVisible(true);
		}
		super.init();
	}

	private void createTable() {
		mainTable = new TablePanelImpl(getClass().getName() + "_users", true);
		MapTableModel tModel = mainTable.getTableModel();
		tModel.addColumn("uid", "UID", true, false);
		tModel.addColumn("login", "Login", true, false);
		tModel.addColumn("master_account", "Master account", true, false);
		tModel.addColumn("full_name", "Full name", true, false);
		tModel.addColumn("status", "Block ID", true, false);
		tModel.addColumn("ballance", "Ballance", true, false);
		tModel.addColumn("ip_vpn", "IP (VPN)", true, false);
		tModel.addColumn("ip_not_vpn", "IP (not VPN)", true, false);
		mainTable.setEditable(false);
		mainTable.setAppendable(false);
		mainTable.setTablePanelListener(new TablePanelAdapter() {
			public JMenuItem[] getTableContextMenuItems(
					Map<String, Object>[] rows) {
				JMenuItem refreshMenuItem = new JMenuItem(resource.getString("Refresh"));

				JMenuItem deleteMenuItem = new JMenuItem(resource.getString("Remove")), editMenuItem = new JMenuItem(resource
						.getString("Edit")), newPaymentMenuItem = new JMenuItem(
								resource.getString("New payment"));

				refreshMenuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent actionEvent) {
						refresh();
					}
				});
				deleteMenuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent actionEvent) {
						deleteUser();
					}
				});
				deleteMenuItem.setVisible(Permissions.isPermitted("delete_user"));
				editMenuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent actionEvent) {
						editUser();
					}
				});
				editMenuItem.setVisible(Permissions.isPermitted("view_user"));
				if (!Permissions.isPermitted("edit_user"))
					editMenuItem.setText(resource.getString("Read"));
				newPaymentMenuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent actionEvent) {
						newPayment();
					}
				});
				newPaymentMenuItem.setVisible(Permissions
						.isPermitted("new_payment"));

				final JMenuItem onMenuItem = new JMenuItem(resource.getString("Turn Internet on")), offMenuItem = new JMenuItem(
						resource.getString("Turn Internet off"));
				onMenuItem.setVisible(Permissions
						.isPermitted("change_intstat_for_user"));
				offMenuItem.setVisible(Permissions
						.isPermitted("change_intstat_for_user"));
				offMenuItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						turnInternetOff();
					}
				});
				onMenuItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						turnInternetOn();
					}
				});

				if (rows.length < 1) {
					return new JMenuItem[] { refreshMenuItem };
				} else if (rows.length > 1) {
					return new JMenuItem[] { deleteMenuItem, onMenuItem,
							offMenuItem, refreshMenuItem };
				} else {
					ArrayList<JMenuItem> arr = new ArrayList<JMenuItem>();
					arr.add(editMenuItem);
					arr.add(deleteMenuItem);
					arr.add(onMenuItem);
					arr.add(offMenuItem);
					arr.add(newPaymentMenuItem);
					arr.add(refreshMenuItem);
					return arr.toArray(new JMenuItem[arr.size()]);
				}
			}

			@Override
			public void performTableRowDoubleClicked(Map<String, Object> row) {
				if (Permissions.isPermitted("view_user"))
					editUser();
			}

			@Override
			public void performSelectionChanged(Map<String, Object>[] selectedRows) {
			}

			@Override
			public void performRowModified(Map<String, Object> row) {
			}

			@Override
			public void performColumnVisibilityChanged(String columnName, boolean isVisible) {
			}
		});
		mainTable.applyTableSettings();
		mainTable.setCellRenderer("uid", new CustomCellRenderer());
	}

	class CustomCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			Integer status = (Integer) mainTable.getTableModel().getRow(row)
					.get("int_status");
			super.setForeground(Color.BLACK);
			if (-1 == status)
				super.setBackground(new Color(255, 255, 153));
			else if (0 == status) // off
				super.setBackground(new Color(255, 153, 153));
			else if (1 == status) // on
				super.setBackground(new Color(153, 255, 153));
			return c;
		}

		@Override
		public void setBackground(Color bg) {
		}

		@Override
		public void setForeground(Color fg) {
		}
	}

}
