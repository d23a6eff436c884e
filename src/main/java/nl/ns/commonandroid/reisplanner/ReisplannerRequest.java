package nl.ns.commonandroid.reisplanner;

import android.util.Log;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import nl.ns.commonandroid.configuration.CommonConfiguration;
import nl.ns.commonandroid.configuration.domain.Endpoint;
import nl.ns.commonandroid.exceptions.CommunicationException;
import nl.ns.commonandroid.robospice.NsBaseSpiceRequest;
import nl.ns.commonandroid.util.Optional;

/**
 * Vraagt de reisplanner om een reisadvies voor een reisvraag.
 */
public class ReisplannerRequest extends NsBaseSpiceRequest<ReisAdvies> {

    public static final String TAG = ReisplannerRequest.class.getSimpleName();

    /**
     * The format of the times in the request and the response.
     */
    public static final String TIJD_FORMAAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private final ReisVraag reisVraag;

    public ReisplannerRequest(ReisVraag reisVraag) {
        super(ReisAdvies.class);
        this.reisVraag = reisVraag;
    }

    @Override
    public ReisAdvies loadDataFromNetwork() throws Exception {
        return getReisAdvies(reisVraag);
    }

    /**
     * The advice with the planner's default number of earlier and later options.
     */
    public ReisAdvies getReisAdvies(ReisVraag reisVraag) {
        // One earlier and four later options.
        return getReisAdvies(reisVraag, 1, 4);
    }

    /**
     * Asks the planner for the options around the date of the reisvraag: by departure, or by
     * arrival when {@code vertrek} is false.
     *
     * @param eerdereAdviezen the number of options before that time
     * @param latereAdviezen the number of options after it
     * @throws CommunicationException when the planner can't be reached or answers with an error
     */
    public ReisAdvies getReisAdvies(ReisVraag reisVraag, int eerdereAdviezen, int latereAdviezen) {
        Endpoint endpoint = CommonConfiguration.getInstance().getPrivateApiJson().getEndpoint("reisadvies");
        StringBuilder url = new StringBuilder(endpoint.getUrl());
        // fromApiUrl and toApiUrl supply their own parameter names, such as fromStation=UT.
        url.append('?').append(reisVraag.fromApiUrl());
        url.append('&').append(reisVraag.toApiUrl());
        if (reisVraag.via != null) {
            url.append('&').append(reisVraag.viaApiUrl());
        }
        // A new SimpleDateFormat on each call, because that class is not thread-safe. Encoding
        // turns the + of the offset into %2B, so it is not read as a space. The offset is that of
        // the default time zone.
        url.append("&dateTime=").append(URLEncoder.encode(new SimpleDateFormat(TIJD_FORMAAT).format(reisVraag.getReisdatum())));
        // The API asks the opposite question: vertrek true sends searchForArrival=false.
        url.append("&searchForArrival=").append(!reisVraag.vertrek);
        url.append("&previousAdvices=").append(eerdereAdviezen);
        url.append("&nextAdvices=").append(latereAdviezen);
        Log.i(TAG, "fetching url " + url);

        try {
            HttpRequest request = getHttpRequestFactory().buildGetRequest(new GenericUrl(url.toString()));
            Optional<String> authorization = endpoint.getAuthorization();
            if (authorization.isPresent()) {
                // The header is sent only when the settings give one for this endpoint.
                request.getHeaders().setAuthorization(authorization.get());
            }
            HttpResponse response = request.execute();
            try {
                return getGson().fromJson(new InputStreamReader(response.getContent(), "UTF-8"), ReisAdvies.class);
            } finally {
                // Disconnects even when parsing fails.
                response.disconnect();
            }
        } catch (IOException e) {
            // Only IOException is wrapped. A Gson parse error, a runtime exception, passes through
            // unchanged.
            throw new CommunicationException(e);
        }
    }

    @Override
    protected void registerAdditionalTypeAdapters(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(Calendar.class, new JsonDeserializer<Calendar>() {
            @Override
            public Calendar deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                // A Calendar in the device's default time zone that holds the parsed instant.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(new SimpleDateFormat(TIJD_FORMAAT).parse(json.getAsString()));
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }
                return calendar;
            }
        });
    }
}
