/*
 * Gson serializer that turns a ReisVraag journey query into a JSON object with from, to and via
 * locations, the high-speed flag and the minimum transfer time. Each location goes back through
 * the Gson context, so the serializer registered for its runtime class shapes it.
 */
package nl.ns.commonandroid.trajectbewaking.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.ReisVraag;

/**
 * ReisVraag serializer voor de trajectbewaking api server.
 */
public class ReisVraagSerializer implements JsonSerializer<ReisVraag> {
    @Override
    public JsonElement serialize(ReisVraag reisVraag, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();

        // A null query gives an empty JSON object {} rather than JSON null.
        if (reisVraag != null) {
            serializeStation(context, result, reisVraag.van, "from");
            serializeStation(context, result, reisVraag.naar, "to");
            serializeStation(context, result, reisVraag.via, "via");
            result.addProperty("useHighSpeedTrain", reisVraag.hsl);
            // getOverstaptijd() is dereferenced directly, so the query must carry a non-null
            // transfer time here.
            result.addProperty("minimumTransferTime", reisVraag.getOverstaptijd().getDuur());
        }

        return result;
    }

    /**
     * A null location is left out of the object entirely instead of being written under its key.
     */
    private void serializeStation(JsonSerializationContext context, JsonObject jsonObject, Locatie station, String name) {
        if (station != null) {
            jsonObject.add(name, context.serialize(station));
        }
    }
}
