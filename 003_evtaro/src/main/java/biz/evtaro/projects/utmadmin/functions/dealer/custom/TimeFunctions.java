/*
 * Reads the core server's current time and time zone name through an URFA call on the shared
 * UrfaManagerImpl instance. Each method picks the admin or dealer form of the call from
 * Utils.isAdmin() and makes one new call each time it runs, so nothing is cached between calls.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoreTime;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoreTime;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.util.Date;

/**
 * The functions for working with time
 */
public class TimeFunctions {

	/**
	 * Get current time of core
	 * @return current date
	 */
	public static Date getCoreTime() throws UrfaException{
		if (Utils.isAdmin()) {
			UrfaGetCoreTime cmd = new UrfaGetCoreTime(
					UrfaManagerImpl.getInstance());
			cmd.call();
			// The core's seconds count is scaled to milliseconds, and the long literal keeps the
			// product in long arithmetic, so 1700000000 seconds becomes 1700000000000 ms instead
			// of overflowing int.
			return new Date(cmd.getTime()*1000L);
		} else {
			UrfaDealerGetCoreTime cmd = new UrfaDealerGetCoreTime(
					UrfaManagerImpl.getInstance());
			cmd.call();
			// The dealer form is read and converted exactly like the admin form above, so both
			// branches give the same kind of Date.
			return new Date(cmd.getTime()*1000L);
		}
	}

	/**
	 * Get timezone name
	 * @return timezone name, or an empty string on error
	 */
	public static String getTimeZone() {
		if (Utils.isAdmin()) {
			UrfaGetCoreTime cmd = new UrfaGetCoreTime(
					UrfaManagerImpl.getInstance());
			try {
				cmd.call();
				return cmd.getTzname();
			} catch (UrfaException e) {
				// Unlike getCoreTime, failures are caught here, so callers get an empty name
				// instead of an exception.
				e.printStackTrace();
				return "";
			}
		} else {
			UrfaDealerGetCoreTime cmd = new UrfaDealerGetCoreTime(
					UrfaManagerImpl.getInstance());
			try {
				cmd.call();
				return cmd.getTzname();
			} catch (UrfaException e) {
				e.printStackTrace();
				return "";
			}
		}
	}

}
