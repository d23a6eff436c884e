/*
 * Bundles one route-monitoring request. The journey query and the outbound Schedule are fixed at
 * construction, while the return-trip schedule and the notification types are optional and are set
 * afterwards through setters.
 */
package nl.ns.commonandroid.trajectbewaking;

import com.google.gson.annotations.SerializedName;

import java.util.Set;
import java.util.TimeZone;

import nl.ns.commonandroid.reisplanner.ReisVraag;
import nl.ns.commonandroid.trajectbewaking.notification.NotificationType;
import nl.ns.commonandroid.trajectbewaking.schedule.Schedule;

public class SectionMonitoring {

    /**
     * Gson writes and reads this field under the JSON key "route" instead of the field name.
     */
    @SerializedName("route")
    private final ReisVraag reisVraag;

    private final Schedule outboundSchedule;
    /**
     * Stays null until setReturnTripSchedule is called, and notificationTypes likewise stays null
     * until its setter runs.
     */
    private Schedule returnTripSchedule;
    private Set<NotificationType> notificationTypes;
    private TimeZone timeZone = TimeZone.getDefault(); //TODO support this.


    /**
     * Neither argument is checked for null.
     */
    public SectionMonitoring(ReisVraag reisVraag, Schedule outboundSchedule) {
        this.reisVraag = reisVraag;
        this.outboundSchedule = outboundSchedule;
    }


    public ReisVraag getReisVraag() {
        return reisVraag;
    }

    public Schedule getOutboundSchedule() {
        return outboundSchedule;
    }

    public Schedule getReturnTripSchedule() {
        return returnTripSchedule;
    }

    public void setReturnTripSchedule(Schedule returnTripSchedule) {
        this.returnTripSchedule = returnTripSchedule;
    }

    public Set<NotificationType> getNotificationTypes() {
        return notificationTypes;
    }

    public void setNotificationTypes(Set<NotificationType> notificationTypes) {
        this.notificationTypes = notificationTypes;
    }



}
