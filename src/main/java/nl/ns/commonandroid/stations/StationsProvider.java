package nl.ns.commonandroid.stations;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import nl.ns.commonandroid.configuration.CommonConfiguration;
import nl.ns.commonandroid.configuration.domain.Endpoint;
import nl.ns.commonandroid.exceptions.CommunicationException;
import nl.ns.commonandroid.exceptions.NetwerkException;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.StreamUtil;
import nl.ns.commonandroid.util.cache.Cache;
import nl.ns.commonandroid.util.cache.CacheElement;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stations provider for the NS mobile apps.
 */
public class StationsProvider {

    private static final String INFOZUIL_PREFERENCES = "INFOZUIL_PREFERENCSE";

    private static final String STATIONS_TIMESTAMP = "STATIONS_TIMESTAMP";
    /**
     * In-memory copy shared by all callers; it is replaced as a whole, never modified in place, so
     * returned lists stay stable.
     */
    private static List<Station> stationsLijst = null;
    private static final String STATIONLIST_UPDATE = "stationlistupdate";
    private static final String CACHEKEY = "STATIONSLIJST";
    /**
     * Volatile so the check in checkIfUpdateIsNeeded sees changes from the background thread; at
     * most one update thread runs at a time.
     */
    private static volatile boolean updating = false;
    private static final String TAG = StationsProvider.class.getSimpleName();
    private static Cache cache = Cache.getDiskCache();

    /**
     * Haal de lijst met stations op. Op de achtergrond wordt gekeken of de stationlijst ouder is
     * dan 1 dag. Als dit zo is wordt deze van het netwerk opgehaald en aan de cache toegevoegd.
     * <p/>
     * De lijst wordt uit het geheugen gelezen indien aanwezig, anders uit de disk cache.
     * <p/>
     * Als ook die er niet is wordt deze uit de meegeleverde stationslijst ingelezen.
     *
     * @param context de context
     * @return de stationslijst
     * @throws CommunicationException als bij lezen van de stationlist iets misgaat
     */
    public synchronized static List<Station> getStations(final Context context)
            throws CommunicationException {
        Log.d(TAG, "getStations");

        // The update check runs first but in the background, so this call still returns the
        // current list and a fresh list shows up only on a later call.
        checkIfUpdateIsNeeded(context);

        if (StationsProvider.stationsLijst != null) {
            Log.d(TAG, "stationslijst uit geheugen");
            return stationsLijst;
        } else {

            // Lookup order is memory, then disk cache, then the list shipped in the assets; each
            // level fills the one above it.
            CacheElement cachedStationsLijstElement = cache.get(context, CACHEKEY);

            if (cachedStationsLijstElement != null) {
                Log.d(TAG, "stationslijst van diskcache");
                StationsProvider.stationsLijst = (List) cachedStationsLijstElement.getValue();
                return stationsLijst;
            } else {
                Log.d(TAG, "stationslijst initieel inlezen van disk");
                StationsProvider.stationsLijst = leesStationsVanDisk(context);
                return stationsLijst;
            }
        }
    }

    private synchronized static void setStationsLijst(List<Station> stationsLijst) {
        StationsProvider.stationsLijst = stationsLijst;
    }

    /**
     * Eenmalig wordt deze stationlijst ingelezen.
     *
     * @param context de context
     * @return de stationslijst
     * @throws CommunicationException als bij lezen van de stationlist iets misgaat
     */
    private static List<Station> leesStationsVanDisk(final Context context)
            throws CommunicationException {
        InputStream input = null;
        List<Station> stations;
        try {
            input = context.getAssets().open("stationlist.xml");
            stations = parseStations(input);
            Collections.sort(stations, new StationComparator());
            // The asset list is stored in the disk cache so later cold starts skip parsing it.
            cache.put(context, new CacheElement(CACHEKEY, stations, Cache.ONEINDIG));
        } catch (Exception e) {
            throw new CommunicationException(e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignore) {
                // sluiten mislukt, negeren
            }
        }
        return stations;
    }

    /**
     * Omvat het parsen van een XML document met de lijst van treinstations.
     *
     * @param inputStream de inputstream
     * @return de lijst
     * @throws CommunicationException indien er bij de communicatie of het verwerken van de response
     *                                iets misgaat
     */
    public static List<Station> parseStations(final InputStream inputStream)
            throws CommunicationException {
        try {
            // Maak XML reader aan en koppel stationhandler daar aan.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // Externe entiteiten niet laden.
            xr.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            StationHandler stationHandler = new StationHandler();
            xr.setContentHandler(stationHandler);
            // Lees het XML bestand en lever dit resultaat terug.
            InputSource inputSource = new InputSource();
            // The reader uses the platform default charset, not any encoding declared in the XML.
            inputSource.setCharacterStream(new InputStreamReader(inputStream));
            xr.parse(inputSource);
            return stationHandler.getStations();
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    private static void checkIfUpdateIsNeeded(final Context context) {
        if (!updating) {
            updating = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long updatetime = getStationsTimestamp(context);

                        Log.d(TAG, "updatetime " + updatetime);

                        // Refresh when the stored timestamp is more than 24 hours old (86,400,000
                        // ms); the default timestamp of 0 forces an update on first use.
                        if (updatetime < (System.currentTimeMillis() - (24 * 60 * 60 * 1000))) {
                            Log.i(TAG, "Stationlist should be updated");

                            updateStations(context);

                        } else {
                            Log.d(TAG, "Stationlist is already updated");

                        }
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    } finally {
                        // Cleared even on failure, so the next getStations call tries again.
                        updating = false;
                    }
                }
            }).start();
        }
    }

    private static void updateStations(final Context context)
            throws NetwerkException, CommunicationException {
        //haal stations van de private api.
        InputStream inputStream =
                getInputStream(context, CommonConfiguration.getInstance().getPrivateApi().
                        getEndpoint("stations").getUrl());

        List<Station> stations;
        try {
            stations = parseStations(inputStream);
        } finally {
            StreamUtil.close(inputStream);
        }

        Collections.sort(stations, new StationComparator());

        //stop het in de caches
        Log.d(TAG, "putting remote stationlist in caches");

        // Memory, disk cache and then the timestamp are updated in that order; if a step fails,
        // the timestamp stays old and the update is retried.
        setStationsLijst(stations);
        cache.put(context, new CacheElement(CACHEKEY, stations, Cache.ONEINDIG));
        setStationsTimestamp(context, System.currentTimeMillis());

    }

    public static InputStream getInputStream(Context context, String url) throws
            NetwerkException, CommunicationException {

        Endpoint endpoint = CommonConfiguration.getInstance().getPrivateApi().getEndpoint("stations");

        Log.i(TAG, "URL is: " + url);

        controleerBeschikbaarheidNetwerk(context);
        // Network access from this thread is allowed by relaxing StrictMode for the calling
        // thread.
        grantNetworkAccess();

        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        // The Authorization header always comes from the "stations" endpoint, whatever url is
        // passed in.
        httpget.addHeader("Authorization", endpoint.getAuthorization().get());

        try {
            HttpResponse response = httpclient.execute(httpget);
            // The caller owns the returned stream; updateStations hands it to parseStations.
            return response.getEntity().getContent();

        } catch (Exception e) {
            Log.e(TAG, "", e);
            throw new CommunicationException(e);
        }

    }


    /**
     * Controleert of het netwerk beschikbaar is.
     *
     * @param context de context
     * @throws NetwerkException indien geen netwerk beschikbaar is
     */
    public static void controleerBeschikbaarheidNetwerk(final Context context) throws
            NetwerkException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            throw new NetwerkException();
        }
    }

    /**
     * Grant network access to the current thread.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void grantNetworkAccess() {
        // StrictMode exists only from API 9, so older versions skip this.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Haal het station op aan de hand van de meegeven criteria. Deze methode mag ook aangeroepen
     * worden met een codeletter (bv. 'hlm') als alias in plaats van met de stationnaam (bv. 'Haarlem').
     * <p/>
     * Deze methode houdt geen rekening met de case van de alias of code.
     *
     * @param code     de code als String
     * @param criteria de criteria waaraan de selectie van stations moet voldoen
     * @return het {@link Station}
     */
    public static Station getStation(final Context context, final String code,
                                     final StationCriteria criteria) {
        Station result = null;
        List<Station> stations;
        try {
            stations = getStations(context, criteria);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return null;
        }

        for (Station station : stations) {
            // Matching checks the code first, then the name, both ignoring case; the first match
            // in the sorted list wins.
            if (station.getCode().equalsIgnoreCase(code)
                    || station.getNaam().equalsIgnoreCase(code)) {
                result = station;
                break;
            }
        }

        return result;
    }

    /**
     * Geef een lijst van stations die voldoen aan de opgegeven criteria.
     *
     * @param criteria de criteria waaraan de selectie van stations moet voldoen
     * @return De gefilterde lijst van stations
     * @throws CommunicationException als bij het lezen van de stationslijst iets misgaat
     * @throws NetwerkException       als er geen netwerk beschikbaar is
     */
    public static List<Station> getStations(final Context context, final StationCriteria criteria)
            throws CommunicationException,
            NetwerkException {
        List<Station> alleStations = StationsProvider.getStations(context);
        List<Station> gefilterdeStations = new ArrayList<Station>(alleStations.size());
        for (Station station : alleStations) {
            if ((criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_NVT
                    || (criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_NIET && !station.isAlias())
                    || (criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_WEL && station.isAlias()))
                    && (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NVT
                    || (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NIET
                    && !station.isAvt())
                    || (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_WEL
                    && station.isAvt()))) {
                gefilterdeStations.add(station);
            }
        }
        return gefilterdeStations;
    }

    public static Long getStationsTimestamp(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(INFOZUIL_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getLong(STATIONS_TIMESTAMP, 0);
    }

    public static void setStationsTimestamp(final Context context, final Long timestamp) {
        SharedPreferences prefs = context.getSharedPreferences(INFOZUIL_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(STATIONS_TIMESTAMP, timestamp);
        editor.apply();
    }

    /**
     * Collects station, name, code, lat and long elements; a field element outside a station
     * element throws because station is still null.
     */
    private final static class StationHandler extends DefaultHandler {

        private List<Station> stations;
        private Station station;
        private boolean currentElement;
        private String currentValue;

        public List<Station> getStations() {
            return stations;
        }

        {
            this.stations = new ArrayList<Station>();
            this.currentValue = "";
        }

        @Override
        public void startElement(final String uri,
                                 final String localName,
                                 final String qName,
                                 final Attributes attributes) throws SAXException {
            currentElement = true;
            // Text is reset at every start tag, so only the text of the innermost current element
            // is kept.
            currentValue = "";
            if ("station".equalsIgnoreCase(localName)) {
                station = new Station();

                String avt = attributes.getValue("avt");
                station.setAvt("true".equalsIgnoreCase(avt));
            }
        }

        @Override
        public void endElement(final String uri,
                               final String localName,
                               final String qName) throws SAXException {
            currentElement = false;
            if ("name".equalsIgnoreCase(localName)) {
                station.setNaam(currentValue);
            } else if ("code".equalsIgnoreCase(localName)) {
                station.setAbbreviation(currentValue);
            } else if ("lat".equalsIgnoreCase(localName)) {
                station.setLatitude(Double.parseDouble(currentValue));
            } else if ("long".equalsIgnoreCase(localName)) {
                station.setLongitude(Double.parseDouble(currentValue));
            } else if ("station".equalsIgnoreCase(localName)) {
                stations.add(station);
            }
        }

        @Override
        public void characters(final char[] ch, final int start, final int length)
                throws SAXException {
            if (currentElement) {
                // SAX may deliver an element's text in several chunks, so the chunks are appended.
                currentValue += new String(ch, start, length);
            }
        }
    }

}
