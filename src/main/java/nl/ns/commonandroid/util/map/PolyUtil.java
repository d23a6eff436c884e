package nl.ns.commonandroid.util.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Leest lijnen op de kaart die in het "encoded polyline"-formaat zijn opgeslagen.
 */
public final class PolyUtil {

    private PolyUtil() {
    }

    /**
     * Each coordinate is the difference with the previous one, in units of 1e-5 degree, written as
     * 5-bit chunks (lowest first, 0x20 meaning "more follows") plus 63, with the sign in the
     * lowest bit.
     */
    public static List<LatLng> decode(String encodedPath) {
        List<LatLng> path = new ArrayList<LatLng>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // Each pass reads one point: a latitude delta, then a longitude delta. A string that ends
        // partway through a point throws from charAt, and an empty string gives an empty list.
        while (index < encodedPath.length()) {
            int[] delta = new int[2];
            for (int i = 0; i < 2; i++) {
                int result = 0;
                int shift = 0;
                int chunk;
                do {
                    chunk = encodedPath.charAt(index++) - 63;
                    result |= (chunk & 0x1f) << shift;
                    shift += 5;
                } while (chunk >= 0x20);
                // The lowest bit carries the sign. For example, result 2 gives 1 and result 3
                // gives ~1 = -2.
                delta[i] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // The sums stay in whole 1e-5 units, so rounding does not build up over many points.
            // For example, lat 5234567 becomes 52.34567 degrees.
            path.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return path;
    }
}
