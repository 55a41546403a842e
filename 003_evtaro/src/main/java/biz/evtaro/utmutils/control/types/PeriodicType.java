/*
 * Maps the periodicity codes 1 to 5 and a separate custom code to their English names, and back.
 * parse matches the exact untranslated names, while getName uses those names as keys into the
 * localized resource bundle, so what getName returns need not be accepted by parse.
 */
package biz.evtaro.utmutils.control.types;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

public abstract class PeriodicType {
    static ResourceBundleWrapper resource = Utils.getResource();
    public static final int pt_every_day     = 1;
    public static final int pt_every_week    = 2;
    public static final int pt_every_month   = 3;
    public static final int pt_every_quarter = 4;
    public static final int pt_every_year    = 5;

    /**
     * 1<<20 is 1048576, well away from the codes 1 to 5.
     */
    public static final int pt_custom        = 1<<20;

    public static final String ptn_every_day     = "Daily";
    public static final String ptn_every_week    = "Weekly";
    public static final String ptn_every_month   = "Monthly";
    public static final String ptn_every_quarter = "Quarterly";
    public static final String ptn_every_year    = "Annual";

    public static final String ptn_custom        = "Custom duration...";

    /**
     * Case-sensitive exact match: "Weekly" gives 2, while "weekly" or any other text gives 0. A
     * null value throws NullPointerException because compareTo is called on it.
     */
    public static int parse( String value ) {
        if( value.compareTo( ptn_every_day ) == 0 ) {
            return pt_every_day;
        }
        if( value.compareTo( ptn_every_week ) == 0 ) {
            return pt_every_week;
        }
        if( value.compareTo( ptn_every_month ) == 0 ) {
            return pt_every_month;
        }
        if( value.compareTo( ptn_every_quarter ) == 0 ) {
            return pt_every_quarter;
        }
        if( value.compareTo( ptn_every_year ) == 0 ) {
            return pt_every_year;
        }
        if( value.compareTo( ptn_custom ) == 0 ) {
            return pt_custom;
        }
        return 0;
    }


    /**
     * For example, 3 looks up the "Monthly" key; codes outside the six constants, including 0 from
     * parse, give the localized "Unknown periodic type".
     */
    public static String getName( int type ) {
        if( type == pt_every_day ) {
            return resource.getString(ptn_every_day);
        }
        if( type == pt_every_week ) {
            return resource.getString(ptn_every_week);
        }
        if( type == pt_every_month ) {
            return resource.getString(ptn_every_month);
        }
        if( type == pt_every_quarter ) {
            return resource.getString(ptn_every_quarter);
        }
        if( type == pt_every_year ) {
            return resource.getString(ptn_every_year);
        }
        if( type == pt_custom ) {
            return resource.getString(ptn_custom);
        }
        return resource.getString("Unknown periodic type");    
    }


}
