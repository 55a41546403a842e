/*
 * Lists messages in the tab's time range and offers add, read and reply actions. init hides the
 * panel from getApPanel and inserts an AdditionalButtons panel. It wires those buttons, a context
 * menu and row double-clicks to the private add, read and reply methods. setTableData fills both
 * the table model and the data table from one remote call. Each row keeps the raw sender id beside
 * the resolved sender name, so a dialog can use it as the recipient. read and reply open a
 * MessageDialog on the first selected row, and add opens one with no item.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMessagesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Messages tab
 *
 */
public class MainMessagesTab extends ReportTab {

	public MainMessagesTab() {
		super();
		// The icons are loaded relative to this class's package.
		setBigIcon(new ImageIcon(getClass().getResource("messages.png")));
		setSmallIcon(new ImageIcon(getClass().getResource("messages_24.png")));
		setRefreshPermission(new int[]{
				20480, 20481, 17417
		});
	}

	/**
	 * Get tab type
	 */
	@Override
	public int getTabType() {
		return 1;
	}

	/**
	 * Get group name
	 */
	@Override
	public String getGroupName() {
		return "Users and groups";
	}

	/**
	 * Get mode of tab
	 */
	@Override
	public int getMode() {
		return 1;
	}

	@Override
	protected void init() {
		super.init();
		getApPanel().setVisible(false);
		final AdditionalButtons panel = new AdditionalButtons();
		getAdditionalButtonsPanel().add(panel.getButtonPanel(), BorderLayout.CENTER);
		// read and reply use only element [0] of the selection, so both buttons are registered
		// with the table panel as one-row buttons.
		getReportTablePanel().registerOneRowButton(panel.getReplyButton());
		getReportTablePanel().registerOneRowButton(panel.getReadButton());
		panel.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add();
			}
		});
		panel.getReplyButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reply();
			}
		});
		panel.getReadButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				read();
			}
		});

		getReportTablePanel().setTablePanelListener(new TablePanelAdapter() {
			@Override
			public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selection) {
				// The context menu puts Refresh first, then the same items that getMenuItems
				// builds for this selection.
				JMenuItem refresh = new JMenuItem(resource.getString("Refresh"));
				refresh.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						refresh();
					}
				});
				Vector<JMenuItem> menu = new Vector<JMenuItem>();
				menu.add(refresh);
				JMenuItem[] items = getMenuItems(selection);
				for (JMenuItem item : items) {
					menu.add(item);
				}
				return menu.toArray(new JMenuItem[menu.size()]);
			}

			@Override
			public void performTableRowDoubleClicked(Map<String, Object> data) {
				// Opens the read-only view. read takes the selected row from the table panel, not
				// the data argument.
				read();
			}
		});
	}

	@Override
	protected JMenuItem[] getMenuItems(Map<String, Object>[] selection) {
		JMenuItem add = new JMenuItem(resource.getString("Add"));
		JMenuItem read = new JMenuItem(resource.getString("Read"));
		JMenuItem reply = new JMenuItem(resource.getString("Reply"));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add();
			}
		});
		read.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				read();
			}
		});
		reply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reply();
			}
		});
		// With exactly one row selected the menu offers add, read and reply. With zero or several
		// rows only add is offered, because read and reply act on one row.
		if (selection.length == 1) {
			return new JMenuItem[]{add, read, reply};
		} else {
			return new JMenuItem[]{add};
		}
	}

	@Override
	public Map<String, String> getColumnNames() {
		Map<String, String> names = new java.util.LinkedHashMap<String, String>();
		// Rows also carry "id" and "from_int". These keys are not listed here, so they stay out of
		// the visible columns.
		names.put("sent", "Sent");
		names.put("received", "Received");
		names.put("from", "From");
		names.put("subject", "Subject");
		names.put("message", "Message");
		return names;
	}

	@Override
	public void setTableData() throws UrfaException {
		UrfaGetMessagesList function = new UrfaGetMessagesList(
				UrfaManagerImpl.getInstance());

		// Messages are requested for the tab's start and end times.
		function.setTimeStart(getStartTime());
		function.setTimeEnd(getEndTime());
		function.setFilter(-1);
		function.call();

		// Index i picks one message from every parallel array. Each row is added to both the table
		// model and getDataTable.
		for (int i = 0; i < function.getMessageSize(); i++) {
			Map<String, Object> item = new java.util.HashMap<String, Object>();
			item.put("id", function.getId1()[i]);
			// Converts seconds to milliseconds, as in the received date on the next line.
			item.put("sent", new Date(function.getSendDate1()[i] * 1000L));
			item.put("received", new Date(function.getRecvDate1()[i] * 1000L));
			// "from" holds the resolved name for display. "from_int" keeps the numeric sender id,
			// which MessageDialog.loadInfo puts into the To field.
			item.put("from", Resolve.getUserName(function.getSenderId1()[i]));
			item.put("from_int", function.getSenderId1()[i]);
			item.put("subject", function.getSubject1()[i]);
			item.put("message", function.getMessage1()[i]);
			getReportTablePanel().getTableModel().addRow(item);
			getDataTable().add(item);
		}
	}

	private void reply() {
		// Work on a copy so the selected table row keeps its original text
		final Map<String, Object> item = new HashMap<String, Object>(getReportTablePanel().getSelectedTableRows()[0]);
		// A subject "Hello" becomes "Re: Hello" and a message "Hi" becomes ">> Hi". Only the start
		// of the whole text gets the prefix, and a null value becomes "Re: null".
		item.put("subject", "Re: " + item.get("subject"));
		item.put("message", ">> " + item.get("message"));
		new MessageDialog(item).load();
	}

	private void add() {
		// The null item gives the dialog nothing to prefill.
		new MessageDialog(null).run(this);
	}

	private void read() {
		// Unlike reply, the row map is passed without a copy, and nothing here changes it before
		// the dialog loads.
		final Map<String, Object> item = getReportTablePanel().getSelectedTableRows()[0];
		final MessageDialog dlg = new MessageDialog(item);
		dlg.setReadOnly();
		dlg.load();
	}


    /**
     * Get tab label
     */
	@Override
	public String getTabName() {
		return "Messages";
	}
}
