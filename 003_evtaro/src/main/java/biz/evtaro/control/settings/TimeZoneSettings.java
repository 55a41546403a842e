/*
 * Stores a time zone identifier as persistent settings.
 */
package biz.evtaro.control.settings;

import biz.evtaro.control.storage.Settings;

public class TimeZoneSettings extends Settings {
	public String timeZoneId;
}
