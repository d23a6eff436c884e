package nl.ns.commonandroid.spoorkaart;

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
import nl.ns.commonandroid.stations.StationCriteria;
import nl.ns.commonandroid.stations.StationsProvider;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * Util met methodes ter ondersteuning van de {@link GoogleMap}.
 */
public class TrajectUtil {
    private static final String TAG = TrajectUtil.class.getSimpleName();

    /**
     * StationCriteria voor de SpoorkaartService. Op basis hiervan worden alle stations
     * opgehaald, ongeacht of het een alias is en ongeacht of deze vertrektijden hebben.
     */
    private static final StationCriteria stationCriteria = new StationCriteria.Builder()
            .setAliases(StationCriteria.CriteriaAlias.ALIAS_NVT)
            .setVertrektijden(StationCriteria.CriteriaVertrektijden.AVT_NVT).build();

    /**
     * Bounds collect every point drawn by this instance across calls; callers read them via
     * getBuilder to fit the camera, so the builder is never reset here.
     */
    private LatLngBounds.Builder builder = new LatLngBounds.Builder();
    private float width;
    private GoogleMap googleMap;
    private Context context;
    private int color = Color.parseColor("#007bdd");

    /**
     * Constructor.
     *
     * @param googleMap de spoorkaart waarin in getekend moet worden
     * @param context   de huidige context
     */
    public TrajectUtil(final GoogleMap googleMap, final Context context) {
        this.googleMap = googleMap;
        this.context = context;
        // Default line width is 8 density-independent units, converted to pixels so the line looks
        // the same on every screen density.
        this.width = ScreenDensityUtil.convertToPixels(8.0F, context);
    }

    /**
     * Setter voor width.
     *
     * @param width de te plotten breedte van de lijn
     */
    public void setWidth(final float width) {
        this.width = width;
    }

    /**
     * Setter voor color.
     *
     * @param color de te plotten kleur van de lijn
     */
    public void setColor(final int color) {
        this.color = color;
    }

    /**
     * Getter voor builder.
     *
     * @return de opgebouwde builder
     */
    public LatLngBounds.Builder getBuilder() {
        return builder;
    }

    /**
     * Op basis van reisinformatie worden trajecten op de kaart geplot.
     *
     * @param reismogelijkheid de gegevens waarover de trajecten geplot moeten worden
     */
    public void tekenTrajecten(final ReisMogelijkheid reismogelijkheid) {
        // A null journey or null part list draws nothing and adds no polyline.
        if (reismogelijkheid != null && reismogelijkheid.getReisdelen() != null) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(width);
            // All parts share one polyline with z-index 10 so the route is drawn above
            // lower-indexed overlays.
            polylineOptions.zIndex(10);
            polylineOptions.color(color);
            for (ReisDeel reisdeel : reismogelijkheid.getReisdelen()) {
                if (reisdeel.reisSoort == ReisMethode.trein) {
                    tekenTreinTraject(polylineOptions, reisdeel);
                } else if (reisdeel.reisSoort == ReisMethode.ov9292) {
                    tekenOv9292Traject(polylineOptions, reisdeel);
                }
            }
            // One polyline is added after all parts are collected, so train and ov9292 legs join
            // into a single continuous line in travel order.
            googleMap.addPolyline(polylineOptions);
        }
    }

    /**
     * Bepaal de stappen van het tekenen van een treintraject.
     *
     * @param polylineOptions die getekend moet worden
     * @param reisdeel        die getekend moet worden
     */
    private void tekenTreinTraject(final PolylineOptions polylineOptions, final ReisDeel reisdeel) {
        List<ReisStop> stops = reisdeel.reisStops;
        // Each stop is paired with the next one; the last stop only serves as the end of the
        // previous pair, so a list with fewer than two stops draws nothing.
        for (int stopIndex = 0; stopIndex < stops.size(); stopIndex++) {
            Station huidigStation = StationsProvider.getStation(context, stops.get(stopIndex).naam,
                    stationCriteria);
            if (huidigStation != null) {
                if (stopIndex < stops.size() - 1) {
                    Station volgendStation = StationsProvider.getStation(context,
                            stops.get(stopIndex + 1).naam, stationCriteria);
                    if (volgendStation != null) {
                        // A missing track segment between two stations is skipped silently,
                        // leaving a straight jump to the next segment's first point.
                        Traject traject = SpoorkaartService.getTraject(context, huidigStation.getCode(),
                                volgendStation.getCode());
                        if (traject != null) {
                            polylineOptions.addAll(traject.getPolyline().getPoints());
                            // This walks all points added so far, not just the new segment, so
                            // earlier points are included again on every pair; bounds stay correct
                            // because including a point twice changes nothing.
                            for (LatLng latLng : polylineOptions.getPoints()) {
                                if (builder != null) {
                                    builder.include(latLng);
                                }
                            }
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

    /**
     * Bepaal de stappen van het tekenen van een ov9292Traject.
     *
     * @param polylineOptions die getekend moet worden
     * @param reisdeel        die getekend moet worden
     */
    private void tekenOv9292Traject(final PolylineOptions polylineOptions,
                                    final ReisDeel reisdeel) {
        List<ReisStop> stops = reisdeel.reisStops;
        // For ov9292 legs the stop coordinates are joined directly, so the line runs straight
        // between stops.
        for (ReisStop reisstop : stops) {
            LatLng latlng = new LatLng(reisstop.getLatitude(), reisstop.getLongitude());
            builder.include(latlng);
            polylineOptions.add(latlng);
        }
    }

}
