/*
 * Combo box of the six accounting period types. It shows localized labels and converts between the
 * selected label and the numeric PeriodicType code. The labels come from a resource wrapper shared
 * by all instances, and both conversions compare against that same lookup. If two labels
 * translated to the same text, the conversions would land on the first of them.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import javax.swing.JComboBox;

public class PTComboBox extends JComboBox {

    static ResourceBundleWrapper resource = Utils.getResource();

    public PTComboBox() {
        // Items are added in code order from daily through custom, and the first one added becomes
        // the initial selection.
        addItem(resource.getString(PeriodicType.ptn_every_day));
        addItem(resource.getString(PeriodicType.ptn_every_week));
        addItem(resource.getString(PeriodicType.ptn_every_month));
        addItem(resource.getString(PeriodicType.ptn_every_quarter));
        addItem(resource.getString(PeriodicType.ptn_every_year));
        addItem(resource.getString(PeriodicType.ptn_custom));
    }

    /**
     * Matches the selected text against each localized label in turn. For example, when the weekly
     * label is selected, the second test matches and 2 is returned; text matching no label gives
     * 0.
     */
    public int getSelectedID() {
        String period_type = (String) getSelectedItem();

        if (0 == period_type.compareTo(resource
                .getString(PeriodicType.ptn_every_day))) {
            return PeriodicType.pt_every_day;
        }

        if (0 == period_type.compareTo(resource
                .getString(PeriodicType.ptn_every_week))) {
            return PeriodicType.pt_every_week;
        }

        if (0 == period_type.compareTo(resource
                .getString(PeriodicType.ptn_every_month))) {
            return PeriodicType.pt_every_month;
        }

        if (0 == period_type.compareTo(resource
                .getString(PeriodicType.ptn_every_quarter))) {
            return PeriodicType.pt_every_quarter;
        }

        if (0 == period_type.compareTo(resource
                .getString(PeriodicType.ptn_every_year))) {
            return PeriodicType.pt_every_year;
        }
        if (0 == period_type.compareTo((resource
                .getString(PeriodicType.ptn_custom)))) {
            return PeriodicType.pt_custom;
        }
        return 0;
    }

    /**
     * Selects the label for a known code, while an unknown code leaves the current selection
     * unchanged. The return value is always 0.
     */
    public int setSelectedID(int period_type) {
        if (period_type == PeriodicType.pt_every_day) {
            setSelectedItem(resource.getString(PeriodicType.ptn_every_day));
        } else if (period_type == PeriodicType.pt_every_week) {
            setSelectedItem(resource.getString(PeriodicType.ptn_every_week));
        } else if (period_type == PeriodicType.pt_every_month) {
            setSelectedItem(resource.getString(PeriodicType.ptn_every_month));
        } else if (period_type == PeriodicType.pt_every_quarter) {
            setSelectedItem(resource.getString(PeriodicType.ptn_every_quarter));
        } else if (period_type == PeriodicType.pt_every_year) {
            setSelectedItem(resource.getString(PeriodicType.ptn_every_year));
        } else if (period_type == PeriodicType.pt_custom) {
            setSelectedItem(resource.getString(PeriodicType.ptn_custom));
        }
        return 0;
    }

}
