package nl.ns.commonandroid.trajectbewaking.notification;

/**
 *
 * Welke soort notificaties wil een gebruiker ontvangen?
 */
public interface NotificationType {
}
