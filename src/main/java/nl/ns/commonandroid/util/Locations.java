/*
 * Fixed map coordinates: the north-east and south-west corners of a box around the Netherlands,
 * and Utrecht station.
 */
package nl.ns.commonandroid.util;

import com.google.android.gms.maps.model.LatLng;

public class Locations {

	public static final LatLng NEDERLAND_RECHTSBOVEN = new LatLng (53.800000, 9.033333);

	public static final LatLng NEDERLAND_LINKSONDER = new LatLng (50.179230, 1.493434);

	public static final LatLng STATION_UTRECHT = new LatLng(52.089321, 5.110169);
}
