package nl.ns.commonandroid.robospice.http;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The Apache HTTP client that SpiceService uses on API level 8 and lower, where the platform's
 * certificate store is the one that checks the server.
 */
public class SecureHttpClient extends DefaultHttpClient {

    /**
     * Builds the client with DefaultHttpClient's default parameters and connection manager.
     */
    public SecureHttpClient(Context context) {
        super();
    }
}
