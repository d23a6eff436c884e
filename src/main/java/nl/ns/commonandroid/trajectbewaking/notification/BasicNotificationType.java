package nl.ns.commonandroid.trajectbewaking.notification;

/**
 * Basis implementatie van de {@link nl.ns.commonandroid.trajectbewaking.notification.NotificationType}
 *
 */

public class BasicNotificationType implements NotificationType {

    //Need a type field for the JSON API.
    final Type type;

    /**
     * The type is stored in a field so Gson writes it with the object.
     */
    public BasicNotificationType(Type type) {
        this.type = type;
    }

}
