/*
 * Runs on the phone as a wearable listener service that plans train journeys and pushes the advice
 * to the watch. Messages from the watch are matched to a Commando by path and change shared static
 * state: the destination, the chosen departure time and one reused ReisVraag. They also start or
 * stop the work. startIfReady picks a route through isReisvraagTeBepalen and starts a Timer that
 * calls go every minute, while startOnce calls go a single time. go submits a ReisplannerRequest
 * through the SpiceManager, and zendReisadvies writes the converted advice as JSON to the data
 * layer. Nothing is planned until both the LocationClient and the GoogleApiClient report
 * connected.
 */
package nl.ns.android.wear.rpx.service;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nl.ns.android.wear.rpx.MobileApplication;
import nl.ns.android.wear.rpx.Preferences;
import nl.ns.android.wear.rpx.ReisAdviesConverter;
import nl.ns.android.wear.rpx.communicatie.Commando;
import nl.ns.android.wear.rpx.domein.Locatie;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.util.BitmapUtils;
import nl.ns.commonandroid.reisplanner.ReisAdvies;
import nl.ns.commonandroid.reisplanner.ReisVraag;
import nl.ns.commonandroid.reisplanner.ReisplannerRequest;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.robospice.SpiceService;
import nl.ns.commonandroid.stations.StationCriteria;
import nl.ns.commonandroid.stations.StationsProvider;

/**
 * The Service which will send the updates to the wear
 */
public class MobileService extends WearableListenerService {

  /**
   * the name of the picture file for home
   */
  public static final String HUIS_PNG = "huis.png";

  /**
   * the name of the picture file for work
   */
  public static final String WERK_PNG = "werk.png";

  // the log identifier
  private static final String TAG = MobileService.class.getSimpleName();
  /**
   * The instance that ran createService first. The static update and updateImages calls reach the
   * service through it, and onDestroy clears it so a later instance can set everything up again.
   */
  private static MobileService routeservice;
  /**
   * Shared by all instances. It is built and connected once in createService and disconnected in
   * onDestroy.
   */
  private static GoogleApiClient googleApiClient;
  private static LocationClient locationClient;

  /**
   * Set by startTimer and cleared by stopTimer, so it tells whether the minute timer was last
   * started or stopped.
   */
  private static boolean running;
  /**
   * One question object reused for every plan. isReisvraagTeBepalen sets van and naar, and go sets
   * the date. stop leaves van and naar in place, so a CONTINUE after STOP resumes the previous
   * route.
   */
  private static ReisVraag reisVraag = new ReisVraag();
  /**
   * The destination chosen on the watch, by speech or by the home/work rule. When it is null,
   * isReisvraagTeBepalen falls back to home and work. It is also attached to every advice that is
   * sent.
   */
  private static Locatie bestemmingsLocatie;
  /**
   * The home and work entries that selectLocatie searches and sendLocatieInput serializes. It
   * stays null until isReisvraagTeBepalen or getLocaties builds it.
   */
  private static List<Locatie> locaties;
  /**
   * Holds at most one timer with its task. stopTimer cancels both and sets both to null.
   */
  private static Timer timer;
  /**
   * The departure time chosen on the watch; when null, go plans from the current time.
   */
  private static Date selectedTime;
  private static TimerTask timerTask;
  private static SpiceManager spiceManager;

  /**
   * These are set only on the instance that ran createService. The GoogleApiListener is built
   * without a service, so its onConnected only logs.
   */
  private GoogleApiListener googleApiListener;
  private LocationClientListener locationClientListener;

  @Override
  public void onMessageReceived(MessageEvent messageEvent) {
    // Each command below reads the value after its own path plus one slash. For example, a SELECT
    // path made of the command's path, a slash and 1700000000000 gives substring(length + 1) =
    // "1700000000000".
    super.onMessageReceived(messageEvent);

    String path = messageEvent.getPath();
    Commando commando = Commando.getByPath(path);

    Log.i(TAG, "Message received: " + commando.getPath());

    // Clears the time and the destination, so the route is chosen again from home and work.
    if (Commando.START == commando) {
      selectedTime = null;
      bestemmingsLocatie = null;
      running = false;
      startIfReady();
    }

    if (Commando.CONTINUE == commando) {
      // CONTINUE with a known destination restarts the one-minute timer without recomputing the
      // reisvraag; a timer that still runs is stopped first, so only one keeps sending.
      if (reisVraag.naar == null) {
        // no reisinformation yet, request a new calculation
        startIfReady();
      }
      else {
        // restart with the previous reisvraag
        stopTimer();
        startTimer();
      }
    }

    // Sets the destination from a code the watch picked out of the list that sendLocatieInput
    // sent, then re-plans.
    if (Commando.SELECTLOCATIES == commando) {
      // The location code follows the command's path and a slash; it only resolves if getLocaties
      // has filled locaties before, otherwise the destination becomes null.
      String code = path.substring(commando.getPath().length() + 1);
      bestemmingsLocatie = selectLocatie(code);
      Log.i(TAG, "BestemmingsLocatie: " + bestemmingsLocatie);
      startIfReady();
    }

    if (Commando.SELECTLOCATIESSPEECH == commando) {
      // The spoken text follows the command's path and a slash, and is URL-decoded before the
      // station lookup.
      String speech = URLDecoder.decode(path.substring(commando.getPath().length() + 1));
      Log.i(TAG, "Speech: " + speech);
      // On a miss the earlier destination is kept and nothing starts.
      boolean succes = processSpeech(speech);
      if (succes) {
        Log.e(TAG, "SPEECH correct verwerkt, start service");
        // kan gelijk gaan bepalen
        startIfReady();
      }
      else {
        Log.e(TAG, "SPEECH niet verwerkt");
      }
    }

    // Clears the destination and the selected time as well as the timer.
    if (Commando.STOP == commando) {
      stop();
    }

    // Unlike STOP, only the timer stops, so destination and selected time survive for a later
    // CONTINUE.
    if (Commando.PAUSE == commando) {
      stopTimer();
    }

    // Plans once through startOnce. A timer that is already running keeps going, and from its next
    // tick go also uses the new selectedTime.
    if (Commando.SELECT == commando) {
      // The path holds epoch milliseconds after the command's path and a slash; a value that is
      // not a number throws NumberFormatException.
      Long date = Long.parseLong(path.substring(commando.getPath().length() + 1));
      selectedTime = new Date(date);

      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
      Log.i(TAG, "selectedTime: " + sdf.format(selectedTime));
      startOnce();
    }

    // Returns to planning from the current time, once right away; a running timer picks this up
    // too.
    if (Commando.DESELECT == commando) {
      selectedTime = null;
      startOnce();
    }

    // getLocaties fills locaties on this thread before sendLocatieInput's thread serializes it, so
    // the list that is sent is the fresh one.
    if (Commando.GETLOCATIES == commando) {
      getLocaties();
      sendLocatieInput();
    }

  }

  /**
   * Every occurrence of "naar" and "waar" is removed, not only a leading word, so "naar Utrecht"
   * becomes "Utrecht". The rest is looked up as a station name. A match becomes the destination
   * with distance 0 and a false flag.
   */
  private boolean processSpeech(String speech) {
    boolean gevonden = false;

    // strip 'naar' en strip 'waar'
    String s = speech.replace("naar", "").replace("waar", "").trim();
    Log.e(TAG, "INPUT " + s);
    Station station = MobileApplication.getStationByName(s);
    if (station != null) {
      // get Station -> stationcode, stationnaam ->  bestemmingslocatie
      Locatie locatie = new Locatie(station.getCode(), station.getNamen().getKort(), 0.0f, false);
      bestemmingsLocatie = locatie;
      gevonden = true;
    }

    return gevonden;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i(TAG, "onCreate()");
    createService();
  }

  /**
   * Synchronized and guarded by the static routeservice, so only the first instance builds and
   * connects the clients and starts the SpiceManager. connect() returns before the connection
   * exists, which is why every later step checks isConnected.
   */
  private synchronized void createService() {
    if (routeservice == null) {
      Log.i(TAG, "Starting service");
      routeservice = this;
      googleApiClient = new GoogleApiClient.Builder(getApplicationContext()).addApi(Wearable.API).build();

      googleApiListener = new GoogleApiListener();
      googleApiClient.registerConnectionCallbacks(googleApiListener);
      googleApiClient.registerConnectionFailedListener(googleApiListener);
      googleApiClient.connect();

      locationClientListener = new LocationClientListener();
      // The listener gets the client after construction, because the client needs the listener in
      // its own constructor.
      locationClient = new LocationClient(getBaseContext(), locationClientListener, locationClientListener);
      locationClientListener.setLocationClient(locationClient);
      locationClient.connect();

      spiceManager = new SpiceManager(SpiceService.class);
      spiceManager.start(this);
    }
    else {
      Log.i(TAG, "Service has already been started");
    }
  }

  /**
   * Recalculate the reisadvies from the current location
   */
  public static void update() {
    // we don't use the bestemmingslocatie so the reisadvies can be calculated to the closest destination
    bestemmingsLocatie = null;
    // Dropping the destination lets isReisvraagTeBepalen choose between home and work again from
    // the new position. If it finds a route, one plan runs without touching the timer.
    if (routeservice.isReisvraagTeBepalen()) {
      // calculate a new reisvraag with the new geolocation
      routeservice.startOnce();
    }
  }

  /**
   * update the location point images
   */
  public static void updateImages() {
    // zend the location point images
    routeservice.zendLocatiePlaatjes();
  }

  /**
   * Called from the timer thread or from message handling. It does nothing unless both clients are
   * connected, and it plans whatever van and naar reisVraag holds at that moment.
   */
  private void go() {
    if (locationClient.isConnected() && googleApiClient.isConnected()) {

      Log.e(TAG, "Welke service haalt het reisadvies op? " + this);

      if (selectedTime != null) {
        reisVraag.setReisdatum(selectedTime);
      }
      else {
        reisVraag.setReisdatum(new Date());
      }

      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd-MM-yyyy");
      Log.i(TAG, "Reisadvies updaten: " + reisVraag.van + " -> " + reisVraag.naar + " om " + sdf.format(reisVraag.getReisdatum()));

      // create a request for the reisplanner
      ReisplannerRequest reisplannerRequest = new ReisplannerRequest(reisVraag) {
        @Override
        public ReisAdvies getReisAdvies(ReisVraag reisvraag) {
          // Every call of the request goes through this override, which asks with the fixed
          // arguments 0 and 3.
          return getReisAdvies(reisvraag, 0, 3);
        }
      };
      // execute the request without the cache, so every plan asks the planner anew
      spiceManager.execute(reisplannerRequest, new RequestListener<ReisAdvies>() {
        @Override
        public void onRequestFailure(SpiceException spiceException) {
          Log.e(TAG, "Kan reisadvies niet ophalen: " + spiceException.getMessage(), spiceException);
        }

        @Override
        public void onRequestSuccess(ReisAdvies reisAdvies) {
          // The advice reaches the watch only on success; a failure is logged and nothing is sent.
          Log.d(TAG, "Aantal gevonden reismogelijkheden: " + reisAdvies.getReismogelijkheden().size());
          zendReisadvies(reisAdvies);
        }
      });
    }
  }

  /**
   * The advice is written as one data item at the ADVIES path under the key "advies", so each put
   * replaces the previous advice. Only a successful put is logged.
   */
  private void zendReisadvies(ReisAdvies reisAdvies) {
    // convert the common reisAdvies object into a reisadvies object that can be transfered
    Gson gson = new Gson();
    Reisadvies reisadvies = ReisAdviesConverter.convert(reisAdvies);
    // Attaches the current destination so the watch can show which location the advice is for.
    reisadvies.setLocatie(bestemmingsLocatie);
    String advies = gson.toJson(reisadvies);
    Log.i(TAG, "Data sync: " + Commando.ADVIES);

    PutDataMapRequest dataMapRequest = PutDataMapRequest.create(Commando.ADVIES.getPath());

    dataMapRequest.getDataMap().putString("advies", advies);

    PutDataRequest request = dataMapRequest.asPutDataRequest();

    PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);

    pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
      @Override
      public void onResult(DataApi.DataItemResult dataItemResult) {
        if (dataItemResult.getStatus().isSuccess()) {
          Log.d(TAG, "Data item set: " + dataItemResult.getDataItem().getUri());
        }
      }
    });
  }

  /**
   * Each image is added only when its file exists. With neither file present, the item at the
   * LOCATIES path carries an empty map.
   */
  private void zendLocatiePlaatjes() {
    final PutDataMapRequest requestLocaties = PutDataMapRequest.create(Commando.LOCATIES.getPath());

    if (BitmapUtils.existsFile(this, HUIS_PNG)) {
      Bitmap icon = BitmapUtils.getBitmap(this, HUIS_PNG);
      Asset asset = createAssetFromBitmap(icon);
      requestLocaties.getDataMap().putAsset("huis", asset);
    }

    if (BitmapUtils.existsFile(this, WERK_PNG)) {
      Bitmap icon = BitmapUtils.getBitmap(this, WERK_PNG);
      Asset asset = createAssetFromBitmap(icon);
      requestLocaties.getDataMap().putAsset("werk", asset);
    }

    PutDataRequest request = requestLocaties.asPutDataRequest();
    Log.i(TAG, "Data sync: " + Commando.LOCATIES + " (only if they are changed)");

    PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);

    pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
      @Override
      public void onResult(DataApi.DataItemResult dataItemResult) {
        if (dataItemResult.getStatus().isSuccess()) {
          Log.d(TAG, "Data item set: " + dataItemResult.getDataItem().getUri());
        }
      }
    });
  }

  /**
   * PNG is lossless, so the quality value of 100 has no effect. The whole encoded image is held in
   * memory before the asset is built.
   */
  private static Asset createAssetFromBitmap(Bitmap bitmap) {
    final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
    return Asset.createFromBytes(byteStream.toByteArray());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i(TAG, "Destroying service");
    // Stops the spice manager before the clients, and lets the next instance set them up anew.
    if (spiceManager.isStarted()) {
      spiceManager.shouldStop();
    }
    locationClient.disconnect();
    googleApiClient.disconnect();
    // stop only clears fields and the timer, so it can still run after the clients are
    // disconnected.
    stop();
    routeservice = null;
  }

  /**
   * The old timer always stops first, so when the clients are not ready, or no route can be
   * chosen, nothing keeps sending. A new timer starts only when a route was found.
   */
  private synchronized void startIfReady() {
    // stop first the old service
    stopTimer();
    // if the locationclient en googlepiclient are ready we can do something
    if (locationClient.isConnected() && googleApiClient.isConnected()) {
      Log.i(TAG, "LocationClient && GoogleApiClient are ready");
      if (isReisvraagTeBepalen()) {
        startTimer();
      }
    }
  }

  /**
   * Reuses the current reisVraag without recomputing the route and leaves any timer alone.
   */
  private void startOnce() {
    if (locationClient.isConnected() && googleApiClient.isConnected()) {
      // start the calculation only once
      go();
    }
  }

  /**
   * There are three outcomes. With no known location it returns false. With a destination set, the
   * trip goes from the nearest station to that destination. Otherwise the nearest station must
   * match home or work. For example, with home code A, work code B and nearest station A, the trip
   * goes from A to B and the destination becomes the Werk entry. Any other nearest station asks
   * the watch for a destination and resets.
   */
  private boolean isReisvraagTeBepalen() {
    boolean isReisTeBepalen = true;
    Location huidigeLocatie = locationClient.getLastLocation();
    Log.i(TAG, "HuidigeLocatie: " + huidigeLocatie);
    if (huidigeLocatie == null) {
      // do nothing, location is not available yet
      isReisTeBepalen = false;
    }
    else {
      // Loads all stations and sorts them by distance on every call.
      Station dichtstbijzijndeStation = getDichtstbijzijndStation(huidigeLocatie, StationsProvider.getStations(this));

      if (bestemmingsLocatie != null) {
        // bestemmingslocatie is aangegeven via de wear
        // gebruik deze
        Log.i(TAG, "Maak gebruik van ingestelde bestemming: " + dichtstbijzijndeStation.getCode() + " -> " + bestemmingsLocatie);
        reisVraag.van = dichtstbijzijndeStation;
        reisVraag.naar = StationsProvider.getStation(getApplicationContext(), bestemmingsLocatie.getCode(), StationCriteria.ALL_STATIONS);
      }
      else {
        Station thuisLocatie = StationsProvider.getStation(getApplicationContext(), Preferences.getThuis(), StationCriteria.ALL_STATIONS);
        Station werkLocatie = StationsProvider.getStation(getApplicationContext(), Preferences.getWerk(), StationCriteria.ALL_STATIONS);
        if (thuisLocatie == null || werkLocatie == null) {
          // a stored code that matches no station: ask the watch for a destination and reset
          sendNeedLocation();
          stop();
          return false;
        }
        float afstandNaarwerk = huidigeLocatie.distanceTo(werkLocatie.getLocatie());
        float afstandNaarThuis = huidigeLocatie.distanceTo(thuisLocatie.getLocatie());
        Log.i(TAG, "Thuis: " + thuisLocatie.getCode() + " " + afstandNaarThuis);
        Log.i(TAG, "Werk:  " + werkLocatie.getCode() + " " + afstandNaarwerk);
        // get the closest station location
        Log.i(TAG, "DichtstbijzijndeStation: " + dichtstbijzijndeStation.getCode());

        // Both entries are rebuilt with a true flag so that selectLocatie just below finds the
        // chosen one, and the advice later sends it along.
        locaties = new ArrayList<Locatie>(2);
        locaties.add(new Locatie(thuisLocatie.getCode(), "Huis", afstandNaarThuis, true));
        locaties.add(new Locatie(werkLocatie.getCode(), "Werk", afstandNaarwerk, true));

        if (dichtstbijzijndeStation.getCode().equalsIgnoreCase(thuisLocatie.getCode())) {
          // at home: travel to work
          reisVraag.van = dichtstbijzijndeStation;
          reisVraag.naar = werkLocatie;
          bestemmingsLocatie = selectLocatie(werkLocatie.getCode());
        }
        else if (dichtstbijzijndeStation.getCode().equalsIgnoreCase(werkLocatie.getCode())) {
          // at work: travel home
          reisVraag.van = dichtstbijzijndeStation;
          reisVraag.naar = thuisLocatie;
          bestemmingsLocatie = selectLocatie(thuisLocatie.getCode());
        }
        else {
          // ask the watch for a destination and reset
          sendNeedLocation();
          isReisTeBepalen = false;
          stop();
        }
      }
    }
    return isReisTeBepalen;
  }

  private void getLocaties() {
      // Without a location, or with a home or work code that matches no station, no locations are
      // offered.
      Location huidigeLocatie = locationClient.getLastLocation();
      Log.i(TAG, "HuidigeLocatie: " + huidigeLocatie);
      locaties = new ArrayList<Locatie>(2);
      if (huidigeLocatie == null) {
        return;
      }
      Station dichtstbijzijndeStation = getDichtstbijzijndStation(huidigeLocatie, StationsProvider.getStations(this));

      Station thuisLocatie = StationsProvider.getStation(getApplicationContext(), Preferences.getThuis(), StationCriteria.ALL_STATIONS);
      Station werkLocatie = StationsProvider.getStation(getApplicationContext(), Preferences.getWerk(), StationCriteria.ALL_STATIONS);
      if (thuisLocatie == null || werkLocatie == null) {
        return;
      }
      float afstandNaarwerk = huidigeLocatie.distanceTo(werkLocatie.getLocatie());
      float afstandNaarThuis = huidigeLocatie.distanceTo(thuisLocatie.getLocatie());
      Log.i(TAG, "Thuis: " + thuisLocatie.getCode() + " " + afstandNaarThuis);
      Log.i(TAG, "Werk:  " + werkLocatie.getCode() + " " + afstandNaarwerk);

      // get the closest station location
      Log.i(TAG, "DichtstbijzijndeStation: " + dichtstbijzijndeStation.getCode());

      // The flag is false only when this station is the same object that the nearest-station
      // search returned.
      locaties.add(new Locatie(thuisLocatie.getCode(), "Huis", afstandNaarThuis, thuisLocatie != dichtstbijzijndeStation));
      locaties.add(new Locatie(werkLocatie.getCode(), "Werk", afstandNaarwerk, werkLocatie != dichtstbijzijndeStation));
  }

  /**
   * Synchronized so a reset does not interleave with startIfReady. reisVraag keeps its van and
   * naar.
   */
  private synchronized void stop() {
    Log.i(TAG, "Stop het verzenden van reisadviezen");
    // reset the destination
    bestemmingsLocatie = null;
    // reset any selected time
    selectedTime = null;
    stopTimer();
  }

  /**
   * A cancelled Timer cannot schedule again, so both fields are set to null and startTimer builds
   * fresh ones. purge drops the cancelled tasks from the timer's queue.
   */
  private void stopTimer() {
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
    running = false;
  }

  /**
   * Both callers stop the previous timer first. The first run starts with no delay, then repeats
   * every 60000 ms, one minute, on the Timer's own thread.
   */
  private void startTimer() {
    running = true;

    timer = new Timer();
    timerTask = new TimerTask() {
      @Override
      public void run() {
        go();
      }
    };

    timer.scheduleAtFixedRate(timerTask, 0L, 60000L);
  }

  /**
   * await() blocks, so the node lookup and the send run on a new thread. The message goes to the
   * first connected node. locaties is serialized when the thread runs, and getBytes uses the
   * platform's default charset.
   */
  private void sendLocatieInput() {
    new Thread( new Runnable() {

      @Override
      public void run() {
        NodeApi.GetConnectedNodesResult result = Wearable.NodeApi.getConnectedNodes(googleApiClient).await();
        Log.d(TAG, "NodeApi, aantal nodes: " + result.getNodes().size());
        if (!result.getNodes().isEmpty()) {
          String nodeId = result.getNodes().get(0).getId(); // only one companion
          Gson gson = new Gson();
          byte[] payload = gson.toJson(locaties).getBytes();
          MessageApi.SendMessageResult s = Wearable.MessageApi.sendMessage(googleApiClient, nodeId, Commando.SELECTLOCATIES.getPath(), payload).await();
          Log.i(TAG, "Message send: /selectlocation ");
          if (!s.getStatus().isSuccess()) {
            Log.e(TAG, "ERROR: failed to send Message: " + s.getStatus());
          }
        }
      }
    }).start();
  }

  /**
   * The message carries no payload; the NEEDLOCATIES path alone tells the watch that it must pick
   * a destination.
   */
  private void sendNeedLocation() {
    new Thread( new Runnable() {

      @Override
      public void run() {
        NodeApi.GetConnectedNodesResult result = Wearable.NodeApi.getConnectedNodes(googleApiClient).await();
        Log.d(TAG, "NodeApi, aantal nodes: " + result.getNodes().size());
        if (!result.getNodes().isEmpty()) {
          String nodeId = result.getNodes().get(0).getId(); // only one companion
          MessageApi.SendMessageResult s = Wearable.MessageApi.sendMessage(googleApiClient, nodeId, Commando.NEEDLOCATIES.getPath(), null).await();
          Log.i(TAG, "Message send: /needlocation ");
          if (!s.getStatus().isSuccess()) {
            Log.e(TAG, "ERROR: failed to send Message: " + s.getStatus());
          }
        }
      }
    }).start();
  }

  /**
   * Sorts a copy of the list it is given, nearest first, and returns the first element; an empty
   * list throws.
   */
  public Station getDichtstbijzijndStation(final Location location, List<Station> stations) {
    // The comparator returns the distance difference in metres, cut to an int. For example, 2500.9
    // − 1800.4 = 700.5 becomes 700, which is positive, so station2 sorts first.
    Comparator<Station> stationComparator = new Comparator<Station>() {
      @Override
      public int compare(Station station1, Station station2) {
        return (int)(station1.getLocatie().distanceTo(location) - station2.getLocatie().distanceTo(location));
      }
    };
    List<Station> gesorteerd = new ArrayList<Station>(stations);
    Collections.sort(gesorteerd, stationComparator);
    return gesorteerd.get(0);
  }

  /**
   * Matches codes ignoring case and returns the first match. It returns null when locaties is
   * null, empty or holds no such code.
   */
  private Locatie selectLocatie(String code) {
    if (locaties == null || locaties.size() == 0) {
      return null;
    }
    else {
      for (Locatie locatie : locaties) {
        if (locatie.getCode().equalsIgnoreCase(code)) {
          // bestemming is gevonden
          return locatie;
        }
      }
    }
    // bestemming is niet gevonden
    return null;
  }

  /**
   * Builds a new balanced-power request on every call, so no caller shares its settings.
   */
  private static LocationRequest oneTimeRequest() {
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    // expire after 10 seconds
    locationRequest.setExpirationDuration(10000L);
    // only one time please
    locationRequest.setNumUpdates(1);
    return locationRequest;
  }
}
