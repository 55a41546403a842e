package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetChargePolicyForService;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetChargePolicyList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetChargePolicyForService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetChargePolicyList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy.ChargePolicy;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy.ChargePolicyDialog;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * Наборчик елементов формы выбора тарифного плана
 */
public class ChargePolicyElements {
	/**
	 * Флаг того, что тарифные планы успешно загружены
	 */
	private boolean isLoaded;

	/**
	 * Комбобокс для выбора тарифа
	 */
	private JComboBox chargePolicyCB;
	/**
	 * Подписчик кнопки для просмотра выбранного тарифного плана
	 */
	private ButtonListener buttonListener;
	/**
	 * Размер массива тарифных планов
	 */
	private int policiesSize;
	/**
	 * Массив ID-шников тарифных планов
	 */
	private int[] policiesId;
	/**
	 * Массив с параметрами флагов тарифных планов
	 */
	private int[] flags;
	/**
	 * Массив с именами тарифных планов
	 */
	private String[] name;
	/**
	 * Временные метки тарифных планов
	 */
	private int[][] tm;

	/**
	 * Конструктор выбора тарифного плана
	 * @param chargePolicyCB кабмобокс тарифных планов
	 * @param button кнопка <<смотреть подробности>>
	 */
	public ChargePolicyElements(JComboBox chargePolicyCB, JButton button) {
		// The combo box is filled once here; the parallel arrays below keep server order, so index
		// i in policiesId, flags, name and tm describes the same policy.
		this.chargePolicyCB = chargePolicyCB;
		try {
			// Admins and dealers use different server calls with different getter names, but both
			// branches fill the same fields the same way.
			if (Utils.isAdmin()) {
				UrfaGetChargePolicyList getChargePolicyList = new UrfaGetChargePolicyList(UrfaManagerImpl.getInstance());
				getChargePolicyList.call();
				policiesSize = getChargePolicyList.getPolicyCount();
				policiesId = getChargePolicyList.getPolicyIdArray1();
				flags = getChargePolicyList.getFlagsArray1();
				name = getChargePolicyList.getNameArray1();
				tm = getChargePolicyList.getTimemark2();
			} else {
				UrfaDealerGetChargePolicyList getChargePolicyList = new UrfaDealerGetChargePolicyList(UrfaManagerImpl.getInstance());
				getChargePolicyList.call();
				policiesSize = getChargePolicyList.getPoliciesSize();
				policiesId = getChargePolicyList.getPolicyId();
				flags = getChargePolicyList.getFlags();
				name = getChargePolicyList.getName();
				tm = getChargePolicyList.getTimeMarks();
			}
			// Only policiesSize entries are read, so the arrays must hold at least that many; with
			// zero policies the combo stays empty yet isLoaded is still true.
			for (int i = 0; i < policiesSize; i++) {
				chargePolicyCB.addItem(new Item(policiesId[i], name[i]));
			}
			isLoaded = true;
		} catch (UrfaException e) {
			Dialogs.showErrorDialog("cant get charge policies");
			chargePolicyCB.setEnabled(false);
			button.setEnabled(false);
			isLoaded = false;
		}
		buttonListener = new ButtonListener();
		button.addActionListener(buttonListener);
		if (chargePolicyCB.getSelectedItem() != null) {
			buttonListener.setPolicyId(((Item) chargePolicyCB.getSelectedItem()).id);
		}
		// The initial selection is passed to the button listener above; later selection changes
		// pass the id through this listener.
		chargePolicyCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Item i = (Item) ((JComboBox)e.getSource()).getSelectedItem();
				buttonListener.setPolicyId(i.id);
			}
		});
	}

	/**
	 * Подписчик кнопки просмотра тарифного плана
	 */
	private class ButtonListener implements ActionListener {
		/**
		 * ID тарифного плана
		 */
		private int policyId;

		/**
		 * Установка ID-шника тарифного плана
		 * @param i ID-шник тарифного плана
		 */
		public void setPolicyId(int i) {
			policyId = i;
		}

		public void actionPerformed(ActionEvent e) {
			// The id is looked up again in policiesId, not taken from the combo index, because the
			// listener keeps only the id; -1 means no loaded policy has it.
			int policyIndex = -1;
			for (int i = 0; i < policiesSize; i++) {
				if (policiesId[i] == policyId) {
					policyIndex = i;
					break;
				}
			}
			if (policyIndex == -1) {
				Dialogs.showErrorDialog("cant get charge policy");
				return;
			}
			// The timemark row is copied into a Vector, the type ChargePolicy.timemarks uses.
			Vector<Integer> timemarks = new Vector<Integer>();
			for (int i = 0; i < tm[policyIndex].length; i++) {
				timemarks.add(tm[policyIndex][i]);
			}
			ChargePolicy chargePolicy = new ChargePolicy();
			chargePolicy.id = policyId;
			chargePolicy.flags = flags[policyIndex];
			chargePolicy.name = name[policyIndex];
			chargePolicy.timemarks = timemarks;
			ChargePolicyDialog chargePolicyDialog = new ChargePolicyDialog(chargePolicy);
			// The dialog opens read-only, so this form shows a policy but never edits it.
			chargePolicyDialog.setReadOnly(true);
			chargePolicyDialog.setVisible(true);
		}
	}

	/**
	 * Класс тарифного плана
	 * Содержит его имя и ID-шник
	 */
	private class Item {
		/**
		 * @param i ID-шник тарифного плана
		 * @param n имя тарифного плана
		 */
		Item(int i, String n) {
			id = i;
			name = n;
		}
		/**
		 * ID-шник тарифного плана
		 */
		public int id;
		/**
		 * имя тарифного плана
		 */
		public String name;

		/**
		 * Возвращает все нужные данные тарифного плана
		 * @return данные тарифного плана
		 */
		@Override
		public String toString() {
			// The id is shown after the name so that policies with equal names can be told apart,
			// e.g. "Basic (12)".
			return name + " (" + id + ")";
		}
	}

	/**
	 * Установка тарифного плана для кабмобокса по ID-шнику
	 * @param policyId тарифный план
	 */
	public void setPolicy(int policyId) {
		if (!isLoaded) return;
		// Every match is selected and the loop does not stop, so with duplicate ids the last one
		// wins; an unknown id leaves the selection unchanged.
		for (int i = 0; i < chargePolicyCB.getItemCount(); i++) {
			Item it = (Item)chargePolicyCB.getItemAt(i);
			if (it.id == policyId) {
				chargePolicyCB.setSelectedItem(it);
			}
		}
	}

	/**
	 * Установка тарифного плана по умолчанию для кабмобокса по ID-шнику службы
	 * @param s тарифная служба
	 */
	public void setDefaultPolicy(int s) {
		if (!isLoaded) return;
		int pId = -1;
		// A server error here is dropped without a message and the current selection stays.
		try {
			if (Utils.isAdmin()) {
				UrfaGetChargePolicyForService ugcpfs = new UrfaGetChargePolicyForService(UrfaManagerImpl.getInstance());
				ugcpfs.setServiceId(s);
				ugcpfs.call();
				pId = ugcpfs.getChargePolicyId();
			} else {
				UrfaDealerGetChargePolicyForService ugcpfs = new UrfaDealerGetChargePolicyForService(UrfaManagerImpl.getInstance());
				ugcpfs.setServiceId(s);
				ugcpfs.call();
				pId = ugcpfs.getChargePolicyId();
			}
		} catch (UrfaException e) {
			return;
		}
		for (int i = 0; i < chargePolicyCB.getItemCount(); i++) {
			Item it = (Item)chargePolicyCB.getItemAt(i);
			if (it.id == pId) {
				chargePolicyCB.setSelectedItem(it);
			}
		}
	}

	/**
	 * Возвращает ID-шник выбранного тарифного плана
	 * @return ID-шник выбранного тарифного плана
	 */
	public int getPolicy() {
		// The -1 returned when loading failed is the same marker the button listener uses for "not
		// found". If the combo is empty, getSelectedItem gives null and -1 is returned as well.
		if (!isLoaded) return -1;
		Item i = (Item)chargePolicyCB.getSelectedItem();
		if (i == null) return -1;
		return i.id;
	}
}
