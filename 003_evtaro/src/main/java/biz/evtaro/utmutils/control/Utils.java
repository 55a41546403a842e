/*
 * Holds process-wide static state: the admin flag, which TZ.getCoreTime uses to choose between
 * admin and dealer calls, a shared Logger, and a single ResourceBundleWrapper.
 */
package biz.evtaro.utmutils.control;

import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

public  class Utils {

    static ResourceBundleWrapper rbw = new ResourceBundleWrapper();
    /**
     * Defaults to false, so the dealer calls are used until setAdmin(true) is called.
     */
    public static boolean admin = false;
    static Logger logger = Logger.getInstance();

    public static  Logger getLogger(){
        return logger;
    }

    public static  boolean isAdmin() {
        return admin;
    }

    public static  void setAdmin(boolean admin) {
        Utils.admin = admin;
    }

    public static ResourceBundleWrapper getResource() {
        return rbw;
    }

}
