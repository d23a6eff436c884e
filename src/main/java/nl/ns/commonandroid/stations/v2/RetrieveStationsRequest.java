/*
 * Fetches the full station list from the configured "stations" endpoint and returns it, optionally
 * narrowed by a station predicate. createHttpRequest builds a GET request for that endpoint's URL
 * and adds an Authorization header when the configuration supplies one. doLoadDataFromNetwork
 * executes the request it is given, such as the one createHttpRequest builds. It parses the JSON
 * body with Gson into a StationResponse, takes its station list, then applies the predicate if one
 * was set.
 */
package nl.ns.commonandroid.stations.v2;

import android.util.Log;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import nl.ns.commonandroid.configuration.CommonConfiguration;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.reisplanner.StationResponse;
import nl.ns.commonandroid.robospice.NsBaseHttpClientSpiceRequest;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.functional.FArrayList;

/**
 * Haalt alle stations op
 */
public class RetrieveStationsRequest extends NsBaseHttpClientSpiceRequest<List> {
    private static final String TAG = RetrieveStationsRequest.class.getSimpleName();
    /**
     * Absent by default, so the no-argument constructor returns every parsed station unfiltered.
     */
    private Optional<FArrayList.PredicateFunction<Station>> predicate = Optional.absent();

    public RetrieveStationsRequest() {
        super(List.class);
    }

    public RetrieveStationsRequest(FArrayList.PredicateFunction<Station> predicate) {
        super(List.class);
        // fromNullable makes a null predicate behave exactly like the no-argument constructor.
        this.predicate = Optional.fromNullable(predicate);
    }

    protected String getUrl() {
        // The endpoint is looked up from the configuration singleton on every call, so the URL
        // follows the current configuration.
        String url = CommonConfiguration.getInstance().getPrivateApiJson().getEndpoint("stations").getUrl();
        Log.d(TAG, "url = " + url);
        return url;
    }

    @Override
    protected List<Station> doLoadDataFromNetwork(HttpRequest httpRequest) throws Exception {
        HttpResponse response = httpRequest.execute();
        List<Station> stations;
        try {
            // Parsing sits inside the try so the finally block disconnects the response even when
            // reading or parsing throws; the exception still propagates to the caller.
            stations = getGson().fromJson(new InputStreamReader(response.getContent()), StationResponse.class).getStations();
        } finally {
            response.disconnect();
        }
        // Filtering happens after the connection is closed, on the fully parsed list, and its
        // result replaces the unfiltered list as the return value.
        if (predicate.isPresent()) {
            stations = new FArrayList<Station>(stations).filter(predicate.get());
        }
        return stations;
    }

    @Override
    protected HttpRequest createHttpRequest() throws IOException {
        GenericUrl genericUrl = new GenericUrl(getUrl());
        HttpRequest httpRequest = getHttpRequestFactory().buildGetRequest(genericUrl);

        // When the endpoint has no authorization value, the request is sent without an
        // Authorization header.
        Optional<String> authorization = CommonConfiguration.getInstance().getPrivateApiJson().getEndpoint("stations").getAuthorization();
        if (authorization.isPresent()) {
            HttpHeaders headers = httpRequest.getHeaders();
            headers.setAuthorization(authorization.get());
        }
        return httpRequest;
    }

}
