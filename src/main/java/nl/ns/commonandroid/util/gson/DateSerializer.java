package nl.ns.commonandroid.util.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Java date serializer. This serializes the use in a format as per the server requirement
 * (dd-MM-yyyy HH:mm:ss).
 */
public class DateSerializer implements JsonSerializer<Date> {

  public static final String DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss";

  @Override
  public JsonElement serialize(Date date, Type type,
    JsonSerializationContext jsonSerializationContext) {
    JsonPrimitive result;
    if (date != null) {
      // The serialized form includes the time, while DateDeserializer reads only the date part. A
      // round trip therefore depends on SimpleDateFormat stopping once the date is parsed, and the
      // time is lost.
      SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
      result = new JsonPrimitive(dateFormat.format(date));
    } else {
      // A null date becomes an empty string, not a JSON null.
      result = new JsonPrimitive("");
    }

    return result;
  }
}
