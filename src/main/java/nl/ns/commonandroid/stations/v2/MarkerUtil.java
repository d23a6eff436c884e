/*
 * Places direction-aware station markers on a GoogleMap, either for a list of service stops or for
 * the legs of a journey option. Each marker's direction comes from bepaalHoek, which works from
 * great-circle bearings to the neighbouring stops. The MarkerFactory turns that angle into a
 * StationMarker, and tekenMarker renders the marker layout into a bitmap icon. Every added Marker
 * is kept in a shared list so removeMarkers can clear the map later. The last train position is
 * remembered as a side effect of drawing.
 */
package nl.ns.commonandroid.stations.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisStop;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.serviceinfo.Stop;
import nl.ns.commonandroid.spoorkaart.MarkerEnum;
import nl.ns.commonandroid.spoorkaart.MarkerEnum.MarkerType;
import nl.ns.commonandroid.stations.v2.markers.DefaultMarkerFactory;
import nl.ns.commonandroid.stations.v2.markers.MarkerFactory;
import nl.ns.commonandroid.stations.v2.markers.StationMarker;
import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.StringUtil;
import nl.ns.commonandroid.util.Strings;

/**
 * Utility class voor het zetten en tekenen van Markers op de spoorkaart.
 */
public class MarkerUtil {

  private GoogleMap googleMap;
  /**
   * Every Marker that tekenMarker adds goes here, so removeMarkers can take all of them off the
   * map again.
   */
  private List<Marker> markers = new ArrayList<>();
  private MarkerFactory markerFactory = new DefaultMarkerFactory();
  private int markerLayout = R.layout.spoorkaart_marker;
  private Context context;
  /**
   * Stays null until a last stop or a last train leg has been drawn; after that it holds the
   * coordinates of that final marker.
   */
  private LatLng laatsteTreinPositie;
  private static final String TAG = MarkerUtil.class.getSimpleName();

  /**
   * The context is used to inflate the marker layout, to format the arrival and departure strings
   * and to compute anchors.
   */
  public MarkerUtil(final Context context, final GoogleMap googleMap) {
    this.context = context;
    this.googleMap = googleMap;
  }

  /**
   * Hiermee kun je een eigen markerFactory voor het zetten van Markers aankoppelen.
   *
   * @param markerFactory
   * @see DefaultMarkerFactory
   */
  public void setMarkerFactory(final MarkerFactory markerFactory) {
    this.markerFactory = markerFactory;
  }

  public void setMarkerLayout(final int markerLayout) {
    this.markerLayout = markerLayout;
  }

  /**
   * Breaks text into lines at spaces, searching for the next space 7 characters past the start of
   * the current line. Because each space is replaced by a newline, sb.length() always equals the
   * position in tekst just after the last consumed space. For example, "abcd efgh ijkl" gives
   * "abcd efgh\nijkl". Null gives "", and text without a space from index 7 on is returned
   * unchanged.
   */
  static String splitMarkerTekst(final String tekst) {
    int index = 7;

    StringBuffer sb = new StringBuffer();
    if (tekst != null) {
      int pos;
      while (index < tekst.length()) {
        pos = tekst.indexOf(" ", index);
        if (pos == -1) {
          break;
        }
        sb.append(tekst.substring(sb.length(), pos));
        sb.append("\n");
        index = pos + 7;
      }

      sb.append(tekst.substring(sb.length()));
    }
    return sb.toString();
  }

  public LatLng getLaatsteTreinPositie() {
    return laatsteTreinPositie;
  }

  /**
   * Takes each tracked marker off the map, then starts a fresh list so the removed markers are not
   * removed twice.
   */
  public void removeMarkers() {
    for (Marker marker : markers) {
      marker.remove();
    }
    markers = new ArrayList<>();
  }

  /**
   * The first stop points toward the next stop and the last stop points back toward the previous
   * one. A middle stop points along the bisector of both neighbours. Any failure is caught per
   * stop and logged, so one bad stop only loses its own marker. A single-stop list fails in the
   * first branch on stops.get(1) and draws nothing, and an empty list draws nothing.
   */
  public void toonMarkers(List<Stop> stops) {
    for (int i = 0; i < stops.size(); i++) {
      try {
        if (i == 0) {
          Station huidigStation
                  = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i).getStopCode()).get();
          Station volgendStation
                  = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i + 1).getStopCode()).get();

          LatLng latLng1 =
                  new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
          LatLng latLng2 =
                  new LatLng(volgendStation.getLocatie().getLatitude(),
                          volgendStation.getLocatie().getLongitude());

          double hoek = bepaalHoek(null, latLng1, latLng2);
          StationMarker stationMarker = markerFactory.create(hoek);
          tekenMarker(latLng1, stationMarker, huidigStation.getNaam(), "", MarkerType.START_STOP_TREINSTATION,
                  stops.get(i));
        } else if (i == stops.size() - 1) {
          Station vorigStation
                  = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i - 1).getStopCode()).get();
          Station huidigStation
                  = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i).getStopCode()).get();

          LatLng latLng1 =
                  new LatLng(vorigStation.getLocatie().getLatitude(), vorigStation.getLocatie().getLongitude());
          LatLng latLng2 =
                  new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());

          double hoek = bepaalHoek(latLng1, latLng2, null);
          StationMarker stationMarker = markerFactory.create(hoek);

          // Remembered before drawing so callers can read the final train position through
          // getLaatsteTreinPositie.
          laatsteTreinPositie = latLng2;
          tekenMarker(latLng2, stationMarker, huidigStation.getNaam(), "", MarkerType.START_STOP_TREINSTATION,
                  stops.get(i));
        } else {
          Station vorigStation =
                  StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i - 1).getStopCode()).get();
          Station huidigStation =
                  StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i).getStopCode()).get();
          Station volgendStation =
                  StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i + 1).getStopCode()).get();

          LatLng vorigLatLng =
                  new LatLng(vorigStation.getLocatie().getLatitude(), vorigStation.getLocatie().getLongitude());
          LatLng huidigLatLng =
                  new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
          LatLng volgendLatLng =
                  new LatLng(volgendStation.getLocatie().getLatitude(),
                          volgendStation.getLocatie().getLongitude());

          double hoek = bepaalHoek(vorigLatLng, huidigLatLng, volgendLatLng);
          StationMarker stationMarker = markerFactory.create(hoek);

          // Middle stops with neither arrival nor departure are passed through and get the
          // passing-station background instead of start/stop.
          MarkerEnum.MarkerType type =
                  (stops.get(i).hasArrival() || stops.get(i).hasDeparture()) ? MarkerType.START_STOP_TREINSTATION
                          : MarkerType.PASSING_STATION;

          tekenMarker(huidigLatLng, stationMarker, huidigStation.getNaam(), "", type,
                  stops.get(i));
        }
      } catch (Throwable t) {
        Log.e(TAG, "Fout tijdens het zetten van een marker", t);
      }
    }
  }

  /**
   * A null option draws nothing. Legs whose reisSoort is neither ov9292 nor trein get no markers.
   */
  public void toonMarkers(ReisMogelijkheid reismogelijkheid, boolean toonAankomstEnVertrekTreinReizen) {
    if (reismogelijkheid != null) {
      List<ReisDeel> reisdelen = reismogelijkheid.getReisdelen();

      for (int i = 0; i < reisdelen.size(); i++) {
        if (reisdelen.get(i).reisSoort == ReisMethode.ov9292) {
          renderOvMarkers(reismogelijkheid, reisdelen, i);
        }

        if (reisdelen.get(i).reisSoort == ReisMethode.trein) {
          renderTreinMarkers(reismogelijkheid, reisdelen, i, toonAankomstEnVertrekTreinReizen);
        }
      }
    }
  }

  /**
   * The int cast truncates toward zero, so -45.7 becomes -45 before the MarkerEnum lookup.
   */
  protected MarkerEnum getMarkerVoorHoek(final double hoek) {
    return MarkerEnum.getMarkerBijGegevenHoek((int) hoek);
  }

  /**
   * A single leg can trigger more than one block below. A leg that is both the first and the last
   * train leg gets a begin and an end marker. A last train leg that is not the first also gets a
   * transfer marker at its departure. Unlike the stop-based toonMarkers, nothing here is caught.
   */
  private void renderTreinMarkers(final ReisMogelijkheid reismogelijkheid, final List<ReisDeel> reisdelen, final int i, final boolean toonAankomstEnVertrekTreinReizen) {
    ReisDeel reisDeel = reisdelen.get(i);

    if (reismogelijkheid.eersteTreinReisDeel() == reisDeel) {
      Station huidigStation =
              StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.vertrek().naam).get();
      Station volgendStation =
              StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.aankomst().naam).get();

      LatLng latLng1 =
              new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
      LatLng latLng2 =
              new LatLng(volgendStation.getLocatie().getLatitude(),
                      volgendStation.getLocatie().getLongitude());

      double hoek = bepaalHoek(null, latLng1, latLng2);
      StationMarker stationMarker = markerFactory.create(hoek);

      // The begin marker shows only the departure time, as ReisDeelType.BEGIN selects.
      tekenMarker(latLng1, stationMarker, huidigStation.getNamen().getMiddel(), getMarkerTekst(reisDeel, null, ReisDeelType.BEGIN, toonAankomstEnVertrekTreinReizen), MarkerType.START_STOP_TREINSTATION);
    }

    if (reismogelijkheid.laatsteTreinReisDeel() == reisDeel) {
      Station vorigStation =
              StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.vertrek().naam).get();
      Station huidigStation =
              StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.aankomst().naam).get();

      LatLng latLng1 =
              new LatLng(vorigStation.getLocatie().getLatitude(), vorigStation.getLocatie().getLongitude());
      LatLng latLng2 =
              new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());

      // With volgende null, the angle is the bearing from the arrival station back to the
      // departure station.
      double hoek = bepaalHoek(latLng1, latLng2, null);
      StationMarker stationMarker = markerFactory.create(hoek);

      laatsteTreinPositie = latLng2;
      tekenMarker(latLng2, stationMarker, huidigStation.getNamen().getMiddel(), getMarkerTekst(reisDeel, null, ReisDeelType.EIND, toonAankomstEnVertrekTreinReizen), MarkerType.START_STOP_TREINSTATION);
    }

    if (reismogelijkheid.eersteTreinReisDeel() != reisDeel) {
      // This is safe for index reasons, because a leg that is not the first train leg is assumed
      // to have a leg before it. That leg may leave from a stop that is no station; the marker
      // then points along this leg only.
      ReisDeel vorigReisDeel = reisdelen.get(i - 1);
      Optional<Station> vorigStation =
              StationsCache.getInstance().getStationByCodeOrNaam(vorigReisDeel.vertrek().naam);
      Station huidigStation =
              StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.vertrek().naam).get();
      Station volgendStation =
              StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.aankomst().naam).get();

      // An absent previous station leaves vorigLatLng null, and bepaalHoek then uses only the
      // forward bearing toward this leg's arrival.
      LatLng vorigLatLng = !vorigStation.isPresent() ? null
              : new LatLng(vorigStation.get().getLocatie().getLatitude(), vorigStation.get().getLocatie().getLongitude());
      LatLng huidigLatLng =
              new LatLng(huidigStation.getLocatie().getLatitude(), huidigStation.getLocatie().getLongitude());
      LatLng volgendLatLng =
              new LatLng(volgendStation.getLocatie().getLatitude(),
                      volgendStation.getLocatie().getLongitude());

      double hoek = bepaalHoek(vorigLatLng, huidigLatLng, volgendLatLng);
      StationMarker stationMarker = markerFactory.create(hoek);

      // The transfer marker is placed at this leg's departure and combines the previous leg's
      // arrival with this leg's departure.
      tekenMarker(huidigLatLng, stationMarker, huidigStation.getNamen().getKort(), getMarkerTekst(reisDeel, vorigReisDeel, ReisDeelType.OVERSTAP, toonAankomstEnVertrekTreinReizen),
              MarkerType.OVERSTAP_STATION);
    }
  }

  /**
   * Returns an empty string when times are not to be shown; otherwise arrival text comes first,
   * then departure text.
   */
  private String getMarkerTekst(final ReisDeel reisDeel, final ReisDeel vorigReisDeel, final ReisDeelType reisDeelType, final boolean toonAankomstEnVertrek) {
    StringBuilder sb = new StringBuilder();

    if (toonAankomstEnVertrek) {
      getAankomstTekst(reisDeel, vorigReisDeel, sb, reisDeelType);
      getVertrekTekst(reisDeel, sb, reisDeelType);
    }

    return sb.toString();
  }

  /**
   * BEGIN has no arrival, so it appends nothing. For OVERSTAP the arrival comes from the previous
   * leg, so vorigReisDeel must be non-null in that case.
   */
  private void getAankomstTekst(ReisDeel reisDeel, ReisDeel vorigReisDeel, StringBuilder sb, ReisDeelType reisDeelType) {
    Optional<ReisStop> reisStopOptional = Optional.absent();

    switch (reisDeelType) {
      case OVERSTAP:
        reisStopOptional = Optional.of(vorigReisDeel.aankomst());
        break;
      case EIND:
        reisStopOptional = Optional.of(reisDeel.aankomst());
        break;
      default:
        break;
    }

    if (reisStopOptional.isPresent()) {
      DateTime aankomst = DateUtil.calendarToDateTime(reisStopOptional.get().tijd);
      sb.append(context.getString(R.string.marker_arrival, aankomst.format("hh:mm"), reisStopOptional.get().spoor));
      if (reisStopOptional.get().isVertraagd()) {
        sb.append("+").append(reisStopOptional.get().vertrekVertraging);
      }
      // Only a transfer marker also gets a departure line, so the newline separates the two times
      // there.
      if (reisDeelType == ReisDeelType.OVERSTAP) {
        sb.append("\n");
      }
    }
  }

  /**
   * EIND has no departure, so nothing is appended for it. BEGIN and OVERSTAP both use this leg's
   * departure stop.
   */
  private void getVertrekTekst(ReisDeel reisDeel, StringBuilder sb, ReisDeelType reisDeelType) {
    Optional<ReisStop> reisStopOptional = Optional.absent();

    switch (reisDeelType) {
      case OVERSTAP:
        reisStopOptional = Optional.of(reisDeel.vertrek());
        break;
      case BEGIN:
        reisStopOptional = Optional.of(reisDeel.vertrek());
        break;
      default:
        break;
    }

    if (reisStopOptional.isPresent()) {
      DateTime vertrek = DateUtil.calendarToDateTime(reisStopOptional.get().tijd);
      sb.append(context.getString(R.string.marker_departure, vertrek.format("hh:mm"), reisStopOptional.get().spoor));
      if (reisStopOptional.get().isVertraagd()) {
        sb.append("+").append(reisStopOptional.get().getVertrekVertraging());
      }
    }
  }

  /**
   * Unlike the train legs, these coordinates come straight from the leg's stops, not from
   * StationsCache. Start and end are tied to the first and last leg of the whole option, not to
   * train legs. A transfer marker is drawn only when a following leg exists and has a different
   * transport type.
   */
  private void renderOvMarkers(final ReisMogelijkheid reismogelijkheid,
                               final List<ReisDeel> reisdelen,
                               final int index) {
    ReisDeel reisdeel = reisdelen.get(index);

    if (reismogelijkheid.eersteReisDeel() == reisdeel) {
      final LatLng latLng1 = new LatLng(reisdeel.vertrek().getLatitude(), reisdeel.vertrek().getLongitude());
      final LatLng latLng2 = new LatLng(reisdeel.aankomst().getLatitude(), reisdeel.aankomst().getLongitude());

      double hoek = bepaalHoek(null, latLng1, latLng2);

      StationMarker stationMarker = markerFactory.create(hoek);

      MarkerLatLng markerLatLng = new MarkerLatLng(stationMarker, latLng1, latLng2);
      // Stop names are title-cased and then wrapped by splitMarkerTekst so long names fit the
      // marker.
      tekenMarker(markerLatLng.latLng1, markerLatLng.marker, splitMarkerTekst(StringUtil
              .upperCaseEveryWord(reisdeel.vertrek().naam)), "", MarkerType.START_STOP_TREINSTATION);
    }

    if (reismogelijkheid.laatsteReisDeel() == reisdeel) {
      final LatLng latLng1 = new LatLng(reisdeel.vertrek().getLatitude(), reisdeel.vertrek().getLongitude());
      final LatLng latLng2 = new LatLng(reisdeel.aankomst().getLatitude(), reisdeel.aankomst().getLongitude());

      double hoek = bepaalHoek(latLng1, latLng2, null);

      StationMarker stationMarker = markerFactory.create(hoek);

      MarkerLatLng markerLatLng = new MarkerLatLng(stationMarker, latLng1, latLng2);
      tekenMarker(markerLatLng.latLng2, markerLatLng.marker, splitMarkerTekst(StringUtil
              .upperCaseEveryWord(reisdeel.aankomst().naam)), "", MarkerType.START_STOP_TREINSTATION);
    }

    if (isVolgendeReisDeel(reisdelen, index)) {
      final ReisDeel volgendeReisDeel = reisdelen.get(index + 1);

      if (isDifferentTransportType(reisdeel, volgendeReisDeel)) {
        // The transfer marker sits at the next leg's departure. It points between this leg's
        // departure and the next leg's arrival, and it is labelled with this leg's arrival name.
        final LatLng vorigLatLng = new LatLng(reisdeel.vertrek().getLatitude(), reisdeel.vertrek().getLongitude());
        final LatLng huidigLatLng = new LatLng(volgendeReisDeel.vertrek().getLatitude(),
                volgendeReisDeel.vertrek().getLongitude());
        final LatLng volgendLatLng = new LatLng(volgendeReisDeel.aankomst().getLatitude(),
                volgendeReisDeel.aankomst().getLongitude());

        double hoek = bepaalHoek(vorigLatLng, huidigLatLng, volgendLatLng);
        StationMarker stationMarker = markerFactory.create(hoek);

        tekenMarker(huidigLatLng, stationMarker, splitMarkerTekst(StringUtil
                .upperCaseEveryWord(reisdeel.aankomst().naam)), "", MarkerType.OVERSTAP_STATION);
      }
    }
  }

  /**
   * Only true when index is not the last position, so reisdelen.get(index + 1) stays in range.
   */
  private boolean isVolgendeReisDeel(final List<ReisDeel> reisdelen, final int index) {
    return index < reisdelen.size() - 1;
  }

  /**
   * A missing type on either leg counts as different. Otherwise the comparison ignores case, so
   * "BUS" and "bus" produce no transfer marker.
   */
  private boolean isDifferentTransportType(final ReisDeel eerste, final ReisDeel tweede) {
    return eerste.getTransportType() == null || tweede.getTransportType() == null
            || !eerste.getTransportType().equalsIgnoreCase(tweede.getTransportType());
  }

  /**
   * Passing a null Stop means start/stop markers get no times from zetTijden, only the given
   * tijdenTekst.
   */
  public void tekenMarker(final LatLng latLng, StationMarker marker, final String markerTekst, String tijdenTekst, final MarkerType type) {
    tekenMarker(latLng, marker, markerTekst, tijdenTekst, type, null);
  }

  /**
   * The layout is inflated anew for each marker and must contain the stationsnaam and tijden
   * views.
   */
  public void tekenMarker(final LatLng latLng, StationMarker marker, final String markerTekst, String tijdenTekst, final MarkerType type, Stop stop) {
    LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout linearLayout = (LinearLayout) inflater.inflate(markerLayout, null);

    TextView stationsnaamTextView = (TextView) linearLayout.findViewById(R.id.stationsnaam);
    TextView tijdenTextView = (TextView) linearLayout.findViewById(R.id.tijden);

    if (!Strings.isNullOrEmpty(tijdenTekst)) {
      tijdenTextView.setText(tijdenTekst);
      tijdenTextView.setVisibility(View.VISIBLE);
    }

    stationsnaamTextView.setText(markerTekst);

    // PASSING_STATION, and any other type apart from transfer and start/stop, falls through to the
    // marker's own image resource.
    if (type == MarkerType.OVERSTAP_STATION) {
      linearLayout.setBackgroundResource(marker.getOverstapStationResource());
    } else if (type == MarkerType.START_STOP_TREINSTATION) {
      linearLayout.setBackgroundResource(marker.getRegularStationResource());
      if (stop != null) {
        // A Stop overrides any tijdenTekst passed in, because its formatted times replace the text
        // set above.
        tijdenTextView.setText(zetTijden(stop));
        tijdenTextView.setVisibility(View.VISIBLE);
      }
    } else {
      linearLayout.setBackgroundResource(marker.getEigenPlaatjeResource());
    }

    // Measuring with UNSPECIFIED lets the layout take its natural size. The explicit layout() call
    // gives the view real bounds; without it the drawing cache would have nothing to draw.
    linearLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

    final int width = linearLayout.getMeasuredWidth();
    final int height = linearLayout.getMeasuredHeight();

    linearLayout.layout(0, 0, width, height);
    linearLayout.setDrawingCacheEnabled(true);
    linearLayout.buildDrawingCache();

    Bitmap bm = linearLayout.getDrawingCache();

    // Anchors are computed from the measured size, so the icon's reference point lines up with
    // latLng. The result is stored for removeMarkers.
    markers.add(googleMap.addMarker(new MarkerOptions().position(latLng)
            .icon(BitmapDescriptorFactory.fromBitmap(bm))
            .anchor(marker.getAnchorX(context, width), marker.getAnchorY(context, height))));
  }

  /**
   * Builds "A: HH:mm[+delay]" followed by a newline, then "V: HH:mm[+delay]", using 24-hour
   * SimpleDateFormat. For example, an arrival at 14:05 with delay 3 and a departure at 14:07 give
   * "A: 14:05+3\nV: 14:07". A stop with neither time gives "".
   */
  private String zetTijden(Stop stop) {
    StringBuffer sb = new StringBuffer();

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    if (stop.hasArrival()) {
      sb.append("A: ");

      sb.append(sdf.format(stop.getArrival()));

      if (stop.hasArrivalTimeDelay()) {
        sb.append ("+" + stop.getArrivalTimeDelay());
      }
      sb.append("\n");
    }

    if (stop.hasDeparture()) {
      sb.append("V: ");

      sb.append(sdf.format(stop.getDeparture()));

      if (stop.hasDepartureTimeDelay()) {
        sb.append ("+" + stop.getDepartureTimeDelay());
      }
    }

    return sb.toString();
  }

  /**
   * With one neighbour missing, the result is the bearing toward the other neighbour. With both
   * present, it is the midpoint of the two bearings. For example, 30 and 90 give 60.
   */
  private double bepaalHoek(final LatLng vorige, final LatLng huidige, final LatLng volgende) {
    double degrees;

    if (vorige == null) {
      degrees = bearing(huidige, volgende);
    } else if (volgende == null) {
      degrees = bearing(huidige, vorige);
    } else {
      double previousLocationDegrees = bearing(huidige, vorige);
      double currentLocationDegrees = bearing(huidige, volgende);
      double maxDegrees = Math.max(previousLocationDegrees, currentLocationDegrees);
      double minDegrees = Math.min(previousLocationDegrees, currentLocationDegrees);
      degrees = minDegrees + ((maxDegrees - minDegrees) / 2);

      // When the two bearings are more than 180 apart, the plain midpoint points the wrong way and
      // is flipped. For example, 170 and -170 give a midpoint of 0 with a spread of 340, so the
      // result becomes -180, which is between them across south.
      if ((maxDegrees - minDegrees) > 180) {
        if (degrees < 0) {
          degrees += 180;
        } else {
          degrees -= 180;
        }
      }
    }

    return degrees;
  }

  /**
   * Initial great-circle bearing from pos1 to pos2, in degrees from -180 to 180, where 0 is north
   * and 90 is east. For example, from (0,0) to (0,1) the sine term is positive and the cosine term
   * is 0, so atan2 gives 90.
   */
  private double bearing(final LatLng pos1, final LatLng pos2) {
    final double degToRad = Math.PI / 180;
    double phi1 = pos1.latitude * degToRad;
    double phi2 = pos2.latitude * degToRad;
    double lam1 = pos1.longitude * degToRad;
    double lam2 = pos2.longitude * degToRad;

    return Math.atan2(Math.sin(lam2 - lam1) * Math.cos(phi2),
            Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(lam2 - lam1))
            * 180 / Math.PI;
  }

  /**
   * Holds a StationMarker together with a leg's departure (latLng1) and arrival (latLng2)
   * coordinates.
   */
  private static final class MarkerLatLng {
    private final StationMarker marker;
    private final LatLng latLng1;
    private final LatLng latLng2;

    private MarkerLatLng(final StationMarker marker, final LatLng latLng1, final LatLng latLng2) {
      this.marker = marker;
      this.latLng1 = latLng1;
      this.latLng2 = latLng2;
    }
  }

  /**
   * Selects which times getMarkerTekst shows: BEGIN only departure, EIND only arrival, OVERSTAP
   * both.
   */
  private enum ReisDeelType {
    BEGIN, EIND, OVERSTAP
  }
}
