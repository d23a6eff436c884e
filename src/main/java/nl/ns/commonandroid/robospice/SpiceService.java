/*
 * RoboSpice service that runs up to five requests at once and swaps the inherited HTTP request
 * factory for one whose transport is chosen by the device's API level.
 */
package nl.ns.commonandroid.robospice;

import android.content.Context;
import android.os.Build;

import com.google.api.client.extensions.android.AndroidUtils;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.octo.android.robospice.GsonGoogleHttpClientSpiceService;

import nl.ns.commonandroid.robospice.http.SecureHttpClient;

/**
 *         Spice service die op API lvl <= 8 een Apache transport met
 *         SecureHttpClient gebruikt
 */
public class SpiceService extends GsonGoogleHttpClientSpiceService
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned after super.onCreate(), so this factory replaces whatever the superclass set
        // there and is the factory that requests get.
        httpRequestFactory = createRequestFactory(this);
    }

    @Override
    public int getThreadCount()
    {
        // Number of worker threads, which caps parallel requests at five.
        return 5;
    }

    /**
     *         Maakt een request factory: NetHttpTransport vanaf API lvl 9,
     *         anders ApacheHttpTransport
     */
    public static HttpRequestFactory createRequestFactory(Context context)
    {
        // isMinimumSdkLevel checks the API level of the device the app runs on, not the build
        // target; GINGERBREAD is API level 9.
        HttpTransport transport = AndroidUtils.isMinimumSdkLevel(Build.VERSION_CODES.GINGERBREAD) ? new NetHttpTransport() : new ApacheHttpTransport(new SecureHttpClient(context));
        return transport.createRequestFactory();
    }
}
