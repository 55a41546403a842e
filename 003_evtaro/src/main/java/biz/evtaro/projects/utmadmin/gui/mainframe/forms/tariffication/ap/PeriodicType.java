/*
 * Holds the numeric codes of the accounting period types and the resource keys of their display
 * names, plus static conversions between the two. getName looks up the localized label for a code.
 * parse compares text against those same localized labels to find the code, so parse(getName(c))
 * returns c for each of the six known codes as long as their labels differ. The class is abstract,
 * so it cannot be instantiated directly, and all its members are static.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

public abstract class PeriodicType {

    /**
     * APDialog sends these codes to the server as the periodic type. pt_custom is the only one
     * that enables and sends a custom duration.
     */
    public static final int pt_every_day = 1;
    public static final int pt_every_week = 2;
    public static final int pt_every_month = 3;
    public static final int pt_every_quarter = 4;
    public static final int pt_every_year = 5;
    public static final int pt_custom = 1048576;

    /**
     * These are resource keys, not display text; the label shown is resource.getString of each
     * key.
     */
    public static final String ptn_every_day = "daily";
    public static final String ptn_every_week = "weekly";
    public static final String ptn_every_month = "monthly";
    public static final String ptn_every_quarter = "quarterly";
    public static final String ptn_every_year = "annual";
    public static final String ptn_custom = "custom duration...";

    /**
     * Loaded once when the class initialises and shared by parse and getName.
     */
    static ResourceBundleWrapper resource = Utils.getResource();

    /**
     * Text that matches no localized label gives 0, including a raw key whose translation differs
     * from the key itself.
     */
    public static int parse(String period_type) {

        if (0 == period_type.compareTo(resource.getString(PeriodicType.ptn_every_day))) {
            return PeriodicType.pt_every_day;
        }

        if (0 == period_type.compareTo(resource.getString(PeriodicType.ptn_every_week))) {
            return PeriodicType.pt_every_week;
        }

        if (0 == period_type.compareTo(resource.getString(PeriodicType.ptn_every_month))) {
            return PeriodicType.pt_every_month;
        }

        if (0 == period_type.compareTo(resource.getString(PeriodicType.ptn_every_quarter))) {
            return PeriodicType.pt_every_quarter;
        }

        if (0 == period_type.compareTo(resource.getString(PeriodicType.ptn_every_year))) {
            return PeriodicType.pt_every_year;
        }
        if (0 == period_type.compareTo((resource.getString(PeriodicType.ptn_custom)))) {
            return PeriodicType.pt_custom;
        }
        return 0;
    }

    /**
     * Returns the localized label for a known code. An unknown code gives a fixed English text
     * that is not passed through the resource bundle.
     */
    public static String getName(int periodicType) {

        if (periodicType == PeriodicType.pt_every_day) {
            return resource.getString(PeriodicType.ptn_every_day);
        } else if (periodicType == PeriodicType.pt_every_week) {
            return resource.getString(PeriodicType.ptn_every_week);
        } else if (periodicType == PeriodicType.pt_every_month) {
            return resource.getString(PeriodicType.ptn_every_month);
        } else if (periodicType == PeriodicType.pt_every_quarter) {
            return resource.getString(PeriodicType.ptn_every_quarter);
        } else if (periodicType == PeriodicType.pt_every_year) {
            return resource.getString(PeriodicType.ptn_every_year);
        } else if (periodicType == PeriodicType.pt_custom) {
            return resource.getString(PeriodicType.ptn_custom);
        }
        return "Unknown periodic type";
    }
}
