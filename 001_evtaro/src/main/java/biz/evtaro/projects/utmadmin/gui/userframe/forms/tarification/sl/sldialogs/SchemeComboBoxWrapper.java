package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddCoeffScheduleLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddCoeffScheduleLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoeffScheduleLinkList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoeffSchemeList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoeffScheduleLinkList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoeffSchemeList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetPeriodicServiceEx;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;

import javax.swing.JComboBox;

/**
 * Drives a service link dialog's coefficient scheme combo box and the date from which the chosen
 * scheme applies. Entry 0 ("----") means no scheme. The scheme's item starting at 0 gives the
 * link's starting cost coefficient, and on saving a new link the scheme is tied to it by a
 * coefficient schedule link starting at the chosen date.
 */
public class SchemeComboBoxWrapper {
    private static final Logger logger = Utils.getLogger();

    private JDateTime startDate;
    private JComboBox schemeCB;
    private boolean enabled = true;

    /**
     * One scheme of the combo box with its items' starts ("since") and coefficients.
     */
    static class Scheme {
        int id;
        String name;
        /**
         * delay[i] and coeff[i] describe the same item, so both arrays have the same length; a
         * delay of 0 marks the item that applies from the start.
         */
        int[] delay;
        double[] coeff;

        Scheme(int id, String name, int[] delay, double[] coeff) {
            this.id = id;
            this.name = name;
            this.delay = delay;
            this.coeff = coeff;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public SchemeComboBoxWrapper(JDateTime startDate, JComboBox schemeCB) {
        this.startDate = startDate;
        this.schemeCB = schemeCB;
        // Added before the list is fetched, so index 0 is always "----" even when fetching fails;
        // its id 0 is what getSchemeId reports for no scheme.
        schemeCB.addItem(new Scheme(0, "----", new int[0], new double[0]));
        try {
            // Admins and dealers use separate core functions that return the same fields.
            if (Utils.isAdmin()) {
                UrfaGetCoeffSchemeList list = new UrfaGetCoeffSchemeList(UrfaManagerImpl.getInstance());
                list.call();
                for (int i = 0; i < list.getSchemeSize(); i++)
                    schemeCB.addItem(new Scheme(list.getId1()[i], list.getName1()[i], list.getDelay2()[i], list.getCoeff2()[i]));
            } else {
                UrfaDealerGetCoeffSchemeList list = new UrfaDealerGetCoeffSchemeList(UrfaManagerImpl.getInstance());
                list.call();
                for (int i = 0; i < list.getSchemeSize(); i++)
                    schemeCB.addItem(new Scheme(list.getId1()[i], list.getName1()[i], list.getDelay2()[i], list.getCoeff2()[i]));
            }
        } catch (UrfaException e) {
            // Without the list only "----" is offered, and the link is saved without a scheme.
            logger.error(e);
        }
    }

    /**
     * Selects the scheme with this id; an unknown id selects "----".
     */
    void setSchemeId(int schemeId) {
        // Starts from "----" so an unknown id leaves no scheme selected. The loop does not stop at
        // a match, so with a repeated id the last entry wins; id 0 matches "----".
        schemeCB.setSelectedIndex(0);
        for (int i = 0; i < schemeCB.getItemCount(); i++) {
            if (((Scheme) schemeCB.getItemAt(i)).id == schemeId)
                schemeCB.setSelectedIndex(i);
        }
    }

    /**
     * A new link starts with the scheme its service names.
     */
    public void setSchemeIdByServiceId(int serviceId) {
        try {
            if (Utils.isAdmin()) {
                UrfaGetPeriodicServiceEx service = new UrfaGetPeriodicServiceEx(UrfaManagerImpl.getInstance());
                service.setSid(serviceId);
                service.call();
                setSchemeId(service.getSchemeId());
            } else {
                UrfaDealerGetPeriodicServiceEx service = new UrfaDealerGetPeriodicServiceEx(UrfaManagerImpl.getInstance());
                service.setSid(serviceId);
                service.call();
                setSchemeId(service.getSchemeId());
            }
        } catch (UrfaException e) {
            logger.error(e);
        }
    }

    /**
     * An existing link shows the scheme of its schedule link, or "----" when it has none.
     */
    public void setSchemeIdBySlinkId(int slinkId) {
        try {
            if (Utils.isAdmin()) {
                UrfaGetCoeffScheduleLinkList list = new UrfaGetCoeffScheduleLinkList(UrfaManagerImpl.getInstance());
                list.call();
                // Scans every schedule link; when several belong to slinkId, the last one's scheme
                // is selected.
                for (int i = 0; i < list.getListSize(); i++)
                    if (list.getSlinkId1()[i] == slinkId)
                        setSchemeId(list.getSchemeId1()[i]);
            } else {
                UrfaDealerGetCoeffScheduleLinkList list = new UrfaDealerGetCoeffScheduleLinkList(UrfaManagerImpl.getInstance());
                list.call();
                for (int i = 0; i < list.getListSize(); i++)
                    if (list.getSlinkId1()[i] == slinkId)
                        setSchemeId(list.getSchemeId1()[i]);
            }
        } catch (UrfaException e) {
            logger.error(e);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        schemeCB.setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    int getSchemeId() {
        Scheme scheme = (Scheme) schemeCB.getSelectedItem();
        // 0, the same as "----", when the combo box has no selection.
        return scheme == null ? 0 : scheme.id;
    }

    /**
     * The coefficient of the chosen scheme's item that starts at 0, or -1 when the wrapper is
     * disabled, no scheme is chosen or the scheme has no such item (the dialog then takes the
     * coefficient typed in).
     */
    public double getCostCoefficient() {
        Scheme scheme = (Scheme) schemeCB.getSelectedItem();
        // A disabled wrapper returns -1 even with a scheme selected.
        if (!enabled || scheme == null || scheme.id == 0)
            return -1;
        // The first item with delay 0 wins. Example: delays {0, 3600} with coefficients {1.5, 2.0}
        // give 1.5; delays {600} alone give -1.
        for (int i = 0; i < scheme.delay.length; i++) {
            if (scheme.delay[i] == 0)
                return scheme.coeff[i];
        }
        return -1;
    }

    /**
     * Ties the chosen scheme to the link from the chosen start date; with "----" nothing is
     * created.
     */
    public void CreateScheduleLink(int slinkId) throws UrfaException {
        int schemeId = getSchemeId();
        // Returns normally, so the caller cannot tell that nothing was sent.
        if (schemeId == 0)
            return;
        // Milliseconds to whole seconds, truncated: 90,500 ms gives 90.
        int start = (int) (startDate.getDate().getTime() / 1000);
        if (Utils.isAdmin()) {
            UrfaAddCoeffScheduleLink link = new UrfaAddCoeffScheduleLink(UrfaManagerImpl.getInstance());
            link.setSchemeId(schemeId);
            link.setSlinkId(slinkId);
            // The link is created and changed at the same chosen start.
            link.setCreateDate(start);
            link.setChangeDate(start);
            link.call();
        } else {
            UrfaDealerAddCoeffScheduleLink link = new UrfaDealerAddCoeffScheduleLink(UrfaManagerImpl.getInstance());
            link.setSchemeId(schemeId);
            link.setSlinkId(slinkId);
            link.setCreateDate(start);
            link.setChangeDate(start);
            link.call();
        }
    }
}
