/*
 * Holds process-wide static state: the admin and cashier role flags (TZ.getCoreTime reads the
 * admin flag), a shared logger and resource wrapper, and a lazily built JavaHelp set and broker.
 */
package biz.evtaro.utmutils.control;

import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.io.File;
import java.net.URL;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;

public class Utils {
	static ResourceBundleWrapper rbw = new ResourceBundleWrapper();
	public static boolean admin = false; 
	public static boolean cashier = false;  
	static biz.evtaro.utmutils.control.Logger logger = Logger.getInstance();
	static javax.help.HelpSet hs = null;
	static javax.help.HelpBroker hb = null;
	
    public static boolean isCashier() {
		return cashier;
	}

	public static void setCashier(boolean cashier) {
		Utils.cashier = cashier;
	}
	
	public static void initHelp(){
	    try {
	    	String l; 
	    	if (Locale.getDefault().getLanguage().equals("ru")){
	    		l = "rus";
	    	}else{
	    		l = "eng";
	    	}
		// The path is relative to the working directory: a default locale language of "ru" loads
		// help_rus.hs, and any other language loads help_eng.hs.
		File file = new File("help/Help/help_"+l+".hs"); 
		URL url = file.toURL();
		hs = new HelpSet(null, url);
	    } catch (Exception e) { 
	       logger.error(e);
	    }
	    // If loading fails, both help objects stay null, so each later getter call retries
	    // initHelp.
	    hb = (hs==null) ? null: hs.createHelpBroker();
	}
	
	public static biz.evtaro.utmutils.control.Logger getLogger(){
		return logger;
	}
	
	public static boolean isAdmin() {
		return admin;
	}
	
	public static void setAdmin(boolean val){
		admin = val;
	}

	public static ResourceBundleWrapper getResource() {
		return rbw;
	}
	
	public static javax.help.HelpSet getHelpSet(){
		if (hs==null){
			initHelp();
		}
		return hs;
	}

	public static javax.help.HelpBroker getHelpBroker(){
		if (hb==null){
			initHelp();
		}
		return hb;
	}
}
