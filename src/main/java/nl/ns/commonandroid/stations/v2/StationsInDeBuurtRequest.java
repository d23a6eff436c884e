/*
 * Returns the three stations nearest to a given location, taken from a station list supplied by
 * the caller, without any network traffic. doLoadDataFromNetwork ignores its request argument,
 * sorts the list by distance and returns a prefix of it. createHttpRequest returns null.
 */
package nl.ns.commonandroid.stations.v2;

import android.location.Location;

import com.google.api.client.http.HttpRequest;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.robospice.NsBaseHttpClientSpiceRequest;
import nl.ns.commonandroid.util.Preconditions;

/**
 * Haalt de meest in de buurt gelegen stations op
 */
public class StationsInDeBuurtRequest extends NsBaseHttpClientSpiceRequest<List> {

    private final List<Station> stations;
    private final Location huidigeLocatie;

    public StationsInDeBuurtRequest(Location huidigeLocatie, List<Station> stations) {
        super(List.class);
        this.stations = stations;
        // Only the location is checked here; a null station list fails later, when sorting.
        this.huidigeLocatie = Preconditions.checkNotNull(huidigeLocatie, "huidigeLocatie is null");
    }

    @Override
    protected List doLoadDataFromNetwork(HttpRequest httpRequest) throws Exception {
        Comparator<Station> comparator = new Comparator<Station>() {
            @Override
            public int compare(Station lhs, Station rhs) {
                // Location.distanceTo gives metres, so the comparison sorts ascending with the
                // nearest station first.
                return Float.compare(lhs.getLocatie().distanceTo(huidigeLocatie), rhs.getLocatie().distanceTo(huidigeLocatie));
            }
        };

        // Sorts the caller's list in place, so the caller sees the reordered list too.
        Collections.sort(stations, comparator);

        // Returns a subList view backed by the sorted list. With five stations it returns indices
        // 0 to 2, with two stations both of them, and with none an empty list.
        return stations.subList(0, stations.size() < 3 ? stations.size() : 3);
    }

    @Override
    protected HttpRequest createHttpRequest() throws IOException {
        // No HTTP request is needed because doLoadDataFromNetwork never uses its argument.
        return null;
    }
}
