/*
 * Shows the archive list as a table tab. setTableData sends UrfaGetArchiveList and then, on the
 * Swing event thread, turns each archive into a row map keyed by the names from getColumnNames,
 * plus a hidden statusCode. The other three overrides each send one request (refresh, verify, or
 * create an archive) and return. A row's status code picks its status text through
 * statusDictionary and, through CustomCellRenderer on the ID column, its cell color.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.archiv;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaArchivate;
import biz.evtaro.control.transport.urfa.functions.UrfaGetArchiveList;
import biz.evtaro.control.transport.urfa.functions.UrfaRefreshArchives;
import biz.evtaro.control.transport.urfa.functions.UrfaVerifyArchives;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ArchiveTab;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

public class MainArchiveTab extends ArchiveTab {
	/**
	 * Maps each ArchiveState code to a key that setTableData passes through resource.getString to
	 * get the status text shown.
	 */
	private Map<Integer, String> statusDictionary;
	/**
	 * Becomes true once the first fill installs the ID renderer, so later refreshes don't install
	 * it again; it is read and written only on the event thread.
	 */
	private boolean renderersSet;

	public MainArchiveTab() {
		setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
		setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));
		setRefreshPermission(new int[] {253, 251, 252});
		statusDictionary = new HashMap<Integer, String>();
		statusDictionary.put(ArchiveState.STATE_OK, "State OK");
		statusDictionary.put(ArchiveState.STATE_UNDER_VERIFYING, "State under verifying");
		statusDictionary.put(ArchiveState.STATE_UNABLE_TO_VERIFY, "State unable to verify");
		renderersSet = false;
	}

	@Override
	public int getTabType() {
		return 1;
	}

	@Override
	public String getTabName() {
		return "Archive DB";
	}

	@Override
	public String getGroupName() {
		return "Options";
	}

	@Override
	public int getMode() {
		return 4;
	}

	@Override
	public Map<String, String> getColumnNames() {
		// Insertion order fixes the column order, and each key names the row-map entry that fills
		// that column; statusCode is left out, so it stays hidden.
		Map<String, String> columnsNames = new LinkedHashMap<String, String>();
		columnsNames.put("id", "ID");
		columnsNames.put("begin_date", "Start time");
		columnsNames.put("end_date", "End time");
		columnsNames.put("status", "Status");
		return columnsNames;
	}

	/**
	 * The timestamp is in seconds, and the multiply happens in a long; for example "60" gives
	 * 60000 milliseconds.
	 */
	private Date parseTimestamp(String timestamp) {
		long tm = Integer.parseInt(timestamp);
		tm *= 1000;
		return new Date(tm);
	}

	@Override
	public void setTableData() throws UrfaException {
		final UrfaGetArchiveList req = new UrfaGetArchiveList(UrfaManagerImpl.getInstance());
		req.call();
		// The rows go into the table on the event thread, as this runs on a thread of its own.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The request's arrays are parallel, so index i of each getter belongs to the same
				// archive.
				for(int i = 0; i < req.getSize(); i++) {
					Map<String, Object> row = new HashMap<String, Object>();
					row.put("id", req.getId1()[i]);
					row.put("begin_date", parseTimestamp(req.getBeginDate1()[i]));
					row.put("end_date", parseTimestamp(req.getEndDate1()[i]));
					// The raw code is kept beside the text so CustomCellRenderer can color the row
					// without reading the text.
					row.put("statusCode", req.getStatus1()[i]);
					row.put("status", resource.getString(statusDictionary.get(req.getStatus1()[i])));
					getReportTablePanel().getTableModel().addRow(row);
				}
				if (req.getSize() > 0) {
					Date currentTime = new Date();
					Date lastDate = parseTimestamp(req.getEndDate1()[0]);
					getCreateButton().setEnabled(true);
				} else {
					getCreateButton().setEnabled(true);
				}

				if(!renderersSet) {
					getReportTablePanel().setCellRenderer("id", new CustomCellRenderer());
					renderersSet = true;
				}
			}
		});
	}

	@Override
	public void checkTableData() throws UrfaException {
		UrfaRefreshArchives req = new UrfaRefreshArchives(UrfaManagerImpl.getInstance());
		req.call();
	}

	@Override
	public void verifyTableData() throws UrfaException {
		UrfaVerifyArchives req = new UrfaVerifyArchives(UrfaManagerImpl.getInstance());
		req.call();
	}

	@Override
	public void createTableItem() throws UrfaException {
		UrfaArchivate req = new UrfaArchivate(UrfaManagerImpl.getInstance());
		req.call();
	}

	private static class ArchiveState { 
		public static final int STATE_OK = 0;
		public static final int STATE_UNDER_VERIFYING = 1;
		public static final int STATE_UNABLE_TO_VERIFY = 2;
	}

	/**
	 * Colors the ID cell by its row's statusCode: grey while under verifying, light green when OK
	 * and cyan when unable to verify; any other code leaves the background as it was.
	 */
	class CustomCellRenderer extends DefaultTableCellRenderer {
		/**
		 * Color changes made from outside are ignored, so only the colors set through super in
		 * getTableCellRendererComponent take effect.
		 */
		@Override
		public void setBackground(Color color) {
		}
		@Override
		public void setForeground(Color color) {
		}

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			super.setForeground(Color.BLACK);
			int status = (Integer)getReportTablePanel().getTableModel().
				getRow(row).get("statusCode");
			if (status == ArchiveState.STATE_UNDER_VERIFYING) {
				super.setBackground(new Color(203, 203, 203));
			} else if (status == ArchiveState.STATE_OK) {
				super.setBackground(new Color(153, 255, 153));
			} else if (status == ArchiveState.STATE_UNABLE_TO_VERIFY) {
				super.setBackground(new Color(60, 250, 255));
			}

			return super.getTableCellRendererComponent
						(table, value, isSelected, hasFocus, 				
								row, column);
		}
	}
}
