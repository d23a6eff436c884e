/*
 * Draws the parts of a travel advice as polylines on a GoogleMap. For train parts it draws the
 * stored track geometry between each pair of consecutive stops. For ov9292 parts it draws straight
 * lines through the stop coordinates. Every drawn point is added to one shared
 * LatLngBounds.Builder, which callers read through getBuilder, for example to fit the camera to
 * the route. Width, colour and colour strategy are read when each polyline is built, so the
 * setters only affect polylines drawn after they are called.
 */
package nl.ns.commonandroid.stations.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisStop;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.spoorkaart.SpoorkaartService;
import nl.ns.commonandroid.spoorkaart.Traject;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * Teken het reisadvies op de {@link GoogleMap} en verzamel de getekende punten in een {@link LatLngBounds.Builder}
 */
public class TrajectUtil {
    private static final String TAG = TrajectUtil.class.getSimpleName();

    private GoogleMap googleMap;
    private Context context;
    /**
     * A single builder collects points across every call to tekenTrajecten during this object's
     * lifetime and is never reset.
     */
    private LatLngBounds.Builder builder = new LatLngBounds.Builder();
    private float width;
    /**
     * Used only when no TrajectColorStrategy is set.
     */
    private int color = Color.parseColor("#007bdd");
    private TrajectColorStrategy trajectColorStrategy;

    public TrajectUtil(GoogleMap googleMap, Context context) {
        this.googleMap = googleMap;
        this.context = context;
        // The default line width is 8 dp converted to pixels for this device's screen density.
        width = ScreenDensityUtil.convertToPixels(8, context);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTrajectColorStrategy(TrajectColorStrategy trajectColorStrategy) {
        this.trajectColorStrategy = trajectColorStrategy;
    }

    public LatLngBounds.Builder getBuilder() {
        return builder;
    }

    /**
     * Teken de trajecten van een reisadvies
     *
     * @param reismogelijkheid het reisadvies
     */
    public void tekenTrajecten(ReisMogelijkheid reismogelijkheid) {
        // A null advice or a null list of parts draws nothing.
        if (reismogelijkheid != null && reismogelijkheid.getReisdelen() != null) {
            // Teken de trajecten
            for (ReisDeel reisdeel : reismogelijkheid.getReisdelen()) {
                // Parts with any other travel method are skipped entirely.
                if (reisdeel.reisSoort == ReisMethode.trein) {
                    tekenTreinTraject(reisdeel);
                } else if (reisdeel.reisSoort == ReisMethode.ov9292) {
                    tekenOv9292Traject(reisdeel);
                }
            }
        }
    }

    private void tekenTreinTraject(ReisDeel reisdeel) {
        List<ReisStop> stops = reisdeel.reisStops;
        for (int stopIndex = 0; stopIndex < stops.size(); stopIndex++) {
            // Stop names that do not resolve in StationsCache are skipped silently. getInstance()
            // without a context does not load from disk, so if the in-memory cache is still empty,
            // no train segment is drawn.
            if (StationsCache.getInstance().getStationByCodeOrNaam(stops.get(stopIndex).naam).isPresent()) {
                Station huidigStation = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(stopIndex).naam).get();
                if (huidigStation != null) {
                    // Teken elk deeltraject
                    if (stopIndex < stops.size() - 1 && StationsCache.getInstance().getStationByCodeOrNaam(stops.get(stopIndex + 1).naam).isPresent()) {
                        Station volgendStation = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(stopIndex + 1).naam).get();
                        if (volgendStation != null) {
                            // A null result means no track geometry is known for this pair of
                            // station codes, and that segment is left out.
                            Traject traject = SpoorkaartService.getTraject(context, huidigStation.getCode(), volgendStation.getCode());
                            if (traject != null) {
                                PolylineOptions polyline = traject.getPolyline();
                                polyline.width(width);
                                // A z-index of 10 places the route above polylines with a lower
                                // z-index, including the default of 0.
                                polyline.zIndex(10);
                                setTrajectColor(reisdeel, polyline);
                                // Every point of the segment extends the bounds, not just its
                                // endpoints, so curved track stays inside the fitted area.
                                for (LatLng latLng : polyline.getPoints()) {
                                    if (builder != null) {
                                        builder.include(latLng);
                                    }
                                }
                                googleMap.addPolyline(polyline);
                            }
                        } else {
                            Log.e(TAG, "Probleem met (volgend) station " + stops.get(stopIndex + 1).naam);
                        }
                    }
                } else {
                    Log.e(TAG, "Probleem met (huidig) station " + stops.get(stopIndex).naam);
                }
            }
        }
    }

    /**
     * A colour strategy, when set, takes precedence over the fixed colour for both train and
     * ov9292 parts.
     */
    private void setTrajectColor(ReisDeel reisdeel, PolylineOptions polyline) {
        if (trajectColorStrategy != null) {
            polyline.color(trajectColorStrategy.getColor(reisdeel));
        } else {
            polyline.color(color);
        }
    }

    private void tekenOv9292Traject(ReisDeel reisdeel) {
        List<ReisStop> stops = reisdeel.reisStops;
        // Voeg tussenstops toe als punten aan traject
        PolylineOptions polyline = new PolylineOptions();
        polyline.width(width);
        polyline.zIndex(10);
        setTrajectColor(reisdeel, polyline);
        for (ReisStop reisstop : stops) {
            LatLng latlng = new LatLng(reisstop.getLatitude(), reisstop.getLongitude());
            builder.include(latlng);
            polyline.add(latlng);
        }
        googleMap.addPolyline(polyline);
    }

}
