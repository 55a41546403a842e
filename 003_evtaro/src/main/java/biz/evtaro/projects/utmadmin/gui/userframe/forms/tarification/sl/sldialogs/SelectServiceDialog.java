/*
 * Shows a modal dialog listing services in a table and, once one is confirmed, opens the follow-up
 * dialog that matches that service's type, passing along the two ids given at construction. The
 * constructor builds the layout through $$$setupUI$$$, which creates the table panel first so that
 * refreshTable can fill it from ServiceFunctions.getServicesListForTable(0). The OK button, Enter
 * (OK is the default button) and a row double-click all lead to onOK. The Cancel button, Escape
 * and closing the window all lead to onCancel. Each row is a map keyed by the column ids, and onOK
 * reads those keys back.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.projects.utmadmin.functions.dealer.custom.ServiceFunctions;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.types.ServiceType;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SelectServiceDialog extends JDialog{
	private JPanel contentPane;
	private JButton buttonOK;
	private JButton buttonCancel;
	private TablePanelImpl servicesTablePanel;

	/**
	 * uid and aid are only stored here and handed unchanged to whichever follow-up dialog onOK
	 * opens.
	 */
	private int uid;
	private int aid;
	private final static Logger logger = Utils.getLogger();

	public SelectServiceDialog(int uid, int aid){
		this.uid=uid;
		this.aid=aid;
		// Must come first, because servicesTablePanel, buttonOK and contentPane are created inside
		// it; refreshTable and the calls below would fail on null fields otherwise.
		$$$setupUI$$$();
		refreshTable();
		servicesTablePanel.registerOneRowButton(buttonOK);
		setContentPane(contentPane);
		setModal(true);
		getRootPane().setDefaultButton(buttonOK);
		URL url = this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
		ImageIcon ic = new ImageIcon(url);
		setSize(700, 500);
		Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dim = getSize();
		// Centers the dialog on the screen; e.g. a 1920x1080 screen with the 700x500 size set
		// above gives a location of (610, 290).
		setLocation((dimScreen.width - dim.width) / 2,
				(dimScreen.height-dim.height) / 2);
		setTitle(Utils.getResource().getString("Select service"));
		this.setIconImage(ic.getImage());
		buttonOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				onOK();
			}
		});
		buttonCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				onCancel();
			}
		});
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Closing the window through the title bar goes through onCancel, the same path as the
		// Cancel button.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				onCancel();
			}
		});
		// Registered on the content pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape
		// cancels wherever focus sits inside the dialog.
		contentPane.registerKeyboardAction(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				onCancel();
			}
		},KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * Expects at least one selected row; when several are selected, only the first is used. The
	 * dialog is disposed before the follow-up dialog opens, so only the follow-up dialog stays on
	 * screen, and the selected row's values are still read from the table panel after disposal.
	 */
	private void onOK(){
		dispose();
		String type_of_new_link = (String)servicesTablePanel.getSelectedTableRows()[0].get("service_type");
		Integer service_id = (Integer)servicesTablePanel.getSelectedTableRows()[0].get("service_id");
		String service_name = (String)servicesTablePanel.getSelectedTableRows()[0].get("service_name");
		// The row's type string is compared with ServiceType's name for each known type, one
		// independent check after another; if no type matches, nothing opens, and this dialog is
		// already closed.
		if(type_of_new_link.equals(ServiceType.getName(ServiceType.st_once))){
			new AddOnceServiceLinkDialog(uid, aid, service_id, service_name).setVisible(true);
		}
		if(type_of_new_link.equals(ServiceType.getName(ServiceType.st_periodic))){
			new AddPeriodicServiceLinkDialog(uid, aid, service_id, service_name).setVisible(true);
		}
		if(type_of_new_link.equals(ServiceType.getName(ServiceType.st_iptraffic))){
			new AddIPServiceLinkDialog(uid, aid, service_id, service_name).setVisible(true);
		}
		if(type_of_new_link.equals(ServiceType.getName(ServiceType.st_hotspot))){
			new AddHotspotServiceLinkDialog(uid, aid, service_id, service_name).setVisible(true);
		}
		if(type_of_new_link.equals(ServiceType.getName(ServiceType.st_dialup))){
			new AddDialupServiceLinkDialog(uid, aid, service_id, service_name).setVisible(true);
		}
		if(type_of_new_link.equals(ServiceType.getName(ServiceType.st_telephony))){
			new AddTelServiceLinkDialog(uid, aid, service_id, service_name).setVisible(true);
		}
	}

	private void onCancel(){
		dispose();
	}

	/**
	 * Called at the start of $$$setupUI$$$ so the table panel exists before the layout adds it.
	 */
	private void createUIComponents() {
		createTable();				
	}
		
		private void createTable(){
		// The panel is named after this class plus "_services".
		servicesTablePanel = new TablePanelImpl(this.getClass().getName() + "_services", true); 
		MapTableModel mt = servicesTablePanel.getTableModel();
		// Each column id has to match a key in the row maps returned by ServiceFunctions and the
		// keys read back in onOK; the second argument is the header text.
		mt.addColumn("service_id",
				"Service ID", //$NON-NLS-1$
				true, 
				false);
		mt.addColumn("service_name",
				"Service name", //$NON-NLS-1$
				true, 
				false);
		mt.addColumn("service_type",
				"Service type", //$NON-NLS-1$
				true, 
				false);
		mt.addColumn("comment",
				"Comment", //$NON-NLS-1$
				true, 
				false);
		servicesTablePanel.setEditable(false);
		servicesTablePanel.setAppendable(false);
		// A double-click on a row confirms it exactly like pressing OK.
		servicesTablePanel.setTablePanelListener(new TablePanelAdapter(){
			@Override
			public void performTableRowDoubleClicked(Map<String, Object> row){
				onOK();
			}
			@Override
			public void performSelectionChanged(Map<String, Object>[] rows){
			}
			@Override
			public void performRowModified(Map<String, Object> row){
			}
			@Override
			public void performColumnVisibilityChanged(String columnId,	boolean visibility){
			}
	
			@Override
			public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] rows){
				JMenuItem refreshItem = new JMenuItem(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Refresh")); //$NON-NLS-1$
				refreshItem.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e){
						refreshTable();
						}
					});
				
				// Whether no rows, one row or several rows are selected, the menu ends up holding
				// only the Refresh item.
				if(rows.length < 1){
					return new JMenuItem[] { refreshItem };
					}
				if(rows.length > 1){
					return new JMenuItem[] { refreshItem };
					}
				List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
				menuItems.add(refreshItem);
				return menuItems.toArray(new JMenuItem[menuItems.size()]);
				}
			});
		// Runs after all columns have been added, so the panel's stored settings are applied to
		// the complete set of columns.
		servicesTablePanel.applyTableSettings();
		}
 
	/**
	 * Clears every row and reloads the full list, so repeated refreshes replace rows rather than
	 * duplicating them; it is called once from the constructor and again from the context menu's
	 * Refresh item.
	 */
	private void refreshTable(){
			servicesTablePanel.getTableModel().removeAllRows();
			for(Map<String, Object> row : ServiceFunctions.getServicesListForTable(0)){
				servicesTablePanel.getTableModel().addRow(row);
				}
		}
	
	/**
	 * Puts the table in the center of the content pane and the button row at its bottom-right
	 * edge.
	 */
	private void $$$setupUI$$$(){
		createUIComponents();
		contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout(0, 0));
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout(0, 0));
		contentPane.add(panel1, BorderLayout.CENTER);
		panel1.add(servicesTablePanel, BorderLayout.CENTER);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new BorderLayout(0, 0));
		contentPane.add(panel2, BorderLayout.SOUTH);
		final JPanel panel3 = new JPanel();
		// In row 1 of this grid, columns 0 to 4 hold a spacer, OK, a spacer, Cancel and a spacer;
		// the empty panels in rows 0 and 2 of column 3 pad above and below the buttons.
		panel3.setLayout(new GridBagLayout());
		panel2.add(panel3, BorderLayout.EAST);
		buttonOK = new JButton();
		buttonOK.setEnabled(true);
		buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16" + ".png")));
		buttonOK.setText("OK");
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(buttonOK, gbc);
		buttonCancel = new JButton();
		buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16" + ".png")));
		buttonCancel.setText("Cancel");
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(buttonCancel, gbc);
		final JPanel panel4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel3.add(panel4, gbc);
		final JPanel panel5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel3.add(panel5, gbc);
		final JPanel panel6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(panel6, gbc);
		final JPanel panel7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(panel7, gbc);
		final JPanel panel8 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(panel8, gbc);
		}
	
	/**
	 * Gives access to the content pane built by $$$setupUI$$$.
	 */
	public JComponent $$$getRootComponent$$$(){
		return contentPane;
		}
	}
