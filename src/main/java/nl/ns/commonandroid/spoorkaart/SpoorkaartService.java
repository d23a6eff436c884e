/*
 * Keeps a process-wide cache of track geometry between pairs of stations, read from the
 * spoorkaart.csv asset, where each row holds two station names and an encoded polyline. Each row
 * is stored in both directions, with the reverse copy built from the same points put in reverse
 * order. init can start the load on a background thread, and getTraject loads synchronously if the
 * cache is still empty. Loading and lookup are synchronized on the class, so a lookup during a
 * background load waits until it finishes.
 */
package nl.ns.commonandroid.spoorkaart;

import android.content.Context;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import nl.ns.commonandroid.util.StreamUtil;
import nl.ns.commonandroid.util.map.PolyUtil;

public class SpoorkaartService
{

    private static final String TAG = SpoorkaartService.class.getSimpleName();

    private static Map<String, Traject> trajectMap = new HashMap<String, Traject>(400);

    public static synchronized void init(final Context context)
    {
        // Emptiness is checked here but not again inside the thread. If a lookup loads the file
        // first, the thread reads it a second time, replacing entries with ones built from the
        // same rows.
        if (trajectMap.isEmpty())
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {

                    inladenSpoorkaart(context);

                }
            }).start();
        }
    }

    private static synchronized void check(Context context)
    {
        if (trajectMap.isEmpty())
        {
            Log.i(TAG, "Gebruik Spoorkaart.init() om de spoorkaart te preloaden.");
            inladenSpoorkaart(context);
        }
    }

    /**
     * An IOException stops reading but keeps the rows added so far. If none were added, the next
     * getTraject tries again.
     */
    private static synchronized void inladenSpoorkaart(Context context)
    {
        long start = System.currentTimeMillis();

        Log.i(TAG, "Start laden spoorkaart");
        CSVReader reader = null;
        try
        {
            InputStream input = context.getAssets().open("spoorkaart.csv");
            reader = new CSVReader(new InputStreamReader(input));

            String [] regel = reader.readNext();
            while (regel != null)
            {
                Traject t = new Traject();
                // Each row is expected to have at least three fields: station A, station B and the
                // encoded polyline.
                t.setStationA(regel[0]);
                t.setStationB(regel[1]);

                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(PolyUtil.decode(regel[2]));
                t.setPolyline(polylineOptions);

                addToMap(t);

                regel = reader.readNext();
            }
        }
        catch (IOException e)
        {
            Log.e(TAG, "Fout tijdens inlezen van spoorkaart gegevens.", e);
        }
        finally
        {
            StreamUtil.close(reader);
        }
        Log.i(TAG, "Stop laden spoorkaart");

        long stop = System.currentTimeMillis();

        Log.i(TAG, String.format("Inladen van [%s] trajecten duurde %s ms.", trajectMap.size(), (stop - start)));
    }

    /**
     * Stores the Traject under A+B and a new reverse Traject under B+A. A later row with the same
     * pair in either direction replaces the earlier entry.
     */
    private static void addToMap(Traject traject)
    {
        String key = getKey(traject.getStationA(), traject.getStationB());
        trajectMap.put(key, traject);

        String reverseKey = getKey(traject.getStationB(), traject.getStationA());
        Traject reverseTraject = new Traject();
        reverseTraject.setStationA(traject.getStationB());
        reverseTraject.setStationB(traject.getStationA());
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(traject.getPolyline().getPoints());
        Collections.reverse(polylineOptions.getPoints());
        reverseTraject.setPolyline(polylineOptions);
        trajectMap.put(reverseKey, reverseTraject);
    }

    private static String getKey(String eersteNaam, String tweedeNaam)
    {
        // Lower-casing with Locale.ENGLISH makes lookups case-insensitive whatever the device
        // locale.
        return eersteNaam.toLowerCase(Locale.ENGLISH) + tweedeNaam.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Returns null, after logging the key, when no row covers the pair in either direction.
     */
    public static synchronized Traject getTraject(Context context, String stationA, String stationB)
    {
        check(context);

        String key = getKey(stationA, stationB);
        Traject traject = trajectMap.get(key);
        if (traject == null)
        {
            Log.e(TAG, "Spoorkaart traject bestaat nog niet " + key);
        }
        return traject;
    }

}
