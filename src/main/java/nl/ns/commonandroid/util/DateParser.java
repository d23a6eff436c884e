package nl.ns.commonandroid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Leest de tijden uit de XML van de API, zoals "2014-12-08T13:45:00+0100".
 */
public final class DateParser {

    private static final String XML_FORMAAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private DateParser() {
    }

    public static Calendar parseXmlToCalendar(String tekst) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. The offset
        // must be written without a colon.
        calendar.setTime(new SimpleDateFormat(XML_FORMAAT).parse(tekst));
        return calendar;
    }
}
