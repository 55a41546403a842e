package biz.evtaro.projects.utmcashier.gui.logindialog;

import biz.evtaro.control.storage.Settings;

/** Login data structure */
public class LoginData extends Settings{
    /** Instance of the server host */
    public String host="";
    /** Instance of the server port */
    public String port="";
    /** Instances of the cashier login(s) */
    public String[] login=new String[0];
    /** Instances of the cashier password(s) */
    public String[] password=new String[0];

    /**
     * Fields start as empty strings and empty arrays, so readers need no null checks.
     */
    public LoginData(){}
}
