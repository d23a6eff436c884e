/*
 * Puts the source of the current date-time behind one method.
 */
package nl.ns.commonandroid.util.datetime;

import hirondelle.date4j.DateTime;

public interface TimeService {

    public DateTime getCurrentTime();
}
