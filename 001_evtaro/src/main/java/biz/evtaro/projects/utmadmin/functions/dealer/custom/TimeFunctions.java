/*
 * Reads the server's current time and time-zone name, choosing the admin or the dealer variant of
 * each request according to Utils.isAdmin().
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoreTime;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoreTime;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTimezone;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.util.Date;

public class TimeFunctions {

	public static Date getCoreTime() throws UrfaException {
		if (Utils.isAdmin()) {
			UrfaGetCoreTime method = new UrfaGetCoreTime(UrfaManagerImpl.getInstance());
			method.call();
			// The server reports seconds, and the long literal 1000L keeps the millisecond product
			// in long arithmetic, so 1 s becomes 1000 ms without int overflow.
			return new Date(method.getTime() * 1000L);
		} else {
			UrfaDealerGetCoreTime method = new UrfaDealerGetCoreTime(UrfaManagerImpl.getInstance());
			method.call();
			return new Date(method.getTime() * 1000L);
		}
	}
	
	/**
	 * Never throws. Admins holding permission 69907 first try the dedicated time-zone request; if
	 * it is not permitted or fails, the name from the core-time request is used. A core-time
	 * failure prints the stack trace and returns an empty string.
	 */
	public static String getTimeZone() {
		if (Utils.isAdmin()) {
			if (UrfaManagerImpl.getInstance().isPermitted(69907)) {
				UrfaGetTimezone method = new UrfaGetTimezone(UrfaManagerImpl.getInstance());
				try {
					method.call();
					return method.getTzname();
				} catch (UrfaException e) {
					e.printStackTrace();
				}
			}
			UrfaGetCoreTime method = new UrfaGetCoreTime(UrfaManagerImpl.getInstance());
			try {
				method.call();
			} catch (UrfaException e) {
				e.printStackTrace();
				return "";
			}
			return method.getTzname();
		} else {
			UrfaDealerGetCoreTime method = new UrfaDealerGetCoreTime(UrfaManagerImpl.getInstance());
			try {
				method.call();
			} catch (UrfaException e) {
				e.printStackTrace();
				return "";
			}
			return method.getTzname();
		}
	}	
}
