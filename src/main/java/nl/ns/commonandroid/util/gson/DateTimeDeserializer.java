package nl.ns.commonandroid.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;

/**
 * Deserializer translating a date and time as sent by the server ("2014-12-08 13:45:00" or
 * "2014-12-08T13:45:00") to a date4j DateTime.
 */
public class DateTimeDeserializer implements JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement jsonElement, Type type,
                                JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // A JSON null becomes a null DateTime rather than an exception.
        if (jsonElement.isJsonNull()) {
            return null;
        }
        // The text goes to date4j as it is; nothing is trimmed or checked for format here.
        return new DateTime(jsonElement.getAsString());
    }
}
