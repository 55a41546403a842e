/*
 * Maps service type codes and charge codes to localized display names, maps service status values
 * to names, and turns a localized service name back into its type code. The names double as
 * resource bundle keys, so getName and parse use the same localization.
 */
package biz.evtaro.utmutils.control.types;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

public class ServiceType {
    static ResourceBundleWrapper resource = Utils.getResource();
    /**
     * Service kinds use codes 1 to 6; the ct_ charge codes 17, 18, 20, 21 and 22 share the same
     * number space and are named by getName.
     */
    public static final int st_once              = 1;
    public static final int st_periodic          = 2;
    public static final int st_iptraffic         = 3;
    public static final int st_hotspot           = 4;
    public static final int st_dialup            = 5;
    public static final int st_telephony         = 6;
    public static final int ct_cancel_payment    = 17;
    public static final int ct_burnt_payment     = 18;
    public static final int ct_balance_rollover  = 20;
    public static final int ct_promised_payment_fee = 21;
    public static final int ct_voluntary_suspension_fee = 22;
    
    public static final String sn_once = "One time";
    public static final String sn_periodic = "Periodic";
    public static final String sn_iptraffic = "IP-traffic";
    public static final String sn_hotspot = "Hotspot";
    public static final String sn_dialup = "Dial-UP";
    public static final String sn_telephony = "Telephony";
    public static final String cn_cancel_payment = "Cancel payment";
    public static final String cn_burnt_payment = "Burnt payment";
    public static final String cn_balance_rollover = "Balance rollover";
    public static final String cn_promised_payment_fee = "Promised payment fee";
    public static final String cn_voluntary_suspension_fee = "Voluntary blocking fee";

    /**
     * ss_fictive and ss_tp are separate bits (1 and 2) with ss_usual as 0.
     */
    public static final int ss_usual = 0;
    public static final int ss_tp = 1<<1;
    public static final int ss_fictive = 1<<0;
    
    public static final String sn_usual         = "Common service";
    public static final String sn_tp            = "In tariff plan";
    public static final String sn_fictive         = "Fictive service";

    /**
     * Equality checks, not bit tests: a status of 3, with both bits set, matches none of the
     * branches and gives the localized "Unknown service status".
     */
    public static String getStatus( int status ) {
        if( status == ss_usual ) {
            return resource.getString(sn_usual);
        }
        if( status == ss_tp ) {
            return resource.getString(sn_tp);
        }
        if( status == ss_fictive ) {
            return resource.getString(sn_fictive);
        }
        return resource.getString("Unknown service status");
    }


    /**
     * Charge codes are resolved too, so 18 gives the localized "Burnt payment"; any other number,
     * including 0, gives "Unknown service type".
     */
    public static String getName( int type ) {
        if( type == st_once ) {
            return resource.getString(sn_once);
        }
        if( type == st_periodic ) {
            return resource.getString(sn_periodic);
        }
        if( type == st_iptraffic ) {
            return resource.getString(sn_iptraffic);
        }
        if( type == st_hotspot ) {
            return resource.getString(sn_hotspot);
        }
        if( type == st_dialup ) {
            return resource.getString(sn_dialup);
        }
        if( type == st_telephony ) {
            return resource.getString(sn_telephony);
        }
        if( type == ct_cancel_payment ) {
            return resource.getString(cn_cancel_payment);
        }
        if( type == ct_balance_rollover ) {
            return resource.getString(cn_balance_rollover);
        }
        if( type == ct_burnt_payment ) {
            return resource.getString(cn_burnt_payment);
        }
        if( type == ct_promised_payment_fee ) {
            return resource.getString(cn_promised_payment_fee);
        }
        if( type == ct_voluntary_suspension_fee ) {
            return resource.getString(cn_voluntary_suspension_fee);
        }
        return resource.getString("Unknown service type");    
    }
    /**
     * Compares against the localized names, so parse(getName(2)) gives 2. It tests only the six
     * service kinds, so a charge name such as the localized "Cancel payment", or any unmatched
     * text, gives 0. The first match wins if two names localize to the same string.
     */
    public static int parse( String value ) {
        if( value.compareTo( resource.getString(sn_periodic) ) == 0 ) {
            return st_periodic;
        }
        if( value.compareTo( resource.getString(sn_iptraffic) ) == 0 ) {
            return st_iptraffic;
        }
        if( value.compareTo( resource.getString(sn_hotspot) ) == 0 ) {
            return st_hotspot;
        }
        if( value.compareTo( resource.getString(sn_once) ) == 0 ) {
            return st_once;
        }
        if( value.compareTo( resource.getString(sn_dialup) ) == 0 ) {
            return st_dialup;
        }
        if( value.compareTo( resource.getString(sn_telephony) ) == 0 ) {
            return st_telephony;
        }
        if( value.compareTo( resource.getString(sn_dialup) ) == 0 ) {
            return st_dialup;
        }
        if( value.compareTo( resource.getString(sn_telephony) ) == 0 ) {
            return st_telephony;
        }
        return 0;
    }


}
