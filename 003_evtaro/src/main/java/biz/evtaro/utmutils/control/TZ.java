/*
 * Reads the core's current time and time zone name over URFA, and sets the JVM default time zone
 * from a stored setting or from that name. getCoreTime picks the admin or dealer call using the
 * flag in Utils, keeps the zone name in the shared static tz, and returns the time as a Date.
 * getTimeZone returns that kept name, or asks TimeFunctions when none has been kept. setTimeZone
 * uses the persisted TimeZone setting first; otherwise it maps the name from getTimeZone to a
 * fixed GMT offset. Calling getCoreTime successfully before setTimeZone lets the core's own zone
 * name decide the default.
 */
package biz.evtaro.utmutils.control;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoreTime;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoreTime;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TimeFunctions;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TZ {

    /**
     * Zone name from the latest successful getCoreTime call. It stays null until such a call, and
     * a failed call leaves the earlier value in place. getTimeZone reads it.
     */
    static String tz;

    public static Date getCoreTime() {
        try {
            // The admin flag set through Utils.setAdmin decides which URFA function is used; both
            // branches read the same two values from the result and handle them the same way.
            if (Utils.isAdmin()) {
                UrfaGetCoreTime gct = new UrfaGetCoreTime(UrfaManagerImpl.getInstance());
                // The zone name and time are read only after call() returns; if an UrfaException
                // is thrown anywhere in this block, tz is not updated.
                gct.call();
                tz = gct.getTzname();
                // The core reports seconds and Date expects milliseconds. The long literal keeps
                // the product in long arithmetic, so a value of 2,000,000,000 seconds becomes
                // 2,000,000,000,000 ms. If getTime() returned an int, an int multiplication would
                // overflow.
                return new Date(gct.getTime() * 1000L);
            } else {
                UrfaDealerGetCoreTime gct = new UrfaDealerGetCoreTime(UrfaManagerImpl.getInstance());
                gct.call();
                tz = gct.getTzname();
                return new Date(gct.getTime() * 1000L);
            }
        } catch (UrfaException ex) {
            // On failure the method still returns a Date, but it is the local machine's clock.
            // Callers cannot tell from the result whether the core answered.
            ex.printStackTrace();
            return new Date();
        }

    }

    public static void setTimeZone() {
        // A non-empty stored setting takes priority, and the abbreviation table below is skipped
        // entirely.
        String vlr = Settings.getValueFromPerst("TimeZone");
        if ("".compareTo(vlr) != 0) {
            // The setting is passed as-is to TimeZone.getTimeZone. That method accepts region IDs
            // or custom "GMT+hh:mm" IDs and returns GMT for any ID it does not recognise. The
            // change applies to the whole JVM.
            TimeZone.setDefault(TimeZone.getTimeZone(vlr));
            return;
        }
        // Time zone abbreviations reported by the core, mapped to fixed GMT offsets
        Map map = new HashMap();

        // The table is rebuilt on every call. Lookups are exact and case-sensitive, so a name must
        // match a key such as "ChST" letter for letter. Each value is a custom "GMT±hh:mm" ID with
        // no daylight-saving rules.
        map.put("AZOMT", "GMT+00:00");
        map.put("AZOST", "GMT+00:00");
        map.put("EGST", "GMT+00:00");
        map.put("GMT", "GMT+00:00");
        map.put("ISST", "GMT+00:00");
        map.put("MADST", "GMT+00:00");
        map.put("zzz", "GMT+00:00");
        map.put("BST", "GMT+01:00");
        map.put("CET", "GMT+01:00");
        map.put("IST", "GMT+01:00");
        map.put("MADMT", "GMT+01:00");
        map.put("MET", "GMT+01:00");
        map.put("SLST", "GMT+01:00");
        map.put("WAT", "GMT+01:00");
        map.put("WEST", "GMT+01:00");
        map.put("WET", "GMT+01:00");
        map.put("BDST", "GMT+02:00");
        map.put("CAT", "GMT+02:00");
        map.put("CEST", "GMT+02:00");
        map.put("EET", "GMT+02:00");
        map.put("MEST", "GMT+02:00");
        map.put("SAST", "GMT+02:00");
        map.put("WAST", "GMT+02:00");
        map.put("WEMT", "GMT+02:00");
        map.put("BEAT", "GMT+02:30");
        map.put("CAST", "GMT+03:00");
        map.put("CEMT", "GMT+03:00");
        map.put("EAT", "GMT+03:00");
        map.put("EEST", "GMT+03:00");
        map.put("IDT", "GMT+03:00");
        map.put("KUYST", "GMT+03:00");
        map.put("KUYT", "GMT+03:00");
        map.put("MSK", "GMT+03:00");
        map.put("SYOT", "GMT+03:00");
        map.put("TRT", "GMT+03:00");
        map.put("TSAT", "GMT+03:00");
        map.put("VOLT", "GMT+03:00");
        map.put("ADT", "GMT+04:00");
        map.put("AQTT", "GMT+04:00");
        map.put("ASHT", "GMT+04:00");
        map.put("AZT", "GMT+04:00");
        map.put("BAKST", "GMT+04:00");
        map.put("BAKT", "GMT+04:00");
        map.put("GET", "GMT+04:00");
        map.put("GST", "GMT+04:00");
        map.put("IDDT", "GMT+04:00");
        map.put("IRST", "GMT+04:00");
        map.put("MSD", "GMT+04:00");
        map.put("MUT", "GMT+04:00");
        map.put("RET", "GMT+04:00");
        map.put("SAMT", "GMT+04:00");
        map.put("SCT", "GMT+04:00");
        map.put("STAT", "GMT+04:00");
        map.put("SVET", "GMT+04:00");
        map.put("TBIST", "GMT+04:00");
        map.put("TBIT", "GMT+04:00");
        map.put("TRST", "GMT+04:00");
        map.put("URAT", "GMT+04:00");
        map.put("VOLST", "GMT+04:00");
        map.put("YERST", "GMT+04:00");
        map.put("YERT", "GMT+04:00");
        map.put("AFT", "GMT+04:30");
        map.put("IRDT", "GMT+04:30");
        map.put("AKTT", "GMT+05:00");
        map.put("AMST", "GMT+05:00");
        map.put("AQTST", "GMT+05:00");
        map.put("ASHST", "GMT+05:00");
        map.put("AZST", "GMT+05:00");
        map.put("FORT", "GMT+05:00");
        map.put("GEST", "GMT+05:00");
        map.put("KART", "GMT+05:00");
        map.put("KAST", "GMT+05:00");
        map.put("KIZT", "GMT+05:00");
        map.put("MVT", "GMT+05:00");
        map.put("OMST", "GMT+06:00");
        map.put("ORAST", "GMT+05:00");
        map.put("ORAT", "GMT+05:00");
        map.put("PKT", "GMT+05:00");
        map.put("SAMST", "GMT+05:00");
        map.put("SHET", "GMT+05:00");
        map.put("SVEST", "GMT+05:00");
        map.put("TFT", "GMT+05:00");
        map.put("TJT", "GMT+05:00");
        map.put("TMT", "GMT+05:00");
        map.put("URAST", "GMT+05:00");
        map.put("UZT", "GMT+05:00");
        map.put("YEKT", "GMT+05:00");
        map.put("AKTST", "GMT+06:00");
        map.put("ALMT", "GMT+06:00");
        map.put("BDT", "GMT+06:00");
        map.put("BTT", "GMT+06:00");
        map.put("DACT", "GMT+06:00");
        map.put("DUSST", "GMT+06:00");
        map.put("DUST", "GMT+06:00");
        map.put("FRUST", "GMT+06:00");
        map.put("FRUT", "GMT+06:00");
        map.put("IHST", "GMT+06:00");
        map.put("IOT", "GMT+06:00");
        map.put("KGST", "GMT+06:00");
        map.put("KGT", "GMT+06:00");
        map.put("KIZST", "GMT+06:00");
        map.put("KRAT", "GMT+07:00");
        map.put("LKT", "GMT+06:00");
        map.put("MAWT", "GMT+06:00");
        map.put("NOVT", "GMT+06:00");
        map.put("OMSST", "GMT+07:00");
        map.put("PKST", "GMT+06:00");
        map.put("QYZT", "GMT+06:00");
        map.put("SHEST", "GMT+06:00");
        map.put("TASST", "GMT+06:00");
        map.put("TAST", "GMT+06:00");
        map.put("URUT", "GMT+06:00");
        map.put("UZST", "GMT+06:00");
        map.put("VOST", "GMT+06:00");
        map.put("YEKST", "GMT+06:00");
        map.put("BURT", "GMT+06:30");
        map.put("MMT", "GMT+06:30");
        map.put("ALMST", "GMT+07:00");
        map.put("DAVT", "GMT+07:00");
        map.put("HOVT", "GMT+07:00");
        map.put("ICT", "GMT+07:00");
        map.put("IRKT", "GMT+08:00");
        map.put("KRAST", "GMT+08:00");
        map.put("LONT", "GMT+07:00");
        map.put("NOVST", "GMT+07:00");
        map.put("QYZST", "GMT+07:00");
        map.put("WIT", "GMT+07:00");
        map.put("MALT", "GMT+07:30");
        map.put("BNT", "GMT+08:00");
        map.put("BORT", "GMT+08:00");
        map.put("CHOT", "GMT+08:00");
        map.put("CIT", "GMT+08:00");
        map.put("CST", "GMT+08:00");
        map.put("HKT", "GMT+08:00");
        map.put("HOVST", "GMT+08:00");
        map.put("IRKST", "GMT+09:00");
        map.put("KST", "GMT+08:00");
        map.put("MOT", "GMT+08:00");
        map.put("MYT", "GMT+08:00");
        map.put("PHT", "GMT+08:00");
        map.put("SGT", "GMT+08:00");
        map.put("ULAT", "GMT+08:00");
        map.put("YAKT", "GMT+09:00");
        map.put("CHAT", "GMT+09:00");
        map.put("CJT", "GMT+09:00");
        map.put("EIT", "GMT+09:00");
        map.put("HKST", "GMT+09:00");
        map.put("JST", "GMT+09:00");
        map.put("MOST", "GMT+09:00");
        map.put("PHST", "GMT+09:00");
        map.put("TLT", "GMT+09:00");
        map.put("ULAST", "GMT+09:00");
        map.put("VLAST", "GMT+11:00");
        map.put("YAKST", "GMT+10:00");
        map.put("CHOST", "GMT+10:00");
        map.put("ChST", "GMT+10:00");
        map.put("DDUT", "GMT+10:00");
        map.put("EST", "GMT+10:00");
        map.put("JDT", "GMT+10:00");
        map.put("KDT", "GMT+10:00");
        map.put("MAGT", "GMT+11:00");
        map.put("MPT", "GMT+10:00");
        map.put("PMT", "GMT+10:00");
        map.put("SAKT", "GMT+10:00");
        map.put("VLASST", "GMT+10:00");
        map.put("VLAT", "GMT+10:00");
        map.put("ANAT", "GMT+11:00");
        map.put("LHST", "GMT+11:00");
        map.put("MAGST", "GMT+12:00");
        map.put("NCT", "GMT+11:00");
        map.put("PETT", "GMT+12:00");
        map.put("SAKST", "GMT+11:00");
        map.put("SBT", "GMT+11:00");
        map.put("VUT", "GMT+11:00");
        map.put("NFT", "GMT+11:30");
        map.put("NZMT", "GMT+11:30");
        map.put("ANAST", "GMT+12:00");
        map.put("FJT", "GMT+12:00");
        map.put("KOST", "GMT+12:00");
        map.put("MHT", "GMT+12:00");
        map.put("NCST", "GMT+12:00");
        map.put("NRT", "GMT+12:00");
        map.put("NZST", "GMT+12:00");
        map.put("PETST", "GMT+13:00");
        map.put("VUST", "GMT+12:00");
        map.put("FJST", "GMT+13:00");
        map.put("NZDT", "GMT+13:00");
        map.put("PHOT", "GMT+13:00");
        map.put("TOT", "GMT+13:00");
        map.put("LINT", "GMT+14:00");
        map.put("TOST", "GMT+14:00");
        map.put("AZOT", "GMT-01:00");
        map.put("CANT", "GMT-01:00");
        map.put("CGST", "GMT-01:00");
        map.put("CVST", "GMT-01:00");
        map.put("CVT", "GMT-01:00");
        map.put("EGT", "GMT-01:00");
        map.put("FNST", "GMT-01:00");
        map.put("MADT", "GMT-01:00");
        map.put("ADDT", "GMT-02:00");
        map.put("ARST", "GMT-02:00");
        map.put("BRST", "GMT-02:00");
        map.put("CGT", "GMT-02:00");
        map.put("FKST", "GMT-02:00");
        map.put("FNT", "GMT-02:00");
        map.put("PMDT", "GMT-02:00");
        map.put("UYST", "GMT-02:00");
        map.put("WGST", "GMT-02:00");
        map.put("APT", "GMT-03:00");
        map.put("ART", "GMT-03:00");
        map.put("AWT", "GMT-03:00");
        map.put("BRT", "GMT-03:00");
        map.put("CLST", "GMT-03:00");
        map.put("EDDT", "GMT-03:00");
        map.put("FKT", "GMT-03:00");
        map.put("GFT", "GMT-03:00");
        map.put("PMST", "GMT-03:00");
        map.put("PYST", "GMT-03:00");
        map.put("PYT", "GMT-03:00");
        map.put("ROTT", "GMT-03:00");
        map.put("SRT", "GMT-03:00");
        map.put("UYHST", "GMT-03:00");
        map.put("UYT", "GMT-03:00");
        map.put("WARST", "GMT-03:00");
        map.put("WGT", "GMT-03:00");
        map.put("ACST", "GMT-04:00");
        map.put("AMT", "GMT-04:00");
        map.put("AST", "GMT-04:00");
        map.put("BOT", "GMT-04:00");
        map.put("CDDT", "GMT-04:00");
        map.put("CLT", "GMT-04:00");
        map.put("COST", "GMT-04:00");
        map.put("EDT", "GMT-04:00");
        map.put("EPT", "GMT-04:00");
        map.put("EWT", "GMT-04:00");
        map.put("GYT", "GMT-04:00");
        map.put("PEST", "GMT-04:00");
        map.put("VET", "GMT-04:00");
        map.put("WART", "GMT-04:00");
        map.put("ACT", "GMT-05:00");
        map.put("CDT", "GMT-05:00");
        map.put("COT", "GMT-05:00");
        map.put("CPT", "GMT-05:00");
        map.put("CWT", "GMT-05:00");
        map.put("EASST", "GMT-05:00");
        map.put("ECT", "GMT-05:00");
        map.put("MDDT", "GMT-05:00");
        map.put("PET", "GMT-05:00");
        map.put("GALT", "GMT-06:00");
        map.put("MDT", "GMT-06:00");
        map.put("MWT", "GMT-06:00");
        map.put("PDDT", "GMT-06:00");
        map.put("MST", "GMT-07:00");
        map.put("PDT", "GMT-07:00");
        map.put("PPT", "GMT-07:00");
        map.put("PWT", "GMT-07:00");
        map.put("YDDT", "GMT-07:00");
        map.put("AKDT", "GMT-08:00");
        map.put("PST", "GMT-08:00");
        map.put("YDT", "GMT-08:00");
        map.put("YPT", "GMT-08:00");
        map.put("YWT", "GMT-08:00");
        map.put("AHDT", "GMT-09:00");
        map.put("AKST", "GMT-09:00");
        map.put("CAPT", "GMT-09:00");
        map.put("CAWT", "GMT-09:00");
        map.put("GAMT", "GMT-09:00");
        map.put("HADT", "GMT-09:00");
        map.put("YST", "GMT-09:00");
        map.put("AHST", "GMT-10:00");
        map.put("CKT", "GMT-10:00");
        map.put("HAST", "GMT-10:00");
        map.put("HST", "GMT-10:00");
        map.put("NDT", "GMT-10:00");
        map.put("NPT", "GMT-10:00");
        map.put("NWT", "GMT-10:00");
        map.put("TAHT", "GMT-10:00");
        map.put("NST", "GMT-11:00");
        map.put("NUT", "GMT-11:00");
        map.put("SST", "GMT-11:00");
        map.put("WST", "GMT-11:00");
        map.put("KWAT", "GMT-12:00");
        // Returns the name kept by the last successful getCoreTime, or the TimeFunctions value
        // when getCoreTime has not succeeded yet.
        String der = getTimeZone();
        // Example: the core reports "MSK", the lookup yields "GMT+03:00", and the default becomes
        // a fixed +3 hour zone. A name with no entry, such as "Europe/Moscow", yields null here.
        String offset = (String) map.get(der);
        TimeZone tmpTZ = null;
        if (offset != null) {
            // A custom GMT ID gives a zone with a constant offset, so the default zone will not
            // shift for daylight saving.
            tmpTZ = TimeZone.getTimeZone(offset);
        }
        // TimeZone.getTimeZone does not return null, so tmpTZ is null only when the table had no
        // entry for the name.
        if (null != tmpTZ) {
            TimeZone.setDefault(tmpTZ);
            return;
        }
        // Fallback for names missing from the table, for example full region IDs, which Java
        // resolves with their own rules. A name Java does not know results in GMT.
        TimeZone.setDefault(TimeZone.getTimeZone(der));
    }

    /**
     * Prefers the name kept by getCoreTime, so the answer depends on whether getCoreTime has
     * succeeded earlier in this process.
     */
    public static String getTimeZone() {
        if (tz != null) {
            return tz;
        } else {
            return TimeFunctions.getTimeZone();
        }
    }
}
