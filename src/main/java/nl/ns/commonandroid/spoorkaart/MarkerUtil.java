/*
 * Draws direction-pointer markers carrying a station name, and for some stops arrival and
 * departure times, onto a GoogleMap. It works either from an ordered list of stops or from the
 * parts of a journey option. For each marked location, the angle from bepaalHoek, built on bearing
 * toward neighbouring locations, picks a MarkerEnum. tekenMarker then renders an inflated layout
 * to a bitmap and adds it at the anchor that MarkerEnum gives. Every added marker is kept in
 * markers so removeMarkers can take them off the map, and the last train station reached is
 * remembered in laatsteTreinPositie.
 */
package nl.ns.commonandroid.spoorkaart;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.serviceinfo.Stop;
import nl.ns.commonandroid.stations.StationCriteria;
import nl.ns.commonandroid.stations.StationsProvider;
import nl.ns.commonandroid.util.StringUtil;

public class MarkerUtil
{
    private static final String TAG = MarkerUtil.class.getSimpleName();

    /**
     * One criteria object shared by every StationsProvider lookup in this class.
     */
    private static final StationCriteria stationCriteria = new StationCriteria.Builder().setAliases(StationCriteria.CriteriaAlias.ALIAS_NVT)
                                                                   .setVertrektijden(StationCriteria.CriteriaVertrektijden.AVT_NVT).build();

    private Context context;
    private GoogleMap googleMap;
    private LatLng  laatsteTreinPositie;

    /**
     * @return de positie van het laatst getekende eindstation van de trein
     */
    public LatLng getLaatsteTreinPositie()
    {
        // Null until either toonMarkers reaches a last train station. removeMarkers does not reset
        // it, and a later end station overwrites it.
        return laatsteTreinPositie;
    }

    /**
     * Holds every marker added by tekenMarker, in adding order, so they can be removed together.
     */
    private List<Marker> markers = new ArrayList<Marker>();

    public MarkerUtil(Context context, GoogleMap googleMap)
    {
        this.context = context;
        this.googleMap = googleMap;
    }


    /**
     * Takes each marker off the map, then starts a new empty list.
     */
    public void removeMarkers()
    {
        for (Marker marker : markers)
        {
            marker.remove();
        }
        markers = new ArrayList<Marker>();
    }

    /**
     * Draws one marker per stop, in list order. The first points toward the next stop, the last
     * toward the previous stop, and each one in between bisects the angle to its two neighbours.
     * Stations are looked up by stop code, so one stop can be resolved up to three times: as
     * previous, current and next. An empty list draws nothing.
     */
    public void toonMarkers(List<Stop> stops)
    {

        for (int i = 0; i < stops.size(); i++)
        {
            // Each stop has its own try, so a failing stop only loses its own marker.
            try
            {
                if (i == 0)
                {
                    // eerste marker
                    Station huidigStation = StationsProvider.getStation(context, stops.get(i).getStopCode(), stationCriteria);
                    // With a single stop this get(i + 1) throws, because index 0 is never treated
                    // as the last stop. The catch below logs it and nothing is drawn.
                    Station volgendStation = StationsProvider.getStation(context, stops.get(i + 1).getStopCode(), stationCriteria);

                    LatLng latLng1 = new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
                    LatLng latLng2 = new LatLng(volgendStation.getLocatie().getLatitude(), volgendStation.getLocatie().getLongitude());

                    double hoek = bepaalHoek(null, latLng1, latLng2);

                    // The cast truncates toward zero, so -0.7 degrees becomes 0 and selects
                    // LINKSONDER rather than RECHTSONDER.
                    MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) hoek);

                    tekenMarker(latLng1, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(huidigStation.getNaam())), MarkerEnum.MarkerType.START_STOP_TREINSTATION, stops.get(i));
                }
                else if (i == stops.size() - 1)
                {
                    // laatste marker
                    Station vorigStation = StationsProvider.getStation(context, stops.get(i - 1).getStopCode(), stationCriteria);
                    Station huidigStation = StationsProvider.getStation(context, stops.get(i).getStopCode(), stationCriteria);

                    LatLng latLng1 = new LatLng(vorigStation.getLocatie().getLatitude(), vorigStation.getLocatie().getLongitude());
                    LatLng latLng2 = new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());

                    double hoek = bepaalHoek(latLng1, latLng2, null);

                    MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) hoek);

                    // Recorded before drawing, so it is set even if tekenMarker then fails.
                    this.laatsteTreinPositie = latLng2;
                    tekenMarker(latLng2, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(huidigStation.getNaam())), MarkerEnum.MarkerType.START_STOP_TREINSTATION, stops.get(i));
                }
                else
                {
                    // tussenstations

                    Station vorigStation = StationsProvider.getStation(context, stops.get(i - 1).getStopCode(), stationCriteria);
                    Station huidigStation = StationsProvider.getStation(context, stops.get(i).getStopCode(), stationCriteria);
                    Station volgendStation = StationsProvider.getStation(context, stops.get(i + 1).getStopCode(), stationCriteria);

                    LatLng vorigLatLng = new LatLng(vorigStation.getLocatie().getLatitude(), vorigStation.getLocatie().getLongitude());
                    LatLng huidigLatLng = new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
                    LatLng volgendLatLng = new LatLng(volgendStation.getLocatie().getLatitude(), volgendStation.getLocatie().getLongitude());

                    MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) bepaalHoek(vorigLatLng, huidigLatLng, volgendLatLng));
                    // A stop with neither arrival nor departure counts as a passing station and
                    // gets the eigenPlaatje background in tekenMarker. The others also show their
                    // times.
                    MarkerEnum.MarkerType type = (stops.get(i).hasArrival() || stops.get(i).hasDeparture()) ? MarkerEnum.MarkerType.START_STOP_TREINSTATION : MarkerEnum.MarkerType.PASSING_STATION;
                    tekenMarker(huidigLatLng, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(huidigStation.getNaam())), type, stops.get(i));
                }
            }
            catch (Throwable t)
            {
                // Any Throwable is only logged and the loop goes on with the next stop. Examples
                // are an unknown stop code, a null location, or a null MarkerEnum for exactly 180
                // degrees.
                Log.e(TAG, "Fout tijdens het zetten van een marker", t);
            }
        }

    }

    /**
     * Draws start and end markers for the journey and a transfer marker at the departure station
     * of every train part after the first train part. Unlike the stop version, failures are not
     * caught here, and no times are shown because no Stop is passed. A null reismogelijkheid draws
     * nothing.
     */
    public void toonMarkers(ReisMogelijkheid reismogelijkheid)
    {
        if (reismogelijkheid != null)
        {
            List<ReisDeel> reisdelen = reismogelijkheid.getReisdelen();

/*
 * Op basis van de ReisMogelijkheid markers tonen bij iedere
 * station waar moet worden overgestapt plus bij het begin-
 * en eindstation.
 */

            for (int i = 0; i < reisdelen.size(); i++)
            {

                // Parts of type ov9292 use the coordinates carried by the part itself instead of a
                // station lookup. They only get a marker when they are the very first or very last
                // part of the whole journey.
                if (reisdelen.get(i).reisSoort == ReisMethode.ov9292)
                {

                    ReisDeel reisdeel = reisdelen.get(i);

                    // bij het eerste reisdeel een startmarker
                    if (reismogelijkheid.eersteReisDeel() == reisdeel)
                    {
                        LatLng latLng1 = new LatLng(reisdeel.vertrek().getLatitude(), reisdeel.vertrek().getLongitude());
                        LatLng latLng2 = new LatLng(reisdeel.aankomst().getLatitude(), reisdeel.aankomst().getLongitude());

                        double hoek = bepaalHoek(null, latLng1, latLng2);

                        MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) hoek);

                        tekenMarker(latLng1, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(reisdeel.vertrek().naam)), MarkerEnum.MarkerType.START_STOP_TREINSTATION);
                    }
                    // bij het laatste reisdeel een eindmarker
                    if (reismogelijkheid.laatsteReisDeel() == reisdeel)
                    {
                        LatLng latLng1 = new LatLng(reisdeel.vertrek().getLatitude(), reisdeel.vertrek().getLongitude());
                        LatLng latLng2 = new LatLng(reisdeel.aankomst().getLatitude(), reisdeel.aankomst().getLongitude());

                        double hoek = bepaalHoek(latLng1, latLng2, null);

                        MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) hoek);

                        tekenMarker(latLng2, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(reisdeel.aankomst().naam)), MarkerEnum.MarkerType.START_STOP_TREINSTATION);
                    }
                }
                // Train parts resolve stations by the name of their departure and arrival. One
                // train part can draw two markers: start and end when it is the only train part,
                // or transfer and end when it is the last of several.
                if (reisdelen.get(i).reisSoort == ReisMethode.trein)
                {
                    if (reismogelijkheid.eersteTreinReisDeel() == reisdelen.get(i))
                    { // bij het eerste station een startmarker
                        Station huidigStation = StationsProvider.getStation(context, reisdelen.get(i).vertrek().naam, stationCriteria);
                        Station volgendStation = StationsProvider.getStation(context, reisdelen.get(i).aankomst().naam, stationCriteria);

                        LatLng latLng1 = new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
                        LatLng latLng2 = new LatLng(volgendStation.getLocatie().getLatitude(), volgendStation.getLocatie().getLongitude());

                        double hoek = bepaalHoek(null, latLng1, latLng2);

                        MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) hoek);

                        tekenMarker(latLng1, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(huidigStation.getNaam())), MarkerEnum.MarkerType.START_STOP_TREINSTATION);

                    }
                    if (reismogelijkheid.laatsteTreinReisDeel() == reisdelen.get(i))
                    { // bij het laatste station een eindmarker
                        Station vorigStation = StationsProvider.getStation(context, reisdelen.get(i).vertrek().naam, stationCriteria);
                        Station huidigStation = StationsProvider.getStation(context, reisdelen.get(i).aankomst().naam, stationCriteria);

                        LatLng latLng1 = new LatLng(vorigStation.getLocatie().getLatitude(), vorigStation.getLocatie().getLongitude());
                        LatLng latLng2 = new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());

                        double hoek = bepaalHoek(latLng1, latLng2, null);

                        MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) hoek);

                        // Only this branch, not the ov9292 end marker, updates
                        // laatsteTreinPositie.
                        this.laatsteTreinPositie = latLng2;
                        tekenMarker(latLng2, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(huidigStation.getNaam())), MarkerEnum.MarkerType.START_STOP_TREINSTATION);

                    }
                    // Runs for every train part other than the first train part, the last one
                    // included. The previous point is the departure of part i - 1, whatever that
                    // part's type, looked up by name as a station.
                    if (reismogelijkheid.eersteTreinReisDeel() != reisdelen.get(i))
                    {
                        // alle overstapstations een overstapmarker

                        Station vorigStation = StationsProvider.getStation(context, reisdelen.get(i - 1).vertrek().naam, stationCriteria);
                        Station huidigStation = StationsProvider.getStation(context, reisdelen.get(i).vertrek().naam, stationCriteria);
                        Station volgendStation = StationsProvider.getStation(context, reisdelen.get(i).aankomst().naam, stationCriteria);

                        LatLng vorigLatLng = new LatLng(vorigStation.getLocatie().getLatitude(), vorigStation.getLocatie().getLongitude());
                        LatLng huidigLatLng = new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
                        LatLng volgendLatLng = new LatLng(volgendStation.getLocatie().getLatitude(), volgendStation.getLocatie().getLongitude());

                        MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) bepaalHoek(vorigLatLng, huidigLatLng, volgendLatLng));

                        tekenMarker(huidigLatLng, marker, splitMarkerTekst(StringUtil.upperCaseEveryWord(huidigStation.getNaam())), MarkerEnum.MarkerType.OVERSTAP_STATION);
                    }
                }
            }
        }
    }

    /**
     * Turns spaces into line breaks, but only at a space at least 7 characters past the start or
     * past the previous break. Example: for "Den Haag Centraal" the search from 7 finds the space
     * at 8, so "Den Haag" and a newline are appended. The search then moves to 15, finds no
     * further space, and the rest is appended, giving "Den Haag" and "Centraal" on two lines. Text
     * of 7 characters or fewer comes back unchanged, and null gives an empty string.
     */
    static String splitMarkerTekst(String tekst)
    {
        int index = 7;
        StringBuffer sb = new StringBuffer();
        if (tekst != null)
        {
            while (index < tekst.length())
            {
                int pos = tekst.indexOf(" ", index);
                if (pos == -1)
                {
                    break;
                }
                // Each newline takes the place of one space, so sb.length() stays equal to the
                // offset in tekst just past the last replaced space and marks where the next piece
                // starts.
                sb.append(tekst.substring(sb.length(), pos));
                sb.append("\n");
                index = pos + 7;
            }
            sb.append(tekst.substring(sb.length()));
        }
        return sb.toString();
    }

    /**
     * Same as the five-argument version with no Stop, so no times are shown.
     */
    public void tekenMarker(LatLng latLng, MarkerEnum marker, String markerTekst, MarkerEnum.MarkerType type)
    {

        tekenMarker(latLng, marker, markerTekst, type, null);
    }

    /**
     * Builds the marker view, renders it to a bitmap and adds it to the map at latLng, using the
     * anchor from marker, which must not be null.
     */
    public void tekenMarker(LatLng latLng, MarkerEnum marker, String markerTekst, MarkerEnum.MarkerType type, Stop stop)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.spoorkaart_marker, null);

        TextView stationsnaamTextView = (TextView) linearLayout.findViewById(R.id.stationsnaam);
        TextView tijdenTextView = (TextView) linearLayout.findViewById(R.id.tijden);
        stationsnaamTextView.setText(markerTekst);

        // OVERSTAP_STATION gets the light drawable. START_STOP_TREINSTATION gets the dark one,
        // plus times when a stop is given. Any other type gets the eigenPlaatje drawable.
        if (type == MarkerEnum.MarkerType.OVERSTAP_STATION)
        {
            linearLayout.setBackgroundResource(marker.getLichtResource());
        }
        else if (type == MarkerEnum.MarkerType.START_STOP_TREINSTATION)
        {
            linearLayout.setBackgroundResource(marker.getDonkerResource());
            if (stop != null)
            {
                //Build the arrival/departure times text
                String tijdenString = zetTijden(stop);
                tijdenTextView.setText(tijdenString);
                tijdenTextView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            linearLayout.setBackgroundResource(marker.getEigenPlaatje());
        }

        // The view has no parent, so UNSPECIFIED specs let it take its natural size. That size
        // then fixes the bitmap size and the anchor fractions.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));

        int width = linearLayout.getMeasuredWidth();
        int height = linearLayout.getMeasuredHeight();

        // Positions the children at the measured size so the drawing cache below has content to
        // draw.
        linearLayout.layout(0, 0, width, height);

        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.buildDrawingCache();
        Bitmap bm = linearLayout.getDrawingCache();

        // The anchor fractions use the same width and height as the bitmap, so the anchored point
        // stays 8 converted units from the chosen edges.
        markers.add(googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bm))
                                                           .anchor(marker.getAnchorX(context, width), marker.getAnchorY(context, height))));
    }

    /**
     * Builds up to two lines, arrival then departure. Each line has a label, the time as HH:mm
     * and, when a delay is present, a plus sign and the delay. Example: arrival 10:05 with delay 2
     * and departure 10:07 give "A: 10:05+2" and "V: 10:07" on two lines. A stop with neither gives
     * an empty string.
     */
    private String zetTijden(Stop stop)
    {
        StringBuffer sb = new StringBuffer();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (stop.hasArrival())
        {
            sb.append("A: ");
            sb.append(sdf.format(stop.getArrival()));
            if (stop.hasArrivalTimeDelay())
            {
                sb.append("+" + stop.getArrivalTimeDelay());
            }
            sb.append("\n");
        }
        if (stop.hasDeparture())
        {
            sb.append("V: ");
            sb.append(sdf.format(stop.getDeparture()));
            if (stop.hasDepartureTimeDelay())
            {
                sb.append("+" + stop.getDepartureTimeDelay());
            }
        }
        return sb.toString();
    }

    /**
     * @param vorige       de positie van de vorige locatie (geographical lat/lng)
     * @param huidige      de positie van de huidige locatie (geographical lat/lng)
     * @param volgende     de positie van de volgende locatie (geographical lat/lng)
     * @return bearing (aantal graden) de hoek waarin de pijl moet wijzen.
     */
    private double bepaalHoek(LatLng vorige, LatLng huidige, LatLng volgende)
    {
        // For an end station the angle is the bearing toward its only neighbour. For a middle
        // station it is the direction halfway between the bearings toward both neighbours, taken
        // over the smaller of the two arcs.
        double degrees;
        if (vorige == null)
        { // eerste station: richting van het volgende station
            degrees = bearing(huidige, volgende);
        }
        else if (volgende == null)
        { // laatste station: richting van het vorige station
            degrees = bearing(huidige, vorige);
        }
        else
        {
            double previousLocationDegrees = bearing(huidige, vorige);
            double currentLocationDegrees = bearing(huidige, volgende);

            double maxDegrees = Math.max(previousLocationDegrees, currentLocationDegrees);
            double minDegrees = Math.min(previousLocationDegrees, currentLocationDegrees);
            // When the two bearings differ by more than 180, the plain midpoint lies on the larger
            // arc, so it is turned half a circle. Example: bearings -170 and 170 give a midpoint
            // of 0. Their difference of 340 exceeds 180, so 0 - 180 yields -180, which lies
            // halfway between them across south.
            degrees = (maxDegrees - minDegrees) / 2 + minDegrees;
            if (maxDegrees - minDegrees > 180)
            {
                if (degrees < 0)
                {
                    degrees = degrees + 180;
                }
                else
                {
                    degrees = degrees - 180;
                }
            }
        }
        return degrees;
    }

    /**
     * Berekent de begin-koers van pos1 naar pos2.
     *
     * @return bearing in graden (-180 tot 180)
     */
    private double bearing(LatLng pos1, LatLng pos2)
    {

        // Computes the initial great-circle bearing from pos1 to pos2. Coordinates go to radians,
        // then atan2 of the east and north components gives 0 for north and 90 for east, in the
        // range -180 to 180.
        double currLat = Math.PI / 180 * pos1.latitude;
        double currLong = Math.PI / 180 * pos1.longitude;

        double locLat = Math.PI / 180 * pos2.latitude;
        double locLong = Math.PI / 180 * pos2.longitude;

        double y = Math.sin(locLong - currLong) * Math.cos(locLat);
        double x = Math.cos(currLat) * Math.sin(locLat) - Math.sin(currLat) * Math.cos(locLat) * Math.cos(locLong - currLong);

        // Example: from (0, 0) to (0, 1), y is the sine of one degree and x is 0, so atan2 gives
        // 90, due east.
        return (Math.atan2(y, x) * 180) / Math.PI;
    }
}
