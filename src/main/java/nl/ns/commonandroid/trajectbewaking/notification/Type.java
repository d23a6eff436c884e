/*
 * The four notification kinds; a BasicNotificationType stores one of them in its type field.
 */
package nl.ns.commonandroid.trajectbewaking.notification;

public enum Type {
    PLANNED,
    DISRUPTION,
    DELAY,
    TRACK_CHANGE;

}
