/*
 * Notification type fixed to Type.DELAY that also carries the delay threshold before a
 * notification is sent.
 */
package nl.ns.commonandroid.trajectbewaking.notification;

public class DelayNotificationType extends BasicNotificationType {

    final int delayBeforeNotification;

    public DelayNotificationType(int delayBeforeNotification) {
        super(Type.DELAY);

        this.delayBeforeNotification = delayBeforeNotification;
    }
}
