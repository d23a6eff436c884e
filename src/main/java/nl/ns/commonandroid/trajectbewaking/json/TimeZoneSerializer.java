/*
 * Gson serializer that writes a TimeZone as an object holding only its ID, for example
 * {"id":"Europe/Amsterdam"}; offsets and daylight-saving rules are not written.
 */
package nl.ns.commonandroid.trajectbewaking.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.TimeZone;

/**
 * TimeZone serializer voor de trajectbewaking api server.
 *
 */
public class TimeZoneSerializer implements JsonSerializer<TimeZone> {
    @Override
    public JsonElement serialize(TimeZone src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject timeZone = new JsonObject();
        timeZone.add("id", new JsonPrimitive(src.getID()));
        return timeZone;
    }
}
