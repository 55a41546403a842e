/*
 * Shows the charged amount from a service link's periodic statistics in a text field and makes a
 * button open a dialog with the full figures. Attach fetches the statistics once, through the
 * admin or the dealer server function, and the button listener reuses that same fetched object on
 * every click, so the dialog shows values from attach time.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.PeriodicLinkStatsIter;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicLinkStats;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicLinkStats;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

public class PeriodicStats {
	/**
	 * Id 0 means no link: the button is disabled and nothing is fetched.
	 */
	public void Attach(final JTextField field, final JButton button, int id, final PeriodicStatsDialog.SlinkType tp) {
		if (id == 0) {
			button.setEnabled(false);
			return;
		}
		final PeriodicLinkStatsIter inv;
		try {
			if (Utils.isAdmin()) {
				inv = new UrfaGetPeriodicLinkStats(UrfaManagerImpl.getInstance());
			} else {
				inv = new UrfaDealerGetPeriodicLinkStats(UrfaManagerImpl.getInstance());
			}
			inv.setSlinkId(id);
			inv.call();
		} catch (UrfaException e) {
			Dialogs.showErrorDialog("cant get periodic statistics");
			button.setEnabled(false);
			return;
		}
		// A call that returns without an exception but reports result -1 is handled like a failed
		// call, and the field is left unchanged.
		if (inv.getResult() == -1) {
			Dialogs.showErrorDialog("cant get periodic statistics");
			button.setEnabled(false);
			return;
		}
		// The field shows the rounded value, while the dialog gets the unrounded amount.
		field.setText(""+ Resolve.roundValue(inv.getCharged()));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click builds a new dialog, and it is marked active only when getIsActive is
				// 1.
				PeriodicStatsDialog dlg = new PeriodicStatsDialog(tp);
				dlg.setActive(inv.getIsActive() == 1);
				dlg.setCharged(inv.getCharged());
				dlg.setRepaid(inv.getRepaid());
				dlg.setTelRecalcStart(inv.getTelRecalcStart());
				dlg.setTelRecalcDuration(inv.getTelRecalcDuration());
				dlg.setFeeRecalcStart(inv.getFeeRecalcStart());
				dlg.setFeeRecalcDuration(inv.getFeeRecalcDuration());
				dlg.setTrafficRecalcStart(inv.getIpRecalcStart());
				dlg.setTrafficRecalcDuration(inv.getIpRecalcDurtation());
				dlg.setVisible(true);
			}
		});
	}
}
