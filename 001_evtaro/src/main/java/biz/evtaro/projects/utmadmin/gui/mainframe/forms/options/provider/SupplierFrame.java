/*
 * Shows and saves one supplier in a tabbed window: its details and balance, and for a telephone
 * operator also a telephony service with prices, tariff borders, fixed costs and reports. The
 * constructor loads the existing service once and fills the service tabs from that single server
 * reply. Text fields, table cell edits and buttons in the service tabs report edits back to the
 * frame, which enables OK and Apply and relabels the close button. Saving first fills an add or
 * edit service request from the tabs, then saves the supplier details, and only then sends the
 * service request with the supplier id those details produced.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.SupTelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.TelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTelSupplierService;
import biz.evtaro.control.transport.urfa.functions.UrfaEditTelSupplierService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSupplier;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelDirection;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelSupplierService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelSuppliersDirections;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelSuppliersZones;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelZone;
import biz.evtaro.control.transport.urfa.functions.UrfaValidateTelSupplierDirs;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.FullTelServiceTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceMainTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelFixedCostTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceTelTBTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.BottomButtons;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public class SupplierFrame extends TabbedWindow {

	@Override
	public String getWindowTitle() {
		return type==SupplierType.TelOperator?
				resource.getString("Telephone Operator"):
				resource.getString("Jur Face");
	}
	private SupplierDetailsTab 	details;
	private SupplierBalanceTab  balance;
	private BottomButtons 		buttonsPanel;
	private TabPanelWithTable 	owner;
	/**
	 * Last seen text per watched text field, so that caret moves without a text change do not
	 * count as edits.
	 */
	private Map<Component,String> editMap;
	private SupplierCommonServiceTab commonServiceData;
	private SupplierTelServiceTab TSData;
	private SupplierFullTelData TSOtherData;
	private SupplierPaymentsReport paymentsRep;
	private SupplierChargesReport chargesReport;
	private SupplierUsersReport usersReport;
	private SupplierInvoicesReport invoicesReport;
	/**
	 * Id returned by the server for this supplier's telephony service; -1 means none exists yet,
	 * which makes SaveData add a service instead of editing one.
	 */
	private int telServiceId;
	/**
	 * The supplier with this id gets no telephony service tabs loaded and no service request on
	 * save, the same as a legal entity.
	 */
	private final int SystemSupplierId = 1;
	private SupplierType type;
	public enum SupplierType
	{
		TelOperator(1), LegalEntity(0);
		private final int value;
		SupplierType(int v) {

			value = v;

		}
		public int getValue() {

			return value;

		}	
	};
	/**
	 * Service tabs are built only for a non-system telephone operator; getTabPanels then adds only
	 * the tabs that exist, so a failed load simply leaves service tabs out.
	 */
	SupplierFrame(int id, TabPanelWithTable owner, SupplierType type) {
		super(id);
		this.owner = owner;
		this.type  = type;
		if (this.id != SystemSupplierId && this.type != SupplierType.LegalEntity)
		{
			loadData();	
		}
		setTabPanels(getTabPanels());
		setTitle(getWindowTitle());
		if (this.type == SupplierType.LegalEntity)
		{
			details.taxRateTextField.setVisible(false);
			details.taxRateLabel.setVisible(false);
		}
	}
	/**
	 * Each text component gets a caret listener; non-text components in the vector are ignored.
	 */
	protected void SetButtonsReactionToElements(Vector<Component> components)
	{
		for (int i = 0; i < components.size(); i++)
		{
			final Component comp = components.get(i);
			if (comp instanceof JTextComponent)
			{
				((JTextComponent)comp).addCaretListener(
						new CaretListener() 
						{
							@Override
							public void caretUpdate(CaretEvent ev)
							{
								// The first caret event on a field stores its text as the
								// baseline, so that event alone never enables the buttons.
								if (!editMap.containsKey(comp)) editMap.put(comp, ((JTextComponent)comp).getText());
								// Changed text enables OK and Apply and stores the new text as the
								// next baseline, so the same text seen again does not fire twice.
								if (editMap.get(comp).equals(((JTextComponent)comp).getText())) return;
								SupplierFrame.this.setButtonsState(true,true, SupplierFrame.this.resource.getString("Cancel"));
								editMap.put(comp, ((JTextComponent)comp).getText());
							}
						});
			}
		}
	}
	private void RefreshEditMap(Vector<Component> components)
	{
		editMap.clear();
		for (int i = 0; i < components.size(); i++)
		{
			Component comp = components.get(i);
			if (comp instanceof JTextComponent)
			{
				editMap.put(comp, ((JTextComponent)comp).getText());
			}
		}
	}
	/**
	 * Back to the unchanged state after a successful save: nothing to save, and the cancel button
	 * reads Close.
	 */
	private void buttonsStart()
	{

		buttonsPanel.getButtonOK().setEnabled(false);
		buttonsPanel.getApplyButton().setEnabled(false);
		buttonsPanel.getButtonCancel().setText(resource.getString("Close"));

	}
	public void setButtonsState(boolean ok, boolean apply, String name)
	{

		buttonsPanel.getButtonOK().setEnabled(ok);
		buttonsPanel.getApplyButton().setEnabled(apply);
		buttonsPanel.getButtonCancel().setText(name);
	}
	@Override
	protected Dimension getWindowSize() {
		return new Dimension(1080,650);
	}
	@Override
	protected void init() {
		// If the payments report cannot be built, the error is shown and the window opens without
		// that tab.
		try {
			paymentsRep = new SupplierPaymentsReport(id);
		}
		catch (IllegalStateException ex)
		{
			Dialogs.showErrorDialog(ex.getMessage());
			paymentsRep = null;
		}
		chargesReport = new SupplierChargesReport(id);
		usersReport = new SupplierUsersReport(id);
		invoicesReport = new SupplierInvoicesReport(id);
		balance = new SupplierBalanceTab(id);
		details = new SupplierDetailsTab(id, balance);
		buttonsPanel = new BottomButtons();
		// OK closes the window only when SaveData returns true, so a failed save keeps the window
		// and its edits open.
		buttonsPanel.getButtonOK().addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{

				if (SaveData())
					dispose();

			}

		});
		buttonsPanel.getButtonCancel().addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{

				dispose();

			}

		});
		buttonsPanel.getApplyButton().addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{

				SaveData();

			}

		});
		buttonsPanel.getRefreshButton().addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{

				// Only the details tab is reloaded; service tabs keep their current values after a
				// refresh.
				if (!Dialogs.showYesNoDialog("All changes will be lost. Are you sure?")) return;
				details.refresh();
				setButtonsState(false,false,resource.getString("Close"));
			}

		});
		// Escape closes the window while focus is anywhere inside the main panel.
		mainPanel.registerKeyboardAction(
				new ActionListener()
				{

					public void actionPerformed(ActionEvent e)
					{
						dispose();
					}
				},
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); 
		details.setButtonReactionToElements(this);
		setButtonsState(false,false,resource.getString("Close"));
		editMap = new HashMap<>();
	}
	/**
	 * Builds the three service tabs and fills them from the supplier's current service. When no
	 * service exists (id -1) the tabs stay empty and telServiceId stays -1 so a later save adds
	 * one.
	 */
	private void loadData() {

		commonServiceData = new SupplierCommonServiceTab(this, 
				id);
		TSData = new SupplierTelServiceTab(this);
		try
		{
			TSOtherData = new SupplierFullTelData(this);
		}
		catch(UrfaException ex)
		{
			// On this failure TSOtherData stays null, so getTabPanels leaves the price, tariff
			// border and fixed cost tabs out.
			Dialogs.showErrorDialog("can't get other suppliers zones");
			return;
		}
		if (this.type == SupplierType.LegalEntity) return;
		UrfaGetTelSupplierService action = new UrfaGetTelSupplierService(UrfaManagerImpl.getInstance());
		action.setSupplierId(this.id);
		try
		{
			action.call();
		}
		catch(UrfaException ex)
		{
			Dialogs.showErrorDialog(ex.getMessage());
			return;
		}
		telServiceId = action.getSupplierId();
		if (telServiceId == -1) return;
		// All three tabs read from the same reply, so only one request reaches the server.
		commonServiceData.Load(action);
		TSData.Load(action);
		try
		{
			TSOtherData.Load(action);
		}
		catch(UrfaException ex)
		{
			Dialogs.showErrorDialog(ex.getMessage());
			return;
		}
	}
	/**
	 * Returns true when everything was stored. Service data is checked and written into the
	 * request before the supplier details are saved, so a bad service tab stops the save before
	 * anything reaches the server; the request itself is sent last because it needs the supplier
	 * id the details save yields.
	 */
	private boolean SaveData()
	{
		SupTelServiceAddEditIter action = null;
		if (this.id != SystemSupplierId && this.type != SupplierType.LegalEntity)
		{
			if (telServiceId == -1)
			{
				// A new service cannot be created with an empty price table.
				if (!TSOtherData.isPricesTableFill())
				{
					Dialogs.showErrorDialog(resource.getString(resource.getString("Price editor")+" "+resource.getString("table is empty")));
					return false;
				}
				action = new UrfaAddTelSupplierService(UrfaManagerImpl.getInstance());
			}
			else
			{
				action = new UrfaEditTelSupplierService(UrfaManagerImpl.getInstance());
			}
			commonServiceData.Save(action);
			try
			{
				TSOtherData.Save(action);
			}
			catch(IllegalStateException ex)
			{
				// Switches to the prices tab so the user sees the zone or direction conflict being
				// reported.
				setTab(TSOtherData.GetPricesTab(),TSOtherData.GetPricesTab().getSideMenuItem());
				Dialogs.showErrorDialog(resource.getString(ex.getMessage()));
				return false;
			}
			try
			{
				TSData.Save(action);
			}
			catch(IllegalStateException ex)
			{
				// SupplierTelServiceTab.Save has already shown its own error dialog before
				// throwing.
				return false;
			}
		}
		details.SetSupplierType(this.type);
		try 
		{
			details.save();
		} 
		catch (IllegalArgumentException exep) 
		{
			Dialogs.showErrorDialog(resource.getString(exep.getMessage()));
			return false;
		}
		// The owner's table is refreshed after the details are stored, even if the service request
		// below then fails.
		owner.refresh();
		// With no service request built, the save is complete here.
		if (this.id == SystemSupplierId || this.type == SupplierType.LegalEntity) return true;
		// For a new supplier the id is only known after details.save(), so it is taken from the
		// details tab, not from the frame.
		action.setSupplierId(details.getSupplierId());
		try
		{
			action.call();
		}
		catch(UrfaException ex)
		{
			Dialogs.showErrorDialog(resource.getString(ex.getMessage()));
			return false;
		}
		int resId;
		// An add reply carries the new service id; an edit reply is read through getSupplierId.
		// Either way -1 means the server stored nothing.
		if (telServiceId == -1) resId = ((UrfaAddTelSupplierService)action).getServiceId();
		else resId = action.getSupplierId();		
		if (resId == -1) Dialogs.showErrorDialog(resource.getString("can't save tel data"));	
		// After a first successful add, telServiceId holds the new id so the next Apply sends an
		// edit request.
		if (telServiceId == -1 && resId != -1) telServiceId = resId;
		// Keeps the frame id in step with the stored supplier, e.g. a new supplier that received
		// an id on this save.
		id = details.getSupplierId();
		if (resId != -1) buttonsStart();
		return (resId != -1);
	}
	/**
	 * Order sets tab order: details first, then for a telephone operator the balance, service and
	 * price tabs, then reports.
	 */
	@Override
	protected Vector<TabPanel> getTabPanels() {
		Vector<TabPanel> tabs = new Vector<TabPanel>();
		tabs.add(details);
		if (this.type == SupplierType.TelOperator)
		{
			tabs.add(balance);
			if (TSData != null) tabs.add(TSData);
			if (TSOtherData != null) TSOtherData.AddToPanels(tabs);
			// Reports are shown only for a supplier that already has an id.
			if (this.id != -1)
			{
				if (paymentsRep != null) tabs.add(paymentsRep);
				tabs.add(chargesReport);
				tabs.add(usersReport);
				tabs.add(invoicesReport);
			}
		}
		return tabs;
	}
	@Override
	protected Component getBottomPanel() {

		return buttonsPanel.getPanel();
	}
	/**
	 * Service tab holding the free time, period lengths and steps and time unit size of the
	 * telephony service.
	 */
	private class SupplierTelServiceTab extends SupplierTelTab 
	{
		Vector<Component> components = new Vector<Component>();
		@Override
		public String getTabName() {
			return "Telephony main parameters";
		}

		@Override
		public int getTabType() {
			return 1;
		}

		@Override
		public String getGroupName() {
			return "Service";
		}
		/**
		 * The five spinner fields are watched for edits; the discount checkbox is hidden but still
		 * marks the window changed if it fires.
		 */
		SupplierTelServiceTab(final SupplierFrame owner)
		{
			super();
			components.add(freeTimeTextField);
			components.add(startingPeriodLenthTextField);
			components.add(startingPeriodStepTextField);
			components.add(nextPeriodStepTextField);
			components.add(tunitSizeTextField);
			cbDiscountFreeTime.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) 
				{
					owner.setButtonsState(true,true, resource.getString("Cancel"));
				}
			});
			cbDiscountFreeTime.setVisible(false);
			lblDiscountFreeTime.setVisible(false);
			owner.SetButtonsReactionToElements(components);
		}
		/**
		 * Copies values from the loaded service reply; a discount value of 1 checks the box, any
		 * other value clears it.
		 */
		public void Load(UrfaGetTelSupplierService action)
		{
			setFreeTimeSpinner(action.getFreeTime());
			setNextPeriodStepSpinner(action.getSecondPeriodStep());
			setStartingPeriodLenghtSpinner(action.getFirstPeriodLength());
			setStartingPeriodStepSpinner(action.getFirstPeriodStep());
			setTunitSizeSpinner(action.getTimeUnitSize());
			setDiscountFreeTime(action.getDiscountFreeTime() == 1);
		}
		public void Save(TelServiceAddEditIter action)
		{
			// If any value is negative, the error is shown and an IllegalStateException stops the
			// save without filling action.
			if (getFreeTimeSpinner() < 0|| getNextPeriodStepSpinner() < 0 ||
					getStartingPeriodLenghtSpinner() < 0 || getStartingPeriodStepSpinner() < 0||
					getTunitSizeSpinner() < 0)
			{
				Dialogs.showErrorDialog("Illegal number format");
				throw new IllegalStateException("Illegal number format");
			}
			// Spinner values are cast to int, so any fractional part is dropped.
			action.setFreeTime((int)getFreeTimeSpinner());
			action.setFirstPeriodLength((int)getStartingPeriodLenghtSpinner());
			action.setFirstPeriodStep((int)getStartingPeriodStepSpinner());
			action.setSecondPeriodStep((int)getNextPeriodStepSpinner());
			action.setTimeUnitSize((int)getTunitSizeSpinner());		
			// The checkbox state is sent as 1 or 0.
			action.setDiscountFreeTime(getDiscountFreeTime()?1:0);
		}
	}
	/**
	 * Service tab with the service name, comment and a fixed service type entry, which is added
	 * and selected so the type cannot be left blank.
	 */
	private class SupplierCommonServiceTab extends ServiceMainTab
	{
		private int supplierId;
		SupplierCommonServiceTab(SupplierFrame owner, int supplierId)
		{
			super(null);
			this.supplierId = supplierId;
			Vector<Component> components = new Vector<Component>();
			components.add(commentTextField);
			components.add(nameTextField);
			owner.SetButtonsReactionToElements(components);
			String type = resource.getString("Suppliers calculations");
			typeComboBox.addItem(type);
			typeComboBox.setSelectedItem(type);
			setEdit();
		}
		@Override
		public String getTabName() {
			return "Main service";
		}

		@Override
		public int getTabType() {
			return 1;
		}

		@Override
		public String getGroupName() {
			return "Service";
		}
		public void Load(UrfaGetTelSupplierService action)
		{
			setCommentTextField(action.getComment());
			setNameTextField(action.getServiceName());
		}
		/**
		 * The loaded name and comment are only shown; saving always sends fixed texts built from
		 * the supplier id, e.g. id 5 gives "Supplier5TelServiceComment" and
		 * "Supplier5TelServiceName".
		 */
		public void Save(TelServiceAddEditIter action)
		{
			action.setComment("Supplier"+supplierId+"TelServiceComment");
			action.setServiceName("Supplier"+supplierId+"TelServiceName");
		}
	}
	/**
	 * Price, tariff border and fixed cost editing for the supplier's service, with checks that its
	 * zones and directions do not belong to other suppliers.
	 */
	private class SupplierFullTelData extends FullTelServiceTab
	{
		private SupplierFrame owner;
		private ServiceTelTBTab tariffBorders;
		private ServiceTelFixedCostTab fixedCosts;
		/**
		 * Walks nested JPanels and makes every button found mark the window changed; buttons
		 * inside other container types are not reached.
		 */
		private void processPanels(JPanel panel)
		{
			Component [] components = panel.getComponents();
			for (int i = 0; i < components.length; i++)
			{
				Component comp = components[i];
				if (comp instanceof JPanel) processPanels((JPanel)comp);

				else if (comp instanceof JButton)
				{
					((JButton)comp).addActionListener(new ActionListener() {

						public void actionPerformed(ActionEvent e) 
						{
							owner.setButtonsState(true,true, SupplierFrame.this.resource.getString("Cancel"));
						}
					});
				}
			}
		}
		/**
		 * Tariff borders and fixed costs are initialised from the same prices object, and cell
		 * editing in any of the three tables marks the window changed.
		 */
		public SupplierFullTelData(SupplierFrame owner) throws UrfaException
		{
			super(true, true);
			this.owner = owner;
			tariffBorders = new ServiceTelTBTab(true,true);
			fixedCosts = new ServiceTelFixedCostTab(true,true);
			fixedCosts.Init(prices);
			tariffBorders.Init(prices);
			Vector<Object> monitors = new Vector<Object>();
			monitors.add(prices.getPricesTablePanel());
			monitors.add(tariffBorders.getTelTBTablePanel());
			monitors.add(fixedCosts.getFixedCostPanel());
			for (int i = 0; i < monitors.size();i++)
			{
				((TablePanelImpl)monitors.get(i)).addCellEditListeners(new TablePanelImpl.CellEditingListener() {

					public void BeginCellEditing(int row, int column,
							TableCellEditor editor) 
					{
						owner.setButtonsState(true,true, SupplierFrame.this.resource.getString("Cancel"));
					}

					public void EndCellEditing(int row, int column, Object value) 
					{					
					}
				});
			}

			processPanels((JPanel)tariffBorders.getMainPanel());

			processPanels((JPanel)fixedCosts.getMainPanel());
			processPanels((JPanel)prices.getMainPanel());

			Vector<Object> otherTabs = new Vector<Object>();
			otherTabs.add(tariffBorders);
			otherTabs.add(fixedCosts);
			SetComponents(otherTabs);
			// Zone ids and direction ids owned by other suppliers go into one set, which the
			// prices tab receives as its external set.
			Set<Integer> zdItems = new HashSet<Integer>();
			UrfaGetTelSuppliersZones uGZAction = new UrfaGetTelSuppliersZones(UrfaManagerImpl.getInstance());
			uGZAction.call();
			for (Map.Entry<Integer, Integer> zoneRecord : uGZAction.getSuppliersZones().entrySet())
			{
				// Entries map an item id to its supplier id; this supplier's own items are left
				// out so they stay editable.
				if (zoneRecord.getValue() != owner.id)
				{
					zdItems.add(zoneRecord.getKey());
				}
			}

			UrfaGetTelSuppliersDirections uGDAction = new UrfaGetTelSuppliersDirections(UrfaManagerImpl.getInstance());
			uGDAction.call();
			for (Map.Entry<Integer, Integer> dirRecord : uGDAction.getSuppliersDirs().entrySet())
			{
				if (dirRecord.getValue() != owner.id)
				{
					zdItems.add(dirRecord.getKey());
				}
			}
			prices.setExternalZdMap(zdItems);
		}
		/**
		 * Throws IllegalStateException with a readable message on any conflict or server failure;
		 * SaveData shows it and switches to the prices tab.
		 */
		@Override
		public void Save(TelServiceAddEditIter action) throws IllegalStateException
		{
			// Zones are fetched again at save time, so assignments made by others since the window
			// opened are also caught.
			UrfaGetTelSuppliersZones uGSZAction = new UrfaGetTelSuppliersZones(UrfaManagerImpl.getInstance());
			try
			{
				uGSZAction.call();
			}
			catch(UrfaException ex)
			{
				throw new IllegalStateException("can't get other suppliers zones");
			}
			Map<Integer,Integer> suppliersZones  = uGSZAction.getSuppliersZones();
			Set<Integer> zdMap = prices.getZdMap();
			for (Map.Entry<Integer, Integer> record : suppliersZones.entrySet())
			{
				// For example, if zone 12 is in this price table but the server maps 12 to
				// supplier 3 while this frame is supplier 7, the save stops naming zone 12 and
				// supplier 3.
				if (zdMap.contains(record.getKey()) && record.getValue() != owner.id)
					throw new IllegalStateException("zone "+record.getKey()+" is used by another supplier ("+ record.getValue()+")");
			}
			try
			{
				// An IllegalArgumentException from the base save is reported as an empty price
				// table.
				super.Save(action);
			}
			catch(IllegalArgumentException ex)
			{
				throw new IllegalStateException(SupplierFrame.this.resource.getString("Price editor")+" "+SupplierFrame.this.resource.getString("table is empty"));
			}
			// All ids from the price table are copied into an array for the server's direction
			// check; i ends equal to the set size and is sent as the count.
			int	i = 0;
			int [] dirs1 = new int[zdMap.size()];
			for (Integer zd : zdMap)
				dirs1[i++] = zd.intValue();
			UrfaValidateTelSupplierDirs uValidateSDAction = new UrfaValidateTelSupplierDirs(UrfaManagerImpl.getInstance());
			uValidateSDAction.setSupplierId(owner.id);
			uValidateSDAction.setDir1(dirs1);
			uValidateSDAction.setDirsCnt(i);
			try
			{
				uValidateSDAction.call();
			}
			catch(UrfaException ex)
			{
				throw new IllegalStateException("Directions validation error");
			}
			// A result of 0 means a conflict; the found supplier, direction and zone ids are
			// turned into names for the message.
			if (uValidateSDAction.getResult() == 0)
			{
				String dirName,zoneName,supplierName;
				int foundedDirId = uValidateSDAction.getFoundedDirId();
				int foundedZoneId = uValidateSDAction.getFoundedZoneId();
				int foundedSuppId = uValidateSDAction.getFoundedSupplierId();
				try
				{
					UrfaGetSupplier uGSAction = new UrfaGetSupplier(UrfaManagerImpl.getInstance());
					uGSAction.setId(foundedSuppId);
					uGSAction.call();
					supplierName = uGSAction.getName();

					UrfaGetTelDirection uGDAction = new UrfaGetTelDirection(UrfaManagerImpl.getInstance());
					uGDAction.setDirId(foundedDirId);
					uGDAction.call();
					dirName = uGDAction.getName();

					UrfaGetTelZone uGZAction = new UrfaGetTelZone(UrfaManagerImpl.getInstance());
					uGZAction.setZoneId(foundedZoneId);
					uGZAction.call();
					zoneName = uGZAction.getName();
				}
				catch(UrfaException ex)
				{
					throw new IllegalStateException("Directions validation error");
				}
				// The placeholders in the translated text are replaced with the names looked up
				// above.
				String message = SupplierFrame.this.resource.getString("Direction %dir_name% is included in zone %zone_name% of supplier %supplier_name%");
				message = message.replace("%dir_name%", ""+dirName).replace("%zone_name%",
						""+zoneName).replace("%supplier_name%", supplierName);
				throw new IllegalStateException(message);
			}
			// One prepaid value per price row, all left at zero.
			action.setPrepaidArray1(new int[prices.getPricesTablePanel().getTable().getRowCount()]);
		}
		/**
		 * True when the price table has at least one row; checked before a new service is added.
		 */
		public boolean isPricesTableFill()
		{
			return (prices.getRowCount() != 0);
		}
	}
}
