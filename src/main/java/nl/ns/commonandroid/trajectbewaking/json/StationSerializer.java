/*
 * Gson serializer that writes a Station as a JSON object holding only its name and code.
 */
package nl.ns.commonandroid.trajectbewaking.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nl.ns.commonandroid.reisplanner.Station;

/**
 * Station serializer voor de trajectbewaking api server.
 */
public class StationSerializer implements JsonSerializer<Station> {
    @Override
    public JsonElement serialize(Station station, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();

        // A null station gives an empty object {} instead of JSON null, the same way
        // ReisVraagSerializer handles a null query.
        if (station != null) {
            result.addProperty("name", station.getNaam());
            result.addProperty("code", station.getCode());
        }

        return result;
    }

}
