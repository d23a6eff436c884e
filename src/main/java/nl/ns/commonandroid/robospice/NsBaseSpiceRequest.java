/*
 * Common base for the app's RoboSpice requests: it clears the retry policy and gives subclasses a
 * Gson set up for Date and date4j DateTime values, with a hook for more adapters.
 */
package nl.ns.commonandroid.robospice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.octo.android.robospice.request.googlehttpclient.GoogleHttpClientSpiceRequest;

import hirondelle.date4j.DateTime;

import java.util.Date;

import nl.ns.commonandroid.util.gson.DateDeserializer;
import nl.ns.commonandroid.util.gson.DateSerializer;
import nl.ns.commonandroid.util.gson.DateTimeDeserializer;

public abstract class NsBaseSpiceRequest<RESULT> extends GoogleHttpClientSpiceRequest<RESULT>
{
    protected final Gson getGson()
    {
        // A builder of its own for each call, so requests on other threads don't share adapters.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        // Date is given both a deserializer and a serializer, so it is handled when reading and
        // when writing; DateTime is only deserialized.
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeDeserializer());
        // Subclass hook that runs after the built-in date adapters and before create(), so
        // anything it registers ends up in the returned Gson.
        registerAdditionalTypeAdapters(gsonBuilder);
        return gsonBuilder.create();
    }

    /**
     * Empty by default; override to register adapters for a request's own types.
     */
    protected void registerAdditionalTypeAdapters(final GsonBuilder gsonBuilder)
    {
    }

    public NsBaseSpiceRequest(final Class<RESULT> clazz)
    {
        super(clazz);
        // With a null retry policy, RoboSpice does not retry a failed request; the failure goes
        // straight to the listener.
        setRetryPolicy(null);
    }
}
