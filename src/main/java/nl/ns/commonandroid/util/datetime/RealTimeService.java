/*
 * Supplies the current date-time in the device's default time zone, read again on each call.
 */
package nl.ns.commonandroid.util.datetime;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class RealTimeService implements TimeService {

	@Override
	public DateTime getCurrentTime() {

		return DateTime.now(TimeZone.getDefault());
	}

}
