/*
 * Reads the core's clock and sets the process-wide default time zone. getCoreTime picks one of two
 * URFA calls according to the role flag in Utils and turns the seconds it returns into a Date.
 * setTimeZone uses a stored setting when one is present. When that setting is empty, it asks the
 * core for its zone name through getTimeZone and translates the name through a fixed table of
 * abbreviations and offsets. Because TimeZone.setDefault affects the whole JVM, dates formatted
 * before setTimeZone runs still use the previous default zone.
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
	 * Returns the core's clock, not the local one. Admin sessions use UrfaGetCoreTime and all
	 * other sessions use UrfaDealerGetCoreTime, both built on the shared UrfaManagerImpl instance,
	 * and getTime is read only after call() has run.
	 */
	public static Date getCoreTime(){
		try{
			// The role flag must already be set through Utils.setAdmin, because its default of
			// false sends the request through the dealer function.
			if (Utils.isAdmin()){
				UrfaGetCoreTime coreTime = new UrfaGetCoreTime(UrfaManagerImpl.getInstance());
			    coreTime.call(); 
				// getTime is in seconds, and multiplying by 1000L gives the milliseconds Date
				// expects while keeping the product in long arithmetic. For example, 1,700,000,000
				// s becomes 1,700,000,000,000 ms, far beyond the int range.
				return new Date(coreTime.getTime()*1000L);				
			}else{
				UrfaDealerGetCoreTime dealerCoreTime = new UrfaDealerGetCoreTime(UrfaManagerImpl.getInstance());
		        dealerCoreTime.call(); 
		        return new Date(dealerCoreTime.getTime()*1000L);
			}
		}catch (UrfaException e) {
			e.printStackTrace();
		}
		// This fallback after a failed core call uses the machine's own current time, so callers
		// always receive a Date but cannot tell that it came from the local clock.
		return new Date();
	}
	
	/**
	 * Uses the stored TimeZone setting when it is non-empty and otherwise derives the zone from
	 * the name the core reports. In both cases the result replaces the JVM default, so later Date
	 * formatting and default Calendars follow it.
	 */
	public static void setTimeZone(){
		String timezone = Settings.getValueFromPerst("TimeZone");
		// The stored value must be non-null, since String.compareTo dereferences its argument. An
		// empty string selects the core-derived branch.
		if ("".compareTo(timezone) != 0){
			// The stored value goes straight to TimeZone.getTimeZone, so it must be an ID Java
			// knows, such as a region name or a GMT+hh:mm form. An unknown ID yields a GMT zone
			// rather than an error.
			TimeZone.setDefault(TimeZone.getTimeZone(timezone));
		} else {
			// no stored setting: map the core's zone abbreviation to a GMT offset
			Map<String, String> timeZones = new HashMap<String, String>();
			
			// Keys are matched exactly and case-sensitively against the core's name. Every value
			// is a fixed GMT offset string, so a zone resolved through this table never follows
			// daylight-saving changes. The table is rebuilt on every call that reaches this
			// branch.
			timeZones.put("AZOMT", "GMT+00:00");
			timeZones.put("AZOST", "GMT+00:00");
			timeZones.put("EGST", "GMT+00:00");
			timeZones.put("GMT", "GMT+00:00");
			timeZones.put("ISST", "GMT+00:00");
			timeZones.put("MADST", "GMT+00:00");
			timeZones.put("zzz", "GMT+00:00");
			timeZones.put("BST", "GMT+01:00");
			timeZones.put("CET", "GMT+01:00");
			timeZones.put("IST", "GMT+01:00");
			timeZones.put("MADMT", "GMT+01:00");
			timeZones.put("MET", "GMT+01:00");
			timeZones.put("SLST", "GMT+01:00");
			timeZones.put("WAT", "GMT+01:00");
			timeZones.put("WEST", "GMT+01:00");
			timeZones.put("WET", "GMT+01:00");
			timeZones.put("BDST", "GMT+02:00");
			timeZones.put("CAT", "GMT+02:00");
			timeZones.put("CEST", "GMT+02:00");
			timeZones.put("EET", "GMT+02:00");
			timeZones.put("MEST", "GMT+02:00");
			timeZones.put("SAST", "GMT+02:00");
			timeZones.put("WAST", "GMT+02:00");
			timeZones.put("WEMT", "GMT+02:00");
			timeZones.put("BEAT", "GMT+02:30");
			timeZones.put("CAST", "GMT+03:00");
			timeZones.put("CEMT", "GMT+03:00");
			timeZones.put("EAT", "GMT+03:00");
			timeZones.put("EEST", "GMT+03:00");
			timeZones.put("IDT", "GMT+03:00");
			timeZones.put("KUYST", "GMT+03:00");
			timeZones.put("KUYT", "GMT+03:00");
			timeZones.put("MSK", "GMT+03:00");
			// This key is matched as the whole string, including the hyphen and the digit.
			timeZones.put("MSK-3", "GMT+03:00");
			timeZones.put("SYOT", "GMT+03:00");
			timeZones.put("TRT", "GMT+03:00");
			timeZones.put("TSAT", "GMT+03:00");
			timeZones.put("VOLT", "GMT+03:00");
			timeZones.put("ADT", "GMT+04:00");
			timeZones.put("AQTT", "GMT+04:00");
			timeZones.put("ASHT", "GMT+04:00");
			timeZones.put("AZT", "GMT+04:00");
			timeZones.put("BAKST", "GMT+04:00");
			timeZones.put("BAKT", "GMT+04:00");
			timeZones.put("GET", "GMT+04:00");
			timeZones.put("GST", "GMT+04:00");
			timeZones.put("IDDT", "GMT+04:00");
			timeZones.put("IRST", "GMT+04:00");
			timeZones.put("MSD", "GMT+04:00");
			timeZones.put("MUT", "GMT+04:00");
			timeZones.put("RET", "GMT+04:00");
			timeZones.put("SAMT", "GMT+04:00");
			timeZones.put("SCT", "GMT+04:00");
			timeZones.put("STAT", "GMT+04:00");
			timeZones.put("SVET", "GMT+04:00");
			timeZones.put("TBIST", "GMT+04:00");
			timeZones.put("TBIT", "GMT+04:00");
			timeZones.put("TRST", "GMT+04:00");
			timeZones.put("URAT", "GMT+04:00");
			timeZones.put("VOLST", "GMT+04:00");
			timeZones.put("YERST", "GMT+04:00");
			timeZones.put("YERT", "GMT+04:00");
			timeZones.put("AFT", "GMT+04:30");
			timeZones.put("IRDT", "GMT+04:30");
			timeZones.put("AKTT", "GMT+05:00");
			timeZones.put("AMST", "GMT+05:00");
			timeZones.put("AQTST", "GMT+05:00");
			timeZones.put("ASHST", "GMT+05:00");
			timeZones.put("AZST", "GMT+05:00");
			timeZones.put("FORT", "GMT+05:00");
			timeZones.put("GEST", "GMT+05:00");
			timeZones.put("KART", "GMT+05:00");
			timeZones.put("KAST", "GMT+05:00");
			timeZones.put("KIZT", "GMT+05:00");
			timeZones.put("MVT", "GMT+05:00");
			timeZones.put("OMST", "GMT+06:00");
			timeZones.put("ORAST", "GMT+05:00");
			timeZones.put("ORAT", "GMT+05:00");
			timeZones.put("PKT", "GMT+05:00");
			timeZones.put("SAMST", "GMT+05:00");
			timeZones.put("SHET", "GMT+05:00");
			timeZones.put("SVEST", "GMT+05:00");
			timeZones.put("TFT", "GMT+05:00");
			timeZones.put("TJT", "GMT+05:00");
			timeZones.put("TMT", "GMT+05:00");
			timeZones.put("URAST", "GMT+05:00");
			timeZones.put("UZT", "GMT+05:00");
			timeZones.put("YEKT", "GMT+05:00");
			timeZones.put("AKTST", "GMT+06:00");
			timeZones.put("ALMT", "GMT+06:00");
			timeZones.put("BDT", "GMT+06:00");
			timeZones.put("BTT", "GMT+06:00");
			timeZones.put("DACT", "GMT+06:00");
			timeZones.put("DUSST", "GMT+06:00");
			timeZones.put("DUST", "GMT+06:00");
			timeZones.put("FRUST", "GMT+06:00");
			timeZones.put("FRUT", "GMT+06:00");
			timeZones.put("IHST", "GMT+06:00");
			timeZones.put("IOT", "GMT+06:00");
			timeZones.put("KGST", "GMT+06:00");
			timeZones.put("KGT", "GMT+06:00");
			timeZones.put("KIZST", "GMT+06:00");
			timeZones.put("KRAT", "GMT+07:00");
			timeZones.put("LKT", "GMT+06:00");
			timeZones.put("MAWT", "GMT+06:00");
			timeZones.put("NOVT", "GMT+06:00");
			timeZones.put("OMSST", "GMT+07:00");
			timeZones.put("PKST", "GMT+06:00");
			timeZones.put("QYZT", "GMT+06:00");
			timeZones.put("SHEST", "GMT+06:00");
			timeZones.put("TASST", "GMT+06:00");
			timeZones.put("TAST", "GMT+06:00");
			timeZones.put("URUT", "GMT+06:00");
			timeZones.put("UZST", "GMT+06:00");
			timeZones.put("VOST", "GMT+06:00");
			timeZones.put("YEKST", "GMT+06:00");
			timeZones.put("BURT", "GMT+06:30");
			timeZones.put("MMT", "GMT+06:30");
			timeZones.put("ALMST", "GMT+07:00");
			timeZones.put("DAVT", "GMT+07:00");
			timeZones.put("HOVT", "GMT+07:00");
			timeZones.put("ICT", "GMT+07:00");
			timeZones.put("IRKT", "GMT+08:00");
			timeZones.put("KRAST", "GMT+08:00");
			timeZones.put("LONT", "GMT+07:00");
			timeZones.put("NOVST", "GMT+07:00");
			timeZones.put("QYZST", "GMT+07:00");
			timeZones.put("WIT", "GMT+07:00");
			timeZones.put("MALT", "GMT+07:30");
			timeZones.put("BNT", "GMT+08:00");
			timeZones.put("BORT", "GMT+08:00");
			timeZones.put("CHOT", "GMT+08:00");
			timeZones.put("CIT", "GMT+08:00");
			timeZones.put("CST", "GMT+08:00");
			timeZones.put("HKT", "GMT+08:00");
			timeZones.put("HOVST", "GMT+08:00");
			timeZones.put("IRKST", "GMT+09:00");
			timeZones.put("KST", "GMT+08:00");
			timeZones.put("MOT", "GMT+08:00");
			timeZones.put("MYT", "GMT+08:00");
			timeZones.put("PHT", "GMT+08:00");
			timeZones.put("SGT", "GMT+08:00");
			timeZones.put("ULAT", "GMT+08:00");
			timeZones.put("YAKT", "GMT+09:00");
			timeZones.put("CHAT", "GMT+09:00");
			timeZones.put("CJT", "GMT+09:00");
			timeZones.put("EIT", "GMT+09:00");
			timeZones.put("HKST", "GMT+09:00");
			timeZones.put("JST", "GMT+09:00");
			timeZones.put("MOST", "GMT+09:00");
			timeZones.put("PHST", "GMT+09:00");
			timeZones.put("TLT", "GMT+09:00");
			timeZones.put("ULAST", "GMT+09:00");
			timeZones.put("VLAST", "GMT+11:00");
			timeZones.put("YAKST", "GMT+10:00");
			timeZones.put("CHOST", "GMT+10:00");
			// This key differs in case from the other keys, so a core value of "CHST" would miss
			// it and fall through to the direct ID lookup.
			timeZones.put("ChST", "GMT+10:00");
			timeZones.put("DDUT", "GMT+10:00");
			timeZones.put("EST", "GMT+10:00");
			timeZones.put("JDT", "GMT+10:00");
			timeZones.put("KDT", "GMT+10:00");
			timeZones.put("MAGT", "GMT+11:00");
			timeZones.put("MPT", "GMT+10:00");
			timeZones.put("PMT", "GMT+10:00");
			timeZones.put("SAKT", "GMT+10:00");
			timeZones.put("VLASST", "GMT+10:00");
			timeZones.put("VLAT", "GMT+10:00");
			timeZones.put("ANAT", "GMT+11:00");
			timeZones.put("LHST", "GMT+11:00");
			timeZones.put("MAGST", "GMT+12:00");
			timeZones.put("NCT", "GMT+11:00");
			timeZones.put("PETT", "GMT+12:00");
			timeZones.put("SAKST", "GMT+11:00");
			timeZones.put("SBT", "GMT+11:00");
			timeZones.put("VUT", "GMT+11:00");
			timeZones.put("NFT", "GMT+11:30");
			timeZones.put("NZMT", "GMT+11:30");
			timeZones.put("ANAST", "GMT+12:00");
			timeZones.put("FJT", "GMT+12:00");
			timeZones.put("KOST", "GMT+12:00");
			timeZones.put("MHT", "GMT+12:00");
			timeZones.put("NCST", "GMT+12:00");
			timeZones.put("NRT", "GMT+12:00");
			timeZones.put("NZST", "GMT+12:00");
			timeZones.put("PETST", "GMT+13:00");
			timeZones.put("VUST", "GMT+12:00");
			timeZones.put("FJST", "GMT+13:00");
			timeZones.put("NZDT", "GMT+13:00");
			timeZones.put("PHOT", "GMT+13:00");
			timeZones.put("TOT", "GMT+13:00");
			timeZones.put("LINT", "GMT+14:00");
			timeZones.put("TOST", "GMT+14:00");
			// The remaining entries carry negative offsets, meaning zones behind GMT.
			timeZones.put("AZOT", "GMT-01:00");
			timeZones.put("CANT", "GMT-01:00");
			timeZones.put("CGST", "GMT-01:00");
			timeZones.put("CVST", "GMT-01:00");
			timeZones.put("CVT", "GMT-01:00");
			timeZones.put("EGT", "GMT-01:00");
			timeZones.put("FNST", "GMT-01:00");
			timeZones.put("MADT", "GMT-01:00");
			timeZones.put("ADDT", "GMT-02:00");
			timeZones.put("ARST", "GMT-02:00");
			timeZones.put("BRST", "GMT-02:00");
			timeZones.put("CGT", "GMT-02:00");
			timeZones.put("FKST", "GMT-02:00");
			timeZones.put("FNT", "GMT-02:00");
			timeZones.put("PMDT", "GMT-02:00");
			timeZones.put("UYST", "GMT-02:00");
			timeZones.put("WGST", "GMT-02:00");
			timeZones.put("APT", "GMT-03:00");
			timeZones.put("ART", "GMT-03:00");
			timeZones.put("AWT", "GMT-03:00");
			timeZones.put("BRT", "GMT-03:00");
			timeZones.put("CLST", "GMT-03:00");
			timeZones.put("EDDT", "GMT-03:00");
			timeZones.put("FKT", "GMT-03:00");
			timeZones.put("GFT", "GMT-03:00");
			timeZones.put("PMST", "GMT-03:00");
			timeZones.put("PYST", "GMT-03:00");
			timeZones.put("PYT", "GMT-03:00");
			timeZones.put("ROTT", "GMT-03:00");
			timeZones.put("SRT", "GMT-03:00");
			timeZones.put("UYHST", "GMT-03:00");
			timeZones.put("UYT", "GMT-03:00");
			timeZones.put("WARST", "GMT-03:00");
			timeZones.put("WGT", "GMT-03:00");
			timeZones.put("ACST", "GMT-04:00");
			timeZones.put("AMT", "GMT-04:00");
			timeZones.put("AST", "GMT-04:00");
			timeZones.put("BOT", "GMT-04:00");
			timeZones.put("CDDT", "GMT-04:00");
			timeZones.put("CLT", "GMT-04:00");
			timeZones.put("COST", "GMT-04:00");
			timeZones.put("EDT", "GMT-04:00");
			timeZones.put("EPT", "GMT-04:00");
			timeZones.put("EWT", "GMT-04:00");
			timeZones.put("GYT", "GMT-04:00");
			timeZones.put("PEST", "GMT-04:00");
			timeZones.put("VET", "GMT-04:00");
			timeZones.put("WART", "GMT-04:00");
			timeZones.put("ACT", "GMT-05:00");
			timeZones.put("CDT", "GMT-05:00");
			timeZones.put("COT", "GMT-05:00");
			timeZones.put("CPT", "GMT-05:00");
			timeZones.put("CWT", "GMT-05:00");
			timeZones.put("EASST", "GMT-05:00");
			timeZones.put("ECT", "GMT-05:00");
			timeZones.put("MDDT", "GMT-05:00");
			timeZones.put("PET", "GMT-05:00");
			timeZones.put("GALT", "GMT-06:00");
			timeZones.put("MDT", "GMT-06:00");
			timeZones.put("MWT", "GMT-06:00");
			timeZones.put("PDDT", "GMT-06:00");
			timeZones.put("MST", "GMT-07:00");
			timeZones.put("PDT", "GMT-07:00");
			timeZones.put("PPT", "GMT-07:00");
			timeZones.put("PWT", "GMT-07:00");
			timeZones.put("YDDT", "GMT-07:00");
			timeZones.put("AKDT", "GMT-08:00");
			timeZones.put("PST", "GMT-08:00");
			timeZones.put("YDT", "GMT-08:00");
			timeZones.put("YPT", "GMT-08:00");
			timeZones.put("YWT", "GMT-08:00");
			timeZones.put("AHDT", "GMT-09:00");
			timeZones.put("AKST", "GMT-09:00");
			timeZones.put("CAPT", "GMT-09:00");
			timeZones.put("CAWT", "GMT-09:00");
			timeZones.put("GAMT", "GMT-09:00");
			timeZones.put("HADT", "GMT-09:00");
			timeZones.put("YST", "GMT-09:00");
			timeZones.put("AHST", "GMT-10:00");
			timeZones.put("CKT", "GMT-10:00");
			timeZones.put("HAST", "GMT-10:00");
			timeZones.put("HST", "GMT-10:00");
			timeZones.put("NDT", "GMT-10:00");
			timeZones.put("NPT", "GMT-10:00");
			timeZones.put("NWT", "GMT-10:00");
			timeZones.put("TAHT", "GMT-10:00");
			timeZones.put("NST", "GMT-11:00");
			timeZones.put("NUT", "GMT-11:00");
			timeZones.put("SST", "GMT-11:00");
			timeZones.put("WST", "GMT-11:00");
			timeZones.put("KWAT", "GMT-12:00");
			
			// timezone_ holds the resolved TimeZone; the String named timezone above holds only
			// the stored setting.
			TimeZone timezone_;
			// TimeFunctions is consulted only in this branch, so it is not called when a stored
			// setting exists.
			String coreTimeZone = TZ.getTimeZone();
			// The table is tried first. For example, a core value of "MSK" gives "GMT+03:00",
			// which TimeZone turns into a zone three hours ahead of GMT with no daylight-saving
			// rules.
			Object tz = timeZones.get(coreTimeZone);
			if (tz!=null){
				timezone_ = TimeZone.getTimeZone((String)tz);
			}else{
			    // Names missing from the table are tried as Java zone IDs directly. A full ID such
			    // as "Europe/Moscow" resolves properly, while an unrecognised abbreviation gives
			    // GMT.
			    timezone_ = TimeZone.getTimeZone(coreTimeZone);
			}
		    
			if (null!=timezone_){
		        TimeZone.setDefault(timezone_);
			}
		}
	}
	
	/**
	 * Delegates to TimeFunctions and returns the zone name as the core reports it. setTimeZone
	 * uses this value as the key into its offset table.
	 */
	public static String getTimeZone(){
		return TimeFunctions.getTimeZone();
	}
}
