package nl.ns.commonandroid.util;

import android.content.Context;
import android.util.Log;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nl.ns.commonandroid.R;

import static com.google.api.client.repackaged.com.google.common.base.Preconditions.checkNotNull;

public class DateUtil {

    private static final String TAG = DateUtil.class.getSimpleName();
    /**
     * Indexed by Date.getDay(), where 0 is Sunday.
     */
    private static String[] dagen = {"zondag", "maandag", "dinsdag", "woensdag", "donderdag", "vrijdag", "zaterdag"};
    private static String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Indexed by Date.getMonth(), which runs from 0 to 11.
     */
    private static String[] maanden = {"januari", "februari", "maart", "april", "mei", "juni", "juli", "augustus", "september", "oktober", "november", "december"};
    private static String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};


    // /////////////////////////////
    // Conversies
    // /////////////////////////////

    public static DateTime timeOnly(DateTime dateTime) {
        // Keeps hour, minute and second; nanoseconds are set to 0 and the date part is dropped.
        return DateTime.forTimeOnly(dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(), 0);
    }

    /**
     * Geeft een opgemaakte datum in het formaat
     * <ul>
     * <li>[dag] [dagnummer] [maand]
     * <li>[dag] [maand] [dagnummer]
     * </ul>
     * De kalenderelementen worden getoond in het nederlands.
     *
     * @param datum De te formatteren datum.
     * @return Een opgemaakte datum.
     */

    public static String formateerDatum(Date datum, Pattern pattern) {
        // Output for 5 March 2014: dMMMM "5 maart", EEEEdMMMM "woensdag 5 maart", dMMMMyyyy "5
        // maart 2014".
        StringBuffer sb = new StringBuffer();
        if (pattern == Pattern.EEEEdMMMM) {
            // getDay() and getMonth() read the date in the device default zone.
            sb.append(isNederlands() ? dagen[datum.getDay()] : days[datum.getDay()]);
            if (!isNederlands())
                sb.append(",");
            sb.append(" ");
        }
        // Formats the day number without a leading zero.
        DateFormat dagFormatter = new SimpleDateFormat("d", new Locale("nl", "nl"));
        if (isNederlands()) {
            sb.append(dagFormatter.format(datum));
            sb.append(" ");
            sb.append(maanden[datum.getMonth()]);
        } else {
            sb.append(months[datum.getMonth()]);
            sb.append(" ");
            sb.append(dagFormatter.format(datum));
        }

        if (pattern == Pattern.dMMMMyyyy) {
            if (!isNederlands())
                sb.append(",");
            sb.append(" ");
            DateFormat jaarFormatter = new SimpleDateFormat("yyyy", new Locale("nl", "nl"));
            sb.append(jaarFormatter.format(datum));
        }

        return sb.toString();
    }

    /**
     * Always true, so the English branches above are never taken.
     */
    private static boolean isNederlands() {
        return true;
    }

    /**
     * Konverteert een {@link java.util.Calendar} instantie naar een string met het formaat hh:mm.
     *
     * @param time Te converteren {@link java.util.Calendar} instantie.
     * @return De {@link java.util.Calendar} in het hh:mm formaat.
     */
    public static String parseToHoursMinutes(Calendar time) {
        String resultaat = "";
        if (time != null) {
            // 24-hour clock in the device default zone, e.g. 14:05.
            SimpleDateFormat shortSdf = new SimpleDateFormat("HH:mm");
            resultaat = shortSdf.format(time.getTime());
        }

        return resultaat;
    }


    /**
     * Converteert een Java {@link Calendar} naar een {@link hirondelle.date4j.DateTime}.
     */
    public static DateTime calendarToDateTime(Calendar calendar) {
        // The instant is read in the device default zone, not in the calendar's own zone.
        return DateTime.forInstant(calendar.getTimeInMillis(), TimeZone.getDefault());
    }


    @Deprecated
    public static Date converteerXsDateTimeDef(String datetime) {
        // On a parse failure null is returned.
        Date date = null;
        // 'Z' is a literal that stands for UTC, so the parser runs in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            Log.e(TAG, "probleem met parsen van datum " + datetime, e);
        }
        return date;
    }

    /**
     * As in: ISO8601 met TimeZone. niet Joda-time.
     */
    public static Date converteerXsDateTime(String datetime) {
        // On a parse failure null is returned.
        Date date = null;
        // Milliseconds are required; a string without ".SSS" fails and gives null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            Log.e(TAG, "probleem met het parsen van datum " + datetime, e);
        }
        return date;
    }


    /**
     * Geeft een indicatie of 2 {@link Calendar} instanties hetzelfde uur en minuut hebben.
     *
     * @param cal1 De eerste {@link Calendar}.
     * @param cal2 De tweede {@link Calendar}.
     * @return True indien beide {@link Calendar} instanties hetzelfde uur en minuut hebben. False indien minimaal 1 van
     * beide verschillend is, of als minimaal een van de argumenten null is.
     */
    public static boolean isSameHourAndMinute(Calendar cal1, Calendar cal2) {
        // Only hour and minute are compared; date, seconds and zones are ignored.
        return cal1 != null //
                && cal2 != null //
                && cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY) //
                && cal1.get(Calendar.MINUTE) == cal2.get(Calendar.MINUTE);
    }

    /**
     * Formats with month, weekday and AM/PM names from the app's resources instead of date4j's
     * built-in names.
     */
    public static String formatUsingCustomTranslations(Context context, DateTime dateTime, String pattern) {
        checkNotNull(dateTime, "dateTime is null.");
        checkNotNull(context, "context is null.");
        checkNotNull(pattern, "pattern is null.");

        // The month array must have 12 entries and the weekday array 7, as date4j expects.
        List<String> months = Arrays.asList(context.getResources().getStringArray(R.array.months));
        List<String> weeks = Arrays.asList(context.getResources().getStringArray(R.array.weekDays));
        List<String> amPm = Arrays.asList(context.getResources().getStringArray(R.array.am_pm));

        return dateTime.format(pattern, months, weeks, amPm);
    }

    public enum Pattern {
        dMMMM, EEEEdMMMM, dMMMMyyyy
    }
}
