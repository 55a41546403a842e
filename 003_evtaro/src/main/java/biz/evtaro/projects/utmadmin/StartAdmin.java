/*
 * Entry point for the admin client: installs the global uncaught-exception handler, turns admin
 * mode on, then runs the shared startup.
 */
package biz.evtaro.projects.utmadmin;

import biz.evtaro.utmutils.control.MyExceptionHandler;
import biz.evtaro.utmutils.control.Utils;

public class StartAdmin
{
    public static void main(String args[]) {
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler());
        Utils.setAdmin(true);
        Start.run(args);
    }
}
