/*
 * Maps integer codes for service types, receipt types and service statuses to localized display
 * names, and maps display names back to service type codes. Every lookup translates one of the
 * English name constants through the shared resource wrapper, except the freezed-service name,
 * which is used as is. getName and parse both depend on that same exception: getName returns the
 * freezed name unlocalized, and parse compares it unlocalized.
 */
package biz.evtaro.utmutils.control.types;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

public class ServiceType
{

    /**
     * One wrapper is shared by getStatus, getName and parse. It is obtained once, when the class
     * is initialized.
     */
    static ResourceBundleWrapper resource = Utils.getResource();

    /* Типы сервисов*/
    /** Разовый сервис.*/
    public final static int st_once = 1; 
    /** Периодический сервис.*/
    public final static int st_periodic = 2;
    /** IP Трафик.*/
    public final static int st_iptraffic = 3;
    /** Точка доступа.*/
    public final static int st_hotspot = 4;
    /** DIAL UP.*/
    public final static int st_dialup = 5;
    /** Телефонный сервис.*/
    public final static int st_telephony = 6;
    /** Кастомный сервис.*/
    public final static int st_custom = 7;
    /** IPTV сервис.*/
    public final static int st_iptv = 8;
    /** VOD сервис.*/
    public final static int st_vod = 9;
    /** Замороженный сервис.*/
    public final static int st_freezed = 10;
    
    

    /* Типы квитанций*/
    public final static int ct_cancel_payment = 17;
    /**
     * Receipt codes lie between 17 and 24, with gaps at 19 and 23. This keeps them apart from the
     * service codes 1 to 10, so getName's two switches never compete for the same code.
     */
    public final static int ct_burnt_payment = 18;
    public final static int ct_balance_rollover = 20;
    public final static int ct_funds_flow = 21;
    public final static int ct_repayment = 22;
    public final static int ct_tel_invoices_correction = 24;
    

    /* Имена сервисов*/
    public final static String sn_once = "One time";
    public final static String sn_periodic = "Periodic";
    public final static String sn_iptraffic = "IP-traffic";
    public final static String sn_hotspot = "Hotspot";
    public final static String sn_dialup = "Dial-UP";
    public final static String sn_telephony = "Telephony";
    public static final String sn_custom = "Custom service";
    public static final String sn_iptv = "IPTV service";
    public static final String sn_vod = "VOD service";
    /**
     * Unlike the names above it, this string is never passed through the resource wrapper, so the
     * UI shows the English text.
     */
    public static final String sn_freezed = "Freezed service";
    
    
    /* Имена квитанций*/
    public final static String cn_cancel_payment = "Cancel payment";
    public final static String cn_burnt_payment = "Burnt payment";
    public final static String cn_balance_rollover = "Balance rollover";
    public final static String cn_funds_flow = "Funds flow";
    public final static String cn_repayment = "Repayment";
    public final static String cn_tel_invoice_correction = "Telephony invoice correction";
    
    /* Статус сервиса */
    public final static int ss_usual = 0;

    /**
     * The status codes are not declared in numeric order: usual is 0, fictive is 1 and
     * in-tariff-plan is 2.
     */
    public final static int ss_tp = 2;

    public final static int ss_fictive = 1;

// Имена статусов сервисов
    public final static String sn_usual = "Common service";// Обычные сервисы, биллинг вмешивается
    public final static String sn_tp = "In tariff plan";// Сервисы в блоке тарифного плана, биллинг не вмешивается
    public final static String sn_fictive = "Fictive service"; // сервис создан для расчета в тарифном плане остальных сервисов

    
    /** Возвращает имя статуса сервиса */
    public static String getStatus(int status){
        // For example, a status of 2 gives the localized "In tariff plan". Any value other than 0,
        // 1 or 2 gives the localized "Unknown service status".
        switch(status)
        {
        case ss_usual:return resource.getString(sn_usual);
        case ss_fictive:return resource.getString(sn_fictive);
        case ss_tp:return resource.getString(sn_tp);
        }
        return resource.getString("Unknown service status");
    }



    /** Возвращает имя сервиса или квитанции по её типу.*/
    public static String getName(int st){

        // первый приоритет у услуг
        switch (st)    {
        // The first switch covers service codes 1 to 9 only. Code 10 falls through to the second
        // switch.
        case st_once: return  resource.getString(sn_once);
        case st_periodic:return  resource.getString(sn_periodic);
        case st_iptraffic:return  resource.getString(sn_iptraffic);
        case st_hotspot:return  resource.getString(sn_hotspot);
        case st_dialup:return  resource.getString(sn_dialup);
        case st_telephony:return  resource.getString(sn_telephony);
        case st_custom:return  resource.getString(sn_custom);
        case st_iptv:return  resource.getString(sn_iptv);
        case st_vod:return  resource.getString(sn_vod);
        }
        // второй приоритет у квитанций
        switch (st)    {
        case ct_cancel_payment: return  resource.getString(cn_cancel_payment);
        case ct_balance_rollover: return  resource.getString(cn_balance_rollover);
        case ct_burnt_payment: return  resource.getString(cn_burnt_payment);
        case ct_funds_flow: return  resource.getString(cn_funds_flow);
        case ct_repayment: return  resource.getString(cn_repayment);
        case ct_tel_invoices_correction: return  resource.getString(cn_tel_invoice_correction);
        // The freezed code is handled here and returned without translation.
        case st_freezed: return  sn_freezed;
        }

        // This is reached for codes that neither switch handles, such as 0, 11, 19 or 23.
        return resource.getString("Unknown service type");

    }

    /**
     * Only service type names are recognized; a receipt name or a status name yields 0. Each test
     * is an exact, case-sensitive match, because compareTo returns 0 only for equal strings. A
     * null name throws NullPointerException at the first comparison. When localized names collide,
     * the first check in this order wins.
     */
    public static int parse(String name){
        // This matches against the localized names. It returns 0 for any unmatched name.
        // The freezed name is compared
        // unlocalized, just as getName returns it.
        if (name.compareTo(resource.getString(sn_periodic))==0 ) return st_periodic;
        else if (name.compareTo(resource.getString(sn_iptraffic))==0 ) return st_iptraffic;
        else if (name.compareTo(resource.getString(sn_hotspot))==0 ) return st_hotspot;
        else if (name.compareTo(resource.getString(sn_once))==0 ) return st_once;
        else if (name.compareTo(resource.getString(sn_dialup))==0 ) return st_dialup;
        else if (name.compareTo(resource.getString(sn_telephony))==0 ) return st_telephony;
        else if (name.compareTo(resource.getString(sn_custom))==0 ) return st_custom;
        else if (name.compareTo(resource.getString(sn_iptv))==0 ) return st_iptv;
        else if (name.compareTo(resource.getString(sn_vod))==0 ) return st_vod;
        else if (name.compareTo(sn_freezed)==0 ) return st_freezed;
        else return 0;
    }

}
