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
    private static final GsonBuilder GSON_BUILDER = new GsonBuilder();

    protected final Gson getGson()
    {
        GSON_BUILDER.registerTypeAdapter(Date.class, new DateDeserializer());
        GSON_BUILDER.registerTypeAdapter(Date.class, new DateSerializer());
        GSON_BUILDER.registerTypeAdapter(DateTime.class, new DateTimeDeserializer());
        registerAdditionalTypeAdapters(GSON_BUILDER);
        return GSON_BUILDER.create();
    }

    protected void registerAdditionalTypeAdapters(final GsonBuilder gsonBuilder)
    {
    }

    public NsBaseSpiceRequest(final Class<RESULT> clazz)
    {
        super(clazz);
        setRetryPolicy(null);
    }
}
