/*
 * An abstract adapter that turns a list of items into map markers. Subclasses supply MarkerOptions
 * for each position, and render adds one marker per item to the map. The Marker objects the map
 * returns are recorded in item order, so getMarkers().get(i) belongs to getItem(i).
 */
package nl.ns.commonandroid.stations.v2.markers;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Generieke marker adapter
 */
public abstract class MarkerAdapter<T> {

    /**
     * Filled only by render; index i corresponds to item position i.
     */
    private List<Marker> markers = new ArrayList<>();

    private List<T> items;
    private GoogleMap map;

    public MarkerAdapter(GoogleMap map, List<T> items) {
        Preconditions.checkNotNull(map, "map is null.");
        Preconditions.checkNotNull(items, "items is null.");
        this.map = map;
        // The items list is kept by reference, so changes the caller makes to it show up in
        // getCount and the next render.
        this.items = items;
    }

    protected final int getCount() {
        return items.size();
    }

    protected final T getItem(int position) {
        return items.get(position);
    }

    public final List<Marker> getMarkers() {
        return markers;
    }

    /**
     * The base version does nothing and does not re-render; subclasses decide how to react.
     */
    public void notifyDataSetChanged() {
        // Override in onderliggende klasse
    }

    protected abstract MarkerOptions getMarkerOptions(int position);

    public final void render() {
        // Cleared first so the list holds only the markers from the latest render.
        markers.clear();
        for (int i = 0; i < items.size(); i++) {
            markers.add(this.map.addMarker(getMarkerOptions(i)));
        }
    }
}
