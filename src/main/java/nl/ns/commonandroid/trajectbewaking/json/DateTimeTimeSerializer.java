/*
 * Gson serializer that writes a date4j DateTime as only its time of day, a JSON string; the date
 * part is dropped.
 */
package nl.ns.commonandroid.trajectbewaking.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;

/**
 * TimeS serializer voor de trajectbewaking api server.
 *
 */
public class DateTimeTimeSerializer implements JsonSerializer<DateTime> {
    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // In date4j patterns hh is the two-digit 24-hour hour, so 9:05 in the evening gives
        // "21:05".
        return new JsonPrimitive(src.format("hh:mm"));
    }
}
