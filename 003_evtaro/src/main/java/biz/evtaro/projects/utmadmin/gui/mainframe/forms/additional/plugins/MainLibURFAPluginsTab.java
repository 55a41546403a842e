/*
 * Shows the server's loaded library plugins as a table of module, version and path rows, fetched
 * through UrfaLiburfaList in setTableData. init adds load, reload and unload buttons from
 * LibURFAButtons, applies a permission name to each, and registers reload and unload as one-row
 * buttons. Load opens LibURFADialog; unload and reload act on the first selected row. Both send
 * its module name to UrfaLiburfaUnload, reload then sends its path to UrfaLiburfaLoad, and each
 * refreshes the table after success and logs any UrfaException.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.plugins;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaLiburfaList;
import biz.evtaro.control.transport.urfa.functions.UrfaLiburfaLoad;
import biz.evtaro.control.transport.urfa.functions.UrfaLiburfaUnload;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainLibURFAPluginsTab extends TabPanelWithTable {
	/**
	 * Create instance
	 */
	public MainLibURFAPluginsTab() {
		super();
		this.setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/additional/LibURFA_plugins.png")));
		this.setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/additional/LibURFA_plugins_24.png")));
		this.setRefreshPermission(new int[]{64});
	}

	@Override
	public int getTabType() {
		return 1;
	}

	@Override
	public String getTabName() {
		return "LibURFA Plugins";
	}

	@Override
	public String getGroupName() {
		return "Additional features";
	}
	
	@Override
	public int getMode() {
		return 2;
	}
	
	@Override
	public Map<String, String> getColumnNames() {
		// LinkedHashMap keeps insertion order, so the columns appear as Module, Version, Path; the
		// keys must match those put into each row in setTableData.
		Map<String, String> columnNames = new LinkedHashMap<String, String>();
		columnNames.put("module", "Module");
		columnNames.put("version", "Version");
		columnNames.put("path", "Path");
		return columnNames;
	}
	
	@Override
	protected void init() {
		// The base setup runs first; the steps below then use getAdditionalButtonsPanel and
		// mainTablePanel from the base class.
		super.init();
		LibURFAButtons buttons = new LibURFAButtons();
		Permissions.apply(buttons.getLoadButton(), "liburfa-load");
		Permissions.apply(buttons.getReloadButton(), "liburfa-reload");
		Permissions.apply(buttons.getUnloadButton(), "liburfa-unload");
		this.getAdditionalButtonsPanel().add(buttons.getMainPanel(), BorderLayout.CENTER);
		
		// Reload and unload both read getSelectedTableRows()[0], which is why they are registered
		// as one-row buttons with the table panel.
		mainTablePanel.registerOneRowButton(buttons.getReloadButton());
		mainTablePanel.registerOneRowButton(buttons.getUnloadButton());
		
		
		buttons.getLoadButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				load();
			}
		});
		buttons.getReloadButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				reload();
			}
		});
		buttons.getUnloadButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				unload();
			}
		});
	}

	private void unload() {
		// The module name from the first selected row names the plugin. A non-empty getError after
		// call is rethrown as UrfaException, so refresh runs only when the server reports no
		// error, and failures are only logged.
		UrfaLiburfaUnload liburfaUnload = new UrfaLiburfaUnload(UrfaManagerImpl.getInstance());
		liburfaUnload.setData((String) mainTablePanel.getSelectedTableRows()[0].get("module"));
		try {
			liburfaUnload.call();
			if ( !liburfaUnload.getError().isEmpty() ) throw new UrfaException(liburfaUnload.getError());
			refresh();
		} catch (UrfaException e) {
			log.error("Cannot unload plugin", e);
		}
	}

	private void reload() {
		UrfaLiburfaUnload liburfaUnload = new UrfaLiburfaUnload(UrfaManagerImpl.getInstance());
		// Unloads, then loads again from the same row's path. The row is read again before any
		// refresh, so it still names the same plugin. The load step has its own catch, so a load
		// failure logs "Cannot load plugin" and skips refresh after the unload has already
		// happened.
		liburfaUnload.setData((String) mainTablePanel.getSelectedTableRows()[0].get("module"));
		try {
			liburfaUnload.call();
			if ( !liburfaUnload.getError().isEmpty() ) throw new UrfaException(liburfaUnload.getError());
			UrfaLiburfaLoad liburfaLoad = new UrfaLiburfaLoad(UrfaManagerImpl.getInstance());
			liburfaLoad.setData((String) mainTablePanel.getSelectedTableRows()[0].get("path"));
			try {
				liburfaLoad.call();
				refresh();
			} catch (UrfaException e) {
				log.error("Cannot load plugin", e);
			}
		} catch (UrfaException e) {
			log.error("Cannot unload plugin", e);
		}
	}

	private void load() {
		// Passes null init arguments, so the dialog's form is built only when its getForm is
		// called.
		new LibURFADialog(null).run(this);
	}
	
	@Override
	public Vector<Map<String, Object>> setTableData() throws UrfaException {
		Vector<Map<String, Object>> tableData = new Vector<Map<String, Object>>();
		// The list result holds parallel arrays indexed from 0 to getSize()-1, and entry i of
		// getModule1, getVersion1 and getPath1 forms one row; a size of 2 gives two row maps. A
		// UrfaException from call propagates to the caller.
		UrfaLiburfaList liburfaList = new UrfaLiburfaList(UrfaManagerImpl.getInstance());
		liburfaList.call();
		for (int i=0; i<liburfaList.getSize(); i++) {
			Map<String, Object> tmp = new HashMap<String, Object>();
			tmp.put("module", liburfaList.getModule1()[i]);
			tmp.put("version", liburfaList.getVersion1()[i]);
			tmp.put("path", liburfaList.getPath1()[i]);
			tableData.add(tmp);
		}
		return tableData;
	}

	@Override
	public void removeItem(Map<String, Object> selectedItem) throws UrfaException {}

	@Override
	public DFModel getItemDialog(Map<String, Object> initArgs) {
		return null;
	}
}
